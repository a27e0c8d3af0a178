/*
 * Wraps the input method service to show, check and hide the soft keyboard, asks the package
 * manager whether any camera exists, and reads the stored user from UserUtil to decide whether the
 * app counts as logged in and may log in again by itself.
 */
package com.dravirix.ihome.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dravirix.ihome.login.model.UserBean;

/**
 * The soft keyboard, the camera check, and whether a user is logged in.
 */
public class KeyboardUtil {

    private static InputMethodManager manager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(EditText editText, Context context) {
        manager(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isShown(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no input target, so the answer is false without asking the
        // input method manager.
        return focus != null && manager(activity).isActive(focus);
    }

    public static void hide(Activity activity) {
        // Uses the decor view's window token, so the keyboard hides whichever view in the window
        // holds focus.
        manager(activity).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Logged in = a user with a token is stored.
     */
    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(UserUtil.getUser(context).getToken());
    }

    /**
     * The splash logs in again by itself with the stored account of a logged-in user.
     */
    public static boolean canAutoLogin(Context context) {
        UserBean user = UserUtil.getUser(context);
        return isLoggedIn(context) && !TextUtils.isEmpty(user.getAccount());
    }
}
