// Stand-in for the zhy.com.highlight guide-overlay library (not served): only the members the app calls.
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Puts the tip right of the highlighted view.
 */
public class OnRightPosCallback extends OnBaseCallback {

    @Override
    public void place(RectF target, FrameLayout.LayoutParams lp, int overlayWidth, int overlayHeight) {
        lp.leftMargin = (int) target.right;
        lp.topMargin = (int) target.top;
    }
}
