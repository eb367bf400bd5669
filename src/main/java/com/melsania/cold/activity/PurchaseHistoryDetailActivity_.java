/*
 * Carries out the wiring that the annotations on PurchaseHistoryDetailActivity ask for. It fills
 * orderNumber from the Intent, binds every view field, attaches the tv_reverse click handler and
 * then calls initViews. onCreate arranges things so that inflating the layout through
 * setContentView notifies onViewChanged, and binding and initViews happen there. Binding therefore
 * always follows extra injection. IntentBuilder_ builds launch Intents that carry the order number
 * under the same key that injectExtras_ reads.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseHistoryDetailActivity_
    extends PurchaseHistoryDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each activity has its own notifier; the listener registered during init_ lands here and is
     * told each time a setContentView call completes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Shared by injectExtras_ and IntentBuilder_.orderNumber, so the writer and reader use the
     * same key.
     */
    public final static String ORDER_NUMBER_EXTRA = "orderNumber";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static notifier for this activity's own one during init_ and super.onCreate,
        // so registerOnViewChangedListener attaches to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Even though the notifier was restored, this goes through the overridden setContentView,
        // so views are bound and initViews runs from here.
        setContentView(R.layout.activity_purchase_hsitory_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application object and the order number are set before any view exists, so initViews
        // can use both.
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * All three setContentView overloads notify, so fields are bound whichever one is used.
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

    public static PurchaseHistoryDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PurchaseHistoryDetailActivity_.IntentBuilder_(context);
    }

    public static PurchaseHistoryDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PurchaseHistoryDetailActivity_.IntentBuilder_(fragment);
    }

    public static PurchaseHistoryDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PurchaseHistoryDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields must be bound before initViews, which writes to tv_order_num and rv at once.
        tv_order_num = ((TextView) hasViews.internalFindViewById(R.id.tv_order_num));
        tv_send = ((TextView) hasViews.internalFindViewById(R.id.tv_send));
        ll_location = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_location));
        tv_receive_name = ((TextView) hasViews.internalFindViewById(R.id.tv_receive_name));
        tv_receive_location = ((TextView) hasViews.internalFindViewById(R.id.tv_receive_location));
        tv_date = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        tv_remark = ((TextView) hasViews.internalFindViewById(R.id.tv_remark));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tv_reverse = ((TextView) hasViews.internalFindViewById(R.id.tv_reverse));
        tv_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse));
        tv_wuliu = ((TextView) hasViews.internalFindViewById(R.id.tv_wuliu));
        {
            // tv_reverse is looked up again for the click listener, and the listener is skipped
            // when the view is absent; taps go to the parent onClick that toggles match buttons.
            View view = hasViews.internalFindViewById(R.id.tv_reverse);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PurchaseHistoryDetailActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs on every view-change notification, so a second setContentView call would build
        // another adapter and send the detail request again.
        initViews();
    }

    private void injectExtras_() {
        // Without extras or without the key, orderNumber keeps its earlier value, which is null on
        // first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ORDER_NUMBER_EXTRA)) {
                orderNumber = extras_.getString(ORDER_NUMBER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced Intent re-reads the order number, but the views and loaded detail are not
        // refreshed here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder that launches this activity from a context, a platform fragment or a support
     * fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PurchaseHistoryDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PurchaseHistoryDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PurchaseHistoryDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PurchaseHistoryDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. A non-Activity context falls back to startActivity, which drops the request
            // code so no result comes back. The support-fragment path passes no options.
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
         * Stores the order number under ORDER_NUMBER_EXTRA, so injectExtras_ reads it in the
         * launched activity.
         */
        public PurchaseHistoryDetailActivity_.IntentBuilder_ orderNumber(String orderNumber) {
            return super.extra(ORDER_NUMBER_EXTRA, orderNumber);
        }

    }

}
