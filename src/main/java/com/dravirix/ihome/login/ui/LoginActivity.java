/*
 * Drives SMS-code login. The user enters a phone number and asks the code presenter for an SMS
 * code. The code returned in that response is kept locally and compared with what the user types
 * before the login presenter is called. If the server demands a picture captcha first, the same
 * input field switches to captcha mode until the lowercase text matches the generated captcha; the
 * send button then returns, and later requests carry verifyType 1. A successful login saves the
 * user and the phone history in preferences, requests the user's locks, posts a LoginEvent on the
 * bus and closes the screen.
 */
package com.dravirix.ihome.login.ui;

import retrofit2.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.connectlock.lockrequest.LockRequestContract;
import com.dravirix.ihome.account.more.ServiceContractActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.login.contract.LoginContract;
import com.dravirix.ihome.login.helper.LoginCleaner;
import com.dravirix.ihome.login.helper.SmsCountDownTimer;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.network.model.lock.UserLockResponse;
import com.dravirix.ihome.network.model.login.LoginResponse;
import com.dravirix.ihome.network.model.sms.SecurityCodeResponse;
import com.dravirix.ihome.util.EncryptUtil;
import com.dravirix.ihome.util.KeyboardUtil;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.SpUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.event.BusManager;
import com.dravirix.ihome.util.event.EventMessages.LoginEvent;
import com.dravirix.ihome.view.CaptchaGenerator;
import com.umeng.analytics.MobclickAgent;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 登录
 */
