// Stand-in for Minecraft: VoxelShape, here a single box in block space (or none).
package net.minecraft;

public class class_265 {
    final class_238 box;

    class_265(class_238 box) {
        this.box = box;
    }

    public boolean method_1110() { return box == null; }

    public class_238 method_1107() { return box; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_265 s && java.util.Objects.equals(s.box, box);
    }

    @Override
    public int hashCode() { return java.util.Objects.hashCode(box); }
}
