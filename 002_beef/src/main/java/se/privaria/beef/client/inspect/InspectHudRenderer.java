package se.privaria.beef.client.inspect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

import se.privaria.beef.DevTools;
import se.privaria.beef.client.ClientCompat;
import se.privaria.beef.client.DevToolsClient;
import se.privaria.beef.client.DevToolsConfig;
import se.privaria.beef.client.HudHooks;

/**
 * Renders the in-game "Inspect Mode" HUD panel.
 *
 * <p>Two states:
 * <ul>
 *   <li><b>Idle</b> — small "INSPECT MODE" badge in the corner while no
 *       block/entity is under the cursor and nothing is selected.</li>
 *   <li><b>Active</b> — scrollable content panel showing rarity-coloured item icon,
 *       name, ID, and line-by-line key/value properties. Mouse-clickable lines copy
 *       their value to clipboard.</li>
 * </ul>
 *
 * <p>Also manages the scroll offset exposed via
 * {@link #addScrollOffset(int)}.</p>
 */
public final class InspectHudRenderer {

    // ── Layout constants ──────────────────────────────────────────────────

    private static final int PANEL_X    = 6;
    private static final int PANEL_Y    = 6;
    private static final int PAD_H      = 5;
    private static final int PAD_V      = 4;
    private static final int LINE_H     = 10;
    private static final int ICON_SIZE  = 16;
    private static final int ICON_GAP   = 3;
    private static final int MAX_LINES  = 18;
    private static final int SCROLLBAR_W = 3;
    private static final int MIN_PANEL_W = 140;

    // ── Colour palette (overridable via DevToolsConfig.getColor) ──────────

    private static final int C_RARITY_COMMON   = 0xFFFFFFFF;
    private static final int C_RARITY_UNCOMMON = 0xFFFFFF55;
    private static final int C_RARITY_RARE     = 0xFF55FFFF;
    private static final int C_RARITY_EPIC     = 0xFFFF55FF;

    private static int C_BG()             { return DevToolsConfig.getColor("bg",          DevToolsConfig.DEF_BG); }
    private static int C_BORDER_TOP()     { return DevToolsConfig.getColor("borderTop",   DevToolsConfig.DEF_BORDER_TOP); }
    private static int C_HEADER_BG()      { return DevToolsConfig.getColor("headerBg",    DevToolsConfig.DEF_HEADER_BG); }
    private static int C_HEADER()         { return DevToolsConfig.getColor("header",      DevToolsConfig.DEF_HEADER); }
    private static int C_CATEGORY()       { return DevToolsConfig.getColor("category",    DevToolsConfig.DEF_CATEGORY); }
    private static int C_KEY()            { return DevToolsConfig.getColor("key",         DevToolsConfig.DEF_KEY); }
    private static int C_VALUE()          { return DevToolsConfig.getColor("value",       DevToolsConfig.DEF_VALUE); }
    private static int C_DIM()            { return DevToolsConfig.getColor("dim",         DevToolsConfig.DEF_DIM); }
    private static int C_SCROLLBAR()      { return DevToolsConfig.getColor("scrollbar",   DevToolsConfig.DEF_SCROLLBAR); }
    private static int C_SCROLLTHUMB()    { return DevToolsConfig.getColor("scrollThumb", DevToolsConfig.DEF_SCROLL_THUMB); }
    private static int C_BOOL_TRUE()      { return DevToolsConfig.getColor("boolTrue",    DevToolsConfig.DEF_BOOL_TRUE); }
    private static int C_BOOL_FALSE()     { return DevToolsConfig.getColor("boolFalse",   DevToolsConfig.DEF_BOOL_FALSE); }

    // ── Scroll state ──────────────────────────────────────────────────────

    private static int scrollOffset = 0;

    /**
     * Last-rendered panel bounds and line count — used to map a mouse position
     * to a content line index for click-to-copy.
     */
    private static int lastPanelX0  = 0;
    private static int lastPanelX1  = 0;
    private static int lastPanelY0  = 0;
    private static int lastPanelY1  = 0;
    private static int lastContentY0 = 0;
    private static int lastLineCount = 0;

