/*
 * Connects BankCardActivity to its layout by assigning the toolbar, the title and edit texts, the
 * card list and the empty image from the source view by id. It also attaches onViewClicked to the
 * add-card button through a debouncing listener. unbind nulls those fields, detaches the listener,
 * and throws if it is called a second time.
 */
package com.dravirix.ihome.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

public class BankCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind to mark the bindings as cleared.
     */
    private BankCardActivity target;

    /**
     * Kept only so that unbind can detach the button's listener.
     */
    private View viewAddBankCard;

    public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvToolbarRight'", TextView.class);
        target.mRvCard = Utils.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'mRvCard'", RecyclerViewEmptySupport.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_empty, "field 'mIvEmpty'", ImageView.class);
        // The add button has no field on the activity; it is looked up only to receive the click
        // method.
        view = Utils.findRequiredView(source, R.id.btn_add_bank_card, "method 'onViewClicked'");
        viewAddBankCard = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap opens the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BankCardActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvToolbarRight = null;
        target.mRvCard = null;
        target.mIvEmpty = null;

        // Removing the listener drops the reference from the button back to the activity.
        viewAddBankCard.setOnClickListener(null);
        viewAddBankCard = null;
    }
}
