/*
 * Finds the list view and the empty-state image by ID in the inflated layout and stores them in
 * ActivityNotificationFragment's fields. unbind later sets those fields back to null and releases
 * the target.
 */
package com.dravirix.ihome.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.autoload.PullLoadMoreRecyclerView;

public class ActivityNotificationFragment_ViewBinding implements Unbinder {
	private ActivityNotificationFragment target;

	public ActivityNotificationFragment_ViewBinding(ActivityNotificationFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the ID is missing or the view has another type; the
		// quoted field name is used in that error.
		target.mRvActivityNotification = Utils.findRequiredViewAsType(source, R.id.rv_activity_notification, "field 'mRvActivityNotification'", PullLoadMoreRecyclerView.class);
		target.mIvActivityNotification = Utils.findRequiredViewAsType(source, R.id.acty_notification_message_empty, "field 'mIvActivityNotification'", ImageView.class);
	}

	@Override
	public void unbind() {
		ActivityNotificationFragment target = this.target;
		// A second unbind call throws, because the first call clears the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvActivityNotification = null;
		target.mIvActivityNotification = null;
	}
}
