/*
 * Drives boss fights near (-200, 64, 200) through Host commands and checks the boss bar, music,
 * difficulty and player-count scaling, each boss's special moves and the kill records. boss()
 * raises the player to 1000 health, summons the boss, pins its movement speed at zero and stores
 * in n the handle the summon prints, which later "hurt" commands use. Time is advanced with
 * run("tick ..."), until() or tickWhile(), and the collected output is searched. reset() runs
 * before and after every test, so settings, nearby entities, effects, health and the persisted
 * data start from the same defaults.
 */
package com.aldara.trailbound;

import static com.aldara.trailbound.Host.run;
import static com.aldara.trailbound.Host.text;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/** J27-J31, J38 at (-200, 64, 200). */
class BossesOneTest {
    static final ServerPlayer P = Host.MAIN.player();
    static String n;
    @BeforeEach
    @AfterEach
    void reset() {
        run("/trailbound difficulty normal", "/trailbound bossmusic true", "/trailbound ramen damage", "tp -200 64 200 0 0");
        // 8100 is 90 squared: every entity within 90 blocks of the player, other than the player,
        // is removed.
        for (Entity e : Host.MAIN.level().entities()) if (e != P && e.m_20280_(P) < 8100) e.m_146870_();
        new ArrayList<>(P.activeEffects().keySet()).forEach(P::removeEffect);
        hp(20);
        // The whole persisted compound is removed, not only the kill counts inside it.
        P.getPersistentData().m_128473_(Player.PERSISTED_NBT_TAG); // boss kills
        run("tick 20");
    }

    static void hp(double max) {
        P.m_21051_(Attributes.f_22276_).setBaseValue(max);
        P.m_21153_((float) max);
        P.m_36324_().setFoodLevel(max > 20 ? 17 : 20); // 17: no natural healing in a fight
    }

    static LivingEntity boss(String id, double dz) {
        hp(1000);
        // The second word of the summon output is the handle that later commands take.
        n = text("summon trailbound:" + id + " -200 64 " + (200 + dz)).split(" ")[1];
        LivingEntity e = (LivingEntity) Host.MAIN.entity(n);
        e.m_21051_(Attributes.f_22279_).setBaseValue(0); // kept in place
        return e;
    }

    static void tickWhile(BooleanSupplier c) {
        // Stops after 1000 ticks even if the condition still holds, so a condition that is never
        // met ends in a failed assertion instead of an endless loop.
        for (int i = 0; i < 1000 && c.getAsBoolean(); i++) run("tick");
    }

    static String until(String want) {
        String t = "";
        // Each tick's output is appended, so the returned text also holds lines from before the
        // one that ended the wait; it gives up after 1000 ticks.
        for (int i = 0; i < 1000 && !t.contains(want); i++) t += text("tick");
        return t;
    }

