/*
 * Extends OrderDetailsActivity so its fields are filled before use. On creation it takes the
 * status, type and orderNumber extras from the launching Intent, along with the application
 * instance, and then sets the order-details layout. Setting the layout fires onViewChanged, which
 * looks up every view field, attaches click forwarding and calls initView. The shared
 * OnViewChangedNotifier links setContentView to onViewChanged, so views are bound only after a
 * content view is set. IntentBuilder_ is the launch side: its setters write extras under the keys
 * injectExtras_ reads, and startForResult picks a launcher from whatever the builder was created
 * with.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailsActivity_
    extends OrderDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ (writing) and injectExtras_ (reading); both use the same
     * literal strings, so changing a key in one place and not the other stops that value arriving.
     */
    public final static String STATUS_EXTRA = "status";
    public final static String TYPE_EXTRA = "type";
    public final static String ORDER_NUMBER_EXTRA = "orderNumber";
    /**
     * Per-activity notifier that every setContentView override fires; init_ registers this
     * activity on it, so this activity receives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and the parent onCreate run,
        // so the registration in init_ attaches here; the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so extras and mApplication are already set when the parent
        // onCreate and afterInject use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below then triggers onViewChanged,
        // so initView always runs after afterInject.
        setContentView(R.layout.activity_order_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Order matters: the listener is registered first, then the application, extras and
     * afterInject are set up, all before any layout exists.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies only after the parent has installed the layout, so
        // the view fields are rebound whenever the content is replaced.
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
     * Entry points for launching this screen; callers chain status, type and orderNumber and then
     * start it.
     */
    public static OrderDetailsActivity_ .IntentBuilder_ intent(Context context) {
        return new OrderDetailsActivity_ .IntentBuilder_(context);
    }

    public static OrderDetailsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderDetailsActivity_ .IntentBuilder_(fragment);
    }

    public static OrderDetailsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderDetailsActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Each field is looked up by id and is null if the current layout lacks that id. The three
     * clickable views forward to the parent's onClick only when they are present. initView is
     * called last so it sees every field bound.
     */
    public void onViewChanged(HasViews hasViews) {
        order_details_num = ((TextView) hasViews.internalFindViewById(R.id.order_details_num));
        order_details_name = ((TextView) hasViews.internalFindViewById(R.id.order_details_name));
        order_details_address = ((TextView) hasViews.internalFindViewById(R.id.order_details_address));
        order_details_phone = ((TextView) hasViews.internalFindViewById(R.id.order_details_phone));
        order_details_quantity = ((TextView) hasViews.internalFindViewById(R.id.order_details_quantity));
        order_details_originAmount = ((TextView) hasViews.internalFindViewById(R.id.order_details_originAmount));
        order_details_modifiedAmount = ((TextView) hasViews.internalFindViewById(R.id.order_details_modifiedAmount));
        order_details_time = ((TextView) hasViews.internalFindViewById(R.id.order_details_time));
        order_details_modifiedTime = ((TextView) hasViews.internalFindViewById(R.id.order_details_modifiedTime));
        layout_modifiedTime = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_modifiedTime));
        item_img_one = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.item_img_one));
        item_img_two = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.item_img_two));
        item_img_three = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.item_img_three));
        order_details_jiantou = ((ImageView) hasViews.internalFindViewById(R.id.order_details_jiantou));
        order_details_goods_list = ((RelativeLayout) hasViews.internalFindViewById(R.id.order_details_goods_list));
        order_details_cancel = ((TextView) hasViews.internalFindViewById(R.id.order_details_cancel));
        order_details_go = ((TextView) hasViews.internalFindViewById(R.id.order_details_go));
        order_store = ((TextView) hasViews.internalFindViewById(R.id.order_store));
        order_time = ((TextView) hasViews.internalFindViewById(R.id.order_time));
        order_fahuo_time = ((TextView) hasViews.internalFindViewById(R.id.order_fahuo_time));
        order_peisong = ((TextView) hasViews.internalFindViewById(R.id.order_peisong));
        rl_send_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_send_layout));
        rl_consignee_fill_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_consignee_fill_layout));
        order_send_name = ((TextView) hasViews.internalFindViewById(R.id.order_send_name));
        order_send_phone = ((TextView) hasViews.internalFindViewById(R.id.order_send_phone));
        order_send_address = ((TextView) hasViews.internalFindViewById(R.id.order_send_address));
        rlayout_btn = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlayout_btn));
        tv_quxiaoyuanyin = ((TextView) hasViews.internalFindViewById(R.id.tv_quxiaoyuanyin));
        gv_text = ((GridView) hasViews.internalFindViewById(R.id.gv_text));
        layout_quxiao = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_quxiao));
        // Guarded because a layout without this view leaves the field null.
        if (order_details_jiantou!= null) {
            order_details_jiantou.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (order_details_cancel!= null) {
            order_details_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        if (order_details_go!= null) {
            order_details_go.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderDetailsActivity_.this.onClick(view);
                }

            }
            );
        }
        initView();
    }

    /**
     * Only keys present in the Bundle overwrite a field. An Intent missing a key keeps the value
     * from an earlier Intent or the field default, and a null Bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("status")) {
                status = extras_.getInt("status");
            }
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
            if (extras_.containsKey("orderNumber")) {
                orderNumber = extras_.getString("orderNumber");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras when the Intent is replaced, so status, type and orderNumber follow
        // the newest Intent; views are not rebound here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderDetailsActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor was used; startForResult
         * checks them in that order.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, OrderDetailsActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment so the
            // result can be delivered to it.
            super(fragment.getActivity(), OrderDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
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
         * Each setter stores an extra under the key that injectExtras_ reads and returns the
         * builder for chaining.
         */
        public OrderDetailsActivity_ .IntentBuilder_ status(int status) {
            return super.extra("status", status);
        }

        public OrderDetailsActivity_ .IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

        public OrderDetailsActivity_ .IntentBuilder_ orderNumber(String orderNumber) {
            return super.extra("orderNumber", orderNumber);
        }

    }

}
