/*
 * Binds the three views of ActivityNotificationFragment from its layout by id and clears them
 * again. The constructor looks each view up in source and fails if one is missing or has the wrong
 * type. unbind nulls those fields and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.dravirix.ihome.account.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityNotificationFragment_ViewBinding implements Unbinder {
    private ActivityNotificationFragment target;

    @UiThread
    public ActivityNotificationFragment_ViewBinding(ActivityNotificationFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_notification, "field 'mRecyclerView'", RecyclerViewEmptySupport.class);
        target.mIvActivityNotification = Utils.findRequiredViewAsType(source, R.id.acty_notification_message_empty, "field 'mIvActivityNotification'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityNotificationFragment target = this.target;
        // target is nulled right after this check, which is what makes a second unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mIvActivityNotification = null;
        target.mRefreshLayout = null;
    }
}
