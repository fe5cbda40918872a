// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockIgnoreProcessor extends StructureProcessor {
    public static final BlockIgnoreProcessor f_74046_ = new BlockIgnoreProcessor(List.of(Blocks.STRUCTURE_BLOCK));

    private final List<Block> ignored;

    public BlockIgnoreProcessor(List<Block> ignored) {
        this.ignored = List.copyOf(ignored);
    }

    @Override
    @Nullable
    public BlockState process(BlockState state) {
        return ignored.contains(state.getBlock()) ? null : state;
    }
}
