// Stand-in for Minecraft: Camera, at the player's eyes.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;

    public void update(class_1297 entity) {
        // Fixed eye height and no interpolation here.
        pos = new class_243(entity.field_5987, entity.field_6010 + 1.62, entity.field_6035);
        yaw = entity.field_6031;
        pitch = entity.field_5965;
    }

    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
}
