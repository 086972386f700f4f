// Stand-in for Minecraft: MathHelper.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static int method_15375(double v) { return (int) Math.floor(v); }
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /**
     * Exact here; the real helper uses a table.
     */
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15362(float v) { return (float) Math.cos(v); }
}
