/*
 * Renders action center entries as a row with a title and an image loaded by Glide. The activity
 * passes in its own list through setData, which does not copy it or notify the view, so the caller
 * must call notifyDataSetChanged after each change. Only one holder type exists, which keeps the
 * cast in onBindViewHolder valid. Row taps are reported by adapter position to the
 * OnItemClickListener, if one is set.
 */
package com.dravirix.ihome.account.actioncenter.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravirix.ihome.R;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterRes;

import java.util.List;

public class ActionCenterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ActionCenterRes.DataBean> beans;
    private OnItemClickListener listener;

    public ActionCenterAdapter(Context context) {
        this.context = context;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent is given for layout parameters, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_center, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindItemHolder(ItemViewHolder holder, int position) {

        ActionCenterRes.DataBean bean = beans.get(position);

        // String.valueOf turns a null name into the text "null" instead of throwing. The same goes
        // for a null file path passed to Glide.
        holder.titleView.setText(String.valueOf(bean.getName()));

        Glide.with(context)
                .load(String.valueOf(bean.getFilePath()))
                .into(holder.imageView);

        // The position is read when the tap happens, not when the row is bound, so it follows any
        // later shift of the item. A listener set after binding is still used.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData has supplied a list.
        return beans == null ? 0 : beans.size();
    }

    public void setData(List<ActionCenterRes.DataBean> beans) {
        this.beans = beans;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
