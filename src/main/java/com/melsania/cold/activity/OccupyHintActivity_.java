/*
 * Extends OccupyHintActivity: it injects the app context and the "state" intent extra, binds four
 * TextViews once a content view is set, sends clicks on tv_ok and tv_check to the parent's
 * onClick, and then calls init(). onCreate installs this instance's notifier around init_ and
 * super.onCreate, so the listener registered in init_ attaches to it. Each setContentView override
 * fires that notifier, which calls onViewChanged. The nested IntentBuilder_ puts the state extra
 * on the intent and starts the activity from a context, a platform fragment or a support fragment.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OccupyHintActivity_ extends OccupyHintActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_ and calls them each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String STATE_EXTRA = "state";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in first makes registerOnViewChangedListener(this) attach to it.
        // The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so view binding and init() run after the
        // parent's onCreate has finished.
        setContentView(R.layout.activity_occupy_hint);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the parent's onCreate can already read appContext.
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the view fields and click listeners are bound
        // again whenever the content changes.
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

    public static OccupyHintActivity_ .IntentBuilder_ intent(Context context) {
        return new OccupyHintActivity_ .IntentBuilder_(context);
    }

    public static OccupyHintActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OccupyHintActivity_ .IntentBuilder_(fragment);
    }

    public static OccupyHintActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OccupyHintActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the current layout leaves its field null.
        tv_content = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tv_check = ((TextView) hasViews.internalFindViewById(R.id.tv_check));
        tv_ok = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        {
            View clickView = ((View) hasViews.internalFindViewById(R.id.tv_ok));
            // If the layout lacks this id, no listener is set and no error is raised.
            if (clickView!= null) {
                clickView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OccupyHintActivity_ .this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View clickView = ((View) hasViews.internalFindViewById(R.id.tv_check));
            if (clickView!= null) {
                clickView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        OccupyHintActivity_ .this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs last, so init() sees all four fields and both listeners in place.
        init();
    }

    private void injectExtras_() {
        // With no extras or no "state" key, state keeps whatever value it had before.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey(STATE_EXTRA)) {
                state = extras.getInt(STATE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras here makes state follow any intent passed to setIntent, not only the
        // launch intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OccupyHintActivity_ .IntentBuilder_>
    {

        /**
         * The constructor used sets at most one of these two fields. A Context-based builder
         * leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OccupyHintActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OccupyHintActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OccupyHintActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is support fragment, then platform fragment, then an Activity context.
            // Any other context falls through to a plain startActivity.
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
                        // This path ignores requestCode, so no result comes back to the caller.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes the same "state" key that injectExtras_ reads through STATE_EXTRA.
         */
        public OccupyHintActivity_ .IntentBuilder_ state(int state) {
            return super.extra("state", state);
        }

    }

}