    static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "a x
        // b x" split on "x" gives 3 pieces, hence 2.
        return text.split(part, -1).length - 1;
    }

    @Test
    void j27BossBase() {
        LivingEntity c = boss("courier", 3);
        String t = text("tick 20");
        assertTrue(t.contains("[bossbar] add Courier") && count(t, "sound. trailbound:boss.courier") == 1, t);
        run("hurt " + n + " 180", "/trailbound difficulty hard", "tick 20");
        // The asserts expect health to keep its fraction when the maximum changes: 288 of 576 is
        // one half, as is 432 of 864 once a second player joins, and 864 is 576 times 1.5 at scale
        // 0.5 for one extra player.
        assertTrue(c.m_21233_() == 576 && c.m_21223_() == 288);
        assertEquals(14.3, c.getAttributeValue(Attributes.f_22281_), 1e-6);
        run("join Alex -197 64 203", "tick 20"); // boss scale 0.5 per extra player
        assertTrue(c.m_21233_() == 864 && c.m_21223_() == 432);
        // Removes every player but P, so the next steps run with a single player again.
        for (Player p : Host.MAIN.level().m_6907_()) if (p != P) p.m_146870_();
        // The theme must stay silent for the next 1130 ticks and start again within the 20 after
        // those.
        assertFalse(text("tick 1130").contains("[sound] trailbound:boss.courier"));
        assertTrue(text("tick 20").contains("[sound] trailbound:boss.courier"));
        // Moving 100 blocks away must stop the theme and remove the boss bar.
        t = text("tp -200 64 300", "tick 20");
        assertTrue(t.contains("[stopsound]") && t.contains("[bossbar] remove"), t);
        t = text("/trailbound bossmusic false", "tp -200 64 200", "tick 40", "setblock -200 65 203 minecraft:stone", "tick 5");
        // Back in range with boss music off, the bar returns without a Trailbound sound, and
        // health is expected at 288, the one-player value again.
        assertTrue(t.contains("[bossbar] add") && !t.contains("[sound] trailbound") && c.m_21223_() == 288, t);
        t = text("setblock -200 65 203 minecraft:air", "hurt " + n + " 100000", "tick", "/trailbound bosses");
        assertTrue(t.contains("Courier: done (kills: 1)") && t.contains("Total: 1 of 9"), t);
        // Asking again after Host.restart() checks that the recorded kill survives a restart.
        t = String.join("\n", Host.on(Host.restart(), "/trailbound bosses"));
        assertTrue(t.contains("Courier: done (kills: 1)") && t.contains("Total: 1 of 9"), t);
    }

    @Test
    void j28GreenGlutton() {
        boss("green_glutton", 6);
        until("minecraft:entity.generic.explode");
        // After the first explosion the player must carry nausea and slowness 3, and an area
        // effect cloud must exist.
        String t = text("status", "entities");
        assertTrue(t.contains("nausea") && t.contains("slowness 3") && t.contains("area_effect_cloud"), t);
        t = text("hurt " + n + " 180", "tick 11", "hurt " + n + " 170", "tick", "entities");
        // Two hurts eleven ticks apart must each set off a minion burst, seven minions in all.
        assertTrue(count(t, "bursts out minions") == 2 && count(t, "minion at") == 7, t);
        String m = "summon trailbound:chubby_minion -200 64 190";
        t = text(m, m, "hurt " + n + " 100000", "entities");
        // The two minions summoned by hand count too: the death burst must leave exactly ten.
        assertTrue(t.contains("bursts one last time") && count(t, "minion at") == 10, t);
    }

    @Test
    void j29RamenMaster() {
        boss("ramen_master", 3);
        String t = until("[title]");
        assertTrue(t.contains("[chat] Ramen Master: ") && t.contains("half your health"), t);
        // Takes the words inside the parentheses before ")!" and moves the first to the end: "a b
        // c" becomes "b c a".
        String ro = t.replaceAll("(?s).*\\((.*)\\)!.*", "$1").replaceAll("(\\S+) (.*)", "$2 $1");
        t = text("say hello", "tick", "say " + ro, "tick", "status");
        // "say hello" must draw no "Wrong" verdict, while the reordered words earn "Perfect
        // order!" and all three effects.
        assertTrue(!t.contains("Wrong") && t.matches("(?s).*Perfect order!.*strength 2.*regeneration 2.*absorption 3.*"), t);
        run("say mashi"); // between calls: no answer to the next one
        until("[title]");
        assertFalse(text("tick").contains("Wrong"));
        assertTrue(text("say mashi", "tick").contains("Wrong order!"));
        // In damage mode the wrong order costs half of the player's 1000 health, leaving 500.
        assertEquals(500, P.m_21223_(), 1);
        run("/trailbound ramen off");
        until("[title]");
        // With ramen calls off, a missed call is let slide and no "Too slow" line appears.
        assertFalse(until("lets it slide").contains("Too slow"));
    }

    @Test
    void j30RefinedGranny() {
        LivingEntity g = boss("refined_granny", 8);
        // The boss starts at z 208; the wait ends once it passes z 205, and the assert expects it
        // at about 198, beyond the player at 200.
        tickWhile(() -> g.m_20189_() > 205);
        assertEquals(198, g.m_20189_(), 0.5);
        float h = P.m_21223_();
        String t = text("status", "tick 12");
        assertTrue(t.contains("weakness 2") && t.contains("nausea"), t);
        // The player is expected to lose about 15.5 health over these twelve ticks.
        assertEquals(15.5, h - P.m_21223_(), 0.6);
        until("equip_elytra");
        run("hurt " + n + " 20", "tick 11");
        assertEquals(390, g.m_21223_());
        h = P.m_21223_();
        run("hit " + n);
        // The player's own melee hit must cost the player exactly 6 health.
        assertEquals(6, h - P.m_21223_());
        t = text("tick 11", "hurt " + n + " 390", "tick", "entities");
        assertTrue(t.contains("calls her maids") && count(t, "vex at") == 3, t);
        // Rebuilds the boss from its saved NBT as a new entity and swaps it in, so the maids call,
        // already used, must not come again after a save and load while the three vexes stay.
        Entity again = g.m_6095_().m_20615_(Host.MAIN.level());
        again.load(g.saveWithoutId(new CompoundTag()));
        g.m_146870_();
        Host.MAIN.level().m_7967_(again);
        t = text("tick 5", "entities");
        assertTrue(!t.contains("maids") && count(t, "vex at") == 3, t);
    }

    @Test
    void j31Courier() {
        LivingEntity c = boss("courier", 10);
        float h = 0;
        String t = "";
        // Health is read before each tick, so h minus the current health is the damage taken in
        // the tick that printed the "Special" actionbar, expected to be 12.
        for (int i = 0; i < 300 && !t.contains("[actionbar] Special"); i++) {
            h = P.m_21223_();
            t = text("tick");
        }
        t = text("status");
        assertTrue(t.contains("slowness 3") && t.contains("weakness") && h - P.m_21223_() == 12, t);
        // Puts the player three blocks on the low-z side of the courier before the hurt of 200.
        run("tp " + c.m_20185_() + " 64 " + (c.m_20189_() - 3), "hurt " + n + " 200");
        until("throws parcels everywhere");
        assertEquals(8, count(text("entities"), "parcel at"));
    }

    @Test
    void j38Parcels() {
        boss("courier", 4.6);
        // The second boss() call replaces n, so the kill below is the Ramen Master's, not the
        // Courier's.
        LivingEntity r = boss("ramen_master", 2.5);
        tickWhile(() -> !text("entities").contains("parcel"));
        tickWhile(() -> text("entities").contains("parcel"));
        // Once every parcel has gone, the Ramen Master is expected at 460 and the player untouched
        // at 1000.
        assertTrue(r.m_21223_() == 460 && P.m_21223_() == 1000);
        run("hurt " + n + " 100000");
        tickWhile(() -> P.m_21223_() == 1000);
        // After the kill the player must take exactly 7 damage and carry slowness 2.
        assertTrue(P.m_21223_() == 993 && text("status").contains("slowness 2"));
    }
}
