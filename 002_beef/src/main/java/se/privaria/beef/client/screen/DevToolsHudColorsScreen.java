/*
 * Edits every colour in DevToolsConfig.COLOR_ENTRIES as an AARRGGBB hex string in a scrollable
 * list, with a modal HSV picker opened by clicking a row's swatch. The text boxes hold the working
 * copy: the picker, the copy and reset buttons and the swatch preview all read or write their
 * text, and only saveAndClose parses them back into DevToolsConfig and saves. init builds one box,
 * copy button and reset button per entry, and repositionListWidgets shifts them by scrollOffset
 * and hides them when off-list or while the picker is open. A pickerEntryIndex of 0 or more marks
 * the picker as open, and the input handlers then route everything to it.
 */
package se.privaria.beef.client.screen;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

import se.privaria.beef.client.DevToolsConfig;

/**
 * DevTools Settings — HUD Colors section.
 *
 * <p>Each row has a colour swatch, a text field showing the current AARRGGBB
 * hex value, a copy button to copy it to clipboard, and a reset button to
 * restore the default. Clicking a swatch opens an HSV colour picker.
 * Values are written to the config and DevToolsConfig.save() is called when
 * Save is clicked.
 *
 * <p>New entries are additive — add to DevToolsConfig.COLOR_ENTRIES.
 */
public class DevToolsHudColorsScreen extends net.minecraft.class_437 {

    private static final int ROW_H     = 22;
    private static final int PAD       = 6;
    private static final int SWATCH_SZ = 14;   // visual colour swatch square
    private static final int COPY_W    = 20;   // clipboard button width
    private static final int RESET_W   = 36;   // reset button width
    private static final int LABEL_W   = 130;  // fixed width for the label column
    private static final int HEADER_H  = 32;
    private static final int FOOTER_H  = 32;

    private final net.minecraft.class_437 parent;

    // Parallel lists — index i refers to DevToolsConfig.COLOR_ENTRIES[i]
    private final List<DevToolsConfig.ColorEntry> entries = new ArrayList<>(DevToolsConfig.COLOR_ENTRIES);
    /**
     * Each box's text is the only place an unsaved edit lives, so Back discards it and Save
     * commits it.
     */
    private final List<net.minecraft.class_342>   editBoxes = new ArrayList<>();
    private final List<net.minecraft.class_4185>  copyButtons = new ArrayList<>();
    private final List<net.minecraft.class_4185>  resetButtons = new ArrayList<>();

    // Scroll
    private int scrollOffset = 0;

    // HSV colour picker modal
    private static final int PICKER_W = 240;
    /**
     * The picker panel is always centred on screen, so its position is recomputed from the window
     * size by layoutPicker.
     */
    private static final int PICKER_H = 210;
    private static final int SLIDER_H = 12;
    private static final int SLIDER_GAP = 18;

    /** Entry being edited, or -1 if picker closed. */
    private int pickerEntryIndex = -1;
    /**
     * Slider state in the 0..1 range; updateSliderFromMouse clamps each value when dragging.
     */
    private float pickerHue, pickerSat, pickerVal;
    /**
     * No slider changes alpha, so the alpha parsed when the picker opens is carried unchanged into
     * the colour OK writes back.
     */
    private int pickerAlpha = 255;
    /** 0=none, 1=hue, 2=sat, 3=val */
    private int dragSlider = 0;
    /**
     * Cached picker geometry, filled by layoutPicker and read by the hit tests and drawing; it is
     * refreshed before every use.
     */
    private int pickerPX, pickerPY;
    private int hueX, hueY, hueW;
    private int satY, valY;
    private int okX, okY, cancelX;
    private int btnRowW = 70, btnRowH = 20;

    public DevToolsHudColorsScreen(net.minecraft.class_437 parent) {
        super(new net.minecraft.class_2585("DevTools Settings - HUD Colors"));
        this.parent = parent;
    }

    private int listTop()    { return HEADER_H; }
    private int listBottom() { return this.height - FOOTER_H; }
    /**
     * Math.max keeps at least one row on very short windows. Example: height 240 gives a list from
     * 32 to 208, so 176 / 22 = 8 rows.
     */
    private int visibleRowCount() { return Math.max(1, (listBottom() - listTop()) / ROW_H); }
    /**
     * With 12 entries and 8 visible rows the offset can reach 4; with fewer entries than rows it
     * stays 0.
     */
    private int maxScroll()       { return Math.max(0, entries.size() - visibleRowCount()); }

