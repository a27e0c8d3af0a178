/*
 * Renders each coupon of a list it shares with CouponActivity as one card, styled as usable or
 * unusable. The list reference is stored, not copied, so the activity changes it in place and then
 * calls notifyDataSetChanged. getCoupons hands that same list back for click handling. Clicks
 * reach the optional OnItemClickListener with the row's layout position and are ignored while no
 * listener is set.
 */
package com.dravirix.ihome.account.coupon.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.coupon.QueryCouponResponse;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<QueryCouponResponse.DataBean.MUserCouponListBean> coupons;

    private OnItemClickListener listener;

    /**
     * A single formatter shared by every holder, producing year-month-day text in the China
     * locale.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public CouponAdapter(Context context, List<QueryCouponResponse.DataBean.MUserCouponListBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public List<QueryCouponResponse.DataBean.MUserCouponListBean> getCoupons() {
        return coupons;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return null == coupons ? 0 : coupons.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        QueryCouponResponse.DataBean.MUserCouponListBean coupon = coupons.get(position);
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        couponViewHolder.bind(coupon);

        // The listener is replaced on each bind and reads the holder's position when clicked
        // rather than the position it was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever viewType is, and onBindViewHolder casts to
        // CouponViewHolder on that basis.
        View couponView = LayoutInflater.from(context).inflate(R.layout.item_rv_expired_coupon, parent, false);

        return new CouponViewHolder(couponView);
    }


    /**
     * Receives the clicked row view and its layout position, which indexes the list returned by
     * getCoupons.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Looks up the card's views once per inflated row so that bind only sets text and styling.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView rmbText;
        TextView priceText;
        TextView regionText;
        TextView limitText;
        TextView endDateText;
        ImageView tagImage;
        ImageView topTagImage;

        private CouponViewHolder(View itemView) {
            super(itemView);
            rmbText = itemView.findViewById(R.id.tv_coupon_rmb);
            priceText = itemView.findViewById(R.id.tv_coupon_price);
            regionText = itemView.findViewById(R.id.tv_coupon_region);
            limitText = itemView.findViewById(R.id.tv_coupon_limit);
            endDateText = itemView.findViewById(R.id.tv_coupon_end_date);
            tagImage = itemView.findViewById(R.id.img_tag);
            topTagImage = itemView.findViewById(R.id.img_top_tag);
        }

        public void bind(QueryCouponResponse.DataBean.MUserCouponListBean coupon) {
            // 根据优惠券属性显示相应效果
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            // With no fraction digits and no grouping, an amount of 1234.6 is shown as 1235 rather
            // than 1,234.6; the formatter otherwise follows the default locale.
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setGroupingUsed(false);
            priceText.setText(numberFormat.format(coupon.getAmount()));
            regionText.setText(coupon.getDistrictName());
            limitText.setText(coupon.getLimitType());
            // invalidDate becomes a Long, which SimpleDateFormat treats as milliseconds since the
            // epoch.
            endDateText.setText(DATE_FORMAT.format(Long.valueOf(coupon.getInvalidDate())));

            // A coupon that is not out of date and has state 0 gets theme colours and hides
            // tagImage, and any other coupon is greyed out with tagImage shown. Both branches set
            // every styled view, so a recycled holder never keeps the previous row's look.
            if (!coupon.isOutOfDate() && coupon.getState() == 0) {
                rmbText.setTextColor(context.getResources().getColor(R.color.theme_start_color));
                priceText.setTextColor(context.getResources().getColor(R.color.theme_start_color));
                limitText.setBackgroundResource(R.drawable.bg_rectangle_blue);
                regionText.setTextColor(context.getResources().getColor(R.color.theme_start_color));
                tagImage.setVisibility(View.GONE);
                topTagImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_coupon_grain));
            } else {
                rmbText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                priceText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                limitText.setBackgroundResource(R.drawable.bg_rectangle_gray);
                regionText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                tagImage.setVisibility(View.VISIBLE);
                topTagImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_coupon_grain_expire));
            }

        }
    }
}
