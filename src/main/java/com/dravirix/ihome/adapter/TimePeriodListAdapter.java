/*
 * Adapter for one row's time periods. Each bound cell shows the start above the end and gets a
 * fresh click listener. That listener reads the position at tap time and picks a branch from
 * selectable and the cell's start text. The list is replaced by setData or setTimePeriods, which
 * do the same thing, and neither notifies the RecyclerView.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.bean.TimePeriod;

import java.util.ArrayList;
import java.util.List;

/**
 * The time-period cells of one parking row. When selectable, a tap reports the period (or the
 * "更多" cell) to the OnTimePeriodClickListener; otherwise it counts as a tap on the row, reported
 * to the row listener with the row's position.
 */
public class TimePeriodListAdapter extends RecyclerView.Adapter<TimePeriodListAdapter.TimePeriodHolder> {

    private Context context;
    private boolean selectable;
    private OnItemClickListener rowListener;
    /**
     * rowPosition is fixed when the adapter is built, and it is what the row listener receives,
     * not the index of the tapped cell.
     */
    private int rowPosition;
    /**
     * Starts empty so counting works before any data arrives; a null passed in later also counts
     * as zero items.
     */
    private List<TimePeriod> timePeriods = new ArrayList<>();
    private OnTimePeriodClickListener listener;

    public interface OnTimePeriodClickListener {
        void onTimePeriodClick(TimePeriod timePeriod, int position);

        void onMoreClick(TimePeriod timePeriod, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TimePeriodListAdapter(Context context, boolean selectable, OnItemClickListener rowListener, int rowPosition) {
        this.context = context;
        this.selectable = selectable;
        this.rowListener = rowListener;
        this.rowPosition = rowPosition;
    }

    public void setOnTimePeriodClickListener(OnTimePeriodClickListener listener) {
        this.listener = listener;
    }

    public void setTimePeriods(List<TimePeriod> timePeriods) {
        // Only the reference is swapped; a caller that changes the list after the adapter is
        // attached must call notifyDataSetChanged for the cells to follow.
        this.timePeriods = timePeriods;
    }

    public void setData(List<TimePeriod> timePeriods) {
        this.timePeriods = timePeriods;
    }

    @Override
    public TimePeriodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimePeriodHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_time_period, parent, false));
    }

    @Override
    public void onBindViewHolder(final TimePeriodHolder holder, int position) {
        final TimePeriod timePeriod = timePeriods.get(position);
        holder.periodView.setText(timePeriod.getStart() + "\n" + timePeriod.getEnd());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so it reflects moves since binding; it is
                // RecyclerView.NO_POSITION, -1, if the cell was removed in the meantime.
                int position = holder.getAdapterPosition();
                if (!selectable) {
                    if (rowListener != null) {
                        rowListener.onItemClick(rowPosition);
                    }
                } else if (listener != null) {
                    // The 更多 cell is told apart only by its start text, so any period whose start
                    // equals that text is reported through onMoreClick.
                    if ("更多".equals(timePeriod.getStart())) {
                        listener.onMoreClick(timePeriod, position);
                    } else {
                        listener.onTimePeriodClick(timePeriod, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return timePeriods == null ? 0 : timePeriods.size();
    }

    static class TimePeriodHolder extends RecyclerView.ViewHolder {
        TextView periodView;

        TimePeriodHolder(View itemView) {
            super(itemView);
            periodView = (TextView) itemView.findViewById(R.id.tv_time_period);
        }
    }
}
