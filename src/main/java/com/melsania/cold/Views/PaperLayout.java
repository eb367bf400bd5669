/*
 * A LinearLayout that draws two columns of small round notches down its left and right edges.
 * onMeasure records the view's size and sets the notch radius (4 dp) and side margin (5 dp).
 * onDraw paints the circles into a fresh offscreen layer using SRC_OUT. Because that layer starts
 * transparent, the circles come out in circleColorBg and are composited over the background when
 * the layer is restored. dp2px caches its conversions so the draw loop does not recompute them.
 */
package com.melsania.cold.Views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melsania.cold.R;

import java.util.HashMap;
import java.util.Map;

public class PaperLayout extends LinearLayout {
    private Paint mPaint = new Paint();
    private int measuredHeight;
    private int measuredWidth;          //当前的ViewGroup宽和高
    private PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);//设置该ViewGroup与将要重叠的ViewGroup不重叠的部分显示

    private float circleRadius;   //凹槽圆半径
    private int circleColorBg = 0xffffffff; //指定凹槽圆颜色与背景相同

    private float circleWidthMargin;   //上面第一个凹槽距离左边或者右边距离

    private Map<Float, Float> dpMap = new HashMap<>();

    public PaperLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PaperLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PaperLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public PaperLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;
        TypedArray tr = context.obtainStyledAttributes(attrs, R.styleable.PaperLayout);
        // Index 0 is the first attribute of the PaperLayout styleable. Instances built without
        // attrs return early and keep the 0xffffffff default.
        circleColorBg = tr.getColor(0, Color.WHITE);
        tr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        //默认凹槽半径为4dp
        circleRadius = dp2px(4);

        //默认凹槽距离左右两边的距离为5dp
        circleWidthMargin = dp2px(5);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        //保存图层
        int saveLayer = canvas.saveLayer(0, 0, measuredWidth, measuredHeight, null, Canvas.ALL_SAVE_FLAG);

        mPaint.setXfermode(mXfermode);
        mPaint.setColor(circleColorBg);

        // In dp, ignoring rounding, each row is 2r + 6 apart, so with r = 4 the tops are y = 2 +
        // 14i and h = 16 + 14i. Rows continue while h is below measuredHeight, so the last row can
        // be partly clipped at the bottom.
        float h = 0;
        for (int i = 0; h < measuredHeight; i++) {
            float y = dp2px(2) + (circleRadius * 2 + dp2px(6)) * i;
            //画左边凹槽圆
            canvas.drawCircle(circleWidthMargin + circleRadius, y + circleRadius, circleRadius, mPaint);
            //画右边凹槽圆
            canvas.drawCircle(measuredWidth - circleWidthMargin - circleRadius, y + circleRadius, circleRadius, mPaint);
            h = circleRadius * 2 + y + dp2px(6);
        }

        mPaint.setXfermode(null);//清除画笔xfermode对象

        canvas.restoreToCount(saveLayer);

    }

    /**
     * Results are memoised per dp value in dpMap, so the repeated dp2px(2) and dp2px(6) calls in
     * onDraw hit the map after the first lookup.
     */
    private float dp2px(float dipValue) {
        Float result = dpMap.get(dipValue);
        if (result != null){
            return result;
        }
        final float scale = getContext().getResources().getDisplayMetrics().density;
        result = (dipValue * scale + 0.5f);
        dpMap.put(dipValue, result);
        return result;
    }
}
