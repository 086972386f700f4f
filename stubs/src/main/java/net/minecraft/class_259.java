// Stand-in for Minecraft: VoxelShapes.
package net.minecraft;

public final class class_259 {
    private static final class_265 FULL = new class_265(new class_238(0, 0, 0, 1, 1, 1));
    private static final class_265 EMPTY = new class_265(null);

    private class_259() {
    }

    public static class_265 method_1077() { return FULL; }
    public static class_265 method_1073() { return EMPTY; }

    /**
     * Unlike Minecraft, a min above its max is not rejected here.
     */
    public static class_265 method_1081(double x0, double y0, double z0, double x1, double y1, double z1) {
        return new class_265(new class_238(x0, y0, z0, x1, y1, z1));
    }
}
