/*
 * Exercises held and worn items from a fixed start near (-200, 64, -200): the climbing hook,
 * glider, relics and drill, excalibur, mochi bow and shield, foods and every Forge spawn egg. Each
 * scenario opens with fresh, which strips effects, sets m_21153_ to 20, turns sneaking off,
 * teleports back and returns the printed text of the given lines. clean discards the mobs in the
 * test box after every test. The tests that change worn gear or the food level put them back
 * themselves.
 */
package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.aldara.trailbound.item.GrappleEvents;
import com.aldara.trailbound.item.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeSpawnEggItem;

/** J12–J19, J22 around (-200, 64, -200). */
class HandItemsTest {
    static final ServerPlayer P = Host.MAIN.player();

    static String fresh(String... lines) {
        List.copyOf(P.activeEffects().keySet()).forEach(P::removeEffect);
        P.m_21153_(20);
        Host.run("sneak off", "tp -200 64 -200 0 0");
        return Host.text(lines);
    }

    @AfterEach
    void clean() {
        near(Mob.class).forEach(Entity::m_146870_);
    }

    static <T extends Entity> List<T> near(Class<T> type) {
        // The box is 40 by 30 by 40, centred on (-200, 69, -200). Entities already marked removed
        // are filtered out, so lookups such as get(0) see only live ones.
        return Host.MAIN.level().m_6443_(type, new AABB(-220, 54, -220, -180, 84, -180), e -> !e.isRemoved());
    }

    @Test
    void climbingHook() {
        // Stone 8 blocks ahead at z -192 and a look 22 degrees up give the hook a target. The
        // status must then show hook 40 and durability 127/128.
        String s = fresh("setblock -200 68 -192 minecraft:stone", "look 0 -22", "give trailbound:climbing_hook", "use", "status");
        assertTrue(s.contains("use: success") && s.contains("hook 40") && s.contains("127/128"), s);
        s = Host.text("tick 20", "status");
        // After 20 ticks the pull is over, the player has passed z -194 toward the stone, and
        // slow_falling remains.
        assertTrue(!GrappleEvents.isGrappling(P) && s.contains("slow_falling") && P.m_20189_() > -194, s);
        // The 20 and 25 ticks add up to 45, past the hook 40 shown earlier. With sneaking on, the
        // grapple lasts through 4 ticks and is gone after one more.
        fresh("tick 25", "look 0 -22", "sneak on", "use", "tick 4");
        assertTrue(GrappleEvents.isGrappling(P));
        Host.run("tick");
        assertFalse(GrappleEvents.isGrappling(P));
        s = fresh("tick 40", "look 0 -90", "use", "status");
        assertTrue(s.contains("[actionbar] The hook found nothing") && s.contains("hook 10"), s);
        Host.run("tick 10", "look 0 -22", "use");
        // Moving the player back to the start before each of 41 ticks keeps the grapple from
        // finishing. A second use then ends it and still reports success.
        for (int i = 0; i < 41; i++) Host.run("tp -200 64 -200", "tick");
        assertTrue(GrappleEvents.isGrappling(P));
        assertEquals("use: success", Host.text("use"));
        assertFalse(GrappleEvents.isGrappling(P));
    }

    @Test
    void gliderBlocksRocketsWhileGliding() {
        String s = fresh("wear trailbound:glider", "fly on", "give minecraft:firework_rocket", "use");
        assertTrue(s.contains("Rockets don't work") && s.endsWith("not used"), s);
        assertEquals("use: pass", Host.text("fly off", "use"));
        P.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
    }

    @Test
    void relicsAndDrill() {
        String[][] rows = {{"wind_relic 600", "speed 2 400", "jump_boost 2 400", "slow_falling 1 200"},
                {"echo_relic 600", "night_vision 1 600", "haste 1 300"}, {"guardian_relic 600", "resistance 2 200", "regeneration 1 100"},
                {"mechanist_drill 400", "haste 2 240", "durability 1797/1800"}};
        for (String[] r : rows) {
            // The first word of each row's first entry names the item. That whole entry (for
            // example wind_relic 600) and every effect entry must appear in the status, and a
            // second use right after must print not used.
            String s = fresh("give trailbound:" + r[0].split(" ")[0], "use", "status");
            for (String e : r) assertTrue(s.contains(e), s);
            assertEquals("not used", Host.text("use"));
        }
    }

