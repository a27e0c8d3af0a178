/*
 * Turns intents delivered to onCommand into GATT requests on the lock's write characteristic, and
 * turns notifications from its notification characteristic into app broadcasts. configure(), run
 * by the "action.start_config" command, must succeed before the other commands and callbacks,
 * because it looks up the two characteristics they use. Outgoing frames are built by LockCommands,
 * which sets the payload on the write characteristic. The frames are then queued on the request
 * queue inherited from BaseProfile, with this object as the callback. Incoming notifications are
 * dispatched on their first byte to handlers that broadcast inside the app package, save state
 * through BleByteUtils or start HostAppService. onRequestComplete reports the results of enabling
 * and disabling notifications.
 */
package com.dravirix.ihome.lock.ble.command;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravirix.ihome.lock.ble.profile.BaseProfile;
import com.dravirix.ihome.lock.ble.profile.HostAppService;
import com.dravirix.ihome.lock.ble.request.DisableNotificationRequest;
import com.dravirix.ihome.lock.ble.request.EnableNotificationRequest;
import com.dravirix.ihome.lock.ble.request.Request;
import com.dravirix.ihome.util.BleByteUtils;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UuidIntMap;

public class BleLockClient extends BaseProfile {
    private static final String LOG_TAG = "SPPLEClientThread";
    /**
     * Static table, filled once at class load, that maps the write UUID to 1 and the notification
     * UUID to 2.
     */
    private static UuidIntMap uuidIntMap = new UuidIntMap();

    static {
        uuidIntMap.put(LockCommands.writeUuid, 1);
        uuidIntMap.put(LockCommands.notificationUuid, 2);
    }

    /**
     * These three fields are filled by configure(); they stay null until it runs and whenever the
     * device lacks them.
     */
    private BluetoothGattService service;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notificationCharacteristic;
    boolean enabled = false;

    public BleLockClient(Context context) {
        super("Primary_service_client", context);
    }

    private void sendButtonEvent(boolean is_up, boolean isCheckPsw) {
        LogUtil.debug(LOG_TAG, "add a write request, checkpassword...");
        // The second flag comes from the "action.CHECKING_PASSWORD" extra in onCommand, so it is
        // false when that extra is absent.
        requestQueue().add(LockCommands.buildCheckAutoPark(writeCharacteristic, is_up, isCheckPsw), this, Request.REQUEST_TYPE.WRITE);
    }

    /**
     * role is expected to be a LOCK_ROLE ordinal; LockCommands leaves the role byte at zero for
     * any other value, including the -1 default from onCommand.
     */
    private void sendSetPassword(int[] password, int role) {
        LogUtil.debug(LOG_TAG, "add a write request, setpassword...");
        requestQueue().add(LockCommands.buildSetPassword(writeCharacteristic, password, role), this, Request.REQUEST_TYPE.WRITE);
    }

    /**
     * Enabling queues an enable-notification request and then a READ of the same characteristic.
     * onRequestComplete turns the completion of that READ into the enable-result broadcast.
     * Disabling queues only the disable request. The method returns true whatever happens to the
     * requests.
     */
    private boolean setNotificationEnabled(boolean enabled) {
        if (enabled) {
            LogUtil.debug(LOG_TAG, "add RegisterNotification...");
            // The cast chooses the enable-notification overload of add rather than the
            // typed-request overload.
            requestQueue().add(notificationCharacteristic, (EnableNotificationRequest) this);
            requestQueue().add(notificationCharacteristic, this, Request.REQUEST_TYPE.READ);
        } else {
            LogUtil.debug(LOG_TAG, "add UnRegisterNotification...");
            requestQueue().add(notificationCharacteristic, (DisableNotificationRequest) this);
        }
        return true;
    }

    private void sendAutoPark(boolean is_enable) {
        LogUtil.debug(LOG_TAG, "add a write request, setAutoPark...");
        requestQueue().add(LockCommands.buildSetAutoPark(writeCharacteristic, is_enable), this, Request.REQUEST_TYPE.WRITE);
    }

    private void sendCheckPassword(int[] password, int role) {
        LogUtil.debug(LOG_TAG, "add a write request, checkpassword...");
        requestQueue().add(LockCommands.buildCheckPassword(writeCharacteristic, password, role), this, Request.REQUEST_TYPE.WRITE);
    }

