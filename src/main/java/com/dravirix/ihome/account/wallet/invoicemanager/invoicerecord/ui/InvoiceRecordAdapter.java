/*
 * Shows one row per invoice: the fee to two decimals, the completion time as yyyy-MM-dd HH:mm and
 * a fixed electronic-invoice label. Taps are reported through an optional listener. setInvoices
 * keeps the caller's list by reference rather than copying it, so the caller must call
 * notifyDataSetChanged after changing it, as the activity does. The RecyclerView overrides forward
 * to onCreateInvoiceViewHolder and onBindInvoiceViewHolder.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.entity.InvoiceListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InvoiceRecordAdapter extends RecyclerView.Adapter {

    /**
     * One formatter is shared by every row and every adapter instance; SimpleDateFormat keeps
     * mutable state, so it suits calls from a single thread such as RecyclerView binding.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private Context context;
    private OnItemClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 until setInvoices is called.
     */
    private List<InvoiceListResponse.DataBean.InvoicesBean> invoices = new ArrayList<>();

    public InvoiceRecordAdapter(Context context) {
        this.context = context;
    }

    public InvoiceViewHolder onCreateInvoiceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_invoice_record, parent, false);
        return new InvoiceViewHolder(view);
    }

    public List<InvoiceListResponse.DataBean.InvoicesBean> getInvoices() {
        return invoices;
    }


    public void onBindInvoiceViewHolder(final InvoiceViewHolder holder, int position) {
        // Example: a fee of 12.5 shows as "12.50"; the fixed locale keeps the decimal separator
        // the same on every device.
        holder.priceText.setText(String.format(Locale.CHINA, "%.2f", invoices.get(position).getFee()));
        holder.dateText.setText(DATE_FORMAT.format(invoices.get(position).getCompleteTime()));
        holder.typeText.setText(context.getString(R.string.electronic_invoice));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, so it reflects where the holder sits now
                    // rather than where it was when bound.
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given reference, so later changes by the caller change what this adapter shows.
     */
    public void setInvoices(List<InvoiceListResponse.DataBean.InvoicesBean> invoices) {
        this.invoices = invoices;
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindInvoiceViewHolder((InvoiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateInvoiceViewHolder(parent, viewType);
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView stateText;
        TextView priceText;
        TextView typeText;
        TextView consumeText;

        private InvoiceViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_invoice_record_date);
            stateText = (TextView) itemView.findViewById(R.id.tv_invoice_record_state);
            priceText = (TextView) itemView.findViewById(R.id.tv_invoice_record_price);
            typeText = (TextView) itemView.findViewById(R.id.tv_invoice_record_type);
            consumeText = (TextView) itemView.findViewById(R.id.tv_invoice_record_consume);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
