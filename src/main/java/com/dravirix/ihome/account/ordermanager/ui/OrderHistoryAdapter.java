/*
 * Binds each order record in a list to a row of a RecyclerView, choosing the time, state label,
 * price and income-label visibility from the record's numeric state. onBindViewHolder works out
 * every displayed value in one switch and then writes all the views, so a recycled row never keeps
 * text or visibility from an earlier record. The list reference is shared with whoever passes it
 * in. setOrders swaps it without notifying, so the caller must call notifyDataSetChanged
 * afterwards. Row clicks go to a listener set by setOnItemClickListener, with the position read at
 * the moment of the tap.
 */
package com.dravirix.ihome.account.ordermanager.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.adapter.ReserveListAdapter;
import com.dravirix.ihome.network.model.inquiry.orderowner.OrderOwnerRes;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 历史订单adapter
 */

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderViewHolder> {

    /**
     * Formats creation times as year, month and day with their unit characters, followed by hour
     * and minute on a 24-hour clock; every state the switch handles uses it.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy年MM月" +
            "dd日 HH:mm", Locale.CHINA);
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private Context context;
    /**
     * Backing list; it may be null, in which case getItemCount returns 0.
     */
    private List<OrderOwnerRes.DataBean.OrderDetailListBean> orders;
    private ReserveListAdapter.OnItemClickListener clickListener;
    private ReserveListAdapter.OnItemLongClickListener longClickListener;

    public OrderHistoryAdapter(Context context, List<OrderOwnerRes.DataBean
            .OrderDetailListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_reserve, null));
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        OrderOwnerRes.DataBean.OrderDetailListBean orderDetail = orders.get(position);
        String location = orderDetail.getEstateName();
        int state = orderDetail.getState();
        // These empty defaults cover any state the switch does not list: such a row shows a blank
        // time, price and state, and the guarantee-fee view is hidden.
        String orderState = "";
        String price = "";
        String orderTime = "";
        boolean isGuaranteeFeeShown = false;

        switch (state) {
            case 30:
                orderTime = DATE_TIME_FORMAT.format(orderDetail.getCreateTime());
                orderState = "未支付";
                break;

            case 31:
                orderTime = DATE_TIME_FORMAT.format(orderDetail.getCreateTime());
                orderState = orderDetail.getState() == 1 ? "已预约" : "进行中";
                break;

            case 32:
                orderTime = DATE_TIME_FORMAT.format(orderDetail.getCreateTime());
                orderState = "进行中";
                break;

            case 33:
                orderTime = DATE_TIME_FORMAT.format(orderDetail.getCreateTime());
                orderState = "未支付";
                break;

            case 34:
                orderTime = DATE_TIME_FORMAT.format(orderDetail.getCreateTime());
                orderState = "已完成";
                // The fee is cast to float and formatted to two decimals under a Chinese locale,
                // so 12.5 renders as ￥12.50 and 3 renders as ￥3.00.
                price = "￥" + String.format(Locale.CHINA, "%.2f",
                        (float)orderDetail.getOwnerFee());
                holder.guaranteeFee.setText("车位收入");
                isGuaranteeFeeShown = true;
                break;

            case 38:
                orderTime = DATE_TIME_FORMAT.format(orderDetail.getCreateTime());
                // State 38 splits on the record type: type 2 is shown exactly like state 34, with
                // the fee and the income label, while any other type shows the cancelled label and
                // no price.
                if(orderDetail.getType() == 2) {
                    orderState = "已完成";
                    price = "￥" + String.format(Locale.CHINA, "%.2f",
                            (float)orderDetail.getOwnerFee());
                    holder.guaranteeFee.setText("车位收入");
                    isGuaranteeFeeShown = true;
                }else {
                    orderState = "已取消";
                }
                break;

            case 39:
                orderTime = DATE_TIME_FORMAT.format(orderDetail.getCreateTime());
                orderState = "已取消";
                break;
        }

        holder.orderTime.setText(orderTime);
        holder.location.setText(location);
        holder.price.setText(price);
        holder.orderState.setText(orderState);
        // Visibility is set on every bind because holders are recycled; a row reused from a
        // state-34 record would otherwise keep showing the income label.
        holder.guaranteeFee.setVisibility(isGuaranteeFeeShown ? View.VISIBLE : View.GONE);

        if(state == 33 || state == 30){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(longClickListener != null)
                        longClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    return false;
                }
            });
        }

        // The listener is attached on each bind and reads getLayoutPosition when tapped rather
        // than the bound position, so the index stays correct if items shift after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });

    }

    public void setOnItemClickListener(ReserveListAdapter.OnItemClickListener l) {
        clickListener = l;
    }

    /**
     * Replaces the reference only and issues no notify, so the caller has to refresh the view
     * itself.
     */
    public void setOrders(List<OrderOwnerRes.DataBean.OrderDetailListBean> orders) {
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Looks up the five text views once per created row, so binding only has to set their
     * contents.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView orderTime;    // 预约时间
        private TextView orderState;
        private TextView location;     // 预约地点
        private TextView price;        // 订单价格
        private TextView guaranteeFee;

        public OrderViewHolder(View itemView) {
            super(itemView);

            orderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            orderState = (TextView) itemView.findViewById(R.id.tv_order_state);
            location = (TextView) itemView.findViewById(R.id.tv_order_location);
            price = (TextView) itemView.findViewById(R.id.tv_order_price);
            guaranteeFee = (TextView) itemView.findViewById(R.id.tv_order_guarantee_fee);
        }
    }



}
