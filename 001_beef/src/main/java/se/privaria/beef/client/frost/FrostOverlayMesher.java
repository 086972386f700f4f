/*
 * Draws the frost overlay for one block by re-emitting the block's own model quads into frost
 * consumers. Each quad is pushed slightly outward, and its texture coordinates are remapped from
 * the block sprite onto the whole frost texture. renderOverlay picks one of three paths from the
 * OverlayEntry: glass-pane entries choose a kind per quad from its sprite, sign entries send every
 * quad to one kind, and other entries draw only the quads of the mapped faces. All paths end in
 * emitFrostQuad. The consumers function may return null for a kind, and that kind is then skipped.
 */
package se.privaria.beef.client.frost;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_777;

import se.privaria.beef.client.Compat;

@Environment(EnvType.CLIENT)
public final class FrostOverlayMesher {
    /**
     * Alpha written for every frost vertex; 255 is the top of the 0 to 255 range.
     */
    private static final int ALPHA = 255;
    /**
     * Distance each vertex moves along the face normal. For an upward face, a vertex at y 1.0 is
     * emitted at y 1.01, so the overlay does not share the plane of the block's face.
     */
    private static final float Z_OFFSET = 0.01F;

    private FrostOverlayMesher() {
    }

    public static void renderOverlay(
            class_4587 poseStack,
            Function<FrostOverlayKind, class_4588> consumers,
            class_1922 level,
            class_2338 worldPos,
            class_2680 state,
            FrostOverlayTracker.OverlayEntry overlay
    ) {
        // The random is seeded from worldPos, so every model query for this block draws from the
        // same reproducible sequence.
        class_1087 model = Compat.getBlockModel(state);
        Random random = Compat.getBlockRandom(level, worldPos);

        // This push and the pop at the end must stay paired. The translation places the model's
        // vertex positions at worldPos.
        poseStack.method_22903();
        poseStack.method_22904(worldPos.method_10263(), worldPos.method_10264(), worldPos.method_10260());
        if (overlay.glassPaneMixed()) {
            renderMixedModelQuads(poseStack, consumers, model, state, random, level, worldPos);
        } else if (overlay.renderAllModelQuads()) {
            renderModelQuads(poseStack, consumers, model, state, random, overlay, level, worldPos);
        } else {
            // Quads come from method_4707 with each mapped face in turn; quads returned for a null
            // face are never drawn on this path.
            for (class_2350 face : overlay.renderFaces()) {
                List<class_777> quads = model.method_4707(state, face, random);
                for (class_777 quad : quads) {
                    emitOverlayQuad(poseStack, consumers, overlay, face, quad, level, state, worldPos);
                }
            }
        }
        poseStack.method_22909();
    }

    private static void renderMixedModelQuads(
            class_4587 poseStack,
            Function<FrostOverlayKind, class_4588> consumers,
            class_1087 model,
            class_2680 state,
            Random random,
            class_1922 level,
            class_2338 worldPos
    ) {
        // Each quad's sprite picks its kind through FrostTextureMapping.forGlassPaneSprite, so one
        // pane can feed more than one consumer.
        for (class_777 quad : collectAllQuads(model, state, random)) {
            FrostOverlayKind kind = FrostTextureMapping.forGlassPaneSprite(Compat.getQuadSprite(quad));
            class_4588 consumer = consumers.apply(kind);
            if (consumer != null) {
                emitFrostQuad(poseStack, consumer, quad, level, state, worldPos);
            }
        }
    }

    private static void renderModelQuads(
            class_4587 poseStack,
            Function<FrostOverlayKind, class_4588> consumers,
            class_1087 model,
            class_2680 state,
            Random random,
            FrostOverlayTracker.OverlayEntry overlay,
            class_1922 level,
            class_2338 worldPos
    ) {
        // In FrostOverlayTracker, entries holding SIGN or HANGING_SIGN are built by
        // OverlayEntry.uniform, where every face has the same kind, so the first value stands for
        // all of them.
        FrostOverlayKind kind = overlay.modelOverlayKind();
        class_4588 consumer = consumers.apply(kind);
        if (consumer == null) {
            return;
        }
        List<class_777> quads = collectAllQuads(model, state, random);
        if (quads.isEmpty()) {
            return;
        }
        for (class_777 quad : quads) {
            emitFrostQuad(poseStack, consumer, quad, level, state, worldPos);
        }
    }

