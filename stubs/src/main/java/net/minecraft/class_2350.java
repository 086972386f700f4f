// Stand-in for Minecraft: Direction, the six block faces.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

/**
 * For a zero vector, the nearest-direction lookup returns down in this stub, because its best
 * score starts at negative infinity; Minecraft starts at Float.MIN_VALUE and so keeps north.
 */
public enum class_2350 {
    field_11033(0, -1, 0, 0F), // down
    field_11036(0, 1, 0, 0F), // up
    field_11043(0, 0, -1, 180F), // north
    field_11035(0, 0, 1, 0F), // south
    field_11039(-1, 0, 0, 90F), // west
    field_11034(1, 0, 0, 270F); // east

    private final int dx, dy, dz;
    private final float yaw;

    class_2350(int dx, int dy, int dz, float yaw) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.yaw = yaw;
    }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }
    public float method_10144() { return yaw; }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    /** The direction nearest to the given vector. */
    public static class_2350 method_10147(float x, float y, float z) {
        class_2350 best = field_11043;
        float bestDot = Float.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            float dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public String method_10151() {
        return new String[]{"down", "up", "north", "south", "west", "east"}[ordinal()];
    }

    @Override
    public String toString() { return method_10151(); }

    public enum class_2353 implements Iterable<class_2350> {
        field_11062(List.of(field_11043, field_11034, field_11035, field_11039));

        private final List<class_2350> directions;

        class_2353(List<class_2350> directions) {
            this.directions = directions;
        }

        @Override
        public Iterator<class_2350> iterator() { return directions.iterator(); }
    }
}
