/*
 * Subclass that binds StorageRentCostActivity to its layout and to its launching intent. onCreate
 * swaps in its own notifier, reads extras into the parent's fields, runs the parent's onCreate,
 * restores the prior notifier, and then sets the content view. Each setContentView overload fires
 * onViewChanged, which looks up the views, attaches click listeners forwarding to clickRent or
 * clickDate, and finally calls initView. IntentBuilder_ builds the launching intent using the same
 * extra keys that injectExtras_ reads back.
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

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageRentCostActivity_
    extends StorageRentCostActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key strings shared by IntentBuilder_ setters and injectExtras_; a caller writing extras by
     * hand must use the same names.
     */
    public final static String DATE_EXTRA = "date";
    public final static String NAME_EXTRA = "name";
    public final static String TYPE_EXTRA = "type";
    public final static String T_ID_EXTRA = "tId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped around init_ and super.onCreate, so this activity
        // registers with its own notifier rather than whichever was current; the previous one is
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; this triggers onViewChanged and therefore initView, so the
        // parent's views exist before use.
        setContentView(R.layout.activity_storage_rent_cost);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller expecting the wrong view type gets a
        // ClassCastException at assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        // Extras are injected before super.onCreate, so the parent already sees name, type, date
        // and tId.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each content-view change rebinds the fields and runs
        // initView again.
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

    public static StorageRentCostActivity_ .IntentBuilder_ intent(Context context) {
        return new StorageRentCostActivity_ .IntentBuilder_(context);
    }

    public static StorageRentCostActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new StorageRentCostActivity_ .IntentBuilder_(fragment);
    }

    public static StorageRentCostActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StorageRentCostActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_type = hasViews.internalFindViewById(R.id.tv_type);
        tv_date = hasViews.internalFindViewById(R.id.tv_date);
        tv_money = hasViews.internalFindViewById(R.id.tv_money);
        ll_rent = hasViews.internalFindViewById(R.id.ll_rent);
        tv_total_rent_money = hasViews.internalFindViewById(R.id.tv_total_rent_money);
        iv_rent = hasViews.internalFindViewById(R.id.iv_rent);
        tv_zero_count = hasViews.internalFindViewById(R.id.tv_zero_count);
        rv_rent = hasViews.internalFindViewById(R.id.rv_rent);
        tv_total_pre_rent_money = hasViews.internalFindViewById(R.id.tv_total_pre_rent_money);
        iv_pre_rent = hasViews.internalFindViewById(R.id.iv_pre_rent);
        rv_pre_rent = hasViews.internalFindViewById(R.id.rv_pre_rent);
        View view_ll_pre_rent = hasViews.internalFindViewById(R.id.ll_pre_rent);
        View view_ll_empty = hasViews.internalFindViewById(R.id.ll_empty);
        View view_iv_hint1 = hasViews.internalFindViewById(R.id.iv_hint1);
        View view_iv_hint2 = hasViews.internalFindViewById(R.id.iv_hint2);
        View view_ll_day = hasViews.internalFindViewById(R.id.ll_day);
        // Each listener is attached only if the view exists, so a layout lacking one of these ids
        // simply gets no handler for it.
        if (ll_rent!= null) {
            ll_rent.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageRentCostActivity_.this.clickRent(view);
                }

            }
            );
        }
        if (view_ll_pre_rent!= null) {
            view_ll_pre_rent.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageRentCostActivity_.this.clickRent(view);
                }

            }
            );
        }
        if (view_ll_empty!= null) {
            view_ll_empty.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageRentCostActivity_.this.clickRent(view);
                }

            }
            );
        }
        if (view_iv_hint1!= null) {
            view_iv_hint1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageRentCostActivity_.this.clickRent(view);
                }

            }
            );
        }
        if (view_iv_hint2!= null) {
            view_iv_hint2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageRentCostActivity_.this.clickRent(view);
                }

            }
            );
        }
        if (view_ll_day!= null) {
            view_ll_day.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    StorageRentCostActivity_.this.clickDate();
                }

            }
            );
        }
        // Called last so that every view field is assigned before initView and refreshView touch
        // them.
        initView();
    }

    private void injectExtras_() {
        // Only keys present in the bundle overwrite fields; an absent key leaves null for strings
        // and 0 for type.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATE_EXTRA)) {
                date = extras_.getString(DATE_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(T_ID_EXTRA)) {
                tId = extras_.getString(T_ID_EXTRA);
            }
        }
    }

    /**
     * A new intent re-reads the extras into the fields, but nothing here reloads the bill.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StorageRentCostActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StorageRentCostActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StorageRentCostActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StorageRentCostActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts through the support fragment first, then the platform fragment, then an Activity
         * context; a plain Context falls back to startActivity, where no result comes back.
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
         * Each setter stores one extra and returns the builder, so calls can be chained before
         * start.
         */
        public StorageRentCostActivity_ .IntentBuilder_ date(String date) {
            return super.extra(DATE_EXTRA, date);
        }

        public StorageRentCostActivity_ .IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        public StorageRentCostActivity_ .IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public StorageRentCostActivity_ .IntentBuilder_ tId(String tId) {
            return super.extra(T_ID_EXTRA, tId);
        }

    }

}
