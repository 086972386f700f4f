/*
 * Re-emits the quads of one block's model as a frost overlay, sending them to vertex consumers
 * looked up by overlay kind. renderOverlay collects the model parts and translates the pose to the
 * block. It then takes one of three paths, chosen by the tracker entry: a mixed glass pane picks a
 * kind per quad from its sprite, the whole-model path uses one kind for every quad, and the
 * per-face path picks a kind per listed face. Every path ends in emitFrostQuad, which pushes
 * vertices out along the face normal and remaps atlas UVs into the sprite's own 0..1 range. When
 * the consumer function returns null for a kind, those quads are skipped.
 */
package se.privaria.beef.client.frost;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3fc;

import se.privaria.beef.client.Compat;

public final class FrostOverlayMesher262 {
    /**
     * Alpha given to every emitted vertex; 255 is the top of an 8-bit channel, so the overlay is
     * drawn fully opaque.
     */
    private static final int ALPHA = 255;
    // Distance the overlay is pushed out along the face normal to avoid z-fighting.
    private static final float Z_OFFSET = 0.01f;

    private FrostOverlayMesher262() {
    }

    /**
     * Leaves the pose stack as it found it, because the translation is pushed and popped around
     * all drawing. Air blocks return before anything is pushed.
     */
    public static void renderOverlay(
            PoseStack poseStack,
            Function<FrostOverlayKind, VertexConsumer> consumers,
            BlockGetter level,
            BlockPos worldPos,
            BlockState state,
            FrostOverlayTracker.OverlayEntry overlay) {
        if (state.isAir()) {
            return;
        }

        BlockStateModel model = Compat.getBlockModel(state);
        // Seeding from the packed position means repeated calls for the same block collect the
        // same parts, so randomly chosen model variants stay stable.
        RandomSource random = RandomSource.create(worldPos.asLong());
        List<BlockStateModelPart> parts = new ArrayList<>();
        model.collectParts(random, parts);

        poseStack.pushPose();
        // Baked quad positions are block-local, so this moves them to the block's place in the
        // stack's current space.
        poseStack.translate(worldPos.getX(), worldPos.getY(), worldPos.getZ());

        if (overlay.glassPaneMixed()) {
            renderMixedModelQuads(poseStack, consumers, parts, level, state, worldPos);
        } else if (overlay.renderAllModelQuads()) {
            renderModelQuads(poseStack, consumers, parts, overlay, level, state, worldPos);
        } else {
            // Only quads stored under a listed face are drawn here; unculled quads, stored under a
            // null direction, are not visited on this path.
            for (Direction face : overlay.renderFaces()) {
                for (BlockStateModelPart part : parts) {
                    for (BakedQuad quad : part.getQuads(face)) {
                        emitOverlayQuad(poseStack, consumers, overlay, face, quad, level, state, worldPos);
                    }
                }
            }
        }

        poseStack.popPose();
    }

    private static void renderMixedModelQuads(
            PoseStack poseStack,
            Function<FrostOverlayKind, VertexConsumer> consumers,
            List<BlockStateModelPart> parts,
            BlockGetter level,
            BlockState state,
            BlockPos worldPos) {
        for (BlockStateModelPart part : parts) {
            for (BakedQuad quad : collectPartQuads(part)) {
                // The kind is chosen per quad from its sprite, so different parts of one pane
                // model can get different frost kinds.
                FrostOverlayKind kind = FrostTextureMapping.forGlassPaneSprite(Compat.getQuadSprite(quad));
                VertexConsumer consumer = consumers.apply(kind);
                if (consumer != null) {
                    emitFrostQuad(poseStack, consumer, quad, level, state, worldPos);
                }
            }
        }
    }

    private static void renderModelQuads(
            PoseStack poseStack,
            Function<FrostOverlayKind, VertexConsumer> consumers,
            List<BlockStateModelPart> parts,
            FrostOverlayTracker.OverlayEntry overlay,
            BlockGetter level,
            BlockState state,
            BlockPos worldPos) {
        FrostOverlayKind kind = overlay.modelOverlayKind();
        VertexConsumer consumer = consumers.apply(kind);
        // With no consumer for the model's kind, the whole block is skipped.
        if (consumer == null) {
            return;
        }
        List<BakedQuad> quads = new ArrayList<>();
        for (BlockStateModelPart part : parts) {
            quads.addAll(collectPartQuads(part));
        }
        if (quads.isEmpty()) {
            return;
        }
        for (BakedQuad quad : quads) {
            emitFrostQuad(poseStack, consumer, quad, level, state, worldPos);
        }
    }

