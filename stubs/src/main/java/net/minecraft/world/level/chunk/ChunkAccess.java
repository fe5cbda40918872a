// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.chunk;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkAccess {
    private final ChunkPos pos;
    private final Map<Structure, StructureStart> starts;

    public ChunkAccess(ChunkPos pos, Map<Structure, StructureStart> starts) {
        this.pos = pos;
        this.starts = Map.copyOf(starts);
    }

    public ChunkPos getPos() {
        return pos;
    }

    @Nullable
    public StructureStart startFor(Structure structure) {
        return starts.get(structure);
    }
}
