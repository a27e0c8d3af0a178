/*
 * Handles JPush broadcasts: onReceive checks the intent action, only logging registration and
 * notification arrival, and passes custom messages and opened notifications to two helpers. A
 * custom message "sigin_out" clears the stored user, plate number and database, then opens a
 * login-dialog activity two seconds later. The messages "enter" and "leave" post an order-state
 * event carrying the orderParkingId read from the JSON extra. An opened notification starts the
 * wallet screen, does nothing, or opens the message center, depending on its extra string.
 */
package com.dravirix.ihome.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dravirix.ihome.account.message.ui.MessageCenterActivity;
import com.dravirix.ihome.account.wallet.mywallet.ui.WalletActivity;
import com.dravirix.ihome.login.helper.LoginCleaner;
import com.dravirix.ihome.login.ui.TerminalLoginDialogActivity;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.UserUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushCustomReceiver extends BroadcastReceiver {


    /**
     * Fetched on the first onReceive call and reused by later calls on this receiver instance.
     */
    private NotificationManager notificationManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtil.verbose("JPushCustomReceiver", "misshare connect to JPush");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.verbose("JPushCustomReceiver", "accept custom message");
            handleCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.verbose("JPushCustomReceiver", "接受到推送下来的通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.verbose("JPushCustomReceiver", "用户点击打开了通知");
            handleNotificationOpened(context, intent.getExtras());
        } else {
            LogUtil.verbose("JPushCustomReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     *  @param bundle 消息附加的 Extra 信息  处理用户点击打开的通知
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        // A null or empty extra, or any text other than the two matched strings, falls through to
        // the message center below.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Intent intent;
        if(!TextUtils.isEmpty(extra)&&extra.equals("钱包消息")){
            intent = new Intent(context, WalletActivity.class);
            // Needed because the activity is started from a receiver Context rather than from an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        else if(!TextUtils.isEmpty(extra)&&extra.equals("预约消息")){
            // Reservation-message notifications are consumed here without opening any screen or
            // posting any event.
            return;
        }
        intent = new Intent(context, MessageCenterActivity.class);
        // Copies the notification's extras so MessageCenterActivity receives them, and setAction
        // marks the launch with that activity's TAG.
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(MessageCenterActivity.TAG);
        // The push-message bus event is posted only on this message-center path, never for the
        // wallet or reservation extras.
        BusManager.getInstance().post(new EventMessages.PushMessageEvent("推送消息事件"));
        context.startActivity(intent);
    }

    /**
     * @param bundle  消息附加的 Extra 信息 处理服务端发送的自定义消息
     */
    private void handleCustomMessage(final Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // 远程退出
        if (message != null && message.equals("sigin_out")) {
            // 清空用户信息
            try {
                // Sign-out runs only when the stored user has a non-empty phone number; any
                // exception in this block is swallowed by the catch below.
                if (!(UserUtil.getUser(context).getPhoneNum() == null || TextUtils.isEmpty(UserUtil.getUser(context).getPhoneNum()))) {
                    // Captured before clearUser wipes the user, so the number can still reach the
                    // login dialog.
                    final String phoneNum = UserUtil.getUser(context).getPhoneNum();
                    UserUtil.clearUser(context);
                    MobclickAgent.onProfileSignOff();
                    UserUtil.clearPlateNum(context);
                    // 删除DB数据
                    LoginCleaner loginCleaner = new LoginCleaner();
                    loginCleaner.clearDatabase();
                    // 启动远程登录提示信息对话框
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, TerminalLoginDialogActivity.class);
                            if (phoneNum != null) {
                                intent.putExtra("phoneNum", phoneNum);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    };
                    // The dialog opens 2000 ms after the cleanup has finished.
                    handler.postDelayed(runnable, 2000);
                }
            } catch (Exception e) {
                // 直接退出，不处理
            }
        } else {
            try {
                JSONObject extraJson;
                // With no extra, nothing is posted, even for "enter" or "leave" messages.
                if (extra != null) {
                    extraJson = new org.json.JSONObject(extra);
                    // optInt gives 0 when the key is missing or not numeric and coerces numeric
                    // strings, so {"orderParkingId":"12"} yields 12 and {} yields 0.
                    int orderParkingId = extraJson.optInt("orderParkingId");
                    // Messages other than "enter" and "leave" are parsed and then ignored.
                    if ("enter".equals(message) || "leave".equals(message)) {
                        BusManager.getInstance().post(new EventMessages.OrderStateEvent(message, orderParkingId));
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and no event is posted.
                e.printStackTrace();
            }
        }


    }
}
