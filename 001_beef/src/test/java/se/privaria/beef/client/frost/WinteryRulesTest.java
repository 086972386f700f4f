/*
 * Checks the mod's rules piece by piece against small worlds built in memory, without ticking the
 * booted client. Helpers build a world from position and block pairs, run
 * FrostOverlayMesher.renderOverlay into fresh buffers and split the vertices by kind, and inspect
 * the particles a world collected. The client booted once in start supplies the view distance and
 * block models these calls read. models() exposes its model cache, so one test can serve
 * hand-built quads.
 */
package se.privaria.beef.client.frost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static se.privaria.beef.client.frost.FrostOverlayKind.FULL;
import static se.privaria.beef.client.frost.FrostOverlayKind.GLASS_PANE;
import static se.privaria.beef.client.frost.FrostOverlayKind.TOP;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_777;
import net.minecraft.client.main.Main;

import se.privaria.beef.client.Compat;
import se.privaria.beef.client.frost.FrostOverlayTracker.OverlayEntry;
import se.privaria.beef.client.snow.TransparentBlockRules;

/**
 * The rules the jobs rest on: supports, block kinds, snow caps, melting, pane kinds, UVs and faces of quads.
 */
class WinteryRulesTest {
    /**
     * Most tests draw or tick at this position; the distance checks use its centre (2.5, 70.5,
     * 2.5).
     */
    private static final class_2338 AT = new class_2338(2, 70, 2);
    private static final class_2350 UP = class_2350.field_11036;
    private static class_310 mc;

    @BeforeAll
    static void start() {
        // The tracker reads the view distance, the mesher the models, from the client
        mc = Main.boot(List.of("option viewDistance 1"));
    }

    @Test
    void particlesFallIntoReplaceableCellsAndClearSupportsButNeverGlass() {
        // Glass, ice and beacons are excluded; opaque blocks are no support
        class_2248[] open = {class_2246.field_10124, class_2246.field_10479, class_2246.field_10477,
                class_2246.field_10336, class_2246.field_10503, class_2246.field_27879};
        class_2248[] shut = {class_2246.field_10033, class_2246.field_27115, class_2246.field_10087,
                class_2246.field_10295, class_2246.field_10110, class_2246.field_10327, class_2246.field_10340,
                class_2246.field_10491, class_2246.field_10161};
        // Blocks in open must pass the support test and blocks in shut must fail it; one loop
        // checks both groups through blocks == open.
        for (class_2248[] blocks : new class_2248[][]{open, shut}) {
            for (class_2248 block : blocks) {
                class_2680 below = block.method_9564();
                // SnowParticleService's test of the block below a source
                assertEquals(blocks == open, Compat.isReplaceable(below)
                        || TransparentBlockRules.isAllowedTransparentSupport(below), block.toString());
            }
        }
    }

    @Test
    void glassPanesAndClearFullBlocksAreToldApart() {
        // Each block's label joins the names of the predicates it passes. Matching a single
        // expected name proves that exactly one predicate holds, and the empty name proves that
        // none does.
        String[] names = {"glass", "pane", "clear", ""};
        class_2248[][] blocks = {{class_2246.field_10033, class_2246.field_27115, class_2246.field_10087},
                {class_2246.field_10285, class_2246.field_9991}, {class_2246.field_10503, class_2246.field_27879},
                // Excluded, opaque or not a full cube
                {class_2246.field_10295, class_2246.field_10327, class_2246.field_10340, class_2246.field_10477,
                        class_2246.field_10336, class_2246.field_10124}};
        // An empty world, with AT passed but no neighbours set.
        class_638 world = new class_638();
        for (int i = 0; i < names.length; i++) {
            for (class_2248 block : blocks[i]) {
                class_2680 state = block.method_9564();
                String kind = (TransparentBlockRules.isGlassBlock(state) ? "glass" : "")
                        + (TransparentBlockRules.isGlassPane(state) ? "pane" : "")
                        + (TransparentBlockRules.isTransparentFullBlock(world, AT, state) ? "clear" : "");
                assertEquals(names[i], kind, block.toString());
            }
        }
    }

