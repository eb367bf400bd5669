/*
 * Subclass of LeaseDetailsActivity that fills its injected fields, views and click handlers, and
 * builds intents that start it. onCreate installs its own OnViewChangedNotifier while init_
 * registers this activity, sets appContext, reads the aType and preType extras and calls
 * afterInject, all before super.onCreate. setContentView then triggers onViewChanged, which binds
 * the views, routes the pay and cancel buttons to onClick and calls initView. IntentBuilder_ sets
 * the two extras and starts the activity from a context, a framework fragment or a support
 * fragment.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeaseDetailsActivity_
    extends LeaseDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView override notifies this instance, so onViewChanged runs again after any
     * layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Extra keys read by injectExtras_; the builder's aType and preType methods write the same
     * literal strings.
     */
    public final static String A_TYPE_EXTRA = "aType";
    public final static String PRE_TYPE_EXTRA = "preType";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap brackets init_ and super.onCreate so that registerOnViewChangedListener inside
        // init_ attaches this activity to its own notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so views are bound only after the extras and afterInject are
        // done, and onViewChanged runs inside this call.
        setContentView(R.layout.activity_lease_details);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of the wrong type throws ClassCastException where the
        // result is assigned, not here.
        return ((T) findViewById(id));
    }

    /**
     * Runs before super.onCreate, so afterInject already sees appContext, aType and preType.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each variant lets the framework inflate or attach first, so the views exist when
        // listeners are notified.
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

    public static LeaseDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new LeaseDetailsActivity_.IntentBuilder_(context);
    }

    public static LeaseDetailsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new LeaseDetailsActivity_.IntentBuilder_(supportFragment);
    }

    public static LeaseDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new LeaseDetailsActivity_.IntentBuilder_(fragment);
    }

    /**
     * Looks each view up by id; an id absent from the layout leaves that field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_time_end = ((TextView) hasViews.internalFindViewById(R.id.tv_time_end));
        rlayout_time = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlayout_time));
        rv_list = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_list));
        tv_lease_num = ((TextView) hasViews.internalFindViewById(R.id.tv_lease_num));
        tv_goods_num = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_num));
        tv_lease_time = ((TextView) hasViews.internalFindViewById(R.id.tv_lease_time));
        tv_total_money = ((TextView) hasViews.internalFindViewById(R.id.tv_total_money));
        btn_cancel = ((TextView) hasViews.internalFindViewById(R.id.btn_cancel));
        btn_pay = ((TextView) hasViews.internalFindViewById(R.id.btn_pay));
        tv_time_type = ((TextView) hasViews.internalFindViewById(R.id.tv_time_type));
        layout_botton = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_botton));
        rl_match = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_match));
        {
            // Both buttons forward to the parent's onClick, which tells them apart by id; the null
            // check skips wiring when the layout has no such view.
            View view = hasViews.internalFindViewById(R.id.btn_pay);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LeaseDetailsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LeaseDetailsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Called last so that it sees every bound field and listener.
        initView();
    }

    private void injectExtras_() {
        // A field is overwritten only when its key is present, so an absent key keeps the current
        // value, which starts as the parent's default.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(A_TYPE_EXTRA)) {
                aType = extras_.getInt(A_TYPE_EXTRA);
            }
            if (extras_.containsKey(PRE_TYPE_EXTRA)) {
                preType = extras_.getInt(PRE_TYPE_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras whenever code replaces the intent, e.g. from onNewIntent, so aType and
     * preType follow the latest intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LeaseDetailsActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the fragment constructors, and startForResult uses it so
         * the result goes back to that fragment.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LeaseDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's activity, so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), LeaseDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LeaseDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in this order: support fragment, framework fragment, activity
         * context, then plain context. A non-activity context cannot receive a result, so that
         * path uses startActivity and drops requestCode.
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
         * Stores the value under the key injectExtras_ reads and returns the builder for chaining.
         */
        public LeaseDetailsActivity_.IntentBuilder_ aType(int aType) {
            return super.extra("aType", aType);
        }

        public LeaseDetailsActivity_.IntentBuilder_ preType(int preType) {
            return super.extra("preType", preType);
        }

    }

}
