/*
 * Drives inspect mode in a small world, checking the rendered frames, the selection store and the
 * events. Hover picks the nearest target along the cursor's ray, and a left click selects it
 * instead of attacking. M fills the details in the configured category order, Left Alt frees the
 * player while held, and the wheel scrolls the panel unless a screen is open. Every test rejoins
 * the world, so only the config statics carry over between tests.
 */
package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_F6;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_ALT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_M;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_W;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import net.minecraft.client.main.Frame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.privaria.beef.client.inspect.InspectHudRenderer;
import se.privaria.beef.client.inspect.InspectModeManager;
import se.privaria.beef.client.inspect.InspectSelectionStore;
import se.privaria.beef.client.screen.DevToolsHudPreferencesScreen;

/** Inspect mode as the keys, the mouse and the wheel drive it. */
class InspectTest extends GameDriver {

    /**
     * The player stands at 0.5 64 0.5 facing +z, eyes at y 65.62. The item lies in front of the
     * chest on one ray; the stone straight ahead is 21.5 blocks away, past the 20-block reach.
     */
    static final String[] WORLD = {
        "block 0 64 3 minecraft:chest facing=north items=minecraft:diamond*3",
        "entity minecraft:item 0.5 64.85 2 item=minecraft:diamond count=3",
        "entity minecraft:zombie -2 64 5 name=Bob health=14.5",
        "block 0 65 22 minecraft:stone"};

    /** Cursor positions in window pixels whose rays reach each target. */
    static final int[] CENTRE = {427, 240}, ITEM = {427, 390}, CHEST = {380, 390}, BOB = {617, 287};

    @BeforeAll
    static void startGame() throws IOException {
        startPastTutorial(WORLD);
    }

    /** Every test starts in a freshly joined world, out of inspect mode. */
    @BeforeEach
    void freshWorld() {
        rejoin(WORLD);
    }

    /**
     * Moves the cursor, ticks so the hover pick uses the new position, and returns the frame that
     * tick drew.
     */
    static List<String> aim(int[] at) {
        cursor(at[0], at[1]);
        tick();
        return Frame.last();
    }

    static void select(int[] at) {
        aim(at);
        button(0, 1);
        button(0, 0);
        tick();
    }

    /**
     * Strips the five-character §CAT§ marker from the category rows of the details.
     */
    static List<String> categories() {
        return Arrays.stream(InspectSelectionStore.getExtraInfo())
                .filter(l -> l.startsWith("§CAT§")).map(l -> l.substring(5)).toList();
    }

    @Test
    void f6TogglesInspectModeAndLeavingTheWorldClearsIt() {
        // This flag turns false when F6 enters inspect mode and true again on leaving it.
        assertTrue(mc.field_1729.method_1613());
        tap(GLFW_KEY_F6);
        assertTrue(InspectModeManager.isInspecting());
        assertFalse(mc.field_1729.method_1613());
        drawn(frame(), "text 11,10 #FFFFCC44 \"INSPECT MODE\"");

        select(BOB);
        tap(GLFW_KEY_F6);
        assertFalse(InspectModeManager.isInspecting());
        assertTrue(mc.field_1729.method_1613());
        assertNull(InspectSelectionStore.getSelected());
        // Leaving inspect mode clears the selection, so the frame holds only the crosshair.
        assertEquals(List.of("text 210,116 #FFFFFFFF \"+\""), frame());

        tap(GLFW_KEY_F6);
        // Leaving the world while inspect mode is on also ends it.
        mc.joinWorld(null, null);
        tick();
        assertFalse(InspectModeManager.isInspecting());
    }

    @Test
    void hoverPicksTheNearestBlockOrEntityWithinTwentyBlocks() {
        inspect(true);
        // Nothing is hovered here, so only the mode header is drawn.
        drawn(aim(CENTRE), "text 11,10 #FFFFCC44 \"INSPECT MODE\"");
        // The nearer item is picked over the chest behind it, and its rows show position, item id,
        // count and rarity.
        drawn(aim(ITEM), "text 11,10 #FFFFCC44 \"HOVERING\"", "icon 11,24 minecraft:diamond",
                "text 30,27 #FFFFFFFF \"Diamond\"", "text 30,40 #FFFFFFFF \"minecraft:item\"",
                "text 35,58 #FFFFFFFF \" 0.5, 64.9, 2.0\"", "text 41,68 #FFFFFFFF \" minecraft:diamond\"",
                "text 47,78 #FFFFFFFF \" 3\"", "text 53,88 #FFFFFFFF \" COMMON\"");
        // The outline is the chest's shape less the eye position: its cell 0..1 minus 0.5 gives x
        // −0.5..0.5, inset to ±0.44, with its foot at y 64 − 65.62 = −1.62.
        drawn(aim(CHEST), "box -0.44,-1.62,2.56 0.44,-0.74,3.44 #CCFFFFFF", "icon 11,24 minecraft:chest",
                "text 30,27 #FFFFFFFF \"Chest\"", "text 30,40 #FFFFFFFF \"minecraft:chest\"",
                "text 35,58 #FFFFFFFF \" 0, 64, 3\"", "text 53,68 #FFFFFFFF \" COMMON\"");
        // An entity with no item icon starts its name at x 11, not 30.
        drawn(aim(BOB), "text 11,27 #FFFFFFFF \"Bob\"", "text 11,40 #FFFFFFFF \"minecraft:zombie\"",
                "text 35,58 #FFFFFFFF \" -2.0, 64.0, 5.0\"", "text 11,68 #FFCCCCCC \"HP:\"",
                "text 29,68 #FFFFFFFF \" 14.5 / 20.0\"");
        // Looking 40° down, the chest lies above the centre.
        mc.field_1724.field_5965 = 40F;
        // A frame first places the camera at the new pitch, so the next tick's pick uses that
        // pitch.
        frame();
        drawn(aim(new int[] {380, 120}), "text 30,27 #FFFFFFFF \"Chest\"");
    }

