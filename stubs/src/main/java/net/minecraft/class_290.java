// Stand-in for Minecraft: VertexFormats; the block format packs position (3), colour, uv (2), light and normal.
package net.minecraft;

public final class class_290 {
    public static final class_293 field_1590 = new class_293(8);

    private class_290() {
    }
}
