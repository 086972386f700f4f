// Stand-in for Minecraft: BakedQuad, four packed vertices with a face and a sprite.
package net.minecraft;

public class class_777 {
    private final int[] vertexData;
    private final class_2350 face;
    private final class_1058 sprite;

    public class_777(int[] vertexData, class_2350 face, class_1058 sprite) {
        this.vertexData = vertexData;
        this.face = face;
        this.sprite = sprite;
    }

    public int[] method_3357() { return vertexData; }
    public class_2350 method_3358() { return face; }
    public class_1058 method_35788() { return sprite; }
}
