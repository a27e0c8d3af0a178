/*
 * Lists city names from a fixed array, one text row each, and reports a tapped row's view and
 * layout position to an optional listener. The array length is the item count and the array is
 * indexed directly on bind, so it must not be null.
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
 * 选择城市的适配器
 ******************************************************************************
 */
public class CityAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] cities;

    private OnItemClickListener listener;

    public CityAdapter(Context context, String[] cities) {
        this.context = context;
        // Held by reference, so a change to the array contents appears only after the adapter is
        // notified.
        this.cities = cities;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityView;

        private CityViewHolder(View itemView) {
            super(itemView);
            cityView = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }

    public CityViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_select, parent, false);
        return new CityViewHolder(view);
    }

    public void bindItemView(final CityViewHolder holder, int position) {
        // 绑定数据和相应的点击事件
        holder.cityView.setText(cities[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, so it matches the row's current
                    // place in the layout rather than its place when bound.
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.length;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((CityViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
