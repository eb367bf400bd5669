// Stand-in for the zhy.com.highlight guide-overlay library (not served): only the members the app calls.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * An oval cut out of the overlay around the highlighted view, grown by dx/dy and blurred by blurRadius.
 */
public class OvalLightShape {
    private final float dx;
    private final float dy;
    private final float blurRadius;

    public OvalLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    /**
     * Draws the oval for the target rectangle with the given (clearing) paint.
     */
    public void draw(Canvas canvas, RectF target, Paint paint) {
        RectF r = new RectF(target.left - dx, target.top - dy, target.right + dx, target.bottom + dy);
        canvas.drawOval(r, paint);
    }
}
