/*
 * Collects an SMS code before a bank card is bound, as the last step of the add-card flow. On
 * open, it reads the card and phone details from the launching Intent, masks the phone number and
 * sends a code right away. The finish button passes the entered code on to the presenter's bind
 * call. The presenter reports back through onSendCodeResult, onBindCardResult and
 * onBindCardFailed. On success, the static AddBankCardActivity.fromType picks the next screen.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.verifyphone.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.login.helper.SmsCountDownTimer;
import com.dravirix.ihome.account.wallet.bankcard.bankcardlist.ui.BankCardActivity;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui.AddBankCardActivity;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.verifyphone.contract.VerifyPhoneContract;
import com.dravirix.ihome.account.wallet.bankcard.selectbankcard.WithdrawSelectCardActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.JuHe.SMSResponse;
import com.dravirix.ihome.network.model.bankcard.add.AddBankCardResponse;
import com.dravirix.ihome.util.ToastUtil;

import retrofit2.Response;

import java.security.SecureRandom;
import java.util.Locale;

public class AddBankCardVerifyPhoneActivity extends MvpActivity implements VerifyPhoneContract.VerifyPhoneView {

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
    @BindView(R.id.btn_add_card_finish)
    Button mBtnFinish;

    /**
     * Filled from the Intent extras in setupViews; verifyCode is replaced on every send, so only
     * the latest code counts.
     */
    private String phoneNum;
    private String verifyCode;
    private String cardNum;
    private String realName;
    private String orgName;
    private String cardType;

    private SmsCountDownTimer sendCodeTimer;

    /**
     * Starts the check of the card's phone; addCardRootActivity (0 the card list, 1 the withdraw
     * card picker) is where a bound card leads, kept as AddBankCardActivity.fromType.
     */
    public static void start(Context context, String phoneNum, String cardNum, String orgName, String cardType, int addCardRootActivity, String realName) {
        // The field is static, so it outlives this call and must be set before the activity
        // starts; onBindCardResult reads it later to choose where to go.
        AddBankCardActivity.fromType = addCardRootActivity;
        context.startActivity(new Intent(context, AddBankCardVerifyPhoneActivity.class).putExtra("phone_num", phoneNum)
                .putExtra("card_num", cardNum).putExtra("org_name", orgName).putExtra("card_type", cardType)
                .putExtra("real_name", realName));
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_verify_phone;
    }

    @Override
    protected void setupViews() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pwdState of 0 triggers a warning toast before leaving; the page closes either
                // way.
                if (AddBankCardActivity.pwdState == 0) {
                    ToastUtil.showToast(mContext, "您尚未完成银行卡的添加，设置的密码将不会保存");
                }
                finish();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.verify_phone_num));

        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phone_num");
        cardNum = intent.getStringExtra("card_num");
        realName = intent.getStringExtra("real_name");
        orgName = intent.getStringExtra("org_name");
        cardType = intent.getStringExtra("card_type");

        // Keeps the first three digits and everything from index 7 on, so "12345678901" shows as
        // "123****8901"; a null or shorter-than-7 number throws here.
        mTvTips.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
        // Runs the resend branch of onViewClicked, so a code and the countdown start as soon as
        // the page opens.
        mTvSendVerify.performClick();

    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter; the casts in onViewClicked expect a
        // VerifyPhonePresenter.
        return newPresenter();
    }

    protected VerifyPhoneContract.VerifyPhonePresenter newPresenter() {
        return new VerifyPhoneContract.VerifyPhonePresenter();
    }

    @Override
    public void onBindCardResult(Response<AddBankCardResponse> response) {
        // Closes the dialog opened before bindBankCard, whatever the outcome.
        loadingDialog.dismissLoading();
        if (response.body() != null) {
            // Both HTTP 200 and errcode 1 are required. A fromType other than 0 or 1 shows the
            // success toast but leaves this page open.
            if (response.code() == 200 && response.body().getErrcode() == 1) {
                ToastUtil.showToastWithAppContext("绑定银行卡成功");
                if (AddBankCardActivity.fromType == 0) {
                    BankCardActivity.start(mContext);
                    finish();
                } else if (AddBankCardActivity.fromType == 1) {
                    WithdrawSelectCardActivity.start(mContext);
                    finish();
                }

            } else {
                ToastUtil.showToastWithAppContext("绑定银行卡失败，请稍后重试");
            }
        } else {
            ToastUtil.showToastWithAppContext(getString(R.string.response_error));
        }
    }

    @Override
    public void onBindCardFailed() {
        // Only the dialog is closed here; no message is shown.
        loadingDialog.dismissLoading();
    }

    @Override
    public void onSendCodeResult(Response<SMSResponse> response) {
        // A null body is ignored, and a toast appears only when error_code is nonzero.
        if (response.body() != null) {
            if (response.body().getError_code() != 0) {
                ToastUtil.showToastWithAppContext(response.body().getReason());
            }
        }
    }

    @OnClick({R.id.tv_resend_verify_code, R.id.btn_add_card_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resend_verify_code:
                // Runs 60 seconds with 1-second ticks on mTvSendVerify; each send replaces the
                // stored timer reference.
                sendCodeTimer = new SmsCountDownTimer(60 * 1000, 1 * 1000, mTvSendVerify);
                sendCodeTimer.start();
                // 本地生成6位验证码，随短信发出并用于校验输入
                verifyCode = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
                ((VerifyPhoneContract.VerifyPhonePresenter) mPresenter).sendVerifyCode(phoneNum, verifyCode);
                break;
            case R.id.btn_add_card_finish:
                // An empty entry stops here with a prompt, before the comparison and before any
                // network call.
                String editStr = mEtVerify.getText().toString();
                if (TextUtils.isEmpty(editStr)) {
                    ToastUtil.showToast(this, getString(R.string.add_card_emptyVerification));
                } else if (!editStr.equals(verifyCode)) {
                    ToastUtil.showToast(this, getString(R.string.add_card_wrongVerification));
                } else {
                    // The dialog stays up until onBindCardResult or onBindCardFailed dismisses it.
                    loadingDialog.showLoading();
                    ((VerifyPhoneContract.VerifyPhonePresenter) mPresenter).bindBankCard(mContext, realName, phoneNum, cardNum, orgName, cardType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null until the first send, so it is checked before cancel.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

}
