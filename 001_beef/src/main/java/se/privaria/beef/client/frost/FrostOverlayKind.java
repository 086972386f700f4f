/*
 * Lists the frost overlay kinds. Each kind pairs the texture name that FrostRenderTypes turns into
 * a render type with a default face array.
 */
package se.privaria.beef.client.frost;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;

@Environment(EnvType.CLIENT)
public enum FrostOverlayKind {
    FULL("frost_full", class_2350.values()),
    TOP("frost_top", class_2350.values()),
    GLASS_PANE("frost_glass_pane", null),
    SIGN("frost_sign", class_2350.values()),
    HANGING_SIGN("frost_hanging_sign", new class_2350[]{
            class_2350.field_11043,
            class_2350.field_11035,
            class_2350.field_11034,
            class_2350.field_11039,
            class_2350.field_11036}
    );

    private final String textureName;
    private final class_2350[] defaultFaces;

    FrostOverlayKind(String textureName, class_2350[] defaultFaces) {
        this.textureName = textureName;
        this.defaultFaces = defaultFaces;
    }

    public String textureName() {
        return textureName;
    }

    /**
     * Returns the stored array itself rather than a copy, and it returns null for GLASS_PANE, so
     * callers must check for null.
     */
    public class_2350[] defaultFaces() {
        return defaultFaces;
    }
}
