/*
 * Runs the mod's tools, weapons and armour through Host console lines near (200, 64, -200) and
 * checks the printed text or the player's state. All tests share the one player P. hit leaves its
 * latest target in g, and reset empties the equipment, removes effects and sets m_21153_ to 20
 * after each test. Within a test the asserts build on the state the one before left, so their
 * order matters.
 */
package com.aldara.trailbound;

import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ConfigTracker;

/** J23-J26, J44 around (200, 64, -200). */
class GearTest {
    static final ServerPlayer P = Host.MAIN.player();
    /**
     * Mines (200, 68, -194), the centre of the 9 by 9 by 9 cube that mine fills from (196, 64,
     * -198) to (204, 72, -190).
     */
    static final String M = "mine 200 68 -194";
    static LivingEntity g;

    /** Fills a cube before the player, runs the lines: the blocks broken. */
    static int mine(String block, String tool, String... lines) {
        // Each call refills the whole cube and resets position and sneaking, so blocks broken by
        // an earlier call don't lower the next count.
        Host.run("tp 200.5 64 -200.5 0 0", "sneak off", "give trailbound:" + tool, "fill 196 64 -198 204 72 -190 minecraft:" + block);
        Host.run(lines);
        return P.m_21205_().m_41773_();
    }

    @Test
    void areaMining() {
        assertEquals(9, mine("stone", "aether_pickaxe", "tp 200.5 73 -196.5 0 90", "mine 200 72 -197"));
        assertEquals(27, mine("stone", "abyssal_pickaxe", M));
        assertEquals(147, mine("stone", "mochi_pickaxe", M));
        assertEquals("can't repair", Host.text("offhand minecraft:diamond", "anvil"));
        assertEquals("repaired trailbound:mochi_pickaxe durability 8000/8000, 1 trailbound:mochi_core used",
                Host.text("offhand trailbound:mochi_core", "anvil"));
        assertEquals("nothing to repair", Host.text("give trailbound:aether_helmet", "offhand trailbound:aether_steel_ingot", "anvil"));
        assertEquals("can't repair", Host.text("offhand trailbound:mochi_core", "anvil"));
        assertEquals(1, mine("stone", "mochi_pickaxe", "sneak on", M));
        // The chest beside the centre brings the count to 26, one below the abyssal pickaxe's 27
        // on plain stone.
        assertEquals(26, mine("oak_log", "abyssal_axe", "setblock 200 69 -194 minecraft:chest", M));
        // Three neighbours of the centre become bedrock, obsidian and dirt, and the count drops
        // from 27 to 24.
        assertEquals(24, mine("stone", "abyssal_pickaxe", "setblock 200 68 -193 minecraft:bedrock",
                "setblock 201 68 -194 minecraft:obsidian", "setblock 199 68 -194 minecraft:dirt", M));
        // No refill here: the same pickaxe, set to damage 2029, mines once more, and the expected
        // 2030 means a single block was taken.
        P.m_21205_().setDamageValue(2029);
        Host.run("mine 200 66 -192");
        assertEquals(2030, P.m_21205_().m_41773_()); // two uses left
    }

    static LivingEntity mob(String id, double x) {
        return (LivingEntity) Host.MAIN.entity(Host.text("summon " + id + " " + x + " 64 -207").split(" ")[1]);
    }

    static String hit(String item, String id, MobEffect... fx) {
        g = mob(id, 200.5);
        Host.run("give trailbound:" + item, "hit " + Host.MAIN.number(g));
        // The fields are the target's m_21233_ minus its m_21223_, then the player's m_21223_,
        // then, for each effect, the target's m_19564_ or -1 when it lacks that effect; for
        // example 9.0 5.0 1.
        String s = (g.m_21233_() - g.m_21223_()) + " " + P.m_21223_();
        for (MobEffect f : fx) s += " " + (g.m_21124_(f) == null ? -1 : g.m_21124_(f).m_19564_());
        return s;
    }

