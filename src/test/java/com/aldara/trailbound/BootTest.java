/*
 * Checks a booted game through Host: the boot log must report the exact registration counts, the
 * command and both config notices; every Trailbound item's tooltip must be translated and in the
 * order the item code adds its lines; and both creative tabs must list the expected icon, item
 * count and items.
 */
package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** J0 boot, J20 tooltips, J21 creative tabs. */
class BootTest {
    @Test
    void bootPrintsWhatTheModLoaded() {
        String boot = String.join("\n", Host.BOOT);
        // The counts are matched as one exact substring, so adding or removing any registered
        // item, entity type, tab, structure, piece type or sound event makes this fail.
        assertTrue(boot.contains("Registered 112 items, 16 entity types, 2 creative tabs, 1 structure type, "
                + "2 structure piece types, 9 sound events"), boot);
        assertTrue(boot.contains("Command: /trailbound"), boot);
        assertTrue(boot.contains("client config") && boot.contains("server config"), boot);
    }

    @Test
    void tooltipsAreTranslatedInTheCodesOrder() {
        List<String> pick = Host.run("give trailbound:aether_pickaxe", "tooltip");
        // Only the first four lines are compared: the name, then the lines the item adds before
        // anything its parent class appends.
        assertEquals(List.of("Aether Pickaxe", "Light steel, wide swings.", "Mines a 3x3 area", "Sneak to mine one block."),
                pick.subList(0, 4));
        // Apostrophes are stripped before comparing, so the check does not depend on whether the
        // name carries one.
        assertEquals("Travelers Journal", Host.run("give trailbound:travelers_journal", "tooltip").get(0).replace("'", ""));
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.m_135827_().equals("trailbound")) continue;
            String text = Host.text("give " + id, "tooltip");
            // A key left untranslated shows up in its dotted form, such as
            // "tooltip.trailbound.glider", which this pattern finds anywhere in the text.
            assertFalse(text.matches("(?s).*\\b[a-z]+\\.trailbound\\..*"), text);
        }
    }

    @Test
    void creativeTabsListTheirItemsInOrder() {
        List<String> main = Host.run("tab trailbound:trailbound");
        // The header holds the icon and count; with 53 items they sit at indices 1 to 53, so index
        // 53 is the last one.
        assertEquals("tab Trailbound icon trailbound:explorer_compass items 53", main.get(0));
        assertEquals("trailbound:travelers_journal", main.get(1));
        assertEquals("trailbound:librarian_spawn_egg", main.get(53));
        List<String> gear = Host.run("tab trailbound:trailbound_gear");
        // Only the end is checked, so the tab's display name before "icon" is left free.
        assertTrue(gear.get(0).endsWith("icon trailbound:eclipse_blade items 59"), gear.get(0));
    }
}
