/*
 * Connects a PublishCarportOwnerFragment to its inflated layout. The constructor looks up the
 * scroll view, the three wheel pickers, the repeat switch, the seven weekday labels and the
 * date-pick container in the source view, and stores each one in a field of the fragment. Nine
 * views get debounced click listeners: the seven weekday labels, the repeat bar and the submit
 * button. Every one of these listeners forwards to the fragment's single onViewClicked. unbind
 * reverses all of this: it nulls the fragment's fields and detaches every listener, and it can
 * succeed only once per binding.
 */
package com.dravirix.ihome.account.publishcarport.businessowner.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SwitchButton;
import com.dravirix.ihome.view.WheelView;

public class PublishCarportOwnerFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private PublishCarportOwnerFragment target;

    /**
     * The nine clickable views are kept here so unbind can detach their listeners; the repeat bar
     * and the submit button are held only here and never stored on the fragment.
     */
    private View viewRepeatBar;
    private View viewMonday;
    private View viewSunday;
    private View viewFriday;
    private View viewSaturday;
    private View viewThursday;
    private View viewWednesday;
    private View viewTuesday;
    private View viewSubmit;

    @UiThread
    public PublishCarportOwnerFragment_ViewBinding(final PublishCarportOwnerFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: ButterKnife's Utils throws if the id is missing from the
        // layout or the view has the wrong type, naming the field in its message.
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll_repeat, "field 'mScroll'", ScrollView.class);
        target.mWvParkingName = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_name, "field 'mWvParkingName'", WheelView.class);
        target.mWvStartTime = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_start_time, "field 'mWvStartTime'", WheelView.class);
        target.mWvEndTime = Utils.findRequiredViewAsType(source, R.id.wv_publish_parking_end_time, "field 'mWvEndTime'", WheelView.class);
        target.mIvSwitchRepeat = Utils.findRequiredViewAsType(source, R.id.iv_publish_switch_repeat, "field 'mIvSwitchRepeat'", SwitchButton.class);
        // findRequiredView followed by castView is used where one view is both stored on the
        // fragment and given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'mTvSunday' and method 'onViewClicked'");
        target.mTvSunday = Utils.castView(view, R.id.tv_sunday, "field 'mTvSunday'", TextView.class);
        viewSunday = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, then
        // calls doClick. All nine listeners call the same onViewClicked, so that handler must tell
        // the views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_monday, "field 'mTvMonday' and method 'onViewClicked'");
        target.mTvMonday = Utils.castView(view, R.id.tv_monday, "field 'mTvMonday'", TextView.class);
        viewMonday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'mTvTuesday' and method 'onViewClicked'");
        target.mTvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'mTvTuesday'", TextView.class);
        viewTuesday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'mTvWednesday' and method 'onViewClicked'");
        target.mTvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'mTvWednesday'", TextView.class);
        viewWednesday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_thursday, "field 'mTvThursday' and method 'onViewClicked'");
        target.mTvThursday = Utils.castView(view, R.id.tv_thursday, "field 'mTvThursday'", TextView.class);
        viewThursday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friday, "field 'mTvFriday' and method 'onViewClicked'");
        target.mTvFriday = Utils.castView(view, R.id.tv_friday, "field 'mTvFriday'", TextView.class);
        viewFriday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'mTvSaturday' and method 'onViewClicked'");
        target.mTvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'mTvSaturday'", TextView.class);
        viewSaturday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlDatePickView = Utils.findRequiredViewAsType(source, R.id.ll_date_pick_view, "field 'mLlDatePickView'", LinearLayout.class);
        // The repeat bar is looked up only to attach its click listener; no fragment field
        // receives it.
        view = Utils.findRequiredView(source, R.id.rl_repeat_bar, "method 'onViewClicked'");
        viewRepeatBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_publish_owner_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call it, because the CallSuper annotation marks it as
     * required.
     */
    @Override
    @CallSuper
    public void unbind() {
        PublishCarportOwnerFragment target = this.target;
        // A second call fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding stops holding the fragment even
        // though the local copy is still used below.
        this.target = null;

        target.mScroll = null;
        target.mWvParkingName = null;
        target.mWvStartTime = null;
        target.mWvEndTime = null;
        target.mIvSwitchRepeat = null;
        target.mTvSunday = null;
        target.mTvMonday = null;
        target.mTvTuesday = null;
        target.mTvWednesday = null;
        target.mTvThursday = null;
        target.mTvFriday = null;
        target.mTvSaturday = null;
        target.mLlDatePickView = null;

        // Removing each listener drops the anonymous classes that capture target, so the views no
        // longer reference the fragment.
        viewSunday.setOnClickListener(null);
        viewSunday = null;
        viewMonday.setOnClickListener(null);
        viewMonday = null;
        viewTuesday.setOnClickListener(null);
        viewTuesday = null;
        viewWednesday.setOnClickListener(null);
        viewWednesday = null;
        viewThursday.setOnClickListener(null);
        viewThursday = null;
        viewFriday.setOnClickListener(null);
        viewFriday = null;
        viewSaturday.setOnClickListener(null);
        viewSaturday = null;
        viewRepeatBar.setOnClickListener(null);
        viewRepeatBar = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
