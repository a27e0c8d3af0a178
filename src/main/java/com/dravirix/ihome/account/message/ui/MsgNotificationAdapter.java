/*
 * Adapts the list of message entries to a RecyclerView with two row layouts: entries with an image
 * get a title, picture and time row, and the rest get a title, content and time row.
 * getItemViewType picks 0 or 1 from the image field, and onCreateViewHolder inflates the matching
 * layout, so the holder type seen in onBindViewHolder follows from the item type. The list is held
 * by reference, so its owner changes it and calls notifyDataSetChanged. Row taps go back as
 * positions to the single registered listener.
 */
package com.dravirix.ihome.account.message.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.message.MessageResponse;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The same list object that the owning fragment fills; it is not copied here.
     */
    private List<MessageResponse.DataBean> messages;
    private MsgNotificationAdapter.OnItemClickListener listener;

    public MsgNotificationAdapter(Context context, List<MessageResponse.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemClickListener(MsgNotificationAdapter.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_usermsg_iv, parent, false);
            return new MsgNotificationAdapter.ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_usermsg_tv, parent, false);
            return new MsgNotificationAdapter.TextViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty image gives type 1, the text row, and anything else gives type 0, the
        // image row.
        return TextUtils.isEmpty(messages.get(position).getImage()) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageResponse.DataBean listBean = messages.get(position);
        // Only type 0 rows are built as ImageViewHolder, so this branch always has an entry with a
        // non-empty image.
        if (holder instanceof ImageViewHolder) {
            if (listBean.getTitle() != null) {
                ((ImageViewHolder) holder).title.setText(listBean.getTitle());
            }
            if (!listBean.getImage().isEmpty()) {
                // If the image fails to load, the message_mine_empty drawable is shown instead.
                Picasso.with(context).load(listBean.getImage().toString()).error(R.drawable.message_mine_empty).into(((ImageViewHolder) holder).picture);
            }
            // createTime is read as epoch milliseconds and shown as month, day and time, without
            // the year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            ((ImageViewHolder) holder).time.setText(simpleDateFormat.format(new Date(listBean.getCreateTime())));
            // The listener is read when the click happens, so one set after binding still gets
            // taps; the position passed is the one captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        } else {
            ((TextViewHolder) holder).title.setText(listBean.getTitle());
            // Four leading spaces indent the content text.
            StringBuffer sb = new StringBuffer("    ");
            sb.append(listBean.getContent());
            ((TextViewHolder) holder).content.setText(sb.toString());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
            ((TextViewHolder) holder).time.setText(simpleDateFormat.format(new Date(listBean.getCreateTime())));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Holder for image rows; its views are looked up once for each inflated row.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView picture;
        private TextView time;

        public ImageViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_tv_msg_title);
            picture = (ImageView) view.findViewById(R.id.item_iv_msg_picture);
            time = (TextView) view.findViewById(R.id.item_tv_msg_time);
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView content;
        private TextView time;

        public TextViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.item_tv_msg_title);
            content = (TextView) view.findViewById(R.id.item_tv_msg_content);
            time = (TextView) view.findViewById(R.id.item_tv_msg_time);
        }
    }

    /**
     * Receives the position of the tapped row, which the owner uses to index its own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
