/*
 * Binds CityActivity's city list, toolbar, title and current-city views from the layout root and
 * loads mCities from resources. It also routes debounced clicks on the current-city row to
 * onViewClicked. unbind nulls the four view fields, removes that click listener and throws if
 * called a second time.
 */
package com.dravirix.ihome.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravirix.ihome.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;
    /**
     * Kept only so unbind can remove its listener; the row itself has no field in CityActivity.
     */
    private View viewSelectCityCurrent;

    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        View view;
        target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
        target.mTbCity = Utils.findRequiredViewAsType(source, R.id.toolbar_center, "field 'mTbCity'", Toolbar.class);
        target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'mTvTitleToolbar'", TextView.class);
        target.mTvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_select_city_current, "field 'mTvCurrentCity'", TextView.class);
        // This row is bound for its click handler alone, so the description names only the method.
        view = Utils.findRequiredView(source, R.id.layout_select_city_current, "method 'onViewClicked'");
        viewSelectCityCurrent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        Context context = source.getContext();
        // mCities comes from resources, so unbind leaves it set.
        target.mCities = context.getResources().getStringArray(R.array.cities);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvCity = null;
        target.mTbCity = null;
        target.mTvTitleToolbar = null;
        target.mTvCurrentCity = null;

        viewSelectCityCurrent.setOnClickListener(null);
        viewSelectCityCurrent = null;
    }
}
