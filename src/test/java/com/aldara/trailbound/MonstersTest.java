/*
 * Checks mob behaviour, spawn placement and rendering near (0, 64, 200). summon calls fresh(true)
 * first, so every summon starts from a reset player in an area emptied of other entities. until
 * ticks one step at a time toward a condition, and hurt resets a mob, deals a fixed 30 through the
 * chosen source and reports the loss. monstersFight takes its mobs in sequence, and each summon
 * clears the previous one.
 */
package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;

/** J37 monsters, J42 renderers, J43 glider layer; near (0, 64, 200). */
class MonstersTest {
    static final LivingEntity P = Host.MAIN.player();
    static final ServerLevel L = Host.MAIN.level();

    static <T extends Entity> T summon(String id, double z) {
        fresh(true);
        return (T) Host.MAIN.entity(Host.text("summon trailbound:" + id + " 0.5 64 " + z).split(" ")[1]);
    }

    static String render(Entity e) {
        return Host.text("render " + Host.MAIN.number(e));
    }

    static void hold(Mob m, Item item) {
        m.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item));
    }

    static void fresh(boolean clear) {
        Host.run("tp 0.5 64 200.5 0 0");
        P.m_21153_(20);
        new java.util.ArrayList<>(P.activeEffects().keySet()).forEach(P::removeEffect);
        // Arrows are removed wherever they are. With clear, every entity other than P whose z lies
        // within 50 of 225 (that is, 175 to 275) is removed too.
        L.entities().stream().filter(e -> e instanceof AbstractArrow || clear && e != P && Math.abs(e.m_20189_() - 225) < 50).forEach(Entity::m_146870_);
    }

    static boolean until(int ticks, BooleanSupplier done) {
        for (int i = 0; i < ticks && !done.getAsBoolean(); i++) Host.run("tick");
        // The condition is checked again after the loop, so a condition met on the last tick still
        // counts.
        return done.getAsBoolean();
    }

    static boolean shot(Entity owner) {
        return L.entities().stream().anyMatch(e -> e instanceof AbstractArrow a && !a.isRemoved() && a.m_19749_() == owner);
    }

    static float hurt(Mob e, boolean arrow) {
        e.m_21153_(e.m_21233_());
        e.f_19802_ = 0;
        var d = L.damageSources();
        e.m_6469_(arrow ? d.arrow(new Arrow(L, P), P) : d.playerAttack(Host.MAIN.player()), 30);
        return e.m_21233_() - e.m_21223_();
    }

    @Test
    void monstersFight() {
        Mob guard = summon("ruin_guard", 212.5);
        hold(guard, Items.f_42411_);
        // Saves the guard while it holds the f_42411_ item. load later restores that state, and
        // the guard must then shoot again.
        var archer = guard.saveWithoutId(new CompoundTag());
        assertTrue(until(80, () -> shot(guard)) && guard.m_20270_(P) > 6);
        hold(guard, Items.f_42383_);
        fresh(false);
        // With f_42383_ in hand and the arrows cleared, the guard must hurt the player within 100
        // ticks without firing.
        assertTrue(until(100, () -> shot(guard) || P.m_21223_() < 20) && !shot(guard));
        guard.load(archer);
        assertTrue(until(80, () -> shot(guard)));

        Mob sentry = summon("workshop_sentry", 214.0);
        assertTrue(!sentry.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 9)) && until(80, () -> sentry.m_21023_(MobEffects.f_19596_)));

        Mob warden = summon("citadel_warden", 203.5);
        warden.yHeadRot = 180;
        // front: arrow 20%, melee 70%; back: 100%; then armour
        assertEquals(4.18, hurt(warden, true), 0.01);
        // Worked example: melee from the front is 30 × 0.7 = 21, and the armour leaves 19.32.
        // After the tp to z 206.5 the player is behind the warden at 203.5, which faces z- at
        // yHeadRot 180, and the full 30 leaves 27.6.
        assertEquals(19.32, hurt(warden, false), 0.01);
        Host.run("tp 0.5 64 206.5");
        assertEquals(27.6, hurt(warden, false), 0.01);
        assertTrue(until(160, () -> P.m_21023_(MobEffects.f_19597_)));
        assertEquals(1, P.m_21124_(MobEffects.f_19597_).m_19564_());

        Mob watcher = summon("abyss_watcher", 225.5);
        assertTrue(until(90, () -> watcher.m_20270_(P) < 4));
        double x = watcher.m_20185_();
        // Up to 20 arrow hits, stopping once the watcher's x changes; at least one of them must
        // move it.
        for (int i = 0; i < 20 && watcher.m_20185_() == x; i++) hurt(watcher, true);
        assertNotEquals(x, watcher.m_20185_());

        Mob minion = summon("chubby_minion", 202.0);
        until(30, () -> P.m_21023_(MobEffects.f_19597_));
        var slow = P.m_21124_(MobEffects.f_19597_);
        assertTrue(slow.m_19564_() == 1 && slow.m_19557_() > 40);
        // Lifted to y 90 and left for 60 ticks, the minion must end with m_21223_ at 34.
        minion.m_6034_(0.5, 90, 260.5);
        Host.run("tick 60");
        assertEquals(34, minion.m_21223_());

        Mob cub = summon("polar_cub", 203.0);
        assertTrue(until(80, () -> P.m_21223_() < 20) && cub.m_5448_() == P);
        for (String id : "ruin_guard workshop_sentry citadel_warden abyss_watcher".split(" ")) {
            assertTrue(Host.text("spawn trailbound:" + id + " 300 200").startsWith("cannot spawn"));
            // Each of the four mobs must fail to spawn at 300 200 but succeed at 6 240, landing at
            // y 64.
            assertTrue(Host.text("spawn trailbound:" + id + " 6 240").matches("spawned \\d+ trailbound:" + id + " at y 64"));
        }
        assertEquals("no spawn placement for trailbound:polar_cub", Host.text("spawn trailbound:polar_cub 6 240"));
        fresh(true);
    }

    @Test
    void renderersAndTheGliderLayer() {
        String[] mobs = ("ruin_guard 1.00 workshop_sentry 1.00 citadel_warden 1.12 abyss_watcher 1.05 green_glutton 1.80 "
                + "chubby_minion 0.70 ramen_master 1.35 refined_granny 1.15 glacier_bear 2.10 polar_cub 0.75 fortune_teller 1.10 "
                + "mermaid_princess 1.10 gym_master 1.45 courier 1.00 librarian 1.05").split(" ");
        for (int i = 0; i < mobs.length; i += 2) {
            Mob mob = summon(mobs[i], 250.5);
            // Entries come in pairs of name then scale. i == 18 is polar_cub, which is expected to
            // use the glacier_bear texture.
            String tex = "trailbound:textures/entity/" + (i == 18 ? "glacier_bear" : mobs[i]), out = render(mob);
            assertTrue(out.contains("texture " + tex + ".png\nscale " + mobs[i + 1]) && out.contains("layer eyes " + tex + "_glow.png"));
            hold(mob, Items.f_42411_);
            mob.setAggressive(true);
            assertTrue(render(mob).contains("arms right BOW_AND_ARROW left EMPTY"));
            hold(mob, Items.f_42383_);
            // a sword is held, the arm raised 0.35
            assertTrue(render(mob).matches("(?s).*arms right ITEM left EMPTY\n.*right_arm pivot \\S+ \\S+ \\S+ rot \\(-0.66.*"));
        }
        assertTrue(render(summon("parcel", 250.5)).startsWith("renderer ThrownItemRenderer"));
        fresh(true);
        assertTrue(Host.text("wear trailbound:glider", "render player").contains("layer GliderLayer trailbound:textures/entity/glider_wings.png"));
        assertFalse(Host.text("wear minecraft:elytra", "render player").contains("GliderLayer"));
        P.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
    }
}
