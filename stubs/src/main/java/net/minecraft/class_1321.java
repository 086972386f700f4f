// Stand-in for Minecraft: TameableEntity.
package net.minecraft;

public class class_1321 extends class_1308 {
    public class_1309 owner;

    public class_1321(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1309 method_6177() { return owner; }

    @Override
    public class_2487 method_5647(class_2487 tag) {
        super.method_5647(tag);
        if (owner != null) tag.method_10582("Owner", owner.method_5667().toString());
        return tag;
    }
}
