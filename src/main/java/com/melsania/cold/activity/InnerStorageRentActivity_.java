/*
 * Wires up InnerStorageRentActivity. During onCreate it injects the app context and the intent
 * extras into the parent's fields, then binds the views and the confirm button once the layout is
 * set. Callers build the launching intent through IntentBuilder_, whose setters write the same
 * extra keys that injectExtras_ reads back, so each key constant links one setter to one field.
 * Order matters: extras and afterInject run before super.onCreate, while view lookup and initView
 * run only after setContentView fires the notifier.
 */
package com.melsania.cold.activity;

import android.app.Activity;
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
import com.melsania.cold.bean.jsonbean.InnerTransferOccupationBean;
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

public final class InnerStorageRentActivity_ extends InnerStorageRentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_. Changing one string
     * breaks the match between what a caller puts in the intent and what the activity reads.
     */
    public final static String SHOP_USER_ID_EXTRA = "shopUserId";
    public final static String CUSTOMER_USER_ID_EXTRA = "customerUserId";
    public final static String M_SHOP_TYPE_EXTRA = "mShopType";
    public final static String OUT_WAREHOUSE_EXTRA = "outWarehouse";
    public final static String OUT_TEMP_ZONE_EXTRA = "outTempZone";
    public final static String IN_WAREHOUSE_EXTRA = "inWarehouse";
    public final static String IN_TEMP_ZONE_EXTRA = "inTempZone";
    public final static String M_LIST_EXTRA = "mList";
    public final static String M_INNER_OCCUPATION_EXTRA = "mInnerOccupation";
    public final static String M_CHECKED_LOGISTICS_BEAN_EXTRA = "mCheckedLogisticsBean";
    public final static String M_REGION_BEAN_EXTRA = "mRegionBean";
    public final static String REMARK_EXTRA = "remark";
    public final static String DATE_EXTRA = "date";
    /**
     * Each instance has its own notifier, and the setContentView overrides fire it so that
     * onViewChanged runs against this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that registerOnViewChangedListener in
        // init_ attaches to it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the parent's onCreate already sees the injected
        // extras and mAppContext.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the overridden setContentView, which notifies listeners and so
        // calls onViewChanged to bind the views. The view fields are null until this line.
        setContentView(R.layout.activity_storage_rent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier's HasViews lookups resolve through this activity's own view tree.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while onViewChangedNotifier_ is the current notifier, as set in onCreate;
        // otherwise this activity would never receive onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
        // afterInject runs after the extras are injected but before any view exists, so it must
        // not touch view fields.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are bound whichever overload is
        // used.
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
     * Callers chain the extra setters on the returned builder, then start it. The fragment
     * variants let startForResult route the result back to that fragment.
     */
    public static InnerStorageRentActivity_ .IntentBuilder_ intent(Context context) {
        return new InnerStorageRentActivity_ .IntentBuilder_(context);
    }

    public static InnerStorageRentActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new InnerStorageRentActivity_ .IntentBuilder_(fragment);
    }

    public static InnerStorageRentActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InnerStorageRentActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null here; only the confirm button is
        // null-checked below.
        ll_chaozu = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_chaozu));
        tv_chaozu_count = hasViews.internalFindViewById(R.id.tv_chaozu_count);
        rv_chaozu = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_chaozu));
        ll_xinzu = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_xinzu));
        tv_xinzu_count = hasViews.internalFindViewById(R.id.tv_xinzu_count);
        rv_xinzu = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_xinzu));
        ll_loading = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_loading));
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        // If the layout has no tv_confirm, no listener is attached and the parent's onClick is
        // never reached from that button.
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InnerStorageRentActivity_.this.onClick();
                }

            }
            );
        }
        // initView runs only after every view field above has been assigned.
        initView();
    }

    private void injectExtras_() {
        // With no extras bundle at all, every field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is assigned only when its key is present, so an absent key leaves the
            // existing value. A key present with a null value sets the field to null. The
            // Serializable extras are cast, so a value of the wrong type stored under a key throws
            // ClassCastException here.
            if (extras_.containsKey(SHOP_USER_ID_EXTRA)) {
                shopUserId = extras_.getString(SHOP_USER_ID_EXTRA);
            }
            if (extras_.containsKey(CUSTOMER_USER_ID_EXTRA)) {
                customerUserId = extras_.getString(CUSTOMER_USER_ID_EXTRA);
            }
            if (extras_.containsKey(M_SHOP_TYPE_EXTRA)) {
                mShopType = ((OwnShopType) extras_.getSerializable(M_SHOP_TYPE_EXTRA));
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
                mList = ((ArrayList<OrderProcessBean> ) extras_.getSerializable(M_LIST_EXTRA));
            }
            if (extras_.containsKey(M_INNER_OCCUPATION_EXTRA)) {
                mInnerOccupation = ((InnerTransferOccupationBean) extras_.getSerializable(M_INNER_OCCUPATION_EXTRA));
            }
            if (extras_.containsKey(M_CHECKED_LOGISTICS_BEAN_EXTRA)) {
                mCheckedLogisticsBean = ((ThirdPartyLogisticsBean) extras_.getSerializable(M_CHECKED_LOGISTICS_BEAN_EXTRA));
            }
            if (extras_.containsKey(M_REGION_BEAN_EXTRA)) {
                mRegionBean = ((OwnAddressInRegionBean) extras_.getSerializable(M_REGION_BEAN_EXTRA));
            }
            if (extras_.containsKey(REMARK_EXTRA)) {
                remark = extras_.getString(REMARK_EXTRA);
            }
            if (extras_.containsKey(DATE_EXTRA)) {
                date = extras_.getString(DATE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras whenever the intent is replaced. Fields whose keys are missing from
        // the new intent keep their old values rather than being cleared.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InnerStorageRentActivity_ .IntentBuilder_ >
    {

        /**
         * At most one of these two is set, and only by the fragment constructors. startForResult
         * uses them to decide who receives the result.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InnerStorageRentActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), InnerStorageRentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InnerStorageRentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path has a fixed precedence: support fragment, then platform fragment,
            // then an Activity context, then plain startActivity. With a non-Activity context the
            // requestCode is dropped, so no result comes back.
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
         * Each setter stores one value under its key constant and returns the builder for
         * chaining. The value types match the casts in injectExtras_, so a value set here reads
         * back into the field of the same name.
         */
        public InnerStorageRentActivity_ .IntentBuilder_ shopUserId(String shopUserId) {
            return super.extra(SHOP_USER_ID_EXTRA, shopUserId);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ customerUserId(String customerUserId) {
            return super.extra(CUSTOMER_USER_ID_EXTRA, customerUserId);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ mShopType(OwnShopType mShopType) {
            return super.extra(M_SHOP_TYPE_EXTRA, mShopType);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ outWarehouse(WarehouseInfoBean outWarehouse) {
            return super.extra(OUT_WAREHOUSE_EXTRA, outWarehouse);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ outTempZone(WarehouseInfoBean.TempZoneBean outTempZone) {
            return super.extra(OUT_TEMP_ZONE_EXTRA, outTempZone);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ inWarehouse(WarehouseInfoBean inWarehouse) {
            return super.extra(IN_WAREHOUSE_EXTRA, inWarehouse);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ inTempZone(WarehouseInfoBean.TempZoneBean inTempZone) {
            return super.extra(IN_TEMP_ZONE_EXTRA, inTempZone);
        }

        /**
         * The list travels as a Serializable, and injectExtras_ casts it back unchecked to
         * ArrayList<OrderProcessBean>.
         */
        public InnerStorageRentActivity_ .IntentBuilder_ mList(ArrayList<OrderProcessBean> mList) {
            return super.extra(M_LIST_EXTRA, mList);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ mInnerOccupation(InnerTransferOccupationBean mInnerOccupation) {
            return super.extra(M_INNER_OCCUPATION_EXTRA, mInnerOccupation);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ mCheckedLogisticsBean(ThirdPartyLogisticsBean mCheckedLogisticsBean) {
            return super.extra(M_CHECKED_LOGISTICS_BEAN_EXTRA, mCheckedLogisticsBean);
        }

        /**
         * mRegionBean is carried as a Serializable like the other beans, so OwnAddressInRegionBean
         * must be serializable for the extra to be delivered.
         */
        public InnerStorageRentActivity_ .IntentBuilder_ mRegionBean(OwnAddressInRegionBean mRegionBean) {
            return super.extra(M_REGION_BEAN_EXTRA, mRegionBean);
        }

        public InnerStorageRentActivity_ .IntentBuilder_ remark(String remark) {
            return super.extra(REMARK_EXTRA, remark);
        }

        /**
         * date is passed and read back as a plain String; no parsing happens on either side.
         */
        public InnerStorageRentActivity_ .IntentBuilder_ date(String date) {
            return super.extra(DATE_EXTRA, date);
        }
    }

}