    private void sendConfirmSaveAddress(boolean is_confirm) {
        LogUtil.debug(LOG_TAG, "add a write request, confirmSaveAddress...");
        requestQueue().add(LockCommands.buildConfirmSaveAddress(writeCharacteristic, is_confirm), this, Request.REQUEST_TYPE.WRITE);
    }

    /**
     * Clears the old references first, so a failed lookup after a reconnect cannot leave
     * characteristics from an earlier connection in place.
     */
    private boolean configure() {
        service = null;
        writeCharacteristic = null;
        notificationCharacteristic = null;
        service = requestQueue().getService(LockCommands.serviceUuid);
        writeCharacteristic = requestQueue().getCharacteristic(LockCommands.serviceUuid, LockCommands.writeUuid);
        notificationCharacteristic = requestQueue().getCharacteristic(LockCommands.serviceUuid, LockCommands.notificationUuid);
        LogUtil.debug(LOG_TAG, "----config resule---- "
                        + "mService: " + service
                        + ", mCharacteristicWrite: " + writeCharacteristic
                        + ", mCharacteristicNotification: " + notificationCharacteristic
        );
        // These things may be null
        boolean success = false;
        // Success needs only the two characteristics; a null service alone does not fail the
        // configuration.
        if ((writeCharacteristic != null) && (notificationCharacteristic != null)) {
            success = true;
        } else {
            LogUtil.error(LOG_TAG, "mCharacteristics are not all available, Can not configSPPLEService!!!");
        }

        return success;
    }

    /**
     * Queues the same enable-plus-READ pair as setNotificationEnabled(true); onCommand calls it
     * when the connection extra reports a new connection.
     */
    private void registerNotifications() {
        LogUtil.debug(LOG_TAG, "doInitTask, registerNotification");

        requestQueue().add(notificationCharacteristic, (EnableNotificationRequest) this);
        requestQueue().add(notificationCharacteristic, this, Request.REQUEST_TYPE.READ);
    }

    /**
     * The frame is eight bytes: the 0x02 code followed by seven bytes from
     * BleByteUtils.getCurrentTimeBytes().
     */
    private void sendCurrentTime() {
        LogUtil.debug(LOG_TAG, "add a write request, sendCurrentTime...");
        requestQueue().add(LockCommands.buildCurrentTime(writeCharacteristic), this, Request.REQUEST_TYPE.WRITE);
    }

    /**
     * The lock answers with an event 8 notification, and onCharacteristicChanged saves the version
     * it carries. This request is sent after a successful customer-password reply.
     */
    private void requestFirmwareVersion() {
        LogUtil.debug(LOG_TAG, "add a getFwVersion request, request for fw...");
        requestQueue().add(LockCommands.buildFwVersionRequest(writeCharacteristic), this, Request.REQUEST_TYPE.WRITE);
    }

    private void sendAutoParkCalibration() {
        LogUtil.debug(LOG_TAG, "add a write request, setAutoParkCali...");
        requestQueue().add(LockCommands.buildSetAutoParkCali(writeCharacteristic), this, Request.REQUEST_TYPE.WRITE);
    }

    private void sendStartAddressStudy() {
        LogUtil.debug(LOG_TAG, "add a write request, StartAddressStudy...");
        requestQueue().add(LockCommands.buildStartAddressStudy(writeCharacteristic), this, Request.REQUEST_TYPE.WRITE);
    }

