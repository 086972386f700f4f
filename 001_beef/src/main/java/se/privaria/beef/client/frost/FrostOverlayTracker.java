/*
 * Decides on each call to tick which blocks near the player carry frost and which overlay kind
 * each face gets. tick first moves the last result into previous. It then scans a box around the
 * player with evaluate, which stores an OverlayEntry for each frosted position in current. Last,
 * it spawns melt particles for positions that lost their entry. Frost depends on SnowCoverage
 * matches in neighbouring blocks, and which neighbours are checked depends on the block type. The
 * current map is the shared state: overlays() exposes it, and tick rebuilds it in place.
 */
package se.privaria.beef.client.frost;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2478;
import net.minecraft.class_2551;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_310;

import se.privaria.beef.client.Compat;
import se.privaria.beef.client.snow.SnowCoverage;
import se.privaria.beef.client.snow.TransparentBlockRules;

@Environment(EnvType.CLIENT)
public final class FrostOverlayTracker {

    @Environment(EnvType.CLIENT)
    public record OverlayEntry(Map<class_2350, FrostOverlayKind> faceKinds, boolean glassPaneMixed) {

        public OverlayEntry {
            // Map.copyOf makes the map unmodifiable and rejects null keys or values. Its iteration
            // order is unspecified, so the EnumMap order built by the factories is not kept.
            faceKinds = Map.copyOf(faceKinds);
        }

        public static OverlayEntry uniform(FrostOverlayKind kind, Set<class_2350> faces) {
            EnumMap<class_2350, FrostOverlayKind> map = new EnumMap<>(class_2350.class);
            for (class_2350 face : faces) {
                map.put(face, kind);
            }
            return new OverlayEntry(map, false);
        }

        public static OverlayEntry glassPane(Set<class_2350> faces) {
            EnumMap<class_2350, FrostOverlayKind> map = new EnumMap<>(class_2350.class);
            for (class_2350 face : faces) {
                map.put(face, FrostOverlayKind.GLASS_PANE);
            }
            return new OverlayEntry(map, true);
        }

        public Iterable<class_2350> renderFaces() {
            return faceKinds.keySet();
        }

        public FrostOverlayKind kindFor(class_2350 direction) {
            return faceKinds.get(direction);
        }

        /**
         * Mixed glass-pane entries report FULL and GLASS_PANE whatever faceKinds holds, since
         * their quads get a kind from FrostTextureMapping; other entries report each distinct kind
         * once.
         */
        public Set<FrostOverlayKind> requiredKinds() {
            if (glassPaneMixed) {
                return Set.of(FrostOverlayKind.FULL, FrostOverlayKind.GLASS_PANE);
            }
            return Set.copyOf(faceKinds.values());
        }

