/*
 * Every state call goes through show(), which inflates the single state view on first use, hides
 * the other children and records each one's visibility before hiding it. The hiddenViews map lets
 * states follow one another: a second state keeps the first recorded visibility, and a child that
 * is now skipped gets its own back at once. showContent() replays the map and hides the state
 * view, leaving it in the layout for reuse.
 */
package com.dravirix.ihome.view.load;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravirix.ihome.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The loading, empty and error states of ProgressLinearLayout and ProgressLayout. A state hides
 * every child of the layout but the ones whose ids are skipped (the toolbar, say) and shows one
 * state view in their place; showContent() gives each hidden child back its former visibility.
 */
final class ProgressStates {

    private final ViewGroup layout;
    /**
     * Inflated once and kept in the layout; null until the first state call.
     */
    private View stateView;
    /**
     * Maps each child to the visibility it had before it was first hidden; an entry lasts until
     * showContent or until that child is skipped.
     */
    private final Map<View, Integer> hiddenViews = new HashMap<>();

    ProgressStates(ViewGroup layout) {
        this.layout = layout;
    }

    /**
     * Called before any state, the map is empty and stateView is null, so nothing changes.
     */
    void showContent() {
        for (Map.Entry<View, Integer> hidden : hiddenViews.entrySet()) {
            // Restores VISIBLE, INVISIBLE or GONE as recorded, so children that were already
            // hidden before a state stay hidden.
            hidden.getKey().setVisibility(hidden.getValue());
        }
        hiddenViews.clear();
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    void showLoading(List<Integer> skipIds) {
        show(skipIds);
        // The state view holds a loading part and a message part; only one of them is shown at a
        // time.
        stateView.findViewById(R.id.progress_state_loading).setVisibility(View.VISIBLE);
        stateView.findViewById(R.id.progress_state_message).setVisibility(View.GONE);
    }

    /** An empty or null text hides its line; the button shows only with a listener. */
    void showState(int iconRes, String title, String description, String buttonText,
                   View.OnClickListener listener, List<Integer> skipIds) {
        show(skipIds);
        stateView.findViewById(R.id.progress_state_loading).setVisibility(View.GONE);
        stateView.findViewById(R.id.progress_state_message).setVisibility(View.VISIBLE);
        ((ImageView) stateView.findViewById(R.id.progress_state_icon)).setImageResource(iconRes);
        setText(R.id.progress_state_title, title);
        setText(R.id.progress_state_description, description);
        Button button = stateView.findViewById(R.id.progress_state_button);
        // The text is set even when the button is hidden; a null listener also clears any click
        // listener left by an earlier state.
        button.setText(buttonText);
        button.setOnClickListener(listener);
        button.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    private void setText(int id, String text) {
        TextView textView = stateView.findViewById(id);
        textView.setText(text);
        // The text is set before the visibility check, so a null text also clears an old line left
        // from an earlier state.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void show(List<Integer> skipIds) {
        if (stateView == null) {
            stateView = LayoutInflater.from(layout.getContext())
                    .inflate(R.layout.view_progress_state, layout, false);
            // In a LinearLayout it follows the kept views; elsewhere it lies under them.
            layout.addView(stateView, layout instanceof LinearLayout ? layout.getChildCount() : 0);
        }
        // Runs after the add, so the loop also meets the state view and skips it together with the
        // kept views.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // child.getId() is boxed to an Integer, so contains compares the ids by value.
            if (child == stateView || (skipIds != null && skipIds.contains(child.getId()))) {
                // A child hidden by an earlier state and now skipped gets its recorded visibility
                // back.
                Integer former = hiddenViews.remove(child);
                if (former != null) {
                    child.setVisibility(former);
                }
                continue;
            }
            // Only the first hide is recorded; otherwise a second state would record GONE and
            // showContent could never restore the child.
            if (!hiddenViews.containsKey(child)) {
                hiddenViews.put(child, child.getVisibility());
            }
            child.setVisibility(View.GONE);
        }
        // Made visible last, since showContent may have hidden it earlier.
        stateView.setVisibility(View.VISIBLE);
    }
}