    /**
     * Returns the content-list line index that is under the given mouse position,
     * or {@code -1} if the position is outside the content area.
     *
     * @param mouseX current mouse X in GUI coordinates
     * @param mouseY current mouse Y in GUI coordinates
     * @return absolute index into the content string array, or -1
     */
    public static int contentLineAt(double mouseX, double mouseY) {
        // Stays -1 until an active panel has been drawn, because the line count starts at 0.
        if (lastLineCount == 0) return -1;
        if (mouseX < lastPanelX0 || mouseX > lastPanelX1) return -1;
        // mouseY is truncated to int. Rows count from the top of the first line at scroll 0, so
        // scrollOffset is added back. Example: contentY0 40, mouseY 65 and scrollOffset 2 give rel
        // 25, which is row 2 + 2 = 4.
        int rel = (int) mouseY - lastContentY0;
        if (rel < 0 || mouseY > lastPanelY1) return -1;
        int row = rel / LINE_H + scrollOffset;
        return row >= 0 && row < lastLineCount ? row : -1;
    }

    /**
     * Returns {@code true} when the mouse is within the last-rendered panel bounds.
     *
     * @return {@code true} if the cursor is over the HUD panel (active mode only)
     */
    public static boolean isMouseOverPanel(double mouseX, double mouseY) {
        // All bounds start at 0, so a zero right and bottom edge means no active panel has been
        // drawn yet.
        if (lastPanelX1 == 0 && lastPanelY1 == 0) return false; // nothing rendered yet
        return mouseX >= lastPanelX0 && mouseX <= lastPanelX1
                && mouseY >= lastPanelY0 && mouseY <= lastPanelY1;
    }

    /**
     * Adjusts the scroll offset by {@code delta} lines.
     * Clamped to {@code [0, maxScroll]} at render time.
     *
     * @param delta positive = scroll down, negative = scroll up
     */
    public static void addScrollOffset(int delta) {
        // Only the lower bound is applied here. The upper bound depends on the content size, which
        // is known only inside render, where it is clamped again.
        scrollOffset = Math.max(0, scrollOffset + delta);
    }

    /** Resets the scroll offset to 0. */
    public static void resetScroll() {
        scrollOffset = 0;
    }

    /**
     * Registers this renderer via {@link HudHooks#registerInspectHud()}.
     */
    public static void register() {
        HudHooks.registerInspectHud();
    }

    // ── Scissor helpers ───────────────────────────────────────────────────

    /**
     * Enables an OpenGL scissor rectangle in GUI coordinates.
     *
     * <p>Converts GUI-space bounds to physical pixels using the current window height
     * and GUI scale, then calls {@code glScissor}. Must be paired with
     * {@link #disableScissor()}.</p>
     *
     * @param x0 left edge of the clip area in GUI coordinates
     * @param y0 top edge of the clip area in GUI coordinates
     * @param x1 right edge of the clip area in GUI coordinates
     * @param y1 bottom edge of the clip area in GUI coordinates
     */
    private static void enableScissor(int x0, int y0, int x1, int y1) {
        class_310 mc = class_310.method_1551();
        double scale = ClientCompat.getGuiScale(mc);
        int wh = ClientCompat.getWindowHeight(mc);
        int sx = (int) (x0 * scale);
        // GL scissor coordinates start at the bottom-left and GUI coordinates at the top-left, so
        // the bottom edge is flipped. Example: scale 2, window height 1080 and y1 100 give sy 880.
        int sy = (int) (wh - y1 * scale);
        // glScissor rejects a negative width or height, so inverted bounds collapse to an empty
        // clip rectangle.
        int sw = Math.max(0, (int) ((x1 - x0) * scale));
        int sh = Math.max(0, (int) ((y1 - y0) * scale));
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(sx, sy, sw, sh);
    }

    /**
     * Disables the OpenGL scissor test, restoring unconstrained drawing.
     */
    private static void disableScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    // ── Main render ───────────────────────────────────────────────────────

