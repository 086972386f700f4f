// Stand-in for Minecraft: Matrix4f (backed by JOML).
package net.minecraft;

public class class_1159 {
    public final org.joml.Matrix4f m;

    public class_1159(org.joml.Matrix4f m) {
        this.m = m;
    }
}
