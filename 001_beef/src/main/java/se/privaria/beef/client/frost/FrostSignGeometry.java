/*
 * Draws two flat quads, one on the front and one on the back of a sign's board, so a frost texture
 * can sit over it. emit filters the block state and samples one light value, then calls
 * applyTransforms, which turns the state's rotation or facing property into a Y rotation and
 * places the board origin. emitBoardFaces sorts the box corners and hands each face to emitFace,
 * which pushes its corners outward along the face normal before emitVertex passes them to Compat.
 * The transforms are applied between the pose calls at the start and end of emit.
 */
package se.privaria.beef.client.frost;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2551;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

import se.privaria.beef.client.Compat;

/**
 * Thin frost shells around vanilla sign/hanging-sign board geometry.
 */
@Environment(EnvType.CLIENT)
public final class FrostSignGeometry {
    /**
     * Alpha passed to every vertex; 255 is the largest 8-bit value.
     */
    private static final int ALPHA = 255;
    /**
     * Distance each face is pushed out along its normal, measured in board space before scaling;
     * for standing and wall signs the 2/3 scale makes it about 0.0133 of a block.
     */
    private static final float Z_OFFSET = 0.02F;
    private static final float PX = 1.0F / 16.0F;
    /**
     * Applied only to standing and wall signs; with the ±0.75 board half-width it gives a board
     * exactly one block wide (1.5 × 2/3 = 1.0).
     */
    private static final float SIGN_SCALE = 2.0F / 3.0F;

    private FrostSignGeometry() {
    }

    public static void emit(class_4587 poseStack, class_4588 consumer, class_2680 state,
            class_1922 level, class_2338 worldPos, FrostOverlayKind kind) {
        if (state.method_26215()) {
            return;
        }
        // Non-hanging kinds need a class_2551 block or one of the two orientation properties that
        // applyTransforms reads, otherwise nothing is drawn; hanging kinds skip this check.
        if (kind != FrostOverlayKind.HANGING_SIGN
                && !(state.method_26204() instanceof class_2551)
                && !state.method_28498(class_2741.field_12532)
                && !state.method_28498(class_2741.field_12481)) {
            return;
        }

        // Light is sampled once at the block centre and shared by all eight vertices.
        int light = Compat.getFrostLight(level, state, worldPos, 0.5F, 0.5F, 0.5F);
        poseStack.method_22903();
        applyTransforms(poseStack, state, kind);

        class_4587.class_4665 pose = poseStack.method_23760();
        // Hanging boards stay unscaled at 14 by 10 pixels; standing and wall boards are 1.5 by
        // 12/16 before the 2/3 scale, which makes them 1 by 0.5 blocks. Both are 2 pixels thick
        // before any scaling.
        if (kind == FrostOverlayKind.HANGING_SIGN) {
            // Hanging sign board area, in the space set up by applyTransforms.
            emitBoardFaces(pose, consumer, light,
                    -7.0F * PX, 0.0F, -PX,
                    7.0F * PX,  10.0F * PX, PX);
        } else {
            // Standing/wall sign board area, in the space set up by applyTransforms.
            emitBoardFaces(pose, consumer, light,
                    -0.75F, -14.0F * PX, -PX,
                     0.75F,  -2.0F * PX, PX);
        }
        poseStack.method_22909();
    }

