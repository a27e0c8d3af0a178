// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide), which no registry serves.
package com.app.hubert.guide.util;

import android.util.Log;

/** The guide library's debug log. */
public class Logger {
    private static final String TAG = "NewbieGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
