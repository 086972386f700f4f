// Stand-in for Minecraft: WallSignBlock.
package net.minecraft;

public class class_2551 extends class_2478 {
    public class_2551(class_3614 material, float hardness, boolean opaque, class_265 shape, class_2769<?>... properties) {
        super(material, hardness, opaque, shape, properties);
    }
}
