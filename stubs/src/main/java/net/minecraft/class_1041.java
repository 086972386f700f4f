// Stand-in for Minecraft: Window, a real GLFW window with a GL context, 854 x 480 at GUI scale 2.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;

public class class_1041 {
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;
    private final long handle;

    public class_1041() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: is there a display (DISPLAY, or xvfb-run)?");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_TRUE);
        GLFW.glfwWindowHint(GLFW.GLFW_FOCUSED, GLFW.GLFW_TRUE);
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft (stand-in)", 0L, 0L);
        if (handle == 0L) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        GLFW.glfwSwapInterval(0);
    }

    public long method_4490() { return handle; }
    /**
     * The GUI scale is fixed at 2 here, while Minecraft's window sets it from the options and the
     * framebuffer size.
     */
    public double method_4495() { return 2.0; }
    public int method_4489() { return WIDTH; }
    public int method_4506() { return HEIGHT; }
    public int method_4486() { return (int) (WIDTH / method_4495()); }
    public int method_4502() { return (int) (HEIGHT / method_4495()); }

    public void method_15998() {
        GLFW.glfwSwapBuffers(handle);
    }
}
