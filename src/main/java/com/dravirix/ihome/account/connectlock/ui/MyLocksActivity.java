/*
 * Lists the user's parking locks and connects to a chosen lock either through the server or over
 * Bluetooth. The list comes from UserLockPresenter when the network is up, or from a JSON copy
 * cached through LoginCleaner when it is not; each successful server load rewrites that cache.
 * Tapping a row first checks for active shares, then either opens LockControlDialog for server
 * commands or starts BluetoothManagerService. The service answers with broadcasts to
 * LockStatusReceiver, which is registered from onStart to onStop. The receiver runs the password
 * handshake, opens the control dialog on success and tracks lockState for later up and down
 * commands.
 */
package com.dravirix.ihome.account.connectlock.ui;

import retrofit2.Response;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.connectlock.lockrequest.LockRequestContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.lock.UserLockBean;
import com.dravirix.ihome.lock.ble.BleCommandSender;
import com.dravirix.ihome.lock.bluetooth.BluetoothClient;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.login.helper.LoginCleaner;
import com.dravirix.ihome.network.model.lock.LockControlResponse;
import com.dravirix.ihome.network.model.lock.UserLockResponse;
import com.dravirix.ihome.persistence.MyLockBean;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.dialog.LockControlDialog;
import com.dravirix.ihome.view.load.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters: the base presenter from createPresenter sends lock control
 * commands, while userLockPresenter, attached in initData, loads the list.
 */
public class MyLocksActivity extends MvpActivity implements LockRequestContract.UserLockView, LockRequestContract.LockControlView {

    private static final String TAG = MyLocksActivity.class.getSimpleName();

    // Context.RECEIVER_NOT_EXPORTED, available from API level 33.
    private static final int RECEIVER_NOT_EXPORTED = 0x4;

    @BindView(R.id.toolbar)
    CustomToolBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerViewEmptySupport mRecyclerView;
    @BindView(R.id.progressLayout)
    ProgressLayout mProgressLayout;

    private UserLockAdapter adapter;
    /**
     * The adapter shares this list through setData, so rows appear by adding to it and calling
     * notifyDataSetChanged; click positions index into it.
     */
    private ArrayList<UserLockResponse.DataBean.LockListBean> lockList = new ArrayList<>();
    private ArrayList<Integer> toolbarIds;
    private BluetoothAdapter bluetoothAdapter;

    MaterialDialog connectingDialog;
    LockControlDialog lockControlDialog;

    /**
     * Set on each row click. Its Bluetooth name, password and id are copied into the fields below,
     * which the dialogs, service intents and receiver read later.
     */
    private UserLockResponse.DataBean.LockListBean selectedLock;

    private String btName;
    private String btPassword;
    private int lockId;
    /**
     * Holds an ordinal of BluetoothClient.LOCK_STATE. Only LockStatusReceiver sets it, and the up
     * and down intents send it to the service.
     */
    private int lockState;
    /**
     * True when the last status broadcast carried extra.mm_state 1; it picks checking or setting
     * the password and decides whether action 2 password results count.
     */
    private boolean passwordSet;
    private LockStatusReceiver statusReceiver;

