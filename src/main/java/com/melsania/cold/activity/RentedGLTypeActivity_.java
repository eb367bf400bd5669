/*
 * An activity subclass that reads launch extras into the parent's fields, binds the parent's view
 * fields once a layout is set, and provides a builder to start the screen. In onCreate it makes
 * its own notifier current, registers itself, sets mApplication and copies the extras, then calls
 * the parent onCreate. Afterwards it sets the layout, which fires onViewChanged to look up the
 * recycler view and OK button and then call initView. setIntent copies the extras again, and
 * IntentBuilder_ writes the extras under the same keys the activity reads.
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

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentedGLTypeActivity_ extends RentedGLTypeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_, so a value only
     * arrives if both sides use the same constant.
     */
    public final static String M_GL_ID_NAME_EXTRA = "mGlIdName";
    public final static String M_GL_NAME_EXTRA = "mGlName";
    public final static String M_GL_ID_EXTRA = "mGlId";
    public final static String COMMODITY_ID_EXTRA = "commodityId";
    public final static String M_T_ID_EXTRA = "mTId";
    public final static String POSITION_SF_EXTRA = "position_SF";
    /**
     * Holds the listener that init_ registers, so that notifyViewChanged on this instance reaches
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RentedGLTypeActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent's onCreate, so mApplication and the extras are already set when
        // it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which calls notifyViewChanged and then onViewChanged to
        // bind the views.
        setContentView(R.layout.activity_rented_gltype);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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
        // Each setContentView overload notifies, so the view fields are looked up again whenever
        // the content is replaced.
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

    public static RentedGLTypeActivity_ .IntentBuilder_ intent(Context context) {
        return new RentedGLTypeActivity_ .IntentBuilder_(context);
    }

    public static RentedGLTypeActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new RentedGLTypeActivity_ .IntentBuilder_(fragment);
    }

    public static RentedGLTypeActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RentedGLTypeActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no such id the field becomes null. Only btn_ok is checked for null
        // afterwards.
        recyclerView = ((YRecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        btn_ok = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        if (btn_ok!= null) {
            btn_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards clicks to the parent's onClick, so click handling lives there.
                    RentedGLTypeActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called only after both view fields are assigned, so initView can use them.
        initView();
    }

    private void injectExtras_() {
        // A field is overwritten only when its key is present, so a missing extra leaves the
        // field's current value. A null bundle changes nothing.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_GL_ID_NAME_EXTRA)) {
                mGlIdName = (extras_.getString(M_GL_ID_NAME_EXTRA));
            }
            if (extras_.containsKey(M_GL_NAME_EXTRA)) {
                mGlName = (extras_.getString(M_GL_NAME_EXTRA));
            }
            if (extras_.containsKey(M_GL_ID_EXTRA)) {
                mGlId = (extras_.getString(M_GL_ID_EXTRA));
            }
            if (extras_.containsKey(COMMODITY_ID_EXTRA)) {
                commodityId = (extras_.getString(COMMODITY_ID_EXTRA));
            }
            if (extras_.containsKey(M_T_ID_EXTRA)) {
                mTId = (extras_.getString(M_T_ID_EXTRA));
            }
            if (extras_.containsKey(POSITION_SF_EXTRA)) {
                // Bundle.getInt returns 0 when the key holds a non-int value.
                position_SF = (extras_.getInt(POSITION_SF_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Copies the extras again so the fields match the new intent.
        injectExtras_();
    }

    /**
     * A chained builder: each setter stores one extra and returns the builder, and start or
     * startForResult launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RentedGLTypeActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, RentedGLTypeActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RentedGLTypeActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RentedGLTypeActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launcher is chosen in order: support fragment, then platform fragment, then an
         * Activity context. With a plain Context it falls back to startActivity, the request code
         * is dropped and no result comes back.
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
            // The returned starter wraps the same context, whichever path started the activity.
            return new PostActivityStarter(context);
        }

        public RentedGLTypeActivity_ .IntentBuilder_ mGlIdName(String mGlIdName) {
            return super.extra(M_GL_ID_NAME_EXTRA, mGlIdName);
        }

        public RentedGLTypeActivity_ .IntentBuilder_ mGlName(String mGlName) {
            return super.extra(M_GL_NAME_EXTRA, mGlName);
        }

        public RentedGLTypeActivity_ .IntentBuilder_ mGlId(String mGlId) {
            return super.extra(M_GL_ID_EXTRA, mGlId);
        }

        public RentedGLTypeActivity_ .IntentBuilder_ commodityId(String commodityId) {
            return super.extra(COMMODITY_ID_EXTRA, commodityId);
        }

        public RentedGLTypeActivity_ .IntentBuilder_ mTId(String mTId) {
            return super.extra(M_T_ID_EXTRA, mTId);
        }

        public RentedGLTypeActivity_ .IntentBuilder_ position_SF(int position_SF) {
            return super.extra(POSITION_SF_EXTRA, position_SF);
        }

    }

}