    @Override
    protected void init() {
        // init runs again on every resize, so the lists and registered widgets are emptied first;
        // otherwise rows would be added twice and the index i would no longer match entries.
        editBoxes.clear();
        copyButtons.clear();
        resetButtons.clear();
        buttons.clear();
        if (this.children() instanceof List) this.children().clear();

        // Column layout (fixed positions so they never overlap):
        //   [PAD=6]  [label=LABEL_W]  [gap=6]  [swatch=SWATCH_SZ]  [gap=6]
        //   [editbox=editW]  [gap=PAD]  [copy=COPY_W]  [gap=PAD]  [reset=RESET_W]
        int editX = PAD + LABEL_W + PAD + SWATCH_SZ + PAD;   // x of edit box
        // Example at width 400: editX = 6+130+6+14+6 = 162 and editW = 164. The copy button then
        // starts at 332, reset at 358, and reset ends at 394, which is width minus PAD.
        int editW = this.width - PAD * 2 - LABEL_W - PAD * 2 - SWATCH_SZ - PAD - COPY_W - PAD - RESET_W;

        for (int i = 0; i < entries.size(); i++) {
            // Each lambda below needs its own effectively final copy of the loop index.
            final int fi = i;
            DevToolsConfig.ColorEntry entry = entries.get(i);

            // The box starts from the stored colour, or the entry's default when none is stored.
            int currentArgb = DevToolsConfig.getColor(entry.key(), entry.defaultArgb());

            // Hex text field: initial AARRGGBB value
            net.minecraft.class_342 box = new net.minecraft.class_342(
                this.minecraft.field_1772,
                editX,
                listTop() + i * ROW_H + 5,
                editW, 12,
                entry.label()
            );
            box.method_1880(8);  // max 8 hex chars (AARRGGBB)
            // %08X pads to eight digits and prints negative ints unsigned, so 0xFF00 becomes
            // "0000FF00" and 0xFF112233 becomes "FF112233".
            box.method_1852(String.format("%08X", currentArgb));
            editBoxes.add(box);
            this.addButton(box);

            // Copy button: copies current hex field value to clipboard
            net.minecraft.class_4185 copyBtn = new net.minecraft.class_4185(
                editX + editW + PAD,
                listTop() + i * ROW_H + 3,
                COPY_W, 14,
                "\uD83D\uDCCB", // clipboard emoji
                btn -> {
                    // Reads the box at click time, so the copied text includes unsaved edits.
                    String val = editBoxes.get(fi).method_1882();
                    this.minecraft.field_1774.method_1455(val);
                }
            );
            this.addButton(copyBtn);
            copyButtons.add(copyBtn);

            // Reset button: restores the default value in the text field
            net.minecraft.class_4185 resetBtn = new net.minecraft.class_4185(
                editX + editW + PAD + COPY_W + PAD,
                listTop() + i * ROW_H + 3,
                RESET_W, 14,
                "Reset",
                btn -> editBoxes.get(fi).method_1852(String.format("%08X", entry.defaultArgb()))
            );
            this.addButton(resetBtn);
            resetButtons.add(resetBtn);
        }

        this.addButton(new net.minecraft.class_4185(
            this.width / 2 - 100, this.height - FOOTER_H + PAD,
            96, 20, "Save", btn -> saveAndClose()
        ));
        this.addButton(new net.minecraft.class_4185(
            this.width / 2 + 4, this.height - FOOTER_H + PAD,
            96, 20, "Back", btn -> this.minecraft.method_1507(parent)
        ));

        // A larger window lowers maxScroll, so the kept offset is clamped before it is applied.
        scrollOffset = Math.min(scrollOffset, maxScroll());
        // The positions given in the loop above ignore scrollOffset; this call applies it and sets
        // visibility.
        repositionListWidgets();
    }

