/*
 * Keeps the logged-in user as one Gson JSON string and a plate number as plain text, in their own
 * private preferences file apart from SpUtil's. clearUser removes only the user, leaving the plate
 * number, and clearPlateNum the reverse.
 */
package com.dravirix.ihome.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravirix.ihome.login.model.UserBean;
import com.google.gson.Gson;

/**
 * The logged-in user and the remembered plate number, kept in SharedPreferences.
 */
public class UserUtil {

    private static final String FILE_NAME = "ihome_user";

    private static final String KEY_USER = "user";

    private static final String KEY_PLATE_NUM = "plate_num";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUser(Context context, UserBean user) {
        // Each save replaces the whole stored JSON, with a new Gson built for every call.
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * Never null: with no stored user it gives one with no account and token, user type -1.
     */
    public static UserBean getUser(Context context) {
        // No entry means no saved user: a placeholder UserBean is returned, so callers read its
        // fields without a null check.
        String json = prefs(context).getString(KEY_USER, null);
        if (json == null) {
            return new UserBean(null, -1, 0, null);
        }
        return new Gson().fromJson(json, UserBean.class);
    }

    public static void clearUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    public static void savePlateNum(Context context, String plateNum) {
        prefs(context).edit().putString(KEY_PLATE_NUM, plateNum).apply();
    }

    public static String getPlateNum(Context context) {
        return prefs(context).getString(KEY_PLATE_NUM, null);
    }

    public static void clearPlateNum(Context context) {
        prefs(context).edit().remove(KEY_PLATE_NUM).apply();
    }
}
