/*
 * Shows one parking reservation and drives its lifecycle: reading the reservation, cancelling it,
 * starting and ending parking, navigating to the car park and opening door or parking locks. On
 * create it fetches the user's current order, then the car park's free-cancellation minutes, and
 * fills the views from the order passed in the intent or, if none was passed, from the fetched
 * order. When the network is up, lock moves and parking start or end go through server calls; when
 * it is down, Intents to BluetoothManagerService do the work directly. LockStateReceiver follows
 * connection, password and lock broadcasts and keeps shared fields such as lockState,
 * connectionState, isParking and isUnlockRequested current. The button handlers read those fields
 * to choose a path, so the order in which they are set matters.
 */
package com.dravirix.ihome.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.dravirix.ihome.R;
import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.fragment.ParkMapFragment;
import com.dravirix.ihome.lock.ble.BleLockManager;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.lock.bluetooth.LockConstants;
import com.dravirix.ihome.network.api.config.CityConfigService;
import com.dravirix.ihome.network.api.inquiry.ParkingUsingService;
import com.dravirix.ihome.network.api.lock.LockControlService;
import com.dravirix.ihome.network.api.lock.PassService;
import com.dravirix.ihome.network.api.park.ChargeService;
import com.dravirix.ihome.network.api.park.DoorLockApi;
import com.dravirix.ihome.network.api.park.EnterParkingService;
import com.dravirix.ihome.network.api.park.OrderService;
import com.dravirix.ihome.network.api.park.ReserveCancelService;
import com.dravirix.ihome.network.http.RetrofitClient;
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
import com.dravirix.ihome.util.ActivityCollector;
import com.dravirix.ihome.util.CoordinateUtil;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.report.DeviceInfoUtil;
import com.dravirix.ihome.view.KeyListDialog;
import com.dravirix.ihome.view.SnapUpCountDownTimerView;
import com.dravirix.ihome.view.dialog.ConfirmDialog;
import com.dravirix.ihome.view.dialog.ListDialog;
import com.dravirix.ihome.view.dialog.NoticeDialog;
import com.dravirix.ihome.view.dialog.UnlockDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the reservation screen and receives countdown callbacks from the timer view, which
 * re-enable the start-parking button.
 */
public class ReserveInfoActivity extends BaseActivity implements SnapUpCountDownTimerView.CountdownListener {
    /**
     * Formats an order's creation time as month-day hour:minute. It is static and shared, but it
     * is only used from UI callbacks, which run on the main thread.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MM-dd HH:mm", Locale.CHINA);
    private static final String TAG = ReserveInfoActivity.class.getSimpleName();
    @BindView(R.id.rushBuyCountDownTimerView)
    SnapUpCountDownTimerView rushBuyCountDownTimerView;

    // 顶栏标题
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    /**
     * Bound here but never written in this class.
     */
    @BindView(R.id.tv_right_toolbar)
    TextView mTvRightToobar;
    // 订单号
    @BindView(R.id.tv_order_parking_id)
    TextView mTvOrderParkingId;
    // 停车场名
    @BindView(R.id.tv_order_parking_name)
    TextView mTvOrderParkingName;
    // 停车位
    @BindView(R.id.tv_order_parking_location)
    TextView mTvOrderParkingLocation;
    // 下单时间
    @BindView(R.id.tv_order_parking_endtime)
    TextView mTvOrderParkingEndTime;
    // 车牌
    @BindView(R.id.tv_pass_card)
    TextView mTvPassCard;
    // 导航按钮
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    // 取消预约按钮
    @BindView(R.id.btn_order_parking_function_1)
    Button mBtnCancelParking;
    // 开始停车按钮
    @BindView(R.id.btn_order_parking_function_2)
    Button mBtnStartParking;
    // 底部按钮导航栏
    @BindView(R.id.ll_bottom_bar)
    LinearLayout mLlBottomBar;
    // 顶栏
    @BindView(R.id.tb_reserve)
    Toolbar mTbReserve;
    // 门禁钥匙
    @BindView(R.id.iv_door_key)
    ImageView mImgDoorPass;

    /**
     * Progress dialog shown while a Bluetooth connection is made. It is built once in
     * showConnectDialog. The receiver treats a CONNECT broadcast as meaningful only while this
     * dialog is showing.
     */
    private MaterialDialog loadingDialog;

    /**
     * Order returned by the current-order request. It supplies parking id, lock name and password
     * through loadParkingInfo, and it is used for display only when no order came in the intent.
     */
    private OrderCurResponse.DataBean currentOrder;
    /**
     * Order passed in as the "orderbean" extra. When present, it takes priority over currentOrder
     * for display, navigation and order ids.
     */
    private OrderResponse.DataBean.OrderListBean orderBean;
    /**
     * parkingId is filled by loadParkingInfo and sent in lock-control requests. orderId is set by
     * the view-update methods and passed to the payment screen.
     */
    private int parkingId, orderId;
    /**
     * Labels of installed map apps, rebuilt by queryMapApps. The list order is the order shown in
     * the picker dialog.
     */
    private ArrayList<String> mapApps = new ArrayList<>();
    /**
     * The estate's x is passed on as longitude and its y as latitude, so the navigation helpers
     * receive (x, y) in that order.
     */
    private double destX = 0, destY = 0;
    private String destName = "";
    /**
     * lockName is the Bluetooth name sent with the connect request, and password is the six-digit
     * lock password. Both come from the current order's parking, but a key click replaces them
     * with the chosen door key's values.
     */
    private String lockName, password;
    /**
     * Last connection state reported by the Bluetooth service broadcast. The click handlers
     * require the value 1 before they send an offline lock command without reconnecting.
     */
    private int connectionState;
    // 车位占用情况
    private boolean isParking;
    /**
     * Set once the user confirms they are leaving. After that, onBackClick no longer closes the
     * screen.
     */
    private boolean isLeaving;
    // 停车、开锁
    private boolean isUnlockRequested;
    /**
     * True when the lock reported that a password is already stored. It decides check versus set,
     * and it gates password results with action id 2.
     */
    private boolean isPasswordSet;
    /**
     * Ordinal of LockConstants.LockState, kept current by the lock broadcasts and sent along with
     * every lift or lower request.
     */
    private int lockState;
    private UnlockDialog unlockDialog;
    /**
     * Index of the door key last chosen from the key list. Choosing the same index again while
     * connected lowers that lock directly.
     */
    private int selectedKeyIndex;
    private KeyListDialog keyPopup;
    /**
     * fromKeyClick marks a flow started from the door-key icon, which swaps in the key's name and
     * password. isBleAvailable starts true, and a successful key connection sets it to false.
     */
    private boolean isBleAvailable = true, fromKeyClick;
    /**
     * Door keys for the parking spot. Each is inserted at index 0, so they end up in the reverse
     * of the server's order.
     */
    private List<Access> accessList = new ArrayList<Access>();
    /**
     * Free-cancellation window in minutes from the city config. It stays 0 if the config request
     * fails, so no free-cancellation countdown runs.
     */
    private int freeCancelMinutes;
    /**
     * Password and Bluetooth name of the chosen door key. They replace password and lockName while
     * fromKeyClick is true.
     */
    private String lockPassword, btName;
    private DaoSession daoSession;
    /**
     * Created and registered only once per activity instance, in onStart.
     */
    private LockStateReceiver receiver;

