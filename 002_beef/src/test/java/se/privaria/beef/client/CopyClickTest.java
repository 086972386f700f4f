package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import net.minecraft.class_310;
import net.minecraft.client.main.Frame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import se.privaria.beef.client.inspect.InspectSelectionStore;

/** Left Ctrl + left click copies a row's value; the mod polls GLFW for it, so a Robot clicks. */
class CopyClickTest extends GameDriver {

    @BeforeAll
    static void startGame() throws IOException {
        startPastTutorial("entity minecraft:zombie -2 64 5 name=Bob health=14.5");
        inspect(true);
    }

    @BeforeEach
    void selectBob() {
        cursor(617, 287);
        tick();
        button(0, 1);
        button(0, 0);
        tick();
    }

    /** Polls GLFW until the state the Robot made shows, up to a second. */
    static void await(BooleanSupplier state) throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        while (!state.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "input did not reach the window");
            GLFW.glfwPollEvents();
            Thread.sleep(1);
        }
    }

    /** Left Ctrl + left click at GUI coordinates, with a tick while both are held. */
    static void ctrlClick(Robot robot, int x, int y) throws InterruptedException {
        int[] wx = new int[1], wy = new int[1];
        GLFW.glfwGetWindowPos(window, wx, wy);
        robot.mouseMove(wx[0] + 2 * x, wy[0] + 2 * y);
        await(() -> mc.field_1729.method_1603() == 2 * x && mc.field_1729.method_1604() == 2 * y);
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        try {
            await(() -> GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_CONTROL) == 1
                    && GLFW.glfwGetMouseButton(window, 0) == 1);
            tick();
        } finally {
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.keyRelease(KeyEvent.VK_CONTROL);
        }
        await(() -> GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_CONTROL) == 0
                && GLFW.glfwGetMouseButton(window, 0) == 0);
    }

    @Test
    void ctrlClickCopiesTheRowValueAndFlashesTheRow() throws Exception {
        InspectSelectionStore.Target bob = InspectSelectionStore.getSelected();
        Robot robot = new Robot();
        robot.setAutoDelay(5);
        // The HP row spans GUI y 68 to 77.
        ctrlClick(robot, 20, 70);
        assertTrue(Frame.events().contains("clipboard: 14.5 / 20.0"), Frame.events()::toString);
        assertEquals("14.5 / 20.0", mc.field_1774.method_1460());
        drawn(frame(), "text 11,68 #FFCCCCCC \"HP:\"",
                "text 29,68 #FF55FF55 \" ✔ Successfully copied value to the clipboard\"");

        // Off the panel, over empty air: with Ctrl held the click neither selects nor copies.
        int events = Frame.events().size();
        ctrlClick(robot, 213, 120);
        assertSame(bob, InspectSelectionStore.getSelected());
        assertEquals(events, Frame.events().size());
    }

    @Test
    void rowValueExtraction() throws Exception {
        Method extract = DevToolsClient.class.getDeclaredMethod("extractContentLine", class_310.class, int.class);
        extract.setAccessible(true);
        InspectSelectionStore.Target bob = InspectSelectionStore.getSelected();
        // Detail rows as the M dump stores them, with a value badge, a second colon and a bare label.
        InspectSelectionStore.setExtraInfo(new String[] {"§CAT§Living", "  isBaby: false (False)",
            "  flag: 5 (True) ", "  item: minecraft:diamond", "  tags:", "plain row"});
        String[][] rows = new String[10][];
        for (int i = 0; i < rows.length; i++) rows[i] = (String[]) extract.invoke(null, mc, i);
        assertArrayEquals(new String[][] {{"-2.0, 64.0, 5.0"}, {"14.5 / 20.0"}, {"[M] Details"}, {"Living"},
            {"false"}, {"5"}, {"minecraft:diamond"}, {"tags:"}, {"plain row"}, null}, rows);

        InspectSelectionStore.setExtraInfo(null);
        assertArrayEquals(new String[] {"Press [M] for full details"}, (String[]) extract.invoke(null, mc, 2));
        // Hovered only: the summary rows and nothing after them.
        InspectSelectionStore.setSelected(null);
        InspectSelectionStore.setHovered(bob);
        assertArrayEquals(new String[] {"14.5 / 20.0"}, (String[]) extract.invoke(null, mc, 1));
        assertNull(extract.invoke(null, mc, 2));
    }
}
