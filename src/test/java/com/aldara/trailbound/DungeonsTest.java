package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldara.trailbound.item.ExplorerCompassItem;
import com.aldara.trailbound.world.ExplorationLocator;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** J39 dungeons generate, J9 explorer compass, J10 wayfinder map, J11 boss summons. */
class DungeonsTest {
    /** No site of any tag resolves in the locator's rings around this spot. */
    static final String BARREN = "tp 6090 64 -1020";
    static final ServerLevel LEVEL = Host.MAIN.level();

    static BlockPos lock(String x) {
        Host.run("tp " + x + " 64 0 0 0", "sneak off", "give trailbound:explorer_compass", "tick 60", "use");
        return ExplorerCompassItem.getTarget(Host.MAIN.player().m_21205_()).m_122646_();
    }

    static List<StructurePiece> pieces(BlockPos p) {
        return LEVEL.m_215010_().m_220491_(p, ExplorationLocator.ALL_SITES).m_73602_();
    }

    /** What the last line (a use) said just before its result. */
    static String said(String... lines) {
        List<String> out = Host.run(lines);
        if (out.size() < 2) throw new AssertionError(out + " " + Host.text("status", "entities"));
        return out.get(out.size() - 2);
    }

    static String block(int x, int y, int z) {
        return Host.run("block " + x + " " + y + " " + z).get(0);
    }

    @Test
    void dungeonsHaveShaftMarkerAndFoundationAndPiecesReload() {
        BlockPos t = lock("0");
        List<StructurePiece> fortress = pieces(t);
        BoundingBox shaft = fortress.get(1).m_73547_();
        assertEquals(fortress.get(0).m_73547_().m_162400_() + 1, shaft.m_162396_());
        assertEquals(63, shaft.m_162400_());
        int x = t.m_123341_(), z = t.m_123343_();
        assertEquals("minecraft:stone", block(x, shaft.m_162396_() - 1, z));
        assertEquals("minecraft:ladder", block(x, shaft.m_162396_(), z));
        assertEquals("minecraft:ladder", block(x, 63, z));
        assertTrue(block(x + 1, 50, z).matches("minecraft:(mossy_)?cobblestone"));
        assertEquals("minecraft:air", block(x, 64, z));

        BlockPos s = lock("1200");
        List<StructurePiece> temple = new ArrayList<>(pieces(s));
        assertEquals(2, temple.size());
        assertEquals(63, temple.get(1).m_73547_().m_162396_());
        List<StructurePiece> all = new ArrayList<>(fortress);
        all.addAll(temple);
        for (StructurePiece p : all) {
            var tag = p.save(LEVEL.pieceContext());
            StructurePiece back = StructurePiece.load(LEVEL.pieceContext(), tag);
            assertEquals(p.m_73547_(), back.m_73547_());
            assertEquals(tag, back.save(LEVEL.pieceContext()));
            temple.set(1, back);
        }
        // The reloaded marker fills under a solid block at its base down to the sea floor.
        int sx = s.m_123341_(), sz = s.m_123343_();
        Host.run("setblock " + sx + " 63 " + sz + " minecraft:stone");
        ChunkPos c = new ChunkPos(sx >> 4, sz >> 4);
        BoundingBox chunk = new BoundingBox(c.minBlockX(), -64, c.minBlockZ(), c.minBlockX() + 15, 319, c.minBlockZ() + 15);
        temple.get(1).m_213694_(LEVEL, LEVEL.m_215010_(), LEVEL.generator(), new WorldgenRandom(1), chunk, c, s);
        assertEquals(List.of("minecraft:stone_bricks", "minecraft:stone_bricks", "minecraft:sand"),
                List.of(block(sx, 62, sz), block(sx, 46, sz), block(sx, 45, sz)));
    }

