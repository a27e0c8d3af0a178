/*
 * Fills each lock row with the bean's getParklotName and getParklocNumber values and passes
 * connect-button taps to one listener that the activity sets. bindItem installs a new click
 * handler on every bind, and that handler keeps the position from that bind; the activity uses it
 * to index its own lock list. Taps made before a listener is set are ignored.
 */
package com.dravirix.ihome.account.connectlock.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dravirix.ihome.R;
import com.dravirix.ihome.base.baseadapter.AbstractSingleItemTypeAdapter;
import com.dravirix.ihome.base.baseadapter.ViewHolder;
import com.dravirix.ihome.network.model.lock.UserLockResponse;

public class UserLockAdapter extends AbstractSingleItemTypeAdapter<UserLockResponse.DataBean.LockListBean> {

    private OnConnectClickListener listener;

    public UserLockAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setOnConnectClickListener(OnConnectClickListener onConnectClickListener) {
        listener = onConnectClickListener;
    }

    @Override
    protected void bindItem(ViewHolder holder, UserLockResponse.DataBean.LockListBean bean, int position) {
        holder.setText(R.id.tv_park_name, bean.getParklotName())
                .setText(R.id.tv_card_num, bean.getParklocNumber());
        Button button = (Button) holder.getView(R.id.bt_connect);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConnectClick(button, position);
            }
        });
    }

    public interface OnConnectClickListener {

        void onConnectClick(View view, int position);
    }
}
