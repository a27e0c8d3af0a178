/*
 * Feeds a RecyclerView with rows that pair a title and a version string taken from the same index
 * of two parallel arrays, and reports row taps by position to an optional listener. The
 * RecyclerView overrides only delegate to createItemViewHolder and bindItemView. The row count
 * comes from the titles array, so versions must be at least as long.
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
 ******************************************************************************
 * <p/>
 * 关于我们菜单相应的适配器
 ******************************************************************************
 */
public class AboutMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Indexed in parallel with versions; its length sets the item count.
     */
    private String[] titles;
    private String[] versions;

    private OnItemClickListener listener;

    public AboutMenuAdapter(Context context, String[] titles, String[] versions) {
        this.context = context;
        this.titles = titles;
        this.versions = versions;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class AboutViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, versionView;

        public AboutViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item);
            versionView = (TextView) itemView.findViewById(R.id.tv_version);
        }
    }

    public AboutViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_me, parent, false);
        return new AboutViewHolder(view);
    }

    public void bindItemView(final AboutViewHolder holder, int position) {
        holder.titleView.setText(titles[position]);
        holder.versionView.setText(versions[position]);
        holder.versionView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read from the holder at tap time rather than captured at
                    // bind, so it reflects where the row sits in the layout when tapped.
                    listener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((AboutViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
