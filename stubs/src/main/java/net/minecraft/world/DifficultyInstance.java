// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effective;

    public DifficultyInstance(Difficulty base, long dayTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effective = compute(base, dayTime, chunkInhabitedTime, moonBrightness);
    }

    private static float compute(Difficulty d, long dayTime, long inhabited, float moon) {
        if (d == Difficulty.PEACEFUL) return 0.0F;
        boolean hard = d == Difficulty.HARD;
        float f = 0.75F;
        float days = clamp((dayTime - 72000.0F) / 1440000.0F) * 0.25F;
        f += days;
        float local = clamp(inhabited / 3600000.0F) * (hard ? 1.0F : 0.75F);
        local += Math.min(Math.max(moon * 0.25F, 0.0F), days);
        if (d == Difficulty.EASY) local *= 0.5F;
        f += local;
        return d.m_19028_() * f;
    }

    private static float clamp(float v) {
        return Math.max(0.0F, Math.min(1.0F, v));
    }
}
