/*
 * Subclass that injects intent extras, the application context and views into
 * GoodsConsumeItemDetailActivity, and supplies a fluent builder for the intent that opens it.
 * onCreate first registers this instance as the view-change listener and reads the extras, then
 * runs the base onCreate, and only then sets the layout. Setting any content view notifies
 * onViewChanged, which looks up the views and calls initViews. IntentBuilder_ writes extras under
 * the same key constants that injectExtras_ reads, so a value set on the builder reaches the
 * matching field of the started activity.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsConsumeItemDetailActivity_
    extends GoodsConsumeItemDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by the IntentBuilder_ setters and read back in injectExtras_; both sides
     * use these constants, so changing one here changes the key on both sides.
     */
    public static final String DATE_EXTRA = "date";
    public static final String IS_ZHANG_DAN_EXTRA = "isZhangDan";
    public static final String MONEY_EXTRA = "money";
    public static final String RENT_TYPE_EXTRA = "rentType";
    public static final String W_ID_EXTRA = "wId";
    public static final String W_NAME_EXTRA = "wName";
    /**
     * Per-instance notifier; every setContentView override fires it, so onViewChanged runs again
     * after each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own while init_ runs, so
        // registerOnViewChangedListener attaches this activity to that notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so mAppContext and the extra fields are already set
        // when the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, and thus initViews, once the fields
        // above are ready.
        setContentView(R.layout.activity_goods_consume_item_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's view type; a mismatched type only fails at the place
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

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
     * Entry points for building the launch intent from a Context, a framework Fragment or a
     * support Fragment.
     */
    public static GoodsConsumeItemDetailActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsConsumeItemDetailActivity_.IntentBuilder_(context);
    }

    public static GoodsConsumeItemDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsConsumeItemDetailActivity_.IntentBuilder_(fragment);
    }

    public static GoodsConsumeItemDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new GoodsConsumeItemDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view field is looked up by id in the current layout, and initViews runs only after
        // all six are assigned, so it can use any of them; an id absent from the layout leaves its
        // field null.
        tv_station = hasViews.internalFindViewById(R.id.tv_station);
        tv_date = hasViews.internalFindViewById(R.id.tv_date);
        tv_money = hasViews.internalFindViewById(R.id.tv_money);
        search_edt = hasViews.internalFindViewById(R.id.search_edt);
        rl_list = hasViews.internalFindViewById(R.id.rl_list);
        ll_loading = hasViews.internalFindViewById(R.id.ll_loading);
        initViews();
    }

    /**
     * Only keys present in the bundle overwrite a field, so absent extras keep the fields' current
     * values; a null bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATE_EXTRA)) {
                date = extras_.getString(DATE_EXTRA);
            }
            if (extras_.containsKey(MONEY_EXTRA)) {
                money = extras_.getString(MONEY_EXTRA);
            }
            if (extras_.containsKey(W_ID_EXTRA)) {
                wId = extras_.getString(W_ID_EXTRA);
            }
            if (extras_.containsKey(W_NAME_EXTRA)) {
                wName = extras_.getString(W_NAME_EXTRA);
            }
            if (extras_.containsKey(IS_ZHANG_DAN_EXTRA)) {
                // The flag and the rent type are read with getBoolean and getInt, which return
                // false and 0 when the stored value has a different type.
                isZhangDan = extras_.getBoolean(IS_ZHANG_DAN_EXTRA);
            }
            if (extras_.containsKey(RENT_TYPE_EXTRA)) {
                rentType = extras_.getInt(RENT_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Collects extras on an intent aimed at this activity; the fragment it was built from, if any,
     * decides which object starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsConsumeItemDetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GoodsConsumeItemDetailActivity_.class);
        }

        /**
         * The fragment constructors take their context from the fragment's host activity, so the
         * fragment should be attached when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GoodsConsumeItemDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsConsumeItemDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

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
            // The returned PostActivityStarter wraps the same context the builder was created
            // with.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching key constant and returns the builder for
         * chaining.
         */
        public GoodsConsumeItemDetailActivity_.IntentBuilder_ date(String date) {
            return super.extra(DATE_EXTRA, date);
        }

        /**
         * 金额
         */
        public GoodsConsumeItemDetailActivity_.IntentBuilder_ money(String money) {
            return super.extra(MONEY_EXTRA, money);
        }

        public GoodsConsumeItemDetailActivity_.IntentBuilder_ wId(String wId) {
            return super.extra(W_ID_EXTRA, wId);
        }

        public GoodsConsumeItemDetailActivity_.IntentBuilder_ wName(String wName) {
            return super.extra(W_NAME_EXTRA, wName);
        }

        public GoodsConsumeItemDetailActivity_.IntentBuilder_ isZhangDan(boolean isZhangDan) {
            return super.extra(IS_ZHANG_DAN_EXTRA, isZhangDan);
        }

        public GoodsConsumeItemDetailActivity_.IntentBuilder_ rentType(int rentType) {
            return super.extra(RENT_TYPE_EXTRA, rentType);
        }

    }

}
