/*
 * Draws a horizontally scrollable line chart of counts from a LineChartInfoData, with a shaded
 * area under the line, a time axis with per-entry labels, and load-more strips at either end.
 * bindData hands in the data object. onLayout fills in its pixel metrics once. onDraw projects
 * each visible entry to a point and paints everything from those points. The touch handlers change
 * the offset, preOffset and checkedIndex fields of that same object and then redraw. A drag sets
 * the offset directly, a release snaps it back or triggers load-more through the listener, and a
 * fast release starts a Scroller fling that computeScroll applies frame by frame.
 */
package com.melsania.cold.Views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every size below is in dp and goes through dp2px before use. All chart geometry lives in the
 * bound data object; the view itself holds only the paint, the paths and the gesture state.
 */
public class LineChartView extends View {

    /**
     * Colours are ARGB ints. colorShadow fills both the area under the line and the load-more
     * strips, and colorMax marks the line label of the entry with the largest count.
     */
    private static final int colorBg = Color.WHITE;
    private static final int colorShadow = 0xfff2f2f2;
    private static final int colorStroke = 0xff979797;
    private static final int colorMax = 0xffd0021b;
    private static final int colorChecked = 0xff169bd5;
    private static final int colorSolid = 0xffd8d8d8;
    private static final int colorTextBlack = Color.BLACK;
    private static final int colorTextGray = 0xff4a4a4a;
    private static final int colorTextDetail = 0xffff6600;
    private static final int colorBaseLine = Color.BLACK;

    private static final int dpStrokeWidth = 1;
    private static final int dpChartPointRadius = 2;//折线点半径
    private static final int dpBigPointRadius = 10;//底部时间轴上被checked的点半径
    private static final int dpSmallPointRadius = 5;//底部时间轴上未checked的点半径
    private static final int dpBottomSmallTextSize = 12;//底部文字尺寸
    private static final int dpBottomSmallTextOffset = 20;
    private static final int dpBottomBigTextSize = 16;//底部文字尺寸
    private static final int dpBottomBigTextOffset = 20 + 10;
    private static final int dpBottomDetailTextSize = 12;//底部打开详情文字尺寸
    private static final int dpBottomDetailTextOffset = 60;//底部打开详情文字偏移
    private static final int dpBottomDetailFrameOffset = 5;//底部打开详情方框上下空隙
    private static final int dpTopSmallTextSize = 6;//顶部文字尺寸
    private static final int dpTopBigTextSize = 10;//顶部文字尺寸
    private static final int dpTopSmallTextOffset = 15;//顶部文字偏移
    private static final int dpTopBigTextOffset = 20;//顶部文字偏移
    private static final int dpFirstPointOffset = 60;//第一个点偏移
    private static final int dpTodayOffset = 5;//今天偏移

    private static final int dpLineMaxTextSize = 16;//折线上最大值文字尺寸
    private static final int dpLineNormalTextSize = 14;//折线上文字尺寸
    private static final int dpLineTextOffset = 10;//折线上文字偏移
    private static final int dpTouchIgnoreY = 20;//触摸忽略尺寸
    private static final int dpLoadMoreViewWidth = 80;//加载更多文案区域
    private static final int dpLoadMoreHalfWidth = 40;//加载更多中心线位置
    private static final int dpBaseLine = 40;//底部空出的高度
    private static final int dpBaseLineShowDetail = 80;//底部空出的高度

    /**
     * Shared layout and scroll state: width, height, cell sizes, offset, preOffset and
     * checkedIndex are stored here and are read and written by layout, drawing and touch handling
     * alike. It stays null until bindData receives a non-null object.
     */
    private LineChartInfoData mData;

    /**
     * One paint serves every drawing step, so steps set style, colour and text size right before
     * they draw, because earlier steps leave those changed.
     */
    private Paint mPaint;

    /**
     * Both paths are reset and rebuilt on each onDraw; keeping them as fields avoids allocating a
     * Path every frame.
     */
    private Path mLinePath = new Path();
    private Path mLineShadowPath = new Path();

    //手势相关
    private VelocityTracker velocityTracker;
    /**
     * lastX is the previous x used to form dx. It holds the touch x after ACTION_DOWN and the
     * Scroller's x during a fling, where it starts at 0 to match the fling's start position.
     */
    private float lastX;
    private float dx;
    private Scroller scroller;
    /**
     * This is the platform's scaled minimum in pixels per second; a release slower than this does
     * not fling.
     */
    private float minFlingVelocity;
    /**
     * Holds the border of the open-detail button as last drawn by onDraw. onTouchEvent hit-tests
     * taps against it, so it only holds a real box after a frame that drew the button.
     */
    private RectF mDetailRectF = new RectF();

