/*
 * Declares an abstract RecyclerView adapter typed to its own inner view holder, which only passes
 * the item view to RecyclerView.ViewHolder.
 */
package com.dravirix.ihome.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseQuickAdapter.BaseQuickViewHolder> {

    public class BaseQuickViewHolder extends RecyclerView.ViewHolder {

        protected BaseQuickViewHolder(View itemView) {
            super(itemView);
        }

    }

}
