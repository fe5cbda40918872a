/*
 * Fights five bosses near (200, 64, 200) and checks their phases, messages, effects and kill
 * records. fight() advances one tick at a time, refilling the player to 1024 health before each
 * tick and adding the player's frozen ticks to the static counter frozen, so the player survives
 * and freezing can be checked later. boss() raises the player's maximum health and summons from a
 * full command with coordinates; kill() hurts a boss until it dies, checks its death line, the
 * music stop and one new kill, then writes the old kill count back. reset() runs before and after
 * each test to clear the area, restore toggles, empty the inventory, remove effects and set health
 * to 20.
 */
package com.aldara.trailbound;

import static com.aldara.trailbound.Host.run;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.*;

import com.aldara.trailbound.entity.GlacierBearEntity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** J32–J36 near (200, 64, 200); the player is healed each tick. */
class BossesTwoTest {
    static final Player P = Host.MAIN.player();
    static int frozen;

    @BeforeEach
    @AfterEach
    void reset() {
        // 4e4 is 200 squared: every entity but the player within 200 blocks of the centre is
        // removed.
        for (Entity e : Host.MAIN.level().entities()) if (e != P && e.distanceToSqr(200, 64, 200) < 4e4) e.m_146870_();
        run("op", "/trailbound difficulty normal", "/trailbound bossmusic true", "sprint off", "jump off", "creative off", "tp 200 64 200", "tick");
        // Every stack in the player's inventory list is set to the empty stack.
        Collections.fill(P.m_150109_().f_35974_, ItemStack.f_41583_);
        new ArrayList<>(P.activeEffects().keySet()).forEach(P::removeEffect);
        P.m_21051_(f_22276_).setBaseValue(20);
        P.m_21153_(20);
    }

    static Mob boss(String summon) {
        P.m_21051_(f_22276_).setBaseValue(1024);
        // The boss's handle is the second word of the first summon output line.
        return (Mob) Host.MAIN.entity(run("summon trailbound:" + summon).get(0).split(" ")[1]);
    }

    static String hurt(Mob m, int n) {
        return Host.text("hurt " + Host.MAIN.number(m) + " " + n);
    }

    static String fight(int n) {
        String t = "";
        for (int i = 0; i < n; i++, frozen += P.m_146891_()) {
            P.m_21153_(1024);
            t += Host.text("tick") + "\n";
        }
        return t;
    }

    static String until(String line) {
        String t = "";
        // t is replaced every round, so only the latest tick's output and entity listing are
        // searched; after 9999 rounds fail(line) throws.
        for (int i = 0; !t.contains(line); i++) t = i < 9999 ? fight(1) + Host.text("entities") : fail(line);
        return t;
    }

    static long count(String s) {
        // Counts the lines of the entity listing that contain s.
        return run("entities").stream().filter(l -> l.contains(s)).count();
    }

    static void kill(Mob m, String line) {
        String id = m.m_6095_().id().m_135815_();
        int k = BossRecords.kills(P, id);
        String t = "";
        while (m.m_6084_()) t += hurt(m, 100000) + fight(1);
        assertTrue(t.contains(line) && t.contains("[stopsound] trailbound:boss." + id) && BossRecords.kills(P, id) == k + 1, t);
        // Writes the kill count back to its value before the kill, so the next kill() sees the
        // same starting count.
        P.getPersistentData().m_128469_(Player.PERSISTED_NBT_TAG).m_128469_("TrailboundBosses").m_128405_(id, k);
    }