    /**
     * Renders the inspect mode overlay.
     *
     * @param tickDelta partial tick interpolation delta (currently unused)
     */
    public static void render(float tickDelta) {
        // Outside inspect mode nothing is drawn, and no scroll or hit-test state is changed.
        if (!InspectModeManager.isInspecting()) return;

        class_310 mc = class_310.method_1551();
        class_327 font = mc.field_1772;
        int sw = ClientCompat.getGuiScaledWidth(mc);
        int sh = ClientCompat.getGuiScaledHeight(mc);

        // Helper: lower the alpha when the player is freed
        boolean freed = InspectModeManager.isPlayerFreed();
        // When the player is freed, every colour keeps its RGB but gets a fixed, lower alpha, so
        // the whole panel fades.
        int cBg        = applyAlpha(C_BG(),        freed, 0x66);
        int cBorderTop = applyAlpha(C_BORDER_TOP(), freed, 0x80);
        int cHeaderBg  = applyAlpha(C_HEADER_BG(),  freed, 0x60);
        int cHeader    = applyAlpha(C_HEADER(),     freed, 0x80);
        int cCategory  = applyAlpha(C_CATEGORY(),   freed, 0x80);
        int cKey       = applyAlpha(C_KEY(),         freed, 0x80);
        int cValue     = applyAlpha(C_VALUE(),       freed, 0x80);
        int cDim       = applyAlpha(C_DIM(),         freed, 0x40);
        int cScrollbar = applyAlpha(C_SCROLLBAR(),   freed, 0x30);
        int cScrollThumb = applyAlpha(C_SCROLLTHUMB(), freed, 0x60);

        InspectSelectionStore.Target selected = InspectSelectionStore.getSelected();
        InspectSelectionStore.Target hovered  = InspectSelectionStore.getHovered();
        // A selection always takes priority over the hovered target.
        InspectSelectionStore.Target display  = selected != null ? selected : hovered;

        // ── Idle state: small badge in corner ────────────────────────────
        if (display == null) {
            // Resetting here makes the next target start at its first line, and leaves no panel
            // bounds or lines for the mouse checks.
            scrollOffset = 0;
            lastPanelX1 = lastPanelY1 = lastLineCount = 0;
            drawBadge(font, "INSPECT MODE", sw, sh, cBg, cBorderTop, cHeader);
            return;
        }

        // ── Active state: full content panel with scroll ──────────────────
        DevToolsConfig.PanelPosition position = DevToolsConfig.getPanelPosition();

        // Any exception while resolving or drawing the target replaces the panel with the error
        // badge for this frame.
        try {
            boolean hasSelection = selected != null;
            String modeLabel = hasSelection ? "SELECTED" : "HOVERING";
            // "Show icon" and "Show identifier" off leave out the icon (and its column) and the id line.
            class_1799 iconStack = DevToolsConfig.getPref("showIcon") ? resolveIcon(display) : class_1799.field_8037;
            String displayName = resolveDisplayName(display);
            String targetId    = DevToolsConfig.getPref("showId") ? resolveId(display) : "";
            String[] summary   = buildSummaryLines(display);

            // "More info" hint when selected
            String[] extraInfo = hasSelection ? InspectSelectionStore.getExtraInfo() : null;

            // Build the full content list
            List<String> content = new ArrayList<>();
            for (String l : summary) content.add(l);
            if (extraInfo != null && extraInfo.length > 0) {
                // Tags must be exactly five characters, with § at positions 0 and 4. The render
                // loop strips them with substring(5), and stripTag checks that shape.
                content.add("§CAT§[" + keyName(DevToolsClient.KEY_MORE_INFO) + "] Details");
                for (String l : extraInfo) content.add(l);
            } else if (hasSelection) {
                content.add("§DIM§Press [" + keyName(DevToolsClient.KEY_MORE_INFO) + "] for full details");
            }

            // ── Panel dimensions ─────────────────────────────────────────
            int modeLabelRowH = LINE_H + 4; // "SELECTED" / "HOVERING" label row
            // With the current constants this is 14 + 4 + 16 + 10 + 4 = 48.
            int headerH = modeLabelRowH + PAD_V + ICON_SIZE + LINE_H + PAD_V;
            // The icon column is reserved under the same test used when drawing the icon, so the
            // width estimate matches where the text is drawn.
            int iconTextX = PAD_H + (iconStack.method_7960() ? 0 : ICON_SIZE + ICON_GAP);

            // Auto-size to longest line
            int contentW = MIN_PANEL_W;
            // Each minimum adds the scrollbar width plus a margin, so text fits left of the
            // clipped scrollbar column.
            int minForModeLabel = PAD_H + font.method_1727(modeLabel) + PAD_H + SCROLLBAR_W + 2;
            contentW = Math.max(contentW, minForModeLabel);
            int minForHeader = iconTextX + Math.max(font.method_1727(displayName), font.method_1727(targetId)) + PAD_H + SCROLLBAR_W + 2;
            contentW = Math.max(contentW, minForHeader);
            for (String l : content) {
                // Widths are measured without the tag. Example: a 100px line needs 100 + 10 + 3 +
                // 4 = 117, which is still below MIN_PANEL_W (140).
                int minForLine = font.method_1727(stripTag(l)) + PAD_H * 2 + SCROLLBAR_W + 4;
                contentW = Math.max(contentW, minForLine);
            }

            // Example: 25 lines show 18, giving a content height of 18 * 10 + 8 = 188 and a panel
            // height of 236 with the header.
            int visibleLines = Math.min(content.size(), MAX_LINES);
            int contentAreaH = visibleLines * LINE_H + PAD_V * 2;
            int panelH = headerH + contentAreaH;

            // ── Compute panel origin based on DevToolsConfig.getPanelPosition() ───────
            int px, py;
            // The default branch covers TOP_LEFT and any other value.
            switch (position) {
                case TOP_RIGHT    -> { px = sw - contentW - PANEL_X; py = PANEL_Y; }
                case BOTTOM_LEFT  -> { px = PANEL_X; py = sh - panelH - PANEL_Y; }
                case BOTTOM_RIGHT -> { px = sw - contentW - PANEL_X; py = sh - panelH - PANEL_Y; }
                default           -> { px = PANEL_X; py = PANEL_Y; } // TOP_LEFT
            }

            // Clamp panel to screen bounds
            px = Math.max(0, Math.min(px, sw - contentW - 2));
            py = Math.max(0, Math.min(py, sh - panelH - 2));

            // Clamp scroll offset after layout is known
            int maxScroll = Math.max(0, content.size() - visibleLines);
            // Example: 25 lines with 18 visible give maxScroll 7, so an offset of 10 drops to 7.
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

            int x0 = px;
            int y0 = py;
            int x1 = px + contentW;
            int y1 = py + panelH;

            // ── Background ───────────────────────────────────────────────
            class_332.fill(x0, y0, x1, y1, cBg);
            class_332.fill(x0, y0, x1, y0 + 1, cBorderTop);

            // ── Header section ────────────────────────────────────────────
            class_332.fill(x0, y0 + 1, x1, y0 + headerH, cHeaderBg);

            // "SELECTED" / "HOVERING" label at very top
            font.method_1729(modeLabel, x0 + PAD_H, y0 + PAD_V, cHeader);

            // Item icon and name below the label
            int iconY = y0 + modeLabelRowH + PAD_V;
            int cRarity = rarityColor(iconStack, freed);
            if (!iconStack.method_7960()) {
                int iconX = x0 + PAD_H;
                mc.method_1480().method_4023(iconStack, iconX, iconY);
            }
            int textX = x0 + PAD_H + (iconStack.method_7960() ? 0 : ICON_SIZE + ICON_GAP);
            // This moves the name down (16 - 9) / 2 = 3 pixels inside the icon row.
            font.method_1729(displayName, textX, iconY + (ICON_SIZE - 9) / 2, cRarity);
            int idY = iconY + ICON_SIZE;
            font.method_1729(targetId, textX, idY, cRarity);

            // Header bottom rule
            class_332.fill(x0, y0 + headerH - 1, x1, y0 + headerH, 0xFF222233);

            // ── Content area ──────────────────────────────────────────────
            int contentY0 = y0 + headerH + PAD_V;

            // Update hit-test bounds for contentLineAt()
            lastPanelX0   = x0;
            // These are refreshed on every active frame, before the content is drawn, so
            // contentLineAt maps clicks against the layout just shown.
            lastPanelX1   = x1;
            lastPanelY0   = y0;
            lastPanelY1   = y1;
            lastContentY0 = contentY0;
            lastLineCount = content.size();

            // Clip content to panel bounds so scrolled lines never bleed outside the panel
            int contentClipTop = y0 + headerH;
            // The clip starts at the header bottom, not at contentY0. A line scrolled partly above
            // can show in the top padding, and the scrollbar column is excluded.
            int textClipEnd    = x1 - SCROLLBAR_W - 1; // leave room for the scrollbar
            enableScissor(x0, contentClipTop, textClipEnd, y1);

            int flashIdx   = InspectSelectionStore.getFlashLineIdx();
            long flashUntil = InspectSelectionStore.getFlashUntilMs();

            int cFlash = applyAlpha(0xFF55FF55, freed, 0x80);

            int lineIdx = 0;
            // Every line is drawn, starting scrollOffset lines above the content top. The scissor
            // hides lines outside the panel, so drawing cost grows with the total line count.
            int ty = contentY0 - scrollOffset * LINE_H;
            for (String line : content) {
                // Copy-feedback: draw normally for non-flash lines, green for flashed line
                boolean isFlash = (lineIdx == flashIdx) && (System.currentTimeMillis() < flashUntil);
                if (isFlash) {
                    int colon = line.indexOf(':');
                    // A colon at index 0 counts as no key, and the whole line is replaced by the
                    // message.
                    if (colon > 0) {
                        String key = line.substring(0, colon + 1);
                        font.method_1729(key, x0 + PAD_H, ty, cKey);
                        font.method_1729(" ✔ Successfully copied value to the clipboard",
                                x0 + PAD_H + font.method_1727(key), ty, cFlash);
                    } else {
                        font.method_1729("✔ Successfully copied value to the clipboard", x0 + PAD_H, ty, cFlash);
                    }
                    ty += LINE_H;
                    lineIdx++;
                    continue;
                }
                // Category header lines (prefix §CAT§)
                if (line.startsWith("§CAT§")) {
                    font.method_1729(line.substring(5), x0 + PAD_H, ty, cCategory);
                } else if (line.startsWith("§DIM§")) {
                    font.method_1729(line.substring(5), x0 + PAD_H, ty, cDim);
                } else {
                    // key: value line
                    int colon = line.indexOf(':');
                    // The colon must be neither first nor last. A line such as "Key:" is drawn
                    // whole in the value colour.
                    if (colon > 0 && colon < line.length() - 1) {
                        String key = line.substring(0, colon + 1);
                        String val = line.substring(colon + 1);
                        font.method_1729(key, x0 + PAD_H, ty, cKey);
                        int valX = x0 + PAD_H + font.method_1727(key);
                        font.method_1729(val, valX, ty, cValue);
                        // Boolean badge
                        String badge = boolBadge(val.trim());
                        if (badge != null) {
                            int bc = badge.equals("(True)") ? applyAlpha(C_BOOL_TRUE(), freed, 0x80) : applyAlpha(C_BOOL_FALSE(), freed, 0x80);
                            font.method_1729(" " + badge, valX + font.method_1727(val), ty, bc);
                        }
                    } else {
                        font.method_1729(line, x0 + PAD_H, ty, cValue);
                    }
                }
                ty += LINE_H;
                lineIdx++;
            }

            // This must come before the scrollbar is drawn, because the scrollbar lies in the
            // excluded column and the indicator would otherwise be clipped.
            disableScissor();

            // ── Scrollbar ────────────────────────────────────────────────
            if (content.size() > visibleLines) {
                int trackX  = x1 - SCROLLBAR_W - 1;
                int trackY0 = y0 + headerH + 1;
                int trackY1 = y1 - 1;
                int trackH  = trackY1 - trackY0;

                // Track background
                class_332.fill(trackX, trackY0, trackX + SCROLLBAR_W, trackY1, cScrollbar);

                // Thumb
                float thumbFrac  = (float) visibleLines / content.size();
                float thumbOff   = (float) scrollOffset / content.size();
                int thumbH       = Math.max(6, (int) (trackH * thumbFrac));
                int thumbStart   = trackY0 + (int) (trackH * thumbOff);
                // The minimum height of 6 can push the thumb past the track end, so its start is
                // pulled back to keep the thumb inside.
                thumbStart       = Math.min(thumbStart, trackY1 - thumbH);
                class_332.fill(trackX, thumbStart, trackX + SCROLLBAR_W, thumbStart + thumbH, cScrollThumb);

                // Scroll indicator (e.g. "3/8") — uses the dim colour already applied for freed state
                String ind = (scrollOffset + 1) + "/" + (maxScroll + 1);
                font.method_1729(ind, x1 - font.method_1727(ind) - SCROLLBAR_W - 3, y0 + headerH + 1, cDim);
            }
        } catch (Exception e) {
            // Prevent a rendering error from crashing the frame.
            DevTools.LOGGER.warn("[DevTools] HUD render error", e);
            // The badge uses the colours computed before the try, so it is drawn even if the
            // failure came from the target.
            drawBadge(font, "INSPECT [err]", sw, sh, cBg, cBorderTop, cHeader);
        }
    }

