/*
 * Subclass that performs the injection and wiring the base activity declares through its
 * annotations. onCreate registers it as a view listener, fills mAppContext and mBean from the
 * intent, then sets the layout. Setting the layout triggers onViewChanged, which binds the view
 * fields, attaches click listeners that forward to the base onClick, and finally runs initView.
 * IntentBuilder_ starts this activity with the bean extra from a Context, a platform Fragment or a
 * support Fragment, routing startForResult to whichever it was built with.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditCommodityCountActivity_ extends EditCommodityCountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and the builder's mBean() method; both must use the same string.
     */
    public final static String M_BEAN_EXTRA = "mBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current around init_ and super.onCreate so registration
        // lands on it, then whatever was current before is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the base onCreate, so mAppContext and mBean are already set while the
        // base class initialises.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here notifies the listener, so view binding and initView happen at
        // the end of onCreate.
        setContentView(R.layout.activity_edit_commodity_count);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so setting a layout again would rebind the fields
        // and call initView a second time.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks that id; click listeners are attached
        // only to views that were found.
        tv_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_unit));
        tv_total_count = ((TextView) hasViews.internalFindViewById(R.id.tv_total_count));
        tv_add = ((TextView) hasViews.internalFindViewById(R.id.tv_add));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        // tv_confirm has no field in the base class, so it is kept local just to receive its
        // listener.
        View view_tv_confirm = hasViews.internalFindViewById(R.id.tv_confirm);
        if (tv_add!= null) {
            tv_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditCommodityCountActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_unit!= null) {
            tv_unit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditCommodityCountActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv_confirm!= null) {
            view_tv_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditCommodityCountActivity_.this.onClick(view);
                }

            }
            );
        }
        {
            // initView runs only after every view field is assigned, which is what the base
            // class's @AfterViews relies on.
            this.initView();
        }
    }

    private void injectExtras_() {
        // A missing bundle or key leaves mBean as it was, null on first create, which initView
        // handles by returning early.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_BEAN_EXTRA)) {
                mBean = ((OrderProcessBean) extras_.getSerializable(M_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Replacing the intent re-reads the extras so mBean follows the new intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditCommodityCountActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, EditCommodityCountActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditCommodityCountActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EditCommodityCountActivity_.class);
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
         * Stores the bean under "mBean", the key injectExtras_ reads back.
         */
        public EditCommodityCountActivity_.IntentBuilder_ mBean(OrderProcessBean mBean) {
            return super.extra("mBean", mBean);
        }

    }

}
