/*
 * Subclass of LoginActivity that fills in its application reference, finds its views and attaches
 * click handlers, and offers builders that start this screen. onCreate registers the instance as a
 * view-change listener before the parent's onCreate runs, then sets the login layout. Each
 * setContentView overload fires a view-changed notification, and that calls onViewChanged.
 * onViewChanged stores the views in the parent's fields, sends every click to the parent's single
 * onClick, and then calls initViews.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.SHSegmentControl.SegmentControl;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Listeners registered while it is installed as the current notifier
     * are told about each content change of this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LoginActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The shared notifier is swapped for this instance's one so that the registration in init_
        // lands here. The previous one is put back after the parent's onCreate so that other
        // screens are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // the setContentView overrides notify the instance notifier directly.
        setContentView(R.layout.activity_login);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        // Unchecked cast: the caller picks T, and a wrong type fails only where the result is
        // used. An id that is not in the layout gives null.
        return (T)findViewById(id);
    }

    /**
     * Runs before the parent's onCreate, so afterInject sees the injected application but no views
     * yet.
     */
    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        afterInject();
    }

    /**
     * The overloads all notify after the content is set, so views and listeners are bound again
     * whenever the content view is replaced.
     */
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for starting this screen. The fragment variants remember the fragment so a
     * result can be delivered back to it.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
    {
        return new IntentBuilder_(supportFragment);
    }

    public void onViewChanged(HasViews hasViews)
    {
        // These field assignments are not null-checked. A view missing from the layout leaves its
        // field null for the parent code to handle.
        et_mobile = (EditText)hasViews.internalFindViewById(R.id.et_mobile);
        et_nvitation = (EditText)hasViews.internalFindViewById(R.id.et_nvitation);
        segment_control = (SegmentControl)hasViews.internalFindViewById(R.id.segment_control);
        iv_nvitation = (ImageView)hasViews.internalFindViewById(R.id.iv_nvitation);
        tv_identify_code = (TextView)hasViews.internalFindViewById(R.id.tv_identify_code);
        cb = (CheckBox)hasViews.internalFindViewById(R.id.cb);
        sld_cloudren = (SimpleDraweeView)hasViews.internalFindViewById(R.id.sld_cloudren);
        iv_cloud1 = (ImageView)hasViews.internalFindViewById(R.id.iv_cloud1);
        iv_cloud2 = (ImageView)hasViews.internalFindViewById(R.id.iv_cloud2);
        iv_cloud3 = (ImageView)hasViews.internalFindViewById(R.id.iv_cloud3);
        iv_cloud4 = (ImageView)hasViews.internalFindViewById(R.id.iv_cloud4);
        iv_cloud5 = (ImageView)hasViews.internalFindViewById(R.id.iv_cloud5);
        iv_cloud6 = (ImageView)hasViews.internalFindViewById(R.id.iv_cloud6);
        View view = hasViews.internalFindViewById(R.id.btn_login);
        View view1 = hasViews.internalFindViewById(R.id.tv_recharge_agreement);
        View view2 = hasViews.internalFindViewById(R.id.tv_yinsi);
        View view3 = hasViews.internalFindViewById(R.id.tv_sdk);
        // Listeners are attached only to views that exist. All of them call the same onClick, so
        // the parent must tell them apart by view id.
        if(tv_identify_code != null)
            tv_identify_code.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view4)
                {
                    LoginActivity_.this.onClick(view4);
                }

            });
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view4)
                {
                    LoginActivity_.this.onClick(view4);
                }

            });
        if(view1 != null)
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view4)
                {
                    LoginActivity_.this.onClick(view4);
                }

            });
        if(view2 != null)
            view2.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view4)
                {
                    LoginActivity_.this.onClick(view4);
                }

            });
        if(view3 != null)
            view3.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view4)
                {
                    LoginActivity_.this.onClick(view4);
                }

            });
        // Called last so that initViews can rely on every field above already being assigned.
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Launch target priority is the support fragment, then the framework fragment, then an
         * Activity context. Any other context falls back to startActivity, where no result and no
         * request code are delivered. The support fragment path does not pass lastOptions.
         */
        public PostActivityStarter startForResult(int requestCode)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
            {
                Activity activity = (Activity)context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * At most one of these two is set, depending on which constructor was used. Both are null
         * for the Context constructor.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            super(context, com.melsania.cold.activity.LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's activity becomes the builder's context. The fragment itself is kept
            // to receive the result.
            super(fragment.getActivity(), com.melsania.cold.activity.LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.melsania.cold.activity.LoginActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