    // ── Key name helper ───────────────────────────────────────────────────

    /**
     * Returns a human-readable label for the given keybinding, falling back to
     * {@code "?"} if the binding is null.
     */
    private static String keyName(class_304 km) {
        if (km == null) return "?";
        return km.method_16007();
    }

    // ── Freed-state alpha helper ──────────────────────────────────────────

    /**
     * Applies freed-state alpha to an ARGB colour.
     * When {@code freed} is true, replaces the alpha channel with {@code newAlpha}.
     * Otherwise returns the colour unchanged.
     */
    private static int applyAlpha(int argb, boolean freed, int newAlpha) {
        if (!freed) return argb;
        // Example: 0xCC0A0A0F with newAlpha 0x66 becomes 0x660A0A0F.
        return (newAlpha << 24) | (argb & 0x00FFFFFF);
    }

    // ── Internal helpers ──────────────────────────────────────────────────

    /**
     * Returns the rarity colour as an ARGB int, with alpha overridden to {@code 0x80}
     * when the player is freed so the overlay is rendered at 50% opacity.
     */
    private static int rarityColor(class_1799 stack, boolean freed) {
        // An empty stack uses the common colour, so block and entity names always get a colour.
        if (stack.method_7960()) return applyAlpha(C_RARITY_COMMON, freed, 0x80);
        int base = switch (stack.method_7932()) {
            case field_8907 -> C_RARITY_UNCOMMON;
            case field_8903 -> C_RARITY_RARE;
            case field_8904 -> C_RARITY_EPIC;
            default         -> C_RARITY_COMMON;
        };
        return applyAlpha(base, freed, 0x80);
    }

