/*
 * Binds the order-details screen's many views, four click handlers and three Intent extras into
 * fields inherited from AllOrderDetailsActivity. onCreate makes this instance's notifier current,
 * registers the activity, sets mAppContext and the extras, runs the parent's onCreate, then
 * restores the notifier and sets the layout. Setting the layout triggers onViewChanged, which
 * looks up each widget, attaches listeners and calls initView last. IntentBuilder_ writes
 * orderNumber, type and editYunFei under the keys injectExtras_ reads, and picks how the screen is
 * launched.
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
import com.melsania.cold.Views.SwipeMenuLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllOrderDetailsActivity_
    extends AllOrderDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in init_ and notifies only this activity whenever content is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Because this notifier is current during init_ and the parent's onCreate, the
        // registration attaches here; the previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAppContext, orderNumber, type and editYunFei are already
        // filled when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what causes onViewChanged and then initView to run.
        setContentView(R.layout.activity_all_order_details);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // A wrong view type surfaces as ClassCastException at the caller's cast; an id the layout
        // lacks gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Unlike the other two activities, this parent holds the application object in a field
        // named mAppContext.
        mAppContext = AppContext_
            .getInstance();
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

    /**
     * Open the details screen by chaining orderNumber, type and editYunFei on the returned
     * builder, then calling start() or startForResult(code).
     */
    public static AllOrderDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new AllOrderDetailsActivity_.IntentBuilder_(context);
    }

    public static AllOrderDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AllOrderDetailsActivity_.IntentBuilder_(fragment);
    }

    public static AllOrderDetailsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AllOrderDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_code = ((TextView) hasViews.internalFindViewById(R.id.tv_code));
        ll_jiedan = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_jiedan));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        rl_receipt_location = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_receipt_location));
        tv_receipt_name = ((TextView) hasViews.internalFindViewById(R.id.tv_receipt_name));
        tv_receipt_location = ((TextView) hasViews.internalFindViewById(R.id.tv_receipt_location));
        iv_add = ((TextView) hasViews.internalFindViewById(R.id.iv_add));
        swipe_menulayout = ((SwipeMenuLayout) hasViews.internalFindViewById(R.id.swipe_menulayout));
        tv_date_text = ((TextView) hasViews.internalFindViewById(R.id.tv_date_text));
        tv_date = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        tv_remark = ((TextView) hasViews.internalFindViewById(R.id.tv_remark));
        ll_commodity_list_title = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_commodity_list_title));
        tv_column_name = ((TextView) hasViews.internalFindViewById(R.id.tv_column_name));
        tv_column_name_no_batch = ((TextView) hasViews.internalFindViewById(R.id.tv_column_name_no_batch));
        tv_column_date = ((TextView) hasViews.internalFindViewById(R.id.tv_column_date));
        tv_column_count = ((TextView) hasViews.internalFindViewById(R.id.tv_column_count));
        tv_column_price = ((TextView) hasViews.internalFindViewById(R.id.tv_column_price));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        ll_extra_column = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_extra_column));
        tv_column_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_column_warehouse));
        rv_extra = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_extra));
        tv_total_count = ((TextView) hasViews.internalFindViewById(R.id.tv_total_count));
        tv_total_weight = ((TextView) hasViews.internalFindViewById(R.id.tv_total_weight));
        tv_total_money = ((TextView) hasViews.internalFindViewById(R.id.tv_total_money));
        tv_total_size = ((TextView) hasViews.internalFindViewById(R.id.tv_total_size));
        ll_yunfei = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_yunfei));
        tv_yunfei = ((TextView) hasViews.internalFindViewById(R.id.tv_yunfei));
        et_yunfei = ((EditText) hasViews.internalFindViewById(R.id.et_yunfei));
        tv_storage_text = ((TextView) hasViews.internalFindViewById(R.id.tv_storage_text));
        tv_storage = ((TextView) hasViews.internalFindViewById(R.id.tv_storage));
        tv_logistics = ((TextView) hasViews.internalFindViewById(R.id.tv_logistics));
        tv_jiedan = ((TextView) hasViews.internalFindViewById(R.id.tv_jiedan));
        tv_delete = ((TextView) hasViews.internalFindViewById(R.id.tv_delete));
        if (iv_add!= null) {
            iv_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllOrderDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_code!= null) {
            tv_code.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllOrderDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_jiedan!= null) {
            tv_jiedan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllOrderDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_delete!= null) {
            tv_delete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllOrderDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs after all lookups and listeners, so it can read any field assigned above.
        initView();
    }

    /**
     * Keys shared by the builder setters and injectExtras_, so each value round-trips into the
     * field of the same name.
     */
    public static final String ORDER_NUMBER_EXTRA = "orderNumber";
    public static final String TYPE_EXTRA = "type";
    public static final String EDIT_YUN_FEI_EXTRA = "editYunFei";

    /**
     * Each field changes only when its key is present; with no extras bundle all three keep their
     * current values.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_NUMBER_EXTRA)) {
                orderNumber = ((String) extras_.getString(ORDER_NUMBER_EXTRA));
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = ((int) extras_.getInt(TYPE_EXTRA));
            }
            if (extras_.containsKey(EDIT_YUN_FEI_EXTRA)) {
                // getBoolean returns false when the key holds another type, so a wrongly typed
                // extra turns editYunFei off rather than failing.
                editYunFei = ((boolean) extras_.getBoolean(EDIT_YUN_FEI_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the Intent for AllOrderDetailsActivity_ and records which fragment, if any, should
     * start it so the result returns to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AllOrderDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AllOrderDetailsActivity_.class);
        }

        /**
         * The fragment's activity becomes the context, so the fragment must be attached when this
         * builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AllOrderDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AllOrderDetailsActivity_.class);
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

        /**
         * Each setter stores one extra of the matching type and returns the builder, so calls can
         * be chained in any order before starting.
         */
        public AllOrderDetailsActivity_.IntentBuilder_ orderNumber(String orderNumber) {
            return super.extra(ORDER_NUMBER_EXTRA, orderNumber);
        }

        public AllOrderDetailsActivity_.IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public AllOrderDetailsActivity_.IntentBuilder_ editYunFei(boolean editYunFei) {
            return super.extra(EDIT_YUN_FEI_EXTRA, editYunFei);
        }

    }

}
