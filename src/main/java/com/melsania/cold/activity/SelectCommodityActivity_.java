/*
 * Subclass of SelectCommodityActivity that fills its fields from the launch Intent, binds its
 * views and wires their listeners through the AndroidAnnotations runtime API. Callers build the
 * launch Intent with the static intent(...) methods and IntentBuilder_, whose setters store each
 * value under a key equal to a field name. onCreate sets the app context, reads the extras and
 * calls afterInject before super.onCreate runs. The later setContentView makes the notifier call
 * onViewChanged, which looks up views, routes clicks and text edits to the parent's onClick and
 * afterTextChange, and finally calls initView.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.UserOrderDetailBean;
import com.melsania.cold.interfaces.OwnShopType;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCommodityActivity_ extends SelectCommodityActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra keys. Each equals the string literal used by the matching builder setter and by
     * injectExtras_, so renaming a key means changing it in all three places.
     */
    public static final String CUSTOMER_USER_ID_EXTRA = "customerUserId";
    public static final String IN_TEMP_ZONE_EXTRA = "inTempZone";
    public static final String IN_WAREHOUSE_EXTRA = "inWarehouse";
    public static final String IS_ADD_GIFT_EXTRA = "isAddGift";
    public static final String IS_SUPPLIER_EXTRA = "isSupplier";
    public static final String M_CHARACTER_BEAN_EXTRA = "mCharacterBean";
    public static final String M_GIFT_LIST_EXTRA = "mGiftList";
    public static final String M_PROCESS_LIST_EXTRA = "mProcessList";
    public static final String M_REGION_BEAN_EXTRA = "mRegionBean";
    public static final String M_SHOP_TYPE_EXTRA = "mShopType";
    public static final String M_WARE_HOUSE_EXTRA = "mWareHouse";
    public static final String OUT_TEMP_ZONE_EXTRA = "outTempZone";
    public static final String OUT_WAREHOUSE_EXTRA = "outWarehouse";
    public static final String SALE_ADD_COMMODITY_LIST_EXTRA = "saleAddCommodityList";
    public static final String SHOP_USER_ID_EXTRA = "shopUserId";
    /**
     * Per-instance notifier: each setContentView overload fires it, and it calls onViewChanged on
     * the listener that init_ registers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Fluent builder for the launch Intent; each setter returns the builder, so extras can be
     * chained before the activity is started.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * The constructor used sets at most one of these two fields, and the Context constructor
         * sets neither; startForResult checks them to pick which component starts the activity and
         * receives the result.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectCommodityActivity_.class);
        }

        /**
         * The fragment's host activity becomes the builder's context, so the fragment should be
         * attached when this runs.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectCommodityActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectCommodityActivity_.class);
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

        public IntentBuilder_ shopUserId(String shopUserId) {
            return super.extra("shopUserId", shopUserId);
        }

        public IntentBuilder_ customerUserId(String customerUserId) {
            return super.extra("customerUserId", customerUserId);
        }

        /**
         * injectExtras_ reads this key back with getSerializable and casts it to OwnShopType.
         */
        public IntentBuilder_ mShopType(OwnShopType mShopType) {
            return super.extra("mShopType", mShopType);
        }

        public IntentBuilder_ mWareHouse(WarehouseInfoBean mWareHouse) {
            return super.extra("mWareHouse", mWareHouse);
        }

        public IntentBuilder_ mRegionBean(OwnAddressInRegionBean mRegionBean) {
            return super.extra("mRegionBean", mRegionBean);
        }

        public IntentBuilder_ mCharacterBean(CharacterBean mCharacterBean) {
            return super.extra("mCharacterBean", mCharacterBean);
        }

        /**
         * The list is read back with an unchecked cast, so its elements must really be
         * OrderProcessBean for later reads to work; the same holds for saleAddCommodityList and
         * mGiftList.
         */
        public IntentBuilder_ mProcessList(ArrayList<OrderProcessBean> mProcessList) {
            return super.extra("mProcessList", mProcessList);
        }

        /**
         * When this key is absent at launch, injectExtras_ leaves the isSupplier field as it was
         * instead of setting it to false.
         */
        public IntentBuilder_ isSupplier(boolean isSupplier) {
            return super.extra("isSupplier", isSupplier);
        }

        public IntentBuilder_ saleAddCommodityList(ArrayList<UserOrderDetailBean.Commodity> saleAddCommodityList) {
            return super.extra("saleAddCommodityList", saleAddCommodityList);
        }

        public IntentBuilder_ outWarehouse(WarehouseInfoBean outWarehouse) {
            return super.extra("outWarehouse", outWarehouse);
        }

        public IntentBuilder_ outTempZone(WarehouseInfoBean.TempZoneBean outTempZone) {
            return super.extra("outTempZone", outTempZone);
        }

        public IntentBuilder_ inWarehouse(WarehouseInfoBean inWarehouse) {
            return super.extra("inWarehouse", inWarehouse);
        }

        public IntentBuilder_ inTempZone(WarehouseInfoBean.TempZoneBean inTempZone) {
            return super.extra("inTempZone", inTempZone);
        }

        public IntentBuilder_ mGiftList(ArrayList<OrderProcessBean> mGiftList) {
            return super.extra("mGiftList", mGiftList);
        }

        public IntentBuilder_ isAddGift(boolean isAddGift) {
            return super.extra("isAddGift", isAddGift);
        }
    }

    /**
     * Installs this activity's notifier while init_ and super.onCreate run, so the registration in
     * init_ attaches to onViewChangedNotifier_. The previous notifier is restored afterwards so
     * other instances are unaffected. afterInject therefore runs with extras set but before any
     * view field is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate fires notifyViewChanged, which runs
        // onViewChanged and then initView; code in super.onCreate can't use the view fields yet.
        setContentView(R.layout.activiy_select_commodity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Must run before super.onCreate. It registers the view listener, sets mAppContext from the
     * application instance, fills fields from the extras and then calls afterInject, which can
     * rely on all of these.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    /**
     * Every setContentView overload fires the notifier again, so replacing the content view
     * rebinds every view field, reattaches the listeners and calls initView once more.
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
     * Entry points for callers. The three overloads differ only in which component later starts
     * the activity and receives its result.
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
        // A lookup returns null when the layout lacks that id. Fields are assigned regardless;
        // only the listener wiring below checks for null.
        content_view = ((DrawerLayout) hasViews.internalFindViewById(R.id.content_view));
        et_name = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        rv = ((YRecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_kinds = ((TextView) hasViews.internalFindViewById(R.id.tv_kinds));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        ll_drawer_right = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_drawer_right));
        et_fenlei = ((EditText) hasViews.internalFindViewById(R.id.et_fenlei));
        rv_fenlei = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_fenlei));
        et_pinpai = ((EditText) hasViews.internalFindViewById(R.id.et_pinpai));
        rv_pinpai = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_pinpai));
        tv_reset = ((TextView) hasViews.internalFindViewById(R.id.tv_reset));
        iv_fenlei = ((ImageView) hasViews.internalFindViewById(R.id.iv_fenlei));
        iv_pinpai = ((ImageView) hasViews.internalFindViewById(R.id.iv_pinpai));
        ll_total = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_total));
        ll_total_diaobo = ((RelativeLayout) hasViews.internalFindViewById(R.id.ll_total_diaobo));
        tv_out_response = ((TextView) hasViews.internalFindViewById(R.id.tv_out_response));
        tv_out_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_out_warehouse));
        tv_in_response = ((TextView) hasViews.internalFindViewById(R.id.tv_in_response));
        tv_in_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_in_warehouse));
        tv_count_diaobo = ((TextView) hasViews.internalFindViewById(R.id.tv_count_diaobo));
        // The confirm view gets no field; it is looked up only to attach its click handler.
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        // All five click handlers forward to the parent's single onClick with the clicked view, so
        // the parent can branch on which view it was.
        if (tv_reset!= null) {
            tv_reset.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCommodityActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCommodityActivity_.this.onClick(view);
                }

            }
            );
        }
        if (iv_fenlei!= null) {
            iv_fenlei.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCommodityActivity_.this.onClick(view);
                }

            }
            );
        }
        if (iv_pinpai!= null) {
            iv_pinpai.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCommodityActivity_.this.onClick(view);
                }

            }
            );
        }
        if (ll_drawer_right!= null) {
            ll_drawer_right.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCommodityActivity_.this.onClick(view);
                }

            }
            );
        }
        // The same et_fenlei and et_pinpai ids are looked up again as TextView. Each watcher keeps
        // its own view reference through init(...), so afterTextChange is told which field
        // changed.
        TextView fenleiView = ((TextView) hasViews.internalFindViewById(R.id.et_fenlei));
        if (fenleiView!= null) {
            fenleiView.addTextChangedListener(new TextWatcher() {

                private TextView fenleiView;

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                // Only afterTextChanged forwards. The other two callbacks are empty, so the parent
                // is called once per change, after the text has been updated.
                @Override
                public void afterTextChanged(Editable editable) {
                    SelectCommodityActivity_.this.afterTextChange(fenleiView);
                }

                public TextWatcher init(TextView fenleiView) {
                    this.fenleiView = fenleiView;
                    return this;
                }

            }
            .init(fenleiView));
        }
        TextView pinpaiView = ((TextView) hasViews.internalFindViewById(R.id.et_pinpai));
        if (pinpaiView!= null) {
            pinpaiView.addTextChangedListener(new TextWatcher() {

                private TextView pinpaiView;

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    SelectCommodityActivity_.this.afterTextChange(pinpaiView);
                }

                public TextWatcher init(TextView pinpaiView) {
                    this.pinpaiView = pinpaiView;
                    return this;
                }

            }
            .init(pinpaiView));
        }
        // Runs last, after every view field and listener is set, so initView can use them.
        initView();
    }

    /**
     * Overwrites a field only when its key is present. Without an extras Bundle nothing changes,
     * and fields keep their declared or earlier values. Serializable extras are cast directly, so
     * a value of the wrong type under a key throws ClassCastException here, during onCreate or
     * setIntent.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("shopUserId")) {
                shopUserId = extras_.getString("shopUserId");
            }
            if (extras_.containsKey("customerUserId")) {
                customerUserId = extras_.getString("customerUserId");
            }
            if (extras_.containsKey("mShopType")) {
                mShopType = ((OwnShopType) extras_.getSerializable("mShopType"));
            }
            if (extras_.containsKey("mWareHouse")) {
                mWareHouse = ((WarehouseInfoBean) extras_.getSerializable("mWareHouse"));
            }
            if (extras_.containsKey("mRegionBean")) {
                mRegionBean = ((OwnAddressInRegionBean) extras_.getSerializable("mRegionBean"));
            }
            if (extras_.containsKey("mCharacterBean")) {
                mCharacterBean = ((CharacterBean) extras_.getSerializable("mCharacterBean"));
            }
            if (extras_.containsKey("mProcessList")) {
                mProcessList = ((ArrayList<OrderProcessBean> ) extras_.getSerializable("mProcessList"));
            }
            if (extras_.containsKey("isSupplier")) {
                isSupplier = extras_.getBoolean("isSupplier");
            }
            if (extras_.containsKey("saleAddCommodityList")) {
                saleAddCommodityList = ((ArrayList<UserOrderDetailBean.Commodity> ) extras_.getSerializable("saleAddCommodityList"));
            }
            if (extras_.containsKey("outWarehouse")) {
                outWarehouse = ((WarehouseInfoBean) extras_.getSerializable("outWarehouse"));
            }
            if (extras_.containsKey("outTempZone")) {
                outTempZone = ((WarehouseInfoBean.TempZoneBean) extras_.getSerializable("outTempZone"));
            }
            if (extras_.containsKey("inWarehouse")) {
                inWarehouse = ((WarehouseInfoBean) extras_.getSerializable("inWarehouse"));
            }
            if (extras_.containsKey("inTempZone")) {
                inTempZone = ((WarehouseInfoBean.TempZoneBean) extras_.getSerializable("inTempZone"));
            }
            if (extras_.containsKey("mGiftList")) {
                mGiftList = ((ArrayList<OrderProcessBean> ) extras_.getSerializable("mGiftList"));
            }
            if (extras_.containsKey("isAddGift")) {
                isAddGift = extras_.getBoolean("isAddGift");
            }
        }
    }

    /**
     * Re-reads extras from the new Intent. Keys absent from it leave earlier values in place, and
     * no view is refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
