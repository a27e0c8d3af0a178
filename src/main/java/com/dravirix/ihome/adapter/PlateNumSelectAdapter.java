/*
 * Lists plate numbers, each with a check icon whose visibility comes from a parallel list of
 * selected states. A click reports the row's adapter position to an optional listener. The adapter
 * never changes selectedStates itself, so the caller updates the list and notifies the adapter.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.carlist.model.PlateNumBean;

import java.util.ArrayList;

public class PlateNumSelectAdapter extends RecyclerView.Adapter<PlateNumSelectAdapter.SelectViewHolder> {

    private Context context;
    private ArrayList<PlateNumBean> plateNums;
    /**
     * Parallel to plateNums by index and held by reference. An empty list means no check icon is
     * updated at all.
     */
    private ArrayList<Boolean> selectedStates;
    private OnItemSelectListener listener;

    public PlateNumSelectAdapter(Context context, ArrayList<PlateNumBean> plateNums,
                                 ArrayList<Boolean> selectedStates) {
        this.context = context;
        this.plateNums = plateNums;
        this.selectedStates = selectedStates;
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_plate_num_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectViewHolder holder, int position) {
        PlateNumBean bean = plateNums.get(position);
        holder.plateNumText.setText(bean.getNumber());
        // Once the list is non-empty, it must have an entry for every shown position. Otherwise
        // get(position) throws. For example, 3 plates with 2 states fails on row 2.
        if (selectedStates.size() > 0) {
            // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned across
            // rows.
            holder.checkIcon.setVisibility(selectedStates.get(position) ? View.VISIBLE : View
                    .INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelect(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows plateNums only.
        return plateNums == null ? 0 : plateNums.size();
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {

        TextView plateNumText;
        ImageView checkIcon;

        private SelectViewHolder(View itemView) {
            super(itemView);
            plateNumText = (TextView) itemView.findViewById(R.id.tv_plate_num_select);
            checkIcon = (ImageView) itemView.findViewById(R.id.img_plate_num_select);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }
}
