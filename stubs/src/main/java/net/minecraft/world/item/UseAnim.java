// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    BLOCK,
    BOW
}
