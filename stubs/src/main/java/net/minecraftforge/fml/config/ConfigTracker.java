// Stand-in for Forge 1.20.1 (not Forge's code): only what Trailbound calls.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Output;

/**
 * Loads tracked configs from files by type, without Forge's file watching or per-mod bookkeeping.
 */
public final class ConfigTracker {
    private static final List<ModConfig> CONFIGS = new ArrayList<>();

    private ConfigTracker() {
    }

    public static synchronized void track(ModConfig config) {
        CONFIGS.add(config);
    }

    public static void loadClient(Path runDir) {
        load(ModConfig.Type.CLIENT, runDir.resolve("config"));
    }

    public static void loadServer(Path worldDir) {
        load(ModConfig.Type.SERVER, worldDir.resolve("serverconfig"));
    }

    private static synchronized void load(ModConfig.Type type, Path dir) {
        for (ModConfig config : CONFIGS) {
            if (config.getType() != type) continue;
            Path file = dir.resolve(config.getFileName());
            config.getSpec().load(file);
            Output.line("Loaded " + type.name().toLowerCase() + " config " + file);
        }
    }
}
