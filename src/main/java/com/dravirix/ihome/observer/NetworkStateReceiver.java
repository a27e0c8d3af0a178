/*
 * Relays offline parking records to the server when a connectivity broadcast finds the network up.
 * onReceive loads all WithoutNetParkingTime rows into the parkingTimes field and takes the start
 * time of the latest entry row (tag 1) and the latest charge row (tag 2). It then calls one of
 * three sync methods. Each of these enqueues Retrofit calls whose callbacks later read daoSession
 * and parkingTimes, so both fields must be set before a sync method runs.
 */
package com.dravirix.ihome.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.network.client.ApiClient;
import com.dravirix.ihome.network.model.park.charge.ChargeRequest;
import com.dravirix.ihome.network.model.park.charge.ChargeResponse;
import com.dravirix.ihome.network.model.park.enter.EnterParkingRequest;
import com.dravirix.ihome.network.model.park.enter.EnterParkingResponse;
import com.dravirix.ihome.network.service.park.ChargeService;
import com.dravirix.ihome.network.service.park.EnterParkingService;
import com.dravirix.ihome.persistence.DaoSession;
import com.dravirix.ihome.persistence.WithoutNetParkingTime;
import com.dravirix.ihome.persistence.WithoutNetParkingTimeDao;
import com.dravirix.ihome.util.EncodeUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Whenever the network is available, it sends the entry and charge events recorded offline to the
 * server. It deletes the stored rows once the server accepts a call, and keeps them after a failure
 * or a refusal, so a later broadcast retries them.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Set by onReceive before any call is enqueued; the callbacks read it when they run and skip
     * deleting if it is null.
     */
    private DaoSession daoSession;
    private Query<WithoutNetParkingTime> parkingTimeQuery;
    /**
     * Rows from the latest onReceive, in ascending id order. Callbacks read this field when the
     * response arrives, so if onReceive runs again on the same instance first, they delete from
     * the newer list.
     */
    private List<WithoutNetParkingTime> parkingTimes;

    /**
     * Reports an offline entry. When the server accepts it, the entry rows of the last query are
     * deleted. A failure or refusal only shows a toast, so every row stays for the next retry.
     */
    private void syncEnterParking(final Context context, final long startTime) {
        ApiClient.create(EnterParkingService.class).enterParking(new EnterParkingRequest(EncodeUtil.encode(UserUtil.getUser(context).getPhone()), 0))
                .enqueue(new Callback<EnterParkingResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<EnterParkingResponse> call, @NonNull Response<EnterParkingResponse> response) {
                        // Success needs both HTTP 200 and errcode 1; a 200 with any other errcode
                        // shows the toast and deletes nothing.
                        if (response.code() != 200 || response.body().getErrcode() != 1) {
                            ToastUtil.show(context, "更新停车状态失败");
                        } else if (daoSession != null) {
                            // Deletes every tag-1 row that was read, not only the one whose time
                            // was picked, and leaves rows of other tags.
                            for (WithoutNetParkingTime parkingTime : parkingTimes) {
                                if (parkingTime.getTag() == 1) {
                                    daoSession.getWithoutNetParkingTimeDao().delete(parkingTime);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EnterParkingResponse> call, Throwable t) {
                        ToastUtil.show(context, "更新停车状态失败");
                    }
                });
    }

    /**
     * Chains two calls: the charge call is made inside the entry callback's onResponse. So it
     * starts once the entry call returns any HTTP response, whatever its status, and never after
     * an entry network failure.
     */
    private void syncEnterAndCharge(final Context context, final long enterTime, long chargeTime) {
        ApiClient.create(EnterParkingService.class).enterParking(new EnterParkingRequest(EncodeUtil.encode(UserUtil.getUser(context).getPhone()), 0))
                .enqueue(new Callback<EnterParkingResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<EnterParkingResponse> call, @NonNull Response<EnterParkingResponse> response) {
                        ChargeService service = ApiClient.create(ChargeService.class);
                        ChargeRequest chargeRequest = new ChargeRequest(EncodeUtil.encode(UserUtil.getUser(context).getPhone()), 0);
                        // Local parking state is reset before the charge result is known, and it
                        // stays reset even if the charge is refused.
                        UserUtil.resetParkingState(context);
                        service.charge(chargeRequest).enqueue(new Callback<ChargeResponse>() {
                            @Override
                            public void onResponse(Call<ChargeResponse> call, Response<ChargeResponse> response) {
                                if (response.code() != 200 || response.body().getErrcode() != 1) {
                                    ToastUtil.show(context, "更新停车状态失败");
                                } else if (daoSession != null) {
                                    // Clears the whole table, rows of every tag, including any
                                    // written after onReceive ran its query. A refused charge
                                    // keeps all rows, so the next broadcast sends the entry call
                                    // again as well.
                                    daoSession.getWithoutNetParkingTimeDao().deleteAll();
                                }
                            }

                            @Override
                            public void onFailure(Call<ChargeResponse> call, Throwable t) {
                                ToastUtil.show(context, "更新停车状态失败");
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<EnterParkingResponse> call, Throwable t) {
                        // An entry network failure ends the chain: no charge call, no reset and no
                        // delete.
                        ToastUtil.show(context, "更新停车状态失败");
                    }
                });
    }

    /**
     * Reports an offline charge on its own. The local state is reset at once. When the server
     * accepts it, the queried charge rows are deleted; after a failure or refusal those rows stay.
     */
    private void syncCharge(final Context context, long chargeTime) {
        ChargeService service = ApiClient.create(ChargeService.class);
        ChargeRequest chargeRequest = new ChargeRequest(EncodeUtil.encode(UserUtil.getUser(context).getPhone()), 0);
        UserUtil.resetParkingState(context);
        service.charge(chargeRequest).enqueue(new Callback<ChargeResponse>() {
            @Override
            public void onResponse(Call<ChargeResponse> call, Response<ChargeResponse> response) {
                if (response.code() != 200 || response.body().getErrcode() != 1) {
                    ToastUtil.show(context, "更新停车状态失败");
                } else if (daoSession != null) {
                    // Removes only tag-2 rows; rows with any other tag stay in the table.
                    for (WithoutNetParkingTime parkingTime : parkingTimes) {
                        if (parkingTime.getTag() == 2) {
                            daoSession.getWithoutNetParkingTimeDao().delete(parkingTime);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChargeResponse> call, Throwable t) {
                ToastUtil.show(context, "更新停车状态失败");
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the network is unavailable nothing happens, not even the update_app broadcast.
        if (NetworkUtil.isNetworkAvailable(context)) {
            Intent intent1 = new Intent("update_app");
            context.sendBroadcast(intent1);

            // The cast requires the application context to be an IhomeApplication; any other type
            // throws ClassCastException.
            daoSession = ((IhomeApplication) context.getApplicationContext()).getDaoSession();
            parkingTimeQuery = daoSession.getWithoutNetParkingTimeDao()
                    .queryBuilder()
                    .orderAsc(WithoutNetParkingTimeDao.Properties.Id)
                    .build();
            // Loads every row in one read and keeps the list in the field for the callbacks.
            parkingTimes = parkingTimeQuery.list();
            if (parkingTimes != null && parkingTimes.size() > 0) {
                long enterTime = 0L;
                long chargeTime = 0L;
                // Later rows overwrite earlier ones, so each time ends as the start time of the
                // highest-id row of its tag. For example, tag-1 rows with ids 3 and 7 leave
                // enterTime as row 7's start time.
                for (int i = 0; i < parkingTimes.size(); i++) {
                    WithoutNetParkingTime parkingTime = parkingTimes.get(i);
                    if (parkingTime.getTag() == 1) {
                        enterTime = parkingTime.getStartTime();
                    } else if (parkingTime.getTag() == 2) {
                        chargeTime = parkingTime.getStartTime();
                    }
                }
                // A time of 0 counts as absent. When both stay 0, for example when every row has
                // another tag or a zero start time, no call is made and the rows stay.
                if (enterTime != 0L && chargeTime != 0L) {//入场与充值都有值，同步入场和充值接口
                    syncEnterAndCharge(context, enterTime, chargeTime);
                } else if (enterTime == 0L && chargeTime != 0L) {//只有充值，同步充值接口
                    syncCharge(context, chargeTime);
                } else if (enterTime != 0L && chargeTime == 0L) {//只有入场，同步入场接口
                    syncEnterParking(context, enterTime);
                }
            }
        }
    }
}
