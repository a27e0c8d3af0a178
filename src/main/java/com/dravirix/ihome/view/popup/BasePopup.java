/*
 * Builds a popup that fills the window from a subclass's hooks, shows it centred over the activity
 * window with optional enter animations, and holds back the real dismissal until an exit animator
 * ends. The constructor calls onCreatePopupView, getAnimationView and getDismissView before the
 * subclass constructor body runs, so those hooks must not rely on fields that body sets. Each show
 * and dismiss asks the subclass for new animation objects.
 */
package com.dravirix.ihome.view.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * A full-window popup. A subclass gives its view (onCreatePopupView), the part that animates
 * (getAnimationView), the part whose tap closes it (getDismissView) and its animations; a null
 * animation is skipped.
 */
public abstract class BasePopup extends PopupWindow {

    protected Context context;
    private final View popupView;
    private final View animationView;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        popupView = onCreatePopupView();
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The ARGB colour 0x80000000 is black at about half opacity, dimming the screen behind the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Read after setContentView so the subclass can find the view inside the popup view; when
        // it is null the show Animation is skipped.
        animationView = getAnimationView();
        View dismissView = getDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    protected abstract View onCreatePopupView();

    protected abstract View getAnimationView();

    protected abstract View getDismissView();

    protected abstract Animation createShowAnimation();

    protected abstract Animator createShowAnimator();

    protected abstract Animator createExitAnimator();

    public void show() {
        // context must be an Activity, or this cast throws ClassCastException; the decor view only
        // anchors, and CENTER with zero offsets plus the MATCH_PARENT size covers the whole
        // window.
        View anchor = ((Activity) context).getWindow().getDecorView();
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
        Animation animation = createShowAnimation();
        if (animation != null && animationView != null) {
            animationView.startAnimation(animation);
        }
        Animator animator = createShowAnimator();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void dismiss() {
        // With no exit animator the popup closes at once; otherwise the end listener calls
        // PopupWindow's own dismiss, since calling this override again would build and start
        // another exit animation.
        Animator exit = createExitAnimator();
        if (exit == null) {
            super.dismiss();
            return;
        }
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BasePopup.super.dismiss();
            }
        });
        exit.start();
    }

    /** Fades the animation view in while it rises a little into place. */
    protected Animator createDefaultAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(animationView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(animationView, "translationY", 120f, 0f));
        // Both properties run together for 250 ms: alpha from 0 to 1 and translationY from 120 px
        // to 0.
        set.setDuration(250);
        return set;
    }

    protected View inflateLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View findView(int id) {
        return popupView.findViewById(id);
    }

    public View getPopupView() {
        return popupView;
    }
}
