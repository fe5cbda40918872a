// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    protected final StructurePieceType type;
    protected int genDepth;
    protected BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), box(tag.getIntArray("BB")));
    }

    private static BoundingBox box(int[] bb) {
        if (bb.length != 6) throw new IllegalArgumentException("Saved piece has no box");
        return new BoundingBox(bb[0], bb[1], bb[2], bb[3], bb[4], bb[5]);
    }

    public BoundingBox m_73547_() {
        return boundingBox;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);

    /**
     * No orientation entry "O" is written. Minecraft also saves the piece's orientation next to
     * id, BB and GD.
     */
    public final CompoundTag save(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        ResourceLocation id = pieceTypes().m_7981_(type);
        if (id == null) throw new IllegalStateException("Unregistered structure piece type " + type);
        tag.m_128359_("id", id.toString());
        BoundingBox b = boundingBox;
        int[] bb = {b.m_162395_(), b.m_162396_(), b.m_162398_(), b.m_162399_(), b.m_162400_(), b.m_162401_()};
        tag.putIntArray("BB", bb);
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("id"));
        StructurePieceType type = id == null ? null : pieceTypes().m_7745_(id);
        if (type == null) throw new IllegalArgumentException("Unknown structure piece type: " + tag.m_128461_("id"));
        return type.load(context, tag);
    }

    private static Registry<StructurePieceType> pieceTypes() {
        return BuiltInRegistries.STRUCTURE_PIECE;
    }
}
