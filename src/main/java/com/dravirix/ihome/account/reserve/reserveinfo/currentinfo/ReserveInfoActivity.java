/*
 * Runs the screen for one parking reservation. It either shows a past order handed over by the
 * caller, or fetches the user's current order and then the site's configuration, and renders
 * either a reservation countdown or a running parking fee. Buttons move the order through cancel,
 * start parking, lock control and end parking. Each step prefers a server call when the network is
 * up and otherwise sends commands to BluetoothManagerService. Bluetooth results return as
 * broadcasts to an inner receiver that shares flags such as mIsDoorKey, mIsParking, mIsLockControl
 * and mLockState with the click handlers, so those flags must be set before a connection is
 * started.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.navi.model.NaviLatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.publishcarport.businessowner.api.CityConfigService;
import com.dravirix.ihome.account.reserve.reserveinfo.historyinfo.api.ReserveCancelService;
import com.dravirix.ihome.activity.PaymentActivity;
import com.dravirix.ihome.activity.SuccessOperationActivity;
import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.lock.ble.BleLockManager;
import com.dravirix.ihome.lock.bluetooth.BluetoothLock;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.main.map.navi.GPSNaviActivity;
import com.dravirix.ihome.network.api.inquiry.ParkingUsingService;
import com.dravirix.ihome.network.api.lock.LockControlService;
import com.dravirix.ihome.network.api.parking.ChargeService;
import com.dravirix.ihome.network.api.parking.EnterParkingService;
import com.dravirix.ihome.network.api.parking.LockApi;
import com.dravirix.ihome.network.api.parking.OrderCurService;
import com.dravirix.ihome.network.client.ApiClient;
import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigRequest;
import com.dravirix.ihome.network.model.configuration.city.CityConfigResponse;
import com.dravirix.ihome.network.model.inquiry.order.OrderCurResponse;
import com.dravirix.ihome.network.model.inquiry.order.OrderResponse;
import com.dravirix.ihome.network.model.inquiry.parkingusing.ParkingUsingRequest;
import com.dravirix.ihome.network.model.inquiry.parkingusing.ParkingUsingResponse;
import com.dravirix.ihome.network.model.lock.DoorLockReq;
import com.dravirix.ihome.network.model.lock.DoorLockRes;
import com.dravirix.ihome.network.model.lock.LockControlRequest;
import com.dravirix.ihome.network.model.lock.LockControlResponse;
import com.dravirix.ihome.network.model.lock.PassEntity;
import com.dravirix.ihome.network.model.log.LogRequest;
import com.dravirix.ihome.network.model.park.charge.ChargeRequest;
import com.dravirix.ihome.network.model.park.charge.ChargeResponse;
import com.dravirix.ihome.network.model.park.enter.EnterParkingRequest;
import com.dravirix.ihome.network.model.park.enter.EnterParkingResponse;
import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelRequest;
import com.dravirix.ihome.network.model.park.reservecancel.ReserveCancelResponse;
import com.dravirix.ihome.persistence.Access;
import com.dravirix.ihome.persistence.DaoSession;
import com.dravirix.ihome.persistence.UserLockBean;
import com.dravirix.ihome.persistence.WithoutNetParkingTime;
import com.dravirix.ihome.util.EncodeUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.TimeUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.log.LogHelper;
import com.dravirix.ihome.view.KeyDialog;
import com.dravirix.ihome.view.SnapUpCountDownTimerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements TimingListener so the countdown view can call back into onTimeEnable, which turns the
 * start button on, and onTimeFinish, which closes the screen unless a start-parking flow is in
 * progress.
 */
public class ReserveInfoActivity extends BaseActivity implements SnapUpCountDownTimerView.TimingListener {

    private static final String TAG = ReserveInfoActivity.class.getSimpleName();

