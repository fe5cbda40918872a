package com.aldara.trailbound.world;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureCheckResult;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

/**
 * Server-side locator: world position (+layout) of nearby structures matching a Trailbound tag.
 * Only structures placed by a random-spread placement are searched; their grid cells are walked
 * in rings outward from the origin, and scanning stops one ring after the first find.
 */
public final class ExplorationLocator {
  /**
   * These names resolve under the "trailbound" namespace and must match the structure tag files
   * with those names.
   */
  public static final TagKey<Structure> ALL_SITES = tag("explorer_targets");
  public static final TagKey<Structure> DUNGEONS = tag("wayfinder_targets");
  public static final TagKey<Structure> BOSS_DUNGEONS = tag("boss_dungeons");

  private ExplorationLocator() {}

  private static TagKey<Structure> tag(String name) {
    return TagKey.m_203882_(Registries.f_256944_, new ResourceLocation("trailbound", name));
  }

  /** A found site: its id plus a usable world target + dungeon layout. */
  public record Site(ResourceLocation id, BlockPos target, long startChunk, boolean underground, int depth) {}

  /**
   * The horizontally-nearest structure instance in {@code tag} not in {@code exclude} (start-chunk
   * keys, dedupe set). Walks each placement grid outward from the origin's chunk; every candidate
   * cell is resolved to a concrete start. {@code maxRadiusChunks} bounds the search in chunks
   * (e.g. ~16 ≈ 256 blocks, 64 ≈ 1024).
   */
  public static Optional<Site> findNearest(
      ServerLevel level, BlockPos origin, TagKey<Structure> tag, Set<Long> exclude,
      int maxRadiusChunks) {
    Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);
    Optional<HolderSet.Named<Structure>> named = registry.m_203431_(tag);
    // A tag missing from the registry yields an empty result rather than an error.
    if (named.isEmpty()) return Optional.empty();
    ChunkGeneratorStructureState state = level.m_7726_().m_255415_();

    // Group the requested structure holders by the random-spread placement they use; other
    // placement types are not searched.
    Map<RandomSpreadStructurePlacement, List<Holder<Structure>>> grouped = new LinkedHashMap<>();
    // LinkedHashMap keeps the tag's order, so ties between groups go to the earlier one. A holder
    // with two spread placements lands in both groups.
    for (Holder<Structure> holder : named.get()) {
      for (StructurePlacement placement : state.m_255260_(holder)) {
        if (placement instanceof RandomSpreadStructurePlacement spread) {
          grouped.computeIfAbsent(spread, k -> new ArrayList<>()).add(holder);
        }
      }
    }
    // The rings are laid out around the origin's chunk coordinates, not its block coordinates.
    int originCx = SectionPos.m_123171_(origin.m_123341_());
    int originCz = SectionPos.m_123171_(origin.m_123343_());

