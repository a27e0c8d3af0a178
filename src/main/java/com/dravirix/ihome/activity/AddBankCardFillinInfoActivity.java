/*
 * A card-details step that shows a card number and bank name passed in by intent and asks for the
 * card's reserved phone number. During onCreate, fillCardInfo reads the card number, bank name,
 * card type and root-activity value from the intent. onViewClicked later forwards these, with the
 * typed phone, to the phone verification step. The phone must be non-empty, digits only and
 * exactly 11 long. The holder name is passed on as an empty string.
 */
package com.dravirix.ihome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.bankcard.bindbankcard.verifyphone.ui.AddBankCardVerifyPhoneActivity;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.util.ToastUtil;

public class AddBankCardFillinInfoActivity extends BaseActivity {

    private static final String TAG = AddBankCardFillinInfoActivity.class.getSimpleName();

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_add_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_add_card_type)
    TextView mTvCardType;
    @BindView(R.id.et_add_card_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.btn_add_card_fill_in_info_next)
    Button mBtnNext;

    private String cardNum;
    private String orgName;
    private String cardType;
    private int addCardRootActivity;

    /**
     * 初始化页面
     */
    private void initPage() {
        setupToolbar();
        fillCardInfo();
    }

    private void setupToolbar() {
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

        mTvTitleToolbar.setText(getString(R.string.fill_in_card_info));
    }

    /**
     * 填充卡信息
     */

    private void fillCardInfo() {
        Intent intent = getIntent();
        // Defaults to 0 when the caller supplied no such extra; it is forwarded unchanged on Next.
        addCardRootActivity = intent.getIntExtra("add_card_root_activity", 0);


        // 获取卡信息
        cardNum = intent.getStringExtra("card_num");
        orgName = intent.getStringExtra("org_name");
        cardType = intent.getStringExtra("card_type");

        // The card type view shows the bank name, while cardType itself is only forwarded to the
        // next step.
        mTvCardNum.setText(cardNum);
        mTvCardType.setText(orgName);

        int flag = getIntent().getFlags();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_fillin_info;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPage();
    }

    /**
     * 跳转到认证手机信息页面
     */
    @OnClick(R.id.btn_add_card_fill_in_info_next)
    public void onViewClicked() {
        String phoneNum = mEtPhoneNum.getText().toString().trim();
        // Input is trimmed first, so a field holding only spaces counts as empty and gets the
        // prompt to enter the phone.
        if(TextUtils.isEmpty(phoneNum)){
            ToastUtil.showToast(context,"请输入预留手机号");
            return;
        }
        // The digit check comes before the length check. A 10-digit entry fails on length and an
        // 11-character entry containing a letter fails on digits, and both show the same
        // wrong-number message.
        if(TextUtils.isDigitsOnly(phoneNum)){
            if(phoneNum.length() == 11){
                AddBankCardVerifyPhoneActivity.start(context, phoneNum, cardNum, orgName, cardType, addCardRootActivity,"");
            }else{
                ToastUtil.showToast(context,"请输入正确的手机号");
            }
        }else{
            ToastUtil.showToast(context,"请输入正确的手机号");
        }
    }
}
