/*
 * Connects the views of a MapSearchActivity layout to the activity's fields and sends clicks on
 * four views to the activity's single onViewClicked handler. The constructor looks up each view by
 * id in the source view, assigns it to the target, and keeps the four clickable views in its own
 * fields. unbind must run once after construction. It nulls the target's view fields and detaches
 * the listeners, and a second call throws.
 */
package com.dravirix.ihome.main.parkingseacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SearchRecyclerView;
import com.dravirix.ihome.view.flowlayout.TagFlowLayout;

public class MapSearchActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind and marks that the bindings have been cleared.
     */
    private MapSearchActivity target;

    /**
     * This and the next three fields are kept only so unbind can detach their click listeners.
     */
    private View searchClearView;

    private View finishView;

    private View clearView;

    private View seacherView;

    @UiThread
    public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
        this.target = target;

        // A required lookup throws, naming the field, if the id is missing or the view has the
        // wrong type.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'mTvSearchTip'", TextView.class);
        View view;
        // This view is both a field and a click source, so it is found untyped first, cast for the
        // field, and then kept for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_search_clear, "field 'mTvSearchClear' and method 'onViewClicked'");
        target.mTvSearchClear = Utils.castView(view, R.id.tv_search_clear, "field 'mTvSearchClear'", TextView.class);
        searchClearView = view;
        // The debouncing listener suppresses rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four click sources call this same handler with the clicked view, so the
                // activity tells them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", SearchRecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.mLinearTag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'mLinearTag'", LinearLayout.class);
        target.mLinearSeacher = Utils.findRequiredViewAsType(source, R.id.linear_seacher, "field 'mLinearSeacher'", LinearLayout.class);
        // This view, like the clear and seacher views below, is only a click source and has no
        // field on the target.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seacher, "method 'onViewClicked'");
        seacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran.
        MapSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mTvSearchTip = null;
        target.mTvSearchClear = null;
        target.mRvSearch = null;
        target.mTvEmpty = null;
        target.mScrollView = null;
        target.mTagFlowLayout = null;
        target.mLinearTag = null;
        target.mLinearSeacher = null;

        // Each anonymous listener captures the activity, so detaching them releases those
        // references.
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        seacherView.setOnClickListener(null);
        seacherView = null;
    }
}
