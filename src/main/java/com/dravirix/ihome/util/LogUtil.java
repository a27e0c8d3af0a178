/*
 * Sends verbose, debug and error lines to android.util.Log, but only while the static DEBUG flag
 * is true.
 */
package com.dravirix.ihome.util;

import android.util.Log;

/**
 * Log lines of the app, written only while DEBUG is on.
 */
public class LogUtil {

    public static boolean DEBUG = true;

    public static void verbose(String tag, String message) {
        if (DEBUG) {
            // String.valueOf turns a null message into the text "null" instead of handing null to
            // Log.
            Log.v(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void error(String tag, String message) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
