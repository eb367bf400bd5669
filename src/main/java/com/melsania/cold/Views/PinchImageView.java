/*
 * Shows an image through a matrix that applyMatrix rebuilds each time. It is a fit-and-centre
 * scale worked out from the view and drawable sizes, followed by mOuterMatrix, which collects the
 * pinch scale and drag offsets. Pinching changes the scale within 1–4×, and dragging pans only
 * while zoomed. A new drawable, or a return to 1×, clears mOuterMatrix.
 */
package com.melsania.cold.Views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、单指拖动的图片控件；单击仍按普通点击处理
 */
public class PinchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix mOuterMatrix = new Matrix();
    /**
     * Total gesture zoom held in mOuterMatrix, kept within [1, MAX_SCALE].
     */
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float newScale = Math.max(1f, Math.min(mScale * factor, MAX_SCALE));
                // The factor is recomputed from the clamped value so that mOuterMatrix stays in
                // step with mScale. At 3.5×, a 1.5 pinch would give 5.25, which is capped to 4, so
                // 4/3.5 ≈ 1.14 is applied.
                factor = newScale / mScale;
                mScale = newScale;
                mOuterMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                if (mScale <= 1f) {
                    // Back at 1×, any pan is dropped and the image re-centres.
                    mOuterMatrix.reset();
                }
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    mOuterMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap still reaches click listeners, even though onTouchEvent
                // consumes every event itself.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mOuterMatrix == null) {
            return; //ImageView的构造方法中调用时字段尚未初始化
        }
        mOuterMatrix.reset();
        mScale = 1f;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit scale depends on the view size, so it is recomputed here.
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true for every event keeps the whole gesture stream coming to both detectors.
        return true;
    }

    /**
     * 图片先按比例居中适应控件，再叠加手势的缩放和平移
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            // There is nothing to fit before layout, or for drawables with no intrinsic size,
            // which report -1.
            return;
        }
        // For a 1000×800 view and a 2000×1000 image, fit is min(0.5, 0.8) = 0.5, so the image is
        // drawn 1000×500 and shifted down by 150.
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        Matrix m = new Matrix();
        m.postScale(fit, fit);
        m.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2, (getHeight() - d.getIntrinsicHeight() * fit) / 2);
        m.postConcat(mOuterMatrix);
        setImageMatrix(m);
    }
}
