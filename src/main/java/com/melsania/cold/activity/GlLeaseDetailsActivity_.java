/*
 * A subclass of GlLeaseDetailsActivity that fills its injected fields, binds its views and offers
 * a builder for the intent that starts it. Before the base onCreate, onCreate registers this
 * object with a notifier, sets the application context and reads the extras, and only then sets
 * the layout. Each setContentView override fires onViewChanged, which finds the views, wires the
 * confirm click and calls initViews last. The extra key constants are shared by injectExtras_ and
 * IntentBuilder_, so values put in by the builder land in the fields of the same names.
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
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.OrderApplyOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.interfaces.OwnShopType;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GlLeaseDetailsActivity_ extends GlLeaseDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key matches its field name. The builder writes and injectExtras_ reads under these same
     * strings.
     */
    public final static String SHOP_USER_ID_EXTRA = "shopUserId";
    public final static String CUSTOMER_USER_ID_EXTRA = "customerUserId";
    public final static String M_SHOP_TYPE_EXTRA = "mShopType";
    public final static String M_REMARK_EXTRA = "mRemark";
    public final static String M_DATE_EXTRA = "mDate";
    public final static String M_WARE_HOUSE_EXTRA = "mWareHouse";
    public final static String M_LIST_EXTRA = "mList";
    public final static String M_ORDER_APPLY_OCCUPATION_EXTRA = "mOrderApplyOccupation";
    public final static String M_CHECKED_LOGISTICS_BEAN_EXTRA = "mCheckedLogisticsBean";
    public final static String M_REGION_BEAN_EXTRA = "mRegionBean";
    /**
     * The notifier this instance fires from setContentView. It reaches onViewChanged because init_
     * registers this object while this notifier is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the span of init_ and super.onCreate, then
        // restores the previous one, so registrations made meanwhile go to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so initViews runs only after the extras
        // are injected.
        setContentView(R.layout.activity_gl_lease_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects. A wrong type shows up as a
        // ClassCastException at the caller.
        return ((T) findViewById(id));
    }

    /**
     * Must run before the views are bound, because initViews reads mAppContext and the extras.
     */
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

    public static GlLeaseDetailsActivity_ .IntentBuilder_ intent(Context context) {
        return new GlLeaseDetailsActivity_ .IntentBuilder_(context);
    }

    public static GlLeaseDetailsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new GlLeaseDetailsActivity_ .IntentBuilder_(fragment);
    }

    public static GlLeaseDetailsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new GlLeaseDetailsActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Looks up the three views and the confirm button in the current content view. The click
     * listener is set only when a view with that id exists. initViews is called last, after every
     * bound field it uses is set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        {
            View view = hasViews.internalFindViewById(R.id.tv_confirm);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GlLeaseDetailsActivity_ .this.onClick();
                    }

                }
                );
            }
        }
        initViews();
    }

    /**
     * Reads each extra only when its key is present and otherwise leaves the field as it was. With
     * no extras bundle nothing changes. Objects come back through getSerializable and are cast to
     * the field type.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOP_USER_ID_EXTRA)) {
                shopUserId = extras_.getString(SHOP_USER_ID_EXTRA);
            }
            if (extras_.containsKey(CUSTOMER_USER_ID_EXTRA)) {
                customerUserId = extras_.getString(CUSTOMER_USER_ID_EXTRA);
            }
            if (extras_.containsKey(M_SHOP_TYPE_EXTRA)) {
                mShopType = ((OwnShopType) extras_.getSerializable(M_SHOP_TYPE_EXTRA));
            }
            if (extras_.containsKey(M_REMARK_EXTRA)) {
                mRemark = extras_.getString(M_REMARK_EXTRA);
            }
            if (extras_.containsKey(M_DATE_EXTRA)) {
                mDate = extras_.getString(M_DATE_EXTRA);
            }
            if (extras_.containsKey(M_WARE_HOUSE_EXTRA)) {
                mWareHouse = ((WarehouseInfoBean) extras_.getSerializable(M_WARE_HOUSE_EXTRA));
            }
            if (extras_.containsKey(M_LIST_EXTRA)) {
                mList = ((ArrayList<OrderProcessBean> ) extras_.getSerializable(M_LIST_EXTRA));
            }
            if (extras_.containsKey(M_ORDER_APPLY_OCCUPATION_EXTRA)) {
                mOrderApplyOccupation = ((OrderApplyOccupationBean) extras_.getSerializable(M_ORDER_APPLY_OCCUPATION_EXTRA));
            }
            if (extras_.containsKey(M_CHECKED_LOGISTICS_BEAN_EXTRA)) {
                mCheckedLogisticsBean = ((ThirdPartyLogisticsBean) extras_.getSerializable(M_CHECKED_LOGISTICS_BEAN_EXTRA));
            }
            if (extras_.containsKey(M_REGION_BEAN_EXTRA)) {
                mRegionBean = ((OwnAddressInRegionBean) extras_.getSerializable(M_REGION_BEAN_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so the fields follow the new intent.
     * Views that are already built are not refreshed by this call.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for the start intent. It remembers which kind of caller created it, so that a
     * result goes back to that caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GlLeaseDetailsActivity_ .IntentBuilder_ >
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GlLeaseDetailsActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GlLeaseDetailsActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GlLeaseDetailsActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts for a result from the support fragment if one is set, else from the framework
         * fragment, else from the context when it is an Activity. Any other context gets a plain
         * start, which returns no result. The support-fragment path passes no options.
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
        public GlLeaseDetailsActivity_ .IntentBuilder_ shopUserId(String shopUserId) {
            return super.extra(SHOP_USER_ID_EXTRA, shopUserId);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ customerUserId(String customerUserId) {
            return super.extra(CUSTOMER_USER_ID_EXTRA, customerUserId);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ mShopType(OwnShopType mShopType) {
            return super.extra(M_SHOP_TYPE_EXTRA, mShopType);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ mRemark(String mRemark) {
            return super.extra(M_REMARK_EXTRA, mRemark);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ mDate(String mDate) {
            return super.extra(M_DATE_EXTRA, mDate);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ mWareHouse(WarehouseInfoBean mWareHouse) {
            return super.extra(M_WARE_HOUSE_EXTRA, mWareHouse);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ mList(ArrayList<OrderProcessBean>  mList) {
            return super.extra(M_LIST_EXTRA, mList);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ mOrderApplyOccupation(OrderApplyOccupationBean mOrderApplyOccupation) {
            return super.extra(M_ORDER_APPLY_OCCUPATION_EXTRA, mOrderApplyOccupation);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ mCheckedLogisticsBean(ThirdPartyLogisticsBean mCheckedLogisticsBean) {
            return super.extra(M_CHECKED_LOGISTICS_BEAN_EXTRA, mCheckedLogisticsBean);
        }

        public GlLeaseDetailsActivity_ .IntentBuilder_ mRegionBean(OwnAddressInRegionBean mRegionBean) {
            return super.extra(M_REGION_BEAN_EXTRA, mRegionBean);
        }

    }

}
