/*
 * Keeps a copied list of strings, the selected index and a pixel drag offset. onDraw lays the rows
 * out around the view's vertical centre from those two values, and onTouchEvent changes them. A
 * drag shifts the offset and moves the index by whole rows, and a short tap jumps to the tapped
 * row. On release the offset returns to zero, and both listeners fire only if the index differs
 * from the one at touch-down.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖排一列文字，中间一行是选中项。上下拖动换选中项，点上下的某一行直接选中它；
 * 手指抬起时若选中项变了，回调 onSelectListener 和 OnSelectPositionListener。
 * setData / setSelected 不回调。
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    public interface OnSelectPositionListener {
        void onSelect(int position, String text);
    }

    /** 可见的行数 */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> mDataList = new ArrayList<>();
    /**
     * Index into mDataList. It stays 0 on an empty list, so getSelected then returns 0 with no
     * item behind it.
     */
    private int mCurrentSelected;
    private boolean canScroll = true;
    /**
     * Pixel shift of every row from its resting place, positive when the finger moved down. It is
     * kept within plus or minus half a row and reset to 0 on release.
     */
    private float mMoveLen;
    private float mLastY;
    /**
     * Y at ACTION_DOWN; the total movement from it decides whether the release counts as a tap.
     */
    private float mDownY;
    /**
     * Index at ACTION_DOWN, compared on release to decide whether the listeners fire.
     */
    private int mSelectedOnDown;
    private final int mTouchSlop;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;
    private OnSelectPositionListener mSelectPositionListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnSelectPositionListener(OnSelectPositionListener listener) {
        mSelectPositionListener = listener;
    }

    /**
     * 换一组数据（复制一份），选中第一项。
     */
    public void setData(List<String> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected < 0 || selected >= mDataList.size()) {
            return;
        }
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * 选中文字为 text 的第一项；没有这一项时返回 false，选中项不变。
     */
    public boolean setSelected(String text) {
        int index = mDataList.indexOf(text);
        if (index < 0) {
            return false;
        }
        setSelected(index);
        return true;
    }

    /**
     * 选中项的下标。
     */
    public int getSelected() {
        return mCurrentSelected;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private float rowHeight() {
        // Falls back to the 200dp default before layout, so the row height is never 0 for the
        // touch math.
        int h = getHeight() > 0 ? getHeight() : defaultHeight();
        return h / (float) VISIBLE_ROWS;
    }

    /** 每行 40dp */
    private int defaultHeight() {
        return (int) (VISIBLE_ROWS * 40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for 200dp of height but lets the parent's spec win; the width just follows the
        // spec.
        setMeasuredDimension(width, resolveSize(defaultHeight(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With scrolling off or no data, touches get plain View handling, so no listener fires.
        if (!canScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mSelectedOnDown = mCurrentSelected;
                // Keeps the parent, such as a scrolling container, from taking over the vertical
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset accumulates over move events. With 80px rows, reaching 100 moves one
                // item up and leaves 20.
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // 下拉超过半行换到上一项，上推超过半行换到下一项；两端不再移动
                while (mMoveLen > row / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= row;
                }
                while (mMoveLen < -row / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += row;
                }
                // This clamp only bites when an end of the list stopped the loops: at the first or
                // last item the text moves at most half a row. For example, with 80px rows on the
                // first item, a 100px pull down is held at 40.
                mMoveLen = Math.max(-row / 2, Math.min(row / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                // A release within the touch slop of the down point is a tap; ACTION_CANCEL never
                // counts as one.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // Counts rows from the centre line, rounded. With a 400px view and 80px rows,
                    // a tap at y=330 gives round(130/80)=2, two items below; a row past either end
                    // is ignored.
                    int tapped = mCurrentSelected + Math.round((event.getY() - getHeight() / 2f) / row);
                    if (tapped >= 0 && tapped < mDataList.size()) {
                        mCurrentSelected = tapped;
                    }
                }
                invalidate();
                // This also fires on ACTION_CANCEL when a drag already changed the index.
                if (mCurrentSelected != mSelectedOnDown) {
                    performSelect();
                }
                break;
        }
        return true;
    }

    private void performSelect() {
        String text = mDataList.get(mCurrentSelected);
        if (mSelectListener != null) {
            mSelectListener.onSelect(text);
        }
        if (mSelectPositionListener != null) {
            mSelectPositionListener.onSelect(mCurrentSelected, text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Runs from -3 to 3, one row beyond the five visible on each side, so a row is already
        // drawn as it slides in during a drag.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = centerY + i * row + mMoveLen;
            // The scale is 1 on the centre line and falls to 0 half a view height away. For a
            // 400px view with 80px rows, the next row down at rest gets 1 - 80/200 = 0.6, which
            // gives text size 80×0.42 = 33.6 and alpha 201.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            mPaint.setTextSize(row * (0.3f + 0.2f * scale));
            mPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // setColor also sets the alpha from the colour, so the fade has to be applied after
            // it.
            mPaint.setAlpha((int) (120 + 135 * scale));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Moving the baseline by half of ascent plus descent centres the glyphs vertically on
            // y.
            canvas.drawText(mDataList.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, mPaint);
        }
        // 选中行上下的两条线
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, mPaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, mPaint);
    }
}
