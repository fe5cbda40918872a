/*
 * Checks that BossRecords.kills reads 0 without creating the player's persisted tag, that record
 * counts repeats for any id, and that /trailbound bosses doesn't list not_a_boss. The persisted
 * tag is copied, removed for the test and put back at the end.
 */
package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/** The rules the jobs rest on: boss records that a read never writes. */
class RulesTest {
    @Test
    void bossRecordsReadWithoutWriting() {
        Player p = Host.MAIN.player();
        CompoundTag data = p.getPersistentData(), kept = data.m_128469_(Player.PERSISTED_NBT_TAG).copy();
        data.m_128473_(Player.PERSISTED_NBT_TAG);
        assertEquals(0, BossRecords.kills(p, "courier"));
        assertFalse(data.m_128441_(Player.PERSISTED_NBT_TAG));
        BossRecords.record(p, "not_a_boss");
        BossRecords.record(p, "not_a_boss");
        assertEquals(2, BossRecords.kills(p, "not_a_boss"));
        assertFalse(Host.text("/trailbound bosses").contains("not_a_boss"));
        data.m_128365_(Player.PERSISTED_NBT_TAG, kept);
    }
}
