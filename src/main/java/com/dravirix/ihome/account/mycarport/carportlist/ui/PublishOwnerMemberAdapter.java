/*
 * Renders the member time slots of one group as rows. Each row shows a formatted time range, a
 * repeat rule, a pending-state label and a selection icon, with the divider hidden under the last
 * row. The caller supplies the member list, the group index through setParentPosition and,
 * optionally, setShowParkingName. Taps are reported to MemberClickListener as that group index
 * plus the row's adapter position.
 */
package com.dravirix.ihome.account.mycarport.carportlist.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PublishOwnerMemberAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PublishListRes.DataBean.PublishListBean> members;
    /**
     * Both formatters are shared by all instances. SimpleDateFormat keeps mutable state, so its
     * calls must stay on one thread, as bindHolder's do when RecyclerView binds rows.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd日", Locale.CHINA);
    private MemberClickListener listener;
    /**
     * Group index passed back with every member tap. It must be set before taps arrive, or they
     * report 0.
     */
    private int parentPosition;
    /**
     * When true, each time text starts with the slot's location number and a space.
     */
    private boolean showParkingName;

    public PublishOwnerMemberAdapter(Context context, List<PublishListRes.DataBean.PublishListBean> members) {
        this.context = context;
        this.members = members;
    }

    public PublishMemberViewHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_publish_member_owner, parent, false);
        return new PublishMemberViewHolder(view);
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setListener(MemberClickListener listener) {
        this.listener = listener;
    }

    public void bindHolder(final PublishMemberViewHolder holder, int position) {
        PublishListRes.DataBean.PublishListBean data = members.get(position);
        if (position == members.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        // Mode 0 prefixes the start day when the start is before TimeUtil's day start, and adds
        // the next-day mark when the end reaches TimeUtil's day end. Other modes add the mark when
        // the start and end day-of-month strings differ. For example, a slot from 22:00 on the 5th
        // to 06:00 on the 6th gives "22:00 — 次日06:00".
        String startTime = TIME_FORMAT.format(new Date((data.getStartTime())));
        StringBuilder builder = new StringBuilder();
        if (showParkingName) {
            builder.append(data.getParklocNumber() + " ");
        }
        if (data.getMode() == 0) {
            if (data.getStartTime() < TimeUtil.getInstance().getDayStartMillis()) {
                builder.append(DAY_FORMAT.format(new Date((data.getStartTime()))));
            }
            builder.append(startTime + " — ");
            if (data.getEndTime() >= TimeUtil.getInstance().getDayEndMillis()) {
                builder.append("次日");
            }
        } else {
            builder.append(startTime + " — ");
            if (!(DAY_FORMAT.format(new Date((data.getStartTime()))) + "").equals(DAY_FORMAT.format(new Date(data.getEndTime())) + "")) {
                builder.append("次日");
            }
        }
        builder.append(TIME_FORMAT.format(new Date(data.getEndTime())));
        holder.tvParkingTime.setText(builder.toString());
        if (data.isEdit()) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.GONE);
        }
        if (data.isCheck()) {
            holder.imgSelect.setBackgroundResource(R.drawable.btn_select_on);
        } else {
            holder.imgSelect.setBackgroundResource(R.drawable.btn_select_in);
        }
        // State 1800 and state 1801 each show their own label. Any other state hides the label.
        if (data.getState() == 1800) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("待取消");
        } else if (data.getState() == 1801) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("待修改");
        } else {
            holder.tvState.setVisibility(View.GONE);
        }
        // Mode 0 shows a one-time label. Mode 1 shows the every-day label for "0,1,2,3,4,5,6", and
        // otherwise shows "每周: " plus one character per listed day, so "1,3,5" gives "每周: 一三五".
        if (data.getMode() == 0) {
            holder.tvTimeSort.setText("一次");
        } else if (data.getMode() == 1) {
            if (data.getDayOfWeek().equals("0,1,2,3,4,5,6")) {
                holder.tvTimeSort.setText("每天");
            } else {
                StringBuilder weekBuilder = new StringBuilder();
                weekBuilder.append("每周: ");
                String[] weekArray = data.getDayOfWeek().split(",");
                for (int i = 0; i < weekArray.length; i++) {
                    // Values outside 0–6 append nothing. A non-numeric entry makes Integer.valueOf
                    // throw NumberFormatException.
                    switch (Integer.valueOf(weekArray[i])) {
                        case 0:
                            weekBuilder.append("日");
                            break;
                        case 1:
                            weekBuilder.append("一");
                            break;
                        case 2:
                            weekBuilder.append("二");
                            break;
                        case 3:
                            weekBuilder.append("三");
                            break;
                        case 4:
                            weekBuilder.append("四");
                            break;
                        case 5:
                            weekBuilder.append("五");
                            break;
                        case 6:
                            weekBuilder.append("六");
                            break;
                    }
                }
                holder.tvTimeSort.setText(weekBuilder.toString());
                // Seven entries in any other order also fall back to the every-day label.
                if (weekArray.length == 7) {
                    holder.tvTimeSort.setText("每天");
                }
            }
        }
        holder.llMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time, so it follows moved rows. It can be -1
                    // (RecyclerView.NO_POSITION) while a layout is pending.
                    listener.onMemberClick(parentPosition, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setShowParkingName(boolean showParkingName) {
        this.showParkingName = showParkingName;
    }

    @Override
    public int getItemCount() {
        // A null member list counts as empty rather than failing.
        return members != null ? members.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PublishMemberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    class PublishMemberViewHolder extends RecyclerView.ViewHolder {

        TextView tvParkingTime;
        TextView tvTimeSort;
        TextView tvState;
        ImageView imgSelect;
        LinearLayout llMember;
        View viewLine;

        public PublishMemberViewHolder(View itemView) {
            super(itemView);
            tvParkingTime = (TextView) itemView.findViewById(R.id.tv_parking_time);
            tvTimeSort = (TextView) itemView.findViewById(R.id.tv_time_sort);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_member_publish);
            llMember = (LinearLayout) itemView.findViewById(R.id.ll_publish_member);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

    public interface MemberClickListener {
        void onMemberClick(int groupPosition, int memberPosition);
    }
}
