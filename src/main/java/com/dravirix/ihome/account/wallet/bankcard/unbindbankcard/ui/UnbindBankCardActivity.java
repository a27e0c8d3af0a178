/*
 * Shows one bound debit card, passed in as a serialized extra, and lets the user unbind it after
 * confirming in a dialog. initView reads the card, sets the bank background and the formatted
 * number, and keeps the card id in a field. The dialog's confirm button hands that id to the
 * presenter. showUnbindResult receives the server reply, shows a toast, and closes the screen on
 * success.
 */
package com.dravirix.ihome.account.wallet.bankcard.unbindbankcard.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.bankcard.util.CardNumUtil;
import com.dravirix.ihome.account.wallet.bankcard.unbindbankcard.contract.UnbindBankCardContract;
import com.dravirix.ihome.base.dialog.DialogBuilder;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.network.model.bankcard.unbind.DeleteBankCardResponse;
import com.dravirix.ihome.util.DensityUtils;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.bank.BankIconUtil;

import retrofit2.Response;

public class UnbindBankCardActivity extends MvpActivity implements UnbindBankCardContract.UnbindBankCardView {

    @BindView(R.id.toolbar_center)
    Toolbar mToolbarCenter;
    @BindView(R.id.tv_item_bank_card_num)
    TextView mTvItemBankCardNum;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.btn_unbind_card)
    Button mBtnUnbindCard;
    @BindView(R.id.iv_bank_background)
    ImageView mIvBankBackground;

    private DialogBuilder dialog;

    /**
     * Id sent with the unbind request. It stays 0 when no unbind_card extra was passed, and
     * confirm still sends that 0.
     */
    private int cardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind_bank_card;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    protected UnbindBankCardContract.UnbindBankCardPresenter createPresenterImpl() {
        return new UnbindBankCardContract.UnbindBankCardPresenter();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbarCenter);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's edit text view is hidden on this screen.
        mTvEdit.setVisibility(View.GONE);
        mToolbarCenter.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.bank_card_text));
        // The card arrives as a Serializable under unbind_card; when it is missing, the background
        // and number keep their layout defaults.
        QueryBankCardResponse.DataBean.DebitCardBean debitCardBean =
                (QueryBankCardResponse.DataBean.DebitCardBean) getIntent().getSerializableExtra("unbind_card");
        if (debitCardBean != null) {
            mIvBankBackground.setImageResource(BankIconUtil.getBankBackground(debitCardBean.getBank()));
            mTvItemBankCardNum.setText(CardNumUtil.formatCardNumber(debitCardBean.getNumber()));
            cardId = debitCardBean.getId();
        }
    }

    /**
     * Builds a new dialog on each tap, 320 by 145 dp converted to pixels for the device density.
     * Cancel only dismisses, while confirm sends the request and dismisses at once, without
     * waiting for the reply.
     */
    @OnClick(R.id.btn_unbind_card)
    public void onViewClicked() {
        dialog = new DialogBuilder.Builder(mContext).setCancelable(true).setDefaultStyle()
                .setSize(DensityUtils.dp2px(mContext, 320.0F), DensityUtils.dp2px(mContext, 145.0F))
                .setLayout(R.layout.dialog_unbind_bank_card)
                .addViewOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .addViewOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UnbindBankCardContract.UnbindBankCardPresenter) mPresenter).unbindBankCard(mContext, cardId);
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    @Override
    public void showUnbindResult(Response<DeleteBankCardResponse> response) {
        // Success needs both HTTP 200 and errcode 1; any other result shows the failure toast and
        // keeps the screen open.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            ToastUtil.showToast(mContext, "解绑银行卡成功");
            finish();
        } else {
            ToastUtil.showToast(mContext, "解绑失败");
        }
    }
}
