// Stand-in for Minecraft: DrawableHelper; what is drawn is recorded in the frame.
package net.minecraft;

import net.minecraft.client.main.Frame;

public class class_332 {
    public static void fill(int x0, int y0, int x1, int y1, int color) {
        Frame.fill(x0, y0, x1, y1, color);
    }

    public void drawString(class_327 font, String text, int x, int y, int color) {
        font.method_1729(text, x, y, color);
    }
}
