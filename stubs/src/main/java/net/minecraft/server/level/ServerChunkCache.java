// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

/**
 * Holds no chunks, unlike Minecraft's; only generator and structure state.
 */
public class ServerChunkCache {
    private final ChunkGenerator generator;
    private final ChunkGeneratorStructureState generatorState;

    public ServerChunkCache(ChunkGenerator generator, ChunkGeneratorStructureState generatorState) {
        this.generator = generator;
        this.generatorState = generatorState;
    }

    public ChunkGeneratorStructureState m_255415_() {
        return generatorState;
    }
}
