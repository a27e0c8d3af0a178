/*
 * Shows the details of one parking order by loading it through the presenter and filling a set of
 * label/value rows. initView reads the order id and car number from the launch intent and, when
 * online, starts the load. The presenter then calls showOrderInfo or showNetworkError.
 * showOrderInfo treats error code 2000 as success and binds the data; otherwise it toasts the
 * server message and shows the same retry screen as a network failure. Every retry button calls
 * the load again with the same orderId and progressIds.
 */
package com.dravirix.ihome.account.order.orderinfo.ui;

import retrofit2.Response;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.order.orderinfo.contract.OrderInfoContract;
import com.dravirix.ihome.base.mvp.MvpActivity;
import com.dravirix.ihome.network.model.order.OrderInfoResponse;
import com.dravirix.ihome.util.NetworkUtil;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.view.customview.ItemOrderInfoView;
import com.dravirix.ihome.view.load.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivity extends MvpActivity<OrderInfoContract.OrderInfoPresenter> implements OrderInfoContract.OrderInfoView {
    @BindView(R.id.tv_my_order_pos_name)
    TextView mTvMyOrderPosName;
    @BindView(R.id.tv_my_order_pos_info)
    TextView mTvMyOrderPosInfo;
    @BindView(R.id.item_order_state)
    ItemOrderInfoView mItemOrderState;
    @BindView(R.id.item_order_num)
    ItemOrderInfoView mItemOrderNum;
    @BindView(R.id.item_reserve_time)
    ItemOrderInfoView mItemReserveTime;
    @BindView(R.id.item_enter_time)
    ItemOrderInfoView mItemEnterTime;
    @BindView(R.id.item_cut_off_time)
    ItemOrderInfoView mItemCutOffTime;
    @BindView(R.id.item_parking_revenue)
    ItemOrderInfoView mItemParkingRevenue;
    @BindView(R.id.progressLayout)
    ProgressLayout mProgressLayout;

    private int orderId;
    private String carNum;
    /**
     * Full date-time format for entry and leave times; the reservation window uses the shorter
     * MM-dd HH:mm.
     */
    private final String dateFormat = "yyyy-MM-dd HH:mm";
    /**
     * Ids passed to ProgressLayout for both the loading and error states; the list holds only the
     * toolbar id.
     */
    private List<Integer> progressIds;

    /**
     * Extras use the keys order_id and car_num, which initView reads back.
     */
    public static void start(Context context, int orderId, String carNum) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("car_num", carNum);
        context.startActivity(intent);
    }

    /**
     * 处理订单详情数据
     */
    private void bindOrderInfo(OrderInfoResponse.DataBean data) {
        // Content is shown even when data is null, which leaves the rows as laid out.
        mProgressLayout.showContent();
        if (data != null) {
            // The car number is appended directly after the lot name with no separator.
            mTvMyOrderPosName.setText(data.getParklotName() + carNum);
            mTvMyOrderPosInfo.setText(data.getAddress());
            String state = null;
            // Maps server state codes to labels. 1300 and 1303 both read 未支付, and 1309 and 1310
            // both read 已取消. Any other code leaves state null for the row.
            switch (data.getState()) {
                case 1300:
                    state = "未支付";
                    break;
                case 1301:
                    state = "已预约";
                    break;
                case 1302:
                    state = "停车中";
                    break;
                case 1303:
                    state = "未支付";
                    break;
                case 1304:
                    state = "已完成";
                    break;
                case 1308:
                    state = "超时取消";
                    break;
                case 1309:
                case 1310:
                    state = "已取消";
                    break;
                default:
                    break;
            }
            mItemOrderState.setRightText(state);
            mItemOrderNum.setRightText(data.getSerialNumber());
            // Reservation start and end are each formatted as MM-dd HH:mm and joined with a dash.
            mItemReserveTime.setRightText(DateUtil.formatTime(data.getStartTime(), "MM-dd HH:mm") + "—" + DateUtil.formatTime(data.getEndTime(), "MM-dd HH:mm"));
            // A timestamp of 0 is treated as unset and shown as "-"; the leave time below follows
            // the same rule.
            if (data.getEnterTime() != 0) {
                mItemEnterTime.setRightText(DateUtil.formatTime(data.getEnterTime(), dateFormat));
            } else {
                mItemEnterTime.setRightText("-");
            }
            if (data.getLeaveTime() != 0) {
                mItemCutOffTime.setRightText(DateUtil.formatTime(data.getLeaveTime(), dateFormat));
            } else {
                mItemCutOffTime.setRightText("-");
            }
            // The fee is printed as returned with the yuan sign in front, so a fee of 12 shows as
            // ￥12.
            mItemParkingRevenue.setRightText("￥" + data.getFee());
        }
    }

    @Override
    public void showOrderInfo(Response<OrderInfoResponse> response) {
        // 2000: 请求成功
        if (response.body().getError_code() == 2000) {
            bindOrderInfo(response.body().getData());
        } else {
            ToastUtil.showToastWithAppContext(response.body().getError_message());
            showNetworkError();
        }
    }

    @Override
    protected void initView() {
        // A missing order_id extra gives -1, which is still passed to the presenter.
        orderId = getIntent().getIntExtra("order_id", -1);
        carNum = getIntent().getStringExtra("car_num");
        progressIds = new ArrayList<>();
        progressIds.add(R.id.toolbar);
        // If the device is offline at start, no request is made, and the error view's retry button
        // performs the first load.
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(context);
        if (isNetworkConnected) {
            mProgressLayout.setProgressIds(progressIds);
            presenter.loadOrderInfo(context, orderId);
        } else {
            mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mProgressLayout.setProgressIds(progressIds);
                    presenter.loadOrderInfo(context, orderId);
                }
            }, progressIds);
        }
    }

    @Override
    public void showNetworkError() {
        // Also used for server-side errors from showOrderInfo. Retry puts the progress ids back on
        // the layout before reloading, the same steps as the online path in initView.
        mProgressLayout.showError(R.drawable.img_network_empty, null, null, "重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressLayout.setProgressIds(progressIds);
                presenter.loadOrderInfo(context, orderId);
            }
        }, progressIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected String getPageName() {
        return OrderInfoActivity.class.getName();
    }

    @Override
    protected OrderInfoContract.OrderInfoPresenter newPresenter() {
        return new OrderInfoContract.OrderInfoPresenter();
    }
}