        /**
         * True when any face maps to SIGN or HANGING_SIGN; FrostOverlayMesher then draws every
         * model quad with one kind instead of face by face.
         */
        public boolean renderAllModelQuads() {
            for (FrostOverlayKind kind : faceKinds.values()) {
                if (kind == FrostOverlayKind.SIGN || kind == FrostOverlayKind.HANGING_SIGN) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Takes the first value in the map's unspecified order, so it only suits entries whose
         * values are all equal. It throws NoSuchElementException on an empty map, and the tracker
         * stores hanging-sign entries only when they have at least one face.
         */
        public FrostOverlayKind modelOverlayKind() {
            return faceKinds.values().iterator().next();
        }
    }

    /**
     * Positions frosted in the latest scan; previous holds the scan before it and serves only the
     * melt check.
     */
    private final Map<class_2338, OverlayEntry> current = new HashMap<>();
    private final Map<class_2338, OverlayEntry> previous = new HashMap<>();

    public void tick(class_1937 level, class_2338 playerPos) {
        // Order matters: previous must receive current's entries before current is cleared, or the
        // melt check below would find nothing.
        previous.clear();
        previous.putAll(current);
        current.clear();

        int renderDistance = Compat.getRenderDistance(class_310.method_1551());
        // Example: render distance 12 gives 192, capped to 128, so the box spans 257 by 17 by 257,
        // or 1,122,833 positions. Distance 4 gives 64, for 129 by 17 by 129, or 282,897 positions.
        int radius = Math.min(renderDistance * 16, 128);
        for (int x = playerPos.method_10263() - radius; x <= playerPos.method_10263() + radius; x++) {
            for (int y = playerPos.method_10264() - 8; y <= playerPos.method_10264() + 8; y++) {
                for (int z = playerPos.method_10260() - radius; z <= playerPos.method_10260() + radius; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    evaluate(level, pos);
                }
            }
        }

        // A position in the last scan but not this one gets melt particles, unless it only left
        // the range as the player moved.
        for (Map.Entry<class_2338, OverlayEntry> entry : previous.entrySet()) {
            class_2338 pos = entry.getKey();
            // The range test reuses this scan's radius and the same 8-block vertical limit, so it
            // matches the box just scanned.
            if (!current.containsKey(pos)
                    && Math.abs(pos.method_10263() - playerPos.method_10263()) <= radius
                    && Math.abs(pos.method_10264() - playerPos.method_10264()) <= 8
                    && Math.abs(pos.method_10260() - playerPos.method_10260()) <= radius) {
                SnowParticleService.spawnMeltParticles(level, pos);
            }
        }
    }

    public Map<class_2338, OverlayEntry> overlays() {
        // Returns the live map, not a copy; its contents are replaced on every tick.
        return current;
    }

    private void evaluate(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (state.method_26215()) {
            return;
        }
        class_2248 block = state.method_26204();

        // The checks run in order and each branch returns, so a block is judged by the first rule
        // it matches: glass, pane, hanging sign, class_2478 that is not class_2551, class_2551,
        // then transparent full block.
        if (TransparentBlockRules.isGlassBlock(state)) {
            if (hasSnowAbove(level, pos)) {
                put(pos, OverlayEntry.uniform(FrostOverlayKind.FULL, EnumSet.allOf(class_2350.class)));
            }
            return;
        }
        // A pane frosts when any of its six neighbours is snow coverage, while a glass block needs
        // it in the neighbour from method_10084().
        if (TransparentBlockRules.isGlassPane(state)) {
            if (hasSnowContact(level, pos)) {
                put(pos, OverlayEntry.glassPane(EnumSet.allOf(class_2350.class)));
            }
            return;
        }
        // Hanging signs are found by the text of method_9539(). This test comes before the
        // class_2478 and class_2551 checks, so any block whose name contains "hanging_sign" is
        // handled here.
        if (isHangingSign(block)) {
            if (Compat.supportsSignFrost()) {
                EnumSet<class_2350> faces = hangingSignFaces(level, pos);
                if (!faces.isEmpty()) {
                    put(pos, OverlayEntry.uniform(FrostOverlayKind.HANGING_SIGN, faces));
                }
            }
            return;
        }
        if (block instanceof class_2478 && !(block instanceof class_2551)) {
            // This rule looks only at the neighbour given by pos.method_10074().
            if (Compat.supportsSignFrost() && SnowCoverage.isSnowCoverage(level.method_8320(pos.method_10074()))) {
                put(pos, OverlayEntry.uniform(FrostOverlayKind.SIGN, EnumSet.allOf(class_2350.class)));
            }
            return;
        }
        if (block instanceof class_2551) {
            if (Compat.supportsSignFrost()) {
                class_2350 facing = state.method_11654(class_2741.field_12481);
                // The neighbour checked is the one opposite the sign's class_2741.field_12481
                // value.
                if (SnowCoverage.isSnowCoverage(level.method_8320(pos.method_10093(facing.method_10153())))) {
                    put(pos, OverlayEntry.uniform(FrostOverlayKind.SIGN, EnumSet.allOf(class_2350.class)));
                }
            }
            return;
        }
        if (TransparentBlockRules.isTransparentFullBlock(level, pos, state)) {
            if (hasSnowAbove(level, pos)) {
                // The entry mixes kinds, FULL on field_11036 and TOP on each
                // class_2353.field_11062 direction, so FrostOverlayMesher draws it face by face.
                put(pos, new OverlayEntry(snowCapFaces(), false));
            }
        }
    }

    private void put(class_2338 pos, OverlayEntry entry) {
        // Stores pos.method_10062() as the key; a later put for an equal position replaces the
        // earlier entry.
        current.put(pos.method_10062(), entry);
    }

    private boolean hasSnowAbove(class_1937 level, class_2338 pos) {
        return SnowCoverage.isSnowCoverage(level.method_8320(pos.method_10084()));
    }

    private boolean hasSnowContact(class_1937 level, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (SnowCoverage.isSnowCoverage(level.method_8320(pos.method_10093(direction)))) {
                return true;
            }
        }
        return false;
    }

    private EnumMap<class_2350, FrostOverlayKind> snowCapFaces() {
        EnumMap<class_2350, FrostOverlayKind> faces = new EnumMap<>(class_2350.class);
        faces.put(class_2350.field_11036, FrostOverlayKind.FULL);
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            faces.put(direction, FrostOverlayKind.TOP);
        }
        return faces;
    }

    private EnumSet<class_2350> hangingSignFaces(class_1937 level, class_2338 pos) {
        EnumSet<class_2350> faces = EnumSet.noneOf(class_2350.class);
        for (class_2350 direction : class_2350.values()) {
            // Every direction except field_11033 is tested. The set can come back empty, and
            // evaluate then stores nothing.
            if (direction != class_2350.field_11033 && SnowCoverage.isSnowCoverage(level.method_8320(pos.method_10093(direction)))) {
                faces.add(direction);
            }
        }
        return faces;
    }

    private boolean isHangingSign(class_2248 block) {
        return block.method_9539().contains("hanging_sign");
    }
}
