/*
 * Finds the block or entity under the mouse cursor and stores it as the hovered target in
 * InspectSelectionStore. tick() clears the hover when the world or player is missing, and leaves
 * it unchanged while the player is freed. Otherwise it builds a 20-block segment from the camera
 * along the direction that computeRayDirection derives from the cursor, the window size, an option
 * angle and the camera yaw and pitch. It casts that segment against blocks and against entities,
 * and the nearer hit wins.
 */
package se.privaria.beef.client.inspect;

import net.minecraft.class_1041;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4184;

import se.privaria.beef.client.ClientCompat;

/**
 * Client-side raycast for inspect mode. Casts a ray from the camera through
 * the current mouse cursor position and updates
 * {@link InspectSelectionStore#setHovered}.
 */
public final class InspectRaycastUtil {
    /**
     * Length of the cursor ray in blocks; the entity search below takes its square.
     */
    private static final double MAX_DISTANCE = 20.0;

    /**
     * Only static methods are used, so no instance is created.
     */
    private InspectRaycastUtil() {}

    public static void tick() {
        class_310 mc = class_310.method_1551();
        // Without a world or player there is nothing to cast against, so the hover is cleared
        // instead of being left on a stale target.
        if (mc.field_1687 == null || mc.field_1724 == null) {
            InspectSelectionStore.setHovered(null);
            return;
        }

        // Freed mode: no cursor raycast, hovered target is left as it is
        if (InspectModeManager.isPlayerFreed()) return;

        class_243 origin = mc.field_1773.method_19418().method_19326();
        class_243 rayDir = computeRayDirection(mc);

        // rayDir is normalised, so the segment is exactly MAX_DISTANCE long.
        class_243 end = origin.method_1019(rayDir.method_1021(MAX_DISTANCE));

        // ── Block hit ────────────────────────────────────────────────────────
        class_3965 blockHit = mc.field_1687.method_17742(new class_3959(
                origin, end,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1347,
                mc.field_1724));

        // ── Entity hit ───────────────────────────────────────────────────────
        class_3966 entityHit = class_1675.method_18075(
                mc.field_1724,
                origin,
                end,
                new class_238(origin, end).method_1014(1.0),
                e -> !e.method_7325()
                        && e != mc.field_1724
                        && (e.method_5863() || e instanceof class_1542 || e instanceof class_1303),
                MAX_DISTANCE * MAX_DISTANCE);

        // When the block cast reports no hit, the distance is Double.MAX_VALUE, so any entity hit
        // compares nearer.
        double blockDist = blockHit.method_17783() != class_239.class_240.field_1333
                ? origin.method_1025(blockHit.method_17784())
                : Double.MAX_VALUE;
        double entityDist = entityHit != null
                ? origin.method_1025(entityHit.method_17784())
                : Double.MAX_VALUE;

        // The strict less-than means a block wins when both hits lie at the same distance.
        if (entityDist < blockDist && entityHit != null) {
            InspectSelectionStore.setHovered(new InspectSelectionStore.EntityTarget(entityHit.method_17782()));
        } else if (blockHit.method_17783() != class_239.class_240.field_1333) {
            InspectSelectionStore.setHovered(new InspectSelectionStore.BlockTarget(blockHit.method_17777()));
        } else {
            // Neither cast hit anything within MAX_DISTANCE.
            InspectSelectionStore.setHovered(null);
        }
    }

    /**
     * Returns a normalised ray direction through the current mouse cursor,
     * measured from the inspect centre (or the window centre when none is set).
     */
    private static class_243 computeRayDirection(class_310 mc) {
        class_1041 window = ClientCompat.getWindow(mc);
        class_4184 camera = mc.field_1773.method_19418();

        double mouseX = mc.field_1729.method_1603();
        double mouseY = mc.field_1729.method_1604();
        // A centre of 0 or less means none is set, and half the window width is used instead. For
        // example, a 1920-wide window gives cx = 960.
        double cx = InspectModeManager.inspectCenterX > 0 ? InspectModeManager.inspectCenterX : window.method_4489() / 2.0;
        double cy = InspectModeManager.inspectCenterY > 0 ? InspectModeManager.inspectCenterY : window.method_4506() / 2.0;

        // This maps the cursor to a value around the centre. With mouseX 1440 and cx 960, ndcX is
        // 0.5. With a custom centre, the divisor is that centre's offset from the edge, not half
        // the window.
        double ndcX = (mouseX - cx) / cx;
        double ndcY = (mouseY - cy) / cy;

        double w = window.method_4489();
        double h = window.method_4506();
        // The option value field_1826 is treated as an angle in degrees and halved. For example,
        // 70 gives tan(35°), about 0.700.
        double tanHalfFov = Math.tan(((float)Math.PI / 180F) * mc.field_1690.field_1826 / 2.0);
        // The horizontal half-extent scales with the aspect ratio. For 1920x1080, it is 0.700 ×
        // 1.778, about 1.245.
        double tanHalfH = tanHalfFov * (w / h);

        float yaw = camera.method_19330();
        float pitch = camera.method_19329();

        float sinYaw = class_3532.method_15374(yaw * ((float)Math.PI / 180F));
        float cosYaw = class_3532.method_15362(yaw * ((float)Math.PI / 180F));
        float sinPitch = class_3532.method_15374(pitch * ((float)Math.PI / 180F));
        float cosPitch = class_3532.method_15362(pitch * ((float)Math.PI / 180F));

        // Forward = R_Y(yaw) × R_X(pitch) × (0,0,+1)
        double fx = -sinYaw * cosPitch;
        // At pitch 0 the forward vector is horizontal. A positive pitch makes fy negative, which
        // tilts it downward.
        double fy = -sinPitch;
        double fz =  cosYaw * cosPitch;

        // Right = R_Y(yaw) × (+1,0,0) [roll=0]
        double rx = -cosYaw;
        // The right vector has no vertical part because roll is taken as zero.
        double ry = 0.0;
        double rz = -sinYaw;

        // Up = R_Y(yaw) × R_X(pitch) × (0,+1,0) [roll=0]
        double ux = -sinYaw * sinPitch;
        // The up vector stays perpendicular to forward. At pitch 0 it is (0, 1, 0).
        double uy =  cosPitch;
        double uz =  cosYaw * sinPitch;

        // Offset the forward vector along the camera's right and up axes
        double x = fx + rx * ndcX * tanHalfH - ux * ndcY * tanHalfFov;
        // At the centre (ndc 0, 0) the result is exactly forward. An ndcX of 0.5 adds 0.5 × 1.245
        // ≈ 0.62 along the right vector for each unit forward, before normalising.
        double y = fy + ry * ndcX * tanHalfH - uy * ndcY * tanHalfFov;
        double z = fz + rz * ndcX * tanHalfH - uz * ndcY * tanHalfFov;
        return new class_243(x, y, z).method_1029();
    }
}
