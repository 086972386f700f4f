package se.privaria.beef.client.mixin;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.privaria.beef.client.inspect.InspectModeManager;
import se.privaria.beef.client.inspect.InspectWorldRenderer;

/**
 * Hooks into the world rendering pipeline to invoke the inspect-mode world overlay
 * during rendering.
 */
@Mixin(class_757.class)
public class GameRendererMixin {
    /**
     * The renderer's camera, handed to the overlay so it draws from the same view as the world.
     */
    @Shadow
    private class_4184 field_18765;

    /**
     * Injected into method_3178 at the call to class_863.method_3710(); renders the
     * inspect overlay with the main camera while inspecting.
     */
    @Inject(
            method = "method_3178",
            at = @At(
                    value = "INVOKE",
                    target =
                            "Lnet/minecraft/class_863;method_3710()Z"))
    private void devtools$afterWorldOutline(float partialTick, long nanoTime, CallbackInfo ci) {
        // A plain INVOKE injection runs just before the class_863.method_3710 call on every frame
        // that reaches it. Outside inspect mode this returns at once.
        if (!InspectModeManager.isInspecting()) return;
        InspectWorldRenderer.onRender(field_18765);
    }
}
