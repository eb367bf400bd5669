/*
 * The concrete subclass that is actually launched; it fills in the annotated fields of
 * PreRentListOfFareDetailActivity. In onCreate it sets appContext and copies intent extras into
 * fields before the superclass runs. setContentView then triggers onViewChanged, which looks up
 * the four views and calls init(). IntentBuilder_ stores extras under the same key constants that
 * injectExtras_ reads, and starts the activity from a Context, a framework Fragment or a support
 * Fragment.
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

public final class PreRentListOfFareDetailActivity_
        extends PreRentListOfFareDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The builder writes these keys and injectExtras_ reads them. A key renamed in only one place
     * silently leaves the field at its default.
     */
    public static final String MONEY_EXTRA = "money";
    public static final String M_TYPE_EXTRA = "mType";
    public static final String PRE_RECORD_ID_EXTRA = "preRecordId";
    public static final String RECORD_ID_EXTRA = "recordId";
    public static final String SHELVES_EXTRA = "shelves";
    public static final String TIME_EXTRA = "time";
    public static final String WH_RENT_TYPE_EXTRA = "whRentType";
    /**
     * This notifier is owned by this activity. setContentView fires it, and it delivers
     * onViewChanged to the listener registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current during init_, so registerOnViewChangedListener
        // attaches to onViewChangedNotifier_. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and appContext are set before super.onCreate, so they are ready before the
        // superclass's own onCreate logic runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires notifyViewChanged, which leads to onViewChanged and then
        // init(). So init() sees bound views and injected extras.
        setContentView(R.layout.activity_pre_rent_list_of_fare_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so each call rebinds the views and runs init()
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

    public static PreRentListOfFareDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PreRentListOfFareDetailActivity_.IntentBuilder_(context);
    }

    public static PreRentListOfFareDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PreRentListOfFareDetailActivity_.IntentBuilder_(fragment);
    }

    public static PreRentListOfFareDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PreRentListOfFareDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four views must be bound before init(), because init() writes to tv_time and
        // tv_money and configures rc_list at once.
        tv_ton_num = hasViews.internalFindViewById(R.id.tv_ton_num);
        tv_money = hasViews.internalFindViewById(R.id.tv_money);
        tv_time = hasViews.internalFindViewById(R.id.tv_time);
        rc_list = hasViews.internalFindViewById(R.id.rc_list);
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing key leaves its field at its default: null for strings and 0 for ints. With
        // mType 0, the non-3/7 branches are taken.
        if (extras_ != null) {
            if (extras_.containsKey(TIME_EXTRA)) {
                time = extras_.getString(TIME_EXTRA);
            }
            if (extras_.containsKey(RECORD_ID_EXTRA)) {
                recordId = extras_.getString(RECORD_ID_EXTRA);
            }
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = extras_.getInt(M_TYPE_EXTRA);
            }
            if (extras_.containsKey(MONEY_EXTRA)) {
                money = extras_.getString(MONEY_EXTRA);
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
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the extra fields only. init() is not re-run, so the header and
        // list keep their earlier values.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PreRentListOfFareDetailActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PreRentListOfFareDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PreRentListOfFareDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PreRentListOfFareDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority order is support fragment, then framework fragment, then an Activity
            // context. Any other context falls back to startActivity, and requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // Only this path and the ActivityCompat path pass lastOptions along with the
                    // request code.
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
            // The returned starter wraps the builder's context, whichever start path was taken.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching constant and returns the builder, so
         * extras can be chained before start.
         */
        public PreRentListOfFareDetailActivity_.IntentBuilder_ time(String time) {
            return super.extra(TIME_EXTRA, time);
        }

        public PreRentListOfFareDetailActivity_.IntentBuilder_ recordId(String recordId) {
            return super.extra(RECORD_ID_EXTRA, recordId);
        }

        public PreRentListOfFareDetailActivity_.IntentBuilder_ mType(int mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }

        public PreRentListOfFareDetailActivity_.IntentBuilder_ money(String money) {
            return super.extra(MONEY_EXTRA, money);
        }

        public PreRentListOfFareDetailActivity_.IntentBuilder_ whRentType(int whRentType) {
            return super.extra(WH_RENT_TYPE_EXTRA, whRentType);
        }

        public PreRentListOfFareDetailActivity_.IntentBuilder_ preRecordId(String preRecordId) {
            return super.extra(PRE_RECORD_ID_EXTRA, preRecordId);
        }

        public PreRentListOfFareDetailActivity_.IntentBuilder_ shelves(int shelves) {
            return super.extra(SHELVES_EXTRA, shelves);
        }

    }

}
