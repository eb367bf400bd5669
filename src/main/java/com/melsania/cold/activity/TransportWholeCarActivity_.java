/*
 * Wraps TransportWholeCarActivity so it is set up at runtime. onCreate installs this instance's
 * notifier, registers the activity with it, sets mApplication and calls afterInject, all before
 * the parent onCreate runs; it then restores the previous notifier and inflates the layout. Every
 * setContentView variant notifies the listener, which leads to onViewChanged. That method binds
 * the view fields, sends clicks on the listed views to the parent's onClick, and calls initViews.
 * The nested builder makes intents for this activity and starts it from a context, a platform
 * fragment or a support fragment.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransportWholeCarActivity_
    extends TransportWholeCarActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current is what lets registerOnViewChangedListener in
        // init_ attach this activity to onViewChangedNotifier_. The previous notifier is kept so
        // it can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs only after injection, so its code already sees mApplication set
        // and afterInject done.
        super.onCreate(savedInstanceState);
        // Restoring here does not lose the registration. The listener is already stored in
        // onViewChangedNotifier_, and the setContentView overrides notify that field directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_transport_whole_car);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type only fails where the result is assigned. An
        // id missing from the layout comes back as null.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        // This registers with whichever notifier is current, which is onViewChangedNotifier_
        // because onCreate swapped it in just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApplication is assigned before afterInject so that hook can already use it.
        mApplication = AppContext_.getInstance();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call runs onViewChanged again. Setting the content a second time therefore rebinds
        // every field to the new views, attaches fresh listeners and calls initViews again.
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
     * Each factory returns a new builder aimed at this activity; the chosen overload decides how
     * startForResult launches it.
     */
    public static TransportWholeCarActivity_.IntentBuilder_ intent(Context context) {
        return new TransportWholeCarActivity_.IntentBuilder_(context);
    }

    public static TransportWholeCarActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TransportWholeCarActivity_.IntentBuilder_(fragment);
    }

    public static TransportWholeCarActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TransportWholeCarActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field is null when the inflated layout lacks that id, and the checks below then skip
        // its listener.
        cbfa_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.cbfa_checkbox));
        cbshou_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.cbshou_checkbox));
        tv_fa_why = ((TextView) hasViews.internalFindViewById(R.id.tv_fa_why));
        tv_shou_why = ((TextView) hasViews.internalFindViewById(R.id.tv_shou_why));
        rl_invaoice_if = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_invaoice_if));
        tv_check_money = ((TextView) hasViews.internalFindViewById(R.id.tv_check_money));
        cod_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.cod_checkbox));
        cod_checkbox_voi = ((CheckBox) hasViews.internalFindViewById(R.id.cod_checkbox_voi));
        rl_shipper_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_shipper_layout));
        rl_shipper_fill_in_layou = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_shipper_fill_in_layou));
        tv_receiving_name = ((TextView) hasViews.internalFindViewById(R.id.tv_receiving_name));
        tv_receiving_address = ((TextView) hasViews.internalFindViewById(R.id.tv_receiving_address));
        tv_delivery_name = ((TextView) hasViews.internalFindViewById(R.id.tv_delivery_name));
        tv_delivery_address = ((TextView) hasViews.internalFindViewById(R.id.tv_delivery_address));
        rl_consignee_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_consignee_layout));
        rl_consignee_fill_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_consignee_fill_layout));
        car_whole = ((TextView) hasViews.internalFindViewById(R.id.car_whole));
        et_fukuan = ((TextView) hasViews.internalFindViewById(R.id.et_fukuan));
        tv_delivery_time = ((TextView) hasViews.internalFindViewById(R.id.tv_delivery_time));
        btn_sure = ((Button) hasViews.internalFindViewById(R.id.btn_sure));
        activity_transport_cargoes = ((RelativeLayout) hasViews.internalFindViewById(R.id.activity_transport_cargoes));
        rl_drawee_name = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_drawee_name));
        // These four views are needed only for click wiring, so they stay local instead of being
        // stored in fields.
        View view_ivreturn = hasViews.internalFindViewById(R.id.iv_fanhui);
        View view_rldeliverytime = hasViews.internalFindViewById(R.id.rl_delivery_time);
        View view_rlchooseCar = hasViews.internalFindViewById(R.id.rl_choose_car);
        View view_rlinvoice = hasViews.internalFindViewById(R.id.rl_invoice);
        // Every listener below forwards the clicked view to the same onClick, so that handler has
        // to tell sources apart from the view it receives. rl_invaoice_if and the TextViews other
        // than the button get no listener.
        if (view_ivreturn!= null) {
            view_ivreturn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        // Checkboxes use a click listener, not a checked-change listener, so the handler runs on
        // user taps only and not on setChecked calls.
        if (cbfa_checkbox!= null) {
            cbfa_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cbshou_checkbox!= null) {
            cbshou_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_shipper_layout!= null) {
            rl_shipper_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_shipper_fill_in_layou!= null) {
            rl_shipper_fill_in_layou.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_consignee_layout!= null) {
            rl_consignee_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_consignee_fill_layout!= null) {
            rl_consignee_fill_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rldeliverytime!= null) {
            view_rldeliverytime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlchooseCar!= null) {
            view_rlchooseCar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (btn_sure!= null) {
            btn_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cod_checkbox!= null) {
            cod_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cod_checkbox_voi!= null) {
            cod_checkbox_voi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rlinvoice!= null) {
            view_rlinvoice.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_drawee_name!= null) {
            rl_drawee_name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransportWholeCarActivity_.this.onClick(view);
                }

            }
            );
        }
        // initViews comes last, so it can rely on every field being bound and every listener
        // attached.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TransportWholeCarActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used. Both
         * stay null for the Context constructor.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TransportWholeCarActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the intent's context, while the fragment is
            // kept so a result can be delivered back to it.
            super(fragment.getActivity(), TransportWholeCarActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TransportWholeCarActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launch path is picked in a fixed order: support fragment, then platform fragment,
         * then an Activity context, and otherwise a plain context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support fragment starts the activity itself, so the result is routed to that
                // fragment; this call does not pass lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat starts the activity for a result with options on the
                        // activity itself.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is tied to the builder's context whichever path was taken.
            return new PostActivityStarter(context);
        }

    }

}
