/*
 * A LinearLayout front end to ProgressStates: loading shows a spinner, while the error variants
 * show the message view with icon, texts and an optional button. The state view is appended after
 * the existing children, so kept views such as a toolbar stay above it.
 */
package com.dravirix.ihome.view.load;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * LinearLayout that shows its content, or a loading, error or network-error state in place of
 * it. The ids passed with a state name the children that stay shown, such as the toolbar.
 */
public class ProgressLinearLayout extends LinearLayout {

    private final ProgressStates states = new ProgressStates(this);

    public ProgressLinearLayout(Context context) {
        super(context);
    }

    public ProgressLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        states.showContent();
    }

    /**
     * Passes null skip ids, so every child is hidden, a toolbar included.
     */
    public void showLoading() {
        states.showLoading(null);
    }

    public void showLoading(List<Integer> skipIds) {
        states.showLoading(skipIds);
    }

    /** Shows the loading state while the views with these ids stay shown. */
    public void setToolbarIds(List<Integer> toolbarIds) {
        states.showLoading(toolbarIds);
    }

    public void showError(int iconRes, String title, String description, String buttonText,
                          View.OnClickListener listener) {
        // Same as the six-argument form with no kept views.
        states.showState(iconRes, title, description, buttonText, listener, null);
    }

    public void showError(int iconRes, String title, String description, String buttonText,
                          View.OnClickListener listener, List<Integer> skipIds) {
        states.showState(iconRes, title, description, buttonText, listener, skipIds);
    }

    public void showNetworkError(int iconRes, String title, String description, String buttonText,
                                 View.OnClickListener listener) {
        // The same message view as showError; only the caller's icon and texts tell them apart.
        states.showState(iconRes, title, description, buttonText, listener, null);
    }
}
