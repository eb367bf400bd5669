/*
 * Builds the add-goods screen on top of AddGoodsActivity by filling in its fields and click
 * handling, and offers a builder for starting it. In onCreate, a per-instance
 * OnViewChangedNotifier is made current, init_ registers this activity with it and fills
 * mApplication, shopId and shopName, and only then does the parent's onCreate run. setContentView
 * inflates the layout and fires the notifier, and onViewChanged then binds the view fields, routes
 * four clickable views to click and ends with initViews. IntentBuilder_ adds the shopId and
 * shopName extras and launches the screen from a Context, a platform Fragment or a support
 * Fragment.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddGoodsActivity_
        extends AddGoodsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys must match the literals used by IntentBuilder_.shopId and shopName, because
     * injectExtras_ reads extras by these constants.
     */
    public final static String SHOP_ID_EXTRA = "shopId";
    public final static String SHOP_NAME_EXTRA = "shopName";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current means the registration inside init_ lands on
        // onViewChangedNotifier_; the previous notifier is restored afterwards so any other
        // notifier in use is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so mApplication and the shop extras are already set when the
        // parent's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overridden setContentView fires
        // onViewChangedNotifier_ directly, which calls onViewChanged once the layout exists.
        setContentView(R.layout.activity_add_goods);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatch shows up as a
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which is onViewChangedNotifier_ only
        // because onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has inflated the layout, so the lookups in onViewChanged
        // can find the views.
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

    public static AddGoodsActivity_.IntentBuilder_ intent(Context context) {
        return new AddGoodsActivity_.IntentBuilder_(context);
    }

    public static AddGoodsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AddGoodsActivity_.IntentBuilder_(supportFragment);
    }

    public static AddGoodsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AddGoodsActivity_.IntentBuilder_(fragment);
    }

    /**
     * Any id missing from the inflated layout leaves its field null, because internalFindViewById
     * returns whatever findViewById gives.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        et_goods_name = ((EditText) hasViews.internalFindViewById(R.id.et_goods_name));
        et_expiretime = ((EditText) hasViews.internalFindViewById(R.id.et_expiretime));
        rb_froze = ((RadioButton) hasViews.internalFindViewById(R.id.rb_froze));
        rb_cold = ((RadioButton) hasViews.internalFindViewById(R.id.rb_cold));
        rb_normal = ((RadioButton) hasViews.internalFindViewById(R.id.rb_normal));
        tv_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_unit));
        et_length = ((EditText) hasViews.internalFindViewById(R.id.et_length));
        et_width = ((EditText) hasViews.internalFindViewById(R.id.et_width));
        et_height = ((EditText) hasViews.internalFindViewById(R.id.et_height));
        et_volume = ((TextView) hasViews.internalFindViewById(R.id.et_volume));
        et_weight = ((EditText) hasViews.internalFindViewById(R.id.et_weight));
        et_price = ((EditText) hasViews.internalFindViewById(R.id.et_price));
        et_storage = ((EditText) hasViews.internalFindViewById(R.id.et_storage));
        et_guige = ((EditText) hasViews.internalFindViewById(R.id.et_guige));
        et_guige_name = ((EditText) hasViews.internalFindViewById(R.id.et_guige_name));
        tv_small_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_small_unit));
        et_small_length = ((EditText) hasViews.internalFindViewById(R.id.et_small_length));
        et_small_width = ((EditText) hasViews.internalFindViewById(R.id.et_small_width));
        et_small_height = ((EditText) hasViews.internalFindViewById(R.id.et_small_height));
        et_small_volume = ((TextView) hasViews.internalFindViewById(R.id.et_small_volume));
        et_small_weight = ((EditText) hasViews.internalFindViewById(R.id.et_small_weight));
        et_small_price = ((EditText) hasViews.internalFindViewById(R.id.et_small_price));
        et_small_storage = ((EditText) hasViews.internalFindViewById(R.id.et_small_storage));
        tv_guige_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_guige_unit));
        sv_goods_pic = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sv_goods_pic));
        // These four views get listeners but are not kept as fields; each click is passed to the
        // parent's click(view), which must tell them apart by id.
        View view_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        View view_rl_choose_bigunit = hasViews.internalFindViewById(R.id.rl_choose_bigunit);
        View view_rl_choose_smallunit = hasViews.internalFindViewById(R.id.rl_choose_smallunit);
        View view_rl_choose_pic = hasViews.internalFindViewById(R.id.rl_choose_pic);
        if (view_btn_sure != null) {
            view_btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddGoodsActivity_.this.click(view);
                }
            });
        }
        if (view_rl_choose_bigunit != null) {
            view_rl_choose_bigunit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddGoodsActivity_.this.click(view);
                }
            });
        }
        if (view_rl_choose_smallunit != null) {
            view_rl_choose_smallunit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddGoodsActivity_.this.click(view);
                }
            });
        }
        if (view_rl_choose_pic != null) {
            view_rl_choose_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddGoodsActivity_.this.click(view);
                }
            });
        }
        // Runs last so initViews sees every field already bound.
        initViews();
    }

    /**
     * Keys that are absent leave shopId and shopName at their earlier values, and a null extras
     * bundle leaves both untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SHOP_ID_EXTRA)) {
                shopId = extras_.getString(SHOP_ID_EXTRA);
            }
            if (extras_.containsKey(SHOP_NAME_EXTRA)) {
                shopName = extras_.getString(SHOP_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the replacement intent, with the same
        // keep-old-value rule for absent keys.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AddGoodsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddGoodsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context; the fragment itself is
            // kept so startForResult can route the result back to it.
            super(fragment.getActivity(), AddGoodsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AddGoodsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, then platform fragment, then an
         * Activity context; a non-Activity context falls back to plain startActivity, so
         * requestCode is ignored and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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

        public AddGoodsActivity_.IntentBuilder_ shopId(String shopId) {
            return super.extra("shopId", shopId);
        }

        public AddGoodsActivity_.IntentBuilder_ shopName(String shopName) {
            return super.extra("shopName", shopName);
        }

    }

}
