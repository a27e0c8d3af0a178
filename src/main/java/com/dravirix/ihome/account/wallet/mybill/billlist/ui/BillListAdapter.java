/*
 * Adapts the shared bill list to a sticky-header list: each row is one bill, and rows whose update
 * time falls in the same month share a header labelled with that month. The list object is the one
 * passed in, so the owner edits it and calls notifyDataSetChanged to refresh. Taps on a header's
 * filter icon go to the OnHeaderClickListener, and the first row's childViewVisiable flag hides or
 * shows every row at once.
 */
package com.dravirix.ihome.account.wallet.mybill.billlist.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.mybill.BillTypes;
import com.dravirix.ihome.network.model.bill.BillResponse;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Desc 账单列表适配器
 */
public class BillListAdapter extends BaseAdapter implements
        StickyListHeadersAdapter {

    private Context context;
    private List<BillResponse.DataBean.BillsBean> bills;
    /**
     * Must be set before a header is tapped; the icon's click handler calls it without a null
     * check, and BillActivity sets it in initList.
     */
    OnHeaderClickListener headerClickListener;

    public BillListAdapter(Context context, List<BillResponse.DataBean.BillsBean> data) {
        this.context = context;
        this.bills = data;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the month as a number: a bill updated in June of year Y gives Y*100+6,
        // so every bill from one month maps to the same id.
        return Long.parseLong(DateUtil.formatTime(bills.get(position).getUpdateTime(), "yyyyMM"));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(context).inflate
                    (R.layout.item_bill_header, parent, false);
            holder.timeText = convertView.findViewById(R.id.tv_time_value);
            holder.filterIcon = convertView.findViewById(R.id.iv_time_filter);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // 本月 for the current month, just M月 for other months of this year, and yyyy年M月 for any
        // other year.
        Long headerTime = bills.get(position).getUpdateTime();
        Long millis = System.currentTimeMillis();
        if (DateUtil.formatTime(headerTime, "yyyy").equals(DateUtil.
                formatTime(millis, "yyyy"))) {
            if (DateUtil.formatTime(headerTime, "yyyyMM").equals(DateUtil.
                    formatTime(millis, "yyyyMM"))) {
                holder.timeText.setText("本月");
            } else {
                holder.timeText.setText(DateUtil.formatTime(headerTime, "M月"));
            }
        } else {
            holder.timeText.setText(DateUtil.formatTime(headerTime, "yyyy年M月"));
        }
        // Only rows flagged rightVisiable show the icon; BillActivity flags the first row,
        // including the empty placeholder.
        holder.filterIcon.setVisibility(bills.get(position).isRightVisiable() ?
                View.VISIBLE : View.GONE);
        holder.filterIcon.setOnClickListener((View v) -> headerClickListener.onHeaderClick());
        return convertView;
    }

    class HeaderViewHolder {
        TextView timeText;
        ImageView filterIcon;

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return bills != null ? bills.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate
                    (R.layout.item_bill_child, parent, false);
            holder = new ChildViewHolder();
            holder.typeIcon = convertView.findViewById(R.id.iv_bill_type);
            holder.typeText = convertView.findViewById(R.id.tv_bill_type);
            holder.timeText = convertView.findViewById(R.id.tv_bill_time);
            holder.moneyText = convertView.findViewById(R.id.tv_bill_money);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Row 0's flag decides for every row: for the empty placeholder it is false, so the single
        // row is hidden and only its header shows.
        if (!bills.get(0).isChildViewVisiable()) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            //账单类型
            int type = bills.get(position).getType();
            holder.typeIcon.setImageResource(BillTypes.getBillIcon(type));
            holder.typeText.setText(BillTypes.getBillTypeName(type));

            //账单时间
            Long millis = System.currentTimeMillis();
            Long cTime = bills.get(position).getUpdateTime();
            // 今天 or 昨天 plus the time for today or yesterday, otherwise month-day and time; the
            // days are compared as yyyyMMdd strings.
            if ((DateUtil.formatTime(cTime, "yyyyMMdd"))
                    .equals(DateUtil.formatTime(millis, "yyyyMMdd"))) {
                holder.timeText.setText(DateUtil.formatTime(cTime, "今天 HH:mm"));
            } else if (DateUtil.formatTime(cTime, "yyyyMMdd").equals(DateUtil.getYesterdayString())) {
                holder.timeText.setText(DateUtil.formatTime(cTime, "昨天 HH:mm"));
            } else {
                holder.timeText.setText(DateUtil.formatTime(cTime, "MM-dd HH:mm"));
            }

            //账单金额
            double money = bills.get(position).getAccount();
            String showText = "";
            // Only positive amounts get a sign: types 0, 1 and 4, the codes the sort filter sends
            // for 预约消费, 停车消费 and 提现, get a minus, every other type a plus. Type 1 with 12.5 shows
            // -12.50, type 2 shows +12.50, zero shows 0.00, and a negative amount keeps only its
            // own minus.
            if (money > 0) {
                if (type == 0 || type == 1 || type == 4) {
                    showText += "-";
                } else {
                    //收入或退款
                    showText += "+";
                }
            }
            // Locale.CHINA keeps a dot as the decimal separator whatever the device locale.
            showText += String.format(Locale.CHINA, "%.2f", money);
            holder.moneyText.setText(showText);
        }
        return convertView;
    }

    class ChildViewHolder {
        ImageView typeIcon;
        TextView typeText;
        TextView timeText;
        TextView moneyText;
    }
}
