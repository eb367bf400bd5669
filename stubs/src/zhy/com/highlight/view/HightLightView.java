// Stand-in for the zhy.com.highlight guide-overlay library (not served): only the members the app calls.
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import zhy.com.highlight.shape.OvalLightShape;

/**
 * The overlay: dims the screen, cuts the current step's shape out around its target and holds the
 * step's tip view.
 */
public class HightLightView extends FrameLayout {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF target;
    private OvalLightShape shape;

    public HightLightView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Shows one step: the target rectangle (overlay coordinates), its shape and its tip view.
     */
    public void showStep(RectF target, OvalLightShape shape, View tipView, LayoutParams lp) {
        this.target = target;
        this.shape = shape;
        removeAllViews();
        addView(tipView, lp);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(0xAA, 0, 0, 0));
        if (target != null && shape != null) {
            shape.draw(canvas, target, clearPaint);
        }
        super.onDraw(canvas);
    }
}
