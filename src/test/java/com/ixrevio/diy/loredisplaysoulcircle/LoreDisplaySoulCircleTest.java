/*
 * Runs the plugin inside the console stub server and compares the captured stdout. Enabling writes
 * and loads the default config, ldsc reloads it only with permission, and switching the held item
 * shows lore tags after a delay.
 */
package com.ixrevio.diy.loredisplaysoulcircle;

import static com.ixrevio.diy.loredisplaysoulcircle.LoreDisplaySoulCircle.*;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import lk.vexview.tag.components.VexImageTag;
import org.bukkit.Bukkit;
import org.junit.Test;

public class LoreDisplaySoulCircleTest {
    private final Path config = Paths.get("plugins/LoreDisplaySoulCircle/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Bukkit server;

    public LoreDisplaySoulCircleTest() throws Exception {
        // Deleting the file first makes enable copy the default config. Stdout is redirected
        // before the server starts, so output printed during enable is captured too.
        Files.deleteIfExists(config);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Bukkit();
    }

    private String run(String... lines) throws Exception {
        // Resetting on each call means the returned text is only what these lines printed.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString("UTF-8");
    }

    private static String tag(long number, double x, int image) {
        return "Steve + " + new VexImageTag(number + " VIT", x, 2, 0, "https://example.com/" + image + ".png", 32, 32, 1, 1, tagDirection) + "\n";
    }

    @Test
    public void enableWritesAndReadsTheDefaultConfig() {
        assertEquals(true, Files.exists(config));
        assertEquals(2, soulCircles.size());
        assertEquals(2, soulCircleLores.size());
    }

    @Test
    public void ldscReloadsForTheConsoleAndPermittedPlayersOnly() throws Exception {
        List<String> lines = Files.readAllLines(config);
        // Ten lines leave a config that loads one lore entry, as the count after Steve's reload
        // shows.
        Files.write(config, lines.subList(0, 10));
        assertEquals("[Alex] 你未含有重载权限\n", run("join Alex", "as Alex ldsc"));
        assertEquals(2, soulCircleLores.size());
        assertEquals("[Steve] 你已成功重载插件LDSC\n", run("join Steve LoreDisplaySoulCircle.use", "as Steve ldsc"));
        assertEquals(1, soulCircleLores.size());
        Files.write(config, lines);
        assertEquals("你已成功重载插件LDSC\n", run("ldsc"));
        assertEquals(2, soulCircleLores.size());
    }

    @Test
    public void onlyTheNewestSwitchShowsTheLoreTagsTwentyTicksLaterUntilTheNextSwitch() throws Exception {
        long first = id;
        // Slot 1 has three lore lines, slot 2 holds an item without lore, and slot 3 has one line;
        // slot 4 stays empty.
        run("join Steve", "item Steve 1 魂环·千年之力|一级魂环·百年|魂环·百年", "item Steve 2", "item Steve 3 魂环·百年");
        // Slot 1 is held at tick 10 and its tags appear only at tick 30, while the switch to slot
        // 3 at tick 0 shows nothing at tick 20.
        assertEquals("", run("hold Steve 3", "tick 10", "hold Steve 1", "tick 19"));
        assertEquals(tag(first, -0.5, 2) + tag(first + 1, 0.5, 1), run("tick"));
        assertEquals("Steve - " + first + " VIT\nSteve - " + (first + 1) + " VIT\n", run("hold Steve 4", "hold Steve 2", "tick 20"));
    }
}
