// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.level.ChunkPos;

public final class StructureStart {
    /**
     * The invalid start has a null chunk position here. Minecraft's invalid start uses chunk 0, 0.
     */
    public static final StructureStart INVALID = new StructureStart(null, null, List.of());

    @Nullable private final Structure structure;
    @Nullable private final ChunkPos chunkPos;
    private final List<StructurePiece> pieces;
    private BoundingBox box;

    public StructureStart(@Nullable Structure structure, @Nullable ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.pieces = List.copyOf(pieces);
    }

    public boolean m_73603_() {
        return !pieces.isEmpty();
    }

    public List<StructurePiece> m_73602_() {
        return pieces;
    }

    public BoundingBox m_73601_() {
        if (box == null) {
            if (pieces.isEmpty()) throw new IllegalStateException("Unable to calculate boundingbox without pieces");
            BoundingBox b = pieces.get(0).m_73547_();
            for (StructurePiece p : pieces) b = b.encapsulate(p.m_73547_());
            box = b;
        }
        return box;
    }

    @Nullable
    public Structure structure() {
        return structure;
    }

    @Nullable
    public ChunkPos chunkPos() {
        return chunkPos;
    }
}
