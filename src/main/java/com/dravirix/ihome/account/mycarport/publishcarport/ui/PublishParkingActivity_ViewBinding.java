/*
 * Connects PublishParkingActivity's annotated fields and its single onClick handler to the views
 * of an inflated layout, using ButterKnife's Utils helpers. The constructor runs once on the UI
 * thread. It looks up each required view in source by id, casts it to the field's declared type
 * and stores it on the target. Views that react to taps also get a debouncing listener that
 * forwards to target.onClick. Those views are kept in this object's own fields, so a single later
 * call to unbind can clear both the target's fields and the listeners.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SwitchButton;

public class PublishParkingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value here is how unbind detects a
     * second call.
     */
    private PublishParkingActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove it; views
     * that only fill an activity field are not kept here.
     */
    private View viewBackToolbar;
    private View viewSunday;
    private View viewMonday;
    private View viewTuesday;
    private View viewWednesday;
    private View viewThursday;
    private View viewFriday;
    private View viewSaturday;
    private View viewPublishParking;
    private View viewRepeatBar;

    /**
     * Every id referenced below must exist in source, or the required-view helpers fail with the
     * quoted description. When the constructor returns, all eighteen target fields have been
     * assigned.
     */
    @UiThread
    public PublishParkingActivity_ViewBinding(PublishParkingActivity target, View source) {
        this.target = target;

        View view;
        // The back control is both a field and a click target, so it is fetched once with
        // findRequiredView and then cast. Field-only views use the single findRequiredViewAsType
        // call instead.
        view = Utils.findRequiredView(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar' and method 'onClick'");
        target.mImgBackToolbar = Utils.castView(view, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
        viewBackToolbar = view;
        // The debouncing listener drops further taps until the main thread has processed the
        // current one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mWheelStart = Utils.findRequiredViewAsType(source, R.id.wheel_start, "field 'mWheelStart'", WheelView.class);
        target.mWheelEnd = Utils.findRequiredViewAsType(source, R.id.wheel_end, "field 'mWheelEnd'", WheelView.class);
        target.mIvSwitchRepeat = Utils.findRequiredViewAsType(source, R.id.iv_publish_switch_repeat, "field 'mIvSwitchRepeat'", SwitchButton.class);
        // The seven weekday labels all forward to the same target.onClick, so the activity must
        // tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'mTvSunday' and method 'onClick'");
        target.mTvSunday = Utils.castView(view, R.id.tv_sunday, "field 'mTvSunday'", TextView.class);
        viewSunday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_monday, "field 'mTvMonday' and method 'onClick'");
        target.mTvMonday = Utils.castView(view, R.id.tv_monday, "field 'mTvMonday'", TextView.class);
        viewMonday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuesday, "field 'mTvTuesday' and method 'onClick'");
        target.mTvTuesday = Utils.castView(view, R.id.tv_tuesday, "field 'mTvTuesday'", TextView.class);
        viewTuesday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wednesday, "field 'mTvWednesday' and method 'onClick'");
        target.mTvWednesday = Utils.castView(view, R.id.tv_wednesday, "field 'mTvWednesday'", TextView.class);
        viewWednesday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_thursday, "field 'mTvThursday' and method 'onClick'");
        target.mTvThursday = Utils.castView(view, R.id.tv_thursday, "field 'mTvThursday'", TextView.class);
        viewThursday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_friday, "field 'mTvFriday' and method 'onClick'");
        target.mTvFriday = Utils.castView(view, R.id.tv_friday, "field 'mTvFriday'", TextView.class);
        viewFriday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_saturday, "field 'mTvSaturday' and method 'onClick'");
        target.mTvSaturday = Utils.castView(view, R.id.tv_saturday, "field 'mTvSaturday'", TextView.class);
        viewSaturday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlDatePickView = Utils.findRequiredViewAsType(source, R.id.ll_date_pick_view, "field 'mLlDatePickView'", LinearLayout.class);
        target.mLlTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mLlTvTip'", LinearLayout.class);
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll_publish_parking, "field 'mScroll'", ScrollView.class);
        target.mLlManagerNum = Utils.findRequiredViewAsType(source, R.id.ll_manager_num, "field 'mLlManagerNum'", LinearLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_publish_num, "field 'mEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_publish_parking, "field 'mBtnPublish' and method 'onClick'");
        target.mBtnPublish = Utils.castView(view, R.id.btn_publish_parking, "field 'mBtnPublish'", Button.class);
        viewPublishParking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The repeat bar is only a click target: it gets a listener and a tracking field but no
        // activity field, which is why unbind has no matching target assignment for it.
        view = Utils.findRequiredView(source, R.id.rl_repeat_bar, "method 'onClick'");
        viewRepeatBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Calling this twice throws IllegalStateException because target is cleared first. The local
     * copy keeps the activity reachable for the null assignments that follow.
     */
    @Override
    @CallSuper
    public void unbind() {
        PublishParkingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree; activity code
        // that reads these fields afterwards sees null.
        target.mImgBackToolbar = null;
        target.mTvTitleToolbar = null;
        target.mWheelStart = null;
        target.mWheelEnd = null;
        target.mIvSwitchRepeat = null;
        target.mTvSunday = null;
        target.mTvMonday = null;
        target.mTvTuesday = null;
        target.mTvWednesday = null;
        target.mTvThursday = null;
        target.mTvFriday = null;
        target.mTvSaturday = null;
        target.mLlDatePickView = null;
        target.mLlTvTip = null;
        target.mScroll = null;
        target.mLlManagerNum = null;
        target.mEditText = null;
        target.mBtnPublish = null;

        // Removing each listener cuts the link from the view to the anonymous listener, which
        // captured target, before the tracking field is cleared.
        viewBackToolbar.setOnClickListener(null);
        viewBackToolbar = null;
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
        viewPublishParking.setOnClickListener(null);
        viewPublishParking = null;
        viewRepeatBar.setOnClickListener(null);
        viewRepeatBar = null;
    }
}
