/*
 * Wraps CreateInvoiceActivity with start-up wiring, view binding and a builder for launching it.
 * onCreate makes this activity's notifier the current one, then init_ registers the activity as a
 * view listener, sets mApplication and runs afterInject before the superclass onCreate runs. After
 * that the previous notifier is restored and the layout is set. Each setContentView overload fires
 * the notifier, which calls onViewChanged to look up every field, attach click listeners and
 * finally call initViews. IntentBuilder_ starts the activity from a Context, a platform Fragment
 * or a support Fragment.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateInvoiceActivity_
        extends CreateInvoiceActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so view-change callbacks go only to the listener registered while it
     * was the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and returns the old one, so the
        // registration in init_ lands here and not on another screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that mApplication is set and afterInject has run by the
        // time the superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once registration is done, so later registrations
        // elsewhere are not captured by this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the overridden setContentView below, which triggers
        // onViewChanged; fields stay null until this call.
        setContentView(R.layout.activity_create_invoice);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a missing id gives null, and a view of the wrong type fails with
        // ClassCastException only where the caller casts the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses the application singleton instead of a constructor argument, so the field is ready
        // before any view work happens.
        mApplication = AppContext_.getInstance();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The view exists only after super.setContentView, so the notify call must come after it
        // or every lookup in onViewChanged would return null.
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

    public static CreateInvoiceActivity_.IntentBuilder_ intent(Context context) {
        return new CreateInvoiceActivity_.IntentBuilder_(context);
    }

    /**
     * Takes a platform android.app.Fragment, whatever the parameter name says; the support-library
     * overload is the next method.
     */
    public static CreateInvoiceActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CreateInvoiceActivity_.IntentBuilder_(supportFragment);
    }

    public static CreateInvoiceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new CreateInvoiceActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the declared field type, so a layout that uses a different widget
        // class for one of these ids fails at this point.
        identification_number = ((RelativeLayout) hasViews.internalFindViewById(R.id.identification_number));
        adress_name = ((RelativeLayout) hasViews.internalFindViewById(R.id.adress_name));
        phone_name = ((RelativeLayout) hasViews.internalFindViewById(R.id.phone_name));
        bank_name = ((RelativeLayout) hasViews.internalFindViewById(R.id.bank_name));
        account_name = ((RelativeLayout) hasViews.internalFindViewById(R.id.account_name));
        tv_choose_waybill = ((TextView) hasViews.internalFindViewById(R.id.tv_choose_waybill));
        invoice_type = ((TextView) hasViews.internalFindViewById(R.id.invoice_type));
        tv_invoice_amount = ((TextView) hasViews.internalFindViewById(R.id.tv_invoice_amount));
        et_company_name = ((EditText) hasViews.internalFindViewById(R.id.et_company_name));
        et_identification_name = ((EditText) hasViews.internalFindViewById(R.id.et_identification_name));
        et_adress_name = ((EditText) hasViews.internalFindViewById(R.id.et_adress_name));
        et_phone_name = ((EditText) hasViews.internalFindViewById(R.id.et_phone_name));
        et_bank_name = ((EditText) hasViews.internalFindViewById(R.id.et_bank_name));
        et_account_name = ((EditText) hasViews.internalFindViewById(R.id.et_account_name));
        et_user_name = ((EditText) hasViews.internalFindViewById(R.id.et_user_name));
        et_user_tel = ((EditText) hasViews.internalFindViewById(R.id.et_user_tel));
        et_address_street = ((EditText) hasViews.internalFindViewById(R.id.et_address_street));
        tv_choose_address = ((TextView) hasViews.internalFindViewById(R.id.tv_choose_address));
        invoice_user_address_area_layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.invoice_user_address_area_layout));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        // The button and the waybill chooser are kept only as locals, because they are needed only
        // to attach listeners.
        View view_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        View view_choose_waybill = hasViews.internalFindViewById(R.id.Choose_waybill);
        // A listener is attached only when the view exists in the layout, and all four views send
        // their clicks to the same onClick(View) in the superclass.
        if (view_btn_sure!= null) {
            view_btn_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateInvoiceActivity_.this.onClick(view);
                }

            });
        }
        if (view_choose_waybill!= null) {
            view_choose_waybill.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateInvoiceActivity_.this.onClick(view);
                }

            });
        }
        if (invoice_type!= null) {
            invoice_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateInvoiceActivity_.this.onClick(view);
                }

            });
        }
        if (invoice_user_address_area_layout!= null) {
            invoice_user_address_area_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateInvoiceActivity_.this.onClick(view);
                }

            });
        }
        // Called last, after every field is bound and every listener is attached, so initViews can
        // use any of these views.
        initViews();
    }

    /**
     * Builds the launch Intent for this subclass, not for the base activity, so the wiring above
     * always runs when the activity is started through the builder.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CreateInvoiceActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CreateInvoiceActivity_.class);
        }

        /**
         * The fragment's getActivity() supplies the Context, so the fragment must already be
         * attached when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CreateInvoiceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CreateInvoiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment first, then platform fragment, then an Activity
            // context, and a plain context last, so the result goes back to whichever of them
            // started the launch.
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
                        // A non-Activity context cannot receive results, so requestCode is dropped
                        // and the activity is started normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context that was used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
