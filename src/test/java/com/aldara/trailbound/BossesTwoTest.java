package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.*;

import com.aldara.trailbound.entity.GlacierBearEntity;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** J32–J36 near (200, 64, 200); the player gets 1024 health, healed before each tick. */
class BossesTwoTest {
    static final Player P = Host.MAIN.player();
    static int frozen;

    @BeforeEach
    @AfterEach
    void reset() {
        for (Entity e : Host.MAIN.level().entities()) if (e != P && e.distanceToSqr(200, 64, 200) < 4e4) e.m_146870_();
        Host.run("op", "/trailbound difficulty normal", "/trailbound bossmusic true", "sprint off", "jump off", "tp 200 64 200", "tick");
        Collections.fill(P.m_150109_().f_35974_, ItemStack.f_41583_);
        Collections.fill(P.m_150109_().f_35975_, ItemStack.f_41583_);
        new ArrayList<>(P.activeEffects().keySet()).forEach(P::removeEffect);
        P.m_21051_(Attributes.f_22276_).setBaseValue(20);
        P.m_21153_(20);
    }

    static Mob boss(String id, int x, int z) {
        P.m_21051_(Attributes.f_22276_).setBaseValue(1024);
        return (Mob) Host.MAIN.entity(Host.run("summon trailbound:" + id + " " + x + " 64 " + z).get(0).split(" ")[1]);
    }

    static String hurt(Mob m, int amount) {
        return Host.text("hurt " + Host.MAIN.number(m) + " " + amount);
    }

    static String fight(int n) {
        String t = "";
        for (int i = 0; i < n; i++) {
            P.m_21153_(1024);
            t += Host.text("tick") + "\n";
            frozen = Math.max(frozen, P.m_146891_());
        }
        return t;
    }

