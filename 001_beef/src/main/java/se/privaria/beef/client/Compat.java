/*
 * Gathers the small game calls used by the frost and snow code into stateless static helpers, many
 * of them one-line wrappers. getFrostLight and packLight work together to derive a packed light
 * value. emitFrostVertex writes one complete vertex, and FrostOverlayMesher calls it for each of
 * the four vertices of a quad. The texture, random and stride helpers feed the same mesher.
 */
package se.privaria.beef.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1160;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_638;
import net.minecraft.class_777;

@Environment(EnvType.CLIENT)
public final class Compat {
    private Compat() {
    }

    public static int getRenderDistance(class_310 client) {
        return client.field_1690.method_38521();
    }

    public static boolean isReplaceable(class_2680 state) {
        return state.method_26215() || state.method_26207().method_15800();
    }

    /**
     * Example: the name "frost_full" gives the path "textures/frost_full.png" in the
     * WinteryAtmosphereMod.MOD_ID namespace; FrostRenderTypes passes each FrostOverlayKind texture
     * name here.
     */
    public static class_2960 getTexture(String name) {
        return new class_2960(WinteryAtmosphereMod.MOD_ID, "textures/" + name + ".png");
    }

    public static class_1087 getBlockModel(class_2680 state) {
        return class_310.method_1551().method_1541().method_3351().method_3335(state);
    }

    /**
     * The seed comes from pos.method_10063(), so repeated calls for one position start from the
     * same random sequence.
     */
    public static Random getBlockRandom(class_1922 level, class_2338 pos) {
        return new Random(pos.method_10063());
    }

    public static class_1058 getQuadSprite(class_777 quad) {
        return quad.method_35788();
    }

    public static String getSpritePath(class_1058 sprite) {
        return sprite.method_4598().toString();
    }

    /**
     * FrostOverlayMesher uses this as the spacing between vertices in a quad's int array: vertex i
     * starts at index i * stride.
     */
    public static int blockVertexStride() {
        return class_290.field_1590.method_1359();
    }

    /**
     * Converts worldPos plus the local offsets into whole coordinates with
     * class_3532.method_15375, then packs the two light values read there. A level that is not a
     * class_1937 cannot be queried this way, so the fallback packs 15 and 15.
     */
    public static int getFrostLight(class_1922 level, class_2680 state, class_2338 worldPos, float localX, float localY, float localZ) {
        class_2338 lightPos = new class_2338(class_3532.method_15375(worldPos.method_10263() + localX), class_3532.method_15375(worldPos.method_10264() + localY), class_3532.method_15375(worldPos.method_10260() + localZ));
        if (level instanceof class_1937 worldLevel) {
            int block = worldLevel.method_8314(class_1944.field_9282, lightPos);
            int sky = worldLevel.method_8314(class_1944.field_9284, lightPos);
            return packLight(block, sky);
        }
        return packLight(15, 15);
    }

    // Packs block and sky light into the lightmap coordinate format.
    public static int packLight(int blockLight, int skyLight) {
        // Example: block 15 and sky 15 give 240 | 15728640 = 15728880; for values 0 to 15, block
        // light fills bits 4 to 7 and sky light starts at bit 20.
        return blockLight << 4 | skyLight << 20;
    }

    public static void rotateYDegrees(class_4587 poseStack, float degrees) {
        poseStack.method_22907(class_1160.field_20705.method_23214(degrees));
    }

    /**
     * Returns false, so every sign and hanging-sign branch in FrostOverlayTracker.evaluate returns
     * without storing an entry.
     */
    public static boolean supportsSignFrost() {
        return false;
    }

    /**
     * Behaves exactly like addControlledSnowflake, to which it delegates.
     */
    public static void addForcedSnowflake(class_638 level, double x, double y, double z, double vx, double vy, double vz) {
        addControlledSnowflake(level, x, y, z, vx, vy, vz);
    }

    public static void addControlledSnowflake(class_638 level, double x, double y, double z, double vx, double vy, double vz) {
        level.method_8466(class_2398.field_28013, true, x, y, z, vx, vy, vz);
    }

    /**
     * The normal is built fresh and transformed by pose.method_23762(), while the position goes
     * through pose.method_23761(), so both follow the current pose. The chain ends with
     * method_1344 after the white colour, UV, overlay, light and normal have been written.
     */
    public static void emitFrostVertex(class_4588 consumer, class_4587.class_4665 pose, float x, float y, float z, float u, float v, int light, float nx, float ny, float nz, int alpha) {
        class_1160 normal = new class_1160(nx, ny, nz);
        normal.method_23215(pose.method_23762());
        consumer.method_22918(pose.method_23761(), x, y, z)
                .method_1336(255, 255, 255, alpha)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_22916(light)
                .method_22914(normal.method_4943(), normal.method_4945(), normal.method_4947())
                .method_1344();
    }
}
