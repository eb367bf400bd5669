/*
 * Subclass of HintBigWhActivity that fills in its injected fields: the application context, the
 * extras state, time, whRentType and position, and every view field. onCreate makes this
 * instance's notifier current, registers itself, reads extras, runs the parent's onCreate,
 * restores the previous notifier and sets the layout. Each setContentView override notifies, and
 * onViewChanged binds the views, attaches clicks for btn_close and tv_order_num, then calls init.
 * IntentBuilder_ writes the same extra keys and starts the activity from a Context, a platform
 * Fragment or a support Fragment.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HintBigWhActivity_
    extends HintBigWhActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These key strings match the literals used in injectExtras_ and in the builder methods.
     */
    public final static String STATE_EXTRA = "state";
    public final static String TIME_EXTRA = "time";
    public final static String WH_RENT_TYPE_EXTRA = "whRentType";
    public final static String POSITION_EXTRA = "position";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Becoming the current notifier lets the registration in init_ attach this activity; the
        // old one is saved to be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so state, time, whRentType and position are set
        // before the parent runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring keeps later registrations off this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Routes through the override below, which binds the views and then runs init.
        setContentView(R.layout.activity_big_wh_hint_acitvity);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the assigning caller fixes T, and a mismatched view type throws
        // ClassCastException there.
        return ((T) findViewById(id));
    }

    /**
     * Only valid while this activity's notifier is current, as arranged in onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Notifying after the super call means views exist when looked up; setting content again
     * re-binds and runs init again.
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

    public static HintBigWhActivity_ .IntentBuilder_ intent(Context context) {
        return new HintBigWhActivity_ .IntentBuilder_(context);
    }

    public static HintBigWhActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new HintBigWhActivity_ .IntentBuilder_(fragment);
    }

    public static HintBigWhActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HintBigWhActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Each lookup may yield null for an id the layout lacks; only the two clickable views are
     * checked before use.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        layout_kongzhi = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_kongzhi));
        layout_hint = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_hint));
        layout_huojiabaozushuoming = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_huojiabaozushuoming));
        layout_qizuhuojiashuoming = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_qizuhuojiashuoming));
        layout_yuzuyonghuojia = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_yuzuyonghuojia));
        btn_close = ((Button) hasViews.internalFindViewById(R.id.btn_close));
        tv_sku_cName = ((TextView) hasViews.internalFindViewById(R.id.tv_sku_cName));
        tv_sku_actual = ((TextView) hasViews.internalFindViewById(R.id.tv_sku_actual));
        tv_sku_requement = ((TextView) hasViews.internalFindViewById(R.id.tv_sku_requement));
        tv_sku_vacancy = ((TextView) hasViews.internalFindViewById(R.id.tv_sku_vacancy));
        tv_sku_price = ((TextView) hasViews.internalFindViewById(R.id.tv_sku_price));
        tv_sku_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_sku_fare));
        tv_goods_name = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_order_num = ((TextView) hasViews.internalFindViewById(R.id.tv_order_num));
        tv_in_num = ((TextView) hasViews.internalFindViewById(R.id.tv_in_num));
        tv_rent_num = ((TextView) hasViews.internalFindViewById(R.id.tv_rent_num));
        tv_rent_price = ((TextView) hasViews.internalFindViewById(R.id.tv_rent_price));
        tv_rent_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_rent_fare));
        tv_baozu_charter = ((TextView) hasViews.internalFindViewById(R.id.tv_baozu_charter));
        tv_baozu_actual = ((TextView) hasViews.internalFindViewById(R.id.tv_baozu_actual));
        tv_baozu_idle = ((TextView) hasViews.internalFindViewById(R.id.tv_baozu_idle));
        tv_baozu_fare = ((TextView) hasViews.internalFindViewById(R.id.tv_baozu_fare));
        tv_baozu_price = ((TextView) hasViews.internalFindViewById(R.id.tv_baozu_price));
        // Both listeners pass the tapped view to the same onClick, which tells them apart by id.
        if (btn_close!= null) {
            btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HintBigWhActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_order_num!= null) {
            tv_order_num.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HintBigWhActivity_.this.onClick(view);
                }

            }
            );
        }
        // init runs only after all fields are bound, because it reads the layouts and text views
        // directly.
        init();
    }

    /**
     * Absent keys keep the current value, so the int fields stay 0 and time stays null when never
     * passed; "infoBean" is not read here.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // getInt is only reached when the key exists, so a stored 0 is told apart from a
            // missing key.
            if (extras_.containsKey("state")) {
                state = extras_.getInt("state");
            }
            if (extras_.containsKey("time")) {
                time = extras_.getString("time");
            }
            if (extras_.containsKey("whRentType")) {
                whRentType = extras_.getInt("whRentType");
            }
            if (extras_.containsKey("position")) {
                position = extras_.getInt("position");
            }
        }
    }

    /**
     * Re-reads extras on a new intent, but init does not run again here, so the shown section
     * keeps the old state until views are re-bound.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HintBigWhActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HintBigWhActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HintBigWhActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HintBigWhActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launcher order is support fragment, platform fragment, Activity context, then plain
         * startActivity, which drops requestCode; the support fragment call does not pass
         * lastOptions.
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
         * Writes the "state" key that injectExtras_ reads and init switches on.
         */
        public HintBigWhActivity_ .IntentBuilder_ state(int state) {
            return super.extra("state", state);
        }

        public HintBigWhActivity_ .IntentBuilder_ time(String time) {
            return super.extra("time", time);
        }

        public HintBigWhActivity_ .IntentBuilder_ whRentType(int whRentType) {
            return super.extra("whRentType", whRentType);
        }

        public HintBigWhActivity_ .IntentBuilder_ position(int position) {
            return super.extra("position", position);
        }

    }

}
