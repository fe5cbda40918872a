// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom extends RandomSource.Seeded {
    public WorldgenRandom(long seed) {
        super(seed);
    }

    public static WorldgenRandom forCell(long worldSeed, int x, int z, long salt) {
        long h = worldSeed ^ (salt * 0x9E3779B97F4A7C15L);
        h += x * 0x632BE59BD9B4E019L;
        h ^= z * 0x85157AF5L;
        h ^= h >>> 29;
        return new WorldgenRandom(h * 0xBF58476D1CE4E5B9L);
    }
}
