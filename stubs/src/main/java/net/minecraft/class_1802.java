// Stand-in for Minecraft: Items, the registered items used by the mods and the example worlds.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = class_2246.field_10124.item;
    public static final class_1792 field_8477 = reg("diamond", class_1814.field_8906, 64, false);
    public static final class_1792 field_8606 = reg("bone", class_1814.field_8906, 64, false);
    public static final class_1792 field_8543 = reg("snowball", class_1814.field_8906, 16, false);
    public static final class_1792 field_8371 = reg("iron_sword", class_1814.field_8906, 1, false);
    public static final class_1792 field_8137 = reg("nether_star", class_1814.field_8907, 64, true);
    public static final class_1792 field_8463 = reg("golden_apple", class_1814.field_8903, 64, false);
    public static final class_1792 field_8367 = reg("enchanted_golden_apple", class_1814.field_8904, 64, true);

    private class_1802() {
    }

    private static class_1792 reg(String name, class_1814 rarity, int maxCount, boolean glint) {
        return class_2378.method_10230(class_2378.field_11142, new class_2960(name), new class_1792(rarity, maxCount, glint, null));
    }
}
