/*
 * Shows the user's wallet balance and a menu of wallet functions, with a bottom bar of withdraw
 * and recharge buttons. onCreate sets up the toolbar, shows a starting balance taken from the
 * launching Intent and builds the menu list. Each onResume then asks the account service for the
 * current balance and, on success, overwrites that starting value. The role stored in UserPrefs
 * decides which menu rows appear and whether the bottom bar is shown. Taps on the rows and the two
 * buttons only open other activities.
 */
package com.dravirix.ihome.activity;

import android.support.v7.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.WalletAdapter;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.pay.account.AccountRequest;
import com.dravirix.ihome.network.model.pay.account.AccountResponse;
import com.dravirix.ihome.network.service.pay.AccountService;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.decoration.DividerItemDecoration;

import java.util.Locale;

public class WalletActivity extends BaseActivity {

    private static final String TAG = WalletActivity.class.getSimpleName();

    @BindView(R.id.ll_bottom_bar)
    LinearLayout mLlBottomBar;
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.tv_wallet_value)
    TextView mTvWalletValue;
    @BindView(R.id.rv_wallet)
    RecyclerView mRvWallet;

    /**
     * Labels for the full menu. Their order must match the positions handled in
     * setAdapterListener: 0 bill, 1 refund, 2 invoice, 3 bank card.
     */
    private int[] mItemTextIds = new int[]{
            R.string.bill_text, R.string.refund_text, R.string.invoice_text, R.string.bank_card_text};

    /**
     * Single-row menu used for role 2. Its only row sits at position 0, which setAdapterListener
     * maps to the bill screen.
     */
    private int[] mBillTextIds = new int[]{R.string.bill_text};

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * Opens the wallet with a balance to show before the server answers. The float is stored under
     * the same "wallet_value" key that showWalletValue reads.
     */
    public static void startWithValue(Context context, float walletValue) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.setAction(MessageCenterActivity.TAG);
        intent.putExtra("wallet_value", walletValue);
        context.startActivity(intent);
    }

    /**
     * Maps a tapped row position to the screen it opens, so positions must line up with the label
     * array given to the adapter. Any position beyond 3 is ignored.
     */
    private void setAdapterListener(WalletAdapter walletAdapter) {
        walletAdapter.setOnItemClickListener(new WalletAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        BillActivity.start(mContext);
                        break;
                    case 1:
                        RefundActivity.start(mContext);
                        break;
                    case 2:
                        InvoiceActivity.start(mContext);
                        break;
                    case 3:
                        BankCardActivity.start(mContext);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void init() {
        initToolbar();
        initContent();
    }

    private void initContent() {
        showWalletValue();
        initRecyclerView();
    }

    /**
     * Uses the toolbar as the action bar, with an up arrow that finishes this activity. The
     * built-in title is hidden in favour of the centred title TextView.
     */
    private void initToolbar() {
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
        mTvTitleToolbar.setText(getString(R.string.my_wallet));
    }

    /**
     * Falls back to 0 when the extra is absent, as with start(), so the screen reads "0.00" until
     * loadAccount succeeds. A value of 12.5 is shown as "12.50"; the fixed locale keeps this
     * formatting the same on every device.
     */
    private void showWalletValue() {
        Intent intent = getIntent();
        float walletValue = intent.getFloatExtra("wallet_value", 0);
        mTvWalletValue.setText(String.format(Locale.CHINA, "%.2f", walletValue));
    }

    /**
     * Picks the label array from the stored role. Role 2 gets only the bill row and the bottom bar
     * is removed; every other role gets all four rows with the bar visible.
     */
    private void initRecyclerView() {
        mRvWallet.setLayoutManager(new LinearLayoutManager(mContext));
        mRvWallet.setHasFixedSize(true);
        mRvWallet.addItemDecoration(new DividerItemDecoration());
        WalletAdapter walletAdapter;
        if (UserPrefs.getInstance(mContext).getRole() == 2) {
            mLlBottomBar.setVisibility(View.GONE);
            walletAdapter = new WalletAdapter(WalletActivity.this, mBillTextIds);
        } else {
            mLlBottomBar.setVisibility(View.VISIBLE);
            walletAdapter = new WalletAdapter(WalletActivity.this, mItemTextIds);
        }
        setAdapterListener(walletAdapter);
        mRvWallet.setAdapter(walletAdapter);
    }

    /**
     * Posts the encrypted session token to the account service asynchronously. Only an HTTP 200
     * with errcode 1 updates the balance text, so any other answer leaves the last shown value in
     * place. A transport failure shows a network-error toast.
     */
    private void loadAccount() {
        RetrofitClient.create(AccountService.class)
                .account(new AccountRequest(CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getToken()), 0.0))
                .enqueue(new Callback<AccountResponse>() {
                    @Override
                    public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            double account = response.body().getData().getAccount();
                            mTvWalletValue.setText(String.format(Locale.CHINA, "%.2f", account));
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountResponse> call, Throwable throwable) {
                        ToastUtil.show(mContext, getString(R.string.network_connect_error));
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Builds the views once. The balance fetch is left to onResume so that it repeats every time
     * the screen comes back to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, TAG);
        init();
    }

    /**
     * Handles both bottom-bar buttons, whose clicks the binding class routes here.
     */
    @OnClick({R.id.tv_withdraw, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
                // 提现
                WithdrawActivity.start(mContext);
                break;
            case R.id.tv_recharge:
                // 充值
                ReChargeActivity.start(mContext);
                break;
        }
    }

    /**
     * Refreshes the balance on every return to the foreground, for example after coming back from
     * a withdrawal. On success it replaces the value shown from the Intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAccount();
    }
}
