// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class LadderBlock extends Block {
    public static final DirectionProperty f_54337_ = DirectionProperty.horizontal("facing");

    public LadderBlock(float hardness) {
        super(hardness, AXE, 0, false, false, false, false, f_54337_);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T defaultValue(net.minecraft.world.level.block.state.properties.Property<T> property) {
        return property == f_54337_ ? (T) Direction.NORTH : super.defaultValue(property);
    }
}
