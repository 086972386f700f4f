/*
 * Writes a config file with well-formed and malformed colour, pref and layout values before any
 * test runs. Each test then checks how DevToolsConfig reads those values, how setColor and save
 * write colours back, and how ColorPickerUtil converts ARGB to HSV and back. No world is joined,
 * so only the config statics and the file at CONFIG are involved.
 */
package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.privaria.beef.client.DevToolsConfig.PanelPosition;
import se.privaria.beef.client.screen.ColorPickerUtil;

/** The rules under the colour, pref and layout settings; no game is started. */
class ConfigRulesTest extends GameDriver {

    @BeforeAll
    static void writeConfig() throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // Each value tests one rule: a hashed lower-case colour, six digits with no alpha, a
        // non-hex digit, TRUE and yes as booleans, a lower-case corner and a blank order.
        Files.writeString(CONFIG, String.join("\n", "hud.color.hashed=#80ff0000", "hud.color.sixDigits=FFAA00",
                "hud.color.bad=12G4", "pref.showId=TRUE", "pref.showIcon=yes", "layout.position=bottom_right",
                "layout.categoryOrder= "));
    }

    @Test
    void colourParsingAndTheEightDigitRoundTrip() throws IOException {
        assertEquals(0x80FF0000, DevToolsConfig.getColor("hashed", 0));
        // Six digits leave the alpha byte at zero rather than making the colour opaque.
        assertEquals(0x00FFAA00, DevToolsConfig.getColor("sixDigits", 0));
        assertEquals(0xFF123456, DevToolsConfig.getColor("bad", 0xFF123456));
        assertEquals(0xFF123456, DevToolsConfig.getColor("missing", 0xFF123456));

        DevToolsConfig.setColor("bg", 0x0000AA00);
        DevToolsConfig.setColor("borderTop", 0xFFFFAA00);
        DevToolsConfig.save();
        // Saved colours are eight upper-case digits with no hash, so a zero alpha survives as the
        // leading 00.
        assertEquals("0000AA00", saved().getProperty("hud.color.bg"));
        assertEquals("FFFFAA00", saved().getProperty("hud.color.borderTop"));
        assertEquals(0x0000AA00, DevToolsConfig.getColor("bg", 0));
        assertEquals(0xFFFFAA00, DevToolsConfig.getColor("borderTop", 0));
    }

    @Test
    void hsvRoundTripKeepsTheColourAndAlpha() {
        float[] hsv = new float[3];
        for (int argb : new int[] {0xCC0A0A0F, 0xFFFFAA00, 0x00FFFFFF, 0x80123456, 0xFF000000}) {
            ColorPickerUtil.argbToHsv(argb, hsv);
            assertEquals(argb, ColorPickerUtil.hsvToArgb(ColorPickerUtil.alpha(argb), hsv[0], hsv[1], hsv[2]));
        }
        ColorPickerUtil.argbToHsv(0x8000FFFF, hsv);
        // Hue is a fraction of the circle: cyan sits at 180 degrees and reads as 0.5.
        assertEquals(0.5F, hsv[0]);
        assertEquals(1F, hsv[1]);
        assertEquals(1F, hsv[2]);
    }

    @Test
    void prefAndOrderingDefaults() {
        // block.source is absent from the file and defaults to true; TRUE counts as true while
        // yes, two lines down, does not.
        assertTrue(DevToolsConfig.getPref("block.source"));
        assertTrue(DevToolsConfig.getPref("showId"));
        assertFalse(DevToolsConfig.getPref("showIcon"));
        assertFalse(DevToolsConfig.isTutorialSeen());
        // A blank order and a mis-cased corner read as the defaults.
        assertEquals(DevToolsConfig.DEFAULT_CATEGORY_ORDER, DevToolsConfig.getCategoryOrder());
        assertEquals(PanelPosition.TOP_LEFT, DevToolsConfig.getPanelPosition());
        DevToolsConfig.setCategoryOrder(List.of("Mob", "Source"));
        assertEquals(List.of("Mob", "Source"), DevToolsConfig.getCategoryOrder());
    }
}
