/*
 * Subclass that is actually launched for the fare detail screen. In onCreate it installs its own
 * view-change notifier, sets the application context, reads the id and type extras, and then
 * restores the previous notifier. Every setContentView call triggers onViewChanged, which looks up
 * each view field, wires the click on tv_link_order, and runs initView. IntentBuilder_ builds
 * launch intents that carry the same extra keys.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.MyHorizontalScrollView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FareOrderDetailActivity_
        extends FareOrderDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys match the ones injectExtras_ reads and the ones the builder writes.
     */
    public static final String ID_EXTRA = "id";
    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ lands in this instance's notifier while it is installed. The
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the override below, so it fires onViewChanged once the layout is
        // inflated.
        setContentView(R.layout.activity_fare_order_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's field type decides T.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * All three overloads notify, so any layout set this way rebinds the fields and runs initView
     * again.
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

    public static FareOrderDetailActivity_.IntentBuilder_ intent(Context context) {
        return new FareOrderDetailActivity_.IntentBuilder_(context);
    }

    public static FareOrderDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FareOrderDetailActivity_.IntentBuilder_(fragment);
    }

    public static FareOrderDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FareOrderDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Views are looked up first and initView runs last, so initView sees every field filled.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_code = hasViews.internalFindViewById(R.id.tv_code);
        tv_date = hasViews.internalFindViewById(R.id.tv_date);
        tv_link_order_text = hasViews.internalFindViewById(R.id.tv_link_order_text);
        tv_link_order = hasViews.internalFindViewById(R.id.tv_link_order);
        scroll_view = hasViews.internalFindViewById(R.id.scroll_view);
        rv = hasViews.internalFindViewById(R.id.rv);
        scroll_total = hasViews.internalFindViewById(R.id.scroll_total);
        tv_2 = hasViews.internalFindViewById(R.id.tv_2);
        tv_3 = hasViews.internalFindViewById(R.id.tv_3);
        tv_4 = hasViews.internalFindViewById(R.id.tv_4);
        seek_bar = hasViews.internalFindViewById(R.id.seek_bar);
        tv_weight = hasViews.internalFindViewById(R.id.tv_weight);
        tv_standard = hasViews.internalFindViewById(R.id.tv_standard);
        tv_cost = hasViews.internalFindViewById(R.id.tv_cost);
        tv_location = hasViews.internalFindViewById(R.id.tv_location);
        // The click is wired only if the layout holds the view.
        if (tv_link_order != null) {
            tv_link_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FareOrderDetailActivity_.this.onClick();
                }
            });
        }
        initView();
    }

    /**
     * A missing key keeps the current value, so type stays 0 and id stays null if they were never
     * passed.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                type = extras_.getInt("type");
            }
            if (extras_.containsKey("id")) {
                id = extras_.getString("id");
            }
        }
    }

    /**
     * Replacing the intent reads the extras again, so id and type follow the new intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FareOrderDetailActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, FareOrderDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FareOrderDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FareOrderDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment is tried first, then a framework fragment, then an Activity context.
         * Any other context starts the screen without a request code. The support fragment path
         * passes no options.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions) ;
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored under "type", which injectExtras_ reads with getInt.
         */
        public FareOrderDetailActivity_.IntentBuilder_ type(int type) {
            return super.extra("type", type);
        }

        public FareOrderDetailActivity_.IntentBuilder_ id(String id) {
            return super.extra("id", id);
        }

    }

}
