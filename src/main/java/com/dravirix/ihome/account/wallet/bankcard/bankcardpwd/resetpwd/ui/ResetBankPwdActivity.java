/*
 * Forgot-password screen for the bank card password, where the user enters the card holder name
 * and card number. Next checks the input locally, first for empty fields and then with
 * CardNumberValidator. The presenter's resetPwd is called only when both checks pass. The
 * presenter answers through onResetResult, which opens SetBankPwdActivity on errcode 1 and
 * otherwise shows a toast.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.resetpwd.ui;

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
import com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.resetpwd.contract.ResetBankPwdContract;
import com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.setpwd.SetBankPwdActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.bankcard.resetpwd.ResetBankPwdResponse;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.bankcard.CardNumberValidator;

import retrofit2.Response;

public class ResetBankPwdActivity extends MvpActivity implements ResetBankPwdContract.View {
    @BindView(R.id.toolbar_center)
    Toolbar mToolbarCenter;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.et_card_holder_value)
    EditText mEtCardHolderValue;
    @BindView(R.id.et_car_num_value)
    EditText mEtCarNumValue;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_bank_pwd;
    }

    @Override
    protected void initView() {
        // The toolbar's edit action is not used on this screen.
        mTvEdit.setVisibility(View.GONE);
        mTvTitleToolbar.setText("忘记密码");
        setSupportActionBar(mToolbarCenter);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbarCenter.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow only finishes this screen and returns to the screen below it.
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, and onViewClicked casts presenter to this contract type.
     */
    protected ResetBankPwdContract.Presenter newPresenter() {
        return new ResetBankPwdContract.Presenter();
    }

    @Override
    public void onResetResult(Response<ResetBankPwdResponse> response) {
        // On success this screen is not finished, so it stays in the back stack under
        // SetBankPwdActivity.
        if (response.body().getErrcode() == 1) {
            Intent intent = new Intent(this, SetBankPwdActivity.class);
            startActivity(intent);
        } else {
            // This is the same text as the local card-number failure, so the user sees one message
            // for both cases.
            ToastUtil.showToast(mContext, "持卡人或卡号信息不正确");
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Values are used exactly as typed, with no trimming, so a field holding only spaces
        // passes the emptiness check.
        String holderName = mEtCardHolderValue.getText().toString();
        String cardNum = mEtCarNumValue.getText().toString();

        // For example, holder "A" with an empty card number gets the completeness toast, and the
        // validator is not run.
        if (TextUtils.isEmpty(holderName) || TextUtils.isEmpty(cardNum)) {
            ToastUtil.showToast(mContext, "请补充完整持卡人和卡号信息");
        } else if (!CardNumberValidator.isValid(cardNum)) {
            ToastUtil.showToast(mContext, "持卡人或卡号信息不正确");
        } else {
            ((ResetBankPwdContract.Presenter) presenter).resetPwd(mContext, cardNum, holderName);
        }
    }
}
