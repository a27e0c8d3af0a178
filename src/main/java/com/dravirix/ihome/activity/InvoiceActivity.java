/*
 * Shows how much the user can still invoice and leads to issuing an invoice or viewing past ones.
 * The amount is fetched in onResume, so it reloads whenever the screen comes back, for example
 * after MakeInvoiceActivity closes. The callback stores the amount in mInvoiceFee and writes it to
 * mTvInvoiceAmount. The make-invoice button reads mInvoiceFee, so until a successful response
 * arrives it sees 0 and only shows a toast.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.invoice.query.InvoiceQueryRequest;
import com.dravirix.ihome.network.model.invoice.query.InvoiceQueryResponse;
import com.dravirix.ihome.network.service.invoice.InvoiceService;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

public class InvoiceActivity extends BaseActivity {

    private static final String TAG = InvoiceActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    @BindView(R.id.tv_invoice_amount)
    TextView mTvInvoiceAmount;

    @BindView(R.id.btn_make_invoice)
    Button mBtnConfirm;

    /**
     * Last amount from a successful query, starting at 0; a failed or rejected query leaves the
     * previous value in place.
     */
    private double mInvoiceFee;

    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mTvTitleToolbar.setText(getString(R.string.invoice));
        mTvEdit.setText(getString(R.string.invoice_record));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void queryInvoiceFee() {
        InvoiceService invoiceService = RetrofitClient.create(InvoiceService.class);
        String accessToken = UserPrefs.getInstance(mContext).getAccessToken();
        // The stored token is encrypted with CryptoUtil before it goes into the request.
        invoiceService.queryInvoice(new InvoiceQueryRequest(CryptoUtil.encrypt(accessToken))).enqueue(new Callback<InvoiceQueryResponse>() {

            @Override
            public void onResponse(Call<InvoiceQueryResponse> call, Response<InvoiceQueryResponse> response) {
                try {
                    // A null body or null data throws inside the try and ends in the
                    // response_error toast; an errcode other than 1 changes nothing on screen.
                    if (response.code() == 200 && response.body().getErrcode() == 1) {
                        mInvoiceFee = response.body().getData().getInvoiceFee();
                        // Two decimals with a period separator, e.g. 12.5 becomes "12.50" and 3
                        // becomes "3.00".
                        String moneyFormat = String.format(Locale.CHINA, "%.2f", mInvoiceFee);
                        mTvInvoiceAmount.setText(moneyFormat);
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, getString(R.string.response_error));
                }
            }

            @Override
            public void onFailure(Call<InvoiceQueryResponse> call, Throwable t) {
                ToastUtil.show(mContext, getString(R.string.network_connect_error));
            }

        });
    }

    @OnClick(R.id.tv_edit)
    public void onInvoiceRecordClicked() {
        InvoiceRecordActivity.start(mContext);
    }

    @OnClick(R.id.btn_make_invoice)
    public void onMakeInvoiceClicked() {
        // Only a positive fee opens MakeInvoiceActivity, passing the value held now, which may
        // come from an earlier query.
        if (mInvoiceFee > 0) {
            MakeInvoiceActivity.start(mContext, mInvoiceFee);
        } else {
            ToastUtil.show(mContext, getString(R.string.current_no_invoiced_money));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryInvoiceFee();
    }
}
