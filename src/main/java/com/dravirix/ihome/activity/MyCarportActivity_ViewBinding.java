/*
 * Binds MyCarportActivity's layout views into its fields and sends clicks on the add icon and the
 * empty view's button to its onClick, and unbind undoes both. The constructor looks up each view
 * by id in source. A missing view, or one of the wrong type, throws with the quoted description in
 * the message. The two clickable views are kept in fields only so unbind can remove their
 * listeners. unbind may run once; a second call throws IllegalStateException because target has
 * already been set to null.
 */
package com.dravirix.ihome.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class MyCarportActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MyCarportActivity target;

    private View viewImgAdd;
    private View viewBtnAddCarportsEmpty;

    public MyCarportActivity_ViewBinding(final MyCarportActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        // img_add serves both as the mTvEdit field and as a click source, so it is looked up once
        // as a plain View and then cast.
        view = Utils.findRequiredView(source, R.id.img_add, "field 'mTvEdit' and method 'onClick'");
        target.mTvEdit = Utils.castView(view, R.id.img_add, "field 'mTvEdit'", ImageView.class);
        viewImgAdd = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding the view to
        // target.onClick, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTabCarport = Utils.findRequiredViewAsType(source, R.id.tabs_my_carports, "field 'mTabCarport'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_my_carports, "field 'mViewPager'", ViewPager.class);
        target.mRealView = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mRealView'", LinearLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mEmptyView'", LinearLayout.class);
        // This button has no field on the activity; the reference is stored only so its listener
        // can be cleared.
        view = Utils.findRequiredView(source, R.id.btn_add_carports_empty, "method 'onClick'");
        viewBtnAddCarportsEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCarportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so even if a later step throws, the next unbind
        // call fails fast.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitleToolbar = null;
        target.mTvEdit = null;
        target.mTabCarport = null;
        target.mViewPager = null;
        target.mRealView = null;
        target.mEmptyView = null;

        // Removing the listeners drops the anonymous classes' reference to the activity held
        // through the views.
        viewImgAdd.setOnClickListener(null);
        viewImgAdd = null;
        viewBtnAddCarportsEmpty.setOnClickListener(null);
        viewBtnAddCarportsEmpty = null;
    }
}
