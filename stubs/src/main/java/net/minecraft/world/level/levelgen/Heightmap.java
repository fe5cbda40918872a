// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public final class Heightmap {
    private Heightmap() {}

    public enum Types {
        WORLD_SURFACE_WG,
        OCEAN_FLOOR_WG,
        MOTION_BLOCKING_NO_LEAVES;

        public boolean counts(BlockState state) {
            return switch (this) {
                case WORLD_SURFACE_WG -> !state.m_60795_();
                case OCEAN_FLOOR_WG -> state.isSolid();
                // Unlike Minecraft, leaf blocks are not excluded here.
                case MOTION_BLOCKING_NO_LEAVES -> state.isSolid() || !state.m_60819_().m_76178_();
            };
        }
    }
}
