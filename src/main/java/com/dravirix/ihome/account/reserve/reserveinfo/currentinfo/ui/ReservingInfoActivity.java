/*
 * Shows the details of one parking reservation order and runs the actions its current state
 * allows. The order id comes in as an intent extra. initView and onNewIntent ask the presenter in
 * mPresenter to load it, and onOrderInfoLoaded stores the result in orderInfo, which
 * refreshOrderView turns into text and visibility for each state code. The click handlers read the
 * same orderInfo to do one of three things: cancel through a separate cancel presenter, open
 * payment, or connect to a lock or door through the Bluetooth helper and BluetoothManagerService.
 * A receiver registered in onStart and released in onDestroy passes lock broadcasts to the helper,
 * and an EventBus subscription reloads the order when an enter or leave event names it.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui;

import retrofit2.Response;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.presenter.CurrentInfoContract;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity.OrderInfoRes;
import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.cancel.CancelReserveContract;
import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.model.entity.ReserveCancelResponse;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.main.map.navi.GpsNavigateActivity;
import com.dravirix.ihome.network.model.lock.UserLockResponse;
import com.dravirix.ihome.pay.ui.PaymentActivity;
import com.dravirix.ihome.util.message.MessageUtil;
import com.dravirix.ihome.util.bluetooth.Bluetooth;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.util.NumberFormatUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.CountDownTimerView;
import com.dravirix.ihome.view.PopupListView;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.dravirix.ihome.view.load.ProgressLinearLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: the order-info presenter built by createPresenter, which
 * answers through onOrderInfoLoaded and onNetworkError, and the cancel presenter in the presenter
 * field, which answers through showCancelResult.
 */
