/*
 * RecyclerView adapter for the settings menu. It turns each string in the menu array into one row.
 * Rows show a title and a version split from "title;version", except position 3, which shows its
 * whole string. Taps report the row's current position to a listener set from outside.
 */
package com.dravirix.ihome.account.more;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class SettingMenuAdapter extends RecyclerView.Adapter {

  /**
   * Every entry except the one at index 3 must contain a ';'. Without it, ss[1] throws during
   * binding.
   */
  private String[] menuItems;
  private OnItemClickListener itemClickListener;
  private Context context;

  public SettingMenuAdapter(Context context, String[] menuItems) {
    this.context = context;
    this.menuItems = menuItems;
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createItemViewHolder is the only factory and builds only
    // ItemViewHolder.
    bindItemViewHolder((ItemViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public int getItemCount() {
    // A null array yields an empty list rather than a crash.
    return menuItems == null ? 0 : menuItems.length;
  }

  static class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView itemTitle;
    TextView itemVersion;

    private ItemViewHolder(View view) {
      super(view);
      itemTitle = (TextView) view.findViewById(R.id.tv_item);
      itemVersion = (TextView) view.findViewById(R.id.tv_version);
    }
  }

  public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_rv_me, parent, false);
    return new ItemViewHolder(view);
  }

  public void bindItemViewHolder(final ItemViewHolder holder, int position) {
    // For example, "Version;1.2" gives the title "Version" and the version "1.2". Visibility is
    // set on both branches because recycled holders keep the previous row's state.
    if (position != 3) {
      holder.itemVersion.setVisibility(View.VISIBLE);
      String[] ss = menuItems[position].split(";");
      holder.itemTitle.setText(ss[0]);
      holder.itemVersion.setText(ss[1]);
    } else {
      holder.itemVersion.setVisibility(View.GONE);
      holder.itemTitle.setText(menuItems[position]);
    }
    // getLayoutPosition is read at tap time, so the reported index matches the row's current
    // position. setOnItemClickListener must be called before any row is tapped.
    holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getLayoutPosition()));
  }
}
