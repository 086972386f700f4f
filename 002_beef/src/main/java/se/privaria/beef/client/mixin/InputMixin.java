/*
 * A mixin on class_743 injects at the head of method_3129. While inspecting and not freed, it
 * clears six boolean input fields and two float fields, then skips the rest of the method.
 */
package se.privaria.beef.client.mixin;

import net.minecraft.class_743;
import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.privaria.beef.client.inspect.InspectModeManager;

/**
 * Clears movement key input while inspecting, unless the player has freed the mouse.
 */
@Mixin(class_743.class)
public class InputMixin {
    /**
     * The fields are zeroed explicitly because cancelling skips the original body. Otherwise,
     * whatever values the previous call left would stay in place.
     */
    @Inject(at = @At("HEAD"), method = "method_3129", cancellable = true)
    private void devtools$suppressMovement(boolean slowDown, boolean isFlying, CallbackInfo ci) {
        if (InspectModeManager.isInspecting() && !InspectModeManager.isPlayerFreed()) {
            // The cast through Object treats the mixed-in instance as class_744, whose fields are
            // written below.
            class_744 input = (class_744)(Object) this;
            input.field_3910 = false;
            input.field_3909 = false;
            input.field_3908 = false;
            input.field_3906 = false;
            input.field_3904 = false;
            input.field_3903 = false;
            input.field_3905 = 0.0f;
            input.field_3907 = 0.0f;
            ci.cancel();
        }
    }
}
