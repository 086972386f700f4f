/*
 * Checks that the Options screen gains a DevTools... button between its top slider and the next
 * row, that the button opens DevTools Settings, and that each settings entry reaches its own
 * screen and comes back. One game past the tutorial is started for the class, and each test first
 * runs the @BeforeEach reset. TightOptions adds a button that leaves too little room under the
 * slider, so the last test can check how the rows below are moved.
 */
package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;

import java.io.IOException;

import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_458;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.privaria.beef.client.screen.DevToolsSettingsScreen;
import se.privaria.beef.client.screen.ScreenCompat;

/** The Options screen's DevTools button and the Settings screen it opens. */
class SettingsScreensTest extends GameDriver {

    @BeforeAll
    static void startGame() throws IOException {
        startPastTutorial("block 0 63 0 minecraft:grass_block");
    }

    @BeforeEach
    void noScreen() {
        // Each test starts after this call with null, so no test depends on a screen an earlier
        // one left open.
        mc.method_1507(null);
    }

    @Test
    void optionsScreenShowsDevToolsUnderItsTopSlider() {
        key(GLFW_KEY_ESCAPE, 1);
        assertInstanceOf(class_429.class, mc.field_1755);
        // FOV slider 28 to 48, next row at 82: the button sits in the middle of the gap.
        drawn(frame(), "fill 58,28 208,48 #FF555555", "fill 138,55 288,75 #FF555555",
                "text 180,61 #FFFFFFFF \"DevTools...\"", "fill 58,82 208,102 #FF555555");
        click("DevTools...");
        assertInstanceOf(DevToolsSettingsScreen.class, mc.field_1755);
        drawn(frame(), "text 162,15 #FFFFFFFF \"DevTools Settings\"");
    }

    @Test
    void settingsOpenHudKeybindsLayoutDebugAndDoneGoesBack() {
        key(GLFW_KEY_ESCAPE, 1);
        click("DevTools...");
        drawn(frame(), "text 204,78 #FFFFFFFF \"HUD\"", "text 189,102 #FFFFFFFF \"Keybinds\"",
                "text 195,126 #FFFFFFFF \"Layout\"", "text 198,150 #FFFFFFFF \"Debug\"",
                "text 201,220 #FFFFFFFF \"Done\"");
        click("HUD");
        drawn(frame(), "text 144,15 #FFFFFFFF \"DevTools Settings - HUD\"", "text 195,102 #FFFFFFFF \"Colors\"",
                "text 180,126 #FFFFFFFF \"Preferences\"");
        click("Back");
        click("Keybinds");
        // Keybinds opens class_458 itself, not a DevTools screen, and the devtools category with
        // its F6 inspect binding must be listed there.
        assertInstanceOf(class_458.class, mc.field_1755);
        drawn(frame(), "text 20,134 #FFFFFF55 \"key.categories.devtools\"",
                "text 30,145 #FFFFFFFF \"key.devtools.inspect_toggle = F6\"");
        // Calling ScreenCompat.openKeybindsScreen directly with the current screen must also give
        // a class_458, the same type the button opened.
        assertInstanceOf(class_458.class, ScreenCompat.openKeybindsScreen(mc.field_1755));
        click("Done");
        click("Layout");
        drawn(frame(), "text 135,15 #FFFFFFFF \"DevTools Settings - Layout\"");
        click("Back");
        click("Debug");
        drawn(frame(), "text 171,15 #FFFF5555 \"DevTools Debug\"");
        click("Back");
        assertInstanceOf(DevToolsSettingsScreen.class, mc.field_1755);
        click("Done");
        assertInstanceOf(class_429.class, mc.field_1755);
    }

    /** An Options screen with a button 4 px under the FOV slider. */
    static class TightOptions extends class_429 {
        TightOptions() {
            super(null, mc.field_1690);
        }

        @Override
        protected void init() {
            // At 52 this button's top is only 4 px under the slider's bottom at 48, less than the
            // 20 px the DevTools button needs. The x of width / 2 - 155 puts it in the slider's
            // left column at 58.
            addButton(new class_4185(width / 2 - 155, 52, 150, 20, "Tight", b -> { }));
            super.init();
        }
    }

    @Test
    void devToolsButtonPushesTheRowsBelowDownWhenTheGapIsTight() {
        // Worked through the expected fills: the DevTools button takes 50 to 70, the Tight button
        // moves from 52 to 72, the next row from 82 to 102, and the bottom button reaches 228. The
        // right-column slider at 218,28 stays where it was.
        mc.method_1507(new TightOptions());
        // Everything from y 52 down moves 20 px; the button sits 2 px under the slider.
        drawn(frame(), "fill 138,50 288,70 #FF555555", "fill 58,72 208,92 #FF555555",
                "fill 58,102 208,122 #FF555555", "fill 113,228 313,248 #FF555555",
                "fill 218,28 368,48 #FF555555");
    }
}
