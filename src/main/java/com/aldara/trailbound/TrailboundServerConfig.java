/*
 * Holds the server's boss settings as a config spec, plus a volatile in-memory override for each
 * setting. A getter returns the override if a command has set one, otherwise the spec value, and a
 * hard-coded copy of the spec default if reading the spec throws. Each setter is synchronized on
 * the class and stores the override before writing and saving the spec, so the new value takes
 * effect even if saving fails.
 */
package com.aldara.trailbound;

import net.minecraftforge.common.ForgeConfigSpec;

/** Server-side boss settings, adjustable live by the /trailbound commands. */
public final class TrailboundServerConfig {
    /** What happens to a player who gets the Ramen Master's call wrong. */
    public enum CallMode {
        /** Death — lethal magic damage (a Totem still saves you). */
        DEATH,
        /** Heavy damage instead of death. */
        DAMAGE,
        /** No punishment — a correct call still gives a buff. */
        OFF
    }

    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.EnumValue<CallMode> CALL_MODE;
    private static final ForgeConfigSpec.DoubleValue BOSS_PLAYER_SCALE;
    private static final ForgeConfigSpec.BooleanValue BOSS_MUSIC;

    static {
        // DIFFICULTY is declared below this block; assigning it here by its simple name is a
        // forward reference Java allows inside a static initialiser.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        CALL_MODE = b
                .comment("Ramen Master: what happens to a player who gets the call wrong or stays silent.",
                        "DEATH  = lethal magic damage (a Totem of Undying still works)",
                        "DAMAGE = heavy damage equal to half of the player's max health instead of death",
                        "OFF    = no punishment (a correct call still gives a buff)")
                .defineEnum("ramenCallMode", CallMode.DAMAGE);
        BOSS_PLAYER_SCALE = b
                .comment("Boss max health grows by this fraction for every extra player within 48 blocks.",
                        "0.5 = +50% per extra player. 0 = no scaling.")
                .defineInRange("bossHealthPerExtraPlayer", 0.5, 0.0, 5.0);
        BOSS_MUSIC = b
                .comment("Play the boss themes during boss fights.")
                .define("bossMusic", true);
        DIFFICULTY = b
                .comment("Boss difficulty. NORMAL = x1 health / x1 damage, HARD = x1.6 / x1.3, EXTREME = x2.6 / x1.8 (gimmicks get faster too).")
                .defineEnum("bossDifficulty", Difficulty.NORMAL);
        SPEC = b.build();
    }

    /** Boss difficulty tier — multiplies boss max HP and base damage. */
    public enum Difficulty {
        /**
         * hp scales boss max health and dmg scales base damage; the difficulty command formats
         * both to one decimal, so EXTREME reports 2.6 and 1.8.
         */
        NORMAL(1.0, 1.0), HARD(1.6, 1.3), EXTREME(2.6, 1.8);

        public final double hp;
        public final double dmg;

        Difficulty(double hp, double dmg) {
            this.hp = hp;
            this.dmg = dmg;
        }
    }

    private static final ForgeConfigSpec.EnumValue<Difficulty> DIFFICULTY;

    // Live values set by commands; they take precedence over the config values.
    private static volatile Difficulty diffNow;
    private static volatile CallMode modeNow;
    private static volatile Double scaleNow;
    private static volatile Boolean musicNow;

    private TrailboundServerConfig() {
    }

    public static CallMode callMode() {
        // Reading the field into a local once means the null check and the return use the same
        // value even if a setter runs in between.
        CallMode m = modeNow;
        if (m != null) return m;
        try {
            return CALL_MODE.get();
        } catch (RuntimeException e) {
            // DAMAGE repeats the spec default, so a failed read behaves as if the file were
            // untouched.
            return CallMode.DAMAGE;
        }
    }

    /**
     * The override is stored before the spec is written, so if set or save fails the new mode
     * still applies until the server stops, while the saved file keeps the old value.
     */
    public static synchronized void setCallMode(CallMode mode) {
        modeNow = mode;
        try {
            CALL_MODE.set(mode);
            CALL_MODE.save();
        } catch (RuntimeException ignored) {
        }
    }

    public static double bossScale() {
        Double v = scaleNow;
        // Auto-unboxing is safe here because v was just checked for null.
        if (v != null) return v;
        try {
            return BOSS_PLAYER_SCALE.get();
        } catch (RuntimeException e) {
            return 0.5;
        }
    }

    public static synchronized void setBossScale(double v) {
        scaleNow = v;
        try {
            BOSS_PLAYER_SCALE.set(v);
            BOSS_PLAYER_SCALE.save();
        } catch (RuntimeException ignored) {
        }
    }

    public static boolean bossMusic() {
        Boolean v = musicNow;
        if (v != null) return v;
        try {
            return BOSS_MUSIC.get();
        } catch (RuntimeException e) {
            return true;
        }
    }

    public static synchronized void setBossMusic(boolean v) {
        musicNow = v;
        try {
            BOSS_MUSIC.set(v);
            BOSS_MUSIC.save();
        } catch (RuntimeException ignored) {
        }
    }

    // --- boss difficulty ---

    public static Difficulty difficulty() {
        Difficulty d = diffNow;
        if (d != null) return d;
        try {
            return DIFFICULTY.get();
        } catch (RuntimeException e) {
            return Difficulty.NORMAL;
        }
    }

    /**
     * Uses the same order as the other setters: the override first, then the spec write and save,
     * with any runtime failure ignored.
     */
    public static synchronized void setDifficulty(Difficulty d) {
        diffNow = d;
        try {
            DIFFICULTY.set(d);
            DIFFICULTY.save();
        } catch (RuntimeException ignored) {
        }
    }
}
