// Stand-in for Minecraft: Blocks, the registered blocks used by the mods and the example worlds.
package net.minecraft;

public final class class_2246 {
    private static final class_265 FULL = class_259.method_1077();

    public static final class_2248 field_10124 = reg("air", new class_2248(class_3614.field_15959, 0F, false, class_259.method_1073()));
    public static final class_2248 field_10340 = reg("stone", new class_2248(class_3614.field_15914, 1.5F, true, FULL));
    public static final class_2248 field_10566 = reg("dirt", new class_2248(class_3614.field_15941, 0.5F, true, FULL));
    public static final class_2248 field_10219 = reg("grass_block", new class_2248(class_3614.field_15941, 0.6F, true, FULL));
    public static final class_2248 field_10161 = reg("oak_planks", new class_2248(class_3614.field_15932, 2F, true, FULL));
    public static final class_2248 field_10503 = reg("oak_leaves", new class_2248(class_3614.field_15923, 0.2F, false, FULL));
    public static final class_2248 field_10033 = reg("glass", new class_2248(class_3614.field_15942, 0.3F, false, FULL));
    public static final class_2248 field_27115 = reg("tinted_glass", new class_2248(class_3614.field_15942, 0.3F, false, FULL));
    public static final class_2248 field_10087 = reg("white_stained_glass", new class_2506(class_3614.field_15942, 0.3F, false, FULL));
    /**
     * Panes get one fixed shape, where in Minecraft it depends on which neighbours the pane
     * connects to.
     */
    public static final class_2248 field_10285 = reg("glass_pane", new class_2248(class_3614.field_15942, 0.3F, false, class_259.method_1081(0.4375, 0, 0, 0.5625, 1, 1)));
    public static final class_2248 field_9991 = reg("white_stained_glass_pane", new class_2504(class_3614.field_15942, 0.3F, false, class_259.method_1081(0.4375, 0, 0, 0.5625, 1, 1)));
    public static final class_2248 field_10327 = reg("beacon", new class_2248(class_3614.field_15942, 3F, false, FULL));
    public static final class_2248 field_10295 = reg("ice", new class_2248(class_3614.field_15958, 0.5F, false, FULL));
    public static final class_2248 field_10110 = reg("frosted_ice", new class_2248(class_3614.field_15958, 0.5F, false, FULL));
    public static final class_2248 field_10477 = reg("snow", new class_2248(class_3614.field_15948, 0.1F, false, class_259.method_1081(0, 0, 0, 1, 0.125, 1)));
    public static final class_2248 field_10491 = reg("snow_block", new class_2248(class_3614.field_15934, 0.2F, true, FULL));
    public static final class_2248 field_27879 = regNoItem("powder_snow", new class_2248(class_3614.field_27340, 0.25F, false, FULL));
    public static final class_2248 field_10034 = reg("chest", new class_2248(class_3614.field_15932, 2.5F, false,
            class_259.method_1081(0.0625, 0, 0.0625, 0.9375, 0.875, 0.9375), class_2741.field_12481));
    public static final class_2248 field_10121 = reg("oak_sign", new class_2478(class_3614.field_15932, 1F, false,
            class_259.method_1081(0.25, 0, 0.25, 0.75, 1, 0.75), class_2741.field_12532));
    /**
     * Only the north-facing wall sign shape is used, while Minecraft turns it with the sign's
     * facing.
     */
    public static final class_2248 field_10187 = regNoItem("oak_wall_sign", new class_2551(class_3614.field_15932, 1F, false,
            class_259.method_1081(0, 0.28125, 0.875, 1, 0.78125, 1), class_2741.field_12481));
    public static final class_2248 field_40262 = reg("oak_hanging_sign", new class_2248(class_3614.field_15932, 1F, false,
            class_259.method_1081(0.0625, 0, 0.0625, 0.9375, 1, 0.9375), class_2741.field_12532));
    public static final class_2248 field_10336 = reg("torch", new class_2248(class_3614.field_15924, 0F, false,
            class_259.method_1081(0.375, 0, 0.375, 0.625, 0.625, 0.625)));
    public static final class_2248 field_10479 = reg("grass", new class_2248(class_3614.field_15956, 0F, false,
            class_259.method_1081(0.125, 0, 0.125, 0.875, 0.8125, 0.875)));

    static {
        field_10336.luminance = 14;
        field_10295.slipperiness = 0.98F;
        field_10110.slipperiness = 0.98F;
        // Only frosted ice, snow and leaves tick randomly here, while in Minecraft ice and grass
        // block do too.
        field_10110.randomTicks = true;
        field_10477.randomTicks = true;
        field_10503.randomTicks = true;
        field_10034.blockEntityType = class_2591.field_11914;
        field_10121.blockEntityType = class_2591.field_11911;
        field_10187.blockEntityType = class_2591.field_11911;
        field_10187.item = field_10121.item;
    }

    private class_2246() {
    }

    /** Registers the block and its item under the same id. */
    private static class_2248 reg(String name, class_2248 block) {
        regNoItem(name, block);
        // Every block item is common and stacks to 64, while in Minecraft the beacon item is rare
        // and sign items stack to 16.
        block.item = class_2378.method_10230(class_2378.field_11142, new class_2960(name), new class_1792(class_1814.field_8906, 64, false, block));
        return block;
    }

    private static class_2248 regNoItem(String name, class_2248 block) {
        return class_2378.method_10230(class_2378.field_11146, new class_2960(name), block);
    }
}
