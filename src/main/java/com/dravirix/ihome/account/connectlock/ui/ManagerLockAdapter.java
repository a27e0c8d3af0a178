/*
 * Renders lock rows in a RecyclerView, each showing its parklocNumber and a selected or unselected
 * image chosen by DataBean.isSelect. The owning screen hands in its list with setData and must
 * call notifyDataSetChanged itself, because setData only stores the reference. Row taps go back to
 * the owner by position through OnItemClickListener; the owner changes the selection flags and
 * rebinds.
 */
package com.dravirix.ihome.account.connectlock.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.connectlock.model.ManagerLockListRes;

import java.util.List;

public class ManagerLockAdapter extends RecyclerView.Adapter<ManagerLockAdapter.LockViewHolder> {

    private Context context;
    private OnItemClickListener listener;

    public ManagerLockAdapter(Context context) {
        this.context = context;
    }

    private List<ManagerLockListRes.DataBean> data;

    @Override
    public LockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manager_lock_list, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LockViewHolder holder, final int position) {

        final ManagerLockListRes.DataBean item = data.get(position);
        holder.lockNumber.setText(item.getParklocNumber());
        if (item.isSelect()) {
            holder.selectTag.setImageResource(R.drawable.ic_my_car_selected);
        } else {
            holder.selectTag.setImageResource(R.drawable.ic_my_car_select);
        }
        // The lambda captures the position of this binding, so a row must be rebound after the
        // list changes to report the right index; the owning screen rebinds every row through
        // notifyDataSetChanged.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));

    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData is called, so the adapter can be attached before the
        // first load returns.
        return data == null ? 0 : data.size();
    }

    public void setData(List<ManagerLockListRes.DataBean> data) {
        this.data = data;
    }

    class LockViewHolder extends RecyclerView.ViewHolder {
        TextView lockNumber;
        ImageView selectTag;

        public LockViewHolder(View itemView) {
            super(itemView);
            lockNumber = (TextView) itemView.findViewById(R.id.tv_lock_number);
            selectTag = (ImageView) itemView.findViewById(R.id.img_select_tag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

}
