// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockState;

public abstract class StructureProcessor {
    @Nullable
    public abstract BlockState process(BlockState state);
}
