// Stand-in for Minecraft: Item (a block's item when block is set).
package net.minecraft;

public class class_1792 {
    private final class_1814 rarity;
    private final int maxCount;
    private final boolean glint;
    private final class_2248 block;

    public class_1792(class_1814 rarity, int maxCount, boolean glint, class_2248 block) {
        this.rarity = rarity;
        this.maxCount = maxCount;
        this.glint = glint;
        this.block = block;
    }

    public class_1799 method_7854() { return new class_1799(this, 1); }
    public int method_7882() { return maxCount; }
    public class_1814 method_7932() { return rarity; }
    /**
     * Glint is a fixed flag here; Minecraft's Item decides glint per stack, by default from its
     * enchantments.
     */
    public boolean method_7886() { return glint; }
    public boolean method_7870() { return maxCount == 1; }
    public class_2248 getBlock() { return block; }

    @Override
    public String toString() {
        class_2960 id = class_2378.field_11142.method_10221(this);
        return id == null ? "item" : id.method_12832();
    }
}
