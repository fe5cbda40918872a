/*
 * Tests the generated dungeon sites and the items that find and use them: the explorer compass
 * locks onto a site, the wayfinder map charts one, and each summon item calls its boss only inside
 * a dungeon. lock() teleports to the given x on the z = 0 line, gives a compass and uses it after
 * 60 ticks; target() then reads the locked position from the held stack, and most tests start from
 * there. dungeonsGenerate also restarts Host to check that the structure starts, their saved
 * pieces and the compass tooltip survive a reload.
 */
package com.aldara.trailbound;

import static com.aldara.trailbound.Host.run;
import static org.junit.jupiter.api.Assertions.*;

import com.aldara.trailbound.item.ExplorerCompassItem;
import com.aldara.trailbound.world.ExplorationLocator;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureCheckResult;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import org.junit.jupiter.api.Test;

/** J39 dungeons, J9 explorer compass, J10 wayfinder map, J11 boss summons. */
class DungeonsTest {
    /** No site in the locator's rings. */
    static final String BARREN = "tp 6090 64 -1020";
    /**
     * The shared level of the main instance; entity and structure lookups go through it.
     */
    static final ServerLevel LEVEL = Host.MAIN.level();

    static List<String> lock(String x) {
        return run("tp " + x + " 64 0 0 0", "sneak off", "give trailbound:explorer_compass", "tick 60", "use", "tick 20");
    }

    static BlockPos target() {
        return ExplorerCompassItem.getTarget(Host.MAIN.player().m_21205_()).m_122646_();
    }

    /** The held compass's angle property after the line. */
    static float angle(String line) {
        // The greedy pattern drops everything up to the last "angle " of the render output and
        // parses the rest.
        return Float.parseFloat(Host.text(line, "render player").replaceAll("(?s).*angle ", ""));
    }

        /** The message of the last line, a use. */
    static String said(String... lines) {
        var out = run(lines);
        // The message is second from the end of the output.
        return out.get(out.size() - 2);
    }

    static String block(int x, int y, int z) {
        return run("block " + x + " " + y + " " + z).get(0);
    }

    static List<CompoundTag> saved(StructureStart start) {
        // Each piece is saved to NBT so two starts can be compared piece by piece with equals.
        return start.m_73602_().stream().map(p -> p.save(LEVEL.pieceContext())).toList();
    }

    @Test
    void dungeonsGenerate() {
        lock("0");
        BlockPos t = target();
        int x = t.m_123341_(), z = t.m_123343_();
        var sites = LEVEL.m_215010_();
        var fortress = sites.m_220491_(t, ExplorationLocator.ALL_SITES).m_73602_();
        int bottom = fortress.get(1).m_73547_().m_162396_();
        // Piece 1 must begin one block above the top of piece 0.
        assertEquals(fortress.get(0).m_73547_().m_162400_() + 1, bottom);
        assertEquals(List.of("minecraft:ladder", "minecraft:ladder", "minecraft:air"),
                List.of(block(x, bottom, z), block(x, 63, z), block(x, 64, z)));
        // The block beside the ladder may be plain or mossy cobblestone.
        assertTrue(block(x + 1, 63, z).matches("minecraft:(mossy_)?cobblestone"));

        lock("1200");
        BlockPos s = target();
        var temple = sites.m_220491_(s, ExplorationLocator.ALL_SITES);
        // The temple's second piece must sit with its bottom at y 63.
        assertEquals(63, temple.m_73602_().get(1).m_73547_().m_162396_());
        List<String> tooltip = run("tooltip");
        Main again = Host.restart();
        var back = again.level().m_215010_();
        // The structure is looked up again in the restarted registry by its key from the first
        // run.
        var structure = again.level().structures().m_7745_(LEVEL.structures().m_7981_(temple.structure()));
        // After the restart a start must still be present in the temple's chunk.
        assertEquals(StructureCheckResult.START_PRESENT, back.m_220473_(temple.chunkPos(), structure, false));
        for (BlockPos at : List.of(t, s)) {
            // Both sites must load back with the same saved pieces as before the restart.
            assertEquals(saved(sites.m_220491_(at, ExplorationLocator.ALL_SITES)), saved(back.m_220491_(at, ExplorationLocator.ALL_SITES)));
        }
        assertEquals(tooltip, Host.on(again, "tooltip"));
        var out = Host.on(again, "tp " + x + " 64 " + z + " 0 0", "give trailbound:ramen_ticket", "use", "entities");
        // A ramen ticket used at the fortress in the restarted world must summon the Ramen Master,
        // shown in the last output line.
        assertTrue(out.get(out.size() - 1).contains("trailbound:ramen_master"), out.toString());
        // Foundation under the loaded marker's base.
        int sx = s.m_123341_(), sz = s.m_123343_();
        // The temple start's last piece is placed by hand in a one-column box at the target, after
        // stone is set at y 63; the asserts expect stone bricks from y 62 down through 46 and sand
        // at 45.
        var marker = back.m_220491_(s, ExplorationLocator.ALL_SITES).m_73602_();
        Host.on(again, "setblock " + sx + " 63 " + sz + " minecraft:stone");
        marker.get(marker.size() - 1).m_213694_(again.level(), back, again.level().generator(), new WorldgenRandom(1),
                new BoundingBox(sx, -64, sz, sx, 319, sz), new ChunkPos(sx >> 4, sz >> 4), s);
        assertEquals(List.of("minecraft:stone_bricks", "minecraft:stone_bricks", "minecraft:sand"),
                Host.on(again, "block " + sx + " 62 " + sz, "block " + sx + " 46 " + sz, "block " + sx + " 45 " + sz));
    }

