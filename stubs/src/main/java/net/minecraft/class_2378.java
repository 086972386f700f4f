// Stand-in for Minecraft: Registry, ids to game objects and back.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unknown ids and values give null here for every registry; Minecraft's block and item registries
 * fall back to air instead.
 */
public class class_2378<T> {
    public static final class_2378<class_2248> field_11146 = new class_2378<>();
    public static final class_2378<class_1792> field_11142 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_11145 = new class_2378<>();
    public static final class_2378<class_2591> field_11137 = new class_2378<>();
    public static final class_2378<class_1959> field_11153 = new class_2378<>();

    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public static <V extends T, T> V method_10230(class_2378<T> registry, class_2960 id, V value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) { return ids.get(value); }

    public T method_10223(class_2960 id) { return byId.get(id); }
}
