/*
 * AndroidAnnotations subclass that carries out the injection the annotations in ChooseShopActivity
 * ask for. onCreate installs its own view-change notifier, runs init_ (listener registration,
 * application instance, extras, then afterInject), calls the parent onCreate, restores the
 * previous notifier and sets the layout. Setting the layout fires onViewChanged, which binds the
 * views, wires the three click targets to click and finally calls init. IntentBuilder_ builds
 * intents carrying the same three extra keys and starts the screen from a context or a fragment.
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

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseShopActivity_
        extends ChooseShopActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys must match the extra names ChooseShopActivity declares, since injectExtras_ reads
     * them and the builder writes them.
     */
    public final static String W_TYPE_EXTRA = "wType";
    public final static String T_TYPE_EXTRA = "tType";
    public final static String M_TYPE_EXTRA = "mType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current static one while init_ registers the
        // listener, so the listener attaches to onViewChangedNotifier_; the previous notifier is
        // put back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and afterInject run before super.onCreate, so field values and the EventBus
        // registration exist before BaseActivity's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the notifier is restored; the overridden setContentView fires
        // onViewChanged, so init runs only once the views are bound.
        setContentView(R.layout.activity_choose_shop);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain findViewById, which returns null for ids missing from the layout; onViewChanged
        // checks the three click targets for that.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = AppContext_.getInstance();
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so calling any of them again rebinds the views
        // and reruns init.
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

    public static ChooseShopActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseShopActivity_.IntentBuilder_(context);
    }

    public static ChooseShopActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChooseShopActivity_.IntentBuilder_(fragment);
    }

    public static ChooseShopActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ChooseShopActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rv_choose_shop = hasViews.internalFindViewById(R.id.rv_choose_shop);
        tv_select_goods_num = hasViews.internalFindViewById(R.id.tv_select_goods_num);
        tv_rerent = hasViews.internalFindViewById(R.id.tv_rerent);
        rl_bottom = hasViews.internalFindViewById(R.id.rl_bottom);
        View view_rl_mine = hasViews.internalFindViewById(R.id.rl_mine);
        View view_rl_supplier = hasViews.internalFindViewById(R.id.rl_supplier);
        View view_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        // A layout without this view simply gets no listener instead of failing.
        if (view_rl_mine != null) {
            view_rl_mine.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ChooseShopActivity_.this.click(view);
                }
            });
        }
        if (view_rl_supplier != null) {
            view_rl_supplier.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ChooseShopActivity_.this.click(view);
                }
            });
        }
        if (view_btn_sure != null) {
            view_btn_sure.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ChooseShopActivity_.this.click(view);
                }
            });
        }
        // Called last so every view field and click listener is in place when init reads them.
        init();
    }

    /**
     * A field is written only when its key is present; for example an intent without mType leaves
     * it at 0, so init shows no list.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(W_TYPE_EXTRA)) {
                wType = extras_.getInt(W_TYPE_EXTRA);
            }
            if (extras_.containsKey(T_TYPE_EXTRA)) {
                tType = extras_.getInt(T_TYPE_EXTRA);
            }
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = extras_.getInt(M_TYPE_EXTRA);
            }
        }
    }

    /**
     * A new intent refreshes the three fields but does not rerun init.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChooseShopActivity_.IntentBuilder_> {

        /**
         * At most one of these two is set, depending on which constructor was used.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseShopActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChooseShopActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseShopActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context;
         * a plain context falls back to startActivity without a request code, so no result comes
         * back. The support-fragment path passes no options.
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
         * Each setter stores its extra through the base builder and returns it for chaining.
         */
        public ChooseShopActivity_.IntentBuilder_ wType(int wType) {
            return super.extra(W_TYPE_EXTRA, wType);
        }

        public ChooseShopActivity_.IntentBuilder_ tType(int tType) {
            return super.extra(T_TYPE_EXTRA, tType);
        }

        public ChooseShopActivity_.IntentBuilder_ mType(int mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }

    }

}
