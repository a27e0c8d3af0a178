/*
 * Shows one bill that start passes in as a serialized extra. onCreate reads it back in initData,
 * and bindBill sets up the toolbar and then fills the header (icon, type name, time, signed
 * amount) and the detail rows. A bill with a bank shows that bank as the method plus a review
 * state. A bill without one shows its payment channel and leaves the state row as laid out.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.bill.BillResponse;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.bill.BillUtil;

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
     * BillListBean is read back with getSerializableExtra under the same bill_bean key, so it must
     * be Serializable.
     */
    public static void start(Context context, BillResponse.DataBean.BillListBean bill) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("bill_bean", bill);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void bindBill(BillResponse.DataBean.BillListBean bill) {
        initToolbar();
        // 账单各部分的数据从bill中获取
        mIvIcon.setImageResource(BillUtil.getIconRes(bill.getType()));
        mTvTitleType.setText(BillUtil.getTypeName(mContext, bill.getType()));
        mTvTitleTime.setText(DateUtil.formatTime(bill.getTime(), "yyyy-MM-dd HH:mm"));

        // Positive fees get an explicit plus sign, negatives get their minus sign from the format,
        // and zero gets no sign. For example, 12.5 gives +12.50, -3 gives -3.00 and 0 gives 0.00.
        String content = bill.getFee() > 0 ? ("" + "+") : "";
        content += String.format(Locale.CHINA, "%.2f", bill.getFee());
        mTvTitleAmount.setText(content);
        mTvType.setText(BillUtil.getTypeName(mContext, bill.getType()));
        // The empty-string concatenation turns the order number into text whatever its type.
        mTvNo.setText("" + bill.getOrderNumber());
        // Without a bank, the method comes from channel codes 1 to 4; any other channel leaves the
        // method text untouched.
        if (bill.getBank() == null) {
            switch (bill.getChannel()) {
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
                default:
                    break;
            }
        } else {
            // State codes 0 to 2 map to review labels, and any other value leaves the state text
            // as it was.
            switch (bill.getState()) {
                case 0:
                    mTvState.setText("审核中");
                    break;
                case 1:
                    mTvState.setText("已审核");
                    break;
                case 2:
                    mTvState.setText("审核未通过");
                    break;
                default:
                    break;
            }
            mTvMethod.setText(bill.getBank());
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // This screen has to be launched through start so that the bill_bean extra is present for
        // bindBill.
        BillResponse.DataBean.BillListBean bill = (BillResponse.DataBean.BillListBean) intent.getSerializableExtra("bill_bean");
        bindBill(bill);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mTvTitleToolbar.setText(getString(R.string.bill_detail));
        // Navigation finishes this screen, returning to whatever started it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
