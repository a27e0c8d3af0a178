/*
 * Backs an AdapterView with one checkbox per problem entry, showing the entry's intro text and its
 * isChecked flag. A click does not change any entry. It only reports the row position to
 * OnProblemCheckListener. The stored flags are read here on every getView and never written, so
 * what a checkbox shows after a redraw depends on the host updating the entries.
 */
package com.dravirix.ihome.account.feedback.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.feedback.model.entity.ProblemListRes;

import java.util.List;

public class ProblemAdapter extends BaseAdapter {

    private Context context;

    private List<ProblemListRes.DataBean.ProblemsBean> problems;

    private OnProblemCheckListener checkListener;

    public ProblemAdapter(Context context) {
        this.context = context;
    }

    public void setOnProblemCheckListener(OnProblemCheckListener listener) {
        this.checkListener = listener;
    }

    public void setProblems(List<ProblemListRes.DataBean.ProblemsBean> problems) {
        this.problems = problems;
    }

    @Override
    public int getCount() {
        return problems == null ? 0 : problems.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProblemViewHolder holder;
        // Uses view-holder reuse: a new row is inflated and its holder is stored as the view tag,
        // and a recycled row takes the holder from that tag instead of looking the checkbox up
        // again.
        if (view == null) {
            holder = new ProblemViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_feedback, null);
            holder.checkBox = view.findViewById(R.id.cb_feedback);
            view.setTag(holder);
        } else {
            holder = (ProblemViewHolder) view.getTag();
        }
        // String.valueOf turns a null intro into the text "null" instead of throwing.
        holder.checkBox.setText(String.valueOf(problems.get(i).getProIntro()));
        holder.checkBox.setChecked(problems.get(i).isChecked());
        // The listener is set again on every bind, so a recycled checkbox reports the position it
        // currently shows, not the one it was first created for.
        holder.checkBox.setOnClickListener(view1 -> {
            if (checkListener != null) {
                checkListener.onCheckChanged(i);
            }
        });
        return view;
    }

    public interface OnProblemCheckListener {
        void onCheckChanged(int position);
    }

    private class ProblemViewHolder {
        CheckBox checkBox;
    }
}
