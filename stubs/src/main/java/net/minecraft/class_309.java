// Stand-in for Minecraft: Keyboard; GLFW key and character callbacks feed the key bindings or the open screen.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.main.Frame;

/**
 * Releases never reach an open screen in this stub, while Minecraft passes them to the screen's
 * keyReleased. A typed code point outside the BMP is dropped here, where Minecraft sends it as two
 * surrogate chars.
 */
public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) {
        this.client = client;
    }

    public void method_1472(long window) {
        GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> method_1466(w, key, scancode, action, mods));
        GLFW.glfwSetCharModsCallback(window, (w, codePoint, mods) -> method_1457(w, codePoint, mods));
    }

    public void method_1466(long window, int key, int scancode, int action, int mods) {
        if (window != client.field_1704.method_4490()) return;
        if (client.field_1755 != null) {
            if (action != GLFW.GLFW_RELEASE) client.field_1755.keyPressed(key, scancode, mods);
            return;
        }
        if (key == GLFW.GLFW_KEY_ESCAPE && action == GLFW.GLFW_PRESS) {
            client.method_1507(new class_429(null, client.field_1690));
            return;
        }
        class_3675.class_306 input = class_3675.method_15985(key, scancode);
        class_304.method_1416(input, action != GLFW.GLFW_RELEASE);
        if (action == GLFW.GLFW_PRESS) class_304.method_1420(input);
    }

    public void method_1457(long window, int codePoint, int mods) {
        if (window == client.field_1704.method_4490() && client.field_1755 != null && Character.isBmpCodePoint(codePoint)) {
            client.field_1755.charTyped((char) codePoint, mods);
        }
    }

    public void method_1455(String text) {
        GLFW.glfwSetClipboardString(client.field_1704.method_4490(), text);
        Frame.event("clipboard: " + text);
    }

    public String method_1460() {
        String text = GLFW.glfwGetClipboardString(client.field_1704.method_4490());
        return text == null ? "" : text;
    }
}
