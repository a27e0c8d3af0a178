/*
 * Collects a cardholder name, card number and phone, looks up the card's bank and type while the
 * number is typed, and asks the presenter to bind the card. The number field's watcher starts a
 * lookup whenever the text passes CardNumberValidator, and onQueryCardTypeResult stores the result
 * in cardInfo and shows the bank name. The next button checks the three fields, then binds using
 * the bank and type from cardInfo and shows a loading dialog that either bind callback dismisses.
 * A static reference to the latest instance lets finishInstance close the screen from outside.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.more.ServiceContractActivity;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.BindBankCardRes;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model.QueryCardTypeRes;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.presenter.AddBankCardContract;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.util.PhoneUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;
import com.dravirix.ihome.util.bankcard.CardNumberValidator;

/**
 * 新增银行卡Activity
 *
 */

public class AddBankCardActivity extends MvpActivity<AddBankCardContract.Presenter> implements
        AddBankCardContract.AddBankCardView {
    private static final String TAG = AddBankCardActivity.class.getSimpleName();
    /** Hand-over of the older bank-card screens: the payment password set or checked before binding. */
    public static int type, pwdState, entryType, fromType;
    public static String pwd, bankPwd;
    /**
     * Set in initViews to the most recently created screen; finishInstance finishes it if it is
     * set.
     */
    private static AddBankCardActivity instance;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, AddBankCardActivity.class).putExtra("type", type));
    }

    public static void finishInstance() {
        if (instance != null) instance.finish();
    }
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    @BindView(R.id.tv_back_toolbar)
    ImageView mTvBackToolbar;

    @BindView(R.id.et_add_card_name)
    EditText mEtAddCardName;

    @BindView(R.id.et_add_card_num)
    EditText mEtAddCardNum;

    @BindView(R.id.et_add_card_phone)
    EditText mEtAddCardPhone;

    @BindView(R.id.btn_add_card_next)
    Button mBtnAddCardNext;

    @BindView(R.id.tv_card_type)
    TextView mTvCardType;

    /**
     * Result of the last successful card-type lookup, required before binding. It is only replaced
     * on success and is cleared whenever the number changes.
     */
    private QueryCardTypeRes.DataBean.ResultBean cardInfo;
    private String cardHolderName; // 持卡人姓名
    private String cardNumber; // 卡号
    private String phoneNumber; // 手机号码

    @Override
    public void onQueryCardTypeResult(Response<QueryCardTypeRes> queryCardTypeResApiResponse) {
        // All four conditions must hold: HTTP 200, outer error_code 2000, non-null data and
        // non-null result. Any other reply leaves cardInfo as it was and the label unchanged.
        if (queryCardTypeResApiResponse.code() == 200 && queryCardTypeResApiResponse.body
                ().getErrorCode() == 2000 && queryCardTypeResApiResponse.body().getData() != null
                && queryCardTypeResApiResponse.body().getData().getResult() != null) {
            cardInfo = queryCardTypeResApiResponse.body().getData().getResult();
            if (cardInfo != null) {
                // An empty bank name still keeps cardInfo, but the label keeps its previous
                // visibility and text.
                if (!TextUtils.isEmpty(cardInfo.getBank())) {
                    mTvCardType.setVisibility(View.VISIBLE);
                    mTvCardType.setText(cardInfo.getBank());
                }
            }
        }
    }

    @Override
    public void onBindBankCardResult(Response<BindBankCardRes> bindBankCardResApiResponse) {
        // The dialog is closed before the result is checked, so it goes away on success and on
        // rejection alike.
        loadingDialog.dismiss();
        // Success needs both HTTP 200 and error_code 2000; the screen then closes, and otherwise
        // it stays open so the input can be corrected.
        if (bindBankCardResApiResponse.code() == 200 && bindBankCardResApiResponse.body().getErrorCode
                () == 2000) {
            ToastUtil.showToastWithAppContext("绑定成功");
            finish();
        } else {
            ToastUtil.showToastWithAppContext("银行卡信息不正确");
        }
    }

    @Override
    public void onBindBankCardFailed() {
        loadingDialog.dismiss();
    }

    @Override
    protected void initViews() {
        // Records this screen so finishInstance can close it.
        instance = this;
        mTvBackToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvTitleToolbar.setText(getString(R.string.add_bank_card));
        mEtAddCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lookup runs on every edit that gives a valid number, so several may be in
                // flight at once. Whichever reply arrives last sets cardInfo. Any edit clears
                // cardInfo first.
                cardInfo = null;
                // An empty field starts no lookup and leaves the label as it is, while a non-empty
                // invalid number hides it.
                if (s != null) {
                    if (!TextUtils.isEmpty(s)) {
                        if (CardNumberValidator.isValid(s.toString())) {
                            presenter.queryCardType(s.toString());
                        } else {
                            mTvCardType.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected AddBankCardContract.Presenter newPresenter() {
        return new AddBankCardContract.Presenter();
    }

    /**
     * The toolbar arrow also calls this, so both ways back simply finish the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.btn_add_card_next, R.id.tv_user_agreement_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_card_next:
                // The three fields are read again on every tap, so edits made after an earlier
                // failed attempt are used.
                cardHolderName = mEtAddCardName.getText().toString();
                cardNumber = mEtAddCardNum.getText().toString();
                phoneNumber = mEtAddCardPhone.getText().toString();
                // Checks run in this order: all fields filled, card number valid, phone valid,
                // lookup present; only the first failing check shows its toast. For example, an
                // empty name with a bad card number shows only the all-fields-required toast.
                if (TextUtils.isEmpty(cardHolderName) || TextUtils.isEmpty(cardNumber) ||
                        TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showToastWithAppContext("所有信息均为必填");
                } else {
                    if (!CardNumberValidator.isValid(cardNumber)) {
                        ToastUtil.showToastWithAppContext("请输入正确的银行卡号");
                    } else {
                        if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
                            ToastUtil.showToastWithAppContext("请输入正确的手机号");
                        } else {
                            // bank and type come from the lookup, not from user input. The dialog
                            // shown here is dismissed in onBindBankCardResult or onBindBankCardFailed.
                            if (cardInfo != null) {
                                // The user id is read from UserUtil at tap time; the holder name
                                // checked above is not among the arguments passed.
                                presenter.bindBankCard(UserUtil.getUser(context).getUserId(), cardNumber,
                                        phoneNumber, cardInfo.getBank(), cardInfo.getType());
                                loadingDialog.show();
                            } else {
                                ToastUtil.showToastWithAppContext("获取该银行卡信息失败");
                            }
                        }
                    }
                }
                break;
            case R.id.tv_user_agreement_bank_card:
                // Opens the agreement screen with the code 1.
                ServiceContractActivity.start(context, 1);
                break;
            default:
                break;
        }
    }
}
