/*
 * Subclass that binds the layout, click handlers and intent extras onto CheckMonthInfoActivity's
 * annotated fields, and supplies a builder for launching it. onCreate injects appContext and
 * extras and then sets the layout. That triggers onViewChanged, which looks up every view,
 * attaches onClick to both buttons, and finally calls init(). As a result, init() always sees the
 * extras and views in place.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckMonthInfoActivity_
        extends CheckMonthInfoActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys must match the names CheckMonthInfoActivity uses with putExtra elsewhere, or the
     * fields stay unset.
     */
    public final static String DATE_TIME_EXTRA = "dateTime";
    public final static String W_ID_EXTRA = "wId";
    public final static String W_NAME_EXTRA = "wName";
    public final static String RENT_TYPE_EXTRA = "rentType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The temporary notifier swap makes init_ register this activity on onViewChangedNotifier_;
     * the previous notifier is restored before returning.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after super.onCreate so view binding and init() happen only once the base
        // activity is created.
        setContentView(R.layout.activity_check_info);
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

    /**
     * Each setContentView variant rebinds views and calls init() again through the notifier.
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
     * Static entry points that return a builder bound to a context, a framework fragment, or a
     * support fragment.
     */
    public static CheckMonthInfoActivity_.IntentBuilder_ intent(Context context) {
        return new CheckMonthInfoActivity_.IntentBuilder_(context);
    }

    public static CheckMonthInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CheckMonthInfoActivity_.IntentBuilder_(fragment);
    }

    public static CheckMonthInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CheckMonthInfoActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Views missing from the layout come back null. Only the two clickable views are checked; the
     * other fields are assigned as found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_zongjine = hasViews.internalFindViewById(R.id.tv_zongjine);
        tv_yichongzhi = hasViews.internalFindViewById(R.id.tv_yichongzhi);
        tv_yingzhifu = hasViews.internalFindViewById(R.id.tv_yingzhifu);
        tv_warehouse_name = hasViews.internalFindViewById(R.id.tv_warehouse_name);
        tv_date = hasViews.internalFindViewById(R.id.tv_date);
        tv_total_money = hasViews.internalFindViewById(R.id.tv_total_money);
        rv = hasViews.internalFindViewById(R.id.rv);
        tv_pay_money = hasViews.internalFindViewById(R.id.tv_pay_money);
        tv_pay = hasViews.internalFindViewById(R.id.tv_pay);
        // tv_quchongzhi has no field and is only looked up to attach the click handler.
        View view_tv_quchongzhi = hasViews.internalFindViewById(R.id.tv_quchongzhi);
        if (tv_pay != null) {
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckMonthInfoActivity_.this.onClick(view);
                }
            });
        }
        if (view_tv_quchongzhi != null) {
            view_tv_quchongzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckMonthInfoActivity_.this.onClick(view);
                }
            });
        }
        // Runs last so that init() finds every field already bound.
        init();
    }

    /**
     * Keys that are absent leave their field unchanged, so rentType keeps 0 and the strings stay
     * null.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATE_TIME_EXTRA)) {
                dateTime = extras_.getString(DATE_TIME_EXTRA);
            }
            if (extras_.containsKey(W_ID_EXTRA)) {
                wId = extras_.getString(W_ID_EXTRA);
            }
            if (extras_.containsKey(W_NAME_EXTRA)) {
                wName = extras_.getString(W_NAME_EXTRA);
            }
            if (extras_.containsKey(RENT_TYPE_EXTRA)) {
                rentType = extras_.getInt(RENT_TYPE_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, overwriting only the keys present in
     * the new intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<CheckMonthInfoActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CheckMonthInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CheckMonthInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CheckMonthInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment takes precedence, then a framework fragment, then an Activity
         * context. Any other context starts the screen without a result callback.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching *_EXTRA key and returns the builder for
         * chaining.
         */
        public CheckMonthInfoActivity_.IntentBuilder_ dateTime(String dateTime) {
            return super.extra(DATE_TIME_EXTRA, dateTime);
        }

        public CheckMonthInfoActivity_.IntentBuilder_ wId(String wId) {
            return super.extra(W_ID_EXTRA, wId);
        }

        public CheckMonthInfoActivity_.IntentBuilder_ wName(String wName) {
            return super.extra(W_NAME_EXTRA, wName);
        }

        public CheckMonthInfoActivity_.IntentBuilder_ rentType(int rentType) {
            return super.extra(RENT_TYPE_EXTRA, rentType);
        }

    }

}