    @Test
    void snowCapFrostsTheTopFullAndTheSidesTop() {
        // The block at AT with one of the SnowCoverage blocks directly above it.
        class_638 world = world(AT, class_2246.field_10503, AT.method_10084(), class_2246.field_10477);
        FrostOverlayTracker tracker = new FrostOverlayTracker();
        // The player position given here is AT itself, so the block lies within range.
        tracker.tick(world, AT);
        OverlayEntry cap = tracker.overlays().get(AT);
        assertEquals(Set.of(FULL, TOP), cap.requiredKinds());
        Map<FrostOverlayKind, List<float[]>> drawn = draw(world, cap, cap.requiredKinds());
        // One top quad gives 4 FULL vertices, and four side quads give 16 TOP vertices.
        assertEquals(4, drawn.get(FULL).size());
        assertEquals(16, drawn.get(TOP).size());
        for (FrostOverlayKind kind : cap.requiredKinds()) {
            for (float[] v : drawn.get(kind)) {
                // Up on FULL, sideways on TOP, nothing below; 0.01 off the face
                assertEquals(kind == FULL ? 1 : 0, v[6], 0F);
                // The offset from the block centre, dotted with the normal, is 0.51: half a block
                // out plus 0.01.
                assertEquals(0.51F, (v[0] - 2.5F) * v[5] + (v[1] - 70.5F) * v[6] + (v[2] - 2.5F) * v[7], 1e-4F);
            }
        }
    }

    @Test
    void overlaysThatGoMeltOnceIntoFallingFlakes() {
        class_2338 glass = new class_2338(0, 64, 3);
        class_2338 pane = new class_2338(3, 64, 0);
        class_2338 leaves = new class_2338(-3, 64, 0);
        // Three covered blocks: glass under a layer, a pane with a snow block beside it, and the
        // leaves-named block under powder snow.
        class_638 world = world(glass, class_2246.field_10033, glass.method_10084(), class_2246.field_10477,
                pane, class_2246.field_10285, pane.method_10069(0, 0, 1), class_2246.field_10491,
                leaves, class_2246.field_10503, leaves.method_10084(), class_2246.field_27879);
        FrostOverlayTracker tracker = new FrostOverlayTracker();
        class_2338 player = new class_2338(0, 64, 0);
        // All three blocks lie within range of this player position at view distance 1.
        tracker.tick(world, player);
        assertEquals(Set.of(glass, pane, leaves), tracker.overlays().keySet());
        // The first scan only adds overlays, so it spawns no flakes.
        assertMelted(world);
        // The glass block goes, the pane's snow goes
        world.method_8501(glass, class_2246.field_10124.method_9564());
        world.method_8501(pane.method_10069(0, 0, 1), class_2246.field_10124.method_9564());
        tracker.tick(world, player);
        // Both the removed block and the uncovered pane melt, while the still-covered block stays
        // silent.
        assertMelted(world, glass, pane);
        // A second scan with nothing changed spawns nothing, so each melt fires once.
        tracker.tick(world, player);
        assertMelted(world);
        // Leaving the range as the player moves melts nothing
        tracker.tick(world, new class_2338(100, 64, 0));
        assertMelted(world);
    }

