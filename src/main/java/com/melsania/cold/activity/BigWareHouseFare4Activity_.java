/*
 * Subclass generated by AndroidAnnotations that is the real launch target of
 * BigWareHouseFare4Activity. In onCreate it injects the app context and the intent extras, and
 * then sets the layout. Setting the layout fires onViewChanged, which binds the view fields,
 * attaches the five click rows to onClick and finally calls init. IntentBuilder_ builds launch
 * intents whose extra keys match those read by injectExtras_.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BigWareHouseFare4Activity_
    extends BigWareHouseFare4Activity
    implements HasViews, OnViewChangedListener
{

    public static final String RECORD_ID_EXTRA = "recordId";
    public static final String T_ID_EXTRA = "tId";
    public static final String WH_NAME_EXTRA = "whName";
    public static final String WH_PRICE_EXTRA = "whPrice";
    public static final String WH_TIME_EXTRA = "whTime";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier swap makes init_ register this activity on its own notifier. The previous
     * notifier is put back before setContentView, whose notification then binds the views and runs
     * init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_big_ware_house_fare4);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked here, so a layout view of the wrong type fails with
        // ClassCastException at the assignment in onViewChanged.
        return ((T)(findViewById(id)));
    }

    /**
     * Runs before super.onCreate and before any view exists, so the extras and appContext are
     * already set when init first reads them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies, so view binding and init follow whichever one is
     * used.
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
     * Entry points for building a launch intent from a context, a framework fragment or a support
     * fragment.
     */
    public static BigWareHouseFare4Activity_.IntentBuilder_ intent(Context context) {
        return new BigWareHouseFare4Activity_.IntentBuilder_(context);
    }

    public static BigWareHouseFare4Activity_.IntentBuilder_ intent(Fragment fragment) {
        return new BigWareHouseFare4Activity_.IntentBuilder_(fragment);
    }

    public static BigWareHouseFare4Activity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BigWareHouseFare4Activity_.IntentBuilder_(supportFragment);
    }

    /**
     * A click row missing from the layout is skipped by its null check. init is called last
     * because it uses the view fields assigned above.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_wh_name = ((TextView) hasViews.internalFindViewById(R.id.tv_wh_name));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        tv_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_fare));
        iv_shiji = ((ImageView) hasViews.internalFindViewById(R.id.iv_shiji));
        tv_low_count = ((TextView) hasViews.internalFindViewById(R.id.tv_low_count));
        rc_list = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_list));
        tv_kongzhi_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_kongzhi_fare));
        iv_kongzhi = ((ImageView) hasViews.internalFindViewById(R.id.iv_kongzhi));
        rc_kongzhi_list = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_kongzhi_list));
        View view_time = hasViews.internalFindViewById(R.id.ll_time);
        View view_count = hasViews.internalFindViewById(R.id.ll_count);
        View view_shiji = hasViews.internalFindViewById(R.id.ll_shiji);
        View view_kongzhi = hasViews.internalFindViewById(R.id.ll_kongzhi);
        View view_low = hasViews.internalFindViewById(R.id.ll_low);
        if (view_time!= null) {
            view_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFare4Activity_.this.onClick(view);
                }

            }
            );
        }
        if (view_count!= null) {
            view_count.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFare4Activity_.this.onClick(view);
                }

            }
            );
        }
        if (view_shiji!= null) {
            view_shiji.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFare4Activity_.this.onClick(view);
                }

            }
            );
        }
        if (view_kongzhi!= null) {
            view_kongzhi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFare4Activity_.this.onClick(view);
                }

            }
            );
        }
        if (view_low!= null) {
            view_low.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BigWareHouseFare4Activity_.this.onClick(view);
                }

            }
            );
        }
        init();
    }

    /**
     * Only keys that are present overwrite a field. A missing key leaves the field at its earlier
     * value, or null and 0 at first launch.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("recordId")) {
                recordId = extras_.getString("recordId");
            }
            if (extras_.containsKey("whName")) {
                whName = extras_.getString("whName");
            }
            if (extras_.containsKey("whPrice")) {
                whPrice = extras_.getFloat("whPrice");
            }
            if (extras_.containsKey("whTime")) {
                whTime = extras_.getString("whTime");
            }
            if (extras_.containsKey("tId")) {
                tId = extras_.getString("tId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for launch intents. Each constructor keeps at most one fragment as the result
     * receiver.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BigWareHouseFare4Activity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BigWareHouseFare4Activity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BigWareHouseFare4Activity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BigWareHouseFare4Activity_.class);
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
         * Each setter stores its value under the extra key that injectExtras_ reads.
         */
        public BigWareHouseFare4Activity_.IntentBuilder_ recordId(String recordId) {
            return super.extra("recordId", recordId);
        }

        public BigWareHouseFare4Activity_.IntentBuilder_ whName(String whName) {
            return super.extra("whName", whName);
        }

        public BigWareHouseFare4Activity_.IntentBuilder_ whPrice(float whPrice) {
            return super.extra("whPrice", whPrice);
        }

        public BigWareHouseFare4Activity_.IntentBuilder_ whTime(String whTime) {
            return super.extra("whTime", whTime);
        }

        public BigWareHouseFare4Activity_.IntentBuilder_ tId(String tId) {
            return super.extra("tId", tId);
        }

    }

}
