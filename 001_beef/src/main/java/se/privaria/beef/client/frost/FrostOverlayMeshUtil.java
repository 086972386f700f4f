package se.privaria.beef.client.frost;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;

@Environment(EnvType.CLIENT)
public final class FrostOverlayMeshUtil {

    private FrostOverlayMeshUtil() {
    }

    /**
     * The quad's own face when it has one; otherwise the face its vertex positions point to.
     */
    public static class_2350 resolveFace(class_2350 face, int[] vertices, int stride) {
        return face != null ? face : resolveFaceFromPositions(vertices, stride);
    }

    /**
     * The normal of the first three vertices, (v1 - v0) x (v2 - v0), mapped to the nearest
     * direction; positions sit at offsets 0-2 of each vertex.
     */
    public static class_2350 resolveFaceFromPositions(int[] vertices, int stride) {
        float[] p = new float[9];
        for (int i = 0; i < 3; i++) {
            for (int axis = 0; axis < 3; axis++) {
                p[i * 3 + axis] = Float.intBitsToFloat(vertices[i * stride + axis]);
            }
        }
        float ax = p[3] - p[0], ay = p[4] - p[1], az = p[5] - p[2];
        float bx = p[6] - p[0], by = p[7] - p[1], bz = p[8] - p[2];
        return class_2350.method_10147(ay * bz - az * by, az * bx - ax * bz, ax * by - ay * bx);
    }
}
