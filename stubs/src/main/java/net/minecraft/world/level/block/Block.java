// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public static final String PICKAXE = "pickaxe", AXE = "axe", SHOVEL = "shovel", HOE = "hoe";

    private final float hardness;
    @Nullable private final String tool;
    private final int toolLevel;
    private final boolean solid;
    private final boolean replaceable;
    private final boolean fluid;
    private final boolean blockEntity;
    private final List<Property<?>> properties;
    private BlockState defaultState;

    /**
     * Hardness, tool and tool level arrive as plain arguments here, whereas Minecraft's Block
     * takes a BlockBehaviour.Properties object.
     */
    public Block(float hardness, @Nullable String tool, int toolLevel, boolean solid,
            boolean replaceable, boolean fluid, boolean blockEntity, Property<?>... properties) {
        this.hardness = hardness;
        this.tool = tool;
        this.toolLevel = toolLevel;
        this.solid = solid;
        this.replaceable = replaceable;
        this.fluid = fluid;
        this.blockEntity = blockEntity;
        this.properties = List.of(properties);
    }

    public static Block solid(float hardness, @Nullable String tool, int toolLevel) {
        return new Block(hardness, tool, toolLevel, true, false, false, false);
    }

    public BlockState m_49966_() {
        if (defaultState == null) defaultState = BlockState.defaultOf(this);
        return defaultState;
    }

    public float hardness() { return hardness; }
    @Nullable public String tool() { return tool; }
    public int toolLevel() { return toolLevel; }
    public boolean isSolid() { return solid; }
    public boolean isReplaceable() { return replaceable; }
    public boolean isFluid() { return fluid; }
    public boolean hasBlockEntity() { return blockEntity; }
    public List<Property<?>> properties() { return properties; }

    /**
     * Gives the first listed value; Minecraft blocks instead set defaults through a registered
     * default state.
     */
    public <T extends Comparable<T>> T defaultValue(Property<T> property) {
        return property.values().get(0);
    }

    @Override
    public String toString() {
        return "Block{" + Blocks.idOf(this) + "}";
    }
}
