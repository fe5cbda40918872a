/*
 * Keeps per-player boss kill counts in a nested tag inside the player's persistent data, first
 * under Player.PERSISTED_NBT_TAG and then under "TrailboundBosses". record creates any missing
 * level before it writes, while kills reads without creating anything, so looking up a player who
 * never beat a boss leaves their stored data unchanged.
 */
package com.aldara.trailbound;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * Per-player record of boss defeats, stored in the player's persisted NBT.
 */
public final class BossRecords {

    /** Every Trailbound boss id — used by /trailbound bosses. */
    public static final String[] BOSSES = {
            "fortune_teller", "courier", "librarian",
            "gym_master", "mermaid_princess",
            "green_glutton", "ramen_master", "refined_granny", "glacier_bear"
    };

    private BossRecords() {
    }

    /**
     * With create false, a missing level returns a fresh tag that is not attached to the player,
     * so reads find no entries and nothing written to it is kept; only record passes true.
     */
    private static CompoundTag data(Player player, boolean create) {
        CompoundTag pp = player.getPersistentData();
        if (!pp.m_128441_(Player.PERSISTED_NBT_TAG)) {
            if (!create) return new CompoundTag();
            pp.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        CompoundTag persisted = pp.m_128469_(Player.PERSISTED_NBT_TAG);
        if (!persisted.m_128441_("TrailboundBosses")) {
            if (!create) return new CompoundTag();
            persisted.m_128365_("TrailboundBosses", new CompoundTag());
        }
        return persisted.m_128469_("TrailboundBosses");
    }

    public static void record(Player player, String bossId) {
        CompoundTag data = data(player, true);
        // Reads the current value for bossId and stores that value plus one under the same key.
        data.m_128405_(bossId, data.m_128451_(bossId) + 1);
    }

    public static int kills(Player player, String bossId) {
        return data(player, false).m_128451_(bossId);
    }
}