    /**
     * Queries the null face first and then every class_2350 value. The LinkedHashSet drops a quad
     * returned by more than one query and keeps first-seen order. The same random is passed to all
     * seven calls.
     */
    private static List<class_777> collectAllQuads(class_1087 model, class_2680 state, Random random) {
        Set<class_777> quads = new LinkedHashSet<>();
        quads.addAll(model.method_4707(state, null, random));
        for (class_2350 direction : class_2350.values()) {
            quads.addAll(model.method_4707(state, direction, random));
        }
        return new ArrayList<>(quads);
    }

    private static void emitOverlayQuad(
            class_4587 poseStack,
            Function<FrostOverlayKind, class_4588> consumers,
            FrostOverlayTracker.OverlayEntry overlay,
            class_2350 face,
            class_777 quad,
            class_1922 level,
            class_2680 state,
            class_2338 worldPos
    ) {
        // The face comes from renderFaces, so kindFor finds a kind for it; a null consumer still
        // skips the quad.
        FrostOverlayKind kind = overlay.kindFor(face);
        class_4588 consumer = consumers.apply(kind);
        if (consumer != null) {
            emitFrostQuad(poseStack, consumer, quad, level, state, worldPos);
        }
    }

    private static void emitFrostQuad(
            class_4587 poseStack,
            class_4588 consumer,
            class_777 quad,
            class_1922 level,
            class_2680 state,
            class_2338 worldPos
    ) {
        class_1058 sprite = Compat.getQuadSprite(quad);
        float u0 = sprite.method_4594();
        float u1 = sprite.method_4577();
        float v0 = sprite.method_4593();
        float v1 = sprite.method_4575();
        float uSpan = u1 - u0;
        float vSpan = v1 - v0;
        // A sprite with zero width or height would make the divisions below infinite or NaN, so
        // the whole quad is skipped.
        if (uSpan == 0.0F || vSpan == 0.0F) {
            return;
        }

        int[] vertices = quad.method_3357();
        int stride = Compat.blockVertexStride();
        class_4587.class_4665 pose = poseStack.method_23760();
        // One direction is chosen for the whole quad. It both offsets the positions and is written
        // as each vertex normal.
        class_2350 normalDirection = FrostOverlayMeshUtil.resolveFace(quad.method_3358(), vertices, stride);
        float nx = normalDirection.method_10148();
        float ny = normalDirection.method_10164();
        float nz = normalDirection.method_10165();
        // Light is sampled once at the block centre, with offsets of 0.5, so all four vertices
        // share it.
        int light = Compat.getFrostLight(level, state, worldPos, 0.5F, 0.5F, 0.5F);

        for (int i = 0; i < 4; i++) {
            int index = i * stride;
            // Offsets 0-2 hold the position, 4-5 the atlas UV of the vertex.
            float x = Float.intBitsToFloat(vertices[index]) + nx * Z_OFFSET;
            float y = Float.intBitsToFloat(vertices[index + 1]) + ny * Z_OFFSET;
            float z = Float.intBitsToFloat(vertices[index + 2]) + nz * Z_OFFSET;
            float atlasU = Float.intBitsToFloat(vertices[index + 4]);
            float atlasV = Float.intBitsToFloat(vertices[index + 5]);
            // Maps the atlas UV into the sprite's 0 to 1 range. Example: with u0 0.25 and u1 0.5,
            // an atlasU of 0.375 gives (0.375 - 0.25) / 0.25 = 0.5, so the frost texture covers
            // the area the block sprite covered.
            float frostU = (atlasU - u0) / uSpan;
            float frostV = (atlasV - v0) / vSpan;
            if (!Float.isFinite(frostU) || !Float.isFinite(frostV)) {
                continue;
            }
            // Clamping holds values that land just outside the sprite bounds, such as 1.0001, at
            // the texture edge.
            frostU = class_3532.method_15363(frostU, 0.0F, 1.0F);
            frostV = class_3532.method_15363(frostV, 0.0F, 1.0F);
            Compat.emitFrostVertex(consumer, pose, x, y, z, frostU, frostV, light, nx, ny, nz, ALPHA);
        }
    }
}
