/*
 * Runs the payment screen for one order: it reads the order id, fee and a payState flag from the
 * launching intent and lets the user choose one of three channels held in channelChecked, an array
 * shared with PayListAdapter. Index 0 is Alipay, index 1 is WeChat, and index 2 is the wallet path
 * taken when neither of the others is checked. A coupon picked in CouponActivity lowers payAmount.
 * Alipay and WeChat first ask PayApi for order data and then hand it to the matching SDK. Alipay
 * results come back through a background thread and the main-thread handler, while success and
 * coupon-reactivation signals also arrive as local broadcasts. Success opens
 * SuccessOperationActivity and finishes this screen; failure paths call activateCoupon to restore
 * the coupon on the server.
 */
package com.dravirix.ihome.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.coupon.ui.CouponActivity;
import com.dravirix.ihome.account.myaccount.api.CouponNumApi;
import com.dravirix.ihome.adapter.PayListAdapter;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.pay.alipay.PayResult;
import com.dravirix.ihome.network.api.coupon.CouponApi;
import com.dravirix.ihome.network.api.pay.PayApi;
import com.dravirix.ihome.network.api.pay.PayNotifyApi;
import com.dravirix.ihome.network.client.ApiClient;
import com.dravirix.ihome.network.model.coupon.CouponActiveRequest;
import com.dravirix.ihome.network.model.coupon.CouponNumRequest;
import com.dravirix.ihome.network.model.coupon.CouponNumResponse;
import com.dravirix.ihome.network.model.coupon.QueryCouponResponse;
import com.dravirix.ihome.network.model.log.LogRequest;
import com.dravirix.ihome.network.model.pay.PayChannel;
import com.dravirix.ihome.network.model.pay.PayRequest;
import com.dravirix.ihome.network.model.pay.PayResponse;
import com.dravirix.ihome.network.model.pay.notify.PayNotifyRequest;
import com.dravirix.ihome.network.model.pay.notify.PayNotifyResponse;
import com.dravirix.ihome.util.log.LogHelper;
import com.dravirix.ihome.util.AppConfig;
import com.dravirix.ihome.util.EncodeUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;
import java.util.Map;

public class PaymentActivity extends BaseActivity {

    private static final String TAG = PaymentActivity.class.getSimpleName();

    /**
     * Read from the intent in onCreate. Only the values 1 and 2 lead to SuccessOperationActivity
     * on success, with codes 2 and 5 respectively; any other value just finishes the screen.
     */
    private int payState;

    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts only reach this screen
     * while it exists.
     */
    private ActionReceiver receiver;

    @BindView(R.id.btn_pay)
    Button mBtnPay;

    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;

    @BindView(R.id.tv_coupon_info)
    TextView mTvCouponInfo;

    @BindView(R.id.toolbar_center)
    Toolbar mTbPay;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    private PayListAdapter adapter;

    /**
     * One flag per pay-list row, shared by reference with PayListAdapter so the adapter draws
     * whatever is set here. The click handling keeps exactly one flag true; onCreate starts with
     * index 2.
     */
    private boolean[] channelChecked = {false, false, false};

    /**
     * The order fee as passed in. The pay and notify requests send this value, not payAmount.
     */
    private float fee;

    /**
     * Amount left to pay after any coupon, never below zero. It drives the button text, the wallet
     * balance check and whether a non-wallet channel can be picked.
     */
    private double payAmount;

    private int orderId = 0;

    /**
     * -1 means no coupon is selected. The receiver and the failure paths pass this id to
     * activateCoupon.
     */
    private int couponId = -1;