    private static void drawBadge(class_327 font, String text, int sw, int sh,
                                  int cBg, int cBorderTop, int cHeader) {
        int w = font.method_1727(text) + PAD_H * 2;
        int h = LINE_H + PAD_V * 2;
        // The badge always sits at the top-left regardless of the configured panel position,
        // clamped like the panel.
        int px = Math.max(0, Math.min(PANEL_X, sw - w - 2));
        int py = Math.max(0, Math.min(PANEL_Y, sh - h - 2));
        class_332.fill(px, py, px + w, py + h, cBg);
        class_332.fill(px, py, px + w, py + 1, cBorderTop);
        font.method_1729(text, px + PAD_H, py + PAD_V, cHeader);
    }

    private static class_1799 resolveIcon(InspectSelectionStore.Target target) {
        if (target instanceof InspectSelectionStore.BlockTarget bt) {
            class_310 mc = class_310.method_1551();
            // With no level there is no icon, so the icon column is not reserved.
            if (mc.field_1687 == null) return class_1799.field_8037;
            class_1792 item = mc.field_1687.method_8320(bt.pos()).method_11614().method_8389();
            // A block whose item is class_1802.field_8162 gets an empty stack, so no icon is
            // drawn.
            return item == class_1802.field_8162 ? class_1799.field_8037 : item.method_7854();
        }
        if (target instanceof InspectSelectionStore.EntityTarget et) {
            // Only class_1542 entities yield an icon stack. All other entities fall through to
            // field_8037.
            if (et.entity() instanceof class_1542 ie) return ie.method_6983();
            return class_1799.field_8037;
        }
        return class_1799.field_8037;
    }

