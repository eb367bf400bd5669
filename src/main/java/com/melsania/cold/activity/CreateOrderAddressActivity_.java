/*
 * Wraps CreateOrderAddressActivity with start-up wiring, extra injection, view binding and a
 * launch builder. onCreate makes this activity's notifier the current one. init_ then registers
 * the activity, sets mApplication and copies the four known extras into fields, and after the
 * superclass onCreate the layout is set. Setting the layout fires onViewChanged, which binds the
 * views, attaches the two click listeners and finally calls initView. IntentBuilder_ writes those
 * extras under the same key constants that injectExtras_ reads.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateOrderAddressActivity_
        extends CreateOrderAddressActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * These key strings must match between the builder setters and injectExtras_; renaming one
     * side alone would leave the field unset.
     */
    public final static String TELEPHONE_EXTRA = "telephone";
    public final static String O_THER_ID_EXTRA = "oTherId";
    public final static String CUSTOMER_TEL_EXTRA = "customerTel";

    public final static String M_FLAG_EXTRA = "mFlag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier lets the registration in init_ attach to it; the previous
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // initView runs only through this call, by way of setContentView and onViewChanged, so the
        // extras are already injected when it runs.
        setContentView(R.layout.activity_create_order_address);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id that is absent; a wrong widget type fails at the cast in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        // Runs before super.onCreate, so the @Extra fields are filled before any superclass code
        // reads them.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the view is set; notifying earlier would make every lookup return
        // null.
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

    public static CreateOrderAddressActivity_.IntentBuilder_ intent(Context context) {
        return new CreateOrderAddressActivity_.IntentBuilder_(context);
    }

    /**
     * Takes a platform android.app.Fragment; the support-library overload follows.
     */
    public static CreateOrderAddressActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CreateOrderAddressActivity_.IntentBuilder_(supportFragment);
    }

    public static CreateOrderAddressActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new CreateOrderAddressActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The recycler is cast to YRecyclerView, so the layout must use that class for this id.
        rv_my_address = ((YRecyclerView) hasViews.internalFindViewById(R.id.rv_my_address));
        tv_add = ((TextView) hasViews.internalFindViewById(R.id.tv_add));
        tv_num = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_user_name = ((TextView) hasViews.internalFindViewById(R.id.tv_user_name));
        tv_user_phone = ((TextView) hasViews.internalFindViewById(R.id.tv_user_phone));
        tv_btn = ((TextView) hasViews.internalFindViewById(R.id.tv_btn));
        tv_btn_add = ((TextView) hasViews.internalFindViewById(R.id.tv_btn_add));
        tv_layout_name = ((TextView) hasViews.internalFindViewById(R.id.tv_layout_name));
        img_back = ((ImageView) hasViews.internalFindViewById(R.id.img_back));
        // Only tv_btn and img_back get listeners here, both sent to the superclass onClick(View),
        // which switches on the view id.
        if (tv_btn!= null) {
            tv_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateOrderAddressActivity_.this.onClick(view);
                }

            });
        }
        if (img_back!= null) {
            img_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateOrderAddressActivity_.this.onClick(view);
                }

            });
        }
        // Called after all bindings and listeners, because it immediately uses rv_my_address and
        // starts requests whose responses write to the text views.
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A key is copied only if it is present, so absent keys keep the field's current value, 0
        // or null on first creation. The other values initView reads come straight from the
        // intent.
        if (extras_!= null) {
            if (extras_.containsKey(M_FLAG_EXTRA)) {
                mFlag = extras_.getInt(M_FLAG_EXTRA);
            }
            if (extras_.containsKey(TELEPHONE_EXTRA)) {
                telephone = extras_.getString(TELEPHONE_EXTRA);
            }
            if (extras_.containsKey(O_THER_ID_EXTRA)) {
                oTherId = extras_.getString(O_THER_ID_EXTRA);
            }
            if (extras_.containsKey(CUSTOMER_TEL_EXTRA)) {
                customerTel = extras_.getString(CUSTOMER_TEL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the four extras whenever the intent is replaced; the intent values that
        // initView reads are not re-read here.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CreateOrderAddressActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, CreateOrderAddressActivity_.class);
        }

        /**
         * The fragment's getActivity() becomes the builder's context, so the fragment must be
         * attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CreateOrderAddressActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CreateOrderAddressActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context;
            // a plain context starts the activity without a result.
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
         * Each setter stores its value under the matching key constant and returns the builder, so
         * calls can be chained before starting. Only these four extras have setters.
         */
        public CreateOrderAddressActivity_.IntentBuilder_ mFlag(int mFlag) {
            return super.extra(M_FLAG_EXTRA, mFlag);
        }

        public CreateOrderAddressActivity_.IntentBuilder_ telephone(String telephone) {
            return super.extra(TELEPHONE_EXTRA, telephone);
        }

        public CreateOrderAddressActivity_.IntentBuilder_ oTherId(String oTherId) {
            return super.extra(O_THER_ID_EXTRA, oTherId);
        }

        public CreateOrderAddressActivity_.IntentBuilder_ customerTel(String customerTel) {
            return super.extra(CUSTOMER_TEL_EXTRA, customerTel);
        }

    }

}
