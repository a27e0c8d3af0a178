/*
 * Lists parking spaces by id and highlights exactly one as chosen, using a Boolean list that runs
 * parallel to the parking list. The caller owns both lists. This adapter writes the new choice
 * into the selection list in place, so the caller sees it. A tap first informs the listener, then
 * clears every flag, marks the tapped position and redraws all rows.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.bean.ParkingBean;

import java.util.ArrayList;

public class DialogParkAdapter extends RecyclerView.Adapter<DialogParkAdapter.DialogParkHolder> {

    private Context context;

    private ArrayList<ParkingBean> parks;
    /**
     * Must hold at least as many entries as parks, since each bound position indexes it directly.
     */
    private ArrayList<Boolean> selections;
    private OnParkClickListener listener;

    public DialogParkAdapter(Context context, ArrayList<ParkingBean> parks, ArrayList<Boolean> selections) {
        this.context = context;
        this.parks = parks;
        this.selections = selections;
    }

    public void setOnParkClickListener(OnParkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogParkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_dialog_park, parent, false);
        return new DialogParkHolder(view);
    }

    @Override
    public void onBindViewHolder(final DialogParkHolder holder, int position) {
        holder.idText.setText(parks.get(position).getParkingId());

        // Colours are resolved on every bind. A true flag gives white text and the selected
        // background, and a false flag gives gray text and the unselected one.
        int white = ContextCompat.getColor(context, R.color.white);
        int gray = ContextCompat.getColor(context, R.color.gray);

        holder.idText.setTextColor(selections.get(position) ? white : gray);
        holder.labelText.setTextColor(selections.get(position) ? white : gray);

        holder.container.setBackground(selections.get(position) ?
                ContextCompat.getDrawable(context, R.drawable.bg_dialog_select_park) :
                ContextCompat.getDrawable(context, R.drawable.bg_dialog_unselect_park));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener runs before the flags are updated, so inside the callback the
                    // selection list still shows the previous choice.
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }

                // Clearing every flag before setting one keeps at most one true entry. For
                // example, tapping row 2 of 4 leaves false, false, true, false.
                for (int i = 0; i < selections.size(); i++) {
                    selections.set(i, false);
                }

                selections.set(holder.getLayoutPosition(), true);
                // A full refresh is needed because both the old and the new selected rows change
                // colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return parks == null ? 0 : parks.size();
    }

    public interface OnParkClickListener {
        void onItemClick(View view, int pos);
    }

    public static class DialogParkHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView idText;
        TextView labelText;

        private DialogParkHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ll_item_parking);
            idText = (TextView) itemView.findViewById(R.id.tv_parking_id);
            labelText = (TextView) itemView.findViewById(R.id.label_parking_id);
        }
    }
}
