/*
 * A RecyclerView subclass with no behaviour of its own; its three constructors only pass their
 * arguments on, so it can be declared in layout XML under its own type.
 */
package com.dravirix.ihome.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The result list of the search screens.
 */
public class SearchRecyclerView extends RecyclerView {

    public SearchRecyclerView(Context context) {
        super(context);
    }

    public SearchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
