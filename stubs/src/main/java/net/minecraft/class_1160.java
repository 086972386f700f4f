// Stand-in for Minecraft: Vec3f, a float vector.
package net.minecraft;

public class class_1160 {
    public static final class_1160 field_20705 = new class_1160(0.0F, 1.0F, 0.0F);

    private float x, y, z;

    public class_1160(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_4943() { return x; }
    public float method_4945() { return y; }
    public float method_4947() { return z; }

    public class_1158 method_23214(float degrees) {
        return new class_1158(new org.joml.Quaternionf().rotateAxis((float) Math.toRadians(degrees), x, y, z));
    }

    public void method_23215(class_4581 matrix) {
        org.joml.Vector3f v = matrix.m.transform(new org.joml.Vector3f(x, y, z));
        x = v.x;
        y = v.y;
        z = v.z;
    }
}
