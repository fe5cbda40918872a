package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.aldara.trailbound.item.GrappleEvents;
import com.aldara.trailbound.item.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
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

/** J12–J19, J22: items used from the player's hands, around (-200, 64, -200). */
class HandItemsTest {
    static final ServerPlayer P = Host.MAIN.player();

    static String fresh(String... lines) {
        new ArrayList<>(P.activeEffects().keySet()).forEach(P::removeEffect);
        P.m_21153_(20);
        near(Mob.class).forEach(Entity::m_146870_);
        List<String> all = new ArrayList<>(List.of("sneak off", "tp -200 64 -200 0 0"));
        all.addAll(List.of(lines));
        return Host.text(all.toArray(String[]::new));
    }

    static <T extends Entity> List<T> near(Class<T> type) {
        return Host.MAIN.level().m_6443_(type, new AABB(-220, 54, -220, -180, 84, -180), e -> !e.isRemoved());
    }

    @Test
    void climbingHookPullsAndReleases() {
        String s = fresh("setblock -200 68 -192 minecraft:stone", "look 0 -22", "give trailbound:climbing_hook", "use", "status");
        assertTrue(s.contains("use: success") && s.contains("hook 40") && s.contains("127/128"), s);
        s = Host.text("tick 20", "status");
        assertTrue(!GrappleEvents.isGrappling(P) && s.contains("slow_falling") && P.m_20189_() > -194, s);
        fresh("tick 25", "look 0 -22", "sneak on", "use", "tick 4");
        assertTrue(GrappleEvents.isGrappling(P));
        Host.run("tick");
        assertFalse(GrappleEvents.isGrappling(P));
        s = fresh("tick 40", "look 0 -90", "use", "status");
        assertTrue(s.contains("[actionbar] The hook found nothing to grab.") && s.contains("hook 10"), s);
        Host.run("tick 10", "look 0 -22", "use");
        for (int i = 0; i < 41; i++) Host.run("tp -200 64 -200", "tick");
        assertTrue(GrappleEvents.isGrappling(P));
        assertEquals("use: success", Host.text("use"));
        assertFalse(GrappleEvents.isGrappling(P));
        Host.run("setblock -200 68 -192 minecraft:air");
    }

    @Test
    void gliderBlocksRocketsOnlyWhileGliding() {
        String s = fresh("wear trailbound:glider", "fly on", "give minecraft:firework_rocket", "use");
        assertTrue(s.contains("Rockets don't work while gliding.") && s.endsWith("not used"), s);
        assertEquals("use: pass", Host.text("fly off", "use"));
        P.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
    }

    @Test
    void relicsAndDrillGiveTheirEffectsOncePerCooldown() {
        String[][] rows = {{"wind_relic 600", "speed 2 400", "jump_boost 2 400", "slow_falling 1 200"},
                {"echo_relic 600", "night_vision 1 600", "haste 1 300"}, {"guardian_relic 600", "resistance 2 200", "regeneration 1 100"},
                {"mechanist_drill 400", "haste 2 240", "durability 1797/1800"}};
        for (String[] r : rows) {
            String s = fresh("give trailbound:" + r[0].split(" ")[0], "use", "status");
            assertTrue(s.contains("cooldown trailbound:" + r[0]), s);
            for (int i = 1; i < r.length; i++) assertTrue(s.contains(r[i]), s);
            assertEquals("not used", Host.text("use"));
        }
    }

    @Test
    void excaliburCleavesEachMobInLineOnce() {
        String s = fresh("summon trailbound:chubby_minion -200 64 -196", "summon trailbound:polar_cub -200 64 -190",
                "give trailbound:excalibur", "use", "status");
        assertTrue(s.contains("excalibur 120") && s.contains("7996/8000"), s);
        List<Mob> mobs = near(Mob.class);
        assertEquals(2, mobs.size());
        Host.run("tick");
        for (Mob m : mobs) {
            assertEquals(20, m.m_21233_() - m.m_21223_(), 0.01);
            assertTrue(m.m_20189_() > (m.m_21233_() < 40 ? -196 : -190));
        }
        assertEquals("not used", Host.text("use"));
        mobs.forEach(Entity::m_146870_);
    }

