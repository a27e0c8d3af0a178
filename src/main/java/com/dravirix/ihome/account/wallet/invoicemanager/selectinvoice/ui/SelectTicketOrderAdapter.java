/*
 * Renders each order as a row with name, fee, date and a checkbox, and keeps a running total of
 * checked fees that it reports to the activity's Handler. A box change updates the order's checked
 * flag and adjusts totalFee unless the list is scrolling. It sends message 100 on a check, or 200
 * or 300 on an uncheck, depending on select-all mode. The activity drives the mode flags and
 * overwrites totalFee through the setters, so the order of those calls decides what the next row
 * change reports.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.selectinvoice.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.invoice.selectOrder.SelectOrderResponse;
import com.dravirix.ihome.util.LogUtil;
import com.dravirix.ihome.view.RecyclerViewEmptySupport;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SelectTicketOrderAdapter extends RecyclerView.Adapter {
    private List<SelectOrderResponse.DataBean.OrdersBean> orders;
    private Context context;
    private Handler handler;
    private RecyclerViewEmptySupport recyclerView;
    /**
     * Running total of checked fees, changed on each box toggle and reset by the activity through
     * setTotalFee.
     */
    private double totalFee = 0D;
    /**
     * While true, checking a row adds nothing and sends no message, and unchecking reports with
     * code 200 instead of 300.
     */
    private boolean selectAllMode = false;
    private boolean reportChanges = true;
    /**
     * Set before load-more; on API 24 and later it skips the fee subtraction on the next uncheck.
     * Any uncheck, or a check that is counted toward the total, clears it.
     */
    private boolean keepTotal = false;

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Stores the reference without notifying, unlike replaceOrders; the caller must call
     * notifyDataSetChanged.
     */
    public void setOrders(List<SelectOrderResponse.DataBean.OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * Returns the stored list itself, which is the same list the activity holds.
     */
    public List<SelectOrderResponse.DataBean.OrdersBean> getOrders() {
        return orders;
    }

    public void setSelectAllMode(boolean isSelectAll) {
        this.selectAllMode = isSelectAll;
    }

    public void replaceOrders(List<SelectOrderResponse.DataBean.OrdersBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void setKeepTotal(boolean judge) {
        this.keepTotal = judge;
    }

    public SelectTicketOrderAdapter(List<SelectOrderResponse.DataBean.OrdersBean> orders, Context context, Handler handler, RecyclerViewEmptySupport recyclerView) {
        this.orders = orders;
        this.context = context;
        this.handler = handler;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType){
        // Inflated without a parent, so the item root's layout params are not taken from the list.
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_select_ticket_order,null));
    }

    public void bindOrderViewHolder(OrderViewHolder viewHolder, int position) {
        LogUtil.verbose("asd", position + "");
        final SelectOrderResponse.DataBean.OrdersBean order = orders.get(position);
        String name = order.getEstateName();
        String time = "订单时间:" + DATE_FORMAT.format(order.getUpdateTime());
        String price = "￥" + order.getFee();
        viewHolder.nameText.setText(name);
        viewHolder.priceText.setText(price);
        viewHolder.stateText.setText("已完成");
        viewHolder.timeText.setText(time);
        // The recycled box is set to this order's state with no listener attached, so the
        // previous row's listener does not fire for it.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(order.isChecked());
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // While the list is moving, only the order's flag changes and the fee is neither
                // added nor subtracted. An uncheck still sends its message.
                boolean scrolling = recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
                if (b) {
                    order.setChecked(true);
                    if (!selectAllMode && !scrolling) {
                        // E.g. a total of 20.0 and a row fee of 5.0 give 25.0, sent as message
                        // 100.
                        totalFee += order.getFee();
                        Message message = new Message();
                        message.what = 100;
                        message.obj = totalFee;
                        handler.sendMessage(message);
                        keepTotal = false;
                    }
                } else {
                    order.setChecked(false);
                    // The fee is subtracted only from a positive total. E.g. 30.0 minus a 10.0 fee
                    // sends 20.0 with code 300 outside select-all mode.
                    if (totalFee > 0 && !scrolling) {
                        // On API 24 and later keepTotal suppresses this one subtraction; below
                        // that level the fee is always subtracted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (!keepTotal) {
                                totalFee -= order.getFee();
                            }
                        } else {
                            totalFee -= order.getFee();
                        }
                    }
                    keepTotal = false;
                    if (selectAllMode) {
                        Message message = new Message();
                        message.what = 200;
                        message.obj = totalFee;
                        handler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 300;
                        message.obj = totalFee;
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates OrderViewHolder.
        bindOrderViewHolder((OrderViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createOrderViewHolder(viewGroup, i);
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView stateText;
        private TextView nameText;
        private TextView priceText;
        private CheckBox checkBox;

        public OrderViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tv_order_time);
            stateText = (TextView) view.findViewById(R.id.tv_order_state);
            nameText = (TextView) view.findViewById(R.id.tv_parking_name);
            priceText = (TextView) view.findViewById(R.id.tv_order_price);
            checkBox = (CheckBox) view.findViewById(R.id.cb_selectOrder);
        }
    }

    /**
     * Shared by all rows; formats the update time to the minute.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
}
