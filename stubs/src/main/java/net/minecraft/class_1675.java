// Stand-in for Minecraft: ProjectileUtil, here its entity raycast.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    /** The nearest entity in the box, matching the predicate, whose bounds the segment crosses. */
    public static class_3966 method_18075(class_1297 source, class_243 start, class_243 end, class_238 box,
            Predicate<class_1297> predicate, double maxDistanceSq) {
        class_3966 best = null;
        double bestDist = maxDistanceSq;
        for (class_1297 e : source.field_6002.entities) {
            if (!e.method_5829().method_994(box) || !predicate.test(e)) continue;
            var hit = e.method_5829().method_992(start, end);
            if (hit.isPresent()) {
                double d = start.method_1025(hit.get());
                if (d < bestDist) {
                    bestDist = d;
                    best = new class_3966(e, hit.get());
                }
            }
        }
        return best;
    }
}
