/*
 * Subclass of RechargePayActivity that carries out what its annotations declare. During onCreate
 * it sets the application context and the oType/type extras. After setContentView it looks up the
 * views, attaches click listeners that forward to onClick, and then calls initView. Static intent
 * builders start the screen with those extras, optionally for a result from a fragment.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargePayActivity_
    extends RechargePayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by injectExtras_ and the IntentBuilder_ setters; changing one without the
     * other breaks the injection.
     */
    public final static String O_TYPE_EXTRA = "oType";
    public final static String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in around init_ and super.onCreate, so the listener
        // registered in init_ attaches to it. The previous notifier is restored afterwards so an
        // outer notifier is not lost.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate. The override below fires notifyViewChanged, which leads to
        // onViewChanged and then initView, so the extras and context are set before initView runs.
        setContentView(R.layout.activity_recharge_pay);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; if the caller's T does not match the view's class, the
        // ClassCastException appears at the caller's assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ because of
        // the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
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

    public static RechargePayActivity_.IntentBuilder_ intent(Context context) {
        return new RechargePayActivity_.IntentBuilder_(context);
    }

    public static RechargePayActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RechargePayActivity_.IntentBuilder_(fragment);
    }

    public static RechargePayActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new RechargePayActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_zhifubao_pay = ((ImageView) hasViews.internalFindViewById(R.id.iv_zhifubao_pay));
        iv_weixin_pay = ((ImageView) hasViews.internalFindViewById(R.id.iv_weixin_pay));
        iv_yinlian_pay = ((ImageView) hasViews.internalFindViewById(R.id.iv_yinlian_pay));
        tv_tel_number = ((TextView) hasViews.internalFindViewById(R.id.tv_tel_number));
        tv_money_number = ((TextView) hasViews.internalFindViewById(R.id.tv_money_number));
        View view_btn_pay = hasViews.internalFindViewById(R.id.btn_pay);
        if (iv_zhifubao_pay!= null) {
            iv_zhifubao_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RechargePayActivity_.this.onClick(view);
                }

            }
            );
        }
        if (iv_weixin_pay!= null) {
            iv_weixin_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RechargePayActivity_.this.onClick(view);
                }

            }
            );
        }
        if (iv_yinlian_pay!= null) {
            iv_yinlian_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RechargePayActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_btn_pay != null) {
            view_btn_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RechargePayActivity_.this.onClick(view);
                }

            }
            );
        }
        initView();
    }

    private void injectExtras_() {
        // Each field changes only when its key is present; otherwise it keeps its previous value,
        // 0 on first launch.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Remembers the fragment it was built from, so startForResult can deliver the result to that
     * fragment rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RechargePayActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RechargePayActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RechargePayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RechargePayActivity_.class);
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
         * Both setters write under the same keys that injectExtras_ reads.
         */
        public RechargePayActivity_.IntentBuilder_ oType(int oType) {
            return super.extra("oType", oType);
        }

        public RechargePayActivity_.IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

    }

}
