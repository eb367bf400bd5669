/*
 * Subclass that wires the activity's annotated members at runtime: before super.onCreate it
 * installs its own view-change notifier and injects the application and the oType, layoutType and
 * position extras, then on setContentView it looks up each view, attaches the click handlers and
 * finally calls afterViews. Views therefore exist, and extras are already set, when afterViews
 * branches on them. IntentBuilder_ launches the activity with those extras.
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

public final class MyAdressOrOtherActivity_ extends MyAdressOrOtherActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Callers must use these exact keys, since injectExtras_ reads by them.
     */
    public final static String O_TYPE_EXTRA = "oType";
    public final static String LAYOUT_TYPE_EXTRA = "layoutType";
    public final static String POSITION_EXTRA = "position";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ attaches to it, then
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored yet still reaches onViewChanged, because the
        // override below notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_my_adress_or_other);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the assignment target fixes T, so a view of another type fails with
        // ClassCastException when assigned.
        return((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Each setContentView variant re-runs onViewChanged, so setting content again looks up views,
     * rebinds clicks and calls afterViews again.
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

    public static MyAdressOrOtherActivity_.IntentBuilder_ intent(Context context) {
        return new MyAdressOrOtherActivity_.IntentBuilder_(context);
    }

    public static MyAdressOrOtherActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MyAdressOrOtherActivity_.IntentBuilder_(supportFragment);
    }

    public static MyAdressOrOtherActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MyAdressOrOtherActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlv_listView = hasViews.internalFindViewById(R.id.rlv_listView);
        rg_address = hasViews.internalFindViewById(R.id.rg_address);
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        rb_my_address = hasViews.internalFindViewById(R.id.rb_my_address);
        rb_snee_address = hasViews.internalFindViewById(R.id.rb_snee_address);
        img_back = hasViews.internalFindViewById(R.id.img_back);
        rl_bottom_layout = hasViews.internalFindViewById(R.id.rl_bottom_layout);
        View view_rl_add_adress = hasViews.internalFindViewById(R.id.rl_add_adress);
        // A view absent from the layout stays null and gets no listener; both handlers forward to
        // the shared onClick, which switches on the view id.
        if (img_back!= null) {
            img_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAdressOrOtherActivity_.this.onClick(view);
                }
            }
            );
        }
        if (view_rl_add_adress!= null) {
            view_rl_add_adress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyAdressOrOtherActivity_.this.onClick(view);
                }
            }
            );
        }
        // Called last so every field above is assigned before afterViews uses it.
        afterViews();
    }

    private void injectExtras_() {
        // A missing key leaves its field at 0, so a plain launch acts as oType 0 and layoutType 0
        // and opens the own-address tab.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                position = extras_.getInt(POSITION_EXTRA);
            }
            if (extras_.containsKey(LAYOUT_TYPE_EXTRA)) {
                layoutType = extras_.getInt(LAYOUT_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyAdressOrOtherActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyAdressOrOtherActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyAdressOrOtherActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyAdressOrOtherActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, framework fragment, an Activity
            // context, otherwise a plain startActivity, where no result comes back. The
            // support-fragment path does not pass lastOptions.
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
         * Each setter stores its value under the matching key and returns the builder for
         * chaining.
         */
        public MyAdressOrOtherActivity_.IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

        public MyAdressOrOtherActivity_.IntentBuilder_ position(int position) {
            return super.extra(POSITION_EXTRA, position);
        }

        public MyAdressOrOtherActivity_.IntentBuilder_ layoutType(int layoutType) {
            return super.extra(LAYOUT_TYPE_EXTRA, layoutType);
        }

    }

}
