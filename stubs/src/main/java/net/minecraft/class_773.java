// Stand-in for Minecraft: BlockModels; each block gets a box model of its outline shape, one quad a face, with
// sprites named after the block (a pane's edges use its "_pane_top" sprite) placed in a 32 x 32 atlas.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_773 {
    private final Map<class_2248, class_1087> models = new HashMap<>();
    private final Map<String, class_1058> sprites = new HashMap<>();

    public class_1087 method_3335(class_2680 state) {
        // Models are cached per block, so all states of a block share one model; Minecraft's
        // BlockModels maps each block state to its own model.
        return models.computeIfAbsent(state.method_26204(), this::bake);
    }

    private class_1087 bake(class_2248 block) {
        Map<class_2350, List<class_777>> byFace = new EnumMap<>(class_2350.class);
        List<class_777> unculled = new ArrayList<>();
        class_265 shape = block.shape;
        if (!shape.method_1110()) {
            String name = class_2378.field_11146.method_10221(block).method_12832();
            boolean full = shape.equals(class_259.method_1077());
            for (class_2350 face : class_2350.values()) {
                String sprite = name;
                if (name.endsWith("_pane")) {
                    sprite = face.method_10148() != 0 ? name.substring(0, name.length() - 5) : name + "_top";
                }
                class_777 quad = quad(shape.method_1107(), face, sprite(sprite));
                if (full) {
                    byFace.computeIfAbsent(face, f -> new ArrayList<>()).add(quad);
                } else {
                    unculled.add(quad);
                }
            }
        }
        return (state, face, random) -> face == null ? unculled : byFace.getOrDefault(face, List.of());
    }

    private class_1058 sprite(String name) {
        return sprites.computeIfAbsent(name, n -> {
            // Slots are given in order of first request, so slot 33 covers u 1/32 to 2/32 and v
            // 1/32 to 2/32; Minecraft's atlas stitcher instead packs sprites by their size.
            int slot = sprites.size();
            float u = (slot % 32) / 32.0F, v = (slot / 32) / 32.0F;
            return new class_1058(new class_2960("minecraft", "block/" + n), u, u + 1 / 32.0F, v, v + 1 / 32.0F);
        });
    }

    /** Four vertices counter-clockwise seen from outside: top-left, bottom-left, bottom-right, top-right. */
    private static class_777 quad(class_238 b, class_2350 face, class_1058 sprite) {
        float x0 = (float) b.field_1323, y0 = (float) b.field_1322, z0 = (float) b.field_1321;
        float x1 = (float) b.field_1320, y1 = (float) b.field_1325, z1 = (float) b.field_1324;
        float[][] p = switch (face) {
            case field_11033 -> new float[][]{{x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}};
            case field_11036 -> new float[][]{{x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}, {x1, y1, z0}};
            case field_11043 -> new float[][]{{x1, y1, z0}, {x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}};
            case field_11035 -> new float[][]{{x0, y1, z1}, {x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}};
            case field_11039 -> new float[][]{{x0, y1, z0}, {x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}};
            case field_11034 -> new float[][]{{x1, y1, z1}, {x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}};
        };
        float[][] uv = {{sprite.method_4594(), sprite.method_4593()}, {sprite.method_4594(), sprite.method_4575()},
                {sprite.method_4577(), sprite.method_4575()}, {sprite.method_4577(), sprite.method_4593()}};
        int stride = class_290.field_1590.method_1359();
        int[] data = new int[4 * stride];
        for (int i = 0; i < 4; i++) {
            data[i * stride] = Float.floatToRawIntBits(p[i][0]);
            data[i * stride + 1] = Float.floatToRawIntBits(p[i][1]);
            data[i * stride + 2] = Float.floatToRawIntBits(p[i][2]);
            data[i * stride + 3] = -1;
            data[i * stride + 4] = Float.floatToRawIntBits(uv[i][0]);
            data[i * stride + 5] = Float.floatToRawIntBits(uv[i][1]);
        }
        return new class_777(data, face, sprite);
    }
}
