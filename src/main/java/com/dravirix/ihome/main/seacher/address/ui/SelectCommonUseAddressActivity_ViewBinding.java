/*
 * Looks up the activity's views by resource id, fills its fields, and sends clicks on four views
 * to onViewClicked. Each clickable view is also kept here so that unbind can detach its listener
 * later. The constructor must run on a view that already holds the layout, because every lookup is
 * a required one. unbind clears the fields and listeners and may run only once.
 */
package com.dravirix.ihome.main.seacher.address.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.SearchRecyclerView;

public class SelectCommonUseAddressActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; set to null by unbind.
     */
    private SelectCommonUseAddressActivity target;

    /**
     * Each lookup is required, so a missing id fails here with an exception whose text names the
     * field or method.
     */
    @UiThread
    public SelectCommonUseAddressActivity_ViewBinding(SelectCommonUseAddressActivity target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'mTvSearchTip'", TextView.class);
        // One lookup serves both the field and the click method: the same View is cast to TextView
        // and also kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_search_clear, "field 'mTvSearchClear' and method 'onViewClicked'");
        target.mTvSearchClear = Utils.castView(view, R.id.tv_search_clear, "field 'mTvSearchClear'", TextView.class);
        this.searchClearView = view;
        // Clicks pass through ButterKnife's debouncing listener and reach onViewClicked, which
        // chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", SearchRecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mLinearSeacher = Utils.findRequiredViewAsType(source, R.id.linear_seacher, "field 'mLinearSeacher'", LinearLayout.class);
        View ivClearView = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvclear' and method 'onViewClicked'");
        target.mIvclear = Utils.castView(ivClearView, R.id.iv_clear, "field 'mIvclear'", ImageView.class);
        this.ivClearView = ivClearView;
        ivClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // iv_finish and tv_seacher have click handlers but no fields, so only their views are
        // kept.
        View finishView = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
        this.finishView = finishView;
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View searchView = Utils.findRequiredView(source, R.id.tv_seacher, "method 'onViewClicked'");
        this.searchView = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local so this.target can be cleared first; a second call then
        // finds null and throws instead of clearing again.
        SelectCommonUseAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSearch = null;
        target.mTvSearchTip = null;
        target.mTvSearchClear = null;
        target.mRvSearch = null;
        target.mTvEmpty = null;
        target.mScrollView = null;
        target.mLinearSeacher = null;
        target.mIvclear = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity.
        this.searchClearView.setOnClickListener(null);
        this.searchClearView = null;
        this.ivClearView.setOnClickListener(null);
        this.ivClearView = null;
        this.finishView.setOnClickListener(null);
        this.finishView = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
    }

    /**
     * Views kept only so that unbind can remove their click listeners.
     */
    private View searchClearView;
    private View ivClearView;
    private View finishView;
    private View searchView;
}
