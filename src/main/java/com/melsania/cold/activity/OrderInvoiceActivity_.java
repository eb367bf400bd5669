/*
 * Extends OrderInvoiceActivity to wire its annotations at runtime. onCreate sets the application
 * field and runs afterInject, then sets the layout. Each setContentView call reports to the
 * listener registered on this instance, which is the activity itself. That report runs
 * onViewChanged, which looks up every view field, attaches the check box click listeners and
 * finally calls initViews. IntentBuilder_ builds the Intent that starts this class from a Context,
 * a platform Fragment or a support Fragment, and picks how to start it for a result.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderInvoiceActivity_
    extends OrderInvoiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so views set on this activity are reported only to listeners
     * registered on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's while init_ and super.onCreate run,
        // so the registration in init_ attaches this activity to onViewChangedNotifier_. The
        // previous notifier is then put back, leaving it as it was for everything else.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // the overrides below notify through the instance field, not the static one.
        setContentView(R.layout.activity_order_invoice);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the @App field before afterInject runs, so the parent's hook can already use it.
        mApplication = AppContext_.getInstance();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify after the content is set, so the fields are looked up again
        // whichever way the layout is replaced.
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

    public static OrderInvoiceActivity_ .IntentBuilder_ intent(Context context) {
        return new OrderInvoiceActivity_ .IntentBuilder_(context);
    }

    public static OrderInvoiceActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OrderInvoiceActivity_ .IntentBuilder_(fragment);
    }

    public static OrderInvoiceActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderInvoiceActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tb_not_invoice_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.tb_not_invoice_checkbox));
        tb_need_invoice_checkbox = ((CheckBox) hasViews.internalFindViewById(R.id.tb_need_invoice_checkbox));
        layout_invoice = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_invoice));
        et_company_name = ((EditText) hasViews.internalFindViewById(R.id.et_company_name));
        et_identification_name = ((EditText) hasViews.internalFindViewById(R.id.et_identification_name));
        et_adress_name = ((EditText) hasViews.internalFindViewById(R.id.et_adress_name));
        et_phone_name = ((EditText) hasViews.internalFindViewById(R.id.et_phone_name));
        et_bank_name = ((EditText) hasViews.internalFindViewById(R.id.et_bank_name));
        et_account_name = ((EditText) hasViews.internalFindViewById(R.id.et_account_name));
        et_user_name = ((EditText) hasViews.internalFindViewById(R.id.et_user_name));
        et_user_tel = ((EditText) hasViews.internalFindViewById(R.id.et_user_tel));
        tv_choose_address = ((TextView) hasViews.internalFindViewById(R.id.tv_choose_address));
        et_address_street = ((EditText) hasViews.internalFindViewById(R.id.et_address_street));
        // The listener is attached only when the layout has this view; a missing view leaves the
        // field null and its clicks unrouted.
        if (tb_not_invoice_checkbox!= null) {
            tb_not_invoice_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards to the parent's onClick, which switches on the view id.
                    OrderInvoiceActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tb_need_invoice_checkbox!= null) {
            tb_need_invoice_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrderInvoiceActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last so the parent's hook sees every view field already assigned.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OrderInvoiceActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderInvoiceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, and the fragment is kept
            // so it can be the one that starts the activity for a result.
            super(fragment.getActivity(), OrderInvoiceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderInvoiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. A context that is not an Activity falls back to startActivity, where
            // requestCode is not used and no result comes back.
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

    }

}
