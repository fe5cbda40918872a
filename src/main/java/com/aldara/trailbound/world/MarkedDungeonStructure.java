/*
 * Decides where a dungeon template and its marker template go for one candidate chunk, and returns
 * a generation stub whose builder adds the dungeon piece, an optional shaft piece and the marker
 * piece. A random rotation is picked first, and ground height is sampled at five points of the
 * marker footprint. In UNDERGROUND mode the dungeon is then fitted under the terrain with at least
 * min_cover blocks above it; in SEAFLOOR mode it rests on the ocean floor under deep water. Any
 * failed check returns an empty Optional, so no structure starts in that chunk.
 */
package com.aldara.trailbound.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * A dungeon template paired with a marker template. Two layout modes:
 *
 * <ul>
 *   <li><b>{@link Mode#UNDERGROUND}</b> — the dungeon sits below the terrain at a height from
 *       {@code depth}, at least {@code min_cover} blocks under the lowest sampled ground, with an
 *       optional ladder shaft up to the marker. Uneven, waterlogged or too shallow sites are
 *       skipped.
 *   <li><b>{@link Mode#SEAFLOOR}</b> — the dungeon sits on the ocean floor under open water and
 *       the marker is placed at sea level.
 * </ul>
 */
public class MarkedDungeonStructure extends Structure {

  /** Where this dungeon's layout lives: under the terrain, or on the open-ocean floor. */
  public enum Mode implements StringRepresentable {
    UNDERGROUND("underground"),
    SEAFLOOR("seafloor");

    /**
     * Decodes a mode by matching the serialized string against each constant's lower-case name
     * from m_7912_.
     */
    public static final Codec<Mode> CODEC = StringRepresentable.m_216439_(Mode::values);
    private final String name;

    Mode(String name) {
      this.name = name;
    }

    @Override
    public String m_7912_() {
      return name;
    }
  }

  /**
   * dungeon, marker and depth are required. The other fields have defaults: mode UNDERGROUND,
   * marker_ground_offset 0 within 0..32, min_cover 6 within 2..64, and the foundation block. shaft
   * stays empty unless given. A value outside its range makes decoding fail rather than being
   * clamped.
   */
  public static final Codec<MarkedDungeonStructure> CODEC = RecordCodecBuilder.create(
      instance -> instance.group(
          m_226567_(instance),
          ResourceLocation.f_135803_.fieldOf("dungeon").forGetter(s -> s.dungeon),
          ResourceLocation.f_135803_.fieldOf("marker").forGetter(s -> s.marker),
          HeightProvider.f_161970_.fieldOf("depth").forGetter(s -> s.depth),
          Mode.CODEC.optionalFieldOf("mode", Mode.UNDERGROUND).forGetter(s -> s.mode),
          Codec.intRange(0, 32).optionalFieldOf("marker_ground_offset", 0)
              .forGetter(s -> s.markerGroundOffset),
          Codec.intRange(2, 64).optionalFieldOf("min_cover", 6)
              .forGetter(s -> s.minCover),
          BuiltInRegistries.f_256975_.m_194605_().optionalFieldOf(
              "foundation", Blocks.f_50652_).forGetter(s -> s.foundation),
          BuiltInRegistries.f_256975_.m_194605_().optionalFieldOf("shaft")
              .forGetter(s -> s.shaft))
          .apply(instance, MarkedDungeonStructure::new));

  private final ResourceLocation dungeon;
  private final ResourceLocation marker;
  private final HeightProvider depth;
  private final Mode mode;
  private final int markerGroundOffset;
  private final int minCover;
  private final Block foundation;
  private final Optional<Block> shaft;

  public MarkedDungeonStructure(
      Structure.StructureSettings settings,
      ResourceLocation dungeon,
      ResourceLocation marker,
      HeightProvider depth,
      Mode mode,
      int markerGroundOffset,
      int minCover,
      Block foundation,
      Optional<Block> shaft) {
    super(settings);
    this.dungeon = dungeon;
    this.marker = marker;
    this.depth = depth;
    this.mode = mode;
    this.markerGroundOffset = markerGroundOffset;
    this.minCover = minCover;
    this.foundation = foundation;
    this.shaft = shaft;
  }

  @Override
  public StructureType<?> m_213658_() {
    return ModStructures.MARKED_DUNGEON.get();
  }

  @Override
  protected Optional<Structure.GenerationStub> m_214086_(
      Structure.GenerationContext context) {
    ChunkPos chunkPos = context.f_226628_();
    WorldgenRandom random = context.f_226626_();
    ChunkGenerator generator = context.f_226622_();
    LevelHeightAccessor heightAccessor = context.f_226629_();
    RandomState randomState = context.f_226624_();
    StructureTemplateManager templates = context.f_226625_();

    // One rotation serves both templates, so their rotated sizes and both corner transforms below
    // agree.
    Rotation rotation = Rotation.m_221990_(random);
    StructureTemplate dungeonTemplate = templates.m_230359_(dungeon);
    StructureTemplate markerTemplate = templates.m_230359_(marker);
    Vec3i dungeonSize = dungeonTemplate.m_163808_(rotation);
    Vec3i markerSize = markerTemplate.m_163808_(rotation);
    // A zero X size on either rotated template leaves nothing to place, so no structure starts in
    // this chunk.
    if (dungeonSize.m_123341_() == 0 || markerSize.m_123341_() == 0) {
      return Optional.empty();
    }

    int centerX = chunkPos.m_151390_();
    int centerZ = chunkPos.m_151393_();
    // The marker footprint is centred on the center column. A size of 7 spans
    // centerX-3..centerX+3; a size of 6 spans centerX-3..centerX+2 because of integer division.
    int markerMinX = centerX - markerSize.m_123341_() / 2;
    int markerMinZ = centerZ - markerSize.m_123343_() / 2;

    // Sample the centre and the four corners of the marker footprint.
    Heightmap.Types surface =
        mode == Mode.SEAFLOOR
            ? Heightmap.Types.OCEAN_FLOOR_WG
            : Heightmap.Types.WORLD_SURFACE_WG;
    // The lowest and highest of these heights feed the slope test and every height limit below. In
    // SEAFLOOR mode they are ocean-floor heights rather than surface heights.
    int[][] cornerOffsets = {
      {centerX, centerZ},
      {markerMinX, markerMinZ},
      {markerMinX + markerSize.m_123341_() - 1, markerMinZ},
      {markerMinX, markerMinZ + markerSize.m_123343_() - 1},
      {markerMinX + markerSize.m_123341_() - 1, markerMinZ + markerSize.m_123343_() - 1}
    };
    int lowestGround = Integer.MAX_VALUE;
    int highestGround = Integer.MIN_VALUE;
    for (int[] offset : cornerOffsets) {
      int ground =
          generator.m_223235_(offset[0], offset[1], surface, heightAccessor, randomState);
      lowestGround = Math.min(lowestGround, ground);
      highestGround = Math.max(highestGround, ground);
    }

    // Lowest allowed dungeon base: six blocks above the level's minimum build height, for example
    // -58 when that minimum is -64.
    int minDungeonY = heightAccessor.m_141937_() + 6;
    int seaLevel = generator.m_6337_();
    int markerX;
    int markerY;
    int markerZ;
    int dungeonX;
    int dungeonY;
    int dungeonZ;
    if (mode == Mode.UNDERGROUND) {
      // Reject uneven sites and sites with fluid at the surface.
      if (highestGround - lowestGround > 5) {
        return Optional.empty();
      }
      NoiseColumn column = generator.m_214184_(centerX, centerZ, heightAccessor, randomState);
      // The center column's fluid state, both just above the highest sample and at the lowest
      // sample, must be empty.
      if (!column.m_183556_(highestGround + 1).m_60819_().m_76178_()
          || !column.m_183556_(lowestGround).m_60819_().m_76178_()) {
        return Optional.empty();
      }
      int top = depth.m_213859_(random, new WorldGenerationContext(generator, heightAccessor));
      int maxTop = lowestGround - minCover;
      // Despite its name, top is the dungeon's base Y. Worked case: lowestGround 64 and minCover 6
      // give maxTop 58. A sampled 50 with dungeon height 12 would reach 62, so it drops to 46.
      if (top + dungeonSize.m_123342_() > maxTop) {
        top = maxTop - dungeonSize.m_123342_();
      }
      // Clamping can push the base below minDungeonY when the ground is low or the dungeon is
      // tall. Raising it again would break the cover rule, so the site is dropped.
      if (top < minDungeonY) {
        return Optional.empty();
      }
      dungeonX = centerX - dungeonSize.m_123341_() / 2;
      dungeonY = top;
      dungeonZ = centerZ - dungeonSize.m_123343_() / 2;
      markerX = markerMinX;
      // The marker sinks markerGroundOffset blocks below the lowest sampled ground.
      markerY = lowestGround - markerGroundOffset;
      markerZ = markerMinZ;
    } else {
      // Require at least 8 blocks of water over the floor.
      if (lowestGround > seaLevel - 8) {
        return Optional.empty();
      }
      // The floor used for placement is read at the center column alone; lowestGround only gates
      // the water depth. With sea level 63, lowestGround must be 55 or less, and a floor of 40
      // puts the base at 39.
      int floor =
          generator.m_223235_(
              centerX, centerZ, Heightmap.Types.OCEAN_FLOOR_WG, heightAccessor, randomState);
      dungeonX = centerX - dungeonSize.m_123341_() / 2;
      dungeonY = Math.max(minDungeonY, floor - 1);
      // Continuing that case with a dungeon height of 10, the top is 49, under the limit of 61, so
      // the site is kept.
      if (dungeonY + dungeonSize.m_123342_() > seaLevel - 2) {
        // The dungeon would reach too close to the surface.
        return Optional.empty();
      }
      dungeonZ = centerZ - dungeonSize.m_123343_() / 2;
      markerX = markerMinX;
      // The marker sits at sea level, lowered by the ground offset.
      markerY = seaLevel - markerGroundOffset;
      markerZ = markerMinZ;
    }

    BlockPos dungeonCorner = new BlockPos(dungeonX, dungeonY, dungeonZ);
    BlockPos markerCorner = new BlockPos(markerX, markerY, markerZ);
    // Turns the footprint corner into the origin the rotated template needs, using the template's
    // unrotated X and Z size, so the placed blocks stay inside the box computed above.
    BlockPos dungeonPos =
        StructureTemplate.m_74587_(
            dungeonCorner,
            Mirror.NONE,
            rotation,
            dungeonTemplate.m_163801_().m_123341_(),
            dungeonTemplate.m_163801_().m_123343_());
    BlockPos markerPos =
        StructureTemplate.m_74587_(
            markerCorner,
            Mirror.NONE,
            rotation,
            markerTemplate.m_163801_().m_123341_(),
            markerTemplate.m_163801_().m_123343_());

    // Foundation depth under the marker: deeper for seafloor markers.
    int foundationDepth = mode == Mode.SEAFLOOR ? 64 : 10;
    // Adding markerGroundOffset back cancels the subtraction made for markerY. The stub position
    // therefore sits at lowestGround in UNDERGROUND mode and at sea level in SEAFLOOR mode.
    BlockPos piecePos = new BlockPos(centerX, markerCorner.m_123342_() + markerGroundOffset, centerZ);
    // The shaft runs from the first block above the dungeon to one block under that ground line;
    // in the worked case (base 46, height 12, ground 64) it spans Y 58 to 63.
    int shaftMinY = dungeonCorner.m_123342_() + dungeonSize.m_123342_();
    int shaftMaxY = markerCorner.m_123342_() + markerGroundOffset - 1;
    return Optional.of(
        new Structure.GenerationStub(
            piecePos,
            builder -> {
              builder.m_142679_(
                  new TrailboundTemplatePiece(templates, dungeon, dungeonPos, rotation, false, null, 0));
              // The shaft piece needs all three: a configured wall block, UNDERGROUND mode, and at
              // least one block of span.
              if (shaft.isPresent() && mode == Mode.UNDERGROUND && shaftMaxY >= shaftMinY) {
                builder.m_142679_(
                    new TrailboundShaftPiece(centerX, shaftMinY, shaftMaxY, centerZ, shaft.get()));
              }
              // Only the marker piece carries the marker flag, the foundation block and the
              // foundation depth. ExplorationLocator reads that flag to take the marker's top
              // centre as a site's target and measures depth from it down to the dungeon pieces.
              builder.m_142679_(
                  new TrailboundTemplatePiece(
                      templates, marker, markerPos, rotation, true, foundation, foundationDepth));
            }));
  }
}
