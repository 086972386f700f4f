// Stand-in for Minecraft: ClientWorld; the particles added are recorded for the printed screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    public record Particle(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
        @Override
        public String toString() {
            return String.format(java.util.Locale.ROOT, "%s %.2f %.2f %.2f", type, x, y, z);
        }
    }

    /** Particles added since the client last printed them. */
    public final List<Particle> particles = new ArrayList<>();

    public void method_8406(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(type, x, y, z, vx, vy, vz));
    }

    public void method_8466(class_2394 type, boolean force, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(type, x, y, z, vx, vy, vz));
    }
}
