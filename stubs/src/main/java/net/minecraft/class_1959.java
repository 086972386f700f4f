// Stand-in for Minecraft: Biome.
package net.minecraft;

public class class_1959 {
    public static final class_1959 PLAINS = class_2378.method_10230(class_2378.field_11153, new class_2960("plains"), new class_1959());
    public static final class_1959 SNOWY_PLAINS = class_2378.method_10230(class_2378.field_11153, new class_2960("snowy_plains"), new class_1959());
}