    /**
     * The three formats are static and shared by the history and current-order paths. The creation
     * time omits the year, while the reservation span joins a full start stamp and an
     * hour-and-minute end stamp with a dash.
     */
    private static final SimpleDateFormat CREATE_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);//预约创建时间
    private static final SimpleDateFormat RESERVE_START_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);//预约时间
    private static final SimpleDateFormat RESERVE_END_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);//预约时间
    // 免费取消订单时间
    private int mFreeCancelTime;

    /**
     * Minutes per billing block, and mFreeCancelTime above is minutes too. Both stay 0 until
     * loadCityConfig succeeds, and showCurrentOrder and buildFeeDescription only run after that,
     * so neither ever sees the unset values on the current-order path.
     */
    private int mMinChargingPeriod;// 最小计费时段

    /**
     * Holds the last value delivered by the connection_state_change broadcast. The click handlers
     * treat 1 as an established link they can reuse, and the receiver closes the lock control
     * dialog on 4.
     */
    private int mConnectionState;// 蓝牙连接状态

    /**
     * True when the live or pending link is to the parking lock, false once a door connection has
     * succeeded. Paired with mConnectionState, it decides whether a tap can reuse the current link
     * or must disconnect and reconnect to a different device.
     */
    private boolean mIsLockConnection = true;// 当前蓝牙连接是否为车锁

    /**
     * Obtained from the application in onCreate and used only to store WithoutNetParkingTime rows
     * when parking ends without a network.
     */
    private DaoSession mDaoSession;
    private KeyDialog mKeyDialog;
    /**
     * Filled by loadDoorAccess in the reverse of the server's order. It starts empty, so the door
     * key tap does nothing until a non-empty list has arrived.
     */
    private List<Access> mAccessList = new ArrayList<>();
    /**
     * Index into mAccessList of the door chosen last. Tapping the same entry again while a door
     * link is up sends the open command over that link instead of reconnecting.
     */
    private int mSelectedKeyIndex;

    /**
     * Built once on first use, so the text it shows is whatever mFeeDescription held at that
     * moment.
     */
    private MaterialDialog mFeeDialog;
    /**
     * Numbered fee rules text built by buildFeeDescription from the configured minutes.
     */
    private String mFeeDescription; // 预约费用说明

    /**
     * The computed fee and its inputs are rewritten on every updateCharge tick.
     */
    private double mParkingFee; // 停车费计费
    private double mUnitPrice; // 单价
    private String mParkingDuration; // 停车时长
    /**
     * Seeded from the order's stopTime in showCurrentOrder and then advanced by exactly 1000 on
     * each tick of mChargeRunnable. It is not re-read from the server while the screen stays open.
     */
    private long mParkingMillis = 0; // 停车毫秒数

    /**
     * Carries only mChargeRunnable, whose pending posts onDestroy removes.
     */
    private Handler mHandler = new Handler();

    /**
     * Set only from the "orderbean" extra. When present, it takes precedence over mCurrentOrder
     * whenever an order id is needed for cancelling or sendPass.
     */
    private OrderResponse.DataBean.OrderListBean mHistoryOrder; // 历史界面传过来的数据
    /**
     * Set from the current-order response. Most actions, including toPayment, updateCharge and
     * navigation, read through it and assume it is present.
     */
    private OrderCurResponse.DataBean mCurrentOrder; // 当前界面获取的数据
    /**
     * Filled by whichever display path ran, and passed to toPayment as the order to pay.
     */
    private int mOrderId; // 订单号

    @BindView(R.id.toolbar_reserve)
    Toolbar mTbReserve;
    @BindView(R.id.tv_right_toobar)
    TextView mTvRightToobar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout mLlBottomBar; // 底部栏
    @BindView(R.id.img_door_pass)
    ImageView mImgDoorPass; // 门禁
    @BindView(R.id.tv_order_parking_id)
    TextView mTvOrderParkingId; // 订单号
    @BindView(R.id.btn_order_parking_function_1)
    Button mBtnCancelParking;//取消预约或控制车锁
    @BindView(R.id.btn_order_parking_function_2)
    Button mBtnStartParking;//开始停车或结束停车
    @BindView(R.id.tv_order_parking_name)
    TextView mTvOrderParkingName; // 停车场名称
    @BindView(R.id.tv_order_parking_location)
    TextView mTvOrderParkingLocation; // 停车点名称
    @BindView(R.id.tv_order_parking_end_time)
    TextView mTvOrderParkingEndTime; // 创建时间
    @BindView(R.id.tv_pass_card)
    TextView mTvPassCard; // 车位编号/车牌号
    @BindView(R.id.rush_buy_count)
    SnapUpCountDownTimerView rushBuyCountDownTimerView;
    @BindView(R.id.ll_timer_down)
    LinearLayout mLlTimeDown; // 预约倒计时布局
    @BindView(R.id.ll_charging)
    LinearLayout mLlCharging; // 停车计费布局
    @BindView(R.id.ll_charge_layout)
    LinearLayout mLlChargeLayout; // 停车计费布局
    @BindView(R.id.tv_parking_time)
    TextView mTvParkingTime; // 停车时长
    @BindView(R.id.tv_parking_fee)
    TextView mTvParkingFee; // 停车计费
    @BindView(R.id.tv_location)
    TextView mTvLocation; // 导航
    @BindView(R.id.tv_reserve_time)
    TextView mTvReserveTime; // 预约时长
    @BindView(R.id.tv_no_type)
    TextView mTvNoType; // 车位编号/车牌号

    /**
     * Lock identity and secrets are copied from the current order by loadParkingInfo and sent to
     * the server lock API and to the Bluetooth service.
     */
    private int mParkingId; // 车位id
    /**
     * mLockName normally holds the parking space number, but showConnectingDialog overwrites it
     * with mDoorBtName for door connections. The lock paths therefore call loadParkingInfo first
     * to put the lock's own name back.
     */
    private String mLockName, mDoorBtName, mDoorPassword; // 车位编号、门禁蓝牙名、门禁密码
    /**
     * Like mLockName, this is replaced by mDoorPassword when the receiver handles a door
     * connection, and loadParkingInfo restores it.
     */
    private String mLockPassword; // 解锁密码
    /**
     * Stores a BluetoothLock.LockState ordinal that the receiver updates. upLock and downLock pass
     * it to the service with each command.
     */
    private int mLockState; // 车锁锁状态
    /**
     * Created and registered once in onStart, and unregistered in onDestroy.
     */
    private LockStateReceiver mLockReceiver;

    /**
     * Set to true only by the door key tap and to false by every other tap. It selects the door
     * name and password for the next connection and decides how the receiver treats a successful
     * connect.
     */
    private boolean mIsDoorKey; // 是否为门禁点击

    /**
     * Mirrors whether the device reported a password as already set. It chooses between checking
     * and setting the password, and it gates password results for action 2.
     */
    private boolean mIsPasswordSet;
    /**
     * When true, controlLock opens the lock control dialog, and successful lock calls or connects
     * stay in control mode instead of changing the parking state.
     */
    private boolean mIsLockControl; // 控制车锁标记
    /**
     * Becomes true only through setParkingButtons(true). From then on the two buttons mean lock
     * control and end parking instead of cancel and start.
     */
    private boolean mIsParking; //取消预约或结束停车按钮标记

    /**
     * Set when the user confirms the leave tip before starting to park, so that the countdown
     * reaching its end no longer closes the screen mid-flow.
     */
    private boolean mIsLeaving; //结束停车确认标记

    /**
     * Created lazily once and reused. Its listener decides online or offline for each tap.
     */
    private com.dravirix.ihome.view.dialog.LockControlDialog mLockControlDialog; // 车锁控制dialog

    /**
     * Created lazily once. Each call to show starts a Bluetooth connection through its show
     * listener.
     */
    private MaterialDialog mConnectingDialog;

    /**
     * Routes five views: the fee text, navigation, the two action buttons whose meaning depends on
     * mIsParking, and the door key. Every branch sets mIsDoorKey first so the later connect and
     * receiver logic knows whether a door or the parking lock is being handled.
     */
    @OnClick({R.id.tv_fee_introduce, R.id.tv_location, R.id.btn_order_parking_function_1,
            R.id.btn_order_parking_function_2, R.id.iv_door_key})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fee_introduce:
                showFeeDialog();
                break;
            case R.id.tv_location:
                mIsDoorKey = false;
                double parkingX, parkingY;
                // Uses the parking point only when both of its coordinates are non-zero, otherwise
                // the estate's coordinates. Y is passed as the first NaviLatLng argument and X as
                // the second.
                if (mCurrentOrder.getEstate().getParkingX() != 0 && mCurrentOrder.getEstate().getParkingY() != 0) {
                    parkingX = mCurrentOrder.getEstate().getParkingX();
                    parkingY = mCurrentOrder.getEstate().getParkingY();
                } else {
                    parkingX = mCurrentOrder.getEstate().getX();
                    parkingY = mCurrentOrder.getEstate().getY();
                }
                NaviLatLng target = new NaviLatLng(parkingY, parkingX);
                Intent intent = new Intent(mContext, GPSNaviActivity.class);
                intent.putExtra("target", target);
                startActivity(intent);
                break;
            case R.id.btn_order_parking_function_1: // 取消预约或开锁
                mIsDoorKey = false;
                // Refreshes the lock name and password, which an earlier door connection may have
                // replaced, before any lock action can start a connection.
                loadParkingInfo();
                String dialog_content = "确认取消预约？";
                // The start button is hidden only for estate type 2 while in the reservation
                // state, so that case gets the longer refund message.
                if (mBtnStartParking.getVisibility() == View.GONE) {
                    dialog_content = "预约后15分钟内，预约费可退回;预约后超过15分钟，预约费用将不退回.确定取消预约？";
                }
                // Before parking, this button cancels the reservation. Once
                // setParkingButtons(true) has run, it reads "控制车锁" and opens lock control instead.
                if (!mIsParking) {
                    new com.dravirix.ihome.view.dialog.ConfirmDialog(this).builder()
                            .setMsg(dialog_content)
                            .setMsgColor(mContext.getResources().getColor(R.color.theme_start_color))
                            .setCancelable(false)
                            .setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelReserve();
                                }
                            })
                            .setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } else { // 控制开锁
                    // Setting this before controlLock makes it open the control dialog. It also
                    // makes a later successful connect show the dialog rather than start or end
                    // parking.
                    mIsLockControl = true;
                    if (isNetworkAvailable()) {
                        controlLock();
                    } else {
                        // Offline, an existing link is reused only if it goes to the parking lock
                        // and the state is 1. Otherwise the service is told to disconnect, and
                        // connectBluetooth runs 200 ms later so the connect request follows the
                        // disconnect.
                        if (mIsLockConnection && mConnectionState == 1) {
                            showLockControlDialog();
                        } else {
                            loadParkingInfo();
                            disconnectLock();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    connectBluetooth();
                                }
                            }, 200);
                        }
                    }
                }
                break;
            case R.id.btn_order_parking_function_2: // 结束停车或闭锁
                mIsDoorKey = false;
                // Clearing this lets controlLock and the receiver pick raising or lowering from
                // mIsParking instead of opening the control dialog.
                mIsLockControl = false;
                loadParkingInfo();
                if (mIsParking) { //停车
                    new com.dravirix.ihome.view.dialog.ConfirmDialog(this).builder().setMsg("确认结束停车？")
                            .setMsgColor(mContext.getResources().getColor(R.color.theme_start_color))
                            .setCancelable(false)
                            .setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading("");
                                    // Online, controlLock raises the lock through the server and
                                    // changeParkingState(false) then charges. Offline, with a live
                                    // lock link, the raise command is sent and a
                                    // WithoutNetParkingTime row with the current time and 2 is
                                    // stored. The screen then closes without waiting for the lock
                                    // result.
                                    if (isNetworkAvailable()) {
                                        controlLock();
                                    } else {
                                        if (mIsLockConnection && mConnectionState == 1) {
                                            upLock();
                                            WithoutNetParkingTime withoutNetParkingTime = new WithoutNetParkingTime(null, System.currentTimeMillis(), 2);
                                            mDaoSession.getWithoutNetParkingTimeDao().insertOrReplace(withoutNetParkingTime);
                                            finish();
                                        } else {
                                            // With no usable link, a fresh connection is started.
                                            // The receiver's mIsParking branch then raises the
                                            // lock and ends parking.
                                            loadParkingInfo();
                                            disconnectLock();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    connectBluetooth();
                                                }
                                            }, 200);
                                        }
                                    }
                                }
                            })
                            .setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } else {
                    // Not parking yet: the leave tip is shown first. Confirming marks mIsLeaving
                    // so the countdown cannot close the screen, shows loading, and asks the server
                    // whether the space may be used now.
                    com.dravirix.ihome.view.dialog.LeaveTipDialog dialog = new com.dravirix.ihome.view.dialog.LeaveTipDialog(mContext,
                            "请您离开后务必点击『结束停车』按钮以确认离开", 1);
                    dialog.setOnConfirmListener(new com.dravirix.ihome.view.dialog.LeaveTipDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view) {
                            mIsLeaving = true;
                            showLoading("");
                            checkParkingUsing();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.iv_door_key:
                mIsDoorKey = true;
                // More than one door opens a chooser, exactly one is handled directly, and a null
                // or empty list leaves the tap with no effect.
                if (mAccessList != null && mAccessList.size() > 1) {
                    KeyDialog.KeyDialogBuilder builder = new KeyDialog.KeyDialogBuilder(((BaseActivity) mContext));
                    for (int i = 0; i < mAccessList.size(); i++) {
                        builder.addAccess(mAccessList.get(i));
                    }
                    mKeyDialog = builder.build();
                    mKeyDialog.showDialog();
                    mKeyDialog.setOnKeyItemClickListener(new KeyDialog.OnKeyItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Re-picking the same door while a door link is up (mIsLockConnection
                            // false, state 1) sends the open command at once. Any other pick
                            // records the index, swaps in that door's name and password, and
                            // reconnects after the disconnect.
                            if (mSelectedKeyIndex == position && !mIsLockConnection && mConnectionState == 1) {
                                downLock();//设备已连接，发送开锁指令
                            } else {
                                mSelectedKeyIndex = position;
                                disconnectLock();
                                mDoorBtName = mAccessList.get(position).getBtName();
                                mDoorPassword = mAccessList.get(position).getPassword();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        connectBluetooth();
                                    }
                                }, 200);
                            }
                            mKeyDialog.dismissDialog();
                        }
                    });
                } else if (mAccessList != null && mAccessList.size() == 1) {
                    // With a single door, the existing door link is reused when it is up.
                    // Otherwise that door's name and password are loaded and a new connection
                    // follows the disconnect.
                    if (!mIsLockConnection && mConnectionState == 1) {
                        downLock();//设备已连接，发送开锁指令
                    } else {
                        disconnectLock();
                        mDoorBtName = mAccessList.get(0).getBtName();
                        mDoorPassword = mAccessList.get(0).getPassword();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectBluetooth();
                            }
                        }, 200);
                    }
                }
                break;
        }
    }

    /**
     * Every online or offline choice in this class goes through this one check.
     */
    private boolean isNetworkAvailable() {
        return NetworkUtil.isConnected(mContext);
    }

    /**
     * Asks the service to drop its current link. It runs before every reconnect and again in
     * onDestroy.
     */
    private void disconnectLock() {
        Intent intent = new Intent(ReserveInfoActivity.this, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DISCONNECT");
        startService(intent);
    }

    // 弹窗 --- 费用说明
    private void showFeeDialog() {
        // The dialog is built on the first tap only, so later changes to mFeeDescription do not
        // reach an already built dialog.
        if (mFeeDialog == null) {
            mFeeDialog = new MaterialDialog.Builder(ReserveInfoActivity.this)
                    .title("预约费与计费说明")
                    .titleColor(ContextCompat.getColor(mContext, R.color.theme_start_color))
                    .content(mFeeDescription)
                    .contentColor(ContextCompat.getColor(mContext, R.color.major_text))
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .cancelable(true)
                    .build();
        }
        mFeeDialog.show();
    }

    // 费用说明
    private void buildFeeDescription() {
        // Fills the placeholders from the configured minutes and numbers the lines. For example,
        // with mFreeCancelTime 15 and mMinChargingPeriod 30, rule 1 reads 15 minutes, rule 3 uses
        // 15 twice, rule 4 reads 30 and 30, and each of the five rules gets a "1、" to "5、" prefix
        // and its own line.
        StringBuilder builder = new StringBuilder();
        String[] msgs = {"预约开始时间后%d分钟内可以免费取消订单；",
                "车辆进场开始计费；",
                "如未按时进场车位最多保留%d分钟，超过%d分钟，订单自动取消；",
                "停车时间不足%d分钟按%d分钟计费；",
                "超过预约时间未离开，超出部分将收取双倍停车费。"};
        msgs[0] = String.format(Locale.CHINA, msgs[0], mFreeCancelTime);
        msgs[2] = String.format(Locale.CHINA, msgs[2], mFreeCancelTime, mFreeCancelTime);
        msgs[3] = String.format(Locale.CHINA, msgs[3], mMinChargingPeriod, mMinChargingPeriod);
        for (int i = 0; i < msgs.length; i++) {
            builder.append(i + 1).append("、").append(msgs[i]).append("\n");
        }
        mFeeDescription = builder.toString();
    }

    // 车锁控制弹窗
    private void showLockControlDialog() {
        // The listener is attached once, when the dialog is first built. Online taps show loading
        // and go through the server (value 1 to raise, 2 to lower). Offline taps send the
        // Bluetooth command directly, with no loading indicator and no reply handling here.
        if (mLockControlDialog == null) {
            mLockControlDialog = new com.dravirix.ihome.view.dialog.LockControlDialog(mContext);
            mLockControlDialog.setOnLockClickListener(new com.dravirix.ihome.view.dialog.LockControlDialog.OnLockClickListener() {
                @Override
                public void onUpClick(View v) {
                    if (isNetworkAvailable()) {
                        showLoading("");
                        upLockOnline();
                    } else {
                        upLock();
                    }
                }

                @Override
                public void onDownClick(View v) {
                    if (isNetworkAvailable()) {
                        showLoading("");
                        downLockOnline();
                    } else {
                        downLock();
                    }
                }
            });
            mLockControlDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        mLockControlDialog.show();
    }

    // 蓝牙连接弹窗
    private void showConnectingDialog() {
        // Connecting happens inside the show listener, so every show of this dialog starts a new
        // BLUETOOTH_CONNECT request. On devices without BLE it only shows a toast and closes
        // itself.
        if (mConnectingDialog == null) {
            mConnectingDialog = new MaterialDialog.Builder(mContext)
                    .title("连接中")
                    .content("请等待...")
                    .progress(true, 0)
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(final DialogInterface dialog) {
                            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                                ToastUtil.show(mBaseContext, "不支持蓝牙低能耗特性");
                                dialog.dismiss();
                            } else {
                                Intent intent = new Intent(mBaseContext, BluetoothManagerService.class);
                                intent.setAction("com.dravirix.ihome.lock.action.BLUETOOTH_CONNECT");
                                // 门禁使用门禁蓝牙名
                                if (mIsDoorKey) {
                                    // For a door connection, the door's Bluetooth name replaces
                                    // mLockName here. loadParkingInfo is what puts the lock's name
                                    // back afterwards.
                                    mLockName = mDoorBtName;
                                }
                                intent.putExtra("com.dravirix.ihome.lock.extra.LOCK_NAME", mLockName);
                                mBaseContext.startService(intent);
                            }
                        }
                    })
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                        }
                    })
                    .build();
        }
        mConnectingDialog.show();
    }

    // 检查蓝牙并连接
    private void connectBluetooth() {
        // No adapter means a toast only. A disabled adapter triggers the system enable request
        // with code 3, which onActivityResult turns into a connect. An enabled adapter connects
        // right away.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            ToastUtil.show(mContext, "初始化蓝牙失败");
        } else if (!defaultAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3);
        } else {
            showConnectingDialog();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_info;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Chooses between the two display paths based on the "current_order" extra, which defaults to
     * false. A missing extra therefore shows the history order, and if "orderbean" is also
     * missing, the fields stay as laid out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent rIntent = getIntent();
        final boolean isCurrentOrder = rIntent.getBooleanExtra("current_order", false);
        mHistoryOrder = (OrderResponse.DataBean.OrderListBean) rIntent.getSerializableExtra("orderbean");
        mDaoSession = ((IhomeApplication) getApplication()).getDaoSession();
        initToolbar();
        if (isCurrentOrder) { // 当前界面
            loadCurrentOrder();
        } else {
            showHistoryOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the service link, removes the receiver registered in onStart, and stops the
        // fee ticks so nothing runs after the screen is gone.
        disconnectLock();
        unregisterReceiver(mLockReceiver);
        mHandler.removeCallbacks(mChargeRunnable);
    }

    // 当前订单
    private void loadCurrentOrder() {
        // First of three steps: fetch the current order, then load the city configuration, then
        // render. The loading indicator shown here is hidden only by the failure branches or by
        // loadCityConfig.
        showLoading("");
        OrderCurService orderCurService = ApiClient.create(OrderCurService.class);
        BaseRequest request = new BaseRequest(
                UserUtil.getInstance(mContext).getAccount()
        );
        Call<OrderCurResponse> call = orderCurService.getCurrentOrder(request);
        call.enqueue(new Callback<OrderCurResponse>() {
            @Override
            public void onResponse(Call<OrderCurResponse> call, Response<OrderCurResponse> response) {
                // Success needs HTTP 200 and errcode 1. A null order or estate, or any exception
                // thrown while reading the order, closes the screen with "数据错误".
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    mCurrentOrder = response.body().getData();
                    try {
                        loadParkingInfo();
                        if (mCurrentOrder != null && mCurrentOrder.getEstate() != null) {
                            loadCityConfig(mCurrentOrder.getEstate().getId());
                        } else {
                            hideLoading();
                            ToastUtil.show(mContext, "数据错误");
                            finish();
                        }
                    } catch (Exception e) {
                        hideLoading();
                        ToastUtil.show(mContext, "数据错误");
                        finish();
                    }
                } else {
                    hideLoading();
                    ToastUtil.show(mContext, "数据错误");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<OrderCurResponse> call, Throwable t) {
                ToastUtil.show(mContext, "网络连接异常");
                hideLoading();
                finish();
            }
        });
    }

    // 配置
    private void loadCityConfig(int busId) {
        // Fetches free-cancel and billing-period minutes for the estate id. Both are stored before
        // showCurrentOrder runs because its countdown adds mFreeCancelTime to the start time. Any
        // failure closes the screen.
        CityConfigService cityConfigService = ApiClient.create(CityConfigService.class);
        CityConfigRequest cityConfigRequest = new CityConfigRequest(busId);
        Call<CityConfigResponse> call = cityConfigService.getCityConfig(cityConfigRequest);
        call.enqueue(new Callback<CityConfigResponse>() {
            @Override
            public void onResponse(@NonNull Call<CityConfigResponse> call, @NonNull Response<CityConfigResponse> response) {
                hideLoading();
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    mFreeCancelTime = response.body().getData().getFreeCancellationTime();
                    mMinChargingPeriod = response.body().getData().getMinChargingPeriod();
                    showCurrentOrder();
                    // 费用说明
                    buildFeeDescription();
                } else {
                    ToastUtil.show(mContext, "车场参数获取失败");
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CityConfigResponse> call, @NonNull Throwable t) {
                hideLoading();
                ToastUtil.show(mContext, "车场参数获取失败,请检查网络");
                finish();
            }
        });
    }

    // 历史订单
    private void showHistoryOrder() {
        // Display only: fills the order text, then hides navigation, the bottom bar, the fee area
        // and the countdown, so a past order has no actions. The bottom bar is made visible first
        // and hidden again at the end.
        if (mHistoryOrder != null) {
            mLlBottomBar.setVisibility(View.VISIBLE);
            mOrderId = mHistoryOrder.getId();
            mTvOrderParkingId.setText("订单号：" + mHistoryOrder.getId()); // 订单号
            mTvOrderParkingName.setText(mHistoryOrder.getEstate().getName()); // 停车场名称
            mTvOrderParkingLocation.setText(mHistoryOrder.getParking().getName()); // 停车点名称
            mTvOrderParkingEndTime.setText(CREATE_TIME_FORMAT.format(mHistoryOrder.getCreateTime())); // 创建时间
            mTvPassCard.setText(mHistoryOrder.getPlateNo()); // 车牌号
            String reserveTime = RESERVE_START_FORMAT.format(mHistoryOrder.getStartTime()) + "-" + RESERVE_END_FORMAT.format(mHistoryOrder.getEndTime());
            mTvReserveTime.setText(reserveTime);
            mTvLocation.setVisibility(View.GONE); // 导航布局
            mLlBottomBar.setVisibility(View.GONE); // 底部操作布局
            mLlCharging.setVisibility(View.GONE); // 停车时和费用
            mLlTimeDown.setVisibility(View.GONE); // 预约倒计时布局
            mTvPassCard.setBackgroundResource(R.drawable.parking_plated);
        }
    }

    // 当前订单
    private void showCurrentOrder() {
        // Renders the current order and, based on its state, starts either the reservation
        // countdown or the fee ticker. Lock actions later read the same mCurrentOrder fields.
        mLlBottomBar.setVisibility(View.VISIBLE);
        mOrderId = mCurrentOrder.getOrder().getId();
        mTvOrderParkingId.setText("订单号：" + mCurrentOrder.getOrder().getId()); // 订单号
        mTvOrderParkingName.setText(mCurrentOrder.getEstate().getName()); // 停车场名称
        mTvOrderParkingLocation.setText(mCurrentOrder.getOrder().getParking().getName()); // 停车点名称
        mTvOrderParkingEndTime.setText(CREATE_TIME_FORMAT.format(mCurrentOrder.getOrder().getCreateTime())); // 创建时间

        // Initial parked time in milliseconds. mChargeRunnable adds to it from here.
        mParkingMillis = mCurrentOrder.getOrder().getStopTime(); // 停车毫秒数
        // 预约时长
        String reserveTime = RESERVE_START_FORMAT.format(mCurrentOrder.getOrder().getStartTime()) + "-" + RESERVE_END_FORMAT.format(mCurrentOrder.getOrder().getEndTime());// 预约时长
        mTvReserveTime.setText(reserveTime);

        // Estate type 2 shows a plate number label at 28sp with at most 8 characters. Every other
        // type shows a space number label at 40sp with at most 6 characters. The same text field
        // takes either value.
        if (mCurrentOrder.getEstate().getType() == 2) {
            mTvNoType.setText("车牌号");
            mTvPassCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mTvPassCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else {
            mTvNoType.setText("车位编号");
            mTvPassCard.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            mTvPassCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        mTvPassCard.setText(mCurrentOrder.getOrder().getPlateNo()); // 车牌号

        // Only states 31 and 32 change the layouts. Any other state leaves the countdown and fee
        // areas as the layout file defines them.
        switch (mCurrentOrder.getOrder().getState()) {
            case 31: // 预约
                mLlTimeDown.setVisibility(View.VISIBLE); // 预约倒计时布局
                mLlCharging.setVisibility(View.GONE); // 停车时和费用
                long countTime;
                // Type 2 counts down to the start time and hides the start button. Other types
                // count down to the start time plus mFreeCancelTime. For example, with the start
                // 20 minutes away and 15 free minutes, 35 minutes (2,100,000 ms) is shown. A
                // countdown of zero or less is not started.
                if (mCurrentOrder.getEstate().getType() == 2) {
                    countTime = (mCurrentOrder.getOrder().getStartTime()) - System.currentTimeMillis();
                    if (countTime > 0) {
                        countDown(countTime);
                    }
                    mBtnStartParking.setVisibility(View.GONE);
                } else {
                    mBtnStartParking.setVisibility(View.VISIBLE);
                    countTime = (mCurrentOrder.getOrder().getStartTime() + mFreeCancelTime * 60000L) - System.currentTimeMillis();
                    if (countTime > 0) {
                        countDown(countTime);
                    }

                    // Turns the start button on at once when the start is less than 30 minutes
                    // (1,800,000 ms) away, including when it has already passed. Otherwise
                    // onTimeEnable turns it on later.
                    if ((mCurrentOrder.getOrder().getStartTime() - System.currentTimeMillis()) < 30 * 60 * 1000) {
                        mBtnStartParking.setBackgroundColor(getResources().getColor(R.color.theme_start_color));
                        mBtnStartParking.setEnabled(true);
                    }
                    loadDoorAccess(mCurrentOrder.getOrder().getParking().getId());
                }
                break;
            case 32: // 停车时
                mLlTimeDown.setVisibility(View.GONE); // 预约倒计时布局
                mLlCharging.setVisibility(View.VISIBLE); // 停车时和费用
                if (mCurrentOrder.getOrder().getParking().getUnitPrice() > 0) {
                    mLlChargeLayout.setVisibility(View.VISIBLE); // 停车时和费用
                }
                // The fee is drawn once immediately, then every second. setParkingButtons(true)
                // switches both buttons to their parking meaning and sets mIsParking.
                updateCharge();
                scheduleCharge();
                loadDoorAccess(mCurrentOrder.getOrder().getParking().getId());
                setParkingButtons(true);
                break;
        }
    }

    // 获取门禁信息
    private void loadDoorAccess(int parkingId) {
        // Loads door passwords for the parking id. A failed call only shows a toast and leaves any
        // earlier list and the door icon unchanged.
        LockApi lockApi = ApiClient.create(LockApi.class);
        Call<DoorLockRes> call = lockApi.getDoorLock(new DoorLockReq(parkingId));
        call.enqueue(new Callback<DoorLockRes>() {
            @Override
            public void onResponse(Call<DoorLockRes> call, Response<DoorLockRes> response) {
                // The list is cleared and the door icon shown only when the response carries a
                // non-empty password list. A successful but empty answer keeps the previous
                // entries.
                if (response.code() == 200 && response.body().getErrcode() == 1
                        && response.body().getData() != null
                        && response.body().getData().getPasswordDataList() != null
                        && response.body().getData().getPasswordDataList().size() > 0) {

                    mImgDoorPass.setVisibility(View.VISIBLE);
                    mAccessList.clear();
                    for (int i = 0; i < response.body().getData().getPasswordDataList().size(); i++) {
                        Access access = new Access(null,
                                -1,
                                response.body().getData().getPasswordDataList().get(i).getName(),
                                response.body().getData().getPasswordDataList().get(i).getPasswords(),
                                response.body().getData().getPasswordDataList().get(i).getType(),
                                -1,
                                -1,
                                response.body().getData().getPasswordDataList().get(i).getActiveTime(),
                                response.body().getData().getPasswordDataList().get(i).getBtName());
                        // Inserting at index 0 reverses the server order. For example, server
                        // entries A, B, C end up as C, B, A, and chooser positions index this
                        // reversed list.
                        mAccessList.add(0, access);
                    }
                }
            }

            @Override
            public void onFailure(Call<DoorLockRes> call, Throwable t) {
                ToastUtil.show(mContext, "网络错误");
            }
        });
    }

    // 获得车位相关信息
    private void loadParkingInfo() {
        // Does nothing on the history path, where mCurrentOrder is null, so the lock fields keep
        // their last values.
        if (mCurrentOrder != null) {
            mParkingId = mCurrentOrder.getOrder().getParking().getId();
            mLockName = mCurrentOrder.getOrder().getParking().getNumber();
            mLockPassword = mCurrentOrder.getOrder().getParking().getPassword();
        }
    }

    // 控制车锁
    private void controlLock() {
        // Callers must set mIsLockControl and mIsParking beforehand. Control mode opens the
        // dialog, not parking lowers the lock to start, and parking raises the lock to end.
        if (mIsLockControl) {
            showLockControlDialog();
        } else if (!mIsParking) {
            downLockOnline();
        } else {
            upLockOnline();
        }
    }

    // 网络升锁
    private void upLockOnline() {
        // Asks the server to raise the lock (value 1). On success outside control mode it proceeds
        // to charging, and changeParkingState hides the loading indicator there.
        LockControlService lockControlService = ApiClient.create(LockControlService.class);
        Call<LockControlResponse> call = lockControlService.controlLock(new LockControlRequest(mParkingId, 1));
        call.enqueue(new Callback<LockControlResponse>() {
            @Override
            public void onResponse(@NonNull Call<LockControlResponse> call, @NonNull Response<LockControlResponse> response) {
                // A non-200 code, a missing body or errcode other than 1 all count as failure.
                if (response.code() != 200 || response.body() == null || response.body().getErrcode() != 1) {
                    hideLoading();
                    ToastUtil.show(mContext, "车锁控制失败");
                } else if (!mIsLockControl) {
                    changeParkingState(false);
                } else {
                    // In control mode, success restarts the countdown view at 0 h 0 min 1 s (1000
                    // ms through countDown). Its end reaches onTimeFinish, which closes the screen
                    // unless mIsLeaving is set.
                    countDown(1000);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LockControlResponse> call, @NonNull Throwable t) {
                hideLoading();
                ToastUtil.show(mContext, "网络连接异常");
            }
        });

    }

    // 网络降锁
    private void downLockOnline() {
        // Asks the server to lower the lock (value 2). In the start flow, success switches to
        // parking mode and reports entry.
        LockControlService lockControlService = ApiClient.create(LockControlService.class);
        Call<LockControlResponse> call = lockControlService.controlLock(new LockControlRequest(mParkingId, 2));
        call.enqueue(new Callback<LockControlResponse>() {
            @Override
            public void onResponse(@NonNull Call<LockControlResponse> call, @NonNull Response<LockControlResponse> response) {
                if (response.code() != 200 || response.body() == null || response.body().getErrcode() != 1) {
                    hideLoading();
                    // Failure turns back on the buttons that checkParkingUsing greyed out, so the
                    // user can try again.
                    enableButtons(); // 按钮可用
                    ToastUtil.show(mContext, "车锁控制失败");
                } else if (!mIsLockControl) {
                    // The countdown is stopped and zeroed before entry is reported, so its finish
                    // callback cannot close the screen during the switch to parking.
                    setParkingButtons(true);
                    rushBuyCountDownTimerView.stop();
                    rushBuyCountDownTimerView.setTime(0, 0, 0);
                    changeParkingState(true);
                } else {
                    countDown(1000);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LockControlResponse> call, @NonNull Throwable t) {
                hideLoading();
                enableButtons(); // 按钮可用
                ToastUtil.show(mContext, "网络连接异常");
            }
        });
    }

    // 进场或离场
    private void changeParkingState(final boolean allowEnter) {
        // true reports entry and starts fee display, false requests the charge and moves to
        // payment. With no network, the entry branch does nothing at all, while the leave branch
        // stores an offline record instead.
        if (allowEnter) {
            System.currentTimeMillis();
            if (NetworkUtil.isConnected(mContext)) {
                EnterParkingService enterParkingService = ApiClient.create(EnterParkingService.class);
                EnterParkingRequest enterParkingRequest = new EnterParkingRequest(
                        EncodeUtil.encode(UserUtil.getInstance(ReserveInfoActivity.this).getAccount()),
                        1);
                Call<EnterParkingResponse> call = enterParkingService.enterParking(enterParkingRequest);
                call.enqueue(new Callback<EnterParkingResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<EnterParkingResponse> call, @NonNull Response<EnterParkingResponse> response) {
                        hideLoading();
                        // On entry success the countdown area gives way to the fee area, the fee
                        // part shows only for a positive unit price, ticking starts, and a "停车"
                        // log with type 2 is uploaded.
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            // 控制页面
                            mLlTimeDown.setVisibility(View.GONE);
                            mLlCharging.setVisibility(View.VISIBLE);
                            if (mCurrentOrder.getOrder().getParking().getUnitPrice() > 0) {
                                mLlChargeLayout.setVisibility(View.VISIBLE); // 停车时和费用
                            }
                            scheduleCharge();
                            // 提交日志
                            LogRequest logRequest = new LogRequest(
                                    UserUtil.getInstance(mContext).getAccount(),
                                    LogHelper.getDeviceInfo(mContext),
                                    LogHelper.getSystemInfo(),
                                    "停车",
                                    2
                            );
                            LogHelper.upload(logRequest);
                        } else {
                            ToastUtil.show(mContext, "服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<EnterParkingResponse> call, Throwable t) {
                        hideLoading();
                        ToastUtil.show(mContext, "网络连接异常");
                    }
                });
            }
        } else {
            // Captured before the request, but used only by the offline branch as the stored
            // leaving time.
            Long endTime = System.currentTimeMillis();
            if (NetworkUtil.isConnected(mContext)) {
                ChargeService chargeService = ApiClient.create(ChargeService.class);
                ChargeRequest chargeRequest = new ChargeRequest(
                        EncodeUtil.encode(UserUtil.getInstance(ReserveInfoActivity.this).getAccount()),
                        1
                );
                // Runs before the request is even sent, so the stored parking mark is cleared
                // whatever the charge response turns out to be.
                UserUtil.clearParking(mContext);
                Call<ChargeResponse> call = chargeService.charge(chargeRequest);
                call.enqueue(new Callback<ChargeResponse>() {
                    @Override
                    public void onResponse(Call<ChargeResponse> call, Response<ChargeResponse> response) {
                        hideLoading();
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            // Opens payment with payState 2 and the server's fee, notifies the
                            // pass endpoint with the order id (history order preferred), and
                            // closes this screen.
                            toPayment(2,
                                    response.body().getData().getPayFee(),
                                    mOrderId);

                            int orderId = 0;
                            if (mHistoryOrder != null) {
                                orderId = mHistoryOrder.getId();
                            } else if (mCurrentOrder != null && mCurrentOrder.getOrder() != null) {
                                orderId = mCurrentOrder.getOrder().getId();
                            }
                            sendPass(orderId);

                            finish();
                        } else {
                            ToastUtil.show(mContext, "服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<ChargeResponse> call, Throwable t) {
                        hideLoading();
                        ToastUtil.show(mContext, "网络连接异常");
                    }
                });
            } else {
                // Without network, the leave time is stored with type 2, the same kind of row the
                // end-parking click writes offline.
                WithoutNetParkingTime timeEntity = new WithoutNetParkingTime(null, endTime, 2);
                mDaoSession.getWithoutNetParkingTimeDao().insertOrReplace(timeEntity);
            }
        }
    }

    // 取消预约
    public void cancelReserve() {
        // Prefers the history order's id, then the current order's, and falls back to 0 when
        // neither exists.
        int reserveId = 0;
        if (mHistoryOrder != null) {
            reserveId = mHistoryOrder.getId();
        } else if (mCurrentOrder != null && mCurrentOrder.getOrder() != null) {
            reserveId = mCurrentOrder.getOrder().getId();
        }
        showLoading("");
        ReserveCancelService reserveCancelService = ApiClient.create(ReserveCancelService.class);
        Call<ReserveCancelResponse> call = reserveCancelService.cancelReserve(
                new ReserveCancelRequest(reserveId)
        );
        call.enqueue(new Callback<ReserveCancelResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReserveCancelResponse> call,
                                   @NonNull Response<ReserveCancelResponse> response) {
                hideLoading();
                // On success it clears the stored reservation, finishes, and then still sends the
                // pass notice. Enqueued calls keep running after finish.
                if (response.code() == 200 && response.body().getErrcode() == 1) {
                    UserUtil.clearReserve(ReserveInfoActivity.this.mContext);
                    finish();
                    int orderId = 0;
                    if (mHistoryOrder != null) {
                        orderId = mHistoryOrder.getId();
                    } else if (mCurrentOrder != null && mCurrentOrder.getOrder() != null) {
                        orderId = mCurrentOrder.getOrder().getId();
                    }
                    sendPass(orderId);
                } else {
                    ToastUtil.show(mContext, "取消预约失败");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReserveCancelResponse> call, @NonNull Throwable t) {
                hideLoading();
                ToastUtil.show(mContext, "网络连接异常");
            }
        });
    }

    // 验证车位使用
    public void checkParkingUsing() {
        // Asks whether the space may be used now. Only on success does the lock get lowered
        // through controlLock, which is the start-parking path because the click handler left
        // mIsLockControl and mIsParking false.
        ParkingUsingService parkingUsingService = ApiClient.create(ParkingUsingService.class);
        Call<ParkingUsingResponse> call = parkingUsingService.checkParkingUsing(
                new ParkingUsingRequest(EncodeUtil.encode(UserUtil.getInstance(this).getAccount()))
        );
        call.enqueue(new Callback<ParkingUsingResponse>() {
            @Override
            public void onResponse(Call<ParkingUsingResponse> call, Response<ParkingUsingResponse> response) {
                if (response.code() == 200 && response.body().getErrcode() == 1) {

                    // Marks the user as parking and greys out both buttons before lowering the
                    // lock. downLockOnline turns them back on whether it succeeds or fails.
                    UserUtil.setParking(mContext, true);

                    setParkingButtons(false);

                    controlLock(); // 控制车锁

                } else if (response.code() == 200 && response.body().getErrcode() == 201) {
                    // Errcode 201 opens a dialog saying the space cannot be used early. Any other
                    // answer is reported as "车位不可用".
                    hideLoading();
                    new MaterialDialog.Builder(mContext)
                            .title("车位占用")
                            .content("车位还不能提前使用")
                            .negativeText("取消").show();
                } else {
                    hideLoading();
                    ToastUtil.show(mContext, "车位不可用");
                }
            }

            @Override
            public void onFailure(Call<ParkingUsingResponse> call, Throwable t) {
                // On network failure it falls back to Bluetooth. After reconnecting, the
                // receiver's final branch lowers the lock, switches to parking mode and starts the
                // fee display.
                hideLoading();
                ToastUtil.show(mContext, "网络连接失败...");
                disconnectLock();
                mIsLockControl = false;
                loadParkingInfo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectBluetooth();
                    }
                }, 200);
            }
        });
    }

    // 倒计时
    private void countDown(long millis) {
        // Splits milliseconds into whole hours, minutes and seconds, dropping the remainder. For
        // example, 3,725,000 ms gives 1 h, 2 min and 5 s.
        int hora = (int) (millis / 3600000);
        int minu = (int) ((millis % 3600000) / 60000);
        int seco = (int) ((millis % 3600000) % 60000 / 1000);

        startCountDown(hora, minu, seco);
    }

    /**
     * Re-registers this activity as the view's listener before each start, so the callbacks always
     * return here.
     */
    private void startCountDown(int hours, int minutes, int seconds) {
        rushBuyCountDownTimerView.setIsTiming(this);
        rushBuyCountDownTimerView.setTime(hours, minutes, seconds);
        rushBuyCountDownTimerView.start();
    }

    /**
     * Lights and enables the start button when the countdown view signals it. This matches what
     * showCurrentOrder does directly within 30 minutes of the start.
     */
    @Override
    public void onTimeEnable() {
        mBtnStartParking.setBackgroundColor(getResources().getColor(R.color.theme_start_color));
        mBtnStartParking.setEnabled(true);
    }

    /**
     * The screen closes when the countdown ends, except after the user confirmed the leave tip,
     * which sets mIsLeaving.
     */
    @Override
    public void onTimeFinish() {
        if (!mIsLeaving) {
            // 结束该页面
            finish();
        }
    }

    // 返回蓝牙打开回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is the one connectBluetooth uses. If the user declines to enable
        // Bluetooth, nothing further happens.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            showConnectingDialog();
        }
    }

    // 跳转支付方式
    private void toPayment(int payState, double fee, int orderId) {
        // Reads mCurrentOrder, so it assumes the current-order path. A positive unit price opens
        // payment with the fee as a float and attaches the order id only for payState 1 or 2. A
        // zero price opens the success screen with code 5 instead.
        if (mCurrentOrder.getOrder().getParking().getUnitPrice() > 0) {
            Intent intent = new Intent(mContext, PaymentActivity.class);
            intent.putExtra("fee", (float) fee);
            intent.putExtra("payState", payState); // 支付状态
            if (payState == 1 || payState == 2) {
                intent.putExtra("orderId", orderId);
            }
            startActivity(intent);
        } else { // 说明停车费用为免费
            SuccessOperationActivity.start(mContext, "支付成功", "", "", 5);
        }
    }

    // 上锁
    private void upLock() {
        // Both lock commands carry the current mLockState ordinal so the service receives the last
        // known state along with the command.
        Intent intent = new Intent(mBaseContext, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.UP_LOCK");
        intent.putExtra("com.dravirix.ihom.lock.action.LOCK_STATE", mLockState);
        startService(intent);
    }

    // 降锁
    private void downLock() {
        Intent intent = new Intent(mBaseContext, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DOWN_LOCK");
        intent.putExtra("com.dravirix.ihom.lock.action.LOCK_STATE", mLockState);
        startService(intent);
    }

    // 恢复按钮可用
    private void enableButtons() {
        // Restores only colour and enabled state. It leaves the labels and mIsParking unchanged.
        mBtnStartParking.setBackgroundColor(getResources().getColor(R.color.theme_start_color));
        mBtnStartParking.setEnabled(true);
        mBtnCancelParking.setTextColor(getResources().getColor(R.color.theme_start_color));
        mBtnCancelParking.setEnabled(true);
    }

    // 停车中按钮状态
    private void setParkingButtons(boolean isParking) {
        // true sets mIsParking and relabels the buttons to "结束停车" and "控制车锁". false only greys
        // them out and leaves mIsParking untouched.
        if (isParking) {
            mIsParking = true;
            mBtnStartParking.setBackgroundColor(getResources().getColor(R.color.theme_start_color));
            mBtnStartParking.setText("结束停车");
            mBtnStartParking.setEnabled(true);
            mBtnCancelParking.setTextColor(getResources().getColor(R.color.theme_start_color));
            mBtnCancelParking.setText("控制车锁");
            mBtnCancelParking.setEnabled(true);
        } else {
            mBtnStartParking.setBackgroundColor(getResources().getColor(R.color.gray));
            mBtnStartParking.setEnabled(false);
            mBtnCancelParking.setTextColor(getResources().getColor(R.color.gray));
            mBtnCancelParking.setEnabled(false);
        }
    }

    /**
     * The toolbar title is fixed text, and the navigation arrow simply finishes the activity.
     */
    private void initToolbar() {
        setSupportActionBar(mTbReserve);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//设置返回键显示
            actionBar.setDisplayShowTitleEnabled(false);//隐藏默认标题
        }
        mTvTitleToolbar.setText(getString(R.string.my_reservation));

        mTbReserve.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 计费系列方法
    private void scheduleCharge() {
        // Posts one tick. mChargeRunnable reposts itself, so a single call keeps it ticking until
        // onDestroy removes the callbacks.
        mHandler.postDelayed(mChargeRunnable, 1000);
    }

    /**
     * Each tick adds one second to the parked time, redraws the fee, and schedules the next tick.
     */
    private Runnable mChargeRunnable = new Runnable() {
        @Override
        public void run() {
            mParkingMillis = mParkingMillis + 1000;
            updateCharge();
            scheduleCharge();
        }
    };

    /**
     * Always prints two decimals, for example 3 becomes "3.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat mFeeFormat = new DecimalFormat("######0.00");

    /**
     * Formats the parked time and recomputes the fee from the parked time, the reserved span and
     * the unit price. Any exception, such as a null order, hides the fee area instead of crashing.
     */
    private void updateCharge() {
        try {
            mParkingDuration = TimeUtil.formatDuration((int) (mParkingMillis / 1000));
            mTvParkingTime.setText(mParkingDuration);

            mUnitPrice = mCurrentOrder.getOrder().getParking().getUnitPrice(); // 单价

            // The reserved span runs from the order's enter time to its end time. Parking beyond
            // it is billed in separate blocks at twice the rate.
            long reserveTime = mCurrentOrder.getOrder().getEndTime() - mCurrentOrder.getOrder().getEnterTime();
            // unitPrice divided by 60 gives a per-minute rate, charged in whole blocks of
            // mMinChargingPeriod minutes. For example, price 6 and 15-minute blocks give 1.5 per
            // block, so 25 minutes makes ceil(25/15)=2 blocks, which is 3.00.
            if (mParkingMillis < reserveTime) {
                mParkingFee = Math.ceil((double) mParkingMillis / 60000 / (double) mMinChargingPeriod) * (mUnitPrice / 60) * (double) mMinChargingPeriod;
            } else {
                // Over the span, for example with a 60-minute span, 70 minutes parked and the same
                // rates: 4 blocks make 6.00, plus ceil(10/15)=1 block at double rate makes 3.00,
                // for 9.00 in total. A zero block length does not throw in double arithmetic, so
                // the catch does not run for it.
                mParkingFee = Math.ceil((double) reserveTime / 60000 / (double) mMinChargingPeriod) * (mUnitPrice / 60) * (double) mMinChargingPeriod;
                mParkingFee += Math.ceil((double) (mParkingMillis - reserveTime) / 60000 / (double) mMinChargingPeriod) * 2 * (mUnitPrice / 60) * (double) mMinChargingPeriod;
            }

            mTvParkingFee.setText("" + mFeeFormat.format(mParkingFee));
        } catch (Exception e) {
            mLlChargeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every Bluetooth result. It reads and writes the activity's flags, so what each
     * broadcast does depends on which tap started the connection.
     */
    private class LockStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.dravirix.ihome.lock.broad.CONNECT":
                    String info = intent.getStringExtra("info");
                    // Connect results are acted on only while the connecting dialog is open. A
                    // non-null "info" extra, which handlePasswordResult adds on a failed check,
                    // counts as failure.
                    if (mConnectingDialog != null && mConnectingDialog.isShowing()) {
                        if (info != null) {
                            ToastUtil.show(mContext, "请稍后重试");
                            hideLoading();
                            if (mIsDoorKey) {
                                mIsLockConnection = true;
                            }
                        } else {
                            // A successful door connection marks the link as a door link and opens
                            // at once. A lock connection then follows the same three-way choice as
                            // controlLock.
                            if (mIsDoorKey) { // 开门禁
                                mIsLockConnection = false;
                                downLock();
                            } else { // 车锁
                                mIsLockConnection = true;
                                if (mIsLockControl) { // 开锁
                                    showLockControlDialog();
                                } else if (mIsParking) { // 闭锁
                                    // Ends parking by raising the lock, then
                                    // changeParkingState(false) charges online or stores the leave
                                    // time offline, and the screen closes.
                                    upLock();
                                    changeParkingState(false);
                                    finish();
                                } else { // 开锁
                                    // Starts parking by lowering the lock, switching the buttons,
                                    // reporting entry, zeroing the countdown so it cannot close
                                    // the screen, and starting the fee ticks.
                                    downLock();
                                    setParkingButtons(true);
                                    changeParkingState(true); // 进入停车
                                    rushBuyCountDownTimerView.stop();
                                    rushBuyCountDownTimerView.setTime(0, 0, 0);
                                    mLlCharging.setVisibility(View.VISIBLE);
                                    scheduleCharge();
                                    hideLoading();
                                }
                            }
                        }
                        mConnectingDialog.dismiss();
                    } else {
                        // A connect result that arrives with no connecting dialog open only resets
                        // the door flag so the next tap does not reuse that link.
                        if (mIsDoorKey) { // 门禁
                            mIsLockConnection = true;
                        }
                    }
                    break;
                case "action.RX_CURRENT_STATUS":
                    // A status message means the link is up and must now be authenticated. A
                    // password state of 1 leads to checking the password, any other value to
                    // setting it.
                    int pswState = intent.getIntExtra("extra.mm_state", -1);
                    int bat = intent.getIntExtra("extra.battery_level", -1);
                    int locks = intent.getIntExtra("extra.lock_state", -1);
                    LogUtil.d(TAG, "password state is " + pswState);
                    LogUtil.d(TAG, "battery state is " + bat);
                    LogUtil.d(TAG, "lock state is " + locks);
                    if (pswState == 1) {
                        mIsPasswordSet = true;
                    } else {
                        mIsPasswordSet = false;
                    }
                    Bundle bundle = new Bundle();
                    int[] password = new int[6];
                    if (mIsDoorKey) {
                        mLockPassword = mDoorPassword;
                    }
                    // The password must have exactly six characters, each sent as one digit. For
                    // example, "123456" becomes [1,2,3,4,5,6]. Any other length shows a toast and
                    // closes the connecting dialog, which also skips the lock state update below.
                    if (mLockPassword.length() != 6) {
                        ToastUtil.show(mContext, "密码不匹配，请联系客服");
                        if (mConnectingDialog != null && mConnectingDialog.isShowing()) {
                            mConnectingDialog.dismiss();
                        }
                        break;
                    }
                    for (int i = 0; i < 6; i++) {
                        String digit = mLockPassword.substring(i, i + 1);
                        // Integer.valueOf throws NumberFormatException for a character that is not
                        // a digit.
                        password[i] = Integer.valueOf(digit);
                    }
                    bundle.putIntArray("extra.EXTRA_PASSWORD", password);
                    bundle.putInt("extra.EXTRA_ROLE", UserLockBean.LOCK_ROLE.OWNER.ordinal());
                    LogUtil.d(TAG, "isPassword already set " + mIsPasswordSet);
                    if (mIsPasswordSet) {
                        BleLockManager.getInstance().sendAction(mContext, "action.CHECKING_PASSWORD", bundle);
                    } else {
                        BleLockManager.getInstance().sendAction(mContext, "action.SETTING_PASSWORD", bundle);
                    }
                    // 获取锁状态
                    if (intent.getIntExtra("extra.lock_state", 3) == 1) {
                        // A lock state extra of 1 sets DOWN. Any other value, including the
                        // default 3 when the extra is missing, sets UP.
                        mLockState = BluetoothLock.LockState.DOWN.ordinal();
                    } else {
                        mLockState = BluetoothLock.LockState.UP.ordinal();
                    }
                    break;
                case "action.RX_PASSWORD_RESULT":
                    LogUtil.d(TAG, "password result received");

                    int pswAc = intent.getIntExtra("extra.psw_action", -1);
                    int pswRe = intent.getIntExtra("extra.psw_result", -1);
                    LogUtil.d(TAG, "actionId is " + pswAc + ", result is "
                            + pswRe + ", isPassword set " + mIsPasswordSet);
                    // Action 1 results are always handled. Action 2 results only count when the
                    // device had already reported a password as set, and other actions are
                    // ignored.
                    if (pswAc == 1) {
                        handlePasswordResult(pswRe);
                    } else if (pswAc == 2) {
                        if (mIsPasswordSet) {
                            handlePasswordResult(pswRe);
                        }
                    }
                    break;
                case "com.cram.connection_state_change":
                    // Records every state change for the reuse checks in the click handlers.
                    int state = intent.getIntExtra("extra.connection_state_new", -1);
                    /**
                     * 设置蓝牙状态
                     */
                    mConnectionState = state;
                    /**
                     * 状态为4时关闭车锁控制弹窗
                     */
                    if (state == 4 && mLockControlDialog != null && mLockControlDialog.isShowing()) {
                        mLockControlDialog.dismiss();
                    }
                    break;
                case "action.RX_LOCK_RESULT":
                    // The default of 10 matches no branch, so a missing extra leaves the state as
                    // it was. 0x10 or 0x20 turn UPPING into UP and anything else into DOWN, while
                    // 0x30 records ERROR and shows an error toast.
                    int result = intent.getIntExtra("extra.lock_result", 10);
                    if (result == 0x10 || result == 0x20) {
                        if (mLockState == BluetoothLock.LockState.UPPING.ordinal()) {
                            mLockState = BluetoothLock.LockState.UP.ordinal();
                        } else {
                            mLockState = BluetoothLock.LockState.DOWN.ordinal();
                        }
                    } else if (result == 0x30) {
                        mLockState = BluetoothLock.LockState.ERROR.ordinal();
                        if (mLockState == BluetoothLock.LockState.DOWNING.ordinal()) {
                            ToastUtil.show(mContext, "降锁错误");
                        } else {
                            ToastUtil.show(mContext, "升锁错误");
                        }
                    }
                    LogUtil.d(TAG, "RX_LOCK_RESULT is " + result);
                    break;
                case "action.RX_LOCK_RF_START_UP":
                    // This UPPING mark is what lets a later lock result resolve to UP rather than
                    // DOWN.
                    mLockState = BluetoothLock.LockState.UPPING.ordinal();
                    break;
                case "action.RX_LOCK_RF_STOP_UP":
                    // A true flag records UP. A false or missing flag records ERROR.
                    boolean isUp = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_STOP_UP", false);
                    if (isUp) {
                        mLockState = BluetoothLock.LockState.UP.ordinal();
                    } else {
                        mLockState = BluetoothLock.LockState.ERROR.ordinal();
                    }
                    break;
                case "extra.RX_LOCK_RF_LOCK_STATE":
                    // A true flag records DOWN. A false or missing flag records UP.
                    boolean isLock = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", false);
                    if (isLock) {
                        mLockState = BluetoothLock.LockState.DOWN.ordinal();
                    } else {
                        mLockState = BluetoothLock.LockState.UP.ordinal();
                    }
                    break;
            }
        }
    }

    /**
     * Feeds the password outcome back through the same CONNECT broadcast this activity listens
     * for. 0x10 goes out without "info" and so counts as success, while any other value adds
     * "info" and so counts as failure.
     */
    private void handlePasswordResult(int result) {
        if (result == 0x10) {
            LogUtil.d(TAG, "password verified");
            sendBroadcast(new Intent("com.dravirix.ihome.lock.broad.CONNECT"));
        } else {
            Intent todoIntent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            todoIntent.putExtra("info", "密码错误");
            sendBroadcast(todoIntent);
        }
    }

    /**
     * Fire and forget: both callbacks are empty, so the outcome never affects this screen, which
     * may already be finishing.
     */
    private void sendPass(int orderId) {
        com.dravirix.ihome.network.api.lock.PassService passService = ApiClient.create(com.dravirix.ihome.network.api.lock.PassService.class);
        PassEntity passEntity = new PassEntity(orderId
        );
        Call<BaseResp> call = passService.sendPass(passEntity);
        call.enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
            }
        });
    }

    /**
     * The null check registers the receiver only on the first start, so it stays registered across
     * stop and restart until onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mLockReceiver != null) {
            return;
        }
        // 注册广播
        mLockReceiver = new LockStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dravirix.ihome.lock.broad.CONNECT");
        intentFilter.addAction("action.RX_CURRENT_STATUS");
        intentFilter.addAction("action.RX_PASSWORD_RESULT");
        intentFilter.addAction("com.cram.connection_state_change");
        intentFilter.addAction("action.RX_LOCK_RESULT");

        intentFilter.addAction("action.RX_LOCK_RF_START_UP"); // 开始升锁
        intentFilter.addAction("action.RX_LOCK_RF_STOP_UP"); // 升锁完成
        intentFilter.addAction("extra.RX_LOCK_RF_LOCK_STATE"); // 锁状态
        registerReceiver(mLockReceiver, intentFilter);
    }

    /**
     * Does nothing beyond the superclass. The receiver, the fee ticks and the Bluetooth link all
     * stay alive until onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
