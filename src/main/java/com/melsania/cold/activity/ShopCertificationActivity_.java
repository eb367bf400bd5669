/*
 * Binds the shop certification screen's views and intent extras onto the fields of
 * ShopCertificationActivity, and builds the intents that open it. During creation, init_ registers
 * this object on its own notifier, sets mApplication and copies the shopSetted and banEdit extras,
 * all before the superclass onCreate runs. setContentView then fires the notifier, which calls
 * onViewChanged. That method looks up every view, routes clicks on the images, texts, phone field
 * and button to the inherited onClick, and finally calls initViews, so the extras are already set
 * by then. IntentBuilder_ writes the same two extra keys that injectExtras_ reads back.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCertificationActivity_ extends ShopCertificationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key for the int shopSetted extra; both IntentBuilder_.shopSetted and injectExtras_
     * use this constant, so an intent built by hand must use the same string.
     */
    public final static String SHOP_SETTED_EXTRA = "shopSetted";
    /**
     * Bundle key for the boolean banEdit extra, shared in the same way by the builder and
     * injectExtras_.
     */
    public final static String BAN_EDIT_EXTRA = "banEdit";
    /**
     * Per-instance listener registry; each setContentView overload fires it so that views are
     * looked up whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier swap makes registerOnViewChangedListener inside init_ attach to this instance's
     * notifier, and restoring the previous notifier after super.onCreate leaves the current
     * notifier as it was. The layout is set last because that call fires onViewChanged, by which
     * time extras and mApplication are in place.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_shop_certification);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs before super.onCreate and before setContentView, so the fields it sets are filled
     * before onViewChanged calls initViews.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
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

    /**
     * Entry points for opening this screen; each returns a builder whose extra setters and start
     * methods share one intent, and the Fragment variants take their context from
     * fragment.getActivity().
     */
    public static ShopCertificationActivity_.IntentBuilder_ intent(Context context) {
        return new ShopCertificationActivity_.IntentBuilder_(context);
    }

    public static ShopCertificationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ShopCertificationActivity_.IntentBuilder_(fragment);
    }

    public static ShopCertificationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ShopCertificationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        et_company_name = ((EditText) hasViews.internalFindViewById(R.id.et_company_name));
        et_identification_name = ((EditText) hasViews.internalFindViewById(R.id.et_identification_name));
        et_adress_name = ((TextView) hasViews.internalFindViewById(R.id.et_adress_name));
        et_phone_name = ((EditText) hasViews.internalFindViewById(R.id.et_phone_name));
        et_bank_name = ((EditText) hasViews.internalFindViewById(R.id.et_bank_name));
        sdv_identity_certification = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_identity_certification));
        tv_identity_certification = ((TextView) hasViews.internalFindViewById(R.id.tv_identity_certification));
        sdv_business_license = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_business_license));
        tv_business_license = ((TextView) hasViews.internalFindViewById(R.id.tv_business_license));
        sdv_store_logo = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_store_logo));
        tv_store_logo = ((TextView) hasViews.internalFindViewById(R.id.tv_store_logo));
        tv_company = ((TextView) hasViews.internalFindViewById(R.id.tv_company));
        tv_person = ((TextView) hasViews.internalFindViewById(R.id.tv_person));
        lane_blue2 = hasViews.internalFindViewById(R.id.lane_blue2);
        lane_blue = hasViews.internalFindViewById(R.id.lane_blue);
        layout_2 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_2));
        layout_1 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_1));
        tv_cp_license = ((TextView) hasViews.internalFindViewById(R.id.tv_cp_license));
        tv_cp_logo = ((TextView) hasViews.internalFindViewById(R.id.tv_cp_logo));
        sdv_cp_license = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_cp_license));
        sdv_cp_logo = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_cp_logo));
        btn_recharge = ((Button) hasViews.internalFindViewById(R.id.btn_recharge));
        // Each listener is attached only when its id exists in the layout, so a layout lacking one
        // of these views skips it instead of throwing; every listener hands the clicked view
        // unchanged to the inherited onClick.
        if (btn_recharge!= null) {
            btn_recharge.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_identity_certification!= null) {
            tv_identity_certification.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (sdv_identity_certification!= null) {
            sdv_identity_certification.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_business_license!= null) {
            tv_business_license.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (sdv_business_license!= null) {
            sdv_business_license.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_store_logo!= null) {
            tv_store_logo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (sdv_store_logo!= null) {
            sdv_store_logo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        // The phone field is wired like the buttons and images, so taps on it also reach onClick.
        if (et_phone_name!= null) {
            et_phone_name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_person!= null) {
            tv_person.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_company!= null) {
            tv_company.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (sdv_cp_license!= null) {
            sdv_cp_license.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (sdv_cp_logo!= null) {
            sdv_cp_logo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_cp_license!= null) {
            tv_cp_license.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_cp_logo!= null) {
            tv_cp_logo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopCertificationActivity_.this.onClick(view);
                }

            }
            );
        }
        initViews();
    }

    /**
     * Copies only the keys that are present, so a missing extra leaves its field at the current
     * value rather than resetting it, and an intent with no extras changes nothing. Example: an
     * intent carrying only banEdit=true sets banEdit and leaves shopSetted as it was.
     */
    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey(SHOP_SETTED_EXTRA)) {
                shopSetted = extras.getInt(SHOP_SETTED_EXTRA);
            }
            if (extras.containsKey(BAN_EDIT_EXTRA)) {
                banEdit = extras.getBoolean(BAN_EDIT_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras whenever the activity's intent is replaced, so shopSetted and banEdit
     * follow the new intent; the views are not rebound and initViews is not called here.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Collects extras into one intent and launches ShopCertificationActivity_; the intent,
     * lastOptions and context fields it uses are inherited from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShopCertificationActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used; startForResult checks
         * them so that the result comes back to that fragment.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ShopCertificationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShopCertificationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShopCertificationActivity_.class);
            fragmentSupport_ = fragment;
        }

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
         * Stores the value under SHOP_SETTED_EXTRA and returns the same builder for chaining;
         * calling it twice keeps the later value.
         */
        public ShopCertificationActivity_.IntentBuilder_ shopSetted(int shopSetted) {
            return ((ShopCertificationActivity_.IntentBuilder_) super.extra(SHOP_SETTED_EXTRA, shopSetted));
        }

        /**
         * Stores the flag under BAN_EDIT_EXTRA, which injectExtras_ reads back as a boolean.
         */
        public ShopCertificationActivity_.IntentBuilder_ banEdit(boolean banEdit) {
            return ((ShopCertificationActivity_.IntentBuilder_) super.extra(BAN_EDIT_EXTRA, banEdit));
        }

    }

}
