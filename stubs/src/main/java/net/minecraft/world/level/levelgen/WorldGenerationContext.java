// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class WorldGenerationContext {
    private final int minY;
    private final int height;

    public WorldGenerationContext(ChunkGenerator generator, LevelHeightAccessor level) {
        this.minY = Math.max(level.m_141937_(), generator.minY());
        this.height = Math.min(level.buildHeight(), generator.genDepth());
    }

    public int minGenY() {
        return minY;
    }

    public int genDepth() {
        return height;
    }
}
