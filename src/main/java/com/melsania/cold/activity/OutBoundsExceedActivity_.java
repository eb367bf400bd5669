/*
 * Extends OutBoundsExceedActivity so that its fields are filled from the launching intent and from
 * the inflated layout, and offers a builder for starting it. onCreate registers this activity with
 * its own notifier, sets mAppContext and copies the wId, tId and mBean extras. It then runs the
 * parent onCreate and inflates activity_out_bounds_exceed. Each setContentView overload fires the
 * notifier, which calls onViewChanged to bind the views and two click listeners before initViews
 * runs. setIntent copies the extras again from the new intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OutBoundsExceedActivity_ extends OutBoundsExceedActivity
    implements HasViews, OnViewChangedListener
{

    public final static String W_ID_EXTRA = "wId";
    public final static String T_ID_EXTRA = "tId";
    public final static String M_BEAN_EXTRA = "mBean";
    /**
     * Holds this activity as its only listener, because onCreate makes it the current notifier
     * while init_ registers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous current notifier, which is restored once
        // super.onCreate is done so later registrations do not land on this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent's onCreate already sees mAppContext and the
        // extras.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating through the overridden setContentView is what triggers onViewChanged; the
        // earlier restore does not matter because onViewChangedNotifier_ already holds the
        // listener.
        setContentView(R.layout.activity_out_bounds_exceed);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's field type: a missing id gives null, and a view of
        // another class throws ClassCastException at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every inflation means a second setContentView call rebinds all fields
        // and listeners and reruns initViews.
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

    public static OutBoundsExceedActivity_ .IntentBuilder_ intent(Context context) {
        return new OutBoundsExceedActivity_ .IntentBuilder_(context);
    }

    public static OutBoundsExceedActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OutBoundsExceedActivity_ .IntentBuilder_(fragment);
    }

    public static OutBoundsExceedActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OutBoundsExceedActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_unit = hasViews.internalFindViewById(R.id.tv_unit);
        tv_total_count = hasViews.internalFindViewById(R.id.tv_total_count);
        tv_xianzhiqi = hasViews.internalFindViewById(R.id.tv_xianzhiqi);
        et_xianzhiqi = hasViews.internalFindViewById(R.id.et_xianzhiqi);
        tv_guoqi = hasViews.internalFindViewById(R.id.tv_guoqi);
        et_guoqi = hasViews.internalFindViewById(R.id.et_guoqi);
        ll_xianzhi_1 = hasViews.internalFindViewById(R.id.ll_xianzhi_1);
        ll_xianzhi_2 = hasViews.internalFindViewById(R.id.ll_xianzhi_2);
        ll_guoqi_1 = hasViews.internalFindViewById(R.id.ll_guoqi_1);
        ll_guoqi_2 = hasViews.internalFindViewById(R.id.ll_guoqi_2);
        {
            // ll_unit and tv_confirm get listeners but no fields; both forward the clicked view to
            // the one onClick of the parent class.
            View view = hasViews.internalFindViewById(R.id.ll_unit);
            View view1 = hasViews.internalFindViewById(R.id.tv_confirm);
            // An id absent from the layout is skipped rather than causing a NullPointerException.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OutBoundsExceedActivity_ .this.onClick(view);
                    }

                }
                );
            }
            if (view1 != null) {
                view1 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OutBoundsExceedActivity_ .this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last, after every view field above is assigned.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A field is overwritten only when its key is present, so an intent carrying only tId
            // leaves wId and mBean as they were; null extras change nothing.
            if (extras_.containsKey("wId")) {
                wId = extras_.getString("wId");
            }
            if (extras_.containsKey("tId")) {
                tId = extras_.getString("tId");
            }
            if (extras_.containsKey("mBean")) {
                // The cast throws ClassCastException if something other than an OrderProcessBean
                // was stored under mBean.
                mBean = ((OrderProcessBean) extras_.getSerializable("mBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Lets a replacement intent update the three fields under the same keep-if-absent rule.
        injectExtras_();
    }

    /**
     * Builds the launch intent and remembers whether a support fragment or a framework fragment
     * made it, so startForResult can deliver the result to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OutBoundsExceedActivity_ .IntentBuilder_ >
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OutBoundsExceedActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OutBoundsExceedActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OutBoundsExceedActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start path in fixed priority: support fragment, framework fragment, Activity
            // context; any other Context falls to startActivity, where requestCode is dropped and
            // no result comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
         * Add extra to the intent builder. This extra will be injected into
         * the {@link Activity#getIntent()} when the activity is created.
         * @param value the warehouse id.
         */
        public OutBoundsExceedActivity_ .IntentBuilder_ wId(String value) {
            return super.extra("wId", value);
        }

        /**
         * Add extra to the intent builder. This extra will be injected into
         * the {@link Activity#getIntent()} when the activity is created.
         * @param value the value stored under "tId".
         */
        public OutBoundsExceedActivity_ .IntentBuilder_ tId(String value) {
            return super.extra("tId", value);
        }

        /**
         * Add extra to the intent builder. This extra will be injected into
         * the {@link Activity#getIntent()} when the activity is created.
         * @param value the order process bean.
         */
        public OutBoundsExceedActivity_ .IntentBuilder_ mBean(OrderProcessBean value) {
            return super.extra("mBean", value);
        }

    }

}
