/*
 * Builds a form of labelled text fields and keeps what the user types in an array indexed by row,
 * so the values survive when rows scroll away and their views are reused. Each bind swaps the
 * holder's watcher: the old watcher is removed, the stored text is written back, then a new
 * watcher tied to the current position is added. getInputs returns that same array so the caller
 * can read the form.
 */
package com.dravirix.ihome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravirix.ihome.R;

public class JoinOwnerAdapter extends RecyclerView.Adapter<JoinOwnerAdapter.JoinOwnerViewHolder> {

    private Context context;
    private String[] labels;
    private String[] hints;
    private String[] inputs;

    public JoinOwnerAdapter(Context context, String[] labels, String[] hints) {
        // Ten slots are allocated regardless of the number of labels, so positions must stay below
        // ten. Entries the user never typed stay null.
        inputs = new String[10];
        this.context = context;
        this.labels = labels;
        this.hints = hints;
    }

    @Override
    public JoinOwnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_join_owner, parent, false);
        return new JoinOwnerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(JoinOwnerViewHolder holder, final int position) {
        holder.title.setText(labels[position]);
        holder.input.setHint(hints[position]);
        // Removing the old watcher first stops setText from copying this row's stored text into
        // the slot of the position the view was last bound to.
        holder.input.removeTextChangedListener(holder.watcher);
        holder.input.setText(inputs[position]);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored text is trimmed, so " abc " is kept as "abc".
                inputs[position] = s.toString().trim();
            }
        };
        holder.input.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public String[] getInputs() {
        return inputs;
    }

    class JoinOwnerViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText input;
        TextWatcher watcher;

        public JoinOwnerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_join_title);
            input = (EditText) itemView.findViewById(R.id.et_join);
        }
    }
}
