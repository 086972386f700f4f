/*
 * Saves a config file, then joins a world while copying standard output into LOG. The tests then
 * check the start-up log line, the key mappings registered under the devtools category, and that
 * the saved header colour, panel corner and tutorial flag took effect.
 */
package se.privaria.beef.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_304;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What the start registers, logs and reads from the config file. */
class DevToolsStartTest extends GameDriver {

    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    @BeforeAll
    static void startWithASavedConfig() throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "tutorialSeen=true\nhud.color.header=FF12AB34\nlayout.position=TOP_RIGHT\n");
        PrintStream console = System.out;
        // The tee writes each byte both to LOG and to the real console; the finally restores
        // System.out even if join throws.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                LOG.write(b);
                console.write(b);
            }
        }, true));
        try {
            join("block 0 65 3 minecraft:stone");
        } finally {
            System.setOut(console);
        }
        tick();
    }

    @Test
    void commonStartLogs() {
        assertTrue(LOG.toString().contains("(devtools) Hello Fabric world!"), LOG::toString);
    }

    @Test
    void clientStartRegistersKeysTickCallbackWorldRendererAndHud() {
        // Mappings are listed in registration order, each with the key it is bound to.
        assertEquals(List.of("key.devtools.inspect_toggle F6", "key.devtools.more_info M",
                "key.devtools.free_player Left Alt", "key.devtools.copy_value Left Control"),
                class_304.all().stream().filter(k -> k.method_1423().equals("key.categories.devtools"))
                        .map(k -> k.method_1431() + " " + k.method_16007()).toList());
        inspect(true);
        List<String> frame = frame();
        // The hover outline is the stone's cell less the eye position at 0.5, 65.62, 0.5: 0 − 0.5
        // = −0.50, 65 − 65.62 = −0.62 and 3 − 0.5 = 2.50.
        drawn(frame, "box -0.50,-0.62,2.50 0.50,0.38,3.50 #CCFFFFFF");
        assertTrue(frame.stream().anyMatch(l -> l.endsWith(" \"HOVERING\"")), frame::toString);
    }

    @Test
    void configFileIsLoadedAtStart() {
        // Seen already, so joining opened no tutorial.
        assertNull(mc.field_1755);
        inspect(true);
        // TOP_RIGHT puts the panel at x 281, and the header text takes FF12AB34 from the file.
        drawn(frame(), "fill 281,6 421,82 #CC0A0A0F", "text 286,10 #FF12AB34 \"HOVERING\"");
    }
}
