/*
 * A subclass of MyOrderActivity that binds its views and builds intents to start it. onCreate
 * registers this activity with its own OnViewChangedNotifier and sets mApplication before setting
 * the activity_my_order layout. Each setContentView variant notifies the listener, so
 * onViewChanged looks up the views by id, attaches the status tab clicks to OnClick and then calls
 * afterViews. The static intent methods return an IntentBuilder_ that starts this class from a
 * context, a platform fragment or a support fragment.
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

public final class MyOrderActivity_
        extends MyOrderActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity's listener registration and is notified by every setContentView variant.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener reaches this activity's notifier. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and so afterViews. mApplication is
        // already assigned by init_ at that point.
        setContentView(R.layout.activity_my_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the superclass has set the layout lets the lookups in onViewChanged
        // find the views.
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

    public static MyOrderActivity_.IntentBuilder_ intent(Context context) {
        return new MyOrderActivity_.IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id. A lookup can return null, which is why the tab listeners
        // below are attached only to views that were found.
        tv_order_finished = (TextView) hasViews.internalFindViewById(R.id.tv_order_finished);
        tv_order_unfinished = (TextView) hasViews.internalFindViewById(R.id.tv_order_unfinished);
        tv_order_cancel = (TextView) hasViews.internalFindViewById(R.id.tv_order_cancel);
        rv_my_order = (YRecyclerView) hasViews.internalFindViewById(R.id.rv_my_order);
        view1 = hasViews.internalFindViewById(R.id.view1);
        item_tv_btn_deliver = (TextView) hasViews.internalFindViewById(R.id.item_tv_btn_deliver);
        item_tv_btn_cancel = (TextView) hasViews.internalFindViewById(R.id.item_tv_btn_cancel);
        if (tv_order_unfinished != null) {
            // Each status tab forwards to MyOrderActivity.OnClick, which switches on the view id.
            tv_order_unfinished.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClick(view);
                }
            });
        }
        if (tv_order_finished != null) {
            tv_order_finished.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClick(view);
                }
            });
        }
        if (tv_order_cancel != null) {
            tv_order_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnClick(view);
                }
            });
        }
        // Runs last, after every field is assigned, because afterViews uses rv_my_order and the
        // intent extras.
        afterViews();
    }

    /**
     * Remembers which kind of caller built it, so startForResult can start the activity from that
     * fragment or activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<MyOrderActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks the support fragment first, then the platform fragment, then an Activity
            // context. A plain context starts the activity without expecting a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