    @Test
    void onHitPerks() {
        Host.run("tp 200.5 64 -205 0 0");
        // This 5 is the starting value of the second field of hit's result, and that field changes
        // with each hit (5.0, 6.5, 8.0), so each expectation depends on the hits before it.
        P.m_21153_(5);
        String gu = "minecraft:guardian", mi = "trailbound:chubby_minion";
        assertEquals("9.0 5.0 1", hit("aether_blade", gu, f_19597_));
        assertEquals("11.616 6.5 -1", hit("abyssal_axe", "trailbound:ruin_guard", f_19615_));
        assertEquals("13.552 8.0 0", hit("abyssal_greatsword", mi, f_19615_));
        assertEquals("17.5 8.0 0", hit("awakened_blade", gu, f_19619_));
        LivingEntity near = mob(mi, 203.5);
        hit("solar_axe", gu);
        assertTrue(g.isOnFire() && near.isOnFire() && near.m_21223_() < 31);
        assertEquals("23.0 11.0 0 1", hit("eclipse_blade", gu, f_19610_, f_19613_));
        assertEquals("28.0 15.0 2 1", hit("mochi_axe", gu, f_19597_, f_19613_));
        assertTrue(near.m_21223_() < 30 && near.m_20184_().f_82479_ > 0);
        // Discards the mobs within 9 of the player so the targets and the bystander don't linger
        // into other tests.
        for (Entity e : Host.MAIN.level().entities()) if (e instanceof Mob && e.m_20270_(P) < 9) e.m_146870_();
    }

    @Test
    void weaponTraits() {
        String s = Host.text("give trailbound:solar_lance", "tooltip", "give trailbound:workshop_hammer", "tooltip",
                "give trailbound:abyssal_war_axe", "tooltip");
        for (String t : "Long reach,+1.5 Entity Reach,Heavy,+1 Attack Knockback,Shieldbreaker,+0.5 Attack Knockback".split(",")) {
            assertTrue(s.contains(t), t);
        }
        assertFalse(s.contains("Off Hand"), s);
    }

    static String set(String m) {
        // For example, set("mochi") gives: wear trailbound:mochi_helmet
        // trailbound:mochi_chestplate trailbound:mochi_leggings trailbound:mochi_boots.
        return "wear" + " helmet chestplate leggings boots".replace(" ", " trailbound:" + m + "_");
    }

    /** The armour lines of render player, the client config loaded with customArmorModels as given. */
    static String render(boolean custom, String... lines) throws Exception {
        Path f = Host.RUN_DIR.resolve("config/trailbound-client.toml");
        // Flips the customArmorModels line as plain text; if the line already holds the wanted
        // value, the replace matches nothing and the file stays as it is.
        Files.writeString(f, Files.readString(f).replace("Models = " + !custom, "Models = " + custom));
        ConfigTracker.loadClient(Host.RUN_DIR);
        Host.run(lines);
        // (?s) lets . cross newlines, so everything up to and including the last
        // HumanoidArmorLayer line is dropped and the armour lines come first.
        return Host.text("render player").replaceAll("(?s).*layer HumanoidArmorLayer\n", "");
    }

    @Test
    void armour() throws Exception {
        Host.run(set("aether"), "wear trailbound:mochi_helmet", "tick 20");
        assertTrue(P.activeEffects().isEmpty());
        Host.run("wear trailbound:aether_helmet", "tick 20");
        // The expected value is 0.1 × 1.12 × 1.2 = 0.1344, checked to within 1e-9.
        assertEquals(0.1 * 1.12 * 1.2, P.getAttributeValue(Attributes.f_22279_), 1e-9);
        P.m_7292_(new MobEffectInstance(f_19600_, 400, 3));
        String s = Host.text(set("mochi"), "tick 20", "status");
        assertTrue(s.contains("strength 4 ") && s.contains("haste 2 "), s);
        String a = "armor %s trailbound:textures/models/armor/mochi_%s.png model %s";
        s = render(true);
        assertTrue(s.startsWith(String.format(a, "head", "outer", "trailbound:armor/mochi#outer")), s);
        assertTrue(s.contains(String.format(a, "legs", "inner", "trailbound:armor/mochi#inner")), s);
        assertEquals(String.format(a, "chest", "outer", "trailbound:armor/mochi#outer"), render(true).split("\n")[1]);
        s = render(false, "wear minecraft:diamond_helmet");
        assertTrue(s.startsWith("armor head minecraft:textures/models/armor/diamond_layer_1.png model original outer"), s);
        assertTrue(s.contains(String.format(a, "legs", "layer_2", "original inner")), s);
        assertTrue(render(true, "reload").contains("trailbound:armor/mochi#outer (new)"));
    }

    @AfterEach
    void reset() {
        // Empties each slot. The effect keys are copied first so that removal doesn't change the
        // map while it is being iterated.
        for (EquipmentSlot s : EquipmentSlot.values()) P.m_8061_(s, ItemStack.f_41583_);
        new ArrayList<>(P.activeEffects().keySet()).forEach(P::removeEffect);
        P.m_21153_(20);
    }
}
