/*
 * Fills one message row with its title, its content and its creation time, formatted by DateUtil
 * as yyyy-MM-dd HH:mm. The layout id and the item list are handed to
 * AbstractSingleItemTypeAdapter, which calls convert for each bound row.
 */
package com.dravirix.ihome.account.message.ui;

import android.content.Context;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.baseadapter.AbstractSingleItemTypeAdapter;
import com.dravirix.ihome.base.baseadapter.ViewHolder;
import com.dravirix.ihome.network.model.message.MessageResponse;
import com.dravirix.ihome.util.DateUtil;

public class MessageCenterAdapter extends AbstractSingleItemTypeAdapter<MessageResponse.DataBean> {

    public MessageCenterAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MessageResponse.DataBean item, int position) {
        holder.setText(R.id.item_tv_msg_title, item.getTitle())
                .setText(R.id.item_tv_msg_content, item.getContent())
                .setText(R.id.item_tv_msg_time, DateUtil.formatTime(item.getCreateTime(),
                        "yyyy-MM-dd HH:mm"));
    }

}
