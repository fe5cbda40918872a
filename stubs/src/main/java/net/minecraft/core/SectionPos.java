// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.core;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static int m_123171_(int blockCoord) {
        return blockCoord >> 4;
    }

    public static SectionPos m_175562_(ChunkAccess chunk) {
        ChunkPos pos = chunk.getPos();
        return new SectionPos(pos.f_45578_, 0, pos.f_45579_);
    }
}
