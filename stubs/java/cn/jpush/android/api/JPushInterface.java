// Stand-in for JPush (cn.jiguang.sdk:jpush), which no registry serves.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;

/**
 * JPush's entry point. init registers this install: it makes a registration id once, keeps it,
 * and announces it to the app's receivers with ACTION_REGISTRATION_ID. A push reaches the app as
 * the broadcast intents below (action and extras), sent to the app's own package.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush";
    private static boolean debugMode;
    /** The app of this install, kept by init for {@link #deliver}. */
    private static Context app;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        app = context.getApplicationContext();
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            // This stub makes the id on the device from 9 random bytes (18 hex digits) and
            // announces it at once; JPush gets the registration id from its servers once
            // registration there succeeds.
            byte[] bytes = new byte[9];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            id = sb.toString();
            prefs.edit().putString("registration_id", id).apply();
        }
        log("registered " + id);
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_REGISTRATION_ID, id));
    }

    /** The id made by init; empty until this install has registered. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /**
     * Only logs in this stub; in JPush these calls feed its usage statistics.
     */
    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    /**
     * The push service's side: a custom message sent to the install with this registration id
     * reaches the app's receivers as ACTION_MESSAGE_RECEIVED; to another id (or before init) it is dropped.
     */
    public static void deliver(String registrationId, String message, String extra) {
        if (app == null || registrationId == null || !registrationId.equals(getRegistrationID(app))) {
            return;
        }
        app.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED)
                .setPackage(app.getPackageName())
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_EXTRA, extra));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
