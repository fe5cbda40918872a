package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/** J23 area mining, J24 on-hit perks, J25 weapon traits, J26 armour, J44 armour models; around (200, 64, -200). */
class GearTest {
    static final ServerPlayer P = Host.MAIN.player();

    /** Fills the 9x9x9 cube x 196..204, y 64..72, z -198..-190 with one block; the player stands before it facing south. */
    static void cube(String id) {
        List<String> l = new ArrayList<>(List.of("tp 200.5 64 -200.5 0 0"));
        for (int i = 0; i < 729; i++) l.add("setblock " + (196 + i % 9) + " " + (64 + i / 9 % 9) + " " + (-198 + i / 81) + " " + id);
        Host.run(l.toArray(String[]::new));
    }

    static int air() {
        int n = 0;
        for (int i = 0; i < 729; i++) {
            if (Host.MAIN.level().m_8055_(new BlockPos(196 + i % 9, 64 + i / 9 % 9, -198 + i / 81)).m_60795_()) n++;
        }
        return n;
    }

    static int mined(String tool, String block, String... lines) {
        cube(block);
        Host.run("give trailbound:" + tool);
        Host.run(lines);
        Host.run("mine 200 68 -194");
        return air();
    }

    static final List<LivingEntity> SUMMONED = new ArrayList<>();

    static LivingEntity summon(String id, double x) {
        LivingEntity e = (LivingEntity) Host.MAIN.entity(Host.text("summon " + id + " " + x + " 64 -207").split(" ")[1]);
        SUMMONED.add(e);
        return e;
    }

    /** Hits a fresh target at (200.5, 64, -207) with the item; returns the health it lost. */
    static float hit(String item, LivingEntity target) {
        float before = target.m_21223_();
        Host.run("give trailbound:" + item, "hit " + Host.MAIN.number(target));
        return before - target.m_21223_();
    }

    static int amp(LivingEntity e, MobEffect effect) {
        return e.m_21124_(effect) == null ? -1 : e.m_21124_(effect).m_19564_();
    }

    @Test
    void onHitPerksByTier() {
        Host.run("tp 200.5 64 -205 0 0");
        ServerPlayer other = new ServerPlayer(Host.MAIN.server(), Host.MAIN.level(), "Bystander");
        other.m_6034_(199, 64, -207);
        Host.MAIN.level().m_7967_(other);
        SUMMONED.add(other);
        P.m_21153_(5);
        LivingEntity g = summon("minecraft:guardian", 200.5);
        hit("aether_blade", g);
        assertEquals(1, amp(g, MobEffects.f_19597_));
        LivingEntity guard = summon("trailbound:ruin_guard", 200.5);
        hit("abyssal_axe", guard);
        assertEquals(-1, amp(guard, MobEffects.f_19615_));
        hit("abyssal_greatsword", g = summon("trailbound:chubby_minion", 200.5));
        assertEquals(0, amp(g, MobEffects.f_19615_));
        assertEquals(8, P.m_21223_());
        assertEquals(17.5F, hit("awakened_blade", g = summon("minecraft:guardian", 200.5)));
        assertEquals(0, amp(g, MobEffects.f_19619_));
        LivingEntity near = summon("trailbound:chubby_minion", 202.5);
        hit("solar_axe", g = summon("minecraft:guardian", 200.5));
        assertTrue(g.isOnFire() && near.isOnFire() && near.m_21223_() < near.m_21233_());
        assertFalse(other.isOnFire() || P.isOnFire());
        assertEquals(23F, hit("eclipse_blade", g = summon("minecraft:guardian", 200.5)));
        assertEquals(0, amp(g, MobEffects.f_19610_));
        assertEquals(1, amp(g, MobEffects.f_19613_));
        assertEquals(11, P.m_21223_());
        near = summon("trailbound:chubby_minion", 203.5);
        assertEquals(28F, hit("mochi_axe", g = summon("minecraft:guardian", 200.5)));
        assertEquals(2, amp(g, MobEffects.f_19597_));
        assertEquals(1, amp(g, MobEffects.f_19613_));
        assertEquals(15, P.m_21223_());
        assertTrue(near.m_21223_() < near.m_21233_() - 4 && near.m_20184_().f_82479_ > 0);
        assertEquals(20, other.m_21223_());
        SUMMONED.forEach(e -> Host.run("hurt " + Host.MAIN.number(e) + " 100000"));
        Host.run("tick");
        other.m_146870_();
    }

    @AfterEach
    void reset() {
        Host.run("sneak off");
        new ArrayList<>(P.activeEffects().keySet()).forEach(P::removeEffect);
    }

    @Test
    void areaMiningByTier() {
        cube("minecraft:stone");
        assertEquals("mined", Host.run("give trailbound:aether_pickaxe", "mine 200 65 -198").get(0));
        assertEquals(9, air());
        assertEquals("minecraft:air", Host.text("block 201 66 -198"));
        assertEquals("minecraft:stone", Host.text("block 200 65 -197"));
        assertEquals(27, mined("abyssal_pickaxe", "minecraft:stone"));
        assertEquals(75, mined("solar_pickaxe", "minecraft:stone"));
        assertEquals(125, mined("eclipse_pickaxe", "minecraft:stone"));
        assertEquals(147, mined("mochi_pickaxe", "minecraft:stone"));
        assertEquals(75, mined("solar_shovel", "minecraft:dirt"));
        assertEquals(125, mined("eclipse_axe", "minecraft:oak_log"));
        assertEquals(1, mined("mochi_pickaxe", "minecraft:stone", "sneak on"));
    }

    @Test
    void areaFollowsTheStruckFaceAndSkipsWhatItMust() {
        cube("minecraft:stone");
        Host.run("tp 200.5 73 -196.5 0 90", "give trailbound:aether_pickaxe", "mine 200 72 -197");
        assertEquals(9, air());
        assertEquals("minecraft:air\nminecraft:stone", Host.text("block 201 72 -196", "block 200 71 -197"));
        assertEquals(24, mined("abyssal_pickaxe", "minecraft:stone", "setblock 200 68 -193 minecraft:bedrock",
                "setblock 201 68 -194 minecraft:obsidian", "setblock 199 68 -194 minecraft:dirt"));
        assertEquals("minecraft:bedrock\nminecraft:obsidian\nminecraft:dirt",
                Host.text("block 200 68 -193", "block 201 68 -194", "block 199 68 -194"));
        assertEquals(26, mined("abyssal_axe", "minecraft:oak_log", "setblock 200 69 -194 minecraft:chest"));
        assertEquals("minecraft:chest", Host.text("block 200 69 -194"));
        cube("minecraft:stone");
        Host.run("give trailbound:abyssal_pickaxe");
        P.m_21205_().setDamageValue(P.m_21205_().m_41776_() - 2);
        Host.run("mine 200 68 -194");
        assertEquals(1, air());
        assertTrue(Host.text("status").contains("durability 1/2031"));
    }
}
