/*
 * Banner carousel. setPages supplies the data list and a holder factory, and the inner adapter
 * asks a fresh holder to build and fill one page per item. setPageIndicator adds one dot per
 * current item at the bottom over the pager and hooks a CBPageChangeListener to the pager. It uses
 * the data size, so it needs to follow setPages. A tap on a page reports that page's position to
 * the OnItemClickListener.
 */
package com.melsania.cold.Views.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsania.cold.Views.CBPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager显示每条数据（由Holder生成页面），底部小点指示当前页，点击页面回调其下标
 */
public class ConvenientBanner<T> extends RelativeLayout {
    private final ViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final ArrayList<ImageView> mPointViews = new ArrayList<>();
    /**
     * Held by reference, not copied; it starts empty, so the adapter and the indicator see zero
     * items before setPages.
     */
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<T> holderCreator;
    private OnItemClickListener onItemClickListener;
    /**
     * Kept so a repeated setPageIndicator call can remove the old listener before adding a new
     * one.
     */
    private CBPageChangeListener pageChangeListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager fills the layout; the dot row is added after it, so it is drawn on top,
        // aligned to the bottom.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        loPageTurningPoint.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(loPageTurningPoint, pointParams);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<T> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // Null data becomes an empty list, so the adapter's count is 0.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        // A new adapter on each call, so the pager rebuilds its pages from the new list.
        viewPager.setAdapter(new BannerAdapter());
        return this;
    }

    /**
     * 设置底部指示器的小点，page_indicatorId[0]为未选中，[1]为选中
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        for (int count = 0; count < mDatas.size(); count++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(5, 0, 5, 30);
            // The first dot gets the selected image [1] and the rest get the unselected image [0],
            // so page_indicatorId needs at least two entries.
            pointView.setImageResource(mPointViews.isEmpty() ? page_indicatorId[1] : page_indicatorId[0]);
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new CBPageChangeListener(mPointViews, page_indicatorId);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Called once right away with the pager's current item, instead of waiting for the next
        // page change.
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per item, with no extra pages for looping.
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page gets its own holder, because a holder keeps its view in a field; position
            // indexes mDatas directly.
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.updateUI(getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Each page's listener captures its own position when the page is made.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            // The view itself is the key object: isViewFromObject matches it by identity and
            // destroyItem removes it.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
