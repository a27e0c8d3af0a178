/*
 * Wallet screen that shows the withdrawable balance and the bound card and routes taps to the
 * withdraw, add-card, invoice, bill and withdraw-record screens. Each onResume asks the presenter
 * to load the card again. showBankCard stores the result in bankCardInfo and hasBankCard, and the
 * withdraw tap reads both. The user type decides which entries are visible in initView and is read
 * again on every withdraw tap.
 */
package com.dravirix.ihome.account.wallet.mywallet.ui;

import retrofit2.Response;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui.AddBankCardActivity;
import com.dravirix.ihome.account.wallet.invoicemanager.invoice.ui.InvoiceActivity;
import com.dravirix.ihome.account.wallet.mybill.billlist.ui.BillActivity;
import com.dravirix.ihome.account.wallet.mywallet.contract.BankCardContract;
import com.dravirix.ihome.account.wallet.mywallet.model.BankCardRes;
import com.dravirix.ihome.account.wallet.withdrawcash.ui.WithdrawActivity;
import com.dravirix.ihome.account.wallet.withdrawcash.ui.WithdrawRecordActivity;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.view.customview.CustomToolBar;

import java.util.Locale;

public class WalletActivity extends MvpActivity<BankCardContract.BankCardPresenter> implements BankCardContract.BankCardView {
    private static final String TAG = WalletActivity.class.getSimpleName();


    @BindView(R.id.tv_banlance_value)
    TextView mTvBanlanceValue;

    @BindView(R.id.relative_with_draw)
    RelativeLayout mRelativeWithDraw;

    @BindView(R.id.tv_with_draw_remind)
    TextView mTvRemind;

    @BindView(R.id.ll_invoice)
    LinearLayout mLinearInvoice;

    @BindView(R.id.tv_withDraw)
    TextView mtvWithDraw;
    @BindView(R.id.toolbar)
    CustomToolBar mToolBar;

    /**
     * Card record from the last successful load; null until one succeeds, and kept when a later
     * load fails.
     */
    private BankCardRes.DataBean bankCardInfo;
    /**
     * Set true after the first successful load and never set back to false here; withdraw taps are
     * ignored until then.
     */
    private boolean hasBankCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected BankCardContract.BankCardPresenter createPresenter() {
        return createBankCardPresenter();
    }

    /**
     * Protected, so a subclass can return a different presenter.
     */
    protected BankCardContract.BankCardPresenter createBankCardPresenter() {
        return new BankCardContract.BankCardPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first, so the balance and card are
        // fetched again each time.
        mPresenter.loadBankCard(mContext);
    }

    @Override
    protected void initView() {
        // The right toolbar action opens the withdraw records; its visibility is set per user type
        // below.
        this.mToolBar.setRightOnClickListener((View view) -> {
            Intent intent = new Intent(this, WithdrawRecordActivity.class);
            startActivity(intent);
        });
        // the user type decides which wallet entries are shown
        switch (UserUtil.getUser(mContext).getUserType()) {
            // Type 0 hides the withdraw row and the record entry.
            case 0:
                mRelativeWithDraw.setVisibility(View.GONE);
                mToolBar.setRightTvVisiable(false);
                break;
            case 1:
                mToolBar.setRightTvVisiable(true);
                break;
            // Type 2 hides the card hint, the withdraw label and the invoice entry, but the
            // withdraw row itself stays visible.
            case 2:
                mTvRemind.setVisibility(View.GONE);
                mtvWithDraw.setVisibility(View.GONE);
                mLinearInvoice.setVisibility(View.GONE);
                mToolBar.setRightTvVisiable(false);
                break;

            // Any other type keeps the layout's defaults.
            default:
                break;
        }
    }

    @OnClick({R.id.relative_with_draw, R.id.ll_invoice, R.id.tv_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_with_draw:
                // Only type 1 can reach withdraw or add-card; a type 2 user can tap the row, but
                // nothing happens.
                if (UserUtil.getUser(mContext).getUserType() == 1) {
                    if (hasBankCard) {
                        // Card id 0 means no card is bound, so the tap opens the add-card screen
                        // instead.
                        if (bankCardInfo != null && bankCardInfo.getBankcardId() != 0) {
                            Intent intent = new Intent(mContext, WithdrawActivity.class);
                            // The record is Serializable, so it can travel as an extra for the
                            // withdraw screen.
                            intent.putExtra("bank_info", bankCardInfo);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, AddBankCardActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.ll_invoice:
                InvoiceActivity.start(mContext);
                break;
            case R.id.tv_bill:
                BillActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void showBankCard(Response<BankCardRes> apiResponse) {
        // Both checks must pass: code() must equal 200 and the body's error code must equal 2000.
        // Anything else only shows a toast and keeps the earlier card and balance.
        if (apiResponse.code() == 200 && apiResponse.body().getErrorCode() == 2000) {
            hasBankCard = true;
            bankCardInfo = apiResponse.body().getData();
            double banlance = apiResponse.body().getData().getWithdrawAmount();
            // Locale.CHINA fixes the decimal point as '.', so 12.5 shows as "12.50".
            mTvBanlanceValue.setText(String.format(Locale.CHINA, "%.2f", banlance));
            if (bankCardInfo.getBankcardId() != 0) {
                // Keeps the last four characters of the card number, e.g. "6222001234" gives
                // "1234".
                String last4bankCard = bankCardInfo.getBankNumber()
                        .substring(bankCardInfo.getBankNumber().length() - 4, bankCardInfo.getBankNumber().length());
                mTvRemind.setText("尾号：" + last4bankCard + " " + bankCardInfo.getBankName());
            } else {
                // With no card bound, the hint asks the user to bind one before withdrawing.
                mTvRemind.setText("绑定银行卡后可进行提现");
            }
        } else {
            ToastUtil.showToast(mContext, "获取银行卡信息失败");
        }
    }

    @Override
    public void showNetworkError() {
        // Uses the application context, so the toast does not depend on this activity still being
        // shown.
        ToastUtil.showToastWithAppContext("网络连接异常");
    }
}
