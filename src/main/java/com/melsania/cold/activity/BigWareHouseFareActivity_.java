/*
 * Performs the injection that the base activity declares. onCreate swaps in this instance's view
 * notifier, registers itself, reads AppContext_ and the intent extras, runs the base onCreate,
 * restores the previous notifier and only then sets the layout. Setting the content view fires the
 * notifier, so onViewChanged binds every view field, attaches click listeners that route to
 * onClick, and finally calls init, which can therefore rely on both the extras and the views.
 * IntentBuilder_ writes extras under the same key constants that injectExtras_ reads back, and
 * starts the activity from a Context, a framework Fragment or a support Fragment.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The Intent must target this subclass, because the base class never fills its annotated fields or
 * click handlers itself.
 */
public final class BigWareHouseFareActivity_
    extends BigWareHouseFareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by injectExtras_ and IntentBuilder_; they equal the field names, so an Intent
     * built by hand must use the same strings.
     */
    public final static String RECORD_ID_EXTRA = "recordId";
    public final static String O_TYPE_EXTRA = "oType";
    public final static String WH_RENT_TYPE_EXTRA = "whRentType";
    public final static String WH_NAME_EXTRA = "whName";
    public final static String WH_PRICE_EXTRA = "whPrice";
    public final static String WH_TIME_EXTRA = "whTime";
    public final static String T_ID_EXTRA = "tId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to whichever notifier is current, so this swap puts the
        // listener in this instance's own notifier; the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the base onCreate, so the notifier fires and init runs only once the extras
        // are in place.
        setContentView(R.layout.activity_big_ware_house_fare);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller expects the wrong view type, a ClassCastException is
        // raised at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so appContext and every extra are set before any base-class
        // code in onCreate runs.
        this.appContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies after the view is set, so replacing the content view
     * rebinds the fields and runs init again.
     */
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
     * The three factories record the launch source that IntentBuilder_ later uses to decide where
     * a result is delivered.
     */
    public static BigWareHouseFareActivity_.IntentBuilder_ intent(Context context) {
        return new BigWareHouseFareActivity_.IntentBuilder_(context);
    }

    public static BigWareHouseFareActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BigWareHouseFareActivity_.IntentBuilder_(fragment);
    }

    public static BigWareHouseFareActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BigWareHouseFareActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rc_list = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_list));
        rc_kongzhi_list = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_kongzhi_list));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_wh_type = ((TextView) hasViews.internalFindViewById(R.id.tv_wh_type));
        tv_wh_name = ((TextView) hasViews.internalFindViewById(R.id.tv_wh_name));
        tv_fare_type = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_type));
        tv_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_fare));
        layout_shiji = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_shiji));
        layout_kongzhi = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_kongzhi));
        cb_show = ((CheckBox) hasViews.internalFindViewById(R.id.cb_show));
        tv_kongzhi_type = ((TextView) hasViews.internalFindViewById(R.id.tv_kongzhi_type));
        tv_kongzhi_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_kongzhi_fare));
        cb_kongzhi_show = ((CheckBox) hasViews.internalFindViewById(R.id.cb_kongzhi_show));
        // Listeners are attached only to views present in the layout; a missing id leaves the
        // field null and no handler is set.
        if (cb_kongzhi_show!= null) {
            cb_kongzhi_show.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Every listener forwards to the single onClick, which switches on the view
                    // id.
                    BigWareHouseFareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cb_show!= null) {
            cb_show.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_fare_type!= null) {
            tv_fare_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_kongzhi_type!= null) {
            tv_kongzhi_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (layout_kongzhi!= null) {
            layout_kongzhi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFareActivity_.this.onClick(view);
                }

            }
            );
        }
        if (layout_shiji!= null) {
            layout_shiji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFareActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last so that init sees every view field assigned.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Keys absent from the extras leave fields at their defaults, null for strings and 0 for
        // ints; a missing whRentType is therefore 0, and init sends no request.
        if (extras_!= null) {
            if (extras_.containsKey(RECORD_ID_EXTRA)) {
                recordId = extras_.getString(RECORD_ID_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(WH_RENT_TYPE_EXTRA)) {
                whRentType = extras_.getInt(WH_RENT_TYPE_EXTRA);
            }
            if (extras_.containsKey(WH_NAME_EXTRA)) {
                whName = extras_.getString(WH_NAME_EXTRA);
            }
            if (extras_.containsKey(WH_PRICE_EXTRA)) {
                whPrice = extras_.getString(WH_PRICE_EXTRA);
            }
            if (extras_.containsKey(WH_TIME_EXTRA)) {
                whTime = extras_.getString(WH_TIME_EXTRA);
            }
            if (extras_.containsKey(T_ID_EXTRA)) {
                tId = extras_.getString(T_ID_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras from the new Intent; text that init has already shown is not refreshed
     * by this method.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BigWareHouseFareActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used, and it decides how
         * startForResult launches.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BigWareHouseFareActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context, so the fragment must be attached when the
         * builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BigWareHouseFareActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BigWareHouseFareActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the framework fragment, then an Activity context. A
         * plain Context cannot receive results, so it calls startActivity and drops requestCode.
         * The support fragment path passes no launch options.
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
         * Each setter stores one extra under its key constant and returns the builder for
         * chaining, as in intent(ctx).whRentType(4).tId(id).
         */
        public BigWareHouseFareActivity_.IntentBuilder_ recordId(String recordId) {
            return super.extra(RECORD_ID_EXTRA, recordId);
        }

        public BigWareHouseFareActivity_.IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

        public BigWareHouseFareActivity_.IntentBuilder_ whRentType(int whRentType) {
            return super.extra(WH_RENT_TYPE_EXTRA, whRentType);
        }

        public BigWareHouseFareActivity_.IntentBuilder_ whName(String whName) {
            return super.extra(WH_NAME_EXTRA, whName);
        }

        public BigWareHouseFareActivity_.IntentBuilder_ whPrice(String whPrice) {
            return super.extra(WH_PRICE_EXTRA, whPrice);
        }

        public BigWareHouseFareActivity_.IntentBuilder_ whTime(String whTime) {
            return super.extra(WH_TIME_EXTRA, whTime);
        }

        public BigWareHouseFareActivity_.IntentBuilder_ tId(String tId) {
            return super.extra(T_ID_EXTRA, tId);
        }

    }

}
