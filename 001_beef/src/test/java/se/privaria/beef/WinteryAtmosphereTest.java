/*
 * Runs the mod end to end inside a booted client. boot builds a world from text lines and ticks
 * advance it. The assertions read three outputs: lines caught by an appender on the mod's logger,
 * particle and vertex lines in Frame's event list, and the vertex buffers copied into DRAWN each
 * frame. The client and both lists are shared by all tests, so each test notes the event and log
 * sizes before acting and reads only what came after. Reflection on Fabric's listener list and the
 * client's frostTracker field reaches the mod's single client instance and its tracker.
 */
package se.privaria.beef;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.privaria.beef.client.frost.FrostOverlayKind.FULL;
import static se.privaria.beef.client.frost.FrostOverlayKind.TOP;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_429;
import net.minecraft.class_4597;
import net.minecraft.client.main.Frame;
import net.minecraft.client.main.Main;

import se.privaria.beef.client.WinteryAtmosphereClient;
import se.privaria.beef.client.frost.FrostOverlayTracker;
import se.privaria.beef.client.frost.FrostOverlayTracker.OverlayEntry;

/**
 * The jobs of Wintery Atmosphere, each through the mod as the stand-in loader starts it.
 */
class WinteryAtmosphereTest {
    /**
     * Prefix of the layer names under which frost vertices are keyed, both in DRAWN and in the
     * frame's vertex lines.
     */
    private static final String LAYER = "wintery-atmosphere:textures/";
    /** What the mod's logger printed. */
    private static final List<String> LOG = new CopyOnWriteArrayList<>();
    /** The vertices of the last frame by layer, read before the frame is flushed. */
    private static final Map<String, List<float[]>> DRAWN = new HashMap<>();
    /**
     * Set once in start; boot reloads the world through Main.boot without reassigning this, so
     * every test drives the same client.
     */
    private static class_310 mc;

