/*
 * Concrete subclass that binds the annotated views of VerifySelectGoodsActivity and injects its
 * application field. onCreate calls init_, which registers this object with a scoped
 * OnViewChangedNotifier. setContentView then fires onViewChanged, which looks up each view,
 * attaches click listeners that forward to onClick, and finally runs initView. IntentBuilder_
 * starts this screen from a Context, a platform Fragment or a support Fragment.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifySelectGoodsActivity_
    extends VerifySelectGoodsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per screen. Only listeners registered while it is the current notifier receive
     * its notifications.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this screen's notifier the current one, so registerOnViewChangedListener in init_
        // attaches to it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApplication is already set when the base class's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, which binds the fields and calls initView.
        setContentView(R.layout.activity_verify_select_goods);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
    }

    /**
     * Every setContentView overload notifies. Each call therefore re-runs onViewChanged, and with
     * it initView.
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
     * The factory overloads mirror the IntentBuilder_ constructors, one per kind of caller.
     */
    public static VerifySelectGoodsActivity_ .IntentBuilder_ intent(Context context) {
        return new VerifySelectGoodsActivity_ .IntentBuilder_(context);
    }

    public static VerifySelectGoodsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new VerifySelectGoodsActivity_ .IntentBuilder_(fragment);
    }

    public static VerifySelectGoodsActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new VerifySelectGoodsActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast to its declared type. An id missing from the layout leaves the field
        // null.
        btn_ok = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        tv_select_f = ((TextView) hasViews.internalFindViewById(R.id.tv_select_f));
        tv_goods_name_f = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name_f));
        tv_money_f = ((TextView) hasViews.internalFindViewById(R.id.tv_money_f));
        tv_size_f = ((TextView) hasViews.internalFindViewById(R.id.tv_size_f));
        rc_select_list_f = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_select_list_f));
        tv_select_s = ((TextView) hasViews.internalFindViewById(R.id.tv_select_s));
        tv_goods_name_s = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name_s));
        tv_money_s = ((TextView) hasViews.internalFindViewById(R.id.tv_money_s));
        tv_size_s = ((TextView) hasViews.internalFindViewById(R.id.tv_size_s));
        rc_select_list_s = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_select_list_s));
        {
            View view = hasViews.internalFindViewById(R.id.btn_ok);
            // A listener is attached only when the view exists, so a layout without a given id
            // just skips that handler.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        VerifySelectGoodsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_select_f);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        VerifySelectGoodsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_select_s);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        VerifySelectGoodsActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // initView runs last, after every field and listener above is in place.
        initView();
    }

    /**
     * Builds the Intent for this screen and remembers which fragment, if any, launched it. Results
     * are then routed back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<VerifySelectGoodsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VerifySelectGoodsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VerifySelectGoodsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VerifySelectGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The starter is picked in this order: support fragment, platform fragment, an Activity
         * context, and otherwise a plain startActivity. In that last case the request code is
         * dropped and no result comes back.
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

    }

}
