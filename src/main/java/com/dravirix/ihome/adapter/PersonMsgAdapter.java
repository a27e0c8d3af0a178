/*
 * Lists message entries: each row shows the title, the content and the creation time as month-day
 * and time. A click reports the row's index to an optional listener. The list is held by
 * reference, and a null list shows as empty.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.message.MessageResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PersonMsgAdapter extends RecyclerView.Adapter<PersonMsgAdapter.PersonMsgViewHolder> {

    private Context context;
    private List<MessageResponse.DataBean> messages;
    private OnMessageClickListener listener;

    /**
     * Leaves context and messages null. getItemCount then reports 0 rows.
     */
    public PersonMsgAdapter() {
    }

    public PersonMsgAdapter(Context context, List<MessageResponse.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public PersonMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_usermsg_tv, parent,
                false);
        return new PersonMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PersonMsgViewHolder holder, final int position) {
        // messages must have an entry for each position up to getItemCount.
        final MessageResponse.DataBean bean = messages.get(position);
        holder.titleView.setText(bean.getTitle());
        holder.contentView.setText(bean.getContent());
        // The pattern has no year. createTime goes through Date(long), so it is read as
        // milliseconds since the epoch. A new formatter is built on every bind.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        holder.timeView.setText(dateFormat.format(new Date(bean.getCreateTime())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Reports the position captured when the row was bound, not the holder's
                    // current adapter position.
                    listener.onMessageClick(position);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows instead of throwing.
        return messages == null? 0 : messages.size();
    }

    public class PersonMsgViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;
        private TextView timeView;

        public PersonMsgViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_tv_msg_title);
            contentView = (TextView) itemView.findViewById(R.id.item_tv_msg_content);
            timeView = (TextView) itemView.findViewById(R.id.item_tv_msg_time);
        }
    }

    public interface OnMessageClickListener{
        void onMessageClick(int position);
    }
}
