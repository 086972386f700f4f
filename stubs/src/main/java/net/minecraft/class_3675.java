// Stand-in for Minecraft: InputUtil, keys by type and GLFW code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3675 {
    private class_3675() {
    }

    public static class_306 method_15985(int keyCode, int scanCode) {
        // The scan code is ignored; the real lookup falls back to it when the key code is unknown
        // (-1).
        return class_307.field_1668.method_1447(keyCode);
    }

    public record class_306(class_307 type, int code) {
        /** A readable name, e.g. "F6", "M", "Left Alt" or "Button 1". */
        public String name() {
            if (type == class_307.field_1672) return "Button " + (code + 1);
            if (code >= 290 && code <= 314) return "F" + (code - 289);
            return switch (code) {
                case 32 -> "Space";
                case 256 -> "Escape";
                case 340 -> "Left Shift";
                case 341 -> "Left Control";
                case 342 -> "Left Alt";
                case 344 -> "Right Shift";
                case 345 -> "Right Control";
                case 346 -> "Right Alt";
                default -> code < 256 ? String.valueOf((char) code) : "Key " + code;
            };
        }
    }

    public enum class_307 {
        field_1668, // keysym
        field_1671, // scancode
        field_1672; // mouse

        private final Map<Integer, class_306> keys = new HashMap<>();

        public class_306 method_1447(int code) {
            return keys.computeIfAbsent(code, c -> new class_306(this, c));
        }
    }
}