    /**
     * Each step acts in the space left by the previous one, so the order translate, rotate,
     * translate, scale matters: the later offsets and the flip follow the rotated axes.
     */
    private static void applyTransforms(class_4587 poseStack, class_2680 state, FrostOverlayKind kind) {
        if (kind == FrostOverlayKind.HANGING_SIGN) {
            float yRot = 0.0F;
            if (state.method_28498(class_2741.field_12532)) {
                // A 16-step property: a value of 4 gives 4 × 360 / 16 = 90, negated to -90
                // degrees.
                yRot = -state.method_11654(class_2741.field_12532) * 360.0F / 16.0F;
                poseStack.method_22904(0.5, 15.0 / 16.0, 0.5);
            } else if (state.method_28498(class_2741.field_12481)) {
                yRot = -state.method_11654(class_2741.field_12481).method_10144();
                // Facing-based hanging signs pivot 14/16 up the block, one pixel lower than the
                // rotation-based and fallback cases.
                poseStack.method_22904(0.5, 14.0 / 16.0, 0.5);
            } else {
                poseStack.method_22904(0.5, 15.0 / 16.0, 0.5);
            }
            Compat.rotateYDegrees(poseStack, yRot);
            poseStack.method_22904(0.0, -5.0 / 16.0, 0.0);
            // Flipping Y makes board Y point downward; with the 15/16 pivot and the 5/16 drop,
            // board y 0 to 10/16 covers block height 10/16 down to 0.
            poseStack.method_22905(1.0F, -1.0F, -1.0F);
            return;
        }

        boolean wall = state.method_26204() instanceof class_2551;
        float yRot = 0.0F;
        // Wall signs take their facing first; other signs use the 16-step rotation, and yRot stays
        // 0 if neither property is present.
        if (wall && state.method_28498(class_2741.field_12481)) {
            yRot = -state.method_11654(class_2741.field_12481).method_10144();
        } else if (state.method_28498(class_2741.field_12532)) {
            yRot = -(state.method_11654(class_2741.field_12532) * 360.0F) / 16.0F;
        }
        poseStack.method_22904(0.5, 0.5, 0.5);
        Compat.rotateYDegrees(poseStack, yRot);
        if (wall) {
            // Moves wall boards down 5/16 and 7/16 along the rotated -Z, off the block centre
            // toward one side.
            poseStack.method_22904(0.0, -5.0 / 16.0, -7.0 / 16.0);
        }
        // For standing signs, board y -14/16 and -2/16 become about 0.583 and 0.083 above the
        // block centre after the flip and the 2/3 scale.
        poseStack.method_22905(SIGN_SCALE, -SIGN_SCALE, -SIGN_SCALE);
    }

    private static void emitBoardFaces(class_4587.class_4665 pose, class_4588 consumer, int light,
            float x0, float y0, float z0, float x1, float y1, float z1) {
        // Sorting lets callers give corners in any order.
        float minX = Math.min(x0, x1);
        float maxX = Math.max(x0, x1);
        float minY = Math.min(y0, y1);
        float maxY = Math.max(y0, y1);
        float minZ = Math.min(z0, z1);
        float maxZ = Math.max(z0, z1);

        // Front and back faces only.
        emitFace(pose, consumer, light, 0, 0, -1, maxX, minY, minZ, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ);
        emitFace(pose, consumer, light, 0, 0, 1, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ);
    }

    private static void emitFace(class_4587.class_4665 pose, class_4588 consumer, int light,
            float nx, float ny, float nz,
            float x0, float y0, float z0, float x1, float y1, float z1,
            float x2, float y2, float z2, float x3, float y3, float z3) {
        // Corners get u,v of (0,1), (1,1), (1,0), (0,0), so the whole texture stretches once over
        // the face whatever its size.
        emitVertex(pose, consumer, light, x0 + nx * Z_OFFSET, y0 + ny * Z_OFFSET, z0 + nz * Z_OFFSET, 0, 1, nx, ny, nz);
        emitVertex(pose, consumer, light, x1 + nx * Z_OFFSET, y1 + ny * Z_OFFSET, z1 + nz * Z_OFFSET, 1, 1, nx, ny, nz);
        emitVertex(pose, consumer, light, x2 + nx * Z_OFFSET, y2 + ny * Z_OFFSET, z2 + nz * Z_OFFSET, 1, 0, nx, ny, nz);
        emitVertex(pose, consumer, light, x3 + nx * Z_OFFSET, y3 + ny * Z_OFFSET, z3 + nz * Z_OFFSET, 0, 0, nx, ny, nz);
    }

    private static void emitVertex(class_4587.class_4665 pose, class_4588 consumer, int light,
            float x, float y, float z, float u, float v, float nx, float ny, float nz) {
        Compat.emitFrostVertex(consumer, pose, x, y, z, u, v, light, nx, ny, nz, ALPHA);
    }
}
