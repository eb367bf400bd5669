/*
 * Wires StorageSettingActivity into AndroidAnnotations. It injects the application context, binds
 * the three views and their click handlers once a content view is set, and then calls initViews. A
 * builder is also provided to launch the activity from a Context, a platform Fragment or a support
 * Fragment. onCreate installs this instance's notifier while init_ and super.onCreate run,
 * restores the previous notifier, and only then sets the layout. Setting the layout triggers
 * onViewChanged.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageSettingActivity_ extends StorageSettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ attach to this instance's notifier. The
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate. Its notify step runs onViewChanged, which assigns the view
        // fields before initViews uses them.
        setContentView(R.layout.activity_storage_setting);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before any view binding, so the requests in initViews already have a context.
        mAppContext = AppContext_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so any later content swap rebinds the views and
        // runs initViews again.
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

    public static StorageSettingActivity_.IntentBuilder_ intent(Context context) {
        return new StorageSettingActivity_.IntentBuilder_(context);
    }

    public static StorageSettingActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new StorageSettingActivity_.IntentBuilder_(supportFragment);
    }

    public static StorageSettingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new StorageSettingActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast from the looked-up view and is null if the layout lacks that id.
        content_view = ((LinearLayout) hasViews.internalFindViewById(R.id.content_view));
        tv_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse));
        iv_state = ((ImageView) hasViews.internalFindViewById(R.id.iv_state));
        {
            View view = hasViews.internalFindViewById(R.id.tv_warehouse);
            // A missing view skips listener setup. Both bound views route to the parent's onClick
            // switch.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StorageSettingActivity_.this.onClick(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.iv_state);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        StorageSettingActivity_.this.onClick(view);
                    }

                });
            }
        }
        // Runs only after all three fields and both listeners are set up.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StorageSettingActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StorageSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StorageSettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StorageSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts in this order: support fragment first, then platform fragment, then an Activity
         * context. Any other context falls back to plain startActivity, with no request code and
         * so no result delivered back. The support-fragment path does not pass lastOptions.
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
