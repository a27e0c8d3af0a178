/*
 * Lets the user pick a recharge amount and a payment channel, asks the presenter to create the
 * order, then completes payment through the Alipay or WeChat SDK. The amount buttons and the pay
 * list each keep a piece of state, selectedAmountIndex and payChecked, and the pay button reads
 * both when it calls the presenter. The presenter answers through onPayResponse. The Alipay result
 * comes back from a worker thread through payHandler, and a local broadcast handled by
 * PaySuccessReceiver also counts as success. Both success paths open the same success screen and
 * close this activity.
 */
package com.dravirix.ihome.account.wallet.recharge.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.alipay.sdk.app.PayTask;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.success.SuccessOperationActivity;
import com.dravirix.ihome.adapter.PayListAdapter;
import com.dravirix.ihome.account.wallet.recharge.contract.RechargeContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.pay.alipay.PayResult;
import com.dravirix.ihome.network.model.pay.PayChannel;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.util.AppConfig;
import com.dravirix.ihome.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReChargeActivity extends MvpActivity implements RechargeContract.RechargeView {

    private static final String TAG = ReChargeActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mTbPay;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;

    @BindView(R.id.btn_add_balance_1)
    Button mBtnAddBalance1;

    @BindView(R.id.btn_add_balance_2)
    Button mBtnAddBalance2;

    @BindView(R.id.btn_add_balance_3)
    Button mBtnAddBalance3;

    @BindView(R.id.btn_add_balance_4)
    Button mBtnAddBalance4;

    @BindView(R.id.btn_pay)
    Button mBtnPay;

    /**
     * These are the amount labels, and each one is parsed as a double when paying, so every entry
     * must be a plain number. Entry k-1 belongs to the k-th amount button.
     */
    @BindArray(R.array.add_balance)
    String[] mPriceList;

    private PayListAdapter payListAdapter;

    /**
     * Holds one flag per pay list row, and the item click listener keeps exactly one of them set.
     * PayListAdapter is given this same array in setupViews, so changes made here are what it has
     * when notifyDataSetChanged runs.
     */
    private boolean[] payChecked = new boolean[]{false, false, false};
    /**
     * This is the one-based number of the chosen amount button, 1 to 4; subtract one to index
     * balanceButtons and mPriceList.
     */
    private int selectedAmountIndex = 1;

    /**
     * setupViews fills this list in the same order as the button ids, so position
     * selectedAmountIndex - 1 is the currently highlighted button.
     */
    private List<Button> balanceButtons = new ArrayList<>();

    /**
     * onStart creates this receiver, and it stays until onDestroy; null means nothing has been
     * registered yet.
     */
    private PaySuccessReceiver payReceiver;

    /**
     * This is the what code for messages posted to payHandler that carry the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, ReChargeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Because it is built as a field, the handler binds to the looper of the thread that
     * constructs the activity, the main thread. So handleMessage can touch the UI and start
     * activities after the Alipay worker thread posts its result.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        SuccessOperationActivity.start(mContext, "充值成功", "", "", 4);
                        finish();
                    } else {
                        // Every status other than the success one shows this same failure toast
                        // and keeps the screen open.
                        ToastUtil.showToast(mContext, "充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRechargePresenter();
    }

    protected RechargeContract.RechargePresenter createRechargePresenter() {
        return new RechargeContract.RechargePresenter();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void setupViews() {
        setSupportActionBar(mTbPay);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(mContext.getString(R.string.recharge_text));
        mTbPay.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first pay row is selected before the adapter is built, so it renders checked on the
        // first draw.
        payChecked[0] = true;
        mRvPay.setLayoutManager(new LinearLayoutManager(this));
        payListAdapter = new PayListAdapter(mContext, this, payChecked, 0);
        mRvPay.setAdapter(payListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRvPay.addItemDecoration(dividerItemDecoration);
        // Clears all three flags and sets only the clicked one, which gives single-choice
        // behaviour. position must be 0 to 2, the size of payChecked.
        payListAdapter.setOnItemClickListener(new PayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                payChecked[0] = false;
                payChecked[1] = false;
                payChecked[2] = false;
                payChecked[position] = true;
                payListAdapter.notifyDataSetChanged();
            }
        });
        // The order must follow the button ids 1 to 4, because onViewClicked indexes this list
        // with selectedAmountIndex - 1.
        balanceButtons.add(mBtnAddBalance1);
        balanceButtons.add(mBtnAddBalance2);
        balanceButtons.add(mBtnAddBalance3);
        balanceButtons.add(mBtnAddBalance4);
        // Starts on the first amount. For example, if mPriceList[0] is "50", the pay button reads
        // 确认支付：50元.
        selectedAmountIndex = 1;
        mBtnPay.setText("确认支付：" + mPriceList[selectedAmountIndex - 1] + "元");
    }

    /**
     * Unregisters only if onStart created the receiver, so an activity destroyed before starting
     * never unregisters one it never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // registered once; it stays registered until onDestroy
        if (payReceiver == null) {
            payReceiver = new PaySuccessReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_refresh_tiao_zhuan");
            LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, filter);
        }
    }

    /**
     * Each amount button follows one pattern. If it is not already chosen, the previously chosen
     * button is repainted plain, the new index is stored, the tapped button is highlighted and the
     * total on the pay button is refreshed. Tapping the chosen button again does nothing. For
     * example, going from 2 to 4 resets balanceButtons.get(1) and highlights the fourth button.
     */
    @OnClick({R.id.btn_add_balance_1, R.id.btn_add_balance_2, R.id.btn_add_balance_3, R.id.btn_add_balance_4, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_balance_1:
                if (selectedAmountIndex != 1) {
                    balanceButtons.get(selectedAmountIndex - 1).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    balanceButtons.get(selectedAmountIndex - 1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button));
                    selectedAmountIndex = 1;
                    mBtnAddBalance1.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    mBtnAddBalance1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button_selected));
                    mBtnPay.setText("确认支付：" + mPriceList[selectedAmountIndex - 1] + "元");
                }
                break;
            case R.id.btn_add_balance_2:
                if (selectedAmountIndex != 2) {
                    balanceButtons.get(selectedAmountIndex - 1).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    balanceButtons.get(selectedAmountIndex - 1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button));
                    selectedAmountIndex = 2;
                    mBtnAddBalance2.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    mBtnAddBalance2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button_selected));
                    mBtnPay.setText("确认支付：" + mPriceList[selectedAmountIndex - 1] + "元");
                }
                break;
            case R.id.btn_add_balance_3:
                if (selectedAmountIndex != 3) {
                    balanceButtons.get(selectedAmountIndex - 1).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    balanceButtons.get(selectedAmountIndex - 1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button));
                    selectedAmountIndex = 3;
                    mBtnAddBalance3.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    mBtnAddBalance3.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button_selected));
                    mBtnPay.setText("确认支付：" + mPriceList[selectedAmountIndex - 1] + "元");
                }
                break;
            case R.id.btn_add_balance_4:
                if (selectedAmountIndex != 4) {
                    balanceButtons.get(selectedAmountIndex - 1).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    balanceButtons.get(selectedAmountIndex - 1).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button));
                    selectedAmountIndex = 4;
                    mBtnAddBalance4.setTextColor(ContextCompat.getColor(mContext, R.color.theme_start_color));
                    mBtnAddBalance4.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_button_selected));
                    mBtnPay.setText("确认支付：" + mPriceList[selectedAmountIndex - 1] + "元");
                }
                break;
            case R.id.btn_pay:
                // onPayResponse dismisses this dialog. The amount is parsed from the selected
                // price text. The channel is the ALIPAY ordinal when the first row is checked and
                // otherwise the WXPAY ordinal, so the second and third rows both send WXPAY.
                loadingDialog.showLoading();
                ((RechargeContract.RechargePresenter) mPresenter).recharge(mContext, Double.valueOf(mPriceList[selectedAmountIndex - 1]),
                        payChecked[0] ? PayChannel.ALIPAY.ordinal() : PayChannel.WXPAY.ordinal());
                break;
        }
    }

    /**
     * Success requires HTTP 200 and errcode 1 in the body; anything else shows the failure toast.
     * Which payment path runs depends on payChecked when the response arrives, not when the
     * request was sent.
     */
    @Override
    public void onPayResponse(Response<AccountResponse> response) {
        loadingDialog.dismissLoading();
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            if (payChecked[0]) {
                final String orderInfo = response.body().getData().getOrderInfo();
                // A null order string ends the flow here with no message, and the loading dialog
                // is already dismissed.
                if (orderInfo != null) {
                    // The Alipay call runs on a separate thread. It hands its result map to
                    // payHandler as an SDK_PAY_FLAG message, so the outcome is processed on the
                    // main thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ReChargeActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else if (payChecked[1]) {
                try {
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConfig.wechatAppId);
                    PayReq req = new PayReq();
                    req.appId = response.body().getData().getAppId();
                    req.partnerId = response.body().getData().getPartnerId();
                    req.prepayId = response.body().getData().getPrepayId();
                    req.nonceStr = response.body().getData().getNonceStr();
                    req.timeStamp = response.body().getData().getTimeStamp();
                    req.packageValue = response.body().getData().getPackageValue();
                    req.sign = response.body().getData().getSign();
                    api.sendReq(req);
                } catch (Exception e) {
                    ToastUtil.showToast(mContext, "服务器异常");
                }
            }
        } else {
            ToastUtil.showToast(mContext, "充值失败");
        }
    }

    /**
     * Listens for the action registered in onStart and treats any such local broadcast as a
     * completed recharge. It opens the same success screen as the Alipay path and closes this
     * activity.
     */
    private class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            SuccessOperationActivity.start(mContext, "充值成功", "", "", 4);
            finish();
        }
    }
}
