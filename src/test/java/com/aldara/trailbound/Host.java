package com.aldara.trailbound;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.main.Output;

/** Boots the stand-in host once per test run, in a fresh run folder, and drives it with console lines. */
final class Host {
    static final Path RUN_DIR;
    static final Main MAIN;
    static final List<String> BOOT;

    static {
        try {
            RUN_DIR = Files.createTempDirectory("trailbound-run");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MAIN = new Main(RUN_DIR);
        MAIN.boot();
        BOOT = Output.take();
    }

    private Host() {
    }

    /** Quits the host, which saves the world, and starts a second one on the same run folder. */
    static Main restart() {
        MAIN.quit();
        Main again = new Main(RUN_DIR);
        again.boot();
        Output.take();
        return again;
    }

    /** Runs the lines and returns everything they printed. */
    static List<String> run(String... lines) {
        return on(MAIN, lines);
    }

    static List<String> on(Main host, String... lines) {
        Output.take();
        for (String line : lines) host.run(line);
        return Output.take();
    }

    static String text(String... lines) {
        return String.join("\n", run(lines));
    }
}
