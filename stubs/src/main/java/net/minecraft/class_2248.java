// Stand-in for Minecraft: Block.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The block's name here is a literal title-cased from its registry path, and blast resistance is
 * hardness times three; Minecraft gives translatable text for the key and the resistance set for
 * the block.
 */
public class class_2248 {
    final class_3614 material;
    final float hardness;
    final boolean opaque;
    final class_265 shape;
    int luminance;
    boolean redstone;
    boolean randomTicks;
    float slipperiness = 0.6F;
    class_2591 blockEntityType;
    class_1792 item;
    private class_2680 defaultState;

    public class_2248(class_3614 material, float hardness, boolean opaque, class_265 shape, class_2769<?>... properties) {
        this.material = material;
        this.hardness = hardness;
        this.opaque = opaque;
        this.shape = shape;
        Map<class_2769<?>, Comparable<?>> entries = new LinkedHashMap<>();
        for (class_2769<?> p : properties) {
            entries.put(p, p.method_11898().get(0));
        }
        this.defaultState = new class_2680(this, entries);
    }

    public class_2680 method_9564() { return defaultState; }

    public class_1792 method_8389() { return item != null ? item : class_1802.field_8162; }

    public class_2561 method_9518() {
        return new class_2585(titleCase(class_2378.field_11146.method_10221(this).method_12832()));
    }

    /** "oak_planks" gives "Oak Planks". */
    static String titleCase(String path) {
        StringBuilder name = new StringBuilder();
        for (String word : path.split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    public String method_9539() {
        class_2960 id = class_2378.field_11146.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }

    public float method_9520() { return hardness * 3.0F; }

    public float method_9499() { return slipperiness; }

    @Override
    public String toString() { return "Block{" + class_2378.field_11146.method_10221(this) + "}"; }
}
