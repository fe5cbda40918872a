/*
 * Defines the client config spec with three values: the armour model toggle, the vanilla music
 * multiplier and the boss music multiplier. The static initialiser builds the spec once, and
 * Trailbound registers it as CLIENT config. Each getter falls back to the default the spec
 * declares if reading throws, for example before the config has loaded, so callers still get a
 * usable value.
 */
package com.aldara.trailbound;

import net.minecraftforge.common.ForgeConfigSpec;

/** Client-only options: armour models and music volumes. */
public final class TrailboundConfig {
    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue CUSTOM_ARMOR_MODELS;
    private static final ForgeConfigSpec.DoubleValue VANILLA_MUSIC;
    private static final ForgeConfigSpec.DoubleValue BOSS_MUSIC;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Each value is defined before SPEC is built, because build takes in only the values
        // defined up to that point.
        CUSTOM_ARMOR_MODELS = b
                .comment("Use Trailbound's custom 3D armour models (crests, pauldrons, glowing cores).",
                        "false = classic armour shape with Trailbound textures (fallback).")
                .define("customArmorModels", true);
        VANILLA_MUSIC = b
                .comment("Volume multiplier for Minecraft's own background music (0 = silent, 1 = normal).",
                        "Default 0: only Trailbound boss themes play, so the Music slider can stay on.")
                .defineInRange("vanillaMusicVolume", 0.0, 0.0, 1.0);
        BOSS_MUSIC = b
                .comment("Volume multiplier for Trailbound boss themes (on top of the Music slider).")
                .defineInRange("bossMusicVolume", 1.0, 0.0, 1.0);
        SPEC = b.build();
    }

    private TrailboundConfig() {
    }

    public static boolean customArmorModels() {
        try {
            return CUSTOM_ARMOR_MODELS.get();
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** Volume multiplier for vanilla background music. */
    public static float vanillaMusicVolume() {
        try {
            return VANILLA_MUSIC.get().floatValue();
        } catch (RuntimeException e) {
            return 0.0f;
        }
    }

    /**
     * Trailbound boss-music volume multiplier, applied on top of the Music slider.
     */
    public static float bossMusicVolume() {
        try {
            return BOSS_MUSIC.get().floatValue();
        } catch (RuntimeException e) {
            return 1.0f;
        }
    }

    /** Overwrites both music volumes and saves. */
    public static void setMusic(double vanilla, double boss) {
        // The vanilla value is set first, then the boss value, and the spec is saved once. Any
        // runtime exception is swallowed, so the caller gets no sign of failure.
        try {
            VANILLA_MUSIC.set(vanilla);
            BOSS_MUSIC.set(boss);
            SPEC.save();
        } catch (RuntimeException ignored) {
        }
    }
}
