/*
 * Lists apply-status entries in a RecyclerView, one row per entry, showing only its estate name.
 * The adapter holds the caller's list by reference, so CheckOwnerFragment refills that list and
 * calls notifyDataSetChanged rather than replacing the adapter. A long press on a row reports the
 * row's current adapter position to an ItemLongClickListener if one is set.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.park.publish.ApplyStatusReq;

import java.util.List;

public class ApplyOwnerAdapter extends RecyclerView.Adapter {

    private List<ApplyStatusReq.DataBean.ApplyParkingStatusListBean> items;

    private Context context;
    private ApplyOwnerAdapter.ItemLongClickListener listener;

    public ApplyOwnerAdapter(Context context, List<ApplyStatusReq.DataBean.ApplyParkingStatusListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because createHolder is the only source of holders and there is a
        // single view type.
        bindHolder((ApplyOwnerAdapter.ApplyOwnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ApplyOwnerAdapter.ApplyOwnerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ApplyOwnerAdapter.ApplyOwnerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_owner,
                parent, false));
    }

    public void bindHolder(final ApplyOwnerViewHolder holder, final int position) {

        final ApplyStatusReq.DataBean.ApplyParkingStatusListBean bean = items.get(position);
        holder.nameText.setText(bean.getEstateName());
        holder.itemView.setOnLongClickListener(view -> {
            if (listener != null) {
                // getAdapterPosition is read at press time, so the reported index follows later
                // inserts or removals rather than the position bound here.
                listener.onItemLongClick(holder.getAdapterPosition());
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ApplyOwnerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ApplyOwnerViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_parking_name);
        }
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }
}