public class ReservingInfoActivity extends MvpActivity implements CurrentInfoContract.CurrentInfoView,
        CancelReserveContract.CancelView {

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.progress_layout)
    ProgressLinearLayout mProgressLayout;

    @BindView(R.id.img_go)
    ImageView mImgGo;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_no_type)
    TextView mTvNoType;
    @BindView(R.id.tv_parking_name)
    TextView mTvParkingName;
    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @BindView(R.id.tv_parking_type)
    TextView mTvParkingType;
    @BindView(R.id.tv_parking_address)
    TextView mTvParkingAddress;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_parking_info)
    TextView mTvParkingInfo;
    @BindView(R.id.tv_enter_time)
    TextView mTvEnterTime;
    @BindView(R.id.tv_leave_time)
    TextView mTvLeaveTime;
    @BindView(R.id.tv_parking_fee)
    TextView mTvParkingFee;
    @BindView(R.id.tv_over_fee)
    TextView mTvOverFee;
    @BindView(R.id.tv_over_time)
    TextView mTvOverTime;
    @BindView(R.id.tv_parking_pay_no)
    TextView mTvParkingPayNo;
    @BindView(R.id.tv_reserve_fee)
    TextView mTvReserveFee;
    @BindView(R.id.tv_reserve_pay_no)
    TextView mTvReservePayNo;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.img_door_key)
    ImageView mImgDoorKey;
    @BindView(R.id.ll_parking_info)
    LinearLayout mLlParkingInfo;
    @BindView(R.id.ll_parking_fee)
    LinearLayout mLlParkingFee;
    @BindView(R.id.ll_over_time)
    LinearLayout mLlOverTime;
    @BindView(R.id.ll_over_fee)
    LinearLayout mLlOverFee;
    @BindView(R.id.ll_reserve_no)
    LinearLayout mLlReserveNo;
    @BindView(R.id.ll_reserve_pay_no)
    LinearLayout mLlReservePayNo;
    @BindView(R.id.ll_parking_pay_no)
    LinearLayout mLlParkingPayNo;
    @BindView(R.id.ll_bottom_toolbar)
    LinearLayout mLlBottomToolbar;
    @BindView(R.id.ll_pay_cancel)
    LinearLayout mLlPayCancel;
    @BindView(R.id.btn_bottom)
    Button mBtnBottom;

    @BindView(R.id.tv_reserve_pay_info)
    TextView mTvReservePayInfo;
    @BindView(R.id.tv_reserve_pay_method)
    TextView mTvReservePayMethod;
    @BindView(R.id.ll_reserve_pay_info)
    LinearLayout mLlReservePayInfo;
    @BindView(R.id.ll_reserve_coupon_none)
    LinearLayout mLlReserveCouponNo;
    @BindView(R.id.tv_reserve_coupon_no)
    TextView mTvReserveCouponNo;

    @BindView(R.id.tv_parking_pay_info)
    TextView mTvParkingPayInfo;
    @BindView(R.id.tv_parking_pay_method)
    TextView mTvParkingPayMethod;
    @BindView(R.id.ll_parking_pay_info)
    LinearLayout mLlParkingPayInfo;
    @BindView(R.id.ll_parking_coupon_none)
    LinearLayout mLlParkingCouponNo;
    @BindView(R.id.tv_parking_coupon_no)
    TextView mTvParkingCouponNo;

    @BindView(R.id.ll_count_layout)
    LinearLayout mLlCountLayout;
    @BindView(R.id.timer_count_down)
    CountDownTimerView mCountDownTimerView;

    /**
     * Formats epoch milliseconds as month-day hour:minute for every time shown on this screen; it
     * is static, so all instances of the activity share it.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    /**
     * Holds only the toolbar id. It is handed to mProgressLayout in initView, again before each
     * retry, and with every error screen.
     */
    private List<Integer> toolbarIds = new ArrayList<>();

    /**
     * Zero means no order: initView, onNewIntent and both retry handlers skip loading when it is
     * 0. It is also the id sent to payment and cancel.
     */
    private int orderId;
    /**
     * Stays null until a load succeeds with a data body, and becomes null again if a later
     * successful response carries no data; most click handlers check it before acting.
     */
    private OrderInfoRes.DataBean orderInfo;
    private OrderInfoRes.DataBean.ParkingFeeDataBean parkingFeeData;

    /**
     * Separate from mPresenter: it only cancels reservations. It is attached in initData and
     * detached in onDestroy.
     */
    private CancelReserveContract.CancelPresenter presenter;
    private Bluetooth bluetooth;
    /**
     * Set true by connectLock and reset by the door-key handler, so connectLock can tell whether
     * the helper is still pointed at this order's lock.
     */
    private boolean hasConnected;
    /**
     * Non-null once onStart has registered it; that keeps later onStart calls from registering it
     * twice. onDestroy is the only place that unregisters it.
     */
    private Bluetooth.ConnectLockReceiver connectReceiver;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attaches this activity to the cancel presenter so its result comes back to
        // showCancelResult.
        super.initData(savedInstanceState);

        presenter = new CancelReserveContract.CancelPresenter();
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserving_info;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        toolbarIds.add(R.id.toolbar);
        mProgressLayout.setToolbarIds(toolbarIds);

        // The helper must exist before any click or before onStart asks it for a receiver.
        bluetooth = new Bluetooth(context);

        mTvTitleToolbar.setText("预约详情");

        // A missing extra reads as 0, and then nothing is loaded.
        orderId = this.getIntent().getIntExtra("order_id", 0);
        if (orderId != 0) {
            ((CurrentInfoContract.CurrentInfoPresenter) mPresenter).loadOrderInfo(orderId);
        }
    }

    /**
     * Starts the on-screen countdown from the given parts. When it finishes, the finish callback
     * closes the activity.
     */
    private void setCountDown(int hours, int minutes, int seconds) {
        mCountDownTimerView.setTime(hours, minutes, seconds);
        mCountDownTimerView.setClose(true);
        mCountDownTimerView.start();
        mCountDownTimerView.setOnFinishClick(() -> finish());
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops the leftover
     * milliseconds. For example, 5,430,000 gives 1 hour with 1,830,000 left, then 30 minutes with
     * 30,000 left, then 30 seconds.
     */
    private void setCountDown(long time) {
        long hours = time / (60 * 60 * 1000);
        time = time % (60 * 60 * 1000);

        long minutes = time / (60 * 1000);
        time = time % (60 * 1000);

        long seconds = time / 1000;

        setCountDown((int) hours, (int) minutes, (int) seconds);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Overridable factory for the order-info presenter. Every load casts mPresenter to
     * CurrentInfoPresenter, so any replacement must be of that type.
     */
    protected CurrentInfoContract.CurrentInfoPresenter newPresenter() {
        return new CurrentInfoContract.CurrentInfoPresenter();
    }

    @OnClick({R.id.tv_back_toolbar, R.id.img_go, R.id.btn_order_parking_function,
            R.id.btn_order_parking_function_1, R.id.btn_order_parking_function_2,
            R.id.iv_door_key})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_toolbar:
                finish();
                break;
            // Opens GPS navigation with the order's latitude and longitude as the target; nothing
            // happens before the order has loaded.
            case R.id.img_go:
                if (orderInfo != null) {
                    NaviLatLng end = new NaviLatLng(orderInfo.getLat(), orderInfo.getLng());
                    Intent intent = new Intent(context, GpsNavigateActivity.class);
                    intent.putExtra("target", end);
                    startActivity(intent);
                }
                break;
            // The single bottom button does a different thing in each state: 1301 asks to cancel,
            // 1302 controls the car lock, and 1303 pays the parking fee with pay_type 2. Other
            // states do nothing here.
            case R.id.btn_order_parking_function:
                if (orderInfo != null && orderId != 0) {
                    if (orderInfo.getState() == 1301) {
                        showCancelDialog();
                    } else if (orderInfo.getState() == 1302) {
                        // If the helper reports it is ready, the existing connection is reused:
                        // busy is cleared, the order's lock id is set and the lock dialog opens.
                        // Otherwise connectLock sets up a connection first.
                        if (bluetooth.isBluetoothReady()) {
                            bluetooth.setBusy(false);
                            bluetooth.setLockId(orderInfo.getLockId());
                            bluetooth.showLockDialog();
                        } else {
                            connectLock();
                        }
                    } else if (orderInfo.getState() == 1303) {
                        Intent orderIntent = new Intent(context, PaymentActivity.class);
                        orderIntent.putExtra("order_id", orderId);
                        orderIntent.putExtra("pay_type", 2);
                        orderIntent.putExtra("pay_fee", orderInfo.getTotalFee());
                        startActivity(orderIntent);
                    }
                }
                break;
            // This button sits in the pay/cancel bar, which is shown only in state 1300, so it
            // cancels an unpaid reservation.
            case R.id.btn_order_parking_function_1:
                showCancelDialog();
                break;
            // Pays the reservation fee: pay_type 1 with pay_from true, unlike the parking-fee
            // payment above, which uses pay_type 2.
            case R.id.btn_order_parking_function_2:
                Intent orderIntent = new Intent(context, PaymentActivity.class);
                orderIntent.putExtra("order_id", orderId);
                orderIntent.putExtra("pay_type", 1);
                orderIntent.putExtra("pay_from", true);
                orderIntent.putExtra("pay_fee", orderInfo.getTotalFee());
                startActivity(orderIntent);
                break;
            case R.id.iv_door_key:
                if (orderInfo != null) {
                    // Clearing this makes the next lock-control press reconnect, because the
                    // helper is about to be given a door's name and password instead of the
                    // lock's.
                    hasConnected = false;
                    // Door connections open no dialog on connect; connectLock sets this back to
                    // true for the car lock.
                    bluetooth.setShowDialogOnConnect(false);
                    if (orderInfo.getAccessList().size() == 1) {
                        bluetooth.setLockName(orderInfo.getAccessList().get(0).getBtName());
                        bluetooth.setPassword(orderInfo.getAccessList().get(0).getBtPwd());
                        // Disconnect is requested first so the helper connects fresh with the new
                        // name and password. checkBluetooth then runs 500 ms later on the main
                        // thread.
                        disconnectLock();
                        new Handler().postDelayed(this::checkBluetooth, 500);
                    } else if (orderInfo.getAccessList().size() > 1) {
                        try {
                            PopupListView.Builder builder = new PopupListView.Builder((BaseActivity) context);
                            List<OrderInfoRes.DataBean.AccessListBean> temp = orderInfo.getAccessList();
                            // The popup builder takes UserLockResponse access entries, so the
                            // order's entries are converted with a Gson round trip. This relies on
                            // the two types sharing JSON field names.
                            Type type = new TypeToken<List<UserLockResponse.DataBean.AccessListBean>>() {
                            }.getType();
                            String json = new Gson().toJson(temp);
                            List<UserLockResponse.DataBean.AccessListBean> accessList = new Gson().fromJson(json, type);
                            for (int i = 0; i < accessList.size(); i++) {
                                builder.addAccess(accessList.get(i));
                            }
                            PopupListView listView = builder.create();
                            listView.show();
                            // The selected position indexes orderInfo's own list. That list has
                            // the same order as the converted one, because the converted list was
                            // built from it item by item.
                            listView.setOnItemSelectListener(position -> {
                                bluetooth.setLockName(orderInfo.getAccessList().get(position).getBtName());
                                bluetooth.setPassword(orderInfo.getAccessList().get(position).getBtPwd());
                                disconnectLock();
                                // This path waits 1000 ms before checking Bluetooth, against 500
                                // ms for the single-door path.
                                new Handler().postDelayed(this::checkBluetooth, 1000);
                                listView.dismiss();
                            });
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // When the activity is reused for another order, the id is replaced and reloaded. The old
        // orderInfo stays on screen until the new response arrives.
        orderId = intent.getIntExtra("order_id", 0);
        if (orderId != 0) {
            ((CurrentInfoContract.CurrentInfoPresenter) mPresenter).loadOrderInfo(orderId);
        }
    }

    @Override
    public void onNetworkError() {
        // Shows the no-network screen. Retry restores the toolbar ids and reloads the same order
        // 500 ms later, and only if an id is set.
        mProgressLayout.showError(R.drawable.img_network_empty, "", "",
                getResources().getString(R.string.retry_without_net),
                view -> {
                    mProgressLayout.setToolbarIds(toolbarIds);
                    new Handler().postDelayed(() -> {
                        if (orderId != 0) {
                            ((CurrentInfoContract.CurrentInfoPresenter) mPresenter).loadOrderInfo(orderId);
                        }
                    }, 500);
                },
                toolbarIds);
    }

    @Override
    public void onOrderInfoLoaded(Response<OrderInfoRes> apiResponse) {
        // Content is shown only when code() is 200 and the error code of body() is 2000. Anything else
        // shows the empty-order error with a retry. A null data body shows content without filling
        // the views.
        if (apiResponse.code() == 200 && apiResponse.body().getErrorCode() == 2000) {
            mProgressLayout.showContent();

            // When data is null, orderInfo is cleared as well, so the click handlers that check it
            // do nothing.
            orderInfo = apiResponse.body().getData();
            if (orderInfo != null) {
                parkingFeeData = orderInfo.getParkingFeeData();
                refreshOrderView();
            }
        } else {
            // Any non-200 code or error code other than 2000 shows the empty-order image; its
            // retry works like the network-error retry.
            mProgressLayout.showError(R.drawable.img_empty_order, "", "",
                    getResources().getString(R.string.retry_without_net),
                    view -> {
                        mProgressLayout.setToolbarIds(toolbarIds);
                        new Handler().postDelayed(() -> {
                            if (orderId != 0) {
                                ((CurrentInfoContract.CurrentInfoPresenter) mPresenter).loadOrderInfo(orderId);
                            }
                        }, 500);
                    },
                    toolbarIds);
        }
    }

    /**
     * Builds the cancel confirmation. If free cancellation minutes are positive and the order is
     * past state 1300, the message names them: for 15, it says the space is held, cancelling
     * within 15 minutes is free, and after 15 minutes the reservation fee is not refunded.
     * Otherwise it only asks to confirm.
     */
    private void showCancelDialog() {
        String cancelMessage;
        // 1300: reservation not yet paid
        if (orderInfo.getFreeCancellationTime() > 0 && orderInfo.getState() != 1300) {
            cancelMessage = "车位已经为您保留，" +
                    orderInfo.getFreeCancellationTime() + "分钟内可免费取消，超过" +
                    orderInfo.getFreeCancellationTime() + "分钟不退还预约费。是否确认取消预约？";
        } else {
            cancelMessage = "确认取消预约？";
        }
        ConfirmDialog dialog = new ConfirmDialog(context, "温馨提示", cancelMessage);
        dialog.setOnConfirmClick(v -> {
            // The loading view shown here is dismissed in showCancelResult, whatever the outcome.
            loadingView.show();
            presenter.cancelReserve(orderId);
        });
        dialog.show();
        dialog.setButtonText("保留预约", "取消预约");
    }

    /**
     * Rewrites the screen from orderInfo. The common fields are filled first, then a switch on the
     * state sets which sections and buttons show, then both payment sections are filled. An
     * unlisted state code updates the common fields and the payment sections but leaves each
     * view's visibility as it was.
     */
    private void refreshOrderView() {

        // The reservation number row shows only for order type 2.
        mLlReserveNo.setVisibility(orderInfo.getType() == 2
                ? View.VISIBLE
                : View.GONE);

        mTvNoType.setText("车位编号");
        mTvNo.setText(String.valueOf(orderInfo.getParklocNumber()));
        mTvParkingName.setText(String.valueOf(orderInfo.getParklotName()));
        mTvTotalFee.setText(String.valueOf("¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getTotalFee())));
        // Parking lot kind 0 is indoor, 1 outdoor and 2 both. Any other value hides the label with
        // INVISIBLE, which keeps its space in the layout.
        switch (orderInfo.getParklotKind()) {
            case 0:
                mTvParkingType.setVisibility(View.VISIBLE);
                mTvParkingType.setText("室内");
                break;
            case 1:
                mTvParkingType.setVisibility(View.VISIBLE);
                mTvParkingType.setText("室外");
                break;
            case 2:
                mTvParkingType.setVisibility(View.VISIBLE);
                mTvParkingType.setText("室内+室外");
                break;
            default:
                mTvParkingType.setVisibility(View.INVISIBLE);
                mTvParkingType.setText("");
                break;
        }
        mTvParkingAddress.setText(orderInfo.getAddress());
        mTvOrderNo.setText(orderInfo.getSerialNumber());
        // Shows the reserved window as start and end joined by a dash, both in the shared
        // month-day hour:minute format.
        mTvOrderTime.setText(String.valueOf(dateFormat.format(new Date(orderInfo.getStartTime()))
                + " - "
                + dateFormat.format(new Date(orderInfo.getEndTime()))));
        mTvReserveFee.setText(String.valueOf("¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getReserveFee())));
        switch (orderInfo.getState()) {
            case 1300:
                // reservation awaiting payment
                mImgGo.setVisibility(View.VISIBLE);
                mTvTotalFee.setVisibility(View.GONE);
                mLlCountLayout.setVisibility(View.GONE);
                mLlBottomToolbar.setVisibility(View.VISIBLE);
                mLlPayCancel.setVisibility(View.VISIBLE);
                mBtnBottom.setVisibility(View.GONE);
                mTvParkingInfo.setVisibility(View.GONE);
                mLlParkingInfo.setVisibility(View.GONE);
                mImgDoorKey.setVisibility(View.GONE);

                mTvState.setText("未支付");
                break;
            case 1301:
                // reserved, waiting for the car to enter
                mImgGo.setVisibility(View.VISIBLE);
                mTvTotalFee.setVisibility(View.GONE);
                mLlCountLayout.setVisibility(View.VISIBLE);
                mLlBottomToolbar.setVisibility(View.VISIBLE);
                mLlPayCancel.setVisibility(View.GONE);
                mBtnBottom.setVisibility(View.VISIBLE);
                mTvParkingInfo.setVisibility(View.GONE);
                mLlParkingInfo.setVisibility(View.GONE);
                mImgDoorKey.setVisibility(View.GONE);

                mTvState.setText("已预约");
                mBtnBottom.setText("取消预约");
                // The enter countdown is in milliseconds and runs only when it is positive. When
                // it reaches zero, the activity closes.
                if (orderInfo.getEnterCountdownTime() > 0) {
                    setCountDown(orderInfo.getEnterCountdownTime());
                }
                break;
            case 1302:
                // parking in progress
                mImgGo.setVisibility(View.GONE);
                mTvTotalFee.setVisibility(View.VISIBLE);
                mLlCountLayout.setVisibility(View.GONE);
                mLlBottomToolbar.setVisibility(View.VISIBLE);
                mLlPayCancel.setVisibility(View.GONE);
                // The lock-control button shows only when the order has a non-empty lock Bluetooth
                // name, since connectLock needs that name.
                mBtnBottom.setVisibility(orderInfo.getLockBtName() != null && !TextUtils.isEmpty(orderInfo.getLockBtName()) ? View.VISIBLE : View.GONE);
                mTvParkingInfo.setVisibility(View.VISIBLE);
                mLlParkingInfo.setVisibility(View.VISIBLE);

                mLlParkingFee.setVisibility(View.GONE);
                mLlOverTime.setVisibility(View.GONE);
                mLlOverFee.setVisibility(View.GONE);

                // The door key shows only when the order lists at least one access entry, which
                // matches what the door-key click handler needs.
                if (orderInfo.getAccessList() != null && orderInfo.getAccessList().size() > 0) {
                    mImgDoorKey.setVisibility(View.VISIBLE);
                } else {
                    mImgDoorKey.setVisibility(View.GONE);
                }

                mTvEnterTime.setText(String.valueOf(dateFormat.format(new Date(orderInfo.getEnterTime()))));
                // No leave time exists yet while parking, so a dash placeholder is shown.
                mTvLeaveTime.setText(String.valueOf("——"));

                mTvState.setText("停车中");
                mBtnBottom.setText("控制车锁");
                break;
            case 1303:
                // parking finished, fee not yet paid
                mImgGo.setVisibility(View.GONE);
                mTvTotalFee.setVisibility(View.VISIBLE);
                mLlCountLayout.setVisibility(View.GONE);
                mLlBottomToolbar.setVisibility(View.VISIBLE);
                mLlPayCancel.setVisibility(View.GONE);
                mBtnBottom.setVisibility(View.VISIBLE);
                mTvParkingInfo.setVisibility(View.VISIBLE);
                mLlParkingInfo.setVisibility(View.VISIBLE);
                mLlParkingFee.setVisibility(View.VISIBLE);
                mImgDoorKey.setVisibility(View.GONE);

                mTvEnterTime.setText(String.valueOf(dateFormat.format(new Date(orderInfo.getEnterTime()))));
                mTvLeaveTime.setText(String.valueOf(dateFormat.format(new Date(orderInfo.getLeaveTime()))));
                mTvParkingFee.setText(String.valueOf("¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getParkingFee())));
                // Overtime is in milliseconds and is divided down to seconds for TimeUtil; for
                // example, 90,000 becomes 90. The overtime rows show only when it is positive.
                if (orderInfo.getOverTime() > 0) {
                    mLlOverTime.setVisibility(View.VISIBLE);
                    mLlOverFee.setVisibility(View.VISIBLE);
                    mTvOverTime.setText(TimeUtil.formatSeconds((int) (orderInfo.getOverTime() / 1000)));
                    mTvOverFee.setText(String.valueOf("¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getOverTimeFee())));
                } else {
                    mLlOverTime.setVisibility(View.GONE);
                    mLlOverFee.setVisibility(View.GONE);
                }
                mTvState.setText("未支付");
                mBtnBottom.setText("立即支付");
                break;
            case 1304:
                // completed
                mImgGo.setVisibility(View.GONE);
                mTvTotalFee.setVisibility(View.VISIBLE);
                mLlCountLayout.setVisibility(View.GONE);
                mLlBottomToolbar.setVisibility(View.GONE);
                mLlPayCancel.setVisibility(View.GONE);
                mBtnBottom.setVisibility(View.GONE);
                mTvParkingInfo.setVisibility(View.VISIBLE);
                mLlParkingInfo.setVisibility(View.VISIBLE);
                mLlParkingFee.setVisibility(View.VISIBLE);
                mImgDoorKey.setVisibility(View.GONE);

                mTvEnterTime.setText(String.valueOf(dateFormat.format(new Date(orderInfo.getEnterTime()))));
                mTvLeaveTime.setText(String.valueOf(dateFormat.format(new Date(orderInfo.getLeaveTime()))));
                mTvParkingFee.setText(String.valueOf("¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getParkingFee())));
                if (orderInfo.getOverTime() > 0) {
                    mLlOverTime.setVisibility(View.VISIBLE);
                    mLlOverFee.setVisibility(View.VISIBLE);
                    mTvOverTime.setText(TimeUtil.formatSeconds((int) (orderInfo.getOverTime() / 1000)));
                    mTvOverFee.setText(String.valueOf("¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getOverTimeFee())));
                } else {
                    mLlOverTime.setVisibility(View.GONE);
                    mLlOverFee.setVisibility(View.GONE);
                }
                mTvState.setText("已完成");
                break;
            case 1308:
                // cancelled because of timeout
                mImgGo.setVisibility(View.GONE);
                mTvTotalFee.setVisibility(View.VISIBLE);
                mLlCountLayout.setVisibility(View.GONE);
                mLlBottomToolbar.setVisibility(View.GONE);
                mLlPayCancel.setVisibility(View.GONE);
                mBtnBottom.setVisibility(View.GONE);
                mTvParkingInfo.setVisibility(View.GONE);
                mLlParkingInfo.setVisibility(View.GONE);
                mImgDoorKey.setVisibility(View.GONE);

                mTvState.setText("超时取消");
                break;
            case 1309:
            case 1310:
                // cancelled
                mImgGo.setVisibility(View.GONE);
                mTvTotalFee.setVisibility(View.VISIBLE);
                mLlCountLayout.setVisibility(View.GONE);
                mLlBottomToolbar.setVisibility(View.GONE);
                mLlPayCancel.setVisibility(View.GONE);
                mBtnBottom.setVisibility(View.GONE);
                mTvParkingInfo.setVisibility(View.GONE);
                mLlParkingInfo.setVisibility(View.GONE);
                mImgDoorKey.setVisibility(View.GONE);

                mTvState.setText("已取消");
                break;
        }

        // Reused for two payment lines: first the reservation, then the parking fee.
        String payMethod = "";

        // pay channels: 0 none, 1 Alipay, 2 WeChat, 3 cash
        if (orderInfo.getPayChannelReserve() != 0) {

            mTvReservePayInfo.setVisibility(View.VISIBLE);
            mLlReservePayInfo.setVisibility(View.VISIBLE);

            if (orderInfo.getPayChannelReserve() == 1) {
                // The amount shown is what was actually paid, the fee minus the coupon. For
                // example, a fee of 10.00 with a coupon of 3.00 shows 7.00, and the coupon part
                // below adds 3.00. A channel value outside 1 to 3 leaves the text empty but still
                // shows the section.
                payMethod = "支付宝：¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getReserveFee() - orderInfo.getReserveCouponFee());
            } else if (orderInfo.getPayChannelReserve() == 2) {
                payMethod = "微信：¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getReserveFee() - orderInfo.getReserveCouponFee());
            } else if (orderInfo.getPayChannelReserve() == 3) {
                payMethod = "现金：¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getReserveFee() - orderInfo.getReserveCouponFee());
            }
            // The coupon amount is added to the same line, and its code goes into its own row,
            // which shows only when the coupon fee is positive.
            if (orderInfo.getReserveCouponFee() > 0) {
                mLlReserveCouponNo.setVisibility(View.VISIBLE);
                payMethod += (" 优惠券：¥ "
                        + NumberFormatUtil.formatTwoDecimals(orderInfo.getReserveCouponFee()));
                mTvReserveCouponNo.setText(orderInfo.getReserveCouponCode());
            } else {
                mLlReserveCouponNo.setVisibility(View.GONE);
            }

            mTvReservePayMethod.setText(payMethod);
            // The trade number row is hidden when the number is null or empty.
            mLlReservePayNo.setVisibility(orderInfo.getReserveTradeNo() == null || TextUtils.isEmpty(orderInfo.getReserveTradeNo())
                    ? View.GONE
                    : View.VISIBLE);
            mTvReservePayNo.setText(String.valueOf(orderInfo.getReserveTradeNo()));
        } else {
            mTvReservePayInfo.setVisibility(View.GONE);
            mLlReservePayInfo.setVisibility(View.GONE);
        }

        // Cleared so the parking line does not start from the reservation text.
        payMethod = "";

        // The parking payment section follows the same rules as the reservation section, using the
        // parking fee, parking coupon and parking trade number.
        if (orderInfo.getPayChannelParking() != 0) {

            mTvParkingPayInfo.setVisibility(View.VISIBLE);
            mLlParkingPayInfo.setVisibility(View.VISIBLE);

            if (orderInfo.getPayChannelParking() == 1) {
                payMethod = "支付宝：¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getParkingFee() - orderInfo.getParkingCouponFee());
            } else if (orderInfo.getPayChannelParking() == 2) {
                payMethod = "微信：¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getParkingFee() - orderInfo.getParkingCouponFee());
            } else if (orderInfo.getPayChannelParking() == 3) {
                payMethod = "现金：¥ " + NumberFormatUtil.formatTwoDecimals(orderInfo.getParkingFee() - orderInfo.getParkingCouponFee());
            }
            if (orderInfo.getParkingCouponFee() > 0) {
                mLlParkingCouponNo.setVisibility(View.VISIBLE);
                payMethod += (" 优惠券：¥ "
                        + NumberFormatUtil.formatTwoDecimals(orderInfo.getParkingCouponFee()));
                mTvParkingCouponNo.setText(orderInfo.getParkingCouponCode());
            } else {
                mLlParkingCouponNo.setVisibility(View.GONE);
            }

            mTvParkingPayMethod.setText(payMethod);
            mLlParkingPayNo.setVisibility(orderInfo.getParkingTradeNo() == null || TextUtils.isEmpty(orderInfo.getParkingTradeNo())
                    ? View.GONE
                    : View.VISIBLE);
            mTvParkingPayNo.setText(String.valueOf(orderInfo.getParkingTradeNo()));
        } else {
            mTvParkingPayInfo.setVisibility(View.GONE);
            mLlParkingPayInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancelResult(Response<ReserveCancelResponse> apiResponse) {
        // Closes the loading view opened by the cancel confirmation, on success and on failure
        // alike.
        loadingView.dismiss();
        if (apiResponse.code() == 200 && apiResponse.body().getErrorCode() == 2000) {
            // On success, the cancellation is posted on the event bus before this screen closes.
            BusManager.getInstance().post(new EventMessages.MessageEvent("取消预约"));
            // A positive data value is the refund amount and is shown in a message. Zero or less
            // shows nothing before the screen closes.
            if (apiResponse.body().getData() > 0) {
                MessageUtil.show(context, "退款[" + apiResponse.body().getData() + "]", 5);
            }
            finish();
        } else {
            // On failure, a toast is shown and the screen stays open with the order unchanged.
            ToastUtil.showToast(context, "取消失败");
        }
    }

    /**
     * Checks the device's Bluetooth adapter before connecting. With no adapter it shows a toast;
     * with the adapter off it asks the system to turn it on under request code 3, which
     * onActivityResult handles; with the adapter on it opens the connecting dialog.
     */
    private void checkBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtil.showToast(context, "初始化蓝牙失败");
        } else if (!bluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 3);
        } else {
            bluetooth.showConnectingDialog();
        }
    }

    /**
     * Sends the disconnect action to BluetoothManagerService through startService.
     */
    private void disconnectLock() {
        Intent disconnectIntent = new Intent(this, BluetoothManagerService.class);
        disconnectIntent.setAction("com.dravirix.ihome.lock.action.DISCONNECT");
        startService(disconnectIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the registration done in onStart, which happens at most once.
        if (connectReceiver != null) {
            unregisterReceiver(connectReceiver);
        }

        if (presenter != null) {
            presenter.detachView(this);
        }

        // Ends the countdown so it does not keep running after the screen is gone.
        mCountDownTimerView.setClose(false);
        mCountDownTimerView.stop();
    }

    /**
     * Runs on the main thread. Enter and leave events reload the order only when they carry this
     * screen's nonzero order id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentOrder(EventMessages.OrderStateEvent event) {
        if (event.state.equals("enter") || event.state.equals("leave")) {
            if (event.orderId != 0 && event.orderId == orderId) {
                ((CurrentInfoContract.CurrentInfoPresenter) mPresenter).loadOrderInfo(event.orderId);
            }
            // The enter branch sits outside the order-id check, so an enter event for any order
            // stops the close mode and shows the parking message here.
            if (event.state.equals("enter")) {
                mCountDownTimerView.setClose(false);
                MessageUtil.show(context, "停车", 3);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3: request to enable bluetooth
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            bluetooth.showConnectingDialog();
        }
    }

    /**
     * Points the helper at this order's car lock and opens the dialog when it connects. It
     * reconnects (disconnect, then checkBluetooth 500 ms later) unless this screen already
     * connected to the lock and the helper's connection state is 1. In that case it goes straight
     * to the lock dialog. hasConnected is set true either way.
     */
    public void connectLock() {
        bluetooth.setShowDialogOnConnect(true);
        bluetooth.setLockName(orderInfo.getLockBtName());
        bluetooth.setPassword(orderInfo.getLockBtPwd());

        if (!hasConnected || bluetooth.getConnectionState() != 1) {
            disconnectLock();
            new Handler().postDelayed(this::checkBluetooth, 500);
        } else {
            bluetooth.showLockDialog();
        }

        hasConnected = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the screen returns to the foreground. The receiver stays
        // registered through stops and is only released in onDestroy.
        if (connectReceiver != null) {
            return;
        }
        connectReceiver = bluetooth.getReceiver();
        // Collects the connection, status, password, lock and RF broadcasts that the helper's
        // receiver handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dravirix.ihome.lock.broad.CONNECT");
        intentFilter.addAction("action.RX_CURRENT_STATUS");
        intentFilter.addAction("action.RX_PASSWORD_RESULT");
        intentFilter.addAction("com.cram.connection_state_change");
        intentFilter.addAction("action.RX_LOCK_RESULT");
        intentFilter.addAction("action.RX_LOCK_RF_START_UP");
        intentFilter.addAction("action.RX_LOCK_RF_STOP_UP");
        intentFilter.addAction("extra.RX_LOCK_RF_LOCK_STATE");
        registerReceiver(connectReceiver, intentFilter);
    }
}
