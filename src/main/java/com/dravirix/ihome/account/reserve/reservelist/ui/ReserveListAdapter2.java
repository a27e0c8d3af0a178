/*
 * Binds a list of reservation orders to rows of item_reserve, one row per OrderListBean. On each
 * bind, the order's numeric state, and for some states the estate type, picks a status label, a
 * fee label and a price. The fee label is hidden when the state carries no fee. The list is held
 * by reference and swapped by setOrders, and row taps go to the OnItemClickListener the owner
 * sets.
 */
package com.dravirix.ihome.account.reserve.reservelist.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.inquiry.order.OrderResponse;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReserveListAdapter2 extends RecyclerView.Adapter<ReserveListAdapter2.ReserveViewHolder> {

    /**
     * Shared by all rows; the pattern gives year, month and day with Chinese unit characters, then
     * hours and minutes on a 24-hour clock.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private Context context;
    /**
     * Read on every bind and by getItemCount; null is allowed and counts as an empty list.
     */
    private List<OrderResponse.DataBean.OrderListBean> orders;

    public ReserveListAdapter2(Context context, List<OrderResponse.DataBean.OrderListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public ReserveViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ReserveViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reserve, null));
    }

    @Override
    public void onBindViewHolder(ReserveViewHolder holder, int position) {
        // Every display value starts empty and the fee label starts hidden, so a state matched by
        // no case below still clears each view of a recycled row, leaving only the estate name.
        String time = "";
        String location = "";
        String price = "";
        String state = "";
        boolean showFee = false;
        OrderResponse.DataBean.OrderListBean orderListBean = orders.get(position);
        // getEstate() is called before the switch in every case, so each order must carry an
        // estate.
        location = orderListBean.getEstate().getName();
        switch (orderListBean.getState()) {
            case 39:
                time = dateTimeFormat.format(orderListBean.getCreateTime());
                state = "已取消";
                break;
            // State 31 splits on estate type: type 1 shows 已预约 with no price, while any other type
            // shows the pay fee under 预约费用.
            case 31:
                time = dateTimeFormat.format(orderListBean.getCreateTime());
                if (orderListBean.getEstate().getType() == 1) {
                    state = "已预约";
                } else {
                    // Two decimals in the China locale, so a pay fee of 12.5 becomes ￥12.50.
                    price = "￥" + String.format(Locale.CHINA, "%.2f", orderListBean.getPayFee());
                    holder.guaranteeFeeView.setText("预约费用");
                    state = "进行中";
                    showFee = true;
                }
                break;
            case 30:
                time = dateTimeFormat.format(orderListBean.getCreateTime());
                price = "￥" + String.format(Locale.CHINA, "%.2f", orderListBean.getPayFee());
                holder.guaranteeFeeView.setText("预约费用");
                state = "未支付";
                showFee = true;
                break;
            case 32:
                time = dateTimeFormat.format(orderListBean.getCreateTime());
                price = "￥" + String.format(Locale.CHINA, "%.2f", orderListBean.getPayFee());
                // Any positive overtime switches the label to 已超时, and zero or negative keeps 进行中;
                // the price is the pay fee either way.
                if (orderListBean.getOvertime() > 0) {
                    state = "已超时";
                } else {
                    state = "进行中";
                }
                holder.guaranteeFeeView.setText("预计费用");
                showFee = true;
                break;
            case 33:
                time = dateTimeFormat.format(orderListBean.getCreateTime());
                price = "￥" + String.format(Locale.CHINA, "%.2f", orderListBean.getPayFee());
                state = "未支付";
                holder.guaranteeFeeView.setText("停车费用");
                showFee = true;
                break;
            case 34:
                time = dateTimeFormat.format(orderListBean.getCreateTime());
                // States 34 and 38 show the actual fee rather than the pay fee, cast to float
                // before formatting.
                price = "￥" + String.format(Locale.CHINA, "%.2f", (float) orderListBean.getActualFee());
                state = "已完成";
                holder.guaranteeFeeView.setText("停车费用");
                showFee = true;
                break;
            case 38:
                time = dateTimeFormat.format(orderListBean.getCreateTime());
                // State 38 shows a price only for estate type 2; other types are labelled 已取消 with
                // no fee shown.
                if (orderListBean.getEstate().getType() == 2) {
                    price = "￥" + String.format(Locale.CHINA, "%.2f", (float) orderListBean.getActualFee());
                    state = "已完成";
                    holder.guaranteeFeeView.setText("预约费用");
                    showFee = true;
                } else {
                    state = "已取消";
                }
                break;
        }

        holder.timeView.setText(time);
        holder.locationView.setText(location);
        holder.priceView.setText(price);
        holder.stateView.setText(state);
        // guaranteeFeeView text is set only in branches that also set showFee, so hiding it here
        // keeps stale text from an earlier bind off screen.
        holder.guaranteeFeeView.setVisibility(showFee ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind. It asks the holder for its layout
        // position at tap time, so the reported position follows moves made after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    class ReserveViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;
        private TextView locationView;
        private TextView priceView;
        private TextView stateView;
        private TextView guaranteeFeeView;
        private LinearLayout feeLayout;

        public ReserveViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_order_time);
            stateView = (TextView) view.findViewById(R.id.tv_order_state);
            locationView = (TextView) view.findViewById(R.id.tv_order_location);
            priceView = (TextView) view.findViewById(R.id.tv_order_price);
            guaranteeFeeView = (TextView) view.findViewById(R.id.tv_order_guarantee_fee);
            feeLayout = (LinearLayout) view.findViewById(R.id.ll_fee);
        }
    }

    /**
     * Swaps the list reference only; the RecyclerView is not notified, so a notify call is needed
     * before the new rows are drawn.
     */
    public void setOrders(List<OrderResponse.DataBean.OrderListBean> orders) {
        this.orders = orders;
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
