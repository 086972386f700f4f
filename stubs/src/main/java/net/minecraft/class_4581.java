// Stand-in for Minecraft: Matrix3f (backed by JOML).
package net.minecraft;

public class class_4581 {
    public final org.joml.Matrix3f m;

    public class_4581(org.joml.Matrix3f m) {
        this.m = m;
    }
}
