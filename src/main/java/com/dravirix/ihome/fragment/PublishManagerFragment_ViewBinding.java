/*
 * Assigns the fragment's two count TextViews from the inflated view, and on unbind sets them back
 * to null. The fragment's callback checks for null, so a late response does not write into
 * released views. Calling unbind a second time throws.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PublishManagerFragment_ViewBinding implements Unbinder {
    private PublishManagerFragment target;

    public PublishManagerFragment_ViewBinding(PublishManagerFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or is not a TextView.
        target.mTvPublishNum = Utils.findRequiredViewAsType(view, R.id.tv_publish_number, "field 'mTvPublishNum'", TextView.class);
        target.mTvReservedNum = Utils.findRequiredViewAsType(view, R.id.tv_reserved_number, "field 'mTvReservedNum'", TextView.class);
    }

    @Override
    public void unbind() {
        PublishManagerFragment target = this.target;
        // Clearing target first turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPublishNum = null;
        target.mTvReservedNum = null;
    }
}
