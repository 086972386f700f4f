/*
 * Edits two layout settings, panel position and category order, by cycling button labels through
 * fixed option lists. Both choices are held as indexes and seeded from DevToolsConfig in the
 * constructor. They are written back only by Save, which then persists and returns to the parent.
 * Back drops them.
 */
package se.privaria.beef.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2585;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import se.privaria.beef.client.DevToolsConfig;

public class DevToolsLayoutScreen extends class_437 {

    private static final int BTN_W = 240;
    private static final int BTN_H = 20;
    private static final int BTN_GAP = 6;

    /**
     * Cached once; posIdx indexes into this array in declaration order.
     */
    private static final DevToolsConfig.PanelPosition[] POSITIONS = DevToolsConfig.PanelPosition.values();

    /** null means "use default order" (actual default category order list). */
    private static final List<List<String>> ORDER_OPTIONS = new ArrayList<>();
    static {
        ORDER_OPTIONS.add(null); // index 0 = default
        // Each option puts one category first, remaining follow in default order
        for (String cat : DevToolsConfig.DEFAULT_CATEGORY_ORDER) {
            List<String> opt = new ArrayList<>(DevToolsConfig.DEFAULT_CATEGORY_ORDER);
            opt.remove(cat);
            opt.add(0, cat);
            ORDER_OPTIONS.add(opt);
        }
    }

    private final class_437 parent;
    private int posIdx;
    /**
     * 0 stands for the default order; i ≥ 1 selects ORDER_OPTIONS[i].
     */
    private int orderIdx;

    private class_4185 posBtn;
    private class_4185 orderBtn;

    public DevToolsLayoutScreen(class_437 parent) {
        super(new class_2585("DevTools Settings - Layout"));
        this.parent = parent;
        // Indexes are resolved in the constructor, so reopening the screen shows the saved values.
        this.posIdx = positionToIndex(DevToolsConfig.getPanelPosition());
        this.orderIdx = orderToIndex(DevToolsConfig.getCategoryOrder());
    }

    protected void init() {
        int cx = width / 2;
        int y = height / 2 - 26;

        posBtn = new class_4185(cx - BTN_W / 2, y, BTN_W, BTN_H, posLabel(), btn -> {
            // Wraps to 0 after the last position, so repeated clicks cycle endlessly.
            posIdx = (posIdx + 1) % POSITIONS.length;
            btn.setMessage(posLabel());
        });
        addButton(posBtn);
        y += BTN_H + BTN_GAP;

        orderBtn = new class_4185(cx - BTN_W / 2, y, BTN_W, BTN_H, orderLabel(), btn -> {
            orderIdx = (orderIdx + 1) % ORDER_OPTIONS.size();
            btn.setMessage(orderLabel());
        });
        addButton(orderBtn);

        addButton(new class_4185(cx - BTN_W / 2, height - 26, BTN_W / 2 - 2, BTN_H, "Save", btn -> saveAndClose()));

        addButton(new class_4185(cx + 2, height - 26, BTN_W / 2 - 2, BTN_H, "Back",
                btn -> minecraft.method_1507(parent)));
    }

    private String posLabel() {
        // Covers the four PanelPosition constants, so a new constant would stop this switch from
        // compiling.
        return switch (POSITIONS[posIdx]) {
            case TOP_LEFT -> "Window Position: Top Left";
            case TOP_RIGHT -> "Window Position: Top Right";
            case BOTTOM_LEFT -> "Window Position: Bottom Left";
            case BOTTOM_RIGHT -> "Window Position: Bottom Right";
        };
    }

    private String orderLabel() {
        if (orderIdx == 0) return "Ordering: Default";
        String first = ORDER_OPTIONS.get(orderIdx).get(0);
        return "Ordering: " + first + " First";
    }

    private void saveAndClose() {
        DevToolsConfig.setPanelPosition(POSITIONS[posIdx]);
        List<String> order = ORDER_OPTIONS.get(orderIdx);
        if (order == null) {
            // The default option is stored as the explicit default list, not as null.
            DevToolsConfig.setCategoryOrder(DevToolsConfig.DEFAULT_CATEGORY_ORDER);
        } else {
            DevToolsConfig.setCategoryOrder(order);
        }
        DevToolsConfig.save();
        minecraft.method_1507(parent);
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTick) {
        renderBackground();
        super.render(mouseX, mouseY, partialTick);

        drawString(minecraft.field_1772, title.getString(),
                width / 2 - minecraft.field_1772.method_1727(title.getString()) / 2, 15,
                0xFFFFFFFF);
    }

    private static int positionToIndex(DevToolsConfig.PanelPosition pos) {
        for (int i = 0; i < POSITIONS.length; i++) {
            if (POSITIONS[i] == pos) return i;
        }
        // An unmatched position falls back to the first constant.
        return 0;
    }

    private static int orderToIndex(List<String> order) {
        if (order == null || order.equals(DevToolsConfig.DEFAULT_CATEGORY_ORDER)) {
            return 0;
        }
        for (int i = 1; i < ORDER_OPTIONS.size(); i++) {
            List<String> opt = ORDER_OPTIONS.get(i);
            // Matching uses only the first category, so a saved order C, A, B maps to the "C
            // first" option even if the rest differ. An unmatched order falls back to default.
            if (opt != null && !opt.isEmpty() && !order.isEmpty()
                    && opt.get(0).equals(order.get(0))) {
                return i;
            }
        }
        return 0;
    }
}