    @Test
    void explorerCompassLocksArrivesMovesOnAndClears() {
        List<String> out = Host.run("tp 0 64 0 0 0", "sneak off", "give trailbound:explorer_compass", "use", "tick 20");
        assertEquals("[sound] minecraft:item.lodestone_compass.lock players 0.80", out.get(0));
        assertTrue(out.get(1).startsWith("[chat] Ancient Fortress (underground) ← east, "), out.get(1));
        assertTrue(out.get(3).startsWith("[actionbar] Ancient Fortress (underground) ← east, "), out.get(3));
        ItemStack compass = Host.MAIN.player().m_21205_();
        BlockPos t = ExplorerCompassItem.getTarget(compass).m_122646_();
        assertNotNull(ItemProperties.getProperty(compass.m_41720_(), new ResourceLocation("angle")));
        String arrive = Host.text("tp " + t.m_123341_() + " 64 " + (t.m_123343_() + 7), "tick 40");
        assertEquals(1, arrive.split("You found Ancient Fortress! It lies").length - 1, arrive);
        assertEquals(List.of("Target: Ancient Fortress", "Sites visited: 1"), Host.run("tooltip").subList(3, 5));
        Host.run("use");
        assertNotEquals(t, ExplorerCompassItem.getTarget(compass).m_122646_());
        assertEquals("[actionbar] Compass target cleared.", said("tick 40", "sneak on", "use"));
        assertEquals("[chat] No unexplored site nearby.", said(BARREN, "sneak off", "tick 20", "use"));
    }

    @Test
    void wayfinderChartsBossDungeonsFirstThenAnyDungeon() {
        BlockPos t = lock("0");
        Host.run("give trailbound:wayfinder_map 2");
        assertEquals("[actionbar] Charted the way to Ancient Fortress.", said("use"));
        assertEquals(1, Host.MAIN.player().m_21205_().getCount());
        ItemStack map = Host.MAIN.player().m_150109_().f_35974_.get(1);
        assertEquals("Map to Ancient Fortress", map.getHoverName().getString());
        assertEquals(MapDecoration.Type.RED_X, MapItemSavedData.byStack(map).getDecorations().get("+").getType());
        assertEquals(t.m_123341_(), map.m_41783_().m_128469_("Decorations").m_128469_("+").m_128459_("x"));
        assertEquals("[actionbar] Charted the way to Ancient Fortress.", said("tick 40", "use"));
        ItemStack next = Host.MAIN.player().m_21205_();
        assertNotEquals(t.m_123343_(), next.m_41783_().m_128469_("Decorations").m_128469_("+").m_128459_("z"));
        assertEquals("[actionbar] Charted the way to Sunken Temple.",
                said("tp 1200 64 0", "give trailbound:wayfinder_map 3", "sneak on", "tick 40", "use"));
        assertEquals("[actionbar] No uncharted dungeon nearby.", said(BARREN, "tick 40", "use"));
    }

    @Test
    void bossTokensSummonOnlyInsideDungeons() {
        assertEquals("[actionbar] You can only summon this inside a dungeon.",
                said("tp 0 64 0", "sneak off", "give trailbound:ramen_ticket", "use"));
        BlockPos t = lock("0");
        String inside = "tp " + t.m_123341_() + " 64 " + t.m_123343_() + " 0 0";
        String[] tokens = {"ramen_ticket", "glutton_offering", "granny_tea_set", "glacier_fang", "tarot_deck",
            "siren_shell", "protein_jar", "delivery_slip", "library_card"};
        String[] bosses = {"ramen_master", "green_glutton", "refined_granny", "glacier_bear", "fortune_teller",
            "mermaid_princess", "gym_master", "courier", "librarian"};
        List<Entity> summoned = new ArrayList<>();
        for (int i = 0; i < tokens.length; i++) {
            int before = LEVEL.entities().size();
            List<String> out = Host.run(inside, "give trailbound:" + tokens[i] + " 2", "use", "status");
            Entity boss = LEVEL.entities().get(before);
            summoned.add(boss);
            assertEquals("trailbound:" + bosses[i], ForgeRegistries.ENTITY_TYPES.getKey(boss.m_6095_()).toString());
            assertTrue(out.contains("cooldown trailbound:" + tokens[i] + " 40") && out.contains("main 1 trailbound:" + tokens[i]), "" + out);
            if (i > 0) continue;
            assertEquals(t.m_123343_() + 5, boss.m_20189_(), 0.01);
            assertEquals(180, boss.m_146908_(), 0.01);
            // Bosses fight while time runs: the player waits invulnerable.
            Host.run("creative on", "tick 40", "creative off");
            assertEquals("[actionbar] That boss is already here.", said(inside, "use"));
        }
        for (Entity e : summoned) Host.run("hurt " + Host.MAIN.number(e) + " 100000");
        Host.run("creative on", "tick 40", "creative off");
    }
}
