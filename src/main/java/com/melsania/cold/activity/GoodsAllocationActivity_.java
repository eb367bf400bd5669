/*
 * Extends GoodsAllocationActivity to connect it to its layout, its launch extras and its click
 * handling. In onCreate, init_ registers this object with a private OnViewChangedNotifier, loads
 * the AppContext_ instance and copies intent extras into inherited fields, all before the
 * superclass onCreate runs. setContentView then fires the notifier, which calls onViewChanged.
 * That method binds each view field, attaches click listeners that forward to the inherited
 * onClick, and calls initView. IntentBuilder_ is the matching launcher: its typed setters store
 * extras under the same key constants that injectExtras_ reads, then it starts the activity from a
 * context, a platform fragment or a support fragment.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsAllocationActivity_ extends GoodsAllocationActivity
    implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_, so editing one string
     * changes both sides. The spellings mix underscores and camelCase, so senders should use the
     * constants rather than retyping the keys.
     */
    public final static String LENGTH_EXTRA = "length";
    public final static String HEIGHT_EXTRA = "height";
    public final static String WIDTH_EXTRA = "width";
    public final static String SHELF_ID_EXTRA = "shelf_Id";
    public final static String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public final static String COMMODITY_ID_EXTRA = "commodityId";
    public final static String GL_ID_EXTRA = "glId";
    public final static String RENT_TYPE_EXTRA = "rentType";
    public final static String DATA_ID_EXTRA = "data_Id";
    /**
     * This instance's own notifier. It calls back only the listeners registered while it was the
     * current notifier, which happens inside init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current so that the registration in init_ lands on it. init_ runs
        // before super.onCreate, so extras and appContext are already set when the superclass code
        // executes. Restoring the previous notifier afterwards stops later registrations from
        // attaching here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so view fields are bound and initView runs only at this
        // point. Any superclass onCreate code that reads view fields would still see null.
        setContentView(R.layout.activity_goods_allocation);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This cast is unchecked; the assigned field type decides T. A layout view of the wrong
        // class therefore fails with ClassCastException at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, otherwise onViewChanged would
     * never be called for this activity.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        // Fields whose key is missing keep their declared defaults (0f for floats, null for
        // strings unless initialised otherwise).
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies. Replacing the content later therefore rebinds
        // all view fields, attaches new listeners and calls initView again.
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
     * Entry points for building a launch intent. The fragment overloads also decide how
     * startForResult delivers the result.
     */
    public static GoodsAllocationActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsAllocationActivity_.IntentBuilder_(context);
    }

    public static GoodsAllocationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsAllocationActivity_.IntentBuilder_(fragment);
    }

    public static GoodsAllocationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsAllocationActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * findViewById returns null for an id that is absent from the current layout, so a field can
     * be null here. The listener blocks below are guarded so a missing view is skipped instead of
     * throwing.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_huowei = ((TextView) hasViews.internalFindViewById(R.id.tv_huowei));
        tv_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_volume));
        tv_huowei_num = ((TextView) hasViews.internalFindViewById(R.id.tv_huowei_num));
        tv_goods_name = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tv_goods_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_volume));
        tv_goods_weight = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_weight));
        tv_repertory_num = ((TextView) hasViews.internalFindViewById(R.id.tv_repertory_num));
        tv_repertory_max_num = ((TextView) hasViews.internalFindViewById(R.id.tv_repertory_max_num));
        tv_repertory_add_num = ((TextView) hasViews.internalFindViewById(R.id.tv_repertory_add_num));
        tv_surplus_time = ((TextView) hasViews.internalFindViewById(R.id.tv_surplus_time));
        tv_flat_view = ((TextView) hasViews.internalFindViewById(R.id.tv_flat_view));
        tv_plan_view = ((TextView) hasViews.internalFindViewById(R.id.tv_plan_view));
        iv_flat_view = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_flat_view));
        tv_mafangfangshi = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_mafangfangshi));
        ll_goods_plie_up = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_plie_up));
        img_plie_up_view = ((ImageView) hasViews.internalFindViewById(R.id.img_plie_up_view));
        iv_odd_view = ((ImageView) hasViews.internalFindViewById(R.id.iv_odd_view));
        iv_even_view = ((ImageView) hasViews.internalFindViewById(R.id.iv_even_view));
        ll_goods_real = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_real));
        iv_flat_real_view = ((ImageView) hasViews.internalFindViewById(R.id.iv_flat_real_view));
        iv_plan_real_view = ((ImageView) hasViews.internalFindViewById(R.id.iv_plan_real_view));
        tv_shikuang = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_shikuang));
        tv_not_out = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_not_out));
        iv_plan_view = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_plan_view));
        // No cast here; the type parameter is inferred from each field's declared type.
        lane_blue = hasViews.internalFindViewById(R.id.lane_blue);
        lane_blue2 = hasViews.internalFindViewById(R.id.lane_blue2);
        lane_blue3 = hasViews.internalFindViewById(R.id.lane_blue3);
        ll_goods_allocation = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_allocation));
        if (tv_mafangfangshi!= null) {
            // Every listener in this method forwards to the single inherited onClick, which must
            // tell the views apart by the View passed in.
            tv_mafangfangshi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (tv_shikuang!= null) {
            tv_shikuang.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (tv_not_out!= null) {
            tv_not_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (img_plie_up_view!= null) {
            img_plie_up_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (iv_odd_view!= null) {
            iv_odd_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (iv_even_view!= null) {
            iv_even_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (iv_flat_real_view!= null) {
            iv_flat_real_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (iv_plan_real_view!= null) {
            iv_plan_real_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (iv_flat_view!= null) {
            iv_flat_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        if (iv_plan_view!= null) {
            iv_plan_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationActivity_.this.onClick(view);
                }

            });
        }
        // Called last, so initView can rely on every view field above having been assigned, or
        // left null when missing.
        initView();
    }

    private void injectExtras_() {
        // When the bundle is null, no field is touched and all keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked before reading so an absent key never overwrites a field with a
            // default. For example, an intent built with only length(2.5f) sets length to 2.5 and
            // leaves height and width unchanged; this matters when setIntent re-injects.
            if (extras_.containsKey(LENGTH_EXTRA)) {
                length = extras_.getFloat(LENGTH_EXTRA);
            }
            if (extras_.containsKey(HEIGHT_EXTRA)) {
                height = extras_.getFloat(HEIGHT_EXTRA);
            }
            if (extras_.containsKey(WIDTH_EXTRA)) {
                width = extras_.getFloat(WIDTH_EXTRA);
            }
            if (extras_.containsKey(SHELF_ID_EXTRA)) {
                shelf_Id = extras_.getString(SHELF_ID_EXTRA);
            }
            if (extras_.containsKey(RENT_ORDER_ID_EXTRA)) {
                rentOrderId = extras_.getString(RENT_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(COMMODITY_ID_EXTRA)) {
                commodityId = extras_.getString(COMMODITY_ID_EXTRA);
            }
            if (extras_.containsKey(GL_ID_EXTRA)) {
                glId = extras_.getString(GL_ID_EXTRA);
            }
            if (extras_.containsKey(RENT_TYPE_EXTRA)) {
                rentType = extras_.getString(RENT_TYPE_EXTRA);
            }
            if (extras_.containsKey(DATA_ID_EXTRA)) {
                data_Id = extras_.getString(DATA_ID_EXTRA);
            }
        }
    }

    /**
     * Re-reads extras from the replacement intent. Fields for keys missing from the new intent
     * keep their old values, and no view or initView refresh happens here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for launch intents. Exactly one of fragment_ and fragmentSupport_ is set, and
     * only by the fragment constructors; both stay null for a plain context.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsAllocationActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsAllocationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), GoodsAllocationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsAllocationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The result is routed by priority: support fragment first, then platform fragment, then
         * an Activity context. Any other context uses plain startActivity, which takes no request
         * code, so no result is delivered.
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
            // Returned so callers can chain follow-up actions on the same context after the
            // launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining. Floats are stored as floats so that
         * getFloat in injectExtras_ reads them back under the same key.
         */
        public GoodsAllocationActivity_.IntentBuilder_ length(float length) {
            return super.extra(LENGTH_EXTRA, length);
        }

        public GoodsAllocationActivity_.IntentBuilder_ height(float height) {
            return super.extra(HEIGHT_EXTRA, height);
        }

        public GoodsAllocationActivity_.IntentBuilder_ width(float width) {
            return super.extra(WIDTH_EXTRA, width);
        }

        public GoodsAllocationActivity_.IntentBuilder_ shelf_Id(String shelf_Id) {
            return super.extra(SHELF_ID_EXTRA, shelf_Id);
        }

        public GoodsAllocationActivity_.IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra(RENT_ORDER_ID_EXTRA, rentOrderId);
        }

        public GoodsAllocationActivity_.IntentBuilder_ commodityId(String commodityId) {
            return super.extra(COMMODITY_ID_EXTRA, commodityId);
        }

        public GoodsAllocationActivity_.IntentBuilder_ glId(String glId) {
            return super.extra(GL_ID_EXTRA, glId);
        }

        public GoodsAllocationActivity_.IntentBuilder_ rentType(String rentType) {
            return super.extra(RENT_TYPE_EXTRA, rentType);
        }

        public GoodsAllocationActivity_.IntentBuilder_ data_Id(String data_Id) {
            return super.extra(DATA_ID_EXTRA, data_Id);
        }

    }

}
