/*
 * Shows picked local media files as thumbnails in a RecyclerView, each with a delete button, and
 * reports taps on a row or its delete button to the host by adapter position. The host supplies
 * the list through setData and registers the two listeners. The adapter never adds or removes
 * items itself. Each image is loaded from the item's file path with Picasso.
 */
package com.dravirix.ihome.account.feedback.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.dravirix.ihome.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PicSelectAdapter extends RecyclerView.Adapter<PicSelectAdapter.PicViewHolder> {

    private Context context;
    /**
     * Holds the caller's list by reference, not a copy. It is null until setData is called, and
     * getItemCount counts null as zero items.
     */
    private List<LocalMedia> data;
    private OnItemClickListener itemClickListener;
    private OnDeleteClickListener deleteClickListener;

    public PicSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView itself adds the row to the parent.
        return new PicViewHolder(LayoutInflater.from(context).inflate(R.layout
                .item_feedback_select, parent, false));
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        // Items whose getPath() is null get no image load.
        if (data.get(position).getPath() != null) {
            File file = new File(data.get(position).getPath());
            Picasso.with(context).load(file).into(holder.image);
        }
        // The listeners are looked up when the click happens, so they can be set after rows are
        // bound. getAdapterPosition() is also read at that moment, so the click reports the item's
        // current index even after earlier rows move. It can be NO_POSITION (-1) while an adapter
        // update is pending.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.deleteButton.setOnClickListener(view -> {
            if (deleteClickListener != null) {
                deleteClickListener.onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Only stores the reference and makes no notify call, so visible rows change only when the
     * caller notifies the adapter.
     */
    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int postion);
    }

    /**
     * Looks up the thumbnail and delete views once per inflated row and reuses them on every later
     * bind.
     */
    class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_feedback);
            deleteButton = itemView.findViewById(R.id.img_del);
        }
    }
}
