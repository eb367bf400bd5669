/*
 * Extends the search-and-pick screen with the start-up wiring that AndroidAnnotations expects,
 * plus a builder for launching it. In onCreate, this instance's notifier is installed globally
 * while init_ registers the activity as its listener and copies the application context and intent
 * extras into the inherited fields. The previous notifier is then restored before the layout is
 * set. Setting the layout fires onViewChanged, which looks up the views, sends both clickable
 * views to the inherited onClick, and then calls init(). IntentBuilder_ writes the same extra keys
 * that injectExtras_ reads.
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
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class supplies the views (HasViews) and also receives the view-change callback
 * (OnViewChangedListener), so lookup and binding happen on the same instance.
 */
public final class RentInfoListInfoGoodSheifActivity_
    extends RentInfoListInfoGoodSheifActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by injectExtras_ and the builder setters. Each key is read with a
     * fixed type: dateType and rentType as int, count as float, and the rest as String.
     */
    public final static String END_TIME_EXTRA = "endTime";
    public final static String COUNT_EXTRA = "count";
    public final static String RENT_TYPE_EXTRA = "rentType";
    public final static String SUB_RENT_ORDER_ID_EXTRA = "subRentOrderId";
    public final static String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public final static String TIME_EXTRA = "time";
    public final static String DETAIL_RECORD_ID_EXTRA = "detailRecordId";
    public final static String DATE_TYPE_EXTRA = "dateType";
    /**
     * This notifier belongs to one instance. setContentView fires it, and it calls onViewChanged
     * on every listener registered to it, which here is only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The per-instance notifier is swapped in first, so the registerOnViewChangedListener call
        // inside init_ attaches to it and not to whatever notifier was installed globally.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and the application context are injected before super.onCreate, so the fields
        // already hold their values when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored right after super.onCreate, so views created later by
        // other components do not register on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The overridden setContentView then
        // fires onViewChanged, which binds the views and runs init().
        setContentView(R.layout.activity_rent_info_list_info_good_sheif);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. T is inferred from the caller's assignment, so a mismatched view
        // type surfaces as a ClassCastException where onViewChanged assigns the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // This registers with the notifier currently installed, which is onViewChangedNotifier_
        // because onCreate swapped it in just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inherited appContext field is filled from the application singleton, not from the
        // intent.
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification happens after super.setContentView, so internalFindViewById can already see
        // the inflated views. All three overloads behave the same way.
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
     * The three intent() factories differ only in who launches the activity later. A Fragment or
     * support Fragment is remembered so that startForResult can route the result back to it.
     */
    public static RentInfoListInfoGoodSheifActivity_.IntentBuilder_ intent(Context context) {
        return new RentInfoListInfoGoodSheifActivity_.IntentBuilder_(context);
    }

    public static RentInfoListInfoGoodSheifActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RentInfoListInfoGoodSheifActivity_.IntentBuilder_(fragment);
    }

    public static RentInfoListInfoGoodSheifActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RentInfoListInfoGoodSheifActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the inflated layout. That is why each
        // click target is null-checked before a listener is attached.
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        layout_1 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_1));
        layout_2 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_2));
        tv_tuizu = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu));
        tv_xiugai = ((TextView) hasViews.internalFindViewById(R.id.tv_xiugai));
        tv_tuizu2 = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu2));
        tv_xuzu = ((TextView) hasViews.internalFindViewById(R.id.tv_xuzu));
        tv_xiugai2 = ((TextView) hasViews.internalFindViewById(R.id.tv_xiugai2));
        rc_list = ((YRecyclerView) hasViews.internalFindViewById(R.id.rc_list));
        // All seven listeners forward to the single inherited onClick(View), which has to tell the
        // views apart by their id.
        if (layout_1!= null) {
            layout_1 .setOnClickListener(new OnClickListener() {


                
                @Override
                public void onClick(View view) {
                    RentInfoListInfoGoodSheifActivity_.this.onClick(view);
                }

            });
        }
        if (layout_2!= null) {
            layout_2 .setOnClickListener(new OnClickListener() {


                
                @Override
                public void onClick(View view) {
                    RentInfoListInfoGoodSheifActivity_.this.onClick(view);
                }

            });
        }
        if (tv_tuizu!= null) {
            tv_tuizu .setOnClickListener(new OnClickListener() {


                
                @Override
                public void onClick(View view) {
                    RentInfoListInfoGoodSheifActivity_.this.onClick(view);
                }

            });
        }
        if (tv_tuizu2!= null) {
            tv_tuizu2 .setOnClickListener(new OnClickListener() {


                
                @Override
                public void onClick(View view) {
                    RentInfoListInfoGoodSheifActivity_.this.onClick(view);
                }

            });
        }
        if (tv_xuzu!= null) {
            tv_xuzu .setOnClickListener(new OnClickListener() {


                
                @Override
                public void onClick(View view) {
                    RentInfoListInfoGoodSheifActivity_.this.onClick(view);
                }

            });
        }
        if (tv_xiugai!= null) {
            tv_xiugai .setOnClickListener(new OnClickListener() {


                
                @Override
                public void onClick(View view) {
                    RentInfoListInfoGoodSheifActivity_.this.onClick(view);
                }

            });
        }
        if (tv_xiugai2!= null) {
            tv_xiugai2 .setOnClickListener(new OnClickListener() {


                
                @Override
                public void onClick(View view) {
                    RentInfoListInfoGoodSheifActivity_.this.onClick(view);
                }

            });
        }
        // init() runs last, after every field is bound and every listener is set. Calling
        // setContentView again reruns this whole method, including init().
        init();
    }

    private void injectExtras_() {
        // getExtras() is null when the activity was launched without extras. In that case every
        // field keeps its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // A field is overwritten only when its key is present. For example, an intent carrying
            // only count=2.5f sets count and leaves time, dateType and the ids unchanged.
            if (extras_.containsKey(TIME_EXTRA)) {
                time = extras_.getString(TIME_EXTRA);
            }
            if (extras_.containsKey(END_TIME_EXTRA)) {
                endTime = extras_.getString(END_TIME_EXTRA);
            }
            if (extras_.containsKey(DATE_TYPE_EXTRA)) {
                dateType = extras_.getInt(DATE_TYPE_EXTRA);
            }
            if (extras_.containsKey(SUB_RENT_ORDER_ID_EXTRA)) {
                subRentOrderId = extras_.getString(SUB_RENT_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(RENT_ORDER_ID_EXTRA)) {
                rentOrderId = extras_.getString(RENT_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(DETAIL_RECORD_ID_EXTRA)) {
                detailRecordId = extras_.getString(DETAIL_RECORD_ID_EXTRA);
            }
            if (extras_.containsKey(RENT_TYPE_EXTRA)) {
                rentType = extras_.getInt(RENT_TYPE_EXTRA);
            }
            if (extras_.containsKey(COUNT_EXTRA)) {
                // Bundle.getFloat returns 0.0f if the key holds a value of another type. For that
                // reason the sender should use the count(float) setter rather than putting an int.
                count = extras_.getFloat(COUNT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Calling setIntent re-reads the extras into the fields. It does not rebind views or rerun
        // init(), so anything already shown on screen keeps its old values.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RentInfoListInfoGoodSheifActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, chosen by the constructor. Both stay null
         * when the builder is made from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RentInfoListInfoGoodSheifActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() is null while the fragment is detached. The fragment must
            // therefore be attached when the builder is made.
            super(fragment.getActivity(), RentInfoListInfoGoodSheifActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RentInfoListInfoGoodSheifActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, then platform fragment, then
            // an Activity context, then any other Context.
            if (fragmentSupport_!= null) {
                // The support-fragment path does not pass lastOptions, so launch options set on
                // the builder are not applied on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so this path
                        // starts the activity without using requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one typed extra and returns the builder, so calls chain. For example,
         * intent(ctx).rentOrderId(id).count(3f).startForResult(1) carries both values.
         */
        public RentInfoListInfoGoodSheifActivity_.IntentBuilder_ time(String time) {
            return super.extra(TIME_EXTRA, time);
        }

        public RentInfoListInfoGoodSheifActivity_.IntentBuilder_ endTime(String endTime) {
            return super.extra(END_TIME_EXTRA, endTime);
        }

        public RentInfoListInfoGoodSheifActivity_.IntentBuilder_ dateType(int dateType) {
            return super.extra(DATE_TYPE_EXTRA, dateType);
        }

        public RentInfoListInfoGoodSheifActivity_.IntentBuilder_ subRentOrderId(String subRentOrderId) {
            return super.extra(SUB_RENT_ORDER_ID_EXTRA, subRentOrderId);
        }

        public RentInfoListInfoGoodSheifActivity_.IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra(RENT_ORDER_ID_EXTRA, rentOrderId);
        }

        public RentInfoListInfoGoodSheifActivity_.IntentBuilder_ detailRecordId(String detailRecordId) {
            return super.extra(DETAIL_RECORD_ID_EXTRA, detailRecordId);
        }

        public RentInfoListInfoGoodSheifActivity_.IntentBuilder_ rentType(int rentType) {
            return super.extra(RENT_TYPE_EXTRA, rentType);
        }

        public RentInfoListInfoGoodSheifActivity_.IntentBuilder_ count(float count) {
            return super.extra(COUNT_EXTRA, count);
        }

    }

}
