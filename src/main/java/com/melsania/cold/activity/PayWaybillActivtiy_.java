/*
 * Binds the views and click handlers of PayWaybillActivtiy and supplies its application object
 * through the OnViewChangedNotifier mechanism. onCreate temporarily installs this activity's own
 * notifier so that registering itself as a listener goes there. It then restores the previous
 * notifier and sets the layout. Every setContentView overload fires the notifier, which calls
 * onViewChanged: that looks up each view field, hooks clicks to onClicks and only then calls init.
 * IntentBuilder_ builds the launch intent and starts the screen from an activity context, a
 * framework fragment or a support fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayWaybillActivtiy_
    extends PayWaybillActivtiy
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap means registerOnViewChangedListener in init_ attaches to
        // onViewChangedNotifier_. Putting previousNotifier back afterwards leaves whatever
        // notifier was installed before unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. Through the override below it triggers
        // onViewChanged, so views are bound and init runs at the end of onCreate.
        setContentView(R.layout.activity_all_waybill_activtiy);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface. A missing id gives
        // null, which the null checks there allow for.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate and before any view binding, so init can use mApplication for
        // its first request.
        mApplication = AppContext_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call notifies again, which rebinds the fields and runs init once more, including
        // its details request.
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

    public static PayWaybillActivtiy_.IntentBuilder_ intent(Context context) {
        return new PayWaybillActivtiy_.IntentBuilder_(context);
    }

    public static PayWaybillActivtiy_.IntentBuilder_ intent(Fragment fragment) {
        return new PayWaybillActivtiy_.IntentBuilder_(fragment);
    }

    public static PayWaybillActivtiy_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PayWaybillActivtiy_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout_youhuijuan = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_youhuijuan));
        tv_youhuijuan = ((TextView) hasViews.internalFindViewById(R.id.tv_youhuijuan));
        layout_pay = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_pay));
        tv_pay = ((TextView) hasViews.internalFindViewById(R.id.tv_pay));
        layout_actually_payable = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_actually_payable));
        tv_actually_moneys = ((TextView) hasViews.internalFindViewById(R.id.tv_actually_moneys));
        layout_amount_payable = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_amount_payable));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        btn_ok = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        // A listener is attached only if the layout contains the view. Every bound clickable view
        // sends its clicks to the same onClicks, which switches on the view id.
        if (btn_ok!= null) {
            btn_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayWaybillActivtiy_.this.onClicks(view);
                }

            }
            );
        }
        if (layout_youhuijuan!= null) {
            layout_youhuijuan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayWaybillActivtiy_.this.onClicks(view);
                }

            }
            );
        }
        if (layout_pay!= null) {
            layout_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayWaybillActivtiy_.this.onClicks(view);
                }

            }
            );
        }
        if (layout_actually_payable!= null) {
            layout_actually_payable.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayWaybillActivtiy_.this.onClicks(view);
                }

            }
            );
        }
        if (layout_amount_payable!= null) {
            layout_amount_payable.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PayWaybillActivtiy_.this.onClicks(view);
                }

            }
            );
        }
        // Runs last so every view field init or the callbacks touch is already bound.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PayWaybillActivtiy_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by the matching constructor. Both stay null when
         * the builder was made from a Context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PayWaybillActivtiy_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PayWaybillActivtiy_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayWaybillActivtiy_.class);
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

    }

}
