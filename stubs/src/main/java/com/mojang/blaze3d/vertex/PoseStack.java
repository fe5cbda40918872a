// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private float sx = 1.0F;
    private float sy = 1.0F;
    private float sz = 1.0F;

    public void m_85841_(float x, float y, float z) {
        sx *= x;
        sy *= y;
        sz *= z;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f", sx, sy, sz);
    }
}
