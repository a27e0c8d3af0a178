/*
 * Typed get and put helpers over one private preferences file opened from the application context,
 * so callers may pass any context. Each put opens an editor and applies one value, which lands in
 * memory at once and on disk in the background, so a get right after already sees it.
 */
package com.dravirix.ihome.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's settings, in one SharedPreferences file, so every accessor reads what the others
 * write under the same key.
 */
public class SpUtil {

    /**
     * Renaming the file would leave every saved setting behind in the old one.
     */
    private static final String FILE_NAME = "ihome_config";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each key must keep one type: reading a key stored as another type throws ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static Set<String> getStringSet(Context context, String key) {
        return prefs(context).getStringSet(key, null);
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        prefs(context).edit().putStringSet(key, value).apply();
    }
}
