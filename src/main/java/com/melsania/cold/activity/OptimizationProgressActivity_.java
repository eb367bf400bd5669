/*
 * Subclass of OptimizationProgressActivity that copies the id extra into the inherited field,
 * binds the layout's views, wires the prompt click, and offers a fluent builder for starting the
 * screen. The id is injected before super.onCreate. Binding happens when setContentView fires the
 * notifier, and initData runs only after that, so the first request is sent with the views already
 * bound. initView is passed to the main thread because the parent calls it from its network
 * callback.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melsania.cold.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OptimizationProgressActivity_ extends OptimizationProgressActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared by the builder's id setter and injectExtras_; both sides must use the same string.
     */
    public final static String ID_EXTRA = "id";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, then restores
        // the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and sends the first
        // request.
        setContentView(R.layout.activity_optimization_progress);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched type fails at the caller's assignment, and an id not in the
        // layout yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a later setContentView rebinds the views and calls initData
        // again, which sends another request.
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

    public static OptimizationProgressActivity_ .IntentBuilder_ intent(Context context) {
        return new OptimizationProgressActivity_ .IntentBuilder_(context);
    }

    public static OptimizationProgressActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OptimizationProgressActivity_ .IntentBuilder_(fragment);
    }

    public static OptimizationProgressActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OptimizationProgressActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressGl = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_gl));
        llList = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_list));
        tvTotalQuit = ((TextView) hasViews.internalFindViewById(R.id.tv_total_quit));
        tvTotalQuited = ((TextView) hasViews.internalFindViewById(R.id.tv_total_quited));
        progressTrans = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_trans));
        tvTotalTrans = ((TextView) hasViews.internalFindViewById(R.id.tv_total_trans));
        tvReanfered = ((TextView) hasViews.internalFindViewById(R.id.tv_reanfered));
        tvTranfer = ((TextView) hasViews.internalFindViewById(R.id.tv_tranfer));
        tvQuick = ((TextView) hasViews.internalFindViewById(R.id.tv_quick));
        ivQuick = ((ImageView) hasViews.internalFindViewById(R.id.iv_quick));
        tvQuickPlease = ((TextView) hasViews.internalFindViewById(R.id.tv_quick_please));
        // If the layout lacks tv_quick_please, no listener is set and the prompt request can never
        // be sent.
        if (tvQuickPlease!= null) {
            tvQuickPlease.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationProgressActivity_ .this.onClick(view);
                }

            });
        }
        // Placed after all the bindings so the request and the initView that follows it find the
        // views set.
        initData();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without extras, or without the key, id keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects the extras so later requests use a replacement intent's id.
        injectExtras_();
    }

    @Override
    void initView() {
        // Posts the parent's initView to the main thread with zero delay, so the network callback
        // may call it from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OptimizationProgressActivity_ .super.initView();
            }

        }, 0);
    }

    /**
     * Same launcher pattern as the other screens: the constructors record the origin, id fills the
     * intent, and startForResult picks the start call.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OptimizationProgressActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OptimizationProgressActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its host activity becomes the builder's
            // context.
            super(fragment.getActivity(), OptimizationProgressActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OptimizationProgressActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the support fragment first (without lastOptions), then the
            // platform fragment, then an Activity context. Any other context uses startActivity,
            // where the request code has no effect.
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

        public OptimizationProgressActivity_ .IntentBuilder_ id(String id) {
            // Stored as a String under ID_EXTRA, which matches getString in injectExtras_.
            return super.extra(ID_EXTRA, id);
        }

    }

}
