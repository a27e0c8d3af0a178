/*
 * Shows a popup list of door access entries and reports which row was tapped. A Builder collects
 * AccessListBean entries, and create() builds the popup from them. The constructor looks up the
 * list view and binds an adapter that holds the builder's own list object. A row tap passes the
 * row position to the ItemSelectListener, which can be set before or after create(). Rows show the
 * entry name, plus a tag when the entry's state is -1.
 */
package com.dravirix.ihome.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.network.model.lock.UserLockResponse;

import java.util.ArrayList;
import java.util.List;

public class PopupListView extends com.dravirix.ihome.view.popup.BasePopup {

    private ListView listView;

    private PopupListView(Activity context) {
        super(context);
    }

    /**
     * Looks up the list view first, because setupList sets the adapter and click handler on it.
     */
    private PopupListView(Activity context, Builder builder) {
        this(context);
        listView = (ListView) findView(R.id.popup_list);
        setupList(context, builder);
    }

    private void setupList(Activity context, Builder builder) {
        // An empty builder leaves the list with no adapter and no click handler, so the popup
        // shows no rows and never calls the listener.
        if (builder.getAccessList() == null || builder.getAccessList().size() == 0) {
            return;
        }
        AccessAdapter adapter = new AccessAdapter(context, builder.getAccessList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener is read when the tap happens, so setOnItemSelectListener may be
                // called after create(). The position i is also the index into the builder's list,
                // because the adapter shows that list in order.
                if (listener != null) {
                    listener.onItemSelected(i);
                }
            }
        });
    }

    @Override
    protected Animation createShowAnimation() {
        return null;
    }

    @Override
    public Animator createShowAnimator() {
        // Showing uses the base class's default animator, while createExitAnimator returns null
        // for closing.
        return createDefaultAnimator();
    }

    @Override
    public View getDismissView() {
        return getPopupView();
    }

    @Override
    public View onCreatePopupView() {
        return inflateLayout(R.layout.popup_list);
    }

    @Override
    public View getAnimationView() {
        return findView(R.id.popup_anima);
    }

    @Override
    public Animator createExitAnimator() {
        return null;
    }

    private ItemSelectListener listener;

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    class AccessAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<UserLockResponse.DataBean.AccessListBean> accessList;

        public AccessAdapter(Context context, @NonNull List<UserLockResponse.DataBean.AccessListBean> data) {
            this.context = context;
            this.accessList = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Treats a null list as zero rows.
            return accessList != null ? accessList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            // Returns the row position as text rather than the entry, e.g. row 2 gives "2".
            return getItemText(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions, so they do not stay with an entry if the list changes.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view, and keeps its two text views in
            // a ViewHolder tag so recycled rows skip the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_popup_list, viewGroup, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_tx);
                holder.tagView = (TextView) convertView.findViewById(R.id.tv_door_key_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(accessList.get(i).getName());
            // Visibility is set on every bind, so a recycled row does not keep a tag shown for an
            // earlier entry.
            holder.tagView.setVisibility(accessList.get(i).getState() == -1 ? View.VISIBLE : View.GONE);
            return convertView;
        }

        public String getItemText(int i) {
            return i + "";
        }

        class ViewHolder {
            public TextView nameView;
            public TextView tagView;
        }
    }

    public static class Builder {

        private Activity activity;
        /**
         * Starts empty; this same list object becomes the adapter's data.
         */
        private List<UserLockResponse.DataBean.AccessListBean> accessList = new ArrayList<>();

        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder addAccess(UserLockResponse.DataBean.AccessListBean access) {
            accessList.add(access);
            return this;
        }

        public List<UserLockResponse.DataBean.AccessListBean> getAccessList() {
            return accessList;
        }

        /**
         * Builds the popup from the entries added so far.
         */
        public PopupListView create() {
            return new PopupListView(activity, this);
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }
}
