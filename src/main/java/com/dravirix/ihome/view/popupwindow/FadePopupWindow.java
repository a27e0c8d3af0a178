/*
 * Builds a PopupWindow from settings collected by its nested Builder and, when animation is on,
 * fades the host activity's window to half opacity while the popup is shown. The Builder holds all
 * options, and build passes it to the private constructor, which copies each field and then
 * applies them to the popup in one setup pass. Showing through showAtLocation animates the
 * activity window's alpha from 1 to 0.5, and dismiss animates it back from 0.5 to 1, so each show
 * needs a matching dismiss to restore full opacity.
 */
package com.dravirix.ihome.view.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 可以是window的背景变暗的PopupWindow
 */

public class FadePopupWindow extends PopupWindow {
    private Activity activity;
    private View contentView;
    private int width;
    private int height;
    private boolean outsideTouchable;
    private boolean focusable;
    private int animationStyle;
    private boolean animate;
    private long duration;

    private FadePopupWindow(Context context, Builder builder) {
        super(context);
        this.activity = builder.activity;
        this.contentView = builder.contentView;
        this.animationStyle = builder.animationStyle;
        this.duration = builder.duration;
        this.width = builder.width;
        this.height = builder.height;
        this.animate = builder.animate;
        this.outsideTouchable = builder.outsideTouchable;
        this.focusable = builder.focusable;
        setup();
    }

    /**
     * Applies the copied settings. A zero width or height means the Builder left it unset, so
     * width becomes MATCH_PARENT and height becomes WRAP_CONTENT. A zero animation style keeps the
     * popup's default animation.
     */
    private void setup() {
        setContentView(contentView);
        setWidth(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width);
        setHeight(height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        setOutsideTouchable(outsideTouchable);
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
        // Color value 0 is fully transparent, so this background adds nothing visible behind the
        // content view.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        setBackgroundDrawable(dw);
        setFocusable(focusable);
    }

    /**
     * Tweens the activity window's alpha between start and end, writing each frame's value back
     * through setAttributes. A duration of 0 falls back to 250 ms. The activity's window is the
     * one that fades, not the popup's, because the popup sits in its own window.
     */
    private void animateAlpha(float start, float end) {
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        final ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration == 0 ? 250 : duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.alpha = (Float) animation.getAnimatedValue();//得到当前的进度值
                activity.getWindow().setAttributes(params);
            }
        });
        animator.start();
    }

    @Override
    public void dismiss() {
        // The popup is dismissed first and the activity fade-in runs afterward, going from 0.5
        // back to full opacity.
        super.dismiss();
        if (animate) {
            animateAlpha(.5f, 1f);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is placed first, then the activity window fades from 1 to 0.5 behind it.
        super.showAtLocation(parent, gravity, x, y);
        if (animate) {
            animateAlpha(1f, .5f);
        }
    }

    public static class Builder {
        private Activity activity;
        private View contentView;
        private int width;
        private int height;
        private boolean outsideTouchable;
        private boolean focusable;
        private int animationStyle;
        private boolean animate;
        private long duration;

        public Builder(Activity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        public FadePopupWindow build(Context context) {
            return new FadePopupWindow(context, this);
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }
    }
}
