// Stand-in for Minecraft: TextRenderer, 6 px a character and 9 px a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Frame;

public class class_327 {
    public int method_1727(String text) {
        // Every code point counts as 6 px here; the real renderer sums each glyph's own width.
        return text.codePointCount(0, text.length()) * 6;
    }

    public int method_1729(String text, float x, float y, int color) {
        Frame.text(text, (int) x, (int) y, (color & 0xFF000000) == 0 ? color | 0xFF000000 : color);
        return (int) x + method_1727(text);
    }

    public List<String> method_1728(String text, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            if (line.length() > 0 && method_1727(line + " " + word) > width) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        lines.add(line.toString());
        return lines;
    }
}
