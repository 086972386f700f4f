// Stand-in for Minecraft: BlockState, a block with its property values.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setting a property here copies into a new state and accepts any value, where Minecraft returns
 * one of the block's precomputed states and throws for a value the property does not allow. Each
 * block also has one shape for all its states and positions, whatever view and position are
 * passed.
 */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> entries;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        this.block = block;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public class_2248 method_26204() { return block; }
    public class_2248 method_11614() { return block; }
    public boolean method_26215() { return block.material == class_3614.field_15959; }
    public boolean method_11588() { return method_26215(); }
    public boolean method_26225() { return block.opaque; }
    public boolean method_11619() { return block.opaque; }
    public class_3614 method_26207() { return block.material; }
    public class_3614 method_11620() { return block.material; }
    public boolean method_45474() { return block.material.method_15800(); }
    public boolean method_27852(class_2248 b) { return block == b; }
    public class_265 method_26218(class_1922 view, class_2338 pos) { return block.shape; }
    public float method_11579(class_1922 view, class_2338 pos) { return block.hardness; }
    public int method_11630() { return block.luminance; }
    public boolean method_11634() { return block.redstone; }
    public boolean method_11616() { return block.randomTicks; }
    public Map<class_2769<?>, Comparable<?>> method_11656() { return entries; }
    public boolean method_28498(class_2769<?> property) { return entries.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) entries.get(property);
    }

    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        if (!entries.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(entries);
        copy.put(property, value);
        return new class_2680(block, copy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 s && s.block == block && s.entries.equals(entries);
    }

    @Override
    public int hashCode() { return block.hashCode() * 31 + entries.hashCode(); }

    @Override
    public String toString() { return "Block{" + class_2378.field_11146.method_10221(block) + "}" + entries; }
}
