/*
 * Adds a draggable floating button to a RelativeLayout. addFloatDragView creates the ImageView,
 * places it bottom-right and installs one FloatDragView as its touch listener alongside the given
 * click listener. onTouch follows each gesture from press to release and moves the view once the
 * finger passes the touch slop. It consumes the release of a drag so that no click follows, while
 * a press without a drag passes through to the normal click.
 */
package com.melsania.cold.customViews;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsania.cold.R;

/**
 * 可拖动的悬浮按钮：加在RelativeLayout的右下角，拖动时跟随手指（不超出父布局），
 * 没有拖动的点按触发点击事件
 */
public class FloatDragView implements View.OnTouchListener {

    private final ImageView mImageView;
    private final int mTouchSlop;
    private float mDownRawX, mDownRawY;
    private float mStartX, mStartY;
    private boolean mDragged;

    private FloatDragView(Activity activity) {
        mImageView = new ImageView(activity);
        mImageView.setId(R.id.float_drag_view);
        mImageView.setImageResource(R.drawable.float_drag_view);
        mImageView.setClickable(true);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * 在parent右下角加一个悬浮按钮
     *
     * @return 悬浮按钮
     */
    public static ImageView addFloatDragView(Activity activity, RelativeLayout parent, View.OnClickListener clickListener) {
        FloatDragView floatDragView = new FloatDragView(activity);
        ImageView imageView = floatDragView.mImageView;
        // The button is 56 dp square with 16 dp margins and 80 dp below it; at density 3 that is
        // 168 px, 48 px and 240 px.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        int margin = (int) (16 * activity.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(margin, margin, margin, margin * 5);
        imageView.setOnClickListener(clickListener);
        imageView.setOnTouchListener(floatDragView);
        parent.addView(imageView, params);
        return imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = v.getX();
                mStartY = v.getY();
                mDragged = false;
                // DOWN returns false so the view's own handling still sees the press and can later
                // fire the click.
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!mDragged && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged) {
                    View parent = (View) v.getParent();
                    // Position is clamped to the parent: with parent width 1080, view width 168,
                    // start x 900 and dx 100, x is min(1000, 912) = 912.
                    float x = Math.max(0, Math.min(mStartX + dx, parent.getWidth() - v.getWidth()));
                    float y = Math.max(0, Math.min(mStartY + dy, parent.getHeight() - v.getHeight()));
                    v.setX(x);
                    v.setY(y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    v.setPressed(false);
                    // Consuming the UP after a drag keeps the view from treating the gesture as a
                    // click, and setPressed(false) clears the pressed state left by the DOWN.
                    return true;
                }
                break;
        }
        return false;
    }
}
