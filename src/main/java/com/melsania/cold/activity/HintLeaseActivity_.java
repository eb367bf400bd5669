/*
 * Subclass of HintLeaseActivity that carries out the wiring its annotations describe: it reads the
 * oTyoe extra from the launching Intent, looks up the layout's views, attaches click listeners
 * that forward to onClick, and then calls init. Control runs onCreate, then init_ (register as
 * listener, inject extras), then setContentView, notifyViewChanged, onViewChanged and finally
 * init, so oTyoe is already set when init picks a section. The nested IntentBuilder_ builds the
 * launching Intent with the oTyoe extra and starts it from an Activity, a plain Context or either
 * kind of Fragment.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HintLeaseActivity_ extends HintLeaseActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra key shared by injectExtras_ (reading) and IntentBuilder_.oTyoe (writing), so both
     * sides always agree on the name.
     */
    public static final String O_TYOE_EXTRA = "oTyoe";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration done in init_ lands on it rather
        // than on whichever notifier was current; the previous one is put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout goes through the overridden setContentView, which fires
        // onViewChanged to bind the views and run init.
        setContentView(R.layout.activity_hint_lease_dialog);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked here; if a view's real type differs from the field it is assigned
        // to, the ClassCastException surfaces at that assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the listeners, so calling any of them again
        // rebinds the view fields and runs init again.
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

    public static HintLeaseActivity_.IntentBuilder_ intent(Context context) {
        return new HintLeaseActivity_.IntentBuilder_(context);
    }

    public static HintLeaseActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HintLeaseActivity_.IntentBuilder_(fragment);
    }

    public static HintLeaseActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new HintLeaseActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is not in the inflated layout; the null checks
        // below then skip listener setup for that view.
        layout_statement = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_statement));
        btn_close = ((Button) hasViews.internalFindViewById(R.id.btn_close));
        btn_close2 = ((Button) hasViews.internalFindViewById(R.id.btn_close2));
        layout_authorization = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_authorization));
        layout_hint = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_hint));
        ck_ok = ((CheckBox) hasViews.internalFindViewById(R.id.ck_ok));
        btn_cancel = ((TextView) hasViews.internalFindViewById(R.id.btn_cancel));
        tv_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_hint));
        btn_ok = ((TextView) hasViews.internalFindViewById(R.id.btn_ok));
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        if (btn_ok != null) {
            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HintLeaseActivity_.this.onClick(view);
                }

            }
            );
        }
        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HintLeaseActivity_.this.onClick(view);
                }

            }
            );
        }
        if (btn_close != null) {
            btn_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HintLeaseActivity_.this.onClick(view);
                }

            }
            );
        }
        if (ck_ok != null) {
            ck_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HintLeaseActivity_.this.onClick(view);
                }

            }
            );
        }
        if (btn_close2 != null) {
            btn_close2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HintLeaseActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, so init sees every field assigned and the oTyoe value already injected.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // When the Intent has no extras or lacks the key, oTyoe keeps its field default of 0.
        if (extras_!= null) {
            if (extras_.containsKey(O_TYOE_EXTRA)) {
                oTyoe = extras_.getInt(O_TYOE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads oTyoe from the new Intent; the views already on screen are not laid out again,
        // since init is not called here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HintLeaseActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HintLeaseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context used to build the Intent.
            super(fragment.getActivity(), HintLeaseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HintLeaseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order is support fragment, then framework fragment, then an Activity context;
            // the result is delivered to whichever one made the call.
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
                        // A non-Activity context cannot receive a result, so the request code is
                        // dropped and the screen is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under O_TYOE_EXTRA so that injectExtras_ finds it; for example,
         * oTyoe(2) makes init show the statement section with its own title.
         */
        public HintLeaseActivity_.IntentBuilder_ oTyoe(int oTyoe) {
            return super.extra(O_TYOE_EXTRA, oTyoe);
        }

    }

}
