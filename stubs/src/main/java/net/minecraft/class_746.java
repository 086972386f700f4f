// Stand-in for Minecraft: ClientPlayerEntity; walks by its input, without physics.
package net.minecraft;

public class class_746 extends class_1309 {
    public class_744 field_3913 = new class_744();

    public class_746(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_3913.method_3129(field_3913.field_3903, false);
        double yaw = Math.toRadians(field_6031);
        double forward = field_3913.field_3905 * 0.2, sideways = field_3913.field_3907 * 0.2;
        // Shifts position directly, 0.2 per unit of input; Minecraft moves through velocity
        // instead.
        field_5987 += sideways * Math.cos(yaw) - forward * Math.sin(yaw);
        field_6035 += forward * Math.cos(yaw) + sideways * Math.sin(yaw);
    }
}
