/*
 * Shows a fixed two-row list pairing the labels 开始时间 and 结束时间 with the caller's values, so values
 * needs at least two entries, index 0 for the start and index 1 for the end. The values array is
 * kept by reference; changes show only after the adapter is notified.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class ParkingListAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] titles = new String[]{"开始时间", "结束时间"};
    private String[] values;

    public ParkingListAdapter(Context context, String[] values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getItemCount() {
        // Fixed at two to match titles, whatever the length of values.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((ParkingListViewHolder) holder, i);
    }

    public ParkingListViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_parking_list, parent,
                false);
        return new ParkingListViewHolder(view);
    }

    public void bindHolder(ParkingListViewHolder holder, int position) {
        // Position indexes both arrays in parallel.
        holder.titleView.setText(titles[position]);
        holder.contentView.setText(values[position]);
    }

    class ParkingListViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView contentView;

        private ParkingListViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_parking_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_parking_content);
        }
    }
}
