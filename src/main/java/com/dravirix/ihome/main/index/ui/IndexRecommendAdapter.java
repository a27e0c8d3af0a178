/*
 * Renders recommended parking lots as cards, each showing either a placeholder tip or full
 * details: name, address, distance, an optional type tag, a fee or space figure, and tap areas.
 * The list is fixed at construction and held by reference. Four optional listeners, registered
 * through setters, receive reserve, info, navigate and "more" taps; only navigate passes the lot
 * itself, and "more" passes nothing. Layout depends first on isEmptyData, then on the lot type,
 * and reserve visibility also depends on the logged-in user's type.
 */
package com.dravirix.ihome.main.index.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.main.index.model.entity.IndexEmptyParkingRes;
import com.dravirix.ihome.util.NumberFormatUtil;
import com.dravirix.ihome.util.UserUtil;

import java.util.List;

public class IndexRecommendAdapter extends RecyclerView.Adapter<IndexRecommendAdapter.RecommendViewHolder> {
    /**
     * Set only by the constructor and not copied; null yields zero cards.
     */
    private List<IndexEmptyParkingRes.DataBean.ParklotsBean> dataList;
    private Context context;
    private ReserveClickListener reserveClickListener;
    private InfoClickListener infoClickListener;
    private NaviClickListener naviClickListener;
    private MoreClickListener moreClickListener;

