/*
 * Concrete activity that binds SalesOrderActivity's annotated fields and click handlers, and
 * offers builders for launching it. onCreate installs its own OnViewChangedNotifier around init_
 * and super.onCreate, so the registration in init_ lands on this instance's notifier, and then
 * sets the layout. Each setContentView variant fires the notifier, which calls onViewChanged.
 * onViewChanged looks up the views, attaches the four tab click listeners that forward to OnClick,
 * and finally runs initView. The static intent methods return an IntentBuilder_ tied to a Context,
 * a platform Fragment or a support Fragment.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesOrderActivity_
    extends SalesOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onViewChanged runs once for each notifyViewChanged call made on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is saved and restored after super.onCreate, so the swap
        // covers only this activity's initialisation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so views are bound and initView runs before
        // onCreate returns.
        setContentView(com.melsania.cold.R.layout.activity_sales_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApplication is assigned before any view binding, so initView and the requests it makes
        // can use it.
        mApplication = AppContext_.getInstance();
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

    public static SalesOrderActivity_.IntentBuilder_ intent(Context context) {
        return new SalesOrderActivity_.IntentBuilder_(context);
    }

    public static SalesOrderActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SalesOrderActivity_.IntentBuilder_(fragment);
    }

    public static SalesOrderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SalesOrderActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_order_unfinished = ((TextView) hasViews.internalFindViewById(com.melsania.cold.R.id.tv_order_unfinished));
        tv_order_finished = ((TextView) hasViews.internalFindViewById(com.melsania.cold.R.id.tv_order_finished));
        tv_order_cancel = ((TextView) hasViews.internalFindViewById(com.melsania.cold.R.id.tv_order_cancel));
        tv_order_dispose = ((TextView) hasViews.internalFindViewById(com.melsania.cold.R.id.tv_order_dispose));
        rv_my_order = ((YRecyclerView) hasViews.internalFindViewById(com.melsania.cold.R.id.rv_my_order));
        view1 = hasViews.internalFindViewById(com.melsania.cold.R.id.view1);
        item_tv_btn_deliver = ((TextView) hasViews.internalFindViewById(com.melsania.cold.R.id.item_tv_btn_deliver));
        item_tv_btn_cancel = ((TextView) hasViews.internalFindViewById(com.melsania.cold.R.id.item_tv_btn_cancel));
        View viewById_tv_order_unfinished = hasViews.internalFindViewById(com.melsania.cold.R.id.tv_order_unfinished);
        if (viewById_tv_order_unfinished!= null) {
            viewById_tv_order_unfinished.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesOrderActivity_.this.OnClick(view);
                }

            });
        }
        View viewById_tv_order_finished = hasViews.internalFindViewById(com.melsania.cold.R.id.tv_order_finished);
        if (viewById_tv_order_finished!= null) {
            viewById_tv_order_finished.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesOrderActivity_.this.OnClick(view);
                }

            });
        }
        View viewById_tv_order_cancel = hasViews.internalFindViewById(com.melsania.cold.R.id.tv_order_cancel);
        if (viewById_tv_order_cancel!= null) {
            viewById_tv_order_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesOrderActivity_.this.OnClick(view);
                }

            });
        }
        View viewById_tv_order_dispose = hasViews.internalFindViewById(com.melsania.cold.R.id.tv_order_dispose);
        if (viewById_tv_order_dispose!= null) {
            viewById_tv_order_dispose.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesOrderActivity_.this.OnClick(view);
                }

            });
        }
        initView();
    }

    /**
     * Builds an Intent for this activity. Remembering the fragment lets startForResult deliver the
     * result to that fragment rather than to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SalesOrderActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SalesOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SalesOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SalesOrderActivity_.class);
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