    @Test
    void paneQuadsTakeTheirKindFromTheSpriteName() {
        // In any case
        for (String pane : List.of("block/glass_pane_top", "block/White_Stained_Glass_PANE_top")) {
            // Only the sprite path decides the kind here; both paths end in pane_top and differ in
            // case.
            assertEquals(GLASS_PANE, FrostTextureMapping.forGlassPaneSprite(sprite(pane, 0, 1)));
        }
        // A stained glass path without pane_top falls back to FULL.
        assertEquals(FULL, FrostTextureMapping.forGlassPaneSprite(sprite("block/white_stained_glass", 0, 1)));
        class_638 world = world(AT, class_2246.field_10285);
        OverlayEntry mixed = OverlayEntry.glassPane(EnumSet.allOf(class_2350.class));
        // The broad sides (east, west) show block/glass, the four edges block/glass_pane_top
        Map<FrostOverlayKind, List<float[]>> drawn = draw(world, mixed, mixed.requiredKinds());
        // Two broad sides times 4 give 8 FULL vertices with a normal x of plus or minus 1. Four
        // edges times 4 give 16 GLASS_PANE vertices with a normal x of 0.
        assertEquals(8, drawn.get(FULL).size());
        drawn.get(FULL).forEach(v -> assertEquals(1F, Math.abs(v[5])));
        assertEquals(16, drawn.get(GLASS_PANE).size());
        drawn.get(GLASS_PANE).forEach(v -> assertEquals(0F, v[5]));
        // A kind given no consumer is skipped
        drawn = draw(world, mixed, Set.of(GLASS_PANE));
        assertEquals(0, drawn.get(FULL).size());
        assertEquals(16, drawn.get(GLASS_PANE).size());
    }

    @Test
    void uvsAreRemappedIntoTheSpriteAndZeroSpanSpritesSkipped() throws Exception {
        // A faceless quad facing north whose last UV lies above its sprite, and one with a zero-width sprite
        class_777 quad = northQuad(sprite("block/test", 0.25F, 0.5F), 0.375F, 0.45F);
        // Here u0 equals u1, so the sprite has zero width and this quad is skipped, leaving only 4
        // vertices in total.
        class_777 flat = northQuad(sprite("block/flat", 0.25F, 0.25F), 0.25F, 0.5F);
        // Both quads are served only under UP, so an entry that frosts UP alone picks them up.
        models().put(class_2246.field_10566, (state, face, random) -> face == UP ? List.of(quad, flat) : List.of());
        OverlayEntry top = OverlayEntry.uniform(FULL, EnumSet.of(UP));
        List<float[]> drawn = draw(world(AT, class_2246.field_10566), top, Set.of(FULL)).get(FULL);
        float[][] uv = {{0, 0}, {0, 1}, {1, 1}, {0.5F, 0}};
        assertEquals(4, drawn.size());
        for (int i = 0; i < 4; i++) {
            float[] v = drawn.get(i);
            assertEquals(uv[i][0], v[3], 1e-6F);
            assertEquals(uv[i][1], v[4], 1e-6F);
            // The normal comes from the positions, not the up key the model stored it under
            assertEquals(-1F, v[7]);
            // The quad lies at z 0 in model space, so 1.99 is AT's z of 2 pushed 0.01 out along
            // the north normal.
            assertEquals(1.99F, v[2], 1e-5F);
        }
    }

    @Test
    void quadWithoutFaceTakesItFromItsPositions() {
        class_2680 stone = class_2246.field_10340.method_9564();
        // The stride is read from the game rather than assumed.
        int stride = Compat.blockVertexStride();
        for (class_2350 face : class_2350.values()) {
            // The first quad of the stone model for each face; when null is passed, its face comes
            // from the positions alone.
            int[] vertices = Compat.getBlockModel(stone).method_4707(stone, face, new Random()).get(0).method_3357();
            assertEquals(face, FrostOverlayMeshUtil.resolveFace(null, vertices, stride));
            // A face that is given wins, even when the positions point elsewhere.
            assertEquals(UP, FrostOverlayMeshUtil.resolveFace(UP, vertices, stride));
        }
    }

    /** A world holding the given position and block pairs. */
    private static class_638 world(Object... blocks) {
        // Entries are read in pairs; an odd count throws on the missing block.
        class_638 world = new class_638();
        for (int i = 0; i < blocks.length; i += 2) {
            world.method_8501((class_2338) blocks[i], ((class_2248) blocks[i + 1]).method_9564());
        }
        return world;
    }

