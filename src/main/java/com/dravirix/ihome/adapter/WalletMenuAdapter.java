/*
 * Shows one row per string resource id in titleIds and reports the tapped row's position to a
 * listener. onCreateViewHolder inflates each row, and onBindViewHolder sets its title text and
 * attaches a click handler that calls the listener.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;

/**
 * 钱包菜单列表适配器
 */

public class WalletMenuAdapter extends RecyclerView.Adapter<WalletMenuAdapter.WalletMenuViewHolder> {

    private Context context;
    /**
     * String resource ids, one per row. A null array gives an empty list.
     */
    private int[] titleIds;
    private OnMenuClickListener listener;

    public WalletMenuAdapter(Context context, int[] titleIds) {
        this.context = context;
        this.titleIds = titleIds;
    }

    @Override
    public WalletMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_wallet_menu, parent, false);
        return new WalletMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WalletMenuViewHolder holder, int position) {
        holder.title.setText(context.getString(titleIds[position]));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must run before any
                // row is tapped. getLayoutPosition is read at click time, so a row that has moved
                // reports where it is now.
                listener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleIds == null ? 0 : titleIds.length;
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onItemClick(int position);
    }

    static class WalletMenuViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        private WalletMenuViewHolder(View itemView) {
            super(itemView);
            title = ((TextView) itemView.findViewById(R.id.tv_wallet_menu));
        }
    }

}
