// Stand-in for Minecraft: TextFieldWidget, a one-line text box typed into while focused.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 font;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public class_342(class_327 font, int x, int y, int width, int height, String message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() { return text; }
    public void method_1862(boolean visible) { this.visible = visible; }
    public void method_1876(boolean focused) { this.focused = focused; }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        focused = isMouseOver(mouseX, mouseY);
        return focused;
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        if (!visible || !focused || chr < 32 || chr == 127) return false;
        // Text only grows at its end: no cursor, selection or paste, unlike the real field.
        if (text.length() < maxLength) text += chr;
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!visible || !focused) return false;
        // Only backspace is handled; the real field also takes arrows, delete and Ctrl shortcuts.
        if (keyCode == 259) { // backspace
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        return false;
    }

    @Override
    public void render(int mouseX, int mouseY, float delta) {
        if (!visible) return;
        fill(x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        fill(x, y, x + width, y + height, 0xFF000000);
        font.method_1729(text + (focused ? "_" : ""), x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
