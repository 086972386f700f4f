package se.privaria.beef.client.inspect;

import net.minecraft.class_310;

/**
 * Tracks whether "Inspect Mode" is active and whether the player has been
 * freed from it.
 */
public final class InspectModeManager {

    private static boolean inspecting  = false;
    private static boolean playerFreed = false;

    /** Cursor X recorded when entering Inspect Mode. */
    public static double inspectCenterX;
    /** Cursor Y recorded when entering Inspect Mode. */
    public static double inspectCenterY;

    private InspectModeManager() { /* static utilities */ }

    /** @return {@code true} while Inspect Mode is active */
    public static boolean isInspecting() {
        return inspecting;
    }

    /**
     * Returns {@code true} if the player is currently <em>freed</em> while inspecting.
     */
    public static boolean isPlayerFreed() {
        return playerFreed;
    }

    /**
     * Clears all inspect state without touching the mouse; meant for when the
     * client has no level.
     */
    public static void clearStaleInspectWhenNoLevel() {
        // This does nothing unless inspecting. It leaves the mouse alone because there is no level
        // to return to.
        if (!inspecting) return;
        inspecting = false;
        playerFreed = false;
        InspectSelectionStore.clear();
    }

    /**
     * Toggles Inspect Mode on/off.
     *
     * <p>On enter: releases the cursor and records its position.</p>
     *
     * <p>On exit: see {@link #exitInspect(class_310)}.</p>
     *
     * <p>Does nothing if no level is loaded.</p>
     */
    public static void toggle() {
        class_310 mc = class_310.method_1551();
        // Without a level the flag never flips, so inspect mode cannot start or stop from here.
        if (mc.field_1687 == null) return;

        // The flag flips before enter or exit runs. exitInspect sets it to false again, which
        // keeps that method usable on its own.
        inspecting = !inspecting;
        if (inspecting) {
            enterInspect(mc);
        } else {
            exitInspect(mc);
        }
    }

    /**
     * Sets whether the player is freed. Does nothing unless inspecting.
     *
     * @param freed {@code true} to free the player, {@code false} to return to inspecting
     * @param mc    the Minecraft client
     */
    public static void setPlayerFreed(boolean freed, class_310 mc) {
        // Outside inspect mode playerFreed stays false, so the HUD never draws faded colours when
        // idle.
        if (!inspecting) return;
        playerFreed = freed;
        if (freed) {
            // Grab the cursor — player regains normal camera control.
            mc.field_1729.method_1612();
        } else {
            // Release the cursor — bring inspect mode back to its default state.
            if (mc.field_1724 != null) {
                mc.field_1724.method_5728(false);
            }
            mc.field_1729.method_1610();
        }
    }

    /**
     * Exits inspect mode, re-grabs the cursor if no screen is open and clears
     * the selection state.
     */
    public static void exitInspect(class_310 mc) {
        // Both flags are cleared before the mouse and selection are touched, so callers can use
        // this without calling toggle.
        inspecting  = false;
        playerFreed = false;
        // Only grab the mouse when no screen is open.
        if (mc.field_1755 == null) {
            mc.field_1729.method_1612();
        }
        InspectSelectionStore.clear();
    }

    // ── Private helpers ───────────────────────────────────────────────────

    private static void enterInspect(class_310 mc) {
        // Every entry starts un-freed, even if a previous session ended while freed.
        playerFreed = false;
        mc.field_1729.method_1610();
        // Store the cursor position on entry.
        inspectCenterX = mc.field_1729.method_1603();
        inspectCenterY = mc.field_1729.method_1604();
    }

}
