// Stand-in for Minecraft: AbstractButtonWidget.
package net.minecraft;

public class class_339 extends class_332 implements class_364 {
    public int x;
    public int y;
    protected int width;
    protected int height;
    public boolean active = true;
    public boolean visible = true;
    protected String message;

    public class_339(int x, int y, int width, int height, String message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(String message) { this.message = message; }
    public String getMessage() { return message; }

    public boolean isMouseOver(double mx, double my) {
        // Unlike the real widget, an inactive one still counts as hovered; only visibility is
        // checked.
        return visible && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public void render(int mouseX, int mouseY, float delta) {
        if (!visible) return;
        fill(x, y, x + width, y + height, active ? 0xFF555555 : 0xFF2A2A2A);
        class_327 font = class_310.method_1551().field_1772;
        font.method_1729(message, x + (width - font.method_1727(message)) / 2, y + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (active && button == 0 && isMouseOver(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    public void onClick(double mouseX, double mouseY) {
    }
}
