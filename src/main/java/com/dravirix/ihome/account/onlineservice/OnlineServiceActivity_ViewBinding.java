/*
 * Fills OnlineServiceActivity's three view fields from a root view by resource id and clears them
 * again on unbind.
 */
package com.dravirix.ihome.account.onlineservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
    private OnlineServiceActivity target;

    @UiThread
    public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mWvOnlineService = Utils.findRequiredViewAsType(source, R.id.wv_online_service, "field 'mWvOnlineService'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineServiceActivity target = this.target;
        // unbind works only once: target is cleared first, so a second call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBackToolbar = null;
        target.mTvTitleToolbar = null;
        target.mWvOnlineService = null;
    }
}
