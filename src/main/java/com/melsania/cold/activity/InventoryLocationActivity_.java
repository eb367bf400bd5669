/*
 * Wires InventoryLocationActivity up through AndroidAnnotations. It copies intent extras into the
 * annotated fields, finds the annotated views, attaches click handlers and offers a builder for
 * launching the activity. During onCreate it registers itself on its own view-changed notifier, so
 * each setContentView call notifies it. onViewChanged then binds the views and runs initViews.
 * Extras are injected before super.onCreate and again on setIntent, so initViews sees them already
 * in place.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InventoryLocationActivity_
    extends InventoryLocationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key constants match the strings read by injectExtras_ and written by the builder setters.
     */
    public static final String T_ID_EXTRA = "tId";
    public static final String WAREHOUSE_NAME_EXTRA = "warehouseName";
    public static final String WAREHOUSE_TYPE_EXTRA = "warehouseType";
    public static final String WAREHOUSE_TYPE_NAME_EXTRA = "warehouseTypeName";
    public static final String W_ID_EXTRA = "wId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so init_ registers the listener on it, then restores
        // the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds views and runs initViews. It must
        // come after init_ so the listener is registered and the extras are set.
        setContentView(R.layout.activity_inventory_location);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with a ClassCastException at the caller's
        // assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the views are rebound and initViews runs again
        // on each call.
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

    public static InventoryLocationActivity_.IntentBuilder_ intent(Context context) {
        return new InventoryLocationActivity_.IntentBuilder_(context);
    }

    public static InventoryLocationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InventoryLocationActivity_.IntentBuilder_(fragment);
    }

    public static InventoryLocationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InventoryLocationActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Views missing from the layout stay null, and the null checks below then skip their click
     * handlers.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_warehouse_name = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse_name));
        tv_warehouse_type = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse_type));
        rv_inventory_location = ((YRecyclerView) hasViews.internalFindViewById(R.id.rv_inventory_location));
        tv_total_money = ((TextView) hasViews.internalFindViewById(R.id.tv_total_money));
        iv_switch = ((ImageView) hasViews.internalFindViewById(R.id.iv_switch));
        view_line = hasViews.internalFindViewById(R.id.view_line);
        rlayout_tuizu = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlayout_tuizu));
        btn_tuizu = ((TextView) hasViews.internalFindViewById(R.id.btn_tuizu));
        tv_kstz = ((TextView) hasViews.internalFindViewById(R.id.tv_kstz));
        cb_all = ((CheckBox) hasViews.internalFindViewById(R.id.cb_all));
        rl_warehouseinfo = ((LinearLayout) hasViews.internalFindViewById(R.id.rl_warehouseinfo));
        // All three clickable views route to the same click method, which switches on the view id.
        if (iv_switch!= null) {
            iv_switch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InventoryLocationActivity_.this.click(view);
                }

            }
            );
        }
        if (tv_kstz!= null) {
            tv_kstz.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InventoryLocationActivity_.this.click(view);
                }

            }
            );
        }
        if (btn_tuizu!= null) {
            btn_tuizu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InventoryLocationActivity_.this.click(view);
                }

            }
            );
        }
        // Runs last, so initViews sees every bound view and attached handler.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present overwrite fields; absent keys leave the current values, which
        // are null or 0 on first creation. typeZoneList is not read here.
        if (extras_!= null) {
            if (extras_.containsKey("warehouseName")) {
                warehouseName = extras_.getString("warehouseName");
            }
            if (extras_.containsKey("warehouseType")) {
                warehouseType = extras_.getInt("warehouseType");
            }
            if (extras_.containsKey("warehouseTypeName")) {
                warehouseTypeName = extras_.getString("warehouseTypeName");
            }
            if (extras_.containsKey("wId")) {
                wId = extras_.getString("wId");
            }
            if (extras_.containsKey("tId")) {
                tId = extras_.getString("tId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent. The views are not rebound, so text already set
        // from the old extras stays until initViews runs again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InventoryLocationActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used; startForResult checks
         * them in order.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InventoryLocationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), InventoryLocationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InventoryLocationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result goes back to
         * that fragment. Otherwise an Activity context starts for a result, and any other context
         * only starts the activity, with no result delivered. The support fragment path does not
         * pass lastOptions.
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
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining.
         */
        public InventoryLocationActivity_.IntentBuilder_ warehouseName(String warehouseName) {
            return super.extra("warehouseName", warehouseName);
        }

        public InventoryLocationActivity_.IntentBuilder_ warehouseType(int warehouseType) {
            return super.extra("warehouseType", warehouseType);
        }

        public InventoryLocationActivity_.IntentBuilder_ warehouseTypeName(String warehouseTypeName) {
            return super.extra("warehouseTypeName", warehouseTypeName);
        }

        public InventoryLocationActivity_.IntentBuilder_ wId(String wId) {
            return super.extra("wId", wId);
        }

        public InventoryLocationActivity_.IntentBuilder_ tId(String tId) {
            return super.extra("tId", tId);
        }

    }

}