    @Test
    void leftClickSelectsTheHoveredTargetAndNeverAttacks() {
        inspect(true);
        select(BOB);
        List<String> frame = aim(CHEST);
        // The selection lasts while the cursor aims elsewhere. Its outline is Bob's box less the
        // eye position, e.g. x −2 ± 0.3 − 0.5 = −2.80..−2.20, drawn in FFFFAA00 rather than the
        // CCFFFFFF hover colour.
        drawn(frame, "text 11,10 #FFFFCC44 \"SELECTED\"", "text 11,27 #FFFFFFFF \"Bob\"",
                "text 11,78 #FF777777 \"Press [M] for full details\"",
                "box -2.80,-1.62,4.20 -2.20,0.33,4.80 #FFFFAA00");
        // Over the panel the click keeps the selection.
        select(new int[] {40, 100});
        drawn(Frame.last(), "text 11,27 #FFFFFFFF \"Bob\"");
        // A click on nothing clears the selection.
        select(CENTRE);
        assertNull(InspectSelectionStore.getSelected());
        drawn(Frame.last(), "text 11,10 #FFFFCC44 \"INSPECT MODE\"");
        assertFalse(Frame.events().contains("attack"));

        inspect(false);
        // Outside inspect mode the same click attacks.
        select(CENTRE);
        assertTrue(Frame.events().contains("attack"));
    }

    @Test
    void mShowsAndHidesTheDetailsInTheChosenOrder() {
        inspect(true);
        select(CHEST);
        tap(GLFW_KEY_M);
        // The details header and the first category follow the summary rows at y 74 and 84.
        drawn(frame(), "text 11,74 #FF6699CC \"[M] Details\"", "text 11,84 #FF6699CC \"Source\"");
        assertEquals(List.of("Source", "State Properties", "Block Data", "BlockEntity (minecraft:chest)",
                "Environment"), categories());
        tap(GLFW_KEY_M);
        assertNull(InspectSelectionStore.getExtraInfo());
        drawn(frame(), "text 11,78 #FF777777 \"Press [M] for full details\"");

        // Unlisted categories keep their places after the listed ones; a pref off drops its section.
        DevToolsConfig.setCategoryOrder(List.of("Environment", "Block Data"));
        DevToolsConfig.setPref("block.source", false);
        try {
            tap(GLFW_KEY_M);
            assertEquals(List.of("Environment", "Block Data", "State Properties",
                    "BlockEntity (minecraft:chest)"), categories());
            drawn(frame(), "text 11,84 #FF6699CC \"Environment\"");
        } finally {
            DevToolsConfig.setCategoryOrder(DevToolsConfig.DEFAULT_CATEGORY_ORDER);
            DevToolsConfig.setPref("block.source", true);
        }
    }

    @Test
    void holdingLeftAltFreesThePlayer() {
        inspect(true);
        select(BOB);
        class_746 player = mc.field_1724;
        key(GLFW_KEY_LEFT_ALT, 1);
        tick();
        assertTrue(mc.field_1729.method_1613());
        // While Alt is held the panel fades: the background alpha drops from CC to 66 and the
        // header alpha is 80.
        drawn(frame(), "fill 6,6 179,92 #660A0A0F", "text 11,10 #80FFCC44 \"SELECTED\"");

        // The camera turns and the player walks again.
        cursor(527, 240);
        key(GLFW_KEY_W, 1);
        tick();
        key(GLFW_KEY_W, 0);
        assertNotEquals(0F, player.field_6031);
        // Walking forward carries z past the starting 0.5.
        assertTrue(player.field_6035 > 0.6);
        // A freed click neither selects nor attacks.
        select(CENTRE);
        assertInstanceOf(InspectSelectionStore.EntityTarget.class, InspectSelectionStore.getSelected());
        assertFalse(Frame.events().contains("attack"));

        key(GLFW_KEY_LEFT_ALT, 0);
        tick();
        // Releasing Alt restores the inspect state and the full panel alpha.
        assertFalse(mc.field_1729.method_1613());
        drawn(frame(), "fill 6,6 179,92 #CC0A0A0F");
    }