    /**
     * Opens the screen without an "orderbean" extra, so the display falls back to the fetched
     * current order.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReserveInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_info;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orderBean must be read before loadCurrentOrder runs, because the response handling
        // checks it to choose which view-update method to call.
        super.onCreate(savedInstanceState);
        orderBean = (OrderResponse.DataBean.OrderListBean) getIntent().getSerializableExtra(
                "orderbean");
        daoSession = ((IhomeApplication) getApplication()).getDaoSession();
        initToolbar();
        loadCurrentOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the Bluetooth service to disconnect before the receiver stops listening, so no lock
        // connection outlives the screen.
        stopBluetoothService();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver field is never cleared, so after the first onStart any later restart skips
        // registration and keeps the existing registration.
        if (receiver != null) {
            return;
        }
        receiver = new LockStateReceiver();
        IntentFilter filter = new IntentFilter();
        // The CONNECT action is also sent by this class itself, from handleLockResult. Listening
        // here lets a password result continue into the lock step.
        filter.addAction("com.dravirix.ihome.lock.broad.CONNECT");
        filter.addAction("action.RX_CURRENT_STATUS");
        filter.addAction("action.RX_PASSWORD_RESULT");
        filter.addAction("com.cram.connection_state_change");
        filter.addAction("action.RX_LOCK_RESULT");
        filter.addAction("action.RX_LOCK_RF_START_UP");
        filter.addAction("action.RX_LOCK_RF_STOP_UP");
        filter.addAction("extra.RX_LOCK_RF_LOCK_STATE");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackClick() {
        // Back navigation is ignored once the user has confirmed leaving, so the end-parking and
        // payment flow is not interrupted.
        if (!isLeaving) {
            finish();
        }
    }

    /**
     * Fetches the user's current order. When errcode is 1 it fills parking fields, then either
     * loads the city config (which finishes rendering) or renders straight away if the order has
     * no estate. Any other reply still renders, but only an intent order can be shown then,
     * because updateOrderView does nothing without orderBean. A network failure closes the screen.
     */
    private void loadCurrentOrder() {
        showLoading("");
        UserPrefs pre = UserPrefs.getInstance(context);
        RetrofitClient.create(OrderService.class)
                .getCurrentOrder(new BaseRequest(pre.getAccount()))
                .enqueue(new Callback<OrderCurResponse>() {
                    @Override
                    public void onResponse(Call<OrderCurResponse> call,
                                  Response<OrderCurResponse> response) {
                        if (response.code() == 200) {
                            if (response.body().getErrcode() == 1) {
                                currentOrder = response.body().getData();
                                // loadParkingInfo dereferences the order and its parking, so
                                // malformed data lands in this catch and closes the screen with a
                                // data-error toast.
                                try {
                                    loadParkingInfo();
                                    if (currentOrder != null
                                            && currentOrder.getEstate() != null) {
                                        loadCityConfig(currentOrder.getEstate().getId());
                                    } else {
                                        hideLoading();
                                        updateOrderView();
                                    }
                                } catch (Exception e) {
                                    ToastUtil.show(context, "数据错误");
                                    finish();
                                }
                            } else {
                                hideLoading();
                                updateOrderView();
                            }
                        } else {
                            hideLoading();
                            updateOrderView();
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderCurResponse> call,
                                  Throwable t) {
                        hideLoading();
                        finish();
                    }
                });
    }

    /**
     * Puts both bottom buttons back to their active colour and enabled state after a failed
     * start-parking request.
     */
    private void enableParkingButtons() {
        mBtnStartParking.setBackgroundColor(getResources().getColor(R.color.theme_start_color));
        mBtnStartParking.setEnabled(true);
        mBtnCancelParking.setTextColor(getResources().getColor(R.color.theme_start_color));
        mBtnCancelParking.setEnabled(true);
    }

    private boolean isNetworkAvailable() {
        return NetworkUtil.isConnected(context);
    }

    /**
     * Sends the disconnect action to the Bluetooth service. Callers then post openBluetooth 200 ms
     * later, so the disconnect is delivered before a new connection starts.
     */
    private void stopBluetoothService() {
        Intent intent = new Intent(ReserveInfoActivity.this, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DISCONNECT");
        startService(intent);
    }

    /**
     * Takes the destination from the intent order first, then from the fetched order; if neither
     * is available it keeps the previous values, which start at 0,0 and an empty name. It then
     * offers the installed map apps, or opens a map web page when none are installed.
     */
    private void navigateToLocation() {
        if (orderBean != null) {
            destX = orderBean.getEstate().getX();
            destY = orderBean.getEstate().getY();
            destName = orderBean.getEstate().getName();
        } else if (currentOrder != null && currentOrder.getEstate() != null) {
            destX = currentOrder.getEstate().getX();
            destY = currentOrder.getEstate().getY();
            destName = currentOrder.getEstate().getName();
        }
        queryMapApps();
        if (mapApps.size() != 0) {
            ListDialog listDialog = new ListDialog(context, mapApps);
            listDialog.setOnItemSelectedListener(index -> {
                // The picker index is treated as one-based, so index 1 maps to mapApps.get(0). The
                // matched label decides which map URI or SDK call is used.
                switch (mapApps.get(index - 1)) {
                    case "百度地图":
                        navigateBaiduMap(destX, destY, destName);
                        break;
                    case "高德地图":
                        navigateAmap(destX, destY, destName);
                        break;
                    case "腾讯地图":
                        navigateQQMap(destX, destY, destName);
                        break;
                    default:

                        break;
                }
            });
            listDialog.showDialog();
        } else {
            showLocationOnMap(destX, destY, destName);
        }
    }

    /**
     * Checks the three map packages in a fixed order, so the picker always lists them in that
     * order.
     */
    private void queryMapApps() {
        mapApps.clear();
        if (ActivityCollector.isAppInstalled("com.baidu.BaiduMap")) {
            mapApps.add("百度地图");
        }
        if (ActivityCollector.isAppInstalled("com.autonavi.minimap")) {
            mapApps.add("高德地图");
        }
        if (ActivityCollector.isAppInstalled("com.tencent.map")) {
            mapApps.add("腾讯地图");
        }
    }

    private void initToolbar() {
        setSupportActionBar(mTbReserve);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(getString(com.dravirix.ihome.R.string.my_reservation));
        // The toolbar's up arrow closes the screen directly, without the isLeaving check that
        // onBackClick applies.
        mTbReserve.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Creates the lock-control dialog once and reuses it afterwards. When online, lift sends
     * server lock action 1 and lower sends action 2; because isUnlockRequested is true on this
     * path, a successful reply only hides the loading view. When offline, the lock is moved over
     * Bluetooth using the current lockState.
     */
    private void showUnlockDialog() {
        if (unlockDialog == null) {
            unlockDialog = new UnlockDialog(context);
            unlockDialog.setUnlockDialogListener(new UnlockDialog.UnlockDialogListener() {
                @Override
                public void onLiftClick(View view) {
                    if (isNetworkAvailable()) {
                        showLoading("");
                        endParkingLock();
                    } else {
                        liftLock();
                    }
                }

                @Override
                public void onLowerClick(View view) {
                    if (isNetworkAvailable()) {
                        showLoading("");
                        startParkingLock();
                    } else {
                        lowerLock();
                    }
                }
            });
            unlockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        unlockDialog.show();
    }

    /**
     * 显示连接动画
     */
    private void showConnectDialog() {
        // Built lazily and reused. The show listener reads lockName each time the dialog is shown,
        // so every show starts a connection with the name current at that moment.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(context).title("连接中").content("请等待...")
                    .progress(true, 0).showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface paramDialogInterface) {
                            // Without Bluetooth Low Energy the dialog closes straight away and no
                            // connect request is sent.
                            if (!getPackageManager().hasSystemFeature(
                                    PackageManager.FEATURE_BLUETOOTH_LE)) {
                                ToastUtil.show(appContext, "不支持蓝牙低能耗特性");
                                paramDialogInterface.dismiss();
                            } else {
                                Intent intent = new Intent(appContext,
                                        BluetoothManagerService.class);
                                intent.setAction("com.dravirix.ihome.lock.action.BLUETOOTH_CONNECT");
                                // This overwrites the lockName field itself. Non-key handlers call
                                // loadParkingInfo first, which puts the order's lock name back.
                                if (fromKeyClick) {
                                    // 如果从钥匙按钮点击的
                                    lockName = btName;
                                }
                                intent.putExtra("com.dravirix.ihome.lock.extra.LOCK_NAME", lockName);
                                appContext.startService(intent);
                            }
                        }
                    }).dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface paramDialogInterface) {
                        }
                    }).build();
        }
        loadingDialog.show();
    }

    /**
     * 加载门禁密码
     */
    private void loadAccessList(int parkingId) {
        // Fetches the door passwords for the parking spot. Only a successful, non-empty reply
        // shows the key icon and replaces accessList; any other reply leaves both the icon and the
        // list as they were.
        RetrofitClient.create(DoorLockApi.class)
                .getDoorPasswords(new DoorLockReq(parkingId))
                .enqueue(new Callback<DoorLockRes>() {
                    @Override
                    public void onResponse(Call<DoorLockRes> call,
                                  Response<DoorLockRes> response) {
                        if (response.code() == 200 && response.body().getErrcode() == 1 &&
                                response.body().getData() != null &&
                                response.body().getData().getPasswordDataList() != null &&
                                response.body().getData().getPasswordDataList().size() > 0) {
                            mImgDoorPass.setVisibility(View.VISIBLE);
                            accessList.clear();
                            for (int i = 0; i < response.body().getData().getPasswordDataList().size(); i++) {
                                // The id is null and the -1 values fill the constructor's other
                                // numeric slots; only name, passwords, type, active time and
                                // Bluetooth name are taken from the server.
                                Access access = new Access(null, -1,
                                        response.body().getData().getPasswordDataList().get(i).getName(),
                                        response.body().getData().getPasswordDataList().get(i).getPasswords(),
                                        response.body().getData().getPasswordDataList().get(i).getType(), -1, -1,
                                        response.body().getData().getPasswordDataList().get(i).getActiveTime(),
                                        response.body().getData().getPasswordDataList().get(i).getBtName()
                                );
                                accessList.add(0, access);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DoorLockRes> call, Throwable t) {
                        ToastUtil.show(context, "网络错误");
                    }
                });
    }

    /**
     * Opens the payment screen with the fee narrowed to float. The order id is attached only for
     * payState 1 or 2; toggleParking uses 2 after a successful charge.
     */
    private void openPayment(int payState, double fee, int orderId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("fee", (float) fee);
        intent.putExtra("payState", payState);
        if (payState == 1 ||
                payState == 2) {
            intent.putExtra("orderId", orderId);
        }
        startActivity(intent);
    }

    /**
     * Registers this activity as the countdown listener before starting, so onCountdownFinished
     * re-enables the start button when the timer reaches zero.
     */
    private void startCountdown(int hours, int mins, int secs) {
        rushBuyCountDownTimerView.setIsTiming(this);
        rushBuyCountDownTimerView.setTime(hours, mins, secs);
        rushBuyCountDownTimerView.start();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division. For example,
     * 5,025,000 ms gives 1 hour (3,600,000), 23 minutes (1,380,000 of the remaining 1,425,000) and
     * 45 seconds.
     */
    private void startCountdown(long remainingTime) {
        int hours = (int) (remainingTime / (60 * 60 * 1000));
        int mins = (int) ((remainingTime % (60 * 60 * 1000)) / (60 * 1000));
        int secs = (int) (((remainingTime % (60 * 60 * 1000)) % (60 * 1000)) / 1000);
        startCountdown(hours, mins, secs);
    }

    /**
     * 显示终点位置
     */
    private void showLocationOnMap(double longitude, double latitude,
                                   String destination) {
        // Shows the destination in a browser map page. This is used when no map app is installed.
        showBaiduMarker(longitude, latitude, destination);
    }

    /**
     * 加载城市配置参数
     */
    private void loadCityConfig(int id) {
        // Loads the car park's free-cancellation minutes, then renders the fetched order when no
        // intent order exists, or the intent order otherwise. A non-success reply still renders,
        // with freeCancelMinutes left at 0; a network failure closes the screen instead.
        RetrofitClient.create(CityConfigService.class)
                .getCityConfig(new CityConfigRequest(id))
                .enqueue(new Callback<CityConfigResponse>() {
                    @Override
                    public void onResponse(Call<CityConfigResponse> call,
                                  Response<CityConfigResponse> response) {
                        hideLoading();
                        if (response.code() == 200) {
                            if (response.body().getErrcode() == 1) {
                                freeCancelMinutes = response.body().getData()
                                        .getFreeCancellationTime();
                            } else {
                                ToastUtil.show(context, "车场参数获取失败");
                            }
                        } else {
                            ToastUtil.show(context, "车场参数获取失败");
                        }
                        if (orderBean == null) {
                            updateCurrentOrderView();
                        } else {
                            updateOrderView();
                        }
                    }

                    @Override
                    public void onFailure(Call<CityConfigResponse> call, Throwable t) {
                        hideLoading();
                        ToastUtil.show(context, "车场参数获取失败,请检查网络");
                        finish();
                    }
                });
    }

    /**
     * 用户进入或离开车位通知
     */
    private void toggleParking(boolean isEntering) {
        // Entering sends the enter notice and, on success, an event log; when offline nothing is
        // sent or stored for entering. Leaving requests the charge; on success it opens payment,
        // reports the pass and closes the screen. Offline leaving stores the leave time locally
        // with type 2.
        if (isEntering) {
            Long enterTime = System.currentTimeMillis();
            if (NetworkUtil.isConnected(context)) {
                RetrofitClient.create(EnterParkingService.class).enterParking(
                        new EnterParkingRequest(CryptoUtil.encrypt(UserPrefs
                                .getInstance(ReserveInfoActivity.this).getAccount()), 1))
                        .enqueue(new Callback<EnterParkingResponse>() {
                            @Override
                            public void onResponse(Call<EnterParkingResponse> call,
                                          Response<EnterParkingResponse> response) {
                                hideLoading();
                                if (response.code() == 200) {
                                    if (response.body().getErrcode() == 1) {
                                        DeviceInfoUtil.sendLog(new LogRequest(
                                                UserPrefs.getInstance(ReserveInfoActivity.this.context)
                                                        .getAccount(), DeviceInfoUtil
                                                .getDeviceInfo(context),
                                                DeviceInfoUtil.getSystemVersion(), "停车", 2));
                                    } else {
                                        ToastUtil.show(context, "服务器异常");
                                    }
                                } else {
                                    ToastUtil.show(context, "服务器异常");
                                }
                            }

                            @Override
                            public void onFailure(Call<EnterParkingResponse> call,
                                          Throwable t) {
                                hideLoading();
                                ToastUtil.show(context, "网络连接异常");
                            }
                        });
            }
        } else {
            // 用户离开，去支付
            Long leaveTime = System.currentTimeMillis();
            if (NetworkUtil.isConnected(context)) {
                ChargeService service = RetrofitClient.create(ChargeService.class);
                ChargeRequest request = new ChargeRequest(CryptoUtil.encrypt(UserPrefs
                        .getInstance(ReserveInfoActivity.this).getAccount()), 1);
                UserPrefs.getEnterTime(context);
                service.charge(request).enqueue(new Callback<ChargeResponse>() {
                    @Override
                    public void onResponse(Call<ChargeResponse> call,
                                  Response<ChargeResponse> response) {
                        hideLoading();
                        if (response.code() == 200) {
                            if (response.body().getErrcode() == 1) {
                                openPayment(2, response
                                        .body().getData().getPayFee(), orderId);
                                // The order id for the pass report is taken from the intent order
                                // first and then from the fetched order, falling back to 0 if
                                // neither has one.
                                int orderID = 0;
                                if (orderBean != null) {
                                    orderID = orderBean.getId();
                                } else {
                                    if (currentOrder != null) {
                                        if (currentOrder.getOrder() != null) {
                                            orderID = currentOrder.getOrder().getId();
                                        }
                                    }
                                }
                                reportPass(orderID);
                                finish();
                            } else {
                                ToastUtil.show(context, "服务器异常");
                            }
                        } else {
                            ToastUtil.show(context, "服务器异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<ChargeResponse> call,
                                  Throwable t) {
                        hideLoading();
                        ToastUtil.show(context, "网络连接异常");
                    }
                });
            } else {
                // The null id lets the DAO assign a key, so each offline leave is saved as a new
                // row instead of replacing an old one.
                WithoutNetParkingTime doorTime = new WithoutNetParkingTime(null,
                        leaveTime, 2);
                daoSession.getWithoutNetParkingTimeDao().insertOrReplace(
                        doorTime);
            }
        }
    }

    private void showBaiduMarker(double longitude, double latitude,
                                 String destination) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The Baidu marker URL takes latitude before longitude, so the parameters are used in the
        // opposite order to the method signature.
        intent.setData(Uri.parse("http://api.map.baidu.com/marker?location="
                + latitude + "," + longitude + "&title=" + destination
                + "&output=html&src=misshare"));
        startActivity(intent);
    }

    /**
     * 取消预约
     */
    public void cancelReservation() {
        // The order id is resolved from the intent order, then the fetched order; if neither has
        // one, 0 is sent to the cancel service.
        int orderId = 0;
        if (orderBean != null) {
            orderId = orderBean.getId();
        } else {
            if (currentOrder != null) {
                if (currentOrder.getOrder() != null) {
                    orderId = currentOrder.getOrder().getId();
                }
            }
        }
        showLoading("");
        RetrofitClient.create(ReserveCancelService.class)
                .cancelReserve(new ReserveCancelRequest(orderId))
                .enqueue(new Callback<ReserveCancelResponse>() {
                    @Override
                    public void onResponse(Call<ReserveCancelResponse> call,
                                  Response<ReserveCancelResponse> response) {
                        hideLoading();
                        if (response.code() == 200) {
                            if (response.body().getErrcode() == 1) {
                                // The stored reservation is cleared only after the server confirms
                                // the cancel; any other reply leaves it and the screen in place.
                                UserPrefs.clearReservation(context);
                                finish();
                                int orderID = 0;
                                if (orderBean != null) {
                                    orderID = orderBean.getId();
                                } else {
                                    if (currentOrder != null) {
                                        if (currentOrder.getOrder() != null) {
                                            orderID = currentOrder.getOrder().getId();
                                        }
                                    }
                                }
                                reportPass(orderID);
                            } else {
                                ToastUtil.show(context, "取消预约失败");
                            }
                        } else {
                            ToastUtil.show(context, "取消预约失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ReserveCancelResponse> call,
                                  Throwable t) {
                        hideLoading();
                        ToastUtil.show(context, "网络连接异常");
                    }
                });
    }

    /**
     * Asks the server whether the reserved spot can be used now. errcode 1 marks the user as
     * parking, greys out the buttons and runs peformLockAction. The isParking field is still false
     * at that point, so that call starts parking. errcode 201 explains that the spot cannot be
     * used early. A network failure switches to the Bluetooth path after a 200 ms delay.
     */
    public void checkParkingUsage() {
        RetrofitClient.create(ParkingUsingService.class)
                .checkParkingUsing(new ParkingUsingRequest(CryptoUtil.encrypt(UserPrefs
                        .getInstance(ReserveInfoActivity.this).getAccount())))
                .enqueue(new Callback<ParkingUsingResponse>() {
                    @Override
                    public void onResponse(Call<ParkingUsingResponse> call,
                                  Response<ParkingUsingResponse> response) {
                        if (response.code() == 200) {
                            if (response.body().getErrcode() == 1) {
                                UserPrefs.setParking(context, true);
                                setParkingButtons(false);
                                peformLockAction();
                            } else if (response.code() == 200 && response.body().getErrcode() == 201) {
                                hideLoading();
                                new MaterialDialog.Builder(context)
                                        .title("车位占用")
                                        .content("车位还不能提前使用")
                                        .negativeText("取消")
                                        .show();
                            } else {
                                hideLoading();
                                ToastUtil.show(context, "车位不可用");
                            }
                        } else {
                            hideLoading();
                            ToastUtil.show(context, "车位不可用");
                        }
                    }

                    @Override
                    public void onFailure(Call<ParkingUsingResponse> call,
                                  Throwable t) {
                        hideLoading();
                        ToastUtil.show(context, "网络连接失败...");
                        stopBluetoothService();
                        // Clearing isUnlockRequested makes the later Bluetooth CONNECT handling
                        // treat the connection as a start-parking step, not as manual lock
                        // control.
                        isUnlockRequested = false;
                        loadParkingInfo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openBluetooth();
                            }
                        }, 200);
                    }
                });
    }

    /*
    接口回调方法
     */

    @Override
    public void onCountdownFinished() {
        // Fires when the countdown ends, so the start button becomes usable even if it was enabled
        // neither by the 30-minute rule nor by parking state.
        mBtnStartParking.setBackgroundColor(getResources().getColor(R.color.theme_start_color));
        mBtnStartParking.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Request code 3 is the Bluetooth-enable prompt started by openBluetooth. Once
            // Bluetooth is turned on, the connection flow carries on.
            case 3:
                if (resultCode == RESULT_OK) {
                    showConnectDialog();
                }
                break;
            default:
                break;
        }
    }

    /*
    UI交互方法
     */

    @OnClick({R.id.btn_order_parking_function_1, R.id.btn_order_parking_function_2, R.id.tv_location, R.id.iv_door_key})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_parking_function_1:
                // 非钥匙按钮点击
                fromKeyClick = false;
                loadParkingInfo();
                // 取消预约或者开锁
                String text = "确认取消预约？";
                // The start button is hidden only for estate type 2 orders, and those get the
                // longer refund notice before cancelling.
                if (mBtnStartParking.getVisibility() == View.GONE) {
                    text = "预约后15分钟内，预约费可退回;预约后超过15分钟，预约费用将不退回.确定取消预约？";
                }
                // The same button cancels while not parking and becomes lock control once parking,
                // matching its "控制车锁" label from setParkingButtons.
                if (!isParking) {
                    new ConfirmDialog(this).builder().setMessage(text)
                            .setMessageColor(context.getResources().getColor(R.color.theme_start_color))
                            .setCancelable(false).setPositiveButton(context.getString(R.string.confirm), new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelReservation();
                        }
                    })
                            .setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {
                    isUnlockRequested = true;
                    if (isNetworkAvailable()) {
                        peformLockAction();
                    } else {
                        // When offline with a live connection the lock dialog opens straight away;
                        // otherwise the connection is rebuilt, and CONNECT handling opens the
                        // dialog because isUnlockRequested is true.
                        if (isBleAvailable && connectionState == 1) {
                            showUnlockDialog();
                        } else {
                            loadParkingInfo();
                            stopBluetoothService();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    openBluetooth();
                                }
                            }, 200);
                        }
                    }
                }
                break;
            case R.id.btn_order_parking_function_2:
                // 非钥匙按钮点击
                fromKeyClick = false;
                // A false isUnlockRequested makes server and Bluetooth results continue into start
                // or end parking instead of only moving the lock.
                isUnlockRequested = false;
                loadParkingInfo();
                if (isParking) {
                    new ConfirmDialog(this).builder().setMessage("确认结束停车？")
                            .setMessageColor(context.getResources().getColor(R.color.theme_start_color))
                            .setCancelable(false).setPositiveButton(context.getString(R.string.confirm), new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading("");
                            /*
                             * 点击开始结束停车按钮
                             */
                            if (isNetworkAvailable()) {
                                peformLockAction();
                            } else {
                                if (isBleAvailable && connectionState == 1) {
                                    // Offline end of parking lifts the lock over the existing
                                    // connection, saves the leave time for later sync and closes
                                    // the screen at once.
                                    liftLock();
                                    // 暂时存储无网络停车时间
                                    WithoutNetParkingTime parkingTime = new WithoutNetParkingTime(
                                            null, System.currentTimeMillis(),
                                            2);
                                    daoSession.getWithoutNetParkingTimeDao().insertOrReplace(parkingTime);
                                    finish();
                                } else {
                                    loadParkingInfo();
                                    stopBluetoothService();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            openBluetooth();
                                        }
                                    }, 200);
                                }
                            }
                        }
                    }).setNegativeButton(context.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    // 不同弹窗，用户确定离开时要监听
                    // 创建对象
                    NoticeDialog noticeDialog = new NoticeDialog(context,
                            "请您离开后务必点击『结束停车』按钮以确认离开", 1);
                    // 监听里头的事件
                    noticeDialog
                            .setNoticeDialogListener(new NoticeDialog.NoticeDialogListener() {
                                @Override
                                public void onConfirm(View view) {
                                    // 禁止用户后退
                                    isLeaving = true;
                                    showLoading("");
                                    checkParkingUsage();
                                }
                            });
                    noticeDialog.show();
                }
                break;
            case R.id.tv_location:
                // 非钥匙按钮点击
                fromKeyClick = false;
                navigateToLocation();
                break;
            case R.id.iv_door_key:
                // 从钥匙按钮点击的
                fromKeyClick = true;
                // With several keys the user picks one from a list; with exactly one it is used
                // directly; with none the click does nothing.
                if (accessList != null && accessList.size() > 1) {
                    KeyListDialog.Builder builder = new KeyListDialog.Builder((BaseActivity) context);
                    for (int i = 0; i < accessList.size(); i++) {
                        builder.addAccess(accessList.get(i));
                    }
                    keyPopup = builder.build();
                    keyPopup.showDialog();
                    keyPopup.setKeyItemClickListener(new KeyListDialog.KeyItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // Picking the same key again while connected, after a key connection
                            // has already succeeded, lowers the lock without reconnecting. Any
                            // other choice stores that key's name and password and reconnects.
                            if (selectedKeyIndex == index && !isBleAvailable &&
                                    connectionState == 1) {
                                lowerLock();
                            } else {
                                selectedKeyIndex = index;
                                stopBluetoothService();
                                btName = accessList.get(index).getBtName();
                                lockPassword = accessList.get(index).getPassword();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openBluetooth();
                                    }
                                }, 200);
                            }
                            keyPopup.dismissDialog();
                        }
                    });
                } else if (accessList != null && accessList.size() == 1) {
                    // With a single key, an earlier successful key connection plus a live
                    // connection lowers the lock directly; otherwise the key is loaded and the
                    // connection is rebuilt.
                    if (!isBleAvailable && connectionState == 1) {
                        lowerLock();
                    } else {
                        stopBluetoothService();
                        btName = accessList.get(0).getBtName();
                        lockPassword = accessList.get(0).getPassword();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openBluetooth();
                            }
                        }, 200);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开启蓝牙连接
     */
    private void openBluetooth() {
        // A device with no adapter only gets a toast. A disabled adapter triggers the system
        // enable prompt, answered in onActivityResult. An enabled adapter goes straight to the
        // connect dialog.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        // 检验蓝牙是否支持以及打开
        if (mBluetoothAdapter == null) {
            ToastUtil.show(context, "初始化蓝牙失败");
        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 3);
        } else {
            showConnectDialog();
        }
    }

    /**
     * 加载停车订单相关信息
     */
    private void loadParkingInfo() {
        // Once currentOrder is set, this assumes its order and parking are present. The click
        // handlers call it to put lockName and password back after a key flow has changed them.
        if (currentOrder != null) {
            parkingId = currentOrder.getOrder().getParking().getId();
            lockName = currentOrder.getOrder().getParking().getNumber();
            password = currentOrder.getOrder().getParking().getPassword();
        }
    }

    /**
     * Sends server lock action 1 for the order's spot. On success it ends parking through
     * toggleParking(false), which later hides the loading view, unless this is manual lock
     * control, in which case it only hides loading.
     */
    private void endParkingLock() {
        RetrofitClient.create(LockControlService.class).controlLock(
                new LockControlRequest(parkingId, 1))
                .enqueue(new Callback<LockControlResponse>() {
                    @Override
                    public void onResponse(Call<LockControlResponse> call,
                                  Response<LockControlResponse> response) {
                        if (response.code() != 200 || response.body().getErrcode() != 1) {
                            hideLoading();
                            ToastUtil.show(context, "服务器异常");
                        } else if (!isUnlockRequested) {
                            ReserveInfoActivity.this.toggleParking(false);
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<LockControlResponse> call, Throwable t) {
                        hideLoading();
                        ToastUtil.show(context, "网络连接异常");
                    }
                });
    }

    /**
     * Sends server lock action 2. On success during start parking it shows the parking buttons,
     * stops and zeroes the countdown, and sends the enter notice. On failure it re-enables the
     * buttons that checkParkingUsage had greyed out.
     */
    private void startParkingLock() {
        RetrofitClient.create(LockControlService.class).controlLock(
                new LockControlRequest(parkingId, 2))
                .enqueue(new Callback<LockControlResponse>() {
                    @Override
                    public void onResponse(Call<LockControlResponse> call,
                                  Response<LockControlResponse> response) {
                        if (response.code() != 200 || response.body().getErrcode() != 1) {
                            hideLoading();
                            enableParkingButtons();
                            ToastUtil.show(context, "服务器异常");
                        } else if (!isUnlockRequested) {
                            setParkingButtons(true);
                            rushBuyCountDownTimerView.stop();
                            rushBuyCountDownTimerView.setTime(0, 0, 0);
                            toggleParking(true);
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<LockControlResponse> call, Throwable t) {
                        hideLoading();
                        enableParkingButtons();
                        ToastUtil.show(context, "网络连接异常");
                    }
                });
    }

    /**
     * Both lock Intents carry the last known lockState, so the value reflects whatever the
     * receiver most recently recorded.
     */
    private void liftLock() {
        Intent intent = new Intent(appContext, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.UP_LOCK");
        intent.putExtra("com.dravirix.ihom.lock.action.LOCK_STATE", lockState);
        startService(intent);
    }

    private void lowerLock() {
        Intent intent = new Intent(appContext, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DOWN_LOCK");
        intent.putExtra("com.dravirix.ihom.lock.action.LOCK_STATE", lockState);
        startService(intent);
    }

    /**
     * 设置停车按钮状态
     */
    private void setParkingButtons(boolean isParking) {
        // Only the true branch sets the isParking field; the false branch just greys out both
        // buttons, so a pending start still counts as not parking.
        if (isParking) {
            // 在停车状态
            ReserveInfoActivity.this.isParking = true;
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
     * 唤起百度地图导航
     */
    public void navigateBaiduMap(double longitude, double latitude,
                                 String destination) {
        // The start point is read from ParkMapFragment's static last location. Only a missing or
        // unsupported map app is caught here.
        try {
            NaviParaOption para = new NaviParaOption();
            // 起点为用户当前定位
            LatLng startPoint = new LatLng(ParkMapFragment.currentLocation.getLatitude(),
                    ParkMapFragment.currentLocation.getLongitude());
            // 终点
            LatLng endPoint = new LatLng(latitude, longitude);
            para.startPoint(startPoint);
            para.startName("从这里开始");
            para.endPoint(endPoint);
            para.endName("到这里结束");
            // 调起百度地图客户端
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            ToastUtil.show(context, "您尚未安装百度地图或地图版本过低");
        }
    }

    private void navigateAmap(double longitude, double latitude,
                              String destination) {
        try {
            // Converts the destination for the target map app; any failure, including in the
            // conversion, ends with a coordinate-error toast.
            double[] destCoords = CoordinateUtil.toAmapCoord(latitude,
                    longitude);
            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?" +
                    "sourceApplication=misshare&lat=" + destCoords[0] + "&lon="
                    + destCoords[1] + "&dev=1&style=2"));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(context, "经纬度错误");
        }
    }

    private void navigateQQMap(double longitude, double latitude,
                               String destination) {
        try {
            // The converted pair is written into tocoord with element 1 before element 0, the
            // reverse of how the Amap URI uses the same kind of array.
            double[] destCoords = CoordinateUtil.toTencentCoord(latitude,
                    longitude);
            Intent intent = new Intent();
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=&" +
                    "fromcoord&to=" + destination + "&tocoord=" + destCoords[1] + "," + destCoords[0] +
                    "&policy=0&referer=misshare"));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(context, "经纬度错误");
        }
    }

    /**
     * Turns a password result into a CONNECT broadcast for LockStateReceiver. Result 16 sends it
     * without info, so the receiver goes on to the lock step. Any other result attaches an info
     * text, which the receiver treats as a failed connection.
     */
    private void handleLockResult(int result) {
        if (result == 16) {
            // 密码设置或者校验成功
            LogUtil.debug(TAG, "password accepted");
            Intent cIntent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            sendBroadcast(cIntent);
            if (!isUnlockRequested) {
            }
        } else {
            // 密码校验失败
            Intent cIntent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            cIntent.putExtra("info", "密码错误");
            sendBroadcast(cIntent);
        }
    }

    /**
     * 上报通行报告
     */
    private void reportPass(int orderId) {
        // Reports the pass for the order and ignores both the response and any failure.
        RetrofitClient.create(PassService.class).reportPass(new
                PassEntity(orderId))
                .enqueue(new Callback<BaseResp>() {
                    @Override
                    public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {

                    }

                    @Override
                    public void onFailure(Call<BaseResp> call, Throwable t) {

                    }
                });
    }

    /**
     * 更新订单View
     */
    private void updateOrderView() {
        // Renders the intent order. It does nothing when no order was passed in, so the fetched
        // order is shown only through updateCurrentOrderView.
        if (orderBean != null) {
            orderId = orderBean.getId();
            mTvOrderParkingId.setText("订单号：" + orderBean.getId());
            mTvOrderParkingName.setText(orderBean.getEstate().getName());
            mTvOrderParkingLocation.setText(orderBean.getParking().getName());
            mTvOrderParkingEndTime.setText(dateFormat.format(orderBean
                    .getCreateTime()));
            mTvPassCard.setText(orderBean.getPlateNo());
            switch (orderBean.getState()) {
                case 31:
                    // 预约中
                    if (orderBean.getEstate().getType() == 2) {
                        long reserveTime = orderBean.getStartTime() - System.currentTimeMillis();
                        if (reserveTime > 0) {
                            startCountdown(reserveTime);
                        }
                        mBtnStartParking.setVisibility(View.GONE);
                    } else {
                        mBtnStartParking.setVisibility(View.VISIBLE);
                        // With freeCancelMinutes 15 and a start 5 minutes ago, this is 900,000 −
                        // 300,000 = 600,000 ms, giving a 0:10:00 countdown. A non-positive value
                        // starts no timer.
                        long freeCancellationTime = orderBean.getStartTime() +
                                freeCancelMinutes * 60 * 1000L - System.currentTimeMillis();
                        if (freeCancellationTime > 0) {
                            startCountdown(freeCancellationTime);
                        }
                        // A start time in the past also gives a negative difference, so late
                        // orders enable the button too.
                        if (orderBean.getStartTime() - System.currentTimeMillis() < 30 * 60 * 1000) {
                            // 离预约开始小于30min，则置于可停车状态
                            mBtnStartParking.setBackgroundColor(getResources().
                                    getColor(R.color.theme_start_color));
                            mBtnStartParking.setEnabled(true);
                        }
                        loadAccessList(orderBean.getParking().getId());
                    }
                    break;
                case 32:
                    // 停车中
                    loadAccessList(orderBean.getParking().getId());
                    setParkingButtons(true);
                    break;
                case 34:
                case 38:
                case 39:
                    // 隐藏导航和底部操作栏
                    mTvLocation.setVisibility(View.GONE);
                    mLlBottomBar.setVisibility(View.GONE);
                    mTvPassCard.setBackgroundResource(R.drawable.parking_plated);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新当前订单View
     */
    private void updateCurrentOrderView() {
        // Renders the fetched order in the same way as updateOrderView. It is only called after
        // the city config loads, when no intent order exists, and it assumes the order and estate
        // are present.
        orderId = currentOrder.getOrder().getId();
        mTvOrderParkingId.setText("订单号：" + currentOrder.getOrder().getId());
        mTvOrderParkingName.setText(currentOrder.getEstate().getName());
        mTvOrderParkingLocation.setText(currentOrder.getOrder().getParking()
                .getName());
        mTvOrderParkingEndTime.setText(dateFormat.format(currentOrder.getOrder()
                .getCreateTime()));
        mTvPassCard.setText(currentOrder.getOrder().getPlateNo());
        switch (currentOrder.getOrder().getState()) {
            case 31:
                // 预约中
                if (currentOrder.getEstate().getType() == 2) {
                    long reserveTime = currentOrder.getOrder().getStartTime() - System.currentTimeMillis();
                    if (reserveTime > 0) {
                        startCountdown(reserveTime);
                    }
                    mBtnStartParking.setVisibility(View.GONE);
                } else {
                    mBtnStartParking.setVisibility(View.VISIBLE);
                    long freeCancellationTime = currentOrder.getOrder().getStartTime() +
                            freeCancelMinutes * 60 * 1000L - System.currentTimeMillis();
                    if (freeCancellationTime > 0) {
                        startCountdown(freeCancellationTime);
                    }
                    if (currentOrder.getOrder().getStartTime() - System.currentTimeMillis() < 30 * 60 * 1000) {
                        // 离预约开始小于30min，则置于可停车状态
                        mBtnStartParking.setBackgroundColor(getResources().
                                getColor(R.color.theme_start_color));
                        mBtnStartParking.setEnabled(true);
                    }
                    loadAccessList(currentOrder.getOrder().getParking().getId());
                }
                break;
            case 32:
                // 停车中
                loadAccessList(currentOrder.getOrder().getParking().getId());
                setParkingButtons(true);
                break;
            case 34:
            case 38:
            case 39:
                // 隐藏导航和底部操作栏
                mTvLocation.setVisibility(View.GONE);
                mLlBottomBar.setVisibility(View.GONE);
                mTvPassCard.setBackgroundResource(R.drawable.parking_plated);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the server lock step from shared state: the lock dialog for manual control, action 2
     * to start parking, or action 1 to end it.
     */
    private void peformLockAction() {
        if (isUnlockRequested) {
            showUnlockDialog();
        } else if (!isParking) {
            /*
             * 开始停车
             */
            startParkingLock();
        } else {
            /*
             * 结束停车
             */
            endParkingLock();
        }
    }

    /**
     * Carries the Bluetooth flow forward. Connection results decide the next lock move, status
     * reports trigger password checking or setting, and lock reports update lockState.
     */
    private class LockStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            switch (intent.getAction()) {
                case "com.dravirix.ihome.lock.broad.CONNECT":
                    // 蓝牙连接状态变化
                    String info = intent.getStringExtra("info");
                    // CONNECT only counts while the connect dialog is showing; an info extra means
                    // the connection or password failed. Outside that window, a key flow just
                    // resets isBleAvailable.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        if (info != null) {
                            ToastUtil.show(ReserveInfoActivity.this.context, "请稍后重试");
                            hideLoading();
                            if (fromKeyClick) {
                                // 如果是从钥匙按钮点击的，则重置isBleAvailable状态
                                isBleAvailable = true;
                            }
                        } else {
                            if (fromKeyClick) {
                                // 如果从钥匙按钮点击的
                                isBleAvailable = false;
                                lowerLock();
                            } else {
                                isBleAvailable = true;
                                if (isUnlockRequested) {
                                    showUnlockDialog();
                                } else {
                                    if (!isParking) {
                                        /*
                                         * 停车降车锁
                                         */
                                        lowerLock();
                                        // Offline start of parking updates the buttons and sends
                                        // the enter notice, which makes no request while offline,
                                        // and stops the countdown.
                                        setParkingButtons(true);
                                        toggleParking(true);
                                        rushBuyCountDownTimerView.stop();
                                        rushBuyCountDownTimerView.setTime(0, 0, 0);
                                        hideLoading();
                                    } else {
                                        /*
                                         * 取车升车锁
                                         */
                                        liftLock();
                                        toggleParking(false);
                                        finish();
                                    }
                                }
                            }
                        }
                        // Every handled CONNECT closes the connect dialog, so later CONNECT
                        // broadcasts are ignored until a new connection is started.
                        loadingDialog.dismiss();
                    } else {
                        if (fromKeyClick) {
                            // 如果是从钥匙按钮点击的，则重置isBleAvailable状态
                            isBleAvailable = true;
                        }
                    }
                    break;
                case "com.cram.connection_state_change":
                    // 连接状态改变广播
                    int connectionState = intent.getIntExtra(
                            "extra.connection_state_new", -1);
                    // Stored for the click handlers' direct-command checks; state 4 also closes an
                    // open lock dialog.
                    ReserveInfoActivity.this.connectionState = connectionState;
                    if (connectionState == 4 &&
                            unlockDialog != null &&
                            unlockDialog.isShowing()) {
                        unlockDialog.dismiss();
                    }
                    break;
                case "action.RX_CURRENT_STATUS":
                    LogUtil.debug(TAG, "password state is " + intent.getIntExtra("extra.mm_state", -1));
                    LogUtil.debug(TAG, "battery state is " + intent.getIntExtra("extra.battery_level", -1));
                    LogUtil.debug(TAG, "lock state is " + intent.getIntExtra("extra.lock_state", -1));
                    // 获取密码，判断是设置密码还是校验密码
                    boolean isPassword = intent.getIntExtra("extra.mm_state", -1) == 1;
                    isPasswordSet = isPassword;
                    Bundle bundle = new Bundle();
                    int[] password_int = new int[6];
                    if (fromKeyClick) {
                        // 如果从钥匙按钮点击的
                        password = lockPassword;
                    }
                    // The lock takes exactly six digits; any other length cancels the connection
                    // with a toast, and no command is sent.
                    if (password.length() != 6) {
                        ToastUtil.show(ReserveInfoActivity.this.context, "密码不匹配，请联系客服");
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        break;
                    }
                    // Each character becomes one int, so a string such as "408157" becomes
                    // {4,0,8,1,5,7}; a non-digit character makes Integer.valueOf throw
                    // NumberFormatException.
                    for (int i = 0; i < 6; i++) {
                        password_int[i] = Integer.valueOf(password.substring(i,
                                i + 1));
                    }
                    bundle.putIntArray("extra.EXTRA_PASSWORD", password_int);
                    bundle.putInt("extra.EXTRA_ROLE", UserLockBean.LOCK_ROLE.OWNER.ordinal());
                    LogUtil.debug(TAG, "isPassword already set " + isPassword);
                    if (isPassword) {
                        BleLockManager.getInstance().sendCommand(ReserveInfoActivity.this.context,
                                "action.CHECKING_PASSWORD", bundle);
                    } else {
                        BleLockManager.getInstance().sendCommand(ReserveInfoActivity.this.context,
                                "action.SETTING_PASSWORD", bundle);
                    }
                    // 获取车位状态
                    if (intent.getIntExtra("extra.lock_state", 3) == 1) {
                        lockState = LockConstants.LockState.DOWN.ordinal();
                    } else {
                        lockState = LockConstants.LockState.UP.ordinal();
                    }
                    break;
                case "action.RX_PASSWORD_RESULT":
                    LogUtil.debug(TAG, "password result received");
                    int actionId = intent.getIntExtra("extra.psw_action", -1);
                    int mResult = intent.getIntExtra("extra.psw_result", -1);
                    LogUtil.debug(TAG, "actionId is " + actionId +
                            ", result is " + mResult +
                            ", isPassword set " + isPasswordSet);
                    // Results for action 1 are always handled; results for action 2 are handled
                    // only when the status report said a password was already stored.
                    if (actionId == 1) {
                        handleLockResult(mResult);
                    } else if (actionId == 2 &&
                            isPasswordSet) {
                        handleLockResult(mResult);
                    }
                    break;
                case "action.RX_LOCK_RESULT":
                    int result = intent.getIntExtra(
                            "extra.lock_result",
                            10);
                    // Results 16 and 32 settle the lock to UP if it was rising and to DOWN
                    // otherwise. A missing extra defaults to 10, which changes nothing.
                    if (result == 16 ||
                            result == 32) {
                        if (lockState == LockConstants.LockState.UPPING.ordinal()) {
                            lockState = LockConstants.LockState.UP.ordinal();
                        } else {
                            lockState = LockConstants.LockState.DOWN.ordinal();
                        }
                    } else if (result == 48) {
                        lockState = LockConstants.LockState.ERROR.ordinal();
                        if (lockState == LockConstants.LockState.DOWNING.ordinal()) {
                            ToastUtil.show(ReserveInfoActivity.this.context, "降锁错误");
                        } else {
                            ToastUtil.show(ReserveInfoActivity.this.context, "升锁错误");
                        }
                    }
                    LogUtil.debug(TAG, "RX_LOCK_RESULT is " + result);
                    break;
                // Marks the lock as rising, so a later successful lock result settles it as UP
                // rather than DOWN.
                case "action.RX_LOCK_RF_START_UP":
                    // 开始升锁
                    lockState = LockConstants.LockState.UPPING.ordinal();
                    break;
                case "action.RX_LOCK_RF_STOP_UP":
                    // 是否升锁成功
                    if (intent.getBooleanExtra("extra.EXTRA_LOCK_RF_STOP_UP", false)) {
                        lockState = LockConstants.LockState.UP.ordinal();
                    } else {
                        lockState = LockConstants.LockState.ERROR.ordinal();
                    }
                    break;
                case "extra.RX_LOCK_RF_LOCK_STATE":
                    // 是否降锁成功
                    if (intent.getBooleanExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", false)) {
                        lockState = LockConstants.LockState.DOWN.ordinal();
                    } else {
                        lockState = LockConstants.LockState.UP.ordinal();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
