// Stand-in for Minecraft: MobEntity.
package net.minecraft;

public class class_1308 extends class_1309 {
    public boolean noAI, persistent, leftHanded;
    public class_1309 target;

    public class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_5987() { return noAI; }
    public boolean method_5947() { return persistent; }
    public boolean method_5961() { return leftHanded; }
    public class_1309 method_5968() { return target; }

    @Override
    public class_2487 method_5647(class_2487 tag) {
        super.method_5647(tag);
        // Always writes NoAI; the game omits it when false.
        tag.method_10556("NoAI", noAI);
        tag.method_10556("PersistenceRequired", persistent);
        tag.method_10556("LeftHanded", leftHanded);
        return tag;
    }
}
