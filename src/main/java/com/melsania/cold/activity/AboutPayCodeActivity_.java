/*
 * Subclass that binds the annotated members of AboutPayCodeActivity at runtime and provides
 * builders to start it. In onCreate it registers itself for view-change notices, injects the
 * application and reads the intent mode before the base onCreate runs, then sets the layout. Each
 * setContentView call fires onViewChanged, which looks up the views, attaches both click handlers
 * and finally calls initView. IntentBuilder_ starts the activity from a context, a platform
 * fragment or a support fragment.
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
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutPayCodeActivity_
    extends AboutPayCodeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it calls back only the listeners registered while it was
     * installed, here this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier makes the registration inside init_ land on it; the
        // old one is put back after super.onCreate so other instances keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so view binding and initView run only after the base class has
        // finished its own setup.
        setContentView(R.layout.activity_about_pay_code);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type for an id fails with ClassCastException at its
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        // Runs before super.onCreate, so isSetORChange is already read when base-class setup runs.
        aferInject();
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

    public static AboutPayCodeActivity_ .IntentBuilder_ intent(Context context) {
        return new AboutPayCodeActivity_ .IntentBuilder_(context);
    }

    public static AboutPayCodeActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AboutPayCodeActivity_ .IntentBuilder_(supportFragment);
    }

    public static AboutPayCodeActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AboutPayCodeActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bt_true = ((Button) hasViews.internalFindViewById(R.id.bt_true));
        et_question = ((EditText) hasViews.internalFindViewById(R.id.et_question));
        et_answer = ((EditText) hasViews.internalFindViewById(R.id.et_answer));
        et_question2 = ((EditText) hasViews.internalFindViewById(R.id.et_question2));
        et_answer2 = ((EditText) hasViews.internalFindViewById(R.id.et_answer2));
        et_paycode = ((EditText) hasViews.internalFindViewById(R.id.et_paycode));
        et_re_paycode = ((EditText) hasViews.internalFindViewById(R.id.et_re_paycode));
        et_phone_num = ((TextView) hasViews.internalFindViewById(R.id.et_phone_num));
        et_security_code = ((EditText) hasViews.internalFindViewById(R.id.et_security_code));
        tv_send = ((TextView) hasViews.internalFindViewById(R.id.tv_send));
        // The null check lets a layout without this id skip the listener instead of crashing; both
        // listeners route to the same onClick switch.
        if (bt_true!= null) {
            bt_true.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    AboutPayCodeActivity_ .this.onClick(v);
                }

            }
            );
        }
        if (tv_send!= null) {
            tv_send.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    AboutPayCodeActivity_ .this.onClick(v);
                }

            }
            );
        }
        // Called last so initView sees every bound view.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AboutPayCodeActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AboutPayCodeActivity_ .class);
        }

        /**
         * The fragment's activity supplies the context; the fragment is kept so a result can
         * return to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), AboutPayCodeActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutPayCodeActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an activity context; a
            // plain Context can only use startActivity, so no result returns in that case, and the
            // support fragment call does not pass lastOptions.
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

    }

}
