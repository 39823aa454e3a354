/*
 * Drives the plug-in end to end through the console-driven Server, checking the text printed to a
 * captured standard output. One server in a temporary folder serves all tests, with bans.1 set to
 * 1, which the first test sees as a one-second ban. Tests share that state, so each uses its own
 * player name.
 */
package com.evtezo.deathbans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtezo.deathbans.utils.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// One server for all tests: the plug-in keeps its instance in static fields.
class DeathBansTest {

    @TempDir static Path folder;
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static Server server;

    @BeforeAll
    static void start() throws Exception {
        // Everything printed later, by the plug-in or the server, lands in output.
        System.setOut(new PrintStream(output, true));
        server = new Server(folder.toFile(), DeathBansTest.class.getClassLoader());
        // This needs config.yml to exist already, so the plug-in must have written it while the
        // server started.
        editConfig("bans.1", 1);
    }

    /**
     * Edits the file on disk, not the plug-in's copy, so the change shows only after the reload
     * run here; returns that reload's output.
     */
    static String editConfig(String path, Object value) throws Exception {
        File file = folder.resolve("plugins/DeathBans/config.yml").toFile();
        YamlConfiguration config = new YamlConfiguration();
        config.load(file);
        config.set(path, value);
        config.save(file);
        return run("deathban reload");
    }

    // Each line gets the 5 ticks that apply a ban.
    static String run(String... lines) {
        // Cleared first, so the returned text holds only this call's lines.
        output.reset();
        for(String line : lines) {
            server.console(line);
            for(int tick = 0; tick < 5; tick++)
                server.tick();
        }
        return output.toString();
    }

    @Test
    void deathsBanLongerUntilTheCountResets() throws Exception {
        assertTrue(run("join Alice", "die Alice").contains("Alice was kicked: \u00a7cYou died! You are banned for 1 second."));
        assertTrue(run("join Alice").contains("kicked"));
        // Waits just over the one-second ban: expiry follows the wall clock, not ticks.
        Thread.sleep(1100);
        assertFalse(run("join Alice").contains("kicked"));
        assertTrue(run("die Alice").contains("1 hour."));
        assertTrue(run("deathban unban Alice", "join Alice", "die Alice").contains("1 day."));
        // After the longest step, the count starts over at the first ban.
        assertTrue(run("deathban unban Alice", "join Alice", "die Alice").contains("1 second."));
    }

    @Test
    void resetHoldsForAPlayerOnline() {
        assertTrue(run("join Bob", "deathban reset Bob").contains("Death count reset."));
        // The reset comes after the rejoin, so the online player's count must be cleared for the
        // next death to give 1 second.
        run("die Bob", "deathban unban Bob", "join Bob", "deathban reset Bob");
        assertTrue(run("die Bob").contains("1 second."));
    }

    @Test
    void unbanHoldsThroughReload() {
        run("join Carl", "die Carl", "deathban unban Carl", "deathban reload");
        assertFalse(run("join Carl").contains("kicked"));
    }

    @Test
    void reloadRereadsConfig() throws Exception {
        assertTrue(editConfig("lightningondeath", false).contains("[console] \u00a7aConfig reloaded."));
        assertFalse(run("join Dora", "die Dora").contains("Lightning"));
    }

    @Test
    void onlyOperatorsUseTheCommandAndEscapeBans() {
        assertTrue(run("join Eve", "as Eve deathban reload").contains("[Eve] \u00a7cYou don't have permission"));
        assertTrue(run("op Eve", "as Eve deathban reload").contains("[Eve] \u00a7aConfig reloaded."));
        assertFalse(run("die Eve").contains("kicked"));
    }

    @Test
    void wrongArgumentsGetUsageOrNotFound() {
        // Three usage lines give three matches, which split into four pieces; subtracting one
        // leaves 3.
        assertEquals(3, run("deathban").split("/deathban").length - 1);
        assertTrue(run("deathban foo bar").contains("/deathban reload"));
        assertTrue(run("deathban reset Nobody").contains("That player was not found."));
    }

    @Test
    void timeRoundsInTheLargestUnitReached() {
        // 90 s reaches minutes, and 1.5 minutes rounds to 2.
        assertEquals("2 minutes", TimeUtil.millisToRoundedTime(90_000));
        assertEquals("30 seconds", TimeUtil.millisToRoundedTime(30_000));
    }

}
