// Stand-in for Minecraft: WorldRenderer, here its line box; the box is also recorded in the frame.
package net.minecraft;

import java.util.Locale;

import net.minecraft.client.main.Frame;

public class class_761 {
    public static void method_22982(class_4587 matrices, class_4588 lines, class_238 box, float r, float g, float b, float a) {
        class_1159 m = matrices.method_23760().method_23761();
        double[] xs = {box.field_1323, box.field_1320}, ys = {box.field_1322, box.field_1325}, zs = {box.field_1321, box.field_1324};
        int[][] edges = {{0, 1}, {2, 3}, {4, 5}, {6, 7}, {0, 2}, {1, 3}, {4, 6}, {5, 7}, {0, 4}, {1, 5}, {2, 6}, {3, 7}};
        for (int[] edge : edges) {
            for (int corner : edge) {
                // Every vertex gets the normal 0,1,0 here; Minecraft gives each edge a normal
                // along its own direction.
                lines.method_22918(m, (float) xs[corner & 1], (float) ys[corner >> 1 & 1], (float) zs[corner >> 2 & 1])
                        .method_1336((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255)).method_22914(0, 1, 0).method_1344();
            }
        }
        org.joml.Vector4f lo = m.m.transform(new org.joml.Vector4f((float) box.field_1323, (float) box.field_1322, (float) box.field_1321, 1));
        org.joml.Vector4f hi = m.m.transform(new org.joml.Vector4f((float) box.field_1320, (float) box.field_1325, (float) box.field_1324, 1));
        Frame.add(String.format(Locale.ROOT, "box %.2f,%.2f,%.2f %.2f,%.2f,%.2f #%02X%02X%02X%02X", lo.x, lo.y, lo.z, hi.x, hi.y, hi.z,
                (int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255)));
    }
}
