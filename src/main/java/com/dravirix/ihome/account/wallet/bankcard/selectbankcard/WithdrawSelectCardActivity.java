/*
 * Shows the user's debit cards in a list so one can be picked for a withdrawal, and hands the
 * picked index back as an activity result. initView builds the toolbar and the RecyclerView around
 * the debitCards list, which the adapter holds by reference. onResume asks the presenter for the
 * cards each time the screen comes back, and showBankCards refills that same list in place and
 * notifies the adapter. The add-card button first asks the presenter for the password state, and
 * checkBankPwdState then opens either the password entry screen or the password setup screen.
 */
package com.dravirix.ihome.account.wallet.bankcard.selectbankcard;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.bankcard.bankcardlist.contract.BankCardContract;
import com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.checkinputpwd.ui.InputBankPwdActivity;
import com.dravirix.ihome.account.wallet.bankcard.bankcardpwd.setpwd.SetBankPwdActivity;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui.AddBankCardActivity;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.network.model.bankcard.setpwd.SetBankPwdResponse;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class WithdrawSelectCardActivity extends MvpActivity implements BankCardContract.BankCardListView {
    private static final String TAG = WithdrawSelectCardActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.rv_withdraw_select_card)
    RecyclerView mRvWithdrawSelectCard;

    /**
     * The adapter holds this list by reference, so it must be cleared and refilled in place rather
     * than replaced, or the adapter would keep showing the old list.
     */
    private List<QueryBankCardResponse.DataBean.DebitCardBean> debitCards = new ArrayList<>();

    private WithdrawSelectCardAdapter adapter;

    /**
     * Starts the screen with a will_refresh extra and no select_index, so the check mark starts on
     * index 0.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, WithdrawSelectCardActivity.class);
        intent.putExtra("will_refresh", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_select_card;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(getString(R.string.select_card));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRvWithdrawSelectCard.setLayoutManager(new LinearLayoutManager(this));
        mRvWithdrawSelectCard.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Defaults to 0, so the first card is checked when no index is passed; an index past the
        // end of the list checks no row.
        int selectedIndex = getIntent().getIntExtra("select_index", 0);

        adapter = new WithdrawSelectCardAdapter(this, debitCards);
        // On a tap, moves the check mark and returns the tapped position as select_index with
        // RESULT_OK. It then calls AddBankCardActivity.finishInstance, ignoring any exception, and
        // finishes.
        adapter.setOnItemClickListener(new WithdrawSelectCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();

                Intent resultIntent = new Intent();
                resultIntent.putExtra("select_index", position);
                setResult(RESULT_OK, resultIntent);
                try{
                    AddBankCardActivity.finishInstance();
                }catch (Exception e){

                }
                finish();
            }
        });
        // Set before the adapter is attached, so the first bind already shows the passed-in
        // choice.
        adapter.setSelectedIndex(selectedIndex);
        mRvWithdrawSelectCard.setAdapter(adapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    protected BankCardContract.BankCardListPresenter createPresenterImpl() {
        return new BankCardContract.BankCardListPresenter();
    }

    /**
     * The presenter's password-state reply is handled in checkBankPwdState, which chooses the next
     * screen; fromType is a static on AddBankCardActivity, so it is set here without holding any
     * instance.
     */
    @OnClick(R.id.btn_withdraw_add_card)
    public void onAddCardClicked() {
        ((BankCardContract.BankCardListPresenter) mPresenter).checkBankPwdState(mContext);
        // marks that the add-card flow was entered from this screen
        AddBankCardActivity.fromType = 0;
    }

    /**
     * Replaces the stored intent so later getIntent calls read the newest extras; initView is not
     * run again, so the selected index is not re-read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Reloads the cards on every resume, so cards added or removed on other screens show when the
     * user returns; showBankCards or onBankCardsFailed closes the loading dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog.showLoading();
        ((BankCardContract.BankCardListPresenter) mPresenter).queryBankCardList(mContext);
    }

    @Override
    public void showBankCards(Response<QueryBankCardResponse> response) {
        loadingDialog.dismissLoading();
        // Only an HTTP 200 with errcode 1 replaces the list; any other answer keeps the cards
        // already shown.
        if (response.code() == 200 && response.body().getErrcode() == 1) {
            debitCards.clear();
            debitCards.addAll(response.body().getData().getDebitCard());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBankCardsFailed() {
        loadingDialog.dismissLoading();
    }

    @Override
    public void checkBankPwdState(Response<SetBankPwdResponse> response) {
        if (response.body() != null) {
            // errcode 1 opens InputBankPwdActivity and any other code opens SetBankPwdActivity;
            // with no body, no screen opens.
            Intent intent = response.body().getErrcode() == 1 ? new Intent(this, InputBankPwdActivity.class) :
                    new Intent(this, SetBankPwdActivity.class);
            startActivity(intent);
        }
    }
}
