/*
 * Shows the user's refundable balance and submits a refund request through an MVP presenter. Each
 * onResume asks the presenter for the refund limit; the answer arrives in showRefundLimit, which
 * stores refundAmount and redraws the amount text. The confirm button checks refundAmount is
 * non-zero, shows the loading dialog and calls requestRefund. showRefundResult then dismisses that
 * dialog and, on success, opens the success screen and sends a message. refundAmount is the state
 * shared by all of these steps.
 */
package com.dravirix.ihome.account.wallet.refund.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.refund.contract.RefundContract;
import com.dravirix.ihome.account.success.SuccessOperationActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.refund.RefundLimitResponse;
import com.dravirix.ihome.network.model.refund.RefundResponse;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.message.MessageUtil;

import retrofit2.Response;

import java.util.Locale;

public class RefundActivity extends MvpActivity implements RefundContract.RefundView {

  private static final String TAG = RefundActivity.class.getSimpleName();

  @BindView(R.id.toolbar_center)
  Toolbar mToolbar;

  @BindView(R.id.tv_refund_amount)
  TextView mTvRefundAmount;

  @BindView(R.id.btn_refund_confirm)
  Button mBtnRefound;

  @BindView(R.id.tv_title_toolbar)
  TextView mTvTitleToolbar;

  /**
   * Starts at 0, so pressing confirm shows the no-refundable-money toast until a limit response
   * sets a non-zero amount.
   */
  private double refundAmount = 0;

  public static void start(Context context) {
    Intent starter = new Intent(context, RefundActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_refund;
  }

  @Override
  protected void initView() {
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mTvTitleToolbar.setText(getString(R.string.refund_bill_text));
    // Before any response arrives this formats the starting amount of 0.
    String refunbableMoney = String.format(Locale.CHINA,
        getString(R.string.refundable_money_amount), refundAmount);
    SpannableString spannableString = new SpannableString(refunbableMoney);
    // Only the first character, index 0 up to 1, is drawn at 70% of the normal text size.
    spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, 0);
    mTvRefundAmount.setText(spannableString);
  }

  @Override
  protected BasePresenter createPresenter() {
    // The casts in onConfirmRefund and onResume depend on this returning a
    // RefundContract.RefundPresenter.
    return newPresenter();
  }

  @Override
  public void showRefundLimit(Response<RefundLimitResponse> response) {
    try {
      // The amount updates only when code() is 200 and errcode is 1. Any other result keeps the
      // previous amount. An exception while reading the response shows the generic error toast.
      if (response.code() == 200 && response.body().getErrcode() == 1) {
        // Stored for the confirm check and reused in the success text and message after a refund.
        refundAmount = response.body().getData().getRefundFee();
        String refunbableMoney = String.format(Locale.CHINA,
            getString(R.string.refundable_money_amount), refundAmount);
        SpannableString spannableString = new SpannableString(refunbableMoney);
        spannableString
            .setSpan(new RelativeSizeSpan(0.7f), 0, 1, 0);
        mTvRefundAmount.setText(spannableString);
      }
    } catch (Exception e) {
      ToastUtil.showToast(context, getString(R.string.response_error));
    }
  }

  @Override
  public void showRefundResult(Response<RefundResponse> response) {
    // Dismissed before any check, because onConfirmRefund showed the dialog and every path here
    // ends the request.
    loadingDialog.dismissLoading();
    try {
      if (response.code() == 200 && response.body().getErrcode() == 1) {
        SuccessOperationActivity.start(context,
            getString(R.string.refund_successfully),
            String.format(Locale.CHINA, getString(R.string.amount_to_refund), refundAmount),
            getString(R.string.date_to_refund),
            4);
        // Uses the absolute amount, so a refundAmount of -12.5 appears in the brackets as 12.5.
        MessageUtil.sendMessage(context, "退款[" + Math.abs(refundAmount) + "]", 5);
      } else {
        // Any HTTP code other than 200, or an errcode other than 1, ends here; a null body throws
        // instead and reaches the catch.
        ToastUtil.showToast(context, "退款失败");
      }
    } catch (Exception e) {
      ToastUtil.showToast(context, getString(R.string.response_error));
    }
  }

  @Override
  protected String getPageName() {
    return TAG;
  }

  protected RefundContract.RefundPresenter newPresenter() {
    return new RefundContract.RefundPresenter();
  }

  @OnClick(R.id.btn_refund_confirm)
  public void onConfirmRefund() {
    // Values within 0.000001 of zero on either side count as nothing to refund, so -0.0000005 is
    // blocked while -0.5 goes ahead.
    if (Math.abs(refundAmount) < 0.000001) {
      ToastUtil.showToast(context, getString(R.string.current_no_refundable_money));
    } else {
      // The request sends only the context; the amount shown later comes from the locally stored
      // refundAmount.
      loadingDialog.showLoading();
      ((RefundContract.RefundPresenter) presenter).requestRefund(context);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    ((RefundContract.RefundPresenter) presenter).requestRefundLimit(context);
  }

}