    @Test
    void mochiBowArrowHitsHarderAndPierces() {
        fresh("look 0 -30", "inv minecraft:arrow 4");
        int arrows = P.m_150109_().count(Items.f_42412_);
        AbstractArrow[] shot = new AbstractArrow[2];
        String[] bows = {"minecraft:bow", "trailbound:mochi_bow"};
        for (int i = 0; i < 2; i++) {
            Host.run("give " + bows[i], "use", "tick 14", "release");
            shot[i] = near(AbstractArrow.class).get(0);
            shot[i].m_146870_();
        }
        assertEquals(2.0, shot[0].m_36789_(), 1e-9);
        assertEquals(shot[0].m_36789_() + 3, shot[1].m_36789_(), 1e-9);
        assertEquals(0, shot[0].getPierceLevel());
        assertEquals(4, shot[1].getPierceLevel());
        assertTrue(shot[1].m_20184_().m_82553_() > shot[0].m_20184_().m_82553_() + 0.8);
        assertEquals(arrows - 2, P.m_150109_().count(Items.f_42412_));
        Item bow = ModItems.MOCHI_BOW.get();
        assertTrue(bow.m_6832_(new ItemStack(bow), new ItemStack(ModItems.MOCHI_CORE.get())));
        assertEquals(15, bow.m_6473_());
    }

    @Test
    void mochiShieldBlocksAFrontalHitHealsAndPushes() {
        fresh("give trailbound:mochi_shield", "use", "tick 5", "summon trailbound:chubby_minion -200 64 -198");
        Mob minion = near(Mob.class).get(0);
        P.m_21153_(10);
        double z = 0;
        for (int i = 0; i < 100 && !P.m_21023_(MobEffects.f_19600_); i++) {
            Host.run("tick");
            z = minion.m_20189_();
        }
        assertTrue(P.m_21023_(MobEffects.f_19617_));
        assertEquals(12, P.m_21223_(), 0.01);
        Host.run("tick 3", "release");
        assertTrue(minion.m_20189_() > z + 0.2);
        minion.m_146870_();
    }

    @Test
    void foodIsEatenWithNutritionAndEffects() {
        String[][] foods = {{"mikan", "5", "regeneration 1"}, {"mochi", "8", "absorption 1"},
                {"mikan_daifuku", "10", "strength 1", "speed 1"}, {"kagami_mochi", "14", "resistance 2", "regeneration 2", "absorption 3"}};
        for (String[] f : foods) {
            P.m_36324_().setFoodLevel(2);
            String s = fresh("give trailbound:" + f[0], "use", "tick 40", "status");
            assertTrue(s.contains("food " + f[1] + "\n") && s.contains("main empty"), s);
            for (int i = 2; i < f.length; i++) assertTrue(s.contains("effect minecraft:" + f[i] + " "), s);
        }
        P.m_36324_().setFoodLevel(20);
    }

    @Test
    void spawnEggsSpawnTheirTypeWhereUsed() {
        fresh("look 0 90");
        int eggs = 0;
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.m_135827_().equals("trailbound") || !id.m_135815_().endsWith("_spawn_egg")) continue;
            Host.run("give " + id, "use");
            ForgeSpawnEggItem egg = (ForgeSpawnEggItem) BuiltInRegistries.ITEM.m_7745_(id);
            List<Mob> mobs = near(Mob.class);
            assertEquals(1, mobs.size(), id.toString());
            assertEquals(egg.getType(), mobs.get(0).m_6095_());
            assertTrue(mobs.get(0).distanceToSqr(-199.5, 64, -199.5) < 0.01);
            mobs.get(0).m_146870_();
            eggs++;
        }
        assertEquals(15, eggs);
    }
}