    Site best = null;
    double bestDist = Double.MAX_VALUE;
    for (var entry : grouped.entrySet()) {
      RandomSpreadStructurePlacement placement = entry.getKey();
      int spacing = placement.m_205003_();
      // A structure takes one attempt per `spacing` chunks, so rings are spaced `spacing` chunks
      // apart. A site in the next ring can still be closer than the first find, so one more ring
      // is scanned after it.
      int maxRing = Math.max(1, maxRadiusChunks / spacing);
      // firstFoundRing stays -1 until a site resolves. maxRing is never below 1: radius 64 with
      // spacing 32 scans rings 0 to 2, and radius 16 still scans rings 0 to 1.
      int firstFoundRing = -1;
      for (int ring = 0; ring <= maxRing; ring++) {
        // With a find at ring 2, ring 3 is still scanned and the loop stops before ring 4.
        if (firstFoundRing >= 0 && ring > firstFoundRing + 1) break;
        for (int dx = -ring; dx <= ring; dx++) {
          for (int dz = -ring; dz <= ring; dz++) {
            // Only the square's perimeter is visited. Ring 0 is the origin cell alone, and ring r
            // has 8r cells (ring 2 has 16).
            if (Math.abs(dx) != ring && Math.abs(dz) != ring) continue;
            // Potential start chunk of the grid cell at this ring offset.
            ChunkPos cell =
                placement.m_227008_(state.m_254887_(),
                    originCx + spacing * dx, originCz + spacing * dz);
            // Excluded start keys are skipped before the costly resolve. Callers can add each
            // returned startChunk and call again to get the next site.
            if (exclude.contains(cell.m_45588_())) continue;
            for (Holder<Structure> holder : entry.getValue()) {
              Site s = resolve(level, registry, holder, cell);
              if (s == null) continue;
              // Ranking is horizontal only, so height differences are ignored.
              double d = horizontalDistSqr(origin, s.target());
              // The strict comparison keeps the first site found on ties.
              if (d < bestDist) {
                bestDist = d;
                best = s;
              }
              // This is set on any resolved site, even one that does not become the new best.
              if (firstFoundRing < 0) firstFoundRing = ring;
            }
          }
        }
      }
    }
    return Optional.ofNullable(best);
  }

  /**
   * Turns a candidate chunk into a Site, or null when this structure has no valid start there.
   */
  private static Site resolve(
      ServerLevel level, Registry<Structure> registry, Holder<Structure> holder, ChunkPos cp) {
    Structure structure = holder.m_203334_();
    // Cheap presence check first; START_NOT_PRESENT rules the chunk out.
    StructureCheckResult probe =
        level.m_215010_().m_220473_(cp, structure, false);
    // Any other probe result falls through to the full check below, which first fetches the chunk
    // at the given status.
    if (probe == StructureCheckResult.START_NOT_PRESENT) return null;
    ChunkAccess chunk = level.m_46819_(cp.f_45578_, cp.f_45579_, ChunkStatus.f_62315_);
    StructureStart start =
        level.m_215010_().m_220512_(SectionPos.m_175562_(chunk), structure, chunk);
    if (start == null || !start.m_73603_()) return null;
    ResourceLocation id = registry.m_7981_(structure);
    if (id == null) return null;

    BlockPos target = null;
    boolean underground = false;
    // Integer.MIN_VALUE means no non-marker piece has been seen yet.
    int dungeonTop = Integer.MIN_VALUE;
    for (StructurePiece piece : start.m_73602_()) {
      if (piece instanceof TrailboundTemplatePiece tp) {
        BoundingBox b = tp.m_73547_();
        if (tp.isMarker()) {
          // The target is the marker box's horizontal centre. Integer division truncates toward
          // zero: x 10..14 gives 12, and x -5..-2 gives -3.
          target = new BlockPos(
              (b.m_162395_() + b.m_162399_()) / 2, b.m_162400_(), (b.m_162398_() + b.m_162401_()) / 2);
          underground = true;
        } else {
          dungeonTop = Math.max(dungeonTop, b.m_162400_());
        }
      }
    }
    // underground is tested first, so target, still null without a marker, is never dereferenced
    // here. Depth is floored at 0: 70 - 58 gives 12.
    int depth =
        (underground && dungeonTop != Integer.MIN_VALUE)
            ? Math.max(0, target.m_123342_() - dungeonTop)
            : 0;
    // Without a marker piece, the whole start's box centre is used, and underground and depth stay
    // false and 0.
    if (target == null) {
      BoundingBox b = start.m_73601_();
      target = new BlockPos((b.m_162395_() + b.m_162399_()) / 2, b.m_162400_(), (b.m_162398_() + b.m_162401_()) / 2);
    }
    return new Site(id, target, cp.m_45588_(), underground, depth);
  }

  /**
   * Doubles keep the squares from overflowing int, since a 50,000-block offset squares to 2.5e9.
   * Squared distance is enough for comparing.
   */
  private static double horizontalDistSqr(BlockPos a, BlockPos b) {
    double dx = a.m_123341_() - b.m_123341_();
    double dz = a.m_123343_() - b.m_123343_();
    return dx * dx + dz * dz;
  }
}
