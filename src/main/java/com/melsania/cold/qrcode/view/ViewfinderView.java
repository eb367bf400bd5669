/*
 * Draws the scanning overlay over the camera preview: a mask around the framing rectangle from
 * CameraManager, white corner brackets, a hint text and a scan-line bitmap that moves down the
 * frame. While no result bitmap is set, each onDraw posts a delayed invalidate of just the frame
 * area, so the line advances one step per pass. drawResultBitmap stores a bitmap that replaces
 * this live decoration until drawViewfinder clears it. A press inside the flashlight area switches
 * the torch through CameraManager and reloads the matching icon through flushLightShowState, with
 * isLightOff as the state they share.
 */
package com.melsania.cold.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melsania.cold.R;
import com.melsania.cold.qrcode.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

/**
 * 自定义扫码取景器布局
 */
public final class ViewfinderView extends View {

    private static final int OPAQUE = 0xFF;

    /**
     * 描绘扫描框的边框角的长度
     */
    private static final int CORNER_WIDTH = 5;

    /**
     * 描绘中间线的宽度
     */
    private static final int MIDDLE_LINE_WIDTH = 6;

    /**
     * 描绘中间线的padding值
     */
    private static final int MIDDLE_LINE_PADDING = 5;

    /**
     * 中间滑动线的最顶端位置
     */
    private int slideTop;

    /**
     * 中间滑动线的最底端位置
     */
    private int slideBottom;
    /**
     * 画筆對象
     */
    private Paint paint;

    /**
     * 控制扫描线移动速度
     */
    private static final int SPEEN_DISTANCE = 5;

    /**
     * Set on the first onDraw that has a frame, so the scan line starts at frame.top only once and
     * not on every redraw.
     */
    boolean isFirst;

    /**
     * 字体大小
     */
    private static final int TEXT_SIZE = 16;

    /**
     * 字体距离扫描框下面的距离
     */
    private static final int TEXT_PADDING_TOP = 30;

    /**
     * 验证透明覆盖层颜色
     */
    private final int maskColor;
    /**
     * 验证结果界面颜色
     */
    private final int resultColor;
    /**
     * 验证结果点颜色
     */
    private final int resultPointColor;

    /**
     * 扫描点集合
     */
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;

    /**
     * 屏幕密度
     */
    private static float density;

    /**
     * 四个边角对应的长度
     */
    private int ScreenRate;


    private Bitmap mLightBitmap;
    /**
     * True while the torch is off; onTouchEvent flips it, while setLightState overwrites it
     * without reloading the icon.
     */
    private boolean isLightOff = true;
    /**
     * With x and y these bound the touch area tested in onTouchEvent: x to x + light_x across, y
     * to y + light_y down.
     */
    private int light_x;
    private int light_y;
    private int radius; // 半径
    /**
     * flushLightShowState invalidates the square from circleX - radius to circleX + radius and
     * from circleY - radius to circleY + radius.
     */
    private int circleX; // 圆心x
    private int circleY; // 圆心y
    private float x;
    private float y;

    /**
     * 初始化画笔对象与颜色设置
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // density is static, so all instances share the value from the most recently built view;
        // at density 3, ScreenRate becomes 45 px.
        density = context.getResources().getDisplayMetrics().density;

        //将dp转换成像素
        ScreenRate = (int) (15 * density);

        paint = new Paint();

        Resources resources = getResources();

        maskColor = resources.getColor(R.color.full_transparent_five);
        resultColor = resources.getColor(R.color.full_transparent_five);
        resultPointColor = resources.getColor(R.color.full_transparent_five);
        possibleResultPoints = new HashSet<>(5);
        mLightBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.light_off);
    }


    @Override
    public void onDraw(Canvas canvas) {


        // CameraManager is initialised with this view's context on every draw, before get() is
        // asked for the framing rectangle.
        CameraManager.init(getContext());

        // 中间扫描框
        Rect frame = CameraManager.get().getFramingRect();
        // Without a frame nothing is drawn, not even the mask, and no further redraw is posted
        // from here.
        if (frame == null) {
            return;
        }
        //初始化中间线滑动的最上边和最下边
        if (!isFirst) {
            isFirst = true;
            slideTop = frame.top;
            slideBottom = frame.bottom;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 画出扫描框外面的阴影部分，共四个部分
        // 设置外部透明覆盖层
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        /**
         * 渲染透明覆盖层
         */
        // Draw the exterior (i.e. outside the framing rect) darkened
        /**
         * 渲染上方区域
         */
        canvas.drawRect(0, 0, width, frame.top, paint);
        /**
         * 绘制中间区域左右区域
         */
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        // The right and bottom strips start one pixel past frame.right and frame.bottom, so the
        // four rectangles tile the view around the frame; their colour depends on whether a result
        // bitmap is shown.
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        /**
         * 最下层区域
         */
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // In the result case only the mask and the bitmap are drawn and no redraw is posted, so
        // the scan line stops until drawViewfinder.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            //画扫描框边上的角，总共8个部分
            paint.setColor(Color.WHITE);

