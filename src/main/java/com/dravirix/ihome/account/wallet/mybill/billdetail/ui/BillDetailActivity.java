/*
 * Shows one bill's details. start packs a serial number and a type code into the intent; initData
 * reads them back and, if a network connection is present, asks the presenter to load the bill,
 * otherwise it shows a retry screen. The presenter answers through showBillDetail or
 * showNetworkError. On success, the data fills the header (icon, label, time, signed amount) and
 * rows for the order number, trade number, pay channel and status. requestType, serialNumber and
 * loadingViewIds are kept as fields so every retry repeats the same request.
 */
package com.dravirix.ihome.account.wallet.mybill.billdetail.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.mybill.BillTypes;
import com.dravirix.ihome.account.wallet.mybill.billdetail.presenter.BillDetailContract;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.bill.BillDetailResponse;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.customview.CustomToolBar;
import com.dravirix.ihome.view.customview.ItemBillDetailView;
import com.dravirix.ihome.view.load.ProgressLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 账单详情
 */

public class BillDetailActivity extends MvpActivity
        implements BillDetailContract.BillDetailView {

    private static final String TAG = BillDetailActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    CustomToolBar mToolbar;
    @BindView(R.id.iv_bill_detail_icon)
    ImageView mIvBillDetailIcon;
    @BindView(R.id.tv_bill_detail_title_type)
    TextView mTvBillDetailTitleType;
    @BindView(R.id.tv_bill_detail_title_time)
    TextView mTvBillDetailTitleTime;
    @BindView(R.id.tv_bill_detail_title_amount)
    TextView mTvBillDetailTitleAmount;
    @BindView(R.id.item_bill_status)
    ItemBillDetailView mItemBillStatus;
    @BindView(R.id.item_bil_order_number)
    ItemBillDetailView mItemBilOrderNumber;
    @BindView(R.id.item_bill_pay_type)
    ItemBillDetailView mItemBillPayType;
    @BindView(R.id.item_bill_pay_num)
    ItemBillDetailView mItemBillPayNum;
    @BindView(R.id.progressLayout)
    ProgressLayout mProgressLayout;

    /**
     * Passed to every showLoading and showError call; initData fills it with the toolbar id only.
     */
    List<Integer> loadingViewIds;

    /**
     * Read from the intent in initData, -1 when the extra is absent, and reused by every retry.
     */
    int requestType;
    String serialNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter; the presenter field is later cast to BillDetailPresenter,
     * so an override must return that type or a subclass.
     */
    protected BillDetailContract.BillDetailPresenter newPresenter() {
        return new BillDetailContract.BillDetailPresenter();
    }

    /**
     * 启动账单详情页
     *
     * @param mContext 上下文
     */
    public static void start(Context mContext, String serialNumber, int type) {
        // The keys "serial_number" and "type" must match those read back in initData.
        Intent starter = new Intent(mContext, BillDetailActivity.class);
        starter.putExtra("serial_number", serialNumber);
        starter.putExtra("type", type);
        mContext.startActivity(starter);
    }

    /**
     * 绑定数据
     */

    private void bindBillData(BillDetailResponse.DataBean data) {
        // The type from the response, not requestType from the intent, drives the icon, label,
        // sign and channel row.
        int type = data.getType();

        mIvBillDetailIcon.setImageResource(BillTypes.getBillIcon(type));
        mTvBillDetailTitleType.setText(BillTypes.getBillTypeName(type));
        mTvBillDetailTitleTime.setText(DateUtil.formatTime(data.getBillTime(), "yyyy-MM-dd HH:mm"));

        String fee = "";

        // A sign is added only for a positive fee. Types 0, 1 and 4 get '-', and every other type,
        // unknown codes included, gets '+'. For example, type 1 with fee 12.5 gives "-12.50" and
        // type 3 gives "+12.50". A zero fee gets no prefix, and a negative fee keeps only the
        // minus from the format.
        if (data.getFee() > 0) {
            switch (type) {
                case 0:
                case 1:
                case 4:
                    fee += "-";
                    break;
                case 2:
                case 3:
                default:
                    fee += "+";
                    break;
            }
        }

        // Locale.CHINA keeps a dot as the decimal separator whatever the device locale.
        fee += String.format(Locale.CHINA, "%.2f", data.getFee());

        mTvBillDetailTitleAmount.setText(fee);

        // Rows with a null value are hidden rather than shown empty.
        if (data.getTradeNo() != null) {
            mItemBillPayNum.setRightText(data.getTradeNo());
        } else {
            mItemBillPayNum.setVisibility(View.GONE);
        }

        if (data.getSerialNumber() != null) {
            mItemBilOrderNumber.setRightText(data.getSerialNumber());
        } else {
            mItemBilOrderNumber.setVisibility(View.GONE);
        }

        String payChannel = null;

        // 如果提现账单则不显示支付方式
        if (type != 4) {
            // Channel codes 0 to 3 map to labels; any other code leaves payChannel null, which is
            // passed to setRightText as is.
            switch (data.getChannel()) {
                case 0:
                    payChannel = "免费";
                    break;
                case 1:
                    payChannel = "支付宝";
                    break;
                case 2:
                    payChannel = "微信";
                    break;
                case 3:
                    payChannel = "现金";
                    break;
                default:
                    break;
            }
            mItemBillPayType.setRightText(payChannel);
        } else {
            // 显示账户
            mItemBillPayType.setLeftText("收款账户");
            // For type 4 the row is relabelled and shows the bank name followed by the last four
            // characters of the bank number, e.g. "ABCD1234" contributes "1234"; this expects a
            // non-null bank number of at least four characters.
            mItemBillPayType.setRightText(data.getBankName() +
                    data.getBankNumber().substring(data.getBankNumber().length() - 4, data.getBankNumber().length()));
        }

        // 账单状态直接显示成功
        mItemBillStatus.setRightText("操作成功");
    }

    @Override
    public void showBillDetail(Response<BillDetailResponse> response) {
        // Only error code 2000 counts as success; any other code shows the server's message as a
        // toast and leaves the progress layout unchanged. Content is shown before the null check,
        // so a null data still replaces the loading view.
        if (response.body().getError_code() == 2000) {
            BillDetailResponse.DataBean data = response.body().getData();
            mProgressLayout.showContent();
            if (data != null) {
                bindBillData(data);
            }
        } else {
            ToastUtil.showToastWithAppContext(response.body().getError_message());
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        requestType = intent.getIntExtra("type", -1);
        serialNumber = intent.getStringExtra("serial_number");

        loadingViewIds = new ArrayList<>();
        loadingViewIds.add(R.id.toolbar);

        // Connectivity is checked only before the first attempt; the retry button reloads without
        // checking again, and a failure then lands in showNetworkError.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            mProgressLayout.showLoading(loadingViewIds);
            ((BillDetailContract.BillDetailPresenter) presenter).loadBillDetail(requestType, serialNumber);
        } else {
            mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProgressLayout.showLoading(loadingViewIds);
                    ((BillDetailContract.BillDetailPresenter) presenter).loadBillDetail(requestType, serialNumber);
                }
            }, loadingViewIds);
        }
    }

    @Override
    public void showNetworkError() {
        // The same retry screen as the offline branch of initData, with the listener written as a
        // lambda.
        mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载", v -> {
            mProgressLayout.showLoading(loadingViewIds);
            ((BillDetailContract.BillDetailPresenter) presenter).loadBillDetail(requestType, serialNumber);
        }, loadingViewIds);
    }
}
