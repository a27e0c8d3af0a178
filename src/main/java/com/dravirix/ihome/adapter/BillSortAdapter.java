/*
 * Lists bill sort options and shows a check icon only on the option whose index equals
 * selectedIndex, leaving the other icons invisible. Taps report the position captured when the row
 * was bound. setSelectedIndex only updates the field, so the check mark moves only after the rows
 * are bound again.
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

/**
 ******************************************************************************
 * <p/>
 * 账单信息排序的适配器
 ******************************************************************************
 */
public class BillSortAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] sortTypes;
    /**
     * Index into sortTypes of the checked option; a value outside 0 to length-1, such as -1,
     * checks no row.
     */
    private int selectedIndex;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class SortViewHolder extends RecyclerView.ViewHolder {

        // 账单排序的类型的TextView
        TextView typeView;
        // 表明被选中的图标
        ImageView selectView;

        public SortViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_bill_sort_type);
            selectView = (ImageView) itemView.findViewById(R.id.iv_bill_sort_select);
        }
    }

    public BillSortAdapter(Context context, String[] sortTypes, int selectedIndex) {
        this.context = context;
        this.sortTypes = sortTypes;
        this.selectedIndex = selectedIndex;
    }

    public SortViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill_sort, parent, false);
        return new SortViewHolder(view);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void bindItemView(SortViewHolder holder, final int position) {
        // 设置相应的TextView显示排序的具体项的信息
        holder.typeView.setText(sortTypes[position]);
        if (selectedIndex == position) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in every row, so a row's layout
            // does not shift when the selection moves.
            holder.selectView.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position passed in at bind time, which stays correct as long as
                    // rows are rebound after any insertion or removal.
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return sortTypes.length;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((SortViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
