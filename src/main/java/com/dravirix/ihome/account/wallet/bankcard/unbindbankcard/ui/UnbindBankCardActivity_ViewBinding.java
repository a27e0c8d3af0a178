/*
 * Binds the views and the unbind-button click that UnbindBankCardActivity declares with BindView
 * and OnClick, and releases them in unbind. The constructor fills each view field from the source
 * layout and throws with the quoted name if a required id is missing. The unbind button is looked
 * up once and cast to Button for the field. The same view also gets a debouncing listener that
 * calls onViewClicked, so one lookup serves both the field and the click binding.
 */
package com.dravirix.ihome.account.wallet.bankcard.unbindbankcard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class UnbindBankCardActivity_ViewBinding implements Unbinder {
    private UnbindBankCardActivity target;

    /**
     * Held apart from target.mBtnUnbindCard so the listener can still be removed after the
     * target's fields are nulled.
     */
    private View unbindButtonView;

    @UiThread
    public UnbindBankCardActivity_ViewBinding(UnbindBankCardActivity target, View source) {
        this.target = target;

        target.mToolbarCenter = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbarCenter'",
                Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'",
                TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'",
                TextView.class);
        target.mIvBankBackground = Utils.findRequiredViewAsType(source, R.id.iv_bank_background, "field 'mIvBankBackground'",
                ImageView.class);
        target.mTvItemBankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_card_num, "field 'mTvItemBankCardNum'",
                TextView.class);
        // The description names both the field and the method, so the error for a missing view
        // reports both bindings that depend on it.
        View unbindView = Utils.findRequiredView(source, R.id.btn_unbind_card, "field 'mBtnUnbindCard' and method 'onViewClicked'");
        target.mBtnUnbindCard = Utils.castView(unbindView, R.id.btn_unbind_card, "field 'mBtnUnbindCard'",
                Button.class);
        unbindButtonView = unbindView;
        unbindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnbindBankCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind hits the check above and throws.
        this.target = null;

        target.mToolbarCenter = null;
        target.mTvTitleToolbar = null;
        target.mTvEdit = null;
        target.mIvBankBackground = null;
        target.mTvItemBankCardNum = null;
        target.mBtnUnbindCard = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        unbindButtonView.setOnClickListener(null);
        unbindButtonView = null;
    }
}
