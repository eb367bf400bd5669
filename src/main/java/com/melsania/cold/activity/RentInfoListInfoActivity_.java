/*
 * Shows the rent record detail screen by subclassing RentInfoListInfoActivity: it fills the
 * parent's fields and then hands control to the parent's init(). It also offers a fluent builder
 * for starting that screen. In onCreate, init_ registers this object as a view listener and
 * assigns appContext and the intent extras before the parent's onCreate runs. Setting the layout
 * then fires onViewChanged, which binds the views, attaches click listeners and calls init() last.
 * Because of this order, init always sees both the extras and the bound views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentInfoListInfoActivity_
    extends RentInfoListInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys that both injectExtras_ and the IntentBuilder_ setters use, so a caller and this
     * screen agree only through these strings.
     */
    public final static String TIME_EXTRA = "time";
    public final static String END_TIME_EXTRA = "endTime";
    public final static String DATE_TYPE_EXTRA = "dateType";
    public final static String SUB_RENT_ORDER_ID_EXTRA = "subRentOrderId";
    public final static String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public final static String DETAIL_RECORD_ID_EXTRA = "detailRecordId";
    /**
     * Per-instance notifier that every setContentView overload fires, so onViewChanged runs again
     * each time a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one so that
        // registerOnViewChangedListener inside init_ attaches to it; the previous notifier is
        // restored afterwards so other components built later are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after appContext and the extras are assigned, so parent code in onCreate can read
        // them, but no views are bound yet at this point.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still works because the setContentView
        // overrides use the instance field, not the static one; this call ends in onViewChanged
        // and init().
        setContentView(R.layout.activity_rent_info_list_info);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T only fails with ClassCastException where the caller assigns
        // the result.
        return ((T) findViewById(id));
    }

    /**
     * Order matters: registration first, then appContext, then extras, then the afterInject hook,
     * so afterInject can already use appContext and the extras.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super.setContentView so that findViewById searches the new view
        // hierarchy.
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
     * Usage: call intent(context), chain setters such as time(...) and dateType(...), then start
     * or startForResult.
     */
    public static RentInfoListInfoActivity_.IntentBuilder_ intent(Context context) {
        return new RentInfoListInfoActivity_.IntentBuilder_(context);
    }

    public static RentInfoListInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RentInfoListInfoActivity_.IntentBuilder_(fragment);
    }

    public static RentInfoListInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RentInfoListInfoActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks an id, the lookup returns null and the field is set to null, because
        // casting null does not throw.
        tv_time = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_ton = ((TextView) hasViews.internalFindViewById(R.id.tv_ton));
        layout_1 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_1));
        layout_2 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_2));
        tv_tuizu = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu));
        tv_xiugai = ((TextView) hasViews.internalFindViewById(R.id.tv_xiugai));
        tv_tuizu2 = ((TextView) hasViews.internalFindViewById(R.id.tv_tuizu2));
        tv_xuzu = ((TextView) hasViews.internalFindViewById(R.id.tv_xuzu));
        tv_xiugai2 = ((TextView) hasViews.internalFindViewById(R.id.tv_xiugai2));
        layout_3 = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_3));
        tv_pay = ((TextView) hasViews.internalFindViewById(R.id.tv_pay));
        tv_fare_day = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_day));
        tv_fare_period = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_period));
        {
            // Each clickable view gets a listener that forwards to the parent's onClick(View),
            // which switches on the view id; the null check skips ids missing from the layout
            // instead of throwing.
            View view = hasViews.internalFindViewById(R.id.layout_1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RentInfoListInfoActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.layout_2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RentInfoListInfoActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_tuizu);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RentInfoListInfoActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_tuizu2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RentInfoListInfoActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_xuzu);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RentInfoListInfoActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_xiugai);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RentInfoListInfoActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_xiugai2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RentInfoListInfoActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_pay);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RentInfoListInfoActivity_.this.onClick(view);
                    }

                }
                );
            }
        }
        // Runs only after every field and listener above is set, so init can use any of them.
        init();
    }

    private void injectExtras_() {
        // getExtras returns null when the intent carries no extras; in that case every field keeps
        // its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // The containsKey guard keeps a field unchanged when its key is absent; for example, a
            // launch with only dateType leaves time null on first creation.
            if (extras_.containsKey(TIME_EXTRA)) {
                time = ((String) extras_.getString(TIME_EXTRA));
            }
            if (extras_.containsKey(END_TIME_EXTRA)) {
                endTime = ((String) extras_.getString(END_TIME_EXTRA));
            }
            if (extras_.containsKey(DATE_TYPE_EXTRA)) {
                // Primitive int extra; without the key, dateType stays at its default of 0.
                dateType = extras_.getInt(DATE_TYPE_EXTRA);
            }
            if (extras_.containsKey(SUB_RENT_ORDER_ID_EXTRA)) {
                subRentOrderId = ((String) extras_.getString(SUB_RENT_ORDER_ID_EXTRA));
            }
            if (extras_.containsKey(RENT_ORDER_ID_EXTRA)) {
                rentOrderId = ((String) extras_.getString(RENT_ORDER_ID_EXTRA));
            }
            if (extras_.containsKey(DETAIL_RECORD_ID_EXTRA)) {
                detailRecordId = ((String) extras_.getString(DETAIL_RECORD_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reinjects so that fields read after a new intent reflect it; views and init() are not
        // rerun here.
        injectExtras_();
    }

    /**
     * Builder whose setters store extras under the same keys that injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RentInfoListInfoActivity_.IntentBuilder_>
    {

        /**
         * The Context constructor leaves both fragment fields null; each Fragment constructor sets
         * only one of them, and that field decides how startForResult launches.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RentInfoListInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RentInfoListInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RentInfoListInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch path priority: support fragment, then platform fragment, then an Activity
            // context; the support path does not pass lastOptions.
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
                        // A plain Context cannot receive a result, so requestCode is dropped and
                        // the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the launching context so the caller can chain a transition after the start.
            return new PostActivityStarter(context);
        }

        public RentInfoListInfoActivity_.IntentBuilder_ time(String time) {
            return super.extra(TIME_EXTRA, time);
        }

        public RentInfoListInfoActivity_.IntentBuilder_ endTime(String endTime) {
            return super.extra(END_TIME_EXTRA, endTime);
        }

        public RentInfoListInfoActivity_.IntentBuilder_ dateType(int dateType) {
            // Stored as an int, which matches the getInt read in injectExtras_.
            return super.extra(DATE_TYPE_EXTRA, dateType);
        }

        public RentInfoListInfoActivity_.IntentBuilder_ subRentOrderId(String subRentOrderId) {
            return super.extra(SUB_RENT_ORDER_ID_EXTRA, subRentOrderId);
        }

        public RentInfoListInfoActivity_.IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra(RENT_ORDER_ID_EXTRA, rentOrderId);
        }

        public RentInfoListInfoActivity_.IntentBuilder_ detailRecordId(String detailRecordId) {
            // Each setter returns the builder, so calls can be chained in any order; a repeated
            // key keeps the last value.
            return super.extra(DETAIL_RECORD_ID_EXTRA, detailRecordId);
        }

    }

}