    private void repositionListWidgets() {
        int edX = PAD + LABEL_W + PAD + SWATCH_SZ + PAD;
        int edW = this.width - PAD * 2 - LABEL_W - PAD * 2 - SWATCH_SZ - PAD - COPY_W - PAD - RESET_W;
        for (int i = 0; i < entries.size(); i++) {
            // Example: scrollOffset 2 and row 3 give 32 + 66 - 44 = 54.
            int rowY = listTop() + i * ROW_H - scrollOffset * ROW_H;
            editBoxes.get(i).x = edX;
            editBoxes.get(i).y = rowY + 5;
            copyButtons.get(i).x = edX + edW + PAD;
            copyButtons.get(i).y = rowY + 3;
            resetButtons.get(i).x = edX + edW + PAD + COPY_W + PAD;
            resetButtons.get(i).y = rowY + 3;
            // A row partly inside the list counts as visible. All rows are hidden while the picker
            // is open, so its clicks cannot reach them.
            boolean vis = (rowY + ROW_H > listTop() && rowY < listBottom()) && pickerEntryIndex < 0;
            // The edit box receives the same flag through method_1862.
            editBoxes.get(i).method_1862(vis);
            copyButtons.get(i).visible = vis;
            resetButtons.get(i).visible = vis;
        }
    }

    /** Opens the HSV picker for the given entry. */
    private void openPicker(int index) {
        pickerEntryIndex = index;
        dragSlider = 0;
        String hex = editBoxes.get(index).method_1882().replace("#", "");
        int argb;
        try {
            // Parsing as long and then casting lets eight-digit values with a high alpha fit.
            // Example: "FF112233" is 4279312947, which casts to the negative int 0xFF112233.
            argb = (int) Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            // Empty or non-hex text opens the picker on the entry's default colour instead.
            argb = entries.get(index).defaultArgb();
        }
        pickerAlpha = ColorPickerUtil.alpha(argb);
        float[] hsv = new float[3];
        ColorPickerUtil.argbToHsv(argb, hsv);
        pickerHue = hsv[0];
        pickerSat = hsv[1];
        pickerVal = hsv[2];
        // Must run after pickerEntryIndex is set, since it reads that field to hide the row
        // widgets.
        repositionListWidgets();
    }

    private void closePicker() {
        pickerEntryIndex = -1;
        dragSlider = 0;
        // Resets the index first so repositionListWidgets shows the in-range rows again.
        repositionListWidgets();
    }

    private void applyPickerToEntry() {
        if (pickerEntryIndex < 0) return;
        int argb = ColorPickerUtil.hsvToArgb(pickerAlpha, pickerHue, pickerSat, pickerVal);
        // Writes to the text box only; the config changes only when saveAndClose runs.
        editBoxes.get(pickerEntryIndex).method_1852(String.format("%08X", argb));
    }

    /**
     * Example at 400x240: panel at (80,15), hue bar at x 90 with width 220, bars at y 43, 73 and
     * 103, OK at x 124 and Cancel at x 206, both at y 193.
     */
    private void layoutPicker() {
        pickerPX = this.width / 2 - PICKER_W / 2;
        pickerPY = this.height / 2 - PICKER_H / 2;
        int ix = pickerPX + PAD + 4;
        int iy = pickerPY + PAD + 22;
        hueX = ix;
        hueY = iy;
        hueW = PICKER_W - (PAD + 4) * 2;
        satY = iy + SLIDER_H + SLIDER_GAP;
        valY = satY + SLIDER_H + SLIDER_GAP;
        int btnY = pickerPY + PICKER_H - PAD * 2 - btnRowH;
        okX = pickerPX + PICKER_W / 2 - btnRowW - PAD;
        cancelX = pickerPX + PICKER_W / 2 + PAD;
        okY = btnY;
    }

    private void updateSliderFromMouse(double mouseX, double mouseY) {
        layoutPicker();
        if (dragSlider == 1) {
            // All three bars share hueX and hueW, so one formula serves each. Example: mouseX 145
            // gives 55 / 220 = 0.25.
            float t = (float) ((mouseX - hueX) / hueW);
            pickerHue = Math.min(1f, Math.max(0f, t));
        } else if (dragSlider == 2) {
            float t = (float) ((mouseX - hueX) / hueW);
            pickerSat = Math.min(1f, Math.max(0f, t));
        } else if (dragSlider == 3) {
            float t = (float) ((mouseX - hueX) / hueW);
            pickerVal = Math.min(1f, Math.max(0f, t));
        }
    }

