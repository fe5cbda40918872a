// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
    public record BlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {}

    private final Vec3i size;
    private final List<BlockInfo> blocks;

    public StructureTemplate(Vec3i size, List<BlockInfo> blocks) {
        this.size = size;
        this.blocks = List.copyOf(blocks);
    }

    public static StructureTemplate empty() {
        return new StructureTemplate(new Vec3i(0, 0, 0), List.of());
    }

    public Vec3i m_163801_() {
        return size;
    }

    public Vec3i m_163808_(Rotation rotation) {
        return rotation.quarterTurns() % 2 == 1
                ? new Vec3i(size.m_123343_(), size.m_123342_(), size.m_123341_()) : size;
    }

    /**
     * The mirror argument is ignored here, while Minecraft also shifts the zero corner for a
     * mirrored template.
     */
    public static BlockPos m_74587_(BlockPos corner, Mirror mirror, Rotation rotation, int sizeX, int sizeZ) {
        return switch (rotation) {
            case NONE -> corner;
            case CLOCKWISE_90 -> corner.m_7918_(sizeZ - 1, 0, 0);
            case CLOCKWISE_180 -> corner.m_7918_(sizeX - 1, 0, sizeZ - 1);
            case COUNTERCLOCKWISE_90 -> corner.m_7918_(0, 0, sizeX - 1);
        };
    }

    public static BlockPos transform(BlockPos local, Rotation rotation) {
        int x = local.m_123341_(), y = local.m_123342_(), z = local.m_123343_();
        return switch (rotation) {
            case NONE -> local;
            case CLOCKWISE_90 -> new BlockPos(-z, y, x);
            case CLOCKWISE_180 -> new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, -x);
        };
    }

    /**
     * Only the rotation is applied to the box; the mirror is ignored, unlike Minecraft.
     */
    public BoundingBox boundingBox(StructurePlaceSettings settings, BlockPos origin) {
        int sx = Math.max(1, size.m_123341_()), sy = Math.max(1, size.m_123342_()), sz = Math.max(1, size.m_123343_());
        BlockPos a = transform(new BlockPos(0, 0, 0), settings.m_74404_());
        BlockPos b = transform(new BlockPos(sx - 1, sy - 1, sz - 1), settings.m_74404_());
        return new BoundingBox(origin.m_123341_() + a.m_123341_(), origin.m_123342_() + a.m_123342_(),
                origin.m_123343_() + a.m_123343_(), origin.m_123341_() + b.m_123341_(),
                origin.m_123342_() + b.m_123342_(), origin.m_123343_() + b.m_123343_());
    }

    /**
     * Unlike Minecraft, this places only block states, with flag 2. It never mirrors, never fills
     * block entities from NBT and never spawns entities, and it reports DATA structure blocks to
     * the callback before the processors run.
     */
    public void placeInWorld(ServerLevelAccessor level, BlockPos origin, StructurePlaceSettings settings, BoundingBox clip,
            BiConsumer<String, BlockPos> dataMarkers) {
        Rotation rotation = settings.m_74404_();
        for (BlockInfo info : blocks) {
            BlockPos world = transform(info.pos(), rotation);
            world = origin.m_7918_(world.m_123341_(), world.m_123342_(), world.m_123343_());
            if (!clip.m_71051_(world)) continue;
            if (info.state().m_60713_(Blocks.STRUCTURE_BLOCK) && info.nbt() != null
                    && "DATA".equals(info.nbt().m_128461_("mode"))) {
                dataMarkers.accept(info.nbt().m_128461_("metadata"), world);
            }
            BlockState state = info.state().rotate(rotation);
            for (StructureProcessor p : settings.processors()) {
                if (state == null) break;
                state = p.process(state);
            }
            if (state != null) level.m_7731_(world, state, 2);
        }
    }

    /**
     * Reads only the single palette list, not Minecraft's multi-palette list, and loads no
     * entities.
     */
    public static StructureTemplate load(CompoundTag tag) {
        ListTag sizeTag = tag.getList("size");
        Vec3i size = sizeTag.size() == 3
                ? new Vec3i(sizeTag.getInt(0), sizeTag.getInt(1), sizeTag.getInt(2)) : new Vec3i(0, 0, 0);
        ListTag paletteTag = tag.getList("palette");
        List<BlockState> palette = new ArrayList<>();
        for (int i = 0; i < paletteTag.size(); i++) palette.add(readState(paletteTag.getCompound(i)));
        List<BlockInfo> blocks = new ArrayList<>();
        ListTag blocksTag = tag.getList("blocks");
        for (int i = 0; i < blocksTag.size(); i++) {
            CompoundTag b = blocksTag.getCompound(i);
            int index = b.m_128451_("state");
            BlockState state = index >= 0 && index < palette.size() ? palette.get(index) : null;
            ListTag pos = b.getList("pos");
            // A block whose palette name is unknown is dropped, while Minecraft's state reader
            // turns it into air.
            if (state == null || pos.size() != 3) continue;
            blocks.add(new BlockInfo(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)), state,
                    b.m_128441_("nbt") ? b.m_128469_("nbt") : null));
        }
        return new StructureTemplate(size, blocks);
    }

    @Nullable
    private static BlockState readState(CompoundTag entry) {
        ResourceLocation id = ResourceLocation.m_135820_(entry.m_128461_("Name"));
        Block block = id == null ? null : BuiltInRegistries.f_256975_.m_7745_(id);
        if (block == null) return null;
        BlockState state = block.m_49966_();
        if (entry.m_128441_("Properties")) {
            CompoundTag props = entry.m_128469_("Properties");
            for (Property<?> p : block.properties()) {
                if (props.m_128441_(p.name())) state = with(state, p, props.m_128461_(p.name()));
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String text) {
        T value = property.parse(text);
        return value == null ? state : state.m_61124_(property, value);
    }
}
