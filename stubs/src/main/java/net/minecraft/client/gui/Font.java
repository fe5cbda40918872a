// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.gui;

public class Font {
}
