/*
 * Extends OwnShopActivity so its fields come from the launching intent and from the
 * activity_own_shop layout, and provides a builder that starts it. onCreate registers this
 * activity with its own notifier, sets mApplication and reads eight extras, then runs the parent
 * onCreate and inflates the layout. Inflation through any setContentView overload fires the
 * notifier. Its call to onViewChanged binds eleven view fields, attaches the same click forwarding
 * to six of those views and ends with initViews. Calling setIntent rereads the extras, so a new
 * intent can update them.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.interfaces.OwnShopType;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OwnShopActivity_ extends OwnShopActivity
    implements HasViews, OnViewChangedListener
{

    public final static String M_FLAG_EXTRA = "mFlag";
    public final static String O_THER_ID_EXTRA = "oTherId";
    public final static String O_FLAG_EXTRA = "oFlag";
    public final static String USER_ID_EXTRA = "userId";
    public final static String TELEPHONE_EXTRA = "telephone";
    public final static String M_TARGET_ID_EXTRA = "mTargetId";
    public final static String SERCH_TYPE_EXTRA = "serchType";
    public final static String OWN_SHOP_TYPE_EXTRA = "ownShopType";
    /**
     * Only this activity registers on it, since onCreate makes it current exactly while init_
     * runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap routes registerOnViewChangedListener in init_ to this instance's notifier; the
        // former notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Placed before super.onCreate so the parent's onCreate can already read mApplication and
        // every extra.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates through the overridden setContentView, which is what leads to onViewChanged and
        // initViews.
        setContentView(R.layout.activity_own_shop);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked generic cast: the result adopts the type of the receiving field, is null when
        // the id is not in the layout, and throws ClassCastException at assignment when the
        // classes differ.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after inflating, so inflating again rebinds the fields and click
        // listeners and runs initViews a second time.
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

    public static OwnShopActivity_ .IntentBuilder_ intent(Context context) {
        return new OwnShopActivity_ .IntentBuilder_(context);
    }

    public static OwnShopActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OwnShopActivity_ .IntentBuilder_(fragment);
    }

    public static OwnShopActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OwnShopActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The recycler field is bound from the recyclerView id, not from an id of its own name.
        own_recycle = hasViews.internalFindViewById(R.id.recyclerView);
        relativeLayout = hasViews.internalFindViewById(R.id.relativeLayout);
        tv_head_name = hasViews.internalFindViewById(R.id.tv_head_name);
        tv_head_sum = hasViews.internalFindViewById(R.id.tv_head_sum);
        sdv_head_img = hasViews.internalFindViewById(R.id.sdv_head_img);
        iv_head_head = hasViews.internalFindViewById(R.id.iv_head_head);
        btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        textView17 = hasViews.internalFindViewById(R.id.textView17);
        tv_add_goods = hasViews.internalFindViewById(R.id.tv_add_goods);
        img_bianji = hasViews.internalFindViewById(R.id.img_bianji);
        tv_check_money = hasViews.internalFindViewById(R.id.tv_check_money);
        {
            // Six of the bound views are looked up again here only to attach listeners, while
            // own_recycle, relativeLayout, sdv_head_img, textView17 and tv_check_money get none.
            View view = hasViews.internalFindViewById(R.id.tv_head_name);
            View view1 = hasViews.internalFindViewById(R.id.iv_head_head);
            View view2 = hasViews.internalFindViewById(R.id.tv_head_sum);
            View view3 = hasViews.internalFindViewById(R.id.btn_sure);
            View view4 = hasViews.internalFindViewById(R.id.img_bianji);
            View view5 = hasViews.internalFindViewById(R.id.tv_add_goods);
            // Each listener forwards the view itself to the parent's single onClick, so one
            // handler serves all six; a null lookup just skips the listener.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OwnShopActivity_ .this.onClick(view);
                    }

                }
                );
            }
            if (view1 != null) {
                view1 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OwnShopActivity_ .this.onClick(view);
                    }

                }
                );
            }
            if (view2 != null) {
                view2 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OwnShopActivity_ .this.onClick(view);
                    }

                }
                );
            }
            if (view3 != null) {
                view3 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OwnShopActivity_ .this.onClick(view);
                    }

                }
                );
            }
            if (view4 != null) {
                view4 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OwnShopActivity_ .this.onClick(view);
                    }

                }
                );
            }
            if (view5 != null) {
                view5 .setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OwnShopActivity_ .this.onClick(view);
                    }

                }
                );
            }
        }
        // Called once all fields and listeners are in place.
        initViews();
    }

    private void injectExtras_() {
        // When the intent has no extras, every field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mFlag")) {
                // Keys are checked first so that an absent int extra leaves mFlag at its earlier
                // value instead of getInt's default of 0; a present value of another type still
                // reads as 0.
                mFlag = extras_.getInt("mFlag");
            }
            if (extras_.containsKey("oTherId")) {
                oTherId = extras_.getString("oTherId");
            }
            if (extras_.containsKey("oFlag")) {
                oFlag = extras_.getInt("oFlag");
            }
            if (extras_.containsKey("userId")) {
                userId = extras_.getString("userId");
            }
            if (extras_.containsKey("telephone")) {
                telephone = extras_.getString("telephone");
            }
            if (extras_.containsKey("mTargetId")) {
                mTargetId = extras_.getString("mTargetId");
            }
            if (extras_.containsKey("serchType")) {
                serchType = extras_.getInt("serchType");
            }
            if (extras_.containsKey("ownShopType")) {
                // Throws ClassCastException when the value under ownShopType is not an
                // OwnShopType; a stored null yields a null field.
                ownShopType = ((OwnShopType) extras_.getSerializable("ownShopType"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads all eight extras from the replacement intent; keys missing from it keep their
        // old values.
        injectExtras_();
    }

    /**
     * Collects extras into the launch intent and keeps the calling fragment, if any, so
     * startForResult returns the result to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OwnShopActivity_ .IntentBuilder_ >
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OwnShopActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity of the fragment serves as context for building the intent.
            super(fragment.getActivity(), OwnShopActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OwnShopActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order: support fragment first, then framework fragment, then an Activity
            // context via ActivityCompat; a non-Activity context can only use startActivity, so
            // requestCode is ignored there and nothing comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored as an int extra, matching the getInt read in injectExtras_; the same pairing
         * holds for oFlag and serchType.
         */
        public OwnShopActivity_ .IntentBuilder_ mFlag(int mFlag) {
            return super.extra("mFlag", mFlag);
        }

        public OwnShopActivity_ .IntentBuilder_ oTherId(String oTherId) {
            return super.extra("oTherId", oTherId);
        }

        public OwnShopActivity_ .IntentBuilder_ oFlag(int oFlag) {
            return super.extra("oFlag", oFlag);
        }

        public OwnShopActivity_ .IntentBuilder_ userId(String userId) {
            return super.extra("userId", userId);
        }

        public OwnShopActivity_ .IntentBuilder_ telephone(String telephone) {
            return super.extra("telephone", telephone);
        }

        public OwnShopActivity_ .IntentBuilder_ mTargetId(String mTargetId) {
            return super.extra("mTargetId", mTargetId);
        }

        public OwnShopActivity_ .IntentBuilder_ serchType(int serchType) {
            return super.extra("serchType", serchType);
        }

        /**
         * Passed as a Serializable extra, which injectExtras_ reads back with getSerializable.
         */
        public OwnShopActivity_ .IntentBuilder_ ownShopType(OwnShopType ownShopType) {
            return super.extra("ownShopType", ownShopType);
        }

    }

}