    private boolean tryHitSlider(double mx, double my) {
        layoutPicker();
        // Bars are tested in order hue, saturation, value. A hit starts a drag and sets the value
        // at once, so a plain click also moves the knob.
        if (mx >= hueX && mx < hueX + hueW && my >= hueY && my < hueY + SLIDER_H) {
            dragSlider = 1;
            updateSliderFromMouse(mx, my);
            return true;
        }
        if (mx >= hueX && mx < hueX + hueW && my >= satY && my < satY + SLIDER_H) {
            dragSlider = 2;
            updateSliderFromMouse(mx, my);
            return true;
        }
        if (mx >= hueX && mx < hueX + hueW && my >= valY && my < valY + SLIDER_H) {
            dragSlider = 3;
            updateSliderFromMouse(mx, my);
            return true;
        }
        return false;
    }

    private void drawPicker(int mouseX, int mouseY) {
        layoutPicker();
        // A translucent full-screen fill dims the list behind the modal.
        fill(0, 0, this.width, this.height, 0xC0000000);
        fill(pickerPX, pickerPY, pickerPX + PICKER_W, pickerPY + PICKER_H, 0xF0202028);
        fill(pickerPX, pickerPY, pickerPX + PICKER_W, pickerPY + 1, 0xFFFFAA00);
        fill(pickerPX, pickerPY + PICKER_H - 1, pickerPX + PICKER_W, pickerPY + PICKER_H, 0xFF444444);
        net.minecraft.class_327 font = minecraft.field_1772;
        drawString(font, "Pick colour", pickerPX + PAD + 4, pickerPY + PAD + 4, 0xFFFFFF);

        int preview = ColorPickerUtil.hsvToArgb(pickerAlpha, pickerHue, pickerSat, pickerVal);
        int pvX = pickerPX + PICKER_W - (PAD + 4) - 48;
        int pvY = pickerPY + 8;
        // The preview is forced opaque, so pickerAlpha does not show in it.
        fill(pvX, pvY, pvX + 48, pvY + 48, preview | 0xFF000000);
        fill(pvX, pvY, pvX + 48, pvY + 1, 0xCC000000);
        fill(pvX, pvY + 47, pvX + 48, pvY + 48, 0xCC000000);
        fill(pvX, pvY, pvX + 1, pvY + 48, 0xCC000000);
        fill(pvX + 47, pvY, pvX + 48, pvY + 48, 0xCC000000);

        // About one segment per 2 px, but never fewer than 24; hueW 220 gives 110.
        int segs = Math.max(24, hueW / 2);
        // Hue slider (solid row of segments)
        for (int s = 0; s < segs; s++) {
            float h = (float) s / segs;
            int c = ColorPickerUtil.hsvToArgb(255, h, 1f, 1f);
            // Both edges come from the same integer formula, so segment s+1 starts exactly where
            // segment s ends and no gaps appear.
            int x0 = hueX + s * hueW / segs;
            int x1 = hueX + (s + 1) * hueW / segs;
            fill(x0, hueY, x1, hueY + SLIDER_H, c | 0xFF000000);
        }
        drawSliderKnob(hueX, hueY, hueW, pickerHue);
        drawString(font, "Hue", hueX, hueY - 10, 0xFFAAAAAA);

        // Saturation slider
        for (int s = 0; s < segs; s++) {
            float t = (float) s / segs;
            // Built from the current hue and brightness, so the bar shows exactly the colours the
            // saturation knob can reach.
            int c = ColorPickerUtil.hsvToArgb(255, pickerHue, t, pickerVal);
            int x0 = hueX + s * hueW / segs;
            int x1 = hueX + (s + 1) * hueW / segs;
            fill(x0, satY, x1, satY + SLIDER_H, c | 0xFF000000);
        }
        drawSliderKnob(hueX, satY, hueW, pickerSat);
        drawString(font, "Saturation", hueX, satY - 10, 0xFFAAAAAA);

        // Value slider
        for (int s = 0; s < segs; s++) {
            float t = (float) s / segs;
            int c = ColorPickerUtil.hsvToArgb(255, pickerHue, pickerSat, t);
            int x0 = hueX + s * hueW / segs;
            int x1 = hueX + (s + 1) * hueW / segs;
            fill(x0, valY, x1, valY + SLIDER_H, c | 0xFF000000);
        }
        drawSliderKnob(hueX, valY, hueW, pickerVal);
        drawString(font, "Brightness", hueX, valY - 10, 0xFFAAAAAA);

        fill(okX, okY, okX + btnRowW, okY + btnRowH, 0xFF3D5C3D);
        drawString(font, "OK", okX + btnRowW / 2 - font.method_1727("OK") / 2, okY + 6, 0xFFFFFF);
        fill(cancelX, okY, cancelX + btnRowW, okY + btnRowH, 0xFF5C3D3D);
        drawString(font, "Cancel", cancelX + btnRowW / 2 - font.method_1727("Cancel") / 2, okY + 6, 0xFFFFFF);
    }

