/*
 * Extends EffectiveInFoActivity by filling in its launch extras and the application object, then
 * binding its image and text views and calling its init() once a layout is set. onCreate swaps in
 * this instance's notifier, registers the activity as its listener and reads the extras, all
 * before the parent's onCreate runs. It then restores the previous notifier and sets the layout.
 * Each setContentView variant fires the notifier, which calls onViewChanged to look up the views.
 * The nested IntentBuilder_ puts the same three int extras into an Intent and starts the activity
 * from a context, a framework fragment or a support fragment.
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

public final class EffectiveInFoActivity_
    extends EffectiveInFoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onViewChanged is reached through it only because init_ registers this
     * activity while it is the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String SMALL_PERIOD_EXTRA = "smallPeriod";
    public final static String SHELF_LIFE_EXTRA = "shelfLife";
    public final static String BIG_PERIOD_EXTRA = "bigPeriod";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so the registration inside init_ lands on this
        // instance's notifier; the previous one is put back right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and mApplication are filled before super.onCreate, so the parent's onCreate
        // already sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged only after the notifier has been restored
        // and registration is complete.
        setContentView(R.layout.activity_effective_in_fo);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns to decides T, so a view of the wrong class
        // fails with ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-runs onViewChanged, which looks the views up again and calls
        // init() again.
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

    public static EffectiveInFoActivity_ .IntentBuilder_ intent(Context context) {
        return new EffectiveInFoActivity_ .IntentBuilder_(context);
    }

    public static EffectiveInFoActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new EffectiveInFoActivity_ .IntentBuilder_(fragment);
    }

    public static EffectiveInFoActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EffectiveInFoActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the current layout leaves that field null.
        img_1 = ((ImageView) hasViews.internalFindViewById(R.id.img_1));
        img_2 = ((ImageView) hasViews.internalFindViewById(R.id.img_2));
        img_3 = ((ImageView) hasViews.internalFindViewById(R.id.img_3));
        img_4 = ((ImageView) hasViews.internalFindViewById(R.id.img_4));
        img_5 = ((ImageView) hasViews.internalFindViewById(R.id.img_5));
        img_6 = ((ImageView) hasViews.internalFindViewById(R.id.img_6));
        img_7 = ((ImageView) hasViews.internalFindViewById(R.id.img_7));
        img_8 = ((ImageView) hasViews.internalFindViewById(R.id.img_8));
        img_9 = ((ImageView) hasViews.internalFindViewById(R.id.img_9));
        img_10 = ((ImageView) hasViews.internalFindViewById(R.id.img_10));
        img_11 = ((ImageView) hasViews.internalFindViewById(R.id.img_11));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        // init() runs only after all eleven images and the time text are assigned.
        init();
    }

    private void injectExtras_() {
        // A key absent from the extras leaves its field unchanged, so an Intent carrying only
        // "shelfLife" updates just shelfLife.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("bigPeriod")) {
                bigPeriod = extras_.getInt("bigPeriod");
            }
            if (extras_.containsKey("smallPeriod")) {
                smallPeriod = extras_.getInt("smallPeriod");
            }
            if (extras_.containsKey("shelfLife")) {
                shelfLife = extras_.getInt("shelfLife");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the Intent re-reads the extras, so any of the three keys present in the new
        // Intent overwrite the fields.
        injectExtras_();
    }

    /**
     * Fluent builder: each extra setter returns the builder, so calls chain before the activity is
     * started.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EffectiveInFoActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, EffectiveInFoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context, and the fragment is kept so it
            // receives the result.
            super(fragment.getActivity(), EffectiveInFoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EffectiveInFoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in order: support fragment, then framework fragment, then an Activity
         * context; a context that is not an Activity starts the screen with startActivity, so
         * requestCode is not used.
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

        /**
         * The key matches the one injectExtras_ reads, so the value set here is the one the
         * activity receives.
         */
        public EffectiveInFoActivity_ .IntentBuilder_ bigPeriod(int bigPeriod) {
            return super.extra("bigPeriod", bigPeriod);
        }

        public EffectiveInFoActivity_ .IntentBuilder_ smallPeriod(int smallPeriod) {
            return super.extra("smallPeriod", smallPeriod);
        }

        public EffectiveInFoActivity_ .IntentBuilder_ shelfLife(int shelfLife) {
            return super.extra("shelfLife", shelfLife);
        }

    }

}
