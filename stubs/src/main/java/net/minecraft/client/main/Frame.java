// Stand-in for Minecraft's renderer: records what a frame draws and prints a frame that differs from the last one printed.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.lwjgl.opengl.GL11;

import net.minecraft.class_310;

public final class Frame {
    private static List<String> current = new ArrayList<>();
    private static List<String> lastPrinted = List.of();
    private static List<String> last = List.of();
    private static final List<String> events = new ArrayList<>();
    private static int frameNo;

    private Frame() {
    }

    public static void begin() {
        current = new ArrayList<>();
    }

    public static void end() {
        frameNo++;
        last = current;
        if (!current.equals(lastPrinted)) {
            StringBuilder out = new StringBuilder("=== frame " + frameNo + " ===\n");
            current.forEach(l -> out.append(l).append('\n'));
            System.out.print(out);
            lastPrinted = current;
        }
    }

    /** The lines of the frame drawn last. */
    public static List<String> last() {
        return last;
    }

    /** Everything printed outside frames (particles, clipboard, attacks) since the start. */
    public static List<String> events() {
        return events;
    }

    public static void event(String line) {
        System.out.println(line);
        events.add(line);
    }

    public static void add(String line) {
        current.add(line);
    }

    public static void text(String text, int x, int y, int color) {
        if (!text.isEmpty() && visible(x, y, x + text.length() * 6, y + 9)) {
            current.add(String.format(Locale.ROOT, "text %d,%d #%08X \"%s\"", x, y, color, text));
        }
    }

    public static void fill(int x0, int y0, int x1, int y1, int color) {
        if (visible(Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1))) {
            current.add(String.format(Locale.ROOT, "fill %d,%d %d,%d #%08X", x0, y0, x1, y1, color));
        }
    }

    /** A GUI rectangle clipped away by an enabled GL scissor box is not drawn, so it is not recorded. */
    private static boolean visible(int x0, int y0, int x1, int y1) {
        if (!GL11.glIsEnabled(GL11.GL_SCISSOR_TEST)) return true;
        int[] box = new int[4];
        GL11.glGetIntegerv(GL11.GL_SCISSOR_BOX, box);
        class_310 mc = class_310.method_1551();
        double scale = mc.field_1704.method_4495();
        int h = mc.field_1704.method_4506();
        double px0 = x0 * scale, px1 = x1 * scale, py0 = h - y1 * scale, py1 = h - y0 * scale;
        return px0 < box[0] + box[2] && px1 > box[0] && py0 < box[1] + box[3] && py1 > box[1];
    }
}
