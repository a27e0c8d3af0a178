/*
 * Pages a list of prebuilt guide views in a ViewPager, adding a view to the container when its
 * page is instantiated and removing it when the page is destroyed.
 */
package com.dravirix.ihome.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> pageViews;

    public GuideViewPagerAdapter(List<View> views) {
        pageViews = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is chosen by position modulo 3. For example, position 4 maps to list index 1.
        container.removeView(pageViews.get(position % 3));
    }

    @Override
    public int getCount() {
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pageViews.get(position % 3), 0);
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches when the object returned from instantiateItem is this very view.
        return view == object;
    }
}
