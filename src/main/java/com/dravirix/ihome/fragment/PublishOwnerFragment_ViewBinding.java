/*
 * Assigns the fragment's RecyclerViewEmptySupport from the inflated view and sets it back to null
 * on unbind. findRequiredViewAsType fails if the id is missing or has the wrong type. Because
 * unbind clears target first, a second call throws IllegalStateException.
 */
package com.dravirix.ihome.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class PublishOwnerFragment_ViewBinding implements Unbinder {

    private PublishOwnerFragment target;

    public PublishOwnerFragment_ViewBinding(PublishOwnerFragment target, View view) {
        this.target = target;
        target.mRvPublishOwner = Utils.findRequiredViewAsType(view, R.id.rv_publish_owner, "field 'mRvPublishOwner'", RecyclerViewEmptySupport.class);
    }

    @Override
    public void unbind() {
        PublishOwnerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPublishOwner = null;
    }
}
