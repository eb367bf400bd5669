// Stand-in for com.itingchunyu.badgeview.BadgeTextView (the badgeview library, not served): a round badge with a
// count (or a plain dot before any count is set), pinned to the top-right corner of a target view; a target that is
// not inside a FrameLayout is wrapped in one, and setTargetView(null) takes the badge off.
package com.itingchunyu.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red pill with white text. setBadgeCount shows 99+ above 99 and hides the badge at zero or
 * below. setTargetView pins the badge to the target's FrameLayout parent. Any other ViewGroup
 * parent gets a new FrameLayout at the target's index, taking over the target's layout params.
 */
public class BadgeTextView extends TextView {
    private int mDefaultTopPadding;
    private int mDefaultRightPadding;
    private final GradientDrawable mBackground = new GradientDrawable();

    public BadgeTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int minSize = (int) (8 * getResources().getDisplayMetrics().density);
        setMinWidth(minSize);
        setMinHeight(minSize);
        mBackground.setCornerRadius(100);
        mBackground.setColor(Color.RED);
        setBackground(mBackground);
    }

    public void setmDefaultTopPadding(int topPadding) {
        mDefaultTopPadding = topPadding;
    }

    public void setmDefaultRightPadding(int rightPadding) {
        mDefaultRightPadding = rightPadding;
    }

    public void setBadgeColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }

    /**
     * 显示数字，大于99显示99+，不大于0时隐藏
     */
    public void setBadgeCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setTargetView(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        FrameLayout container;
        if (parent instanceof FrameLayout) {
            container = (FrameLayout) parent;
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            container = new FrameLayout(getContext());
            group.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            return;
        }
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // The padding setters only change where the badge sits once setTargetView runs again.
        badgeParams.topMargin = mDefaultTopPadding;
        badgeParams.rightMargin = mDefaultRightPadding;
        container.addView(this, badgeParams);
    }
}
