// Stand-in for Minecraft: BlockEntityType.
package net.minecraft;

public class class_2591 {
    public static final class_2591 field_11914 = class_2378.method_10230(class_2378.field_11137, new class_2960("chest"), new class_2591());
    public static final class_2591 field_11911 = class_2378.method_10230(class_2378.field_11137, new class_2960("sign"), new class_2591());
}
