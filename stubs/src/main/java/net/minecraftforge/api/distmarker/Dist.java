// Stand-in for Forge 1.20.1 (not Forge's code): only what Trailbound calls.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
