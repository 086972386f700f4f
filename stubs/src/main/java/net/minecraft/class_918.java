// Stand-in for Minecraft: ItemRenderer; an icon drawn is recorded in the frame.
package net.minecraft;

import net.minecraft.client.main.Frame;

public class class_918 {
    public void method_4023(class_1799 stack, int x, int y) {
        Frame.add("icon " + x + "," + y + " " + class_2378.field_11142.method_10221(stack.method_7909()));
    }
}
