/*
 * Binds the title text and web view of ParkingInfoActivityH5 to its fields and forwards clicks on
 * the toolbar back button to its onClick. The back button has no field on the activity, so only
 * this binding keeps that view, which unbind uses to remove the listener. unbind nulls the fields
 * and throws if called a second time.
 */
package com.dravirix.ihome.main.reserve.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.webview.ProgressWebView;

public class ParkingInfoActivityH5_ViewBinding implements Unbinder {
    private ParkingInfoActivityH5 target;

    private View viewBackToolbar;

    @UiThread
    public ParkingInfoActivityH5_ViewBinding(final ParkingInfoActivityH5 target, View source) {
        this.target = target;

        View view;
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.pwv_web_parking_info, "field 'webView'", ProgressWebView.class);
        // Fetched only for its click method; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClick'");
        viewBackToolbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingInfoActivityH5 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind hits the check above.
        this.target = null;

        target.mTvTitleToolbar = null;
        target.webView = null;

        // The stored reference is the only way back to the button, since the activity never held
        // it.
        viewBackToolbar.setOnClickListener(null);
        viewBackToolbar = null;
    }
}
