/*
 * Connects a PublishAddManagerFragment to the views of its layout. The constructor looks up each
 * required view by id under source and assigns it to one of the fragment's fields. It also
 * attaches click handlers to the repeat bar and the publish button, and both handlers forward to
 * the fragment's onViewClicked. The two clicked views are kept in fields here so that unbind can
 * later detach their listeners. The constructor must run before the fragment uses any bound field,
 * and unbind clears every field it set and may be called only once.
 */
package com.dravirix.ihome.account.publishcarport.manageowner.releaseparkspace.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SwitchButton;

public class PublishAddManagerFragment_ViewBinding implements Unbinder {
    private PublishAddManagerFragment target;

    /**
     * Held only so unbind can remove this view's listener, because the fragment has no field for
     * the repeat bar or the publish button.
     */
    private View repeatBarView;
    private View toPublishView;

    @UiThread
    public PublishAddManagerFragment_ViewBinding(final PublishAddManagerFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, with the quoted description in its message, if
        // the id is missing under source or the view has the wrong type. A layout without any of
        // these ids therefore fails at bind time instead of leaving a null field.
        target.mEtPublishNum = Utils.findRequiredViewAsType(source, R.id.et_publish_num, "field 'mEtPublishNum'", EditText.class);
        target.mTvPublishMaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_publish_max_number, "field 'mTvPublishMaxNumber'", TextView.class);
        target.mIvSwitchRepeat = Utils.findRequiredViewAsType(source, R.id.iv_publish_switch_repeat, "field 'mIvSwitchRepeat'", SwitchButton.class);
        target.mLlDatePickView = Utils.findRequiredViewAsType(source, R.id.ll_date_pick_view, "field 'mLlDatePickView'", LinearLayout.class);
        target.mTvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'mTvSunday'", TextView.class);
        target.mTvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'mTvMonday'", TextView.class);
        target.mTvTuesday = Utils.findRequiredViewAsType(source, R.id.tv_tuesday, "field 'mTvTuesday'", TextView.class);
        target.mTvWednesday = Utils.findRequiredViewAsType(source, R.id.tv_wednesday, "field 'mTvWednesday'", TextView.class);
        target.mTvThursday = Utils.findRequiredViewAsType(source, R.id.tv_thursday, "field 'mTvThursday'", TextView.class);
        target.mTvFriday = Utils.findRequiredViewAsType(source, R.id.tv_friday, "field 'mTvFriday'", TextView.class);
        target.mTvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'mTvSaturday'", TextView.class);
        // Both click targets share one handler, so onViewClicked has to tell them apart by the
        // view passed to it, for example by its id.
        view = Utils.findRequiredView(source, R.id.rl_repeat_bar, "method 'onViewClicked'");
        repeatBarView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_to_publish, "method 'onViewClicked'");
        toPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishAddManagerFragment target = this.target;
        // Because target is cleared first, a second unbind call fails here instead of running
        // again over fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPublishNum = null;
        target.mTvPublishMaxNumber = null;
        target.mIvSwitchRepeat = null;
        target.mLlDatePickView = null;
        target.mTvSunday = null;
        target.mTvMonday = null;
        target.mTvTuesday = null;
        target.mTvWednesday = null;
        target.mTvThursday = null;
        target.mTvFriday = null;
        target.mTvSaturday = null;

        // Detaching the listeners drops the anonymous classes' references to the fragment, so
        // these views no longer keep it reachable.
        repeatBarView.setOnClickListener(null);
        repeatBarView = null;
        toPublishView.setOnClickListener(null);
        toPublishView = null;
    }
}
