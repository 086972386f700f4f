package se.privaria.beef.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWScrollCallbackI;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.privaria.beef.client.ClientCompat;
import se.privaria.beef.client.inspect.InspectHudRenderer;
import se.privaria.beef.client.inspect.InspectModeManager;
import se.privaria.beef.client.inspect.InspectSelectionStore;

/**
 * Suppresses camera rotation, attack clicks and mouse grabbing while in inspect mode
 * (unless the player has freed the mouse), and routes the scroll wheel to the
 * inspect panel.
 */
@Mixin(class_312.class)
public class MouseHandlerMixin {
    /**
     * suppressCameraRotation clears these, so the skipped turn step does not find old movement
     * when it next runs.
     */
    @Shadow private double field_1789;
    @Shadow private double field_1787;

    /**
     * Zero the mouse deltas and cancel camera turning while inspecting, unless the
     * player has freed the mouse.
     */
    @Inject(at = @At("HEAD"), method = "method_1606", cancellable = true)
    private void devtools$suppressCameraRotation(CallbackInfo ci) {
        if (InspectModeManager.isInspecting() && !InspectModeManager.isPlayerFreed()) {
            this.field_1789 = 0.0;
            this.field_1787 = 0.0;
            ci.cancel();
        }
    }

    /**
     * While inspecting with no screen open, a left-click press is cancelled and,
     * unless the mouse is freed, Ctrl is held or the cursor is over the panel,
     * selects the hovered target.
     */
    @Inject(at = @At("HEAD"), method = "method_1601", cancellable = true)
    private void devtools$suppressAttackClick(long window, int button, int action, int mods, CallbackInfo ci) {
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) return;   // only left-click (attack) matters
        if (action != GLFW.GLFW_PRESS) return;   // only act on PRESS, not release or repeat
        class_310 mc = class_310.method_1551();
        // With a screen open, clicks go to vanilla unchanged.
        if (!InspectModeManager.isInspecting() || mc.field_1755 != null) return;

        // Pixel coordinates are divided by the GUI scale to match the panel's HUD units; for
        // example, 800 px at scale 2.0 becomes 400.
        double guiScale = ClientCompat.getGuiScale(mc);
        double mouseX = mc.field_1729.method_1603() / guiScale;
        double mouseY = mc.field_1729.method_1604() / guiScale;
        boolean overPanel = InspectHudRenderer.isMouseOverPanel(mouseX, mouseY);
        // Only left Ctrl is checked, so holding right Ctrl still lets the click select.
        boolean copyKey = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_CONTROL) == GLFW.GLFW_PRESS;
        if (!InspectModeManager.isPlayerFreed() && !copyKey && !overPanel) {
            // The hovered target may be null, which clears the selection along with its extra
            // info.
            InspectSelectionStore.setSelected(InspectSelectionStore.getHovered());
        }
        // Always cancelled, even in freed mode or over the panel, so no left press reaches vanilla
        // while inspecting without a screen.
        ci.cancel();
    }

    /**
     * Keeps the mouse from being grabbed while inspecting, unless the player has
     * freed the mouse.
     */
    @Inject(at = @At("HEAD"), method = "method_1612", cancellable = true)
    private void devtools$suppressGrabMouse(CallbackInfo ci) {
        if (InspectModeManager.isInspecting() && !InspectModeManager.isPlayerFreed()) {
            ci.cancel();
        }
    }

    /**
     * After the vanilla callbacks are registered, wraps the scroll callback so the
     * wheel scrolls the inspect panel while inspecting with no screen open, and
     * otherwise passes through to the previous callback.
     */
    @Inject(at = @At("RETURN"), method = "method_1607")
    private void devtools$chainScrollCallback(long handle, CallbackInfo ci) {
        // Detaches the callback vanilla just registered and keeps it. This works only because it
        // runs at RETURN, after vanilla's registration.
        GLFWScrollCallbackI prevScroll = GLFW.glfwSetScrollCallback(handle, null);
        GLFW.glfwSetScrollCallback(handle, (win, xOff, yOff) -> {
            class_310 mc = class_310.method_1551();
            if (InspectModeManager.isInspecting() && mc.field_1755 == null) {
                // Wheel down (negative yOff) increases the offset.
                InspectHudRenderer.addScrollOffset((int) -yOff);
            } else if (prevScroll != null) {
                // Outside inspect mode, or with a screen open, the previous callback gets the
                // event unchanged.
                prevScroll.invoke(win, xOff, yOff);
            }
        });
    }
}
