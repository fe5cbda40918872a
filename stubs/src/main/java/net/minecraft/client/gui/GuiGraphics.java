// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final List<String> lines = new ArrayList<>();

    /**
     * Keeps only the text, ignoring font, position and colour.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        lines.add(text.getString());
    }

    public void fillBackground(int width, int height) {
        lines.add("[background " + width + "x" + height + "]");
    }

    public List<String> lines() {
        return lines;
    }
}
