/*
 * Shows an editable checklist of the HUD preferences in DevToolsConfig.PREF_ENTRIES, grouped under
 * category headings, with a fixed "All Preferences" toggle above a scrollable list. The
 * constructor copies each preference's current value into a local boolean array and builds a flat
 * row list. render and mouseClicked then walk that same list with the same y arithmetic, so the
 * two must stay in step. Clicks only change the local copy. Save writes every flag back through
 * setPref and then persists, while Back returns to the parent and discards the edits.
 */
package se.privaria.beef.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.opengl.GL11;

import se.privaria.beef.client.ClientCompat;
import se.privaria.beef.client.DevToolsConfig;

public class DevToolsHudPreferencesScreen extends class_437 {

    private static final int ROW_H = 18;
    private static final int PAD = 6;
    private static final int CHECK_SZ = 11;
    private static final int HEADER_H = 32;
    private static final int FOOTER_H = 32;
    private static final int DIVIDER_H = 14;

    private static final int C_LABEL = 0xFFCCCCCC;
    private static final int C_CAT = 0xFF6699CC;
    private static final int C_CHK_FILL = 0xFF1A1A2E;
    private static final int C_CHK_BORDER = 0xFFAAAAAA;
    private static final int C_CHECK = 0xFF55FF55;

    /**
     * A row is either a category heading (isCat true, catLabel set, prefIdx -1) or a preference
     * row (catLabel null, prefIdx indexing PREF_ENTRIES and checked).
     */
    private record RowItem(boolean isCat, String catLabel, int prefIdx) {}

    private final class_437 parent;
    /**
     * Parallel to PREF_ENTRIES by index; holds the edited values until saveAndClose writes them
     * back.
     */
    private final boolean[] checked;
    private final List<RowItem> rows = new ArrayList<>();
    /**
     * Counted in units of ROW_H, even though heading rows are only DIVIDER_H tall.
     */
    private int scrollOffset = 0;

    public DevToolsHudPreferencesScreen(class_437 parent) {
        super(new class_2585("DevTools Settings - HUD Preferences"));
        this.parent = parent;
        List<DevToolsConfig.PrefEntry> prefs = DevToolsConfig.PREF_ENTRIES;
        this.checked = new boolean[prefs.size()];
        for (int i = 0; i < prefs.size(); i++) {
            this.checked[i] = DevToolsConfig.getPref(prefs.get(i).key());
        }
        buildRows();
    }

    private void buildRows() {
        rows.clear();
        String lastCat = null;
        List<DevToolsConfig.PrefEntry> prefs = DevToolsConfig.PREF_ENTRIES;
        for (int i = 0; i < prefs.size(); i++) {
            String cat = prefs.get(i).category();
            // A heading is added whenever the category differs from the previous entry's, so the
            // first entry always gets one. Categories A, B, A in PREF_ENTRIES would produce two
            // separate A headings.
            if (!cat.equals(lastCat)) {
                rows.add(new RowItem(true, cat, -1));
                lastCat = cat;
            }
            rows.add(new RowItem(false, null, i));
        }
    }

    protected void init() {
        // Save spans width/2-100 to width/2-4 and Back spans width/2+4 to width/2+100, centred in
        // the footer band.
        addButton(new class_4185(width / 2 - 100, height - FOOTER_H + 6, 96, 20, "Save", btn -> saveAndClose()));
        addButton(new class_4185(width / 2 + 4, height - FOOTER_H + 6, 96, 20, "Back",
                btn -> minecraft.method_1507(parent)));
    }

    // Converts GUI coordinates to window pixels for glScissor (origin bottom-left)
    private static void enableScissor(int x0, int y0, int x1, int y1) {
        // Example: scale 2, window height 480, list from 32 to 208 gives glScissor(0, 480-416=64,
        // width*2, 352).
        class_310 mc = class_310.method_1551();
        double scale = ClientCompat.getGuiScale(mc);
        int wh = ClientCompat.getWindowHeight(mc);
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor((int) (x0 * scale), (int) (wh - y1 * scale), Math.max(0, (int) ((x1 - x0) * scale)),
                Math.max(0, (int) ((y1 - y0) * scale)));
    }