    private LockRequestContract.UserLockPresenter userLockPresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyLocksActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
        toolbarIds = new ArrayList<>();
        toolbarIds.add(R.id.toolbar);
        if (isBluetoothConnected()) {
            mProgressLayout.showLoading(toolbarIds);
            userLockPresenter.loadUserLocks(activity);
        } else {
            loadLocksFromCache();
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserLockAdapter(context, R.layout.item_rv_lock);
        adapter.setData(lockList);
        mRecyclerView.setAdapter(adapter);
        // Checks run in order. An active share blocks use. With network, the control dialog opens
        // at once and its commands go through the server. Otherwise Bluetooth must exist and be
        // enabled; the enable request uses code 1, which onActivityResult answers by connecting.
        adapter.setOnConnectClickListener((view, position) -> {
            selectedLock = lockList.get(position);
            btName = selectedLock.getBtName();
            btPassword = selectedLock.getBtPwd();
            lockId = selectedLock.getLockId();
            if (isLockShared()) {
                showPublishedDialog();
            } else if (isBluetoothConnected()) {
                showLockControlDialog();
            } else {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    ToastUtil.showToastWithAppContext("初始化蓝牙失败");
                } else {
                    if (!bluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 1);
                    } else {
                        connectBluetooth();
                    }
                }
            }
        });
    }

    private void showPublishedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("车位已被发布。如需使用车锁，请先取消发布")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reads back the JSON stored by showUserLocks. If nothing was saved, the progress layout is
     * left as it was; an empty or missing list shows an empty state whose retry button loads from
     * the server.
     */
    private void loadLocksFromCache() {
        MyLockBean bean = new LoginCleaner().getLock();
        if (bean != null && bean.getLockString() != null) {
            String lockJson = bean.getLockString();
            UserLockResponse.DataBean data = new Gson().fromJson(lockJson, UserLockResponse.DataBean.class);
            if (data != null && data.getLockList() != null && data.getLockList().size() > 0) {
                mProgressLayout.showContent();
                lockList.addAll(data.getLockList());
                adapter.notifyDataSetChanged();
            } else {
                mProgressLayout.showEmpty(R.drawable.img_network_empty, null, null, "重新加载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProgressLayout.showLoading(toolbarIds);
                        userLockPresenter.loadUserLocks(activity);
                    }
                }, toolbarIds);
            }
        }
    }

    /**
     * True when the current time falls inside any share window, both ends included. For example,
     * with start 1000 and end 2000, a time of 2000 counts as shared and 2001 does not. A null or
     * empty list gives false.
     */
    private boolean isLockShared() {
        boolean result = false;
        long currentTime = System.currentTimeMillis();
        List<UserLockResponse.DataBean.LockListBean.ShareListBean> shareList = selectedLock.getShareList();
        if (shareList != null) {
            if (shareList.size() > 0) {
                for (int i = 0; i < shareList.size(); i++) {
                    long startTime = shareList.get(i).getStartTime();
                    long endTime = shareList.get(i).getEndTime();
                    if (currentTime >= startTime && currentTime <= endTime) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds the dialog once and reuses it. The show listener runs on every show and reads btName
     * at that moment, so a later row click connects to the newly chosen lock. Devices without
     * Bluetooth LE close the dialog at once. The outcome returns as a CONNECT broadcast handled in
     * LockStatusReceiver.
     */
    private void connectBluetooth() {
        if (connectingDialog == null) {
            connectingDialog = new MaterialDialog.Builder(context)
                    .title("连接中")
                    .content("请等待...")
                    .progress(true, 0)
                    .showListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                                ToastUtil.showToastWithAppContext("不支持蓝牙低能耗特性");
                                dialog.dismiss();
                            } else {
                                Intent intent = new Intent(context, BluetoothManagerService.class);
                                intent.setAction("com.dravirix.ihome.lock.action.BLUETOOTH_CONNECT");
                                intent.putExtra("com.dravirix.ihome.lock.extra.LOCK_NAME", btName);
                                context.startService(intent);
                            }
                        }
                    })
                    .build();
        }
        connectingDialog.show();
    }

    /**
     * Built once. Each button sends a server command when the network is up (type 1 for up, type 2
     * for down). Otherwise it asks the Bluetooth service to move the lock and passes the current
     * lockState.
     */
    private void showLockControlDialog() {
        if (lockControlDialog == null) {
            lockControlDialog = new LockControlDialog(activity);
            lockControlDialog.setButtonClickListener(new LockControlDialog.ButtonClickListener() {
                @Override
                public void onUpLockClick(View view) {
                    ToastUtil.showToastWithAppContext("正在连接......");
                    if (isBluetoothConnected()) {
                        ((LockRequestContract.LockControlPresenter) presenter).controlLock(activity, lockId, 1);
                    } else {
                        Intent intent = new Intent(context, BluetoothManagerService.class);
                        intent.setAction("com.dravirix.ihome.lock.action.UP_LOCK");
                        intent.putExtra("com.dravirix.ihom.lock.action.LOCK_STATE", lockState);
                        context.startService(intent);
                    }
                }

                @Override
                public void onDownLockClick(View view) {
                    ToastUtil.showToastWithAppContext("正在连接......");
                    if (isBluetoothConnected()) {
                        ((LockRequestContract.LockControlPresenter) presenter).controlLock(activity, lockId, 2);
                    } else {
                        Intent intent = new Intent(context, BluetoothManagerService.class);
                        intent.setAction("com.dravirix.ihome.lock.action.DOWN_LOCK");
                        intent.putExtra("com.qhiehom.lock.action.LOCK_STATE".replace("com.qhiehom.", "com.qhiehom."), lockState);
                        context.startService(intent);
                    }
                }
            });
            // Any dismissal, including the one caused by the connection-state broadcast, tells the
            // service to disconnect.
            lockControlDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    disconnectBluetooth();
                }
            });
        }
        lockControlDialog.show();
    }

    private void disconnectBluetooth() {
        LogUtil.verbose(TAG, "disconnect to bluetooth");
        Intent intent = new Intent(context, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DISCONNECT");
        context.startService(intent);
    }

    /**
     * Returns NetworkUtil's network check. True sends list loading and lock commands through the
     * server instead of Bluetooth.
     */
    private boolean isBluetoothConnected() {
        return NetworkUtil.isNetworkConnected(context);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        userLockPresenter = new LockRequestContract.UserLockPresenter();
        userLockPresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_locks;
    }

    @Override
    protected String getTagName() {
        return TAG;
    }

    /**
     * The base class keeps this as presenter, and the control dialog casts it back to
     * LockControlPresenter, so it must stay that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createLockControlPresenter();
    }

    protected LockRequestContract.LockControlPresenter createLockControlPresenter() {
        return new LockRequestContract.LockControlPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bluetooth was enabled by the user.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            connectBluetooth();
        }
    }

    @Override
    public void onStart() {
        // A new receiver is registered on every start and removed in onStop, so broadcasts reach
        // the activity only between the two.
        super.onStart();
        statusReceiver = new LockStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dravirix.ihome.lock.broad.CONNECT");
        intentFilter.addAction("action.RX_CURRENT_STATUS");
        intentFilter.addAction("action.RX_PASSWORD_RESULT");
        intentFilter.addAction("com.cram.connection_state_change");
        intentFilter.addAction("action.RX_LOCK_RESULT");
        intentFilter.addAction("action.RX_LOCK_RF_START_UP");
        intentFilter.addAction("action.RX_LOCK_RF_STOP_UP");
        intentFilter.addAction("extra.RX_LOCK_RF_LOCK_STATE");
        // From API 33 the not-exported flag is passed, so only this app's own broadcasts are
        // delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, intentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen always asks the service to drop the Bluetooth link, even if none was
        // made.
        disconnectBluetooth();
        unregisterReceiver(statusReceiver);
    }

    @Override
    public void showUserLocks(Response<UserLockResponse> response) {
        // Only error_code 2000 is handled as success; any other code shows the server's message.
        // New locks are appended to whatever lockList already holds. The data is saved as JSON for
        // loadLocksFromCache even when its list is empty.
        UserLockResponse body = response.body();
        if (body.getError_code() == 2000) {
            UserLockResponse.DataBean data = body.getData();
            if (data != null) {
                if (data.getLockList() != null && data.getLockList().size() > 0) {
                    mProgressLayout.showContent();
                    lockList.addAll(data.getLockList());
                    adapter.notifyDataSetChanged();
                } else {
                    mProgressLayout.showEmpty(R.drawable.img_empty_order, null, null, toolbarIds);
                }
                new LoginCleaner().saveLock(activity, new Gson().toJson(data));
            }
        } else {
            ToastUtil.showToastWithAppContext(body.getError_message());
        }
    }

    @Override
    public void showLockControlResult(Response<LockControlResponse> response) {
        LockControlResponse body = response.body();
        // As in showUserLocks, only 2000 counts as success, and success just shows a toast.
        if (body.getError_code() == 2000) {
            ToastUtil.showToastWithAppContext("连接成功");
        } else {
            ToastUtil.showToastWithAppContext(body.getError_message());
        }
    }

    @Override
    public void showNetworkError() {
        // Replaces the loading view with a retry state; retrying repeats the server load started
        // in initViews.
        mProgressLayout.showEmpty(R.drawable.img_network_empty, null, null, "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressLayout.showLoading(toolbarIds);
                userLockPresenter.loadUserLocks(activity);
            }
        }, toolbarIds);
    }

    private class LockStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each case keys on the intent action, and an action with no case does nothing.
            // Several cases update lockState or passwordSet, which later commands and broadcasts
            // read.
            switch (intent.getAction()) {
                // Acts only while the connecting dialog is showing. A missing info extra means
                // success and opens the control dialog; otherwise the info text, as sent by
                // sendPasswordResult, is shown as the reason.
                case "com.dravirix.ihome.lock.broad.CONNECT":
                    String info = intent.getStringExtra("info");
                    if (connectingDialog != null) {
                        if (connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                            if (info != null) {
                                ToastUtil.showToastWithAppContext(info);
                            } else {
                                showLockControlDialog();
                            }
                        }
                    }
                    break;
                // Action 1 results are always forwarded; action 2 results are forwarded only when
                // the last status said a password was set. A missing action extra defaults to -1
                // and is ignored.
                case "action.RX_PASSWORD_RESULT":
                    int actionId = intent.getIntExtra("extra.psw_action", -1);
                    int result = intent.getIntExtra("extra.psw_result", -1);
                    LogUtil.verbose(TAG, "actionId is " + actionId + ", result is " + result + ", isPassword set " + passwordSet);
                    if (actionId == 1) {
                        sendPasswordResult(result);
                    } else if (actionId == 2 && passwordSet) {
                        sendPasswordResult(result);
                    }
                    break;
                case "action.RX_CURRENT_STATUS":
                    LogUtil.verbose(TAG, "password state is " + intent.getIntExtra("extra.mm_state", -1));
                    LogUtil.verbose(TAG, "battery state is " + intent.getIntExtra("extra.battery_level", -1));
                    LogUtil.verbose(TAG, "lock state is " + intent.getIntExtra("extra.lock_state", -1));
                    // mm_state 1 means a password is already set; any other value, including a
                    // missing extra, means one must be set.
                    passwordSet = intent.getIntExtra("extra.mm_state", -1) == 1;
                    LogUtil.verbose(TAG, "receive lock password");
                    Bundle copyBundle = new Bundle();
                    // btPassword must hold at least six decimal digits. Each of the first six
                    // characters becomes one element, e.g. "123456" gives {1,2,3,4,5,6}; a
                    // shorter, null or non-digit value throws.
                    int[] password = new int[6];
                    for (int i = 0; i < password.length; i++) {
                        password[i] = Integer.valueOf(btPassword.substring(i, i + 1));
                    }
                    copyBundle.putIntArray("extra.EXTRA_PASSWORD", password);
                    copyBundle.putInt("extra.EXTRA_ROLE", UserLockBean.LOCK_ROLE.OWNER.ordinal());
                    LogUtil.verbose(TAG, "isPassword already set " + passwordSet);
                    // Checks the password when one exists and sets it otherwise; both commands
                    // carry the same six digits with the owner role.
                    if (passwordSet) {
                        BleCommandSender.getInstance().sendCommand(activity, "action.CHECKING_PASSWORD", copyBundle);
                    } else {
                        BleCommandSender.getInstance().sendCommand(activity, "action.SETTING_PASSWORD", copyBundle);
                    }
                    // A missing lock_state defaults to 3, which falls into the up branch.
                    if (intent.getIntExtra("extra.lock_state", 3) == 1) {
                        // 降锁状态
                        lockState = BluetoothClient.LOCK_STATE.DOWN.ordinal();
                    } else {
                        // 异常状态和升锁状态都是升锁状态
                        lockState = BluetoothClient.LOCK_STATE.UP.ordinal();
                    }
                    break;
                case "com.cram.connection_state_change":
                    // Only state value 4 acts here. Closing the control dialog then calls
                    // disconnectBluetooth through its dismiss listener.
                    int connectionState = intent.getIntExtra("extra.connection_state_new", -1);
                    if (connectionState == 4) {
                        if (lockControlDialog != null) {
                            if (lockControlDialog.isShowing()) {
                                lockControlDialog.dismiss();
                            }
                        }
                    }
                    break;
                case "action.RX_LOCK_RESULT":
                    // Results 1 and 2 end a move: UPPING becomes UP, and any other earlier state
                    // becomes DOWN. A missing extra defaults to 10 and changes nothing.
                    int lockResult = intent.getIntExtra("extra.lock_result", 10);
                    if (lockResult == 1 || lockResult == 2) {
                        if (lockState == BluetoothClient.LOCK_STATE.UPPING.ordinal()) {
                            lockState = BluetoothClient.LOCK_STATE.UP.ordinal();
                        } else {
                            lockState = BluetoothClient.LOCK_STATE.DOWN.ordinal();
                        }
                    } else if (lockResult == 0x30) {
                        // 0x30：锁错误
                        lockState = BluetoothClient.LOCK_STATE.ERROR.ordinal();
                        if (lockState == BluetoothClient.LOCK_STATE.DOWNING.ordinal()) {
                            ToastUtil.showToastWithAppContext("降锁错误");
                        } else {
                            ToastUtil.showToastWithAppContext("升锁错误");
                        }
                    }
                    LogUtil.verbose(TAG, "RX_LOCK_RESULT is " + lockResult);
                    break;
                case "action.RX_LOCK_RF_START_UP":
                    // Marks a move in progress, so the next RX_LOCK_RESULT of 1 or 2 turns it into
                    // UP.
                    lockState = BluetoothClient.LOCK_STATE.UPPING.ordinal();
                    break;
                case "action.RX_LOCK_RF_STOP_UP":
                    // A missing extra counts as false and sets ERROR.
                    boolean isStop = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_STOP_UP", false);
                    if (isStop) {
                        // 成功产生升锁停止事件
                        lockState = BluetoothClient.LOCK_STATE.UP.ordinal();
                    } else {
                        // 异常状态
                        lockState = BluetoothClient.LOCK_STATE.ERROR.ordinal();
                    }
                    break;
                case "extra.RX_LOCK_RF_LOCK_STATE":
                    // A missing extra counts as false, which sets UP.
                    boolean isLockDown = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", false);
                    if (isLockDown) {
                        lockState = BluetoothClient.LOCK_STATE.DOWN.ordinal();
                    } else {
                        lockState = BluetoothClient.LOCK_STATE.UP.ordinal();
                    }
            }
        }
    }

    /**
     * Sends the password outcome again as a CONNECT broadcast limited to this app's package, so
     * the receiver's CONNECT case closes the connecting dialog. 16 is the only success value. Any
     * other result adds an info message, which the receiver shows instead of opening the control
     * dialog.
     */
    private void sendPasswordResult(int result) {
        if (result == 16) {
            // 连接成功
            Intent intent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } else {
            // 设置或者验证锁密码失败
            Intent intent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            intent.putExtra("info", "密码错误");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

}
