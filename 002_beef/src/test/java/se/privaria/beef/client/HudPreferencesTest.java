/*
 * Opens the HUD Preferences screen from the pause menu and toggles single rows and the All box. It
 * checks that Back discards the changes while Save writes every pref. It then enters inspect mode
 * and selects the stone, showing that the saved prefs hide the icon and id lines and drop the
 * Source details section.
 */
package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_M;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.privaria.beef.client.inspect.InspectSelectionStore;

/** The HUD Preferences screen, and the panel and details that follow the saved prefs. */
class HudPreferencesTest extends GameDriver {

    /**
     * A check mark drawn in a row's box; the y of the text line tells which row is ticked.
     */
    static final String CHECK = "#FF55FF55 \"✔\"";

    @BeforeAll
    static void startGame() throws IOException {
        startPastTutorial("block 0 65 3 minecraft:stone");
    }

    @Test
    void hudPreferencesToggleAllScrollBackAndSave() throws IOException {
        key(GLFW_KEY_ESCAPE, 1);
        click("DevTools...");
        click("HUD");
        click("Preferences");
        // "Show icon" off, and with it the All box; Back drops the change.
        click(13, 54);
        List<String> frame = frame();
        notDrawn(frame, "text 9,50 " + CHECK, "text 9,16 " + CHECK);
        drawn(frame, "text 9,68 " + CHECK);
        click("Back");
        // Back wrote nothing, so the key is still missing from the file.
        assertNull(saved().getProperty("pref.showIcon"));

        click("Preferences");
        drawn(frame(), "text 9,50 " + CHECK);
        // The All box at y 16 clears every row; a second click sets them all again.
        click(13, 20);
        notDrawn(frame(), "text 9,16 " + CHECK, "text 9,50 " + CHECK, "text 9,100 " + CHECK);
        click(13, 20);
        drawn(frame(), "text 9,16 " + CHECK, "text 9,100 " + CHECK);
        // Three rows are switched off, matching the three false values saved below.
        click(13, 54);
        click(13, 72);
        click(13, 104);
        // One wheel step scrolls the list: the General header leaves, and the Show icon label is
        // drawn at y 33.
        wheel(-1);
        frame = frame();
        notDrawn(frame, "text 6,35 #FF6699CC \"General\"");
        drawn(frame, "text 23,33 #FFCCCCCC \"Show icon\"");
        click("Save");
        Properties saved = saved();
        // Save writes one pref key per entry in PREF_ENTRIES, whether it changed or not.
        assertEquals(DevToolsConfig.PREF_ENTRIES.size(),
                saved.stringPropertyNames().stream().filter(k -> k.startsWith("pref.")).count());
        assertEquals("false", saved.getProperty("pref.showIcon"));
        assertEquals("false", saved.getProperty("pref.showId"));
        assertEquals("false", saved.getProperty("pref.block.source"));
        assertEquals("true", saved.getProperty("pref.block.destroyTime"));

        // No icon and no id line; the name moves into the icon's column.
        key(GLFW_KEY_ESCAPE, 1);
        // Inspect mode puts the cursor in the middle, on the stone.
        inspect(true);
        button(0, 1);
        button(0, 0);
        tick();
        frame = frame();
        drawn(frame, "text 11,27 #FFFFFFFF \"Stone\"");
        assertFalse(frame.stream().anyMatch(l -> l.startsWith("icon ") || l.contains("minecraft:stone")), frame::toString);
        tap(GLFW_KEY_M);
        assertEquals(List.of("§CAT§Block Data", "§CAT§Environment"), Arrays.stream(InspectSelectionStore.getExtraInfo())
                .filter(l -> l.startsWith("§CAT§")).toList());
    }
}
