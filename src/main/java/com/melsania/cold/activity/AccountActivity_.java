/*
 * Extends AccountActivity to bind its views, the shared app context and the "pay" extra, and adds
 * a builder that launches it. onCreate first installs this instance's notifier and injects the
 * context and extras. It then runs the superclass onCreate, restores the earlier notifier and sets
 * the layout. Setting any content view calls onViewChanged, which looks up the views, attaches
 * click handlers and then calls afterViews. IntentBuilder_ puts extras into an intent and starts
 * the activity from a context, a platform fragment or a support fragment.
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
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountActivity_
    extends AccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the same key as the literal "pay" that injectExtras_ reads and IntentBuilder_.pay
     * writes.
     */
    public final static String PAY_EXTRA = "pay";
    /**
     * Each activity instance has its own notifier, and listeners registered on it are called
     * whenever a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this notifier is current, so the listener registration inside it lands
        // on this instance; whatever notifier was current before is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields are still null while the
        // superclass onCreate runs; this call leads through the override below to onViewChanged
        // and afterViews.
        setContentView(R.layout.activity_account);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView variants notify, so the view fields are looked up again
        // whenever the content is replaced.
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

    public static AccountActivity_.IntentBuilder_ intent(Context context) {
        return new AccountActivity_.IntentBuilder_(context);
    }

    public static AccountActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AccountActivity_.IntentBuilder_(fragment);
    }

    public static AccountActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AccountActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, so the click listeners below are
        // attached only to views that were found.
        tv_balance = ((TextView) hasViews.internalFindViewById(R.id.tv_balance));
        et_money = ((EditText) hasViews.internalFindViewById(R.id.et_money));
        tv_pay = ((TextView) hasViews.internalFindViewById(R.id.tv_pay));
        tv_discount = ((TextView) hasViews.internalFindViewById(R.id.tv_discount));
        if (tv_pay!= null) {
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountActivity_.this.clickPay();
                }
            });
        }
        if (tv_discount!= null) {
            tv_discount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AccountActivity_.this.clickDiscount();
                }

            });
        }
        // Runs last, after all four fields are assigned and the listeners are attached.
        afterViews();
    }

    private void injectExtras_() {
        // When there are no extras or no "pay" key, pay keeps its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("pay")) {
                pay = extras_.getString("pay");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras lets pay follow a replaced intent; an intent without "pay" leaves the
        // old value in place.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AccountActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AccountActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so startForResult
            // can send the result back to it.
            super(fragment.getActivity(), AccountActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of precedence is support fragment, then platform fragment, then an Activity
            // context; any other context uses plain startActivity, where requestCode has no
            // effect.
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
         * Stores the value under the "pay" key that injectExtras_ reads when the activity starts.
         */
        public AccountActivity_.IntentBuilder_ pay(String pay) {
            return super.extra("pay", pay);
        }

    }

}
