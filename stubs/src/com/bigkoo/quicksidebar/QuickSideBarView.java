// Stand-in for com.bigkoo.quicksidebar.QuickSideBarView (the QuickSideBar library, not served): a vertical bar of
// index letters; touching or sliding over it reports the letter under the finger, its index and y.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the letters from setLetters in equal-height rows, the chosen one in blue. A down or move
 * picks the row under the finger and clamps it to the list. The listener gets onLetterChanged only
 * when the row changes, and onLetterTouching(true) on every such event. Up or cancel clears the
 * choice and reports false.
 */
public class QuickSideBarView extends View {
    private List<String> mLetters = new ArrayList<>();
    private OnQuickSideBarTouchListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mChoose = -1;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        mLetters = letters;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mLetters.isEmpty() ? 0 : (float) getHeight() / mLetters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.BLUE : Color.GRAY);
            canvas.drawText(mLetters.get(i), getWidth() / 2f, h * i + h / 2 + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        // For example, 26 letters on a 520 px bar give rows 20 px high, so y 105 picks row 5.
        int index = (int) (event.getY() / itemHeight());
        index = Math.max(0, Math.min(index, mLetters.size() - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(mLetters.get(index), index, itemHeight() * index);
                    }
                    invalidate();
                }
                if (mListener != null) {
                    mListener.onLetterTouching(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mListener != null) {
                    mListener.onLetterTouching(false);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
