/*
 * Lists groups as rows of lot name and location number, and reports a tap as the row's adapter
 * position. setData only swaps the list reference, so the caller must notify the adapter
 * afterwards.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;

import java.util.List;

public class UnPublishOwnerAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PublishListRes.DataBean> mData;
    private ItemClickListener mListener;

    public UnPublishOwnerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public UnPublishViewHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_un_publish_owner, parent, false);
        return new UnPublishViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void bindHolder(final UnPublishViewHolder holder, int position) {
        PublishListRes.DataBean data = mData.get(position);
        // Joined with one space. A null name or number prints as "null" through string
        // concatenation.
        holder.tvParkingName.setText(data.getParklotName() + " " + data.getParklocNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, so it can be -1 (RecyclerView.NO_POSITION)
                    // while a layout is pending.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Changes nothing on screen by itself; the caller must call a notify method after it.
     */
    public void setData(List<PublishListRes.DataBean> mData) {
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        // Before setData, or with null data, the list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((UnPublishViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    class UnPublishViewHolder extends RecyclerView.ViewHolder {

        TextView tvParkingName;

        public UnPublishViewHolder(View itemView) {
            super(itemView);
            tvParkingName = (TextView) itemView.findViewById(R.id.tv_parking_name);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
