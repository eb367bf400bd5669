/*
 * Holds one on/off flag. A click flips it, redraws, and calls the listener's open() or close() for
 * the new state. onDraw paints a pill-shaped track, green when on and grey when off, with a white
 * knob at the right or left end.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点一下在开、关之间切换，切换后回调 SlideListener.open() 或 close()。
 * setState 只改显示的状态，不回调。
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void open();

        void close();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean isOpen;
    private SlideListener mListener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            isOpen = !isOpen;
            invalidate();
            if (mListener != null) {
                if (isOpen) {
                    mListener.open();
                } else {
                    mListener.close();
                }
            }
        });
    }

    public void setSlideListener(SlideListener listener) {
        this.mListener = listener;
    }

    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50×28dp unless the parent's spec says otherwise.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        mRect.set(0, 0, w, h);
        mPaint.setColor(isOpen ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        // A corner radius of h/2 rounds both ends into half circles.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob sits 2px inside the track. A 100×56 view gives radius 26, centred at x=28 when
        // off or x=72 when on.
        float r = h / 2 - 2;
        canvas.drawCircle(isOpen ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }
}
