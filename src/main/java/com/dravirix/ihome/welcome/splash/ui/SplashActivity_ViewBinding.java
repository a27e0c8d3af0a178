/*
 * Connects SplashActivity's ad image and countdown button to their layout views and routes clicks
 * on either of them to onViewClicked. The constructor looks up each required view by id, casts it
 * into the activity's field and keeps the view. That lets unbind later remove the listener and
 * drop every reference, and unbind may run only once.
 */
package com.dravirix.ihome.welcome.splash.ui;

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
    private SplashActivity target;

    private View adImgView;
    private View timeDownView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_ad, "field 'mAdImg' and method 'onViewClicked'");
        target.mAdImg = Utils.castView(view, R.id.img_ad, "field 'mAdImg'", ImageView.class);
        adImgView = view;
        // The debouncing listener passes the clicked view through, so onViewClicked can tell the
        // two views apart by id.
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
        // Clearing target before the fields makes a second call fail here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdImg = null;
        target.progressBar = null;

        adImgView.setOnClickListener(null);
        adImgView = null;
        timeDownView.setOnClickListener(null);
        timeDownView = null;
    }
}
