/*
 * First step of adding a bank card: the user enters the holder's name, card number and phone
 * number. The Next button checks the phone locally, then sends the name and card number to a
 * verification service. On a match it queries the card's bank and type and opens the phone
 * verification step with everything collected; if the type lookup fails at the network level, it
 * still proceeds with fixed unknown bank and type labels. The needVerify and verified flags, reset
 * by edits to the name or card number, decide whether a press sends a new verification or reuses
 * an earlier success. onCreate stores the current instance in a static field so finishRootActivity
 * can close it from outside.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.client.JuHeApiClient;
import com.dravirix.ihome.network.client.RetrofitFactory;
import com.dravirix.ihome.network.model.JuHe.BankCardVerificationResponse;
import com.dravirix.ihome.network.model.bankcard.query_type.QueryCardTypeResponse;
import com.dravirix.ihome.network.service.card.CardQueryService;
import com.dravirix.ihome.network.service.juhe.bankcard.BankCardVerifyService;
import com.dravirix.ihome.util.EmailUtil;
import com.dravirix.ihome.util.PhoneFormatUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.card.BankCardUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AddBankCardActivity extends BaseActivity {

    private static final String TAG = AddBankCardActivity.class.getSimpleName();

    /**
     * Holds the most recently created instance, set in onCreate; finishRootActivity finishes
     * whichever instance it holds.
     */
    public static AddBankCardActivity instance = null;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.et_add_card_name)
    EditText mEtAddCardName;
    @BindView(R.id.et_add_card_num)
    EditText mEtAddCardNum;
    @BindView(R.id.et_add_card_phone)
    EditText mEtAddCardPhone;
    @BindView(R.id.btn_add_card_next)
    Button mBtnAddCardNext;

    /**
     * True while a verification request may be sent. It is cleared just before a request goes out,
     * so presses while one is pending send nothing. It is set again by a network failure or by any
     * edit to the name or card number. After a mismatch or an error response it stays false, so
     * presses do nothing until one of those fields is edited.
     */
    private boolean needVerify = true;
    /**
     * Set only when the service reports a match (res == 1); a later press then skips verification
     * and goes straight to the card type lookup.
     */
    private boolean verified = false;
    /**
     * Read from the launching intent, 0 if the extra is absent, and forwarded unchanged to the
     * next step.
     */
    private int addCardRootActivity;

    private String phoneNum;
    private String realName;
    /**
     * Upper bound enforced while typing by the phone field's watcher; onViewClicked separately
     * requires exactly 11 characters after trimming.
     */
    private int maxPhoneLength = 11;

    /**
     * 打开添加银行卡页面
     *
     * @param backViewClass 发起添加银行卡的页面
     */
    public static void start(Context context, int backViewClass) {
        // The extra key written here must match the one onCreate reads back.
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra("add_card_root_activity", backViewClass);
        context.startActivity(intent);
    }

    /**
     * Runs asynchronously and proceeds only for HTTP 200 with error_code 0. Any other status or
     * error code ends without navigation or a message. An exception while reading the body, such
     * as a null body or result, shows the response error toast instead.
     */
    private void queryCardType(final String cardNum) {
        CardQueryService service = RetrofitFactory.createService(CardQueryService.class);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("num", cardNum);
        params.put("key", "YOUR_CARD_TYPE_API_KEY");
        service.queryCardType(params).enqueue(new Callback<QueryCardTypeResponse>() {
            @Override
            public void onResponse(Call<QueryCardTypeResponse> apiCall, Response<QueryCardTypeResponse> apiResponse) {
                try {
                    if (apiResponse.code() == 200) {
                        if (apiResponse.body().getError_code() == 0) {
                            // The bank name and card type from the result are handed to the next
                            // step as its orgName and cardType arguments.
                            String orgName = apiResponse.body().getResult().getBank();
                            String cardType = apiResponse.body().getResult().getType();
                            // 跳转到下一步页面
                            AddBankCardVerifyPhoneActivity.start(context, phoneNum, cardNum, orgName, cardType, addCardRootActivity,realName);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, getString(R.string.response_error));
                }
            }

            // A network failure does not block the flow: the next step opens with fixed unknown
            // bank and unknown card type labels in place of the lookup result.
            @Override
            public void onFailure(Call<QueryCardTypeResponse> apiCall, Throwable throwable) {
                // 跳转到下一步页面
                AddBankCardVerifyPhoneActivity.start(context, phoneNum, cardNum, "未知银行", "未知卡号类型", addCardRootActivity,realName);
            }
        });
    }

    /**
     * 添加银行卡第一个页面
     */
    public static void finishRootActivity() {
        // Requires that onCreate has run at least once, since instance starts out null.
        instance.finish();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        setupToolbar();
        setupListeners();
    }

    private void setupToolbar() {
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it. The built-in title is hidden because mTvTitleToolbar carries the page title.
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

        mTvTitleToolbar.setText(getString(R.string.add_bank_card));

    }

    /**
     * 设置编辑框输入监听
     */
    private void setupListeners() {
        mEtAddCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the holder's name invalidates an earlier verification, so the next
                // press verifies again.
                needVerify = true;
                verified = false;
            }
        });
        mEtAddCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the card number likewise forces a fresh verification on the next press.
                needVerify = true;
                verified = false;
            }
        });

        mEtAddCardPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's live text rather than s. When the text is longer than
                // maxPhoneLength it is cut to the first 11 characters; pasting 13 digits, for
                // example, keeps the first 11. The cursor goes back to its old end, clamped to the
                // new length. setText fires this watcher again, but the new length equals the
                // limit, so that nested call does nothing.
                Editable editable = mEtAddCardPhone.getText();
                int len = editable.length();
                if (len > maxPhoneLength) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // 截取新字符串
                    String newStr = str.substring(0, maxPhoneLength);
                    mEtAddCardPhone.setText(newStr);
                    editable = mEtAddCardPhone.getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    String str_too_long = "电话号码最多为" + maxPhoneLength +"位字符";
                    ToastUtil.show(context, str_too_long);

                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtAddCardPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard acts like pressing Next. Returning true consumes every
                // editor action, not only Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mBtnAddCardNext.performClick();
                }
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @OnClick(R.id.btn_add_card_next)
    public void onViewClicked() {
        // Length is checked on the trimmed text before the pattern check in
        // EmailUtil.isPhoneNumber, and both failures show the same wrong-mobile message.
        if (mEtAddCardPhone.getText().toString().trim().length() != 11) {
            ToastUtil.show(context, getString(R.string.login_wrongMobile));
            return;
        }
        // Kept in a field because the asynchronous callbacks in queryCardType read it later to
        // start the next step.
        phoneNum = mEtAddCardPhone.getText().toString().trim();
        if(!EmailUtil.isPhoneNumber(phoneNum)){
            ToastUtil.show(context, getString(R.string.login_wrongMobile));
            return;
        }

        // Three outcomes: a fresh verification when none has succeeded and none is pending; a
        // direct card type query when an earlier verification passed; and nothing when a request
        // is pending or the last answer was a failure.
        if (needVerify && !verified) {
            // Both inputs pass through PhoneFormatUtil.format before validation. The card number
            // must pass BankCardUtil.isValidCardNum and the name must be non-empty.
            final String cardNum = PhoneFormatUtil.format(mEtAddCardNum.getText().toString());
            realName = PhoneFormatUtil.format(mEtAddCardName.getText().toString());
            boolean validCard = BankCardUtil.isValidCardNum(cardNum);
            boolean validName = !TextUtils.isEmpty(realName);
            if (validCard && validName) {
                // 验证银行卡信息正确后，查询卡类型
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("key", "YOUR_BANK_CARD_VERIFY_API_KEY");
                try {
                    URLEncoder.encode(realName, "UTF-8");
                    params.put("realname", realName);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                params.put("bankcard", cardNum);
                needVerify = false;
                JuHeApiClient.createService(BankCardVerifyService.class).verifyBankCard(params).enqueue(new Callback<BankCardVerificationResponse>() {
                    @Override
                    public void onResponse(Call<BankCardVerificationResponse> apiCall, Response<BankCardVerificationResponse> apiResponse) {
                        // A null body, which Retrofit returns for non-2xx statuses, leaves both
                        // flags untouched.
                        BankCardVerificationResponse response = apiResponse.body();
                        if (response != null) {
                            if (response.getError_code() == 0) {
                                // res 1 means a match and chains straight into the card type
                                // lookup, and res 2 reports a name mismatch. Any other res value
                                // changes nothing.
                                if (response.getResult().getRes() == 1) {
                                    // 验证通过
                                    verified = true;
                                    queryCardType(cardNum);
                                } else if (response.getResult().getRes() == 2) {
                                    ToastUtil.show(context, "卡号与姓名不匹配");
                                    verified = false;
                                }
                            } else {
                                // Service-level errors show the reason text supplied by the
                                // service itself.
                                ToastUtil.show(context, response.getReason());
                                verified = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BankCardVerificationResponse> apiCall, Throwable throwable) {
                        ToastUtil.show(context, "网络异常");
                        // A network failure is the only outcome that allows a retry without an
                        // edit, because needVerify becomes true again while verified stays false.
                        needVerify = true;
                    }
                });
            } else if (!validName) {
                ToastUtil.show(context, "请填写持卡人姓名");
            } else {
                ToastUtil.show(context, getString(R.string.error_bank_card_num));
            }
        } else if (verified) {
            // The card number is read again from the field. Since any edit resets verified, it is
            // still the number that passed verification.
            String cardNum = PhoneFormatUtil.format(mEtAddCardNum.getText().toString());
            queryCardType(cardNum);
        }
    }

    @OnClick(R.id.tv_user_agreement_bank_card)
    public void onAgreementClicked() {
        ServiceContractActivity.start(context, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        addCardRootActivity = getIntent().getIntExtra("add_card_root_activity", 0);
        // Publishing this instance lets finishRootActivity close this page later.
        instance = this;
    }
}
