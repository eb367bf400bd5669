/*
 * Subclass that does the wiring the annotations on GoodsConsumeDetailActivity call for: it reads
 * each extra from the launching intent, sets mAppContext, finds the views and then calls
 * initViews. onCreate registers the screen as a view-change listener through a temporarily swapped
 * notifier, runs super.onCreate, restores the previous notifier and only then sets the layout.
 * Because every setContentView override fires that notifier, onViewChanged binds the views and
 * calls initViews once the content is in place. IntentBuilder_ offers typed setters for the same
 * extra keys and can start the screen from an activity, a platform fragment or a support fragment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsConsumeDetailActivity_ extends GoodsConsumeDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * These constants hold the same literal keys that injectExtras_ reads and the builder setters
     * write.
     */
    public static final String NAME_EXTRA = "name";
    public static final String PRODUCT_CODE_EXTRA = "productCode";
    public static final String W_ID_EXTRA = "wId";
    public static final String T_ID_EXTRA = "tId";
    public static final String DATE_EXTRA = "date";
    public static final String HIDE_TOTAL_EXTRA = "hideTotal";
    public static final String COMMODITY_ID_EXTRA = "commodityId";
    public static final String LENGTH_EXTRA = "length";
    public static final String WIDTH_EXTRA = "width";
    public static final String HEIGHT_EXTRA = "height";
    /**
     * This notifier belongs to this screen and is fired by each setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ land on this screen's notifier, and the
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and mAppContext are set before super.onCreate and before the layout, so initViews
        // already sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which fires onViewChanged and so
        // runs initViews.
        setContentView(R.layout.activity_goods_consume_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // onViewChanged looks up every view through this method.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Each overload notifies after the content changes, so every setContentView call rebinds the
     * views and runs initViews again.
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

    public static GoodsConsumeDetailActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsConsumeDetailActivity_.IntentBuilder_(context);
    }

    public static GoodsConsumeDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsConsumeDetailActivity_.IntentBuilder_(fragment);
    }

    public static GoodsConsumeDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsConsumeDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * The view fields are assigned before initViews, which dereferences tv_name, ll_cost and rv
     * right away.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        tv_money = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        ll_cost = (LinearLayout) hasViews.internalFindViewById(R.id.ll_cost);
        tv_cost = (TextView) hasViews.internalFindViewById(R.id.tv_cost);
        rv = (RecyclerView) hasViews.internalFindViewById(R.id.rv);
        initViews();
    }

    private void injectExtras_() {
        // With no extras at all, the strings stay null and hideTotal stays false; a null date then
        // lands in initViews' catch block.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // Only keys that are present overwrite a field, so on re-injection an absent key keeps
            // its previous value.
            if (extras_.containsKey("name")) {
                this.name = extras_.getString("name");
            }

            if (extras_.containsKey("productCode")) {
                this.productCode = extras_.getString("productCode");
            }

            if (extras_.containsKey("wId")) {
                this.wId = extras_.getString("wId");
            }

            if (extras_.containsKey("tId")) {
                this.tId = extras_.getString("tId");
            }

            if (extras_.containsKey("date")) {
                this.date = extras_.getString("date");
            }

            if (extras_.containsKey("hideTotal")) {
                this.hideTotal = extras_.getBoolean("hideTotal");
            }

            if (extras_.containsKey("commodityId")) {
                this.commodityId = extras_.getString("commodityId");
            }

            if (extras_.containsKey("length")) {
                this.length = extras_.getString("length");
            }

            if (extras_.containsKey("width")) {
                this.width = extras_.getString("width");
            }

            if (extras_.containsKey("height")) {
                this.height = extras_.getString("height");
            }
        }

    }

    /**
     * A new intent updates the extras but does not rerun initViews or reload the data.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.injectExtras_();
    }

    /**
     * Builds the launching intent with typed extra setters and starts the screen from whichever
     * caller it was created with.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<GoodsConsumeDetailActivity_.IntentBuilder_> {
        /**
         * At most one of these two fields is set, depending on which constructor was used; the
         * Context constructor sets neither.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsConsumeDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GoodsConsumeDetailActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsConsumeDetailActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        /**
         * Callers are tried in order: support fragment, platform fragment, activity, and otherwise
         * a plain start.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                Activity activity = (Activity) this.context;
                ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
            } else {
                // From a non-activity context the screen is started without a result, and
                // requestCode is not used.
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }

        /**
         * Each setter stores its value under the key injectExtras_ reads and returns the builder
         * so calls can be chained.
         */
        public GoodsConsumeDetailActivity_.IntentBuilder_ name(String name) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("name", name);
        }

        public GoodsConsumeDetailActivity_.IntentBuilder_ productCode(String productCode) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("productCode", productCode);
        }

        public GoodsConsumeDetailActivity_.IntentBuilder_ wId(String wId) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("wId", wId);
        }

        public GoodsConsumeDetailActivity_.IntentBuilder_ tId(String tId) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("tId", tId);
        }

        public GoodsConsumeDetailActivity_.IntentBuilder_ date(String date) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("date", date);
        }

        /**
         * Stored as a boolean extra, matching the getBoolean read in injectExtras_.
         */
        public GoodsConsumeDetailActivity_.IntentBuilder_ hideTotal(boolean hideTotal) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("hideTotal", hideTotal);
        }

        public GoodsConsumeDetailActivity_.IntentBuilder_ commodityId(String commodityId) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("commodityId", commodityId);
        }

        public GoodsConsumeDetailActivity_.IntentBuilder_ length(String length) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("length", length);
        }

        public GoodsConsumeDetailActivity_.IntentBuilder_ width(String width) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("width", width);
        }

        public GoodsConsumeDetailActivity_.IntentBuilder_ height(String height) {
            return (GoodsConsumeDetailActivity_.IntentBuilder_) super.extra("height", height);
        }
    }
}
