package se.privaria.beef.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The target is given by intermediary name, which must match the mappings the game runs with.
 */
@Mixin(MinecraftServer.class)
public class ExampleMixin {
	// This code is injected into the start of MinecraftServer.loadLevel()V
	@Inject(at = @At("HEAD"), method = "method_3735()V")
	private void init(CallbackInfo info) {
		// This code is injected into the start of MinecraftServer.loadLevel()V
	}
}
