/*
 * Renders parking lots as list rows and forwards row, reserve and navigate taps to the owner
 * through three listener interfaces. The list arrives through setData rather than the constructor,
 * so the count is zero until then, and the caller must notify the adapter itself. Each bind
 * chooses widgets from the lot's type: non-zero types show a tag, a fee and either a go or a
 * reserve button depending on the logged-in user's type. Type 0 shows only the go button and a
 * count selected by the show flag. Navigation passes the lot object; the other callbacks pass the
 * position.
 */
package com.dravirix.ihome.main.index.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.main.index.model.entity.IndexEmptyParkingRes;
import com.dravirix.ihome.util.NumberFormatUtil;
import com.dravirix.ihome.util.UserUtil;

import java.util.List;

public class IndexParkingListAdapter extends RecyclerView.Adapter<IndexParkingListAdapter.ParkingViewHolder> {
    /**
     * Null until setData is called; held by reference, so it reflects the caller's list.
     */
    private List<IndexEmptyParkingRes.DataBean.ParklotsBean> dataList;
    private Context context;
    private NaviClickListener naviClickListener;
    private ReserveClickListener reserveClickListener;
    private ItemClickListener itemClickListener;

    public IndexParkingListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setNaviClickListener(NaviClickListener naviClickListener) {
        this.naviClickListener = naviClickListener;
    }

    public void setReserveClickListener(ReserveClickListener reserveClickListener) {
        this.reserveClickListener = reserveClickListener;
    }

    @Override
    public ParkingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_parking_list, parent, false);
        return new ParkingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ParkingViewHolder holder, final int position) {
        final IndexEmptyParkingRes.DataBean.ParklotsBean parkinglot = dataList.get(position);
        holder.nameView.setText(parkinglot.getName());
        holder.addressView.setText(parkinglot.getAddress());
        holder.distanceView.setText(parkinglot.getDistance());
        // Only shown in the non-zero type branch; the type 0 branch reads the counts itself.
        int emptyLotAmount = parkinglot.getLeftAmount();
        double parkingFee;
        // Every visibility is set explicitly in both branches because rows are recycled across
        // lots of different types.
        if (parkinglot.getType() != 0) {
            holder.stateTagView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.feeView.setVisibility(View.VISIBLE);
            // The user is fetched on each bind. User type 2 gets the go button, and every other
            // user type gets the reserve button.
            if (UserUtil.getUser(context).getUserType() == 2) {
                holder.goButton.setVisibility(View.VISIBLE);
                holder.reserveButton.setVisibility(View.GONE);
            } else {
                holder.goButton.setVisibility(View.GONE);
                holder.reserveButton.setVisibility(View.VISIBLE);
            }
            // For example, a lot with leftAmount 3 shows "空泊位: 3".
            holder.emptySpotView.setText("空泊位: " + emptyLotAmount);
            // Types 2 and 1 build the same fee line and differ only in tag colour and label. Any
            // other non-zero type leaves the fee and tag text from the row's previous bind.
            if (parkinglot.getType() == 2) {
                parkingFee = parkinglot.getParkingFee();
                holder.feeView.setText("停车费: ¥ " + NumberFormatUtil.format(parkingFee) + "首小时");
                holder.stateTagView.setBackground(context.getResources().getDrawable(R.drawable.rectangle_yellow));
                holder.stateTagView.setText("约车位");
            } else if (parkinglot.getType() == 1) {
                parkingFee = parkinglot.getParkingFee();
                holder.feeView.setText("停车费: ¥ " + NumberFormatUtil.format(parkingFee) + "首小时");
                holder.stateTagView.setBackground(context.getResources().getDrawable(R.drawable.rectangle_blue));
                holder.stateTagView.setText("约车场");
            }
        } else {
            holder.stateTagView.setVisibility(View.GONE);
            holder.goButton.setVisibility(View.VISIBLE);
            holder.reserveButton.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            holder.feeView.setVisibility(View.GONE);
            // Show flag 0 displays the total spaces and 1 displays the free spaces. Any other
            // value leaves the previous text.
            if (parkinglot.getShow() == 0) {
                holder.emptySpotView.setText("总车位: " + parkinglot.getTotalAmount());
            } else if (parkinglot.getShow() == 1) {
                holder.emptySpotView.setText("空泊位: " + parkinglot.getLeftAmount());
            }

        }

        // Listeners are replaced on each bind and capture this bind's position. A null listener
        // makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });

        holder.reserveButton.setOnClickListener(v -> {
            if (reserveClickListener != null) {
                reserveClickListener.onReserveClick(position);
            }
        });

        // Hands over the bound lot itself, so the receiver needs no list lookup.
        holder.goButton.setOnClickListener(v -> {
            if (naviClickListener != null) {
                naviClickListener.onNaviClick(parkinglot);
            }
        });
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setData(List<IndexEmptyParkingRes.DataBean.ParklotsBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ParkingViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        TextView feeView;
        TextView dividerView;
        TextView stateView;
        TextView emptySpotView;
        ImageButton reserveButton;
        ImageButton goButton;
        /**
         * Bound to the same view id as stateView, so both fields point at one TextView.
         */
        TextView stateTagView;

        public ParkingViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.tv_index_parking_name);
            addressView = (TextView) v.findViewById(R.id.tv_index_parking_address);
            distanceView = (TextView) v.findViewById(R.id.tv_index_parking_distance);
            feeView = (TextView) v.findViewById(R.id.tv_index_parking_fee);
            dividerView = (TextView) v.findViewById(R.id.tv_index_parking_divide);
            stateView = (TextView) v.findViewById(R.id.tv_index_parking_state);
            emptySpotView = (TextView) v.findViewById(R.id.tv_index_parking_empty_num);
            reserveButton = (ImageButton) v.findViewById(R.id.img_index_parking_reserve);
            goButton = (ImageButton) v.findViewById(R.id.img_index_parking_go);
            stateTagView = (TextView) v.findViewById(R.id.tv_index_parking_state);
        }
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the lot whose go button was tapped.
     */
    public interface NaviClickListener {
        void onNaviClick(IndexEmptyParkingRes.DataBean.ParklotsBean bean);
    }

    /**
     * Receives the position of the row whose reserve button was tapped.
     */
    public interface ReserveClickListener {
        void onReserveClick(int position);
    }
}
