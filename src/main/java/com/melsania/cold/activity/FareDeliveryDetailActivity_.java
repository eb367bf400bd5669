/*
 * Subclass of FareDeliveryDetailActivity that does its annotation-driven wiring. It reads launch
 * extras into the parent's fields, sets the application context and inflates the layout. It then
 * binds the layout's views to the parent's fields, hooks four click targets to clickViews and
 * calls initViews. onCreate installs a per-instance OnViewChangedNotifier and registers this
 * activity with it before super.onCreate, so the later setContentView reaches onViewChanged. The
 * nested IntentBuilder_ is the launch side: its setters store extras under the keys injectExtras_
 * reads, and startForResult picks what to start from.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.DayFareDeliveryBean;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FareDeliveryDetailActivity_ extends FareDeliveryDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys. Each one matches a setter in IntentBuilder_ and a literal read in injectExtras_,
     * so renaming a key means changing all three places.
     */
    public static final String CHENGPEI_FARE_ID_EXTRA = "chengpeiFareId";
    public static final String GANXIAN_FARE_ID_EXTRA = "ganxianFareId";
    public static final String LOCATION_EXTRA = "location";
    public static final String ORDER_ID_EXTRA = "orderId";
    public static final String ORDER_W_FARE_ID_EXTRA = "orderWFareId";
    public static final String TYPE_EXTRA = "type";
    public static final String ZHIDA_FARE_ID_EXTRA = "zhidaFareId";
    /**
     * Per-activity notifier; view binding runs only when a setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this activity's notifier first makes the registration in init_ attach to it
        // rather than to whichever notifier was active. The previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAppContext and the extra fields are already set while
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires the notifier, which runs onViewChanged; until then every view field
        // is still null.
        setContentView(R.layout.activity_fare_delivery_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup that onViewChanged reaches through the HasViews interface; it searches this
        // activity's content view.
        return findViewById(id);
    }

    /**
     * Must run while onCreate has the per-instance notifier installed, otherwise the listener
     * would register elsewhere.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Every overload notifies after the parent call, so views are bound however content is set. A
     * second setContentView rebinds every field and attaches new click listeners.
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
     * Launch entry points; each returns a builder so extras can be chained before starting.
     */
    public static FareDeliveryDetailActivity_.IntentBuilder_ intent(Context context) {
        return new FareDeliveryDetailActivity_.IntentBuilder_(context);
    }

    public static FareDeliveryDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FareDeliveryDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * Support-library fragment variant, kept separate so startForResult can deliver the result to
     * that fragment.
     */
    public static FareDeliveryDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new FareDeliveryDetailActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the parent field's type. An id missing from the layout leaves
        // that field null.
        tv_location = ((TextView) hasViews.internalFindViewById(R.id.tv_location));
        tv_total_money = ((TextView) hasViews.internalFindViewById(R.id.tv_total_money));
        tv_order_count = ((TextView) hasViews.internalFindViewById(R.id.tv_order_count));
        tv_delivery_count = ((TextView) hasViews.internalFindViewById(R.id.tv_delivery_count));
        tv_total_weight = ((TextView) hasViews.internalFindViewById(R.id.tv_total_weight));
        tv_total_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_total_volume));
        iv_biaozhong = ((ImageView) hasViews.internalFindViewById(R.id.iv_biaozhong));
        tv_biaozhong = ((TextView) hasViews.internalFindViewById(R.id.tv_biaozhong));
        ll_type = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_type));
        tv_type = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        ll_ganxian_fare = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_ganxian_fare));
        iv_ganxian_fare = ((ImageView) hasViews.internalFindViewById(R.id.iv_ganxian_fare));
        tv_ganxian_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_ganxian_fare));
        ll_ganxian = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_ganxian));
        tv_ganxian_car = ((TextView) hasViews.internalFindViewById(R.id.tv_ganxian_car));
        tv_ganxian_price_text = ((TextView) hasViews.internalFindViewById(R.id.tv_ganxian_price_text));
        tv_ganxian_price = ((TextView) hasViews.internalFindViewById(R.id.tv_ganxian_price));
        tv_ganxian_count_text = ((TextView) hasViews.internalFindViewById(R.id.tv_ganxian_count_text));
        tv_ganxian_count = ((TextView) hasViews.internalFindViewById(R.id.tv_ganxian_count));
        ll_chengpei_fare = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_chengpei_fare));
        iv_chengpei_fare = ((ImageView) hasViews.internalFindViewById(R.id.iv_chengpei_fare));
        tv_chengpei_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_chengpei_fare));
        ll_chengpei = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_chengpei));
        tv_chengpei_car = ((TextView) hasViews.internalFindViewById(R.id.tv_chengpei_car));
        tv_chengpei_price_text = ((TextView) hasViews.internalFindViewById(R.id.tv_chengpei_price_text));
        tv_chengpei_price = ((TextView) hasViews.internalFindViewById(R.id.tv_chengpei_price));
        tv_chengpei_count_text = ((TextView) hasViews.internalFindViewById(R.id.tv_chengpei_count_text));
        tv_chengpei_count = ((TextView) hasViews.internalFindViewById(R.id.tv_chengpei_count));
        ll_car_info = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_car_info));
        tv_car_info = ((TextView) hasViews.internalFindViewById(R.id.tv_car_info));
        ll_price = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_price));
        tv_price_text = ((TextView) hasViews.internalFindViewById(R.id.tv_price_text));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        ll_count = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_count));
        tv_count_text = ((TextView) hasViews.internalFindViewById(R.id.tv_count_text));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        ll_fare_type = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fare_type));
        tv_fare_type = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_type));
        ll_standard = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_standard));
        tv_standard = ((TextView) hasViews.internalFindViewById(R.id.tv_standard));
        tv_standard_discount = ((TextView) hasViews.internalFindViewById(R.id.tv_standard_discount));
        ll_practical_fare = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_practical_fare));
        tv_practical_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_practical_fare));
        // Only needs a click listener, so it stays a local View instead of a field.
        View view_iv_standard = hasViews.internalFindViewById(R.id.iv_standard);
        // Null checks let the layout omit any of the four clickable views; all four send their
        // clicks to the parent's clickViews.
        if (iv_biaozhong!= null) {
            iv_biaozhong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FareDeliveryDetailActivity_.this.clickViews(view);
                }
            });
        }
        if (iv_ganxian_fare!= null) {
            iv_ganxian_fare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FareDeliveryDetailActivity_.this.clickViews(view);
                }
            });
        }
        if (iv_chengpei_fare!= null) {
            iv_chengpei_fare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FareDeliveryDetailActivity_.this.clickViews(view);
                }
            });
        }
        if (view_iv_standard!= null) {
            view_iv_standard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FareDeliveryDetailActivity_.this.clickViews(view);
                }
            });
        }
        // Called last, once every field above has been assigned.
        initViews();
    }

    /**
     * Only keys present in the extras overwrite a field, and absent keys keep its current value.
     * For example, an intent without type leaves type unchanged. A null Bundle skips everything.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
            if (extras_.containsKey("ganxianFareId")) {
                ganxianFareId = extras_.getString("ganxianFareId");
            }
            if (extras_.containsKey("chengpeiFareId")) {
                chengpeiFareId = extras_.getString("chengpeiFareId");
            }
            if (extras_.containsKey("zhidaFareId")) {
                zhidaFareId = extras_.getString("zhidaFareId");
            }
            if (extras_.containsKey("orderWFareId")) {
                orderWFareId = extras_.getString("orderWFareId");
            }
            if (extras_.containsKey("location")) {
                location = extras_.getString("location");
            }
            if (extras_.containsKey("orderId")) {
                // Read with getSerializable and cast to an ArrayList of
                // DayFareDeliveryBean.Waybill, the type the builder's orderId setter stores.
                orderId = ((ArrayList<DayFareDeliveryBean.Waybill> ) extras_.getSerializable("orderId"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras means fields follow the new intent, under the same present-keys-only
        // rule.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Collects extras into an intent aimed at this activity and starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<FareDeliveryDetailActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these two is set, by the matching constructor; startForResult checks them
         * to decide who receives the result.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FareDeliveryDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for building the intent.
            super(fragment.getActivity(), FareDeliveryDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FareDeliveryDetailActivity_.class);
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
            // Wraps the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining and uses the same key that injectExtras_
         * checks.
         */
        public FareDeliveryDetailActivity_ .IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

        public FareDeliveryDetailActivity_ .IntentBuilder_ ganxianFareId(String ganxianFareId) {
            return super.extra("ganxianFareId", ganxianFareId);
        }

        public FareDeliveryDetailActivity_ .IntentBuilder_ chengpeiFareId(String chengpeiFareId) {
            return super.extra("chengpeiFareId", chengpeiFareId);
        }

        public FareDeliveryDetailActivity_ .IntentBuilder_ zhidaFareId(String zhidaFareId) {
            return super.extra("zhidaFareId", zhidaFareId);
        }

        public FareDeliveryDetailActivity_ .IntentBuilder_ orderWFareId(String orderWFareId) {
            return super.extra("orderWFareId", orderWFareId);
        }

        public FareDeliveryDetailActivity_ .IntentBuilder_ location(String location) {
            return super.extra("location", location);
        }

        /**
         * The list is stored as a Serializable extra and read back in injectExtras_ through
         * getSerializable.
         */
        public FareDeliveryDetailActivity_ .IntentBuilder_ orderId(ArrayList<DayFareDeliveryBean.Waybill> orderId) {
            return super.extra("orderId", orderId);
        }

    }

}
