/*
 * Renders reservation entries as rows showing creation time, parking lot name, a coloured state
 * label and a price, and reports taps to a listener. The activity supplies the list by reference
 * through setDataList and triggers redraws itself; a null list counts as empty. Binding maps each
 * state code to a label, colour and price visibility in one switch, then writes the label and the
 * formatted price. A click reports the holder's layout position read at click time.
 */
package com.dravirix.ihome.account.reserve.reservelist.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.reserve.reservelist.model.entity.ReserveListRes;
import com.dravirix.ihome.util.NumberFormatUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ReserveListAdapter extends RecyclerView.Adapter {

    /**
     * Formatters built once with a Chinese locale and shared by every adapter instance; creation
     * times are formatted as year-month-day hour:minute.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat
            ("yyyy-MM-dd HH:mm", Locale.CHINA);
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private List<ReserveListRes.DataBean> dataList;

    private Context context;
    private OnItemClickListener listener;

    public ReserveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReserveViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReserveViewHolder((ReserveViewHolder) holder, position);
    }

    public ReserveViewHolder createReserveViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_width and layout_height of the item's root are not
        // applied from XML.
        return new ReserveViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reserve,
                null));
    }

    public void bindReserveViewHolder(ReserveViewHolder holder, int position) {
        // Reached only when dataList is set, because getItemCount returns 0 for a null list.
        ReserveListRes.DataBean reserve = dataList.get(position);
        holder.timeView.setText(String.valueOf("下单时间：" + DATE_TIME_FORMAT.format(reserve
                .getCreateTime())));
        holder.locationView.setText(reserve.getParklotName());
        // Defaults for a state outside the switch: empty label and price 0. The state colour and
        // price visibility keep whatever the recycled holder last had.
        String state = "";
        double price = 0;
        // 1300 and 1303 show 未支付 and 1301 shows 已预约, all in the theme colour with the fee. 1302
        // uses the theme colour and hides the price. 1304, 1308, 1309 and 1310 use the secondary
        // text colour and show the fee.
        switch (reserve.getState()) {
            case 1300:
                state = "未支付";
                holder.stateView.setTextColor(context.getResources().getColor(R.color
                        .theme_start_color));
                price = reserve.getTotalFee();
                holder.priceView.setVisibility(View.VISIBLE);
                break;
            case 1301:
                state = "已预约";
                holder.stateView.setTextColor(context.getResources().getColor(R.color
                        .theme_start_color));
                price = reserve.getTotalFee();
                holder.priceView.setVisibility(View.VISIBLE);
                break;
            case 1302:
                holder.stateView.setTextColor(context.getResources().getColor(R.color
                        .theme_start_color));
                state = "停车中";
                // INVISIBLE keeps the price's space in the row. The price text is still set below
                // from the default 0.
                holder.priceView.setVisibility(View.INVISIBLE);
                break;
            case 1303:
                state = "未支付";
                holder.stateView.setTextColor(context.getResources().getColor(R.color
                        .theme_start_color));
                price = reserve.getTotalFee();
                holder.priceView.setVisibility(View.VISIBLE);
                break;
            case 1304:
                state = "已完成";
                holder.stateView.setTextColor(context.getResources().getColor(R.color.sub_text));
                price = reserve.getTotalFee();
                holder.priceView.setVisibility(View.VISIBLE);
                break;
            case 1308:
                state = "超时取消";
                holder.stateView.setTextColor(context.getResources().getColor(R.color.sub_text));
                price = reserve.getTotalFee();
                holder.priceView.setVisibility(View.VISIBLE);
                break;
            case 1309:
                state = "已取消";
                holder.stateView.setTextColor(context.getResources().getColor(R.color.sub_text));
                price = reserve.getTotalFee();
                holder.priceView.setVisibility(View.VISIBLE);
                break;
            case 1310:
                state = "已取消";
                holder.stateView.setTextColor(context.getResources().getColor(R.color.sub_text));
                price = reserve.getTotalFee();
                holder.priceView.setVisibility(View.VISIBLE);
                break;
        }
        holder.stateView.setText(state);
        // The price is formatted by NumberFormatUtil.formatTwoDecimals and prefixed with ¥ and a
        // space.
        holder.priceView.setText(String.valueOf("¥ " + NumberFormatUtil.formatTwoDecimals(price)));
        // A new click listener replaces the old one on each bind. Reading getLayoutPosition at
        // click time reports where the row is now, not where it was bound.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The caller's list is kept by reference, not copied, so the caller's changes appear after a
     * notify call.
     */
    public void setDataList(List<ReserveListRes.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row's child views once per holder, so binding does not search the layout again.
     */
    class ReserveViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView stateView;
        private TextView locationView;
        private TextView priceView;
        private TextView guaranteeFeeView;
        private LinearLayout feeLayout;

        public ReserveViewHolder(View itemView) {
            super(itemView);

            timeView = (TextView) itemView.findViewById(R.id.tv_order_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_order_state);
            locationView = (TextView) itemView.findViewById(R.id.tv_order_location);
            priceView = (TextView) itemView.findViewById(R.id.tv_order_price);
            guaranteeFeeView = (TextView) itemView.findViewById(R.id.tv_order_guarantee_fee);
            feeLayout = (LinearLayout) itemView.findViewById(R.id.ll_fee);
        }
    }

    /**
     * Receives the row's root view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