    // Gathers unculled and all per-direction quads, dropping duplicates while keeping order.
    private static List<BakedQuad> collectPartQuads(BlockStateModelPart part) {
        // A LinkedHashSet drops any quad returned under more than one key and keeps first-seen
        // order, with unculled quads first.
        Set<BakedQuad> quads = new LinkedHashSet<>();
        quads.addAll(part.getQuads(null));
        for (Direction direction : Direction.values()) {
            quads.addAll(part.getQuads(direction));
        }
        return new ArrayList<>(quads);
    }

    private static void emitOverlayQuad(
            PoseStack poseStack,
            Function<FrostOverlayKind, VertexConsumer> consumers,
            FrostOverlayTracker.OverlayEntry overlay,
            Direction face,
            BakedQuad quad,
            BlockGetter level,
            BlockState state,
            BlockPos worldPos) {
        FrostOverlayKind kind = overlay.kindFor(face);
        VertexConsumer consumer = consumers.apply(kind);
        if (consumer != null) {
            emitFrostQuad(poseStack, consumer, quad, level, state, worldPos);
        }
    }

    private static void emitFrostQuad(
            PoseStack poseStack,
            VertexConsumer consumer,
            BakedQuad quad,
            BlockGetter level,
            BlockState state,
            BlockPos worldPos) {
        TextureAtlasSprite sprite = Compat.getQuadSprite(quad);
        float u0 = sprite.getU0();
        float u1 = sprite.getU1();
        float v0 = sprite.getV0();
        float v1 = sprite.getV1();
        float uSpan = u1 - u0;
        float vSpan = v1 - v0;
        // A zero-width or zero-height sprite would make the UV remap below divide by zero, so such
        // quads are skipped.
        if (uSpan == 0f || vSpan == 0f) {
            return;
        }

        PoseStack.Pose pose = poseStack.last();
        Vector3fc p0 = quad.position(0);
        Vector3fc p1 = quad.position(1);
        Vector3fc p2 = quad.position(2);
        Direction face = quad.direction();
        // Unculled quads may carry no direction, so the face is derived from the first three
        // vertex positions.
        if (face == null) {
            face = FrostOverlayMeshUtil.resolveFaceFromPositions(
                    p0.x(), p0.y(), p0.z(),
                    p1.x(), p1.y(), p1.z(),
                    p2.x(), p2.y(), p2.z());
        }
        // Face steps give an axis-aligned unit normal; for UP it is (0,1,0), so each vertex's y
        // grows by 0.01 and x and z stay unchanged.
        float normalX = face.getStepX();
        float normalY = face.getStepY();
        float normalZ = face.getStepZ();
        // Light is sampled once at the block centre and shared by all four vertices.
        int light = Compat.getFrostLight(level, state, worldPos, 0.5f, 0.5f, 0.5f);

        for (int i = 0; i < 4; i++) {
            Vector3fc position = quad.position(i);
            float x = position.x() + normalX * Z_OFFSET;
            float y = position.y() + normalY * Z_OFFSET;
            float z = position.z() + normalZ * Z_OFFSET;
            // Remap atlas UVs into the 0..1 range of the quad's sprite.
            float atlasU = UVPair.unpackU(quad.packedUV(i));
            float atlasV = UVPair.unpackV(quad.packedUV(i));
            // For example, with sprite u0 = 0.25 and u1 = 0.5, an atlas U of 0.375 gives (0.375 -
            // 0.25) / 0.25 = 0.5, the middle of the frost texture.
            float frostU = (atlasU - u0) / uSpan;
            float frostV = (atlasV - v0) / vSpan;
            Compat.emitFrostVertex(consumer, pose, x, y, z, frostU, frostV, light, normalX, normalY, normalZ, ALPHA);
        }
    }
}
