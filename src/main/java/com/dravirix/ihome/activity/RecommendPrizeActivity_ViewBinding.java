/*
 * Fills the activity's three view fields from the source hierarchy and clears them again in
 * unbind. No listeners are attached, so unbind has only fields to clear.
 */
package com.dravirix.ihome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.ProgressWebView;

public class RecommendPrizeActivity_ViewBinding implements Unbinder {
    private RecommendPrizeActivity target;

    @UiThread
    public RecommendPrizeActivity_ViewBinding(RecommendPrizeActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has another type.
        target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pwv_web_recommended_prizes, "field 'mProgressWebView'", ProgressWebView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendPrizeActivity activity = target;
        // target is null after the first unbind, so a second call throws rather than passing
        // silently.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mProgressWebView = null;
        activity.mToolbar = null;
        activity.mTvTitleToolbar = null;
    }
}
