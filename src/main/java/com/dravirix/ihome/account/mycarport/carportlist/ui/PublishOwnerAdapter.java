/*
 * Shows parking locations as groups, each row holding a nested list of that location's published
 * entries. bindHolder fills the row title and shows the selection box only in edit mode, with an
 * on or off image set by the check flag. It also gives the nested list a fresh
 * PublishOwnerMemberAdapter. Clicks on a group row and on a member entry are forwarded to the
 * listeners set through the two setters, which are read at click time and so may be set before or
 * after binding.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.view.FixRecyclerView;

import java.util.List;

public class PublishOwnerAdapter extends RecyclerView.Adapter {

    private List<PublishListRes.DataBean> items;

    private Context context;
    /**
     * Replaced on every bind, so it refers only to the adapter of the most recently bound row.
     */
    private PublishOwnerMemberAdapter memberAdapter;

    private OnMemberClickListener memberListener;

    private OnGroupClickListener groupListener;

    public PublishOwnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PublishOwnerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PublishOwnerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PublishOwnerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_owner,
                parent, false));
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        groupListener = listener;
    }

    public void setOnMemberClickListener(OnMemberClickListener listener) {
        memberListener = listener;
    }

    public void bindHolder(final PublishOwnerViewHolder holder, final int position) {

        final PublishListRes.DataBean bean = items.get(position);
        // Example: lot name "B" and location number "12" show "B12"; a null lot name shows just
        // "12".
        if(bean.getParklotName() == null){
            holder.nameText.setText(String.valueOf(bean.getParklocNumber()));
        }else {
            holder.nameText.setText(String.valueOf(bean.getParklotName() + bean.getParklocNumber()));
        }
        if (bean.isEdit()) {
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setVisibility(View.GONE);
        }
        if (bean.isCheck()) {
            holder.checkImage.setBackgroundResource(R.drawable.btn_select_on);
        } else {
            holder.checkImage.setBackgroundResource(R.drawable.btn_select_in);
        }
        // A new member adapter is created on each bind because the holder is recycled across rows,
        // and reusing the old one would show the previous row's entries.
        memberAdapter = new PublishOwnerMemberAdapter(context, bean.getPublishList());
        // The parent position is captured at bind time, so a member click reports the group index
        // the row had when last bound; the group click below reads the position at click time
        // instead.
        memberAdapter.setParentPosition(holder.getAdapterPosition());
        // Made non-focusable so the nested list does not take focus from the outer list.
        holder.memberList.setFocusable(false);
        holder.memberList.setLayoutManager(new LinearLayoutManager(context));
        holder.memberList.setAdapter(memberAdapter);
        memberAdapter.setListener((groupPosition, memberPosition) -> {
            if (memberListener != null) {
                memberListener.onMemberClick(groupPosition, memberPosition);
            }
        });
        holder.groupLayout.setOnClickListener(view -> {
            if (groupListener != null) {
                groupListener.onGroupClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Only stores the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setItems(List<PublishListRes.DataBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface OnGroupClickListener {
        void onGroupClick(int position);
    }

    public interface OnMemberClickListener {
        void onMemberClick(int groupPosition, int memberPosition);
    }

    class PublishOwnerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        FixRecyclerView memberList;
        ImageView checkImage;
        LinearLayout groupLayout;

        public PublishOwnerViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_parking_name);
            memberList = (FixRecyclerView) view.findViewById(R.id.rv_member_list);
            checkImage = (ImageView) view.findViewById(R.id.img_group_publish);
            groupLayout = (LinearLayout) view.findViewById(R.id.ll_publish_group);
        }
    }
}
