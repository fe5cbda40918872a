// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.saveddata.maps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class MapItemSavedData {
    public static final int SIZE = 128;
    public static final byte LAND = 1;
    public static final byte WATER = 12;

    /**
     * All maps share one static registry with ids in creation order, while Minecraft keeps map
     * data and ids per world.
     */
    private static final Map<Integer, MapItemSavedData> BY_ID = new LinkedHashMap<>();

    private final int id;
    private final int centerX;
    private final int centerZ;
    private final byte scale;
    private final boolean trackingPosition;
    private final boolean unlimitedTracking;
    private final String dimension;
    private final byte[] colors = new byte[SIZE * SIZE];
    private final Map<String, MapDecoration> decorations = new LinkedHashMap<>();

    private MapItemSavedData(int id, int centerX, int centerZ, byte scale, boolean trackingPosition,
            boolean unlimitedTracking, String dimension) {
        this.id = id;
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.scale = scale;
        this.trackingPosition = trackingPosition;
        this.unlimitedTracking = unlimitedTracking;
        this.dimension = dimension;
    }

    public static synchronized MapItemSavedData create(int x, int z, byte scale, boolean trackingPosition,
            boolean unlimitedTracking, String dimension) {
        int width = SIZE << Math.max(0, Math.min(4, scale));
        int cx = Math.floorDiv(x + 64, width) * width + width / 2 - 64;
        int cz = Math.floorDiv(z + 64, width) * width + width / 2 - 64;
        MapItemSavedData data = new MapItemSavedData(BY_ID.size(), cx, cz, scale, trackingPosition, unlimitedTracking, dimension);
        BY_ID.put(data.id, data);
        return data;
    }

    @Nullable
    public static synchronized MapItemSavedData byStack(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null || !tag.m_128441_("map") ? null : BY_ID.get(tag.m_128451_("map"));
    }

    /**
     * Writes a Decorations compound keyed by id and marks the map at once. Minecraft appends to a
     * Decorations list and shows the marker on a later update.
     */
    public static void m_77925_(ItemStack stack, BlockPos pos, String id, MapDecoration.Type type) {
        CompoundTag all = stack.m_41784_().m_128469_("Decorations");
        CompoundTag mark = new CompoundTag();
        mark.m_128359_("type", type.name());
        mark.m_128347_("x", pos.m_123341_());
        mark.m_128347_("z", pos.m_123343_());
        mark.m_128347_("rot", 180.0);
        all.m_128365_(id, mark);
        stack.m_41784_().m_128365_("Decorations", all);
        MapItemSavedData data = byStack(stack);
        if (data != null) data.addDecoration(id, type, pos.m_123341_(), pos.m_123343_());
    }

    public void addDecoration(String key, MapDecoration.Type type, int worldX, int worldZ) {
        int blocksPerPixel = 1 << scale;
        float fx = (float) (worldX - centerX) / blocksPerPixel;
        float fz = (float) (worldZ - centerZ) / blocksPerPixel;
        // Off-map positions clamp to the byte range and the rotation is always 8, while Minecraft
        // removes such a non-player marker.
        byte px = (byte) Math.max(-128, Math.min(127, (int) (fx * 2.0F + 0.5F)));
        byte pz = (byte) Math.max(-128, Math.min(127, (int) (fz * 2.0F + 0.5F)));
        decorations.put(key, new MapDecoration(type, px, pz, (byte) 8));
    }

    public void setColor(int x, int z, byte color) {
        colors[x + z * SIZE] = color;
    }

    public int getId() { return id; }
    public int getCenterX() { return centerX; }
    public int getCenterZ() { return centerZ; }
    public byte getScale() { return scale; }
}
