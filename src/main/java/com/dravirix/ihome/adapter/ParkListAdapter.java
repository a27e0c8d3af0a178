/*
 * Shows one row per estate from a parking-empty response: its name, its distance from the current
 * location, a count of spaces, and either a fee line or the address. Most of a row's content
 * depends on whether the hosting MainActivity is in share mode. The context is cast to
 * MainActivity on every bind, so it must be one. In share mode a two-column grid of time periods
 * is built from the shares of the estate's parkings; otherwise the grid is hidden. Row clicks
 * report the row position to the listener set by setOnItemClickListener, and the same listener and
 * position are handed to each nested TimePeriodListAdapter.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.dravirix.ihome.R;
import com.dravirix.ihome.bean.TimePeriod;
import com.dravirix.ihome.main.MainActivity;
import com.dravirix.ihome.main.map.helper.DistanceFormatter;
import com.dravirix.ihome.network.model.inquiry.parkingempty.ParkingEmptyResponse;
import com.dravirix.ihome.util.DistanceUtil;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ParkListAdapter extends RecyclerView.Adapter {
    private static final String TAG = ParkListAdapter.class.getSimpleName();

    private Context context;
    /**
     * Held by reference as given to the constructor; getItemCount reads its current size, so a
     * caller that changes it must notify the adapter.
     */
    private List<ParkingEmptyResponse.DataBean.EstateBean> estates;
    private OnItemClickListener listener;
    /**
     * Reference point for every row's distance; setLocation only swaps it, so new distances appear
     * once rows are rebound.
     */
    private LatLng location;
    /**
     * Nested adapter of the row bound most recently: setupTimePeriodList replaces it and
     * bindTimePeriods then fills it, so both must run in that order within one bind.
     */
    private TimePeriodListAdapter timePeriodAdapter;

    /**
     * Parking count of the row bound last; it is written and read only inside bindHolder.
     */
    private int parkingCount;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ParkListAdapter(Context context, List<ParkingEmptyResponse.DataBean.EstateBean> estates, LatLng location) {
        this.context = context;
        this.estates = estates;
        this.location = location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than an exception.
        return estates == null ? 0 : estates.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((ParkListViewHolder) holder, i);
    }

    public ParkListViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_park_list, parent, false);
        return new ParkListViewHolder(view);
    }

    /**
     * Fills one row in a fixed order: fee and counts, text views, the time-period grid in share
     * mode, then the click handler.
     */
    public void bindHolder(final ParkListViewHolder holder, final int position) {
        ParkingEmptyResponse.DataBean.EstateBean estate = estates.get(position);
        String name = estate.getName();
        float fee = 0f;
        // set fee
        if (estate.getParkingList().size() > 0) {
            // With no parkings the fee stays 0; otherwise share mode takes the estate's minimum
            // unit price and reserve mode its minimum guarantee price.
            fee = ((MainActivity) context).isShareMode() ? (float) estate.getMinUnitPrice() : (float) estate.getMinGuaranteePrice();
        }

        parkingCount = estate.getParkingList().size();
        // LatLng takes latitude first, so y is used as latitude and x as longitude.
        LatLng latLng = new LatLng(estate.getY(), estate.getX());
        double dist = DistanceUtil.getDistance(latLng, location);
        // The cast drops the fraction, e.g. 1234.9 becomes 1234 before DistanceFormatter sees it.
        int distance = (int) dist;

        holder.nameView.setText(name);
        holder.distanceView.setText(DistanceFormatter.format(distance));
        // Type 1 always shows free spaces, even 0; type 2 shows them only when it has parkings,
        // e.g. type 2 with 3 parkings shows 空泊位 3 and a fee, type 2 with none shows 总车位 with the
        // parking amount; any other type also takes the total branch.
        if ((parkingCount > 0 && estate.getType() == 2)
                || (estate.getType() == 1)) {
            holder.totalView.setText("空泊位");
            holder.parkingNumView.setText(String.valueOf(parkingCount));
            bindFee(holder, fee);
        } else {
            holder.totalView.setText("总车位");
            holder.parkingNumView.setText(String.valueOf(estate.getParkingAmount()));
            // In this branch feeView holds the address, with an empty string when the address is
            // null.
            holder.feeView.setText(estate.getAddress() == null ? "" :
                    estate.getAddress());
        }

        // bind time period
        LogUtil.log(TAG, "park list rvTimePeriod");
        // Visibility is set on both branches because holders are recycled across rows.
        if (((MainActivity) context).isShareMode()) {
            holder.timePeriodList.setVisibility(View.VISIBLE);
            // Creates this row's nested adapter before bindTimePeriods fills it.
            setupTimePeriodList(holder.timePeriodList, listener, position);
            bindTimePeriods(estate);
        } else {
            holder.timePeriodList.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so it captures this row's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Looks up the child views of item_rv_park_list once per holder, so binds only set their
     * content.
     */
    class ParkListViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView distanceView;
        TextView feeView;
        TextView parkingNumView;
        RecyclerView timePeriodList;
        TextView totalView;
        LinearLayout timeLayout;

        private ParkListViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_parking_info_parking_name);
            distanceView = (TextView) itemView.findViewById(R.id.tv_parking_info_parking_distance);
            feeView = (TextView) itemView.findViewById(R.id.tv_parking_info_parking_fee);
            parkingNumView = (TextView) itemView.findViewById(R.id.tv_parking_info_parking_num);
            timePeriodList = (RecyclerView) itemView.findViewById(R.id.rv_parking_info_time_period);
            totalView = (TextView) itemView.findViewById(R.id.tv_parking_num_total);
            timeLayout = (LinearLayout) itemView.findViewById(R.id.ll_time_layout);
        }
    }

    /**
     * In share mode prints the fee with the string resource format and hides the view when the fee
     * is 0 or less; otherwise builds a reservation line with the fee and the latest entry time,
     * both colored orange.
     */
    private void bindFee(ParkListViewHolder holder, float fee) {
        if (((MainActivity) context).isShareMode()) {
            if (fee > 0) {
                holder.feeView.setVisibility(View.VISIBLE);
                holder.feeView.setText(String.format(Locale.CHINA, context.getString(R.string.parking_info_fee_format), fee));
            } else {
                holder.feeView.setVisibility(View.GONE);
            }
        } else {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
            // The entry time stays 00:00 unless TimeUtil's latest time is more than an hour away;
            // then it becomes now plus one hour, e.g. at 14:20 with 90 minutes left it shows
            // 15:20, with 30 minutes left 00:00.
            String time = "00:00";
            long latest = TimeUtil.getInstance().getLatestTime() - System.currentTimeMillis();
            // 1000 * 60 * 60 is one hour in milliseconds and fits easily in an int.
            if (latest > 1000 * 60 * 60) {
                // 入场时间加1小时
                long time1 = System.currentTimeMillis() + 1000 * 60 * 60;
                time = format.format(new Date(time1));
            }
            String text1 = "预约费用: ¥ %.0f" + "  |  " + "最晚入场时间：%s";
            String text = String.format(Locale.CHINA, text1, fee, time);
            // The first span starts at offset 6, the yuan sign, and ends after the digits of the
            // truncated fee, e.g. fee 12 gives end 2 + 7 + 1 = 10, covering the sign, space and
            // both digits; the second span covers the last five characters, the HH:mm time.
            SpannableString spannableString = new SpannableString(text);
            // 设置金额显示颜色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)), 6, String.valueOf((int) fee).length() + 7 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置入场时间显示颜色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange)), text.length() - 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.feeView.setText(spannableString);
        }
    }

    /**
     * 绑定时间段列表
     */
    private void bindTimePeriods(ParkingEmptyResponse.DataBean.EstateBean estateBean) {
        // A fresh list per bind, so no earlier row's periods remain in the grid.
        List<TimePeriod> timePeriods = new ArrayList<>();

        // Share mode lists every share of every parking; reserve mode takes only the first share
        // of each parking, so each parking there needs at least one share.
        if (((MainActivity) context).isShareMode()) {
            List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean> shares = new ArrayList<>();
            for (int i = 0; i < estateBean.getParkingList().size(); i++) {
                shares.addAll(estateBean.getParkingList().get(i).getShares());
            }

            if (shares != null && shares.size() != 0) {
                String startTime;
                String endTime;
                for (ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean share :
                        shares) {
                    // Share times are divided by 1000 before formatting, turning milliseconds into
                    // seconds for formatTime.
                    startTime = TimeUtil.getInstance().formatTime(String.valueOf(share.getStartTime() / 1000),
                            "HH:mm");
                    endTime = TimeUtil.getInstance().formatTime(String.valueOf(share.getEndTime() / 1000),
                            "HH:mm");
                    TimePeriod timePeriod = new TimePeriod(startTime, endTime);
                    LogUtil.log(TAG, "share startTime " + startTime + ", endTime " + endTime);
                    timePeriods.add(timePeriod);
                }
            }
        } else {
            List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean> parkingList = estateBean.getParkingList();

            if (parkingList != null && parkingList.size() != 0) {
                String startTime;
                String endTime;
                for (ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean bean : parkingList) {
                    ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean shareBean =
                            bean.getShares().get(0);
                    startTime = TimeUtil.getInstance().formatTime(String.valueOf(shareBean.getStartTime() / 1000),
                            "HH:mm");
                    endTime = TimeUtil.getInstance().formatTime(String.valueOf(shareBean.getEndTime() / 1000),
                            "HH:mm");
                    TimePeriod timePeriod = new TimePeriod(startTime, endTime);
                    LogUtil.log(TAG, "reserve startTime is " + startTime + ", endTime is " + endTime);
                    timePeriods.add(timePeriod);
                }
            }
        }
        // 超过四条时只显示前三条 + 更多
        if (timePeriods.size() > 4) {
            for (int i = timePeriods.size() - 1; i > 2; i--) {
                timePeriods.remove(i);
            }
            timePeriods.add(new TimePeriod("更多", "时段"));
        }

        // Depends on setupTimePeriodList having created timePeriodAdapter earlier in the same
        // bind.
        timePeriodAdapter.setTimePeriods(timePeriods);
        timePeriodAdapter.notifyDataSetChanged();
    }

    private void setupTimePeriodList(RecyclerView timePeriodList, final OnItemClickListener listener, final int position) {
        timePeriodAdapter = new TimePeriodListAdapter(context, false, listener, position);
        timePeriodList.setHasFixedSize(true);
        // Two columns, so the at most four entries fill two rows.
        timePeriodList.setLayoutManager(new GridLayoutManager(context, 2));
        timePeriodList.setAdapter(timePeriodAdapter);
    }
}
