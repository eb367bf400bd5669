/*
 * Subclass of CheckGoodsListActivity that fills its fields from intent extras, binds its views
 * once a content view is set, and offers a chained builder for starting it. In onCreate it
 * installs its own notifier, registers itself, injects the app context and extras, and only then
 * runs super.onCreate and sets the layout. Each setContentView override then fires onViewChanged,
 * which looks up the three views, hooks the tv_ok click and calls init(). The seven EXTRA keys are
 * shared by the builder setters and injectExtras_, so a value put under a key by the builder is
 * read back into the field of the same name.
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

public final class CheckGoodsListActivity_
    extends CheckGoodsListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String P_ORDER_ID_EXTRA = "pOrderId";
    public static final String O_TYPE_EXTRA = "oType";
    public static final String M_TARGET_ID_EXTRA = "mTargetId";
    public static final String TELEPHONE_EXTRA = "telephone";
    public static final String SOURCE_EXTRA = "source";
    public static final String M_SHOP_ID_EXTRA = "mShopId";
    public static final String SUB_ORDER_ID_EXTRA = "subOrderId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate; the registration done inside init_ goes to this activity's own notifier
        // because it is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras and appContext are already set when the superclass onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout ends in onViewChanged, so init() always runs after the view fields
        // are assigned.
        setContentView(R.layout.activity_check_goods_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface; the result is null when
        // the layout has no view with that id.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the new views exist when listeners search for
        // them.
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

    public static CheckGoodsListActivity_.IntentBuilder_ intent(Context context) {
        return new CheckGoodsListActivity_.IntentBuilder_(context);
    }

    public static CheckGoodsListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CheckGoodsListActivity_.IntentBuilder_(fragment);
    }

    public static CheckGoodsListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new CheckGoodsListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, while a view of another type at that id makes the
        // cast throw ClassCastException.
        search_edt = ((EditText) hasViews.internalFindViewById(R.id.search_edt));
        re_list = ((YRecyclerView) hasViews.internalFindViewById(R.id.re_list));
        tv_ok = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        {
            // Without a tv_ok in the layout, tv_ok() is never wired.
            if (tv_ok!= null) {
                tv_ok.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CheckGoodsListActivity_.this.tv_ok();
                    }

                }
                );
            }
        }
        // init() runs on every notification, so each later setContentView call would run it again.
        init();
    }

    private void injectExtras_() {
        // With no extras at all, every field keeps its prior value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each field is overwritten only when its key is present; Bundle.getInt yields 0 if
            // the key maps to a non-int value.
            if (extras_.containsKey(P_ORDER_ID_EXTRA)) {
                pOrderId = extras_.getString(P_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(M_TARGET_ID_EXTRA)) {
                mTargetId = extras_.getString(M_TARGET_ID_EXTRA);
            }
            if (extras_.containsKey(TELEPHONE_EXTRA)) {
                telephone = extras_.getString(TELEPHONE_EXTRA);
            }
            if (extras_.containsKey(SOURCE_EXTRA)) {
                source = extras_.getInt(SOURCE_EXTRA);
            }
            if (extras_.containsKey(M_SHOP_ID_EXTRA)) {
                mShopId = extras_.getString(M_SHOP_ID_EXTRA);
            }
            if (extras_.containsKey(SUB_ORDER_ID_EXTRA)) {
                subOrderId = extras_.getString(SUB_ORDER_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injecting on a new intent updates fields for keys it carries, while fields for absent
        // keys keep their earlier values.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CheckGoodsListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CheckGoodsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context used to build the intent and to
            // start it in the fallback branches.
            super(fragment.getActivity(), CheckGoodsListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CheckGoodsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then an Activity context;
            // the support fragment call passes no options, and a non-Activity context starts the
            // activity without any result request, so requestCode is unused there.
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
         * Every setter returns the builder so calls can be chained before start or startForResult.
         */
        public CheckGoodsListActivity_.IntentBuilder_ pOrderId(String pOrderId) {
            return super.extra(P_ORDER_ID_EXTRA, pOrderId);
        }

        public CheckGoodsListActivity_.IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

        public CheckGoodsListActivity_.IntentBuilder_ mTargetId(String mTargetId) {
            return super.extra(M_TARGET_ID_EXTRA, mTargetId);
        }

        public CheckGoodsListActivity_.IntentBuilder_ telephone(String telephone) {
            return super.extra(TELEPHONE_EXTRA, telephone);
        }

        public CheckGoodsListActivity_.IntentBuilder_ source(int source) {
            return super.extra(SOURCE_EXTRA, source);
        }

        public CheckGoodsListActivity_.IntentBuilder_ mShopId(String mShopId) {
            return super.extra(M_SHOP_ID_EXTRA, mShopId);
        }

        public CheckGoodsListActivity_.IntentBuilder_ subOrderId(String subOrderId) {
            return super.extra(SUB_ORDER_ID_EXTRA, subOrderId);
        }

    }

}
