/*
 * Assigns the fragment's RecyclerViewEmptySupport from the inflated view and sets it back to null
 * on unbind. A missing or wrongly typed view makes binding fail. Because unbind clears target
 * first, a second call throws IllegalStateException.
 */
package com.dravirix.ihome.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class UnPublishOwnerFragment_ViewBinding implements Unbinder {

    private UnPublishOwnerFragment target;

    public UnPublishOwnerFragment_ViewBinding(UnPublishOwnerFragment target, View view) {
        this.target = target;
        target.mRvPublishOwner = Utils.findRequiredViewAsType(view, R.id.rv_publish_owner, "field 'mRvPublishOwner'", RecyclerViewEmptySupport.class);
    }

    @Override
    public void unbind() {
        UnPublishOwnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPublishOwner = null;
    }
}
