// Stand-in for Minecraft: BlockView, something that holds blocks by position.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);

    /** Steps block by block along the segment and returns the first outline shape it enters. */
    default class_3965 method_17742(class_3959 context) {
        class_243 a = context.method_17750();
        class_243 b = context.method_17747();
        double len = Math.sqrt(a.method_1025(b));
        // Samples 16 points per block of ray length, while Minecraft visits each block the ray
        // crosses.
        int steps = Math.max(1, (int) Math.ceil(len * 16));
        class_243 delta = b.method_1020(a);
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            class_243 p = a.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = new class_2338(class_3532.method_15375(p.field_1352), class_3532.method_15375(p.field_1351), class_3532.method_15375(p.field_1350));
            if (pos.equals(last)) continue;
            last = pos;
            class_265 shape = method_8320(pos).method_26218(this, pos);
            if (shape.method_1110()) continue;
            class_238 box = shape.method_1107().method_989(pos.method_10263(), pos.method_10264(), pos.method_10260());
            var hit = box.method_992(a, b);
            if (hit.isPresent()) {
                return new class_3965(hit.get(), pos, false);
            }
        }
        return new class_3965(b, new class_2338(class_3532.method_15375(b.field_1352), class_3532.method_15375(b.field_1351), class_3532.method_15375(b.field_1350)), true);
    }
}
