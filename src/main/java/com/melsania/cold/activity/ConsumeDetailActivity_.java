/*
 * A subclass of ConsumeDetailActivity that carries out what its annotations ask for. In onCreate
 * it registers for view-change notices, sets mAppContext and reads the date extra. Once the layout
 * is set, it looks up the views, attaches click handlers that call clickDate and calls initViews.
 * Every setContentView overload sends that notice, so the lookup reruns after each content change.
 * IntentBuilder_ builds intents for this activity from a Context or from either kind of Fragment,
 * and starts it for a result through whichever host it was given.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConsumeDetailActivity_ extends ConsumeDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and the builder's date method, so both sides agree on it.
     */
    public final static String DATE_EXTRA = "date";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in while init_ and super.onCreate run, so the
        // registration lands on onViewChangedNotifier_. The previous notifier is restored
        // afterwards so other notifiers are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so the view lookup and initViews happen here,
        // after super.onCreate.
        setContentView(R.layout.activity_consume_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier installed just above.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static ConsumeDetailActivity_.IntentBuilder_ intent(Context context) {
        return new ConsumeDetailActivity_.IntentBuilder_(context);
    }

    public static ConsumeDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ConsumeDetailActivity_.IntentBuilder_(fragment);
    }

    public static ConsumeDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ConsumeDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id; a missing id leaves its field null, and a null view gets
        // no click listener.
        ll_day = (LinearLayout) hasViews.internalFindViewById(R.id.ll_day);
        tv_station = (TextView) hasViews.internalFindViewById(R.id.tv_station);
        tv_day = (TextView) hasViews.internalFindViewById(R.id.tv_day);
        rv = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        tv_money = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        if (tv_station != null) {
            tv_station.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConsumeDetailActivity_.this.clickDate(view);
                }

            });
        }
        if (ll_day != null) {
            ll_day.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConsumeDetailActivity_.this.clickDate(view);
                }

            });
        }
        // Called last so that initViews sees every view field already assigned.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // If there are no extras or no date key, the existing date value is kept.
        if (extras_!= null) {
            if (extras_.containsKey(DATE_EXTRA)) {
                date = extras_.getString(DATE_EXTRA);
            }
        }
    }

    /**
     * Re-reading extras makes date follow a newly set intent; no other field is reloaded.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConsumeDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConsumeDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConsumeDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ConsumeDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context.
            // A plain Context can only start the activity, with no result and no request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    }
                    else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the day under the same date key that injectExtras_ reads.
         */
        public ConsumeDetailActivity_.IntentBuilder_ date(String date) {
            return super.extra("date", date);
        }

    }

}
