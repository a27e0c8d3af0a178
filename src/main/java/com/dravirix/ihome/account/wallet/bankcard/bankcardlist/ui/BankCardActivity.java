/*
 * Screen listing the user's debit cards, with a button to add one. On every onResume the presenter
 * is asked to query cards and answers through showBankCards, which swaps the list held here and in
 * BankCardAdapter. Tapping a card opens UnbindBankCardActivity with that card. The add button asks
 * the presenter to check the bank password, and onSetBankPwdResult then opens either the
 * password-entry screen or the password-setup screen.
 */
package com.dravirix.ihome.account.wallet.bankcard.bankcardlist.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.bankcard.bankcardlist.contract.BankCardContract;
import com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.checkinputpwd.ui.InputBankPwdActivity;
import com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.setpwd.SetBankPwdActivity;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui.AddBankCardActivity;
import com.dravirix.ihome.account.wallet.bankcard.unbindbankcard.ui.UnbindBankCardActivity;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.network.model.bankcard.setpwd.SetBankPwdResponse;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends MvpActivity<BankCardContract.BankCardListPresenter> implements BankCardContract.BankCardListView {

    private static final String TAG = BankCardActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvToolbarRight;
    @BindView(R.id.rv_bank_card)
    RecyclerViewEmptySupport mRvCard;
    @BindView(R.id.iv_bank_card_empty)
    ImageView mIvEmpty;

    /**
     * card list adapter
     */
    private BankCardAdapter adapter;
    /**
     * Starts empty and is replaced by the list from each successful query. It is the same list
     * object handed to the adapter, so a tapped position indexes the card shown in that row.
     */
    private List<QueryBankCardResponse.DataBean.DebitCardBean> debitCards = new ArrayList<>();

    /**
     * Static launcher so callers need only a Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BankCardActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        // The toolbar's own title is hidden and the centered TextView shows the screen title
        // instead; the navigation icon closes the screen.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.bank_card_text));

        mRvCard.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankCardAdapter(mContext);
        adapter.setOnItemClickListener(new BankCardAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The card object itself travels as the unbind_card extra, so its type must be one
                // an Intent can carry.
                QueryBankCardResponse.DataBean.DebitCardBean unbindCard = debitCards.get(position);
                Intent intent = new Intent(BankCardActivity.this, UnbindBankCardActivity.class);
                intent.putExtra("unbind_card", unbindCard);
                startActivity(intent);
            }
        });
        mRvCard.setAdapter(adapter);
        // mIvEmpty is registered with RecyclerViewEmptySupport as its empty view. Until the first
        // successful query the adapter's list is null and its count is 0.
        mRvCard.setEmptyView(mIvEmpty);
    }

    @Override
    public void showBankCards(Response<QueryBankCardResponse> response) {
        // Only when code() is 200 and body() has errcode 1 is the list replaced. Any other result leaves
        // the previous cards on screen.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            debitCards = response.body().getData().getDebitCard();
            adapter.setCards(debitCards);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.btn_add_bank_card)
    public void onViewClicked() {
        // Only starts the password check; which screen opens is decided later in
        // onSetBankPwdResult.
        mPresenter.checkBankPwd(mContext);
        // Sets a static field on AddBankCardActivity, so the value stays set for any later reader
        // of that class, not just this launch.
        AddBankCardActivity.entryType = 1;
    }

    @Override
    public void onSetBankPwdResult(Response<SetBankPwdResponse> response) {
        // When body() is null no screen opens.
        if (response.body() != null) {
            if (response.body().getErrcode() == 1) { // 已经设置过
                startActivity(new Intent(BankCardActivity.this, InputBankPwdActivity.class));
            } else { // 未设置过
                startActivity(new Intent(BankCardActivity.this, SetBankPwdActivity.class));
            }
        }
    }

    @Override
    protected BankCardContract.BankCardListPresenter createPresenter() {
        return new BankCardContract.BankCardListPresenter();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume reloads the list after returning from another screen, such as
        // the add or unbind screens started here.
        mPresenter.queryBankCard(mContext);
    }
}
