/*
 * Paints a filled circle behind ordinary TextView text. onDraw draws the circle first and then
 * runs TextView's own drawing, so the centred text lands on top. The circle's diameter is the
 * shorter side: a 40×30 view gets radius 15 centred at (20, 15).
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形底色的文字（角标数字）：文字居中，背后画一个红色实心圆。
 */
public class CircleTextView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#F44336"));
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        super.onDraw(canvas);
    }
}
