/*
 * Opens its menu by scrolling its own content sideways. onLayout places the menu children past the
 * right edge and sums their widths into menuWidth, and scrollX moves between 0 (closed) and
 * menuWidth (open), either by drag or by a 200ms ValueAnimator. onInterceptTouchEvent decides when
 * a gesture is taken from the children, and onTouchEvent then follows the finger and settles on
 * release. The static sOpened, shared by every instance, names the row currently open.
 */
package com.melsania.cold.Views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 侧滑菜单条目：第一个子 View 是内容，占满宽度；其余子 View 是菜单，依次排在内容右边。
 * 向左滑打开菜单，向右滑或点内容关闭；松手时滑过菜单宽度一半就打开，否则关闭。
 * 同一时间只开一个：开始滑另一条时，已开的那条先关上。
 * smoothExpand / smoothClose 用代码开关菜单（还没量好尺寸时在布局后生效）；
 * setSwipeEnable(false) 只禁止手势，不改变当前开关状态。
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Held weakly so that a row remembered as open does not keep its views alive; it is cleared
     * when that row closes or leaves the window.
     */
    private static WeakReference<SwipeMenuLayout> sOpened;

    private final int mTouchSlop;
    private boolean swipeEnable = true;
    /**
     * Target state, set as soon as an open or close starts; onLayout re-applies it whenever no
     * animation is running.
     */
    private boolean expanded;
    /**
     * Total menu width including margins, known only after onLayout and 0 before that.
     */
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * Set on ACTION_DOWN when the row is open and the touch lands on the visible content; the
     * matching ACTION_UP then closes the row.
     */
    private boolean closeOnUp;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void smoothExpand() {
        expanded = true;
        SwipeMenuLayout opened = sOpened != null ? sOpened.get() : null;
        // Another open row is closed first, so only this row stays open.
        if (opened != null && opened != this) {
            opened.smoothClose();
        }
        sOpened = new WeakReference<>(this);
        // Before the first layout menuWidth is 0, so nothing animates; onLayout then jumps to the
        // open position because expanded is already true.
        animateTo(menuWidth);
    }

    public void smoothClose() {
        expanded = false;
        if (sOpened != null && sOpened.get() == this) {
            sOpened = null;
        }
        animateTo(0);
    }

    private void animateTo(int x) {
        if (mAnimator != null) {
            // Cancelling first stops an earlier animation from writing over this one.
            mAnimator.cancel();
        }
        // Already in place, so no animator is started.
        if (getScrollX() == x) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
            return;
        }
        View content = getChildAt(0);
        // The content is measured against the parent's spec and alone decides this view's size;
        // the menus add no width.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        int width = resolveSize(content.getMeasuredWidth() + clp.leftMargin + clp.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + clp.topMargin + clp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            // An unbounded width lets each menu take its own or its wrap-content width. The exact
            // height spec makes every menu fill the row's inner height minus its margins.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin),
                    MeasureSpec.EXACTLY);
            menu.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i == 0) {
                // 内容占满本身宽度
                int right = r - l - getPaddingRight() - lp.rightMargin;
                child.layout(left + lp.leftMargin, top + lp.topMargin, right, top + lp.topMargin + child.getMeasuredHeight());
                left = right + lp.rightMargin;
            } else {
                child.layout(left + lp.leftMargin, top + lp.topMargin,
                        left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
                left += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
                // Example: a 1000px row with no padding or margins and menus of 150px and 200px.
                // The menus span 1000–1150 and 1150–1350, menuWidth is 350, and scrollX 350 shows
                // both.
                menuWidth += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            }
        }
        if (mAnimator == null || !mAnimator.isRunning()) {
            // Re-applies the open or closed position after each layout unless an animation is
            // moving the row, so a new menu width or a smoothExpand made before layout takes
            // effect.
            scrollTo(expanded ? menuWidth : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // 菜单开着时点在内容上：关菜单，不把点击交给内容
                closeOnUp = expanded && ev.getX() < getWidth() - getScrollX();
                SwipeMenuLayout opened = sOpened != null ? sOpened.get() : null;
                // A touch on this row closes whichever other row is open.
                if (opened != null && opened != this) {
                    opened.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Only a move past the touch slop that is more horizontal than vertical is taken.
                // Returning true sends the rest of the gesture to onTouchEvent.
                if (swipeEnable && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // The drag is measured from here rather than from downX, so the row does not
                    // jump by the slop distance.
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (closeOnUp) {
                    smoothClose();
                    // Returning true on the release makes the framework send the child
                    // ACTION_CANCEL in its place.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Reached when no child took the down event. Claiming it keeps the gesture here
                // only when a swipe can start or an open row must close.
                return swipeEnable || expanded;
            case MotionEvent.ACTION_MOVE:
                // With no child handling the gesture, crossing the horizontal slop alone starts a
                // drag.
                if (!dragging && swipeEnable && Math.abs(ev.getX() - downX) > mTouchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX: scrollX 100, lastX 500 and x 460 give
                    // 140, which is then clamped to 0..menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settles on the nearer side. With menuWidth 350, a release at 180 opens and a
                    // release at 175 closes.
                    if (getScrollX() > menuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                } else if (expanded) {
                    // A tap on an open row, with no drag, closes it.
                    smoothClose();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row stops being the open one, so a later open elsewhere does not try to close
        // it.
        if (sOpened != null && sOpened.get() == this) {
            sOpened = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default for children added without params: full width and wrap-content height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams; any other type
        // is converted through generateLayoutParams(p).
        return p instanceof MarginLayoutParams;
    }
}
