// Stand-in for Minecraft: CompoundTag.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * String values are wrapped in double quotes with no escaping in this stub, unlike Minecraft's
 * SNBT output, which escapes quotes and backslashes.
 */
public class class_2487 extends class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {
        super("");
    }

    public Set<String> method_10541() { return entries.keySet(); }
    public class_2520 method_10580(String key) { return entries.get(key); }
    public void method_10566(String key, class_2520 tag) { entries.put(key, tag); }
    public void method_10582(String key, String value) { entries.put(key, new class_2520('"' + value + '"')); }
    public void method_10569(String key, int value) { entries.put(key, new class_2520(Integer.toString(value))); }
    public void method_10548(String key, float value) { entries.put(key, new class_2520(value + "f")); }
    public void method_10556(String key, boolean value) { entries.put(key, new class_2520(value ? "1b" : "0b")); }

    @Override
    public String toString() {
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
