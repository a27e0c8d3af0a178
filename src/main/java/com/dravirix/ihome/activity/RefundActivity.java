/*
 * Shows how much money the user can have refunded and submits the refund. refundAmount starts at
 * 0, is drawn once at creation, and is reloaded from the server on every onResume. onConfirmRefund
 * refuses when the amount is zero. Otherwise it sends a RefundRequest, and on success it opens
 * SuccessOperationActivity and uploads a log entry. Both network calls read refundAmount, so the
 * refund uses whatever value the latest successful limit reply set.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.log.LogRequest;
import com.dravirix.ihome.network.model.refund.RefundLimitRequest;
import com.dravirix.ihome.network.model.refund.RefundLimitResponse;
import com.dravirix.ihome.network.model.refund.RefundRequest;
import com.dravirix.ihome.network.model.refund.RefundResponse;
import com.dravirix.ihome.network.service.refund.RefundLimitService;
import com.dravirix.ihome.network.service.refund.RefundService;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.log.DeviceInfoUtil;

import java.util.Locale;

/**
 * Description: 退款 页面
 */
public class RefundActivity extends BaseActivity {
    private static final String TAG = RefundActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_refund_amount)
    TextView mTvRefundAmount;
    @BindView(R.id.btn_refund_confirm)
    Button mBtnRefound;

    /**
     * Stays 0 until a limit reply with errcode 1 arrives. A failed reload keeps the last value.
     */
    private double refundAmount = 0;

    /**
     * 请求 退款限额
     */
    private void loadRefundLimit() {
        // The request carries only the encrypted token.
        RefundLimitService refundLimitService = RetrofitClient.create(RefundLimitService.class);
        String token = UserPrefs.getInstance(mContext).getToken();
        refundLimitService
                .getRefundLimit(new RefundLimitRequest(CryptoUtil.encrypt(token)))
                .enqueue(new Callback<RefundLimitResponse>() {
                    @Override
                    public void onResponse(Call<RefundLimitResponse> call, Response<RefundLimitResponse> response) {
                        // A non-200 reply or an errcode other than 1 leaves the label unchanged
                        // with no message. An exception, such as from a null body or data, shows
                        // response_error.
                        try {
                            if (response.code() == 200) {
                                if (response.body().getErrcode() == 1) {
                                    refundAmount = response.body().getData().getRefundFee();
                                    // Formatted the same way as showRefundAmount. The 0.7 relative
                                    // size span covers only the first character of the formatted
                                    // text, whatever that character is.
                                    String amountText = String.format(
                                            Locale.CHINA,
                                            getString(R.string.refundable_money_amount),
                                            refundAmount);
                                    SpannableString spannableString = new SpannableString(amountText);
                                    spannableString.setSpan(new RelativeSizeSpan(0.7f),
                                            0, 1, 0);
                                    mTvRefundAmount.setText(spannableString);
                                }
                            }
                        } catch (Exception err) {
                            ToastUtil.show(mContext, getString(R.string.response_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<RefundLimitResponse> call, Throwable t) {
                        ToastUtil.show(mContext, getString(R.string.network_connect_error));
                    }
                });


    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Draws the label with the initial 0 so it is filled before the limit request in onResume
        // returns.
        initToolbar();
        showRefundAmount();
    }

    /**
     * 初始化 Toolbar
     */
    private void initToolbar() {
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
    }

    /**
     * 跳转至当前页面
     *
     * @param context 上下文环境
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RefundActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_refund;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Confirm handler. It submits a refund only when a nonzero refundable amount has been loaded.
     */
    @OnClick(R.id.btn_refund_confirm)
    public void onConfirmRefund() {
        // Compares against zero with a 0.000001 tolerance instead of ==. For example, a value of
        // 0.0000005 is treated as nothing to refund.
        if (Math.abs(refundAmount - 0) < 0.000001) {
            ToastUtil.show(mContext, getString(R.string.current_no_refundable_money));
        } else {
            // The button stays disabled and the loading view stays up until one of the callbacks
            // runs. Each callback undoes both.
            mBtnRefound.setEnabled(false);
            showLoading("");
            RefundService refundService = RetrofitClient.create(RefundService.class);
            String token = UserPrefs.getInstance(mContext).getToken();
            refundService
                    .refund(new RefundRequest(CryptoUtil.encrypt(token)))
                    .enqueue(new Callback<RefundResponse>() {
                        @Override
                        public void onResponse(Call<RefundResponse> call, Response<RefundResponse> response) {
                            hideLoading();
                            mBtnRefound.setEnabled(true);
                            try {
                                // On success, opens the success page with the refunded amount
                                // formatted into amount_to_refund and the date_to_refund text.
                                if (response.code() == 200 && response.body().getErrcode() == 1) {
                                    SuccessOperationActivity.start(mContext, getString(R.string.refund_successfully), String.format(Locale.CHINA,
                                            getString(R.string.amount_to_refund), refundAmount), getString(R.string.date_to_refund), 4);
                                    //添加日志
                                    LogRequest refundSuccess = new LogRequest(
                                            UserPrefs.getInstance(mContext).getToken(),
                                            DeviceInfoUtil.getDeviceInfo(mContext),
                                            DeviceInfoUtil.getSystemInfo(),
                                            "退款[" + Math.abs(refundAmount) + "]",
                                            2
                                    );
                                    // Logs the refund as 退款[amount], using the absolute value. For
                                    // example, 12.5 is logged as 退款[12.5].
                                    DeviceInfoUtil.uploadLog(refundSuccess);
                                } else {
                                    ToastUtil.show(mContext, "退款失败");
                                }
                            } catch (Exception err) {
                                // Reached if reading the reply throws. The button has already been
                                // re-enabled above.
                                ToastUtil.show(mContext, getString(R.string.response_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<RefundResponse> call, Throwable t) {
                            hideLoading();
                            mBtnRefound.setEnabled(true);
                            ToastUtil.show(mContext, getString(R.string.network_connect_error));
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, TAG);
        initViews();
    }

    @Override
    protected void onResume() {
        // Reloading here rather than in onCreate also refreshes the amount when the user returns
        // from another screen.
        super.onResume();
        loadRefundLimit();
    }

    /**
     * 显示退款限额
     */
    private void showRefundAmount() {
        // Used only for the first draw. Later updates are formatted inside loadRefundLimit.
        String amountText = String.format(
                Locale.CHINA,
                getString(R.string.refundable_money_amount),
                refundAmount);
        SpannableString spannableString = new SpannableString(amountText);
        spannableString.setSpan(new RelativeSizeSpan(0.7f),
                0, 1, 0);
        mTvRefundAmount.setText(spannableString);
    }

}
