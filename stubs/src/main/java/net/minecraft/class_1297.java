// Stand-in for Minecraft: Entity.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    public class_1937 field_6002;
    public double field_5987;
    public double field_6010;
    public double field_6035;
    public float field_6031;
    public float field_5965;
    public int field_6012;
    public boolean field_5988;
    private final UUID uuid = UUID.randomUUID();
    public class_2561 customName;
    public final Set<String> tags = new LinkedHashSet<>();
    public boolean invulnerable, silent, glowing, noGravity, inWater, onFire, sprinting;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
    }

    public class_1299<?> method_5864() { return type; }
    public UUID method_5667() { return uuid; }
    public class_2561 method_5797() { return customName; }
    public Set<String> method_5752() { return tags; }
    public boolean method_5655() { return invulnerable; }
    public boolean method_5701() { return silent; }
    public boolean method_5851() { return glowing; }
    public boolean method_5740() { return noGravity; }
    public boolean method_5799() { return inWater; }
    public boolean method_5809() { return onFire; }
    public boolean method_7325() { return false; }
    public boolean method_5863() { return false; }
    public void method_5728(boolean sprint) { sprinting = sprint; }
    public class_2338 method_5704() { return method_24515(); }

    public class_2338 method_24515() {
        return new class_2338(class_3532.method_15375(field_5987), class_3532.method_15375(field_6010), class_3532.method_15375(field_6035));
    }

    /**
     * Builds the name from the registry id (experience_orb gives "Experience orb") instead of
     * Minecraft's translated type name.
     */
    public class_2561 method_5477() {
        if (customName != null) return customName;
        String path = class_2378.field_11145.method_10221(type).method_12832();
        return new class_2585(Character.toUpperCase(path.charAt(0)) + path.substring(1).replace('_', ' '));
    }

    public class_238 method_5829() {
        double w = type.method_17685() / 2.0;
        return new class_238(field_5987 - w, field_6010, field_6035 - w, field_5987 + w, field_6010 + type.method_17686(), field_6035 + w);
    }

    public void method_5814(double x, double y, double z) {
        field_5987 = x;
        field_6010 = y;
        field_6035 = z;
    }

    public void method_5872(double dx, double dy) {
        field_6031 += (float) dx * 0.15F;
        field_5965 = Math.max(-90F, Math.min(90F, field_5965 + (float) dy * 0.15F));
    }

    /**
     * Only advances the age counter, while Minecraft's entity tick also runs movement, fire, water
     * and other per-tick updates.
     */
    public void method_5773() {
        field_6012++;
    }

    public class_2487 method_5647(class_2487 tag) {
        tag.method_10566("Pos", new class_2520("[" + field_5987 + "d," + field_6010 + "d," + field_6035 + "d]"));
        tag.method_10566("Rotation", new class_2520("[" + field_6031 + "f," + field_5965 + "f]"));
        // The UUID is written as a string here, while Minecraft writes it as an int array.
        tag.method_10582("UUID", uuid.toString());
        tag.method_10556("Invulnerable", invulnerable);
        tag.method_10556("Silent", silent);
        tag.method_10556("Glowing", glowing);
        tag.method_10556("NoGravity", noGravity);
        if (customName != null) tag.method_10582("CustomName", customName.getString());
        if (!tags.isEmpty()) tag.method_10566("Tags", new class_2520(tags.toString()));
        return tag;
    }
}
