/*
 * Shows short toasts either with a caller's context or with the context kept in
 * IhomeApplication.instance; the two one-argument methods do the same thing.
 */
package com.dravirix.ihome.util;

import android.content.Context;
import android.widget.Toast;

import com.dravirix.ihome.application.IhomeApplication;

/**
 * Short toasts, from a given context or from the application's.
 */
public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        showToastWithAppContext(message);
    }

    public static void showToastWithAppContext(String message) {
        // IhomeApplication.instance must be set before any call.
        showToast(IhomeApplication.instance, message);
    }
}
