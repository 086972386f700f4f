/*
 * Goes from the pause screen into the HUD Colors screen and edits three colours three ways: typing
 * a hex value, using the hue picker and pressing reset. Along the way it copies one value and
 * scrolls the list. After Save it checks the written properties and that the inspect panel is
 * drawn in them.
 */
package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_BACKSPACE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;

import java.io.IOException;
import java.util.Properties;

import net.minecraft.client.main.Frame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The HUD Colors screen, and the panel drawn in the saved colours. */
class HudColorsTest extends GameDriver {

    @BeforeAll
    static void startGame() throws IOException {
        startPastTutorial("block 0 63 0 minecraft:grass_block");
    }

    @Test
    void hudColorsEditCopyResetPickScrollAndSave() throws IOException {
        key(GLFW_KEY_ESCAPE, 1);
        click("DevTools...");
        click("HUD");
        click("Colors");
        drawn(frame(), "text 166,39 #FFE0E0E0 \"CC0A0A0F\"", "text 166,105 #FFE0E0E0 \"FFFFCC44\"");

        // Header label: typed, then copied.
        click(250, 109);
        // Eight backspaces clear the eight-digit value; the trailing underscore below is the
        // caret, and the swatch follows the typed text.
        for (int i = 0; i < 8; i++) key(GLFW_KEY_BACKSPACE, 1);
        type("FF00FF00");
        drawn(frame(), "text 166,105 #FFE0E0E0 \"FF00FF00_\"", "fill 136,102 150,116 #FF00FF00");
        click(369, 108);
        assertEquals("FF00FF00", mc.field_1774.method_1460());

        // Background: the picker sets hue 0.5 and keeps saturation, value and alpha.
        click(143, 43);
        // The picker preview shows the background at full alpha.
        drawn(frame(), "fill 275,23 323,71 #FF0A0A0F");
        click(213, 49);
        click("OK");
        // Hue 0.5 applied to 0A0A0F, whose hue is 240 degrees, turns it into 0A0F0F, and the CC
        // alpha is kept.
        drawn(frame(), "text 166,39 #FFE0E0E0 \"CC0A0F0F\"");

        // Property key: shortened, then reset.
        click(250, 153);
        key(GLFW_KEY_BACKSPACE, 1);
        drawn(frame(), "text 166,149 #FFE0E0E0 \"FFCCCCC_\"");
        click(403, 152);
        drawn(frame(), "text 166,149 #FFE0E0E0 \"FFCCCCCC\"");

        wheel(-1);
        notDrawn(frame(), "text 6,39 #FFCCCCCC \"Background\"");
        drawn(Frame.last(), "text 6,193 #FFCCCCCC \"Scrollbar track\"");

        click("Save");
        Properties saved = saved();
        assertEquals("FF00FF00", saved.getProperty("hud.color.header"));
        assertEquals("CC0A0F0F", saved.getProperty("hud.color.bg"));
        assertEquals("FFCCCCCC", saved.getProperty("hud.color.key"));
        // The border colour was never edited but is written as well.
        assertEquals("FFFFAA00", saved.getProperty("hud.color.borderTop"));

        key(GLFW_KEY_ESCAPE, 1);
        inspect(true);
        drawn(frame(), "fill 6,6 88,24 #CC0A0F0F", "fill 6,6 88,7 #FFFFAA00",
                "text 11,10 #FF00FF00 \"INSPECT MODE\"");
    }
}
