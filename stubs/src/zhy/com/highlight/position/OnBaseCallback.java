// Stand-in for the zhy.com.highlight guide-overlay library (not served): only the members the app calls.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Places a step's tip view beside the highlighted view's rectangle (in overlay coordinates).
 */
public abstract class OnBaseCallback {

    /**
     * Sets the tip's layout params from the target rectangle and the overlay size.
     */
    public abstract void place(RectF target, FrameLayout.LayoutParams lp, int overlayWidth, int overlayHeight);
}
