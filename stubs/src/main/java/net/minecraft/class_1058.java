// Stand-in for Minecraft: Sprite, a texture's place in the block atlas.
package net.minecraft;

public class class_1058 {
    private final class_2960 id;
    private final float u0, u1, v0, v1;

    /**
     * Bounds are taken as given, not from an atlas.
     */
    public class_1058(class_2960 id, float u0, float u1, float v0, float v1) {
        this.id = id;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    public float method_4594() { return u0; }
    public float method_4577() { return u1; }
    public float method_4593() { return v0; }
    public float method_4575() { return v1; }
    public class_2960 method_4598() { return id; }
}
