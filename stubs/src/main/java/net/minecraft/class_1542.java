// Stand-in for Minecraft: ItemEntity, an item stack lying on the ground.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_6983() { return stack; }

    @Override
    public class_2561 method_5477() {
        if (customName != null || stack.method_7960()) return super.method_5477();
        // Uses the block's name or the title-cased item id, instead of the translated name of the
        // stack.
        return stack.method_7909().getBlock() != null ? stack.method_7909().getBlock().method_9518()
                : new class_2585(class_2248.titleCase(stack.method_7909().toString()));
    }

    @Override
    public class_2487 method_5647(class_2487 tag) {
        super.method_5647(tag);
        tag.method_10566("Item", new class_2520("{id:\"" + class_2378.field_11142.method_10221(stack.method_7909())
                + "\",Count:" + stack.method_7947() + "b}"));
        return tag;
    }
}
