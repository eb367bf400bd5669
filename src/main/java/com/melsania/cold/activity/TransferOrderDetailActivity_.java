/*
 * Subclass of TransferOrderDetailActivity that reads the order number and contact from the
 * launching intent, sets the detail layout, binds its text views and list, and routes clicks on
 * the delete and order-number views to the base onClick. onCreate installs this instance's
 * notifier while init_ runs, so the listener registration lands on it, and later setContentView
 * fires onViewChanged, which assigns every view field and then calls initViews. The nested
 * IntentBuilder_ writes extras under the same keys that injectExtras_ reads, and starts the screen
 * from a context, a framework fragment or a support fragment.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferOrderDetailActivity_
    extends TransferOrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by IntentBuilder_.orderNum and injectExtras_; changing it on only one side leaves
     * orderNum unset on arrival.
     */
    public final static String ORDER_NUM_EXTRA = "orderNum";
    public final static String CONTACT_EXTRA = "contact";
    /**
     * Owned by this instance; each setContentView overload fires it, so onViewChanged reruns
     * whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the static registration inside init_ attach
        // to it; the previous notifier is restored right after super.onCreate so it is not left
        // replaced.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAppContext, orderNum and contact are already set when
        // the base class's creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Still reaches onViewChanged after the notifier swap is undone, because the overridden
        // setContentView calls onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_transfer_order_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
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

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks the id, and a cast throws
        // ClassCastException if the view has another type.
        tv_order_num = ((TextView) hasViews.internalFindViewById(R.id.tv_order_num));
        tv_out_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_out_warehouse));
        tv_out_response = ((TextView) hasViews.internalFindViewById(R.id.tv_out_response));
        tv_in_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_in_warehouse));
        tv_in_response = ((TextView) hasViews.internalFindViewById(R.id.tv_in_response));
        tv_date = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        tv_creator = ((TextView) hasViews.internalFindViewById(R.id.tv_creator));
        tv_wuliu = ((TextView) hasViews.internalFindViewById(R.id.tv_wuliu));
        tv_remark = ((TextView) hasViews.internalFindViewById(R.id.tv_remark));
        tv_batch = ((TextView) hasViews.internalFindViewById(R.id.tv_batch));
        tv_real_count = ((TextView) hasViews.internalFindViewById(R.id.tv_real_count));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_total_count = ((TextView) hasViews.internalFindViewById(R.id.tv_total_count));
        tv_delete = ((TextView) hasViews.internalFindViewById(R.id.tv_delete));
        // The null check keeps a missing view from stopping the binding; its clicks are then
        // simply not routed.
        if (tv_delete!= null) {
            tv_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Delete and order-number clicks reach the same base onClick, which has to
                    // tell them apart by view id.
                    TransferOrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_order_num!= null) {
            tv_order_num.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransferOrderDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last so initViews can rely on every field above being assigned.
        initViews();
    }

    /**
     * Only keys that are present overwrite the fields; a null bundle or an absent key leaves the
     * current value in place.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_NUM_EXTRA)) {
                orderNum = extras_.getString(ORDER_NUM_EXTRA);
            }
            if (extras_.containsKey(CONTACT_EXTRA)) {
                contact = extras_.getString(CONTACT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so orderNum and contact follow the new intent; the views themselves are
        // not refreshed here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the intent that opens TransferOrderDetailActivity_ and remembers which fragment, if
     * any, should receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TransferOrderDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context; the fragment is kept so that
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), TransferOrderDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TransferOrderDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the framework fragment, then an Activity context; the
         * support-fragment call takes no options bundle, and a plain context can only start the
         * screen, so requestCode is not used there.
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
         * Stores the value under ORDER_NUM_EXTRA for injectExtras_ and returns the builder so
         * calls can chain.
         */
        public IntentBuilder_ orderNum(String orderNum) {
            return super.extra(ORDER_NUM_EXTRA, orderNum);
        }

        public IntentBuilder_ contact(String contact) {
            return super.extra(CONTACT_EXTRA, contact);
        }

    }

}
