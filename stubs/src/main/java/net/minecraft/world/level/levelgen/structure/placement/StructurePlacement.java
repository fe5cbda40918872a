// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.world.level.ChunkPos;

public abstract class StructurePlacement {
    private final int salt;

    protected StructurePlacement(int salt) {
        this.salt = salt;
    }

    public int salt() {
        return salt;
    }

    public abstract boolean isStartChunk(long seed, int chunkX, int chunkZ);

    public abstract java.util.List<ChunkPos> startsNear(long seed, int chunkX, int chunkZ, int radius);
}
