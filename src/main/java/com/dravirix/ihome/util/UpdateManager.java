/*
 * Asks the publishing service for its published builds, takes the first listed one and, when its
 * build number is above this app's version code, hands its version name and an install link made
 * from its app key to AppUpdater. The request runs asynchronously, and a failed call, a non-zero
 * code or an empty list ends the check without notice.
 */
package com.dravirix.ihome.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.network.api.update.ApiClient;
import com.dravirix.ihome.network.api.update.PublishedApi;
import com.dravirix.ihome.network.model.update.CheckUpdateResponse;
import com.dravirix.ihome.update.AppUpdater;

/**
 * The update check of the test builds (ApiConfig.env 0 and 1): the newest build published on
 * pgyer is offered when it is newer than this one, with pgyer's install link.
 */
public class UpdateManager {

    private static final String PGYER_USER_KEY = "YOUR_PGYER_USER_KEY";
    private static final String PGYER_API_KEY = "YOUR_PGYER_API_KEY";

    /**
     * Kept until the callback runs, because AppUpdater is only created then.
     */
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        ApiClient.createService(PublishedApi.class).listPublished(PGYER_USER_KEY, PGYER_API_KEY, "1")
                .enqueue(new Callback<CheckUpdateResponse>() {
                    @Override
                    public void onResponse(Call<CheckUpdateResponse> call, Response<CheckUpdateResponse> response) {
                        CheckUpdateResponse body = response.body();
                        // Every level is checked for null, so a partial answer ends the check
                        // instead of throwing.
                        if (body == null || body.getCode() != 0 || body.getData() == null
                                || body.getData().getList() == null || body.getData().getList().isEmpty()) {
                            return;
                        }
                        CheckUpdateResponse.Build build = body.getData().getList().get(0);
                        AppUpdater updater = new AppUpdater(context);
                        // Compares numeric build numbers, e.g. 42 against a version code of 41
                        // offers the update, while 41 does not.
                        if (build.getAppVersionNo() > updater.versionCode()) {
                            updater.offer(build.getAppVersion(), "",
                                    String.format(AppConfig.pgyerInstallUrl, build.getAppKey()));
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckUpdateResponse> call, Throwable t) {
                    }
                });
    }
}
