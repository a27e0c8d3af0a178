/*
 * Renders the add-parking form as a list with one row per title. Row 0 is an address selector:
 * tapping it calls the registered OnAddressClickListener, its hint text shows the stored address
 * or the default hint, and its edit field is hidden. Each other row shows an edit field hinted
 * from hints at the same index. Row 2 takes phone-style input, and text longer than maxLength is
 * cut back as it is typed, with a toast giving the limit.
 */
package com.dravirix.ihome.account.mycarport.addcarport.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.util.ToastUtil;

public class AddNewParkingAdapter extends RecyclerView.Adapter<AddNewParkingAdapter.AddNewParkingViewHolder> {

    /**
     * Row labels; their count sets the number of rows, so hints needs at least as many entries
     * because it is read by the same position.
     */
    private String[] titles;
    private String[] hints;
    private Context context;
    private OnAddressClickListener clickListener;
    /**
     * Shown in row 0 in place of its hint when non-empty; starts empty, so the hint shows by
     * default.
     */
    private String address = "";
    /**
     * Character limit for row 2; for example, typing a 12th digit cuts the text back to its first
     * 11.
     */
    private int maxLength = 11;

    public AddNewParkingAdapter(Context context, String[] mTitles, String[] mHints) {
        this.context = context;
        titles = mTitles;
        hints = mHints;
    }

    @Override
    public AddNewParkingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddNewParkingViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_add_new_parking, parent, false));
    }

    @Override
    public void onBindViewHolder(AddNewParkingViewHolder holder, final int position) {
        holder.titleView.setText(titles[position]);
        // Row 0 takes its value from a picker rather than typing, so it gets a click handler and
        // an arrow, and its edit field is made invisible but still takes up space.
        if (position == 0) {
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onAddressClick();
                }
            });
            holder.indicatorView.setBackground(ContextCompat.getDrawable(context, R.drawable.img_right_arrow));
            if (TextUtils.isEmpty(address)) {
                holder.hintView.setText(hints[position]);
            } else {
                holder.hintView.setText(address);
            }
            holder.contentView.setVisibility(View.INVISIBLE);
        } else {
            // Rows other than 0 put the hint inside the edit field instead of the separate hint
            // view.
            holder.contentView.setHint(hints[position]);
        }
        if (position == 2) {
            holder.contentView.setInputType(InputType.TYPE_CLASS_PHONE);
            holder.contentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Editable editable = holder.contentView.getText();
                    int length = editable.length();
                    // Truncate the input to maxLength characters and keep the cursor inside the text.
                    if (length > maxLength) {
                        // The selection end is read before setText, which replaces the text and
                        // its cursor, so it can be restored afterwards.
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String string = editable.toString();
                        String newStr = string.substring(0, maxLength);
                        // setText fires this watcher again, but the new length equals maxLength,
                        // so the length check fails and the call does not recurse further.
                        holder.contentView.setText(newStr);
                        editable = holder.contentView.getText();

                        int newLen = editable.length();
                        // Clamps the saved cursor to the shortened text; a cursor at 12 in a
                        // 12-character entry moves to 11.
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        ToastUtil.showToastWithAppContext("最多可输入" + maxLength + "位字符");
                        Selection.setSelection(editable, selEndIndex);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Uses titles alone for the count; a shorter hints array would throw when a row past its
        // end is bound.
        return titles.length;
    }

    /**
     * Holds the four views of one row, looked up once when the row is inflated.
     */
    public class AddNewParkingViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView hintView;
        EditText contentView;
        ImageView indicatorView;

        private AddNewParkingViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_add_parking_title);
            hintView = (TextView) itemView.findViewById(R.id.tv_add_parking_hint);
            contentView = (EditText) itemView.findViewById(R.id.et_add_parking_content);
            indicatorView = (ImageView) itemView.findViewById(R.id.iv_add_parking_indicator);
        }
    }

    /**
     * Notified when row 0 is tapped; the adapter itself does not open a picker.
     */
    public interface OnAddressClickListener {
        void onAddressClick();
    }

    /**
     * A null listener makes row 0 taps do nothing, since the click handler checks for null.
     */
    public void setClickListener(OnAddressClickListener listener) {
        clickListener = listener;
    }

}
