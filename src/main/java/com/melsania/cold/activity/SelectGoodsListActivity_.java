/*
 * Hosts the goods-list screen on top of SelectGoodsListActivity, copying order, shop, party and
 * contact identifiers from Intent extras into its fields. onCreate makes this activity's notifier
 * current, registers the activity and injects the extras before the superclass onCreate runs.
 * Setting the layout fires the notifier, which binds the weight, volume and confirm views and the
 * list, hooks the confirm click to the superclass onClick and calls init. IntentBuilder_ writes
 * the extras under the same keys that injectExtras_ reads.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.interfaces.OwnShopType;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectGoodsListActivity_
    extends SelectGoodsListActivity
    implements HasViews, OnViewChangedListener
{

    public static final String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public static final String M_SHOP_ID_EXTRA = "mShopId";
    public static final String CUSTOMER_ID_EXTRA = "customerId";
    public static final String SERVER_ID_EXTRA = "serverId";
    public static final String M_FRIENDS_UID_EXTRA = "mFriendsUid";
    public static final String TELEPHONE_EXTRA = "telephone";
    public static final String OWN_SHOP_TYPE_EXTRA = "ownShopType";
    public static final String O_THER_ID_EXTRA = "oTherId";
    public static final String M_TARGET_ID_EXTRA = "mTargetId";
    public static final String O_FLAG_EXTRA = "oFlag";
    public static final String P_ORDER_ID_EXTRA = "pOrderId";
    /**
     * A notifier owned by this instance, so view-change callbacks reach only listeners registered
     * during this activity's setup.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Extras are injected before super.onCreate, so the superclass sees them; views are bound only
     * once setContentView fires the notifier. The previous notifier is restored afterwards so
     * later registrations do not land on this one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_select_goods_list);
    }

    /**
     * Unchecked cast; a view of the wrong type fails with a ClassCastException at the assignment
     * in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    /**
     * Unlike the goods-info screen, no post-injection hook runs here; setup that needs the views
     * waits for init.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appContext = AppContext_.getInstance();
        injectExtras_();
    }

    /**
     * All three overloads notify, so replacing the layout rebinds the four view fields, reattaches
     * the confirm listener and calls init again.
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

    /**
     * Usage pattern: intent(ctx).mShopId(id).oFlag(1).startForResult(code) or start(); the setters
     * chain.
     */
    public static SelectGoodsListActivity_.IntentBuilder_ intent(Context context) {
        return new SelectGoodsListActivity_.IntentBuilder_(context);
    }

    public static SelectGoodsListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectGoodsListActivity_.IntentBuilder_(fragment);
    }

    public static SelectGoodsListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SelectGoodsListActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A missing view id leaves its field null; only tv_ok is null-checked before wiring, and init
     * runs after all four lookups.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_weight = ((TextView) hasViews.internalFindViewById(R.id.tv_weight));
        tv_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_volume));
        tv_ok = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        re_list = ((YRecyclerView) hasViews.internalFindViewById(R.id.re_list));
        if (tv_ok!= null) {
            tv_ok .setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectGoodsListActivity_.this.onClick(view);
                }

            });
        }
        init();
    }

    /**
     * Present keys overwrite fields, absent keys leave them untouched, and a null Bundle changes
     * nothing. For example, extras with only "customerId" and "oFlag"=2 set those two fields and
     * leave the other nine unchanged.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(RENT_ORDER_ID_EXTRA)) {
                rentOrderId = extras_.getString(RENT_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(M_SHOP_ID_EXTRA)) {
                mShopId = extras_.getString(M_SHOP_ID_EXTRA);
            }
            if (extras_.containsKey(CUSTOMER_ID_EXTRA)) {
                customerId = extras_.getString(CUSTOMER_ID_EXTRA);
            }
            if (extras_.containsKey(SERVER_ID_EXTRA)) {
                serverId = extras_.getString(SERVER_ID_EXTRA);
            }
            if (extras_.containsKey(M_FRIENDS_UID_EXTRA)) {
                mFriendsUid = extras_.getString(M_FRIENDS_UID_EXTRA);
            }
            if (extras_.containsKey(TELEPHONE_EXTRA)) {
                telephone = extras_.getString(TELEPHONE_EXTRA);
            }
            if (extras_.containsKey(OWN_SHOP_TYPE_EXTRA)) {
                // The Serializable under this key is cast to OwnShopType, so the caller must store
                // that type here.
                ownShopType = ((OwnShopType) extras_.getSerializable(OWN_SHOP_TYPE_EXTRA));
            }
            if (extras_.containsKey(O_THER_ID_EXTRA)) {
                oTherId = extras_.getString(O_THER_ID_EXTRA);
            }
            if (extras_.containsKey(M_TARGET_ID_EXTRA)) {
                mTargetId = extras_.getString(M_TARGET_ID_EXTRA);
            }
            if (extras_.containsKey(O_FLAG_EXTRA)) {
                oFlag = extras_.getInt(O_FLAG_EXTRA);
            }
            if (extras_.containsKey(P_ORDER_ID_EXTRA)) {
                pOrderId = extras_.getString(P_ORDER_ID_EXTRA);
            }
        }
    }

    /**
     * Reloads the fields from the new Intent; views stay bound and init is not called again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent launcher for this screen; the Fragment constructors keep the fragment so the result
     * goes to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectGoodsListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectGoodsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the launch context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), SelectGoodsListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelectGoodsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Support fragment first, then platform fragment, then an Activity context; a non-Activity
         * context can only startActivity, so no result comes back and requestCode is unused.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * The String setters store their values under the key constants that injectExtras_ reads
         * back into the matching fields.
         */
        public SelectGoodsListActivity_.IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra(RENT_ORDER_ID_EXTRA, rentOrderId);
        }

        public SelectGoodsListActivity_.IntentBuilder_ mShopId(String mShopId) {
            return super.extra(M_SHOP_ID_EXTRA, mShopId);
        }

        public SelectGoodsListActivity_.IntentBuilder_ customerId(String customerId) {
            return super.extra(CUSTOMER_ID_EXTRA, customerId);
        }

        public SelectGoodsListActivity_.IntentBuilder_ serverId(String serverId) {
            return super.extra(SERVER_ID_EXTRA, serverId);
        }

        public SelectGoodsListActivity_.IntentBuilder_ mFriendsUid(String mFriendsUid) {
            return super.extra(M_FRIENDS_UID_EXTRA, mFriendsUid);
        }

        public SelectGoodsListActivity_.IntentBuilder_ telephone(String telephone) {
            return super.extra(TELEPHONE_EXTRA, telephone);
        }

        public SelectGoodsListActivity_.IntentBuilder_ ownShopType(OwnShopType ownShopType) {
            return super.extra(OWN_SHOP_TYPE_EXTRA, ownShopType);
        }

        public SelectGoodsListActivity_.IntentBuilder_ oTherId(String oTherId) {
            return super.extra(O_THER_ID_EXTRA, oTherId);
        }

        public SelectGoodsListActivity_.IntentBuilder_ mTargetId(String mTargetId) {
            return super.extra(M_TARGET_ID_EXTRA, mTargetId);
        }

        public SelectGoodsListActivity_.IntentBuilder_ oFlag(int oFlag) {
            return super.extra(O_FLAG_EXTRA, oFlag);
        }

        public SelectGoodsListActivity_.IntentBuilder_ pOrderId(String pOrderId) {
            return super.extra(P_ORDER_ID_EXTRA, pOrderId);
        }

    }

}
