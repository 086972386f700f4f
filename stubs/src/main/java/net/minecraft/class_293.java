// Stand-in for Minecraft: VertexFormat, here only its size in ints.
package net.minecraft;

public class class_293 {
    private final int ints;

    public class_293(int ints) {
        this.ints = ints;
    }

    public int method_1359() { return ints; }
}
