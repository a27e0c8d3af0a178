/*
 * Paints the window's status bar white from Android 5 on, and toggles the light-status-bar flag
 * from Android 6 on, so the icons turn dark or light.
 */
package com.dravirix.ihome.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

public class StatusBarHelper {

    /**
     * A white status bar, with dark icons when darkMode is set.
     */
    public static void init(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
        setStatusBarMode(activity, darkMode);
    }

    /**
     * Dark status-bar icons (for a light bar) when darkMode is set, light ones otherwise; from
     * Android 6 on.
     */
    public static void setStatusBarMode(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags first, so only the light-status-bar bit changes and the
            // other system UI flags stay.
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(darkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
