/*
 * Shows each order of a list supplied from outside as a row with the station name, fee, order
 * time, a fixed state label and a tick icon, and reports row taps through OnItemClickListener. The
 * adapter never changes a tick itself; the listener updates the orders and must call
 * notifyDataSetChanged for the icons to change. Until setOrders is called the list is null and no
 * rows are shown.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderResponse.DataBean.OrdersBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SelectInvoiceAdapter extends RecyclerView.Adapter {
    /**
     * One formatter is shared by all rows; SimpleDateFormat keeps internal state, so it suits
     * calls on a single thread, such as binding.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private List<OrdersBean> orders;
    private Context context;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SelectInvoiceAdapter(Context context) {
        this.context = context;
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_invoice_order, parent, false);
        return new ItemHolder(view);
    }

    /**
     * position is captured when the row is bound, and that value is what the listener receives on
     * a tap.
     */
    public void bindItemViewHolder(final ItemHolder holder, final int position) {
        OrdersBean order = orders.get(position);
        String stationName = order.getEstateName();
        String timeStr = "订单时间:" + dateFormat.format(order.getUpdateTime());
        String priceStr = "￥" + order.getFee();

        holder.nameView.setText(stationName);
        holder.priceView.setText(priceStr);
        // The state label is always the same text, whatever the order holds.
        holder.stateView.setText("已完成");
        holder.timeView.setText(timeStr);
        // The icon is set from isChecked on every bind, so a recycled row never keeps the previous
        // order's tick.
        if (order.isChecked()) {
            holder.checkView.setImageResource(R.drawable.btn_select_on);
        } else {
            holder.checkView.setImageResource(R.drawable.btn_select_in);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOrders(List<OrdersBean> orders) {
        // Stores the caller's list itself, so later changes to it show up after
        // notifyDataSetChanged.
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ItemHolder.
        bindItemViewHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView stateView;
        private TextView nameView;
        private TextView priceView;
        private ImageView checkView;

        public ItemHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_order_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_order_state);
            nameView = (TextView) itemView.findViewById(R.id.tv_parking_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_order_price);
            checkView = (ImageView) itemView.findViewById(R.id.img_tag);
        }
    }
}
