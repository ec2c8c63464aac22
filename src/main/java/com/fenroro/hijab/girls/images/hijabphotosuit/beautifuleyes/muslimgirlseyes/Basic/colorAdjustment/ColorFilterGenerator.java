package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.colorAdjustment;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters for the editor's adjustments. Each takes an offset from -100 to 100; 0 leaves the
 * picture unchanged.
 */
public class ColorFilterGenerator {

    /** Adds the offset to red, green and blue: +100 is about 40% lighter, -100 as much darker. */
    public static ColorFilter adjustBrightness(int value) {
        return scaleAndShift(1, value);
    }

    /** Spreads colours from mid grey: -100 is flat grey, +100 doubles the contrast. */
    public static ColorFilter adjustContrast(int value) {
        float scale = (100 + value) / 100f;
        return scaleAndShift(scale, 127.5f * (1 - scale));
    }

    /** -100 is grey, +100 doubles the saturation. */
    public static ColorFilter adjustSaturation(int value) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation((100 + value) / 100f);
        return new ColorMatrixColorFilter(cm);
    }

    /** Multiplies the light like one photographic stop per 100: -100 halves it, +100 doubles it. */
    public static ColorFilter adjustExposure(int value) {
        return scaleAndShift((float) Math.pow(2, value / 100.0), 0);
    }

    /** Turns the hue by value * 1.8 degrees (-180 to 180), keeping the luminance. */
    public static ColorFilter adjustHue(int value) {
        double rad = Math.toRadians(value * 1.8);
        float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrixColorFilter(new float[]{
                lr + c * (1 - lr) - s * lr, lg - c * lg - s * lg, lb - c * lb + s * (1 - lb), 0, 0,
                lr - c * lr + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb - c * lb - s * 0.283f, 0, 0,
                lr - c * lr - s * (1 - lr), lg - c * lg + s * lg, lb + c * (1 - lb) + s * lb, 0, 0,
                0, 0, 0, 1, 0});
    }

    private static ColorFilter scaleAndShift(float scale, float shift) {
        return new ColorMatrixColorFilter(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0});
    }
}
