/*
 * Subclass that wires up the annotated activity. onCreate installs its own view-change notifier,
 * registers itself, takes the application singleton and copies intent extras into fields, all
 * before super.onCreate; it then restores the previous notifier and sets the layout. Every
 * setContentView overload fires the notifier, and onViewChanged looks up the four views and calls
 * init, so init runs only after extras and views are in place. The static intent methods return a
 * builder whose setters write the same extra keys that injectExtras_ reads, and startForResult
 * picks a launcher based on the fragment or context the builder was created with.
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

public final class RentbillFarePrerentBillListActivity_
    extends RentbillFarePrerentBillListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These extra keys equal the field names. The builder setters and injectExtras_ both use them,
     * and any caller that fills the bundle by hand must use them too.
     */
    public final static String TIME_EXTRA = "time";
    public final static String RECORD_ID_EXTRA = "recordId";
    public final static String WH_RENT_TYPE_EXTRA = "whRentType";
    public final static String PRE_RECORD_ID_EXTRA = "preRecordId";
    public final static String SHELVES_EXTRA = "shelves";
    public final static String MONEY_EXTRA = "money";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ go to this activity's notifier. Restoring
        // the previous notifier afterwards leaves other instances untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // setContentView runs after the notifier is restored. The override below then triggers
        // onViewChanged, which binds the views and runs init.
        setContentView(R.layout.activity_rentbill_fare_prerent_bill_list);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application field is set from the singleton, not injected by the framework.
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call re-binds the views and runs init again, because onViewChanged ends with init.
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

    public static RentbillFarePrerentBillListActivity_.IntentBuilder_ intent(Context context) {
        return new RentbillFarePrerentBillListActivity_.IntentBuilder_(context);
    }

    public static RentbillFarePrerentBillListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RentbillFarePrerentBillListActivity_.IntentBuilder_(fragment);
    }

    public static RentbillFarePrerentBillListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RentbillFarePrerentBillListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id names a widget of that type; otherwise it throws
        // ClassCastException.
        tv_ton_num = ((TextView) hasViews.internalFindViewById(R.id.tv_ton_num));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        rc_list = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_list));
        init();
    }

    private void injectExtras_() {
        // With no extras bundle every field keeps its current value. A key that is present but
        // holds another type yields null or 0 from Bundle's typed getters.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TIME_EXTRA)) {
                time = extras_.getString(TIME_EXTRA);
            }
            if (extras_.containsKey(RECORD_ID_EXTRA)) {
                recordId = extras_.getString(RECORD_ID_EXTRA);
            }
            if (extras_.containsKey(WH_RENT_TYPE_EXTRA)) {
                whRentType = extras_.getInt(WH_RENT_TYPE_EXTRA);
            }
            if (extras_.containsKey(PRE_RECORD_ID_EXTRA)) {
                preRecordId = extras_.getString(PRE_RECORD_ID_EXTRA);
            }
            if (extras_.containsKey(SHELVES_EXTRA)) {
                shelves = extras_.getInt(SHELVES_EXTRA);
            }
            if (extras_.containsKey(MONEY_EXTRA)) {
                money = extras_.getString(MONEY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-reads the extras. Keys absent from the new intent leave the
        // earlier values in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RentbillFarePrerentBillListActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used; startForResult uses it
         * so the result goes back to that fragment.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RentbillFarePrerentBillListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RentbillFarePrerentBillListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RentbillFarePrerentBillListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of checks: support fragment, then platform fragment, then an Activity context,
            // then a plain context. The last path uses startActivity, so requestCode is dropped
            // and no result comes back.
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

        public RentbillFarePrerentBillListActivity_.IntentBuilder_ time(String time) {
            // Each setter returns the builder for chaining, for example
            // intent(ctx).time(t).shelves(3).
            return super.extra(TIME_EXTRA, time);
        }

        public RentbillFarePrerentBillListActivity_.IntentBuilder_ recordId(String recordId) {
            return super.extra(RECORD_ID_EXTRA, recordId);
        }

        public RentbillFarePrerentBillListActivity_.IntentBuilder_ whRentType(int whRentType) {
            return super.extra(WH_RENT_TYPE_EXTRA, whRentType);
        }

        public RentbillFarePrerentBillListActivity_.IntentBuilder_ preRecordId(String preRecordId) {
            return super.extra(PRE_RECORD_ID_EXTRA, preRecordId);
        }

        public RentbillFarePrerentBillListActivity_.IntentBuilder_ shelves(int shelves) {
            return super.extra(SHELVES_EXTRA, shelves);
        }

        public RentbillFarePrerentBillListActivity_.IntentBuilder_ money(String money) {
            return super.extra(MONEY_EXTRA, money);
        }

    }

}
