/*
 * Lists the bill category labels in a RecyclerView, marks the row at selectedIndex with a select
 * icon and reports taps through OnSortSelectedListener. A tap does not move the mark itself: the
 * listener has to call setSelectedIndex and notifyDataSetChanged, as BillActivity does, for the
 * icon to follow the choice.
 */
package com.dravirix.ihome.account.wallet.mybill.billlist.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;

/**
 * Desc 账单分类筛选
 */
public class BillSortAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] items;
    private int selectedIndex;
    private OnSortSelectedListener listener;

    public BillSortAdapter(Context context, String[] items, int selectIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectIndex;
    }

    public SortViewHolder createItemView(ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(context).inflate
                (R.layout.item_bill_sort, parent, false));
    }


    /**
     * Changes only the field; rows redraw once the caller notifies the adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void bindItemView(SortViewHolder holder, int pos) {
        holder.typeText.setText(items[pos]);
        // INVISIBLE rather than GONE keeps the icon's space, so every row keeps the same layout.
        if (selectedIndex == pos) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
        // The listener gets the position captured at bind time, which matches the tapped row as
        // long as items gains or loses no entries.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelected(pos);
            }
        });
    }


    class SortViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        ImageView selectIcon;

        public SortViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_bill_sort_type);
            selectIcon = itemView.findViewById(R.id.iv_bill_sort_select);
        }
    }

    public interface OnSortSelectedListener {
        void onSelected(int pos);
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both overrides only forward to bindItemView and createItemView, with the holder cast to
        // SortViewHolder.
        bindItemView((SortViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemView(viewGroup, i);
    }
}