    private void saveAndClose() {
        List<DevToolsConfig.PrefEntry> prefs = DevToolsConfig.PREF_ENTRIES;
        for (int i = 0; i < prefs.size(); i++) {
            DevToolsConfig.setPref(prefs.get(i).key(), checked[i]);
        }
        // Persists only after every flag has been set, so a single save covers all changes.
        DevToolsConfig.save();
        minecraft.method_1507(parent);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        renderBackground();
        super.render(mouseX, mouseY, partialTick);

        drawString(minecraft.field_1772, title.getString(),
                width / 2 - minecraft.field_1772.method_1727(title.getString()) / 2, 10, 0xFFFFFFFF);

        int listTop = HEADER_H;
        int listBottom = height - FOOTER_H;

        // Draw fixed "All Preferences" sticky header
        drawAllPrefsRow(listTop - ROW_H - 2);
        // Thin separator between the sticky row and the top of the scrolling area.
        fill(PAD, listTop - 2, width - PAD, listTop - 1, 0x44FFFFFF);

        // Scissor clip for scrollable rows
        enableScissor(0, listTop, width, listBottom);

        // With scrollOffset 3, drawing starts 54 pixels above listTop. Earlier rows are then
        // skipped by the visibility tests and trimmed by the scissor.
        int y = listTop - scrollOffset * ROW_H;
        for (RowItem row : rows) {
            if (row.isCat()) {
                // Rows wholly outside the list are not drawn at all; the scissor only cuts rows
                // that are partly visible.
                if (y + DIVIDER_H > listTop && y < listBottom) {
                    drawString(minecraft.field_1772, row.catLabel(), PAD, y + 3, C_CAT);
                    fill(PAD, y + DIVIDER_H - 2, width - PAD, y + DIVIDER_H - 1, 0x44FFFFFF);
                }
                y += DIVIDER_H;
            } else {
                if (y + ROW_H > listTop && y < listBottom) {
                    int prefIdx = row.prefIdx();
                    // Striping follows the preference index, not the on-screen row position, so
                    // the pattern restarts around headings rather than strictly alternating.
                    if (prefIdx % 2 == 0) {
                        fill(PAD, y, width - PAD, y + ROW_H, 0x18FFFFFF);
                    }
                    drawCheckbox(PAD + 2, y + (ROW_H - CHECK_SZ) / 2, checked[prefIdx]);
                    String label = DevToolsConfig.PREF_ENTRIES.get(prefIdx).label();
                    drawString(minecraft.field_1772, label, PAD + CHECK_SZ + 6, y + (ROW_H - 8) / 2, C_LABEL);
                }
                y += ROW_H;
            }
        }

        // Turned off here so the footer line at listBottom, which lies outside the scissor
        // rectangle, is still drawn.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);

        fill(0, listBottom, width, listBottom + 1, 0x44FFFFFF);
    }

    private void drawAllPrefsRow(int y) {
        // Recomputed every frame from the checked array, so it reflects individual toggles
        // immediately.
        drawCheckbox(PAD + 2, y + (ROW_H - CHECK_SZ) / 2, allChecked());
        drawString(minecraft.field_1772, "All Preferences", PAD + CHECK_SZ + 6, y + (ROW_H - 8) / 2, 0xFFFFFFFF);
    }

    private void drawCheckbox(int x, int y, boolean isChecked) {
        fill(x, y, x + CHECK_SZ, y + CHECK_SZ, C_CHK_FILL);
        fill(x, y, x + CHECK_SZ, y + 1, C_CHK_BORDER);
        fill(x, y + CHECK_SZ - 1, x + CHECK_SZ, y + CHECK_SZ, C_CHK_BORDER);
        fill(x, y, x + 1, y + CHECK_SZ, C_CHK_BORDER);
        fill(x + CHECK_SZ - 1, y, x + CHECK_SZ, y + CHECK_SZ, C_CHK_BORDER);
        if (isChecked) {
            drawString(minecraft.field_1772, "\u2714", x + 1, y + 1, C_CHECK);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int listTop = HEADER_H;
        int listBottom = height - FOOTER_H;

        // Fixed "All Preferences" row
        int allRowY = listTop - ROW_H - 2;
        if (isInCheckbox(mouseX, mouseY, PAD + 2, allRowY + (ROW_H - CHECK_SZ) / 2)) {
            // If every flag is set, all are cleared; otherwise all are set. With no preferences,
            // allChecked is true and the loop does nothing.
            boolean newVal = !allChecked();
            for (int i = 0; i < checked.length; i++) {
                checked[i] = newVal;
            }
            return true;
        }

        // Scrollable pref rows; only the clipped list area is clickable
        int y = listTop - scrollOffset * ROW_H;
        for (RowItem row : rows) {
            if (row.isCat()) {
                y += DIVIDER_H;
            } else {
                int prefIdx = row.prefIdx();
                int checkY = y + (ROW_H - CHECK_SZ) / 2;
                // The same y walk as render. Checkboxes scrolled under the header or footer are
                // ignored because the mouse must also be inside listTop..listBottom.
                if (mouseY >= listTop && mouseY < listBottom && isInCheckbox(mouseX, mouseY, PAD + 2, checkY)) {
                    checked[prefIdx] = !checked[prefIdx];
                    return true;
                }
                y += ROW_H;
            }
        }

        // Clicks that hit no checkbox go to the default handling, which reaches the Save and Back
        // buttons.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private boolean isInCheckbox(double mx, double my, int x, int y) {
        return mx >= x && mx < x + CHECK_SZ && my >= y && my < y + CHECK_SZ;
    }

    private boolean allChecked() {
        for (boolean b : checked) {
            if (!b) return false;
        }
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        // Example: height 240 gives (240-64)/18 = 9 visible rows, so 20 rows allow offsets 0 to
        // 11. Headings count as full rows in this bound.
        int visibleRows = (height - HEADER_H - FOOTER_H) / ROW_H;
        int maxScroll = Math.max(0, rows.size() - visibleRows);
        // A positive amount lowers the offset. The cast truncates, so 3 - 0.5 gives 2. The result
        // stays within 0..maxScroll.
        scrollOffset = (int) Math.max(0.0, Math.min(scrollOffset - amount, maxScroll));
        return true;
    }
}
