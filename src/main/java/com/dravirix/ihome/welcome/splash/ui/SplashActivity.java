/*
 * Runs the launch screen once the storage permission is granted: on a first open it shows the
 * guide, otherwise it shows a cached ad with a per-second countdown before opening MainActivity.
 * When online, the same grant also starts a fresh ad request and, if allowed, an automatic login.
 * The ad reply is saved to preferences and the image cache for the next launch. A successful login
 * saves the user and loads the user's locks, whose data is kept as JSON. Without the permission
 * the screen goes to MainActivity after one second.
 */
package com.dravirix.ihome.welcome.splash.ui;

import retrofit2.Response;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.connectlock.lockrequest.LockRequestContract;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.login.contract.LoginContract;
import com.dravirix.ihome.login.helper.LoginCleaner;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.network.model.lock.UserLockResponse;
import com.dravirix.ihome.network.model.login.LoginResponse;
import com.dravirix.ihome.network.model.signin.AdRes;
import com.dravirix.ihome.util.KeyboardUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.SpUtil;
import com.dravirix.ihome.util.ThreadPoolUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.welcome.adcache.AdImageHelper;
import com.dravirix.ihome.welcome.ad.AdWebActivity;
import com.dravirix.ihome.welcome.guide.WelcomeActivity;
import com.dravirix.ihome.welcome.splash.ad.SplashAdContract;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends MvpActivity
        implements LockRequestContract.UserLockView, LoginContract.LoginView, SplashAdContract.SplashAdView {

    private static final String TAG = SplashActivity.class.getSimpleName();
    @BindView(R.id.img_ad)
    ImageView mAdImg;
    @BindView(R.id.tv_circle_time_down)
    Button progressBar;
    /**
     * Drives the one-second ad countdown, and is cancelled when the count runs out, on either
     * click and in onDestroy so that no tick runs after the screen is gone.
     */
    Timer timer;
    LoginContract.LoginPresenter loginPresenter;
    private Handler handler = new Handler();
    private RxPermissions rxPermissions;

    /**
     * Ad state filled by initAdState: cached image path, remaining count, 1 when the skip button
     * may be used, and the link opened when the ad is tapped.
     */
    private String adPath;
    private int countdown;
    private int jumpable;
    private String adHref;
    private AdRes.DataBean adData;
    private LockRequestContract.UserLockPresenter userLockPresenter;
    /**
     * Read when the permission is granted, passed to the login call and reused by showLoginResult
     * to build the saved UserBean.
     */
    private String account;

    @Override
    protected void onViewReady() {
        timer = new Timer();
        rxPermissions = new RxPermissions(activity);
        // Nothing else starts until the permission result arrives, so every path of this screen
        // begins inside this callback.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {

                        account = UserUtil.getUser(context).getAccount();

                        // The flag defaults to true, so a device with no saved value counts as a
                        // first open and is sent to the guide instead of the ad.
                        if (SpUtil.getBoolean(context, "first open", true)) {
                            handler.postDelayed(() -> WelcomeActivity.start(context),
                                    1000);
                        } else {
                            initAdState();
                        }
                        // This runs whichever branch above was taken, and the ad reply only
                        // updates stored values; it does not change what is on screen now.
                        if (NetworkUtil.isNetworkConnected(context)) {

                            ((SplashAdContract.Presenter) presenter).requestAd();
                            if(KeyboardUtil.canAutoLogin(context)){
                                loginPresenter.login((Activity) context, account,"","");
                            }
                        }
                    } else {
                        // 用户拒绝了该权限
                        ToastUtil.showToastWithAppContext("亲，没有读写文件权限不能使用此功能哦");
                        handler.postDelayed(() -> goToMain(), 1000);
                    }
                });

    }

    /**
     * Reads the values that showAd(Response) stored on an earlier run, because this launch's own
     * request has not replied yet. A null path, or a count or jumpable of -1, means there is no
     * usable ad and the screen moves on after one second. A rejected earlier reply stores reclen
     * -1 and so lands here.
     */
    private void initAdState() {
        adPath = AdImageHelper.getCachedAdPath(context);
        countdown = SpUtil.getInt(context.getApplicationContext(), "reclen", -1);
        jumpable = SpUtil.getInt(context.getApplicationContext(), "jumpable", -1);
        adHref = SpUtil.getString(context.getApplicationContext(), "href", "");
        if (adPath == null || countdown == -1 || jumpable == -1) {
            handler.postDelayed(() -> goToMain(), 1000);
        } else {
            showAd();
        }
    }

    /**
     * Glide plays the cached file as an animation when its path ends in .gif, and any other file
     * is decoded as a still bitmap. The timer then fires at once and every second after that.
     */
    private void showAd() {
        progressBar.setVisibility(View.VISIBLE);
        if (adPath.endsWith(".gif")) {
            Glide.with(context).asGif().load(adPath).into(mAdImg);
        } else {
            mAdImg.setImageBitmap(BitmapFactory.decodeFile(adPath));
        }
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Timer tasks run on a background thread, so the counter and the button are only
                // touched on the UI thread.
                runOnUiThread(() -> {

                    // A stored count of 6 (server value 5) shows 5 on the first tick and then 4
                    // down to 0. The seventh tick, about six seconds in, makes it -1 and leaves
                    // for MainActivity.
                    countdown--;
                    // The skip wording appears only with jumpable 1, which is the same case in
                    // which onViewClicked honours the button.
                    if (jumpable == 1) {
                        progressBar.setText("跳过 " + countdown + " S");
                    } else {
                        progressBar.setText(countdown + " S");
                    }

                    if (countdown < 0) {
                        timer.cancel();
                        progressBar.setVisibility(View.GONE);
                        goToMain();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * finish removes the splash, so pressing back from MainActivity does not return to it.
     */
    private void goToMain() {
        MainActivity.start(context);
        finish();
    }

    /**
     * Receives the reply to loadUserLocks. On code 2000 with data present, the data is turned into
     * JSON with Gson and kept through LoginCleaner.
     */
    @Override
    public void showUserLocks(Response<UserLockResponse> response) {
        if (response.body().getError_code() == 2000) {
            UserLockResponse.DataBean dataBean = response.body().getData();

            if (dataBean != null) {
                LoginCleaner cleaner = new LoginCleaner();
                cleaner.save(context, new Gson().toJson(dataBean));
            }

        }
    }
    /**
     * Creates and attaches the login and lock presenters that the permission callback and
     * showLoginResult call into.
     */
    @Override
    protected void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        loginPresenter = new LoginContract.LoginPresenter();
        loginPresenter.attachView(SplashActivity.this);
        userLockPresenter = new LockRequestContract.UserLockPresenter();
        userLockPresenter.attachView((LockRequestContract.UserLockView) SplashActivity.this);
    }

    /**
     * On code 2000 it saves the returned id, type and token under the account read at launch,
     * reports the id to analytics as the signed-in profile, and then asks for the user's locks. A
     * null body or null data throws and is caught, which leaves the stored user unchanged.
     */
    @Override
    public void showLoginResult(Response<LoginResponse> signInApiResponse) {

        try {
            if (signInApiResponse.body().getError_code() == 2000) {

                LoginResponse.DataBean.UserBean userBean = signInApiResponse.body().getData().getUser();

                UserBean loginUser = new UserBean(account, userBean.getType(), userBean.getId(), userBean.getToken());
                UserUtil.saveUser(context, loginUser);

                MobclickAgent.onProfileSignIn(String.valueOf(userBean.getId()));

                //查询锁
                userLockPresenter.loadUserLocks(context);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Only a 2000 reply with data and a countdown above zero is kept. Its image is downloaded on
     * the thread pool, and the count, jumpable flag, file path and link (empty when absent) go to
     * preferences for the next launch. Any other reply stores reclen -1, which makes the next
     * initAdState skip the ad.
     */
    @Override
    public void showAd(Response<AdRes> adResApiResponse) {
        try{
            if (adResApiResponse != null && adResApiResponse.body() != null && adResApiResponse.body().getError_code() == 2000
                    && null != adResApiResponse.body().getData() && adResApiResponse.body().getData().getCountdown() > 0) {

                adData = adResApiResponse.body().getData();
                //下载图片
                ThreadPoolUtil.execute(() -> {
                    AdImageHelper.downloadAd(adData.getFilePath());

                });
                // The extra one covers the first timer tick, which decrements before anything is
                // shown, so a server value of 5 is displayed first as 5.
                SpUtil.putInt(context.getApplicationContext(), "reclen", adData.getCountdown() + 1);
                SpUtil.putInt(context.getApplicationContext(), "jumpable", adData.getJumpable());
                SpUtil.putString(context.getApplicationContext(), "ad_name", adData.getFilePath());
                SpUtil.putString(context.getApplicationContext(), "href", adData.getHref() != null ? adData.getHref() : "");

            } else {
                SpUtil.putInt(context.getApplicationContext(), "reclen", -1);

            }
        }catch (Exception e){

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Hides the status and navigation bars, and the sticky immersive flag lets a swipe reveal them
     * briefly without clearing these flags.
     */
    @Override
    protected void setupStatusBar() {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * The returned presenter is what onViewReady casts back to SplashAdContract.Presenter to call
     * requestAd.
     */
    @Override
    protected SplashAdContract.Presenter createPresenter() {
        return new SplashAdContract.Presenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (loginPresenter != null) {
            loginPresenter.detachView(SplashActivity.this);
        }
    }

    /**
     * Both views share one handler. The ad opens its link only while countdown is above zero and a
     * link is stored, and the button skips only when jumpable is 1. Each path cancels the timer
     * first so that no later tick also calls goToMain.
     */
    @OnClick({R.id.img_ad, R.id.tv_circle_time_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_ad:

                if (countdown > 0 && !TextUtils.isEmpty(adHref)) {
                    timer.cancel();
                    AdWebActivity.start(this, adHref);
                    finish();
                }
                break;
            case R.id.tv_circle_time_down:
                if (jumpable == 1) {
                    timer.cancel();
                    goToMain();
                }
                break;
        }
    }
}
