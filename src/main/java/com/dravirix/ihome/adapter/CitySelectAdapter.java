/*
 * Shows a list of city name strings in a RecyclerView, one inflated row per entry, and reports
 * taps to a listener by row position. The caller supplies the list through setCities after
 * construction. Until then the count is zero and nothing binds.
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

import java.util.List;

public class CitySelectAdapter extends RecyclerView.Adapter<CitySelectAdapter.CitySelectViewHolder> {

    private Context context;
    private List<String> cities;

    public OnItemClickListener listener;

    public CitySelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CitySelectAdapter.CitySelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_select_item, parent, false);
        return new CitySelectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CitySelectViewHolder holder, final int position) {
        holder.cityName.setText(cities.get(position));
        // The click handler is attached only if a listener exists at bind time, so rows bound
        // before setOnItemClickListener stay unclickable until they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured here is the one from bind time, not the row's current
                    // layout position.
                    listener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list, as before setCities is first called, counts as zero rows.
        return cities == null ? 0 : cities.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the reference without notifying the RecyclerView, so the caller must trigger a
     * refresh for the change to show.
     */
    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public List<String> getCities() {
        return cities;
    }

    class CitySelectViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;
        ImageView selectIcon;

        public CitySelectViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_select_city_item);
            selectIcon = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
