/*
 * A mixin interface on class_437 that exposes its addButton method as devtools$invokeAddButton, so
 * a mixin can add a widget to a screen.
 */
package se.privaria.beef.client.mixin;

import net.minecraft.class_339;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker to call Screen.addButton() from OptionsScreenMixin.
 */
@Mixin(class_437.class)
public interface ScreenInvoker {
    /**
     * Mixin generates the body, which calls addButton with the given widget and returns its
     * result.
     */
    @Invoker("addButton")
    class_339 devtools$invokeAddButton(class_339 widget);
}
