/*
 * Binds the three views of PersonalMessageFragment from its layout by id and later clears them.
 * The constructor requires each view to exist with the expected type and fails otherwise. unbind
 * nulls the fields and works only once; a second call throws IllegalStateException.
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

public class PersonalMessageFragment_ViewBinding implements Unbinder {
    private PersonalMessageFragment target;

    @UiThread
    public PersonalMessageFragment_ViewBinding(PersonalMessageFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_personal_message, "field 'mRecyclerView'", RecyclerViewEmptySupport.class);
        target.mIvPersonalMessageEmpty = Utils.findRequiredViewAsType(source, R.id.iv_personal_message_empty, "field 'mIvPersonalMessageEmpty'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalMessageFragment target = this.target;
        // Nulling target right after this check is what makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mIvPersonalMessageEmpty = null;
        target.mRefreshLayout = null;
    }
}
