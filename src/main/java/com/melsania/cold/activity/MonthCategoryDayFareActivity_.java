/*
 * Subclass of MonthCategoryDayFareActivity that fills its application field and seven intent
 * extras, binds its three views, and offers a fluent IntentBuilder_ for launching it. onCreate
 * swaps in a per-instance OnViewChangedNotifier around init_ and super.onCreate so this activity
 * registers as the listener, then sets the layout. The setContentView overrides fire
 * onViewChanged, which binds tv_warehouse, tv_money and rv and calls initViews, which in turn
 * starts the data request. Extras are read with the same keys the builder's setters write, and are
 * read again whenever the intent is replaced.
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

public final class MonthCategoryDayFareActivity_
    extends MonthCategoryDayFareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys read by injectExtras_; the builder setters write the same literal strings, so the two
     * must change together.
     */
    public static final String RECORD_ID_EXTRA = "recordId";
    public static final String MONTH_EXTRA = "month";
    public static final String NAME_EXTRA = "name";
    public static final String TYPE_EXTRA = "type";
    public static final String RENT_TYPE_EXTRA = "rentType";
    public static final String W_ID_EXTRA = "wId";
    public static final String T_ID_EXTRA = "tId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as current and keeps the old one, so the listener
        // registered in init_ is attached to onViewChangedNotifier_; the old one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and thus initViews, which sends the network
        // request, so the request starts as soon as onCreate reaches this call.
        setContentView(R.layout.activity_month_category_day_fare);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The return type comes from the caller's cast; an id bound to a mismatched view class
        // throws ClassCastException at the cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        // Extras are in the fields before super.onCreate, so the toolbar setup and initViews both
        // see them.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after setting content, so any later setContentView call rebinds
        // the views and reruns initViews, which creates a new adapter and sends another request.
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

    public static MonthCategoryDayFareActivity_ .IntentBuilder_ intent(Context context) {
        return new MonthCategoryDayFareActivity_ .IntentBuilder_(context);
    }

    public static MonthCategoryDayFareActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MonthCategoryDayFareActivity_ .IntentBuilder_(fragment);
    }

    public static MonthCategoryDayFareActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MonthCategoryDayFareActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews uses all three fields right away without null checks, so the layout must
        // contain these ids.
        tv_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        initViews();
    }

    private void injectExtras_() {
        // With no extras every field keeps its default: null strings and 0 for type and rentType,
        // and type 0 sends row taps down the fallback branch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(W_ID_EXTRA)) {
                wId = extras_.getString(W_ID_EXTRA);
            }
            if (extras_.containsKey(T_ID_EXTRA)) {
                tId = extras_.getString(T_ID_EXTRA);
            }
            if (extras_.containsKey(MONTH_EXTRA)) {
                month = extras_.getString(MONTH_EXTRA);
            }
            if (extras_.containsKey(RECORD_ID_EXTRA)) {
                recordId = extras_.getString(RECORD_ID_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
            // type and rentType are read with getInt, which yields 0 if the value was stored as
            // another type.
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(RENT_TYPE_EXTRA)) {
                rentType = extras_.getInt(RENT_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the fields are refreshed; rows already loaded stay as they are until initViews runs
        // again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MonthCategoryDayFareActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        /**
         * The builder's context is where the intent is started from; the fragment constructors
         * take it from getActivity(), so those fragments must be attached.
         */
        public IntentBuilder_(Context context) {
            super(context, MonthCategoryDayFareActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MonthCategoryDayFareActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MonthCategoryDayFareActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is support fragment, framework fragment, then Activity context; a
            // non-Activity context cannot receive a result, so it uses startActivity and ignores
            // requestCode.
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
         * Each setter writes one extra under the key injectExtras_ reads and returns this builder;
         * for example intent(ctx).wId(w).type(4).start() delivers wId and type 4, so a row tap
         * opens the type 4 screen.
         */
        public MonthCategoryDayFareActivity_ .IntentBuilder_ wId(String wId) {
            return super.extra("wId", wId);
        }

        public MonthCategoryDayFareActivity_ .IntentBuilder_ tId(String tId) {
            return super.extra("tId", tId);
        }

        public MonthCategoryDayFareActivity_ .IntentBuilder_ month(String month) {
            return super.extra("month", month);
        }

        public MonthCategoryDayFareActivity_ .IntentBuilder_ recordId(String recordId) {
            return super.extra("recordId", recordId);
        }

        public MonthCategoryDayFareActivity_ .IntentBuilder_ name(String name) {
            return super.extra("name", name);
        }

        public MonthCategoryDayFareActivity_ .IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

        public MonthCategoryDayFareActivity_ .IntentBuilder_ rentType(int rentType) {
            return super.extra("rentType", rentType);
        }

    }

}
