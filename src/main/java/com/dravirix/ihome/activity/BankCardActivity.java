/*
 * Lists the user's bank cards in a RecyclerView with a registered empty view, loading them from
 * the server by the encrypted stored phone in onCreate and again in every onResume. Each row's
 * unbind action opens a confirm dialog showing the card's last four digits, and confirming sends a
 * delete request with that card's id. A successful delete reloads the list. The cards field is
 * shared by the load callback and the unbind handlers: adapter positions index into the most
 * recently loaded list. The add button opens AddBankCardActivity.
 */
package com.dravirix.ihome.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.BankCardAdapter2;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.bankcard.delete.DeleteBankCardRequest;
import com.dravirix.ihome.network.model.bankcard.delete.DeleteBankCardResponse;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardRequest;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.network.service.bankcard.DeleteBankCardService;
import com.dravirix.ihome.network.service.bankcard.QueryBankCardService;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;
import com.dravirix.ihome.view.dialog.ConfirmDialog2;
import com.dravirix.ihome.view.popupwindow.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BankCardActivity listens to the users who want add or unbind bank card
 */
public class BankCardActivity extends BaseActivity {
    /**
     * Used both as the log tag returned from getLogTag and in the debug log written in onCreate.
     */
    private static final String simpleName = BankCardActivity.class.getSimpleName();
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_edit)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.rv_bank_card)
    RecyclerViewEmptySupport mRvCard;
    @BindView(R.id.iv_bank_card_empty)
    ImageView mIvEmpty;

    private BankCardAdapter2 cardAdapter;
    private Activity activity = this;
    private PopupWindow morePopupWindow;
    /**
     * Replaced by a new dialog each time a row's unbind action is tapped.
     */
    private ConfirmDialog2 unbindDialog;

    /**
     * Replaced as a whole by each successful load, and the same list is handed to the adapter, so
     * row positions and list indices stay in step.
     */
    private List<QueryBankCardResponse.DataBean.DebitCardBean> cards = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, BankCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected String getLogTag() {
        return simpleName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onResume also follows onCreate, so the first launch sends two load requests.
        super.onCreate(savedInstanceState);
        LogUtil.debug(simpleName, simpleName);
        initViews();
        loadBankCards();
    }

    @Override
    protected void onResume() {
        // Reloading here refreshes the list when the user comes back, for example from the
        // add-card screen.
        super.onResume();
        loadBankCards();
    }

    private void initViews() {
        setupToolbar();
        setupCardList();
    }

    private void setupToolbar() {
        // The action bar must be installed before getSupportActionBar can return it.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.bank_card_text));
    }

    // 初始化设置银行卡列表
    private void setupCardList() {
        mRvCard.setLayoutManager(new LinearLayoutManager(this));

        cardAdapter = new BankCardAdapter2(context);

        cardAdapter.setOnUnbindClickListener(new BankCardAdapter2.OnUnbindClickListener() {
            @Override
            public void onUnbindClick(final int position) {
                // 解绑银行卡，弹出提示
                int length = cards.get(position).getNumber().length();

                String tip = "确定解除尾号" + cards.get(position).getNumber().substring(length - 4)
                        + "的银行卡";
                unbindDialog = new ConfirmDialog2(context, getString(R.string.unbind_card),
                        tip);

                unbindDialog.setConfirmDialogListener(new ConfirmDialog2.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(View v) {
                        // The position captured when the row was tapped is used, so it refers to
                        // the list as it was at that moment.
                        unbindCard(position);
                    }
                });

                unbindDialog.show();
            }
        });
        mRvCard.setAdapter(cardAdapter);
        mRvCard.setEmptyView(mIvEmpty);
    }

    private void unbindCard(int position) {
        // Any open popup is dismissed before the request goes out.
        if (morePopupWindow != null) {
            morePopupWindow.dismiss();
        }
        // The server identifies the card by its id and the owner by the encrypted stored phone.
        DeleteBankCardRequest request = new DeleteBankCardRequest(CryptoUtil.encrypt(UserPrefs.getInstance(context).getPhone()),
                cards.get(position).getId());
        RetrofitClient.createService(DeleteBankCardService.class)
                .deleteBankCard(request)
                .enqueue(new Callback<DeleteBankCardResponse>() {
                    @Override
                    public void onResponse(Call<DeleteBankCardResponse> apiCall, Response<DeleteBankCardResponse> response) {
                        // Success needs HTTP 200 and errcode 1. The list is then reloaded from the
                        // server rather than edited locally; any other reply shows the failure
                        // toast.
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            // 解绑成功，刷新数据
                            loadBankCards();
                            ToastUtil.show(context, "解绑银行卡成功");
                        } else {
                            // 解绑失败
                            ToastUtil.show(context, "解绑失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteBankCardResponse> apiCall, Throwable t) {
                        // 网络连接失败
                        ToastUtil.show(context, "网络连接异常");
                    }
                });
    }

    private void loadBankCards() {
        String phone = CryptoUtil.encrypt(UserPrefs.getInstance(context).getPhone());
        QueryBankCardRequest request = new QueryBankCardRequest(phone);
        RetrofitClient.createService(QueryBankCardService.class)
                .queryBankCard(request)
                .enqueue(new Callback<QueryBankCardResponse>() {
                    @Override
                    public void onResponse(Call<QueryBankCardResponse> apiCall, Response<QueryBankCardResponse> response) {
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            // The new list is stored and given to the adapter before notifying it,
                            // so later unbind positions index into this list.
                            cards = response.body().getData().getDebitCard();
                            cardAdapter.setCards(cards);
                            cardAdapter.notifyDataSetChanged();
                        }
                    }

                    // A load answered with a non-success code does nothing and keeps the old list;
                    // only a transport failure shows a toast.
                    @Override
                    public void onFailure(Call<QueryBankCardResponse> apiCall, Throwable t) {
                        // 网络连接异常
                        ToastUtil.show(context, "网络连接异常");
                    }
                });
    }

    /**
     * The binding class attaches this method to btn_add_bank_card. It opens AddBankCardActivity
     * with the argument 0.
     */
    @OnClick
    public void onViewClicked() {
        AddBankCardActivity.start(context, 0);
    }
}
