/*
 * Performs the annotation-driven wiring for IntelligenceRentActivity: it injects the application
 * object and the oType extra, calls afterInject, then binds the annotated views and click handlers
 * once a layout is set. Its onCreate fixes the order. Injection and afterInject happen before
 * super.onCreate, and the setContentView that follows triggers onViewChanged, which ends by
 * calling initViews. IntentBuilder_ lets callers build a launch intent carrying oType from a
 * context or from either fragment type.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntelligenceRentActivity_
    extends IntelligenceRentActivity
    implements HasViews, OnViewChangedListener
{

    public final static String O_TYPE_EXTRA = "oType";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * This instance's notifier is swapped in only around init_ and super.onCreate, so the listener
     * registration in init_ lands on it. The previous notifier is restored before the layout is
     * set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, so view binding and initViews happen
        // after super.onCreate has finished.
        setContentView(R.layout.activity_intelligence_rent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The listener is registered before any setContentView call, and oType is injected before
     * initViews reads it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    /**
     * Each setContentView overload notifies the listener, so a later layout change rebinds the
     * fields and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rv_intelligence_rent = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_intelligence_rent));
        rl_bottom = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom));
        rl = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl));
        img_add = ((ImageView) hasViews.internalFindViewById(R.id.img_add));
        btn_ok = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        tv_warehouse_name = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse_name));
        tv_select_goods_num = ((TextView) hasViews.internalFindViewById(R.id.tv_select_goods_num));
        View view_ = hasViews.internalFindViewById(R.id.rl_choose_warehouse);
        View view_1 = hasViews.internalFindViewById(R.id.tv_sure_match);
        if (view_ != null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IntelligenceRentActivity_.this.click(view);
                }

            });
        }
        if (view_1 != null) {
            view_1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IntelligenceRentActivity_.this.click(view);
                }

            });
        }
        if (img_add != null) {
            img_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IntelligenceRentActivity_.this.click(view);
                }

            });
        }
        if (btn_ok!= null) {
            btn_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    IntelligenceRentActivity_.this.click(view);
                }

            });
        }
        initViews();
    }

    /**
     * oType is overwritten only when the extra is present; otherwise it keeps its current value,
     * which is 0 on first launch.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
        }
    }

    /**
     * Re-reads oType when a new intent is set; initViews does not run again, so goods already
     * loaded stay as they are.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, IntelligenceRentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IntelligenceRentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IntelligenceRentActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts for a result through the support fragment first, then the framework fragment,
         * then an Activity context. A non-Activity context falls back to startActivity, so
         * requestCode is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores oType under the same key that injectExtras_ reads.
         */
        public IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

    }

}
