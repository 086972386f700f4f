/*
 * Declares a mixin on class_743 that adds no members or injections.
 */
package se.privaria.beef.client.mixin;

import net.minecraft.class_743;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_743.class)
public class ClientInputMixin {
}
