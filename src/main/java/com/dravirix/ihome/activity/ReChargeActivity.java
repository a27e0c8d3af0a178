/*
 * Runs the recharge screen, where the user picks one of four preset amounts and a payment channel,
 * then pays. The amount buttons keep a 1-based selectedIndex into mPriceList and balanceButtons.
 * The channel list keeps one true flag in channelChecked. Tapping pay sends the encrypted token,
 * the amount and the channel ordinal to the recharge service. A success reply either starts Alipay
 * on a worker thread, with its result posted back to payHandler, or sends a WeChat pay request. A
 * local "action_refresh_recharge" broadcast also opens the success page and closes this one.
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
import android.support.v4.content.ContextCompat;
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

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alipay.sdk.app.PayTask;
import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.PayAdapter;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.pay.PayChannel;
import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.network.service.account.AccountService;
import com.dravirix.ihome.pay.alipay.PayResult;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 充值 页面
 */
public class ReChargeActivity extends BaseActivity {
    /**
     * Doubles as the page name returned by getPageName.
     */
    private static final String TAG = ReChargeActivity.class.getSimpleName();
    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.btn_add_balance_1)
    Button mBtnAddBalance1;
    @BindView(R.id.btn_add_balance_2)
    Button mBtnAddBalance2;
    @BindView(R.id.btn_add_balance_3)
    Button mBtnAddBalance3;
    @BindView(R.id.btn_add_balance_4)
    Button mBtnAddBalance4;
    /**
     * Indexed as mPriceList[selectedIndex - 1] with selectedIndex from 1 to 4, so the array needs
     * at least four entries. Each entry must parse as a number when pay is tapped.
     */
    @BindArray(R.array.add_balance)
    String[] mPriceList;
    @BindView(R.id.toolbar_center)
    Toolbar mTbPay;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    /**
     * Stays null until the first onStart, which is why onDestroy checks it before unregistering.
     */
    private ReChargeActivity.RechargeSuccessReceiver successReceiver;
    private PayAdapter payAdapter;

    //目前选中的是第几个
    private boolean[] channelChecked = new boolean[]{false, false, false};
    /**
     * Runs from 1 to 4, matching the button numbers; every lookup subtracts 1. For example,
     * selectedIndex 3 reads mPriceList[2] and balanceButtons.get(2).
     */
    private int selectedIndex = 1;
    /**
     * Filled in onCreate in button order 1 to 4, so list position selectedIndex - 1 is always the
     * currently highlighted button.
     */
    private List<Button> balanceButtons = new ArrayList<>();

    /**
     * 跳转至当前页面
     *
     * @param context 上下文环境
     */
    public static void start2(Context context) {
        // Starts this screen with a plain intent that carries no extras.
        context.startActivity(new Intent(context, ReChargeActivity.class));
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        // The built-in title is turned off because the centered mTvTitleToolbar shows the title
        // instead.
        setSupportActionBar(mTbPay);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        //标题
        mTvTitleToolbar.setText(mContext.getString(R.string.recharge_text));

        // The navigation (up) arrow simply closes this screen.
        mTbPay.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化支付列表
     */
    private void initPayList() {
        mRvPay.setLayoutManager(new LinearLayoutManager(this));
        // Receives the channelChecked flags built in onCreate and the position value 0.
        payAdapter = new PayAdapter(mContext, this, channelChecked, 0);
        mRvPay.setAdapter(payAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRvPay.addItemDecoration(itemDecoration);

        payAdapter.setOnItemClickListener(new PayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // All three flags are cleared before the tapped one is set, so afterward exactly
                // one channel is checked. A position outside 0 to 2 would throw.
                channelChecked[0] = false;
                channelChecked[1] = false;
                channelChecked[2] = false;
                channelChecked[position] = true;

                payAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before initPayList so the first channel is already chosen when the adapter is built.
        // The pay request treats flag 0 as Alipay.
        channelChecked[0] = true;
        initToolbar();
        initPayList();

        // The add order must match the button numbers, because the click handler resets
        // balanceButtons.get(selectedIndex - 1).
        balanceButtons.add(mBtnAddBalance1);
        balanceButtons.add(mBtnAddBalance2);
        balanceButtons.add(mBtnAddBalance3);
        balanceButtons.add(mBtnAddBalance4);

        selectedIndex = 1;
        // The label shows the first preset by default. For example, if mPriceList[0] were "50",
        // the text would read 确认支付：50元.
        mBtnPay.setText("确认支付：" + mPriceList[selectedIndex - 1] + "元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the activity is destroyed before onStart ever ran, no receiver was registered and
        // there is nothing to remove.
        if (successReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(successReceiver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 只注册一次，在 onDestroy 中注销
        if (successReceiver == null) {
            successReceiver = new ReChargeActivity.RechargeSuccessReceiver();
            IntentFilter filter = new IntentFilter();
            // The sender must use this exact action string for RechargeSuccessReceiver to fire.
            filter.addAction("action_refresh_recharge");
            LocalBroadcastManager.getInstance(mContext).registerReceiver(successReceiver, filter);
        }
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        try {
            // Disabled so repeated taps don't send duplicate recharge requests. Both Retrofit
            // callbacks enable it again.
            mBtnPay.setEnabled(false);
            payAmount = Float.valueOf(mPriceList[selectedIndex - 1]);
            AccountService accountService = RetrofitClient.create(AccountService.class);
            String token = UserPrefs.getInstance(this).getToken();

            // The amount is parsed from the same price string as payAmount. The channel is sent as
            // the enum ordinal: ALIPAY when flag 0 is set, and WXPAY in every other case.
            accountService
                    .recharge(new AccountRequest(
                            CryptoUtil.encrypt(token),
                            Double.valueOf(mPriceList[selectedIndex - 1]),
                            channelChecked[0] ? PayChannel.ALIPAY.ordinal() : PayChannel.WXPAY.ordinal()))
                    .enqueue(new Callback<AccountResponse>() {
                        @Override
                        public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                            // Re-enabled before any checks, so the user can retry whatever the
                            // reply says.
                            mBtnPay.setEnabled(true);
                            // Only HTTP 200 together with errcode 1 counts as an order created.
                            // Anything else shows the 充值失败 toast.
                            if (response.code() == 200 && response.body().getErrcode() == 1) {
                                if (channelChecked[0]) {  // 支付宝支付
                                    final String orderInfo = response.body().getData().getOrderInfo();   // 订单信息
                                    if (orderInfo != null) {
                                        // PayTask.payV2 blocks until the Alipay flow ends, so it
                                        // runs on its own thread. Its result map is handed to
                                        // payHandler, which runs on the main thread.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(ReChargeActivity.this);
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                Log.i("msp", result.toString());

                                                // what = 0 is the only case payHandler handles. Any
                                                // other value would be ignored.
                                                Message msg = new Message();
                                                msg.what = 0;
                                                msg.obj = result;
                                                payHandler.sendMessage(msg);
                                            }
                                        };

                                        // 在子线程中发起支付
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    }
                                } else if (channelChecked[1]) {  // 微信支付
                                    try {
                                        // Every PayReq field is copied from the server's reply, so
                                        // the server must sign and return the complete WeChat
                                        // order.
                                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "your_wx_app_id");
                                        PayReq req = new PayReq();
                                        req.appId = response.body().getData().getAppId();
                                        req.partnerId = response.body().getData().getPartnerId();
                                        req.prepayId = response.body().getData().getPrepayId();
                                        req.nonceStr = response.body().getData().getNonceStr();
                                        req.timeStamp = response.body().getData().getTimeStamp();
                                        req.packageValue = response.body().getData().getPackageValue();
                                        req.sign = response.body().getData().getSign();
                                        // No result is read here. Within this screen, the WeChat
                                        // path finishes only through the broadcast handled by
                                        // RechargeSuccessReceiver.
                                        api.sendReq(req);
                                    } catch (Exception e) {
                                        // Any exception while reading the reply data or sending
                                        // the request ends in this toast rather than a crash.
                                        ToastUtil.show(mContext, "服务器异常");
                                    }
                                }
                            } else {
                                ToastUtil.show(mContext, "充值失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<AccountResponse> call, Throwable t) {
                            // Network or parsing failure: the button comes back and a generic
                            // connection error is shown.
                            mBtnPay.setEnabled(true);
                            ToastUtil.show(mContext, getString(R.string.network_connect_error));
                        }
                    });
        } catch (Exception err) {

        }
    }

    /**
     * All four cases follow one pattern. Tapping the current button does nothing. Otherwise the
     * old button goes back to black on pay_button, selectedIndex moves, the new button is
     * highlighted and the pay label is rebuilt. For example, from 1, tapping button 3 resets
     * balanceButtons.get(0) and shows mPriceList[2].
     */
    @OnClick({R.id.btn_add_balance_1, R.id.btn_add_balance_2, R.id.btn_add_balance_3,
            R.id.btn_add_balance_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_balance_1:
                if (selectedIndex != 1) {
                    balanceButtons.get(selectedIndex - 1).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    balanceButtons.get(selectedIndex - 1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button));
                    selectedIndex = 1;
                    mBtnAddBalance1.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    mBtnAddBalance1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button_selected));
                    mBtnPay.setText("确认支付：" + mPriceList[selectedIndex - 1] + "元");
                }
                break;
            case R.id.btn_add_balance_2:
                if (selectedIndex != 2) {
                    balanceButtons.get(selectedIndex - 1).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    balanceButtons.get(selectedIndex - 1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button));
                    selectedIndex = 2;
                    mBtnAddBalance2.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    mBtnAddBalance2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button_selected));
                    mBtnPay.setText("确认支付：" + mPriceList[selectedIndex - 1] + "元");
                }
                break;
            case R.id.btn_add_balance_3:
                if (selectedIndex != 3) {
                    balanceButtons.get(selectedIndex - 1).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    balanceButtons.get(selectedIndex - 1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button));
                    selectedIndex = 3;
                    mBtnAddBalance3.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    mBtnAddBalance3.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button_selected));
                    mBtnPay.setText("确认支付：" + mPriceList[selectedIndex - 1] + "元");
                }
                break;
            case R.id.btn_add_balance_4:
                if (selectedIndex != 4) {
                    balanceButtons.get(selectedIndex - 1).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    balanceButtons.get(selectedIndex - 1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button));
                    selectedIndex = 4;
                    mBtnAddBalance4.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    mBtnAddBalance4.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button_selected));
                    mBtnPay.setText("确认支付：" + mPriceList[selectedIndex - 1] + "元");
                }
                break;
        }
    }

    /**
     * 支付回调
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        // Created with the no-argument Handler while the activity is constructed on the main
        // thread. It therefore handles messages on the main thread, where it is safe to show
        // toasts and start activities.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // msg.obj holds the Map returned by payV2, which PayResult wraps to read its
                    // status fields.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Opens the success page and closes the recharge screen, so pressing back
                        // doesn't return to it.
                        SuccessOperationActivity.start(mContext, "充值成功", "", "", 4);
                        finish();
                    } else {
                        // Any status other than 9000, including the user cancelling, shows the
                        // same failure toast.
                        ToastUtil.show(mContext, "充值失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set from the chosen price string each time pay is tapped.
     */
    private float payAmount;

    /**
     * Reacts to any broadcast matching the registered action, without reading the intent's extras.
     * It opens the same success page as a 9000 Alipay result and closes this screen.
     */
    private class RechargeSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            SuccessOperationActivity.start(mContext, "充值成功", "", "", 4);
            finish();
        }
    }
}