    /** The vertices renderOverlay draws for the block at AT, by kind, as {x, y, z, u, v, nx, ny, nz}. */
    private static Map<FrostOverlayKind, List<float[]>> draw(class_638 world, OverlayEntry entry,
            Set<FrostOverlayKind> kinds) {
        // Fresh buffers on each call, so pending holds only this overlay's vertices.
        class_4597.class_4598 buffers = new class_4597.class_4598();
        FrostOverlayMesher.renderOverlay(new class_4587(),
                kind -> kinds.contains(kind) ? buffers.getBuffer(FrostRenderTypes.get(kind)) : null,
                world, AT, world.method_8320(AT), entry);
        Map<FrostOverlayKind, List<float[]>> drawn = new EnumMap<>(FrostOverlayKind.class);
        for (FrostOverlayKind kind : FrostOverlayKind.values()) {
            // Kinds that drew nothing map to an empty list, so callers can read its size directly.
            drawn.put(kind, buffers.pending().getOrDefault(FrostRenderTypes.get(kind), List.of()));
        }
        return drawn;
    }

    /** Asserts 4 to 6 falling snowflakes low in each block given and none elsewhere, then clears them. */
    private static void assertMelted(class_638 world, class_2338... blocks) {
        // Sums the flakes in the given blocks' columns; matching the world's total proves that
        // none fell anywhere else.
        int total = 0;
        for (class_2338 pos : blocks) {
            List<class_638.Particle> flakes = world.particles.stream()
                    .filter(p -> Math.floor(p.x()) == pos.method_10263() && Math.floor(p.z()) == pos.method_10260())
                    .toList();
            assertTrue(flakes.size() >= 4 && flakes.size() <= 6, flakes.size() + " flakes at " + pos);
            for (class_638.Particle p : flakes) {
                assertEquals(0.5, p.x() - pos.method_10263(), 0.25);
                // Flakes start 0.1 to 0.3 above the block's floor, with a vertical speed of -0.009
                // plus or minus 0.003.
                assertEquals(0.2, p.y() - pos.method_10264(), 0.1);
                assertEquals(0.5, p.z() - pos.method_10260(), 0.25);
                assertEquals(-0.009, p.vy(), 0.003);
            }
            total += flakes.size();
        }
        assertEquals(total, world.particles.size());
        // Cleared so that the next call counts only new flakes.
        world.particles.clear();
    }

    private static class_1058 sprite(String path, float u0, float u1) {
        // u runs from u0 to u1, and v is fixed from 0.5 to 0.75.
        return new class_1058(new class_2960("minecraft", path), u0, u1, 0.5F, 0.75F);
    }

    /** A faceless quad facing north over z = 0, its first three UVs at the sprite's corners. */
    private static class_777 northQuad(class_1058 s, float lastU, float lastV) {
        float u0 = s.method_4594(), u1 = s.method_4577(), v0 = s.method_4593(), v1 = s.method_4575();
        // Eight ints a vertex: x, y, z, colour, u, v, light, normal
        float[] vertices = {1, 1, 0, 0, u0, v0, 0, 0, 1, 0, 0, 0, u0, v1, 0, 0,
                0, 0, 0, 0, u1, v1, 0, 0, 0, 1, 0, 0, lastU, lastV, 0, 0};
        // Raw bits keep the floats exact, since the mesher reads them back with
        // Float.intBitsToFloat.
        int[] data = new int[vertices.length];
        for (int i = 0; i < data.length; i++) {
            data[i] = Float.floatToRawIntBits(vertices[i]);
        }
        // A null face makes the face and normal come from the positions.
        return new class_777(data, null, s);
    }

    /** The stand-in's model cache, where a test model can be put for a block. */
    @SuppressWarnings("unchecked")
    private static Map<class_2248, class_1087> models() throws ReflectiveOperationException {
        // The returned map is the live field, so a put changes what the client's block models
        // serve.
        Object blockModels = mc.method_1541().method_3351();
        Field models = blockModels.getClass().getDeclaredField("models");
        models.setAccessible(true);
        return (Map<class_2248, class_1087>) models.get(blockModels);
    }
}
