/*
 * Drives one lock for a screen, either through a server request or directly over Bluetooth.
 * showConnectingDialog starts BluetoothManagerService connecting to lockName, and
 * ConnectLockReceiver reacts to the service's broadcasts. On a status report it sends the stored
 * six-digit password to be checked or set, then re-broadcasts the password result as a CONNECT
 * action. On CONNECT it either opens the lock dialog or lowers the lock directly. The dialog's
 * buttons call the server while the network is up and busy is false; a server failure sets busy
 * and hands over to the activity's connectLock. The receiver is only exposed through getReceiver,
 * so the caller must register it. lockName, password and lockId must be set before connecting.
 */
package com.dravirix.ihome.util.bluetooth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.lock.UserLockBean;
import com.dravirix.ihome.lock.ble.BleCommandSender;
import com.dravirix.ihome.lock.bluetooth.BluetoothClient;
import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.lock.LockControlRequest;
import com.dravirix.ihome.network.model.lock.LockControlResponse;
import com.dravirix.ihome.network.service.lock.LockControlService;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.dialog.LockControlDialog;
import com.dravirix.ihome.view.loadingview.LoadingDialog;

public class Bluetooth {

    /**
     * Created once in the constructor; every broadcast-driven state change in this class goes
     * through it.
     */
    public ConnectLockReceiver receiver;

    public Context context;

    /**
     * Built lazily on the first showConnectingDialog call and reused afterwards.
     */
    public MaterialDialog connectDialog;

    public LockControlDialog lockDialog;

    private LoadingDialog loadingView;

    /**
     * Must be exactly six characters, each parsed as one digit, when the status broadcast arrives;
     * otherwise the connection is abandoned.
     */
    public String password;

    /**
     * Set from the status broadcast (mm_state == 1). It decides whether the password is checked or
     * set, and whether an actionId 2 result counts.
     */
    public boolean passwordSet;

    /**
     * When true, a successful connect opens the lock dialog. When false, it lowers the lock at
     * once, and closing the connecting dialog schedules a disconnect.
     */
    public boolean showDialogOnConnect;

    /**
     * 锁的状态
     */
    public int lockState;

    /**
     * 连接状态
     */
    public int connectionState;

    /**
     * Set to true whenever a server request fails, which sends later button clicks straight to
     * Bluetooth. Only a successful server reply or setBusy clears it.
     */
    private boolean busy;

    /**
     * Sent as the lock identifier in the server request.
     */
    public int lockId;

    public String lockName;

    public Bluetooth(Context context) {
        this.context = context;
        receiver = new ConnectLockReceiver();
        loadingView = new LoadingDialog(context);
    }