    @Test
    void excalibur() {
        String s = fresh("summon trailbound:chubby_minion -200 64 -196", "summon trailbound:polar_cub -200 64 -190",
                "give trailbound:excalibur", "use", "tick", "status", "render player");
        assertTrue(s.contains("excalibur 119") && s.contains("7996/8000"), s);
        assertTrue(s.endsWith("held main trailbound:excalibur foil"), s);
        List<Mob> mobs = near(Mob.class);
        assertEquals(2, mobs.size());
        for (Mob m : mobs) {
            assertEquals(20, m.m_21233_() - m.m_21223_(), 0.01);
            // Targets are a minion 4 blocks ahead at z -196 and a cub 10 ahead at z -190. Each
            // must lose 20 and end beyond its own spawn z; the ternary checks the mob whose
            // m_21233_ is under 40 against -196 and the other against -190.
            assertTrue(m.m_20189_() > (m.m_21233_() < 40 ? -196 : -190));
        }
        assertEquals("not used", Host.text("use"));
    }

    @Test
    void mochiBow() {
        fresh("look 0 -30", "inv minecraft:arrow 4");
        int arrows = P.m_150109_().count(Items.f_42412_);
        var a = new AbstractArrow[2];
        String drawn = "";
        for (int i = 0; i < 2; i++) {
            // The first pass uses the vanilla bow and the second the mochi bow, each drawn for 14
            // ticks. drawn keeps only the mochi bow's render, taken at tick 10.
            drawn = Host.text("give " + (i == 0 ? "minecraft:bow" : "trailbound:mochi_bow"), "use", "tick 10", "render player");
            Host.run("tick 4", "release");
            a[i] = near(AbstractArrow.class).get(0);
            // Discarding each arrow keeps near from returning the first arrow again on the second
            // pass.
            a[i].m_146870_();
        }
        assertEquals(2.0, a[0].m_36789_());
        assertEquals(5.0, a[1].m_36789_());
        assertEquals(4, a[1].getPierceLevel());
        assertTrue(a[1].m_20184_().m_82553_() > a[0].m_20184_().m_82553_() + 0.8);
        // Two arrows are used in total, so the mochi bow also takes one per shot.
        assertEquals(arrows - 2, P.m_150109_().count(Items.f_42412_));
        assertTrue(drawn.endsWith("held main trailbound:mochi_bow pull 0.50 pulling 1.00"), drawn);
        assertEquals("repaired trailbound:mochi_bow durability 1800/1800, 1 trailbound:mochi_core used",
                Host.text("offhand trailbound:mochi_core", "anvil"));
        assertEquals(15, ModItems.MOCHI_BOW.get().m_6473_());
    }

    @Test
    void mochiShield() {
        assertTrue(fresh("give trailbound:mochi_shield", "use", "tick 5", "render player").endsWith("blocking 1.00"));
        Host.run("summon trailbound:chubby_minion -200 64 -198");
        Mob minion = near(Mob.class).get(0);
        P.m_21153_(10);
        double z = 0;
        // Ticks up to 100 times until the player gains f_19600_, recording the minion's z after
        // each tick, so z is where the minion stood when the effect appeared.
        for (int i = 0; i < 100 && !P.m_21023_(MobEffects.f_19600_); i++) {
            Host.run("tick");
            z = minion.m_20189_();
        }
        assertTrue(P.m_21023_(MobEffects.f_19617_));
        assertEquals(12, P.m_21223_(), 0.01);
        assertTrue(Host.text("tick 3", "release", "render player").endsWith("blocking 0.00"));
        assertTrue(minion.m_20189_() > z + 0.2);
    }

    @Test
    void food() {
        String[][] foods = {{"mikan", "5", "regeneration 1"}, {"mochi", "8", "absorption 1"},
                {"mikan_daifuku", "10", "strength 1", "speed 1"}, {"kagami_mochi", "14", "resistance 2", "regeneration 2", "absorption 3"}};
        for (String[] f : foods) {
            // The food level is set before fresh, which leaves it alone. For example, mikan must
            // raise it from 2 to exactly 5, and the main hand must end empty.
            P.m_36324_().setFoodLevel(2);
            String s = fresh("give trailbound:" + f[0], "use", "tick 40", "status");
            assertTrue(s.contains("food " + f[1] + "\n") && s.contains("main empty"), s);
            for (int i = 2; i < f.length; i++) assertTrue(s.contains("effect minecraft:" + f[i] + " "), s);
        }
        P.m_36324_().setFoodLevel(20);
    }

    @Test
    void spawnEggs() {
        fresh("look 0 90");
        int eggs = 0;
        for (Item item : BuiltInRegistries.ITEM) {
            if (!(item instanceof ForgeSpawnEggItem egg)) continue;
            Host.run("give " + BuiltInRegistries.ITEM.m_7981_(item), "use");
            Mob mob = near(Mob.class).get(0);
            // Looking straight down, each egg must place a mob of its own type at the centre of
            // the block below, within 0.1.
            assertTrue(mob.m_6095_() == egg.getType() && mob.distanceToSqr(-199.5, 64, -199.5) < 0.01);
            mob.m_146870_();
            eggs++;
        }
        assertEquals(15, eggs);
    }
}