    public LineChartView(Context context) {
        super(context);
        init(context);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Centre alignment means the x passed to each drawText is the text's horizontal middle, so
     * every label sits centred on its point's x.
     */
    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setSubpixelText(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
        invalidate();
    }

    /**
     * A null argument is ignored. Passing the object that is already bound only redraws, so its
     * cached metrics stay as they are. A different object requests layout, and onLayout fills in
     * its metrics if its width and height are still 0.
     */
    public void bindData(LineChartInfoData data) {
        if (data == null) {
            return;
        }
        if (mData == data) {
            invalidate();
            return;
        }
        mData = data;
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the listener and returns the velocity tracker to the pool, so a listener must be
        // set again after the view is reattached.
        mListener = null;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Computes the pixel scale once per data object. The width/height guard skips all work after
     * the first pass, so a later size change does not rescale the bound object unless its width
     * and height are set back to 0.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mData == null) {
            return;
        }
        if (mData.width != 0 && mData.height != 0) {
            return;
        }
        mData.width = getWidth();
        mData.height = getHeight();
        // Four cells span the view width. For example, 1080 px gives a cellWidth of 270; with the
        // first point 60dp in, index 3 lands at 180.5 + 810 = 990.5 at density 3, just inside the
        // right edge.
        mData.cellWidth = mData.width / 4.0f; 
        mData.maxHeight = mData.height * 0.8f;//折线最大高度
        // The bottom band is taller when the listener shows the open-detail button, leaving room
        // for it below the axis labels. The listener is read only here, so one set after this
        // layout does not change the band.
        if (mListener != null && mListener.showOpenDetail()) {
            mData.baseLineHeight = dp2px(dpBaseLineShowDetail);
        } else {
            mData.baseLineHeight = dp2px(dpBaseLine);
        }

        //折线的初始位置
        mData.yOffset = dp2px(dpLineTextOffset) + dp2px(dpTopBigTextOffset) + dp2px(dpTopBigTextSize) + dp2px(dpTodayOffset) + dp2px(dpLineNormalTextSize);
        // yOffset, computed just above, reserves room between the axis and the lowest point for
        // the line label and the top and today labels. At density 3 it is 30.5 + 60.5 + 30.5 +
        // 15.5 + 42.5 = 179.5 px, because dp2px adds 0.5 to each term. With no entries, cellHeight
        // is set to half the drawable span.
        if (mData.getList().isEmpty()) {
            //空数据，原始位置居中
            mData.cellHeight = (mData.maxHeight - mData.baseLineHeight - mData.yOffset) / 2.0f;
        } else {
            //数据初始化
            float maxCount = 0.0f;
            LineChartData bean;
            // The scan keeps the minimum count and the index of the first entry with the largest
            // count; a tie keeps the earlier index because the comparison is strict.
            mData.minCount = mData.getList().get(0).getCount();
            for (int i = 0; i < mData.getList().size() ; i++) {
                bean = mData.getList().get(i);
                if (maxCount < bean.getCount()) {
                    maxCount = bean.getCount();
                    mData.maxCountIndex = i;
                }
                if (mData.minCount > bean.getCount()) {
                    mData.minCount = bean.getCount();
                }
            }
            // Equal counts would make the divisor zero, so half the span is used instead. Every
            // (count - minCount) is then 0, and all points sit on the lowest line.
            if (maxCount == mData.minCount) {
                mData.cellHeight = (mData.maxHeight - mData.baseLineHeight - mData.yOffset) / 2.0f;
            } else {
                // This is pixels per count unit, so the smallest count lands at the bottom of the
                // span and the largest at its top. Example: a height of 1000 gives maxHeight 800;
                // with baseLineHeight 120.5 and yOffset 179.5 the span is 500, and counts from 10
                // to 60 give 10 px per unit.
                mData.cellHeight = (mData.maxHeight - mData.baseLineHeight - mData.yOffset) / (maxCount - mData.minCount);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(colorBg);
        if (mData == null) {
            return;
        }
        // The axis sits baseLineHeight above the bottom edge; with the numbers above it is at 1000
        // - 120.5 = 879.5.
        float baseLineY = mData.height - mData.baseLineHeight;
        LineChartData bean;
        mPaint.setStrokeWidth(dp2px(dpStrokeWidth));
        //计算绘制点
        for (int i = 0; i < mData.getList().size() ; i++) {
            bean = mData.getList().get(i);
            bean.resetPoint();
            // An entry is skipped if its x (offset + 60dp + i cells) is more than a cell left of
            // the view, or if offset plus (i - 1) cells lies past the right edge. The extra cell
            // of slack on each side lets the line continue off both edges.
            if (mData.offset + dp2px(dpFirstPointOffset) + mData.cellWidth * i < -mData.cellWidth) {
                //最左边不可见区域
            } else if (mData.offset - mData.cellWidth + mData.cellWidth * i > mData.width) {
                //最右边不可见区域
            } else {
                // y rises with the count. With the numbers above, count 10 maps to 1000 - 120.5 -
                // 0 - 179.5 = 700, and count 60 maps to 700 - 500 = 200.
                bean.setPoint(mData.offset + dp2px(dpFirstPointOffset) + mData.cellWidth * i,
                        mData.height - mData.baseLineHeight - (bean.getCount() - mData.minCount) * mData.cellHeight - mData.yOffset);
            }
        }
        //生成折线路径
        mLinePath.reset();
        mLineShadowPath.reset();
        // The first on-screen entry starts both paths. The shadow path begins on the axis directly
        // below that point and rises to it, so the filled area is bounded below by the axis.
        boolean isFirstLinePath = true;
        for (int i = 0; i < mData.getList().size() ; i++) {
            bean = mData.getList().get(i);
            if (bean.getPointX() != -1 || bean.getPointY() != -1) {
                //屏幕内的点
                if (isFirstLinePath) {
                    isFirstLinePath = false;
                    mLinePath.moveTo(bean.getPointX(), bean.getPointY());

                    mLineShadowPath.moveTo(bean.getPointX(), baseLineY);
                    mLineShadowPath.lineTo(bean.getPointX(), bean.getPointY());

                } else {
                    mLinePath.lineTo(bean.getPointX(), bean.getPointY());

                    mLineShadowPath.lineTo(bean.getPointX(), bean.getPointY());
                    //需要结束阴影再绘制一条底线
                    if (i == mData.getList().size() - 1 ||
                            (mData.getList().get(i + 1).getPointX() == -1 && mData.getList().get(i + 1).getPointY() == -1)) {
                        // At the last entry, or when the next entry is off screen, the shadow path
                        // drops back down to the axis; filling the path then closes it along the
                        // axis.
                        mLineShadowPath.lineTo(bean.getPointX(), baseLineY);
                    }
                }
            }
        }
        //画出折线
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(colorStroke);
        canvas.drawPath(mLinePath, mPaint);
        //绘制阴影区域
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(colorShadow);
        canvas.drawPath(mLineShadowPath, mPaint);
        //绘制基准线
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(colorBaseLine);
        // The axis spans the full view width regardless of scroll.
        canvas.drawLine(0, baseLineY, mData.width, baseLineY, mPaint);

        //绘制时间轴
        for (int i = 0; i < mData.getList().size() ; i++) {
            // Each entry gets one of three styles. The checked entry gets a large blue dot, larger
            // labels and possibly the detail button. Today's entry gets a small black dot and a
            // today label. Every other entry gets a small grey dot with an outline.
            bean = mData.getList().get(i);
            if (bean.getPointX() != -1 || bean.getPointY() != -1) {
                mPaint.setStyle(Paint.Style.FILL);
                if (mData.checkedIndex == i) {
                    mPaint.setColor(colorChecked);
                    canvas.drawCircle(bean.getPointX(), baseLineY, dp2px(dpBigPointRadius), mPaint);

                    mPaint.setTextSize(dp2px(dpBottomBigTextSize));
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(colorTextBlack);

                    if (bean.getXBottomText() != null) {
                        canvas.drawText(bean.getXBottomText(), bean.getPointX(), baseLineY + dp2px(dpBottomBigTextOffset), mPaint);
                    }

                    // The detail button is drawn only under the checked entry, and only while the
                    // listener asks for it. Its text defaults to the built-in label unless the
                    // listener returns one.
                    if (mListener != null && mListener.showOpenDetail()) {
                        //绘制打开详情
                        mPaint.setTextSize(dp2px(dpBottomDetailTextSize));
                        mPaint.setStyle(Paint.Style.FILL);
                        mPaint.setColor(colorTextDetail);
                        String detailText = "打开详情页";
                        if (mListener.getOpenDetailText() != null) {
                            detailText = mListener.getOpenDetailText();
                        }
                        canvas.drawText(detailText, bean.getPointX(), baseLineY + dp2px(dpBottomDetailTextOffset), mPaint);
                        //文字区域
                        float halfDetailWidth = mPaint.measureText(detailText) * 0.5f;
                        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                        //绘制边框
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setStrokeWidth(dp2px(dpStrokeWidth));
                        mDetailRectF.left = bean.getPointX() - halfDetailWidth - (fontMetrics.bottom - fontMetrics.top) * 0.5f;
                        mDetailRectF.right = bean.getPointX() + halfDetailWidth + (fontMetrics.bottom - fontMetrics.top) * 0.5f;
                        mDetailRectF.top = baseLineY + dp2px(dpBottomDetailTextOffset) + fontMetrics.top - dp2px(dpBottomDetailFrameOffset);
                        mDetailRectF.bottom = baseLineY + dp2px(dpBottomDetailTextOffset) + fontMetrics.bottom + dp2px(dpBottomDetailFrameOffset);
                        float rx = dp2px(30);
                        float ry = dp2px(30);
                        canvas.drawRoundRect(mDetailRectF,  rx, ry, mPaint);
                    }
                    mPaint.setTextSize(dp2px(dpTopBigTextSize));
                    mPaint.setColor(colorTextGray);
                    mPaint.setStyle(Paint.Style.FILL);
                    if (bean.getXTopText() != null) {
                        canvas.drawText(bean.getXTopText(), bean.getPointX(), baseLineY - dp2px(dpTopBigTextOffset), mPaint);
                    }
                    // The today label stacks above the top text: the axis minus the top offset,
                    // the top text size and the today gap.
                    if (bean.isToday()) {
                        mPaint.setTextSize(dp2px(dpLineNormalTextSize));
                        mPaint.setColor(colorTextBlack);
                        canvas.drawText("今天", bean.getPointX(), baseLineY - dp2px(dpTopBigTextOffset) - dp2px(dpTopBigTextSize) -  dp2px(dpTodayOffset), mPaint);
                    }

                } else if (bean.isToday()) {
                    //绘制今天
                    mPaint.setColor(colorTextBlack);
                    // Style is still FILL from the start of the loop, so today's small dot is
                    // drawn solid black.
                    canvas.drawCircle(bean.getPointX(), baseLineY, dp2px(dpSmallPointRadius), mPaint);

                    mPaint.setTextSize(dp2px(dpBottomSmallTextSize));
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(colorTextBlack);

                    if (bean.getXBottomText() != null) {
                        canvas.drawText(bean.getXBottomText(), bean.getPointX(), baseLineY + dp2px(dpBottomSmallTextOffset), mPaint);
                    }

                    mPaint.setTextSize(dp2px(dpTopSmallTextSize));
                    mPaint.setColor(colorTextGray);
                    if (bean.getXTopText() != null) {
                        canvas.drawText(bean.getXTopText(), bean.getPointX(), baseLineY - dp2px(dpTopSmallTextOffset), mPaint);
                    }
                    mPaint.setTextSize(dp2px(dpLineNormalTextSize));
                    mPaint.setColor(colorTextBlack);
                    canvas.drawText("今天", bean.getPointX(), baseLineY - dp2px(dpTopSmallTextOffset) - dp2px(dpTopSmallTextSize) -  dp2px(dpTodayOffset), mPaint);
                } else {
                    // A filled grey disc is drawn first, then the same circle is stroked to give
                    // it an outline.
                    mPaint.setColor(colorSolid);
                    canvas.drawCircle(bean.getPointX(), baseLineY, dp2px(dpSmallPointRadius), mPaint);

                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setColor(colorStroke);

                    canvas.drawCircle(bean.getPointX(), baseLineY, dp2px(dpSmallPointRadius), mPaint);

                    mPaint.setTextSize(dp2px(dpBottomSmallTextSize));
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(colorTextBlack);

                    if (bean.getXBottomText() != null) {
                        canvas.drawText(bean.getXBottomText(), bean.getPointX(), baseLineY + dp2px(dpBottomSmallTextOffset), mPaint);
                    }

                    mPaint.setTextSize(dp2px(dpTopSmallTextSize));
                    mPaint.setColor(colorTextGray);
                    if (bean.getXTopText() != null) {
                        canvas.drawText(bean.getXTopText(), bean.getPointX(), baseLineY - dp2px(dpTopSmallTextOffset), mPaint);
                    }
                }
            }
        }
        //绘制折线上信息
        for (int i = 0; i < mData.getList().size() ; i++) {
            bean = mData.getList().get(i);
            if (bean.getPointX() != -1 || bean.getPointY() != -1) {
                // The largest-count entry gets the bigger text size. Its line label is red unless
                // it is the checked entry, whose labels are blue.
                float size = dp2px(i == mData.maxCountIndex ? dpLineMaxTextSize : dpLineNormalTextSize);
                if (mData.checkedIndex == i) {
                    if (bean.isToday()) {
                        mPaint.setColor(colorTextBlack);
                        canvas.drawCircle(bean.getPointX(), bean.getPointY(), dp2px(dpChartPointRadius), mPaint);
                    } else {
                        mPaint.setColor(colorSolid);
                        canvas.drawCircle(bean.getPointX(), bean.getPointY(), dp2px(dpChartPointRadius), mPaint);
                        //点边缘
                        mPaint.setStyle(Paint.Style.STROKE);
                        mPaint.setColor(colorStroke);
                        canvas.drawCircle(bean.getPointX(), bean.getPointY(), dp2px(dpChartPointRadius), mPaint);
                    }
                    mPaint.setTextSize(dp2px(i == mData.maxCountIndex ? dpLineMaxTextSize : dpLineNormalTextSize));
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(colorChecked);
                    if (bean.getLineText() != null) {
                        canvas.drawText(bean.getLineText(), bean.getPointX(), bean.getPointY() - dp2px(dpLineTextOffset), mPaint);
                    }
                    if (bean.getLineBottomText() != null) {
                        // The bottom label's baseline sits 5dp plus one text size below the point,
                        // so the text, which is drawn upward from its baseline, clears the dot.
                        canvas.drawText(bean.getLineBottomText(), bean.getPointX(), bean.getPointY() + dp2px(5) + size, mPaint);
                    }
                } else if (bean.isToday()) {
                    mPaint.setColor(colorTextBlack);
                    canvas.drawCircle(bean.getPointX(), bean.getPointY(), dp2px(dpChartPointRadius), mPaint);

                    mPaint.setTextSize(size);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(i == mData.maxCountIndex ? colorMax : colorTextBlack);
                    if (bean.getLineText() != null) {
                        canvas.drawText(bean.getLineText(), bean.getPointX(), bean.getPointY() - dp2px(dpLineTextOffset), mPaint);
                    }
                    if (bean.getLineBottomText() != null) {
                        canvas.drawText(bean.getLineBottomText(), bean.getPointX(), bean.getPointY() + dp2px(5) + size, mPaint);
                    }
                } else {
                    mPaint.setColor(colorSolid);
                    canvas.drawCircle(bean.getPointX(), bean.getPointY(), dp2px(dpChartPointRadius), mPaint);
                    //点边缘
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setColor(colorStroke);
                    canvas.drawCircle(bean.getPointX(), bean.getPointY(), dp2px(dpChartPointRadius), mPaint);

                    mPaint.setTextSize(dp2px(i == mData.maxCountIndex ? dpLineMaxTextSize : dpLineNormalTextSize));
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(i == mData.maxCountIndex ? colorMax : colorTextBlack);
                    if (bean.getLineText() != null) {
                        canvas.drawText(bean.getLineText(), bean.getPointX(), bean.getPointY() - dp2px(dpLineTextOffset), mPaint);
                    }
                    if (bean.getLineBottomText() != null) {
                        canvas.drawText(bean.getLineBottomText(), bean.getPointX(), bean.getPointY() + dp2px(5) + size, mPaint);
                    }
                }
            }
        }
        // When the content is pulled right of its rest position, the uncovered strip to its left
        // is shaded. A vertical four-character prompt is drawn centred 40dp left of the content's
        // left edge, which is the middle of the 80dp strip.
        if (mData.offset >= 0) {//左边
            mPaint.setColor(colorShadow);
            canvas.drawRect(0, 0, mData.offset, mData.height, mPaint);
            mPaint.setTextSize(dp2px(dpLineMaxTextSize));
            mPaint.setColor(colorTextBlack);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float top = mPaint.ascent(); // 基线到字体上边框的距离
            float bottom = mPaint.descent(); // 基线到字体下边框的距离
            // Below 80dp the prompt reads as a drag prompt; from 80dp on it switches to the
            // load-more wording. Releasing beyond 80dp calls loadMoreLeft.
            if (mData.offset < dp2px(dpLoadMoreViewWidth)) {
                // Ascent is negative and descent is positive, so the glyphs are spaced by
                // multiples of their sum plus 5dp and 15dp gaps. The first two glyphs sit above
                // the vertical middle and the last two below it.
                canvas.drawText("拖", mData.offset - dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f + top * 1.5f + bottom * 1.5f - dp2px(15), mPaint);
                canvas.drawText("动", mData.offset - dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f + top * 0.5f + bottom * 0.5f - dp2px(5), mPaint);
                canvas.drawText("加", mData.offset - dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f - top * 0.5f - bottom * 0.5f + dp2px(5), mPaint);
                canvas.drawText("载", mData.offset - dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f - top * 1.5f - bottom * 1.5f + dp2px(15), mPaint);
            } else {
                canvas.drawText("加", mData.offset - dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f + top * 1.5f + bottom * 1.5f - dp2px(15), mPaint);
                canvas.drawText("载", mData.offset - dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f + top * 0.5f + bottom * 0.5f - dp2px(5), mPaint);
                canvas.drawText("更", mData.offset - dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f - top * 0.5f - bottom * 0.5f + dp2px(5), mPaint);
                canvas.drawText("多", mData.offset - dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f - top * 1.5f - bottom * 1.5f + dp2px(15), mPaint);
            }
        } else if (mData.offset < mData.width - mData.cellWidth * mData.getList().size() - dp2px(dpFirstPointOffset)) {//右边
            // This branch mirrors the left side and runs when the content's right end lies left of
            // the view's right edge.
            mPaint.setColor(colorShadow);
            // The strip starts where the content ends, at cellWidth times the entry count plus
            // 60dp plus offset, and the prompt is centred 40dp to the right of that end.
            canvas.drawRect(mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset, 0, mData.width, mData.height, mPaint);
            mPaint.setTextSize(dp2px(dpLineMaxTextSize));
            mPaint.setColor(colorTextBlack);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float top = mPaint.ascent(); // 基线到字体上边框的距离
            float bottom = mPaint.descent(); // 基线到字体下边框的距离
            // The drag prompt shows until the content's end is more than 80dp inside the right
            // edge; after that the load-more wording shows.
            if (mData.offset > mData.width - mData.cellWidth * mData.getList().size() - dp2px(dpFirstPointOffset) - dp2px(dpLoadMoreViewWidth)) {
                canvas.drawText("拖", mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset + dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f + top * 1.5f + bottom * 1.5f - dp2px(15), mPaint);
                canvas.drawText("动", mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset + dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f + top * 0.5f + bottom * 0.5f - dp2px(5), mPaint);
                canvas.drawText("加", mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset + dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f - top * 0.5f - bottom * 0.5f + dp2px(5), mPaint);
                canvas.drawText("载", mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset + dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f - top * 1.5f - bottom * 1.5f + dp2px(15), mPaint);
            } else {
                canvas.drawText("加", mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset + dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f + top * 1.5f + bottom * 1.5f - dp2px(15), mPaint);
                canvas.drawText("载", mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset + dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f + top * 0.5f + bottom * 0.5f - dp2px(5), mPaint);
                canvas.drawText("更", mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset + dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f - top * 0.5f - bottom * 0.5f + dp2px(5), mPaint);
                canvas.drawText("多", mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset) + mData.offset + dp2px(dpLoadMoreHalfWidth), mData.height * 0.5f - top * 1.5f - bottom * 1.5f + dp2px(15), mPaint);
            }
        }
    }

    private float eventX = -1;
    private float eventY = -1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // During a move, the parent is told not to intercept if horizontal travel since the down
        // point exceeds vertical travel, or if vertical travel is under 20 px. This stops an
        // enclosing scrolling container from taking over a horizontal drag.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(eventX - x) > Math.abs(eventY - y) || Math.abs(eventY - y) < 20) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private int[] location = new int[2];


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker serves each gesture: it is obtained on the first event, fed every event, and
        // recycled at ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        float y = event.getY();
        // This is the scrollable extent. For example, 10 entries with a cellWidth of 270 plus
        // 180.5 give 2880.5, so the lowest in-range offset is 1080 - 2880.5 = -1800.5.
        float contentWidth = getContentWidth();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling and records the down point and the current offset;
                // moves are measured from these values, not from the previous move.
                scroller.forceFinished(true);
                lastX = x;
                dx = 0.0f;
                mData.preOffset = mData.offset;
                eventX = x;
                eventY = y;
                // Only a touch no more than 20dp above the axis, or anywhere below it, selects an
                // entry; a higher touch just starts a drag.
                if (y < mData.height - mData.baseLineHeight - dp2px(dpTouchIgnoreY)) {
                } else {
                    int oldChecked = mData.checkedIndex;
                    // Adding half a cell before the integer cast picks the nearest point. Example
                    // at density 3 with cellWidth 270, offset 0 and x 460: (460 + 135 - 180.5) /
                    // 270 = 1.53, so entry 1, whose point is at 450.5. The cast truncates toward
                    // zero.
                    mData.checkedIndex = (int) ((x + mData.cellWidth * 0.5f - dp2px(dpFirstPointOffset) - mData.offset) / mData.cellWidth);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                //手指按下移动
                mData.offset = mData.preOffset + x - eventX;
                dx = lastX - x;
                if (mData.offset < 0) {
                    dx = 0.0f;
                    scroller.forceFinished(true);
                } else if (mData.offset < mData.width - contentWidth) {
                    dx = 0.0f;
                    scroller.forceFinished(true);
                }
                // If the listener refuses loading on a side, the drag stops at that end. With no
                // listener, neither end is clamped and the shaded strips drawn by onDraw show the
                // overscroll.
                if (mListener != null && !mListener.canLoadMoreLeft() && mData.offset > 0) {
                    //不允许加载更多向左，就限制最左边范围
                    mData.offset = 0;
                } else if (mListener != null && !mListener.canLoadMoreRight() && mData.offset < mData.width - contentWidth) {
                    //不允许加载更多向右，就限制最右边范围
                    mData.offset = mData.width - contentWidth;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_UP:
                //加载更多，左边
                if (mData.offset > dp2px(dpLoadMoreViewWidth)) {
                    // A release beyond the 80dp strip on the left parks the content 80dp in, which
                    // keeps the prompt visible, and asks the listener for more; loadMoreComplete
                    // later returns it to 0. A release inside the strip just snaps back to 0. The
                    // right side follows the same rules.
                    mData.offset = dp2px(dpLoadMoreViewWidth);
                    if (mListener != null) {
                        mListener.loadMoreLeft();
                    }
                } else if (mData.offset > 0 && mData.offset <= dp2px(dpLoadMoreViewWidth)) {
                    //开始截止
                    mData.offset = 0;
                } else if (mData.offset < mData.width - contentWidth - dp2px(dpLoadMoreViewWidth)) {
                    //右边
                    mData.offset = mData.width - contentWidth - dp2px(dpLoadMoreViewWidth);
                    if (mListener != null) {
                        mListener.loadMoreRight();
                    }
                } else if (mData.offset < mData.width - contentWidth && mData.offset >= mData.width - contentWidth - dp2px(dpLoadMoreViewWidth)) {
                    //截止
                    mData.offset =  mData.width - contentWidth;
                }
                // Less than 5 px of travel on both axes counts as a tap. A tap still goes through
                // the snapping above first.
                if (Math.abs(Math.abs(eventX) - Math.abs(x)) < 5 && Math.abs(Math.abs(eventY) - Math.abs(y)) < 5) {
                    //判断为点击
                    if (mListener != null) {
                        // touchPoint is reported only when the listener opts in and the tap lands
                        // above the axis band. The entry's point is converted with the view's
                        // screen location, plus the status bar height when the platform resource
                        // for it exists.
                        if (mListener.touchPointCallBack()) {
                            if (y < mData.height - mData.baseLineHeight - dp2px(dpTouchIgnoreY)) {
                                int index = (int) ((x + mData.cellWidth * 0.5f - dp2px(dpFirstPointOffset) - mData.offset) / mData.cellWidth);
                                getLocationOnScreen(location);
                                int statusBarHeight = 0;
                                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                                if (resourceId > 0) {
                                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                                }
                                // The computed index can fall outside the list when the tap is
                                // left of the first point or past the last one, so it is checked
                                // before the list is read.
                                if (index >= 0 && index < mData.getList().size()) {
                                    mListener.touchPoint(index, location[0] + mData.getList().get(index).getPointX(), location[1] + mData.getList().get(index).getPointY() + statusBarHeight);
                                }
                            }
                        }
                    }
                    // A tap in the axis band opens the detail only if its column equals
                    // checkedIndex and the tap lies inside the box from the most recent frame.
                    // ACTION_DOWN of this same tap has already set checkedIndex from the down x.
                    if (mListener != null) {
                        if (y < mData.height - mData.baseLineHeight - dp2px(dpTouchIgnoreY)) {

                        } else {
                            int index = (int) ((x + mData.cellWidth * 0.5f - dp2px(dpFirstPointOffset) - mData.offset) / mData.cellWidth);
                            if (index == mData.checkedIndex && mDetailRectF.left < x && mDetailRectF.right > x && mDetailRectF.top < y && mDetailRectF.bottom > y) {
                                mListener.openDetail(mData.checkedIndex);
                            }
                        }
                    }
                }
                // Gesture state is cleared so the next ACTION_DOWN starts fresh, and preOffset
                // takes the snapped offset.
                mData.preOffset = mData.offset;
                eventX = -1;
                eventY = -1;
                lastX = 0.0f;
                dx = 0.0f;
                invalidate();
                // A fling starts only when the offset lies within the normal range, so a release
                // in a load-more strip does not fling. lastX was set to 0 just above to match the
                // fling's start position.
                if (mData.offset <= 0 && mData.offset >= mData.width - contentWidth) {
                    calculateVelocity();
                }
                // The tracker is recycled after calculateVelocity has read it; the next gesture
                // obtains a new one.
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads the release velocity in pixels per second and starts an unbounded fling from x = 0.
     * computeScroll turns the Scroller's x into offset changes and enforces the offset bounds
     * itself, so the fling's own limits are left open.
     */
    private void calculateVelocity() {
        velocityTracker.computeCurrentVelocity(1000);
        float vX = velocityTracker.getXVelocity();
        if (Math.abs(vX) > minFlingVelocity) {
            scroller.fling(
                    0, 0,
                    (int) vX, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE,
                    0, 0);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves the offset by how far the Scroller's x has advanced since lastX, since
        // offset -= (lastX - x). A positive velocity therefore moves the content right. Reaching
        // either end clamps the offset and stops the fling.
        if (scroller.computeScrollOffset()) {
            // On the frame where the Scroller reaches its final x, the state is reset and a redraw
            // is posted without moving the offset.
            if (scroller.getCurrX() == scroller.getFinalX()) {
                lastX = 0;
                dx = 0.0f;
                postInvalidate();
            } else {
                int x = scroller.getCurrX();
                dx = (lastX - x);
                mData.offset -= dx;
                float contentWidth = getContentWidth();
                if (mData.offset > 0) {
                    mData.offset = 0;
                    dx = 0.0f;
                    scroller.forceFinished(true);
                } else if (mData.offset < mData.width - contentWidth) {
                    mData.offset = mData.width - contentWidth;
                    dx = 0.0f;
                    scroller.forceFinished(true);
                }
                postInvalidate();
                lastX = x;
            }
        }
    }

    /**
     * Call this once a load-more request has been handled. An offset still parked in the left
     * strip returns to 0, and one parked in the right strip returns to the right end, recomputed
     * from the current list size; other offsets are left alone. Cell sizes are not recomputed
     * here.
     */
    public void loadMoreComplete() {
        float contentWidth = getContentWidth();
        if (mData.offset >= dp2px(dpLoadMoreViewWidth)) {
            mData.offset = 0;
        } else if (mData.offset <= mData.width - contentWidth - dp2px(dpLoadMoreViewWidth)) {
            mData.offset = mData.width - contentWidth;
        }
        invalidate();
    }

    /**
     * This is the content width: one cell per point plus the 60dp lead. It is never less than the
     * view width, so the lowest offset, width - contentWidth, is at most 0.
     */
    private float getContentWidth() {
        float contentWidth = mData.cellWidth * mData.getList().size() + dp2px(dpFirstPointOffset);
        if (contentWidth < mData.width) {
            contentWidth = mData.width;
        }
        return contentWidth;
    }

    private Map<Float, Float> dpMap = new HashMap<>();

    /**
     * Converts dp to px using the display density plus 0.5, which is kept as a fraction because
     * the result is never cast to int; density 3 turns 60dp into 180.5. Results are cached per dp
     * value.
     */
    private float dp2px(float dipValue) {
        Float result = dpMap.get(dipValue);
        if (result != null) {
            return result;
        }
        float scale = getContext().getResources().getDisplayMetrics().density;
        float value = (dipValue * scale + 0.5f);
        dpMap.put(dipValue, value);
        return value;
    }

    /**
     * The listener may be set before or after bindData. However, onLayout reads showOpenDetail
     * only once per data object, so the bottom band height follows whichever listener is present
     * at that first layout.
     */
    public void setLineChartEventListener(LineChartEventListener listener) {
        this.mListener = listener;
    }

    private LineChartEventListener mListener;

    /**
     * Callbacks from the chart. The can* queries gate dragging past either end, and the loadMore*
     * methods fire on a release beyond an 80dp strip. touchPoint reports taps above the axis when
     * touchPointCallBack returns true. The last three methods drive the button under the checked
     * entry.
     */
    public interface LineChartEventListener {

        /**
         * Read on every move; returning false clamps the drag at offset 0.
         */
        boolean canLoadMoreLeft();

        void loadMoreLeft();

        /**
         * Read on every move; returning false clamps the drag at width minus the content width.
         */
        boolean canLoadMoreRight();

        void loadMoreRight();

        boolean touchPointCallBack();

        /**
         * x and y are the tapped entry's point in screen pixels, with the status bar height added
         * to y.
         */
        void touchPoint(int index, float x, float y);

        /**
         * Read both at the first layout, for the band height, and on every draw, for whether the
         * button appears.
         */
        boolean showOpenDetail();

        String getOpenDetailText();

        void openDetail(int index);

    }

}
