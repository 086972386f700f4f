// Stand-in for Minecraft: an NBT tag, kept as its SNBT text.
package net.minecraft;

public class class_2520 {
    private final String text;

    public class_2520(String text) {
        this.text = text;
    }

    @Override
    public String toString() { return text; }
}
