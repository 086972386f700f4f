package se.privaria.beef.client.mixin;

import java.util.List;

import net.minecraft.class_364;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor to read Screen's 'children' field. Used by OptionsScreenMixin to
 * iterate widgets added by vanilla's init() to find the topmost slider's position.
 */
@Mixin(class_437.class)
public interface ScreenChildListAccessor {
    /**
     * Mixin resolves "children" by name. Its elements are the screen's own widgets, so moving them
     * moves what is drawn.
     */
    @Accessor("children")
    List<class_364> devtools$getChildren();
}
