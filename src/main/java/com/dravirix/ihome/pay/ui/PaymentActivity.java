/*
 * Lets the user pay a reservation fee (payType 1) or a parking fee (payType 2) for one order, pick
 * a coupon, and choose between two pay channels before handing the server's signed order data to
 * the Alipay or WeChat SDK. onCreate reads the order id, type and fee from the launching intent
 * and asks the avatar presenter for the user's coupon count. The pay button sends a request
 * through the payment presenter; its success callbacks either treat a zero-cost order as already
 * paid or launch the chosen SDK. Alipay results return through the Handler on the main thread, and
 * a local broadcast with action "action_refresh_tiao_zhuan" runs the same success steps; both
 * branch on payType and then finish the activity.
 */
package com.dravirix.ihome.pay.ui;

import retrofit2.Response;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.coupon.ui.CouponActivityH5;
import com.dravirix.ihome.account.myaccount.avatar.AvatarContract;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.account.success.SuccessOperationActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.avatar.UploadAvatarResponse;
import com.dravirix.ihome.network.model.signin.UserTypeResponse;
import com.dravirix.ihome.pay.alipay.PayResult;
import com.dravirix.ihome.pay.model.entity.PayParkingReq;
import com.dravirix.ihome.pay.model.entity.PayParkingRes;
import com.dravirix.ihome.pay.model.entity.PayReserveReq;
import com.dravirix.ihome.pay.model.entity.PayReserveRes;
import com.dravirix.ihome.pay.payment.PaymentContract;
import com.dravirix.ihome.util.message.MessageUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.AppConfig;
import com.dravirix.ihome.util.NumberFormatUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds two presenters: the avatar presenter in the presenter field, used only to load the coupon
 * count, and the payment presenter that the base class keeps in basePresenter and that
 * onViewClicked casts back to PaymentPresenter.
 */
public class PaymentActivity extends MvpActivity implements AvatarContract.AvatarView, PaymentContract.PaymentView {

