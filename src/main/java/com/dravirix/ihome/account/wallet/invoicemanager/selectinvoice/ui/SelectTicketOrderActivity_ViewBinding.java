/*
 * The constructor fills the activity's view fields from an inflated layout and attaches a
 * debounced click listener. unbind() reverses both and may run once per binding; a second call
 * throws IllegalStateException.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dravirix.ihome.R;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the activity's views by id and routes tv_next clicks to onViewClicked. unbind() releases all of
 * them.
 */
public class SelectTicketOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null value to detect a repeated
   * call.
   */
  private SelectTicketOrderActivity target;

  private View nextView;

  @UiThread
  public SelectTicketOrderActivity_ViewBinding(final SelectTicketOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mTvBackToolbar'", ImageView.class);
    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
    target.mRvTicketList = Utils.findRequiredViewAsType(source, R.id.rv_ticket_list, "field 'mRvTicketList'", RecyclerViewEmptySupport.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'mCbSelectAll'", CheckBox.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // tv_next is looked up once as a plain View, so the same instance serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    // The view is kept so that unbind() can detach its listener. The listener captures the activity, so
    // clearing it drops that reference.
    nextView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps do not stack calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second call
    // fails at the check below.
    SelectTicketOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each bound field is nulled, so the activity no longer holds views from this layout.
    target.mTvBackToolbar = null;
    target.mTvTitleToolbar = null;
    target.mRvTicketList = null;
    target.mRefreshLayout = null;
    target.mTvEmpty = null;
    target.mCbSelectAll = null;
    target.mTvTotalMoney = null;
    target.mTvNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
