/*
 * Subclass of MyInvoiceInformationActivity that injects its fields, binds its views and click
 * handlers, and offers intent builders for starting it. onCreate installs this screen's notifier
 * while init_ registers the listener, injects mApplication and runs afterInject. super.onCreate
 * then runs, the previous notifier is put back, and the layout is set. Setting the layout fires
 * onViewChanged, which fills the view fields, routes each clickable view to the inherited onClick,
 * and finally calls initViews. IntentBuilder_ starts the screen from a Context, a platform
 * Fragment or a support Fragment, and picks the right caller for startForResult.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInvoiceInformationActivity_
    extends MyInvoiceInformationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per screen, so view-change callbacks reach only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ runs, because registerOnViewChangedListener
        // registers on whichever notifier is current; the old one is restored afterwards so other
        // components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApplication is set and afterInject has run before the
        // base class's onCreate code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView below, which triggers onViewChanged; the
        // fields stay null until this call.
        setContentView(R.layout.activity_my_invoice_information);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        afterInject();
    }

    /**
     * All three setContentView overloads notify after the layout is set, so the fields are rebound
     * whichever overload is used.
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
     * Entry point for callers: builds the intent for this class and then starts it.
     */
    public static MyInvoiceInformationActivity_ .IntentBuilder_ intent(Context context) {
        return new MyInvoiceInformationActivity_ .IntentBuilder_(context);
    }

    public static MyInvoiceInformationActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new MyInvoiceInformationActivity_ .IntentBuilder_(fragment);
    }

    public static MyInvoiceInformationActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyInvoiceInformationActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Assigns fields declared in the superclass; any id missing from the current layout leaves its
     * field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        invoice_type = hasViews.internalFindViewById(R.id.invoice_type);
        invoice_type_kai = hasViews.internalFindViewById(R.id.invoice_type_kai);
        tv_choose_address = hasViews.internalFindViewById(R.id.tv_choose_address);
        et_company_name = hasViews.internalFindViewById(R.id.et_company_name);
        et_identification_name = hasViews.internalFindViewById(R.id.et_identification_name);
        et_adress_name = hasViews.internalFindViewById(R.id.et_adress_name);
        et_phone_name = hasViews.internalFindViewById(R.id.et_phone_name);
        et_bank_name = hasViews.internalFindViewById(R.id.et_bank_name);
        et_account_name = hasViews.internalFindViewById(R.id.et_account_name);
        et_user_name = hasViews.internalFindViewById(R.id.et_user_name);
        et_user_tel = hasViews.internalFindViewById(R.id.et_user_tel);
        et_address_street = hasViews.internalFindViewById(R.id.et_address_street);
        identification_number = hasViews.internalFindViewById(R.id.identification_number);
        adress_name = hasViews.internalFindViewById(R.id.adress_name);
        phone_name = hasViews.internalFindViewById(R.id.phone_name);
        bank_name = hasViews.internalFindViewById(R.id.bank_name);
        account_name = hasViews.internalFindViewById(R.id.account_name);
        layout_cheak = hasViews.internalFindViewById(R.id.layout_cheak);
        tb_not_invoice_checkbox = hasViews.internalFindViewById(R.id.tb_not_invoice_checkbox);
        tb_need_invoice_checkbox = hasViews.internalFindViewById(R.id.tb_need_invoice_checkbox);
        // These two views are kept only as locals because they need only a click handler, not a
        // field.
        View view_invoice_user_address_area_layout = hasViews.internalFindViewById(R.id.invoice_user_address_area_layout);
        View view_NextButton = hasViews.internalFindViewById(R.id.btn_sure);
        // Each listener is attached only if its view was found, so a layout without that id skips
        // it instead of crashing.
        if (invoice_type!= null) {
            invoice_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All six listeners forward to the same inherited onClick(View), which has to
                    // tell the sources apart by the view passed in.
                    MyInvoiceInformationActivity_.this.onClick(view);
                }
            }
            );
        }
        if (invoice_type_kai!= null) {
            invoice_type_kai.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvoiceInformationActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_invoice_user_address_area_layout!= null) {
            view_invoice_user_address_area_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvoiceInformationActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_NextButton!= null) {
            view_NextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvoiceInformationActivity_.this.onClick(view);
                }
            }
            );
        }
        if (tb_not_invoice_checkbox!= null) {
            tb_not_invoice_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvoiceInformationActivity_.this.onClick(view);
                }
            }
            );
        }
        if (tb_need_invoice_checkbox!= null) {
            tb_need_invoice_checkbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyInvoiceInformationActivity_.this.onClick(view);
                }
            }
            );
        }
        // Runs last, after every field and listener is in place.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyInvoiceInformationActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on which constructor built the builder; both
         * stay null for the Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyInvoiceInformationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), MyInvoiceInformationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyInvoiceInformationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The result goes back to the caller that built the intent. A support fragment is tried
         * first (its call carries no options), then a platform fragment, then an activity context.
         * Any other context falls back to a plain start that can deliver no result.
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
            // Wraps the same context so the caller can make follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
