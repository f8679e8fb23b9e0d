package com.dorvolia.src.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The colour with its alpha replaced by alpha (0..1).
     */
    public static int getColorWithAlpha(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Moves each channel percent of the way to white.
     */
    public static int lightenColor(int color, int percent) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        r += (255 - r) * percent / 100;
        g += (255 - g) * percent / 100;
        b += (255 - b) * percent / 100;
        return Color.argb(Color.alpha(color), r, g, b);
    }
}
