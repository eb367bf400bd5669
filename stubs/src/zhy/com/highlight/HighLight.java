// Stand-in for the zhy.com.highlight guide-overlay library (not served): only the members the app calls.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.OvalLightShape;
import zhy.com.highlight.view.HightLightView;

/**
 * A step-by-step guide over an activity: each added step highlights one view and shows a tip
 * layout beside it. With enableNext the steps are shown one at a time (next()); otherwise show()
 * shows the first only. intercept(true) makes the overlay take all touches; autoRemove(true) removes
 * it on a tap.
 */
public class HighLight {

    private static class Step {
        View target;
        int tipLayoutId;
        OnBaseCallback pos;
        OvalLightShape shape;
    }

    private final Context mContext;
    private final List<Step> mSteps = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean intercept = true;
    private boolean next;
    private int current = -1;
    private HightLightView mView;
    private HighLightInterface.OnNextCallback onNextCallback;

    public HighLight(Context context) {
        this.mContext = context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        this.next = true;
        return this;
    }

    public HighLight addHighLight(View view, int tipLayoutId, OnBaseCallback onPosCallback, OvalLightShape lightShape) {
        Step step = new Step();
        step.target = view;
        step.tipLayoutId = tipLayoutId;
        step.pos = onPosCallback;
        step.shape = lightShape;
        mSteps.add(step);
        return this;
    }

    public HighLight setOnNextCallback(HighLightInterface.OnNextCallback callback) {
        this.onNextCallback = callback;
        return this;
    }

    public HighLight show() {
        if (mView != null || mSteps.isEmpty() || !(mContext instanceof Activity)) {
            return this;
        }
        ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        mView = new HightLightView(mContext);
        mView.setClickable(intercept);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoRemove) {
                    remove();
                }
            }
        });
        root.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = -1;
        // Only the first step is shown here, even without enableNext. The real library shows every
        // added highlight at once unless next mode is on.
        next();
        return this;
    }

    public boolean isShowing() {
        return mView != null;
    }

    /**
     * True when enableNext was set and a step follows the current one.
     */
    public boolean isNext() {
        return next && current + 1 < mSteps.size();
    }

    public HighLight next() {
        if (mView == null || current + 1 >= mSteps.size()) {
            return this;
        }
        current++;
        Step step = mSteps.get(current);
        View tipView = LayoutInflater.from(mContext).inflate(step.tipLayoutId, mView, false);
        RectF rect = targetRect(step.target);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        step.pos.place(rect, lp, mView.getWidth(), mView.getHeight());
        mView.showStep(rect, step.shape, tipView, lp);
        if (onNextCallback != null) {
            onNextCallback.onNext(mView, step.target, tipView);
        }
        return this;
    }

    public HighLight remove() {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            mView = null;
        }
        return this;
    }

    private RectF targetRect(View target) {
        int[] overlay = new int[2];
        int[] pos = new int[2];
        mView.getLocationInWindow(overlay);
        target.getLocationInWindow(pos);
        Rect r = new Rect(pos[0] - overlay[0], pos[1] - overlay[1], 0, 0);
        r.right = r.left + target.getWidth();
        r.bottom = r.top + target.getHeight();
        return new RectF(r);
    }
}
