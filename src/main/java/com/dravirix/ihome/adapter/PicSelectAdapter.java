/*
 * Shows selected local images as thumbnails, each with a delete button. Picasso loads each
 * thumbnail from its file path. Clicks on a row and on its delete button go to two separate
 * optional listeners. The media list comes only through setMedias, and until then the adapter
 * reports no rows.
 */
package com.dravirix.ihome.adapter;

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

/**
 * 选择图片列表
 */

public class PicSelectAdapter extends RecyclerView.Adapter<PicSelectAdapter.PicViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;
    private OnDeleteListener deleteListener;
    /**
     * Null until setMedias is called, which makes the adapter empty. It is held by reference, so
     * the caller must notify the adapter after changing it.
     */
    private List<LocalMedia> medias;

    public PicSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_select,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, int position) {
        // A media entry without a path loads nothing into the image view.
        if (medias.get(position).getPath() != null) {
            File file = new File(medias.get(position).getPath());
            // Picasso decodes the file off the main thread and sets it on the ImageView when
            // ready.
            Picasso.with
                    (context).load(file).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // getAdapterPosition is read at click time, so the index reflects removals
                    // made after binding. It can be RecyclerView.NO_POSITION (-1) while an update
                    // is pending.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // Reports the current adapter position. Removing the item and notifying the
                    // adapter is left to the listener.
                    deleteListener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return medias == null ? 0 : medias.size();
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_feedback);
            deleteButton = (ImageView) itemView.findViewById(R.id.img_del);
        }
    }


    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only swaps the reference. Callers must call a notify method afterwards for the change to
     * show.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }
}
