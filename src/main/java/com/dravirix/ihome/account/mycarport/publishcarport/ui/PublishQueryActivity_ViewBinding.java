/*
 * Binds PublishQueryActivity's title and back fields and routes taps on the two search entries to
 * its onClick. The search entries are not stored on the activity; they are tracked only here so
 * unbind can detach their debouncing listeners. The back view gets no listener from this class.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class PublishQueryActivity_ViewBinding implements Unbinder {
    private PublishQueryActivity target;

    private View viewSearchByP;
    private View viewSearchByT;

    @UiThread
    public PublishQueryActivity_ViewBinding(PublishQueryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up and casts in one step, and it fails with the description
        // string if the id is absent.
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mImgBackToolbar = Utils.findRequiredViewAsType(source, R.id.tv_back_toolbar, "field 'mImgBackToolbar'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search_by_p, "method 'onClick'");
        viewSearchByP = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_by_t, "method 'onClick'");
        viewSearchByT = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the two activity fields first, then detaches and forgets both search-entry listeners;
     * a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PublishQueryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleToolbar = null;
        target.mImgBackToolbar = null;

        viewSearchByP.setOnClickListener(null);
        viewSearchByP = null;
        viewSearchByT.setOnClickListener(null);
        viewSearchByT = null;
    }
}
