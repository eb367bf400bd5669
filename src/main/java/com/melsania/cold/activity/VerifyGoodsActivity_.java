/*
 * Subclass that injects fields into VerifyGoodsActivity, binds its views and click handlers, and
 * then calls initViews. onCreate installs this instance's OnViewChangedNotifier only while init_
 * and super.onCreate run, so the listener registration lands there. init_ also sets mApplication
 * and oType. setContentView then fires onViewChanged, which looks up views, attaches click
 * listeners and runs initViews. IntentBuilder_ builds intents for this class from a Context or a
 * fragment and chooses how to start them.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyGoodsActivity_
    extends VerifyGoodsActivity
    implements HasViews, OnViewChangedListener
{

    public final static String O_TYPE_EXTRA = "oType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to onViewChangedNotifier_;
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged runs only after mApplication and oType are
        // in place.
        setContentView(R.layout.activity_verify_goods);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so setting any layout re-binds the views and
        // calls initViews again.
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

    public static VerifyGoodsActivity_.IntentBuilder_ intent(Context context) {
        return new VerifyGoodsActivity_.IntentBuilder_(context);
    }

    public static VerifyGoodsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VerifyGoodsActivity_.IntentBuilder_(fragment);
    }

    public static VerifyGoodsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new VerifyGoodsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets whatever view the layout holds for that id, which is null when the id is
        // absent.
        rl_tip = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_tip));
        rv_verify_goods = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_verify_goods));
        tv_tip = ((TextView) hasViews.internalFindViewById(R.id.tv_tip));
        rl_bottom = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom));
        cb_select_all = ((CheckBox) hasViews.internalFindViewById(R.id.cb_select_all));
        tv_select_goods_num = ((TextView) hasViews.internalFindViewById(R.id.tv_select_goods_num));
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        View view_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        // Listeners attach only to views that exist; all three call click, which tells them apart
        // by id.
        if (view_iv_close!= null) {
            view_iv_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyGoodsActivity_.this.click(view);
                }

            }
            );
        }
        if (view_btn_sure!= null) {
            view_btn_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyGoodsActivity_.this.click(view);
                }

            }
            );
        }
        if (cb_select_all!= null) {
            cb_select_all.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyGoodsActivity_.this.click(view);
                }

            }
            );
        }
        // Runs last so that initViews sees every bound field.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no "oType" key, oType keeps its default of 0.
        if (extras_!= null) {
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so oType follows the newest intent; views are not bound again and
        // initViews does not rerun.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VerifyGoodsActivity_.IntentBuilder_>
    {

        /**
         * The constructor used decides which fragment field is set; the other stays null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VerifyGoodsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VerifyGoodsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VerifyGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context; a context that is not an Activity starts without a result, so requestCode
            // is not used.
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
         * Stores oType under O_TYPE_EXTRA and returns this builder so calls can be chained.
         */
        public VerifyGoodsActivity_.IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

    }

}
