// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
    public MapItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack m_42886_(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        ItemStack stack = new ItemStack(Items.FILLED_MAP);
        MapItemSavedData data = MapItemSavedData.create(x, z, scale, trackingPosition, unlimitedTracking,
                level.m_46472_().m_135782_().toString());
        stack.m_41784_().m_128405_("map", data.getId());
        return stack;
    }

    /**
     * Colours each pixel only as water or land, from the fluid under the surface block; the game's
     * preview map colours by biome.
     */
    public static void m_42850_(ServerLevel level, ItemStack stack) {
        MapItemSavedData data = MapItemSavedData.byStack(stack);
        if (data == null) return;
        int blocksPerPixel = 1 << data.getScale();
        int size = MapItemSavedData.SIZE;
        for (int px = 0; px < size; px++) {
            for (int pz = 0; pz < size; pz++) {
                int wx = data.getCenterX() + (px - size / 2) * blocksPerPixel + blocksPerPixel / 2;
                int wz = data.getCenterZ() + (pz - size / 2) * blocksPerPixel + blocksPerPixel / 2;
                int surface = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, wx, wz);
                boolean water = !level.m_8055_(new BlockPos(wx, surface - 1, wz)).m_60819_().m_76178_();
                data.setColor(px, pz, water ? MapItemSavedData.WATER : MapItemSavedData.LAND);
            }
        }
    }
}
