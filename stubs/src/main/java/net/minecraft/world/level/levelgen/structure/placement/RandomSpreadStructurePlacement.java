// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public class RandomSpreadStructurePlacement extends StructurePlacement {
    public enum SpreadType { LINEAR, TRIANGULAR }

    private final int spacing;
    private final int separation;
    private final SpreadType spreadType;

    public RandomSpreadStructurePlacement(int spacing, int separation, SpreadType spreadType, int salt) {
        super(salt);
        if (spacing <= separation) {
            throw new IllegalArgumentException("Spacing has to be larger than separation: " + spacing + " <= " + separation);
        }
        if (separation < 0) throw new IllegalArgumentException("Separation must not be negative: " + separation);
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
    }

    public int m_205003_() {
        return spacing;
    }

    public ChunkPos m_227008_(long seed, int chunkX, int chunkZ) {
        int cellX = Math.floorDiv(chunkX, spacing);
        int cellZ = Math.floorDiv(chunkZ, spacing);
        // The cell random comes from the forCell hash of seed, cell and salt, not Minecraft's
        // salted large-feature seed. Start chunks therefore differ from the game's for the same
        // world seed, though the spacing and offset sums are the same.
        WorldgenRandom random = WorldgenRandom.forCell(seed, cellX, cellZ, salt());
        int range = spacing - separation;
        int offX = draw(random, range);
        int offZ = draw(random, range);
        return new ChunkPos(cellX * spacing + offX, cellZ * spacing + offZ);
    }

    private int draw(WorldgenRandom random, int range) {
        return spreadType == SpreadType.LINEAR ? random.m_188503_(range)
                : (random.m_188503_(range) + random.m_188503_(range)) / 2;
    }

    @Override
    public boolean isStartChunk(long seed, int chunkX, int chunkZ) {
        ChunkPos p = m_227008_(seed, chunkX, chunkZ);
        return p.f_45578_ == chunkX && p.f_45579_ == chunkZ;
    }

    @Override
    public List<ChunkPos> startsNear(long seed, int chunkX, int chunkZ, int radius) {
        List<ChunkPos> out = new ArrayList<>();
        for (int cx = Math.floorDiv(chunkX - radius, spacing); cx <= Math.floorDiv(chunkX + radius, spacing); cx++) {
            for (int cz = Math.floorDiv(chunkZ - radius, spacing); cz <= Math.floorDiv(chunkZ + radius, spacing); cz++) {
                ChunkPos p = m_227008_(seed, cx * spacing, cz * spacing);
                if (Math.abs(p.f_45578_ - chunkX) <= radius && Math.abs(p.f_45579_ - chunkZ) <= radius) out.add(p);
            }
        }
        return out;
    }
}
