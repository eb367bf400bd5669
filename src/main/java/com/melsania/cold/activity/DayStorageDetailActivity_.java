/*
 * Subclass the activity is actually launched as. It copies intent extras into the inherited
 * fields, binds the inherited view fields and the station click once the layout is set, and then
 * calls initViews. onCreate injects extras before super.onCreate and sets the content view
 * afterwards, so by the time initViews runs the extras are present and every view field has been
 * looked up. IntentBuilder_ builds the launching intent with keys matching the extra constants and
 * can start it from a context, a platform fragment or a support fragment.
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

public final class DayStorageDetailActivity_
    extends DayStorageDetailActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Intent keys; they are the strings injectExtras_ reads and the builder setters write, so the
     * two stay in step.
     */
    public final static String DATE_EXTRA = "date";
    public final static String COMMODITY_ID_EXTRA = "commodityId";
    public final static String COUNT_EXTRA = "count";
    public final static String AVERAGE_MONEY_EXTRA = "averageMoney";
    public final static String LENGTH_EXTRA = "length";
    public final static String WIDTH_EXTRA = "width";
    public final static String HEIGHT_EXTRA = "height";
    /**
     * Collects view-changed listeners during onCreate so that each setContentView overload can
     * notify them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Unchecked cast: a view of the wrong type fails with ClassCastException at the assignment in
     * onViewChanged, and a missing id gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier while init_ registers its listener, then restores
        // whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and therefore initViews.
        setContentView(R.layout.activity_day_storage_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The app context is assigned before the views bind, because initViews hands it to the
        // layout manager and adapter.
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

    /**
     * Entry points for building a launch intent; the chained setters below add the extras.
     */
    public static DayStorageDetailActivity_.IntentBuilder_ intent(Context context) {
        return new DayStorageDetailActivity_.IntentBuilder_(context);
    }

    public static DayStorageDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DayStorageDetailActivity_.IntentBuilder_(fragment);
    }

    public static DayStorageDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DayStorageDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Looks up each view by id and wires the station label's click only when that view exists. It
     * ends with initViews, so that method sees the looked-up views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_station = ((TextView) hasViews.internalFindViewById(R.id.tv_station));
        tv_date = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_total_money = ((TextView) hasViews.internalFindViewById(R.id.tv_total_money));
        tv_average_money = ((TextView) hasViews.internalFindViewById(R.id.tv_average_money));
        if (tv_station!= null) {
            tv_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayStorageDetailActivity_.this.showWarehousePopupWindow();
                }
            });
        }
        initViews();
    }

    /**
     * Only keys present in the bundle overwrite fields. Absent keys keep earlier values, which are
     * null on first launch, and a missing bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATE_EXTRA)) {
                date = extras_.getString(DATE_EXTRA);
            }
            if (extras_.containsKey(COMMODITY_ID_EXTRA)) {
                commodityId = extras_.getString(COMMODITY_ID_EXTRA);
            }
            if (extras_.containsKey(COUNT_EXTRA)) {
                count = extras_.getString(COUNT_EXTRA);
            }
            if (extras_.containsKey(AVERAGE_MONEY_EXTRA)) {
                averageMoney = extras_.getString(AVERAGE_MONEY_EXTRA);
            }
            if (extras_.containsKey(LENGTH_EXTRA)) {
                length = extras_.getString(LENGTH_EXTRA);
            }
            if (extras_.containsKey(WIDTH_EXTRA)) {
                width = extras_.getString(WIDTH_EXTRA);
            }
            if (extras_.containsKey(HEIGHT_EXTRA)) {
                height = extras_.getString(HEIGHT_EXTRA);
            }
        }
    }

    /**
     * A replacement intent re-injects extras into the fields, but nothing here runs initViews
     * again, so the views keep their earlier text.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DayStorageDetailActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DayStorageDetailActivity_.class);
        }

        /**
         * Platform fragments use their host activity as the context, so getActivity must be
         * non-null when the builder is constructed.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DayStorageDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DayStorageDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result goes back to the
         * fragment. An Activity context gets a start that returns a result, while any other
         * context starts plainly and the request code goes unused.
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
         * Each setter stores its value under the matching key constant and returns the builder for
         * chaining.
         */
        public DayStorageDetailActivity_.IntentBuilder_ date(String date) {
            return super.extra(DATE_EXTRA, date);
        }

        public DayStorageDetailActivity_.IntentBuilder_ commodityId(String commodityId) {
            return super.extra(COMMODITY_ID_EXTRA, commodityId);
        }

        public DayStorageDetailActivity_.IntentBuilder_ count(String count) {
            return super.extra(COUNT_EXTRA, count);
        }

        public DayStorageDetailActivity_.IntentBuilder_ averageMoney(String averageMoney) {
            return super.extra(AVERAGE_MONEY_EXTRA, averageMoney);
        }

        public DayStorageDetailActivity_.IntentBuilder_ length(String length) {
            return super.extra(LENGTH_EXTRA, length);
        }

        public DayStorageDetailActivity_.IntentBuilder_ width(String width) {
            return super.extra(WIDTH_EXTRA, width);
        }

        public DayStorageDetailActivity_.IntentBuilder_ height(String height) {
            return super.extra(HEIGHT_EXTRA, height);
        }

    }

}