    private void sendAppBroadcast(Intent intent) {
        // setPackage limits delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onCharacteristicChanged(BluetoothGattCharacteristic ch) {
        if (ch == null) {
            LogUtil.error(LOG_TAG, "characteristic is null");
            return;
        }
        // Notifications from any other characteristic are logged and dropped.
        if (!ch.getUuid().equals(notificationCharacteristic.getUuid())) {
            LogUtil.error(LOG_TAG, "Other characteristic !!!!" + ch);
            return;
        }
        byte[] data = ch.getValue();
        LogUtil.debug(LOG_TAG, "onNotify: " + BleByteUtils.toHexString(data));

        // At least the event byte is needed. Each case below also checks its own minimum length
        // and silently ignores shorter frames.
        if (data == null || data.length < 1) {
            LogUtil.error(LOG_TAG, "invalid data, uuid: " + LockCommands.getUuidName(ch.getUuid()));
            return;
        }

        // The first byte selects the event type; byte values not listed fall to the default branch
        // and are ignored.
        byte event_flag = data[0];
        switch (event_flag) {
            case 1: // button event
                if (data.length >= 2) {
                    ToastUtil.showToast(context, "");
                }
                break;
            case 3: // current status
                if (data.length >= 3) {
                    // The high nibble of byte 1 gives mm_state 0 when it is 0x1 and 1 otherwise,
                    // and the low nibble is the lock state. For example, 0x12 gives mm_state 0 and
                    // lock state 2, and 0x23 gives 1 and 3.
                    int mm_state = (data[1] & 0xf0) == 0x10 ? 0 : 1;
                    int lock_state = (int) (data[1] & 0x0f);
                    // The battery byte is signed, so the int extra ranges from -128 to 127.
                    byte battery = data[2];

                    LogUtil.debug(LOG_TAG, "EVENT_TYPE_CURRENT_STATUS, passwordState: " + mm_state + ", lockState: " + lock_state + ", battery: " + battery);

                    Intent intent = new Intent("action.RX_CURRENT_STATUS");
                    intent.putExtra("extra.mm_state", mm_state);
                    intent.putExtra("extra.battery_level", (int)battery);
                    intent.putExtra("extra.lock_state", (int)lock_state);
                    sendAppBroadcast(intent);

                    // Besides the broadcast, HostAppService is started with a status-success
                    // action.
                    intent = new Intent(context, HostAppService.class);
                    intent.setAction("com.cram.bledemo.action.ACTION_RX_STATUS_SUCCESS");
                    context.startService(intent);
                }
                break;
            case 4: // password event
                if (data.length >= 2) {
                    // Byte 1 packs the action in the low nibble and the result in the high nibble,
                    // with the result left unshifted. For example, 0x12 gives action 2 and result
                    // 0x10.
                    int psw_action = data[1] & 0x0f;
                    int psw_result = data[1] & 0xf0;

                    Intent intent = new Intent("action.RX_PASSWORD_RESULT");
                    intent.putExtra("extra.psw_action", psw_action);
                    intent.putExtra("extra.psw_result", psw_result);

                    // Only action 2 with result 0x10 and at least five bytes reads bytes 2 to 4
                    // and queues a firmware-version request. The result broadcast goes out in
                    // every case.
                    if (psw_action == 0x02 && psw_result == 0x10 && data.length >= 5) {
                        String password = String.format("", data[2], data[3], data[4]);
                        // The password extra is left off when the formatted text equals "000000".
                        if (!password.equals("000000")) {
                            intent.putExtra("extra.EXTRA_PSW_CUSTOMER", password);
                            LogUtil.debug(LOG_TAG, "we got customer's password: " + password);
                        }
                        requestFirmwareVersion();
                    }
                    sendAppBroadcast(intent);
                }
                break;
            case 5: // lock event
                if (data.length >= 3) {
                    // Byte 2 selects the meaning. 0x00 broadcasts byte 1 as the lock result, 0x01
                    // reports the RF lock state true and 0x03 reports it false. Any other value
                    // sends nothing.
                    if (data[2] == 0x00) {
                        int lock_result = (int) data[1];

                        Intent intent = new Intent("action.RX_LOCK_RESULT");
                        intent.putExtra("extra.lock_result", lock_result);
                        sendAppBroadcast(intent);

                    } else if (data[2] == 0x01) {
                        Intent intent = new Intent("extra.RX_LOCK_RF_LOCK_STATE");
                        intent.putExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", true);
                        sendAppBroadcast(intent);

                    } else if (data[2] == 0x03) {
                        Intent intent = new Intent("extra.RX_LOCK_RF_LOCK_STATE");
                        intent.putExtra("extra.EXTRA_LOCK_RF_LOCK_STATE", false);
                        sendAppBroadcast(intent);

                    }
                }
                break;
            case 6: // motor event
                if (data.length >= 5) {
                    // Byte 1 is the subtype: 1 is the auto-park set result, 2 is calibration, 3 is
                    // RF movement and 4 is the auto-park status. Other values are ignored.
                    int event_type = (int) data[1];
                    if (event_type == 0x01) {
                        // Subtypes 1 and 2 count as success only when byte 2 is exactly 0x10.
                        boolean is_result_ok = data[2] == 0x10;

                        Intent intent = new Intent("action.RX_LCOK_AUTO_PARK_SET_RESULT");
                        intent.putExtra("extra.EXTRA_LCOK_AUTO_PARK_SET_RESULT", is_result_ok);
                        sendAppBroadcast(intent);
                    } else if (event_type == 0x02) {
                        boolean is_result_ok = data[2] == 0x10;

                        Intent intent = new Intent("action.RX_LCOK_AUTO_PARK_CALI_RESULT");
                        intent.putExtra("extra.EXTRA_LCOK_AUTO_PARK_CALI_RESULT", is_result_ok);
                        sendAppBroadcast(intent);
                    } else if (event_type == 0x03) {
                        // Only three flag combinations broadcast anything. Up with stop means
                        // start-up. Neither up nor down, with stop, gives STOP_UP true. Neither up
                        // nor down, without stop, gives STOP_UP false. Any combination with down
                        // set sends nothing.
                        boolean isUp = data[2] == 0x01;
                        boolean isDown = data[3] == 0x01;
                        boolean isStop = data[4] == 0x10;
                        if (isUp && !isDown && isStop) {
                            Intent intent = new Intent("action.RX_LOCK_RF_START_UP");
                            sendAppBroadcast(intent);

                        } else if (!isUp && !isDown && isStop) {
                            Intent intent = new Intent("action.RX_LOCK_RF_STOP_UP");
                            intent.putExtra("extra.EXTRA_LOCK_RF_STOP_UP", true);
                            sendAppBroadcast(intent);

                        } else if (!isUp && !isDown && !isStop) {
                            Intent intent = new Intent("action.RX_LOCK_RF_STOP_UP");
                            intent.putExtra("extra.EXTRA_LOCK_RF_STOP_UP", false);
                            sendAppBroadcast(intent);
                        }
                    } else if (event_type == 0x04) {
                        // Tests bit 0x10 and bit 0x01 of byte 2 and bit 0x10 of byte 3, so byte 2
                        // = 0x11 sets both of the first two flags. The flags are only saved, not
                        // broadcast.
                        boolean is_auto_park = (data[2] & 0x10) == 0x10;
                        boolean is_signal_ok = (data[2] & 0x01) == 0x01;
                        boolean is_auto_park_status_ok = (data[3] & 0x10) == 0x10;

                        LogUtil.verbose(LOG_TAG, "auto_park: " + is_auto_park + "" + is_signal_ok
                                + ", auto_park_status: " + is_auto_park_status_ok);

                        BleByteUtils.saveAutoPark(context, is_auto_park);
                        BleByteUtils.saveAutoParkCali(context, is_signal_ok);
                        BleByteUtils.saveAutoParkStatus(context, is_auto_park_status_ok);

                    }
                }
                break;
            case 8: // firmware version
                if (data.length >= 4) {
                    // Bytes 1 to 3 are formatted into the version that is saved for later reads.
                    String version = String.format("", data[1], data[2], data[3]);
                    BleByteUtils.saveFirmwareVersion(context, version);
                }
                break;
            case 9: // system event
                if (data.length >= 5) {
                    // Subtype 1 is the study result, and any other subtype is treated as the
                    // save-study result. Each succeeds only when byte 2 is 0x10. Five bytes are
                    // required even though only bytes 1 and 2 are read.
                    if (data[1] == 0x01) {
                        boolean result = data[2] == 0x10;
                        Intent intent = new Intent("action.RX_STUDY_RESULT");
                        intent.putExtra("extra.EXTRA_LCOK_STUDY_RESULT", result);
                        sendAppBroadcast(intent);
                    } else {
                        boolean isResultChoiced = data[2] == 0x10;
                        Intent intent = new Intent("action.RX_SAVE_STUDY_RESULT");
                        intent.putExtra("extra.EXTRA_SAVE_STUDY_RESULT", isResultChoiced);
                        sendAppBroadcast(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestComplete(BluetoothGattCharacteristic ch, boolean status, Request.REQUEST_TYPE type, byte[] value) {
        LogUtil.debug(LOG_TAG, "onBLERequestComplete!!! REQUEST_TYPE: " + type + ", result: " + status);

        if (type.equals(Request.REQUEST_TYPE.READ)
                && ch.getUuid().equals(notificationCharacteristic.getUuid())) {
            Intent intent = new Intent("action.result_enable_notificaiton_203");
            intent.putExtra("extra.result_enable_notificaiton_203", status);
            sendAppBroadcast(intent);
        } else if (type.equals(Request.REQUEST_TYPE.UNREG_NOTIFY)
                && ch.getUuid().equals(notificationCharacteristic.getUuid())) {
            Intent intent = new Intent("action.result_unregist_notificaiton_203");
            intent.putExtra("extra.result_unregist_notificaiton_203", status);
            sendAppBroadcast(intent);
        } else if (type.equals(Request.REQUEST_TYPE.WRITE)
                && ch.getUuid().equals(writeCharacteristic.getUuid())) {
        }
    }



    @Override
    protected void onCommand(Intent intent) {
        LogUtil.debug(LOG_TAG, "onCommand ===========" + intent.getAction());
        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            LogUtil.error(LOG_TAG, "Action is empty");

        } else if ("action.start_config".equals(action)) {
            LogUtil.debug(LOG_TAG, "Start config now..." + intent.getAction());
            // Both outcomes are reported by starting HostAppService with a success or failure
            // action.
            if (configure()) {
                Intent successIntent = new Intent(context, HostAppService.class);
                successIntent.setAction("com.cram.bledemo.action.config_success");
                context.startService(successIntent);
                LogUtil.error(LOG_TAG, "Config success...");

            } else {
                LogUtil.error(LOG_TAG, "Config fail...");
                Intent failIntent = new Intent(context, HostAppService.class);
                failIntent.setAction("com.cram.bledemo.action.config_fail");
                context.startService(failIntent);
            }
        } else if ("action.blethread_handle_connection_state_change".equals(action)) {
            // The extra defaults to false, so the notification setup and time sync happen only
            // when it is explicitly true. The time write is queued after the notification
            // requests.
            if (intent.getBooleanExtra("extra.handle_connection_state_new", false)) {
                registerNotifications();
                sendCurrentTime();

            }
        } else if ("action.send_data".equals(action)) {
            // Writes raw caller-supplied bytes; a null array is logged, and the write is silently
            // skipped before configure() has found the write characteristic.
            byte[] data_hex_array = intent.getByteArrayExtra("extra.data_send");
            if (data_hex_array == null) {
                LogUtil.error(LOG_TAG, "SEND_DATA  data_hex_array == null.");
            } else {
                if (writeCharacteristic != null) {
                    writeCharacteristic.setValue(data_hex_array);
                    requestQueue().add(writeCharacteristic, this, Request.REQUEST_TYPE.WRITE);
                }
            }
        } else if ("action.send_current_time".equals(action)) {
            LogUtil.debug(LOG_TAG, "send current time...");
            sendCurrentTime();
        } else if ("action.enable_notificaiton_203".equals(action)) {
            // A missing extra defaults to false, so the notification is disabled.
            boolean isEnable = intent.getBooleanExtra("extra.enable_notificaiton_203", false);
            if (isEnable) {
                setNotificationEnabled(true);
            } else {
                setNotificationEnabled(false);
            }
        } else if ("action.SETTING_PASSWORD".equals(action)) {
            int[] password = intent.getIntArrayExtra("extra.EXTRA_PASSWORD");
            // The -1 default matches no role ordinal, so the role byte of the frame stays zero.
            int role = intent.getIntExtra("extra.EXTRA_ROLE", -1);
            sendSetPassword(password, role);
        } else if ("action.CHECKING_PASSWORD".equals(action)) {
            int[] password = intent.getIntArrayExtra("extra.EXTRA_PASSWORD");
            int role = intent.getIntExtra("extra.EXTRA_ROLE", -1);
            sendCheckPassword(password, role);
        } else if ("action.SEND_BUTTON_EVENT".equals(action)) {
            sendButtonEvent(intent.getBooleanExtra("extra.EXTRA_IS_UP", false), intent.getBooleanExtra("action.CHECKING_PASSWORD", false));
        } else if ("action.SEND_AUTO_PARK".equals(action)) {
            sendAutoPark(intent.getBooleanExtra("extra.EXTRA_IS_ENABLE", false));
        } else if ("action.SEND_AUTO_PARK_CALI".equals(action)) {
            sendAutoParkCalibration();
        } else if ("action.SEND_STUDY_START".equals(action)) {
            sendStartAddressStudy();
        } else if ("action.SEND_STUDY_SAVE".equals(action)) {
            sendConfirmSaveAddress(intent.getBooleanExtra("extra.EXTRA_SEND_STUDY_SAVE", false));
        } else if ("DEBUG_MODE_ENTER".equals(action)) {
            ;
        } else if ("action.ACTION_HEART_BEAT".equals(action)) {
            // The heartbeat frame is built and queued inline, without a helper method.
            requestQueue().add(LockCommands.buildHeartBeat(writeCharacteristic), this, Request.REQUEST_TYPE.WRITE);
        }

    }
}
