/*
 * Drives the game from Escape through DevTools... to the Layout screen, changes the panel corner
 * and the category order, saves them, and then checks both the saved properties and the inspect
 * panel that follows them. One game is started for the class, past the tutorial, with a stone
 * block at 0 65 3. The single test runs its steps in order, so each step relies on the screen the
 * step before it left open.
 */
package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_M;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.privaria.beef.client.inspect.InspectSelectionStore;

/** The Layout screen's panel corner and category ordering, and the panel that follows them. */
class LayoutTest extends GameDriver {

    @BeforeAll
    static void startGame() throws IOException {
        startPastTutorial("block 0 65 3 minecraft:stone");
    }

    @Test
    void layoutSavesTheCornerAndOrderThePanelFollows() throws IOException {
        key(GLFW_KEY_ESCAPE, 1);
        click("DevTools...");
        click("Layout");
        drawn(frame(), "text 138,100 #FFFFFFFF \"Window Position: Top Left\"",
                "text 162,126 #FFFFFFFF \"Ordering: Default\"");
        // Three clicks on the position button and six on the ordering button must land on Bottom
        // Right and Environment First, which the next check expects; change these counts together
        // with the expected labels.
        for (int i = 0; i < 3; i++) click(213, 104);
        for (int i = 0; i < 6; i++) click(213, 130);
        drawn(frame(), "text 126,100 #FFFFFFFF \"Window Position: Bottom Right\"",
                "text 132,126 #FFFFFFFF \"Ordering: Environment First\"");
        click("Save");
        Properties saved = saved();
        assertEquals("BOTTOM_RIGHT", saved.getProperty("layout.position"));
        assertEquals("Environment,Source,Item Form,State Properties,Block Data,BlockEntity,Type,Identity,"
                + "State,Living,Equipment,Effects,Mob,Raw NBT", saved.getProperty("layout.categoryOrder"));

        key(GLFW_KEY_ESCAPE, 1);
        // Inspect mode puts the cursor in the middle, on the stone.
        inspect(true);
        button(0, 1);
        button(0, 0);
        tick();
        drawn(frame(), "fill 248,148 421,234 #CC0A0A0F", "text 253,152 #FFFFCC44 \"SELECTED\"");
        tap(GLFW_KEY_M);
        // Only three category headers are expected for the stone, in the saved order (Environment,
        // Source, then Block Data); the saved order's other categories bring no header here.
        assertEquals(List.of("§CAT§Environment", "§CAT§Source", "§CAT§Block Data"),
                Arrays.stream(InspectSelectionStore.getExtraInfo()).filter(l -> l.startsWith("§CAT§")).toList());
    }
}
