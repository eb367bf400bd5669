/*
 * Subclass that fills MySupplierActivity's views, app context and extras, then runs its afterView,
 * and offers a builder for starting it with typed extras. In onCreate it registers itself for
 * view-change events, injects the app and extras, and lets the superclass create the activity.
 * Calling setContentView then fires onViewChanged, which looks up each view, attaches the back and
 * add click handlers, and calls afterView. All of this happens inside onCreate, before onResume.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySupplierActivity_
    extends MySupplierActivity
    implements HasViews, OnViewChangedListener
{

    public final static String W_TYPE_EXTRA = "wType";
    public final static String T_TYPE_EXTRA = "tType";
    public final static String STATE_EXTRA = "state";
    public final static String M_FLAG_EXTRA = "mFlag";
    public final static String SOURCE_EXTRA = "source";
    /**
     * Notifier for this instance; the setContentView overrides fire it so views are bound again
     * after any content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, then restores
        // the previous one so other objects created later are not registered here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates the layout last; the override below then fires onViewChanged, binding views and
        // running afterView.
        setContentView(R.layout.activity_my_supplier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs before super.onCreate, so mApplication and the extras are already set when afterView
     * reads them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * All three overloads notify after the superclass call, so the views exist before
     * onViewChanged looks them up.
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

    public static MySupplierActivity_.IntentBuilder_ intent(Context context) {
        return new MySupplierActivity_.IntentBuilder_(context);
    }

    public static MySupplierActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MySupplierActivity_.IntentBuilder_(fragment);
    }

    public static MySupplierActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MySupplierActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Looks up every view by id, then calls afterView; any id missing from the layout leaves its
     * field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        img_search = ((ImageView) hasViews.internalFindViewById(R.id.img_search));
        tv_add = ((TextView) hasViews.internalFindViewById(R.id.tv_add));
        et_search = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
        index_bar = ((IndexBar) hasViews.internalFindViewById(R.id.index_bar));
        tv_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_hint));
        View view_iv_fanhui = hasViews.internalFindViewById(R.id.iv_fanhui);
        // The back and add buttons get listeners only if found, and both forward to onClick, which
        // tells them apart by view id.
        if (view_iv_fanhui!= null) {
            view_iv_fanhui.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySupplierActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_add!= null) {
            tv_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MySupplierActivity_.this.onClick(view);
                }

            }
            );
        }
        afterView();
    }

    /**
     * Copies each extra only when its key is present, so a missing key keeps the field's current
     * value (0 at first) instead of resetting it.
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
            if (extras_.containsKey(STATE_EXTRA)) {
                state = extras_.getInt(STATE_EXTRA);
            }
            if (extras_.containsKey(M_FLAG_EXTRA)) {
                mFlag = extras_.getInt(M_FLAG_EXTRA);
            }
            if (extras_.containsKey(SOURCE_EXTRA)) {
                source = extras_.getInt(SOURCE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder that fills the intent for MySupplierActivity_ and starts it from a context, a
     * framework fragment or a support fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MySupplierActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MySupplierActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MySupplierActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MySupplierActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts through the most specific source: the support fragment first, then the
            // framework fragment, then an Activity context. A plain context only calls
            // startActivity, so no result returns in that case.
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
         * Each setter stores an int extra under the matching key and returns the builder for
         * chaining; unset keys are read as 0 by injectExtras_.
         */
        public MySupplierActivity_.IntentBuilder_ wType(int wType) {
            return super.extra("wType", wType);
        }

        public MySupplierActivity_.IntentBuilder_ tType(int tType) {
            return super.extra("tType", tType);
        }

        public MySupplierActivity_.IntentBuilder_ state(int state) {
            return super.extra("state", state);
        }

        public MySupplierActivity_.IntentBuilder_ mFlag(int mFlag) {
            return super.extra("mFlag", mFlag);
        }

        public MySupplierActivity_.IntentBuilder_ source(int source) {
            return super.extra("source", source);
        }

    }

}
