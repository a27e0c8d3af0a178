/*
 * Finds each of BillDetailActivity's ten bound views under the layout root by id and assigns it to
 * its field, relying on Butter Knife's Utils to fail when a view is missing or of the wrong type.
 * No listeners are attached, so unbind only clears the target and nulls those fields. A second
 * unbind throws IllegalStateException.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private BillDetailActivity target;

    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised if the id is absent or the view has a
        // different type.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_bill_detail_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_title_type, "field 'mTvTitleType'", TextView.class);
        target.mTvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_title_time, "field 'mTvTitleTime'", TextView.class);
        target.mTvTitleAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_title_amount, "field 'mTvTitleAmount'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_type, "field 'mTvType'", TextView.class);
        target.mTvMethod = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_method, "field 'mTvMethod'", TextView.class);
        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_no, "field 'mTvNo'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail_state, "field 'mTvState'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    }

    @Override
    public void unbind() {
        BillDetailActivity target = this.target;
        // Guards against a repeated unbind, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvIcon = null;
        target.mTvTitleType = null;
        target.mTvTitleTime = null;
        target.mTvTitleAmount = null;
        target.mTvType = null;
        target.mTvMethod = null;
        target.mTvNo = null;
        target.mTvState = null;
        target.mToolbar = null;
        target.mTvTitleToolbar = null;
    }
}
