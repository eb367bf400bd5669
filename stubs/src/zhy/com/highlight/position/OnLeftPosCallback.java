// Stand-in for the zhy.com.highlight guide-overlay library (not served): only the members the app calls.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Puts the tip left of the highlighted view.
 */
public class OnLeftPosCallback extends OnBaseCallback {

    @Override
    public void place(RectF target, FrameLayout.LayoutParams lp, int overlayWidth, int overlayHeight) {
        lp.rightMargin = (int) (overlayWidth - target.left);
        lp.topMargin = (int) target.top;
        lp.gravity = android.view.Gravity.RIGHT | android.view.Gravity.TOP;
    }
}
