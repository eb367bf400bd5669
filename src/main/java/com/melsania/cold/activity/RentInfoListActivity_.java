/*
 * Completes RentInfoListActivity at runtime by filling the fields it declares and then calling its
 * afterInject and init hooks. onCreate temporarily installs this instance's notifier as the global
 * one and then runs init_. init_ registers the activity as a view-change listener, takes the
 * AppContext_ singleton, copies intent extras into the inherited fields and calls afterInject.
 * Afterwards the previous notifier is restored, and the layout is set. Each setContentView
 * override fires the notifier, which leads to onViewChanged binding the views and calling init.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads back.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentInfoListActivity_
        extends RentInfoListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_, so a key changed on
     * one side alone stops that extra from arriving.
     */
    public static final String RENT_TYPE_EXTRA = "rentType";
    public static final String RENT_METHOD_EXTRA = "rentMethod";
    public static final String ID_EXTRA = "id";
    public static final String ORDER_ID_EXTRA = "OrderID";
    public static final String O_TYPE_EXTRA = "oType";
    /**
     * Each activity owns its own notifier, so view-change callbacks from its setContentView calls
     * reach only the listeners registered during its own init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current at that moment; restoring it right after super.onCreate
        // leaves the global notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated last, so by the time onViewChanged calls init the extras are
        // already injected and afterInject has run.
        setContentView(R.layout.activity_rent_info_list);
    }

    @Override
    public <T
            extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type surfaces as a ClassCastException where
        // the caller assigns the result.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        // Extras are copied before afterInject, so that hook can already read rentMethod, id,
        // OrderID, rentType and oType.
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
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
        // A view id missing from the layout leaves its field null; of these fields, only tv_btn is
        // checked before use.
        rc_list = ((YRecyclerView) hasViews.internalFindViewById(R.id.rc_list));
        tv_type = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tv_btn = ((TextView) hasViews.internalFindViewById(R.id.tv_btn));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_num = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        if (tv_btn != null) {
            tv_btn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    RentInfoListActivity_.this.onClick(view);
                }
            });
        }
        // init runs only after all five views are bound and the click listener is attached.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is checked on its own, so an absent key keeps the field's current value: null
        // for the strings and 0 for the ints on first launch.
        if (extras_!= null) {
            if (extras_.containsKey(RENT_METHOD_EXTRA)) {
                rentMethod = extras_.getString(RENT_METHOD_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(ORDER_ID_EXTRA)) {
                OrderID = extras_.getString(ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(RENT_TYPE_EXTRA)) {
                rentType = extras_.getInt(RENT_TYPE_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
        }
    }

    /**
     * Re-running injection lets a replacement intent overwrite the fields, although keys missing
     * from the new intent keep their older values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RentInfoListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, which startForResult later uses
            // for the Activity check and the returned PostActivityStarter.
            super(fragment.getActivity(), RentInfoListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RentInfoListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launchers are tried in a fixed order: support fragment, then platform fragment, then an
         * Activity context; any other context gets a plain startActivity, so requestCode has no
         * effect there.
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
         * Each setter stores its value under the matching key constant and returns the builder, so
         * calls can be chained; rentType and oType are stored as ints and read back with getInt.
         */
        public IntentBuilder_ rentMethod(String rentMethod) {
            return super.extra(RENT_METHOD_EXTRA, rentMethod);
        }

        public IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public IntentBuilder_ OrderID(String OrderID) {
            return super.extra(ORDER_ID_EXTRA, OrderID);
        }

        public IntentBuilder_ rentType(int rentType) {
            return super.extra(RENT_TYPE_EXTRA, rentType);
        }

        public IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

    }

}
