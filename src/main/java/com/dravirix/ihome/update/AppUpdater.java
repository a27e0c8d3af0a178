/*
 * Asks the update endpoint for the newest build, compares its version code with the installed one,
 * and shows an update dialog when the server's code is higher. The request is enqueued, so
 * checkUpdate returns at once and offer runs later in the callback; a failed request is ignored.
 * The setting update_dialog_showing is set to true just before the dialog shows, and the dismiss
 * listener resets it however the dialog closes.
 */
package com.dravirix.ihome.update;

import retrofit2.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.dravirix.ihome.network.api.update.UpdateApi;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.update.CheckUpdateReq;
import com.dravirix.ihome.network.model.update.CheckUpdateRes;
import com.dravirix.ihome.util.SpUtil;

/**
 * Asks the app's server for the newest version and, when it is newer than this one, offers it.
 * SP "update_dialog_showing" is true while the offer is shown, so that no second one opens.
 */
public class AppUpdater {

    private final Context context;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        // The request carries the current time in milliseconds as a string.
        ApiConfig.createService(UpdateApi.class)
                .checkUpdate(new CheckUpdateReq(0, System.currentTimeMillis() + ""))
                .enqueue(new ResponseCallback<>(new ResponseCallback.ResultListener<CheckUpdateRes>() {
                    @Override
                    public void onSuccess(Response<CheckUpdateRes> response) {
                        CheckUpdateRes.DataBean data = response.body().getData();
                        // Only an error_code of 2000 with data present counts; any other answer,
                        // or a version code not above the installed one, shows nothing.
                        if (response.body().getError_code() == 2000 && data != null
                                && data.getVersionCode() > versionCode()) {
                            offer(data.getVersionName(), data.getDescription(), data.getUrl());
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }));
    }

    public int versionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info the installed version counts as 0, so any positive version code
            // from the server is offered.
            return 0;
        }
    }

    /**
     * The update dialog: "立即更新" opens the download link.
     */
    public void offer(String versionName, String description, final String url) {
        // A finishing activity gets no dialog, and the flag is left untouched; a context that is
        // not an activity skips this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        SpUtil.putBoolean(context, "update_dialog_showing", true);
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage(description)
                .setPositiveButton("立即更新", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .setNegativeButton("以后再说", null)
                .setOnDismissListener(dialog -> SpUtil.putBoolean(context, "update_dialog_showing", false))
                .show();
    }
}
