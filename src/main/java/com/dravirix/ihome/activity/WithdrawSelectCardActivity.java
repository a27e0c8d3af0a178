/*
 * Shows the user's debit cards so one can be picked for a withdrawal. onCreate sets up the toolbar
 * and the list, marking a preselected position taken from the intent. Every onResume then reloads
 * the cards from the server into the list the adapter already holds. Tapping a card returns its
 * position as "select_index" with RESULT_OK and closes the screen. The add-card button opens
 * AddBankCardActivity and closes this one.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.BankCardAdapter;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.service.card.ApiService;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardRequest;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class WithdrawSelectCardActivity extends BaseActivity {
    private static final String TAG = WithdrawSelectCardActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.rv_withdraw_select_card)
    RecyclerView mRvWithdrawSelectCard;

    /**
     * The adapter receives this same list instance. loadBankCards therefore changes it in place
     * and notifies, instead of replacing it.
     */
    private List<QueryBankCardResponse.DataBean.DebitCardBean> debitCards = new ArrayList<>();
    private BankCardAdapter adapter;

    /**
     * This helper launches without asking for a result. The setResult call in the item click only
     * reaches callers that start this screen for a result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawSelectCardActivity.class);
        intent.putExtra("will_refresh", true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_select_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, after onCreate has built the adapter. The list therefore
        // refreshes each time the user comes back to this screen.
        loadBankCards();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the newest intent. However, select_index is read only during
        // onCreate, so a new intent does not change the preselected card.
        setIntent(intent);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    private void initView() {
        initToolbar();
        initRecyclerView();
    }

    private void initToolbar() {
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
                // Leaving through the back arrow sets no result, so a caller waiting for a result
                // gets RESULT_CANCELED.
                finish();
            }
        });
    }

    private void initRecyclerView() {
        mRvWithdrawSelectCard.setLayoutManager(new LinearLayoutManager(this));
        mRvWithdrawSelectCard.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // With no index passed, position 0 is preselected.
        int selectIndex = getIntent().getIntExtra("select_index", 0);
        adapter = new BankCardAdapter(this, debitCards);
        adapter.setOnItemClickListener(new BankCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole list is redrawn so the previously selected row loses its mark as well.
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The position indexes debitCards in the order of the last server response. The
                // caller must match it against that same ordering.
                intent.putExtra("select_index", position);
                setResult(RESULT_OK, intent);
                AddBankCardActivity.finishRootActivity();
                finish();
            }
        });
        // The selection is set while the list is still empty. It is only a position, and it shows
        // once loadBankCards fills the list.
        adapter.setSelected(selectIndex);
        mRvWithdrawSelectCard.setAdapter(adapter);
    }

    @OnClick
    public void onAddCardClicked() {
        AddBankCardActivity.start(mContext, 1);
        // Finishing here means returning from the add-card flow does not land back on this list.
        finish();
    }

    private void loadBankCards() {

        // Both callbacks below hide this indicator.
        showLoading(getString(R.string.qh_loading_text));

        ApiService service = RetrofitClient.create(ApiService.class);

        service.enqueue(new QueryBankCardRequest(CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getToken())))
                .enqueue(new Callback<QueryBankCardResponse>() {

                    @Override
                    public void onResponse(Call<QueryBankCardResponse> call, Response<QueryBankCardResponse> response) {
                        hideLoading();
                        // Only an HTTP 200 with errcode 1 updates the list. Any other response
                        // just hides the loading indicator and keeps the old cards, with no
                        // message.
                        if (response.code() == 200 &&
                                response.body().getErrcode() == 1) {
                            // Clearing before adding means repeated reloads on resume replace the
                            // cards rather than duplicate them.
                            debitCards.clear();
                            debitCards.addAll(response.body().getData().getDebitCard());
                            adapter.notifyDataSetChanged();
                            refreshCardSelection();
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryBankCardResponse> call, Throwable t) {
                        // A transport failure shows a toast and leaves the current list unchanged.
                        ToastUtil.show(mContext, "网络连接异常");
                        hideLoading();
                    }
                });
    }

}
