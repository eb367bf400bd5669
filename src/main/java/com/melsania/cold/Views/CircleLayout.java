/*
 * Places its children on a circle around the view's centre and turns the whole ring by changing
 * one angle, mAngle; onLayout puts child i at mAngle minus i steps of 360/count degrees. Touch
 * handling turns finger positions into angles about the centre and adds their change to mAngle.
 * Letting go or tapping snaps through rotateTo, which sets mAngle so the chosen child sits at 90
 * degrees and reports a changed selection. Angles run counterclockwise from the right, and y is
 * flipped because screen y grows downward.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 圆形转盘布局：子控件均匀排列在圆周上，手指拖动可旋转，
 * 松手后最近的子控件转到正上方并被选中；点击子控件则转到正上方并回调点击
 */
public class CircleLayout extends ViewGroup {

    /**
     * In both callbacks id is the child's view id and name is its content description as text, or
     * null when it has none.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, long id, String name);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id, String name);
    }

    //选中位置：正上方
    private static final float SELECTED_ANGLE = 90;

    private OnItemSelectedListener mOnItemSelectedListener;
    private OnItemClickListener mOnItemClickListener;
    //第一个子控件所在的角度（逆时针，0为右侧）
    private float mAngle = SELECTED_ANGLE;
    /**
     * -1 until the first layout, which selects child 0 without moving the ring.
     */
    private int mSelected = -1;
    private float mDownX, mDownY, mLastAngle;
    private boolean mDragging;
    private final int mTouchSlop;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // How far a finger may travel, in pixels on this screen, before a press counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getSelectedItem() {
        return mSelected;
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        // Each added child gets this listener, which replaces any click listener it had. The
        // position is looked up at click time, so it stays right after children are removed or
        // reordered.
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = indexOfChild(v);
                rotateTo(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, v.getId(), getName(v));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        // With an unspecified height the height's size means nothing, so the ring becomes a square
        // as wide as the view.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        }
        // A child may take at most a quarter of the side: with a side of 800 px, each child is
        // measured AT_MOST 200 px.
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(size / 4, 0), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // Half the largest child's size is taken off so children stay inside the bounds: at
        // 800x800 with a 200 px child, the radius is 400 - 100 = 300.
        float radius = Math.min(cx, cy) - maxChild / 2f;
        float step = 360f / count;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // With 4 children and mAngle at 90, child 0 sits at 90 (top), child 1 at 0 (right),
            // child 2 at -90 (bottom) and child 3 at -180 (left), so the index rises clockwise.
            double rad = Math.toRadians(mAngle - i * step);
            int x = (int) (cx + radius * Math.cos(rad));
            // Subtracted because screen y grows downward: sin 90 = 1 puts child 0 a full radius
            // above the centre.
            int y = (int) (cy - radius * Math.sin(rad));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
        if (mSelected < 0) {
            mSelected = 0;
            // Posted rather than called directly, so the listener runs after layout has finished
            // and not from inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    notifySelected();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastAngle = touchAngle(ev.getX(), ev.getY());
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a move passes the slop on either axis, the gesture is taken from the child,
                // so its click never fires; short taps still reach the child.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN arrives here only when no child took it, as with a touch between children,
                // so the start angle is set here as well.
                mLastAngle = touchAngle(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                float angle = touchAngle(event.getX(), event.getY());
                // Adds how far the finger turned about the centre. Normalizing keeps mAngle in [0,
                // 360) even when atan2 jumps between 180 and -180, because a jump of 360 cancels
                // out modulo 360.
                mAngle = normalize(mAngle + angle - mLastAngle);
                mLastAngle = angle;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Snaps to the child nearest the top; rotateTo ignores the -1 returned when there
                // are no children.
                rotateTo(nearestToTop());
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 把第position个子控件转到正上方并选中
     */
    public void rotateTo(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // Reverses onLayout's formula so that mAngle - position*step equals 90: with 4 children
        // and position 1, mAngle becomes 180.
        mAngle = normalize(SELECTED_ANGLE + position * 360f / getChildCount());
        requestLayout();
        // The ring snaps back even when the same child is chosen again, but the listener hears
        // only of a change.
        if (mSelected != position) {
            mSelected = position;
            notifySelected();
        }
    }

    private int nearestToTop() {
        int count = getChildCount();
        if (count == 0) {
            return -1;
        }
        float step = 360f / count;
        int best = 0;
        float bestDiff = 360;
        for (int i = 0; i < count; i++) {
            // Child i's signed offset from the top, folded into [-180, 180) by adding 180,
            // normalizing and subtracting 180. An offset of 350 becomes 170 - 180 = -10, a
            // distance of 10.
            float diff = Math.abs(normalize(mAngle - i * step - SELECTED_ANGLE + 180) - 180);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = i;
            }
        }
        return best;
    }

    private void notifySelected() {
        if (mOnItemSelectedListener != null && mSelected >= 0 && mSelected < getChildCount()) {
            View child = getChildAt(mSelected);
            mOnItemSelectedListener.onItemSelected(child, mSelected, child.getId(), getName(child));
        }
    }

    private float touchAngle(float x, float y) {
        // Uses the centre's y minus y so that upward counts as positive: a touch right of the
        // centre gives 0 and one above it gives 90, the same angles the layout uses.
        return (float) Math.toDegrees(Math.atan2(getHeight() / 2f - y, x - getWidth() / 2f));
    }

    private static float normalize(float angle) {
        // Java's % keeps the sign of the dividend, so -30 % 360 is -30 and needs the added 360 to
        // become 330.
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    private static String getName(View child) {
        CharSequence name = child.getContentDescription();
        return name == null ? null : name.toString();
    }
}
