/*
 * Extends OptimizationDetailActivity so that its id and status fields are filled from intent
 * extras, its views are looked up, its clicks go to its onClick, and callers get a typed builder
 * for the launching intent. onCreate installs its own OnViewChangedNotifier, and init_ registers
 * this activity as listener and reads the extras. It then restores the previous notifier and sets
 * the layout. Setting any content view notifies the listener, so onViewChanged binds the view
 * fields and attaches click listeners before it calls initView. initData is rerouted so the
 * parent's body runs through the UI thread executor.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OptimizationDetailActivity_
    extends OptimizationDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys. They match the literal keys that injectExtras_ reads and that IntentBuilder_.id
     * and status write, so a caller building the intent by hand must use these same strings.
     */
    public final static String ID_EXTRA = "id";
    public final static String STATUS_EXTRA = "status";
    /**
     * Owned by this activity. Only listeners registered while it is the current notifier are told
     * when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration inside init_ lands on it. The
        // returned notifier is put back after super.onCreate, so later registrations go to
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so id and status already hold the extras when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged, which calls onViewChanged. The view
        // fields are therefore null until this line, and initView only runs once they are bound.
        setContentView(R.layout.activity_optimization_detail);
    }

    /**
     * Lookup used by onViewChanged through HasViews; it returns null when the layout has no view
     * with that id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies the listener after the parent installs the view.
     * Calling any of them again re-binds every view field, re-attaches the click listeners and
     * calls initView again.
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
     * Entry points for building the launching intent. The fragment variants remember the fragment
     * so that startForResult can deliver the result to it instead of to its activity.
     */
    public static OptimizationDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new OptimizationDetailActivity_ .IntentBuilder_(context);
    }

    public static OptimizationDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OptimizationDetailActivity_ .IntentBuilder_(fragment);
    }

    public static OptimizationDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OptimizationDetailActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casting null is allowed, so a field whose id is absent from the layout is set to null
        // rather than throwing here. The clickable views below are null-checked instead.
        flBottom = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_bottom));
        llBottom1 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom1));
        llBottom2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom2));
        llNameItem = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_name_item));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
        llCurrentItem = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_current_item));
        tvStoreType = ((TextView) hasViews.internalFindViewById(R.id.tv_store_type));
        tvOptimizationType = ((TextView) hasViews.internalFindViewById(R.id.tv_optimization_type));
        tvTipSave = ((TextView) hasViews.internalFindViewById(R.id.tv_tip_save));
        tvSave = ((TextView) hasViews.internalFindViewById(R.id.tv_save));
        llKuCunItem = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_kucun_item));
        tvKuCun = ((TextView) hasViews.internalFindViewById(R.id.tv_kucun));
        tvTotalMaxChuCun = ((TextView) hasViews.internalFindViewById(R.id.tv_total_max_chucun));
        tvRongYu = ((TextView) hasViews.internalFindViewById(R.id.tv_rongyu));
        tvTipDetail = ((TextView) hasViews.internalFindViewById(R.id.tv_tip_detail));
        llZuLinItem = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zulin_item));
        tvDetailBefore = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_before));
        tvZuLinCountText = ((TextView) hasViews.internalFindViewById(R.id.tv_zulin_count_text));
        tvZuLinCount = ((TextView) hasViews.internalFindViewById(R.id.tv_zulin_count));
        tvZuLinChuCun = ((TextView) hasViews.internalFindViewById(R.id.tv_zulin_chucun));
        tvZuLinPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_zulin_price_text));
        tvZuLinPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_zulin_price));
        llJianYiItem = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_jianyi_item));
        tvDetailAfter = ((TextView) hasViews.internalFindViewById(R.id.tv_detail_after));
        tvJianYiCount = ((TextView) hasViews.internalFindViewById(R.id.tv_jianyi_count));
        tvJianYiChuCun = ((TextView) hasViews.internalFindViewById(R.id.tv_jianyi_chucun));
        tvJianYiPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_jianyi_price));
        tvJianYiSave = ((TextView) hasViews.internalFindViewById(R.id.tv_jianyi_save));
        llFangAnItem = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fangan_item));
        tvFangAnCount = ((TextView) hasViews.internalFindViewById(R.id.tv_fangan_count));
        tvFangAnReserved = ((TextView) hasViews.internalFindViewById(R.id.tv_fangan_reserved));
        tvFangAnPriceText = ((TextView) hasViews.internalFindViewById(R.id.tv_fangan_price_text));
        tvFangAnPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_fangan_price));
        // These views are only needed to attach click handlers, so they are kept as locals rather
        // than fields.
        View view_iv_tip_kucun = hasViews.internalFindViewById(R.id.iv_tip_kucun);
        View view_tv_tip_kucun = hasViews.internalFindViewById(R.id.tv_tip_kucun);
        View view_iv_tip_rongyu = hasViews.internalFindViewById(R.id.iv_tip_rongyu);
        View view_tv_tip_rongyu = hasViews.internalFindViewById(R.id.tv_tip_rongyu);
        View view_ll_zulin = hasViews.internalFindViewById(R.id.ll_zulin);
        View view_ll_jianyi = hasViews.internalFindViewById(R.id.ll_jianyi);
        View view_ll_fangan = hasViews.internalFindViewById(R.id.ll_fangan);
        View view_tv_cancel = hasViews.internalFindViewById(R.id.tv_cancel);
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        View view_tv_show_progress = hasViews.internalFindViewById(R.id.tv_show_progress);
        // Every listener forwards the clicked view to the parent's onClick, which must tell the
        // views apart by id. A view missing from the layout simply gets no listener.
        if (view_iv_tip_kucun!= null) {
            view_iv_tip_kucun.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_tip_kucun!= null) {
            view_tv_tip_kucun.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_iv_tip_rongyu!= null) {
            view_iv_tip_rongyu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_tip_rongyu!= null) {
            view_tv_tip_rongyu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_ll_zulin!= null) {
            view_ll_zulin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_ll_jianyi!= null) {
            view_ll_jianyi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_ll_fangan!= null) {
            view_ll_fangan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_cancel!= null) {
            view_tv_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_show_progress!= null) {
            view_tv_show_progress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptimizationDetailActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last so initView sees every field and click listener already in place.
        initView();
    }

    /**
     * Only keys that are present overwrite the fields. A missing key keeps the current value: the
     * field default on first launch, or the value from an earlier intent after setIntent.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("id")) {
                this.id = extras_.getString("id");
            }
            if (extras_.containsKey("status")) {
                this.status = extras_.getInt("status");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent; keys absent from it leave id and status as they
        // were.
        injectExtras_();
    }

    /**
     * Hands the parent's initData body to the UI thread executor with no delay, so it runs on the
     * main thread even when this override is called from another thread.
     */
    @Override
    void initData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OptimizationDetailActivity_.super.initData();
            }

        }
        , 0L);
    }

    /**
     * Builds the launch intent for this activity with typed setters for its extras. The three
     * constructors record where the start request should come from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OptimizationDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OptimizationDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must already be
            // attached, with getActivity non-null, when the builder is created.
            super(fragment.getActivity(), OptimizationDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OptimizationDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the most specific source available: the support fragment first, then the
         * framework fragment, then the context if it is an Activity. A plain Context cannot
         * receive a result, so it falls back to startActivity and requestCode is not used.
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
            // The returned starter is tied to the builder's context, not to a fragment.
            return new PostActivityStarter(context);
        }

        /**
         * Writes the same key that injectExtras_ reads into the id field. For example,
         * intent(context).id("42").status(3) gives the started activity the extras id "42" and
         * status 3.
         */
        public OptimizationDetailActivity_.IntentBuilder_ id(String id) {
            return super.extra("id", id);
        }

        public OptimizationDetailActivity_.IntentBuilder_ status(int status) {
            return super.extra("status", status);
        }

    }

}
