/*
 * Drives the app's start under Robolectric against the StandIn server. Each test builds an
 * activity, then follows the intents it starts by popping them from Robolectric's started-activity
 * queue. Results are checked in the SpUtil preferences, in UserUtil and in the server's store.
 * Outcomes that take time are waited for with StandIn.await conditions, and delayed main-thread
 * steps are reached by idling the main looper for a set time. Cases are set up by writing the
 * store and the preferences before the first activity is built, because the splash and login
 * screens read them as they start.
 */
package com.dravirix.ihome.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dravirix.ihome.R;
import com.dravirix.ihome.login.service.LoginService;
import com.dravirix.ihome.login.ui.LoginActivity;
import com.dravirix.ihome.login.ui.TerminalLoginDialogActivity;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.login.LoginRequest;
import com.dravirix.ihome.testing.StandIn;
import com.dravirix.ihome.util.SpUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.CaptchaGenerator;
import com.dravirix.ihome.welcome.ad.AdWebActivity;
import com.dravirix.ihome.welcome.guide.WelcomeActivity;
import com.dravirix.ihome.welcome.splash.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import standin.server.Store;

/** The start's jobs (start, login, remote sign-out, update check) against the stand-in server, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Tests set up cases by writing its store (ad, SMS codes, release, users) and check the app's
     * effects by reading the store back.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        // Every test starts with write storage granted, which the ad file on external storage
        // needs; refusedStorageLeadsHome denies it again to reach the refusal branch.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** First open: the guide after a second, its last page offers "立即体验", which opens home; the next ad is fetched. */
    @Test
    public void firstOpenShowsGuideThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash moves on only after one second of looper time; without this idle no intent is
        // queued and next fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WelcomeActivity guide = (WelcomeActivity) next(splash, WelcomeActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_welcome);
        // The guide has four pages, indexes 0 to 3, and the experience button stays hidden until
        // the pager is on index 3.
        assertEquals(4, pager.getAdapter().getCount());
        View experience = guide.findViewById(R.id.btn_experience_immediately);
        assertFalse(experience.isShown());
        pager.setCurrentItem(3);
        assertTrue(experience.isShown());
        click(experience);
        assertStarted(guide, MainActivity.class);

        // The ad is fetched after home opens, so the test waits for it. reclen must hold the
        // server's countdown plus one (a countdown of 3 would store 4), and the image file must
        // have at least one byte.
        StandIn.await(() -> SpUtil.getInt(app, "reclen", -1) == server.store.ad.countdown + 1
                && new File(Environment.getExternalStorageDirectory(), "MyDownLoad/ad.jpg").length() > 0);
        // The stored link is absolute: the server's base URL joined to the ad's href from the
        // store.
        assertEquals(server.url() + server.store.ad.href, SpUtil.getString(app, "href", ""));
    }

    /** Later opens: the cached ad counts down "跳过 3 S"; a tap opens its page, whose back leads home. */
    @Test
    public void laterOpenShowsCachedAdAndItsPage() throws Exception {
        // reclen 4 with jumpable 1: the button shows one second less than reclen, prefixed with 跳过
        // because the ad may be skipped.
        cacheAd(4, 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Button countdown = splash.findViewById(R.id.tv_circle_time_down);
        StandIn.await(() -> "跳过 3 S".equals(countdown.getText().toString()));
        click(splash.findViewById(R.id.img_ad));
        // getNextStartedActivity removes the intent it returns, so later checks on splash see only
        // newer starts.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "apph5/ad.html", page.getStringExtra("adUrl"));
        // Built from the captured intent so AdWebActivity gets the adUrl extra just checked.
        AdWebActivity ad = Robolectric.buildActivity(AdWebActivity.class, page).setup().get();
        ad.onBackPressed();
        assertStarted(ad, MainActivity.class);
    }

    /** With a stored user: the splash logs in again silently and stores the new token. */
    @Test
    public void storedUserIsLoggedInSilently() {
        // Skips the guide so the splash takes the returning-user path.
        SpUtil.putBoolean(app, "first open", false);
        Store.User user = StandIn.logIn(app, 0);
        // The wait reads user.token afresh on each check, so it ends once the server has issued a
        // different token and the app has stored that same one.
        String oldToken = user.token;
        Robolectric.buildActivity(SplashActivity.class).setup();
        StandIn.await(() -> !oldToken.equals(user.token) && user.token.equals(UserUtil.getUser(app).getToken()));
    }

    /** Phone, SMS code from the server (59 s countdown), login stores the user and closes the screen. */
    @Test
    public void loginWithPhoneAndSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = "13912345678";
        Button verify = sendCode(login, phone);
        StandIn.await(() -> !verify.isEnabled());
        // Right after the button is disabled it reads 59s, the first second of the countdown.
        assertEquals("59s", verify.getText().toString());
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.store.smsCodes.get(phone).code);
        click(login.findViewById(R.id.bt_login));
        StandIn.await(() -> phone.equals(UserUtil.getUser(app).getAccount()));
        assertEquals(server.store.userByPhone(phone).token, UserUtil.getUser(app).getToken());
        assertTrue(login.isFinishing());
    }

    /** A second code within the window needs the picture captcha first (2004); a wrong code is refused, the 4-digit code sent then logs in. */
    @Test
    public void loginAsksCaptchaThenTakesTheFourDigitCode() {
        String phone = "13912345679";
        // A code recorded as sent this moment puts the next request inside the server's resend
        // window, so it answers 2004 and the screen switches to the picture captcha.
        server.store.smsCodes.put(phone, new Store.SmsCode());
        server.store.smsCodes.get(phone).sentAt = System.currentTimeMillis();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button verify = sendCode(login, phone);
        StandIn.await(() -> login.findViewById(R.id.iv_showCode).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, verify.getVisibility());
        assertEquals("请输入正确的验证码", ((TextView) login.findViewById(R.id.tv_verification_txt)).getText().toString());

        EditText code = login.findViewById(R.id.et_verify_code);
        // The captcha's answer goes into the code field. performClick reaches the SMS button even
        // while it is gone, and the server then sends the 4-digit code.
        code.setText(CaptchaGenerator.getInstance().getCode());
        click(verify);
        StandIn.await(() -> !verify.isEnabled());
        // Picks a code that surely differs from the one sent: 1111 when the sent code is 0000,
        // else 0000.
        code.setText("0000".equals(server.store.smsCodes.get(phone).code) ? "1111" : "0000");
        click(login.findViewById(R.id.bt_login));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserUtil.getUser(app).getToken());
        code.setText(server.store.smsCodes.get(phone).code);
        click(login.findViewById(R.id.bt_login));
        StandIn.await(() -> phone.equals(UserUtil.getUser(app).getAccount()));
    }

    /** A login on another device sends this one "sigin_out": the user is cleared, the dialog leads to login with the phone and closes home. */
    @Test
    public void remoteSignOutClearsUserAndOffersLogin() throws Exception {
        Store.User user = StandIn.logIn(app, 0);
        // The push for the other device's login must carry this install's registration id, since
        // JPushInterface.deliver drops any other id.
        user.jpushId = JPushInterface.getRegistrationID(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second login for the same phone, run on the test thread through the app's own service,
        // is what makes the server sign this device out.
        ApiConfig.createService(LoginService.class).login(new LoginRequest(user.phone, "other device", "0", "", "")).execute();
        StandIn.await(() -> UserUtil.getUser(app).getToken() == null);
        // The dialog screen starts after a delay on the main looper, which two seconds of idling
        // reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(TerminalLoginDialogActivity.class.getName(), dialog.getComponent().getClassName());
        Robolectric.buildActivity(TerminalLoginDialogActivity.class, dialog).setup();
        // The confirm button belongs to the dialog TerminalLoginDialogActivity shows, which
        // Robolectric records as the latest dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(user.phone, login.getStringExtra("phoneNum"));
        assertTrue(home.isFinishing());
    }

    /** When the home screen sees Wi-Fi come up, a newer version on the server is offered, flagged while it shows. */
    @Test
    public void newerVersionIsOffered() {
        server.store.release = new Store.Release();
        // The offer depends on versionCode 2 being newer than the installed build.
        server.store.release.versionCode = 2;
        server.store.release.versionName = "1.1";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A CONNECTIVITY_ACTION broadcast with a connected Wi-Fi NetworkInfo is how the test makes
        // Wi-Fi come up for home.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The default is false here and true below, so a missing key can't make either check pass.
        assertTrue(SpUtil.getBoolean(home, "update_dialog_showing", false));
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(server.url() + "files/ihome.apk", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(SpUtil.getBoolean(home, "update_dialog_showing", true));
    }

    // the rules the jobs rest on: the storage answer, the ad's state and countdown, the login's checks

    /** Storage refused: a toast, and home after a second. */
    @Test
    public void refusedStorageLeadsHome() {
        // Undoes the grant from setUp so that the permission request sees a refusal.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the user's answer, as Android hands it to the asking fragment (RxPermissions' request code 42)
        splash.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("亲，没有读写文件权限不能使用此功能哦", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(splash, MainActivity.class);
    }

    /** An ad that can't be skipped reads "3 S", ignores taps (no link either) and leads home when it has run out. */
    @Test
    public void unskippableAdCountsDownToHome() throws Exception {
        // With jumpable 0 and an empty href, the ad can't be skipped and has no page, so both taps
        // below must start nothing.
        cacheAd(4, 0);
        SpUtil.putString(app, "href", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Button countdown = splash.findViewById(R.id.tv_circle_time_down);
        // Without skipping there is no 跳过 prefix: reclen 4 reads 3 S.
        StandIn.await(() -> "3 S".equals(countdown.getText().toString()));
        click(countdown);
        click(splash.findViewById(R.id.img_ad));
        assertNull(shadowOf(splash).getNextStartedActivity());
        StandIn.await(() -> "0 S".equals(countdown.getText().toString()));
        StandIn.await(splash::isFinishing);
        assertStarted(splash, MainActivity.class);
    }

    /** A recorded ad whose file is gone leads home after a second; a server without an ad clears the next one. */
    @Test
    public void missingAdLeadsHomeAndNoAdIsRecorded() throws Exception {
        cacheAd(4, 1);
        // The ad stays recorded in the preferences, but its file is gone; the delete must succeed
        // or this case isn't reached.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MyDownLoad/ad.jpg").delete());
        server.store.ad = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(splash, MainActivity.class);
        // The default is 0, not -1, so the check passes only once -1 has actually been written.
        StandIn.await(() -> SpUtil.getInt(app, "reclen", 0) == -1);
    }

    /** No code for a wrong number; a number changed after the code was sent is refused. */
    @Test
    public void loginChecksThePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, one short: a toast appears and no code is stored on the server.
        sendCode(login, "1391234567");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.smsCodes.isEmpty());

        Button verify = sendCode(login, "13912345678");
        StandIn.await(() -> !verify.isEnabled());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13912345670");
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.store.smsCodes.get("13912345678").code);
        // The phone no longer matches the number the code went to, so even the valid code is
        // refused.
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(UserUtil.getUser(app).getToken());
    }

    /** The ad of an earlier launch: its file, its seconds (countdown + 1) and whether it may be skipped. */
    private static void cacheAd(int reclen, int jumpable) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks a later launch, so the splash shows the ad instead of the guide.
        SpUtil.putBoolean(app, "first open", false);
        File file = new File(Environment.getExternalStorageDirectory(), "MyDownLoad/ad.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4x4 JPEG, so the file decodes as an image rather than merely existing.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SpUtil.putString(app, "ad_name", "ad.jpg");
        SpUtil.putInt(app, "reclen", reclen);
        SpUtil.putInt(app, "jumpable", jumpable);
        SpUtil.putString(app, "href", StandInServer.get().url() + "apph5/ad.html");
    }

    /**
     * Returns the SMS button so that callers can watch it disable and count down.
     */
    private static Button sendCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        Button verify = login.findViewById(R.id.bt_verify);
        click(verify);
        return verify;
    }

    /** A tap; the looper then runs, so that ButterKnife's debounce lets the next tap through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent, checks its class and builds that activity from it, so its
     * extras carry over.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The intent is consumed, so each call expects a fresh start.
     */
    private static void assertStarted(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
