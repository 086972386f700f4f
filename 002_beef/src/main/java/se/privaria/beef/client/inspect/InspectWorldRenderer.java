/*
 * Each call draws up to two outline boxes into the client's line buffer and ends with a call on
 * the consumers, hovered target first, then the selected one. The pose is new on every call and
 * shifted by the negated camera position, so boxes given in world coordinates land
 * camera-relative. A block target gets a box from its shape at the block, and an entity target its
 * own box. Any other target, including none, draws nothing.
 */
package se.privaria.beef.client.inspect;

import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_761;

/**
 * Draws outline boxes around the hovered and the selected inspect targets, relative to the
 * camera. GameRendererMixin calls {@link #onRender(class_4184)} once per frame while inspecting.
 */
public final class InspectWorldRenderer {

    private InspectWorldRenderer() {}

    /**
     * Nothing to register: the world overlay is driven by GameRendererMixin.
     */
    public static void register() {
    }

    public static void onRender(class_4184 camera) {
        class_310 mc = class_310.method_1551();
        // With no level there is nothing to outline.
        if (mc.field_1687 == null) return;

        class_4597.class_4598 consumers = mc.method_22940().method_23000();
        class_4588 lines = consumers.getBuffer(class_1921.method_23594());
        class_4587 matrices = new class_4587();
        class_243 cam = camera.method_19326();
        matrices.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);

        // Hovered in white, selected in the panel's orange border colour.
        drawTarget(matrices, lines, mc, InspectSelectionStore.getHovered(), 1.0F, 1.0F, 1.0F, 0.8F);
        // The selected box is drawn after the hovered one, so where the two coincide the orange
        // outline goes on last.
        drawTarget(matrices, lines, mc, InspectSelectionStore.getSelected(), 1.0F, 0.67F, 0.0F, 1.0F);
        consumers.method_22993();
    }

    private static void drawTarget(class_4587 matrices, class_4588 lines, class_310 mc,
                                   InspectSelectionStore.Target target, float r, float g, float b, float a) {
        class_238 box;
        if (target instanceof InspectSelectionStore.BlockTarget bt) {
            class_2338 pos = bt.pos();
            class_265 shape = mc.field_1687.method_8320(pos).method_26218(mc.field_1687, pos);
            // Depending on method_1110, the box is either the whole cell at pos or the shape's box
            // moved by the block coordinates into world space.
            box = shape.method_1110() ? new class_238(pos)
                    : shape.method_1107().method_989(pos.method_10263(), pos.method_10264(), pos.method_10260());
        } else if (target instanceof InspectSelectionStore.EntityTarget et) {
            box = et.entity().method_5829();
        } else {
            return;
        }
        // Grown by 0.002 on each side so the outline sits just outside the target's own faces.
        class_761.method_22982(matrices, lines, box.method_1014(0.002), r, g, b, a);
    }
}
