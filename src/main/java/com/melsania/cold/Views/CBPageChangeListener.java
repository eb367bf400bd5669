/*
 * Keeps a row of indicator dots in step with a ViewPager and passes every page event on to an
 * optional second listener, so a screen can still follow paging while the dots update.
 */
package com.melsania.cold.Views;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 翻页指示器：页面切换时把当前页的小点换成选中图（page_indicatorId[1]），其余为未选中图（page_indicatorId[0]）
 */
public class CBPageChangeListener implements ViewPager.OnPageChangeListener {
    private ArrayList<ImageView> pointViews;
    private int[] page_indicatorId;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public CBPageChangeListener(ArrayList<ImageView> pointViews, int[] page_indicatorId) {
        this.pointViews = pointViews;
        this.page_indicatorId = page_indicatorId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null)
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < pointViews.size(); i++) {
            // Every dot is reset on each selection, so only the dot for index shows the selected
            // image. For index 2 of 4 dots, dot 2 gets page_indicatorId[1] and dots 0, 1 and 3 get
            // page_indicatorId[0].
            pointViews.get(i).setImageResource(index == i ? page_indicatorId[1] : page_indicatorId[0]);
        }
        // The dots are updated before this call is forwarded, so the second listener already sees
        // the new dot state.
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(index);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
