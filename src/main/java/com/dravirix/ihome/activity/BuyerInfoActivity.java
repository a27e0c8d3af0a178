/*
 * Shows three editable buyer fields, a remark, an address and a bank, prefilled from the launching
 * intent and returned to the caller when confirmed. loadIntentData reads the same three extra keys
 * that onBuyerConfirmClicked writes, so the caller can pass a previous result straight back in.
 * Confirming sets RESULT_OK with the current text, while the toolbar's back arrow sets
 * RESULT_CANCELED. Pressing the keyboard's done action in the bank field confirms as if the button
 * were tapped.
 */
package com.dravirix.ihome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;

/**
 * 买家信息页面
 */

public class BuyerInfoActivity extends BaseActivity {
    private static final String TAG = BuyerInfoActivity.class.getSimpleName();
    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;
    @BindView(R.id.btn_bill_buyer_confirm)
    Button mBtnConfirm;
    @BindView(R.id.et_buyer_input_remark)
    EditText mEtBuyerInputRemark;
    @BindView(R.id.et_buyer_input_address)
    EditText mEtBuyerInputAddress;
    @BindView(R.id.et_buyer_input_bank)
    EditText mEtBuyerInputBank;

    /**
     * Copies of the extras as received; the returned values are read from the text fields instead.
     */
    private String remark;
    private String address;
    private String bank;


    @Override
    protected String getTagName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        initEditorActions();
        loadIntentData();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // 判空，防止ActionBar未成功初始化导致NullPointerException
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // 设置ActionBar是否显示Title文字
            bar.setDisplayShowTitleEnabled(false);
            // 设置ActionBar是否显示Logo/返回按钮
            bar.setDisplayHomeAsUpEnabled(true);
        }
        mTvTitleToolbar.setText(getString(R.string.buyer_info));
        // 设置返回按钮点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * 初始化EditorActions，当点击输入法中的确认按钮时触发输入结束
     */
    private void initEditorActions() {
        mEtBuyerInputBank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action confirms, but returning true consumes every editor action,
                // not just done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 最后一项EditText中点击完成按钮，模拟一次确认按钮的点击
                    mBtnConfirm.performClick();
                }
                // 消化事件
                return true;
            }
        });
    }

    /**
     * 加载上一个页面传入的数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // A missing extra yields null.
        remark = intent.getStringExtra("mEtBuyerInputRemark");
        address = intent.getStringExtra("mEtBuyerInputAddress");
        bank = intent.getStringExtra("mEtBuyerInputBank");

        mEtBuyerInputRemark.setText(remark);
        mEtBuyerInputAddress.setText(address);
        mEtBuyerInputBank.setText(bank);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_info;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @OnClick(R.id.btn_bill_buyer_confirm)
    public void onBuyerConfirmClicked() {
        Intent intent = new Intent();
        // These locals reuse the field names, so the this prefix is needed to reach the EditText
        // fields; an empty field gives an empty string, so each returned extra is present even
        // when blank.
        String mEtBuyerInputRemark = this.mEtBuyerInputRemark.getText().toString();
        String mEtBuyerInputAddress = this.mEtBuyerInputAddress.getText().toString();
        String mEtBuyerInputBank = this.mEtBuyerInputBank.getText().toString();

        intent.putExtra("mEtBuyerInputRemark", mEtBuyerInputRemark);
        intent.putExtra("mEtBuyerInputAddress", mEtBuyerInputAddress);
        intent.putExtra("mEtBuyerInputBank", mEtBuyerInputBank);

        setResult(RESULT_OK, intent);
        finish();
    }
}
