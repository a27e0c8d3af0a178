/*
 * Pages a fixed list of ready-made views. Each view serves as its own page key, so
 * isViewFromObject compares by identity.
 */
package com.dravirix.ihome.welcome.guide;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Function：向导界面适配器
 */

public class GuideViewPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public GuideViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pages.get(position % pages.size()), 0);
        // getCount equals the list size, so the position stays in range and this is the same view
        // that was just added.
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position.
        container.removeView(pages.get(position % pages.size()));
    }
}
