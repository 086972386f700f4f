// Stand-in for Minecraft: BlockEntity, here holding a chest's items (or nothing, for a sign).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Every stack in the list is written, with its list index as the slot, even an empty one;
 * Minecraft's chest saves only stacks that are not empty.
 */
public class class_2586 {
    private final class_2591 type;
    private final class_2338 pos;
    public final List<class_1799> items = new ArrayList<>();

    public class_2586(class_2591 type, class_2338 pos) {
        this.type = type;
        this.pos = pos;
    }

    public class_2591 method_11017() { return type; }

    public class_2487 method_16887() {
        class_2487 tag = new class_2487();
        tag.method_10582("id", class_2378.field_11137.method_10221(type).toString());
        tag.method_10569("x", pos.method_10263());
        tag.method_10569("y", pos.method_10264());
        tag.method_10569("z", pos.method_10260());
        if (type == class_2591.field_11914) {
            List<String> list = new ArrayList<>();
            for (int slot = 0; slot < items.size(); slot++) {
                class_1799 stack = items.get(slot);
                list.add("{Slot:" + slot + "b,id:\"" + class_2378.field_11142.method_10221(stack.method_7909()) + "\",Count:" + stack.method_7947() + "b}");
            }
            tag.method_10566("Items", new class_2520(list.toString()));
        }
        return tag;
    }
}