    static String until(String line) {
        String t = "";
        for (int i = 0; !t.contains(line); i++) t = i < 9999 ? fight(1) : fail(line);
        return t;
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) assertTrue(i < 2000 && fight(1) != null);
    }

    static long count(String type) {
        return Host.run("entities").stream().filter(l -> l.contains(type)).count();
    }

    /** Killed near the player: its death line, its music stopped, its kill recorded (then taken back). */
    static void kill(Mob m, String line) {
        String id = m.m_6095_().id().m_135815_();
        int k = BossRecords.kills(P, id);
        String t = hurt(m, 100000) + fight(1);
        assertTrue(t.contains(line) && t.contains("[stopsound] trailbound:boss." + id), t);
        assertEquals(k + 1, BossRecords.kills(P, id));
        P.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG).m_128469_("TrailboundBosses").m_128405_(id, k);
    }

    @Test
    void glacierBear() {
        GlacierBearEntity a = (GlacierBearEntity) boss("glacier_bear", 212, 200);
        fight(20);
        assertTrue(a.m_5448_() == null && a.m_20185_() == 212);
        Host.run("inv minecraft:diamond", "inv minecraft:diamond_sword", "wear minecraft:diamond_helmet", "sprint on");
        assertEquals(10.08, a.detectRange(P), 1e-5);
        Host.run("sneak on");
        assertEquals(5.04, a.detectRange(P), 1e-5);
        Host.run("sneak off");
        assertFalse(fight(20).contains("wakes"));
        Host.run("tp 203 64 200");
        assertTrue(fight(60).contains("The Glacier Bear wakes up!"));
        assertTrue(P.m_21023_(MobEffects.f_216964_) && P.m_21023_(MobEffects.f_19597_) && frozen > 0);
        Host.run("tp 225 64 200");
        String t = fight(150);
        assertTrue(t.contains("ravager.roar hostile 2.50") && t.contains("rears up to slam!") && count("arrow") > 0, t);
        hurt(a, 330);
        assertTrue(fight(12).contains("calls its cubs!") && count("polar_cub") == 3);
        hurt(a, 320);
        assertTrue(fight(1).contains("flies into a rage!"));
        assertEquals(0.40, a.getAttributeValue(Attributes.f_22279_), 1e-6);
        kill(a, "The Glacier Bear falls asleep for good.");

        Mob b = boss("glacier_bear", 206, 240);
        assertTrue(Host.text("tp 200 64 240", "drop minecraft:diamond", "tp 185 64 240", "tick").contains("wakes up!"));
        hurt(b, 30);
        until("The Glacier Bear eats the diamond.");
        assertEquals(888, b.m_21223_());
        fight(11);
        double x = b.m_20185_();
        hurt(b, 10);
        fight(60);
        assertEquals(873, b.m_21223_());
        assertEquals(x, b.m_20185_(), 0.01);
        Mob c = boss("glacier_bear", 230, 280);
        hurt(c, 10);
        assertEquals(880, c.m_21223_());
    }

    @Test
    void fortuneTeller() {
        Mob f = boss("fortune_teller", 210, 200);
        hurt(f, 100);
        float h = 0;
        for (String t = ""; !t.contains("draws The Empress!"); t = fight(1)) assertTrue((h = f.m_21223_()) > 0 && f.f_19797_ < 40000);
        assertEquals(h + 12.8f, f.m_21223_(), 1e-3);
        fight(11);
        hurt(f, 20);
        assertEquals(h + 5.8f, f.m_21223_(), 1e-3);
        fight(11);
        hurt(f, 200);
        assertEquals(3, until("draws").split("draws").length);
        kill(f, "Fortune Teller: I did not see this coming...");
    }

    @Test
    void mermaidPrincess() {
        Host.run("setblock 205 64 200 minecraft:water");
        Mob m = boss("mermaid_princess", 205, 200);
        hurt(m, 10);
        Host.run("setblock 205 64 200 minecraft:air", "tick 11");
        hurt(m, 10);
        assertEquals(459.5f, m.m_21223_());
        until("The Mermaid Princess sings!");
        assertTrue(P.m_21223_() == 1020 && P.m_21023_(MobEffects.f_19599_) && m.m_20186_() > 65);
        P.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 9999));
        fight(100);
        assertTrue(count("area_effect_cloud") > 0);
        until("sings!");
        assertEquals(1024, P.m_21223_());
        hurt(m, 236);
        fight(1);
        assertEquals(2, Host.run("entities").stream().filter(l -> l.contains("guardian") && l.endsWith("target player")).count());
        until("entity.generic.splash hostile 3.00");
        kill(m, "Mermaid Princess: Back to the sea...");
    }

    @Test
    void gymMaster() {
        Mob g = boss("gym_master", 203, 200);
        hurt(g, 150);
        until("entity.player.levelup");
        hurt(g, 10);
        assertEquals(570, g.m_21223_());
        until("The Gym Master is out of breath!");
        hurt(g, 10);
        assertEquals(554, g.m_21223_());
        await(() -> g.getAttributeValue(Attributes.f_22281_) == 30);
        fight(219);
        assertEquals(30, g.getAttributeValue(Attributes.f_22281_));
        fight(1);
        assertEquals(20, g.getAttributeValue(Attributes.f_22281_));
        Host.run("tp " + (g.m_20185_() + 12) + " 64 " + g.m_20189_());
        until("entity.generic.explode hostile 1.60");
        kill(g, "Gym Master: Rest day... at last...");
    }

    @Test
    void librarian() {
        Mob l = boss("librarian", 215, 200);
        Host.run("jump on");
        await(() -> count("trailbound:parcel") > 0);
        Host.run("jump off", "sprint on");
        until("Librarian: Shhh! Quiet, Player!");
        assertTrue(P.m_21223_() == 1016 && P.m_21023_(MobEffects.f_19597_) && P.m_21023_(MobEffects.f_216964_) && l.m_5448_() == P);
        hurt(l, 250);
        assertTrue(fight(1).contains("The Librarian calls the book spirits!") && count("minecraft:vex") == 3);
        kill(l, "Librarian: The library... is closed...");
    }
}
