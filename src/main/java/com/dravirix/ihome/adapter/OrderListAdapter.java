/*
 * Shows parking order history as rows with place, stay period and owner fee. The orders come from
 * the constructor or from setData. Each bind formats the enter and leave times with two shared
 * formatters, and taps go to an optional listener by layout position.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.inquiry.orderowner.OrderOwnerRes;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    private Context context;
    private List<OrderOwnerRes.DataBean.OrderDetailListBean> orders;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The two static formatters are shared by every instance. A row reads as the full enter date
     * and time, a dash, then only the leave hour and minute.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

    public OrderListAdapter(Context context, List<OrderOwnerRes.DataBean.OrderDetailListBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        return new OrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, int position) {
        // Builds "estate - address" from the order's estate name and its Address.
        String estate = orders.get(position).getEstateName() + " - ";
        String park = orders.get(position).getAddress();
        estate += park;
        holder.estate.setText(estate);

        String time = dateTimeFormat.format(orders.get(position).getEnterTime()) + " - ";
        // Only the clock time of the leave is shown, so a stay ending on a later day shows no date
        // for its end.
        time += timeFormat.format(orders.get(position).getLeaveTime());
        holder.time.setText(time);

        // The owner fee is cast to float and shown with two decimals plus the currency suffix, so
        // 8 becomes 8.00元.
        String fee = String.format(Locale.CHINA, "%.2f", (float) orders.get(position).getOwnerFee()) + "元";
        holder.fee.setText(fee);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    /**
     * Swaps the list without notifying the RecyclerView. A null list would make getItemCount
     * throw.
     */
    public void setData(List<OrderOwnerRes.DataBean.OrderDetailListBean> orders) {
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView estate;
        TextView time;
        TextView fee;

        public OrderViewHolder(View itemView) {
            super(itemView);
            estate = (TextView) itemView.findViewById(R.id.tv_order_estate);
            time = (TextView) itemView.findViewById(R.id.tv_order_time);
            fee = (TextView) itemView.findViewById(R.id.tv_order_fee);
        }
    }
}
