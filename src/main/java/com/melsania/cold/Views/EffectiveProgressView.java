/*
 * Draws a horizontal shelf-life bar of four framed segments (XinQi, ZhengQi, LinQi with its
 * XianZhiQi tail, GuoQi), each filled with coloured blocks, with labels under the bar, a small
 * marker under the XianZhiQi block and a down-pointing arrow over the block chosen by mPeriod. Day
 * counts and colours come from XML attributes in init or from setShelfLife. onLayout turns the day
 * counts into width fractions, computes every RectF, then calls setTrianglePath to build both
 * paths from those rects. onDraw only reads these precomputed rects and paths, so a change to days
 * or period needs a new layout pass or a setTrianglePath call before it shows.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.melsania.cold.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 保质期进度条：新期、正期、临期（含限制期）、过期，并用三角箭头标出当前所处的期
 */
public class EffectiveProgressView extends View {

    /**
     * Period codes double as indices into mRectFS: 0–2 are the XinQi blocks, 3–5 ZhengQi, 6–8
     * LinQi, 9 the XianZhiQi block rL4 and 10 the GuoQi block rG1.
     */
    public static final int xinQi1 = 0;
    public static final int xinQi2 = 1;
    public static final int xinQi3 = 2;
    public static final int zhengQi1 = 3;
    public static final int zhengQi2 = 4;
    public static final int zhengQi3 = 5;
    public static final int linQi1 = 6;
    public static final int linQi2 = 7;
    public static final int linQi3 = 8;
    public static final int xianZhiQi = 9;
    public static final int guoQi = 10;
    /**
     * NONE leaves the arrow path empty, so no arrow is drawn.
     */
    public static final int NONE = -1;
    @IntDef({xinQi1, xinQi2, xinQi3, zhengQi1, zhengQi2, zhengQi3, linQi1, linQi2, linQi3, xianZhiQi, guoQi, NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Effective {
    }

    //画笔
    private Paint mPaint;
    private int width, height;
    /**
     * Cache of converted pixel values keyed by dp amount, filled lazily by dp2px.
     */
    private Map<Float, Float> dp2px = new HashMap<>();

    //默认颜色
    private int colorXinQi = 0xff30bb0d;
    private int colorZhengQi = 0xff01e3b0;
    private int colorLinQi = 0xffff6600;
    private int colorGuoQi = 0xffd0021b;
    private int colorArrow = 0xff4a4a4a;
    private int colorFont = 0xff000000;
    private int colorFrame = 0xff979797;

    /**
     * Arrow above the bar marking the current period; rebuilt in setTrianglePath.
     */
    private Path mTrianglePath = new Path();
    /**
     * Marker under the XianZhiQi block, filled with colorGuoQi.
     */
    private Path mRedTrianglePath = new Path();

    /**
     * Each r-prefixed period rect is the stroked outer frame; its numbered rects are the filled
     * blocks inset inside it.
     */
    private RectF rXinQi = new RectF();
    private RectF rX1 = new RectF();
    private RectF rX2 = new RectF();
    private RectF rX3 = new RectF();

    private RectF rZhengQi = new RectF();
    private RectF rZ1 = new RectF();
    private RectF rZ2 = new RectF();
    private RectF rZ3 = new RectF();

    private RectF rLinQi = new RectF();
    private RectF rL1 = new RectF();
    private RectF rL2 = new RectF();
    private RectF rL3 = new RectF();
    private RectF rL4 = new RectF();

    private RectF rGuoQi = new RectF();
    private RectF rG1 = new RectF();


    /**
     * Order must match the period constants, since setTrianglePath indexes this array directly
     * with mPeriod.
     */
    private RectF[] mRectFS = new RectF[] {rX1, rX2, rX3, rZ1, rZ2, rZ3, rL1, rL2, rL3, rL4, rG1};

    /**
     * Without XML attributes this stays 0, so the arrow points at the first XinQi block; with
     * attributes but no period value it is NONE.
     */
    private int mPeriod;

    private int daysXinQi;
    private int daysZhengQi;
    private int daysLinQi;
    private int daysXianZhiQi;
    private int daysGuoQi;


    private int fontSizeBig = 10;
    private int fontSizeSmall = 8;

    public EffectiveProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public EffectiveProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EffectiveProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EffectiveProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * The arrow is rebuilt from the current rects, so it lands in the right place only after the
     * first layout; before that every rect is still zero-sized.
     */
    public void setPeriod(int period) {
        mPeriod = period;
        setTrianglePath();
        postInvalidate();
    }

    public int getPeriod() {
        return mPeriod;
    }

    /**
     * 初始化画笔，读取自定义属性
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setSubpixelText(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        invalidate();
        if (attrs == null)
            return;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EffectiveProgressView);
        colorXinQi = ta.getColor(R.styleable.EffectiveProgressView_colorXinQi, colorXinQi);
        colorZhengQi = ta.getColor(R.styleable.EffectiveProgressView_colorZhengQi, colorZhengQi);
        colorLinQi = ta.getColor(R.styleable.EffectiveProgressView_colorLinQi, colorLinQi);
        colorGuoQi = ta.getColor(R.styleable.EffectiveProgressView_colorGuoQi, colorGuoQi);
        colorArrow = ta.getColor(R.styleable.EffectiveProgressView_colorArrow, colorArrow);
        colorFont = ta.getColor(R.styleable.EffectiveProgressView_colorFont, colorFont);
        colorFrame = ta.getColor(R.styleable.EffectiveProgressView_colorFrame, colorFrame);
        mPeriod = ta.getInt(R.styleable.EffectiveProgressView_period, NONE);
        daysXinQi = ta.getInt(R.styleable.EffectiveProgressView_daysXinQi, 0);
        daysZhengQi = ta.getInt(R.styleable.EffectiveProgressView_daysZhengQi, 0);
        daysLinQi = ta.getInt(R.styleable.EffectiveProgressView_daysLinQi, 0);
        daysXianZhiQi = ta.getInt(R.styleable.EffectiveProgressView_daysXianZhiQi, 0);
        daysGuoQi = daysXinQi;
        ta.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        float manifestXinQiWidth;
        float manifestZhengQiWidth;
        float manifestLinQiWidth;
        float manifestXianZhiQiWidth;
        // Falls back to fixed fractions 0.2/0.4/0.2/0 when any day count is zero or XinQi is under
        // half of ZhengQi, leaving the last 0.2 of the width to GuoQi.
        if (daysXinQi == 0 || daysZhengQi == 0 || daysLinQi == 0 || daysXianZhiQi == 0 ||
                daysXinQi < (0.5 * daysZhengQi)) {
            manifestXinQiWidth = 0.2f;
            manifestZhengQiWidth = 0.4f;
            manifestLinQiWidth = 0.2f;
            manifestXianZhiQiWidth = 0;
        } else {
            // 过期部分按总天数的 15% 留出
            int date = daysXinQi + daysZhengQi + daysLinQi + daysXianZhiQi;
            // Example: days 30, 40, 20, 10 give date 100, limit (int)(117.6 − 100) = 17 and period
            // 117, so the fractions are about 0.256, 0.342, 0.171 and 0.085, with 17/117 ≈ 0.145
            // left for GuoQi.
            int limit = (int) (date / 0.85f - date);
            float period = date + limit;
            manifestXinQiWidth = daysXinQi / period;
            manifestZhengQiWidth = daysZhengQi / period;
            manifestLinQiWidth = daysLinQi / period;
            manifestXianZhiQiWidth = daysXianZhiQi / period;
        }

        // l/t/r/b 为外框，rectLeft/rectTop/rectRight/rectBottom 为框内的色块
        float l = dp2px(1), t = dp2px(12), r = (width * (manifestXinQiWidth)), b = 0;
        // The top 12dp is kept for the arrow and the bottom 20dp (fontSizeBig + fontSizeSmall + 2)
        // for the labels; blocks sit 2dp inside the frame top and bottom.
        b = height - dp2px(fontSizeBig + fontSizeSmall + 2);
        float rectTop = t + dp2px(2);
        float rectBottom = b - dp2px(2);
        rXinQi.set(l, t, r - dp2px(1), b);
        float rectLeft = l + dp2px(2);
        // XinQi blocks split the segment into thirds; each block's right edge is pulled in by 1dp
        // in set() to leave a gap between neighbours.
        float rectRight = ((r) / 3) + dp2px(.5f);
        rX1.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);
        rectLeft = rectRight + dp2px(1);
        rectRight = ((width) * (manifestXinQiWidth)) / 3 * 2;
        rX2.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);
        rectLeft = rectRight + dp2px(.5f);
        rectRight = width * (manifestXinQiWidth) - dp2px(2);
        rX3.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);

        l = width * (manifestXinQiWidth) + dp2px(1);
        r = width * (manifestXinQiWidth + manifestZhengQiWidth);
        rZhengQi.set(l, t, r - dp2px(1), b);
        rectLeft = l + dp2px(2);
        // ZhengQi thirds are measured from the segment's own left edge l rather than from 0.
        rectRight = ((r - l) / 3) + l;
        rZ1.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);
        rectLeft = rectRight + dp2px(1);
        rectRight = ((r - l) / 3 * 2) + l;
        rZ2.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);
        rectLeft = rectRight + dp2px(1);
        rectRight = width * (manifestXinQiWidth + manifestZhengQiWidth) - dp2px(2);
        rZ3.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);

        l = width * (manifestXinQiWidth + manifestZhengQiWidth) + dp2px(1);
        // The LinQi frame spans both the LinQi and the XianZhiQi fractions.
        r = width * (manifestXinQiWidth + manifestZhengQiWidth + manifestLinQiWidth + manifestXianZhiQiWidth);
        rLinQi.set(l, t, r - dp2px(1), b);
        rectLeft = l + dp2px(2);
        // Cuts at 30%, 60% and 90% (less 2dp) of that frame give three LinQi blocks, and rL4 takes
        // the rest, up to 2dp short of the frame end.
        rectRight = ((r - l) * 0.3f) + l;
        rL1.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);
        rectLeft = rectRight + dp2px(1);
        rectRight = ((r - l) * 0.6f) + l;
        rL2.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);
        rectLeft = rectRight + dp2px(1);
        rectRight = ((r - l) * 0.9f) + l - dp2px(2);
        rL3.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);
        rectLeft = rectRight + dp2px(1);
        rectRight = width * (manifestXinQiWidth + manifestZhengQiWidth + manifestLinQiWidth + manifestXianZhiQiWidth) - dp2px(2);
        rL4.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);

        l = width * (manifestXinQiWidth + manifestZhengQiWidth + manifestLinQiWidth + manifestXianZhiQiWidth) + dp2px(1);
        // GuoQi takes whatever width remains up to the view's right edge.
        r = width;
        rGuoQi.set(l, t, r - dp2px(1), b);
        rectLeft = l + dp2px(2);
        rectRight = r - dp2px(2);
        rG1.set(rectLeft, rectTop, rectRight - dp2px(1), rectBottom);
        /**
         * 单独对尖尖进行了处理
         */
        setTrianglePath();
    }


    /**
     * Runs from onLayout and from setPeriod, so a new mPeriod moves the arrow on the next draw.
     * mPeriod must be -1 or 0–10 here.
     */
    private void setTrianglePath() {
        mRedTrianglePath.reset();
        // The marker's base lies 9dp above the view bottom across rL4's width, and its tip is 1dp
        // below the frame, so it points up at the XianZhiQi block.
        mRedTrianglePath.moveTo(rL4.left, height - dp2px(fontSizeSmall + 1));
        mRedTrianglePath.lineTo(rL4.right, height - dp2px(fontSizeSmall + 1));
        mRedTrianglePath.lineTo(rL4.left + (rL4.right - rL4.left) * 0.5f, rXinQi.bottom + dp2px(1));
        mRedTrianglePath.close();
        mTrianglePath.reset();
        // The marker is built before this check, so it is drawn even when no period is set.
        if (mPeriod == NONE){
            return;
        }
        RectF rectF = mRectFS[mPeriod];

        // The tip sits at the block's horizontal centre just above the frame, with a 14dp-wide
        // base along y = 1dp, so the arrow points down at the chosen block.
        mTrianglePath.moveTo(rectF.left + (rectF.right - rectF.left) * 0.5f, rXinQi.top - dp2px(1));
        mTrianglePath.lineTo(rectF.left + (rectF.right - rectF.left) * 0.5f - dp2px(7), dp2px(1));
        mTrianglePath.lineTo(rectF.left + (rectF.right - rectF.left) * 0.5f + dp2px(7), dp2px(1));
        mTrianglePath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画外框
        mPaint.setStyle(Paint.Style.STROKE);
        // Frames are stroked first and blocks filled after, so the same paint is switched between
        // STROKE and FILL.
        mPaint.setStrokeWidth(dp2px(1));
        mPaint.setColor(colorFrame);
        canvas.drawRect(rXinQi, mPaint);
        canvas.drawRect(rZhengQi, mPaint);
        canvas.drawRect(rLinQi, mPaint);
        canvas.drawRect(rGuoQi, mPaint);
        //外框绘制完之后填充各段色块
        mPaint.setStyle(Paint.Style.FILL);
        //画新期
        mPaint.setColor(colorXinQi);
        canvas.drawRect(rX1, mPaint);
        canvas.drawRect(rX2, mPaint);
        canvas.drawRect(rX3, mPaint);
        //画正期
        mPaint.setColor(colorZhengQi);
        canvas.drawRect(rZ1, mPaint);
        canvas.drawRect(rZ2, mPaint);
        canvas.drawRect(rZ3, mPaint);
        //画临期
        mPaint.setColor(colorLinQi);
        canvas.drawRect(rL1, mPaint);
        canvas.drawRect(rL2, mPaint);
        canvas.drawRect(rL3, mPaint);
        //画限制期
        mPaint.setColor(colorGuoQi);
        // The XianZhiQi and GuoQi blocks share colorGuoQi.
        canvas.drawRect(rL4, mPaint);
        //画过期
        canvas.drawRect(rG1, mPaint);
        //画文字
        mPaint.setColor(colorFont);
        mPaint.setTextSize(dp2px(fontSizeBig));
        // The width of one character stands in for half the width of a two-character centred
        // label.
        float charLength = mPaint.measureText("新");
        float newLength = rX2.left + (rX2.width()) * 0.5f;
        // If centring 新期 on rX2 would push it past the left edge, for example a centre at 8px with
        // charLength 12px, it is left-aligned at x 0 instead.
        if (newLength - charLength < 0) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("新期", 0, rXinQi.bottom + dp2px(fontSizeBig), mPaint);
        } else {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("新期", newLength, rXinQi.bottom + dp2px(fontSizeBig), mPaint);
        }

        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("正期", (rZ2.left + (rZ2.width()) * 0.5f), rXinQi.bottom + dp2px(fontSizeBig), mPaint);
        canvas.drawText("临期", (rL2.left + (rL2.width()) * 0.5f), rXinQi.bottom + dp2px(fontSizeBig), mPaint);
        float guoqiLength = rG1.left + (rG1.width()) * 0.5f;
        // Mirror case on the right: a label that would spill past width is right-aligned to the
        // view edge.
        if (guoqiLength + charLength > width) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("过期", width, rXinQi.bottom + dp2px(fontSizeBig), mPaint);
        } else {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("过期", guoqiLength, rXinQi.bottom + dp2px(fontSizeBig), mPaint);
        }
        mPaint.setColor(colorGuoQi);
        mPaint.setTextSize(dp2px(fontSizeSmall));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("限制期", (rL4.left + (rL4.width()) * 0.5f), height - dp2px(1), mPaint);
        //画小三角
        canvas.drawPath(mRedTrianglePath, mPaint);
        mPaint.setColor(colorArrow);
        canvas.drawPath(mTrianglePath, mPaint);

    }

    /**
     * 设置新期、正期、临期、限制期的天数并重新布局
     *
     * @param newQi     新期天数
     * @param norQi     正期天数
     * @param inhibitQi 临期天数
     * @param limitQi   限制期天数
     */
    public void setShelfLife(int newQi, int norQi, int inhibitQi, int limitQi) {
        this.daysXinQi = newQi;
        this.daysZhengQi = norQi;
        this.daysLinQi = inhibitQi;
        this.daysXianZhiQi = limitQi;
        daysGuoQi = daysXinQi;
        // Widths and rects are computed only in onLayout, so a layout pass is forced even if the
        // view size stays the same.
        invalidate();
        forceLayout();
        requestLayout();

    }

    /**
     * dp转px，结果按dp值缓存
     *
     * @param dipValue dp值
     * @return px值
     */
    private float dp2px(float dipValue) {
        Float ss = dp2px.get(dipValue);
        if (ss != null) {
            return ss;
        }
        // Density is read only on the first request for a given dp value; later calls return the
        // cached result.
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 but keeps the float, so with density 2, 12dp becomes 24.5px.
        float returnValue = dipValue * scale + 0.5f;
        dp2px.put(dipValue, returnValue);
        return returnValue;
    }


}
