/*
 * Subclasses the library's sticky-header list with the usual constructors, an overload of
 * setAdapter typed to the app's adapter interface, and a reset that returns to the first row.
 */
package com.dravirix.ihome.view.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list whose current section header stays at the top while the rows scroll under it
 * (se.emilsjolander stickylistheaders).
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // The app's interface extends the library's, so this call resolves to the library's
        // setAdapter with the same object.
        super.setAdapter(adapter);
    }

    /** Back to the first row, for a list that is loaded anew. */
    public void reset() {
        setSelection(0);
    }
}
