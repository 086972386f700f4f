// Stand-in for Minecraft: KeyBinding; one binding is stored per key, as in the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Key matching here ignores the scan code and checks only a key-code binding; Minecraft, when
 * given the unknown key code, compares a scan-code binding against the scan code instead.
 */
public class class_304 {
    private static final Map<String, class_304> field_1657 = new LinkedHashMap<>();
    private static final Map<class_3675.class_306, class_304> field_1658 = new HashMap<>();

    private final String translationKey;
    private final String category;
    private class_3675.class_306 field_1655;
    private boolean field_1653;
    private int field_1661;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.field_1655 = type.method_1447(code);
        field_1657.put(translationKey, this);
        field_1658.put(field_1655, this);
    }

    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            binding.field_1653 = pressed;
        }
    }

    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            ++binding.field_1661;
        }
    }

    public static void method_1437() {
        for (class_304 binding : field_1657.values()) {
            binding.field_1653 = false;
            binding.field_1661 = 0;
        }
    }

    public static void method_1426() {
        field_1658.clear();
        for (class_304 binding : field_1657.values()) {
            field_1658.put(binding.field_1655, binding);
        }
    }

    /** Every binding, in registration order. */
    public static List<class_304> all() {
        return new ArrayList<>(field_1657.values());
    }

    public boolean method_1436() {
        if (field_1661 == 0) return false;
        --field_1661;
        return true;
    }

    public boolean method_1434() { return field_1653; }
    public String method_1431() { return translationKey; }
    public String method_1423() { return category; }
    public String method_16007() { return field_1655.name(); }

    public boolean method_1433(int button) {
        return field_1655.type() == class_3675.class_307.field_1672 && field_1655.code() == button;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return field_1655.type() == class_3675.class_307.field_1668 && field_1655.code() == keyCode;
    }

    public void method_1422(class_3675.class_306 key) {
        this.field_1655 = key;
    }
}