public class LoginActivity extends MvpActivity implements LockRequestContract.UserLockView, LoginContract.LoginView,
        LoginContract.CodeView {

    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.et_phone)
    AutoCompleteTextView mEtPhone;
    @BindView(R.id.et_verify_code)
    EditText mEtVerify;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    @BindView(R.id.bt_verify)
    Button mBtVerify;
    @BindView(R.id.bt_login)
    Button mBtLogin;
    @BindView(R.id.iv_showCode)
    ImageView mVerificationImg;
    @BindView(R.id.tv_verification_txt)
    TextView mTvVerificationTxt;
    @BindView(R.id.img_del_phone)
    ImageView mImgPhoneDel;
    @BindView(R.id.img_del_verify)
    ImageView mImgverifyDel;

    /**
     * phone holds the normalized number the last SMS code was requested for; login compares the
     * typed number against it and onLoginResult saves it. smsCode is the code from the last
     * successful send response, and phoneNum is read from the launch intent on back press.
     */
    private String phone, smsCode, phoneNum;
    private LockRequestContract.UserLockPresenter loginPresenter;
    private LoginContract.CodePresenter codePresenter;
    /**
     * Lowercase text of the captcha currently shown; it is replaced whenever a new bitmap is
     * created, so typed input is always compared, case-insensitively, with the latest image.
     */
    private String captchaText;
    /**
     * Only the most recent timer is referenced; onDestroy cancels it so it stops updating
     * mBtVerify once the screen is gone.
     */
    private SmsCountDownTimer countDownTimer;

    @BindString(R.string.login_wrongVerification)
    String loginWrongVerification;

    /**
     * Passed unchanged to sendCode. It is set to 1 by the captcha-required response and reset to 0
     * only after a successful login, so every send after a captcha round carries 1.
     */
    private int verifyType = 0;//0 默认登录 1 图形验证码输入正确之后

    /**
     * Set once the phone field receives any text through its watcher, and checked in onStop to log
     * an analytics event.
     */
    private boolean phoneEdited = false;

    public static String intToIp(int paramInt) {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "."
                + (0xFF & paramInt >> 24);
    }

    /**
     * Plain launch with no extras, so onBackPressed will not open MainActivity for a screen
     * started this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns an IPv4 address string for the active connection. It returns null when nothing is
     * connected, when the network is neither mobile nor Wi-Fi, or when listing the interfaces
     * fails.
     */
    public static String getLocalIp(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // On mobile data every interface is scanned and the first non-loopback IPv4 address
            // wins, so with several interfaces up the enumeration order decides the result.
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface.getNetworkInterfaces(); mEnumeration.hasMoreElements
                            ();) {
                        NetworkInterface intf = mEnumeration.nextElement();
                        for (Enumeration<InetAddress> enumIPAddr = intf.getInetAddresses(); enumIPAddr.hasMoreElements
                                ();) {
                            InetAddress inetAddress = enumIPAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // A listing failure falls through to the final return null.
                    e.printStackTrace();
                }

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Wi-Fi reports its address as a packed int, which intToIp turns into dotted text.
                return intToIp(wifiInfo.getIpAddress());
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Two presenters run beside the one from createPresenter: loginPresenter fetches the user's
     * locks after login, and codePresenter requests SMS codes. Both report back to this activity
     * through its view interfaces.
     */
    @Override
    protected void initPresenters(Bundle savedInstanceState) {
        super.initPresenters(savedInstanceState);

        loginPresenter = new LockRequestContract.UserLockPresenter();
        loginPresenter.attachView((LockRequestContract.UserLockView) this);

        codePresenter = new LoginContract.CodePresenter();
        codePresenter.attachView(this);
    }

    /**
     * Phone suggestions come from the "phoneList" string set that onLoginResult grows; no adapter
     * is attached when that set has never been saved.
     */
    @Override
    protected void initData() {
        //自动补全
        if (SpUtil.getStringSet(context, "phoneList") != null) {
            // A set has no fixed order, so suggestions appear in whatever order the stored set
            // iterates.
            List data = new ArrayList(SpUtil.getStringSet(context, "phoneList"));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_phone_auto_complete, data);
            mEtPhone.setAdapter(adapter);
        }
        // The saved phone is written into the field before the watchers are attached, so
        // pre-filling it neither counts as user input for phoneEdited nor shows up in the
        // watcher's handling.
        initPhoneView();
        initListeners();
    }

    private void initListeners() {
        // The first captcha is generated here, but the picture stays hidden until a send attempt
        // returns the captcha-required code.
        mVerificationImg.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
        captchaText = CaptchaGenerator.getInstance().getCode().toLowerCase();

        mEtVerify.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s != null && !"".equals(s.toString())) {
                        mImgverifyDel.setVisibility(View.VISIBLE);
                    } else {
                        mImgverifyDel.setVisibility(View.GONE);
                    }

                    if (s.toString().toLowerCase().equals(captchaText)) {
                        // Limits the field to four characters, the same limit set when captcha
                        // mode starts.
                        mEtVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                        mBtVerify.setVisibility(View.VISIBLE);
                        mTvVerificationTxt.setVisibility(View.INVISIBLE);
                        mVerificationImg.setVisibility(View.GONE);
                        // Clearing the field re-enters this listener with empty text, which takes
                        // the else branch. That branch writes the error hint, but the hint view
                        // has just been made invisible.
                        mEtVerify.setText("");
                    } else {
                        // Any text that does not match, including partial input while typing,
                        // writes the error hint; it shows only while captcha mode keeps the hint
                        // view visible.
                        mTvVerificationTxt.setText("验证码输入错误");
                        mTvVerificationTxt.setTextColor(Color.parseColor("#fd5a5e"));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires an analytics event on every edit that leaves text in the field, not once
                // per session.
                int len = s.length();
                if (len >= 1) {
                    MobclickAgent.onEvent(activity, "count_login_input_code", "输入验证码");
                }
            }
        });

        // Tapping the picture draws a new captcha and replaces captchaText, so text matching the
        // previous image no longer passes.
        mVerificationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerificationImg.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
                captchaText = CaptchaGenerator.getInstance().getCode().toLowerCase();
            }
        });

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !"".equals(s.toString())) {
                    mImgPhoneDel.setVisibility(View.VISIBLE);
                } else {
                    mImgPhoneDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty edit marks the phone as edited; clearing the field later does not
                // reset the flag.
                int len = s.length();
                if (len >= 1) {
                    phoneEdited = true;
                }
            }
        });
    }

    private void initPhoneView() {
        SpannableString msp = new SpannableString("点击登录默认同意《服务协议》");
        // Characters 8 to 13 of the 14-character text, the bracketed agreement title, get the
        // theme color; the end index 14 is exclusive.
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_start_color)), 8, 14, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSpecification.setText(msp);

        String oldPhone = SpUtil.getString(this, "phone", "");
        if (!TextUtils.isEmpty(oldPhone)) {
            mEtPhone.setText(oldPhone);
            // With a saved number the phone field stops taking focus, so the cursor lands in the
            // code field; the touch listener below makes it focusable again when touched.
            mEtPhone.setFocusable(false);
            mEtVerify.requestFocus();
        }

        if (!("").equals(mEtPhone.getText().toString())) {
            mImgPhoneDel.setVisibility(View.VISIBLE);
        } else {
            mImgPhoneDel.setVisibility(View.GONE);
        }

        mEtPhone.setOnTouchListener((v, event) -> {
            mEtPhone.setFocusable(true);
            mEtPhone.setFocusableInTouchMode(true);
            // Returning false leaves the touch unconsumed, so the field's normal touch handling
            // still runs.
            return false;
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    protected LoginContract.LoginPresenter createLoginPresenter() {
        return new LoginContract.LoginPresenter();
    }

    @Override
    public void onLoginResult(Response<LoginResponse> result) {
        if (result.body().getError_code() == 2000) {
            verifyType = 0;
            LoginResponse.DataBean.UserBean userBean = result.body().getData().getUser();
            // Stores the normalized phone from the last send, not the raw text passed to login;
            // login was allowed only because the two matched.
            UserBean user = new UserBean(phone, userBean.getType(), userBean.getId(), userBean.getToken());
            UserUtil.saveUser(context, user);
            SpUtil.putString(context, "phone", phone);

            MobclickAgent.onProfileSignIn(String.valueOf(userBean.getId()));
            List<String> phoneList;
            if (SpUtil.getStringSet(context, "phoneList") != null) {
                Set<String> phoneSet = SpUtil.getStringSet(context, "phoneList");
                phoneList = new ArrayList<>(phoneSet);
            } else {
                phoneList = new ArrayList<>();
            }
            // Copying to a list, adding and copying back into a HashSet drops duplicates: a stored
            // {"A","B"} plus "A" is saved as {"A","B"} again.
            phoneList.add(phone);
            Set<String> set = new HashSet<>(phoneList);
            SpUtil.putStringSet(context, "phoneList", set);

            // The lock request is made just before finish(); its result arrives later in
            // showUserLocks.
            loginPresenter.loadUserLocks(context);
            BusManager.getInstance().post(new LoginEvent(userBean.getType()));
            this.finish();
        } else {
            ToastUtil.showToastWithAppContext(result.body().getError_message());
        }
    }

    @Override
    public void showUserLocks(Response<UserLockResponse> result) {
        if (result.body().getError_code() == 2000) {
            UserLockResponse.DataBean userLockResponse = result.body().getData();
            if (userLockResponse != null) {
                new LoginCleaner().clear(context, new Gson().toJson(userLockResponse));
            }
        }
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void onSecurityCodeResult(Response<SecurityCodeResponse> result) {
        if (result.body().getError_code() == 2000) {
            // A new timer is created for each successful send.
            countDownTimer = new SmsCountDownTimer(59 * 1000, 1000, mBtVerify);
            countDownTimer.start();
            smsCode = result.body().getData().getCode();
        } else if (result.body().getError_code() == 2004) {
            // 需要先输入图形验证码
            verifyType = 1;
            mEtVerify.requestFocus();
            mEtVerify.setText("");
            KeyboardUtil.showKeyboard(mEtVerify, context);
            // Hides the send button until the captcha watcher sees a match; the field has already
            // been cleared and focused with the keyboard open, ready for the captcha text.
            mBtVerify.setVisibility(View.GONE);
            mVerificationImg.setVisibility(View.VISIBLE);
            mTvVerificationTxt.setVisibility(View.VISIBLE);
            mTvVerificationTxt.setText("请输入正确的验证码");
            mTvVerificationTxt.setTextColor(Color.parseColor("#333333"));
            mEtVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else {
            ToastUtil.showToastWithAppContext(result.body().getError_message());
        }
    }

    @Override
    public void onBackPressed() {
        // TerminalLoginDialogActivity sets the "phoneNum" extra before it finishes all registered
        // activities, so in that case MainActivity is started before this screen leaves. A plain
        // start leaves the extra null, and back only finishes.
        phoneNum = getIntent().getStringExtra("phoneNum");
        if (phoneNum != null) {
            MainActivity.start(context);
        }
        super.onBackPressed();
    }

    @OnClick({R.id.tv_specification, R.id.bt_verify, R.id.bt_login, R.id.img_del_phone, R.id.img_del_verify, R.id.iv_close,
            R.id.ll_phone, R.id.rl_verify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_verify:
                MobclickAgent.onEvent(activity, "count_login_get_code", "获取验证码");
                // phone is overwritten before validation, so even a rejected number becomes the
                // one login compares against.
                phone = PhoneUtil.normalizePhone(mEtPhone.getText().toString());
                if (!TextUtils.isEmpty(phone) && PhoneUtil.isValidPhone(phone)) {
                    mEtVerify.requestFocus();
                    KeyboardUtil.showKeyboard(mEtVerify, context);
                    mEtVerify.setText("");
                    // Sends with the current verifyType; the code field is cleared first so the
                    // SMS code is typed into an empty field.
                    codePresenter.sendCode(phone, verifyType);
                } else {
                    ToastUtil.showToastWithAppContext(getResources().getString(R.string.wrong_phone_no));
                }
                break;
            case R.id.tv_specification:
                ServiceContractActivity.start(context, 0);
                break;
            case R.id.bt_login:
                MobclickAgent.onEvent(activity, "count_login_click", "点击登录");
                String userPhone = mEtPhone.getText().toString();
                String input = mEtVerify.getText().toString();
                // Three checks run in order: the raw text must be a valid phone, the typed code
                // must equal the last smsCode received, and the normalized text must equal the
                // number that code was sent to. A code requested for one number therefore cannot
                // log in another.
                if (TextUtils.isEmpty(userPhone) || !PhoneUtil.isValidPhone(userPhone)) {
                    ToastUtil.showToastWithAppContext(getString(R.string.wrong_phone_no));
                } else if (TextUtils.isEmpty(input) || !input.equals(smsCode)) {
                    ToastUtil.showToastWithAppContext(loginWrongVerification);
                } else if (!PhoneUtil.normalizePhone(userPhone).equals(phone)) {
                    ToastUtil.showToastWithAppContext(getString(R.string.wrong_phone_no));
                } else {

                    // Builds the device string as the IP, then "#", then the user agent up to and
                    // including its second ')'. A null IP becomes the text "null" through string
                    // concatenation.
                    String device = getLocalIp(context) + "#";
                    String model = android.os.Build.MODEL;
                    WebView webView = new WebView(context);
                    String userAgent = webView.getSettings().getUserAgentString();
                    // LastLoc is the first ')' and FirstLoc the second: for "A (b) C (d) E" the
                    // substring keeps "A (b) C (d", and the appended ")" gives "A (b) C (d)". The
                    // user agent must contain at least two ')' for the substring bounds to be
                    // valid.
                    int LastLoc = userAgent.indexOf(")");
                    int FirstLoc = userAgent.indexOf(")", LastLoc + 1);
                    device += userAgent.substring(0, FirstLoc) + ")";
                    // Only the device string is encrypted; it is passed along with the raw phone
                    // text and the model name.
                    String deviceEncryption = EncryptUtil.encrypt(device);
                    ((LoginContract.LoginPresenter) presenter).login((Activity) context, userPhone,deviceEncryption,model);
                }
                break;
            case R.id.img_del_phone:
                // Clearing the field hides the delete icon through the phone watcher.
                mEtPhone.setText("");
                break;
            case R.id.img_del_verify:
                mEtVerify.setText("");
                break;
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.ll_phone:
                mEtPhone.requestFocus();
                KeyboardUtil.showKeyboard(mEtPhone, context);
                break;
            case R.id.rl_verify_code:
                mEtVerify.requestFocus();
                KeyboardUtil.showKeyboard(mEtVerify, context);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the pending countdown is cancelled so it no longer updates
        // mBtVerify.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Logs the phone-input event on every stop once phoneEdited is set, since the flag is
        // never cleared.
        if (phoneEdited) {
            MobclickAgent.onEvent(activity, "count_login_input_phone", "输入手机号码");
        }
    }
}
