// Stand-in for Minecraft: AbstractSignBlock.
package net.minecraft;

public class class_2478 extends class_2248 {
    public class_2478(class_3614 material, float hardness, boolean opaque, class_265 shape, class_2769<?>... properties) {
        super(material, hardness, opaque, shape, properties);
    }
}
