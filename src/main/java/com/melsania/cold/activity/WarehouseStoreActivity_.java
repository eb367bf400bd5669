/*
 * Subclass of WarehouseStoreActivity that fills its fields and starts it. onCreate reads the
 * launch extras and the application object before the base onCreate runs. Setting the layout then
 * fires onViewChanged, which looks up the views, attaches click handlers and calls initViews. The
 * nested IntentBuilder_ writes the same four extra keys that injectExtras_ reads back, and
 * setIntent reads them again whenever the intent is replaced.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarehouseStoreActivity_
    extends WarehouseStoreActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These four keys are shared by the builder's setters and injectExtras_, so renaming one on
     * only one side silently drops that value.
     */
    public final static String O_TYPE_EXTRA = "oType";
    public final static String USER_ID_EXTRA = "userId";
    public final static String W_TYPE_EXTRA = "wType";
    public final static String T_TYPE_EXTRA = "tType";
    /**
     * Per-instance notifier: init_ registers this activity on it while it is current, and every
     * setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that the registration in init_ lands on it;
        // whatever notifier was current before is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras and mApplication are already set when the base
        // class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the view fields stay null until this
        // call returns.
        setContentView(R.layout.activity_warehouse_store);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterHidesVisibleType"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
        // afterInject is called last, so it can read the extras and mApplication that were just
        // set.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView override re-runs onViewChanged after the layout changes, so the view
        // fields and click handlers follow the current layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WarehouseStoreActivity_.IntentBuilder_ intent(Context context) {
        return new WarehouseStoreActivity_.IntentBuilder_(context);
    }

    public static WarehouseStoreActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WarehouseStoreActivity_.IntentBuilder_(fragment);
    }

    public static WarehouseStoreActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WarehouseStoreActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null if the current layout lacks that id; only the three clickable
        // views are null-checked before use.
        own_recycle = ((YRecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        relativeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relativeLayout));
        tv_head_name = ((TextView) hasViews.internalFindViewById(R.id.tv_head_name));
        tv_head_sum = ((TextView) hasViews.internalFindViewById(R.id.tv_head_sum));
        sdv_head_img = ((ImageView) hasViews.internalFindViewById(R.id.sdv_head_img));
        iv_head_head = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_head_head));
        btn_sure = ((Button) hasViews.internalFindViewById(R.id.btn_sure));
        textView17 = ((TextView) hasViews.internalFindViewById(R.id.textView17));
        tv_check_money = ((TextView) hasViews.internalFindViewById(R.id.tv_check_money));
        btn_confirm = ((TextView) hasViews.internalFindViewById(R.id.btn_confirm));
        tv_add_goods = ((TextView) hasViews.internalFindViewById(R.id.tv_add_goods));
        if (btn_sure!= null) {
            // btn_sure, btn_confirm and tv_add_goods all forward the clicked view to the same
            // inherited onClick(View).
            btn_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WarehouseStoreActivity_.this.onClick(view);
                }

            }
            );
        }
        if (btn_confirm!= null) {
            btn_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WarehouseStoreActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_add_goods!= null) {
            tv_add_goods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WarehouseStoreActivity_.this.onClick(view);
                }

            }
            );
        }
        // initViews runs only after every field above has been assigned.
        initViews();
    }

    private void injectExtras_() {
        // A key missing from the extras leaves its field unchanged, and a null bundle leaves all
        // four fields as they were.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(USER_ID_EXTRA)) {
                userId = extras_.getString(USER_ID_EXTRA);
            }
            if (extras_.containsKey(W_TYPE_EXTRA)) {
                wType = extras_.getInt(W_TYPE_EXTRA);
            }
            if (extras_.containsKey(T_TYPE_EXTRA)) {
                tType = extras_.getInt(T_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here makes the fields follow an intent replaced after creation; as on first
        // launch, only keys that are present overwrite.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WarehouseStoreActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WarehouseStoreActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment constructors take their context from fragment.getActivity(), which is
            // null if the fragment is not attached to an activity, so the builder would get a null
            // context.
            super(fragment.getActivity(), WarehouseStoreActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WarehouseStoreActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is picked in this order: support fragment, framework fragment, then an
            // Activity context. A plain Context falls back to startActivity, so no result comes
            // back for requestCode.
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
         * Each setter stores its value under the matching key and returns this builder, so calls
         * chain, e.g. intent(ctx).oType(1).userId(id).startForResult(code).
         */
        public WarehouseStoreActivity_.IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

        public WarehouseStoreActivity_.IntentBuilder_ userId(String userId) {
            return super.extra(USER_ID_EXTRA, userId);
        }

        public WarehouseStoreActivity_.IntentBuilder_ wType(int wType) {
            return super.extra(W_TYPE_EXTRA, wType);
        }

        public WarehouseStoreActivity_.IntentBuilder_ tType(int tType) {
            return super.extra(T_TYPE_EXTRA, tType);
        }

    }

}
