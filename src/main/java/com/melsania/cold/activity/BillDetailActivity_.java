/*
 * Subclass that carries out BillDetailActivity's annotations. It supplies the application context,
 * reads the billNum and type extras, binds each view by id and then calls initViews. It also
 * offers an intent builder for launching the screen. In onCreate the context and extras are
 * injected before super.onCreate, and the views are bound when setContentView notifies this
 * class's notifier. Callers use intent(...), then billNum(...) and type(...), then start.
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

public final class BillDetailActivity_
    extends BillDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ when reading and by the builder setters when writing, so
     * both sides must use these constants.
     */
    public static final String BILL_NUM_EXTRA = "billNum";
    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed while init_ and super.onCreate run, so the
        // listener registration in init_ lands on onViewChangedNotifier_. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which calls onViewChanged, so the views are
        // bound and initViews runs inside onCreate.
        setContentView(R.layout.activity_bill_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the view under an id has another type, a ClassCastException is raised
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies only after the content is set, so replacing the
     * content rebinds every view and runs initViews again.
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

    public static BillDetailActivity_.IntentBuilder_ intent(Context context) {
        return new BillDetailActivity_.IntentBuilder_(context);
    }

    public static BillDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BillDetailActivity_.IntentBuilder_(fragment);
    }

    public static BillDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new BillDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Looks up each view field by its id, then calls initViews last because initViews dereferences
     * these fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_order_num_text = hasViews.internalFindViewById(R.id.tv_order_num_text);
        tv_order_num = hasViews.internalFindViewById(R.id.tv_order_num);
        tv_storage_text = hasViews.internalFindViewById(R.id.tv_storage_text);
        tv_storage = hasViews.internalFindViewById(R.id.tv_storage);
        tv_storage2 = hasViews.internalFindViewById(R.id.tv_storage2);
        ll_location = hasViews.internalFindViewById(R.id.ll_location);
        tv_location_text = hasViews.internalFindViewById(R.id.tv_location_text);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_location = hasViews.internalFindViewById(R.id.tv_location);
        tv_date_text = hasViews.internalFindViewById(R.id.tv_date_text);
        tv_date = hasViews.internalFindViewById(R.id.tv_date);
        ll_diaobo = hasViews.internalFindViewById(R.id.ll_diaobo);
        tv_out_storage_text = hasViews.internalFindViewById(R.id.tv_out_storage_text);
        tv_out_storage = hasViews.internalFindViewById(R.id.tv_out_storage);
        tv_out_storage2 = hasViews.internalFindViewById(R.id.tv_out_storage2);
        tv_remark = hasViews.internalFindViewById(R.id.tv_remark);
        tv_column_1 = hasViews.internalFindViewById(R.id.tv_column_1);
        tv_column_2 = hasViews.internalFindViewById(R.id.tv_column_2);
        tv_column_3 = hasViews.internalFindViewById(R.id.tv_column_3);
        rv = hasViews.internalFindViewById(R.id.rv);
        tv_total_count = hasViews.internalFindViewById(R.id.tv_total_count);
        tv_total_money_text = hasViews.internalFindViewById(R.id.tv_total_money_text);
        tv_total_money = hasViews.internalFindViewById(R.id.tv_total_money);
        ll_warehouse = hasViews.internalFindViewById(R.id.ll_warehouse);
        tv_warehouse_text = hasViews.internalFindViewById(R.id.tv_warehouse_text);
        tv_warehouse = hasViews.internalFindViewById(R.id.tv_warehouse);
        ll_logistics = hasViews.internalFindViewById(R.id.ll_logistics);
        tv_logistics_text = hasViews.internalFindViewById(R.id.tv_logistics_text);
        tv_logistics = hasViews.internalFindViewById(R.id.tv_logistics);
        initViews();
    }

    /**
     * A missing bundle or key leaves the field unchanged. On the first launch with no type key,
     * type stays 0.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(BILL_NUM_EXTRA)) {
                billNum = extras_.getString(BILL_NUM_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    /**
     * A new intent refreshes billNum and type but does not rerun initViews or the request.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BillDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BillDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BillDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the most specific source: support fragment, then framework fragment, then
         * activity context. A non-activity context uses plain startActivity, so requestCode has no
         * effect there. The support fragment path does not pass lastOptions.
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
         * Setters return the builder for chaining, for example
         * intent(ctx).billNum(num).type(BillDetailActivity.TYPE_CHU_KU).start().
         */
        public IntentBuilder_ billNum(String billNum) {
            return super.extra(BILL_NUM_EXTRA, billNum);
        }

        public IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

    }

}
