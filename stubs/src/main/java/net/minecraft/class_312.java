// Stand-in for Minecraft: Mouse; GLFW callbacks feed the key bindings, the camera and the open screen.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
    private final class_310 client;
    private double field_1795;
    private double field_1794;
    private double field_1789;
    private double field_1787;
    private boolean field_1783;

    public class_312(class_310 client) {
        this.client = client;
    }

    public void method_1607(long window) {
        GLFW.glfwSetCursorPosCallback(window, (w, x, y) -> method_1600(w, x, y));
        GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> method_1601(w, button, action, mods));
        GLFW.glfwSetScrollCallback(window, (w, h, v) -> method_1598(w, h, v));
    }

    public void method_1601(long window, int button, int action, int mods) {
        if (window != client.field_1704.method_4490()) return;
        boolean press = action == GLFW.GLFW_PRESS;
        if (client.field_1755 != null) {
            double scale = client.field_1704.method_4495();
            if (press) {
                client.field_1755.mouseClicked(field_1795 / scale, field_1794 / scale, button);
            } else {
                client.field_1755.mouseReleased(field_1795 / scale, field_1794 / scale, button);
            }
            return;
        }
        if (press && !field_1783) {
            method_1612();
        }
        class_3675.class_306 key = class_3675.class_307.field_1672.method_1447(button);
        class_304.method_1416(key, press);
        if (press) class_304.method_1420(key);
    }

    public void method_1598(long window, double horizontal, double vertical) {
        if (window != client.field_1704.method_4490()) return;
        // With no screen open a scroll is dropped here; the real class instead scrolls the
        // selected hotbar slot.
        if (client.field_1755 != null) {
            double scale = client.field_1704.method_4495();
            client.field_1755.mouseScrolled(field_1795 / scale, field_1794 / scale, vertical);
        }
    }

    public void method_1600(long window, double x, double y) {
        if (window != client.field_1704.method_4490()) return;
        if (field_1783) {
            field_1789 += x - field_1795;
            field_1787 += y - field_1794;
        }
        // No drag reaches an open screen here, while the real class forwards moves made with a
        // button held as mouseDragged.
        field_1795 = x;
        field_1794 = y;
    }

    public void method_1606() {
        if (field_1783 && client.field_1724 != null) {
            // The deltas go to the player raw; the real class first scales them by the mouse
            // sensitivity option.
            client.field_1724.method_5872(field_1789, field_1787);
        }
        field_1789 = 0.0;
        field_1787 = 0.0;
    }

    public void method_1612() {
        if (field_1783) return;
        field_1783 = true;
        center(GLFW.GLFW_CURSOR_DISABLED);
    }

    public void method_1610() {
        if (!field_1783) return;
        field_1783 = false;
        center(GLFW.GLFW_CURSOR_NORMAL);
    }

    /** Sets the cursor mode and puts the cursor, stored and GLFW's, at the window centre. */
    private void center(int cursorMode) {
        long window = client.field_1704.method_4490();
        field_1795 = client.field_1704.method_4489() / 2.0;
        field_1794 = client.field_1704.method_4506() / 2.0;
        GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, cursorMode);
        GLFW.glfwSetCursorPos(window, field_1795, field_1794);
    }

    public double method_1603() { return field_1795; }
    public double method_1604() { return field_1794; }
    public boolean method_1613() { return field_1783; }
}