    private static String resolveDisplayName(InspectSelectionStore.Target target) {
        if (target instanceof InspectSelectionStore.BlockTarget bt) {
            class_310 mc = class_310.method_1551();
            if (mc.field_1687 == null) return "?";
            return mc.field_1687.method_8320(bt.pos()).method_11614().method_9518().getString();
        }
        if (target instanceof InspectSelectionStore.EntityTarget et) {
            return et.entity().method_5477().getString();
        }
        return "?";
    }

    private static String resolveId(InspectSelectionStore.Target target) {
        if (target instanceof InspectSelectionStore.BlockTarget bt) {
            class_310 mc = class_310.method_1551();
            if (mc.field_1687 == null) return "?";
            class_2960 id = class_2378.field_11146
                    .method_10221(mc.field_1687.method_8320(bt.pos()).method_11614());
            // "?" means no level is loaded, and "unknown" means the registry returned no ID.
            return id != null ? id.toString() : "unknown";
        }
        if (target instanceof InspectSelectionStore.EntityTarget et) {
            class_2960 id = class_2378.field_11145.method_10221(et.entity().method_5864());
            // If the registry gives no ID, the entity type's own toString is shown instead.
            return id != null ? id.toString() : et.entity().method_5864().toString();
        }
        return "?";
    }

