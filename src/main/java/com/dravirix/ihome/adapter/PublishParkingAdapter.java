/*
 * Binds a list of PublishParkingItem to rows that show the parking id and the start and end times.
 * The holder also looks up a switch, a date text, a delete text and an item layout, which
 * onBindViewHolder does not fill. OnParkingItemListener declares callbacks for an item action, a
 * switch change that also passes a TextView, and an item click.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.bean.PublishParkingItem;

import java.util.ArrayList;

public class PublishParkingAdapter extends RecyclerView.Adapter<PublishParkingAdapter
        .PublishParkingHolder> {

    private ArrayList<PublishParkingItem> items;
    private Context context;

    @Override
    public PublishParkingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_publish_parking, parent,
                false);
        return new PublishParkingHolder(view);
    }

    @Override
    public void onBindViewHolder(final PublishParkingHolder holder, int position) {

        // items must have an entry for each position up to getItemCount.
        PublishParkingItem item = items.get(position);
        holder.idText.setText(item.getParkingId());
        // Joins the start and end times with " - ". For example, "08:00" and "18:00" become "08:00
        // - 18:00".
        holder.periodText.setText(item.getStartTime() + " - " + item.getEndTime());
    }

    @Override
    public int getItemCount() {
        // A null items list counts as 0 rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. itemLayout is public and the other
     * views are package-private.
     */
    public static class PublishParkingHolder extends RecyclerView.ViewHolder {

        TextView idText;
        TextView periodText;
        SwitchCompat republishSwitch;
        TextView dateText;
        TextView deleteText;
        public LinearLayout itemLayout;

        /**
         * Private, so holders are built only through onCreateViewHolder. Each view is looked up
         * once here.
         */
        private PublishParkingHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.tv_parking_id);
            periodText = (TextView) itemView.findViewById(R.id.tv_parking_period);
            republishSwitch = (SwitchCompat) itemView.findViewById(R.id.sc_republish);
            dateText = (TextView) itemView.findViewById(R.id.tv_date_selected);
            deleteText = (TextView) itemView.findViewById(R.id.tv_item_delete);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        }
    }

    public interface OnParkingItemListener {
        void onItemAction(View v, int position);

        void onSwitchChanged(View v, boolean isChecked, int position, TextView textView);

        void onItemClick(View v, int position);
    }
}
