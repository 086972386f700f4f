// Stand-in for Minecraft: StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    /**
     * The effect is a string, not Minecraft's StatusEffect.
     */
    private final String effect;
    private final int duration;
    private final int amplifier;

    public class_1293(String effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public String method_5579() { return effect; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
}