    /**
     * Builds the standard summary section lines.
     */
    private static String[] buildSummaryLines(InspectSelectionStore.Target target) {
        List<String> lines = new ArrayList<>();
        if (target instanceof InspectSelectionStore.BlockTarget bt) {
            class_2338 p = bt.pos();
            // Block positions are integers, while entity positions below are formatted to one
            // decimal place.
            lines.add("Pos: " + p.method_10263() + ", " + p.method_10264() + ", " + p.method_10260());
            class_310 mc = class_310.method_1551();
            if (mc.field_1687 != null) {
                class_1792 item = mc.field_1687.method_8320(p).method_11614().method_8389();
                if (item != class_1802.field_8162) {
                    lines.add("Rarity: " + item.method_7854().method_7932().name());
                }
            }
        } else if (target instanceof InspectSelectionStore.EntityTarget et) {
            class_1297 e = et.entity();
            lines.add(String.format("Pos: %.1f, %.1f, %.1f",
                    ClientCompat.entityX(e), ClientCompat.entityY(e), ClientCompat.entityZ(e)));
            if (e instanceof class_1542 ie) {
                class_1799 stack = ie.method_6983();
                class_2960 id = class_2378.field_11142.method_10221(stack.method_7909());
                lines.add("Item: " + (id != null ? id.toString() : stack.method_7909().toString()));
                lines.add("Count: " + stack.method_7947());
                lines.add("Rarity: " + stack.method_7932().name());
                if (stack.method_7942()) lines.add("Enchanted: true");
            } else if (e instanceof class_1309 le) {
                lines.add(String.format("HP: %.1f / %.1f",
                        le.method_6032(), le.method_6063()));
                class_1799 main = class_1799.field_8037;
                if (main != null && !main.method_7960()) {
                    lines.add("Rarity: " + main.method_7932().name());
                }
            }
        }
        return lines.toArray(new String[0]);
    }

    /** Strips the leading §CAT§ or §DIM§ tag for width measurement. */
    private static String stripTag(String line) {
        // A line that is only a five-character tag fails the length check and is measured whole.
        if (line.length() > 5 && line.charAt(0) == '§' && line.charAt(4) == '§') {
            return line.substring(5);
        }
        return line;
    }

    /**
     * Returns {@code "(True)"} or {@code "(False)"} if the value is a recognised
     * boolean token, otherwise {@code null}.
     */
    private static @Nullable String boolBadge(String trimmedVal) {
        // Matching is case-insensitive, so "TRUE" and "1B" also get badges.
        return switch (trimmedVal.toLowerCase()) {
            case "true", "1b"  -> "(True)";
            case "false", "0b" -> "(False)";
            default            -> null;
        };
    }
}
