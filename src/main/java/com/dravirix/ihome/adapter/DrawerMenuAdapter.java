/*
 * Builds drawer menu rows from three parallel arrays: an icon resource, a string resource for the
 * title and a display value. Row i takes element i of each array, and taps report the row's
 * current layout position to an optional listener.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.MenuViewHolder> {

    private Context context;
    /**
     * The row count comes from this array, so titleIds and values need at least as many entries.
     */
    private int[] icons;
    private int[] titleIds;
    private String[] values;

    private OnMenuClickListener listener;

    public DrawerMenuAdapter(Context context, int[] icons, int[] titleIds, String[] values) {
        this.context = context;
        this.icons = icons;
        this.titleIds = titleIds;
        this.values = values;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_menu_drawer, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {
        holder.icon.setImageResource(icons[position]);
        // Titles are stored as resource ids and resolved against the context on each bind, while
        // values are shown exactly as given.
        holder.title.setText(context.getString(titleIds[position]));
        holder.value.setText(values[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read at click time rather than captured at bind, so the
                    // reported index follows the row's current place in the layout.
                    listener.onMenuItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public interface OnMenuClickListener {
        void onMenuItemClick(int pos);
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView value;
        TextView title;

        private MenuViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_menu_drawer_icon);
            title = (TextView) itemView.findViewById(R.id.tv_menu_title);
            value = (TextView) itemView.findViewById(R.id.tv_menu_value);
        }
    }
}
