/*
 * Subclass of TransportCargoesActivity that injects the application, runs afterInject, sets the
 * cargo layout, assigns every view field the base declares and forwards clicks from its thirteen
 * clickable views to the base onClick. The order is fixed: onCreate installs this instance's
 * notifier, init_ registers this activity as listener and fills mDatas, super.onCreate runs, the
 * previous notifier is restored, then setContentView fires onViewChanged, which binds views and
 * calls initViews last. The nested IntentBuilder_ starts the screen from a context, a framework
 * fragment or a support fragment and adds no extras of its own.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransportCargoesActivity_
    extends TransportCargoesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; fired by each setContentView overload so any later content view is
     * rebound too.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier lets the static registration in init_ attach to this instance;
        // the old one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApplication and the three list entries exist before any
        // base creation code.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Sets the layout; the overridden setContentView then triggers onViewChanged.
        setContentView(R.layout.activity_transport_cargoes);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registering before anything else ensures onViewChanged runs once the layout is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        // Called after mApplication is assigned and before any view exists, so afterInject can
        // only touch plain fields such as mDatas.
        afterInject();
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
        // Each lookup is null if the layout lacks the id; a cast throws ClassCastException if the
        // view has another type.
        cbfa_checkbox = ((ToggleButton) hasViews.internalFindViewById(R.id.cbfa_checkbox));
        cbshou_checkbox = ((ToggleButton) hasViews.internalFindViewById(R.id.cbshou_checkbox));
        tv_fa_why = ((TextView) hasViews.internalFindViewById(R.id.tv_fa_why));
        tv_shou_why = ((TextView) hasViews.internalFindViewById(R.id.tv_shou_why));
        et_num = ((EditText) hasViews.internalFindViewById(R.id.et_num));
        et_wet = ((EditText) hasViews.internalFindViewById(R.id.et_wet));
        et_vom = ((EditText) hasViews.internalFindViewById(R.id.et_vom));
        cargoes_recycle = ((RecyclerView) hasViews.internalFindViewById(R.id.cargoes_recycle));
        rl_invaoice_if = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_invaoice_if));
        cod_checkbox = ((ToggleButton) hasViews.internalFindViewById(R.id.cod_checkbox));
        cod_checkbox_voi = ((ToggleButton) hasViews.internalFindViewById(R.id.cod_checkbox_voi));
        // These rows are needed only for click routing, so they stay local instead of becoming
        // fields.
        View view_iv_fanhui = hasViews.internalFindViewById(R.id.iv_fanhui);
        View view_rl_shipper_layout = hasViews.internalFindViewById(R.id.rl_shipper_layout);
        View view_rl_shipper_fill_in_layou = hasViews.internalFindViewById(R.id.rl_shipper_fill_in_layou);
        View view_rl_consignee_layout = hasViews.internalFindViewById(R.id.rl_consignee_layout);
        View view_rl_consignee_fill_layout = hasViews.internalFindViewById(R.id.rl_consignee_fill_layout);
        View view_rl_delivery_time = hasViews.internalFindViewById(R.id.rl_delivery_time);
        View view_rl_aging_products = hasViews.internalFindViewById(R.id.rl_aging_products);
        View view_rl_choose_car = hasViews.internalFindViewById(R.id.rl_choose_car);
        View view_rl_personality_requirements = hasViews.internalFindViewById(R.id.rl_personality_requirements);
        // Each view gets its own listener forwarding to the base onClick; a null check skips views
        // missing from the layout instead of failing.
        if (view_iv_fanhui!= null) {
            view_iv_fanhui.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        // For toggles the framework flips the checked state before this listener runs, so the base
        // onClick reads the new state.
        if (cbfa_checkbox!= null) {
            cbfa_checkbox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cbshou_checkbox!= null) {
            cbshou_checkbox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rl_shipper_layout!= null) {
            view_rl_shipper_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        // Routed to onClick, though that switch has no case for this id, so the click ends in
        // default.
        if (view_rl_shipper_fill_in_layou!= null) {
            view_rl_shipper_fill_in_layou.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rl_consignee_layout!= null) {
            view_rl_consignee_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rl_consignee_fill_layout!= null) {
            view_rl_consignee_fill_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        // The only row whose click does real work: it opens the delivery-time screen for a result.
        if (view_rl_delivery_time!= null) {
            view_rl_delivery_time.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rl_aging_products!= null) {
            view_rl_aging_products.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rl_choose_car!= null) {
            view_rl_choose_car.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rl_personality_requirements!= null) {
            view_rl_personality_requirements.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        // The base onClick uses this toggle's new state to show or hide the invoice row.
        if (cod_checkbox!= null) {
            cod_checkbox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cod_checkbox_voi!= null) {
            cod_checkbox_voi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TransportCargoesActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last; initViews dereferences cargoes_recycle without a check, so the layout must
        // contain that RecyclerView.
        initViews();
    }

    /**
     * Launch builder for TransportCargoesActivity_; unlike other screens it defines no extra
     * setters, since this activity reads none.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TransportCargoesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context; the fragment is kept so the result is
            // delivered to it.
            super(fragment.getActivity(), TransportCargoesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TransportCargoesActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the framework fragment, then an Activity context; the
         * support-fragment call passes no options bundle.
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
                        // A non-activity context cannot receive a result, so the screen is only
                        // started and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain follow-up calls, such as transitions, on the same
            // context.
            return new PostActivityStarter(context);
        }

    }

}
