/*
 * Lists bookable time periods either per parking space or, when built with a null parking list and
 * an estate, as one row for the whole estate. Each view holder builds a horizontal nested
 * TimePeriodListAdapter once. Binding fills that adapter with at most four entries and installs a
 * click listener that maps a tapped period back to a share and reports it through
 * OnParkingSelectListener. The shared field timePeriodAdapter is repointed to the bound row's
 * nested adapter at the start of each bind, and the fill helpers write through it, so they must
 * run after that step. selectedPeriods is refilled by each bind and copied at once for that row's
 * 更多 callback.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.bean.TimePeriod;
import com.dravirix.ihome.network.model.inquiry.parkingempty.ParkingEmptyResponse;
import com.dravirix.ihome.network.model.park.detail.EstateRes;
import com.dravirix.ihome.util.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParkingAllAdapter extends RecyclerView.Adapter {
    private static final String TAG = ParkingAllAdapter.class.getSimpleName();

    private Context context;
    private OnParkingSelectListener listener;
    /**
     * Non-null only in parking mode; getItemCount treats both this and estate set, or both null,
     * as empty.
     */
    private List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean> parkingList;
    /**
     * Estate shares kept from the estate bind so the period click listener can look up a share by
     * position.
     */
    private List<EstateRes.DataBean.SharesBean> sharesList;
    private TimePeriodListAdapter timePeriodAdapter;
    /**
     * Non-null only in estate mode, where it supplies the single row.
     */
    private EstateRes.DataBean estate;
    /**
     * Full, untruncated periods of the row bound last. A copy per row is passed on "more" clicks
     * instead of the shortened display list.
     */
    private List<TimePeriod> selectedPeriods = new ArrayList<>();
    private ArrayList<TimePeriod> allTimePeriods;

    public interface OnParkingSelectListener {
        void onShareSelected(TimePeriod timePeriod, ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean share);

        void onMoreClick(TimePeriodListAdapter adapter, List<TimePeriod> allTimePeriods);
    }

    public ParkingAllAdapter(Context context, List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean> parkingList, EstateRes.DataBean estate) {
        this.context = context;
        this.parkingList = parkingList;
        this.estate = estate;
        allTimePeriods = new ArrayList<>();
        // Each view holder replaces this adapter in setupTimePeriodList; bindHolder points the
        // field at the nested adapter of the holder being bound.
        timePeriodAdapter = new TimePeriodListAdapter(this.context, true, null, 0);
    }

    @Override
    public int getItemCount() {
        // Parking mode: one row per parking.
        if (parkingList != null && estate == null) {
            return parkingList.size();
        } else if (parkingList == null && estate != null) {
            // Estate mode has a single row for the whole estate.
            return 1;
        } else {
            // Both set or both null yields no rows.
            return 0;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((ParkingAllViewHolder) holder, i);
    }

    public ParkingAllViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_park_all_list, parent, false);
        return new ParkingAllViewHolder(view);
    }

    public void setOnParkingSelectListener(OnParkingSelectListener listener) {
        this.listener = listener;
    }

    public void bindHolder(final ParkingAllViewHolder holder, int position) {
        timePeriodAdapter = (TimePeriodListAdapter) holder.timePeriodList.getAdapter();
        // rowAdapter is final, so the anonymous listener keeps this row's adapter even after a
        // later bind repoints the field.
        final TimePeriodListAdapter rowAdapter = timePeriodAdapter;
        // A null parkingList means estate mode, where the single row shows the whole estate.
        if (parkingList == null) {
            sharesList = estate.getShares();
            String name = estate.getName();
            // The estate row shows the estate's minimum unit price.
            float fee = (float) estate.getMinUnitPrice();
            holder.nameView.setText(name);
            holder.feeView.setText(String.format(Locale.CHINA, context.getString(R.string
                    .parking_info_fee_format), fee));

            bindEstateTimePeriods(estate);
            // Copied right after filling because selectedPeriods is cleared and refilled by the
            // next bind.
            final List<TimePeriod> rowPeriods = new ArrayList<>(selectedPeriods);

            timePeriodAdapter.setOnTimePeriodClickListener(new TimePeriodListAdapter.OnTimePeriodClickListener() {
                @Override
                public void onTimePeriodClick(TimePeriod timePeriod, int position) {
                    if (listener != null) {
                        // Displayed periods are built in sharesList order, so a tapped period's
                        // position is also its share's index.
                        EstateRes.DataBean.SharesBean sharesBean = sharesList.get(position);
                        // Converts the estate share into the parking-response share type the
                        // listener takes, copying only start and end times.
                        ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean
                                .SharesBean shareBean = new ParkingEmptyResponse.DataBean
                                .EstateBean.ParkingListBean.SharesBean();
                        shareBean.setStartTime(sharesBean.getStartTime());
                        shareBean.setEndTime(sharesBean.getEndTime());
                        listener.onShareSelected(timePeriod, shareBean);
                    }
                }

                @Override
                public void onMoreClick(TimePeriod timePeriod, int position) {
                    // 更多 is ignored when the row has no periods.
                    if (listener != null && rowPeriods.size() > 0) {
                        listener.onMoreClick(rowAdapter, rowPeriods);
                    }
                }
            });

        } else {
            final ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean parking = parkingList.get
                    (holder.getAdapterPosition());
            String name = parking.getName();
            // Parking rows show that parking's own unit price.
            float fee = (float) parking.getUnitPrice();
            holder.nameView.setText(name);
            holder.feeView.setText(String.format(Locale.CHINA, context.getString(R.string
                    .parking_info_fee_format), fee));

            bindParkingTimePeriods(parking);
            final List<TimePeriod> rowPeriods = new ArrayList<>(selectedPeriods);

            timePeriodAdapter.setOnTimePeriodClickListener(new TimePeriodListAdapter.OnTimePeriodClickListener() {
                @Override
                public void onTimePeriodClick(TimePeriod timePeriod, int position) {
                    if (listener != null) {
                        // 停车位可预约时间段
                        ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean share =
                                parking.getShares().get(position);
                        // Periods were built in the order of parking.getShares(), so position
                        // picks the matching share.
                        listener.onShareSelected(timePeriod, share);
                    }
                }

                @Override
                public void onMoreClick(TimePeriod timePeriod, int position) {
                    if (listener != null && rowPeriods.size() > 0) {
                        listener.onMoreClick(rowAdapter, rowPeriods);
                    }
                }
            });
        }

    }

    /**
     * Builds the nested list once per holder, so a recycled holder keeps and refills the same
     * nested adapter.
     */
    class ParkingAllViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView feeView;
        RecyclerView timePeriodList;

        private ParkingAllViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_parking_info_parking_name);
            feeView = (TextView) itemView.findViewById(R.id.tv_parking_info_parking_fee);
            timePeriodList = (RecyclerView) itemView.findViewById(R.id.rv_parking_info_time_period);
            setupTimePeriodList();
        }

        private void setupTimePeriodList() {
            // Also overwrites the outer field; bindHolder reads the adapter back from
            // timePeriodList.
            timePeriodAdapter = new TimePeriodListAdapter(context, true, null, 0);
            timePeriodList.setHasFixedSize(true);
            // A single horizontal strip of periods.
            timePeriodList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            timePeriodList.setAdapter(timePeriodAdapter);
        }
    }

    /**
     * 绑定停车位时间
     */
    private void bindParkingTimePeriods(ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean parking) {
        // Builds the display list and the full selectedPeriods in one pass over the parking's
        // shares, formatting start and end as HH:mm with DateUtil.
        List<TimePeriod> timePeriods = new ArrayList<>();
        List<ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean> sharesList = parking
                .getShares();

        // With no shares selectedPeriods is cleared and the nested adapter shows no periods.
        if (sharesList == null) sharesList = new ArrayList<>();
        // Cleared before filling so selectedPeriods holds only this row's periods.
        selectedPeriods.clear();
        String startTime;
        String endTime;
        for (ParkingEmptyResponse.DataBean.EstateBean.ParkingListBean.SharesBean shareBean :
                sharesList) {
            startTime = DateUtil.formatTime(shareBean.getStartTime(),
                    "HH:mm");
            endTime = DateUtil.formatTime(shareBean.getEndTime(),
                    "HH:mm");
            TimePeriod timePeriod = new TimePeriod(startTime, endTime);
            timePeriods.add(timePeriod);
            selectedPeriods.add(timePeriod);
        }

        // More than four periods keep three plus the 更多 marker, e.g. five shares show three
        // periods and the marker while selectedPeriods keeps all five.
        if (timePeriods.size() > 4) {
            for (int i = timePeriods.size() - 1; i > 2; i--) {
                timePeriods.remove(i);
            }
            timePeriods.add(new TimePeriod("更多", "时段"));
        }

        // Writes into the adapter the field points at, which bindHolder set to this row's.
        timePeriodAdapter.setTimePeriods(timePeriods);
        timePeriodAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定停车场时间
     */
    private void bindEstateTimePeriods(EstateRes.DataBean estate) {
        // Builds the estate's periods from the estate's own share list, otherwise the same as
        // bindParkingTimePeriods.
        List<TimePeriod> timePeriods = new ArrayList<>();
        List<EstateRes.DataBean.SharesBean> sharesList = estate
                .getShares();

        // Same as for parkings: an empty estate clears the earlier periods.
        if (sharesList == null) sharesList = new ArrayList<>();
        // Cleared first so only this estate's periods remain.
        selectedPeriods.clear();
        String startTime;
        String endTime;

        for (EstateRes.DataBean.SharesBean sharesBean :
                sharesList) {
            startTime = DateUtil.formatTime(sharesBean.getStartTime(),
                    "HH:mm");
            endTime = DateUtil.formatTime(sharesBean.getEndTime(),
                    "HH:mm");
            TimePeriod timePeriod = new TimePeriod(startTime, endTime);
            timePeriods.add(timePeriod);
            selectedPeriods.add(timePeriod);
        }

        // Same four-cell cap: three periods plus the 更多 marker.
        if (timePeriods.size() > 4) {
            for (int i = timePeriods.size() - 1; i > 2; i--) {
                timePeriods.remove(i);
            }
            timePeriods.add(new TimePeriod("更多", "时段"));
        }

        // Fills the nested adapter of the row being bound.
        timePeriodAdapter.setTimePeriods(timePeriods);
        timePeriodAdapter.notifyDataSetChanged();
    }
}
