// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    public static final int MIN_Y = -64;
    public static final int DEPTH = 384;
    public static final int SEA_LEVEL = 63;
    public static final int LAND_TOP = 63;
    public static final int OCEAN_FLOOR_TOP = 45;
    public static final int BAND = 512;

    public boolean isOcean(int x, int z) {
        return Math.floorMod(x + BAND / 2, 2 * BAND) >= BAND;
    }

    public String biomeAt(int x, int z) {
        return isOcean(x, z) ? "minecraft:ocean" : "minecraft:plains";
    }

    public BlockState terrainAt(int x, int y, int z) {
        if (y < MIN_Y || y >= MIN_Y + DEPTH) return Blocks.AIR.m_49966_();
        if (y == MIN_Y) return Blocks.BEDROCK.m_49966_();
        if (isOcean(x, z)) {
            if (y <= OCEAN_FLOOR_TOP - 4) return Blocks.STONE.m_49966_();
            if (y <= OCEAN_FLOOR_TOP) return Blocks.SAND.m_49966_();
            if (y < SEA_LEVEL) return Blocks.f_49990_.m_49966_();
            return Blocks.AIR.m_49966_();
        }
        if (y <= LAND_TOP - 4) return Blocks.STONE.m_49966_();
        if (y < LAND_TOP) return Blocks.DIRT.m_49966_();
        if (y == LAND_TOP) return Blocks.GRASS_BLOCK.m_49966_();
        return Blocks.AIR.m_49966_();
    }

    /**
     * The randomState argument is ignored: heights come from the fixed flat layout in terrainAt,
     * not from noise as in the game.
     */
    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        int bottom = Math.max(level.m_141937_(), MIN_Y);
        for (int y = Math.min(Math.max(LAND_TOP, SEA_LEVEL), level.maxBuildHeight() - 1); y >= bottom; y--) {
            if (type.counts(terrainAt(x, y, z))) return y + 1;
        }
        return bottom;
    }

    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        BlockState[] column = new BlockState[level.buildHeight()];
        for (int i = 0; i < column.length; i++) column[i] = terrainAt(x, level.m_141937_() + i, z);
        return new NoiseColumn(level.m_141937_(), column);
    }

    public int m_6337_() {
        return SEA_LEVEL;
    }

    public int minY() {
        return MIN_Y;
    }

    public int genDepth() {
        return DEPTH;
    }
}
