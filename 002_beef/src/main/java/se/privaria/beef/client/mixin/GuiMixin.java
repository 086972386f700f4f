package se.privaria.beef.client.mixin;

import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.privaria.beef.client.inspect.InspectHudRenderer;

/**
 * Hooks into the HUD rendering pipeline to draw the inspect info panel.
 */
@Mixin(class_329.class)
public class GuiMixin {
    /**
     * Injected at the RETURN of render() — draws on top of the other HUD elements.
     */
    @Inject(
            method = "method_1753",
            at = @At("RETURN")
    )
    private void devtools$afterHudRender(
            float partialTick,
            CallbackInfo ci
    ) {
        // There is no inspect check here, so this call runs on every HUD render.
        InspectHudRenderer.render(partialTick);
    }
}