    private void drawSliderKnob(int x, int y, int w, float t) {
        // Scaling by w - 4 keeps the 4 px knob inside the bar. Example: t = 1 and w = 220 give x +
        // 216.
        int kx = x + (int) (t * (w - 4));
        kx = Math.min(x + w - 4, Math.max(x, kx));
        fill(kx, y - 1, kx + 4, y + SLIDER_H + 1, 0xFF000000);
        fill(kx + 1, y, kx + 3, y + SLIDER_H, 0xFFFFFFFF);
    }

    /** Enables a GL scissor rectangle given in GUI coordinates. */
    private static void enableScissor(int x0, int y0, int x1, int y1) {
        // OpenGL scissor works in window pixels from the bottom-left corner. GUI coordinates are
        // therefore multiplied by ClientCompat.getGuiScale and y is flipped against the window
        // height.
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        double scale = se.privaria.beef.client.ClientCompat.getGuiScale(mc);
        int wh = se.privaria.beef.client.ClientCompat.getWindowHeight(mc);
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // Example: scale 2, window height 480 and y1 208 give a bottom edge of 480 - 416 = 64.
        // Math.max keeps the width and height from going negative.
        GL11.glScissor(
            (int) (x0 * scale),
            (int) (wh - y1 * scale),
            Math.max(0, (int) ((x1 - x0) * scale)),
            Math.max(0, (int) ((y1 - y0) * scale)));
    }

