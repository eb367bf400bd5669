/*
 * Runs as the concrete screen for BothOrderActivity. It prepares injection before onCreate, then
 * inflates the layout. Each setContentView call notifies onViewChanged, which binds the views and
 * listeners and then calls init. The telephone extra is read at creation and again whenever
 * setIntent is called. IntentBuilder_ builds launch intents for this screen and can attach the
 * telephone extra.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BothOrderActivity_ extends BothOrderActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The key the builder writes and injectExtras_ reads; callers passing the number by hand must
     * use this same name.
     */
    public final static String TELEPHONE_EXTRA = "telephone";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration in init_ lands on it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so notifyViewChanged, and with it init, runs only after
        // mApplication and telephone are already filled in.
        setContentView(R.layout.activity_both_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must be set before init runs, because the adapter's click handler and every request use
        // mApplication.
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant triggers onViewChanged, so any later call rebinds the views
        // and runs init again, which reloads the list.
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

    public static BothOrderActivity_.IntentBuilder_ intent(Context context) {
        return new BothOrderActivity_.IntentBuilder_(context);
    }

    public static BothOrderActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new BothOrderActivity_.IntentBuilder_(supportFragment);
    }

    public static BothOrderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new BothOrderActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        img_rili = (ImageView) hasViews.internalFindViewById(R.id.img_rili);
        tv_startdate = (TextView) hasViews.internalFindViewById(R.id.tv_startdate);
        tv_enddate = (TextView) hasViews.internalFindViewById(R.id.tv_enddate);
        rv_my_orders = (YRecyclerView) hasViews.internalFindViewById(R.id.rv_my_orders);
        img_back = (ImageView) hasViews.internalFindViewById(R.id.img_back);
        CompoundButton rb_caigou = (CompoundButton) hasViews.internalFindViewById(R.id.rb_caigou);
        CompoundButton rb_xiaoshou = (CompoundButton) hasViews.internalFindViewById(R.id.rb_xiaoshou);
        CompoundButton rb_order_unfinished = (CompoundButton) hasViews.internalFindViewById(R.id.rb_order_unfinished);
        CompoundButton rb_order_dispose = (CompoundButton) hasViews.internalFindViewById(R.id.rb_order_dispose);
        CompoundButton rb_order_finished = (CompoundButton) hasViews.internalFindViewById(R.id.rb_order_finished);
        CompoundButton rb_order_cancel = (CompoundButton) hasViews.internalFindViewById(R.id.rb_order_cancel);
        if (img_rili != null) {
            img_rili.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BothOrderActivity_.this.onClick(view);
                }
            });
        }
        if (img_back != null) {
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BothOrderActivity_.this.onClick(view);
                }
            });
        }
        if (rb_caigou != null) {
            rb_caigou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    BothOrderActivity_.this.onCheckChange(compoundButton, b);
                }
            });
        }
        if (rb_xiaoshou != null) {
            rb_xiaoshou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    BothOrderActivity_.this.onCheckChange(compoundButton, b);
                }
            });
        }
        if (rb_order_unfinished != null) {
            rb_order_unfinished.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    BothOrderActivity_.this.onCheckChange(compoundButton, b);
                }
            });
        }
        if (rb_order_dispose != null) {
            rb_order_dispose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    BothOrderActivity_.this.onCheckChange(compoundButton, b);
                }
            });
        }
        if (rb_order_finished != null) {
            rb_order_finished.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    BothOrderActivity_.this.onCheckChange(compoundButton, b);
                }
            });
        }
        if (rb_order_cancel != null) {
            rb_order_cancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    BothOrderActivity_.this.onCheckChange(compoundButton, b);
                }
            });
        }
        // init runs last, once every field and listener is bound, because it configures
        // rv_my_orders and sends the first request.
        init();
    }

    private void injectExtras_() {
        // If the extra is missing or there are no extras, telephone keeps its previous value,
        // which is null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TELEPHONE_EXTRA)) {
                telephone = extras_.getString(TELEPHONE_EXTRA);
            }
        }
    }

    /**
     * Re-reads telephone from the new intent. The list is not reloaded here, so the new number is
     * used from the next request on.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds launch intents for this screen; fragment constructors keep the fragment so that a
     * result returns to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<BothOrderActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BothOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for the intent.
            super(fragment.getActivity(), BothOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BothOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts from the support fragment first, then the platform fragment, then an activity
            // context. A plain context falls back to startActivity without a request code, so no
            // result comes back.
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
         * Adds the counterpart's number under TELEPHONE_EXTRA and returns the builder for
         * chaining.
         */
        public BothOrderActivity_.IntentBuilder_ telephone(String telephone) {
            return super.extra(TELEPHONE_EXTRA, telephone);
        }

    }

}
