/*
 * Shows a bill list in which each row has an icon and a type name derived from the bill's type, a
 * day-and-time stamp and a signed amount. The list is held by reference and can be swapped with
 * setBills; getItemCount reads its size, so the list must not be null. Row taps report the row
 * view and its current layout position to an optional listener.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.mybill.BillTypes;
import com.dravirix.ihome.network.model.bill.BillResponse;
import com.dravirix.ihome.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 ******************************************************************************
 * <p/>
 * 账单列表对应的适配器
 ******************************************************************************
 */
public class BillAdapter extends RecyclerView.Adapter {

    /**
     * Shared formatters: DATE_FORMAT is used only when TimeUtil's relative day is empty, while
     * TIME_FORMAT always supplies the hour and minute.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private Context context;
    private List<BillResponse.DataBean.BillsBean> bills;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {

        // 账单的类型，比如充值
        TextView typeView;
        // 产生账单的时间
        TextView timeView;
        // 产生账单的具体的金额
        TextView moneyView;
        // 产生账单的图标显示
        ImageView iconView;

        public BillViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_bill_type);
            typeView = (TextView) itemView.findViewById(R.id.tv_bill_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_bill_time);
            moneyView = (TextView) itemView.findViewById(R.id.tv_bill_money);
        }
    }

    // 接收传入的上下文和传入的具体的Bill对象
    public BillAdapter(Context context, List<BillResponse.DataBean.BillsBean> bills) {
        this.context = context;
        this.bills = bills;
    }

    public BillViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill_child, parent, false);
        return new BillViewHolder(view);
    }

    /**
     * Returns the held list itself, so changes made through it change what the adapter shows.
     */
    public List<BillResponse.DataBean.BillsBean> getBills() {
        return bills;
    }

    public void bindItemView(final BillViewHolder holder, int position) {
        // 根据position获取到具体的Bill对象，进行数据的绑定
        BillResponse.DataBean.BillsBean bill = bills.get(position);
        holder.iconView.setImageResource(BillTypes.getBillIcon(bill.getType()));
        // The day part comes from TimeUtil's relative form first, and an empty or null result
        // falls back to the yyyy-MM-dd date. The stamp is then day, a space, and HH:mm.
        String day = TimeUtil.getInstance().getRelativeDay(bill.getUpdateTime());
        if (TextUtils.isEmpty(day)) {
            day = DATE_FORMAT.format(bill.getUpdateTime());
        }
        String time = TIME_FORMAT.format(bill.getUpdateTime());
        holder.timeView.setText(day + " " + time);
        // 依据不同的type返回不同的账单内容
        holder.typeView.setText(BillTypes.getBillTypeName(bill.getType()));
        // Only amounts above zero get a plus sign; negative amounts get their minus from the
        // format and zero gets none. Example: 12.5 shows +12.50, -3 shows -3.00 and 0 shows 0.00.
        String money = bill.getAccount() > 0 ? "" + "+" : "";
        money += String.format(Locale.CHINA, "%.2f", bill.getAccount());
        holder.moneyView.setText(money);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    /**
     * This only replaces the list reference; the caller has to notify the adapter before the new
     * bills appear.
     */
    public void setBills(List<BillResponse.DataBean.BillsBean> bills) {
        this.bills = bills;
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((BillViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
