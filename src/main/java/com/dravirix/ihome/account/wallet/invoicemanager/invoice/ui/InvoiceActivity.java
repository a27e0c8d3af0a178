/*
 * Screen that shows the amount a user can invoice and leads to the invoice record and
 * order-selection screens. Each onResume asks the presenter for fresh data. onInvoiceQueried
 * stores the amount and prints it with two decimals. The stored amount gates the make-invoice
 * button: only a positive value opens order selection, and otherwise a toast is shown. The back
 * view finishes the screen, and the right toolbar text opens the record list.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoice.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.invoicemanager.invoice.contract.InvoiceContract;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.ui.InvoiceRecordActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.ui.SelectTicketOrderActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.invoice.query.InvoiceQueryResponse;
import com.dravirix.ihome.util.ToastUtil;

import java.util.Locale;

public class InvoiceActivity extends MvpActivity implements InvoiceContract.View {

  private static final String TAG = InvoiceActivity.class.getSimpleName();

  /**
   * Plain launcher; the screen reads no intent extras.
   */
  public static void start(Context context) {
    context.startActivity(new Intent(context, InvoiceActivity.class));
  }

  @BindView(R.id.tv_title_toolbar)
  TextView mTvTitleToolbar;
  @BindView(R.id.tv_right_toolbar)
  TextView mTvInvoicRecord;
  @BindView(R.id.tv_invoice_amount)
  TextView mTvInvoiceAmount;
  @BindView(R.id.btn_make_invoice)
  Button mBtnConfirm;

  /**
   * Last amount taken from a successful response. It stays 0.0 until one arrives, which keeps the
   * make-invoice button from proceeding.
   */
  private double invoiceAmount;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invoice;
  }

  @Override
  protected String getTagName() {
    return TAG;
  }

  @Override
  protected BasePresenter createPresenter() {
    // Going through newPresenter lets a subclass override that method to supply a different
    // presenter.
    return newPresenter();
  }

  @Override
  protected void initViews() {
    mTvTitleToolbar.setText(getString(R.string.invoice));
    mTvInvoicRecord.setVisibility(View.VISIBLE);
    mTvInvoicRecord.setText(getString(R.string.invoice_record));
  }

  @Override
  protected void onResume() {
    // Querying here rather than in initViews refreshes the amount each time the screen comes back
    // to the foreground, for example after returning from order selection.
    super.onResume();
    ((InvoiceContract.Presenter) presenter).queryInvoice(context);
  }

  protected InvoiceContract.Presenter newPresenter() {
    return new InvoiceContract.Presenter();
  }

  @Override
  public void onInvoiceQueried(Response<InvoiceQueryResponse> response) {
    // The catch covers a null body or null data, which would throw on dereference, and shows a
    // generic error toast in place of updating the amount.
    try {
      // Only a response with code() equal to 200 and error code 2000 updates the amount; any other
      // result leaves the previous value and text as they were.
      if (response.code() == 200 && response.body().getError_code() == 2000) {
        invoiceAmount = response.body().getData().getInvoiceAmount();
        // Locale.CHINA fixes '.' as the decimal separator: 12.5 becomes "12.50" and 3.456 rounds
        // to "3.46".
        String s = String.format(Locale.CHINA, "%.2f", invoiceAmount);
        mTvInvoiceAmount.setText(s);
      }
    } catch (Exception e) {
      ToastUtil.showToast(context, getString(R.string.response_error));
    }
  }


  @OnClick({R.id.tv_back_toolbar, R.id.tv_right_toolbar, R.id.btn_make_invoice})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_back_toolbar:
        finish();
        break;
      case R.id.tv_right_toolbar:
        InvoiceRecordActivity.start(context);
        break;
      case R.id.btn_make_invoice:
        // A zero or negative amount keeps the user on this screen with a toast. This includes the
        // state before any successful query.
        if (invoiceAmount > 0) {
          SelectTicketOrderActivity.start(context);
        } else {
          ToastUtil.showToastWithAppContext("\u5f00\u7968\u91d1\u989d\u4e3a0\uff0c\u4e0d\u80fd\u7533\u8bf7\u5f00\u7968");
        }
        break;
      default:
        break;
    }
  }

}
