// Stand-in for Minecraft: Property, a named block state property.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String method_11899() { return name; }
    public List<T> method_11898() { return values; }

    /**
     * Exact toString match, unlike Minecraft's IntProperty, which parses the number.
     */
    public Optional<T> method_11900(String text) {
        return values.stream().filter(v -> v.toString().equals(text)).findFirst();
    }

    @Override
    public String toString() { return name; }
}
