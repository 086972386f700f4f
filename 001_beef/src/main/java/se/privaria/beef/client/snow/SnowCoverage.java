package se.privaria.beef.client.snow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2680;

/**
 * Which block states count as snow resting on or against a block.
 */
@Environment(EnvType.CLIENT)
public final class SnowCoverage {
    private SnowCoverage() {
    }

    /**
     * Snow layers, snow blocks and powder snow all count.
     */
    public static boolean isSnowCoverage(class_2680 state) {
        return state.method_27852(class_2246.field_10477)
            || state.method_27852(class_2246.field_10491)
            || state.method_27852(class_2246.field_27879);
    }
}
