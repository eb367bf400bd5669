/*
 * Wires AlreadyLeasePreListActivity at runtime: it copies intent extras into the annotated fields,
 * sets appContext, finds each view by id, attaches the button listener and then calls init. The
 * order matters: onCreate registers this activity with its own notifier and reads the extras
 * first. Only after super.onCreate does it set the layout, whose notification triggers
 * onViewChanged, so init sees both views and extras in place. IntentBuilder_ lets callers start
 * the screen with extras stored under the same keys read here.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlreadyLeasePreListActivity_
    extends AlreadyLeasePreListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys equal the literals IntentBuilder_ writes. If a caller stores an extra under
     * another key, the matching field keeps its default.
     */
    public final static String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public final static String O_TYPE_EXTRA = "oType";
    public final static String RENT_TYPE_EXTRA = "rentType";
    public final static String M_TYPE_EXTRA = "mType";
    public final static String TIME_EXTRA = "time";
    public final static String DETAIL_RECORD_ID_EXTRA = "detailRecordId";
    /**
     * Per-activity notifier that each setContentView overload fires so the views get bound.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so the registerOnViewChangedListener call in init_
        // attaches this activity to onViewChangedNotifier_. The previous notifier is restored
        // right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and runs init. It
        // comes after the extras have been injected.
        setContentView(R.layout.activity_already_lease_pre_list_adatpter);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs before super.onCreate, so appContext and the extras are ready before any view callback
     * reads them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Notifies only after the layout is in place, so view lookups search the new content.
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

    public static AlreadyLeasePreListActivity_.IntentBuilder_ intent(Context context) {
        return new AlreadyLeasePreListActivity_.IntentBuilder_(context);
    }

    public static AlreadyLeasePreListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AlreadyLeasePreListActivity_.IntentBuilder_(fragment);
    }

    public static AlreadyLeasePreListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AlreadyLeasePreListActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Binds every annotated view and hooks tv_btn to onClick. init is called last because it reads
     * these views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_rentOrderId = ((TextView) hasViews.internalFindViewById(R.id.tv_rentOrderId));
        tv_status = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        tv_tons = ((TextView) hasViews.internalFindViewById(R.id.tv_tons));
        tv_ton_price = ((TextView) hasViews.internalFindViewById(R.id.tv_ton_price));
        tv_fare_day = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_day));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tv_title2 = ((TextView) hasViews.internalFindViewById(R.id.tv_title2));
        tv_title3 = ((TextView) hasViews.internalFindViewById(R.id.tv_title3));
        rc_list = ((YRecyclerView) hasViews.internalFindViewById(R.id.rc_list));
        tv_btn = ((TextView) hasViews.internalFindViewById(R.id.tv_btn));
        {
            View view = hasViews.internalFindViewById(R.id.tv_btn);
            // When the layout has no tv_btn, no listener is set and the quit request can never be
            // sent.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AlreadyLeasePreListActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        init();
    }

    /**
     * A field is set only when its key is present. Missing keys keep the default, null for strings
     * and 0 for ints. oType 0 and mType 0 match no branch in init, so nothing loads.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(RENT_ORDER_ID_EXTRA)) {
                rentOrderId = extras_.getString(RENT_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(RENT_TYPE_EXTRA)) {
                rentType = extras_.getInt(RENT_TYPE_EXTRA);
            }
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = extras_.getInt(M_TYPE_EXTRA);
            }
            if (extras_.containsKey(TIME_EXTRA)) {
                time = extras_.getString(TIME_EXTRA);
            }
            if (extras_.containsKey(DETAIL_RECORD_ID_EXTRA)) {
                detailRecordId = extras_.getString(DETAIL_RECORD_ID_EXTRA);
            }
        }
    }

    /**
     * Extras are re-read when a new intent is set, but init does not run again, so the list and
     * texts stay as first loaded.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the start intent for this screen. The setters below store each extra under the key
     * that injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AlreadyLeasePreListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AlreadyLeasePreListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AlreadyLeasePreListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AlreadyLeasePreListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * A plain Context falls back to startActivity, which does not use requestCode. The
         * support-fragment path does not pass lastOptions.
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

        public AlreadyLeasePreListActivity_.IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra("rentOrderId", rentOrderId);
        }

        public AlreadyLeasePreListActivity_.IntentBuilder_ oType(int oType) {
            return super.extra("oType", oType);
        }

        public AlreadyLeasePreListActivity_.IntentBuilder_ rentType(int rentType) {
            return super.extra("rentType", rentType);
        }

        public AlreadyLeasePreListActivity_.IntentBuilder_ mType(int mType) {
            return super.extra("mType", mType);
        }

        public AlreadyLeasePreListActivity_.IntentBuilder_ time(String time) {
            return super.extra("time", time);
        }

        public AlreadyLeasePreListActivity_.IntentBuilder_ detailRecordId(String detailRecordId) {
            return super.extra("detailRecordId", detailRecordId);
        }

    }

}