    @Test
    void inspectingSuppressesMovementTurningAndGrab() {
        inspect(true);
        class_746 player = mc.field_1724;
        key(GLFW_KEY_W, 1);
        cursor(600, 100);
        tick();
        // A held W and a moved cursor change neither the input flag, the position nor the yaw.
        assertFalse(player.field_3913.field_3910);
        assertEquals(0.5, player.field_6035);
        assertEquals(0F, player.field_6031);
        // A right click and a closed screen would each grab the mouse.
        button(1, 1);
        button(1, 0);
        // The first Escape opens a screen and the second closes it.
        key(GLFW_KEY_ESCAPE, 1);
        key(GLFW_KEY_ESCAPE, 1);
        assertNull(mc.field_1755);
        assertFalse(mc.field_1729.method_1613());

        inspect(false);
        key(GLFW_KEY_W, 1);
        tick();
        key(GLFW_KEY_W, 0);
        assertTrue(player.field_6035 > 0.6);
    }

    @Test
    void wheelScrollsTheLongPanelOrTheOpenScreen() {
        inspect(true);
        select(BOB);
        tap(GLFW_KEY_M);
        // The 1/27 counter and the header moving from y 74 to 64 show one 10-pixel row scrolled
        // per wheel step.
        drawn(frame(), "text 269,51 #FF777777 \"1/27\"", "text 11,74 #FF6699CC \"[M] Details\"");
        wheel(-1);
        drawn(frame(), "text 269,51 #FF777777 \"2/27\"", "text 11,64 #FF6699CC \"[M] Details\"");

        mc.method_1507(new DevToolsHudPreferencesScreen(null));
        // With a screen open the wheel scrolls its list, not the panel.
        drawn(frame(), "text 6,35 #FF6699CC \"General\"");
        wheel(-1);
        notDrawn(frame(), "text 6,35 #FF6699CC \"General\"");
        key(GLFW_KEY_ESCAPE, 1);
        // Back from the screen, the panel is still at 2/27, so the wheel did not move it while the
        // screen was open.
        drawn(frame(), "text 269,51 #FF777777 \"2/27\"");
    }

    @Test
    void keyMappingsBoundToTheSameKeyAllGetThePress() {
        // Registered last, this mapping is the one the game keeps for F6.
        class_304 other = new class_304("key.test.other", class_3675.class_307.field_1668, GLFW_KEY_F6,
                "key.categories.test");
        try {
            // Both mappings on F6 report the press, and the tick toggles inspect mode through the
            // mod's mapping.
            key(GLFW_KEY_F6, 1);
            assertTrue(other.method_1434());
            assertTrue(DevToolsClient.KEY_INSPECT_TOGGLE.method_1434());
            tick();
            assertTrue(InspectModeManager.isInspecting());
            assertTrue(other.method_1436());
            key(GLFW_KEY_F6, 0);
            assertFalse(DevToolsClient.KEY_INSPECT_TOGGLE.method_1434());
        } finally {
            // Binds the extra mapping to key code -1 so it no longer shares F6 with later tests in
            // this JVM.
            other.method_1422(class_3675.class_307.field_1668.method_1447(-1));
            class_304.method_1426();
        }
    }

    @Test
    void panelLineUnderTheCursorAndPanelBounds() {
        inspect(true);
        select(BOB);
        tap(GLFW_KEY_M);
        // With the details open the panel spans x 6 to 299 and y 2 to 238, edges included, as the
        // bounds checks below show.
        drawn(frame(), "fill 6,2 299,238 #CC0A0A0F");
        // Rows are 10 px from the content top at y 54, inside the panel's x range.
        assertEquals(0, InspectHudRenderer.contentLineAt(6, 54));
        // Row 0 covers y 54 to 63, and x 299 still counts as inside.
        assertEquals(0, InspectHudRenderer.contentLineAt(299, 63));
        // (74 − 54) / 10 = 2.
        assertEquals(2, InspectHudRenderer.contentLineAt(100, 74));
        // The bottom padding holds the top of row 18; below the panel there is no row.
        assertEquals(18, InspectHudRenderer.contentLineAt(100, 238));
        assertEquals(-1, InspectHudRenderer.contentLineAt(5, 74));
        assertEquals(-1, InspectHudRenderer.contentLineAt(300, 74));
        // y 53 lies above the content top, so there is no row.
        assertEquals(-1, InspectHudRenderer.contentLineAt(100, 53));
        assertEquals(-1, InspectHudRenderer.contentLineAt(100, 239));
        wheel(-1);
        frame();
        // After one wheel step, y 74 shows row 3, one row later than before.
        assertEquals(3, InspectHudRenderer.contentLineAt(100, 74));

        // Both corners are inside; one pixel beyond any edge is outside.
        assertTrue(InspectHudRenderer.isMouseOverPanel(6, 2));
        assertTrue(InspectHudRenderer.isMouseOverPanel(299, 238));
        assertFalse(InspectHudRenderer.isMouseOverPanel(5, 100));
        assertFalse(InspectHudRenderer.isMouseOverPanel(300, 100));
        assertFalse(InspectHudRenderer.isMouseOverPanel(100, 239));
    }
}
