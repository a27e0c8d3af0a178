/*
 * Reaches into a TabLayout's first child, the strip of tab views, gives each tab side margins and
 * padding converted from dp with DensityUtils, then redraws the layout.
 */
package com.dravirix.ihome.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabLayoutUtil {

    /**
     * Gives each tab of the strip the left and right margins and the side padding, all in dp, so
     * the indicator under a tab is narrower than the tab. Call after the tabs are laid out.
     */
    public static void setTabStripMargins(TabLayout tabLayout, int leftDp, int rightDp, int paddingDp) {
        // Relies on the first child being a ViewGroup whose tabs use LinearLayout.LayoutParams;
        // otherwise a cast throws ClassCastException.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int left = DensityUtils.dp2px(tabLayout.getContext(), leftDp);
        int right = DensityUtils.dp2px(tabLayout.getContext(), rightDp);
        int padding = DensityUtils.dp2px(tabLayout.getContext(), paddingDp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(padding, tab.getPaddingTop(), padding, tab.getPaddingBottom());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            // Setting the params back requests a new layout, so the new margins take effect.
            tab.setLayoutParams(params);
        }
        tabLayout.invalidate();
    }
}
