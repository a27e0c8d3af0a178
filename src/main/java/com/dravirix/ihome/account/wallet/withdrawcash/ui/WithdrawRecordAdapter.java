/*
 * Turns WithdrawRecordRes.DataBean entries into rows showing status, amount, bank name with the
 * card's last four digits, time and failure message. setData stores the caller's list without
 * copying it, so the caller calls notifyDataSetChanged after changing it. onCreateViewHolder and
 * onBindViewHolder delegate to createItemViewHolder and bindViewHolder, which work with the inner
 * ViewHolder type. Row taps are forwarded to an OnItemClickListener when one is set.
 */
package com.dravirix.ihome.account.wallet.withdrawcash.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.withdrawcash.model.entity.WithdrawRecordRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 提现记录Adapter
 */
public class WithdrawRecordAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData is called. getItemCount then reports 0, so no row is bound.
     */
    private List<WithdrawRecordRes.DataBean> data;

    /**
     * Built once from the timeformat6 pattern with Locale.CHINA and reused for every row.
     * SimpleDateFormat is not thread-safe, so it is only used from the thread that binds rows.
     */
    private SimpleDateFormat dateFormat;

    private OnItemClickListener listener;

    private Context context;

    public WithdrawRecordAdapter(Context context) {
        this.context = context;
        dateFormat = new SimpleDateFormat(context.getResources().getString(R.string.timeformat6),
                Locale.CHINA);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_withdraw_record, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        WithdrawRecordRes.DataBean bean = data.get(position);
        // A state other than 1600, 1601 or 1602 changes none of label, colour or message
        // visibility. A recycled row therefore keeps those values from the record it last showed.
        switch (bean.getState()) {
            case 1600:
                holder.stateText.setText("提现中");
                holder.stateText.setTextColor(context.getResources().getColor(R.color.theme_start_color));
                holder.failMessageText.setVisibility(View.GONE);
                break;
            case 1601:
                holder.stateText.setText("提现成功");
                holder.stateText.setTextColor(context.getResources().getColor(R.color.light_green));
                holder.failMessageText.setVisibility(View.GONE);
                break;
            case 1602:
                holder.stateText.setText("提现失败");
                holder.stateText.setTextColor(context.getResources().getColor(R.color.major_text));
                holder.failMessageText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The balance is appended through default double-to-string conversion, so 100.5 shows as
        // "- ¥100.5" and 100.0 as "- ¥100.0", with no fixed number of decimals.
        holder.moneyText.setText("- ¥" + bean.getBalance());
        // Keeps the last four characters; "6222020200112233" yields "2233", giving for example
        // "<bank name> 尾号：2233". The number needs at least four characters.
        String bankNumber = bean.getBankNumber().substring(bean.getBankNumber().length()-4,
                bean.getBankNumber().length());
        holder.bankText.setText(bean.getBankName() + " 尾号：" + bankNumber);
        // withdrawTime is treated as milliseconds since the epoch and printed in the adapter's
        // date pattern.
        holder.timeText.setText(dateFormat.format(new Date(bean.getWithdrawTime())));
        // The message text is set for every state, but only state 1602 makes it visible.
        holder.failMessageText.setText(bean.getMessage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it reflects moves since binding. It
                    // can be NO_POSITION (-1) if the row has been removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setData(List<WithdrawRecordRes.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ViewHolder, so this cast holds.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Looks up its five text views once at creation, so each bind only sets their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView stateText;
        TextView bankText;
        TextView moneyText;
        TextView timeText;
        TextView failMessageText;

        public ViewHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.tv_withdraw_state);
            bankText = (TextView) itemView.findViewById(R.id.tv_withdraw_bank);
            moneyText = (TextView) itemView.findViewById(R.id.tv_withdraw_money);
            timeText = (TextView) itemView.findViewById(R.id.tv_withdraw_time);
            failMessageText = (TextView) itemView.findViewById(R.id.tv_fail_message);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
