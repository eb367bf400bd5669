/*
 * Subclass of MonthInfoRentActivity that copies the id, time, money, mType and oType extras into
 * its fields, binds the activity_month_info_rent views, and offers a builder for launching it. In
 * onCreate it registers itself on its own notifier and injects extras before the parent onCreate,
 * then sets the layout. That triggers onViewChanged, which binds each view, hooks tv_station to
 * showWarehousePopupWindow and calls init. The builder's setters write the same keys that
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MonthInfoRentActivity_
    extends MonthInfoRentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key strings must stay equal between the builder setters and injectExtras_. money and time
     * are strings, while mType and oType are ints.
     */
    public final static String ID_EXTRA = "id";
    public final static String TIME_EXTRA = "time";
    public final static String MONEY_EXTRA = "money";
    public final static String M_TYPE_EXTRA = "mType";
    public final static String O_TYPE_EXTRA = "oType";
    /**
     * Receives this activity's registration only while it is installed as the current notifier
     * inside onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MonthInfoRentActivity_.IntentBuilder_ intent(Context context) {
        return new MonthInfoRentActivity_.IntentBuilder_(context);
    }

    public static MonthInfoRentActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MonthInfoRentActivity_.IntentBuilder_(fragment);
    }

    public static MonthInfoRentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new MonthInfoRentActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier around init_ and super.onCreate routes the listener
        // registration here, and the previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires onViewChanged, which calls init, so
        // anything init reads from the extras is already in place.
        setContentView(R.layout.activity_month_info_rent);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads notify after the layout changes, so the view fields are rebound to
        // the current hierarchy.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched type surfaces as ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. init dereferences tv_station,
        // tv_money and the other fields directly, so the layout must contain these ids.
        tv_station = ((TextView) hasViews.internalFindViewById(R.id.tv_station));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_num_text = ((TextView) hasViews.internalFindViewById(R.id.tv_num_text));
        tv_num = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        view = ((View) hasViews.internalFindViewById(R.id.view));
        tv_cost = ((TextView) hasViews.internalFindViewById(R.id.tv_cost));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        // Only tv_station gets a click listener, and tapping it opens the warehouse popup.
        if (tv_station!= null) {
            tv_station.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MonthInfoRentActivity_.this.showWarehousePopupWindow();
                }

            });
        }
        // init runs once the views are bound, and again whenever the content view is replaced.
        init();
    }

    private void injectExtras_() {
        // Keys absent from the extras leave their fields as they were. A missing mType stays 0 on
        // first launch, which selects the grouped-warehouse mode in init.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(TIME_EXTRA)) {
                time = extras_.getString(TIME_EXTRA);
            }
            if (extras_.containsKey(MONEY_EXTRA)) {
                money = extras_.getString(MONEY_EXTRA);
            }
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = extras_.getInt(M_TYPE_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new Intent updates the fields, but init is not re-run, so the requests made on
        // creation are not repeated.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MonthInfoRentActivity_.IntentBuilder_>
    {

        /**
         * Set by the fragment constructors. startForResult prefers the support fragment, then this
         * one.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MonthInfoRentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MonthInfoRentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MonthInfoRentActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * When neither fragment is set and the context is not an Activity, the request code is
         * dropped and a plain startActivity is used. The support-fragment call omits lastOptions.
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
         * Each setter puts one extra under its key and returns this builder for chaining.
         */
        public MonthInfoRentActivity_.IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public MonthInfoRentActivity_.IntentBuilder_ time(String time) {
            return super.extra(TIME_EXTRA, time);
        }

        public MonthInfoRentActivity_.IntentBuilder_ money(String money) {
            return super.extra(MONEY_EXTRA, money);
        }

        public MonthInfoRentActivity_.IntentBuilder_ mType(int mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }

        public MonthInfoRentActivity_.IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

    }

}
