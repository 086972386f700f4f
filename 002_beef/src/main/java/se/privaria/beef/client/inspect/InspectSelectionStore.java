/*
 * Keeps the inspect state in static fields: the hovered target from the raycast, the selected
 * target, extra info lines for the selection and a one-second line flash. Target is sealed, so a
 * target is either a block position or an entity. Selecting a target discards the previous info
 * lines, so callers must set extra info after selecting. Changing the selection or its info lines
 * also resets InspectHudRenderer's scroll.
 */
package se.privaria.beef.client.inspect;

import net.minecraft.class_1297;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the current hovered and selected inspect targets.
 */
public final class InspectSelectionStore {
    public sealed interface Target permits BlockTarget, EntityTarget {}

    public record BlockTarget(class_2338 pos) implements Target {}

    public record EntityTarget(class_1297 entity) implements Target {}

    @Nullable private static Target hovered = null;
    @Nullable private static Target selected = null;
    /** Extra info lines for the selected target. */
    @Nullable private static String[] extraInfo = null;
    /** Line index to flash; -1 = none. */
    private static int flashLineIdx = -1;
    /**
     * This is a wall-clock deadline in milliseconds. setFlash sets it one second ahead of the
     * current time.
     */
    private static long flashUntilMs = 0L;

    private InspectSelectionStore() {}

    @Nullable public static Target getHovered() {
        return hovered;
    }

    @Nullable public static Target getSelected() {
        return selected;
    }

    @Nullable public static String[] getExtraInfo() {
        return extraInfo;
    }

    public static int getFlashLineIdx() {
        return flashLineIdx;
    }

    public static long getFlashUntilMs() {
        return flashUntilMs;
    }

    public static void setFlash(int lineIdx) {
        flashLineIdx = lineIdx;
        flashUntilMs = System.currentTimeMillis() + 1000L;
    }

    public static void setHovered(@Nullable Target t) {
        hovered = t;
    }

    public static void setSelected(@Nullable Target t) {
        selected = t;
        extraInfo = null; // clear extra info when re-selecting
        InspectHudRenderer.resetScroll();
    }

    public static void setExtraInfo(@Nullable String[] lines) {
        extraInfo = lines;
        InspectHudRenderer.resetScroll();
    }

    /**
     * Resets every field to its initial value and also resets the panel scroll.
     */
    public static void clear() {
        hovered = null;
        selected = null;
        extraInfo = null;
        flashLineIdx = -1;
        flashUntilMs = 0L;
        InspectHudRenderer.resetScroll();
    }
}
