/*
 * Ties an indicator to a target View that provides its size and the properties its animations
 * change. Drawing code reads those properties each frame. setTarget must come before getWidth or
 * getHeight. The first setAnimationStatus(true) creates the animators through createAnimation,
 * which starts them itself. Later calls restart only animators that are not running, and false
 * cancels them all while keeping the list for reuse.
 */
package com.melsania.cold.Views.recyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 加载指示器的基类：子类画出一帧 (draw) 并给出让 target 动起来的动画 (createAnimation)。
 * target 提供尺寸，动画改的是 target 的属性（例如 rotation），画的一方按这些属性来画。
 */
public abstract class BaseIndicatorController {

    private View mTarget;

    /**
     * Stays null until the first start, so stopping before that does nothing.
     */
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * 创建并启动动画。
     */
    public abstract List<Animator> createAnimation();

    /**
     * 开始或停止动画；动画在第一次开始时才创建。
     */
    public void setAnimationStatus(boolean start) {
        if (start) {
            if (mAnimators == null) {
                mAnimators = createAnimation();
                // createAnimation already starts what it creates, so this call has nothing more to
                // start.
                return;
            }
            for (Animator animator : mAnimators) {
                // Running animators are left alone rather than restarted from the beginning.
                if (!animator.isStarted()) {
                    animator.start();
                }
            }
        } else if (mAnimators != null) {
            for (Animator animator : mAnimators) {
                // Cancelling keeps the list, so the next start reuses these animators instead of
                // creating new ones.
                animator.cancel();
            }
        }
    }
}
