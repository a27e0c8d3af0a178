/*
 * Shows one invoice's details. start() puts the invoice id into the Intent; onCreate sets up the
 * toolbar and then loadInvoiceDetail reads that id back and sends it in an asynchronous Retrofit
 * request. On success, bindInvoice turns the returned record into display strings and writes them
 * into the @BindView text fields. The extra key "invoice_id" is shared by start() and
 * loadInvoiceDetail, so both must change together.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.invoice.detail.InvoiceDetailRequest;
import com.dravirix.ihome.network.model.invoice.detail.InvoiceDetailResponse;
import com.dravirix.ihome.network.service.invoice.InvoiceDetailService;
import com.dravirix.ihome.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 发票的详细
 */

public class InvoiceDetailActivity extends BaseActivity {
    private static final String TAG = InvoiceDetailActivity.class.getSimpleName();

    /**
     * One pattern serves both the issue time and the apply time: minute precision, with dots
     * between the date parts.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);

    @BindView(R.id.tv_invoice_detail_state) TextView mTvState;
    @BindView(R.id.tv_invoice_detail_date) TextView mTvDate;
    @BindView(R.id.tv_invoice_detail_receiver_title) TextView mTvReceiverTitle;
    @BindView(R.id.tv_invoice_detail_receiver_content) TextView mTvReceiverContent;
    @BindView(R.id.tv_invoice_detail_title_content) TextView mTvTitle;
    @BindView(R.id.tv_invoice_detail_tax_id_content) TextView mTvTaxId;
    @BindView(R.id.tv_invoice_detail_amount_content) TextView mTvAmount;
    @BindView(R.id.tv_invoice_detail_time_content) TextView mTvApplyTime;

    @BindView(R.id.toolbar_center) Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar) TextView mTvTitleToolbar;

    /**
     * Entry point for other screens; loadInvoiceDetail reads this id back, with -1 as its
     * fallback.
     */
    public static void start(Context context, int invoiceId) {
        Intent starter = new Intent(context, InvoiceDetailActivity.class);
        starter.putExtra("invoice_id", invoiceId);
        context.startActivity(starter);
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toolbar is set up before the request is sent; the response can arrive any time after
        // onCreate returns.
        initToolbar();
        loadInvoiceDetail();
    }

    /**
     * Builds the state line from two independent choices and fills every field; null data leaves
     * the page untouched. Example: an electronic invoice with status 1 gives "电子发票已开票", the email
     * as the receiver, and the issue time in mTvDate.
     */
    private void bindInvoice(InvoiceDetailResponse.DataBean data){
        if (data != null){
            // Two decimals followed by the yuan sign, e.g. 12.5 becomes "12.50元".
            String amount = String.format(Locale.CHINA, "%.2f元", data.getAmount());
            String state = "";
            String receiverTitle;
            String receiver;
            String taxId = "";

            // The receiver row's label and value are chosen together, so the label always matches
            // the content for the invoice type.
            if (data.isElectronic()){
                //电子发票
                state = state + "电子发票";
                receiverTitle = "电子邮件";
                receiver = data.getEmail();
            }else{
                //纸质发票
                state = state + "纸质发票";
                receiverTitle = "收件人";
                receiver = data.getReceiver();
            }

            // Status 1 shows the issue time and 0 hides the date row; any other value marks the
            // invoice as not passed and leaves mTvDate as it was.
            if (data.isInvoiceStatus() == 1){
                state = state + "已开票";
                mTvDate.setText(DATE_FORMAT.format(data.getInvoiceTime()));
            }else if (data.isInvoiceStatus() == 0){
                state = state + "受理中";
                mTvDate.setText("");
                mTvDate.setVisibility(View.GONE);
            }else {
                state = state + "未通过";
            }

            // Individual titles have no taxpayer id, so "无" is shown in that row.
            if (data.isIndividual()){
                //个人单位
                taxId = "无";
            }else{
                //企业
                taxId = data.getTaxpayerId();
            }

            mTvState.setText(state);
            mTvReceiverTitle.setText(receiverTitle);
            mTvReceiverContent.setText(receiver);
            mTvTitle.setText(data.getTitle());
            mTvTaxId.setText(taxId);
            mTvAmount.setText(amount);
            mTvApplyTime.setText(DATE_FORMAT.format(data.getApplyTime()));
        }
    }

    private void initToolbar(){
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null){
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        mTvTitleToolbar.setText(getString(R.string.invoice_detail));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadInvoiceDetail(){
        // If the extra is absent, -1 is sent as the id.
        int invoiceId = getIntent().getIntExtra("invoice_id", -1);

        InvoiceDetailService service = RetrofitClient.createService(
                InvoiceDetailService.class);
        Call<InvoiceDetailResponse> call = service.getInvoiceDetail(new InvoiceDetailRequest(invoiceId));
        call.enqueue(new Callback<InvoiceDetailResponse>() {
            @Override
            public void onResponse(Call<InvoiceDetailResponse> call, Response<InvoiceDetailResponse> response) {
                try {
                    // Views are bound only when code() is 200 and errcode is 1. Any other result
                    // leaves the page unfilled without a message.
                    if (response.code() == 200
                            && response.body().getErrcode() == 1) {
                        InvoiceDetailResponse.DataBean data = response.body().getData();
                        bindInvoice(data);
                    }
                }catch (Exception e){
                    // Reached when the body is null or bindInvoice throws; the user then sees a
                    // generic error toast.
                    ToastUtil.showToast(mContext, getString(R.string.response_error));
                }
            }

            @Override
            public void onFailure(Call<InvoiceDetailResponse> call, Throwable t) {

            }
        });
    }
}