    public IndexRecommendAdapter(Context context, List<IndexEmptyParkingRes.DataBean.ParklotsBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setMoreClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setNaviClickListener(NaviClickListener naviClickListener) {
        this.naviClickListener = naviClickListener;
    }

    public void setInfoClickListener(InfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    public void setReserveClickListener(ReserveClickListener reserveClickListener) {
        this.reserveClickListener = reserveClickListener;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_index_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, final int position) {
        // Final so the navigate lambda can capture the exact lot bound here.
        final IndexEmptyParkingRes.DataBean.ParklotsBean recommendLot = dataList.get(position);
        double parkingFee;
        // Placeholder lots only show the tip and get no listeners. Both branches set both
        // visibilities because cards are recycled.
        if (!recommendLot.isEmptyData()) {
            holder.cardInfoLayout.setVisibility(View.VISIBLE);
            holder.emptyTipView.setVisibility(View.GONE);
            holder.nameView.setText(recommendLot.getName());
            holder.addressView.setText(recommendLot.getAddress());
            holder.distanceView.setText(recommendLot.getDistance());
            // Non-zero types show a price, and type 0 reuses the same fee views to show a space
            // count.
            if (recommendLot.getType() != 0) {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.feeView.setVisibility(View.VISIBLE);
                holder.feeIconView.setVisibility(View.VISIBLE);
                // Types 2 and 1 share the first-hour label and fee text and differ only in tag
                // colour and wording. Other non-zero types keep the previous bind's text.
                if (recommendLot.getType() == 2) {
                    holder.feeTypeView.setText("首小时");
                    parkingFee = recommendLot.getParkingFee();
                    holder.feeView.setText(NumberFormatUtil.format(parkingFee));
                    holder.stateView.setBackground(context.getResources().getDrawable(R.drawable.rectangle_yellow));
                    holder.stateView.setText("约车位");
                } else if (recommendLot.getType() == 1) {
                    holder.feeTypeView.setText("首小时");
                    parkingFee = recommendLot.getParkingFee();
                    holder.feeView.setText(NumberFormatUtil.format(parkingFee));
                    holder.stateView.setBackground(context.getResources().getDrawable(R.drawable.rectangle_blue));
                    holder.stateView.setText("约车场");
                }
            } else {
                // feeView stays visible here because it carries the count below. Only the tag and
                // the currency icon are hidden.
                holder.stateView.setVisibility(View.GONE);
                holder.feeIconView.setVisibility(View.GONE);
                if (recommendLot.getShow() == 0) {
                    holder.feeTypeView.setText("总车位");
                    // Concatenating with "" turns the int into a string; setText(int) would treat
                    // the number as a string resource id. For example, show 1 with leftAmount 5
                    // displays "空泊位" and "5".
                    holder.feeView.setText("" + recommendLot.getTotalAmount());
                } else if (recommendLot.getShow() == 1) {
                    holder.feeTypeView.setText("空泊位");
                    holder.feeView.setText("" + recommendLot.getLeftAmount());
                }
            }

            // Reserve is hidden for user type 2 or for type 0 lots. For example, user type 1 with
            // lot type 2 shows it, while either user type 2 or lot type 0 hides it.
            holder.reserveTagView.setVisibility(UserUtil.getUser(context).getUserType() == 2 || recommendLot.getType() == 0 ? View.GONE : View.VISIBLE);

            // Listeners are reattached on every bind, capturing this bind's position, and null
            // listeners turn taps into no-ops.
            holder.reserveTagView.setOnClickListener(v -> {
                if (reserveClickListener != null) {
                    reserveClickListener.onReserveClick(position);
                }
            });
            holder.goLayout.setOnClickListener(v -> {
                if (naviClickListener != null) {
                    naviClickListener.onNaviClick(recommendLot);
                }
            });

            holder.infoLayout.setOnClickListener(v -> {
                if (infoClickListener != null) {
                    infoClickListener.onInfoClick(position);
                }
            });

            // The "more" tap carries no position, so it means the same action from any card.
            holder.parkingListImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != moreClickListener) {
                        moreClickListener.onMoreClick();
                    }
                }
            });
        } else {
            holder.emptyTipView.setVisibility(View.VISIBLE);
            holder.cardInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        TextView feeView;
        TextView reserveView;
        /**
         * Bound to the same id as reserveView, so both fields refer to one TextView.
         */
        TextView reserveTagView;
        LinearLayout goLayout;
        TextView feeTypeView;
        TextView feeIconView;
        TextView stateView;
        LinearLayout infoLayout;
        LinearLayout cardInfoLayout;
        TextView emptyTipView;
        ImageView parkingListImage;

        public RecommendViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_recommend_parking_name);
            addressView = (TextView) view.findViewById(R.id.tv_recommend_parking_address);
            distanceView = (TextView) view.findViewById(R.id.tv_recommend_parking_distance);
            feeView = (TextView) view.findViewById(R.id.tv_recommend_parking_fee);
            reserveView = (TextView) view.findViewById(R.id.tv_recommend_parking_reserve);
            reserveTagView = (TextView) view.findViewById(R.id.tv_recommend_parking_reserve);
            goLayout = (LinearLayout) view.findViewById(R.id.ll_recommend_parking_go);
            feeTypeView = (TextView) view.findViewById(R.id.tv_fee_type);
            feeIconView = (TextView) view.findViewById(R.id.tv_fee_icon);
            stateView = (TextView) view.findViewById(R.id.tv_recommend_parking_state);
            infoLayout = (LinearLayout) view.findViewById(R.id.ll_recommend_info);
            cardInfoLayout = (LinearLayout) view.findViewById(R.id.ll_card_info);
            emptyTipView = (TextView) view.findViewById(R.id.tv_empty_tip);
            parkingListImage = (ImageView) view.findViewById(R.id.parking_list);
        }
    }

    /**
     * Receives the position of the card whose reserve tag was tapped.
     */
    public interface ReserveClickListener {
        void onReserveClick(int position);
    }

    /**
     * Receives the lot whose navigate area was tapped.
     */
    public interface NaviClickListener {
        void onNaviClick(IndexEmptyParkingRes.DataBean.ParklotsBean bean);
    }

    /**
     * Receives the position of the card whose info area was tapped.
     */
    public interface InfoClickListener {
        void onInfoClick(int position);
    }

    /**
     * Fired by the list image on any non-placeholder card.
     */
    public interface MoreClickListener {
        void onMoreClick();
    }
}
