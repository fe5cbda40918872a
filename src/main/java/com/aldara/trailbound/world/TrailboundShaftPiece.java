/*
 * Places a 3x3 column of blocks over the full height of its bounding box: a south-facing ladder in
 * the middle with wall blocks around it. The wall block is saved by registry id so the piece can
 * be rebuilt from a tag.
 */
package com.aldara.trailbound.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * A 3x3 shaft column from the dungeon's top up to below the marker: a ladder in the centre,
 * surrounded by wall blocks. A cobblestone wall gets random mossy cobblestone blocks.
 */
public class TrailboundShaftPiece extends StructurePiece {
  private final Block wall;

  /**
   * The box is inclusive on both ends, so minY equal to maxY still yields one layer.
   */
  public TrailboundShaftPiece(int centerX, int minY, int maxY, int centerZ, Block wall) {
    super(
        ModStructures.SHAFT_PIECE.get(),
        0,
        new BoundingBox(centerX - 1, minY, centerZ - 1, centerX + 1, maxY, centerZ + 1));
    this.wall = wall;
  }

  public TrailboundShaftPiece(CompoundTag tag) {
    super(ModStructures.SHAFT_PIECE.get(), tag);
    ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Wall"));
    // An id that does not parse falls back to the same block the structure uses as its default
    // foundation.
    this.wall = id == null ? Blocks.f_50652_ : BuiltInRegistries.f_256975_.m_7745_(id);
  }

  @Override
  protected void m_183620_(
      StructurePieceSerializationContext context, CompoundTag tag) {
    // Stored under the key the tag constructor reads back.
    tag.m_128359_("Wall", BuiltInRegistries.f_256975_.m_7981_(wall).toString());
  }

  @Override
  public void m_213694_(
      WorldGenLevel level,
      StructureManager structureManager,
      ChunkGenerator chunkGenerator,
      RandomSource random,
      BoundingBox chunkBox,
      ChunkPos chunkPos,
      BlockPos pivot) {
    BoundingBox box = m_73547_();
    int minX = box.m_162395_();
    int minZ = box.m_162398_();
    BlockState wallState = wall.m_49966_();
    // Cobblestone walls are mixed with mossy cobblestone; other walls stay uniform.
    BlockState mossy = wall == Blocks.f_50652_ ? Blocks.f_50079_.m_49966_() : wallState;
    BlockState ladder =
        Blocks.f_50155_.m_49966_()
            .m_61124_(LadderBlock.f_54337_, Direction.SOUTH);
    BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
    for (int y = box.m_162396_(); y <= box.m_162400_(); y++) {
      for (int dx = -1; dx <= 1; dx++) {
        for (int dz = -1; dz <= 1; dz++) {
          // minX + 1 is the box's middle column, and dx and dz step around it.
          pos.m_122178_(minX + 1 + dx, y, minZ + 1 + dz);
          // Only blocks inside the chunk being generated are written; each neighbouring chunk
          // fills its own part of the column on its own pass.
          if (!chunkBox.m_71051_(pos)) {
            continue;
          }
          if (dx == 0 && dz == 0) {
            level.m_7731_(pos, ladder, 2);
          } else {
            // Each ring block has a 1 in 5 chance of taking the mossy state; for any other wall
            // block both choices are the same state.
            level.m_7731_(pos, random.m_188503_(5) == 0 ? mossy : wallState, 2);
          }
        }
      }
    }
  }
}
