// Stand-in for Minecraft: EntityType.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_746> field_6097 = reg("player", class_1311.field_17715, 0.6F, 1.8F, false, (t, w) -> new class_746(w));
    public static final class_1299<class_1542> field_6052 = reg("item", class_1311.field_17715, 0.25F, 0.25F, false, class_1542::new);
    public static final class_1299<class_1303> field_6044 = reg("experience_orb", class_1311.field_17715, 0.5F, 0.5F, false, class_1303::new);
    /**
     * Zombie and pig create plain mob instances here, where Minecraft uses their own entity
     * classes.
     */
    public static final class_1299<class_1308> field_6051 = reg("zombie", class_1311.field_6302, 0.6F, 1.95F, false, class_1308::new);
    public static final class_1299<class_1308> field_6093 = reg("pig", class_1311.field_6294, 0.9F, 0.9F, false, class_1308::new);
    public static final class_1299<class_1321> field_6055 = reg("wolf", class_1311.field_6294, 0.6F, 0.85F, false, class_1321::new);

    private final class_1311 group;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(class_1311 group, float width, float height, boolean fireImmune, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.group = group;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> reg(String name, class_1311 group, float width, float height,
            boolean fireImmune, BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_2378.method_10230(class_2378.field_11145, new class_2960(name), new class_1299<>(group, width, height, fireImmune, factory));
    }

    public T method_5883(class_1937 world) { return factory.apply(this, world); }
    public class_1311 method_5891() { return group; }
    public float method_17685() { return width; }
    public float method_17686() { return height; }
    public boolean method_19946() { return fireImmune; }

    @Override
    public String toString() { return "entity." + class_2378.field_11145.method_10221(this).toString().replace(':', '.'); }
}
