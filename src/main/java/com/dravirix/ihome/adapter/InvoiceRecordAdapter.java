/*
 * Shows invoice records from a network response as rows with amount, apply time, status and
 * invoice kind. The list starts empty and can be replaced through setInvoices. Taps report the
 * holder's layout position to an optional listener. Every bind formats the row again, using a
 * shared date formatter and mapping a status code to string resources.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.invoice.list.InvoiceListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InvoiceRecordAdapter extends RecyclerView.Adapter<InvoiceRecordAdapter.InvoiceViewHolder> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount works before any data arrives.
     */
    private List<InvoiceListResponse.DataBean.InvoiceListBean> invoices = new ArrayList<>();
    /**
     * One formatter is shared by every adapter instance. SimpleDateFormat keeps mutable state, so
     * calls on it are not thread-safe.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);

    private OnInvoiceClickListener listener;

    public InvoiceRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_invoice_record, parent, false);
        return new InvoiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final InvoiceViewHolder holder, int position) {
        // Amounts are shown with two decimals, so 12.5 becomes 12.50.
        String price = String.format(Locale.CHINA, "%.2f", invoices.get(position).getAmount());
        holder.price.setText(price);

        String date = dateFormat.format(invoices.get(position).getApplyTime());
        holder.date.setText(date);

        // Status codes 0, 1 and 2 map to the not-invoiced, invoiced and refused strings. Any other
        // code leaves the state text untouched, so a recycled row keeps the status text from its
        // previous binding.
        switch (invoices.get(position).getInvoiceStatus()) {
            case 0:
                holder.state.setText(context.getString(R.string.not_invoiced));
                break;
            case 1:
                holder.state.setText(context.getString(R.string.invoiced));
                break;
            case 2:
                holder.state.setText(context.getString(R.string.invoiced_refused));
                break;
            default:
                break;
        }

        // A true electronic flag shows the electronic-invoice string, and false shows the
        // paper-invoice string.
        holder.type.setText(invoices.get(position).isElectronic() ? context.getString(R.string.electronic_invoice) : context.getString(R.string.paper_invoice));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public void setOnItemClickListener(OnInvoiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must refresh
     * it.
     */
    public void setInvoices(List<InvoiceListResponse.DataBean.InvoiceListBean> invoices) {
        this.invoices = invoices;
    }

    public List<InvoiceListResponse.DataBean.InvoiceListBean> getInvoices() {
        return invoices;
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView state;
        TextView price;
        TextView type;
        TextView consume;

        private InvoiceViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.tv_invoice_record_date);
            state = (TextView) itemView.findViewById(R.id.tv_invoice_record_state);
            price = (TextView) itemView.findViewById(R.id.tv_invoice_record_price);
            type = (TextView) itemView.findViewById(R.id.tv_invoice_record_type);
            consume = (TextView) itemView.findViewById(R.id.tv_invoice_record_consume);
        }
    }

    public interface OnInvoiceClickListener {
        void onItemClick(View view, int pos);
    }
}
