/*
 * Opens the goods-picking screen for one goods allocation and wires it to its AndroidAnnotations
 * base class. During onCreate it copies the launch Intent's extras into inherited fields before
 * the base class's onCreate runs. It then inflates the layout, and the view-changed callback binds
 * the inherited view fields, attaches click handlers and finally calls initViews(). The nested
 * IntentBuilder_ is the matching launcher: it writes the same extra keys that injectExtras_ reads
 * and starts the screen from an Activity, a Context or either kind of Fragment.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsAllocationChooseGoodsActivity_
    extends GoodsAllocationChooseGoodsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that tells this activity's listeners, here only the activity itself,
     * that its content view has been set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this instance's notifier is swapped in first to catch the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the base class's onCreate can already read the injected
        // extras and mApplication.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous static notifier so that registrations made later elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout goes through the overridden setContentView, which fires
        // onViewChanged; views are bound only from this point.
        setContentView(R.layout.activity_goods_allocation_choose_goods);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of a different type shows up as a ClassCastException at
        // the caller's cast, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Every instance of this screen gets the same application singleton, not a fresh object.
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the layout is in place, so calling any of
        // them again re-binds all fields, re-attaches listeners and runs initViews() again.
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
     * Entry point for callers: chain the extra setters, then start the screen; keys set here are
     * the ones injectExtras_ reads back.
     */
    public static GoodsAllocationChooseGoodsActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsAllocationChooseGoodsActivity_.IntentBuilder_(context);
    }

    public static GoodsAllocationChooseGoodsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsAllocationChooseGoodsActivity_.IntentBuilder_(fragment);
    }

    public static GoodsAllocationChooseGoodsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsAllocationChooseGoodsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the layout just set; an id missing from the layout leaves its
        // field null.
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_volume));
        tv_size = ((TextView) hasViews.internalFindViewById(R.id.tv_size));
        tv_rent_num = ((TextView) hasViews.internalFindViewById(R.id.tv_rent_num));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        rv_goods = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_goods));
        cb_warehouse_priority = ((CheckBox) hasViews.internalFindViewById(R.id.cb_warehouse_priority));
        cb_unique = ((CheckBox) hasViews.internalFindViewById(R.id.cb_unique));
        tv_uniquecode_stategy = ((TextView) hasViews.internalFindViewById(R.id.tv_uniquecode_stategy));
        // These three views are looked up only to attach click handlers and are not kept as
        // fields.
        View view_rl_goods_allocation_info = hasViews.internalFindViewById(R.id.rl_goods_allocation_info);
        View view_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        View view_tv_set_alltime = hasViews.internalFindViewById(R.id.tv_set_alltime);
        // The null checks let a layout leave out any of these views; its handler is then simply
        // not attached.
        if (view_rl_goods_allocation_info!= null) {
            view_rl_goods_allocation_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All three views route to the same click(view), which receives the clicked
                    // view itself and has to tell them apart from it.
                    GoodsAllocationChooseGoodsActivity_.this.click(view);
                }

            }
            );
        }
        if (view_btn_sure!= null) {
            view_btn_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationChooseGoodsActivity_.this.click(view);
                }

            }
            );
        }
        if (view_tv_set_alltime!= null) {
            view_tv_set_alltime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationChooseGoodsActivity_.this.click(view);
                }

            }
            );
        }
        // Called last, so initViews() can rely on every bound field and click handler above.
        initViews();
    }

    private void injectExtras_() {
        // getExtras() is null when the Intent carries no extras; then no field is touched and all
        // keep their declared defaults.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Only keys that are present overwrite a field, so for example a launch without
            // goodsAllocationNum leaves that int at its default.
            if (extras_.containsKey("goodsAllocationId")) {
                goodsAllocationId = extras_.getString("goodsAllocationId");
            }
            if (extras_.containsKey("goodsAllocationName")) {
                goodsAllocationName = extras_.getString("goodsAllocationName");
            }
            if (extras_.containsKey("goodsAllocationNum")) {
                // Bundle.getInt falls back to 0 when the key holds a value of another type.
                goodsAllocationNum = extras_.getInt("goodsAllocationNum");
            }
            if (extras_.containsKey("goodslocationMoney")) {
                goodslocationMoney = extras_.getString("goodslocationMoney");
            }
            if (extras_.containsKey("width")) {
                width = extras_.getFloat("width");
            }
            if (extras_.containsKey("Combinations")) {
                // The key "Combinations" fills the field Combinations_str, and "wDelivery" and
                // "uniqueCode" below fill wDelivery1 and uniqueCode1, so key and field names
                // differ.
                Combinations_str = extras_.getString("Combinations");
            }
            if (extras_.containsKey("length")) {
                length = extras_.getFloat("length");
            }
            if (extras_.containsKey("height")) {
                height = extras_.getFloat("height");
            }
            if (extras_.containsKey("tType")) {
                tType = extras_.getInt("tType");
            }
            if (extras_.containsKey("wDelivery")) {
                wDelivery1 = extras_.getInt("wDelivery");
            }
            if (extras_.containsKey("uniqueCode")) {
                uniqueCode1 = extras_.getInt("uniqueCode");
            }
            if (extras_.containsKey("selectType")) {
                selectType = extras_.getInt("selectType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new Intent re-injects the extras but does not call onViewChanged or initViews, so
        // views show new values only once the base class reads the fields again.
        injectExtras_();
    }

    /**
     * Public key names, so other code can set the same extras without the builder.
     */
    public final static String GOODS_ALLOCATION_ID_EXTRA = "goodsAllocationId";
    public final static String GOODS_ALLOCATION_NAME_EXTRA = "goodsAllocationName";
    public final static String GOODS_ALLOCATION_NUM_EXTRA = "goodsAllocationNum";
    public final static String GOODSLOCATION_MONEY_EXTRA = "goodslocationMoney";
    public final static String WIDTH_EXTRA = "width";
    public final static String COMBINATIONS_STR_EXTRA = "Combinations";
    public final static String LENGTH_EXTRA = "length";
    public final static String HEIGHT_EXTRA = "height";
    public final static String T_TYPE_EXTRA = "tType";
    public final static String W_DELIVERY1_EXTRA = "wDelivery";
    public final static String UNIQUE_CODE1_EXTRA = "uniqueCode";
    public final static String SELECT_TYPE_EXTRA = "selectType";

    /**
     * Collects the extras in its Intent and remembers which Fragment, if any, launched it, so that
     * result delivery goes to that Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsAllocationChooseGoodsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsAllocationChooseGoodsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Fragment's host activity serves as the Context for building the Intent.
            super(fragment.getActivity(), GoodsAllocationChooseGoodsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsAllocationChooseGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support Fragment, then platform Fragment, then Activity context, so a
            // result returns to the most specific caller given.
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
                        // A plain Context cannot receive a result, so the screen is started
                        // normally and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ goodsAllocationId(String goodsAllocationId) {
            // extra() returns the builder itself, so setters chain; "goodsAllocationId" is the key
            // injectExtras_ reads into goodsAllocationId.
            return super.extra("goodsAllocationId", goodsAllocationId);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ goodsAllocationName(String goodsAllocationName) {
            return super.extra("goodsAllocationName", goodsAllocationName);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ goodsAllocationNum(int goodsAllocationNum) {
            return super.extra("goodsAllocationNum", goodsAllocationNum);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ goodslocationMoney(String goodslocationMoney) {
            return super.extra("goodslocationMoney", goodslocationMoney);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ width(float width) {
            return super.extra("width", width);
        }

        /**
         * The parameter combinations_str is stored under "Combinations", the same key
         * injectExtras_ reads into Combinations_str.
         */
        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ Combinations_str(String combinations_str) {
            return super.extra("Combinations", combinations_str);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ length(float length) {
            return super.extra("length", length);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ height(float height) {
            return super.extra("height", height);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ tType(int tType) {
            return super.extra("tType", tType);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ wDelivery1(int wDelivery1) {
            return super.extra("wDelivery", wDelivery1);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ uniqueCode1(int uniqueCode1) {
            return super.extra("uniqueCode", uniqueCode1);
        }

        public GoodsAllocationChooseGoodsActivity_.IntentBuilder_ selectType(int selectType) {
            return super.extra("selectType", selectType);
        }

    }

}
