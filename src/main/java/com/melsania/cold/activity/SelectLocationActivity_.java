/*
 * Extends SelectLocationActivity with the wiring its annotations describe. On creation it injects
 * the application context and the launch extras, then runs afterInject. It then sets the layout,
 * which triggers onViewChanged to bind the list and the OK button and call initView. The static
 * IntentBuilder_ lets callers build the launch intent, writing extras under the same keys that
 * injectExtras_ reads back into the parent's fields.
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

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.interfaces.OwnShopType;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLocationActivity_
    extends SelectLocationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by injectExtras_ and the builder methods. A caller that puts extras by hand must
     * use these exact strings, or the field keeps its default.
     */
    public static final String IS_LENG_LIAN_EXTRA = "isLengLian";
    public static final String IS_MY_SUPPLIER_EXTRA = "isMySupplier";
    public static final String M_LOGISTICS_EXTRA = "mLogistics";
    public static final String M_SHOP_TYPE_EXTRA = "mShopType";
    public static final String M_WAREHOUSE_EXTRA = "mWarehouse";
    public static final String PAGE_TYPE_EXTRA = "pageType";
    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ runs before the base onCreate, so the extras and the EventBus registration are in
     * place for anything the base class does. This class's notifier is installed meanwhile so the
     * listener registered in init_ attaches to it, and the previous notifier is restored
     * afterwards. setContentView comes last because it is what triggers view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_select_location);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Registers this activity for view-change callbacks, then sets the context and extras before
     * afterInject runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    /**
     * Each setContentView overload notifies listeners after the base call, so onViewChanged runs
     * once the layout exists. Calling it again rebinds the views and runs initView again.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Looks up rv and the OK button in the new layout. The button is optional, and when present
     * its click forwards to clickOk. initView runs last because it needs rv assigned before it
     * attaches the adapter and starts the request.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        View view_tv_ok = hasViews.internalFindViewById(R.id.tv_ok);
        if (view_tv_ok!= null) {
            view_tv_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectLocationActivity_.this.clickOk();
                }

            }
            );
        }
        initView();
    }

    /**
     * Only keys present in the bundle overwrite fields, so an absent extra leaves 0, false or
     * null, and a missing bundle leaves every default. Example: an intent with only type=3 yields
     * pageType 0, which every check treats as the address page.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PAGE_TYPE_EXTRA)) {
                pageType = extras_.getInt(PAGE_TYPE_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(IS_MY_SUPPLIER_EXTRA)) {
                isMySupplier = extras_.getBoolean(IS_MY_SUPPLIER_EXTRA);
            }
            if (extras_.containsKey(IS_LENG_LIAN_EXTRA)) {
                isLengLian = extras_.getBoolean(IS_LENG_LIAN_EXTRA);
            }
            if (extras_.containsKey(M_LOGISTICS_EXTRA)) {
                mLogistics = ((ThirdPartyLogisticsBean) extras_.getSerializable(M_LOGISTICS_EXTRA));
            }
            if (extras_.containsKey(M_SHOP_TYPE_EXTRA)) {
                mShopType = ((OwnShopType) extras_.getSerializable(M_SHOP_TYPE_EXTRA));
            }
            if (extras_.containsKey(M_WAREHOUSE_EXTRA)) {
                mWarehouse = ((WarehouseInfoBean) extras_.getSerializable(M_WAREHOUSE_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extras when the intent is replaced. initData is not called again, so the loaded
     * list is unchanged.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launch intent. Each setter stores one extra under its injection key and returns
     * the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectLocationActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor, and it decides which component
         * receives the result in startForResult.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectLocationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectLocationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectLocationActivity_.class);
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

        public SelectLocationActivity_.IntentBuilder_ pageType(int pageType) {
            return super.extra("pageType", pageType);
        }

        public SelectLocationActivity_.IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

        public SelectLocationActivity_.IntentBuilder_ isMySupplier(boolean isMySupplier) {
            return super.extra("isMySupplier", isMySupplier);
        }

        public SelectLocationActivity_.IntentBuilder_ isLengLian(boolean isLengLian) {
            return super.extra("isLengLian", isLengLian);
        }

        public SelectLocationActivity_.IntentBuilder_ mLogistics(ThirdPartyLogisticsBean mLogistics) {
            return super.extra("mLogistics", mLogistics);
        }

        public SelectLocationActivity_.IntentBuilder_ mShopType(OwnShopType mShopType) {
            return super.extra("mShopType", mShopType);
        }

        public SelectLocationActivity_.IntentBuilder_ mWarehouse(WarehouseInfoBean mWarehouse) {
            return super.extra("mWarehouse", mWarehouse);
        }

    }

}
