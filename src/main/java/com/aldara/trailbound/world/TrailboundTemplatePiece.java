/*
 * Places one structure-template piece and, for marker pieces, extends it downward with a
 * foundation fill. The first constructor builds a fresh piece from a template id and rotation. The
 * second rebuilds a piece from the tag that the save method writes, so the keys "Rot", "Marker",
 * "Foundation" and "FoundationDepth" must stay the same in both. The placement method first lets
 * the superclass place the template, then fills columns below the piece within the chunk area
 * being generated.
 */
package com.aldara.trailbound.world;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * One piece of a {@link MarkedDungeonStructure}: a vanilla structure-template NBT, placed by template
 * name.
 *
 * <p>Marker pieces may carry a foundation block and depth: after placement, columns below the
 * piece's solid bottom blocks are filled with the foundation block down to solid ground, up to the
 * given depth.
 */
public class TrailboundTemplatePiece extends TemplateStructurePiece {
    /**
     * Only pieces with this flag set get a foundation fill; other pieces are placed as the bare
     * template.
     */
    private final boolean marker;
    @Nullable private final Block foundation;
    /**
     * Maximum number of blocks filled below the piece's bottom layer in each column; zero or a
     * negative value turns the fill off.
     */
    private final int foundationDepth;

    public TrailboundTemplatePiece(StructureTemplateManager manager, ResourceLocation templateId, BlockPos origin,
            Rotation rotation, boolean marker, @Nullable Block foundation, int foundationDepth) {
        // The template id is used both to load the template and, as a string, for the template
        // name; the rotation is fixed here through settings.
        super(ModStructures.TEMPLATE_PIECE.get(), 0, manager, templateId, templateId.toString(),
                settings(rotation), origin);
        this.marker = marker;
        this.foundation = foundation;
        this.foundationDepth = foundationDepth;
    }

    public TrailboundTemplatePiece(StructureTemplateManager manager, CompoundTag tag) {
        super(ModStructures.TEMPLATE_PIECE.get(), tag, manager,
                ignored -> settings(Rotation.valueOf(tag.m_128461_("Rot"))));
        this.marker = tag.m_128471_("Marker");
        ResourceLocation foundationId = ResourceLocation.m_135820_(tag.m_128461_("Foundation"));
        // The foundation stays null when the key is absent, which matches the save method leaving
        // the key out for a null foundation.
        this.foundation = foundationId != null && tag.m_128441_("Foundation")
                ? BuiltInRegistries.f_256975_.m_7745_(foundationId) : null;
        this.foundationDepth = tag.m_128451_("FoundationDepth");
    }

    /**
     * Both constructors build their settings here, so a loaded piece is placed with the same
     * options as a newly created one.
     */
    private static StructurePlaceSettings settings(Rotation rotation) {
        return new StructurePlaceSettings().m_74379_(rotation).m_74377_(Mirror.NONE)
                .m_74392_(false).m_74383_(BlockIgnoreProcessor.f_74046_);
    }

    public boolean isMarker() {
        return marker;
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        super.m_183620_(context, tag);
        tag.m_128359_("Rot", this.f_73657_.m_74404_().name());
        tag.m_128379_("Marker", this.marker);
        if (this.foundation != null) {
            tag.m_128359_("Foundation", BuiltInRegistries.f_256975_.m_7981_(this.foundation).toString());
        }
        // Depth is always written, even without a foundation, so loading reads it back unchanged.
        tag.m_128405_("FoundationDepth", this.foundationDepth);
    }

    protected void m_213704_(String dataMarker, BlockPos pos, ServerLevelAccessor level,
            RandomSource random, BoundingBox boundingBox) {
        // Data markers are ignored.
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos blockPos) {
        // The template is placed before the fill, so the bottom-layer test below reads the blocks
        // the template just set.
        super.m_213694_(level, structureManager, generator, random, chunkBox, chunkPos, blockPos);
        if (!this.marker || this.foundation == null || this.foundationDepth <= 0) {
            return;
        }
        BoundingBox box = this.m_73547_();
        int baseY = box.m_162396_();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        BlockState fill = this.foundation.m_49966_();

        // Both loops are clipped to the overlap of the piece box and chunkBox, so each call only
        // touches columns in the current chunk area; with no overlap they run zero times.
        for (int x = Math.max(box.m_162395_(), chunkBox.m_162395_()); x <= Math.min(box.m_162399_(), chunkBox.m_162399_()); x++) {
            for (int z = Math.max(box.m_162398_(), chunkBox.m_162398_()); z <= Math.min(box.m_162401_(), chunkBox.m_162401_()); z++) {
                cursor.m_122178_(x, baseY, z);
                BlockState onBase = level.m_8055_(cursor);
                // Only extend columns whose bottom block is solid.
                if (onBase.m_60795_() || onBase.m_247087_()
                        || (!onBase.m_60819_().m_76178_() && onBase.m_60713_(Blocks.f_49990_))) {
                    continue;
                }
                // With foundationDepth 3 and baseY 64, the loop tries y 63, 62 and 61, stopping
                // early at the first block that passes the ground test.
                for (int depth = 1; depth <= this.foundationDepth; depth++) {
                    cursor.m_122178_(x, baseY - depth, z);
                    // Stops at the edge of chunkBox so writes stay inside the area being
                    // generated, and at the level's lower limit so the column never goes below it.
                    if (!chunkBox.m_71051_(cursor) || cursor.m_123342_() <= level.m_141937_()) {
                        break;
                    }
                    BlockState below = level.m_8055_(cursor);
                    if (!below.m_60795_() && !below.m_247087_() && below.m_60819_().m_76178_()) {
                        break; // reached solid ground
                    }
                    // The block state is computed once before the loops and shared by every filled
                    // position.
                    level.m_7731_(cursor, fill, 2);
                }
            }
        }
    }
}
