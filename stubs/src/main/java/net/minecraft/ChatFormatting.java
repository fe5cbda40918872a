// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft;

public enum ChatFormatting {
    AQUA('b'),
    GOLD('6');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    public char code() {
        return code;
    }
}
