/*
 * Extends TransportSmallPiecesActivity to inject its application fields, bind its layout views and
 * route clicks, and adds a builder for starting the screen. onCreate points the shared static
 * notifier at this instance's own notifier, so init_ registers this activity as a listener on it.
 * init_ then sets the application fields and calls afterInject, all before the superclass onCreate
 * runs. Once the old notifier is restored, setContentView fires notifyViewChanged, which calls
 * onViewChanged. onViewChanged looks up each view, attaches one shared click handler and calls
 * initViews last.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class TransportSmallPiecesActivity_
    extends TransportSmallPiecesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds only the listeners registered while this notifier is the current static target, which
     * covers this activity's own registration in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be restored at
        // the end. Without the swap, the registration in init_ would go to whatever notifier
        // happened to be current, and onViewChanged would never fire for this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApplication and mApp are already set and afterInject has
        // already run when the superclass onCreate body executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later registrations by other components are not
        // collected into this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates the layout through the override below, which fires the notifier. The view
        // fields are therefore bound only from this point on, not during afterInject or
        // super.onCreate.
        setContentView(R.layout.activity_transport_small_pieces);
    }

    /**
     * Lets onViewChanged look views up through the HasViews interface. The result is typed by the
     * field it is assigned to, so a type mismatch surfaces as a ClassCastException when it is
     * assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier made current at the swap in onCreate, which is this instance's
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        // Both fields receive the same AppContext_ singleton.
        mApp = AppContext_.getInstance();
        // Runs after the fields are set but before any view is bound, so view fields are still
        // null here.
        afterInject();
    }

    /**
     * Each of the three setContentView variants notifies after inflating, so replacing the content
     * again re-runs onViewChanged and rebinds every field against the new hierarchy.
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

    /**
     * Each intent overload picks the matching builder constructor, and that choice decides where
     * startForResult later dispatches.
     */
    public static TransportSmallPiecesActivity_.IntentBuilder_ intent(Context context) {
        return new TransportSmallPiecesActivity_.IntentBuilder_(context);
    }

    public static TransportSmallPiecesActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TransportSmallPiecesActivity_.IntentBuilder_(fragment);
    }

    public static TransportSmallPiecesActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TransportSmallPiecesActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the current layout. The click
        // listeners below are attached only to views that were found.
        cargoes_recycle = hasViews.internalFindViewById(R.id.cargoes_recycle);
        et_wet = hasViews.internalFindViewById(R.id.et_wet);
        et_num = hasViews.internalFindViewById(R.id.et_num);
        lout_vovolume = hasViews.internalFindViewById(R.id.lout_vovolume);
        et_vom = hasViews.internalFindViewById(R.id.et_vom);
        cod_checkbox = hasViews.internalFindViewById(R.id.cod_checkbox);
        cod_checkbox_voi = hasViews.internalFindViewById(R.id.cod_checkbox_voi);
        cbfa_checkbox = hasViews.internalFindViewById(R.id.cbfa_checkbox);
        cbshou_checkbox = hasViews.internalFindViewById(R.id.cbshou_checkbox);
        btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        rl_drawee_name = hasViews.internalFindViewById(R.id.rl_drawee_name);
        tv_drawee_name = hasViews.internalFindViewById(R.id.tv_drawee_name);
        tv_check_money = hasViews.internalFindViewById(R.id.tv_check_money);
        rl_invaoice_if = hasViews.internalFindViewById(R.id.rl_invaoice_if);
        et_money = hasViews.internalFindViewById(R.id.et_money);
        iv_fanhui = hasViews.internalFindViewById(R.id.iv_fanhui);
        rl_delivery_time = hasViews.internalFindViewById(R.id.rl_delivery_time);
        rl_aging_products = hasViews.internalFindViewById(R.id.rl_aging_products);
        rl_shipper_layout = hasViews.internalFindViewById(R.id.rl_shipper_layout);
        activity_transport_small_pieces = hasViews.internalFindViewById(R.id.activity_transport_small_pieces);
        rl_consignee_layout = hasViews.internalFindViewById(R.id.rl_consignee_layout);
        rl_invoice = hasViews.internalFindViewById(R.id.rl_invoice);
        small_rl_consigner = hasViews.internalFindViewById(R.id.small_rl_consigner);
        small_tv_consigner_name = hasViews.internalFindViewById(R.id.small_tv_consigner_name);
        small_tv_consigner_phone = hasViews.internalFindViewById(R.id.small_tv_consigner_phone);
        small_tv_consigner_city = hasViews.internalFindViewById(R.id.small_tv_consigner_city);
        small_tv_consigner_site = hasViews.internalFindViewById(R.id.small_tv_consigner_site);
        small_rl_take = hasViews.internalFindViewById(R.id.small_rl_take);
        small_tv_take_name = hasViews.internalFindViewById(R.id.small_tv_take_name);
        small_tv_take_phone = hasViews.internalFindViewById(R.id.small_tv_take_phone);
        small_tv_take_city = hasViews.internalFindViewById(R.id.small_tv_take_city);
        small_tv__take_site = hasViews.internalFindViewById(R.id.small_tv__take_site);
        tv_car_time = hasViews.internalFindViewById(R.id.tv_car_time);
        tv_agingName = hasViews.internalFindViewById(R.id.tv_agingName);
        relayout_goods_info = hasViews.internalFindViewById(R.id.relayout_goods_info);
        rl_choose_goods = hasViews.internalFindViewById(R.id.rl_choose_goods);
        tv_goods_info = hasViews.internalFindViewById(R.id.tv_goods_info);
        // All thirteen clickable views forward to the same superclass onClick, which receives the
        // clicked view and so must tell the sources apart from the view itself.
        if (btn_sure!= null) {
            btn_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (cod_checkbox!= null) {
            cod_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (cod_checkbox_voi!= null) {
            cod_checkbox_voi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rl_delivery_time!= null) {
            rl_delivery_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rl_aging_products!= null) {
            rl_aging_products.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (cbfa_checkbox!= null) {
            cbfa_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (cbshou_checkbox!= null) {
            cbshou_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rl_shipper_layout!= null) {
            rl_shipper_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rl_consignee_layout!= null) {
            rl_consignee_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rl_invoice!= null) {
            rl_invoice.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (iv_fanhui!= null) {
            iv_fanhui.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rl_drawee_name!= null) {
            rl_drawee_name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        if (rl_choose_goods!= null) {
            rl_choose_goods.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportSmallPiecesActivity_.this.onClick(view);
                }
            }
            );
        }
        // Called last, after every field is bound and every listener attached, so initViews can
        // rely on the views found above.
        initViews();
    }

    /**
     * Builds the intent for TransportSmallPiecesActivity_ and starts it from a Context, a platform
     * Fragment or a support Fragment. The fragment fields record which of these the builder was
     * created from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TransportSmallPiecesActivity_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these two fields. Both stay null when the builder
         * was created from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TransportSmallPiecesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context for the intent, and keeps the
            // fragment so the result is delivered back to it.
            super(fragment.getActivity(), TransportSmallPiecesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TransportSmallPiecesActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Checks the support fragment first, then the platform fragment, then whether the context
         * is an Activity. For example, a builder made from an Application context skips every
         * branch except the last one.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This branch passes no lastOptions, unlike the other fragment and activity
                // branches.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat forwards the options bundle in a way that works on older
                        // platform levels.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context, startActivity has no request code, so
                        // requestCode is ignored and no result comes back to the caller.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            // Returned so the caller can chain follow-up calls on the same context after the
            // start.
            return new PostActivityStarter(context);
        }

    }

}
