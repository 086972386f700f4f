// Stand-in for Minecraft: Random (the game's random source).
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(Random random) {
        this.random = random;
    }

    public float method_43057() { return random.nextFloat(); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public double method_43058() { return random.nextDouble(); }
}
