/*
 * Fills StorageCountDetailActivity's fields from the intent and the layout, and builds the intents
 * that open it with its four string extras. In onCreate, init_ registers this object on its
 * notifier, sets mAppContext and copies the extras before the superclass onCreate runs.
 * setContentView then fires onViewChanged, which binds the views and calls initViews, so the
 * detail request goes out with wId, date and commodityId already set. IntentBuilder_ writes the
 * same keys that injectExtras_ reads.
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

public final class StorageCountDetailActivity_
    extends StorageCountDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys matching the field names; IntentBuilder_ and injectExtras_ both use these
     * constants, so a hand-built intent must use the same strings.
     */
    public final static String NAME_EXTRA = "name";
    public final static String DATE_EXTRA = "date";
    public final static String COMMODITY_ID_EXTRA = "commodityId";
    public final static String W_ID_EXTRA = "wId";
    /**
     * Listener registry for this instance; every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier swap makes init_ register this instance on its own notifier, and restoring the
     * previous one afterwards leaves the current notifier as it was. setContentView comes last
     * because it triggers initViews and therefore the network request, which needs the extras.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_storage_count_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Must run before setContentView: initViews, reached through onViewChanged, sends wId, date
     * and commodityId and uses mAppContext for the request.
     */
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

    public static StorageCountDetailActivity_.IntentBuilder_ intent(Context context) {
        return new StorageCountDetailActivity_.IntentBuilder_(context);
    }

    public static StorageCountDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StorageCountDetailActivity_.IntentBuilder_(fragment);
    }

    public static StorageCountDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StorageCountDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_date = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        tv_total_count = ((TextView) hasViews.internalFindViewById(R.id.tv_total_count));
        ll_merge = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_merge));
        tv_merge_zuyong = ((TextView) hasViews.internalFindViewById(R.id.tv_merge_zuyong));
        tv_merge_price = ((TextView) hasViews.internalFindViewById(R.id.tv_merge_price));
        tv_merge_money = ((TextView) hasViews.internalFindViewById(R.id.tv_merge_money));
        // view_merge is kept as a plain View; only its visibility is changed later.
        view_merge = hasViews.internalFindViewById(R.id.view_merge);
        ll_batch = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_batch));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_biaozhun = ((TextView) hasViews.internalFindViewById(R.id.tv_biaozhun));
        tv_jifei = ((TextView) hasViews.internalFindViewById(R.id.tv_jifei));
        initViews();
    }

    /**
     * Copies each key only if it is present, so a missing extra keeps the field's current value,
     * and a stored null is copied as null. Example: extras holding only wId and date set those two
     * fields and leave commodityId and name unchanged.
     */
    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey(W_ID_EXTRA)) {
                wId = extras.getString(W_ID_EXTRA);
            }
            if (extras.containsKey(DATE_EXTRA)) {
                date = extras.getString(DATE_EXTRA);
            }
            if (extras.containsKey(COMMODITY_ID_EXTRA)) {
                commodityId = extras.getString(COMMODITY_ID_EXTRA);
            }
            if (extras.containsKey(NAME_EXTRA)) {
                name = extras.getString(NAME_EXTRA);
            }
        }
    }

    /**
     * Updates the four fields when the intent is replaced but does not rerun initViews, so the
     * shown text and fetched data stay from the earlier intent until initViews runs again.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds the launch intent; intent, lastOptions and context are inherited from
     * ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<StorageCountDetailActivity_.IntentBuilder_>
    {

        /**
         * Set by the matching constructor; startForResult launches through it so the result
         * returns to that fragment.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, StorageCountDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StorageCountDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StorageCountDetailActivity_.class);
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
            return new PostActivityStarter(context);
        }

        /**
         * Each setter adds one string extra under its key and returns this builder, and a repeated
         * call keeps the last value. Example: intent(ctx).wId("w1").commodityId("c9") leaves out
         * date and name, so those fields stay null in the opened activity.
         */
        public StorageCountDetailActivity_.IntentBuilder_ wId(String wId) {
            return ((StorageCountDetailActivity_.IntentBuilder_) super.extra(W_ID_EXTRA, wId));
        }

        public StorageCountDetailActivity_.IntentBuilder_ date(String date) {
            return ((StorageCountDetailActivity_.IntentBuilder_) super.extra(DATE_EXTRA, date));
        }

        public StorageCountDetailActivity_.IntentBuilder_ commodityId(String commodityId) {
            return ((StorageCountDetailActivity_.IntentBuilder_) super.extra(COMMODITY_ID_EXTRA, commodityId));
        }

        public StorageCountDetailActivity_.IntentBuilder_ name(String name) {
            return ((StorageCountDetailActivity_.IntentBuilder_) super.extra(NAME_EXTRA, name));
        }

    }

}
