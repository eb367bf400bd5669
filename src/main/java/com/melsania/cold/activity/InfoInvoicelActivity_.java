/*
 * Wires InfoInvoicelActivity into the Android lifecycle and starts it. onCreate installs its own
 * view-change notifier, registers itself, and fills appContext and invoiceCode from the Intent.
 * The later setContentView call fires that notifier: onViewChanged then looks up every view and
 * calls init, which sends the network requests. IntentBuilder_ builds an Intent that carries the
 * invoiceCode extra and starts the activity from a Context, a platform Fragment or a support
 * Fragment.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InfoInvoicelActivity_
    extends InfoInvoicelActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Intent extra key; injectExtras_ and the builder's invoiceCode method both use it, so the
     * value written by the builder is the one read back.
     */
    public final static String INVOICE_CODE_EXTRA = "invoiceCode";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class-wide notifier is swapped for this instance's one around init_ so the
        // registration there lands on onViewChanged_, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate; setting the layout triggers onViewChanged and therefore
        // init, so views are looked up only once they exist.
        setContentView(R.layout.activity_info_invoicel);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so setting the layout again re-binds the views
        // and re-runs init, resending both requests.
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

    public static InfoInvoicelActivity_.IntentBuilder_ intent(Context context) {
        return new InfoInvoicelActivity_.IntentBuilder_(context);
    }

    public static InfoInvoicelActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new InfoInvoicelActivity_.IntentBuilder_(fragment);
    }

    public static InfoInvoicelActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InfoInvoicelActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_type = hasViews.internalFindViewById(R.id.tv_type);
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        tv_taxpayerid = hasViews.internalFindViewById(R.id.tv_taxpayerid);
        tv_address = hasViews.internalFindViewById(R.id.tv_address);
        tv_phone = hasViews.internalFindViewById(R.id.tv_phone);
        tv_taxbank = hasViews.internalFindViewById(R.id.tv_taxbank);
        tv_bank_account = hasViews.internalFindViewById(R.id.tv_bank_account);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_receiver_phone = hasViews.internalFindViewById(R.id.tv_receiver_phone);
        tv_district = hasViews.internalFindViewById(R.id.tv_district);
        tv_receiver_address = hasViews.internalFindViewById(R.id.tv_receiver_address);
        rc_list = hasViews.internalFindViewById(R.id.rc_list);
        init();
    }

    /**
     * With no extras, or no invoiceCode key, the field keeps its current value, which is null on
     * first creation.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(INVOICE_CODE_EXTRA)) {
                invoiceCode = extras_.getString(INVOICE_CODE_EXTRA);
            }
        }
    }

    /**
     * A new Intent updates invoiceCode, but nothing here re-runs init, so the shown data stays
     * tied to the earlier code until something triggers a new request.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InfoInvoicelActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InfoInvoicelActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), InfoInvoicelActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InfoInvoicelActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in order: support Fragment, then platform Fragment, then an Activity
         * context. A non-Activity context falls back to startActivity, which takes no request
         * code, so no result comes back.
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
         * Stores the code under INVOICE_CODE_EXTRA, the key injectExtras_ reads when the activity
         * starts.
         */
        public InfoInvoicelActivity_.IntentBuilder_ invoiceCode(String invoiceCode) {
            return super.extra(INVOICE_CODE_EXTRA, invoiceCode);
        }

    }

}
