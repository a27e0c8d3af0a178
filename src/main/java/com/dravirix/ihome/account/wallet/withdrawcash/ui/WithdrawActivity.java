/*
 * Screen that shows the bank card passed in the "bank_info" extra and pre-fills its withdrawable
 * amount. From here the user can request a withdrawal or unbind the card. Clicks go to the
 * presenter, which answers through the WithdrawView callbacks; each request shows the loading
 * view, and each result or network error hides it. A successful withdrawal opens the success
 * screen, closes this one and sends a message with the amount and card number. A successful unbind
 * shows a toast and closes the screen.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.ui;

import retrofit2.Response;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.success.SuccessOperationActivity;
import com.dravirix.ihome.account.wallet.mywallet.model.BankCardRes;
import com.dravirix.ihome.account.wallet.withdrawcash.contract.WithdrawContract;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.CancelBankCardReq;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.CancelBankCardRes;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.WithdrawRecordRes;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.pay.withdraw.WithdrawResponse;
import com.dravirix.ihome.util.NumberFormatUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.message.MessageUtil;
import com.dravirix.ihome.util.bankcard.BankLogoMapper;
import com.dravirix.ihome.view.dialog.ConfirmDialog;

import java.util.Locale;

/**
 * 提现页面
 */

public class WithdrawActivity extends MvpActivity<WithdrawContract.WithdrawPresenter>
        implements WithdrawContract.WithdrawView {

    private static final String TAG = WithdrawActivity.class.getSimpleName();

    /**
     * Set once in initData and read by the click handlers and the withdrawal callback. When the
     * extra is absent it stays null: the confirm button then only shows a toast, and the unbind
     * link does nothing.
     */
    private BankCardRes.DataBean bankCard;

    @BindView(R.id.rl_withdraw)
    RelativeLayout mRlWithdrawLayout;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.tv_back_toolbar)
    ImageView mImgBackToolbar;

    @BindView(R.id.iv_withdraw_bank_icon)
    ImageView mIvBankIcon;

    @BindView(R.id.tv_withdraw_bank_type)
    TextView mTvBankType;

    @BindView(R.id.tv_withdraw_bank_num)
    TextView mTvBankNum;

    @BindView(R.id.btn_withdraw_confirm)
    Button mBtnWithdrawConfirm;

    @BindView(R.id.et_withdraw_input)
    EditText mEtWithdraw;

    /**
     * Unbind confirmation dialog, rebuilt on each tap of the unbind link while a card is present.
     */
    private ConfirmDialog dialog;

    @Override
    protected WithdrawContract.WithdrawPresenter createPresenter() {
        return new WithdrawContract.WithdrawPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void initData() {
        initToolbar();
        // The cast is from Serializable, so an extra of any other type throws ClassCastException
        // here.
        bankCard = (BankCardRes.DataBean) getIntent().getSerializableExtra("bank_info");
        if (bankCard != null) {
            fillBankCard(bankCard);
        }
    }

    /**
     * Shows the bank logo, the bank name and the last four digits of the number. It then writes
     * the withdrawable amount, formatted to two decimals, into the input field.
     */
    private void fillBankCard(BankCardRes.DataBean bankCard) {
        String bankCardNumber = bankCard.getBankNumber();
        String bankCardName = bankCard.getBankName();
        String lastFour;
        // The test is strictly greater than four. So "6222020200112233" yields "2233" and the text
        // "尾号: 2233 " plus the bank name, while a four-character number yields an empty tail.
        if (bankCardNumber.length() > 4) {
            lastFour = bankCardNumber.substring(bankCardNumber.length() - 4, bankCardNumber.length());
        } else {
            lastFour = "";
        }
        // The logo resource is chosen from the bank name alone.
        int resId = BankLogoMapper.getBankIconRes(bankCardName);
        mIvBankIcon.setImageResource(resId);
        mTvBankType.setText(bankCardName);
        mTvBankNum.setText("尾号: " + lastFour + " " + bankCardName);
        mEtWithdraw.setText(String.valueOf(NumberFormatUtil.formatTwoDecimals(bankCard.getWithdrawAmount())));
    }

    private void initToolbar() {
        mImgBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.withdraw_text));
    }

    @OnClick({R.id.btn_withdraw_confirm, R.id.tv_cancel_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw_confirm:
                // A missing card or an amount of exactly zero stops here before any request or loading view.
                if (bankCard == null || bankCard.getWithdrawAmount() == 0) {
                    // 用户余额为0，无法提现
                    ToastUtil.showToast(context, "无可提现金额");
                    return;
                }
                presenter.requestWithdraw(context, "", "", "");
                // Hidden again in onWithdrawResult or onNetworkError.
                loadingView.show();
                break;
            case R.id.tv_cancel_card:
                if (bankCard != null) {
                    dialog = new ConfirmDialog(context, "解除绑定", "是否解除绑定银行卡？");
                    dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(View v) {
                            // The request carries the logged-in user's id from UserUtil, the
                            // card's id, and the current time in milliseconds as a decimal string.
                            presenter.cancelBankCard(new CancelBankCardReq(UserUtil.getUser(context).getUserId(),
                                    bankCard.getBankcardId(),
                                    System.currentTimeMillis() + ""));
                            // Hidden again in onCancelBankCardResult, on both success and failure,
                            // or in onNetworkError.
                            loadingView.show();
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onWithdrawResult(Response<WithdrawResponse> response) {
        // Hidden first, so any response clears the loading view before its content is examined.
        loadingView.hide();
        try {
            // Only HTTP 200 together with error code 2000 counts as success; any other reply
            // changes nothing else on screen. An exception thrown while reading the reply or
            // starting the success screen falls to the catch and shows the response-error toast.
            if (response.code() == 200 && response.body().getError_code() == 2000) {
                // The displayed amount is the card's withdrawable amount, boxed as a Double and
                // formatted with the amount_to_withdraw pattern under Locale.CHINA.
                SuccessOperationActivity.start(context, getString(R.string.withdraw_successfully),
                        String.format(Locale.CHINA, getString(R.string.amount_to_withdraw), Double.valueOf(bankCard.getWithdrawAmount())),
                        getString(R.string.date_to_withdraw), 4);
                finish();
                // Runs after finish(), which only marks the activity to close, so bankCard is
                // still readable. For an amount formatted as 100.00 and card number 62220001, the
                // text is 提现[100.00][62220001].
                MessageUtil.sendMessage(context, "提现[" + NumberFormatUtil.formatTwoDecimals(bankCard.getWithdrawAmount())
                        + "][" + bankCard.getBankNumber() + "]", 6);
            }
        } catch (Exception e) {
            ToastUtil.showToast(context, getString(R.string.response_error));
        }
    }

    @Override
    public void onCancelBankCardResult(Response<CancelBankCardRes> response) {
        loadingView.hide();
        // Any other status or error code shows the retry toast and keeps the screen open with the
        // card still shown.
        if (response.code() == 200
                && response.body().getErrorCode() == 2000) {
            ToastUtil.showToast(context, "解绑成功！");
            finish();
        } else {
            ToastUtil.showToast(context, "解绑失败，请稍后重试！");
        }
    }

    @Override
    public void onNetworkError() {
        // Only hides the loading view; no message is shown and the screen stays as it was.
        loadingView.hide();
    }

    @Override
    public void onWithdrawRecordResult(Response<WithdrawRecordRes> response) {

    }
}
