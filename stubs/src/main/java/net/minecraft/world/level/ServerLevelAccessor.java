// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor extends BlockGetter {
    RandomSource m_213780_();

    DifficultyInstance m_6436_(BlockPos pos);

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    ServerLevel getLevel();
}
