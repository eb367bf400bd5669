/*
 * Subclass of GoodsWarehouseActivity that fills in its injected fields: the application context,
 * the string extras wId and tId, and the view references. In onCreate it makes its own notifier
 * current, registers itself on it, reads extras, runs the parent's onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView override fires the notifier, which calls
 * onViewChanged to bind views, attach the tv_detail click and call initView. IntentBuilder_ builds
 * a launching Intent with the same extra keys and starts it from a Context, a platform Fragment or
 * a support Fragment.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsWarehouseActivity_
    extends GoodsWarehouseActivity
    implements HasViews, OnViewChangedListener
{

    public final static String W_ID_EXTRA = "wId";
    public final static String T_ID_EXTRA = "tId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current is what lets registerOnViewChangedListener inside init_
        // attach this activity to it; the returned notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mAppContext, wId and tId are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so the views are bound and initView runs right after
        // the layout is inflated.
        setContentView(R.layout.activity_goods_warehouse);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to; a view of another type fails with
        // ClassCastException at that assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * Notifying after the super call means the views already exist when onViewChanged looks them
     * up; calling any overload again re-binds every field and runs initView again.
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

    public static GoodsWarehouseActivity_ .IntentBuilder_ intent(Context context) {
        return new GoodsWarehouseActivity_ .IntentBuilder_(context);
    }

    public static GoodsWarehouseActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new GoodsWarehouseActivity_ .IntentBuilder_(fragment);
    }

    public static GoodsWarehouseActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsWarehouseActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null without any check, unlike tv_detail below.
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_huohao = ((TextView) hasViews.internalFindViewById(R.id.tv_huohao));
        iv_cangku = ((ImageView) hasViews.internalFindViewById(R.id.iv_cangku));
        tv_cangku = ((TextView) hasViews.internalFindViewById(R.id.tv_cangku));
        tv_zhongliang = ((TextView) hasViews.internalFindViewById(R.id.tv_zhongliang));
        tv_tiji = ((TextView) hasViews.internalFindViewById(R.id.tv_tiji));
        tv_gl_count = ((TextView) hasViews.internalFindViewById(R.id.tv_gl_count));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_count = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        tv_max_num = ((TextView) hasViews.internalFindViewById(R.id.tv_max_num));
        tv_operate_num = ((TextView) hasViews.internalFindViewById(R.id.tv_operate_num));
        tv_current_num = ((TextView) hasViews.internalFindViewById(R.id.tv_current_num));
        View view_tv_detail = hasViews.internalFindViewById(R.id.tv_detail);
        // If the layout has no tv_detail, no click handler is attached.
        if (view_tv_detail!= null) {
            view_tv_detail.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsWarehouseActivity_.this.onClick();
                }

            }
            );
        }
        // Called last so initView sees every field already bound.
        initView();
    }

    /**
     * A key that is absent leaves its field unchanged, and a null extras bundle leaves both fields
     * unchanged.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("wId")) {
                wId = extras_.getString("wId");
            }
            if (extras_.containsKey("tId")) {
                tId = extras_.getString("tId");
            }
        }
    }

    /**
     * Re-reads extras so wId and tId follow the new intent; a key missing from the new intent
     * keeps the old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsWarehouseActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GoodsWarehouseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GoodsWarehouseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsWarehouseActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context; a non-Activity context falls back to startActivity, where requestCode
         * is dropped and no result comes back. The support fragment path does not pass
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
         * Writes the same "wId" key that injectExtras_ reads back.
         */
        public GoodsWarehouseActivity_ .IntentBuilder_ wId(String wId) {
            return super.extra("wId", wId);
        }

        public GoodsWarehouseActivity_ .IntentBuilder_ tId(String tId) {
            return super.extra("tId", tId);
        }

    }

}
