/*
 * Lets the user confirm the phone number tied to a bank card and then bind the card. The screen
 * texts a six-digit code to that phone through the JuHe SMS API, runs a 60-second countdown before
 * the code can be resent, and checks the typed code against the one it stored locally. Card
 * details arrive as Intent extras from start(). A matching code sends an encrypted bind request,
 * and on success the user is routed back to the screen chosen by add_card_root_activity. The
 * countdown runs on ActivityHandler, and it keeps going only while codeSent stays true, so a
 * failed SMS send stops it on its next tick.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.client.JuHeApiClient;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.JuHe.SMSResponse;
import com.dravirix.ihome.network.model.bankcard.add.AddBankCardRequest;
import com.dravirix.ihome.network.model.bankcard.add.AddBankCardResponse;
import com.dravirix.ihome.network.service.bankcard.BankCardService;
import com.dravirix.ihome.network.service.juhe.sms.JuHeService;
import com.dravirix.ihome.util.ActivityCollector;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AddBankCardVerifyPhoneActivity extends BaseActivity {

    private static final String TAG = AddBankCardVerifyPhoneActivity.class.getSimpleName();
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_add_card_verify_phone_tips)
    TextView mTvTips;
    @BindView(R.id.et_add_card_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_resend_verify_code)
    TextView mTvSendVerify;
    @BindView(R.id.tv_resend_verify_code_countdown)
    TextView mTvSendVerifyCountdown;
    @BindView(R.id.btn_add_card_finish)
    Button mBtnFinish;

    //倒计时任务类
    private class CountdownTask implements Runnable {

        /**
         * Number shown on the current tick. A task started with 60 shows 60, 59 … 1, about one
         * second apart, before it resets the views.
         */
        private int remainingSecond;

        private CountdownTask(int remainingSecond) {
            this.remainingSecond = remainingSecond;
        }

        @Override
        public void run() {

            // codeSent is cleared by the SMS callbacks when sending fails, so this check is how a
            // running countdown stops early: the else branch re-enables resend and does not post
            // again.
            if (codeSent) {
                mTvSendVerify.setClickable(false);
                String countDownText = String.format(getResources().getString(R.string.left_second), remainingSecond);
                mTvSendVerifyCountdown.setText(countDownText);
                // The value is decremented after it is displayed. The tick that shows 1 leaves 0
                // and takes the reset branch below, so 0 itself is never shown.
                remainingSecond--;
                if (remainingSecond > 0) {
                    handler.postDelayed(this, 1000);
                } else if (remainingSecond == 0) {
                    // When the countdown runs out, the stored code is replaced with a nextFloat
                    // string, which contains a decimal point. A six-digit code sent earlier no
                    // longer matches in checkVerifyCode, so the user has to resend.
                    verifyCode = String.valueOf(new SecureRandom().nextFloat());
                    mTvSendVerify.setClickable(true);
                    mTvSendVerifyCountdown.setText("");
                }
            } else {
                mTvSendVerify.setClickable(true);
                mTvSendVerifyCountdown.setText("");
            }
        }
    }

    /**
     * 开始本activity
     *
     * @param context             上下文
     * @param phoneNum            手机号
     * @param cardNum             卡号
     * @param orgName             银行编码
     * @param cardType            卡类型
     * @param addCardRootActivity 添加银行卡的上级activity
     * @param realName            真实姓名
     */
    public static void start(Context context, String phoneNum, String cardNum, String orgName, String cardType, int addCardRootActivity, String realName) {
        // These extra keys must match the ones read back in onCreate and initPhoneInfo. A caller
        // that leaves phone_num out makes initPhoneInfo fail.
        Intent starter = new Intent(context, AddBankCardVerifyPhoneActivity.class);
        starter.putExtra("phone_num", phoneNum);
        starter.putExtra("card_num", cardNum);
        starter.putExtra("org_name", orgName);
        starter.putExtra("card_type", cardType);
        starter.putExtra("real_name", realName);
        starter.putExtra("add_card_root_activity", addCardRootActivity);
        context.startActivity(starter);
    }

    //当前验证码
    private String verifyCode;
    //倒计时handler
    private Handler handler;
    //添加银行卡的上级activity
    private int addCardRootActivity;
    //银行卡所绑手机号
    private String phoneNum;
    //卡号
    private String cardNum;
    //银行编码
    private String orgName;
    //银行卡类型
    private String cardType;
    //真实姓名
    private String realName;


    //是否已发送验证码
    private boolean codeSent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_verify_phone;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler has to exist before the performClick below, because sendVerifyCode posts to
        // it straight away.
        handler = new ActivityHandler(this);
        initViews();
        // Defaults to 0 when the extra is missing, which selects the bank-card-management branch
        // in bindBankCard.
        addCardRootActivity = getIntent().getIntExtra("add_card_root_activity", 0);

        //直接跳转到本界面就自动发送验证码
        mTvSendVerify.performClick();
        setupEditorListener();
    }

    private void initViews() {
        initToolbar();
        initPhoneInfo();
    }

    private void initToolbar() {
        //使用toolbar替代actionBar
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        //设置返回按钮响应事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The action bar title is turned off above, so the title is shown in this TextView
        // instead.
        mTvTitleToolbar.setText(getString(R.string.verify_phone_num));
    }

    private void initPhoneInfo() {
        phoneNum = getIntent().getStringExtra("phone_num");
        cardNum = getIntent().getStringExtra("card_num");
        orgName = getIntent().getStringExtra("org_name");
        cardType = getIntent().getStringExtra("card_type");
        realName = getIntent().getStringExtra("real_name");
        // Masks digits 4–7 of the number, so 13812345678 becomes 138****5678. The number must have
        // at least 7 characters, or substring throws.
        String maskedPhone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        mTvTips.setText(maskedPhone);
    }

    private void setupEditorListener() {
        mEtVerify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits, but every editor action is consumed because the
                // method always returns true.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mBtnFinish.performClick();
                }
                return true;
            }
        });
    }

    @OnClick({R.id.tv_resend_verify_code, R.id.btn_add_card_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resend_verify_code:
                sendVerifyCode();
                break;
            case R.id.btn_add_card_finish:
                checkVerifyCode();
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode() {
        // Clears any earlier input so an old code can't be submitted against the new one.
        mEtVerify.setText("");
        // Set before the countdown starts. The SMS callbacks reset it to false on failure, and the
        // running CountdownTask reads it on every tick.
        codeSent = true;

        // Message 0 makes ActivityHandler start a new 60-second CountdownTask and hide the
        // keyboard. It is queued before the SMS request, so the countdown starts whether or not
        // sending succeeds.
        handler.sendEmptyMessage(0);
        Map<String, Object> sendParams = new HashMap<>();
        sendParams.put("mobile", phoneNum);
        sendParams.put("tpl_id", 41356);
        // Zero-padded to six digits, so a draw of 4821 is stored and sent as "004821".
        // checkVerifyCode compares the input against this exact string.
        verifyCode = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
        try {
            // The template value is URL-encoded as UTF-8, so "#code#=004821" is sent as
            // "%23code%23%3D004821". If encoding throws, tpl_value is left out of the map and the
            // request is still sent.
            sendParams.put("tpl_value", URLEncoder.encode("#code#=" + verifyCode, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        sendParams.put("key", "YOUR_JUHE_APP_KEY");
        JuHeApiClient.create(JuHeService.class).sendSms(sendParams).enqueue(new Callback<SMSResponse>() {
            @Override
            public void onResponse(Call<SMSResponse> call, Response<SMSResponse> response) {
                SMSResponse sendResponse = response.body();
                // A non-zero error_code is shown to the user and stops the countdown. A null body,
                // such as from an HTTP error, changes nothing, and the countdown keeps running.
                if (sendResponse != null && sendResponse.getError_code() != 0) {
                    ToastUtil.show(mContext, sendResponse.getReason());
                    codeSent = false;
                }
            }

            @Override
            public void onFailure(Call<SMSResponse> call, Throwable t) {
                // On a transport failure the countdown also stops on its next tick, which makes
                // the resend link clickable again.
                ToastUtil.show(mContext, "网络异常");
                codeSent = false;
            }
        });
    }

    private void checkVerifyCode() {
        String inputCode = mEtVerify.getText().toString();
        // Empty input is rejected first so that it gets its own message rather than the wrong-code
        // message.
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtil.show(this, getString(R.string.add_card_emptyVerification));
            return;
        }
        if (!inputCode.equals(verifyCode)) {
            ToastUtil.show(this, getString(R.string.add_card_wrongVerification));
            return;
        }

        bindBankCard();
    }

    private void bindBankCard() {
        // The account, card number and phone number are encrypted with CryptoUtil before sending.
        // Real name, bank code and card type are sent as they are.
        RetrofitClient.create(BankCardService.class).addBankCard(new AddBankCardRequest(realName, CryptoUtil.encrypt(UserPrefs.getAccount(mContext).getValue()), CryptoUtil.encrypt(cardNum), CryptoUtil.encrypt(phoneNum), orgName, cardType)).enqueue(new Callback<AddBankCardResponse>() {
            @Override
            public void onResponse(Call<AddBankCardResponse> call, Response<AddBankCardResponse> response) {
                if (response.body() != null) {

                    // Success needs both HTTP 200 and errcode 1. Any other combination with a body
                    // shows the generic failure toast.
                    if (response.code() == 200 && response.body().getErrcode() == 1) {
                        ToastUtil.show(mContext, "绑定银行卡成功");
                        // A value of 0 opens bank card management without finishing this screen. A
                        // value of 1 opens withdraw card selection and finishes it. Any other
                        // value only shows the toast.
                        if (addCardRootActivity == 0) {
                            //返回银行卡管理页面
                            BankCardActivity.start(mContext);
                        } else if (addCardRootActivity == 1) {
                            //返回提现页面
                            WithdrawSelectCardActivity.start(mContext);
                            finish();
                        }
                    } else {
                        ToastUtil.show(mContext, "绑定银行卡失败，请稍后重试");
                    }
                } else {
                    ToastUtil.show(mContext, getString(R.string.response_error));
                }
            }

            @Override
            public void onFailure(Call<AddBankCardResponse> call, Throwable t) {
                ToastUtil.show(mContext, getString(R.string.network_connect_error));
            }
        });
    }

    /**
     * Static, so it holds no implicit reference to the activity. The activity is reached through a
     * WeakReference instead.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<AddBankCardVerifyPhoneActivity> activityRef;

        private ActivityHandler(AddBankCardVerifyPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddBankCardVerifyPhoneActivity activity = activityRef.get();
            // Message 3 writes msg.obj's text into the code field, focuses it, and puts the cursor
            // at the end.
            if (msg.what == 3) {
                activity.mEtVerify.setText(msg.obj.toString());
                activity.mEtVerify.requestFocus();
                activity.mEtVerify.setSelection(msg.obj.toString().length());
            }
            if (msg.what == 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every message 0 starts a fresh task at 60 seconds. It runs its first
                        // tick at once and then reposts itself through the handler every second.
                        CountdownTask countdownTask = activity.new CountdownTask(60);
                        countdownTask.run();
                        ActivityCollector.hideSoftInput(activity);
                    }
                });
            }
        }
    }
}
