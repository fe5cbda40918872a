// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public record StructureSet(List<Entry> structures, StructurePlacement placement) {
    public record Entry(Structure structure, int weight) {}

    public boolean contains(Structure structure) {
        for (Entry e : structures) if (e.structure() == structure) return true;
        return false;
    }
}
