/*
 * Every call hands off to one ProgressStates bound to this layout, which does the hiding and
 * restoring. The empty and error variants differ only in name: both show the same message view
 * with icon, texts and an optional button. Without a listener the button stays hidden.
 */
package com.dravirix.ihome.view.load;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * RelativeLayout that shows its content, or a loading, empty or error state in place of it. The
 * ids passed with a state name the children that stay shown, such as the toolbar.
 */
public class ProgressLayout extends RelativeLayout {

    /**
     * Made when the layout is constructed; the state view itself is inflated only on the first
     * state call.
     */
    private final ProgressStates states = new ProgressStates(this);

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        states.showContent();
    }

    public void showLoading(List<Integer> skipIds) {
        states.showLoading(skipIds);
    }

    /** Shows the loading state while the views with these ids stay shown. */
    public void setProgressIds(List<Integer> progressIds) {
        // Same call as showLoading, so it switches the layout into loading at once.
        states.showLoading(progressIds);
    }

    /**
     * Button text and listener are null, so the button is hidden.
     */
    public void showEmpty(int iconRes, String title, String description, List<Integer> skipIds) {
        states.showState(iconRes, title, description, null, null, skipIds);
    }

    public void showEmpty(int iconRes, String title, String description, String buttonText,
                          View.OnClickListener listener, List<Integer> skipIds) {
        states.showState(iconRes, title, description, buttonText, listener, skipIds);
    }

    /**
     * A null skipIds hides every child except the state view.
     */
    public void showError(int iconRes, String title, String description, String buttonText,
                          View.OnClickListener listener, List<Integer> skipIds) {
        states.showState(iconRes, title, description, buttonText, listener, skipIds);
    }
}