    @Test
    void explorerCompass() {
        var out = lock("0");
        assertTrue(out.get(0).startsWith("[sound] minecraft:item.lodestone_compass.lock"));
        // The first use must lock onto the Ancient Fortress and name its direction, east.
        assertTrue(out.get(1).startsWith("[chat] Ancient Fortress (underground) ← east, "));
        assertEquals(out.get(1).substring(6), out.get(3).substring(11));
        BlockPos t = target();
        float east = angle("look -90 0"), west = angle("look 90 0");
        // Facing east the angle must be near 0, which wraps at 1.
        assertTrue(east < 0.05 || east > 0.95, "" + east);
        // Adding 1 before the modulo keeps the difference positive: east 0.98 and west 0.48 give
        // (0.48 - 0.98 + 1) % 1 = 0.5.
        assertEquals(0.5, (west - east + 1) % 1, 0.02);
        String arrive = Host.text("tp " + t.m_123341_() + " 64 " + (t.m_123343_() + 7), "tick 40");
        // Two pieces mean the message appears exactly once, with more text after it.
        assertEquals(2, arrive.split("You found Ancient Fortress! It lies 30 blocks below.").length);
        assertEquals(List.of("Target: Ancient Fortress", "Sites visited: 1"), run("tooltip").subList(3, 5));
        run("use");
        // Using the compass again must lock onto a different site.
        assertNotEquals(t, target());
        // A sneaking use clears the target.
        assertEquals("[actionbar] Compass target cleared.", said("tick 40", "sneak on", "use"));
        // Where no site lies in the rings, the compass reports that none is near.
        assertEquals("[chat] No unexplored site nearby.", said(BARREN, "sneak off", "tick 20", "use"));
    }

    @Test
    void wayfinderMap() {
        lock("0");
        BlockPos t = target();
        String fort = "[actionbar] Charted the way to Ancient Fortress.";
        assertEquals(fort, said("give trailbound:wayfinder_map 2", "use"));
        // Using one of two blank maps must leave one in hand and put the charted map in slot 1.
        assertEquals(1, Host.MAIN.player().m_21205_().getCount());
        var map = Host.MAIN.player().m_150109_().f_35974_.get(1);
        assertEquals("Map to Ancient Fortress", map.getHoverName().getString());
        var x = map.m_41783_().m_128469_("Decorations").m_128469_("+");
        // The map's "+" decoration must be a red X at the target's z.
        assertEquals("RED_X " + t.m_123343_(), x.m_128461_("type") + " " + (int) x.m_128459_("z"));
        assertEquals(fort, said("tick 40", "use"));
        // A second map also names the Ancient Fortress, but with a different "+" marker from the
        // first.
        assertNotEquals(x, Host.MAIN.player().m_21205_().m_41783_().m_128469_("Decorations").m_128469_("+"));
        assertEquals("[actionbar] Charted the way to Sunken Temple.",
                said("tp 1200 64 0", "give trailbound:wayfinder_map 3", "sneak on", "tick 40", "use"));
        // With nothing in range the map reports no uncharted dungeon.
        assertEquals("[actionbar] No uncharted dungeon nearby.", said(BARREN, "tick 40", "use"));
    }

    @Test
    void bossSummons() {
        // Outside a dungeon the summon item must refuse.
        assertEquals("[actionbar] You can only summon this inside a dungeon.",
                said("tp 0 64 0", "give trailbound:ramen_ticket", "use"));
        lock("0");
        BlockPos t = target();
        String inside = "tp " + t.m_123341_() + " 64 " + t.m_123343_() + " 0 0";
        // Alternating summon item and boss ids, nine pairs in all.
        String[] pairs = ("ramen_ticket ramen_master glutton_offering green_glutton granny_tea_set refined_granny "
                + "glacier_fang glacier_bear tarot_deck fortune_teller siren_shell mermaid_princess protein_jar gym_master "
                + "delivery_slip courier library_card librarian").split(" ");
        List<Entity> summoned = new ArrayList<>();
        // i steps by 2, so pairs[i] is the item and pairs[i + 1] the boss it must summon.
        for (int i = 0; i < 18; i += 2) {
            var out = run(inside, "give trailbound:" + pairs[i] + " 2", "use", "status");
            // The newest entity, the last in the level's list, is taken as the summoned boss.
            Entity boss = LEVEL.entities().get(LEVEL.entities().size() - 1);
            summoned.add(boss);
            assertEquals("trailbound:" + pairs[i + 1], boss.m_6095_().toString());
            // Each use must start a 40-tick cooldown and leave one of the two items.
            assertTrue(out.contains("cooldown trailbound:" + pairs[i] + " 40") && out.contains("main 1 trailbound:" + pairs[i]));
            // Only the first pair goes on to check the spawn position, facing and a repeated
            // summon.
            if (i > 0) continue;
            // The boss must appear 5 blocks south of the target, facing yaw 180.
            assertEquals(t.m_123343_() + 5, boss.m_20189_(), 0.01);
            assertEquals(180, boss.m_146908_(), 0.01);
            // 40 ticks equal the cooldown, so the next use is refused because the boss is present,
            // not because of the cooldown.
            run("creative on", "tick 40", "creative off");
            assertEquals("[actionbar] That boss is already here.", said(inside, "use"));
        }
        run("tp 0 64 0"); // kills far off go unrecorded
        // Each summoned boss is then killed.
        for (Entity e : summoned) run("hurt " + Host.MAIN.number(e) + " 100000");
        run("creative on", "tick 40", "creative off");
    }
}
