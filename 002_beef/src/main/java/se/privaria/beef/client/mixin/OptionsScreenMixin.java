package se.privaria.beef.client.mixin;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_429;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.privaria.beef.client.screen.DevToolsSettingsScreen;

/**
 * Adds a "DevTools..." button to the Options screen, just below the topmost slider,
 * shifting the widgets below it down when there is not enough room.
 */
@Mixin(class_429.class)
public class OptionsScreenMixin {
    /**
     * Runs at RETURN so that vanilla's widgets are already in children for the search.
     */
    @Inject(at = @At("RETURN"), method = "init")
    private void devtools$addButton(CallbackInfo ci) {
        class_429 self = (class_429)(Object) this;
        int btnW = 150;
        int btnH = 20;

        List<class_364> ch = ((ScreenChildListAccessor) this).devtools$getChildren();

        // Find the slider with the lowest y-position (= topmost on screen) below y 24.
        class_357 topSlider = null;
        int bestY = Integer.MAX_VALUE;
        for (class_364 gel : ch) {
            if (gel instanceof class_357 sb) {
                int y = sb.y;
                // Only positions strictly below y 24 count, so widgets in the top rows are never
                // picked.
                if (y > 24 && y < bestY) {
                    bestY = y;
                    topSlider = sb;
                }
            }
        }

        // Centred horizontally; a screen width of 320 gives x = 85.
        int x = self.width / 2 - btnW / 2;
        int y;

        if (topSlider != null) {
            int fovBottom = topSlider.y + 20; // sliders are 20 px tall
            // Find the nearest other widget that starts at or just above fovBottom.
            int nextTop = Integer.MAX_VALUE;
            for (class_364 gel : ch) {
                if (gel instanceof class_339 w && w != topSlider) {
                    int wy = w.y;
                    // The 2 px tolerance also catches a widget that starts slightly above the
                    // slider's bottom edge.
                    if (wy >= fovBottom - 2 && wy < nextTop) nextTop = wy;
                }
            }
            // Gap between the slider and the next widget (default when none found).
            int gap = nextTop == Integer.MAX_VALUE ? btnH + 8 : nextTop - fovBottom;
            // If the gap is too tight, shift ALL widgets at or below nextTop down so the
            // new button can be centred in it.
            int need = Math.max(0, btnH + 4 - gap);
            if (need > 0 && nextTop != Integer.MAX_VALUE) {
                for (class_364 gel : ch) {
                    // Only class_339 widgets at or below nextTop move, so widgets beside the
                    // slider stay where they are.
                    if (gel instanceof class_339 w && w.y >= nextTop) {
                        w.y += need;
                    }
                }
            }
            // For example, a gap of 30 needs no shift, so y = fovBottom + 5 and the button ends 5
            // px above the next widget.
            int finalGap = nextTop == Integer.MAX_VALUE ? btnH + 8 : nextTop + need - fovBottom;
            // The button sits at least 2 px below the slider, even when the gap is narrower than
            // the button.
            y = fovBottom + Math.max(2, (finalGap - btnH) / 2);
        } else {
            // Fallback: near the bottom of the screen
            y = self.height - 26 - btnH - 4;
        }

        ((ScreenInvoker) this).devtools$invokeAddButton(
                new class_4185(x, y, btnW, btnH, "DevTools...",
                        btn -> class_310.method_1551().method_1507(new DevToolsSettingsScreen(self))));
    }
}
