/*
 * Sets the alpha, translation and scale of each ViewPager page from its position, where 0 is
 * centred, -1 is one page to the left and 1 is one page to the right.
 */
package com.dravirix.ihome.welcome.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Guide page turn: the page leaving to the left slides off as usual, the page coming from the
 * right fades in and grows from three quarters of its size, as if from below.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            // counter the pager's own slide, so the page stays in place while it shrinks away
            page.setTranslationX(page.getWidth() * -position);
            // Scale falls from 1 at position 0 to MIN_SCALE at 1; at 0.5 it is 0.75 + 0.25 * 0.5 =
            // 0.875, and alpha is 0.5.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
