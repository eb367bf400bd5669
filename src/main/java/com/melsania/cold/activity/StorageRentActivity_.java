/*
 * Builds on StorageRentActivity by filling its app context, fourteen intent extras and view
 * fields, wiring the confirm button, and supplying a fluent builder that launches it. During
 * onCreate a private notifier is swapped in so that init_ can register this activity, copy the
 * extras and call afterInject before the parent onCreate runs. Inflating the layout through any
 * setContentView overload fires the notifier, which calls onViewChanged to bind the chaozu, xinzu
 * and loading views, attach the tv_confirm listener and call initView. Callers pass warehouses,
 * temperature zones, order lists and related objects through IntentBuilder_; injectExtras_ reads
 * them back by the same keys, mostly as Serializable values.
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

public final class StorageRentActivity_
    extends StorageRentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder setters and injectExtras_; both sides must use the same string
     * for an extra to reach its field.
     */
    public final static String SHOP_USER_ID_EXTRA = "shopUserId";
    public final static String CUSTOMER_USER_ID_EXTRA = "customerUserId";
    public final static String M_SHOP_TYPE_EXTRA = "mShopType";
    public final static String M_WARE_HOUSE_EXTRA = "mWareHouse";
    public final static String M_REMARK_EXTRA = "mRemark";
    public final static String M_DATE_EXTRA = "mDate";
    public final static String OUT_WAREHOUSE_EXTRA = "outWarehouse";
    public final static String OUT_TEMP_ZONE_EXTRA = "outTempZone";
    public final static String IN_WAREHOUSE_EXTRA = "inWarehouse";
    public final static String IN_TEMP_ZONE_EXTRA = "inTempZone";
    public final static String M_LIST_EXTRA = "mList";
    public final static String M_ORDER_APPLY_OCCUPATION_EXTRA = "mOrderApplyOccupation";
    public final static String M_CHECKED_LOGISTICS_BEAN_EXTRA = "mCheckedLogisticsBean";
    public final static String M_REGION_BEAN_EXTRA = "mRegionBean";
    /**
     * Per-instance notifier, swapped in only for the duration of onCreate setup.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the earlier notifier and makes this one current, so the register
        // call in init_ attaches to onViewChangedNotifier_; the earlier notifier is restored after
        // the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate sees mAppContext, the extras and afterInject's work, but no bound
        // views yet.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This inflation goes through the overridden setContentView, which triggers onViewChanged
        // and then initView.
        setContentView(R.layout.activity_storage_rent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged; delegates to Activity.findViewById and yields null for ids
        // missing from the current layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        // Extras are loaded before afterInject, so afterInject can read fields such as mList or
        // mWareHouse already set from the intent.
        injectExtras_();
        // afterInject runs here only, during onCreate; a later setIntent reloads the extras
        // without calling it again.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets lookups find the new views; every overload does this, so
        // inflating again rebinds the fields and reruns initView.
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
     * Launch entry points; the chosen overload decides whether a support fragment, platform
     * fragment or the context receives the result.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id names that widget type; a missing id leaves the field null,
        // while a different widget type throws ClassCastException.
        ll_chaozu = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_chaozu));
        tv_chaozu_count = ((TextView) hasViews.internalFindViewById(R.id.tv_chaozu_count));
        rv_chaozu = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_chaozu));
        ll_xinzu = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_xinzu));
        tv_xinzu_count = ((TextView) hasViews.internalFindViewById(R.id.tv_xinzu_count));
        rv_xinzu = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_xinzu));
        ll_loading = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_loading));
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        // Only tv_confirm is null-checked; if the layout lacks it no listener is attached and the
        // remaining binding still runs.
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageRentActivity_.this.onClick();
                }

            });
        }
        // initView runs after all view fields above have been assigned.
        initView();
    }

    private void injectExtras_() {
        // Extras are copied key by key; an absent key keeps the field's existing value, and a null
        // bundle changes nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOP_USER_ID_EXTRA)) {
                shopUserId = extras_.getString(SHOP_USER_ID_EXTRA);
            }
            if (extras_.containsKey(CUSTOMER_USER_ID_EXTRA)) {
                customerUserId = extras_.getString(CUSTOMER_USER_ID_EXTRA);
            }
            if (extras_.containsKey(M_SHOP_TYPE_EXTRA)) {
                // getSerializable returns the stored object cast to the field type; a value of
                // another type under this key throws ClassCastException here.
                mShopType = ((OwnShopType) extras_.getSerializable(M_SHOP_TYPE_EXTRA));
            }
            if (extras_.containsKey(M_WARE_HOUSE_EXTRA)) {
                mWareHouse = ((WarehouseInfoBean) extras_.getSerializable(M_WARE_HOUSE_EXTRA));
            }
            if (extras_.containsKey(M_REMARK_EXTRA)) {
                mRemark = extras_.getString(M_REMARK_EXTRA);
            }
            if (extras_.containsKey(M_DATE_EXTRA)) {
                mDate = extras_.getString(M_DATE_EXTRA);
            }
            if (extras_.containsKey(OUT_WAREHOUSE_EXTRA)) {
                outWarehouse = ((WarehouseInfoBean) extras_.getSerializable(OUT_WAREHOUSE_EXTRA));
            }
            if (extras_.containsKey(OUT_TEMP_ZONE_EXTRA)) {
                outTempZone = ((WarehouseInfoBean.TempZoneBean) extras_.getSerializable(OUT_TEMP_ZONE_EXTRA));
            }
            if (extras_.containsKey(IN_WAREHOUSE_EXTRA)) {
                inWarehouse = ((WarehouseInfoBean) extras_.getSerializable(IN_WAREHOUSE_EXTRA));
            }
            if (extras_.containsKey(IN_TEMP_ZONE_EXTRA)) {
                inTempZone = ((WarehouseInfoBean.TempZoneBean) extras_.getSerializable(IN_TEMP_ZONE_EXTRA));
            }
            if (extras_.containsKey(M_LIST_EXTRA)) {
                // The cast to ArrayList<OrderProcessBean> is not checked per element, so a list
                // holding other types fails only later, where an element is used.
                mList = ((ArrayList<OrderProcessBean> ) extras_.getSerializable(M_LIST_EXTRA));
            }
            if (extras_.containsKey(M_ORDER_APPLY_OCCUPATION_EXTRA)) {
                // Each bean read here must implement Serializable, since the matching builder
                // setter stored it through the Serializable extra overload.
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
     * Replacing the intent reloads every extra into the fields; bound views, initView and
     * afterInject are not rerun.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder that collects extras into an Intent aimed at StorageRentActivity_ and starts
     * it from a context or fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StorageRentActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StorageRentActivity_.class);
        }

        /**
         * The fragment's getActivity supplies the Context; calling this before the fragment is
         * attached gives a null context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StorageRentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StorageRentActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Routing order: a support fragment first, without options; then a platform fragment with
         * lastOptions; then an Activity context via ActivityCompat. Any other Context uses plain
         * startActivity, where requestCode is ignored and no result returns.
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
            // The returned starter wraps the same context, so follow-up calls such as transitions
            // act on the launching activity.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under its key and returns the builder, allowing chains such
         * as intent(ctx).shopUserId(a).mWareHouse(w).start().
         */
        public StorageRentActivity_ .IntentBuilder_ shopUserId(String shopUserId) {
            return super.extra(SHOP_USER_ID_EXTRA, shopUserId);
        }

        public StorageRentActivity_ .IntentBuilder_ customerUserId(String customerUserId) {
            return super.extra(CUSTOMER_USER_ID_EXTRA, customerUserId);
        }

        /**
         * Enum and bean setters pass values stored as Serializable extras; they are rebuilt as new
         * objects in the started activity.
         */
        public StorageRentActivity_ .IntentBuilder_ mShopType(OwnShopType mShopType) {
            return super.extra(M_SHOP_TYPE_EXTRA, mShopType);
        }

        public StorageRentActivity_ .IntentBuilder_ mWareHouse(WarehouseInfoBean mWareHouse) {
            return super.extra(M_WARE_HOUSE_EXTRA, mWareHouse);
        }

        public StorageRentActivity_ .IntentBuilder_ mRemark(String mRemark) {
            return super.extra(M_REMARK_EXTRA, mRemark);
        }

        public StorageRentActivity_ .IntentBuilder_ mDate(String mDate) {
            return super.extra(M_DATE_EXTRA, mDate);
        }

        public StorageRentActivity_ .IntentBuilder_ outWarehouse(WarehouseInfoBean outWarehouse) {
            return super.extra(OUT_WAREHOUSE_EXTRA, outWarehouse);
        }

        public StorageRentActivity_ .IntentBuilder_ outTempZone(WarehouseInfoBean.TempZoneBean outTempZone) {
            return super.extra(OUT_TEMP_ZONE_EXTRA, outTempZone);
        }

        public StorageRentActivity_ .IntentBuilder_ inWarehouse(WarehouseInfoBean inWarehouse) {
            return super.extra(IN_WAREHOUSE_EXTRA, inWarehouse);
        }

        public StorageRentActivity_ .IntentBuilder_ inTempZone(WarehouseInfoBean.TempZoneBean inTempZone) {
            return super.extra(IN_TEMP_ZONE_EXTRA, inTempZone);
        }

        /**
         * The list is stored as a Serializable extra; large lists can exceed the size Android
         * allows for an Intent and make the start fail.
         */
        public StorageRentActivity_ .IntentBuilder_ mList(ArrayList<OrderProcessBean> mList) {
            return super.extra(M_LIST_EXTRA, mList);
        }

        public StorageRentActivity_ .IntentBuilder_ mOrderApplyOccupation(OrderApplyOccupationBean mOrderApplyOccupation) {
            return super.extra(M_ORDER_APPLY_OCCUPATION_EXTRA, mOrderApplyOccupation);
        }

        public StorageRentActivity_ .IntentBuilder_ mCheckedLogisticsBean(ThirdPartyLogisticsBean mCheckedLogisticsBean) {
            return super.extra(M_CHECKED_LOGISTICS_BEAN_EXTRA, mCheckedLogisticsBean);
        }

        public StorageRentActivity_ .IntentBuilder_ mRegionBean(OwnAddressInRegionBean mRegionBean) {
            return super.extra(M_REGION_BEAN_EXTRA, mRegionBean);
        }

    }

}