    /**
     * This is the only writer of balance; until it is called, balance stays 0 and any positive
     * payAmount fails the wallet check.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    private double balance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }


    /**
     * Handles the coupon picker started with request code 101. A non-zero discount stores the
     * coupon and recomputes payAmount; a zero discount clears the coupon and restores the full
     * fee.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                double discount = data.getDoubleExtra("coupons_amount", 0);
                if (discount != 0) {
                    couponId = data.getIntExtra("coupons_id", -1);
                    String couponInfo = String.format(Locale.CHINA, "已优惠%.2f元", discount);
                    mTvCouponInfo.setText(couponInfo);
                    // Example: fee 10.00 with discount 3 gives payAmount 7.00, but discount 12.5
                    // gives -2.5, which is clamped to 0.
                    double overFlow = fee - discount;
                    payAmount = overFlow < 0 ? 0 : overFlow;
                    // With nothing left to pay, the selection is forced to index 2 (wallet), and
                    // the adapter is refreshed because it reads the shared array.
                    if (payAmount <= 0) {
                        channelChecked[0] = false;
                        channelChecked[1] = false;
                        channelChecked[2] = true;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    couponId = -1;
                    payAmount = fee;
                    mTvCouponInfo.setText("");
                }
                // Runs for both branches, so the button always shows the current payAmount with
                // two decimals.
                mBtnPay.setText(String.format(Locale.CHINA, "确认支付：%.2f元", payAmount));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCouponReceiver();
        Intent intent = getIntent();
        payState = intent.getIntExtra("payState", 0);
        orderId = intent.getIntExtra("orderId", 0);
        // getDoubleExtra returns the default 0 when the extra was stored as a float, so a zero
        // result is retried with getFloatExtra to accept either type. A fee that is truly 0 just
        // reads 0 twice.
        double feeExtra = intent.getDoubleExtra("fee", 0);
        fee = (float) feeExtra;
        if (feeExtra == 0) {
            fee = intent.getFloatExtra("fee", 0);
        }
        payAmount = fee;
        // Default channel is index 2; the adapter built in initPayList gets this array already
        // set.
        channelChecked[2] = true;
        initToolbar();
        initPayList();
        mBtnPay.setText("确认支付：" + String.format(Locale.CHINA, "%.2f", fee) + "元");
        // Runs asynchronously; the coupon hint appears only after the response arrives.
        loadCouponNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * Sends the raw user id and the coupon id to the coupon server. Both callbacks ignore the
     * result, so callers get no feedback on success or failure.
     */
    private void activateCoupon(int couponId) {
        CouponApi couponApi = ApiClient.create(CouponApi.class);
        String uid = UserUtil.getInstance(mContext).getUserId();
        couponApi.activeCoupon(new CouponActiveRequest(uid, couponId)).enqueue(new Callback<QueryCouponResponse>() {
            @Override
            public void onResponse(@NonNull Call<QueryCouponResponse> call, @NonNull Response<QueryCouponResponse> response) {
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                }
            }

            @Override
            public void onFailure(@NonNull Call<QueryCouponResponse> call, @NonNull Throwable throwable) {
            }
        });
    }

    /**
     * Reports a paid order with its channel ordinal and the full fee. The response and any failure
     * are ignored.
     */
    private void notifyPayResult(int channel) {
        PayNotifyApi payNotifyApi = ApiClient.create(PayNotifyApi.class);
        payNotifyApi.notifyPay(new PayNotifyRequest(orderId, channel, fee)).enqueue(new Callback<PayNotifyResponse>() {
            @Override
            public void onResponse(Call<PayNotifyResponse> call, Response<PayNotifyResponse> response) {
            }

            @Override
            public void onFailure(Call<PayNotifyResponse> call, Throwable throwable) {
            }
        });
    }

    /**
     * The handler is created during construction on the main thread, so handleMessage runs on the
     * UI thread even though the Alipay message is sent from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The server is told about the Alipay payment before the screen navigates
                        // away.
                        notifyPayResult(PayChannel.ALIPAY.ordinal());
                        // 支付成功便跳转到支付结果页显示
                        if (payState == 2) {
                            SuccessOperationActivity.start(mContext, "支付成功", "", "", 5);
                            finish();
                        } else if (payState == 1) {
                            SuccessOperationActivity.start(mContext, "支付成功", "", "", 2);
                            finish();
                        }
                        // Runs after finish() has been called; finish only schedules the close, so
                        // the log upload still happens.
                        LogHelper.uploadLog(new LogRequest(
                                UserUtil.getInstance(mContext).getUserId(),
                                LogHelper.getDeviceInfo(mContext),
                                LogHelper.getCurrentTime(),
                                "停车计费[" + fee + "]",
                                2));
                    } else {
                        // Any status other than 9000, including a cancel, counts as failure and
                        // triggers coupon reactivation, even when couponId is -1.
                        ToastUtil.showToast(mContext, "支付失败");
                        //调用后台接口，重新激活优惠券
                        activateCoupon(couponId);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app with these two actions
     * reach the receiver.
     */
    private void registerCouponReceiver() {
        receiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh_coupon");
        intentFilter.addAction("action_refresh_tiao_zhuan");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    /**
     * Reacts to two app-local actions: one restores the chosen coupon, and the other performs the
     * same success logging and navigation as a completed payment. A null action would make the
     * string switch throw.
     */
    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_refresh_coupon":
                    //调用后台接口，重新激活优惠券
                    if (couponId != -1) {
                        // Skipped when no coupon was chosen, unlike the failure paths, which call
                        // activateCoupon unconditionally.
                        activateCoupon(couponId);
                    }
                    break;
                case "action_refresh_tiao_zhuan":
                    LogHelper.uploadLog(new LogRequest(
                            UserUtil.getInstance(mContext).getUserId(),
                            LogHelper.getDeviceInfo(mContext),
                            LogHelper.getCurrentTime(),
                            "停车计费[" + fee + "]",
                            2));
                    switch (payState) {
                        case 1:
                            SuccessOperationActivity.start(mContext, "支付成功", "", "", 2);
                            break;
                        case 2:
                            SuccessOperationActivity.start(mContext, "支付成功", "", "", 5);
                            break;
                        default:
                            break;
                    }
                    // Finishes for every payState, including values that open no success screen.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The adapter receives this activity and the shared channelChecked array, so click changes
     * made here show up after notifyDataSetChanged.
     */
    private void initPayList() {
        mRvPay.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayListAdapter(mContext, this, channelChecked, payState);
        adapter.setOnItemClickListener(new PayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When money is owed, a tap makes the tapped row the only selection. For example,
                // tapping row 1 leaves {false, true, false}.
                if (payAmount > 0) {
                    channelChecked[0] = false;
                    channelChecked[1] = false;
                    channelChecked[2] = false;
                    channelChecked[position] = true;
                } else {
                    // When nothing is owed, taps on rows 0 and 1 snap the selection back to row 2,
                    // and tapping row 2 changes nothing.
                    if (position != 2) {
                        channelChecked[0] = false;
                        channelChecked[1] = false;
                        channelChecked[2] = true;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        mRvPay.setAdapter(adapter);
        DividerItemDecoration dividerItem = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        mRvPay.addItemDecoration(dividerItem);
    }

    /**
     * Pays from the wallet with the fee and couponId. The loading dialog was shown by the caller,
     * so both callbacks hide it and re-enable the button.
     */
    private void payByWallet() {
        PayApi api = ApiClient.create(PayApi.class);
        api.pay(new PayRequest(orderId, PayChannel.WALLET.ordinal(), fee, couponId)).enqueue(new Callback<PayResponse>() {
            @Override
            public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                mBtnPay.setEnabled(true);
                hideLoadingDialog();
                // A non-200 code or an errcode other than 1 leaves the user on this screen with no
                // message.
                if (response.code() == 200) {
                    if (response.body().getErrcode() == 1) {
                        if (payState == 1) {
                            SuccessOperationActivity.start(mContext, "支付成功", "", "", 2);
                        } else if (payState == 2) {
                            SuccessOperationActivity.start(mContext, "支付成功", "", "", 5);
                        }
                        finish();
                        LogHelper.uploadLog(new LogRequest(
                                UserUtil.getInstance(mContext).getUserId(),
                                LogHelper.getDeviceInfo(mContext),
                                LogHelper.getCurrentTime(),
                                "停车计费[" + fee + "]",
                                2));
                    }
                }
            }

            @Override
            public void onFailure(Call<PayResponse> call, Throwable throwable) {
                mBtnPay.setEnabled(true);
                hideLoadingDialog();
                ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
            }
        });
    }

    /**
     * The title comes from mTvTitleToolbar instead of the action bar, and the navigation icon
     * simply finishes the activity.
     */
    private void initToolbar() {
        setSupportActionBar(mTbPay);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText("支付订单");
        mTbPay.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.layout_detail_coupons)
    public void onSelectCouponsClicked() {
        Intent couponsIntent = new Intent(mContext, CouponActivity.class);
        // The extra value matches the request code, which onActivityResult checks before reading
        // the coupon extras.
        couponsIntent.putExtra("select coupon", 101);
        startActivityForResult(couponsIntent, 101);
    }

    /**
     * Entry point for paying. It dispatches on channelChecked, so exactly one of the Alipay,
     * WeChat and wallet paths runs per tap.
     */
    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        try {
            // Disabled to stop repeated taps while a request is in flight. Each callback path
            // turns it back on, except a thrown exception, which the outer catch swallows.
            mBtnPay.setEnabled(false);
            if (channelChecked[0] || channelChecked[1]) {
                PayApi api = ApiClient.create(PayApi.class);
                // The channel ordinal is Alipay when index 0 is checked and otherwise WeChat,
                // since this branch runs only if index 0 or 1 is set.
                api.pay(new PayRequest(orderId,
                        channelChecked[0] ? PayChannel.ALIPAY.ordinal() : PayChannel.WXPAY.ordinal(),
                        fee, couponId)).enqueue(new Callback<PayResponse>() {
                    @Override
                    public void onResponse(Call<PayResponse> call, Response<PayResponse> response) {
                        mBtnPay.setEnabled(true);
                        if (response.code() == 200) {
                            if (response.body().getErrcode() == 1) {
                                // channelChecked is read again when the response arrives, so a
                                // selection changed while the request was pending decides which
                                // SDK is used.
                                if (channelChecked[0]) {
                                    final String orderInfo = response.body().getData().getOrderInfo();
                                    if (orderInfo != null) {
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                // payV2 blocks until the Alipay flow ends, so it
                                                // runs on a new thread. Its result map goes to the
                                                // handler as message 0.
                                                PayTask alipay = new PayTask(PaymentActivity.this);
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                Log.i("msp", result.toString());
                                                Message msg = new Message();
                                                msg.what = 0;
                                                msg.obj = result;
                                                handler.sendMessage(msg);
                                            }
                                        };
                                        // If orderInfo is null, no thread is started and no
                                        // message is shown.
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }
                                } else if (channelChecked[1]) {
                                    try {
                                        // Copies each signed field from the server response into
                                        // PayReq before sendReq. Any exception while reading the
                                        // response data is caught, shows an error toast and
                                        // restores the coupon.
                                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConfig.WX_APP_ID);
                                        PayReq req = new PayReq();
                                        req.appId = response.body().getData().getAppId();
                                        req.partnerId = response.body().getData().getPartnerId();
                                        req.prepayId = response.body().getData().getPrepayId();
                                        req.nonceStr = response.body().getData().getNonceStr();
                                        req.timeStamp = response.body().getData().getTimeStamp();
                                        req.packageValue = response.body().getData().getPackageValue();
                                        req.sign = response.body().getData().getSign();
                                        LogUtil.log(TAG, "成功调起微信支付");
                                        api.sendReq(req);
                                    } catch (Exception e) {
                                        ToastUtil.showToast(mContext, "服务器异常");
                                        //调用后台接口，重新激活优惠券
                                        activateCoupon(couponId);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PayResponse> call, Throwable throwable) {
                        mBtnPay.setEnabled(true);
                        ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
                    }
                });
            } else {
                // Wallet path, taken when neither index 0 nor 1 is checked. It compares the stored
                // balance with the discounted payAmount, and a shortfall re-enables the button at
                // once.
                if (balance < payAmount) {
                    mBtnPay.setEnabled(true);
                    ToastUtil.showToast(mContext, "余额不足");
                } else {
                    showLoadingDialog("");
                    payByWallet();
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Asks the server how many coupons the user has and, if the count is above zero, shows a hint
     * in the coupon text view. onActivityResult later overwrites that text.
     */
    private void loadCouponNum() {
        CouponNumApi couponNumApi = ApiClient.create(CouponNumApi.class);
        // Unlike activateCoupon, this request sends the user id after passing it through
        // EncodeUtil.encode.
        String uid = EncodeUtil.encode(UserUtil.getInstance(mContext).getUserId());
        couponNumApi.getCouponNum(new CouponNumRequest(uid)).enqueue(new Callback<CouponNumResponse>() {
            @Override
            public void onResponse(@NonNull Call<CouponNumResponse> call, @NonNull Response<CouponNumResponse> response) {
                if (response.code() == 200) {
                    // Both conditions must hold; an errcode other than 1 or a zero count leaves
                    // the text as it was.
                    if (response.body().getErrcode() == 1
                            && response.body().getData().getCouponNum() > 0) {
                        mTvCouponInfo.setText("有可用优惠券");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CouponNumResponse> call, @NonNull Throwable throwable) {
                ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
            }
        });
    }
}
