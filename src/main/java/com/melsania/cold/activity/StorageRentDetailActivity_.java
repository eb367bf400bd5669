/*
 * Subclass of StorageRentDetailActivity that carries out what its annotations ask for. In onCreate
 * it registers itself for view changes, sets mAppContext and copies the intent extras into the
 * parent's fields, then sets the layout. Each setContentView override notifies the listener, so
 * onViewChanged looks up the views, wires the iv click to clickStorage and only then calls
 * initViews. setIntent re-reads the extras. IntentBuilder_ builds the start intent through typed
 * setters whose keys match the constants, and starts it from a support fragment, a framework
 * fragment or a context.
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
import com.melsania.cold.bean.jsonbean.RentDayFareBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageRentDetailActivity_
    extends StorageRentDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These extra keys must match the strings callers put into intents, such as the cost detail
     * screen's "type", "date", "tId", "mRent" and "location".
     */
    public final static String IS_ZERO_EXTRA = "isZero";
    public final static String LOCATION_EXTRA = "location";
    public final static String TYPE_EXTRA = "type";
    public final static String DATE_EXTRA = "date";
    public final static String M_RENT_EXTRA = "mRent";
    public final static String T_ID_EXTRA = "tId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in only while init_ and super.onCreate run, then the
        // previous one is restored. That way the registration in init_ lands on this activity's
        // own notifier, and the extras are in place before the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here calls the override below, which fires onViewChanged. The views
        // are therefore bound, and initViews runs, only after super.onCreate has returned.
        setContentView(R.layout.activity_storage_rent_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Gives the notifier access to this activity's views through the normal findViewById.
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

    public static StorageRentDetailActivity_.IntentBuilder_ intent(Context context) {
        return new StorageRentDetailActivity_.IntentBuilder_(context);
    }

    public static StorageRentDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StorageRentDetailActivity_.IntentBuilder_(fragment);
    }

    public static StorageRentDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StorageRentDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_type = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        // iv may be absent from the layout, so its click listener is attached only when the view
        // is found.
        View view_iv = hasViews.internalFindViewById(R.id.iv);
        if (view_iv!= null) {
            view_iv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageRentDetailActivity_.this.clickStorage();
                }

            });
        }
        // initViews must come last, after every view field is set, because it uses rv and the text
        // views immediately.
        initViews();
    }

    private void injectExtras_() {
        // Only keys that are present overwrite a field. Missing keys leave the Java defaults: type
        // 0, isZero false and null references.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(DATE_EXTRA)) {
                date = extras_.getString(DATE_EXTRA);
            }
            if (extras_.containsKey(T_ID_EXTRA)) {
                tId = extras_.getString(T_ID_EXTRA);
            }
            if (extras_.containsKey(LOCATION_EXTRA)) {
                location = ((RentDayFareBean.GoodLocations) extras_.getSerializable(LOCATION_EXTRA));
            }
            if (extras_.containsKey(M_RENT_EXTRA)) {
                mRent = ((RentDayFareBean.Rent) extras_.getSerializable(M_RENT_EXTRA));
            }
            if (extras_.containsKey(IS_ZERO_EXTRA)) {
                isZero = extras_.getBoolean(IS_ZERO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injecting updates only the fields; the views are not refreshed and no new request is
        // made.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StorageRentDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StorageRentDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // A fragment-based builder uses the fragment's activity as its context, and keeps the
            // fragment so results can be routed back to it.
            super(fragment.getActivity(), StorageRentDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StorageRentDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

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
         * Each setter stores its value under the matching extra constant and returns the builder,
         * so calls can be chained.
         */
        public StorageRentDetailActivity_.IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public StorageRentDetailActivity_.IntentBuilder_ date(String date) {
            return super.extra(DATE_EXTRA, date);
        }

        public StorageRentDetailActivity_.IntentBuilder_ tId(String tId) {
            return super.extra(T_ID_EXTRA, tId);
        }

        public StorageRentDetailActivity_.IntentBuilder_ location(RentDayFareBean.GoodLocations location) {
            return super.extra(LOCATION_EXTRA, location);
        }

        public StorageRentDetailActivity_.IntentBuilder_ mRent(RentDayFareBean.Rent mRent) {
            return super.extra(M_RENT_EXTRA, mRent);
        }

        public StorageRentDetailActivity_.IntentBuilder_ isZero(boolean isZero) {
            return super.extra(IS_ZERO_EXTRA, isZero);
        }

    }

}
