package se.privaria.beef.client.mixin;

import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fixes key multi-binding so all key mappings bound to the same physical key
 * receive state updates, not only the single mapping stored for that key.
 */
@Mixin(class_304.class)
public abstract class KeyMappingConflictMixin {
    /**
     * field_1657 holds every mapping, while field_1658 holds just one mapping per key, which is
     * why both are needed.
     */
    @Shadow @Final private static Map<String, class_304> field_1657;
    @Shadow @Final private static Map<class_3675.class_306, class_304> field_1658;
    @Shadow private class_3675.class_306 field_1655;
    @Mutable @Shadow private boolean field_1653;
    @Mutable @Shadow private int field_1661;

    /**
     * After KeyMapping.set(key, down) has set the bound mapping's isDown, also set
     * isDown on every other mapping bound to the same key (conflicts).
     */
    @Inject(method = "method_1416", at = @At("TAIL"))
    private static void devtools$propagateSet(class_3675.class_306 pressedKey, boolean down, CallbackInfo ci) {
        // Scans all mappings on every key event. The mapping vanilla already updated is set again
        // to the same value, which changes nothing.
        for (class_304 km : field_1657.values()) {
            KeyMappingConflictMixin self = (KeyMappingConflictMixin)(Object) km;
            if (self.field_1655.equals(pressedKey)) {
                self.field_1653 = down;
            }
        }
    }

    /**
     * After KeyMapping.click(key) has incremented the bound mapping's click count, also
     * increment every other mapping bound to the same key.
     */
    @Inject(method = "method_1420", at = @At("TAIL"))
    private static void devtools$propagateClick(class_3675.class_306 pressedKey, CallbackInfo ci) {
        // This may be null if no mapping is stored for the key; in that case every matching
        // mapping is incremented here.
        class_304 mapBinding = field_1658.get(pressedKey);
        for (class_304 km : field_1657.values()) {
            // The stored mapping was already incremented by method_1420, so counting it again
            // would double its clicks.
            if (km != mapBinding) {
                KeyMappingConflictMixin self = (KeyMappingConflictMixin)(Object) km;
                if (self.field_1655.equals(pressedKey)) {
                    self.field_1661++;
                }
            }
        }
    }
}
