// Stand-in for Minecraft 1.20.1 (not the game's code): only what Trailbound calls.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_();

    int buildHeight();

    default int maxBuildHeight() {
        return m_141937_() + buildHeight();
    }
}
