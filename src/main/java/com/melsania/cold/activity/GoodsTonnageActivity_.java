/*
 * Extends GoodsTonnageActivity to fill in its injected fields, bind its views, route clicks and
 * offer a builder for launch intents. onCreate installs this instance's notifier so that init_ can
 * register the activity as a listener, then sets mApplication, reads the intent extras and calls
 * afterInject, all before super.onCreate runs. Calling setContentView afterwards fires
 * onViewChanged, which looks up the view fields, sends every tracked click to click(view) and then
 * calls initViews. setIntent reads the extras again. IntentBuilder_ writes extras under the same
 * keys that injectExtras_ reads.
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

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsTonnageActivity_ extends GoodsTonnageActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These key constants are shared by the IntentBuilder_ setters and injectExtras_, so a key
     * that changes on one side alone is never delivered to the matching field.
     */
    public final static String T_ID_EXTRA = "tId";
    public final static String W_ID_EXTRA = "wId";
    public final static String F_TYPE_EXTRA = "fType";
    public final static String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public final static String RENT_TIME_EXTRA = "rentTime";
    public final static String M_TYPE_EXTRA = "mType";
    public final static String O_TYPE_EXTRA = "oType";
    public final static String WAREHOUSE_TYPE_EXTRA = "warehouseType";
    public final static String WAREHOUSE_NAME_EXTRA = "warehouseName";
    public final static String TEMP_ZONE_ID_EXTRA = "tempZoneID";
    /**
     * The activity owns this notifier: listeners registered during init_ are collected here and
     * called each time one of the setContentView overrides calls notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so that it can be put back once super.onCreate returns,
        // and the registration in init_ still goes into this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mApplication, the extra fields and the work done in
        // afterInject are all in place when the superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier has been restored, and the override below
        // calls notifyViewChanged, so view binding and initViews happen here at the end of
        // onCreate.
        setContentView(R.layout.activity_goods_tonnage);
    }

    /**
     * onViewChanged uses this lookup through the HasViews interface. The result is cast to
     * whatever type the receiving field has.
     */
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Without this registration, notifyViewChanged would never reach onViewChanged, and no
        // views would be bound or clicks wired.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        // Extras are read before afterInject so that afterInject can use the launch parameters.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads send the same notification, so calling any of them
        // again repeats the view lookup, the listener wiring and initViews.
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

    public static GoodsTonnageActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsTonnageActivity_.IntentBuilder_(context);
    }

    public static GoodsTonnageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsTonnageActivity_.IntentBuilder_(fragment);
    }

    public static GoodsTonnageActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsTonnageActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A lookup returns null when the id is missing from the current layout, which is why each
     * listener is attached only after a null check. Every listener hands the view to click(view),
     * so click must tell the sources apart, for example by view id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tableLayout = hasViews.internalFindViewById(R.id.tableLayout);
        vp_goods_tonnage = hasViews.internalFindViewById(R.id.vp_goods_tonnage);
        rl_bottom = hasViews.internalFindViewById(R.id.rl_bottom);
        img_back = hasViews.internalFindViewById(R.id.img_back);
        layout_dazong = hasViews.internalFindViewById(R.id.layout_dazong);
        btn_ton_ok = hasViews.internalFindViewById(R.id.btn_ton_ok);
        layout_ton = hasViews.internalFindViewById(R.id.layout_ton);
        tv_rent_num = hasViews.internalFindViewById(R.id.tv_rent_num);
        tv_rent_time = hasViews.internalFindViewById(R.id.tv_rent_time);
        tv_yuzuyong = hasViews.internalFindViewById(R.id.tv_yuzuyong);
        layout_select_num = hasViews.internalFindViewById(R.id.layout_select_num);
        tv_chartered = hasViews.internalFindViewById(R.id.tv_chartered);
        tv_temp = hasViews.internalFindViewById(R.id.tv_temp);
        tv_storeNum = hasViews.internalFindViewById(R.id.tv_storeNum);
        edt_ton_num = hasViews.internalFindViewById(R.id.edt_ton_num);
        tv_all_select = hasViews.internalFindViewById(R.id.tv_all_select);
        tv_select_goods_num = hasViews.internalFindViewById(R.id.tv_select_goods_num);
        rl_rent_num = hasViews.internalFindViewById(R.id.rl_rent_num);
        btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        iv_intelligence = hasViews.internalFindViewById(R.id.iv_intelligence);
        layout_select_all_info = hasViews.internalFindViewById(R.id.layout_select_all_info);
        tv_all_num = hasViews.internalFindViewById(R.id.tv_all_num);
        tv_all_count = hasViews.internalFindViewById(R.id.tv_all_count);
        tv_all_money = hasViews.internalFindViewById(R.id.tv_all_money);
        tv_hint_left = hasViews.internalFindViewById(R.id.tv_hint_left);
        tv_hint_right = hasViews.internalFindViewById(R.id.tv_hint_right);
        tv_select_warehouse = hasViews.internalFindViewById(R.id.tv_select_warehouse);
        // These three views get click listeners only and are not kept in fields.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        View view_iv_switch = hasViews.internalFindViewById(R.id.iv_switch);
        View view_ll_hint = hasViews.internalFindViewById(R.id.ll_hint);
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (btn_sure!= null) {
            btn_sure.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (iv_intelligence!= null) {
            iv_intelligence.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (view_iv_switch!= null) {
            view_iv_switch.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_yuzuyong!= null) {
            tv_yuzuyong.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (btn_ton_ok!= null) {
            btn_ton_ok.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (edt_ton_num!= null) {
            edt_ton_num.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (view_ll_hint!= null) {
            view_ll_hint.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (img_back!= null) {
            img_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_select_warehouse!= null) {
            tv_select_warehouse.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GoodsTonnageActivity_.this.click(view);
                }

            }
            );
        }
        // initViews is called last, so it sees every bound field and every attached listener.
        initViews();
    }

    private void injectExtras_() {
        // When the intent has no extras the fields are left alone. Only keys that are present
        // overwrite a field, so a missing key leaves the field with its previous value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(T_ID_EXTRA)) {
                tId = extras_.getString(T_ID_EXTRA);
            }
            if (extras_.containsKey(W_ID_EXTRA)) {
                wId = extras_.getString(W_ID_EXTRA);
            }
            if (extras_.containsKey(F_TYPE_EXTRA)) {
                // The int-typed keys are read with getInt and the rest with getString, matching
                // the value types that the IntentBuilder_ setters put in.
                fType = extras_.getInt(F_TYPE_EXTRA);
            }
            if (extras_.containsKey(RENT_ORDER_ID_EXTRA)) {
                rentOrderId = extras_.getString(RENT_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(RENT_TIME_EXTRA)) {
                rentTime = extras_.getString(RENT_TIME_EXTRA);
            }
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = extras_.getInt(M_TYPE_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(WAREHOUSE_TYPE_EXTRA)) {
                warehouseType = extras_.getInt(WAREHOUSE_TYPE_EXTRA);
            }
            if (extras_.containsKey(WAREHOUSE_NAME_EXTRA)) {
                warehouseName = extras_.getString(WAREHOUSE_NAME_EXTRA);
            }
            if (extras_.containsKey(TEMP_ZONE_ID_EXTRA)) {
                tempZoneID = extras_.getString(TEMP_ZONE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are injected again whenever a new intent is set. Keys missing from the new intent
        // keep the values read from the earlier one.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Each setter stores one extra and returns the builder so that calls can be chained. A
     * fragment constructor remembers its fragment so that the activity is started through that
     * fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsTonnageActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GoodsTonnageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is taken from the fragment's host activity at the time the builder is
            // made.
            super(fragment.getActivity(), GoodsTonnageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsTonnageActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launch route is chosen in this order: support fragment, framework fragment, Activity
         * context, plain Context. On the last route the activity starts with startActivity, so
         * requestCode is dropped and no result comes back. The support fragment route also ignores
         * lastOptions.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public GoodsTonnageActivity_.IntentBuilder_ tId(String tId) {
            return super.extra(T_ID_EXTRA, tId);
        }

        public GoodsTonnageActivity_.IntentBuilder_ wId(String wId) {
            return super.extra(W_ID_EXTRA, wId);
        }

        public GoodsTonnageActivity_.IntentBuilder_ fType(int fType) {
            return super.extra(F_TYPE_EXTRA, fType);
        }

        public GoodsTonnageActivity_.IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra(RENT_ORDER_ID_EXTRA, rentOrderId);
        }

        public GoodsTonnageActivity_.IntentBuilder_ rentTime(String rentTime) {
            return super.extra(RENT_TIME_EXTRA, rentTime);
        }

        public GoodsTonnageActivity_.IntentBuilder_ mType(int mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }

        public GoodsTonnageActivity_.IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

        public GoodsTonnageActivity_.IntentBuilder_ warehouseType(int warehouseType) {
            return super.extra(WAREHOUSE_TYPE_EXTRA, warehouseType);
        }

        public GoodsTonnageActivity_.IntentBuilder_ warehouseName(String warehouseName) {
            return super.extra(WAREHOUSE_NAME_EXTRA, warehouseName);
        }

        public GoodsTonnageActivity_.IntentBuilder_ tempZoneID(String tempZoneID) {
            return super.extra(TEMP_ZONE_ID_EXTRA, tempZoneID);
        }

    }

}
