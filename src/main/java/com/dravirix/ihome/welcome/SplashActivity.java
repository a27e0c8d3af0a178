/*
 * Runs the launch screen. On the first launch it opens the welcome flow; otherwise, half a second
 * later, it asks the server for an ad. A usable ad is shown with a one-second countdown, and any
 * other outcome moves on to the main screen after a one-second delay. While the ad runs, or once
 * the user skips it, tryAutoLogin signs in again with the phone number saved in preferences. A
 * successful sign-in saves the user and then chains loadParkingOwned, which rewrites the local
 * lock and access tables, and loadOrderUsing, which stores the running order. The fields adData,
 * countdown and phone are shared between these asynchronous callbacks, and the single timer drives
 * the countdown.
 */
package com.dravirix.ihome.welcome;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.OkHttpClient;

import cn.jpush.android.api.JPushInterface;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dravirix.ihome.R;
import com.dravirix.ihome.activity.AdWebActivity;
import com.dravirix.ihome.activity.WelcomeActivity;
import com.dravirix.ihome.application.IhomeApplication;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.login.service.LoginService;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.network.model.inquiry.orderusing.OrderUsingRequest;
import com.dravirix.ihome.network.model.inquiry.orderusing.OrderUsingResponse;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedRequest;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;
import com.dravirix.ihome.network.model.log.LogRequest;
import com.dravirix.ihome.network.model.signin.AdReq;
import com.dravirix.ihome.network.model.signin.AdRes;
import com.dravirix.ihome.network.model.signin.SigninRequest;
import com.dravirix.ihome.network.model.signin.SigninResponse;
import com.dravirix.ihome.persistence.Access;
import com.dravirix.ihome.persistence.AccessDao;
import com.dravirix.ihome.persistence.UserLockBean;
import com.dravirix.ihome.persistence.UserLockBeanDao;
import com.dravirix.ihome.util.log.LogHelper;
import com.dravirix.ihome.util.EncodeUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.PrefUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.network.client.ApiClient;
import com.dravirix.ihome.bean.local.UserBean;
import com.dravirix.ihome.bean.local.OrderInfo;
import com.dravirix.ihome.account.ordermanager.service.ParkingService;
import com.dravirix.ihome.network.service.order.OrderApi;
import com.dravirix.ihome.network.service.ad.AdService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Starts disabled in initData and becomes tappable only after the ad picture has loaded, so
     * taps on the placeholder do nothing.
     */
    @BindView(R.id.img_ad) ImageView mAdImg;
    /**
     * A Button used to display the remaining seconds; it also acts as the skip control when the ad
     * is jumpable, and showAd makes it visible once the picture loads.
     */
    @BindView(R.id.tv_circle_time_down) Button progressBar;
    /**
     * A java.util.Timer cannot take new tasks after cancel, so this one serves a single countdown
     * per activity instance.
     */
    Timer timer = new Timer();
    /**
     * Filled by hasPhoneNum from preferences; signIn, loadParkingOwned and loadOrderUsing send it
     * encoded, so it must be read before any of them runs.
     */
    private String phone;
    private UserLockBeanDao userLockBeanDao;
    private AccessDao accessDao;
    /**
     * Seconds left on the ad. It is set to the ad's countdown plus one because the first tick
     * fires at once and decrements before drawing: a countdown of 3 gives 4, then the ticks show
     * 3, 2, 1 and 0, and the tick reaching -1 leaves the screen.
     */
    private int countdown = 0;
    /**
     * Ad returned by fetchAd, null until then; click handling and the order callbacks check it to
     * tell whether an ad countdown is in charge of leaving the screen.
     */
    private AdRes.DataBean adData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getActivityName() {
        return TAG;
    }

    @Override
    protected void initData() {
        // Both DAOs come from sessions held by the application object and are used only by
        // saveParkingOwned.
        userLockBeanDao = ((IhomeApplication) getApplicationContext()).getLockDaoSession().getUserLockBeanDao();
        accessDao = ((IhomeApplication) getApplicationContext()).getAccessDaoSession().getAccessDao();
        // The preference defaults to true, so a device that never stored it counts as a first
        // launch; nothing here writes the flag.
        if (PrefUtil.getBoolean(mContext, "first open", true)) {
            WelcomeActivity.start(mContext);
        } else {
            //广告获取
            mAdImg.setEnabled(false);
            // The Handler is created on the UI thread, so fetchAd is posted to the main looper
            // half a second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchAd();
                }
            }, 500);
        }
    }

    /**
     * Tapping the ad opens its link only when the ad has a positive countdown and a non-empty
     * href. It stops the countdown, starts a sign-in without navigation and closes the splash, so
     * the link page takes its place. Tapping the countdown button skips only when the ad's
     * jumpable value is 1, and tryAutoLogin(true) then leads to the main screen.
     */
    @OnClick(value = {
    R.id.img_ad, R.id.tv_circle_time_down
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_ad:
                //跳转广告页面
                if (adData != null && adData.getCountdown() > 0 && !TextUtils.isEmpty(
                    adData.getHref())) {
                    timer.cancel();
                    AdWebActivity.start(this, adData.getHref());
                    tryAutoLogin(false);
                    finish();
                }
                break;
            case R.id.tv_circle_time_down:
                if (adData != null && adData.getJumpable() == 1) {
                    timer.cancel();
                    tryAutoLogin(true);
                }
                break;
            default:
        }
    }

    /**
     * fetchAd calls this with true on every path that shows no ad, so after one second those paths
     * end by opening the main screen.
     */
    public void jumpDelayed(final boolean isJump) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tryAutoLogin(isJump);
            }
        }, 1000);
    }

    /**
     * Signs in only when a phone number is saved and the network is up, after uploading a login
     * log entry. hasPhoneNum also sets phone, which signIn needs, so that check must come first.
     * Without a number or network, true opens the main screen directly and false does nothing,
     * leaving navigation to the ad countdown or the ad link.
     */
    private void tryAutoLogin(boolean isJump) {
        if (hasPhoneNum() && NetworkUtil.isNetworkAvailable(mContext)) {
            LogHelper.upload(new LogRequest(
                UserUtil.getUser(mContext).getPhone(),
                LogHelper.getAppVersion(mContext), LogHelper.getDeviceModel(), "登录", 1, LogHelper.getTime())
            );
            signIn(isJump);
        } else {
            if (isJump) {
                MainActivity.start(mContext);
                finish();
            }
        }
    }

    /**
     * 登录接口
     */
    private void signIn(final boolean isJump) {
        // Sends the encoded phone, the JPush registration id and the fixed arguments 0 and an
        // empty string. On HTTP 200 with errcode 1, the returned type and user id are saved with
        // the phone and reported to Umeng analytics before parking data is requested. Any other
        // outcome, including an exception such as a null body, still opens the main screen when
        // isJump is true.
        ApiClient.create(LoginService.class)
            .signin(new SigninRequest(EncodeUtil.encode(phone),
                JPushInterface.getRegistrationID(mContext), 0, "")).enqueue(new Callback<SigninResponse>() {
            @Override
            public void onResponse(@NonNull Call<SigninResponse> call, @NonNull Response<SigninResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getErrcode() == 1) {
                            int userId = response.body().getData().getUserId();
                            UserBean user = new UserBean(phone,
                                response.body().getData().getType(), userId);
                            UserUtil.saveUser(mContext, user);
                            MobclickAgent.onProfileSignIn(String.valueOf(userId));
                            // Runs in the background; the navigation below does not wait for it.
                            loadParkingOwned();
                        }
                    }
                    if (isJump) {
                        MainActivity.start(mContext);
                        finish();
                    }
                } catch (Exception exc) {
                    if (isJump) {
                        MainActivity.start(mContext);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SigninResponse> call, @NonNull Throwable t) {
                // Even on a network failure the user is not held on the splash when isJump is
                // true.
                ToastUtil.show(getString(R.string.network_connect_error));
                if (isJump) {
                    MainActivity.start(mContext);
                    finish();
                }
            }
        });
    }

    /**
     * Requests an ad with the arguments 0 and 1. An ad is usable only with HTTP 200, errcode 1,
     * non-null data and a countdown above zero. In that case the ad is shown and sign-in starts
     * without navigation, because the countdown will leave the screen. A non-positive countdown,
     * any other response, an exception or a failure all end in jumpDelayed(true).
     */
    private void fetchAd() {
        ApiClient.create(AdService.class)
            .getAd(new AdReq(0, 1)).enqueue(new Callback<AdRes>() {
            @Override
            public void onResponse(Call<AdRes> call, Response<AdRes> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getErrcode() == 1) {
                            if (response.body().getData() != null) {
                                adData = response.body().getData();
                                if (adData.getCountdown() > 0) {
                                    countdown = adData.getCountdown() + 1;
                                    showAd();
                                    tryAutoLogin(false);
                                    return;
                                } else {
                                    jumpDelayed(true);
                                    return;
                                }
                            }
                        }
                    }
                    jumpDelayed(true);
                } catch (Exception exc) {
                    jumpDelayed(true);
                }
            }

            @Override
            public void onFailure(Call<AdRes> call, Throwable t) {
                jumpDelayed(true);
            }
        });
    }

    /**
     * Builds a Picasso instance backed by an OkHttp disk cache in the external storage root, sized
     * to one eighth of the heap limit (32 MB for a 256 MB maxMemory). It then loads the ad image
     * from the API base URL plus the ad's name, using the start page drawable as both placeholder
     * and error image.
     */
    private void showAd() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        long maxSize = Runtime.getRuntime().maxMemory() / 8;

        OkHttpClient okHttpClient =
            new OkHttpClient.Builder().cache(
                new okhttp3.Cache(dir, maxSize)
            ).build();

        Picasso picasso = new Picasso
            .Builder(mContext)
            .downloader(new com.jakewharton.picasso.OkHttp3Downloader(okHttpClient))
            .build();

        // RGB_565 stores two bytes per pixel instead of four, halving the bitmap's memory at the
        // cost of alpha.
        picasso.load(ApiClient.BASE_URL + adData.getName()).placeholder(R.drawable.start_page).config(
            Bitmap.Config.RGB_565).error(R.drawable.start_page).into(mAdImg, new com.squareup.picasso.Callback() {
            // Only after the picture is displayed does the countdown button appear, the image
            // become tappable and the timer start, with its first tick immediate and the rest one
            // second apart.
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.VISIBLE);
                mAdImg.setEnabled(true);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // Timer tasks run on the timer's own background thread, so the view
                        // updates and navigation are moved to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countdown--;

                                // Jumpable ads get a prefix before the seconds that marks the
                                // button as a skip control.
                                if (adData.getJumpable() == 1) {
                                    progressBar.setText("跳过 " + countdown + " S");
                                } else {
                                    progressBar.setText(countdown + " S");
                                }
                                // Leaving at -1 rather than 0 keeps the zero visible for a full
                                // second.
                                if (countdown < 0) {
                                    timer.cancel();
                                    MainActivity.start(SplashActivity.this);
                                    progressBar.setVisibility(View.GONE);
                                    finish();
                                }
                            }
                        });
                    }
                }, 0, 1000);
            }

            @Override
            public void onError() {
                MainActivity.start(mContext);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so that none of them updates views or starts the main screen after
        // the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * As a side effect, stores the preference value in phone; a missing key yields the empty
     * default and returns false.
     */
    private boolean hasPhoneNum() {
        phone = PrefUtil.getString(mContext, "phoneNum", "");
        return !phone.equals("");
    }

    /**
     * Requests the user's parking with the encoded phone and the argument 2. On HTTP 200 and
     * errcode 1 it replaces the local tables and only then loads the running order. Exceptions are
     * ignored, and in that case the order request is not made.
     */
    private void loadParkingOwned() {
        ApiClient.create(ParkingService.class)
            .getParkingOwned(new ParkingOwnedRequest(EncodeUtil.encode(phone),
                2)).enqueue(new Callback<ParkingOwnedResponse>() {
            @Override
            public void onResponse(@NonNull Call<ParkingOwnedResponse> call, @NonNull Response<ParkingOwnedResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getErrcode() == 1) {
                            saveParkingOwned(response);
                            loadOrderUsing();
                        }
                    }
                } catch (Exception exc) {
                }
            }

            @Override
            public void onFailure(@NonNull Call<ParkingOwnedResponse> call, @NonNull Throwable t) {
                ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
            }
        });
    }

    /**
     * Clears both tables first so they hold only the latest server data, then writes one
     * UserLockBean per parking space and one Access per entry in that space's access list. A null
     * estate list leaves both tables empty.
     */
    private void saveParkingOwned(@NonNull Response<ParkingOwnedResponse> response) {
        userLockBeanDao.deleteAll();
        accessDao.deleteAll();
        List<ParkingOwnedResponse.DataBean.EstateBean> estateList = response.body().getData().getEstate();
        if (estateList != null) {
            for (ParkingOwnedResponse.DataBean.EstateBean estate : estateList) {
                for (ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean p : estate.getParkingList()) {
                    UserLockBean bean = new UserLockBean(null,
                        estate.getName(), p.getName(), p.getParkingName(), p.getId(),
                        p.getGatewayId(), p.getLockMac(), p.getPassword(), false);
                    userLockBeanDao.insertOrReplace(bean);
                    for (int i = 0; i < p.getAccessList().size(); i++) {
                        ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean.AccessListBean accessBean =
                            p.getAccessList().get(i);
                        Access access = new Access(null,
                            accessBean.getId(),
                            accessBean.getName(),
                            accessBean.getPassword(),
                            accessBean.getType(),
                            accessBean.getEstateId(),
                            accessBean.getState(),
                            accessBean.getCreateTime(),
                            accessBean.getBtName()
                        );
                        accessDao.insertOrReplace(access);
                    }
                }
            }
        }
    }

    /**
     * 获取进行中的订单
     */
    private void loadOrderUsing() {
        // Asks for the in-progress order and, when data is present, saves an OrderInfo combining
        // the order, its parking lock details and the estate with its coordinates cast to float.
        // Null data saves nothing and shows no toast, while a non-200 response or an errcode other
        // than 1 only shows a toast.
        ApiClient.create(OrderApi.class)
            .getOrderUsing(new OrderUsingRequest(EncodeUtil.encode(phone))).enqueue(new Callback<OrderUsingResponse>() {
            @Override
            public void onResponse(@NonNull Call<OrderUsingResponse> call, @NonNull Response<OrderUsingResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getErrcode() == 1) {
                            OrderUsingResponse.DataBean data = response.body().getData();
                            if (data != null) {
                                OrderUsingResponse.DataBean.OrderBean orderBean = data.getOrder();
                                OrderUsingResponse.DataBean.EstateBean estate = data.getEstate();
                                OrderInfo order =
                                    new OrderInfo(orderBean.getId(),
                                        orderBean.getState(),
                                        orderBean.getStartTime(),
                                        orderBean.getEndTime(),
                                        orderBean.getParking().getId(),
                                        orderBean.getParking().getName(),
                                        orderBean.getParking().getLockMac(),
                                        orderBean.getParking().getPassword(),
                                        orderBean.getParking().getGateWayId(),
                                        estate.getId(),
                                        estate.getName(),
                                        (float) estate.getX(),
                                        (float) estate.getY());
                                UserUtil.saveOrder(mContext, order);
                            }
                        } else {
                            ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
                        }
                    } else {
                        ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
                    }
                } catch (Exception exc) {
                    // Unlike the non-200 and errcode branches, an exception here or a request
                    // failure also finishes this screen, unless an ad countdown is running.
                    exc.printStackTrace();
                    ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
                    // A running ad countdown closes the screen itself, so this only finishes when
                    // there is none.
                    if (adData == null || adData.getCountdown() <= 0) {
                        SplashActivity.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OrderUsingResponse> call, @NonNull Throwable t) {
                ToastUtil.showToast(mContext, getString(R.string.network_connect_error));
                if (adData == null || adData.getCountdown() <= 0) {
                    SplashActivity.this.finish();
                }
            }
        });
    }
}