    private void saveAndClose() {
        // Flush edits back to the config map, then save
        for (int i = 0; i < entries.size(); i++) {
            // An empty or non-hex box throws and is skipped, so the stored value for that entry
            // stays as it was.
            String hex = editBoxes.get(i).method_1882().replace("#", "");
            try {
                int argb = (int) Long.parseLong(hex, 16);
                DevToolsConfig.setColor(entries.get(i).key(), argb);
            } catch (NumberFormatException ignored) {
                // Leave invalid edits as-is (will revert on next screen open)
            }
        }
        // Saving happens once, after every valid box has been written.
        DevToolsConfig.save();
        this.minecraft.method_1507(parent);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        this.renderBackground();
        super.render(mouseX, mouseY, partialTick);

        drawString(this.minecraft.field_1772, this.title.getString(),
            this.width / 2 - this.minecraft.field_1772.method_1727(this.title.getString()) / 2,
            10, 0xFFFFFFFF);

        // Drags are advanced here, once per frame, by polling the GLFW left button. The drag also
        // ends here once the button reads as released.
        if (pickerEntryIndex >= 0 && dragSlider != 0 && minecraft != null) {
            long win = se.privaria.beef.client.ClientCompat.getWindowHandle(minecraft);
            if (org.lwjgl.glfw.GLFW.glfwGetMouseButton(win, org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_LEFT)
                    == org.lwjgl.glfw.GLFW.GLFW_PRESS) {
                updateSliderFromMouse(mouseX, mouseY);
            } else {
                dragSlider = 0;
            }
        }

        int edX = PAD + LABEL_W + PAD + SWATCH_SZ + PAD;

        // Clips the rows to the area between header and footer, so scrolled rows do not draw over
        // the title or the Save and Back buttons.
        enableScissor(0, listTop(), this.width, listBottom());

        for (int i = 0; i < entries.size(); i++) {
            DevToolsConfig.ColorEntry entry = entries.get(i);
            int rowY = listTop() + i * ROW_H - scrollOffset * ROW_H;

            // Stripes follow the entry index, so they move with the rows when scrolling.
            if (i % 2 == 0) {
                fill(PAD, rowY, PAD + this.width - PAD * 2, rowY + ROW_H, 0x18FFFFFF);
            }

            // Label
            drawString(this.minecraft.field_1772, entry.label(), PAD, rowY + 7, 0xFFCCCCCC);

            // Colour swatch: draw a square filled with the current text field colour
            int swatchX = PAD + LABEL_W;
            int swatchY = rowY + 4;
            // Parse hex from text field to preview it
            String hexVal = editBoxes.isEmpty() ? "" : editBoxes.get(i).method_1882();
            int currentArgb;
            try {
                currentArgb = (int) Long.parseLong(hexVal.replace("#", ""), 16);
            } catch (NumberFormatException e) {
                currentArgb = entry.defaultArgb();
            }
            fill(swatchX, swatchY, swatchX + SWATCH_SZ, swatchY + SWATCH_SZ, currentArgb | 0xFF000000); // full opaque preview
            fill(swatchX, swatchY, swatchX + SWATCH_SZ, swatchY + 1, 0xCC000000);
            fill(swatchX, swatchY + SWATCH_SZ - 1, swatchX + SWATCH_SZ, swatchY + SWATCH_SZ, 0xCC000000);
            fill(swatchX, swatchY, swatchX + 1, swatchY + SWATCH_SZ, 0xCC000000);
            fill(swatchX + SWATCH_SZ - 1, swatchY, swatchX + SWATCH_SZ, swatchY + SWATCH_SZ, 0xCC000000);

            if (i < editBoxes.size()) {
                editBoxes.get(i).render(mouseX, mouseY, partialTick);
            }
        }

        // Must be turned off before the footer line and the picker, which lie outside the list
        // area and would otherwise be clipped.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);

        fill(0, this.height - FOOTER_H, this.width, this.height - FOOTER_H + 1, 0x44FFFFFF);

        // Drawn last so the modal covers the list, swatches and buttons.
        if (pickerEntryIndex >= 0) {
            drawPicker(mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        // Scroll is swallowed while the picker is open, so the list cannot move under it.
        if (pickerEntryIndex >= 0) return true;
        if (mouseX < 0 || mouseY < listTop() || mouseY > listBottom()) {
            return super.mouseScrolled(mouseX, mouseY, delta);
        }
        int prev = scrollOffset;
        // A positive delta scrolls up. Example: offset 3 and delta 1 give 2; the result is clamped
        // to 0..maxScroll, and the cast truncates fractional deltas.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll(), scrollOffset - delta));
        if (scrollOffset != prev) repositionListWidgets();
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // While the picker is open, every left click is consumed. OK applies and closes, Cancel
        // closes, a bar starts a drag, a click outside the panel closes without applying, and a
        // click elsewhere inside does nothing.
        if (pickerEntryIndex >= 0 && button == 0) {
            layoutPicker();
            if (mouseX >= okX && mouseX < okX + btnRowW && mouseY >= okY && mouseY < okY + btnRowH) {
                applyPickerToEntry();
                closePicker();
                return true;
            }
            if (mouseX >= cancelX && mouseX < cancelX + btnRowW && mouseY >= okY && mouseY < okY + btnRowH) {
                closePicker();
                return true;
            }
            if (tryHitSlider(mouseX, mouseY)) return true;
            if (mouseX < pickerPX || mouseX >= pickerPX + PICKER_W || mouseY < pickerPY || mouseY >= pickerPY + PICKER_H) {
                closePicker();
                return true;
            }
            return true;
        }
        if (pickerEntryIndex < 0 && button == 0) {
            for (int i = 0; i < entries.size(); i++) {
                int rowY = listTop() + i * ROW_H - scrollOffset * ROW_H;
                // Rows scrolled under the header or footer are skipped, so a hidden swatch cannot
                // open the picker.
                if (rowY + ROW_H <= listTop() || rowY >= listBottom()) continue;
                int swatchX = PAD + LABEL_W;
                int swatchY = rowY + 4;
                if (mouseX >= swatchX && mouseX < swatchX + SWATCH_SZ
                        && mouseY >= swatchY && mouseY < swatchY + SWATCH_SZ) {
                    openPicker(i);
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Also ends a drag when the release event arrives before render polls the button.
        if (button == 0) dragSlider = 0;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        // The picker takes no typing, and the boxes behind it do not change while it is open.
        if (pickerEntryIndex >= 0) return true;
        for (net.minecraft.class_342 box : editBoxes) {
            // The character is offered to each box in list order; the first that accepts it stops
            // the search.
            if (box.charTyped(character, modifiers)) {
                return true;
            }
        }
        return super.charTyped(character, modifiers);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Returning true here also keeps super.keyPressed from running while the picker is open.
        if (pickerEntryIndex >= 0) return true;
        for (net.minecraft.class_342 box : editBoxes) {
            if (box.keyPressed(keyCode, scanCode, modifiers)) {
                return true;
            }
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
