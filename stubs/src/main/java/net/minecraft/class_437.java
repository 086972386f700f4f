// Stand-in for Minecraft: Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 extends class_332 implements class_364 {
    protected final class_2561 title;
    protected class_310 minecraft;
    public int width;
    public int height;
    protected final List<class_339> buttons = new ArrayList<>();
    protected final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void init(class_310 client, int width, int height) {
        this.minecraft = client;
        this.width = width;
        this.height = height;
        buttons.clear();
        children.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    protected <T extends class_339> T addButton(T button) {
        buttons.add(button);
        children.add(button);
        return button;
    }

    public List<? extends class_364> children() {
        return children;
    }

    public void render(int mouseX, int mouseY, float delta) {
        for (class_339 button : buttons) {
            button.render(mouseX, mouseY, delta);
        }
    }

    public void renderBackground() {
        // A flat fill even without a world; the real screen uses a gradient or the dirt texture.
        fill(0, 0, width, height, 0xC0101010);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (class_364 child : new ArrayList<>(children)) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                focused = child;
                for (class_364 other : children) {
                    if (other != child && other instanceof class_342 box) box.method_1876(false);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        return focused != null && focused.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here; the real screen first asks shouldCloseOnEsc and also moves
        // focus on Tab.
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        return focused != null && focused.charTyped(chr, modifiers);
    }

    public void onClose() {
        minecraft.method_1507(null);
    }

    public boolean isPauseScreen() {
        return true;
    }

    public void removed() {
    }
}
