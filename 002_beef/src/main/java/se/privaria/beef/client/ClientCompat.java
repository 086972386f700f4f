/*
 * Static accessors that read the window, GUI scale, scaled size, and entity coordinates from game
 * objects. DevToolsClient uses them to get the window handle for raw GLFW input checks and the
 * scale for mapping the cursor into HUD space. Block speed and jump factors are reported as
 * unavailable, and DevToolsClient checks that before reading them.
 */
package se.privaria.beef.client;

import net.minecraft.class_1041;
import net.minecraft.class_1297;
import net.minecraft.class_2248;
import net.minecraft.class_310;

/**
 * Accessors for client-side window, GUI, entity and block values, kept in one place
 * instead of scattered through gameplay code.
 */
public final class ClientCompat {

    /**
     * The class holds only static helpers, so it cannot be instantiated from outside.
     */
    private ClientCompat() {}

    // ── Window / GUI ──────────────────────────────────────────────────────────
    public static class_1041 getWindow(class_310 mc) {
        return mc.field_1704;
    }

    public static long getWindowHandle(class_310 mc) {
        // DevToolsClient passes this handle to GLFW mouse-button and key queries, so it must be
        // the live window handle.
        return mc.field_1704.method_4490();
    }

    public static double getGuiScale(class_310 mc) {
        // DevToolsClient divides raw cursor coordinates by this value to get the coordinate space
        // used by the HUD panel hit tests.
        return mc.field_1704.method_4495();
    }

    // ── Window height ─────────────────────────────────────────────────────────
    public static int getWindowHeight(class_310 mc) {
        return mc.field_1704.method_4506();
    }

    // ── GUI scaled dimensions ─────────────────────────────────────────────────
    public static int getGuiScaledWidth(class_310 mc) {
        return mc.field_1704.method_4486();
    }

    public static int getGuiScaledHeight(class_310 mc) {
        return mc.field_1704.method_4502();
    }

    // ── Entity position ───────────────────────────────────────────────────────
    public static double entityX(class_1297 entity) {
        return entity.field_5987;
    }

    public static double entityY(class_1297 entity) {
        return entity.field_6010;
    }

    public static double entityZ(class_1297 entity) {
        return entity.field_6035;
    }

    // ── Optional block fields (not available here) ────────────────────────────
    public static boolean hasBlockSpeedFactor() {
        // DevToolsClient reads blockSpeedFactor only after this returns true, so while it returns
        // false the speedFactor row is left out of the dump.
        return false;
    }

    public static float blockSpeedFactor(class_2248 block) {
        return 0.0F;
    }

    public static boolean hasBlockJumpFactor() {
        // Gates the jumpFactor row in the same way as hasBlockSpeedFactor, so the 0.0F below is
        // never displayed.
        return false;
    }

    public static float blockJumpFactor(class_2248 block) {
        return 0.0F;
    }

}
