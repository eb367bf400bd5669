/*
 * Subclass of MatchResultActivity that supplies its layout, view fields, click handlers and intent
 * extras, and offers a fluent builder for launching it. During onCreate it swaps in its own
 * OnViewChangedNotifier, registers itself, fills mApplication and the extra-backed fields and runs
 * afterInject, and only then lets the superclass create. Setting the content view afterwards fires
 * onViewChanged, which binds the views, hooks four clickable views to click and finally calls
 * initViews. Callers build the launching Intent through intent(...), whose setters write the same
 * keys that injectExtras_ reads back.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MatchResultActivity_
    extends MatchResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_; each must equal the literal key used by the matching
     * IntentBuilder_ setter, or the value is not found and the field keeps its default.
     */
    public static final String PAY_MODE_EXTRA = "PayMode";
    public static final String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public static final String RENT_TIME_EXTRA = "rentTime";
    public static final String WAREHOUSE_NAME_EXTRA = "warehouse_name";
    public static final String W_ID_EXTRA = "wId";
    public static final String O_TYPE_EXTRA = "oType";
    /**
     * Per-instance notifier that holds this activity's view-binding listener; every setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one and returns the old one,
        // so the registerOnViewChangedListener call in init_ lands on onViewChangedNotifier_; the
        // old notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and the application instance are injected before super.onCreate, so they are
        // already set when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the setContentView override then
        // triggers onViewChanged, so the view fields are bound before initViews runs.
        setContentView(R.layout.activity_match_result);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type comes from the assignment target, so an id bound to a field of
        // a different view class fails with ClassCastException at the cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ only
        // because onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
        // afterInject runs with the extras already read but before any layout is set, so the view
        // fields are still null at this point.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after the superclass call, so each call rebinds
        // all view fields and reruns initViews.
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

    public static MatchResultActivity_.IntentBuilder_ intent(Context context) {
        return new MatchResultActivity_.IntentBuilder_(context);
    }

    public static MatchResultActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MatchResultActivity_.IntentBuilder_(fragment);
    }

    public static MatchResultActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MatchResultActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the current layout lacks, so any of these fields can
        // end up null; the click wiring below checks for that, the plain assignments do not.
        rl_tip = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_tip));
        rl_navi_bar = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_navi_bar));
        tv_tip = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
        rv_match_result = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_match_result));
        tv_total_money = ((TextView) hasViews.internalFindViewById(R.id.tv_total_money));
        tv_scheme = ((TextView) hasViews.internalFindViewById(R.id.tv_scheme));
        tv_warehouse_name = ((TextView) hasViews.internalFindViewById(R.id.tv_warehouse_name));
        tv_rent_orderid = ((TextView) hasViews.internalFindViewById(R.id.tv_rent_orderid));
        tv_rent_time = ((TextView) hasViews.internalFindViewById(R.id.tv_rent_time));
        rl_relet = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_relet));
        btn_sure = ((TextView) hasViews.internalFindViewById(R.id.btn_sure));
        rl_overdue = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_overdue));
        tv_overdue_fee = ((TextView) hasViews.internalFindViewById(R.id.tv_overdue_fee));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        // These three views are needed only for their click listeners, so they are held in locals
        // rather than fields.
        View _idCloseImageView = hasViews.internalFindViewById(R.id.iv_close);
        View _idToLeftImageView = hasViews.internalFindViewById(R.id.iv_toward_left);
        View _idToRightImageView = hasViews.internalFindViewById(R.id.iv_toward_right);
        // All four clickable views share the single click(View) handler, which receives the tapped
        // view; a view missing from the layout simply gets no listener.
        if (_idCloseImageView!= null) {
            _idCloseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchResultActivity_.this.click(view);
                }
            });
        }
        if (_idToLeftImageView!= null) {
            _idToLeftImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchResultActivity_.this.click(view);
                }
            });
        }
        if (_idToRightImageView!= null) {
            _idToRightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchResultActivity_.this.click(view);
                }
            });
        }
        if (btn_sure!= null) {
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchResultActivity_.this.click(view);
                }
            });
        }
        // initViews runs last so it sees every field bound above.
        initViews();
    }

    private void injectExtras_() {
        // getExtras() is null when the intent carries no extras, in which case every extra-backed
        // field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked before reading, so only supplied extras overwrite a field; for
            // example, an intent carrying only wId "7" and oType 2 sets those two and leaves
            // rentOrderId, rentTime, PayMode and warehouse_name untouched.
            if (extras_.containsKey(W_ID_EXTRA)) {
                wId = extras_.getString(W_ID_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                // getInt returns 0 when the stored value is not an int, so oType and PayMode must
                // be put as ints, as the builder's int setters do.
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(RENT_ORDER_ID_EXTRA)) {
                rentOrderId = extras_.getString(RENT_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(RENT_TIME_EXTRA)) {
                rentTime = extras_.getString(RENT_TIME_EXTRA);
            }
            if (extras_.containsKey(PAY_MODE_EXTRA)) {
                PayMode = extras_.getInt(PAY_MODE_EXTRA);
            }
            if (extras_.containsKey(WAREHOUSE_NAME_EXTRA)) {
                warehouse_name = extras_.getString(WAREHOUSE_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads its extras into the fields; views already on screen are
        // not refreshed by this.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent launcher: the constructor records where the start comes from, the setters add extras,
     * and startForResult picks which object starts the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MatchResultActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MatchResultActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), MatchResultActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MatchResultActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starter precedence is support fragment, then framework fragment, then an Activity
            // context; a plain Context has no result channel, so it falls back to startActivity
            // and requestCode is dropped.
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
            // Returned so callers can chain further steps, using the context the builder was
            // created with.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining.
         */
        public MatchResultActivity_.IntentBuilder_ wId(String wId) {
            return super.extra("wId", wId);
        }

        public MatchResultActivity_.IntentBuilder_ oType(int oType) {
            return super.extra("oType", oType);
        }

        public MatchResultActivity_.IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra("rentOrderId", rentOrderId);
        }

        public MatchResultActivity_.IntentBuilder_ rentTime(String rentTime) {
            return super.extra("rentTime", rentTime);
        }

        public MatchResultActivity_.IntentBuilder_ PayMode(int PayMode) {
            return super.extra("PayMode", PayMode);
        }

        public MatchResultActivity_.IntentBuilder_ warehouse_name(String warehouse_name) {
            return super.extra("warehouse_name", warehouse_name);
        }

    }

}
