/*
 * Reads the screen's width and height in pixels and converts dp to pixels, all from the display
 * metrics of the given context's resources.
 */
package com.syrebex.bdd.utils;

import android.content.Context;

/**
 * Screen size and unit conversion from the context's display metrics.
 */
public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The result is not rounded. For example, 10 dp at density 2.75 gives 27.5.
     */
    public static float dpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
