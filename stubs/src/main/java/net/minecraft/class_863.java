// Stand-in for Minecraft: DebugRenderer (draws nothing here).
package net.minecraft;

public class class_863 {
    private boolean showChunkBorder;

    public boolean method_3710() {
        return showChunkBorder;
    }
}
