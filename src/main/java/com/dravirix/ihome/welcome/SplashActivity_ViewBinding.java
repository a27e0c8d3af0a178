/*
 * Connects SplashActivity's ad image and countdown button to their views and sends taps on both to
 * onViewClicked; unbind releases all of it and may be called only once.
 */
package com.dravirix.ihome.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already cleared.
     */
    private SplashActivity target;

    private View imgAdView;

    private View timeDownView;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so the
        // splash layout must contain both views.
        view = Utils.findRequiredView(source, R.id.img_ad, "field 'mAdImg' and method 'onViewClicked'");
        target.mAdImg = Utils.castView(view, R.id.img_ad, "field 'mAdImg'", ImageView.class);
        imgAdView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_circle_time_down, "field 'progressBar' and method 'onViewClicked'");
        target.progressBar = Utils.castView(view, R.id.tv_circle_time_down, "field 'progressBar'", Button.class);
        timeDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second call throw before it touches the released
        // activity.
        this.target = null;

        target.mAdImg = null;
        target.progressBar = null;

        imgAdView.setOnClickListener(null);
        imgAdView = null;
        timeDownView.setOnClickListener(null);
        timeDownView = null;
    }
}
