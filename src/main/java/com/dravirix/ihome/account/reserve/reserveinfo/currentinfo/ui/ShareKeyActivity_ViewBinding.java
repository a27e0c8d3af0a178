/*
 * Connects ShareKeyActivity to its inflated layout. The constructor fills the title field and
 * routes clicks on the share button and the back arrow to onClicks, and unbind reverses each of
 * those steps. The two clicked views are kept in fields only so that unbind can remove their
 * listeners.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class ShareKeyActivity_ViewBinding implements Unbinder {

    private ShareKeyActivity target;

    private View viewShareKey;

    private View viewBack;


    @UiThread
    public ShareKeyActivity_ViewBinding(final ShareKeyActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_share_key_function, "method 'onClicks'");
        viewShareKey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "method 'onClicks'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        ShareKeyActivity target = this.target;
        // A second unbind throws instead of passing silently; target is nulled right after this
        // check, so the next call trips it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        viewShareKey.setOnClickListener(null);
        viewShareKey = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
