/*
 * Fills a RecyclerView with a single placeholder row inflated from the empty-message layout. The
 * context is taken from the parent in onCreateViewHolder, so it is set only once the first holder
 * has been created.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravirix.ihome.R;
import com.squareup.picasso.Picasso;

public class EmptyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int emptyImageRes;

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A zero resource id skips loading and leaves the image view as inflated. Otherwise
        // Picasso loads that resource into the holder's image view.
        if (emptyImageRes != 0 && holder instanceof EmptyHolder) {
            Picasso.with(context).load(emptyImageRes).into(((EmptyHolder) holder).imageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_empty_msg_view, parent, false);
        return new EmptyHolder(itemView);
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public EmptyHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_empty);
        }
    }
}
