// Stand-in for Minecraft: LivingEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    /**
     * Health and max health are plain fields here, while Minecraft reads max health from the
     * entity's attributes.
     */
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public int armor;
    public boolean baby;
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public final Collection<class_1293> effects = new ArrayList<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public float method_6032() { return health; }
    public float method_6063() { return maxHealth; }
    public int method_6096() { return armor; }
    public boolean method_6109() { return baby; }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public Collection<class_1293> method_6026() { return effects; }

    @Override
    public boolean method_5863() { return !field_5988; }

    @Override
    public class_2487 method_5647(class_2487 tag) {
        super.method_5647(tag);
        tag.method_10548("Health", health);
        return tag;
    }
}
