// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level.saveddata.maps;

public class MapDecoration {
    private final Type type;
    private final byte x;
    private final byte y;
    private final byte rot;

    public MapDecoration(Type type, byte x, byte y, byte rot) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.rot = rot;
    }

    @Override
    public String toString() {
        return type.name().toLowerCase(java.util.Locale.ROOT) + " at " + x + "," + y;
    }

    /**
     * Only RED_X exists here, unlike Minecraft's full marker list.
     */
    public enum Type {
        RED_X
    }
}
