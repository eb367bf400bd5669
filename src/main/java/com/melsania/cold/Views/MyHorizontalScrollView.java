/*
 * Forwards each scroll-offset change of a HorizontalScrollView to one optional listener, passing
 * only the new horizontal offset; the caller can copy that x onto other views.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时把新的 scrollX 告诉监听者的 HorizontalScrollView（用来让几行表格一起滚动）。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollChangeListener {
        void onScroll(int scrollX);
    }

    /**
     * There is at most one listener: setting another replaces it, and null turns forwarding off.
     */
    private OnScrollChangeListener mScrollListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollChangeListener listener) {
        this.mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScroll(l);
        }
    }
}
