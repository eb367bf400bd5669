/*
 * Subclass that AndroidAnnotations pairs with MySettingActivity; it is the class actually launched
 * and turns the parent's annotations into plain code. onCreate swaps in this instance's notifier,
 * runs init_ (which registers for view changes, injects the application object and calls
 * afterInject), calls super.onCreate, restores the earlier notifier and then sets the layout.
 * Every setContentView override notifies, which runs onViewChanged: it binds the view fields,
 * attaches click listeners that all forward to the parent's onClick, and finally calls
 * afterVierew. IntentBuilder_ builds launch intents from a Context, a platform Fragment or a
 * support Fragment and starts for a result through whichever of them it holds.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySettingActivity_
    extends MySettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped so registerOnViewChangedListener in init_ lands on this
        // instance's notifier; the previous one is put back afterwards so other activities being
        // created keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; the override below fires the notifier, so views are bound and
        // afterVierew runs at this point.
        setContentView(R.layout.activity_my_setting);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views through this activity's own findViewById.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        afterInject();
    }

    /**
     * Each setContentView overload notifies, so replacing the content again rebinds every field,
     * reattaches listeners and runs afterVierew once more.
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
     * Static entry points; each returns a builder targeting MySettingActivity_ rather than the
     * parent class.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is missing from the current layout, and the null
        // checks below then skip that listener.
        rl_about_us = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_about_us));
        rl_connect_service = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_connect_service));
        rl_clear_cache = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_clear_cache));
        rl_version_code = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_version_code));
        btn_out = ((Button) hasViews.internalFindViewById(R.id.btn_out));
        sw_button = ((Switch) hasViews.internalFindViewById(R.id.sw_button));
        tv_versions = ((TextView) hasViews.internalFindViewById(R.id.tv_versions));
        // These views have no field in the parent, so they are kept only as locals for attaching
        // listeners.
        View view_rl_feedback = hasViews.internalFindViewById(R.id.rl_feedback);
        View view_tv_xieyi = hasViews.internalFindViewById(R.id.tv_xieyi);
        View view_tv_yinsi = hasViews.internalFindViewById(R.id.tv_yinsi);
        View view_tv_logout = hasViews.internalFindViewById(R.id.tv_logout);
        // Every listener forwards to the single onClick in the parent, which picks the action by
        // view id.
        if (rl_about_us!= null) {
            rl_about_us.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_connect_service!= null) {
            rl_connect_service.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (btn_out!= null) {
            btn_out.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_clear_cache!= null) {
            rl_clear_cache.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_rl_feedback!= null) {
            view_rl_feedback.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_version_code!= null) {
            rl_version_code.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_xieyi!= null) {
            view_tv_xieyi.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_yinsi!= null) {
            view_tv_yinsi.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_logout!= null) {
            view_tv_logout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySettingActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, after every field is assigned, because it reads sw_button and tv_versions.
        afterVierew();
    }

    /**
     * Keeps the fragment that asked for the launch so a result is delivered back to that fragment
     * rather than to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MySettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Fragment constructors use the fragment's host activity as the context for building
            // the intent.
            super(fragment.getActivity(), MySettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MySettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then platform fragment, then an Activity
            // context; only the last branch ignores the request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so the screen is started
                        // without the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context used for the launch.
            return new PostActivityStarter(context);
        }

    }

}
