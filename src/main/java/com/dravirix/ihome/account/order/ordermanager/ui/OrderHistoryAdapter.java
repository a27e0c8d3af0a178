/*
 * Binds each order row in the order history list. It writes the formatted creation time and the
 * lot name joined to the spot number. It then picks the state label, and whether the price is
 * shown, from the order's numeric state code. A single item layout is used, and the caller
 * supplies its id.
 */
package com.dravirix.ihome.account.order.ordermanager.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.baseadapter.AbstractSingleItemTypeAdapter;
import com.dravirix.ihome.base.baseadapter.ViewHolder;
import com.dravirix.ihome.network.model.order.OrderManagerListResponse;
import com.dravirix.ihome.util.DateUtil;

import java.util.Locale;

public class OrderHistoryAdapter extends AbstractSingleItemTypeAdapter<OrderManagerListResponse.DataBean> {

    private Context context;
    public OrderHistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderManagerListResponse.DataBean item, int position) {

        // Location text is the lot name and spot number joined with no separator, so "Lot A" and
        // "12" give "Lot A12".
        holder.setText(R.id.tv_order_time, "下单时间: "+ DateUtil.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_order_location, item.getParklotName() + item.getParklocNumber());
        TextView tvOrderPrice = (TextView) holder.getView(R.id.tv_order_price);
        // States 1300 and 1303 both show the unpaid label with the price. 1304 and 1308 show the
        // price with their own labels. 1301, 1302, 1309 and 1310 hide the price. Any other state
        // leaves the row's state and price views as they were last set.
        switch (item.getState()) {
            // 未支付
            case 1300:
                tvOrderPrice.setVisibility(View.VISIBLE);
                // The fee is cast to float and printed with two decimals under the China locale,
                // which fixes '.' as the separator, so a fee of 12.5 becomes "￥12.50".
                String price0 = "￥" + String.format(Locale.CHINA, "%.2f", (float)item.getFee());
                holder.setText(R.id.tv_order_state, "未支付")
                        .setText(R.id.tv_order_price, price0);
                break;
            // 已预约
            case 1301:
                tvOrderPrice.setVisibility(View.GONE);
                TextView tvOrderState1 = (TextView) holder.getView(R.id.tv_order_state);
                // Only the 1301 and 1302 branches set a text colour on the state label.
                tvOrderState1.setTextColor(Color.parseColor("#d01c95"));
                tvOrderState1.setText("已预约");
                break;
            // 停车中
            case 1302:
                tvOrderPrice.setVisibility(View.GONE);
                TextView tvOrderState2 = (TextView) holder.getView(R.id.tv_order_state);
                tvOrderState2.setTextColor(Color.parseColor("#d01c95"));
                tvOrderState2.setText("停车中");
                break;
            // 未支付
            case 1303:
                tvOrderPrice.setVisibility(View.VISIBLE);
                String price3 = "￥" + String.format(Locale.CHINA, "%.2f", (float)item.getFee());
                holder.setText(R.id.tv_order_state, "未支付")
                        .setText(R.id.tv_order_price, price3);
                break;
            // 已完成
            case 1304:
                tvOrderPrice.setVisibility(View.VISIBLE);
                String price4 = "￥" + String.format(Locale.CHINA, "%.2f", (float)item.getFee());
                holder.setText(R.id.tv_order_price, price4)
                        .setText(R.id.tv_order_state, "已完成");
                break;
            // 超时取消
            case 1308:
                tvOrderPrice.setVisibility(View.VISIBLE);
                String price6 = "￥" + String.format(Locale.CHINA, "%.2f", (float)item.getFee());
                holder.setText(R.id.tv_order_price, price6)
                        .setText(R.id.tv_order_state, "超时取消");
                break;
            // 已取消
            case 1309:
            // 1309 falls through to 1310, so both codes show the same cancelled label.
            case 1310:
                tvOrderPrice.setVisibility(View.GONE);
                holder.setText(R.id.tv_order_state, "已取消");
                break;
            default:
                break;
        }
    }
}
