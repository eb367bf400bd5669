/*
 * Wires up the order confirmation screen: it fills the parent activity's fields from intent
 * extras, binds views and click handlers once a layout is set, and offers a fluent builder that
 * packs the same extras into an intent and starts the screen. During onCreate, init_ injects the
 * application context and the extras and calls afterInject before the parent's onCreate runs.
 * setContentView then fires onViewChanged, which looks up every view, routes nine clickable views
 * to clickView and finally calls initView. The extra key constants are shared by injectExtras_ on
 * the receiving side and IntentBuilder_ on the sending side.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.CharacterBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.ShopInformationBean;
import com.melsania.cold.interfaces.OwnShopType;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderConfirmActivity_
        extends OrderConfirmActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Keys for the intent extras. IntentBuilder_ writes each value under one of these names and
     * injectExtras_ reads it back under the same name, so renaming a constant changes both sides
     * together.
     */
    public static final String SHOP_USER_ID_EXTRA = "shopUserId";
    public static final String CUSTOMER_USER_ID_EXTRA = "customerUserId";
    public static final String M_SHOP_TYPE_EXTRA = "mShopType";
    public static final String M_WARE_HOUSE_EXTRA = "mWareHouse";
    public static final String M_LIST_EXTRA = "mList";
    public static final String M_REGION_BEAN_EXTRA = "mRegionBean";
    public static final String M_CHARACTER_BEAN_EXTRA = "mCharacterBean";
    public static final String OUT_WAREHOUSE_EXTRA = "outWarehouse";
    public static final String OUT_TEMP_ZONE_EXTRA = "outTempZone";
    public static final String IN_WAREHOUSE_EXTRA = "inWarehouse";
    public static final String IN_TEMP_ZONE_EXTRA = "inTempZone";
    public static final String M_SHOP_INFO_EXTRA = "mShopInfo";
    /**
     * Notifier owned by this activity. It holds the listeners registered while it is the current
     * notifier and is fired from every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this activity's notifier the current one makes the static
        // registerOnViewChangedListener call in init_ land on onViewChangedNotifier_. Any
        // registration made during super.onCreate lands there too.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras, mAppContext and afterInject are all in place
        // before the parent's onCreate body executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whatever notifier was current before, so later registrations elsewhere do not
        // attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored. The overridden setContentView
        // still fires onViewChangedNotifier_, which already lists this activity, so onViewChanged
        // runs right here.
        setContentView(R.layout.activity_order_confirm);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects. If the view has a different type,
        // the ClassCastException surfaces at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    /**
     * The order matters. The listener is registered first, then mAppContext and the extras are
     * set, and only then is afterInject called. afterInject can therefore use injected values, but
     * every view field is still unset because no layout exists yet.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    /**
     * Each overload notifies only after the content is attached, so onViewChanged finds the new
     * hierarchy. Calling any overload again re-runs the whole binding, including initView.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for building an intent to this screen. The Context form starts from that
     * context.
     */
    public static OrderConfirmActivity_.IntentBuilder_ intent(Context context) {
        return new OrderConfirmActivity_.IntentBuilder_(context);
    }

    /**
     * Keeps the framework fragment, so startForResult delivers the result to the fragment rather
     * than to its activity.
     */
    public static OrderConfirmActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new OrderConfirmActivity_.IntentBuilder_(fragment);
    }

    /**
     * Same as the framework form, but for a support-library fragment; that one takes priority in
     * startForResult.
     */
    public static OrderConfirmActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new OrderConfirmActivity_.IntentBuilder_(fragment);
    }

    /**
     * Any id missing from the current layout yields null, and the matching field stays null. The
     * null checks below let such a layout load without crashing; the missing view simply gets no
     * listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        content_view = (LinearLayout) hasViews.internalFindViewById(R.id.content_view);
        rl_location = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_location);
        tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        tv_location = (TextView) hasViews.internalFindViewById(R.id.tv_location);
        ll_supplier = (LinearLayout) hasViews.internalFindViewById(R.id.ll_supplier);
        tv_supplier = (TextView) hasViews.internalFindViewById(R.id.tv_supplier);
        ll_create_date = (LinearLayout) hasViews.internalFindViewById(R.id.ll_create_date);
        rl_receipt_location = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_receipt_location);
        tv_warehouse_empty = (TextView) hasViews.internalFindViewById(R.id.tv_warehouse_empty);
        tv_receipt_name = (TextView) hasViews.internalFindViewById(R.id.tv_receipt_name);
        tv_receipt_location = (TextView) hasViews.internalFindViewById(R.id.tv_receipt_location);
        ll_out_storage = (LinearLayout) hasViews.internalFindViewById(R.id.ll_out_storage);
        tv_out_storage = (TextView) hasViews.internalFindViewById(R.id.tv_out_storage);
        tv_out_response = (TextView) hasViews.internalFindViewById(R.id.tv_out_response);
        ll_in_storage = (LinearLayout) hasViews.internalFindViewById(R.id.ll_in_storage);
        tv_in_storage = (TextView) hasViews.internalFindViewById(R.id.tv_in_storage);
        tv_in_response = (TextView) hasViews.internalFindViewById(R.id.tv_in_response);
        ll_send_date = (LinearLayout) hasViews.internalFindViewById(R.id.ll_send_date);
        tv_send_date_text = (TextView) hasViews.internalFindViewById(R.id.tv_send_date_text);
        tv_send_date = (TextView) hasViews.internalFindViewById(R.id.tv_send_date);
        tv_date = (TextView) hasViews.internalFindViewById(R.id.tv_date);
        ll_creator = (LinearLayout) hasViews.internalFindViewById(R.id.ll_creator);
        tv_creator = (TextView) hasViews.internalFindViewById(R.id.tv_creator);
        ll_wuliu_allocate = (LinearLayout) hasViews.internalFindViewById(R.id.ll_wuliu_allocate);
        tv_wuliu_allocate = (TextView) hasViews.internalFindViewById(R.id.tv_wuliu_allocate);
        et_remark = (EditText) hasViews.internalFindViewById(R.id.et_remark);
        iv_add = (TextView) hasViews.internalFindViewById(R.id.iv_add);
        tv_column_date = (TextView) hasViews.internalFindViewById(R.id.tv_column_date);
        tv_column_count = (TextView) hasViews.internalFindViewById(R.id.tv_column_count);
        tv_column_price = (TextView) hasViews.internalFindViewById(R.id.tv_column_price);
        rv = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        ll_total = (LinearLayout) hasViews.internalFindViewById(R.id.ll_total);
        tv_count = (TextView) hasViews.internalFindViewById(R.id.tv_count);
        ll_total_diaobo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_total_diaobo);
        tv_count_diaobo = (TextView) hasViews.internalFindViewById(R.id.tv_count_diaobo);
        ll_add_gift = (LinearLayout) hasViews.internalFindViewById(R.id.ll_add_gift);
        ll_sale_yunfei = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sale_yunfei);
        et_yunfei = (EditText) hasViews.internalFindViewById(R.id.et_yunfei);
        ll_out_warehouse = (LinearLayout) hasViews.internalFindViewById(R.id.ll_out_warehouse);
        tv_out_warehouse = (TextView) hasViews.internalFindViewById(R.id.tv_out_warehouse);
        ll_in_warehouse = (LinearLayout) hasViews.internalFindViewById(R.id.ll_in_warehouse);
        tv_warehouse = (TextView) hasViews.internalFindViewById(R.id.tv_warehouse);
        ll_wuliu = (LinearLayout) hasViews.internalFindViewById(R.id.ll_wuliu);
        tv_wuliu = (TextView) hasViews.internalFindViewById(R.id.tv_wuliu);
        ll_loading = (LinearLayout) hasViews.internalFindViewById(R.id.ll_loading);
        // The confirm and add-gift views are kept only as locals: nothing but their click
        // listeners refers to them.
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        View view_tv_add_gift = hasViews.internalFindViewById(R.id.tv_add_gift);
        // Each of the nine listeners forwards the clicked view to the same clickView method. The
        // view is passed in so that one method can serve every button, row and date field.
        if (iv_add != null) {
            iv_add.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        if (view_tv_confirm != null) {
            view_tv_confirm.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        if (rl_location != null) {
            rl_location.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        if (tv_wuliu != null) {
            tv_wuliu.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        if (ll_wuliu_allocate != null) {
            ll_wuliu_allocate.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        if (tv_send_date != null) {
            tv_send_date.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        if (tv_date != null) {
            tv_date.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        if (rl_receipt_location != null) {
            rl_receipt_location.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        if (view_tv_add_gift != null) {
            view_tv_add_gift.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrderConfirmActivity_.this.clickView(view);
                }
            });
        }
        // Called last, after every field and listener is bound, so initView can use all the views
        // looked up above.
        initView();
    }

    /**
     * Copies each extra only when its key is present. An absent key, or a missing extras bundle,
     * leaves the parent's field as it was. A value of the wrong type under a key throws
     * ClassCastException at the cast.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SHOP_USER_ID_EXTRA)) {
                shopUserId = extras_.getString(SHOP_USER_ID_EXTRA);
            }
            if (extras_.containsKey(CUSTOMER_USER_ID_EXTRA)) {
                customerUserId = extras_.getString(CUSTOMER_USER_ID_EXTRA);
            }
            if (extras_.containsKey(M_SHOP_TYPE_EXTRA)) {
                mShopType = ((OwnShopType) extras_.getSerializable(M_SHOP_TYPE_EXTRA));
            }
            if (extras_.containsKey(M_WARE_HOUSE_EXTRA)) {
                mWareHouse = ((WarehouseInfoBean) extras_.getSerializable(M_WARE_HOUSE_EXTRA));
            }
            if (extras_.containsKey(M_LIST_EXTRA)) {
                // Unchecked generic cast: the list elements are not checked here, only when code
                // later reads them as OrderProcessBean.
                mList = ((ArrayList<OrderProcessBean>) extras_.getSerializable(M_LIST_EXTRA));
            }
            if (extras_.containsKey(M_REGION_BEAN_EXTRA)) {
                mRegionBean = ((OwnAddressInRegionBean) extras_.getSerializable(M_REGION_BEAN_EXTRA));
            }
            if (extras_.containsKey(M_CHARACTER_BEAN_EXTRA)) {
                mCharacterBean = ((CharacterBean) extras_.getSerializable(M_CHARACTER_BEAN_EXTRA));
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
            if (extras_.containsKey(M_SHOP_INFO_EXTRA)) {
                mShopInfo = ((ShopInformationBean.ShopInfo) extras_.getSerializable(M_SHOP_INFO_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extras whenever a new intent replaces the current one, so the fields follow the
     * newest intent. Views are not rebound or refreshed here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder that stores each argument as an extra under the matching key constant and
     * launches the screen. Every setter returns the builder, so calls can be chained.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<OrderConfirmActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderConfirmActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for building the intent.
            super(fragment.getActivity(), OrderConfirmActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderConfirmActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in priority order: support fragment first, then framework fragment,
         * then an Activity context, and otherwise a plain context. For example,
         * intent(activity).shopUserId(id).startForResult(1) puts id under "shopUserId" and goes
         * through ActivityCompat with request code 1.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This branch passes only the intent and request code; lastOptions is not
                // forwarded.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode,lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat passes the launch options through, and the result comes
                        // back to this activity's onActivityResult.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the request code is
                        // dropped and the screen is just started.
                        context.startActivity(intent,lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up steps after the launch, using the same
            // context.
            return new PostActivityStarter(context);
        }

        /**
         * Read back into shopUserId by injectExtras_ via getString.
         */
        public OrderConfirmActivity_.IntentBuilder_ shopUserId(String shopUserId) {
            return super.extra(SHOP_USER_ID_EXTRA, shopUserId);
        }

        public OrderConfirmActivity_.IntentBuilder_ customerUserId(String customerUserId) {
            return super.extra(CUSTOMER_USER_ID_EXTRA, customerUserId);
        }

        /**
         * The shop type travels as a Serializable and is cast back to OwnShopType on arrival.
         */
        public OrderConfirmActivity_.IntentBuilder_ mShopType(OwnShopType mShopType) {
            return super.extra(M_SHOP_TYPE_EXTRA, mShopType);
        }

        /**
         * The warehouse bean travels as a Serializable. Its key is separate from the outWarehouse
         * and inWarehouse keys, so all three can be set independently.
         */
        public OrderConfirmActivity_.IntentBuilder_ mWareHouse(WarehouseInfoBean mWareHouse) {
            return super.extra(M_WARE_HOUSE_EXTRA, mWareHouse);
        }

        /**
         * The list is stored as a Serializable ArrayList and restored with an unchecked cast, so
         * only OrderProcessBean elements should be put in it.
         */
        public OrderConfirmActivity_.IntentBuilder_ mList(ArrayList<OrderProcessBean> mList) {
            return super.extra(M_LIST_EXTRA, mList);
        }

        public OrderConfirmActivity_.IntentBuilder_ mRegionBean(OwnAddressInRegionBean mRegionBean) {
            return super.extra(M_REGION_BEAN_EXTRA, mRegionBean);
        }

        public OrderConfirmActivity_.IntentBuilder_ mCharacterBean(CharacterBean mCharacterBean) {
            return super.extra(M_CHARACTER_BEAN_EXTRA, mCharacterBean);
        }

        /**
         * The outgoing warehouse and its temperature zone travel under separate keys, outWarehouse
         * and outTempZone. Setting one does not set the other.
         */
        public OrderConfirmActivity_.IntentBuilder_ outWarehouse(WarehouseInfoBean outWarehouse) {
            return super.extra(OUT_WAREHOUSE_EXTRA, outWarehouse);
        }

        public OrderConfirmActivity_.IntentBuilder_ outTempZone(WarehouseInfoBean.TempZoneBean outTempZone) {
            return super.extra(OUT_TEMP_ZONE_EXTRA, outTempZone);
        }

        /**
         * Counterpart of outWarehouse for the receiving side; it pairs with inTempZone.
         */
        public OrderConfirmActivity_.IntentBuilder_ inWarehouse(WarehouseInfoBean inWarehouse) {
            return super.extra(IN_WAREHOUSE_EXTRA, inWarehouse);
        }

        public OrderConfirmActivity_.IntentBuilder_ inTempZone(WarehouseInfoBean.TempZoneBean inTempZone) {
            return super.extra(IN_TEMP_ZONE_EXTRA, inTempZone);
        }

        /**
         * The shop info is read back by injectExtras_ with a cast to ShopInformationBean.ShopInfo.
         */
        public OrderConfirmActivity_.IntentBuilder_ mShopInfo(ShopInformationBean.ShopInfo mShopInfo) {
            return super.extra(M_SHOP_INFO_EXTRA, mShopInfo);
        }

    }

}
