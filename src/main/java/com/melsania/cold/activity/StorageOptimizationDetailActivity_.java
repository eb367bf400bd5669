/*
 * Subclass of StorageOptimizationDetailActivity that fills in its injected state, binds its views
 * and builds the intents that open it. onCreate sets the app context and the intent extras before
 * the base onCreate runs. It then inflates the layout, and the overridden setContentView calls
 * onViewChanged. That binds every view field, attaches the click listeners and finally calls
 * initViews. IntentBuilder_ puts schemeId and optiType into the intent under the same keys that
 * injectExtras_ reads back, and starts the activity from a Context, a framework Fragment or a
 * support Fragment.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageOptimizationDetailActivity_
    extends StorageOptimizationDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Both this key and the one below are used by IntentBuilder_ when writing extras and by
     * injectExtras_ when reading them, so they must stay identical on both sides.
     */
    public final static String OPTI_TYPE_EXTRA = "optiType";
    public final static String SCHEME_ID_EXTRA = "schemeId";
    /**
     * Notifier owned by this instance; the setContentView overrides call it, and it calls back
     * onViewChanged on the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier first makes the registerOnViewChangedListener call
        // inside init_ attach to it rather than to whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mAppContext, schemeId and optiType are already set
        // when the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only from here on, after the previous notifier is restored, because
        // setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_storage_optimization_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged through HasViews; the generic return type lets the caller
        // pick the view type.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned from AppContext_.getInstance() so the field is non-null before any base-class
        // code runs.
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the content changes, so replacing the content
        // re-binds every field and listener and calls initViews again.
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

    /**
     * Entry point for building a launch intent from a plain Context; the fragment overloads below
     * return results to the fragment instead.
     */
    public static StorageOptimizationDetailActivity_.IntentBuilder_ intent(Context context) {
        return new StorageOptimizationDetailActivity_.IntentBuilder_(context);
    }

    public static StorageOptimizationDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StorageOptimizationDetailActivity_.IntentBuilder_(fragment);
    }

    public static StorageOptimizationDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StorageOptimizationDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast to its declared type; an id that is absent from the layout leaves the
        // field null.
        tv_date = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_status = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        tv_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse));
        tv_detail_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_1));
        tv_current_count = ((TextView) hasViews.internalFindViewById(R.id.tv_current_count));
        tv_detail_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_2));
        tv_total_count = ((TextView) hasViews.internalFindViewById(R.id.tv_total_count));
        tv_detail_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_3));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        ll_hint = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_hint));
        tv_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_hint));
        ll_type_1 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type_1));
        tv_tuizu_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu_1));
        tv_save_cost_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_save_cost_1));
        tv_cost_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_cost_1));
        ll_type_2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type_2));
        tv_tuizu_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu_2));
        tv_tuizu_cost = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu_cost));
        tv_new_lease = ((TextView) hasViews.internalFindViewById(R.id.tv_new_lease));
        tv_new_lease_cost = ((TextView) hasViews.internalFindViewById(R.id.tv_new_lease_cost));
        tv_save_cost_2 = ((TextView) hasViews.internalFindViewById(R.id.tv_save_cost_2));
        tv_expect_cost = ((TextView) hasViews.internalFindViewById(R.id.tv_expect_cost));
        ll_type_3 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type_3));
        tv_tuizu_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu_3));
        tv_tuizu_cost_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu_cost_3));
        ll_new_lease_list = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_new_lease_list));
        tv_save_cost_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_save_cost_3));
        tv_cost_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_cost_3));
        ll_buttons1 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buttons1));
        ll_buttons2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_buttons2));
        ll_loading = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_loading));
        // Click targets are kept as plain View, because they only need a listener and are not
        // stored.
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        View view_tv_show_progress = hasViews.internalFindViewById(R.id.tv_show_progress);
        View view_tv_suggest = hasViews.internalFindViewById(R.id.tv_suggest);
        // A layout without this id simply gets no listener instead of failing.
        if (view_tv_cancel!= null) {
            view_tv_cancel.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All four click targets forward to the activity's single onClick(View),
                    // passing the clicked view.
                    StorageOptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageOptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_show_progress!= null) {
            view_tv_show_progress.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageOptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_suggest!= null) {
            view_tv_suggest.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageOptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // initViews is called last, after every field above has been assigned.
        initViews();
    }

    private void injectExtras_() {
        // getExtras is null when the intent carries no extras; schemeId and optiType then keep
        // their defaults.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // The containsKey guards mean a missing key leaves the current value untouched rather
            // than overwriting it with null or 0.
            if (extras_.containsKey(SCHEME_ID_EXTRA)) {
                schemeId = extras_.getString(SCHEME_ID_EXTRA);
            }
            if (extras_.containsKey(OPTI_TYPE_EXTRA)) {
                optiType = extras_.getInt(OPTI_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps schemeId and optiType in step with a replaced intent; no view is
        // refreshed here.
        injectExtras_();
    }

    /**
     * Fluent builder; schemeId and optiType add extras, and startForResult decides what launches
     * the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StorageOptimizationDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, StorageOptimizationDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() serves as the context; the fragment is also kept so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), StorageOptimizationDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StorageOptimizationDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, then framework fragment,
            // then an Activity context, else a plain startActivity.
            if (fragmentSupport_!= null) {
                // This branch passes no lastOptions, unlike the other three.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is not
                        // used here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for chaining further calls on the same context after launch.
            return new PostActivityStarter(context);
        }

        public StorageOptimizationDetailActivity_.IntentBuilder_ schemeId(String schemeId) {
            // Puts the value under SCHEME_ID_EXTRA, which is what injectExtras_ reads when the
            // activity starts.
            return super.extra(SCHEME_ID_EXTRA, schemeId);
        }

        public StorageOptimizationDetailActivity_.IntentBuilder_ optiType(int optiType) {
            return super.extra(OPTI_TYPE_EXTRA, optiType);
        }

    }

}
