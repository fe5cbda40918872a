// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureCheckResult;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class StructureManager {
    public static final int REACH = 8;

    private final ServerLevel level;
    private final ChunkGeneratorStructureState state;
    private final Map<StructureSet, Map<Long, StructureStart>> cache = new IdentityHashMap<>();

    public StructureManager(ServerLevel level, ChunkGeneratorStructureState state) {
        this.level = level;
        this.state = state;
    }

    public StructureStart startOf(StructureSet set, ChunkPos pos) {
        long seed = state.m_254887_();
        if (!set.placement().isStartChunk(seed, pos.f_45578_, pos.f_45579_)) return StructureStart.INVALID;
        Map<Long, StructureStart> known = cache.computeIfAbsent(set, s -> new HashMap<>());
        StructureStart start = known.get(pos.m_45588_());
        if (start == null) {
            start = generate(set, pos, seed);
            known.put(pos.m_45588_(), start);
        }
        return start;
    }

    private StructureStart generate(StructureSet set, ChunkPos pos, long seed) {
        List<StructureSet.Entry> left = new ArrayList<>(set.structures());
        WorldgenRandom random = WorldgenRandom.forCell(seed, pos.f_45578_, pos.f_45579_, set.placement().salt() + 7L);
        while (!left.isEmpty()) {
            int total = 0;
            for (StructureSet.Entry e : left) total += e.weight();
            int roll = random.m_188503_(total);
            int i = 0;
            while (roll >= left.get(i).weight()) roll -= left.get(i++).weight();
            StructureSet.Entry chosen = left.remove(i);
            StructureStart start = chosen.structure().generate(level.generator(), level.randomState(), level.templates(),
                    seed, pos, level);
            if (start.m_73603_()) return start;
        }
        return StructureStart.INVALID;
    }

    /** The starts generated so far, each piece through its own save code. */
    public CompoundTag save() {
        StructurePieceSerializationContext context = level.pieceContext();
        ListTag starts = new ListTag();
        for (Map<Long, StructureStart> known : cache.values()) {
            for (StructureStart start : known.values()) {
                if (!start.m_73603_()) continue;
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("id", level.structures().m_7981_(start.structure()).toString());
                tag.m_128405_("ChunkX", start.chunkPos().f_45578_);
                tag.m_128405_("ChunkZ", start.chunkPos().f_45579_);
                ListTag children = new ListTag();
                for (StructurePiece piece : start.m_73602_()) children.add(piece.save(context));
                tag.m_128365_("Children", children);
                starts.add(tag);
            }
        }
        CompoundTag out = new CompoundTag();
        out.m_128365_("Starts", starts);
        return out;
    }

    /** Saved starts are used as they are, instead of generating them again; each piece loads through its type. */
    public void load(CompoundTag saved) {
        StructurePieceSerializationContext context = level.pieceContext();
        for (Tag t : saved.getList("Starts")) {
            CompoundTag tag = (CompoundTag) t;
            Structure structure = level.structures().m_7745_(ResourceLocation.m_135820_(tag.m_128461_("id")));
            ChunkPos pos = new ChunkPos(tag.m_128451_("ChunkX"), tag.m_128451_("ChunkZ"));
            List<StructurePiece> pieces = new ArrayList<>();
            for (Tag piece : tag.getList("Children")) pieces.add(StructurePiece.load(context, (CompoundTag) piece));
            for (StructureSet set : state.sets()) {
                if (set.contains(structure) && set.placement().isStartChunk(state.m_254887_(), pos.f_45578_, pos.f_45579_)) {
                    cache.computeIfAbsent(set, s -> new HashMap<>()).put(pos.m_45588_(), new StructureStart(structure, pos, pieces));
                    break;
                }
            }
        }
    }

    public Map<Structure, StructureStart> startsIn(ChunkPos pos) {
        Map<Structure, StructureStart> out = new LinkedHashMap<>();
        for (StructureSet set : state.sets()) {
            StructureStart start = startOf(set, pos);
            if (start.m_73603_()) out.putIfAbsent(start.structure(), start);
        }
        return out;
    }

    public List<StructureStart> startsNear(int chunkX, int chunkZ, int radius) {
        List<StructureStart> out = new ArrayList<>();
        for (StructureSet set : state.sets()) {
            for (ChunkPos p : set.placement().startsNear(state.m_254887_(), chunkX, chunkZ, radius)) {
                StructureStart start = startOf(set, p);
                if (start.m_73603_() && !out.contains(start)) out.add(start);
            }
        }
        return out;
    }

    /**
     * The skipKnownStructures flag is ignored in this stub, while the game passes it on to its
     * structure check.
     */
    public StructureCheckResult m_220473_(ChunkPos pos, Structure structure, boolean skipKnownStructures) {
        boolean possible = false;
        boolean unknown = false;
        for (StructureSet set : state.sets()) {
            if (!set.contains(structure) || !set.placement().isStartChunk(state.m_254887_(), pos.f_45578_, pos.f_45579_)) {
                continue;
            }
            possible = true;
            StructureStart known = cache.getOrDefault(set, Map.of()).get(pos.m_45588_());
            if (known == null) {
                unknown = true;
            } else if (known.m_73603_() && known.structure() == structure) {
                return StructureCheckResult.START_PRESENT;
            }
        }
        if (!possible) return StructureCheckResult.START_NOT_PRESENT;
        return unknown ? StructureCheckResult.CHUNK_LOAD_NEEDED : StructureCheckResult.START_NOT_PRESENT;
    }

    public StructureStart m_220512_(SectionPos section, Structure structure, ChunkAccess chunk) {
        return chunk.startFor(structure);
    }

    public StructureStart m_220491_(BlockPos pos, TagKey<Structure> tag) {
        Optional<HolderSet.Named<Structure>> named = level.structures().m_203431_(tag);
        if (named.isEmpty()) return StructureStart.INVALID;
        Set<Structure> wanted = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        for (Holder<Structure> h : named.get()) wanted.add(h.m_203334_());
        // Only starts whose start chunk lies within REACH chunks of the position are searched,
        // whereas the game looks up the structure references stored on the chunk that holds the
        // position.
        for (StructureStart start : startsNear(pos.m_123341_() >> 4, pos.m_123343_() >> 4, REACH)) {
            if (!wanted.contains(start.structure())) continue;
            for (StructurePiece piece : start.m_73602_()) {
                if (piece.m_73547_().m_71051_(pos)) return start;
            }
        }
        return StructureStart.INVALID;
    }
}
