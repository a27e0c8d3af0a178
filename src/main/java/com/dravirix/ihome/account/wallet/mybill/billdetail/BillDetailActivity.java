/*
 * Shows one bill record that the caller passes in through an Intent. start stores the bean as a
 * serializable extra, and setupViews wires the toolbar's back navigation, reads the bean back and
 * hands it to bindBill. bindBill fills the icon, type, time, signed amount and order number, then
 * either the payment channel or the bank and review state.
 */
package com.dravirix.ihome.account.wallet.mybill.billdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.BaseActivity;
import com.dravirix.ihome.network.model.bill.BillResponse;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.bill.BillTypeUtils;

import java.util.Locale;

public class BillDetailActivity extends BaseActivity {

    private static final String TAG = BillDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_bill_detail_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_bill_detail_title_type)
    TextView mTvTitleType;

    @BindView(R.id.tv_bill_detail_title_time)
    TextView mTvTitleTime;

    @BindView(R.id.tv_bill_detail_title_amount)
    TextView mTvTitleAmount;

    @BindView(R.id.tv_bill_detail_type)
    TextView mTvType;

    @BindView(R.id.tv_bill_detail_method)
    TextView mTvMethod;

    @BindView(R.id.tv_bill_detail_no)
    TextView mTvNo;

    @BindView(R.id.tv_bill_detail_state)
    TextView mTvState;

    @BindView(R.id.toolbar_center)
    Toolbar mToolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView mTvTitleToolbar;

    /**
     * The extra key here must match the one setupViews reads back.
     */
    public static void start(Context context, BillResponse.DataBean.BillListBean bean) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("bill_bean", bean);
        context.startActivity(intent);
    }

    /**
     * There are two display modes, chosen by whether the bean has a bank. Without a bank, the
     * method row gets a channel label for codes 1 to 4 and the state row is left alone. With a
     * bank, the state row gets a review label for codes 0 to 2 and the method row shows the bank
     * text. A code outside those ranges leaves its view with whatever the layout gave it.
     */
    private void bindBill(BillResponse.DataBean.BillListBean bean) {
        mIvIcon.setImageResource(BillTypeUtils.getIconRes(bean.getType()));
        mTvTitleType.setText(BillTypeUtils.getTypeName(mContext, bean.getType()));
        mTvTitleTime.setText(DateUtil.formatTime(bean.getTime(), "yyyy-MM-dd HH:mm"));
        // The fee gets two decimals. A negative fee already carries its minus sign from the
        // format, so only a positive fee gets an explicit plus: 12.5 shows as +12.50, -3 as -3.00
        // and 0 as 0.00.
        String feeTemp1 = String.format(Locale.CHINA, "%.2f", bean.getFee());
        String feeTemp2 = "";
        if (bean.getFee() > 0) {
            feeTemp2 += "+";
        }
        feeTemp2 += feeTemp1;
        mTvTitleAmount.setText(feeTemp2);
        mTvType.setText(BillTypeUtils.getTypeName(mContext, bean.getType()));
        // Appending an empty string turns the number into a String whatever its type, so setText
        // never treats it as a string resource id.
        mTvNo.setText(bean.getOrderNumber() + "");
        if (bean.getBank() == null) {
            switch (bean.getChannel()) {
                case 1:
                    mTvMethod.setText("余额");
                    break;
                case 2:
                    mTvMethod.setText("支付宝");
                    break;
                case 3:
                    mTvMethod.setText("微信");
                    break;
                case 4:
                    mTvMethod.setText("支付宝+微信");
                    break;
            }
        } else {
            switch (bean.getState()) {
                case 0:
                    mTvState.setText("审核中");
                    break;
                case 1:
                    mTvState.setText("已审核");
                    break;
                case 2:
                    mTvState.setText("审核未通过");
                    break;
            }
            mTvMethod.setText(bean.getBank());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void setupViews() {
        // The toolbar becomes the support action bar so the up arrow shows. Its own title is
        // hidden because the title text view inside the toolbar carries the text, and tapping
        // navigation just finishes the activity.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(getString(R.string.bill_detail));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reads back the bean stored by start under the same key and fills the screen from it
        // once.
        BillResponse.DataBean.BillListBean bean = (BillResponse.DataBean.BillListBean) getIntent().getSerializableExtra("bill_bean");
        bindBill(bean);
    }
}
