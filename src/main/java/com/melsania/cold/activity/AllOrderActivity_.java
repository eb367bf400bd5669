/*
 * Binds the order-list screen's widgets, click and checked-change handlers and one integer extra
 * into fields inherited from AllOrderActivity. onCreate swaps in this instance's notifier so init_
 * can register the activity, sets mApplication and sType, runs the parent's onCreate, restores the
 * old notifier and sets the layout. Setting the layout fires onViewChanged, which looks up
 * widgets, attaches listeners and ends by calling initView. IntentBuilder_ writes sType under the
 * key injectExtras_ reads.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllOrderActivity_
    extends AllOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; it delivers notifyViewChanged only to listeners registered while it
     * was the current notifier, here just this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ target this notifier; restoring it after
        // super.onCreate keeps registrations made elsewhere from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Layout is set last, so initView, reached through onViewChanged, runs after the parent's
        // onCreate has finished.
        setContentView(R.layout.activity_all_order);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The caller's cast decides the view type; a missing id returns null, which the null
        // checks in onViewChanged rely on.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_
            .getInstance();
        injectExtras_();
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

    /**
     * Use the returned builder, set sType if needed, then start it; without sType the field keeps
     * its declared value.
     */
    public static AllOrderActivity_.IntentBuilder_ intent(Context context) {
        return new AllOrderActivity_.IntentBuilder_(context);
    }

    public static AllOrderActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AllOrderActivity_.IntentBuilder_(fragment);
    }

    public static AllOrderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AllOrderActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rg_order = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_order));
        rb_left = ((RadioButton) hasViews.internalFindViewById(R.id.rb_left));
        rb_right = ((RadioButton) hasViews.internalFindViewById(R.id.rb_right));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        et_search = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        rv_my_order = ((YRecyclerView) hasViews.internalFindViewById(R.id.rv_my_order));
        tv_today_money = ((TextView) hasViews.internalFindViewById(R.id.tv_today_money));
        tv_new = ((TextView) hasViews.internalFindViewById(R.id.tv_new));
        View view_img_back = hasViews.internalFindViewById(R.id.img_back);
        View view_iv_shaixuan = hasViews.internalFindViewById(R.id.iv_shaixuan);
        if (view_img_back!= null) {
            view_img_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllOrderActivity_.this.OnClick(view);
                }

            }
            );
        }
        if (view_iv_shaixuan!= null) {
            view_iv_shaixuan.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllOrderActivity_.this.OnClick(view);
                }

            }
            );
        }
        if (tv_new!= null) {
            tv_new.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AllOrderActivity_.this.OnClick(view);
                }

            }
            );
        }
        if (rb_left!= null) {
            // Checking one button of a RadioGroup unchecks the other, so onCheckedChange can be
            // called twice per switch: once with false and once with true.
            rb_left.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    AllOrderActivity_.this.onCheckedChange(compoundButton, b);
                }

            }
            );
        }
        if (rb_right!= null) {
            rb_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    AllOrderActivity_.this.onCheckedChange(compoundButton, b);
                }

            }
            );
        }
        // initView is called after every field and listener is set, so it can use them, apart from
        // any that stayed null.
        initView();
    }

    public static final String S_TYPE_EXTRA = "sType";

    /**
     * sType changes only when the key is present; a missing key or missing bundle leaves the
     * current value, and a non-int value under the key reads as 0.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(S_TYPE_EXTRA)) {
                sType = ((int) extras_.getInt(S_TYPE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AllOrderActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AllOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AllOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AllOrderActivity_.class);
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
         * Stores sType as an int extra and returns the builder for chaining.
         */
        public AllOrderActivity_.IntentBuilder_ sType(int sType) {
            return super.extra(S_TYPE_EXTRA, sType);
        }

    }

}
