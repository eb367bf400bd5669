/*
 * Hosts the goods-info screen on top of SelectGoodsInfoActivity, filling its fields from Intent
 * extras and its view fields from the layout. onCreate makes this activity's notifier current so
 * init_ can register the activity as a listener on it; init_ then reads the extras before the
 * superclass onCreate runs. Setting the layout fires the notifier, which looks up every view,
 * routes their clicks to the superclass onClick and then calls initView. IntentBuilder_ writes the
 * same extra keys that injectExtras_ reads, so callers and this screen stay in step.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.interfaces.OwnShopType;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectGoodsInfoActivity_ extends SelectGoodsInfoActivity implements HasViews, OnViewChangedListener {

    public static final String O_FLAG_EXTRA = "oFlag";
    public static final String CHECK_STATE_EXTRA = "checkState";
    public static final String ALTER_TYPE_EXTRA = "alterType";
    public static final String OWN_SHOP_TYPE_EXTRA = "ownShopType";
    public static final String M_FLAG_EXTRA = "mFlag";
    public static final String SEARCH_TYPE_EXTRA = "searchType";
    /**
     * Each instance has its own notifier, so only listeners registered while it was current hear
     * about this activity's view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The order matters: extras and afterInject run before super.onCreate, so the superclass sees
     * injected values, and views exist only after setContentView. Restoring the previous notifier
     * keeps later registrations off this one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_select_goods_info);
    }

    /**
     * Unchecked cast: a wrong view type in the layout shows up as a ClassCastException at the
     * typed assignment in onViewChanged, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    /**
     * Registration only reaches this activity's notifier because onCreate made it current just
     * before; calling this at another time would register elsewhere.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application context is fetched before the extras are read; afterInject then runs
        // with both set but with no views bound yet.
        mApplication = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    /**
     * Every setContentView overload notifies, so a new layout rebinds all view fields, reattaches
     * the click listeners and runs initView again.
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
     * Usage pattern: intent(ctx).oFlag(1).searchType(2).startForResult(code); each setter returns
     * the builder for chaining.
     */
    public static SelectGoodsInfoActivity_.IntentBuilder_ intent(Context context) {
        return new SelectGoodsInfoActivity_.IntentBuilder_(context);
    }

    public static SelectGoodsInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectGoodsInfoActivity_.IntentBuilder_(fragment);
    }

    public static SelectGoodsInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SelectGoodsInfoActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs after each setContentView. A view id missing from the layout leaves its field null, and
     * the null checks below then skip its listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_num = ((EditText) hasViews.internalFindViewById(R.id.tv_num));
        ib_reduce = ((ImageButton) hasViews.internalFindViewById(R.id.ib_reduce));
        ib_add = ((ImageButton) hasViews.internalFindViewById(R.id.ib_add));
        tv_cancel = ((TextView) hasViews.internalFindViewById(R.id.tv_cancel));
        tv_ok = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        linout_tv = ((LinearLayout) hasViews.internalFindViewById(R.id.linout_tv));
        linout_warehouse = ((LinearLayout) hasViews.internalFindViewById(R.id.linout_warehouse));
        linout_warehouse_customer = ((LinearLayout) hasViews.internalFindViewById(R.id.linout_warehouse_customer));
        unit1 = ((TextView) hasViews.internalFindViewById(R.id.unit1));
        unit2 = ((TextView) hasViews.internalFindViewById(R.id.unit2));
        tv_productCode = ((TextView) hasViews.internalFindViewById(R.id.tv_productCode));
        layout_exceed = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_exceed));
        tv_guoqi = ((TextView) hasViews.internalFindViewById(R.id.tv_guoqi));
        tv_weiguoqi = ((TextView) hasViews.internalFindViewById(R.id.tv_weiguoqi));
        gv_customer = ((GridView) hasViews.internalFindViewById(R.id.gv_customer));
        gv_server = ((GridView) hasViews.internalFindViewById(R.id.gv_server));
        rl_relevance = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_relevance));
        tv_relevance = ((TextView) hasViews.internalFindViewById(R.id.tv_relevance));
        // Every listener below forwards to the same superclass onClick, which tells the views
        // apart by the View it is given.
        if (unit1!= null) {
            unit1 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        if (unit2!= null) {
            unit2 .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        if (ib_add!= null) {
            ib_add .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        if (ib_reduce!= null) {
            ib_reduce .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tv_cancel!= null) {
            tv_cancel .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tv_ok!= null) {
            tv_ok .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tv_relevance!= null) {
            tv_relevance .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tv_guoqi!= null) {
            tv_guoqi .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        if (tv_weiguoqi!= null) {
            tv_weiguoqi .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsInfoActivity_.this.onClick(view);
                }

            });
        }
        // initView runs last, so it can rely on the fields above being set for the current layout.
        initView();
    }

    /**
     * Only keys present in the Bundle overwrite a field; an absent key keeps the field's current
     * value, and a null Bundle changes nothing. For example, extras holding just "oFlag"=3 set
     * oFlag to 3 and leave checkState, alterType, ownShopType, mFlag and searchType as they were.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(O_FLAG_EXTRA)) {
                oFlag = extras_.getInt(O_FLAG_EXTRA);
            }
            if (extras_.containsKey(CHECK_STATE_EXTRA)) {
                checkState = extras_.getBoolean(CHECK_STATE_EXTRA);
            }
            if (extras_.containsKey(ALTER_TYPE_EXTRA)) {
                alterType = extras_.getInt(ALTER_TYPE_EXTRA);
            }
            if (extras_.containsKey(OWN_SHOP_TYPE_EXTRA)) {
                // The stored Serializable is cast to OwnShopType; a value of another type under
                // this key would fail here.
                ownShopType = ((OwnShopType) extras_.getSerializable(OWN_SHOP_TYPE_EXTRA));
            }
            if (extras_.containsKey(M_FLAG_EXTRA)) {
                mFlag = extras_.getInt(M_FLAG_EXTRA);
            }
            if (extras_.containsKey(SEARCH_TYPE_EXTRA)) {
                searchType = extras_.getInt(SEARCH_TYPE_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras so the fields follow the new Intent; views are not rebound and initView
     * is not called again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder for launching this screen. The Fragment constructors also keep the fragment
     * so a result can be delivered to it rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectGoodsInfoActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectGoodsInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), SelectGoodsInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectGoodsInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context. A plain Context has nowhere to deliver a result, so the last branch
         * falls back to startActivity and requestCode is not used.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching key constant, which injectExtras_ reads
         * back into the field of the same name.
         */
        public SelectGoodsInfoActivity_.IntentBuilder_ oFlag(int oFlag) {
            return super.extra(O_FLAG_EXTRA, oFlag);
        }

        public SelectGoodsInfoActivity_.IntentBuilder_ checkState(boolean checkState) {
            return super.extra(CHECK_STATE_EXTRA, checkState);
        }

        public SelectGoodsInfoActivity_.IntentBuilder_ alterType(int alterType) {
            return super.extra(ALTER_TYPE_EXTRA, alterType);
        }

        public SelectGoodsInfoActivity_.IntentBuilder_ ownShopType(OwnShopType ownShopType) {
            return super.extra(OWN_SHOP_TYPE_EXTRA, ownShopType);
        }

        public SelectGoodsInfoActivity_.IntentBuilder_ mFlag(int mFlag) {
            return super.extra(M_FLAG_EXTRA, mFlag);
        }

        public SelectGoodsInfoActivity_.IntentBuilder_ searchType(int searchType) {
            return super.extra(SEARCH_TYPE_EXTRA, searchType);
        }

    }

}
