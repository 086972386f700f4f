package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.client.main.Frame;
import net.minecraft.client.main.Main;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallback;

import se.privaria.beef.client.inspect.InspectModeManager;

/**
 * Plays the stand-in game for the tests: input goes through the entry points the GLFW callbacks
 * call, and each tick is followed by a frame, as in the game loop (the camera is placed by the
 * frame). Every test class runs in a fresh JVM.
 */
abstract class GameDriver {

    /** target/run keeps this file from one test class to the next. */
    static final Path CONFIG = Path.of("config", "devtools.properties");

    static class_310 mc;
    static long window;

    /** Drops the config an earlier class left, then starts the game in the given world. */
    static void start(String... world) throws IOException {
        Files.deleteIfExists(CONFIG);
        join(world);
    }

    /** Starts as above with the tutorial already seen, and runs the join tick. */
    static void startPastTutorial(String... world) throws IOException {
        start(world);
        DevToolsConfig.setTutorialSeen(true);
        tick();
    }

    /** Loads the world and joins it; the first call also opens the window and runs the entrypoints. */
    static void join(String... world) {
        mc = Main.boot(List.of(world));
        window = mc.field_1704.method_4490();
    }

    /** Leaves the world for a tick with every key let go, then joins it afresh. */
    static void rejoin(String... world) {
        mc.joinWorld(null, null);
        class_304.method_1437();
        tick();
        join(world);
        tick();
    }

    static void tick() {
        mc.method_1574();
        frame();
    }

    static List<String> frame() {
        mc.field_1773.method_3178(0F, System.nanoTime());
        return Frame.last();
    }

    static void key(int key, int action) {
        mc.field_1774.method_1466(window, key, 0, action, 0);
    }

    /** Press, tick, release, tick: the mod reads held keys once a tick. */
    static void tap(int key) {
        key(key, 1);
        tick();
        key(key, 0);
        tick();
    }

    static void type(String text) {
        text.chars().forEach(c -> mc.field_1774.method_1457(window, c, 0));
    }

    /** Moves the cursor to window pixels; GUI coordinates are half of them. */
    static void cursor(double x, double y) {
        mc.field_1729.method_1600(window, x, y);
    }

    static void button(int button, int action) {
        mc.field_1729.method_1601(window, button, action, 0);
    }

    /** Left click at GUI coordinates. */
    static void click(double x, double y) {
        cursor(x * 2, y * 2);
        button(0, 1);
        button(0, 0);
    }

    /** Left click on the middle of a text drawn in a fresh frame. */
    static void click(String text) {
        String line = frame().stream()
                .filter(l -> l.startsWith("text ") && l.endsWith(" \"" + text + "\""))
                .findFirst().orElseThrow(() -> new AssertionError(text + " not drawn in " + Frame.last()));
        String[] xy = line.split(" ")[1].split(",");
        click(Integer.parseInt(xy[0]) + text.length() * 3, Integer.parseInt(xy[1]) + 4);
    }

    /** The wheel through the installed GLFW scroll callback; negative turns it down. */
    static void wheel(double amount) {
        GLFWScrollCallback callback = GLFW.glfwSetScrollCallback(window, null);
        GLFW.glfwSetScrollCallback(window, callback);
        callback.invoke(window, 0, amount);
    }

    static void inspect(boolean on) {
        if (InspectModeManager.isInspecting() != on) tap(GLFW.GLFW_KEY_F6);
    }

    static Properties saved() throws IOException {
        Properties props = new Properties();
        try (Reader in = Files.newBufferedReader(CONFIG)) {
            props.load(in);
        }
        return props;
    }

    static void drawn(List<String> frame, String... lines) {
        for (String line : lines) assertTrue(frame.contains(line), () -> line + " not in " + frame);
    }

    static void notDrawn(List<String> frame, String... lines) {
        for (String line : lines) assertFalse(frame.contains(line), () -> line + " in " + frame);
    }
}
