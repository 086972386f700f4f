// Stand-in for Minecraft: ItemStack.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    /**
     * Gives the item's rarity unchanged; Minecraft raises it to rare or epic for enchanted stacks.
     */
    public class_1814 method_7932() { return method_7909().method_7932(); }
    public boolean method_7942() { return !method_7960() && item.method_7886(); }
    public boolean method_7923() { return !method_7960() && item.method_7870(); }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
