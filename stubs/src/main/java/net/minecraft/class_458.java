// Stand-in for Minecraft: ControlsScreen, the key bindings by category.
package net.minecraft;

public class class_458 extends class_437 {
    private final class_437 parent;

    public class_458(class_437 parent, class_315 options) {
        super(new class_2585("Controls"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        addButton(new class_4185(width / 2 - 100, height - 29, 200, 20, "Done", b -> minecraft.method_1507(parent)));
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        renderBackground();
        drawString(minecraft.field_1772, title.getString(), width / 2 - minecraft.field_1772.method_1727(title.getString()) / 2, 8, 0xFFFFFFFF);
        // Bindings are only listed as text; the real screen has buttons to rebind and reset them.
        int y = 24;
        String category = null;
        for (class_304 binding : class_304.all()) {
            if (!binding.method_1423().equals(category)) {
                category = binding.method_1423();
                drawString(minecraft.field_1772, category, 20, y, 0xFFFFFF55);
                y += 11;
            }
            drawString(minecraft.field_1772, binding.method_1431() + " = " + binding.method_16007(), 30, y, 0xFFFFFFFF);
            y += 11;
        }
        super.render(mouseX, mouseY, delta);
    }
}
