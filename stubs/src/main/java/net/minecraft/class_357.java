// Stand-in for Minecraft: SliderWidget, a value from 0 to 1 set by clicking along it.
package net.minecraft;

public class class_357 extends class_339 {
    protected double value;

    public class_357(int x, int y, int width, int height, String message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // No value callback or label update follows, unlike the real slider.
        value = Math.max(0, Math.min(1, (mouseX - x) / width));
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        super.render(mouseX, mouseY, delta);
        if (visible) fill(x + (int) (value * (width - 8)), y, x + (int) (value * (width - 8)) + 8, y + height, 0xFFC0C0C0);
    }
}
