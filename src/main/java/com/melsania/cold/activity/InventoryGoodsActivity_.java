/*
 * Binds the views and launch extras of InventoryGoodsActivity and provides a builder for starting
 * it. onCreate registers this instance as a view-change listener and copies the intent extras into
 * the inherited fields before the parent's onCreate runs, then sets the layout. Each
 * setContentView override fires the notifier, which calls onViewChanged to look up the views,
 * attach the switch icon's click handler and run initViews. IntentBuilder_ writes the same extra
 * keys that injectExtras_ reads, and chooses how to launch from whether it was built from a
 * support fragment, a framework fragment or a context.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InventoryGoodsActivity_
    extends InventoryGoodsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onCreate makes it the current static notifier so the registration in
     * init_ lands on it, and the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * changing a key on only one side leaves the value absent.
     */
    public final static String WAREHOUSE_NAME_EXTRA = "warehouseName";
    public final static String WAREHOUSE_TYPE_EXTRA = "warehouseType";
    public final static String WAREHOUSE_TYPE_NAME_EXTRA = "warehouseTypeName";
    public final static String W_ID_EXTRA = "wId";
    public final static String T_ID_EXTRA = "tId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so registrations made
        // during this window do not stay on whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mApplication and the extras fields are already set when
        // any code in the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which triggers onViewChanged and so the view
        // binding and initViews.
        setContentView(R.layout.activity_inventory_goods);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view whose type differs from the caller's target type fails with
        // ClassCastException where the result is assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * All three setContentView variants notify only after the parent call, so the lookups in
     * onViewChanged see the new view hierarchy.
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

    public static InventoryGoodsActivity_ .IntentBuilder_ intent(Context context) {
        return new InventoryGoodsActivity_ .IntentBuilder_(context);
    }

    public static InventoryGoodsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new InventoryGoodsActivity_ .IntentBuilder_(fragment);
    }

    public static InventoryGoodsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new InventoryGoodsActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; only iv_switch is null-checked
        // before use below.
        rv_inventory_goods = ((YRecyclerView) hasViews.internalFindViewById(R.id.rv_inventory_goods));
        tv_warehouse_name = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse_name));
        tv_warehouse_type = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse_type));
        iv_switch = ((ImageView) hasViews.internalFindViewById(R.id.iv_switch));
        rl_warehouseinfo = ((LinearLayout) hasViews.internalFindViewById(R.id.rl_warehouseinfo));
        search_edt = ((EditText) hasViews.internalFindViewById(R.id.search_edt));
        layout_sousuo = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_sousuo));
        if (iv_switch!= null) {
            iv_switch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InventoryGoodsActivity_ .this.click(view);
                }

            }
            );
        }
        // Called last so initViews runs with every view field already assigned.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without extras nothing is assigned; each field is overwritten only when its key is
        // present and otherwise keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(WAREHOUSE_NAME_EXTRA)) {
                warehouseName = extras_.getString(WAREHOUSE_NAME_EXTRA);
            }
            if (extras_.containsKey(WAREHOUSE_TYPE_EXTRA)) {
                warehouseType = extras_.getInt(WAREHOUSE_TYPE_EXTRA);
            }
            if (extras_.containsKey(WAREHOUSE_TYPE_NAME_EXTRA)) {
                warehouseTypeName = extras_.getString(WAREHOUSE_TYPE_NAME_EXTRA);
            }
            if (extras_.containsKey(W_ID_EXTRA)) {
                wId = extras_.getString(W_ID_EXTRA);
            }
            if (extras_.containsKey(T_ID_EXTRA)) {
                tId = extras_.getString(T_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading on setIntent keeps the fields in step with a replacing intent; keys absent
        // from it keep the values from the earlier one.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InventoryGoodsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InventoryGoodsActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() returns null for a fragment that is not attached, in which case the
            // builder gets no context.
            super(fragment.getActivity(), InventoryGoodsActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InventoryGoodsActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then framework fragment, then an Activity
            // context; on the fragment paths the result goes to that fragment. The
            // support-fragment path does not pass lastOptions.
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
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining, e.g. intent(context).wId(a).tId(b).startForResult(1).
         */
        public InventoryGoodsActivity_ .IntentBuilder_ warehouseName(String warehouseName) {
            return super.extra(WAREHOUSE_NAME_EXTRA, warehouseName);
        }

        public InventoryGoodsActivity_ .IntentBuilder_ warehouseType(int warehouseType) {
            return super.extra(WAREHOUSE_TYPE_EXTRA, warehouseType);
        }

        public InventoryGoodsActivity_ .IntentBuilder_ warehouseTypeName(String warehouseTypeName) {
            return super.extra(WAREHOUSE_TYPE_NAME_EXTRA, warehouseTypeName);
        }

        public InventoryGoodsActivity_ .IntentBuilder_ wId(String wId) {
            return super.extra(W_ID_EXTRA, wId);
        }

        public InventoryGoodsActivity_ .IntentBuilder_ tId(String tId) {
            return super.extra(T_ID_EXTRA, tId);
        }

    }

}