    /**
     * 展示连接中的Dialog
     */
    public void showConnectingDialog() {
        // The listeners read the fields when they fire, so a lockName set after the first build is
        // still the one used on later shows.
        if (connectDialog == null) {
            connectDialog = new MaterialDialog.Builder(context).title("连接中").content("请等待...").progress(true, 0).showListener(new DialogInterface
                    .OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Checked on every show. Without BLE support the dialog closes at once;
                    // otherwise the service is asked to connect to lockName.
                    if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        ToastUtil.showToast(context, "不支持蓝牙低能耗特性");
                        dialog.dismiss();
                    } else {
                        //开启服务进行连接
                        Intent intent = new Intent(context, BluetoothManagerService.class);
                        intent.setAction("com.dravirix.ihome.lock.action.BLUETOOTH_CONNECT");
                        intent.putExtra("com.dravirix.ihome.lock.extra.LOCK_NAME", lockName);
                        context.startService(intent);
                    }
                }
            }).dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // In lower-directly mode, any dismissal of the connecting dialog (success,
                    // wrong password or user cancel) posts a disconnect request 500 after the
                    // dismissal.
                    if (!showDialogOnConnect) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(context, BluetoothManagerService.class);
                                intent.setAction("com.dravirix.ihome.lock.action.DISCONNECT");
                                context.startService(intent);
                            }
                        }, 500);
                    }
                }
            }).build();
        }
        connectDialog.show();
    }

    /**
     * 0x10 is treated as success; any other value sends the same CONNECT action with an "info"
     * extra, which the receiver's CONNECT case treats as failure.
     */
    public void sendConnectResult(int lockResult) {
        if (lockResult == 0x10) {
            LogUtil.verbose("bluetooth", "password is ******");
            //发送连接成功广播
            Intent connectSuccess = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            context.sendBroadcast(connectSuccess);
        } else { //发送连接失败广播
            Intent connectFail = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            connectFail.putExtra("info", "密码错误");
            context.sendBroadcast(connectFail);
        }
    }

    public class ConnectLockReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Switching on a null action would throw NullPointerException, so every intent
            // delivered here must carry an action.
            switch (intent.getAction()) {
                case "com.cram.connection_state_change":
                    //连接状态
                    int connectionStateNew = intent.getIntExtra("extra.connection_state_new", -1);
                    // Kept for getConnectionState; the value 4 also closes an open lock dialog.
                    connectionState = connectionStateNew;
                    //连接状态为4时，关闭锁控dialog
                    if (connectionStateNew == 4) {
                        if (lockDialog != null && lockDialog.isShowing()) {
                            lockDialog.dismiss();
                        }
                    }
                    break;
                case "action.RX_CURRENT_STATUS":
                    //密码状态
                    LogUtil.verbose("bluetooth", "password state is " + intent.getIntExtra("extra.mm_state", -1));
                    //电池状态
                    LogUtil.verbose("bluetooth", "battery state is " + intent.getIntExtra("extra.battery_level", -1));
                    //锁状态
                    LogUtil.verbose("bluetooth", "lock state is " + intent.getIntExtra("extra.lock_state", -1));
                    // Any mm_state other than 1, including a missing extra (-1), counts as not yet
                    // set.
                    passwordSet = (intent.getIntExtra("extra.mm_state", -1) == 1);
                    Bundle confirmPasswordBundle = new Bundle();
                    int[] passwordArray = new int[6];
                    // For example, "123456" becomes {1,2,3,4,5,6}. A non-digit character makes
                    // Integer.valueOf throw NumberFormatException.
                    if (password != null && password.length() == 6) {
                        for (int i = 0; i < 6; i++) {
                            passwordArray[i] = Integer.valueOf(password.substring(i, i + 1));
                        }
                    } else {
                        // A bad password aborts here: no command is sent and lockState is not
                        // updated. Dismissing the connecting dialog also triggers its disconnect
                        // when showDialogOnConnect is false.
                        ToastUtil.showToast(Bluetooth.this.context, "密码不匹配，请联系客服");
                        if (connectDialog != null && connectDialog.isShowing()) {
                            connectDialog.dismiss();
                        }
                        break;
                    }
                    confirmPasswordBundle.putIntArray("extra.EXTRA_PASSWORD", passwordArray);
                    // The role sent is always the owner ordinal.
                    confirmPasswordBundle.putInt("extra.EXTRA_ROLE", UserLockBean.LOCK_ROLE.OWNER
                            .ordinal());
                    LogUtil.verbose("bluetooth", "isPassword already set " + passwordSet);
                    if (passwordSet) {
                        // An existing password is verified; otherwise the same digits are written
                        // as the new password.
                        BleCommandSender.getInstance().sendCommand(Bluetooth.this.context, "action.CHECKING_PASSWORD",
                                confirmPasswordBundle);
                    } else {
                        BleCommandSender.getInstance().sendCommand(Bluetooth.this.context, "action.SETTING_PASSWORD",
                                confirmPasswordBundle);
                    }
                    // Only lock_state 1 means DOWN; any other value, including a missing extra
                    // (default 3), is taken as UP.
                    if (intent.getIntExtra("extra.lock_state", 3) == 1) {
                        //锁的状态定义为down
                        lockState = BluetoothClient.LOCK_STATE.DOWN.ordinal();
                    } else {
                        //锁的状态定义为up
                        lockState = BluetoothClient.LOCK_STATE.UP.ordinal();
                    }
                    break;
                case "action.RX_PASSWORD_RESULT":
                    LogUtil.verbose("bluetooth", "password is ******");
                    int actionId = intent.getIntExtra("extra.psw_action", -1);
                    int result = intent.getIntExtra("extra.psw_result", -1);
                    LogUtil.verbose("bluetooth", "actionId is " + actionId + ", result is " + result +
                            ", isPassword set " +
                            passwordSet);
                    // Results for actionId 1 are always forwarded. Results for actionId 2 are
                    // forwarded only if the status broadcast reported a password as already set.
                    if (actionId == 1) {
                        sendConnectResult(result);
                    } else if (actionId == 2 && passwordSet) {
                        sendConnectResult(result);
                    }
                    break;
                case "com.dravirix.ihome.lock.broad.CONNECT":
                    String info = intent.getStringExtra("info");
                    // Acts only while the connecting dialog is showing, so a CONNECT broadcast
                    // arriving after it closed is ignored.
                    if (connectDialog != null && connectDialog.isShowing()) {
                        // A non-null info marks failure (see sendConnectResult); the dialog is
                        // still dismissed below.
                        if (info != null) {
                            ToastUtil.showToast(Bluetooth.this.context, "请稍后重试");
                        } else {
                            if (showDialogOnConnect) {
                                showLockDialog();
                            } else {
                                lockDown();
                            }
                        }
                        connectDialog.dismiss();
                    }
                    break;
                case "action.RX_LOCK_RF_START_UP":
                    lockState = BluetoothClient.LOCK_STATE.UPPING.ordinal();
                    break;
                case "action.RX_LOCK_RF_STOP_UP":
                    // A missing extra defaults to false and so sets ERROR.
                    boolean isUp = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_STOP_UP", false);
                    if (isUp) {
                        lockState = BluetoothClient.LOCK_STATE.UP.ordinal();
                    } else {
                        lockState = BluetoothClient.LOCK_STATE.ERROR.ordinal();
                    }
                    break;
                // A missing extra defaults to false and so sets UP.
                case "extra.RX_LOCK_RF_LOCK_STATE":
                    boolean isDown = intent.getBooleanExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", false);
                    if (isDown) {
                        lockState = BluetoothClient.LOCK_STATE.DOWN.ordinal();
                    } else {
                        lockState = BluetoothClient.LOCK_STATE.UP.ordinal();
                    }
                    break;
                case "action.RX_LOCK_RESULT":
                    // The default 0x0a matches neither branch, so a missing extra leaves lockState
                    // unchanged and only logs.
                    int lockResult = intent.getIntExtra("extra.lock_result", 0x0a);
                    if (lockResult == 0x30) {
                        // The error message depends on whether the lock was DOWNING; any other
                        // state, UPPING included, is reported as a raise error.
                        if (lockState == BluetoothClient.LOCK_STATE.DOWNING.ordinal()) {
                            ToastUtil.showToast(Bluetooth.this.context, "降锁错误");
                        } else {
                            ToastUtil.showToast(Bluetooth.this.context, "升锁错误");
                        }
                        lockState = BluetoothClient.LOCK_STATE.ERROR.ordinal();
                    } else if (lockResult == 0x10 || lockResult == 0x20) { //升起或者降下
                        if (lockState == BluetoothClient.LOCK_STATE.UPPING.ordinal()) {
                            lockState = BluetoothClient.LOCK_STATE.UP.ordinal();
                        } else {
                            lockState = BluetoothClient.LOCK_STATE.DOWN.ordinal();
                        }
                    }
                    LogUtil.verbose("bluetooth", "RX_LOCK_RESULT is " + lockResult);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built lazily and reused. The click handlers read busy and network state at click time, not
     * when the dialog is built.
     */
    public void showLockDialog() {
        if (lockDialog == null) {
            lockDialog = new LockControlDialog(Bluetooth.this.context);
            lockDialog.setButtonClickListener(new LockControlDialog.ButtonClickListener() {
                @Override
                public void onDownClick(View v) {
                    // The server path needs both network connectivity and busy == false; otherwise
                    // the service lowers the lock over Bluetooth.
                    if (isBluetoothReady() && !busy) {
                        loadingView.show();
                        requestLockControl(2);
                    } else {
                        lockDown();
                    }
                }

                @Override
                public void onUpClick(View v) {
                    if (isBluetoothReady() && !busy) {
                        loadingView.show();
                        // 网络连接时,连接服务器
                        requestLockControl(1);
                    } else {
                        lockUp();
                    }
                }
            });
            lockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        lockDialog.show();
    }

    /**
     * 请求操纵锁的服务
     */
    public void requestLockControl(final int lockAction) {
        // Action 1 raises and 2 lowers, matching the click handlers; the timestamp is sent as a
        // millisecond string.
        LockControlService service = ApiConfig.createService(LockControlService.class);
        service.controlLock(new LockControlRequest(lockId, lockAction, System.currentTimeMillis() + ""))
                .enqueue(new Callback<LockControlResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LockControlResponse> call,
                                           @NonNull Response<LockControlResponse> response) {
                        loadingView.dismiss(1000);
                        // Success needs both HTTP 200 and error_code 2000. Any other reply closes
                        // the lock dialog and hands over to the activity's Bluetooth connection.
                        if (response.code() == 200 && response.body().getError_code() == 2000) {
                            busy = false;
                        } else { //服务器异常，尝试蓝牙连接
                            busy = true;
                            if (lockDialog != null && lockDialog.isShowing()) {
                                lockDialog.dismiss();
                            }
                            ToastUtil.showToast(context, "服务器异常，尝试蓝牙连接");
                            ((ReservingInfoActivity) context).connectLock();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LockControlResponse> call, @NonNull Throwable throwable) {
                        // A transport failure takes the same fallback as a bad reply; context must
                        // be a ReservingInfoActivity or the cast throws ClassCastException.
                        busy = true;
                        loadingView.dismiss(1000);
                        ToastUtil.showToast(context, "网络异常，尝试蓝牙连接");
                        if (lockDialog != null && lockDialog.isShowing()) {
                            lockDialog.dismiss();
                        }
                        ((ReservingInfoActivity) context).connectLock();
                    }
                });
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    /**
     * Lets the caller clear busy so the next button click tries the server again.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Sends the current lockState along with the raise request.
     */
    public void lockUp() {
        //升锁
        Intent intent = new Intent(context, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.UP_LOCK");
        intent.putExtra("com.qhiehom.ihome.lock.action.LOCK_STATE", lockState);
        context.startService(intent);
    }

    /**
     * Sends the current lockState along with the lower request; it is also used after connecting
     * in lower-directly mode.
     */
    public void lockDown() {
        //降锁
        Intent intent = new Intent(context, BluetoothManagerService.class);
        intent.setAction("com.dravirix.ihome.lock.action.DOWN_LOCK");
        intent.putExtra("com.qhiehom.ihome.lock.action.LOCK_STATE", lockState);
        context.startService(intent);
    }

    /**
     * 判断网络是否连接
     */
    public boolean isBluetoothReady() {
        // Only network connectivity is tested, not the Bluetooth adapter. A true result routes
        // button clicks to the server path.
        if (NetworkUtil.isNetworkConnected(context)) {
            return true;
        }
        return false;
    }

    /**
     * Must be set before the CONNECT broadcast arrives; it also controls whether dismissing the
     * connecting dialog disconnects.
     */
    public void setShowDialogOnConnect(boolean showDialogOnConnect) {
        this.showDialogOnConnect = showDialogOnConnect;
    }

    public ConnectLockReceiver getReceiver() {
        return receiver;
    }

    /**
     * Last value from a connection-state broadcast; it stays 0 until one arrives.
     */
    public int getConnectionState() {
        return connectionState;
    }
}
