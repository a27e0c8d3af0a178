/*
 * Collects a bank card password twice on one screen. When the first PswText reports a finished
 * entry, its value goes into firstPwd, the set panel is swapped for the confirm panel, and the
 * keyboard opens on the confirm field after a short delay. The confirm callback compares its entry
 * with firstPwd. On a match it writes the password and a pwdState of 0 into AddBankCardActivity's
 * static fields, starts that activity with 0 and closes. On a mismatch it shows a toast and stays.
 * Tapping the root layout or the back arrow hides the soft keyboard.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.setpwd;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui.AddBankCardActivity;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.pswtext.PswText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置银行卡密码
 */

public class SetBankPwdActivity extends BaseActivity {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbarCenter;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.psw_setPwd)
    PswText mPswSetPwd;
    @BindView(R.id.relative_set_pwd)
    RelativeLayout mRelativeSetPwd;
    @BindView(R.id.psw_confirmPwd)
    PswText mPswConfirmPwd;
    @BindView(R.id.relative_confirm_pwd)
    RelativeLayout mRelativeConfirmPwd;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;

    /**
     * Holds the first entry until the confirm field finishes; it is null before then, and equals
     * against null is false, so a match is only possible after mPswSetPwd has reported.
     */
    private String firstPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_bank_pwd;
    }

    @Override
    protected void setupViews() {
        mTvEdit.setVisibility(View.GONE);
        setSupportActionBar(mToolbarCenter);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbarCenter.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden after finish() because finish only schedules teardown, so
                // mRootView's window token is still valid here.
                finish();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
            }
        });
        mTvTitleToolbar.setText(getString(R.string.bank_card_text));
        mPswSetPwd.setInputCallBack(new PswText.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                // Stored before the panels swap so that the confirm callback, which fires later on
                // the same activity, has a value to compare against.
                firstPwd = pwd;
                mRelativeSetPwd.setVisibility(View.GONE);
                mRelativeConfirmPwd.setVisibility(View.VISIBLE);
                // 稍作延时后再让确认密码框弹出键盘
                Timer timer = new Timer();
                // TimerTask runs on the Timer's own thread, not the UI thread, so the showKeyboard
                // call must be posted back with runOnUiThread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPswConfirmPwd.showKeyboard();
                            }
                        });
                    }
                }, 100);
            }
        });

        mPswConfirmPwd.setInputCallBack(new PswText.InputCallBack() {
            @Override
            public void onInputFinish(String confirmPwd) {
                if (confirmPwd.equals(firstPwd)) {
                    // These static fields are the hand-off: AddBankCardVerifyPhoneActivity later
                    // reads pwdState == 0 to warn the user that leaving will drop the password set
                    // here.
                    AddBankCardActivity.pwdState = 0;
                    AddBankCardActivity.bankPwd = confirmPwd;
                    AddBankCardActivity.start(mContext, 0);
                    finish();
                } else {
                    ToastUtil.showToast(mContext, "两次密码不一致");
                }
            }
        });

        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
            }
        });

        // Same 100 ms delayed, UI-posted request as for the confirm field, so the first password
        // field gets the keyboard as soon as the screen opens.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPswSetPwd.showKeyboard();
                    }
                });
            }
        }, 100);

    }
}
