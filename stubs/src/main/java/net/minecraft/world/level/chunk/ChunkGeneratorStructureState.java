// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public class ChunkGeneratorStructureState {
    private final long seed;
    private final List<StructureSet> sets;

    public ChunkGeneratorStructureState(long seed, List<StructureSet> sets) {
        this.seed = seed;
        this.sets = List.copyOf(sets);
    }

    public List<StructurePlacement> m_255260_(Holder<Structure> structure) {
        return placementsFor(structure.m_203334_());
    }

    public List<StructurePlacement> placementsFor(Structure structure) {
        List<StructurePlacement> out = new ArrayList<>();
        for (StructureSet set : sets) {
            if (set.contains(structure) && !out.contains(set.placement())) out.add(set.placement());
        }
        return out;
    }

    public long m_254887_() {
        return seed;
    }

    public List<StructureSet> sets() {
        return sets;
    }
}
