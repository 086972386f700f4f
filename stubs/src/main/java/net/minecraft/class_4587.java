// Stand-in for Minecraft: MatrixStack, the pose stack.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new org.joml.Matrix4f(), new org.joml.Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        stack.peek().model.m.translate((float) x, (float) y, (float) z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 top = stack.peek();
        top.model.m.scale(x, y, z);
        if (x != y || y != z) {
            // A non-uniform normal scale is not normalised by the cube root of its determinant, as
            // the real stack does.
            top.normal.m.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
        float sign = Math.signum(x * y * z);
        if (x == y && y == z && sign < 0) {
            top.normal.m.scale(-1.0F);
        }
    }

    public void method_22907(class_1158 rotation) {
        class_4665 top = stack.peek();
        top.model.m.rotate(rotation.q);
        top.normal.m.rotate(rotation.q);
    }

    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new org.joml.Matrix4f(top.model.m), new org.joml.Matrix3f(top.normal.m)));
    }

    public void method_22909() {
        stack.pop();
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public static final class class_4665 {
        final class_1159 model;
        final class_4581 normal;

        class_4665(org.joml.Matrix4f model, org.joml.Matrix3f normal) {
            this.model = new class_1159(model);
            this.normal = new class_4581(normal);
        }

        public class_1159 method_23761() { return model; }
        public class_4581 method_23762() { return normal; }
    }
}
