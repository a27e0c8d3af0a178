/*
 * Screen that checks the wallet password before a bank card can be added. When the PswText widget
 * reports a complete entry, the presenter is asked to verify it and the entry is kept in pwd. The
 * presenter answers through onVerifyResult. On success, it gives type 1 and the kept password to
 * AddBankCardActivity through its static fields, opens that screen and closes this one. A
 * forgot-password link opens ResetBankPwdActivity, and the keyboard is brought up shortly after
 * setup.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.checkinputpwd.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.checkinputpwd.contract.InputBankPwdContract;
import com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.resetpwd.ui.ResetBankPwdActivity;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui.AddBankCardActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.bankcard.inputpwd.InputBankPwdResponse;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.pswtext.PswText;

import retrofit2.Response;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证钱包密码
 */

public class InputBankPwdActivity extends MvpActivity implements InputBankPwdContract.View {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbarCenter;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.psw_input_pwd)
    PswText mPswInputPwd;
    @BindView(R.id.ll_root)
    LinearLayout mRootView;

    /**
     * Last complete password entry, kept so onVerifyResult can pass it on; null until the first
     * complete entry.
     */
    private String pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_bank_pwd;
    }

    @Override
    public void onVerifyResult(Response<InputBankPwdResponse> response) {
        // Only errcode 1 counts as success; any other code keeps the user here with a toast so
        // they can enter the password again.
        if (response.body().getErrcode() == 1) {
            // Both static values are set before start so they are already in place when the next
            // screen is launched.
            AddBankCardActivity.type = 1;
            AddBankCardActivity.pwd = pwd;
            AddBankCardActivity.start(mContext, 0);
            // Finishing takes this screen off the back stack, so Back from the add-card screen
            // does not return to the password prompt.
            finish();
        } else {
            ToastUtil.showToast(mContext, "验证密码错误");
        }
    }

    @Override
    protected void initView() {
        // This screen does not use the toolbar's edit action, so it is hidden.
        mTvEdit.setVisibility(View.GONE);
        setSupportActionBar(mToolbarCenter);
        mTvTitleToolbar.setText("我的银行卡");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is shown but the default title is hidden, because mTvTitleToolbar
            // carries the centered title.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbarCenter.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Hides the soft keyboard with the root view's window token, so it does not stay
                // up after the screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
            }
        });
        mPswInputPwd.setInputCallBack(new PswText.InputCallBack() {
            @Override
            public void onInputComplete(String pwd) {
                ((InputBankPwdContract.Presenter) presenter).verifyPwd(mContext, pwd);
                InputBankPwdActivity.this.pwd = pwd;
            }
        });

        // A tap anywhere on the root layout dismisses the keyboard.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
            }
        });

        // Delay so the layout is ready before the keyboard is shown
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so showKeyboard is posted back
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPswInputPwd.showKeyboard();
                    }
                });
            }
        }, 100);
    }

    /**
     * This screen is not finished, so Back from the reset screen returns to the password prompt.
     */
    @OnClick({R.id.tv_forget_pwd})
    public void onViewClicked() {
        Intent intent = new Intent(this, ResetBankPwdActivity.class);
        startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can supply a different presenter of the
     * contract type.
     */
    protected InputBankPwdContract.Presenter newPresenter() {
        return new InputBankPwdContract.Presenter();
    }
}