            //设置绘制的文字大小
            paint.setTextSize(TEXT_SIZE * density);
            //设置绘制字体透明度
            paint.setAlpha(0x40);
            //设置字体样式
            paint.setTypeface(Typeface.create("System", Typeface.BOLD));

            //设置文字样式展示
            //最大文字宽度

            String text = getResources().getString(R.string.scan_text);
            float textWidth = paint.measureText(text);

            // Centred horizontally: for a view 1080 px wide and text 400 px wide the text starts
            // at 340; the baseline sits 30 dp below the frame, 90 px at density 3.
            canvas.drawText(text, (width - textWidth) / 2, frame.bottom + (density * TEXT_PADDING_TOP), paint);

            // setColor also resets the alpha, so the corners are fully opaque white while the hint
            // text used alpha 0x40.
            paint.setColor(Color.WHITE);


            // Corners sit 10 px outside the frame; each is two bars ScreenRate long and
            // CORNER_WIDTH thick, e.g. 45 by 5 px at density 3.
            int linePadding = 10;
            int x = frame.left - linePadding;
            int wm = frame.right + linePadding;
            int y = frame.top - linePadding;
            int hm = frame.bottom + linePadding;

            //左上角
            canvas.drawRect(x, y, x + ScreenRate, y + CORNER_WIDTH, paint);
            canvas.drawRect(x, y, x + CORNER_WIDTH, y + ScreenRate, paint);

            //右上角
            canvas.drawRect(wm - ScreenRate, y, wm, y + CORNER_WIDTH, paint);
            canvas.drawRect(wm - CORNER_WIDTH, y, wm, y + ScreenRate, paint);

            //左下角
            canvas.drawRect(x, hm - CORNER_WIDTH, x + ScreenRate, hm, paint);
            canvas.drawRect(x, hm - ScreenRate, x + CORNER_WIDTH, hm, paint);

            //右下角
            canvas.drawRect(wm - ScreenRate, hm - CORNER_WIDTH, wm, hm, paint);
            canvas.drawRect(wm - CORNER_WIDTH, hm - ScreenRate, wm, hm, paint);

            //画扫描线
            slideTop += SPEEN_DISTANCE;
            // The line moves SPEEN_DISTANCE px per frame and jumps back to frame.top on reaching
            // frame.bottom; a frame from 300 to 800 takes 100 redraws to cross.
            if (slideTop >= frame.bottom) {
                slideTop = frame.top;
            }

            Rect lineRect = new Rect();
            lineRect.left = frame.left;
            lineRect.right = frame.right;
            lineRect.top = slideTop;
            // The bitmap is scaled into a band as wide as the frame and 18 px tall, starting at
            // slideTop.
            lineRect.bottom = slideTop + 18;
            canvas.drawBitmap(((BitmapDrawable) (getResources().getDrawable(R.mipmap.barcode_scan_line))).getBitmap(), null, lineRect, paint);

            // Request another update at the animation interval, but only
            // repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    private static final long ANIMATION_DELAY = 10;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press inside the area switches the torch and refreshes the icon, while presses
        // elsewhere change nothing; ACTION_DOWN returns false, so the view does not claim the
        // gesture, and other actions return true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (x <= event.getX() && event.getX() <= x + light_x && event.getY() >= y && event.getY() <= y + light_y) {
                    //开启散光灯
                    if (isLightOff) {
                        CameraManager.get().openFlashlight();
                        isLightOff = false;
                    } else {
                        //关闭散光灯
                        CameraManager.get().closeFlashlight();
                        isLightOff = true;
                    }
                    flushLightShowState();
                }
                break;
            default:
                return true;
        }
        // 按下时有反应
        return false;
    }

    /**
     * Only records the state; call flushLightShowState afterwards to load the matching icon.
     */
    public void setLightState(boolean isOff) {
        isLightOff = isOff;
    }

    public void flushLightShowState() {
        // Decodes a fresh bitmap on each call and redraws only the icon square after
        // ANIMATION_DELAY ms.
        mLightBitmap = BitmapFactory.decodeResource(getResources(), isLightOff ? R.mipmap.light_off : R.mipmap.light_on);
        postInvalidateDelayed(ANIMATION_DELAY, circleX - radius, circleY - radius, circleX + radius, circleY + radius);
    }

    private Bitmap resultBitmap;

    public void drawViewfinder() {

        // With no result bitmap the next onDraw takes the live branch, which restarts the
        // scan-line redraw loop.
        resultBitmap = null;
        invalidate();
    }

    /**
     * Draw a bitmap instead of the live scanning display.
     *
     * @param barcode An image of the decoded barcode.
     */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

}
