/*
 * Feeds the account page's menu list from three parallel lists: an icon resource id, a title
 * string resource id and a plain value text for each row. Binding reads all three at the holder's
 * adapter position, and a tap reports that position to the listener if one is set. The row count
 * follows the icons list, so titles and values must be at least as long, and a null icons list
 * gives an empty menu.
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

import java.util.ArrayList;

/**
 ******************************************************************************
 * <p/>
 * 我的账户页面菜单对应的适配器
 ******************************************************************************
 */
public class AccountMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Integer> icons;
    /**
     * String resource ids, resolved through the context at bind time, unlike values, which are
     * shown as given.
     */
    private ArrayList<Integer> titles;
    private ArrayList<String> values;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {

        // 菜单前面的图标
        ImageView iconView;
        // 菜单中间的文本内容
        TextView titleView;
        // 菜单后面的操作信息
        TextView valueView;

        private MenuViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_menu_account);
            titleView = (TextView) itemView.findViewById(R.id.tv_menu_title);
            valueView = (TextView) itemView.findViewById(R.id.tv_menu_value);
        }
    }

    // 传入上下文和相应信息
    public AccountMenuAdapter(Context context, ArrayList<Integer> icons, ArrayList<Integer> titles, ArrayList<String> values) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
        this.values = values;
    }

    public MenuViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_menu_account, parent, false);
        return new MenuViewHolder(view);
    }

    // 按位置绑定图标、标题、值和点击事件
    public void bindItemView(final MenuViewHolder holder, int position) {
        // All three lists are indexed by the holder's adapter position rather than by the position
        // argument.
        holder.iconView.setImageResource(icons.get(holder.getAdapterPosition()));
        holder.titleView.setText(context.getString(titles.get(holder.getAdapterPosition())));
        holder.valueView.setText(values.get(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The adapter position at tap time can be RecyclerView.NO_POSITION (-1) while
                    // the row is being removed, and it is passed on unchanged.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        // A null icons list gives zero rows, so binding never reads titles or values.
        return icons == null ? 0 : icons.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((MenuViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
