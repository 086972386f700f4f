package se.privaria.beef.client.screen;

import java.awt.Color;

/**
 * ARGB and HSV conversions for the colour picker; hue, saturation and value run from 0 to 1.
 */
public final class ColorPickerUtil {

    private ColorPickerUtil() {}

    public static int alpha(int argb) {
        return (argb >>> 24) & 0xFF;
    }

    /** Writes hue, saturation and value of the colour's RGB into {@code hsv}; alpha is ignored. */
    public static void argbToHsv(int argb, float[] hsv) {
        Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, hsv);
    }

    public static int hsvToArgb(int alpha, float hue, float sat, float val) {
        return (alpha & 0xFF) << 24 | (Color.HSBtoRGB(hue, sat, val) & 0x00FFFFFF);
    }
}
