// Stand-in for Minecraft: World, holding blocks by position (air elsewhere), entities, light and a biome.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    /**
     * A fixed seed of 42 gives the same sequence on every run, unlike Minecraft's world random.
     */
    private final Random random = new Random(42L);
    public final class_5819 field_9229 = new class_5819(random);
    public class_1959 biome = class_1959.PLAINS;
    private int maxY = Integer.MIN_VALUE;

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blockEntities.remove(pos);
        if (state.method_26215()) {
            blocks.remove(pos);
            return true;
        }
        blocks.put(pos, state);
        maxY = Math.max(maxY, pos.method_10264());
        class_2591 type = state.method_26204().blockEntityType;
        if (type != null) {
            blockEntities.put(pos, new class_2586(type, pos));
        }
        return true;
    }

    public Random method_8409() { return random; }

    /**
     * Ignores pos, so the whole world has one biome, where Minecraft looks up the biome at the
     * position.
     */
    public class_1959 method_8310(class_2338 pos) { return biome; }

    /** Block light is what the block itself emits; sky light is 15 unless an opaque block is above. */
    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9282) {
            return method_8320(pos).method_11630();
        }
        for (int y = pos.method_10264() + 1; y <= maxY; y++) {
            if (method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26225()) return 0;
        }
        return 15;
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }

    public void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities)) {
            e.method_5773();
        }
    }
}
