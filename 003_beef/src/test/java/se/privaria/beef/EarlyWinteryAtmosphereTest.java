package se.privaria.beef;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import net.minecraft.class_310;
import net.minecraft.client.main.Frame;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

/**
 * The jobs of the early Wintery Atmosphere, through the mod as the stand-in loader starts it.
 */
class EarlyWinteryAtmosphereTest {
    /** What the mod's logger printed. */
    private static final List<String> LOG = new CopyOnWriteArrayList<>();
    private static class_310 mc;

    @BeforeAll
    static void start() {
        LoggerContext context = LoggerContext.getContext(false);
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                if (event.getLoggerName().equals(WinteryAtmosphere.MOD_ID)) {
                    LOG.add(event.getMessage().getFormattedMessage());
                }
            }
        };
        appender.start();
        context.getConfiguration().getRootLogger().addAppender(appender, null, null);
        context.updateLoggers();
        mc = Main.boot(List.of("option viewDistance 1"));
    }

    @Test
    void commonStartLogsAndTemplateMixinsAreApplied() {
        assertEquals(List.of("Hello Fabric world!"), LOG);
        assertMerged(MinecraftServer.class, "se.privaria.beef.mixin.ExampleMixin");
        assertMerged(class_310.class, "se.privaria.beef.mixin.client.ExampleClientMixin");
    }

    @Test
    void flurriesFallUnderSnowBlocksAndPowderSnowEveryTenClientTicks() {
        Main.boot(List.of("option viewDistance 1",
                "block 0 66 3 minecraft:snow_block",
                "block 3 66 0 minecraft:powder_snow", "block 3 65 0 minecraft:grass",
                // A snow layer is no source, stone below blocks, and 12, 12 lies past the 16-block view
                "block -3 66 0 minecraft:snow",
                "block 0 66 -3 minecraft:snow_block", "block 0 65 -3 minecraft:stone",
                "block 12 64 12 minecraft:snow_block"));
        // Air below the snow block, grass below the powder snow
        int[][] open = {{0, 65, 3}, {3, 65, 0}};
        int[] hits = new int[open.length];
        Set<Integer> phases = new HashSet<>();
        for (int tick = 0; tick < 400; tick++) {
            int from = Frame.events().size();
            mc.method_1574();
            List<String> lines = Frame.events().subList(from, Frame.events().size());
            if (!lines.isEmpty()) {
                phases.add(tick % 10);
            }
            for (String line : lines) {
                String[] f = line.split(" ");
                assertEquals("particle minecraft:snowflake", f[0] + " " + f[1]);
                hits[cellOf(Double.parseDouble(f[2]), Double.parseDouble(f[3]), Double.parseDouble(f[4]), open)]++;
            }
        }
        // Flakes only ever come on one tick in ten, and under both sources
        assertEquals(1, phases.size());
        assertTrue(hits[0] > 0 && hits[1] > 0);
    }

    /** Asserts the loaded target class carries the CallbackInfo handler the given mixin merged into it. */
    private static void assertMerged(Class<?> target, String mixin) {
        assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(MixinMerged.class)
                && m.getAnnotation(MixinMerged.class).mixin().equals(mixin)
                && Arrays.equals(m.getParameterTypes(), new Class<?>[]{CallbackInfo.class})),
                mixin + " not merged");
    }

    /** The cell a flake came from: within it on x and z, 0.8 to 1.6 above its floor. */
    private static int cellOf(double x, double y, double z, int[][] cells) {
        for (int i = 0; i < cells.length; i++) {
            int[] c = cells[i];
            if (x >= c[0] - 0.005 && x <= c[0] + 1.005 && y >= c[1] + 0.795 && y <= c[1] + 1.605
                    && z >= c[2] - 0.005 && z <= c[2] + 1.005) {
                return i;
            }
        }
        throw new AssertionError("stray flake at " + x + " " + y + " " + z);
    }
}
