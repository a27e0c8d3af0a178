/*
 * Finds the status list view by ID in the inflated layout and stores it in CheckOwnerFragment's
 * field. unbind sets the field back to null and throws if it is called a second time.
 */
package com.dravirix.ihome.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class CheckOwnerFragment_ViewBinding implements Unbinder {
	private CheckOwnerFragment target;

	public CheckOwnerFragment_ViewBinding(CheckOwnerFragment target, View source) {
		this.target = target;

		// Fails if the view is missing or of the wrong type, naming the field in the error.
		target.mRvPublishOwner = Utils.findRequiredViewAsType(source, R.id.rv_publish_owner, "field 'mRvPublishOwner'", RecyclerViewEmptySupport.class);
	}

	@Override
	public void unbind() {
		CheckOwnerFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvPublishOwner = null;
	}
}
