/*
 * Shows a menu of label/value rows from two parallel arrays and reports the tapped row's position
 * to an OnMenuItemClickListener. The row count follows titles, and the third row is styled apart
 * from the others.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class ParkingReserveMenuAdapter extends RecyclerView.Adapter {

    private OnMenuItemClickListener listener;
    private Context context;
    private String[] titles;
    private String[] values;

    public interface OnMenuItemClickListener {
        void onItemClick(int position);
    }

    public ParkingReserveMenuAdapter(Context context, String[] titles, String[] values) {
        this.context = context;
        this.titles = titles;
        this.values = values;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Row count follows titles, so values must be at least as long.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((MenuViewHolder) holder, i);
    }

    public MenuViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_parking_reserve, parent, false);
        return new MenuViewHolder(view);
    }

    public void bindHolder(final MenuViewHolder holder, int position) {

        // The third row, position 2, shows its value at 15 sp in the minor text color.
        if (position == 2) {
            holder.valueView.setTextSize(15);
            holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.minor_text));
        }

        holder.labelView.setText(titles[position]);
        holder.valueView.setText(values[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the layout position at click time instead of capturing position, so the
                // reported index is the row's current place; a listener must be set before any row
                // is tapped.
                listener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    /**
     * Static because it uses no adapter state; it only caches the two text views.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView labelView, valueView;

        private MenuViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.tv_parking_reserve_label);
            valueView = (TextView) itemView.findViewById(R.id.tv_parking_reserve_value);
        }
    }
}
