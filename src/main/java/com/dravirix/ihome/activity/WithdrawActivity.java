/*
 * Lets the user withdraw wallet funds to a bound debit card, or shows a pending withdrawal in
 * place of the form. onCreate asks once for the withdrawal state, which decides whether the form
 * or the pending-application panel is visible, and sets up the amount input. Each onResume resets
 * the card area and then refetches the card list and the maximum withdrawable amount as two
 * separate requests. The card list, the chosen card index and the maximum are shared by these
 * callbacks, the card picker result and the confirm button. The confirm button checks all three
 * before submitting the withdrawal request.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.client.RetrofitClient;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardRequest;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.network.model.base.BaseRequest;
import com.dravirix.ihome.network.model.log.LogRequest;
import com.dravirix.ihome.network.model.pay.withdraw.WithdrawRequest;
import com.dravirix.ihome.network.model.pay.withdraw.WithdrawResponse;
import com.dravirix.ihome.network.model.pay.withdraw.WithdrawStateResponse;
import com.dravirix.ihome.network.model.pay.withdraw.querymax.WithdrawMaxQueryRequest;
import com.dravirix.ihome.network.model.pay.withdraw.querymax.WithdrawMaxQueryResponse;
import com.dravirix.ihome.network.service.bankcard.ApiService;
import com.dravirix.ihome.network.service.pay.WithdrawMaxQueryService;
import com.dravirix.ihome.network.service.pay.WithdrawService;
import com.dravirix.ihome.network.service.pay.WithdrawStateService;
import com.dravirix.ihome.util.CryptoUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.UserPrefs;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.ActivityCollector;
import com.dravirix.ihome.util.bank.BankIconUtil;
import com.dravirix.ihome.util.common.AmountInputFilter;
import com.dravirix.ihome.util.common.DeviceInfoUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class WithdrawActivity extends BaseActivity {

    private static final String TAG = WithdrawActivity.class.getSimpleName();

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.ll_withdraw_state_layout)
    LinearLayout mLlWithdrawStateLayout;
    @BindView(R.id.rl_withdraw_layout)
    RelativeLayout mRlWithdrawLayout;
    @BindView(R.id.tv_withdraw_time)
    TextView mTvWithdrawTime;
    @BindView(R.id.tv_withdraw_count)
    TextView mTvWithdrawCount;
    @BindView(R.id.tv_withdraw_bank_type)
    TextView mTvWithdrawBankType;
    @BindView(R.id.iv_bank_icon)
    ImageView mIvBankIcon;
    @BindView(R.id.tv_empty_card)
    TextView mTvEmptyCard;
    @BindView(R.id.tv_bank_type)
    TextView mTvBankType;
    @BindView(R.id.tv_bank_num)
    TextView mTvBankNum;
    @BindView(R.id.et_withdraw)
    EditText mEtWithdraw;
    @BindView(R.id.btn_withdraw_confirm)
    Button mBtnWithdrawConfirm;

    /**
     * Debit cards from the last successful card query. The field stays null until then, which the
     * card-picker and confirm branches check.
     */
    private List<QueryBankCardResponse.DataBean.DebitCardBean> mDebitCards;
    /**
     * Index into mDebitCards of the card to withdraw to. The picker result sets it, and it is
     * pulled back to 0 when a refreshed list is shorter.
     */
    private int mSelectedCardIndex = 0;
    /**
     * Maximum withdrawable amount from the server. It is 0 until queryMaxAmount succeeds, and the
     * confirm button refuses to submit while it is 0.
     */
    private double mMaxAmount;
    /**
     * Filter on the amount field. init creates it with the maximum as it stands before any query
     * returns, and queryMaxAmount later hands it the server's limit.
     */
    private AmountInputFilter mAmountFilter;
    /**
     * Amount text taken at confirm time. The success callback reads it again to format the
     * confirmation text and the log entry.
     */
    private String mWithdrawAmount;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    private void init() {
        initToolbar();
        initAmountInput();
    }

    /**
     * Puts the card area into a loading state before both queries start. The two requests run
     * independently, so their callbacks may arrive in either order.
     */
    private void refreshData() {
        resetBankCardView();
        loadBankCards();
        refreshMaxAmount();
    }

    /**
     * The up arrow finishes this activity, and the title is shown in the centred TextView instead
     * of the action bar's own title.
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
        mTvTitleToolbar.setText(getString(R.string.withdraw_text));
    }

    private void refreshMaxAmount() {
        queryMaxAmount();
    }

    /**
     * 向服务器查询可提现的最大金额
     */
    private void queryMaxAmount() {
        // Sends the encrypted token. On HTTP 200 with errcode 1, the value from getWithdrawFee
        // becomes both mMaxAmount and the filter's limit, and is shown as a hint; for example 80.5
        // appears as 80.50. Any exception while reading the body turns into a response-error
        // toast.
        RetrofitClient.create(WithdrawMaxQueryService.class)
                .query(new WithdrawMaxQueryRequest(CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getToken())))
                .enqueue(new Callback<WithdrawMaxQueryResponse>() {
                    @Override
                    public void onResponse(Call<WithdrawMaxQueryResponse> call, Response<WithdrawMaxQueryResponse> response) {
                        try {
                            if (response.code() == 200 && response.body().getErrcode() == 1) {
                                mMaxAmount = response.body().getData().getWithdrawFee();
                                mAmountFilter.setMaxAmount(mMaxAmount);
                                // 在输入框显示提示
                                ActivityCollector.showTip(mEtWithdraw,
                                        "可用余额" + String.format(Locale.CHINA, "%.2f", mMaxAmount),
                                        17);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(mContext, getString(R.string.response_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<WithdrawMaxQueryResponse> call, Throwable throwable) {
                        ToastUtil.show(mContext, "网络连接异常");
                    }
                });
    }

    private void loadBankCards() {
        queryBankCards();
    }

    /**
     * 把显示银行卡信息的View置为初始状态
     */
    private void resetBankCardView() {
        mIvBankIcon.setImageResource(R.drawable.bank_iehome_min);
        mTvEmptyCard.setText("正在加载银行卡...");
        mTvEmptyCard.setVisibility(View.VISIBLE);
        mTvBankType.setText("");
        mTvBankNum.setText("");
    }

    private void queryBankCards() {
        RetrofitClient.create(ApiService.class)
                .query(new QueryBankCardRequest(CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getToken())))
                .enqueue(new Callback<QueryBankCardResponse>() {
                    @Override
                    public void onResponse(Call<QueryBankCardResponse> call, Response<QueryBankCardResponse> response) {
                        // Only an HTTP 200 with errcode 1 updates the cards. Otherwise the loading
                        // text set by resetBankCardView stays on screen.
                        if (response.code() == 200 && response.body().getErrcode() == 1) {
                            mDebitCards = response.body().getData().getDebitCard();
                            // An empty list replaces the loading text with a no-card message and
                            // clears the icon and card details.
                            if (mDebitCards.size() == 0) {
                                mIvBankIcon.setImageResource(R.drawable.bank_iehome_min);
                                mTvEmptyCard.setText("您还没有绑定银行卡");
                                mTvEmptyCard.setVisibility(View.VISIBLE);
                                mTvBankType.setText("");
                                mTvBankNum.setText("");
                            } else {
                                // This shows the card at the current selected index, which is
                                // reset to the first card when it is past the end of the list.
                                if (mSelectedCardIndex >= mDebitCards.size()) {
                                    mSelectedCardIndex = 0;
                                }
                                showSelectedCard();
                                // The placeholder is hidden with INVISIBLE, so it still takes up
                                // its space in the layout.
                                mTvEmptyCard.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryBankCardResponse> call, Throwable throwable) {
                        ToastUtil.show(mContext, "网络连接异常");
                    }
                });
    }

    private void initAmountInput() {
        mAmountFilter = new AmountInputFilter(mContext, mMaxAmount);
        InputFilter[] mWithdrawFilters = {mAmountFilter};
        mEtWithdraw.setFilters(mWithdrawFilters);
        // Returning true consumes every editor action. Only Done is turned into a click on the
        // confirm button, which then runs the same checks as a tap.
        mEtWithdraw.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // 自动Enter提交
                if (i == EditorInfo.IME_ACTION_DONE) {
                    mBtnWithdrawConfirm.performClick();
                }
                return true;
            }
        });
    }

    private void submitWithdraw() {
        // Relies on the confirm branch for its preconditions: a non-empty amount, at least one
        // card, and mSelectedCardIndex inside the list. The amount string is parsed to a double
        // and sent with the selected card's number and bank name.
        RetrofitClient.create(WithdrawService.class)
                .withdraw(new WithdrawRequest(CryptoUtil.encrypt(UserPrefs.getInstance(mContext).getToken()),
                        Double.valueOf(mWithdrawAmount),
                        mDebitCards.get(mSelectedCardIndex).getNumber(),
                        mDebitCards.get(mSelectedCardIndex).getBank()))
                .enqueue(new Callback<WithdrawResponse>() {
                    @Override
                    public void onResponse(Call<WithdrawResponse> call, Response<WithdrawResponse> response) {
                        try {
                            // On success the result screen opens and this activity finishes before
                            // the log upload. The upload still runs because finish only schedules
                            // the teardown. Any exception in this block shows a response-error
                            // toast.
                            if (response.code() == 200 && response.body().getErrcode() == 1) {
                                SuccessOperationActivity.start(mContext,
                                        getString(R.string.withdraw_successfully),
                                        String.format(Locale.CHINA,
                                                getString(R.string.amount_to_withdraw),
                                                Double.valueOf(mWithdrawAmount)),
                                        getString(R.string.date_to_withdraw),
                                        4);
                                finish();
                                // 上传退款记录
                                DeviceInfoUtil.uploadLog(new LogRequest(UserPrefs.getInstance(mContext).getToken(),
                                        DeviceInfoUtil.getDeviceId(mContext),
                                        DeviceInfoUtil.getAppVersion(),
                                        "退款[" + Double.valueOf(mWithdrawAmount) + "][" + mDebitCards.get(mSelectedCardIndex).getNumber() + "]",
                                        2));
                            }
                        } catch (Exception e) {
                            ToastUtil.show(mContext, getString(R.string.response_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<WithdrawResponse> call, Throwable throwable) {
                        ToastUtil.show(mContext, "网络连接异常");
                    }
                });
    }

    private void showSelectedCard() {
        // The last four characters of the card number form the tail shown with the card type; for
        // example "1234567890" gives "7890". The number needs at least four characters for
        // substring to succeed.
        String bankNum = mDebitCards.get(mSelectedCardIndex).getNumber();
        String bankText = mDebitCards.get(mSelectedCardIndex).getBank();
        String cardchannelType = mDebitCards.get(mSelectedCardIndex).getType();
        String tailNum = bankNum.substring(bankNum.length() - 4);
        int iconResId = BankIconUtil.getBankIcon(bankText);
        mIvBankIcon.setImageResource(iconResId);
        mTvBankType.setText(bankText);
        mTvBankNum.setText("尾号" + tailNum + cardchannelType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result of the card picker launched with request code 101 is handled, and a
        // cancelled picker leaves the previous choice. Android calls this before onResume, so the
        // refreshData that follows reloads the list and resets the index to 0 if it no longer
        // fits.
        if (resultCode == RESULT_OK && requestCode == 101) {
            mSelectedCardIndex = data.getIntExtra("select_index", 0);
            showSelectedCard();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    private void loadWithdrawState() {
        // Decides which half of the screen is shown. When data is present with status 0, the
        // pending application's date, amount and bank replace the form. Any other successful
        // answer, and a network failure, show the form; a non-success answer changes neither
        // layout.
        RetrofitClient.create(WithdrawStateService.class)
                .query(new BaseRequest(UserPrefs.getInstance(mContext).getToken()))
                .enqueue(new Callback<WithdrawStateResponse>() {
                    @Override
                    public void onResponse(Call<WithdrawStateResponse> call, Response<WithdrawStateResponse> response) {
                        try {
                            if (response.code() == 200 && response.body().getErrcode() == 1) {
                                if (response.body().getData() != null && response.body().getData().getStatus() == 0) {
                                    //有提现申请时显示申请状态
                                    mRlWithdrawLayout.setVisibility(View.GONE);
                                    mLlWithdrawStateLayout.setVisibility(View.VISIBLE);
                                    mTvWithdrawTime.setText(response.body().getData().getApplyDate());
                                    mTvWithdrawCount.setText(response.body().getData().getAmount() + "");
                                    mTvWithdrawBankType.setText(response.body().getData().getBankName());
                                } else {
                                    mRlWithdrawLayout.setVisibility(View.VISIBLE);
                                    mLlWithdrawStateLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.show(mContext, getString(R.string.response_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<WithdrawStateResponse> call, Throwable throwable) {
                        mRlWithdrawLayout.setVisibility(View.VISIBLE);
                        mLlWithdrawStateLayout.setVisibility(View.GONE);
                        ToastUtil.show(mContext, "网络错误");
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The state check runs once per creation, unlike the card and amount queries that repeat
        // in onResume.
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, TAG);
        loadWithdrawState();
        init();
    }

    @Override
    protected void onResume() {
        // Runs on first display and after every return, including from the card picker, so the
        // card list and maximum are fetched again each time.
        super.onResume();
        refreshData();
    }

    @OnClick({R.id.rl_withdraw_card, R.id.tv_withdraw_all_1, R.id.btn_withdraw_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The picker receives the whole card list and the current index, and answers through
            // onActivityResult. Taps are ignored until the first card query succeeds.
            case R.id.rl_withdraw_card:
                // 选择银行卡
                if (mDebitCards != null) {
                    Intent intent = new Intent(mContext, WithdrawSelectCardActivity.class);
                    intent.putExtra("debit_bean_list", (Serializable) mDebitCards);
                    intent.putExtra("select_index", mSelectedCardIndex);
                    startActivityForResult(intent, 101);
                }
                break;
            // Fills the field with the maximum to two decimals (for example 150 becomes "150.00")
            // and moves the cursor to the end.
            case R.id.tv_withdraw_all_1:
                mWithdrawAmount = String.format(Locale.CHINA, "%.2f", mMaxAmount);
                mEtWithdraw.setText(mWithdrawAmount);
                mEtWithdraw.setSelection(mWithdrawAmount.length());
                break;
            case R.id.btn_withdraw_confirm:
                // Checks run in this order: no available amount, no card, empty input. The first
                // one that fails shows its toast and stops the submission.
                if (mMaxAmount == 0) {
                    ToastUtil.show(mContext, "您没有可提现金额");
                    return;
                }
                if (mDebitCards == null || mDebitCards.size() == 0) {
                    ToastUtil.show(mContext, "请先添加银行卡");
                    return;
                }
                mWithdrawAmount = mEtWithdraw.getText().toString();
                if (TextUtils.isEmpty(mWithdrawAmount)) {
                    ToastUtil.show(mContext, "请输入提现金额");
                    return;
                }
                submitWithdraw();
                break;
        }
    }
}