    @BeforeAll
    static void start() {
        // The appender is attached before the client boots so that the init line, logged during
        // boot, is captured.
        LoggerContext context = LoggerContext.getContext(false);
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                // Only the logger named MOD_ID is kept, so the size checks in the flurry test
                // count the mod's own lines alone.
                if (event.getLoggerName().equals(WinteryAtmosphere.MOD_ID)) {
                    LOG.add(event.getMessage().getFormattedMessage());
                }
            }
        };
        // A log4j appender receives events only once started.
        appender.start();
        context.getConfiguration().getRootLogger().addAppender(appender, null, null);
        // updateLoggers applies the changed root configuration to loggers that already exist.
        context.updateLoggers();
        // The listener below is registered only after boot, which puts it after the mod's render
        // hook.
        mc = Main.boot(List.of("option viewDistance 1"));
        // Registered after the mod's hook, so it sees what the hook drew
        WorldRenderEvents.AFTER_TRANSLUCENT.register(c -> {
            // Cleared each frame, so DRAWN holds only the last frame's layers.
            DRAWN.clear();
            ((class_4597.class_4598) c.consumers()).pending()
                    .forEach((layer, v) -> DRAWN.put(layer.toString(), List.copyOf(v)));
        });
    }

    @Test
    void commonStartLogsOnce() {
        // Counted over every line logged so far, so the world reloads in other tests must not log
        // the line again.
        assertEquals(1, LOG.stream().filter("Wintery Atmosphere initialized"::equals).count());
    }

    @Test
    void clientStartRegistersTickHandlerAndRenderHookOnOneTracker() throws Exception {
        // Each event must carry exactly one listener from the mod, and both listeners must hold
        // the same client object, so ticking and rendering share one tracker.
        assertSame(owner(modListener(ClientTickEvents.END_CLIENT_TICK)),
                owner(modListener(WorldRenderEvents.AFTER_TRANSLUCENT)));
    }

    @Test
    void flurriesFallUnderSnowOnEveryTenthUnpausedTick() {
        // Five snow sources: a snow block and powder snow over air, and three more resting on
        // leaves, glass and stone.
        boot("block 0 67 3 minecraft:snow_block", "block 3 67 0 minecraft:powder_snow",
                "block -3 64 0 minecraft:oak_leaves", "block -3 65 0 minecraft:snow",
                "block 0 64 -3 minecraft:glass", "block 0 65 -3 minecraft:snow",
                "block 3 64 3 minecraft:stone", "block 3 65 3 minecraft:snow_block");
        // Air below the first two sources, leaves below the layer
        int[][] open = {{0, 66, 3}, {3, 66, 0}, {-3, 64, 0}};
        // Flakes are counted per open cell, and every cell must get at least one over the 300
        // ticks.
        int[] hits = new int[open.length];
        for (int tick = 0; tick < 300; tick++) {
            // Snapshot of the event and log sizes, so this tick's output can be cut out
            // afterwards.
            int from = Frame.events().size();
            int logged = LOG.size();
            mc.method_1574();
            List<double[]> flakes = flakes(from);
            // When the player's field_6012 is not a multiple of 10, the tick must spawn and log
            // nothing.
            if (mc.field_1724.field_6012 % 10 != 0) {
                assertTrue(flakes.isEmpty());
                assertEquals(logged, LOG.size());
                continue;
            }
            // A scan tick logs exactly one line.
            assertEquals(logged + 1, LOG.size());
            // All five sources are found, glass and stone below included
            String log = LOG.get(logged);
            assertTrue(log.matches("Snow particles: found=5, spawned=\\d+"), log);
            // The log reports zero exactly when no flake appeared: "spawned=0" ends with "=0",
            // while "spawned=10" does not.
            assertEquals(log.endsWith("=0"), flakes.isEmpty());
            for (double[] p : flakes) {
                // A flake outside every open cell makes cellOf fail the test.
                hits[cellOf(p, open)]++;
            }
        }
        for (int hit : hits) {
            assertTrue(hit > 0);
        }
        // Paused, the tick counter stays on a multiple of 10 and nothing runs
        int from = Frame.events().size();
        int logged = LOG.size();
        // With a screen open for 20 ticks, neither events nor log lines may appear.
        mc.method_1507(new class_429(null, mc.field_1690));
        ticks(20);
        mc.method_1507(null);
        assertEquals(from, Frame.events().size());
        assertEquals(logged, LOG.size());
    }

    @Test
    void glassPanesAndClearBlocksUnderSnowAreTracked() throws Exception {
        // Covered clear blocks of three kinds, panes with snow beside or below them, and leaves
        // capped by a layer. The negatives are bare glass, stone under snow and three signs.
        boot("block 3 64 0 minecraft:glass", "block 3 65 0 minecraft:snow",
                "block 3 64 3 minecraft:tinted_glass", "block 3 65 3 minecraft:powder_snow",
                "block 0 64 3 minecraft:white_stained_glass", "block 0 65 3 minecraft:snow_block",
                "block -3 64 0 minecraft:glass",
                "block -3 64 3 minecraft:glass_pane", "block -3 64 4 minecraft:snow_block",
                "block 0 64 -3 minecraft:white_stained_glass_pane", "block 0 63 -3 minecraft:snow",
                "block 3 64 -3 minecraft:oak_leaves", "block 3 65 -3 minecraft:snow",
                "block 6 64 0 minecraft:stone", "block 6 65 0 minecraft:snow",
                "block 6 64 3 minecraft:oak_sign", "block 6 63 3 minecraft:snow_block",
                "block 6 64 -3 minecraft:oak_wall_sign facing=north", "block 6 64 -2 minecraft:snow_block",
                "block -6 64 0 minecraft:oak_hanging_sign", "block -6 65 0 minecraft:snow");
        // Expected entries: FULL on all six faces for a covered clear block, the pane layout on
        // all faces, and for the leaves FULL on UP with TOP on four other faces and none on the
        // sixth.
        OverlayEntry full = OverlayEntry.uniform(FULL, EnumSet.allOf(class_2350.class));
        OverlayEntry pane = OverlayEntry.glassPane(EnumSet.allOf(class_2350.class));
        OverlayEntry cap = new OverlayEntry(Map.of(class_2350.field_11036, FULL, class_2350.field_11043, TOP,
                class_2350.field_11035, TOP, class_2350.field_11039, TOP, class_2350.field_11034, TOP), false);
        // No entry for bare glass, stone or the signs
        assertEquals(Map.of(new class_2338(3, 64, 0), full, new class_2338(3, 64, 3), full,
                new class_2338(0, 64, 3), full,
                new class_2338(-3, 64, 3), pane, new class_2338(0, 64, -3), pane, new class_2338(3, 64, -3), cap),
                tracker().overlays());
    }

    @Test
    void frostThatGoesMeltsIntoFourToSixFlakesOnce() throws Exception {
        // boot has already run one scan, so the overlay exists before its cover is removed.
        boot("block 3 64 0 minecraft:glass", "block 3 65 0 minecraft:snow");
        class_2338 glass = new class_2338(3, 64, 0);
        assertTrue(tracker().overlays().containsKey(glass));
        // Removes the cover above the glass; nothing reacts until the next scan.
        mc.field_1687.method_8501(glass.method_10084(), class_2246.field_10124.method_9564());
        int from = Frame.events().size();
        ticks(9);
        assertEquals(from, Frame.events().size());
        // The next scan finds the overlay gone
        ticks(1);
        List<double[]> flakes = flakes(from);
        assertTrue(flakes.size() >= 4 && flakes.size() <= 6);
        for (double[] p : flakes) {
            // Each flake must start within 0.255 of the cell's low centre (3.5, 64.2, 0.5).
            assertArrayEquals(new double[]{3.5, 64.2, 0.5}, p, 0.255);
        }
        from = Frame.events().size();
        // A later scan finds nothing left to melt, so the melt happens only once.
        ticks(10);
        assertEquals(from, Frame.events().size());
    }

    @Test
    void frostIsDrawnEachFrameIntoItsLayersCameraRelative() {
        boot("player 1.5 64 -0.5", "block 3 64 0 minecraft:glass", "block 3 65 0 minecraft:snow",
                "block -3 64 3 minecraft:glass_pane", "block -3 64 4 minecraft:snow_block",
                "block 3 64 -3 minecraft:oak_leaves", "block 3 65 -3 minecraft:snow");
        // FULL: the glass's 6 faces, the pane's 2 sides and the leaves' top; the pane's 4 edges; the leaves' 4 sides
        List<String> expected = List.of(LAYER + "frost_full.png 36", LAYER + "frost_glass_pane.png 16",
                LAYER + "frost_top.png 16");
        // Two frames must give the same counts, so nothing accumulates between frames. Nine quads
        // times 4 vertices make 36 in FULL, and four quads make 16 in each other layer.
        for (int frame = 0; frame < 2; frame++) {
            mc.field_1773.method_3178(0F, System.nanoTime());
            // Event lines read "vertices <layer> <count>". Cutting the 9-character prefix and
            // sorting makes the order of layers irrelevant.
            assertEquals(expected, Frame.last().stream().filter(l -> l.startsWith("vertices "))
                    .map(l -> l.substring(9)).sorted().toList());
        }
        // Each side of the leaves lies 0.01 out from the block, less the camera
        class_243 cam = mc.field_1773.method_19418().method_19326();
        for (float[] v : DRAWN.get(LAYER + "frost_top.png")) {
            // Adding the camera back gives world coordinates. The offset from the leaves' centre
            // (3.5, 64.5, -2.5), dotted with the normal in v[5..7], must be 0.51: half a block
            // plus 0.01.
            assertEquals(0.51, (v[0] + cam.field_1352 - 3.5) * v[5] + (v[1] + cam.field_1351 - 64.5) * v[6]
                    + (v[2] + cam.field_1350 + 2.5) * v[7], 1e-3);
        }
    }

    /** Loads a world with view distance 1 and runs its first scan, which also melts what the last world left. */
    private static void boot(String... lines) {
        // Keeps view distance 1 ahead of the test's own lines.
        List<String> world = new ArrayList<>(List.of("option viewDistance 1"));
        world.addAll(List.of(lines));
        Main.boot(world);
        ticks(10);
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            mc.method_1574();
        }
    }

    /** The snowflakes printed since event index from, as {x, y, z}. */
    private static List<double[]> flakes(int from) {
        List<double[]> out = new ArrayList<>();
        // Event lines read "particle <type> x y z"; other lines are ignored, and any particle that
        // is not a snowflake fails the test.
        for (String line : Frame.events().subList(from, Frame.events().size())) {
            String[] f = line.split(" ");
            if (f[0].equals("particle")) {
                assertEquals("minecraft:snowflake", f[1]);
                out.add(new double[]{Double.parseDouble(f[2]), Double.parseDouble(f[3]), Double.parseDouble(f[4])});
            }
        }
        return out;
    }

    /** The cell a flurry flake came from: within it on x and z, 0.8 to 1.6 above its floor. */
    private static int cellOf(double[] p, int[][] cells) {
        for (int i = 0; i < cells.length; i++) {
            int[] c = cells[i];
            // A 0.005 margin absorbs rounding at each edge of the cell's bounds.
            if (p[0] >= c[0] - 0.005 && p[0] <= c[0] + 1.005 && p[1] >= c[1] + 0.795 && p[1] <= c[1] + 1.605
                    && p[2] >= c[2] - 0.005 && p[2] <= c[2] + 1.005) {
                return i;
            }
        }
        throw new AssertionError("stray flake at " + p[0] + " " + p[1] + " " + p[2]);
    }

    /** The one listener of the event that WinteryAtmosphereClient registered. */
    private static Object modListener(Event<?> event) throws ReflectiveOperationException {
        // Reads Fabric's private listeners list. Lambdas and nested classes of
        // WinteryAtmosphereClient report it as their nest host, which singles out the mod's
        // listeners from others such as the test's own.
        Field listeners = Event.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        List<?> mod = ((List<?>) listeners.get(event)).stream()
                .filter(l -> l.getClass().getNestHost() == WinteryAtmosphereClient.class).toList();
        assertEquals(1, mod.size());
        return mod.get(0);
    }

    /** The client instance a listener of the mod captured. */
    private static WinteryAtmosphereClient owner(Object listener) throws ReflectiveOperationException {
        // A listener that captured the client holds it in a field of the client's type; the first
        // such field found is returned.
        for (Field f : listener.getClass().getDeclaredFields()) {
            if (f.getType() == WinteryAtmosphereClient.class) {
                f.setAccessible(true);
                return (WinteryAtmosphereClient) f.get(listener);
            }
        }
        throw new AssertionError("no client captured");
    }

    /** The tracker of the client the loader started. */
    private static FrostOverlayTracker tracker() throws ReflectiveOperationException {
        // Private field read from the client that owns the tick listener.
        Field tracker = WinteryAtmosphereClient.class.getDeclaredField("frostTracker");
        tracker.setAccessible(true);
        return (FrostOverlayTracker) tracker.get(owner(modListener(ClientTickEvents.END_CLIENT_TICK)));
    }
}
