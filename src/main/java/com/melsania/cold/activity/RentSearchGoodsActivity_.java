/*
 * Extends the goods search screen with the start-up and launch wiring that AndroidAnnotations
 * expects. During onCreate this instance's notifier is installed briefly while init_ registers the
 * activity, injects the application object, and copies intent extras into the inherited fields.
 * Once the previous notifier is restored, the layout is set, which fires onViewChanged. That call
 * finds the list, input, button and labels, sends both clickable views to the inherited onClick,
 * and calls init() so the adapter is attached to the bound list. IntentBuilder_ writes the extras
 * read back by injectExtras_.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RentSearchGoodsActivity_
    extends RentSearchGoodsActivity
    implements HasViews, OnViewChangedListener
{

    public final static String O_TYPE_EXTRA = "oType";
    public final static String M_SHOP_ID_EXTRA = "mShopId";
    public final static String T_TYPE_EXTRA = "tType";
    public final static String USER_ID_EXTRA = "userId";
    public final static String W_TYPE_EXTRA = "wType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ attach to this instance's notifier. It is
        // undone right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are copied before super.onCreate, so wType, tType and mShopId are set before the
        // base class runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so init() always runs with re_list already bound.
        setContentView(R.layout.activity_rent_search_goods);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and takes its type from the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This fills the inherited mApplication field, which search requests and error reporting
        // use.
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout is set, so lookups see the new views. Each
        // setContentView call rebinds everything and runs init() again.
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

    public static RentSearchGoodsActivity_.IntentBuilder_ intent(Context context) {
        return new RentSearchGoodsActivity_.IntentBuilder_(context);
    }

    public static RentSearchGoodsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RentSearchGoodsActivity_.IntentBuilder_(fragment);
    }

    public static RentSearchGoodsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RentSearchGoodsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids that are not in the layout. Only btn_sure and
        // toolbar_right_text are null-checked, because they are the only views given listeners.
        re_list = ((YRecyclerView) hasViews.internalFindViewById(R.id.re_list));
        et_search_content = ((EditText) hasViews.internalFindViewById(R.id.et_search_content));
        btn_sure = ((Button) hasViews.internalFindViewById(R.id.btn_sure));
        tv_check_money = ((TextView) hasViews.internalFindViewById(R.id.tv_check_money));
        toolbar_right_text = ((TextView) hasViews.internalFindViewById(R.id.toolbar_right_text));
        if (btn_sure!= null) {
            btn_sure.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Both listeners call the same onClick, which tells the search action from the
                    // confirm action by view id.
                    RentSearchGoodsActivity_.this.onClick(view);
                }

            });
        }
        if (toolbar_right_text!= null) {
            toolbar_right_text.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    RentSearchGoodsActivity_.this.onClick(view);
                }

            });
        }
        // init() creates a new adapter for the shared storeBeen list every time it runs.
        init();
    }

    private void injectExtras_() {
        // Without extras, all injected fields keep their defaults. For example, wType stays 0, so
        // confirming posts only the WarehouseStoreActivity class event.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // Only keys that are present overwrite fields. For example, an intent carrying just
            // wType=4 leaves tType at 0.
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(USER_ID_EXTRA)) {
                userId = extras_.getString(USER_ID_EXTRA);
            }
            if (extras_.containsKey(W_TYPE_EXTRA)) {
                wType = extras_.getInt(W_TYPE_EXTRA);
            }
            if (extras_.containsKey(T_TYPE_EXTRA)) {
                tType = extras_.getInt(T_TYPE_EXTRA);
            }
            if (extras_.containsKey(M_SHOP_ID_EXTRA)) {
                mShopId = extras_.getString(M_SHOP_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates the fields immediately. Because confirm and item clicks read wType
        // and tType each time, later actions use the new values.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RentSearchGoodsActivity_.IntentBuilder_>
    {

        /**
         * At most one fragment reference is kept, chosen by the constructor. Both are null when
         * the builder is built from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RentSearchGoodsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RentSearchGoodsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment must be attached, because getActivity() supplies the context used to
            // build the intent.
            super(fragment.getActivity(), RentSearchGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, platform fragment, Activity,
            // then any other Context. Only the support-fragment call leaves out lastOptions.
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
                        // A context that is not an Activity cannot get a result back, so the
                        // activity is started without requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter adds one typed extra and returns the builder for chaining. For example,
         * intent(ctx).wType(4).tType(2).mShopId(id) configures the single-choice mode.
         */
        public RentSearchGoodsActivity_.IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

        public RentSearchGoodsActivity_.IntentBuilder_ userId(String userId) {
            return super.extra(USER_ID_EXTRA, userId);
        }

        public RentSearchGoodsActivity_.IntentBuilder_ wType(int wType) {
            return super.extra(W_TYPE_EXTRA, wType);
        }

        public RentSearchGoodsActivity_.IntentBuilder_ tType(int tType) {
            return super.extra(T_TYPE_EXTRA, tType);
        }

        public RentSearchGoodsActivity_.IntentBuilder_ mShopId(String mShopId) {
            return super.extra(M_SHOP_ID_EXTRA, mShopId);
        }

    }

}
