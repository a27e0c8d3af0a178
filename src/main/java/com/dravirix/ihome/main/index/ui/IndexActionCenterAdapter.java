/*
 * Binds each action item to a card holding a rounded picture and a close image, and reports taps
 * to the owner through two callback interfaces. The owner supplies the list at construction and
 * registers listeners through the setters. The adapter keeps that same list reference, so reported
 * positions index into the caller's list. Pictures load asynchronously from each item's file path,
 * with one drawable used as both placeholder and error image.
 */
package com.dravirix.ihome.main.index.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.actioncenter.model.entity.ActionCenterRes;
import com.dravirix.ihome.view.popupwindow.RoundConerView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IndexActionCenterAdapter extends RecyclerView.Adapter<IndexActionCenterAdapter.ActionCenterViewHolder> {
    /**
     * Held by reference, not copied; a null list simply yields zero items.
     */
    private List<ActionCenterRes.DataBean> dataList;
    private ItemClickListener itemClickListener;
    private CloseClickListener closeClickListener;
    private Context context;

    public IndexActionCenterAdapter(Context context, List<ActionCenterRes.DataBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setCloseClickListener(CloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ActionCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_index_action, parent, false);
        return new ActionCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActionCenterViewHolder holder, int position) {
        ActionCenterRes.DataBean data = dataList.get(position);
        // Applied on every bind, whether or not an image is loaded afterwards.
        holder.pictureView.setDegree(20.0f);
        // With an empty path no request starts, so a recycled card keeps whatever drawable it last
        // showed.
        if (!TextUtils.isEmpty(data.getFilePath())) {
            Picasso.with(context)
                    .load(data.getFilePath())
                    .placeholder(R.drawable.activity_empty)
                    .error(R.drawable.activity_empty)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.pictureView);
        }
        // Each bind attaches fresh listeners that capture this bind's position. Taps made before a
        // listener is set are ignored.
        holder.pictureView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        holder.backView.setOnClickListener(v -> {
            if (closeClickListener != null) {
                closeClickListener.onCloseClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the picture and close views once per created holder so binds do not search the tree
     * again.
     */
    class ActionCenterViewHolder extends RecyclerView.ViewHolder {
        RoundConerView pictureView;
        ImageView backView;

        public ActionCenterViewHolder(View v) {
            super(v);
            pictureView = (RoundConerView) v.findViewById(R.id.img_action_pic);
            backView = (ImageView) v.findViewById(R.id.img_back);
        }
    }

    /**
     * Receives the adapter position of the tapped picture.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the adapter position of the card whose close view was tapped.
     */
    public interface CloseClickListener {
        void onCloseClick(int position);
    }
}
