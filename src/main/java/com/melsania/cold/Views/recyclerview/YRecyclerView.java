/*
 * Keeps the list's state in a few flags plus pullDistance. Every change goes through
 * updatePadding, which rebuilds the padding from the caller's base padding, starts or stops the
 * spinner and asks for a redraw. onTouchEvent turns a drag at the top into pullDistance and
 * decides on release whether to refresh. checkLoadMore is reached from the end of an upward swipe,
 * from scroll stops and from downward scrolls, and it is the only place that sets isLoadingMore.
 * dispatchDraw paints the texts and spinner after the children, inside the padding that
 * updatePadding opened.
 */
package com.melsania.cold.Views.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.melsania.cold.Views.recyclerview.progressindicator.indicator.BaseIndicatorController;
import com.melsania.cold.Views.recyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

/**
 * 带下拉刷新和上拉加载更多的 RecyclerView。
 * <p>
 * 适配器不被包装：getAdapter() 就是调用方设置的适配器，位置也不偏移。刷新头和加载尾画在
 * 列表的上、下内边距里：下拉时上边距随手指变大，松手超过头部高度就回调 onRefresh，直到
 * refreshComplete()；滑到底（最后一项可见）时回调 onLoadMore，尾部显示“正在加载...”，直到
 * loadMoreComplete()。noMoreLoading() 关掉加载更多，refreshComplete() 或 hasMore() 再打开。
 * setRequestPageSize(n) 后，条目少于 n 条（不满一页）时不再触发加载更多。
 */
