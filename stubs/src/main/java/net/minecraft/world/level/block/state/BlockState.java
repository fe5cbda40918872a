// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    private BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public static BlockState defaultOf(Block block) {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : block.properties()) values.put(p, block.defaultValue(p));
        return new BlockState(block, values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public boolean m_247087_() {
        return block.isReplaceable();
    }

    public FluidState m_60819_() {
        return block.isFluid() ? FluidState.WATER : FluidState.EMPTY;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.hardness();
    }

    public boolean isSolid() {
        return block.isSolid();
    }

    public String toolType() {
        return block.tool();
    }

    public int requiredToolLevel() {
        return block.toolLevel();
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.values().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        // A new state is made on each call, while the game returns one shared instance per
        // combination of values, so compare states here with equals, not ==.
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return new BlockState(block, next);
    }

    /**
     * Every Direction value the property allows is turned here, while the game's base block
     * returns the state unchanged unless the block overrides rotation.
     */
    public BlockState rotate(Rotation rotation) {
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        for (Map.Entry<Property<?>, Comparable<?>> e : next.entrySet()) {
            if (e.getValue() instanceof Direction d) {
                Direction turned = rotation.rotate(d);
                if (e.getKey().values().contains(turned)) e.setValue(turned);
            }
        }
        return new BlockState(block, next);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        // Output begins with the bare id, as in minecraft:ladder[facing=north], while the game
        // begins with the block's own text, Block{minecraft:ladder}.
        if (values.isEmpty()) return String.valueOf(Blocks.idOf(block));
        StringJoiner j = new StringJoiner(",", "[", "]");
        values.forEach((p, v) -> j.add(p.name() + "=" + p.valueName(v)));
        return Blocks.idOf(block) + j.toString();
    }
}