    @Test
    void glacierBear() {
        var a = (GlacierBearEntity) boss("glacier_bear 212 64 200");
        run("inv diamond", "inv diamond_sword", "sprint on");
        double r = a.detectRange(P);
        run("sneak on");
        // Sprinting with a diamond and a sword gives a detect range of 7.56; sneaking must lower
        // it.
        assertTrue((float) r == 7.56f && a.detectRange(P) < r);
        run("sneak off");
        // At 12 blocks the bear must stay asleep for 20 ticks: no target and still at x 212.
        assertTrue(!fight(20).contains("wakes") && a.m_5448_() == null && a.m_20185_() == 212);
        run("tp 205 64 200");
        // At 7 blocks it must wake, put both effects on the player and freeze the player for at
        // least one tick.
        assertTrue(fight(60).contains("wakes up!") && P.m_21023_(f_216964_) && P.m_21023_(f_19597_) && frozen > 0);
        run("tp 185 64 200");
        // The three waits expect the roar, the explosion and then an arrow, in that order.
        until("ravager.roar hostile 2.50");
        until("explode hostile 2.00");
        until("arrow");
        hurt(a, 330);
        // A hurt of 330 must call exactly three cubs within twelve ticks.
        assertTrue(fight(12).contains("calls its cubs!") && count("polar_cub") == 3);
        hurt(a, 320);
        // In its rage the bear's movement speed must read 0.4.
        assertTrue(fight(1).contains("flies into a rage!") && (float) a.getAttributeValue(f_22279_) == 0.4f);
        kill(a, "asleep for good.");
        reset();
        Mob b = boss("glacier_bear 206 64 200");
        assertTrue(Host.text("drop diamond", "tp 185 64 200", "tick").contains("wakes up!"));
        hurt(b, 30);
        until("eats the diamond.");
        float h = b.m_21223_();
        fight(11);
        double x = b.m_20185_();
        hurt(b, 10);
        fight(60);
        // The asserts expect 888 health after the diamond is eaten and 873 at the end, and the
        // hurt of 10 must not move the bear along x.
        assertTrue(h == 888 && b.m_21223_() == 873 && Math.abs(x - b.m_20185_()) < 0.01);
    }

    @Test
    void fortuneTeller() {
        Mob f = boss("fortune_teller 210 64 200");
        hurt(f, 100);
        float h = 0;
        // Records the boss's health each tick until The Empress is drawn; the guard stops the loop
        // if the boss dies or passes 40000 ticks.
        for (String t = ""; !t.contains("draws The Empress!"); t = fight(1)) assertTrue((h = f.m_21223_()) > 0 && f.f_19797_ < 4e4);
        assertEquals(h + 12.8f, f.m_21223_(), 1e-3);
        hurt(f, 20);
        // The draw heals 12.8, so h + 5.8 means the later hurt of 20 removed only 7.
        assertEquals(h + 5.8f, f.m_21223_(), 1e-3);
        kill(f, "did not see this coming");
    }

    @Test
    void mermaidPrincess() {
        run("setblock 205 64 200 water");
        Mob m = boss("mermaid_princess 205 64 200");
        hurt(m, 10);
        run("setblock 205 64 200 air", "tick 11");
        hurt(m, 10);
        // A hurt in the water, then another after the water is gone, must leave 459.5 health.
        assertEquals(459.5f, m.m_21223_());
        until("sings!");
        // fight() refills the player to 1024 before each tick, so 1020 means the song cost 4
        // health in its tick.
        assertTrue(P.m_21223_() == 1020 && P.m_21023_(f_19599_) && m.m_20186_() > 65);
        until("area_effect_cloud");
        hurt(m, 236);
        fight(1);
        // A hurt of 236 must leave exactly three entities targeting the player.
        assertEquals(3, count("target player"));
        until("splash hostile 3.00");
        kill(m, "Back to the sea");
    }

    @Test
    void gymMaster() {
        run("tp 160 64 200");
        Mob g = boss("gym_master 163 64 200");
        hurt(g, 150);
        until("player.levelup");
        hurt(g, 10);
        float h = g.m_21223_();
        until("out of breath!");
        hurt(g, 10);
        // At 570 health a hurt of 10 takes 16 while the boss is out of breath.
        assertTrue(h == 570 && g.m_21223_() == 554);
        until("generic.drink");
        double d = g.getAttributeValue(f_22281_);
        fight(220);
        // The drink lifts attack damage to 30, and 220 ticks later it is back at 20.
        assertTrue(d == 30 && g.getAttributeValue(f_22281_) == 20);
        // Each round teleports the player 12 blocks toward lower x of the boss, until it leaps.
        for (String t = ""; !t.contains("leaps!"); ) t = Host.text("tp " + (g.m_20185_() - 12) + " 64 200") + fight(1);
        run("creative on"); // the target is lost mid-leap: the leap still lands with its slam
        assertTrue(fight(40).contains("generic.explode"));
        kill(g, "Rest day");
    }

    @Test
    void librarian() {
        Mob l = boss("librarian 215 64 200");
        run("jump on");
        until("parcel");
        run("jump off", "sprint on");
        until("Shhh! Quiet, Player!");
        assertTrue(P.m_21023_(f_19597_) && P.m_21023_(f_216964_) && l.m_5448_() == P);
        hurt(l, 250);
        // A hurt of 250 must summon the book spirits: three vexes.
        assertTrue(fight(1).contains("book spirits!") && count("vex") == 3);
        kill(l, "The library... is closed");
    }
}
