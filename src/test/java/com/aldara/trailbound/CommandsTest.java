/*
 * Exercises the /trailbound command, the server and client TOML files it and the config screen
 * write, and how boss themes and vanilla music share volume. volumes() sets the vanilla and boss
 * sliders on the config screen and presses Done; defaults() runs after every test and restores op,
 * every server setting and both sliders, so each test may change them. toml() reads either the
 * world's server config or the run directory's client config straight from disk, so the asserts
 * see what was written.
 */
package com.aldara.trailbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.config.ConfigTracker;

/** J1–J8 /trailbound and the server config; J40 config screen; J41 music on the client. */
class CommandsTest {
    static final String T = "/trailbound ", GRANNY = "[sound] trailbound:boss.refined_granny music ";

    static String toml(boolean server) throws IOException {
        return Files.readString(server ? Host.MAIN.server().worldDir().resolve("serverconfig/trailbound-server.toml")
                : Host.RUN_DIR.resolve("config/trailbound-client.toml"));
    }

    static List<String> volumes(String vanilla, String boss) {
        // Slider 0 is vanilla music and slider 1 boss music; pressing Done saves them.
        return Host.run("screen config", "slide 0 " + vanilla, "slide 1 " + boss, "click Done");
    }

    @AfterEach
    void defaults() {
        Host.run("op", T + "ramen damage", T + "bossscale 0.5", T + "bossmusic true", T + "difficulty normal", "tick 100");
        volumes("0", "1");
    }

    @Test
    void statusShowsTheDefaults() {
        assertEquals(List.of("Call mode: damage, boss scale: 0.50, boss music: true"), Host.run(T + "status"));
    }

    @Test
    void settingsAreSavedToTheWorldsToml() throws IOException {
        assertEquals(List.of("Ramen call mode: death.", "Call mode: death, boss scale: 0.50, boss music: true"),
                Host.run(T + "ramen death", T + "status"));
        // The server config is reloaded from the world folder before the file is read.
        ConfigTracker.loadServer(Host.MAIN.server().worldDir());
        assertTrue(toml(true).contains("ramenCallMode = \"DEATH\""));
        // 9 exceeds the bound of 5.0, so it is rejected with the parser error and a pointer line,
        // and the scale stays 1.50.
        assertEquals(List.of("Boss scale set to 1.50 per extra player.", "Double must not be more than 5.0, found 9.0",
                "...bossscale 9<--[HERE]"), Host.run(T + "bossscale 1.5", T + "bossscale 9"));
        assertEquals(List.of("Boss music is off.", "Boss difficulty: EXTREME (health x2.6, damage x1.8)",
                "Call mode: death, boss scale: 1.50, boss music: false"),
                Host.run(T + "bossmusic false", T + "difficulty extreme", T + "status"));
        // The pattern also fixes the order in the file: the 1.5 value, then bossMusic = false,
        // then "EXTREME".
        assertTrue(toml(true).matches("(?s).*= 1.5\n.*bossMusic = false\n.*\"EXTREME\".*"));
    }

    @Test
    void bossesListsEachBossInOrder() {
        List<String> out = Host.run(T + "bosses");
        String[] names = {"Fortune Teller", "Courier", "Librarian", "Gym Master", "Mermaid Princess", "Green Glutton",
                "Ramen Master", "Refined Granny", "Glacier Bear"};
        int done = 0;
        for (int i = 0; i < 9; i++) {
            assertTrue(out.get(i + 1).matches(names[i] + ": (todo \\(kills: 0|done \\(kills: [1-9]\\d*)\\)"), out.get(i + 1));
            if (out.get(i + 1).contains("done")) done++;
        }
        // The header comes first and row 10 holds the total, which must equal the count of done
        // rows.
        assertEquals(List.of("Trailbound bosses:", "Total: " + done + " of 9"), List.of(out.get(0), out.get(10)));
    }

    @Test
    void musictestPlaysAtTheBossVolume() {
        List<String> stops = Host.run(T + "musictest stop");
        assertEquals(List.of("[stopsound] trailbound:boss.green_glutton music", "[stopsound] trailbound:boss.ramen_master music",
                "[stopsound] trailbound:boss.refined_granny music"), stops);
        // Index 4 is the granny theme, played at the boss slider's volume: 1.00, then 0.50, and at
        // 0 the sound is dropped instead.
        assertEquals(GRANNY + "1.00", Host.run(T + "musictest granny").get(4));
        volumes("0", "0.5");
        assertEquals(GRANNY + "0.50", Host.run(T + "musictest granny").get(4));
        volumes("0", "0");
        assertEquals("[sound] dropped trailbound:boss.refined_granny", Host.run(T + "musictest granny").get(3));
        // Suggestions must come in this order.
        assertEquals(List.of("glutton", "ramen", "granny", "stop"), Host.MAIN.dispatcher()
                .suggest(T + "musictest ", Host.MAIN.player().createCommandSourceStack()));
    }

    @Test
    void withoutOpOnlyTheReadingCommandsRun() throws IOException {
        String before = toml(true);
        List<String> out = Host.run("deop", T + "ramen off", T + "bossscale 2", T + "bossmusic false", T + "difficulty hard");
        assertEquals(8, out.size());
        assertEquals(List.of("Incorrect argument for command", "...railbound difficulty hard<--[HERE]"), out.subList(6, 8));
        // The settings file must not have changed, and status still shows the defaults.
        assertEquals(before, toml(true));
        assertEquals("Call mode: damage, boss scale: 0.50, boss music: true", Host.run(T + "status").get(0));
        // The reading commands still run: 11 lines for bosses (header, nine rows, total) and 3 for
        // musictest stop.
        assertEquals(11, Host.run(T + "bosses").size());
        assertEquals(3, Host.run(T + "musictest stop").size());
    }

    @Test
    void configScreenSavesTheClientTomlAndReturns() throws IOException {
        assertEquals(List.of("[screen] Trailbound Settings", "[background 427x240]", "Trailbound Settings",
                "Both scale with the game's Music slider.", "Vanilla music: Off", "Boss music: 100%", "Done"),
                Host.run("screen config"));
        // After the boss slider is moved to 0.5, Done closes the screen and returns to the Mods
        // screen.
        assertEquals(List.of("Boss music: 50%", "Done", "[screen] Mods"), Host.run("slide 1 0.5", "click Done").subList(5, 8));
        assertTrue(toml(false).contains("bossMusicVolume = 0.5"));
        assertEquals("Mods", Minecraft.m_91087_().screen().getTitle().getString());
    }

    @Test
    void vanillaMusicYieldsToTheBossTheme() {
        // With the vanilla slider at 0 the game music is dropped.
        assertEquals(List.of("[sound] dropped minecraft:music.game"), Host.run("music"));
        volumes("0.4", "1");
        assertEquals(List.of("[sound] minecraft:music.game music 0.40"), Host.run("music"));
        // Starting the granny theme must stop the vanilla music first.
        assertEquals(List.of("[music] stop minecraft:music.game", "[sound] stopped minecraft:music.game", GRANNY + "1.00"),
                Host.run(T + "musictest granny").subList(3, 6));
        // Vanilla music stays held back for 99 ticks after the theme starts and plays again on the
        // next tick.
        assertEquals(List.of("[sound] dropped minecraft:music.game"), Host.run("tick 99", "music"));
        assertEquals(List.of("[sound] minecraft:music.game music 0.40"), Host.run("tick", "music"));
    }
}
