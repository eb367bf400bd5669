/*
 * Fills the fields of BillsDetailActivity (views, click handlers, the app context and the "detail"
 * flag) and offers a builder that starts the screen. During onCreate it puts its own notifier in
 * place so init_ can register this activity, inject the AppContext_ instance and read the extras.
 * It then restores the previous notifier and sets the layout. Each setContentView override fires
 * the notifier, which calls onViewChanged to look up views, attach listeners and finally call
 * afterViews. setIntent reads the extra again so "detail" follows the newest intent.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillsDetailActivity_
    extends BillsDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Shared key for the boolean flag: injectExtras_ reads it and IntentBuilder_.detail writes it,
     * so the two must stay the same.
     */
    public final static String DETAIL_EXTRA = "detail";
    /**
     * Owned by this instance; setContentView fires it, and it reaches this activity only because
     * init_ registered it while it was the current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes ours current and returns the old one; init_ must run while ours is
        // current so its registration lands here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAppContext and detail are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so later registrations elsewhere are not attached to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged once the layout is inflated.
        setContentView(R.layout.activity_bills_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller picks T, so a wrong type fails where the result is assigned,
        // not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        // Extras are read here, before the parent's onCreate, so the parent already sees the
        // "detail" flag.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means the views exist when onViewChanged looks them up. Any later
        // setContentView call repeats the lookup, reattaches listeners and runs afterViews again.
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
     * Each overload returns a builder aimed at this class; chain detail(...) and then start.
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
        // Every field is assigned even if the id is missing from the layout; a missing view leaves
        // that field null.
        rv = ((YRecyclerView) hasViews.internalFindViewById(R.id.rv));
        ll_station = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_station));
        tv_station = ((TextView) hasViews.internalFindViewById(R.id.tv_station));
        tv_station_count = ((TextView) hasViews.internalFindViewById(R.id.tv_station_count));
        drawer_layout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawer_layout));
        tv_day = ((RadioButton) hasViews.internalFindViewById(R.id.tv_day));
        ll_bottom = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom));
        tv_start_time = ((TextView) hasViews.internalFindViewById(R.id.tv_start_time));
        tv_start_time_end = ((TextView) hasViews.internalFindViewById(R.id.tv_start_time_end));
        rg_one = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_one));
        rg_two = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_two));
        rg_type = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_type));
        rg_sort = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_sort));
        edt_min = ((EditText) hasViews.internalFindViewById(R.id.edt_min));
        edt_max = ((EditText) hasViews.internalFindViewById(R.id.edt_max));
        // Reset and OK are not kept in fields; they are only wired to the shared click handler
        // below.
        View view_tv_reset = hasViews.internalFindViewById(R.id.tv_reset);
        View view_tv_ok = hasViews.internalFindViewById(R.id.tv_ok);
        // The null checks let a layout without one of these views skip its listener instead of
        // throwing.
        if (tv_station!= null) {
            tv_station.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    // All five listeners pass the clicked view to clickButtons, which has to tell
                    // them apart by the view itself.
                    BillsDetailActivity_.this.clickButtons(view);
                }

            }
            );
        }
        if (tv_start_time!= null) {
            tv_start_time.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    BillsDetailActivity_.this.clickButtons(view);
                }

            }
            );
        }
        if (tv_start_time_end!= null) {
            tv_start_time_end.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    BillsDetailActivity_.this.clickButtons(view);
                }

            }
            );
        }
        if (view_tv_reset!= null) {
            view_tv_reset.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    BillsDetailActivity_.this.clickButtons(view);
                }

            }
            );
        }
        if (view_tv_ok!= null) {
            view_tv_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    BillsDetailActivity_.this.clickButtons(view);
                }

            }
            );
        }
        // Called last, so afterViews can rely on every field and listener being in place.
        afterViews();
    }

    private void injectExtras_() {
        // Null when the intent carries no extras; the check below then leaves detail untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The containsKey check keeps detail's current value when the key is absent, instead
            // of overwriting it with a default of false.
            if (extras_.containsKey(DETAIL_EXTRA)) {
                detail = extras_.getBoolean(DETAIL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reinjects the flag for the new intent; views and listeners are not rebuilt.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BillsDetailActivity_.IntentBuilder_>
    {

        /**
         * Only one constructor sets one of these two; if neither is set, the builder starts from
         * the context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BillsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BillsDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BillsDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order: support fragment, then platform fragment, then an Activity context,
            // then any other context. The support-fragment call passes no options bundle.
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
                        // With a context that is not an Activity there is nowhere to deliver a
                        // result, so requestCode is not passed on.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public BillsDetailActivity_.IntentBuilder_ detail(boolean detail) {
            // Stores the flag under DETAIL_EXTRA and returns this builder for chaining.
            return super.extra(DETAIL_EXTRA, detail);
        }

    }

}
