/*
 * Draws an open 120-degree arc and spins the target view without end, giving a rotating loading
 * spinner.
 */
package com.melsania.cold.Views.recyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator  extends BaseIndicatorController{
    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0,0,getWidth(),getHeight());
        // Start -60 with sweep 120 spans -60 to +60 degrees around the right side; false keeps it
        // an open arc, not a wedge.
        canvas.drawArc( rectF, -60,120,false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Keyframes 0, 180, 360 give one full turn per 600 ms cycle; repeat count -1 means it
        // repeats indefinitely.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getTarget(),"rotation",0,180,360);
        objectAnimator.setDuration(600);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.start();
        animators.add(objectAnimator);
        return animators;
    }
}
