/*
 * Screen that loads one invoice by the id passed in its intent and fills a detail form from it.
 * initViews wires the back and view-file actions, shows the loading state and asks the presenter
 * for data. The result arrives in onInvoiceDetailLoaded or onLoadFailed. A bad status, a different
 * error code, an exception or a network failure all end in an error screen whose retry shows
 * loading again and re-requests the same id after 500 ms. A successful response without data shows
 * a toast and closes the screen.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.contract.InvoiceDetailContract;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model.entity.InvoiceDetailResponse;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.load.ProgressLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 描述：发票详情界面
 */
public class InvoiceDetailActivity extends MvpActivity implements InvoiceDetailContract.View {

  private static final String TAG = InvoiceDetailActivity.class.getSimpleName();

  /**
   * The id travels as the "invoice_id" extra, which initViews reads back with the same key.
   */
  public static void start(Context context, int invoiceId) {
    Intent intent = new Intent(context, InvoiceDetailActivity.class);
    intent.putExtra("invoice_id", invoiceId);
    context.startActivity(intent);
  }

  @BindView(R.id.progressLayout)
  ProgressLinearLayout mProgressLayout;
  @BindView(R.id.tv_back_toolbar)
  ImageView mImgBack;
  @BindView(R.id.tv_title_toolbar)
  TextView mTvToobarTitle;
  @BindView(R.id.tv_invoice_detail_state)
  TextView mTvState;
  @BindView(R.id.tv_invoice_detail_date)
  TextView mTvDate;
  @BindView(R.id.tv_invoice_detail_receiver_title)
  TextView mTvReceiverTitle;
  @BindView(R.id.tv_invoice_detail_receiver_content)
  TextView mTvReceiverContent;
  @BindView(R.id.tv_invoice_detail_title_content)
  TextView mTvTitle;
  @BindView(R.id.tv_invoice_detail_tax_id_title)
  TextView mTvTax;
  @BindView(R.id.tv_invoice_detail_tax_id_content)
  TextView mTvTaxId;
  @BindView(R.id.tv_invoice_detail_amount_content)
  TextView mTvAmount;
  @BindView(R.id.tv_invoice_detail_time_content)
  TextView mTvApplyTime;
  @BindView(R.id.rl_watch_invoice_pdf)
  RelativeLayout mRlWatchInfo;

  /**
   * Passed to every showLoading and showError call; it holds only the toolbar id, which is added
   * in initViews.
   */
  private List<Integer> retryIds = new ArrayList<>();
  private int invoiceId;
  /**
   * Set from the latest successful response and null until then, which the view-file click checks.
   */
  private InvoiceDetailResponse.DataBean invoiceData;
  /**
   * Pattern gives year-month-day followed by a 24-hour hour and minute, in the device's default
   * time zone.
   */
  private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
      "yyyy-MM-dd HH:mm", Locale.CHINA
  );


  @Override
  protected int getLayoutId() {
    return R.layout.activity_invoice_detail;
  }

  @Override
  protected String getTagName() {
    return TAG;
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void initViews() {
    mTvToobarTitle.setText(getString(R.string.invoice_detail));
    mImgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    // Opens the file viewer only once data with a non-null path has arrived; before that a tap
    // does nothing.
    mRlWatchInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (invoiceData != null && invoiceData.getFilePath() != null) {
          Intent intent = new Intent(InvoiceDetailActivity.this.context,
              InvoicePicActivity.class);
          intent.putExtra("url", invoiceData.getFilePath());
          startActivity(intent);
        }
      }
    });
    // A missing extra yields -1, and that value is still requested.
    invoiceId = getIntent().getIntExtra("invoice_id", -1);
    retryIds.add(R.id.toolbar);
    // Loading is shown before the request starts so the screen is not blank while waiting.
    mProgressLayout.showLoading(retryIds);
    ((InvoiceDetailContract.Presenter) presenter).loadInvoiceDetail(invoiceId);
  }

  @Override
  public void onInvoiceDetailLoaded(Response<InvoiceDetailResponse> response) {
    try {
      // Any other status or error code shows the same retry screen as a failed call.
      if (response.code() == 200 && response.body().getErrorCode() == 2000) {
        mProgressLayout.showContent();
        invoiceData = response.body().getData();
        // Data can be null even when the error code is 2000. That case closes the screen instead
        // of offering a retry.
        if (invoiceData != null) {
          mTvReceiverTitle.setText("\u7535\u5b50\u90ae\u4ef6");
          mTvReceiverContent.setText(invoiceData.getEmail());
          mTvTitle.setText(invoiceData.getTitle());
          // The tax label and its value are hidden together when the taxpayer id is null or empty,
          // so a blank tax row never shows.
          mTvTax.setVisibility(
              invoiceData.getTaxpayerId() == null
              || TextUtils.isEmpty(invoiceData.getTaxpayerId())
              ? View.GONE : View.VISIBLE
          );
          mTvTaxId.setVisibility(
              invoiceData.getTaxpayerId() == null
              || TextUtils.isEmpty(invoiceData.getTaxpayerId())
              ? View.GONE : View.VISIBLE
          );
          mTvTaxId.setText(invoiceData.getTaxpayerId() == null ? "" :
              invoiceData.getTaxpayerId());
          // A fee of 12.5 shows as "12.50" followed by the fixed suffix in the format string.
          mTvAmount.setText(String.format(Locale.CHINA,"%.2f\u5143", invoiceData.getFee()));
          // The header date and the apply-time row both show applyTime; completeTime is not
          // displayed.
          mTvDate.setText(DATE_FORMAT.format(invoiceData.getApplyTime()));
          mTvApplyTime.setText(DATE_FORMAT.format(invoiceData.getApplyTime()));
        } else {
          ToastUtil.showToast(context, "\u83b7\u53d6\u53d1\u7968\u8be6\u60c5\u5931\u8d25");
          finish();
        }
      } else {
        onLoadFailed();
      }
    } catch (Exception e) {
      // Any exception while reading the response, such as a null body, gets the same retry screen
      // that onLoadFailed builds.
      mProgressLayout.showError(
          R.drawable.img_network_empty, "", "",
          getResources().getString(R.string.retry_without_net),
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //设置界面为加载状态
              mProgressLayout.showLoading(retryIds);
              // The re-request runs 500 ms after switching to loading. The Handler is created in
              // the click callback on the UI thread, so the request is started from that thread.
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  ((InvoiceDetailContract.Presenter) presenter).loadInvoiceDetail(invoiceId);
                }
              }, 500);
            }
          },
          retryIds
      );
    }
  }

  @Override
  public void onLoadFailed() {
    // Reached for a non-200 status or a different error code as well as for transport failures.
    mProgressLayout.showError(
        R.drawable.img_network_empty, "", "",
        getResources().getString(R.string.retry_without_net),
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mProgressLayout.showLoading(retryIds);
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                ((InvoiceDetailContract.Presenter) presenter).loadInvoiceDetail(invoiceId);
              }
            }, 500);
          }
        }, retryIds
    );
  }

  /**
   * A subclass can override this to supply another presenter.
   */
  protected InvoiceDetailContract.Presenter newPresenter() {
    return new InvoiceDetailContract.Presenter();
  }
}
