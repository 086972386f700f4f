// Stand-in for Minecraft: Properties, the shared block state properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_2741 {
    public static final class_2769<class_2350> field_12481 = new class_2769<>("facing",
            List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
    public static final class_2769<Integer> field_12532 = new class_2769<>("rotation", range(16));

    private class_2741() {
    }

    private static List<Integer> range(int n) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(i);
        return out;
    }
}
