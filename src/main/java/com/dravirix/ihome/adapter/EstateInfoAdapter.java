/*
 * Shows estate information as rows built from a list of titles and a parallel array of values,
 * both supplied at construction. Row i pairs element i of each.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;

import java.util.ArrayList;

public class EstateInfoAdapter extends RecyclerView.Adapter<EstateInfoAdapter.EstateViewHolder> {

    private Context context;

    private ArrayList<String> titles;
    private String[] values;

    public EstateInfoAdapter(Context context, ArrayList<String> titles, String[] values) {
        this.context = context;
        this.titles = titles;
        this.values = values;
    }

    @Override
    public EstateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_estate_info, parent, false);
        return new EstateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EstateViewHolder holder, int position) {
        // The title string is written to the tv_estate_info_data view and the value to the
        // tv_estate_info_title view.
        holder.dataText.setText(titles.get(position));
        holder.titleText.setText(values[position]);
    }

    @Override
    public int getItemCount() {
        // The count follows values, so titles must have at least as many entries or binding throws
        // IndexOutOfBoundsException.
        return values.length;
    }

    class EstateViewHolder extends RecyclerView.ViewHolder {

        TextView dataText;
        TextView titleText;

        public EstateViewHolder(View itemView) {
            super(itemView);
            dataText = (TextView) itemView.findViewById(R.id.tv_estate_info_data);
            titleText = (TextView) itemView.findViewById(R.id.tv_estate_info_title);
        }
    }
}
