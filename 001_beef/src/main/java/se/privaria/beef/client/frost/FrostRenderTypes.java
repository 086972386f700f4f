/*
 * Creates one class_1921 per FrostOverlayKind from its texture on first request, keeps it in an
 * EnumMap and reuses it afterwards.
 */
package se.privaria.beef.client.frost;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;

import se.privaria.beef.client.Compat;

@Environment(EnvType.CLIENT)
public final class FrostRenderTypes {
    private static final Map<FrostOverlayKind, class_1921> TYPES = new EnumMap<>(FrostOverlayKind.class);

    private FrostRenderTypes() {
    }

    public static class_1921 get(FrostOverlayKind kind) {
        // computeIfAbsent runs create only when the kind has no cached value, so repeated calls
        // return the same object.
        return TYPES.computeIfAbsent(kind, FrostRenderTypes::create);
    }

    private static class_1921 create(FrostOverlayKind kind) {
        return class_1921.method_23580(Compat.getTexture(kind.textureName()));
    }
}
