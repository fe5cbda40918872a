package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** J27 boss base, J28 Green Glutton, J29 Ramen Master, J30 Refined Granny, J31 Courier, J38 parcels. */
class BossesOneTest {
    static final ServerPlayer P = Host.MAIN.player();
    static String n;

    @BeforeEach
    @AfterEach
    void reset() {
        Host.run("/trailbound difficulty normal", "/trailbound bossmusic true", "/trailbound ramen damage", "tp -200 64 200 0 0");
        for (Entity e : Host.MAIN.level().entities()) if (e != P && e.m_20280_(P) < 90 * 90) e.m_146870_();
        new ArrayList<>(P.activeEffects().keySet()).forEach(P::removeEffect);
        P.m_20256_(Vec3.f_82478_);
        P.m_21051_(Attributes.f_22276_).setBaseValue(20);
        P.m_21153_(20);
        P.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG).m_128473_("TrailboundBosses");
        Host.run("tick 20");
    }

    /** Summons a boss dz ahead of the player, standing still (movement speed 0); the player gets 1000 health. */
    static LivingEntity boss(String id, double dz) {
        P.m_21051_(Attributes.f_22276_).setBaseValue(1000);
        P.m_21153_(1000);
        n = Host.text("summon trailbound:" + id + " -200 64 " + (200 + dz)).split(" ")[1];
        LivingEntity e = (LivingEntity) Host.MAIN.entity(n);
        e.m_21051_(Attributes.f_22279_).setBaseValue(0);
        return e;
    }

    static String until(String want, int max) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < max && b.indexOf(want) < 0; i++) b.append(Host.text("tick")).append('\n');
        return b.toString();
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void j27BossBarScalingMusicAndKill() {
        LivingEntity c = boss("courier", 3);
        String t = Host.text("tick 20");
        assertTrue(t.contains("[bossbar] add Courier") && count(t, "[sound] trailbound:boss.courier") == 1, t);
        Host.run("hurt " + n + " 180", "/trailbound difficulty hard", "tick 20");
        assertEquals(576, c.m_21233_(), 1e-3);
        assertEquals(288, c.m_21223_(), 1e-3);
        assertEquals(14.3, c.getAttributeValue(Attributes.f_22281_), 1e-6);
        assertFalse(Host.text("tick 1150").contains("boss.courier"));
        assertTrue(Host.text("tick 20").contains("[sound] trailbound:boss.courier"));
        t = Host.text("tp -200 64 300", "tick 20");
        assertTrue(t.contains("[stopsound] trailbound:boss.courier") && t.contains("[bossbar] remove"), t);
        t = Host.text("/trailbound bossmusic false", "tp -200 64 200", "tick 40", "setblock -200 65 203 minecraft:stone", "tick 5");
        assertTrue(t.contains("[bossbar] add") && !t.contains("[sound] trailbound"), t);
        assertEquals(288, c.m_21223_(), 1e-3);
        t = Host.text("setblock -200 65 203 minecraft:air", "hurt " + n + " 100000", "tick", "/trailbound bosses");
        assertTrue(t.contains("Courier: done (kills: 1)") && t.contains("Total: 1 of 9"), t);
    }
    @Test
    void j28GreenGluttonLeapsThrowsAndBursts() {
        boss("green_glutton", 6);
        until("[sound] minecraft:entity.generic.explode", 200);
        String t = Host.text("status", "entities");
        assertTrue(t.contains("nausea") && t.contains("slowness 3") && t.contains("area_effect_cloud"), t);
        assertTrue(P.m_21223_() < 991, t);
        assertTrue(Host.text("hurt " + n + " 180", "tick 11").contains("bursts out minions"));
        t = Host.text("hurt " + n + " 170", "tick", "entities");
        assertTrue(t.contains("bursts out minions") && count(t, "minion at") == 7, t);
        t = Host.text("summon trailbound:chubby_minion -200 64 190", "summon trailbound:chubby_minion -200 64 190",
                "hurt " + n + " 100000", "entities");
        assertTrue(t.contains("bursts one last time") && count(t, "minion at") == 10, t);
    }
    @Test
    void j29RamenMasterCallsAndPenalties() {
        boss("ramen_master", 3);
        String t = until("[title]", 400);
        assertTrue(t.contains("[chat] Ramen Master: ") && t.contains("costs half your health"), t);
        List<String> ro = new ArrayList<>(List.of(t.replaceAll("(?s).*\\((.*)\\)!.*", "$1").split(" ")));
        java.util.Collections.reverse(ro);
        t = Host.text("say hello", "tick", "say " + String.join(" ", ro), "tick", "status");
        assertTrue(!t.contains("Wrong") && t.contains("Perfect order!") && t.contains("strength 2")
                && t.contains("regeneration 2") && t.contains("absorption 3"), t);
        until("[title]", 900);
        assertTrue(Host.text("say mashi", "tick").contains("Wrong order!"));
        assertEquals(500, P.m_21223_(), 1);
        Host.run("/trailbound ramen off");
        until("[title]", 900);
        t = until("lets it slide", 320);
        assertTrue(t.contains("lets it slide") && !t.contains("Too slow"), t);
        Host.run("/trailbound ramen damage");
        until("[title]", 900);
        P.m_21153_(1000);
        assertTrue(until("Too slow", 320).contains("Too slow"));
        assertEquals(500, P.m_21223_(), 1);
    }
}