public class YRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this: a 100 px drag pulls the header 50 px.
     */
    private static final float DRAG_RATE = 2f;

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean isNoMore;
    /**
     * Stays 0 unless set, so by default any non-empty list can trigger loading more.
     */
    private int requestPageSize;

    /**
     * Releasing a pull at or beyond this height starts a refresh, and the header then rests at
     * exactly this height until refreshComplete.
     */
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private float pullDistance;
    /**
     * -1 means no gesture is being tracked. It is reset on UP and CANCEL, so the next gesture
     * starts fresh.
     */
    private float lastY = -1;
    private float downY;

    /**
     * The padding the caller asked for. updatePadding adds the pull and footer to it, and
     * settingPadding marks those internal calls so the setPadding override does not take them as a
     * new base.
     */
    private int basePaddingTop;
    private int basePaddingBottom;
    private boolean settingPadding;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final View indicatorTarget;
    private final BaseIndicatorController indicator = new SemiCircleSpinIndicator();

    public YRecyclerView(Context context) {
        this(context, null);
    }

    public YRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (50 * density);
        footerHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        basePaddingTop = getPaddingTop();
        basePaddingBottom = getPaddingBottom();

        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.GRAY);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(2 * density);

        int size = (int) (20 * density);
        indicatorTarget = new View(context);
        // The view is laid out but never attached, so this gives it the 20 dp size that the
        // indicator's getWidth reads. The indicator's animations receive this view as their
        // target.
        indicatorTarget.layout(0, 0, size, size);
        indicator.setTarget(indicatorTarget);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        // While a refresh runs the header is kept; it closes in refreshComplete.
        if (!enabled && !isRefreshing && pullDistance > 0) {
            pullDistance = 0;
            updatePadding();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        // Disabling drops the footer at once. A later loadMoreComplete for the pending load only
        // clears the flag again.
        if (!enabled) {
            isLoadingMore = false;
        }
        updatePadding();
    }

    /**
     * 每页条数，要和列表请求里的 pageSize 一致：不满一页的列表不触发加载更多。
     */
    public void setRequestPageSize(int pageSize) {
        this.requestPageSize = pageSize;
    }

    /**
     * 刷新结束，收起刷新头；列表从第一页重来，加载更多重新打开。
     */
    public void refreshComplete() {
        isRefreshing = false;
        // A refresh starts the list over, so a previous noMoreLoading is cleared here.
        isNoMore = false;
        pullDistance = 0;
        updatePadding();
    }

    /**
     * 加载更多结束；success 为 false 表示这次加载失败，下次滑到底会再试。
     */
    public void loadMoreComplete(boolean success) {
        // Both outcomes only clear the flag; whether the next time the list reaches the bottom
        // loads again depends on isNoMore alone.
        isLoadingMore = false;
        updatePadding();
    }

    /**
     * 没有更多数据了：加载更多关闭，直到 refreshComplete() 或 hasMore()。
     */
    public void noMoreLoading() {
        isNoMore = true;
        isLoadingMore = false;
        updatePadding();
    }

    /**
     * 还有更多数据：重新打开加载更多。
     */
    public void hasMore() {
        isNoMore = false;
        updatePadding();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Only calls from outside change the base. updatePadding's own call is skipped, or the
        // pull and footer would be added to the base again each time.
        if (!settingPadding) {
            basePaddingTop = top;
            basePaddingBottom = bottom;
        }
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Reapplies the current pull and footer to the padding when the adapter changes.
        updatePadding();
    }

    private boolean showFooter() {
        // The footer exists only while a load runs; no footer is drawn in the no-more state.
        return loadingMoreEnabled && isLoadingMore;
    }

    private void updatePadding() {
        // The fractional pull is truncated to whole pixels here.
        int top = basePaddingTop + (int) pullDistance;
        int bottom = basePaddingBottom + (showFooter() ? footerHeight : 0);
        // Skipping unchanged values avoids a padding change, and the relayout it triggers, on
        // moves that do not add a whole pixel.
        if (top != getPaddingTop() || bottom != getPaddingBottom()) {
            settingPadding = true;
            super.setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
            settingPadding = false;
        }
        // The spinner runs while either operation is busy. Its animators are created on the first
        // start.
        indicator.setAnimationStatus(isRefreshing || isLoadingMore);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When no DOWN reached this method, the first event seen starts the gesture, so the first
        // deltaY is 0 instead of a jump.
        if (lastY == -1) {
            lastY = e.getRawY();
            downY = lastY;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used so that padding changes during the pull do not
                // shift the measured finger position. A 60 px move down adds 30 px of pull.
                float deltaY = (e.getRawY() - lastY) / DRAG_RATE;
                lastY = e.getRawY();
                // The pull only grows while the list is at its top. Once it is open, upward moves
                // (negative deltaY) shrink it, clamped at 0.
                if (pullRefreshEnabled && mLoadingListener != null && !isRefreshing && isOnTop()
                        && (deltaY > 0 || pullDistance > 0)) {
                    pullDistance = Math.max(0, pullDistance + deltaY);
                    updatePadding();
                    if (pullDistance > 0) {
                        // The event is consumed while the header is open so the list does not
                        // scroll at the same time; when the pull is back at 0 the event falls
                        // through and scrolling resumes.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullDistance > 0 && !isRefreshing) {
                    // Only an UP starts a refresh; CANCEL always closes the header. At density 2
                    // the header is 100 px: releasing at 120 px refreshes and rests at 100, while
                    // releasing at 80 px snaps back to 0.
                    if (pullDistance >= headerHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        isRefreshing = true;
                        pullDistance = headerHeight;
                        updatePadding();
                        mLoadingListener.onRefresh();
                    } else {
                        pullDistance = 0;
                        updatePadding();
                    }
                    // The list still receives the UP to end its own drag, but the event is
                    // reported as handled.
                    super.onTouchEvent(e);
                    return true;
                }
                // An upward swipe longer than the touch slop while the list cannot scroll further
                // down also checks for more. A list whose content fits the screen never scrolls,
                // so onScrolled would not fire for it.
                if (downY - e.getRawY() > touchSlop && !canScrollVertically(1)) {
                    checkLoadMore();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reaching the end by a fling is checked once the list comes to rest.
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward scrolling (positive dy) can reach the end of the list.
        if (dy > 0) {
            checkLoadMore();
        }
    }

    private boolean isOnTop() {
        return !canScrollVertically(-1);
    }

    private void checkLoadMore() {
        // The guards allow one onLoadMore at a time and none during a refresh or after
        // noMoreLoading.
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingMore || isNoMore || isRefreshing) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        // A short first page means there is nothing more. With a page size of 20, a list of 13
        // items never loads more.
        if (count == 0 || count < requestPageSize) {
            return;
        }
        int lastVisible;
        // GridLayoutManager extends LinearLayoutManager and is handled by this branch.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span has its own last visible position, and the largest counts: [17, 19] gives
            // 19.
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = -1;
            for (int p : last) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            // Any other layout manager never triggers loading more.
            return;
        }
        // The last item must be on screen: with 40 items, lastVisible must reach 39.
        if (lastVisible >= count - 1) {
            isLoadingMore = true;
            updatePadding();
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        if (pullDistance > 0) {
            // The text sits in the middle of the opened gap, at basePaddingTop plus half the pull.
            String text = isRefreshing ? "正在刷新..." : (pullDistance >= headerHeight ? "释放立即刷新" : "下拉刷新");
            drawState(canvas, text, cx, basePaddingTop + pullDistance / 2f, isRefreshing);
        }
        if (showFooter()) {
            // Centred in the footer strip, which lies just above the caller's own bottom padding.
            float cy = getHeight() - basePaddingBottom - footerHeight / 2f;
            drawState(canvas, "正在加载...", cx, cy, true);
        }
        if (isRefreshing || isLoadingMore) {
            // Requests another frame while busy, so the spinner keeps turning; drawing stops once
            // both flags are clear.
            postInvalidateOnAnimation();
        }
    }

    private void drawState(Canvas canvas, String text, float cx, float cy, boolean spinning) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
        if (spinning) {
            float half = indicator.getWidth() / 2f;
            // The spinner's left edge is three half-widths left of where the text begins. The
            // spinner is two half-widths wide, so it ends half a width before the text.
            float left = cx - textPaint.measureText(text) / 2f - half * 3;
            canvas.save();
            canvas.translate(left, cy - half);
            canvas.rotate(indicatorTarget.getRotation(), half, half);
            indicator.draw(canvas, indicatorPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animators once the view leaves the window; updatePadding starts them again
        // when it next runs while busy.
        indicator.setAnimationStatus(false);
    }
}
