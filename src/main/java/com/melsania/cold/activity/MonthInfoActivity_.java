/*
 * Subclass of MonthInfoActivity that fills its fields from Intent extras, binds its views from the
 * activity_month_info layout, and offers a fluent builder for starting it. onCreate first makes
 * this instance's notifier current so init_ can register the activity as a view listener, and it
 * copies the extras before the parent onCreate runs. Setting the content view then fires
 * onViewChanged, which looks up every view field, attaches click listeners and finally calls
 * initView, so parent code that reads views must wait for that call. Callers build the launch
 * Intent through intent(...) and the IntentBuilder_ setters, whose keys match the ones
 * injectExtras_ reads.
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

public final class MonthInfoActivity_
    extends MonthInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys are shared by the builder setters and injectExtras_. If only one side is changed,
     * the value silently goes missing, because absent keys are skipped rather than reported.
     */
    public final static String RENT_METHOD_EXTRA = "rentMethod";
    public final static String ID_EXTRA = "id";
    public final static String ORDER_ID_EXTRA = "OrderId";
    public final static String M_TYPE_EXTRA = "mType";
    /**
     * Collects view listeners for this instance. It only receives registrations while it is
     * installed as the current notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MonthInfoActivity_.IntentBuilder_ intent(Context context) {
        return new MonthInfoActivity_.IntentBuilder_(context);
    }

    public static MonthInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MonthInfoActivity_.IntentBuilder_(fragment);
    }

    public static MonthInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new MonthInfoActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier before init_ makes the registration inside init_
        // land here. The previous notifier is put back after super.onCreate, so other components
        // keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the parent onCreate, so the overridden setContentView fires onViewChanged;
        // the view fields stay null until this line.
        setContentView(R.layout.activity_month_info);
    }

    /**
     * Runs before super.onCreate, so appContext and the extras are already set when the parent's
     * onCreate executes.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content-view overload notifies listeners after the layout is set, so replacing the
        // content view binds the fields again from the new hierarchy.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a wrong view type fails with ClassCastException at the caller's
        // assignment, not here, and a missing id yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned in turn even when an id is absent from the layout, which leaves that
        // field null.
        order_details_num = ((TextView) hasViews.internalFindViewById(R.id.order_details_num));
        img_hint = ((ImageView) hasViews.internalFindViewById(R.id.img_hint));
        order_store = ((TextView) hasViews.internalFindViewById(R.id.order_store));
        order_time = ((TextView) hasViews.internalFindViewById(R.id.order_time));
        order_details_name = ((TextView) hasViews.internalFindViewById(R.id.order_details_name));
        order_details_phone = ((TextView) hasViews.internalFindViewById(R.id.order_details_phone));
        order_details_address = ((TextView) hasViews.internalFindViewById(R.id.order_details_address));
        order_send_name = ((TextView) hasViews.internalFindViewById(R.id.order_send_name));
        order_send_phone = ((TextView) hasViews.internalFindViewById(R.id.order_send_phone));
        order_send_address = ((TextView) hasViews.internalFindViewById(R.id.order_send_address));
        tv_fare_name = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_name));
        tv_fare_money = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_money));
        tv_fare_1_name = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_1_name));
        tv_fare_1_money = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_1_money));
        tv_fare_2_name = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_2_name));
        tv_fare_2_money = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_2_money));
        ll_type_name = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type_name));
        ll_goods_info = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_info));
        tv_total = ((TextView) hasViews.internalFindViewById(R.id.tv_total));
        tv_weight = ((TextView) hasViews.internalFindViewById(R.id.tv_weight));
        tv_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_volume));
        tv_zhesuan = ((TextView) hasViews.internalFindViewById(R.id.tv_zhesuan));
        rv_img = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_img));
        // ll_hint is only needed for its listener, so it stays a local rather than a field.
        View view_ll_hint = hasViews.internalFindViewById(R.id.ll_hint);
        // Listeners are attached only to views that exist. Both img_hint and ll_hint forward to
        // the parent's onClick(View), which must tell them apart by the view passed in.
        if (img_hint!= null) {
            img_hint.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MonthInfoActivity_.this.onClick(view);
                }

            });
        }
        if (view_ll_hint!= null) {
            view_ll_hint.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MonthInfoActivity_.this.onClick(view);
                }

            });
        }
        // initView runs last, once every field above has been bound.
        initView();
    }

    private void injectExtras_() {
        // With no extras at all, every field keeps its previous value. The same holds per key, so
        // a missing mType keeps its prior int value, which is 0 on first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(RENT_METHOD_EXTRA)) {
                rentMethod = extras_.getString(RENT_METHOD_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                OrderId = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = extras_.getInt(M_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras after a new Intent is set refreshes only the fields. initView is not
        // called here, so views set up earlier are not redrawn by this call.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MonthInfoActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the fragment-taking constructors, and startForResult
         * checks them to decide who launches.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MonthInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MonthInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MonthInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context. Any
         * other Context falls back to startActivity, which uses no request code, so no result
         * comes back. The support-fragment path does not pass lastOptions.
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
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining.
         */
        public MonthInfoActivity_.IntentBuilder_ rentMethod(String rentMethod) {
            return super.extra(RENT_METHOD_EXTRA, rentMethod);
        }

        public MonthInfoActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public MonthInfoActivity_.IntentBuilder_ OrderId(String OrderId) {
            return super.extra(ORDER_ID_EXTRA, OrderId);
        }

        public MonthInfoActivity_.IntentBuilder_ mType(int mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }

    }

}
