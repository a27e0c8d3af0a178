/*
 * Scales dp by the display density. The int form rounds to the nearest pixel, and the other two
 * names forward to these methods.
 */
package com.dravirix.ihome.util;

import android.content.Context;

/**
 * dp to pixels, at the screen's density.
 */
public class DensityUtils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, int dp) {
        // Math.round rounds half up: density 1.5 and 3 dp give 4.5, which becomes 5.
        return Math.round(dp2px(context, (float) dp));
    }

    public static float dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }
}
