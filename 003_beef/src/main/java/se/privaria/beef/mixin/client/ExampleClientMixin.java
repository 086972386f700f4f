package se.privaria.beef.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Environment CLIENT keeps this mixin client-only; the target method is given by its intermediary
 * name.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ExampleClientMixin {
	// This code is injected into the start of Minecraft.run()V
	@Inject(at = @At("HEAD"), method = "method_1514()V")
	private void init(CallbackInfo info) {
		// This code is injected into the start of Minecraft.run()V
	}
}
