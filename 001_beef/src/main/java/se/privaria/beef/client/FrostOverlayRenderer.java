/*
 * Draws each tracked overlay entry once per call, so the render hook that calls it redraws frost
 * every frame. For each entry the pose is shifted by the negated camera position. A sign-style
 * entry then goes to FrostSignGeometry with the block's offset added. Any other entry goes to
 * FrostOverlayMesher with a function that yields a buffer only for the kinds the entry requires.
 * Buffers come from the context's consumers, keyed by FrostRenderTypes, so each kind lands in its
 * own layer. Nothing is flushed here.
 */
package se.privaria.beef.client;

import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;

import se.privaria.beef.client.frost.FrostOverlayKind;
import se.privaria.beef.client.frost.FrostOverlayMesher;
import se.privaria.beef.client.frost.FrostOverlayTracker;
import se.privaria.beef.client.frost.FrostRenderTypes;
import se.privaria.beef.client.frost.FrostSignGeometry;

/**
 * Draws every tracked frost overlay after translucent terrain, relative to the camera.
 */
@Environment(EnvType.CLIENT)
public final class FrostOverlayRenderer {

    private FrostOverlayRenderer() {
    }

    public static void render(WorldRenderContext context, FrostOverlayTracker tracker) {
        class_638 level = context.world();
        class_4587 poseStack = context.matrixStack();
        class_4597 buffers = context.consumers();
        // World-space camera position, negated below so that vertices come out relative to the
        // camera.
        class_243 camera = context.camera().method_19326();

        for (Map.Entry<class_2338, FrostOverlayTracker.OverlayEntry> entry : tracker.overlays().entrySet()) {
            class_2338 pos = entry.getKey();
            FrostOverlayTracker.OverlayEntry overlay = entry.getValue();
            // Kinds the entry does not list get no consumer, so the mesher skips their quads.
            Set<FrostOverlayKind> kinds = overlay.requiredKinds();

            // Paired with the call after the branch, so each entry's translations start from the
            // caller's pose instead of piling up across entries.
            poseStack.method_22903();
            poseStack.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);
            if (overlay.renderAllModelQuads()) {
                // Sign kinds get thin shells around the board instead of the model's quads.
                FrostOverlayKind kind = overlay.modelOverlayKind();
                // Only the sign path adds the block offset to the pose; the mesher path gets pos
                // as an argument and the camera-only pose.
                poseStack.method_22904(pos.method_10263(), pos.method_10264(), pos.method_10260());
                FrostSignGeometry.emit(poseStack, buffers.getBuffer(FrostRenderTypes.get(kind)),
                        level.method_8320(pos), level, pos, kind);
            } else {
                FrostOverlayMesher.renderOverlay(poseStack,
                        kind -> kinds.contains(kind) ? buffers.getBuffer(FrostRenderTypes.get(kind)) : null,
                        level, pos, level.method_8320(pos), overlay);
            }
            poseStack.method_22909();
        }
    }
}
