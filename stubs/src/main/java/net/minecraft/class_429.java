// Stand-in for Minecraft: OptionsScreen, a FOV slider on top and a few buttons below.
package net.minecraft;

public class class_429 extends class_437 {
    private final class_437 parent;
    private final class_315 options;

    public class_429(class_437 parent, class_315 options) {
        super(new class_2585("Options"));
        this.parent = parent;
        this.options = options;
    }

    @Override
    protected void init() {
        addButton(new class_357(width / 2 - 155, height / 6 - 12, 150, 20, "FOV: " + (int) options.field_1826, (options.field_1826 - 30) / 80));
        // Pressing does nothing here; the real button cycles the difficulty.
        addButton(new class_4185(width / 2 + 5, height / 6 - 12, 150, 20, "Difficulty: Normal", b -> { }));
        String[] labels = {"Skin Customization...", "Music & Sounds...", "Video Settings...", "Controls..."};
        for (int i = 0; i < labels.length; i++) {
            int x = width / 2 - 155 + i % 2 * 160;
            int y = height / 6 + 48 - 6 + 24 * (i / 2);
            // Only Controls opens a screen here; the other three do nothing.
            addButton(new class_4185(x, y, 150, 20, labels[i], i == 3 ? b -> minecraft.method_1507(new class_458(this, options)) : b -> { }));
        }
        addButton(new class_4185(width / 2 - 100, height / 6 + 168, 200, 20, "Done", b -> minecraft.method_1507(parent)));
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        renderBackground();
        drawString(minecraft.field_1772, title.getString(), width / 2 - minecraft.field_1772.method_1727(title.getString()) / 2, 15, 0xFFFFFFFF);
        super.render(mouseX, mouseY, delta);
    }
}
