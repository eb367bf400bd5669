/*
 * Builds on StorageOptimizationSchemeActivity by filling its app context, intent extras and view
 * fields, wiring a click handler, and supplying a fluent builder that launches it. During onCreate
 * a private notifier is swapped in so that init_ can register this activity as its listener and
 * copy schemeId, optiType and status from the intent before the parent onCreate runs. Inflating
 * the layout through any setContentView overload fires the notifier, which calls onViewChanged to
 * look up every view, attach the ll_total listener and finally call initViews. Callers use
 * intent(...), the extra setters and a start method; injectExtras_ reads those same keys back.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageOptimizationSchemeActivity_
    extends StorageOptimizationSchemeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_; renaming one on only
     * one side leaves the extra unread without any error.
     */
    public final static String SCHEME_ID_EXTRA = "schemeId";
    public final static String OPTI_TYPE_EXTRA = "optiType";
    public final static String STATUS_EXTRA = "status";
    /**
     * One notifier per instance, so listeners registered by this activity are not mixed with those
     * of another screen.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the earlier one, so the
        // register call in init_ binds to onViewChangedNotifier_; the restore two lines down puts
        // the earlier one back once the parent onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Running init_ before super.onCreate means the parent's onCreate already sees mAppContext
        // and the extras, but no view fields yet.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here goes through the overridden setContentView, so onViewChanged and
        // initViews run only after the parent onCreate has returned.
        setContentView(R.layout.activity_storage_optimization_scheme);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it only delegates to Activity.findViewById, so it returns
        // null for ids missing from the current content view.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows inflation so lookups find the new views; each overload does
        // this, so a second setContentView call binds every field again and reruns initViews.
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
     * Launch entry points: pick the overload matching the caller so that startForResult can route
     * the result back to that fragment or activity.
     */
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
        // Each cast assumes the id names a view of that widget type; an id absent from the layout
        // leaves the field null, and a different widget type throws ClassCastException.
        ll_type_1 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type_1));
        rv_1 = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_1));
        tv_quit_cost_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_quit_cost_1));
        tv_total_save_1 = ((TextView) hasViews.internalFindViewById(R.id.tv_total_save_1));
        ll_type_2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type_2));
        tv_quit_count = ((TextView) hasViews.internalFindViewById(R.id.tv_quit_count));
        tv_quit_cost = ((TextView) hasViews.internalFindViewById(R.id.tv_quit_cost));
        rv_2 = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_2));
        tv_quit_price = ((TextView) hasViews.internalFindViewById(R.id.tv_quit_price));
        tv_new_cost = ((TextView) hasViews.internalFindViewById(R.id.tv_new_cost));
        tv_save_cost = ((TextView) hasViews.internalFindViewById(R.id.tv_save_cost));
        ll_type_3 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type_3));
        tv_quit_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_quit_warehouse));
        tv_max_storage = ((TextView) hasViews.internalFindViewById(R.id.tv_max_storage));
        tv_quit_cost_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_quit_cost_3));
        tv_month_max_storage = ((TextView) hasViews.internalFindViewById(R.id.tv_month_max_storage));
        rv_3 = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_3));
        tv_quit_price_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_quit_price_3));
        tv_new_cost_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_new_cost_3));
        tv_save_cost_3 = ((TextView) hasViews.internalFindViewById(R.id.tv_save_cost_3));
        tv_cost_title = ((TextView) hasViews.internalFindViewById(R.id.tv_cost_title));
        ll_warehouse_count = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_warehouse_count));
        tv_warehouse_count = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse_count));
        ll_list = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_list));
        tv_total_text = ((TextView) hasViews.internalFindViewById(R.id.tv_total_text));
        iv_total = ((ImageView) hasViews.internalFindViewById(R.id.iv_total));
        tv_total_cost = ((TextView) hasViews.internalFindViewById(R.id.tv_total_cost));
        View view_ll_total = hasViews.internalFindViewById(R.id.ll_total);
        // Only the click target is null-checked; without an ll_total view no listener is attached
        // and binding still completes.
        if (view_ll_total!= null) {
            view_ll_total.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageOptimizationSchemeActivity_.this.onClick();
                }

            });
        }
        // initViews comes last, so it can rely on every field above already being assigned.
        initViews();
    }

    private void injectExtras_() {
        // A key is copied only when present, so a missing extra leaves the field unchanged; with
        // no extras at all nothing is touched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCHEME_ID_EXTRA)) {
                schemeId = extras_.getString(SCHEME_ID_EXTRA);
            }
            if (extras_.containsKey(OPTI_TYPE_EXTRA)) {
                optiType = extras_.getInt(OPTI_TYPE_EXTRA);
            }
            if (extras_.containsKey(STATUS_EXTRA)) {
                status = extras_.getInt(STATUS_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent reloads the extras into the fields, but views already set up by
     * initViews are not refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StorageOptimizationSchemeActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StorageOptimizationSchemeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StorageOptimizationSchemeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StorageOptimizationSchemeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Routing order: a support fragment first, without options; then a platform fragment with
         * lastOptions; then an Activity context via ActivityCompat. A non-Activity context falls
         * back to startActivity, where requestCode is ignored and no result is delivered.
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
         * Setters return the builder so calls chain, for example
         * intent(ctx).schemeId(id).optiType(1).status(0).start().
         */
        public StorageOptimizationSchemeActivity_ .IntentBuilder_ schemeId(String schemeId) {
            return super.extra(SCHEME_ID_EXTRA, schemeId);
        }

        public StorageOptimizationSchemeActivity_ .IntentBuilder_ optiType(int optiType) {
            return super.extra(OPTI_TYPE_EXTRA, optiType);
        }

        public StorageOptimizationSchemeActivity_ .IntentBuilder_ status(int status) {
            return super.extra(STATUS_EXTRA, status);
        }

    }

}
