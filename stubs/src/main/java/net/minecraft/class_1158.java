// Stand-in for Minecraft: Quaternion (backed by JOML).
package net.minecraft;

public class class_1158 {
    public final org.joml.Quaternionf q;

    public class_1158(org.joml.Quaternionf q) {
        this.q = q;
    }
}
