package com.melsania.cold.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the rent screen ("按货位租" / "按吨位租"): one view per page, titled from the title list.
 * The lists are the screen's own. A page a title: the screen sets the adapter with its titles before it
 * inflates the page views, and a count that changed without notifyDataSetChanged stops the pager.
 */
public class GoodsTonnageVpAdapter extends PagerAdapter {

    private List<View> mViews;
    private List<String> mTitles;

    public GoodsTonnageVpAdapter(List<View> views, List<String> titles) {
        this.mViews = views;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
