/*
 * Subclass of InnerGlLeaseDetailsActivity that sets up its parent's annotated fields. On create it
 * registers for view-change events, fetches the app context and copies the intent extras into the
 * fields. When the content view is set, onViewChanged looks up the views, hooks the confirm click
 * and then calls initViews. The nested IntentBuilder_ stores each extra under the key constants
 * and starts the screen from a context, a platform fragment or a support fragment.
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

public final class InnerGlLeaseDetailsActivity_
    extends InnerGlLeaseDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key is written by IntentBuilder_ and read by injectExtras_. Any other caller must use
     * the same strings, or the field stays unset.
     */
    public final static String SHOP_USER_ID_EXTRA = "shopUserId";
    public final static String CUSTOMER_USER_ID_EXTRA = "customerUserId";
    public final static String M_INNER_OCCUPATION_EXTRA = "mInnerOccupation";
    public final static String M_REGION_BEAN_EXTRA = "mRegionBean";
    public final static String M_SHOP_TYPE_EXTRA = "mShopType";
    public final static String OUT_WAREHOUSE_EXTRA = "outWarehouse";
    public final static String OUT_TEMP_ZONE_EXTRA = "outTempZone";
    public final static String IN_WAREHOUSE_EXTRA = "inWarehouse";
    public final static String IN_TEMP_ZONE_EXTRA = "inTempZone";
    public final static String M_LIST_EXTRA = "mList";
    public final static String REMARK_EXTRA = "remark";
    public final static String DATE_EXTRA = "date";
    public final static String M_CHECKED_LOGISTICS_BEAN_EXTRA = "mCheckedLogisticsBean";
    /**
     * Receives this screen's view-change events, which are separate from any other notifier that
     * is active at the time.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Own notifier is swapped in so the registration in init_ lands on it. Extras are injected
     * before super.onCreate, and the previous notifier is put back afterwards. setContentView
     * comes last and fires onViewChanged, so views are bound only after the fields are filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_gl_lease_details);
    }

    /**
     * Lets onViewChanged look views up through the HasViews interface, using this activity's
     * normal view lookup.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Registers this activity for the view-changed callback, sets mAppContext from the application
     * singleton and loads the extras.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Every setContentView overload notifies after setting the view, so views and the click
     * handler are rebound whichever form is used.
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
     * Entry points for building a start intent from a context, a platform fragment or a support
     * fragment.
     */
    public static InnerGlLeaseDetailsActivity_ .IntentBuilder_ intent(Context context) {
        return new InnerGlLeaseDetailsActivity_ .IntentBuilder_(context);
    }

    public static InnerGlLeaseDetailsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new InnerGlLeaseDetailsActivity_ .IntentBuilder_(fragment);
    }

    public static InnerGlLeaseDetailsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InnerGlLeaseDetailsActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * tv_confirm may be missing from the layout, in which case no click handler is attached.
     * initViews runs last, so rv, tv_count and tv_money are already assigned when it reads them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rv = hasViews.internalFindViewById(R.id.rv);
        tv_count = hasViews.internalFindViewById(R.id.tv_count);
        tv_money = hasViews.internalFindViewById(R.id.tv_money);
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InnerGlLeaseDetailsActivity_ .this.onClick();
                }

            }
            );
        }
        initViews();
    }

    /**
     * Only keys present in the bundle overwrite a field. A missing key, or no extras at all,
     * leaves that field as it was, which is null on first start. Example: an intent carrying only
     * shopUserId leaves mInnerOccupation null.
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
            if (extras_.containsKey(M_REGION_BEAN_EXTRA)) {
                mRegionBean = ((OwnAddressInRegionBean) extras_.getSerializable(M_REGION_BEAN_EXTRA));
            }
            if (extras_.containsKey(REMARK_EXTRA)) {
                remark = extras_.getString(REMARK_EXTRA);
            }
            if (extras_.containsKey(DATE_EXTRA)) {
                date = extras_.getString(DATE_EXTRA);
            }
            if (extras_.containsKey(M_CHECKED_LOGISTICS_BEAN_EXTRA)) {
                mCheckedLogisticsBean = ((ThirdPartyLogisticsBean) extras_.getSerializable(M_CHECKED_LOGISTICS_BEAN_EXTRA));
            }
        }
    }

    /**
     * A replacement intent is read again. Fields whose keys it lacks keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Chained builder: each setter stores one extra and returns the builder, and the start methods
     * launch the screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InnerGlLeaseDetailsActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor built the builder.
         * startForResult uses it to decide who launches the screen.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InnerGlLeaseDetailsActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InnerGlLeaseDetailsActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InnerGlLeaseDetailsActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch order is support fragment, then platform fragment, then an Activity context. Any
         * other context falls back to plain startActivity, which delivers no result. The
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

        /**
         * Stores shopUserId under its key; the setters below do the same for their own extras.
         */
        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ shopUserId(String shopUserId) {
            return super.extra(SHOP_USER_ID_EXTRA, shopUserId);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ customerUserId(String customerUserId) {
            return super.extra(CUSTOMER_USER_ID_EXTRA, customerUserId);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ mShopType(OwnShopType mShopType) {
            return super.extra(M_SHOP_TYPE_EXTRA, mShopType);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ outWarehouse(WarehouseInfoBean outWarehouse) {
            return super.extra(OUT_WAREHOUSE_EXTRA, outWarehouse);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ outTempZone(WarehouseInfoBean.TempZoneBean outTempZone) {
            return super.extra(OUT_TEMP_ZONE_EXTRA, outTempZone);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ inWarehouse(WarehouseInfoBean inWarehouse) {
            return super.extra(IN_WAREHOUSE_EXTRA, inWarehouse);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ inTempZone(WarehouseInfoBean.TempZoneBean inTempZone) {
            return super.extra(IN_TEMP_ZONE_EXTRA, inTempZone);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ mList(ArrayList<OrderProcessBean> mList) {
            return super.extra(M_LIST_EXTRA, mList);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ mInnerOccupation(InnerTransferOccupationBean mInnerOccupation) {
            return super.extra(M_INNER_OCCUPATION_EXTRA, mInnerOccupation);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ mRegionBean(OwnAddressInRegionBean mRegionBean) {
            return super.extra(M_REGION_BEAN_EXTRA, mRegionBean);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ remark(String remark) {
            return super.extra(REMARK_EXTRA, remark);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ date(String date) {
            return super.extra(DATE_EXTRA, date);
        }

        public InnerGlLeaseDetailsActivity_ .IntentBuilder_ mCheckedLogisticsBean(ThirdPartyLogisticsBean mCheckedLogisticsBean) {
            return super.extra(M_CHECKED_LOGISTICS_BEAN_EXTRA, mCheckedLogisticsBean);
        }

    }

}
