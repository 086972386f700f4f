/*
 * Tests the first-run tutorial screen. It opens on joining a world while the saved tutorialSeen
 * flag is false, and Next, Back, a progress segment and Finish move between its pages. Finishing
 * saves tutorialSeen as true, so the next rejoin opens no screen. The Debug screen's Show Welcome
 * Screen saves the flag as false again and reopens the tutorial. The game starts with start rather
 * than startPastTutorial, and each test sets the flag itself before rejoining, so neither test
 * relies on the other's run.
 */
package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The first-run tutorial, and the Debug screen that brings it back. */
class TutorialTest extends GameDriver {

    static final String WORLD = "block 0 63 0 minecraft:grass_block";

    @BeforeAll
    static void startGame() throws IOException {
        start(WORLD);
    }

    @Test
    void tutorialOnWorldJoinUntilFinished() throws IOException {
        DevToolsConfig.setTutorialSeen(false);
        rejoin(WORLD);
        assertInstanceOf(TutorialScreen.class, mc.field_1755);
        // On the first page Back is drawn grey (#FFA0A0A0), while on the second it is white. The
        // light segment at 20..95 moves to 97..172 after Next.
        drawn(frame(), "text 16,16 #FFFFCC44 \"Welcome\"", "text 137,171 #FFA0A0A0 \"Back\"",
                "fill 20,224 95,230 #FFDDDDDD", "fill 97,224 172,230 #FF666666");
        click("Next");
        drawn(frame(), "text 16,16 #FFFFCC44 \"Opening DevTools\"", "text 137,171 #FFFFFFFF \"Back\"",
                "fill 97,224 172,230 #FFDDDDDD");
        click("Back");
        drawn(frame(), "text 16,16 #FFFFCC44 \"Welcome\"");
        // The last progress segment jumps to the last page.
        click(360, 222);
        drawn(frame(), "text 16,16 #FFFFCC44 \"Copying Information\"", "fill 251,224 326,230 #FFDDDDDD");
        click("Finish");
        assertNull(mc.field_1755);
        assertEquals("true", saved().getProperty("tutorialSeen"));

        rejoin(WORLD);
        assertNull(mc.field_1755);
    }

    @Test
    void debugShowWelcomeScreenClearsTheSeenFlag() throws IOException {
        DevToolsConfig.setTutorialSeen(true);
        rejoin(WORLD);
        key(GLFW_KEY_ESCAPE, 1);
        click("DevTools...");
        click("Debug");
        drawn(frame(), "text 171,15 #FFFF5555 \"DevTools Debug\"");
        click("Show Welcome Screen");
        assertInstanceOf(TutorialScreen.class, mc.field_1755);
        assertEquals("false", saved().getProperty("tutorialSeen"));
        click("Skip and hide forever");
        assertNull(mc.field_1755);
        assertEquals("true", saved().getProperty("tutorialSeen"));
    }
}
