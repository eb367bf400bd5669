/*
 * Concrete form of RentalAgreementActivity: it binds the annotated views, injects the application,
 * hooks the click targets to onClick, and runs init once the views exist. onCreate registers this
 * object on its own view-change notifier; each setContentView then fires onViewChanged, which
 * looks up every view before calling init. IntentBuilder_ starts this screen from a context or
 * either kind of fragment.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentalAgreementActivity_ extends RentalAgreementActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and super.onCreate so the listener registration
        // lands on this instance's notifier; the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored, and this triggers onViewChanged
        // through the override below.
        setContentView(R.layout.activity_rental_agreement);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application is injected before any view callback, so init can use mApplication.
        mApplication = AppContext_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so onViewChanged, and with it init and its network request, runs
        // again on every setContentView call.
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

    public static RentalAgreementActivity_.IntentBuilder_ intent(Context context) {
        return new RentalAgreementActivity_.IntentBuilder_(context);
    }

    public static RentalAgreementActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RentalAgreementActivity_.IntentBuilder_(fragment);
    }

    public static RentalAgreementActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RentalAgreementActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_agreenment_name = (TextView) hasViews.internalFindViewById(R.id.tv_agreenment_name);
        tv_a_company_name = (TextView) hasViews.internalFindViewById(R.id.tv_a_company_name);
        tv_a_company_site = (TextView) hasViews.internalFindViewById(R.id.tv_a_company_site);
        tv_a_legal_name = (TextView) hasViews.internalFindViewById(R.id.tv_a_legal_name);
        tv_b_company_name = (EditText) hasViews.internalFindViewById(R.id.tv_b_company_name);
        tv_b_company_site = (EditText) hasViews.internalFindViewById(R.id.tv_b_company_site);
        tv_b_legal_name = (EditText) hasViews.internalFindViewById(R.id.tv_b_legal_name);
        tv_e_signature = (TextView) hasViews.internalFindViewById(R.id.tv_e_signature);
        checkBox = (CheckBox) hasViews.internalFindViewById(R.id.checkBox);
        layout_hint = (LinearLayout) hasViews.internalFindViewById(R.id.layout_hint);
        btn_ok = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        img_e_signature = (SimpleDraweeView) hasViews.internalFindViewById(R.id.img_e_signature);
        img_e_seal = (SimpleDraweeView) hasViews.internalFindViewById(R.id.img_e_seal);
        layout_e_signature = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_e_signature);
        layout_e_seal = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_e_seal);

        // A layout without one of these ids leaves that view null, and no click listener is
        // attached for it.
        if (layout_e_signature != null) {
            layout_e_signature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentalAgreementActivity_.this.onClick(view);
                }
            });
        }
        if (layout_e_seal != null) {
            layout_e_seal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentalAgreementActivity_.this.onClick(view);
                }
            });
        }
        if (btn_ok != null) {
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentalAgreementActivity_.this.onClick(view);
                }
            });
        }
        // init runs last so every field it and the callbacks touch is already bound.
        init();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<RentalAgreementActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RentalAgreementActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RentalAgreementActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RentalAgreementActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order is support fragment, then framework fragment, then an Activity context, so
            // the result goes to whichever started it; the support fragment path passes no
            // options.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the screen is started
                        // plainly and the request code is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
