/*
 * Subclass of OptimizationItemActivity that copies four intent extras into inherited fields, binds
 * the layout's views into inherited fields, wires two click handlers, and offers a fluent builder
 * for starting the screen. In onCreate the extras are read before super.onCreate, but view binding
 * and initView run only once setContentView fires the notifier. So the parent's onCreate sees the
 * extras but not the views. loadDataSuccess is passed to the main thread so the parent may call it
 * from any thread. The builder's extra keys must match the constants that injectExtras_ reads
 * back.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OptimizationItemActivity_ extends OptimizationItemActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by IntentBuilder_, which writes them, and injectExtras_, which reads
     * them. If the two sides differ, the field silently keeps its default.
     */
    public final static String TYPE_EXTRA = "type";
    public final static String STATUS_EXTRA = "status";
    public final static String TITLE_EXTRA = "title";
    public final static String ID_EXTRA = "id";
    /**
     * Per-instance notifier: onViewChanged reaches this activity only through it, after a
     * setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ attaches to it. The
        // previous notifier is restored right after super.onCreate, so only registrations made in
        // between land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, which fires the notifier and runs onViewChanged, so views and
        // initView are ready only after super.onCreate has returned.
        setContentView(R.layout.activity_optimization_item);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong type shows up as a ClassCastException at the caller's
        // assignment, and an id not in the layout yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the layout is in place, so any later setContentView call
        // rebinds every field and runs initView again.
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

    public static OptimizationItemActivity_ .IntentBuilder_ intent(Context context) {
        return new OptimizationItemActivity_ .IntentBuilder_(context);
    }

    public static OptimizationItemActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OptimizationItemActivity_ .IntentBuilder_(fragment);
    }

    public static OptimizationItemActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OptimizationItemActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields take whatever the current layout holds; an id absent from it leaves that field
        // null.
        llDetail = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_detail));
        tvTotalPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_total_price));
        tvTotalCount = ((TextView) hasViews.internalFindViewById(R.id.tv_total_count));
        tvTotalInventory = ((TextView) hasViews.internalFindViewById(R.id.tv_total_inventory));
        lvGoods = ((ListView) hasViews.internalFindViewById(R.id.lv_goods));
        rlPlan = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_plan));
        tvBeforePlan = ((TextView) hasViews.internalFindViewById(R.id.tv_before_plan));
        tvAfterPlan = ((TextView) hasViews.internalFindViewById(R.id.tv_after_plan));
        tvSaveCost = ((TextView) hasViews.internalFindViewById(R.id.tv_save_cost));
        tvCostText = ((TextView) hasViews.internalFindViewById(R.id.tv_cost_text));
        tvCost = ((TextView) hasViews.internalFindViewById(R.id.tv_cost));
        lvBefore = ((ListView) hasViews.internalFindViewById(R.id.lv_before));
        lvAfger = ((ListView) hasViews.internalFindViewById(R.id.lv_after));
        // This view is kept only as a local for its listener. It and tvCostText both pass the
        // clicked view to the same inherited onClick.
        View view_tv_save_cost_text = hasViews.internalFindViewById(R.id.tv_save_cost_text);
        if (tvCostText!= null) {
            tvCostText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationItemActivity_ .this.onClick(view);
                }

            });
        }
        if (view_tv_save_cost_text!= null) {
            view_tv_save_cost_text.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationItemActivity_ .this.onClick(view);
                }

            });
        }
        // Runs after every field is assigned, so initView sees the views bound above.
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without an extras bundle all four fields stay untouched. Each key is applied only when
        // present, so a missing key keeps the earlier value instead of resetting it.
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getInt(STATUS_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a replacement intent updates type, status, title and id; keys absent
        // from the new intent keep their old values.
        injectExtras_();
    }

    @Override
    void loadDataSuccess() {
        // Hands the parent's loadDataSuccess to the main thread with zero delay, so callers on
        // network threads may invoke it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OptimizationItemActivity_ .super.loadDataSuccess();
            }

        }, 0);
    }

    /**
     * Fluent launcher: the constructors record where the start came from, the extra setters fill
     * the intent, and startForResult picks the matching start call.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OptimizationItemActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OptimizationItemActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its host activity becomes the builder's
            // context.
            super(fragment.getActivity(), OptimizationItemActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OptimizationItemActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // This order decides who receives the result: the support fragment first (without
            // lastOptions), then the platform fragment, then an Activity context. For example, a
            // builder made from an application context falls through to startActivity, so
            // requestCode is unused and no result returns.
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

        public OptimizationItemActivity_ .IntentBuilder_ type(int type) {
            // Stored as an int under TYPE_EXTRA, which matches getInt in injectExtras_.
            return super.extra(TYPE_EXTRA, type);
        }

        public OptimizationItemActivity_ .IntentBuilder_ status(int status) {
            return super.extra(STATUS_EXTRA, status);
        }

        public OptimizationItemActivity_ .IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public OptimizationItemActivity_ .IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

    }

}
