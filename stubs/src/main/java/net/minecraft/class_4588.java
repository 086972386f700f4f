// Stand-in for Minecraft: VertexConsumer.
package net.minecraft;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z);
    class_4588 method_1336(int r, int g, int b, int a);
    class_4588 method_22913(float u, float v);
    class_4588 method_22922(int overlay);
    class_4588 method_22916(int light);
    class_4588 method_22914(float nx, float ny, float nz);
    void method_1344();

    default class_4588 method_22918(class_1159 matrix, float x, float y, float z) {
        org.joml.Vector4f v = matrix.m.transform(new org.joml.Vector4f(x, y, z, 1.0F));
        return method_22912(v.x, v.y, v.z);
    }
}
