// Stand-in host (not Minecraft): the one sink for every line the console shows a player.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

public final class Output {
    private static final List<String> LINES = new ArrayList<>();

    private Output() {
    }

    /** Prints one line and keeps it, so a test can read what the player was shown. */
    public static synchronized void line(String text) {
        LINES.add(text);
        System.out.println(text);
    }

    /** Returns and forgets the lines printed since the last call. */
    public static synchronized List<String> take() {
        List<String> out = new ArrayList<>(LINES);
        LINES.clear();
        return out;
    }
}
