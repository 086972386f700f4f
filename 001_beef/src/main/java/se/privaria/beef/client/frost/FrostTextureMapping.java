package se.privaria.beef.client.frost;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;

import se.privaria.beef.client.Compat;

/**
 * Maps sprites to appropriate frost overlay styles.
 */
@Environment(EnvType.CLIENT)
public final class FrostTextureMapping {

    private FrostTextureMapping() {
    }

    /**
     * Get the appropriate frost style for a specific sprite.
     */
    public static FrostOverlayKind forGlassPaneSprite(class_1058 sprite) {
        // Lower-casing makes the match case-insensitive. "_pane" already covers "glass_pane", so
        // any path containing "_pane" maps to GLASS_PANE.
        String path = Compat.getSpritePath(sprite).toLowerCase();

        // Check for glass panes ("glass_pane", "_pane", etc.)
        if (path.contains("glass_pane") || path.contains("_pane")) {
            return FrostOverlayKind.GLASS_PANE;
        }

        // Default full-cube frost for other sprites
        return FrostOverlayKind.FULL;
    }
}
