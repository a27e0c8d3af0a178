/*
 * Lists published parking slots. Each row shows a title, a location, a time range and a repeat
 * label. Three lists supply the rows and are read by the same index. The repeat label comes from
 * the publish mode and from a comma-separated day-of-week string. A long press reports the row's
 * current adapter position to an optional listener.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.inquiry.parkingowned.ParkingOwnedResponse;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PublishOwnerAdapter extends RecyclerView.Adapter<PublishOwnerAdapter
        .OwnerViewHolder> {

    /**
     * One static formatter shared by every instance, giving hour and minute in 24-hour form.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
            Locale.CHINA);
    private OnItemLongClickListener listener;
    /**
     * Read in parallel with titles and locations at the same index. getItemCount counts only this
     * list, so the other two need at least as many entries.
     */
    private List<ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean.PublishListBean> publishBeans;
    private Context context;
    /**
     * A value of 1 hides the time and shows a pending label. Any other value, including the
     * default 0, shows the time range and the repeat text.
     */
    private int status;
    private List<String> locations;
    private List<String> titles;

    public PublishOwnerAdapter(Context context,
                               List<ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean.PublishListBean> publishBeans,
                               List<String> titles, List<String> locations) {
        this.context = context;
        this.publishBeans = publishBeans;
        this.titles = titles;
        this.locations = locations;
    }

    @Override
    public OwnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OwnerViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_publish_owner, parent, false));
    }

    @Override
    public void onBindViewHolder(final OwnerViewHolder holder, final int position) {
        final ParkingOwnedResponse.DataBean.EstateBean.ParkingListBean.PublishListBean publishBean =
                publishBeans.get(position);
        publishBeans.get(position);
        holder.nameText.setText(titles.get(position));
        // Built before the status check, so it is computed even when the time view is hidden. For
        // example, start 08:00 and end 18:00 gives "08:00 — 18:00".
        String timeStr = timeFormat.format(publishBean.getStartTime()) + " — " +
                timeFormat.format(publishBean.getEndTime());
        holder.locationText.setText(locations.get(position));
        if (status == 1) {
            holder.timeText.setVisibility(View.GONE);
            holder.repeatText.setText("待发布");
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(timeStr);
            // Mode 1 shows the single-publish string and mode 2 builds a repeat label. Other modes
            // leave repeatText as it already was.
            if (publishBean.getMode() == 1) {
                holder.repeatText.setText(context.getString(R.string.publish_single));
            } else if (publishBean.getMode() == 2) {
                String dayOfWeek = publishBean.getDayOfWeek();
                if (dayOfWeek == null || dayOfWeek.equals("")) {
                    holder.repeatText.setText("");
                } else {
                    // Only these exact strings map to the weekend, workday and every-day labels. A
                    // different order or spacing, such as "6,0", falls to the default branch.
                    switch (publishBean.getDayOfWeek()) {
                        case "0,6":
                            holder.repeatText.setText(context.getString(R.string.publish_weekend));
                            break;
                        case "1,2,3,4,5":
                            holder.repeatText.setText(context.getString(R.string.publish_work_day));
                            break;
                        case "0,1,2,3,4,5,6":
                            holder.repeatText.setText(context.getString(R.string.publish_every_day));
                            break;
                        default:
                            // Appends one weekday character per listed day, with 0 meaning Sunday.
                            // For example, "1,3,5" yields "每周: 一三五". A piece that is not an
                            // integer makes Integer.valueOf throw NumberFormatException. Numbers
                            // outside 0 to 6 add nothing.
                            StringBuilder stringBuilder = new StringBuilder("每周: ");
                            String[] days = publishBean.getDayOfWeek().split(",");
                            for (int i = 0; i < days.length; i++) {
                                switch (Integer.valueOf(days[i])) {
                                    case 0:
                                        stringBuilder.append("日");
                                        break;
                                    case 1:
                                        stringBuilder.append("一");
                                        break;
                                    case 2:
                                        stringBuilder.append("二");
                                        break;
                                    case 3:
                                        stringBuilder.append("三");
                                        break;
                                    case 4:
                                        stringBuilder.append("四");
                                        break;
                                    case 5:
                                        stringBuilder.append("五");
                                        break;
                                    case 6:
                                        stringBuilder.append("六");
                                        break;
                                }
                            }
                            holder.repeatText.setText(stringBuilder.toString());
                            break;
                    }
                }
            }
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(holder.getAdapterPosition());
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, this has no null check, so publishBeans must be non-null.
        return publishBeans.size();
    }

    class OwnerViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView timeText;
        TextView locationText;
        TextView repeatText;

        public OwnerViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_parking_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_publish_owner_time);
            locationText = (TextView) itemView.findViewById(R.id.tv_publish_owner_location);
            repeatText = (TextView) itemView.findViewById(R.id.tv_publish_owner_repeat);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
