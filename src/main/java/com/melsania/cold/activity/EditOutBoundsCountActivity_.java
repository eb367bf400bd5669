/*
 * Hosts the out-bound count edit screen by wiring the parent EditOutBoundsCountActivity's view
 * fields, click handlers, app context and intent extras, and offers a fluent builder to start it.
 * onCreate temporarily installs this activity's own notifier so that init_ registers the activity
 * as its view listener, assigns mAppContext and copies the four extras before super.onCreate runs.
 * setContentView then inflates the layout and fires onViewChanged, which binds the fields,
 * attaches click listeners and finally calls the parent's initViews. The extras are copied again
 * whenever setIntent replaces the intent, and IntentBuilder_ writes the same four keys that
 * injectExtras_ reads.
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
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.interfaces.OwnShopType;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditOutBoundsCountActivity_ extends EditOutBoundsCountActivity
        implements HasViews, OnViewChangedListener {

    public static final String M_BEAN_EXTRA = "mBean";
    public static final String M_SHOP_TYPE_EXTRA = "mShopType";
    public static final String M_TEMP_ZONE_BEAN_EXTRA = "mTempZoneBean";
    public static final String M_WAREHOUSE_EXTRA = "mWarehouse";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // Installing onViewChangedNotifier_ first makes the static registerOnViewChangedListener
        // call in init_ attach this activity to this notifier; restoring the previous one
        // afterwards leaves any enclosing notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAppContext and any extras present are already assigned
        // when the parent's onCreate executes.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so onViewChanged, and with it initViews, runs only
        // after super.onCreate has returned.
        setContentView(R.layout.activity_edit_out_bounds_count);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier's listener look views up in this activity's own view tree.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the content is set, so the view fields are
        // rebound each time the content is replaced, not only on the first call.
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

    public static EditOutBoundsCountActivity_.IntentBuilder_ intent(Context context) {
        return new EditOutBoundsCountActivity_.IntentBuilder_(context);
    }

    public static EditOutBoundsCountActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditOutBoundsCountActivity_.IntentBuilder_(fragment);
    }

    public static EditOutBoundsCountActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditOutBoundsCountActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; an id absent from the layout leaves its field null, and
        // later code must allow for that.
        tv_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_unit));
        ll_storage = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_storage));
        tv_storage = ((TextView) hasViews.internalFindViewById(R.id.tv_storage));
        tv_total_count = ((TextView) hasViews.internalFindViewById(R.id.tv_total_count));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        ll_out_warehouse = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_out_warehouse));
        tv_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse));
        tv_response = ((TextView) hasViews.internalFindViewById(R.id.tv_response));
        // ll_unit and tv_confirm serve only as click targets, so they are kept in locals instead
        // of fields.
        View view_ll_unit = hasViews.internalFindViewById(R.id.ll_unit);
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        // The null checks skip the listener for any view missing from the layout rather than
        // throwing.
        if (view_ll_unit != null) {
            view_ll_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three clickable views forward to the same onClick(View), which gets the
                    // clicked view and can tell the views apart by its id.
                    EditOutBoundsCountActivity_.this.onClick(view);
                }
            });
        }
        if (ll_storage != null) {
            ll_storage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditOutBoundsCountActivity_.this.onClick(view);
                }
            });
        }
        if (view_tv_confirm != null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditOutBoundsCountActivity_.this.onClick(view);
                }
            });
        }
        // Called last so that initViews sees every field bound and every listener attached.
        initViews();
    }

    private void injectExtras_() {
        // With no extras bundle nothing changes; otherwise each field is copied only if its key is
        // present, so after setIntent with an intent lacking, say, mShopType, the earlier
        // mShopType stays in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_BEAN_EXTRA)) {
                // The cast requires the stored Serializable to be of the field's type; a value of
                // any other type throws ClassCastException here.
                mBean = ((OrderProcessBean) extras_.getSerializable(M_BEAN_EXTRA));
            }
            if (extras_.containsKey(M_WAREHOUSE_EXTRA)) {
                mWarehouse = ((WarehouseInfoBean) extras_.getSerializable(M_WAREHOUSE_EXTRA));
            }
            if (extras_.containsKey(M_TEMP_ZONE_BEAN_EXTRA)) {
                mTempZoneBean = ((WarehouseInfoBean.TempZoneBean) extras_.getSerializable(M_TEMP_ZONE_BEAN_EXTRA));
            }
            if (extras_.containsKey(M_SHOP_TYPE_EXTRA)) {
                mShopType = ((OwnShopType) extras_.getSerializable(M_SHOP_TYPE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the newest intent rather than the one the
        // activity started with.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<EditOutBoundsCountActivity_.IntentBuilder_> {

        /**
         * Each constructor sets at most one of these two fields, and which one is set decides who
         * receives the result in startForResult.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditOutBoundsCountActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditOutBoundsCountActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditOutBoundsCountActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in order: support fragment, then framework fragment, then an
         * Activity context, then any other context; the support fragment path passes no
         * lastOptions, and the plain-context path uses startActivity, so requestCode is dropped
         * and no result comes back.
         */
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the same key constant that injectExtras_ reads, so a
         * key only has to be changed in one place to stay in sync.
         */
        public EditOutBoundsCountActivity_.IntentBuilder_ mBean(OrderProcessBean mBean) {
            return super.extra(M_BEAN_EXTRA, mBean);
        }

        public EditOutBoundsCountActivity_.IntentBuilder_ mWarehouse(WarehouseInfoBean mWarehouse) {
            return super.extra(M_WAREHOUSE_EXTRA, mWarehouse);
        }

        public EditOutBoundsCountActivity_.IntentBuilder_ mTempZoneBean(WarehouseInfoBean.TempZoneBean mTempZoneBean) {
            return super.extra(M_TEMP_ZONE_BEAN_EXTRA, mTempZoneBean);
        }

        public EditOutBoundsCountActivity_.IntentBuilder_ mShopType(OwnShopType mShopType) {
            return super.extra(M_SHOP_TYPE_EXTRA, mShopType);
        }

    }

}
