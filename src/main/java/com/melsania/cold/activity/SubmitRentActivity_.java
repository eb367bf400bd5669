/*
 * Wires SubmitRentActivity into AndroidAnnotations. Before super.onCreate it injects the
 * application context, copies up to sixteen intent extras into fields and runs afterInject. After
 * the layout is set, onViewChanged binds eight views and two click handlers and then calls
 * initViews. setIntent re-copies the extras from a new intent. IntentBuilder_ offers one chained
 * setter per extra and picks how to launch from the caller it was built with.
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

public final class SubmitRentActivity_ extends SubmitRentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys under which extras are read. Each builder setter writes with the matching literal
     * string, so both sides must stay equal.
     */
    public static final String ADVANCE_PRICE_EXTRA = "advancePrice";
    public static final String AUTO_TYPE_EXTRA = "autoType";
    public static final String CHARATER_RENT_BILL_EXTRA = "charaterRentBill";
    public static final String DATE_TYPE_EXTRA = "dateType";
    public static final String END_TIME_EXTRA = "End_Time";
    public static final String F_TYPE_EXTRA = "fType";
    public static final String PRE_TYPE_EXTRA = "preType";
    public static final String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public static final String RENT_TYPE_EXTRA = "rentType";
    public static final String SELECT_TYPE_EXTRA = "selectType";
    public static final String START_TIME_EXTRA = "Start_Time";
    public static final String TONS_EXTRA = "tons";
    public static final String T_ID_EXTRA = "tId";
    public static final String T_TYPE_EXTRA = "tType";
    /**
     * The key is "wmsNumber" while the field is wmsNumber_ton, so callers who put this extra by
     * hand must use "wmsNumber".
     */
    public static final String WMS_NUMBER_TON_EXTRA = "wmsNumber";
    public static final String W_ID_EXTRA = "wId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lets init_ register this instance as listener while super.onCreate
        // runs. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_submit_rent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Order matters here. Extras are injected before afterInject, so afterInject sees the intent
     * values. Views are not bound until setContentView, so view fields are still null inside
     * afterInject.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
        afterInject();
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

    public static SubmitRentActivity_ .IntentBuilder_ intent(Context context) {
        return new SubmitRentActivity_ .IntentBuilder_(context);
    }

    public static SubmitRentActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new SubmitRentActivity_ .IntentBuilder_(supportFragment);
    }

    public static SubmitRentActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new SubmitRentActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        rv_submit_rent = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_submit_rent));
        layout_ton = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_ton));
        tv_ton_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_ton_hint));
        tv_ton_num = ((TextView) hasViews.internalFindViewById(R.id.tv_ton_num));
        tv_ton_time = ((TextView) hasViews.internalFindViewById(R.id.tv_ton_time));
        tv_ton_size = ((TextView) hasViews.internalFindViewById(R.id.tv_ton_size));
        tv_select_goods_num = ((TextView) hasViews.internalFindViewById(R.id.tv_select_goods_num));
        btn_sure = ((TextView) hasViews.internalFindViewById(R.id.btn_sure));
        {
            // btn_sure and tv_ton_hint both route to the same click(view) method, which tells them
            // apart by view.
            View view = hasViews.internalFindViewById(R.id.btn_sure);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SubmitRentActivity_.this.click(view);
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_ton_hint);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SubmitRentActivity_.this.click(view);
                    }

                });
            }
        }
        // Called only after all eight view fields are assigned.
        initViews();
    }

    /**
     * Only keys present in the bundle overwrite a field. Absent keys keep the field's current
     * value, whether its initial value or one from an earlier intent. With no extras bundle at
     * all, nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey((W_ID_EXTRA))) {
                wId = extras_.getString(W_ID_EXTRA);
            }
            if (extras_.containsKey((T_ID_EXTRA))) {
                tId = extras_.getString(T_ID_EXTRA);
            }
            if (extras_.containsKey((F_TYPE_EXTRA))) {
                // Bundle typed getters return the type's default (0 here) if the stored value has
                // another type. An int extra must therefore be put as int.
                fType = extras_.getInt(F_TYPE_EXTRA);
            }
            if (extras_.containsKey((RENT_ORDER_ID_EXTRA))) {
                rentOrderId = extras_.getString(RENT_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey((PRE_TYPE_EXTRA))) {
                preType = extras_.getInt(PRE_TYPE_EXTRA);
            }
            if (extras_.containsKey((AUTO_TYPE_EXTRA))) {
                autoType = extras_.getInt(AUTO_TYPE_EXTRA);
            }
            if (extras_.containsKey((TONS_EXTRA))) {
                // Read as float, which matches tons(float) in the builder. A value put as double
                // would read as 0.0f.
                tons = extras_.getFloat(TONS_EXTRA);
            }
            if (extras_.containsKey((CHARATER_RENT_BILL_EXTRA))) {
                charaterRentBill = extras_.getString(CHARATER_RENT_BILL_EXTRA);
            }
            if (extras_.containsKey((END_TIME_EXTRA))) {
                End_Time = extras_.getString(END_TIME_EXTRA);
            }
            if (extras_.containsKey((START_TIME_EXTRA))) {
                Start_Time = extras_.getString(START_TIME_EXTRA);
            }
            if (extras_.containsKey((DATE_TYPE_EXTRA))) {
                dateType = extras_.getString(DATE_TYPE_EXTRA);
            }
            if (extras_.containsKey((T_TYPE_EXTRA))) {
                tType = extras_.getInt(T_TYPE_EXTRA);
            }
            if (extras_.containsKey((RENT_TYPE_EXTRA))) {
                rentType = extras_.getInt(RENT_TYPE_EXTRA);
            }
            if (extras_.containsKey((SELECT_TYPE_EXTRA))) {
                selectType = extras_.getInt(SELECT_TYPE_EXTRA);
            }
            if (extras_.containsKey((WMS_NUMBER_TON_EXTRA))) {
                wmsNumber_ton = extras_.getString(WMS_NUMBER_TON_EXTRA);
            }
            if (extras_.containsKey((ADVANCE_PRICE_EXTRA))) {
                // Read as double, which matches advancePrice(double).
                advancePrice = extras_.getDouble(ADVANCE_PRICE_EXTRA);
            }
        }
    }

    /**
     * Re-copies the extras so fields follow a replacement intent. Views are not rebound and
     * initViews is not run again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SubmitRentActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SubmitRentActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SubmitRentActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SubmitRentActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Uses the same launch order as other builders: support fragment, platform fragment,
         * Activity context, and otherwise plain startActivity with no result. Only the
         * support-fragment path drops lastOptions.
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
         * Each setter stores one extra under its constant's key and returns the builder for
         * chaining. The Java type of the argument fixes which Bundle getter can read it back.
         */
        public SubmitRentActivity_ .IntentBuilder_ wId(String wId) {
            return super.extra("wId", wId);
        }

        public SubmitRentActivity_ .IntentBuilder_ tId(String tId) {
            return super.extra("tId", tId);
        }

        public SubmitRentActivity_ .IntentBuilder_ fType(int fType) {
            return super.extra("fType", fType);
        }

        public SubmitRentActivity_ .IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra("rentOrderId", rentOrderId);
        }

        public SubmitRentActivity_ .IntentBuilder_ preType(int preType) {
            return super.extra("preType", preType);
        }

        public SubmitRentActivity_ .IntentBuilder_ autoType(int autoType) {
            return super.extra("autoType", autoType);
        }

        public SubmitRentActivity_ .IntentBuilder_ tons(float tons) {
            return super.extra("tons", tons);
        }

        public SubmitRentActivity_ .IntentBuilder_ charaterRentBill(String charaterRentBill) {
            return super.extra("charaterRentBill", charaterRentBill);
        }

        public SubmitRentActivity_ .IntentBuilder_ End_Time(String End_Time) {
            return super.extra("End_Time", End_Time);
        }

        public SubmitRentActivity_ .IntentBuilder_ Start_Time(String Start_Time) {
            return super.extra("Start_Time", Start_Time);
        }

        public SubmitRentActivity_ .IntentBuilder_ dateType(String dateType) {
            return super.extra("dateType", dateType);
        }

        public SubmitRentActivity_ .IntentBuilder_ tType(int tType) {
            return super.extra("tType", tType);
        }

        public SubmitRentActivity_ .IntentBuilder_ rentType(int rentType) {
            return super.extra("rentType", rentType);
        }

        public SubmitRentActivity_ .IntentBuilder_ selectType(int selectType) {
            return super.extra("selectType", selectType);
        }

        /**
         * Writes under "wmsNumber", the same key injectExtras_ reads into wmsNumber_ton.
         */
        public SubmitRentActivity_ .IntentBuilder_ wmsNumber_ton(String wmsNumber_ton) {
            return super.extra("wmsNumber", wmsNumber_ton);
        }

        public SubmitRentActivity_ .IntentBuilder_ advancePrice(double advancePrice) {
            return super.extra("advancePrice", advancePrice);
        }

    }

}