    private static final String TAG = PaymentActivity.class.getSimpleName();

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_coupon_info)
    TextView mTvCouponInfo;
    @BindView(R.id.iv_ali_pay_select)
    ImageView mIvAliPaySelect;
    @BindView(R.id.iv_wei_xin_pay_select)
    ImageView mIvWeiXinSelect;
    @BindView(R.id.btn_pay)
    Button mBtnPay;

    /**
     * Attached in onPrepare and detached in onDestroy; it must exist before onCreate calls
     * loadUserType on it.
     */
    private AvatarContract.AvatarPresenter presenter;
    private RefreshReceiver refreshReceiver;

    private boolean payFromDetail;
    /**
     * Only 1 (reservation) and 2 (parking) send a pay request or run a success branch; the intent
     * default is 0.
     */
    private int payType;
    private int orderId = 0;
    /**
     * Zero means no coupon is applied; it is set from the coupon screen's result and reset to zero
     * when that result carries a discount that is not positive.
     */
    private int couponId = 0;
    /**
     * Filled by onUserTypeLoaded and used to choose the coupon hint text whenever no discount is
     * shown.
     */
    private int couponCount;
    /**
     * The undiscounted fee from the intent; coupon discounts change only the button label, so
     * success messages always report this original amount.
     */
    private double payFee;

    /**
     * Index 0 is Alipay and index 1 is WeChat; the click handlers keep exactly one true, Alipay by
     * default, and the request's channel code is 1 when index 0 is set and 2 otherwise.
     */
    private boolean[] payChannelSelected = new boolean[]{true, false};

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://支付宝支付
                    // msg.obj is the Map returned by PayTask.payV2 in the background threads
                    // started from the success callbacks.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功，跳转页面,发送通知
                        switch (payType) {
                            // A reservation opens the reservation info screen for this order id;
                            // parking instead shows the generic success screen.
                            case 1:
                                Intent intent = new Intent(context, ReservingInfoActivity.class);
                                intent.putExtra("order_id", orderId);
                                startActivity(intent);
                                ToastUtil.showToast(context, "预约成功!");
                                MessageUtil.show(context, "支付预约费用[" + NumberFormatUtil.formatTwoDecimals(payFee) + "]", 4);
                                break;
                            case 2:
                                SuccessOperationActivity.start(context, "支付成功", "", "", 5);
                                MessageUtil.show(context, "支付停车费用[" + NumberFormatUtil.formatTwoDecimals(payFee) + "]", 4);
                                break;
                            default:
                                break;
                        }
                        // 友盟统计
                        Map<String, String> map = new HashMap<>();
                        map.put("state", "支付成功");
                        MobclickAgent.onEvent(context, "count_pay_fee", map);

                        finish(); //支付成功后直接结束当前Activity
                    } else {
                        // Any other status shows a failure toast and leaves the activity open, so
                        // the user can pick a channel and pay again.
                        ToastUtil.showToast(context, "支付失败");
                        // 友盟统计
                        Map<String, String> map = new HashMap<>();
                        map.put("state", "支付失败");
                        MobclickAgent.onEvent(context, "count_pay_fee", map);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called from onCreate; the matching unregister is in onDestroy, keyed on the same
     * refreshReceiver instance.
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_refresh_tiao_zhuan");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }

    /**
     * Repeats the Handler's success branch for the broadcast path; as an inner class it reads the
     * activity's current payType, orderId and payFee at delivery time.
     */
    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action_refresh_tiao_zhuan":
                    //支付成功，跳转页面,发送通知
                    switch (payType) {
                        // Unlike the Handler there is no default case, but the analytics event and
                        // finish still run for any payType.
                        case 1:
                            Intent reservingIntent = new Intent(PaymentActivity.this.context, ReservingInfoActivity.class);
                            reservingIntent.putExtra("order_id", orderId);
                            startActivity(reservingIntent);
                            ToastUtil.showToast(PaymentActivity.this.context, "预约成功!");
                            MessageUtil.show(PaymentActivity.this.context, "支付预约费用[" + NumberFormatUtil.formatTwoDecimals(payFee) + "]", 4);
                            break;
                        case 2:
                            SuccessOperationActivity.start(PaymentActivity.this.context, "支付成功", "", "", 5);
                            MessageUtil.show(PaymentActivity.this.context, "支付停车费用[" + NumberFormatUtil.formatTwoDecimals(payFee) + "]", 4);
                    }
                    // 友盟统计
                    Map<String, String> map = new HashMap<>();
                    map.put("state", "支付成功");
                    MobclickAgent.onEvent(PaymentActivity.this.context, "count_pay_fee", map);

                    finish(); //支付成功后直接结束当前Activity
            }
        }
    }

    /**
     * Creates the avatar presenter here so it is ready before onCreate triggers the coupon-count
     * request.
     */
    @Override
    protected void onPrepare(Bundle savedInstanceState) {
        super.onPrepare(savedInstanceState);
        presenter = new AvatarContract.AvatarPresenter();
        presenter.attachView((AvatarContract.AvatarView) this);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * The returned payment presenter becomes basePresenter, which the pay button and the view
     * callbacks rely on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createPayPresenter();
    }

    /**
     * A subclass can override this factory to supply its own PaymentPresenter.
     */
    protected PaymentContract.PaymentPresenter createPayPresenter() {
        return new PaymentContract.PaymentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    /**
     * Handles request code 101 from the coupon screen, whose "couponInfo" extra is "id,discount".
     * Example: "123,20.00" with payFee 50 sets couponId to 123, shows a 20.00 discount and a 30.00
     * button; with payFee 15 the button shows 0.00. Any exception, from a null data intent, a
     * missing comma or bad numbers, is swallowed; couponId may already be updated if only the
     * discount fails to parse.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK && requestCode == 101) {
                // With a null couponInfo the previous couponId is kept and only the button returns
                // to the full fee.
                String couponInfo = data.getStringExtra("couponInfo");  //"123,20.00"
                if (couponInfo != null) {
                    String[] couponInfos = couponInfo.split(",");
                    couponId = Integer.valueOf(couponInfos[0]);
                    double feeUse = Double.valueOf(couponInfos[1]);
                    if (feeUse > 0) {
                        String str = String.format(Locale.CHINA, "已优惠%.2f元", feeUse);
                        mTvCouponInfo.setText(str); //优惠金额
                        // Floors the displayed amount at zero when the discount meets or exceeds
                        // the fee.
                        if (payFee - feeUse > 0) {
                            mBtnPay.setText("确认支付：" + String.format(Locale.CHINA, "%.2f", payFee - feeUse) + "元");
                        } else {
                            mBtnPay.setText("确认支付：" + String.format(Locale.CHINA, "%.2f", 0.00) + "元");
                        }
                    } else {
                        // A non-positive discount drops the coupon and restores the same hint text
                        // onUserTypeLoaded would show.
                        couponId = 0;
                        if (couponCount > 0) {
                            mTvCouponInfo.setText("有可用优惠券");
                        } else {
                            mTvCouponInfo.setText("暂无优惠券");
                        }
                        mBtnPay.setText("确认支付：" + String.format(Locale.CHINA, "%.2f", payFee) + "元");
                    }

                } else {
                    mBtnPay.setText("确认支付：" + String.format(Locale.CHINA, "%.2f", payFee) + "元");
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Extras missing from the intent fall back to 0 or false, so the button then reads 0.00.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRefreshReceiver();

        mTvTitleToolbar.setText("支付订单");
        //获取订单相关数据
        orderId = getIntent().getIntExtra("order_id", 0);
        payType = getIntent().getIntExtra("pay_type", 0);
        payFee = getIntent().getDoubleExtra("pay_fee", 0);
        payFromDetail = getIntent().getBooleanExtra("pay_from", false);

        mBtnPay.setText("确认支付：" + String.format(Locale.CHINA, "%.2f", payFee) + "元");
        // The coupon count arrives later in onUserTypeLoaded, which updates the hint text.
        presenter.loadUserType(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
        if (presenter != null) {
            presenter.detachView(this);
        }
    }

    /**
     * The pay button and the coupon row both use the current couponId, orderId and channel flags
     * at click time.
     */
    @OnClick({R.id.tv_back_toolbar, R.id.layout_detail_coupons, R.id.rl_ali_pay, R.id.rl_wei_xin_pay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;
            case R.id.layout_detail_coupons:
                // The current couponId is sent along, and the chosen coupon comes back through
                // onActivityResult under request code 101.
                Intent intent = new Intent(context, CouponActivityH5.class);
                intent.putExtra("couponId", couponId);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_ali_pay:
                // Each channel row sets both flags and both check icons together so state and
                // display stay in step.
                payChannelSelected[0] = true;
                payChannelSelected[1] = false;
                mIvAliPaySelect.setVisibility(View.VISIBLE);
                mIvWeiXinSelect.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_wei_xin_pay:
                payChannelSelected[0] = false;
                payChannelSelected[1] = true;
                mIvAliPaySelect.setVisibility(View.INVISIBLE);
                mIvWeiXinSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pay:

                try {
                    // The loading view is hidden again, and the button re-enabled, by whichever
                    // success or error callback the request ends in.
                    loadingView.show();
                    // Both request types carry the same fields: order id, channel code, coupon id,
                    // a constant 1, two empty strings and the current time in milliseconds as
                    // text.
                    if (payType == 1) {
                        //预约支付
                        PayReserveReq req = new PayReserveReq(orderId, payChannelSelected[0] ? 1 : 2, couponId,
                                1,
                                "", "", System.currentTimeMillis() + "");
                        ((PaymentContract.PaymentPresenter) basePresenter).payReserve(req);

                        // 友盟统计
                        Map<String, String> map = new HashMap<>();
                        map.put("source", "预约页面");
                        map.put("type", "预约费");
                        MobclickAgent.onEvent(context, "count_pay_fee", map);

                    } else if (payType == 2) {
                        //停车支付
                        PayParkingReq req = new PayParkingReq(orderId, payChannelSelected[0] ? 1 : 2, couponId,
                                1,
                                "", "", System.currentTimeMillis() + "");
                        ((PaymentContract.PaymentPresenter) basePresenter).payParking(req);
                        // 友盟统计
                        Map<String, String> map = new HashMap<>();
                        // Parking payments are always tagged with this source; the type label
                        // depends on the "pay_from" extra read in onCreate.
                        map.put("source", "预约详情");
                        if (payFromDetail) {
                            map.put("type", "预约费");
                        } else {
                            map.put("type", "停车费");
                        }
                        MobclickAgent.onEvent(context, "count_pay_fee", map);
                    }
                    // Disabling the button until a callback runs keeps repeated taps from sending
                    // duplicate pay requests; if building the request throws, the catch re-enables
                    // it.
                    mBtnPay.setEnabled(false);
                } catch (Exception e) {
                    mBtnPay.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Required by AvatarView; this screen never uploads an avatar, so nothing is done.
     */
    @Override
    public void onAvatarUploaded(Response<UploadAvatarResponse> response) {

    }

    @Override
    public void onRefreshDone() {

    }

    /**
     * Only an HTTP 200 with error code 2000 updates couponCount; any other response leaves the
     * hint as the layout defines it.
     */
    @Override
    public void onUserTypeLoaded(Response<UserTypeResponse> response) {
        if (response.code() == 200
                && response.body().getError_code() == 2000) {
            couponCount = response.body().getData().getCouponCount();
            if (couponCount > 0) {
                mTvCouponInfo.setText("有可用优惠券");
            } else {
                mTvCouponInfo.setText("暂无优惠券");
            }
        }
    }

    /**
     * On HTTP 200 with error code 2000, an order flagged isZero == 1 is treated as paid at once;
     * otherwise the order data is handed to the selected channel's SDK. Other responses either
     * keep the page open for a new coupon or close it.
     */
    @Override
    public void onReserveSuccess(Response<PayReserveRes> response) {
        loadingView.hide();
        mBtnPay.setEnabled(true);
        if (response.code() == 200
                && response.body().getErrorCode() == 2000) {
            // isZero == 1 skips both SDKs and runs the reservation success steps directly.
            if (response.body().getData().getIsZero() != 1) {
                if (payChannelSelected[0]) {
                    //支付宝支付
                    String payUrl = response.body().getData().getOrderInfo();
                    // A null order string silently does nothing; the loading view was already
                    // hidden above.
                    if (payUrl != null) {
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                        // posts its result Map to the Handler as message 0.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PaymentActivity.this);
                                Map<String, String> result = alipay.payV2(payUrl, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 在后台线程中调起支付宝
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if (payChannelSelected[1]) {
                    try {
                        // The app id passed to createWXAPI comes from AppConfig, while every
                        // PayReq field comes from the server response; any exception while filling
                        // or sending it shows a server-error toast. The payment outcome is not
                        // returned to this method.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wechatAppId);

                        PayReq request = new PayReq();
                        request.appId = response.body().getData().getAppId();
                        request.partnerId = response.body().getData().getPartnerId();
                        request.prepayId = response.body().getData().getPrepayId();
                        request.nonceStr = response.body().getData().getNonceStr();
                        request.timeStamp = response.body().getData().getTimeStamp();
                        request.packageValue = response.body().getData().getPackageValue();
                        request.sign = response.body().getData().getSign();
                        LogUtil.verbose(TAG, "成功调起微信支付");
                        api.sendReq(request);
                    } catch (Exception e) {
                        ToastUtil.showToast(context, "服务器异常");
                    }
                }
            } else {
                //isZero 为 1 时直接按支付成功处理
                Intent intent = new Intent(context, ReservingInfoActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);

                Toast.makeText(context, "预约成功!", Toast.LENGTH_SHORT).show();
                finish();
                MessageUtil.show(context, "支付预约费用[" + NumberFormatUtil.formatTwoDecimals(payFee) + "]", 4);

            }
        } else {
            // Error code 2312 keeps the page open so another coupon can be chosen; any other
            // failure, including a missing body, shows a failure toast and closes the page.
            if (response.body() != null && response.body().getErrorCode() == 2312) {
                ToastUtil.showToastWithAppContext("优惠券不存在，请重新选择");
            } else {
                ToastUtil.showToastWithAppContext("支付失败");
                finish();
            }
        }
    }

    /**
     * A transport failure only hides loading and re-enables the button, leaving the current coupon
     * and channel in place for a retry.
     */
    @Override
    public void onReserveError(Throwable throwable) {
        loadingView.hide();
        mBtnPay.setEnabled(true);
        ToastUtil.showToast(context, getString(R.string.network_connect_error));
    }


    /**
     * Follows the same steps as onReserveSuccess; only the zero-cost path differs, opening the
     * generic success screen and the parking fee message instead of the reservation screen.
     */
    @Override
    public void onParkingSuccess(Response<PayParkingRes> response) {
        loadingView.hide();
        mBtnPay.setEnabled(true);
        if (response.code() == 200
                && response.body().getErrorCode() == 2000) {
            // isZero == 1 means nothing has to be charged, so neither SDK is started.
            if (response.body().getData().getIsZero() != 1) {
                if (payChannelSelected[0]) {
                    //支付宝支付
                    String payUrl = response.body().getData().getOrderInfo();
                    if (payUrl != null) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PaymentActivity.this);
                                Map<String, String> result = alipay.payV2(payUrl, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 在后台线程中调起支付宝
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if (payChannelSelected[1]) {
                    try {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wechatAppId);
                        PayReq request = new PayReq();
                        request.appId = response.body().getData().getAppId();
                        request.partnerId = response.body().getData().getPartnerId();
                        request.prepayId = response.body().getData().getPrepayId();
                        request.nonceStr = response.body().getData().getNonceStr();
                        request.timeStamp = response.body().getData().getTimeStamp();
                        request.packageValue = response.body().getData().getPackageValue();
                        request.sign = response.body().getData().getSign();
                        LogUtil.verbose(TAG, "成功调起微信支付");
                        api.sendReq(request);
                    } catch (Exception e) {
                        ToastUtil.showToast(context, "服务器异常");
                    }
                }
            } else {
                //isZero 为 1 时直接按支付成功处理
                SuccessOperationActivity.start(context, "支付成功", "", "", 5);

                MessageUtil.show(context, "支付停车费用[" + NumberFormatUtil.formatTwoDecimals(payFee) + "]", 4);
                finish();
            }
        } else {
            // Same split as for reservations: 2312 keeps the page for a new coupon, anything else
            // closes it.
            if (response.body() != null && response.body().getErrorCode() == 2312) {
                ToastUtil.showToastWithAppContext("优惠券不存在，请重新选择");
            } else {
                ToastUtil.showToastWithAppContext("支付失败");
                finish();
            }
        }
    }

    /**
     * Like onReserveError, leaves the page open so the user can retry.
     */
    @Override
    public void onParkingError(Throwable throwable) {
        loadingView.hide();
        mBtnPay.setEnabled(true);
        ToastUtil.showToast(context, getString(R.string.network_connect_error));
    }

}
