/*
 * Extends GoodsManageAddActivity with AndroidAnnotations wiring. It copies launch extras into the
 * parent's fields, binds the parent's view fields from the activity_goods_manage_add layout, and
 * sends clicks on many of those views to the parent's single onClick(View). onCreate briefly
 * installs this instance's OnViewChangedNotifier so that init_ can register the activity as a
 * listener. The setContentView call that follows fires onViewChanged, which binds the views and
 * ends by calling init(). Callers launch this screen through the nested IntentBuilder_, whose
 * shopId, shopName and oType setters write the same keys that injectExtras_ reads back.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsManageAddActivity_
    extends GoodsManageAddActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ writes extras under these constants and injectExtras_ reads them back, so a
     * value passed to shopId(...) lands in the shopId field. An Intent built by hand must use
     * these same strings.
     */
    public final static String SHOP_ID_EXTRA = "shopId";
    public final static String SHOP_NAME_EXTRA = "shopName";
    public final static String O_TYPE_EXTRA = "oType";
    /**
     * Each activity has its own notifier, and views are bound only when it fires, which happens
     * from the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the one it
        // replaced. Because of this, the registerOnViewChangedListener call inside init_ attaches
        // this activity to its own notifier rather than to whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApplication and the extras fields are already set when
        // the parent's onCreate body runs. No view field has been bound yet at this point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back stops later registrations from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged. Only after this call are the
        // view fields assigned and init() invoked.
        setContentView(R.layout.activity_goods_manage_add);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects. If a layout id refers to a different
        // widget class, the failure shows up where the result is cast or assigned, as a
        // ClassCastException.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the current notifier, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application instance is assigned here, before any parent lifecycle code can read
        // mApplication.
        mApplication = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload fires onViewChanged after the new content is installed.
        // Calling any of them again rebinds every field, attaches listeners to the new views and
        // runs init() once more.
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
     * Starts a launch of this screen. Chain shopId, shopName and oType, then start or
     * startForResult.
     */
    public static GoodsManageAddActivity_ .IntentBuilder_ intent(Context context) {
        return new GoodsManageAddActivity_ .IntentBuilder_(context);
    }

    /**
     * Despite its parameter name, this overload takes the platform android.app.Fragment, and
     * startForResult then delivers the result to that fragment.
     */
    public static GoodsManageAddActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new GoodsManageAddActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Overload for the support-library fragment; startForResult delivers the result to this
     * fragment.
     */
    public static GoodsManageAddActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new GoodsManageAddActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is absent from the current layout, and throws
        // ClassCastException when the view there is not of the cast type. et_goods_name, et_volume
        // and et_small_volume are bound as TextView and tv_goods_num as EditText, so the layout's
        // widget classes must match these casts.
        et_expiretime = ((EditText) hasViews.internalFindViewById(R.id.et_expiretime));
        et_goods_name = ((TextView) hasViews.internalFindViewById(R.id.et_goods_name));
        rb_froze = ((RadioButton) hasViews.internalFindViewById(R.id.rb_froze));
        rb_cold = ((RadioButton) hasViews.internalFindViewById(R.id.rb_cold));
        rb_normal = ((RadioButton) hasViews.internalFindViewById(R.id.rb_normal));
        layout_rg = ((RadioGroup) hasViews.internalFindViewById(R.id.layout_rg));
        tv_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_unit));
        et_length = ((EditText) hasViews.internalFindViewById(R.id.et_length));
        et_width = ((EditText) hasViews.internalFindViewById(R.id.et_width));
        et_height = ((EditText) hasViews.internalFindViewById(R.id.et_height));
        et_volume = ((TextView) hasViews.internalFindViewById(R.id.et_volume));
        et_weight = ((EditText) hasViews.internalFindViewById(R.id.et_weight));
        et_price = ((EditText) hasViews.internalFindViewById(R.id.et_price));
        et_storage = ((EditText) hasViews.internalFindViewById(R.id.et_storage));
        et_guige = ((EditText) hasViews.internalFindViewById(R.id.et_guige));
        tv_goods_num = ((EditText) hasViews.internalFindViewById(R.id.tv_goods_num));
        tv_goods_type = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_type));
        tv_small_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_small_unit));
        et_small_length = ((EditText) hasViews.internalFindViewById(R.id.et_small_length));
        et_small_width = ((EditText) hasViews.internalFindViewById(R.id.et_small_width));
        et_small_height = ((EditText) hasViews.internalFindViewById(R.id.et_small_height));
        et_small_volume = ((TextView) hasViews.internalFindViewById(R.id.et_small_volume));
        et_small_weight = ((EditText) hasViews.internalFindViewById(R.id.et_small_weight));
        et_small_price = ((EditText) hasViews.internalFindViewById(R.id.et_small_price));
        et_small_storage = ((EditText) hasViews.internalFindViewById(R.id.et_small_storage));
        tv_guige_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_guige_unit));
        tv_limitL = ((TextView) hasViews.internalFindViewById(R.id.tv_limitL));
        tv_limitH = ((TextView) hasViews.internalFindViewById(R.id.tv_limitH));
        rl_limit = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_limit));
        sv_goods_pic = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.sv_goods_pic));
        cb_chaoma = ((CheckBox) hasViews.internalFindViewById(R.id.cb_chaoma));
        tv_chaoma_unit = ((EditText) hasViews.internalFindViewById(R.id.tv_chaoma_unit));
        layout_chaoma = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_chaoma));
        layout_select_chaoma_unit = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_select_chaoma_unit));
        et_chaoma = ((EditText) hasViews.internalFindViewById(R.id.et_chaoma));
        et_standard = ((EditText) hasViews.internalFindViewById(R.id.et_standard));
        et_goods_remark = ((EditText) hasViews.internalFindViewById(R.id.et_goods_remark));
        tv_sort = ((TextView) hasViews.internalFindViewById(R.id.tv_sort));
        btn_sure = ((Button) hasViews.internalFindViewById(R.id.btn_sure));
        // These four views are looked up only to receive click listeners and are not kept in
        // fields.
        View view = hasViews.internalFindViewById(R.id.rl_choose_bigunit);
        View view2 = hasViews.internalFindViewById(R.id.rl_choose_smallunit);
        View view3 = hasViews.internalFindViewById(R.id.layout_goods_remark);
        View view4 = hasViews.internalFindViewById(R.id.layout_sort);
        // Each listener is attached only if its view exists, so a layout without one of these ids
        // gets no handler and no error. All listeners pass the clicked view to the parent's single
        // onClick(View), which can tell the sources apart by that view.
        if (btn_sure!= null) {
            btn_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The inner parameter shadows the outer local named view, so the view passed
                    // on is the one that was clicked.
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (sv_goods_pic!= null) {
            sv_goods_pic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (rl_limit!= null) {
            rl_limit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (cb_chaoma!= null) {
            cb_chaoma.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (layout_select_chaoma_unit!= null) {
            layout_select_chaoma_unit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        // Text inputs such as et_goods_name, et_expiretime and the two price fields also get click
        // listeners, so tapping them reaches onClick(View) as well.
        if (et_goods_name!= null) {
            et_goods_name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (et_expiretime!= null) {
            et_expiretime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_goods_num!= null) {
            tv_goods_num.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (et_price!= null) {
            et_price.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (et_small_price!= null) {
            et_small_price.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (et_goods_remark!= null) {
            et_goods_remark.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view3 != null) {
            view3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (view4 != null) {
            view4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_sort!= null) {
            tv_sort.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_goods_type!= null) {
            tv_goods_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsManageAddActivity_.this.onClick(view);
                }

            }
            );
        }
        // Runs last, after every field is assigned and every listener attached, so init() can use
        // the views. It runs again after each later setContentView.
        init();
    }

    private void injectExtras_() {
        // During onCreate this is the launch intent; after setIntent it is the replacement intent.
        Bundle extras_ = this.getIntent().getExtras();
        // A field is overwritten only when its key is present. A null bundle or a missing key
        // leaves shopId, shopName and oType at their current values, so a new intent without oType
        // keeps the earlier oType.
        if (extras_!= null) {
            if (extras_.containsKey(SHOP_ID_EXTRA)) {
                shopId = ((String) extras_.getString(SHOP_ID_EXTRA));
            }
            if (extras_.containsKey(SHOP_NAME_EXTRA)) {
                shopName = ((String) extras_.getString(SHOP_NAME_EXTRA));
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                // Bundle.getInt returns 0 when the value under this key is not an int.
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read from the new intent after it is stored, so the fields follow
        // getIntent(). Fields whose keys are absent from the new intent keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsManageAddActivity_ .IntentBuilder_>
    {

        /**
         * The constructor chosen sets at most one of these; startForResult uses them to decide who
         * receives the result.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GoodsManageAddActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context.
            super(fragment.getActivity(), GoodsManageAddActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsManageAddActivity_.class);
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
            // The returned PostActivityStarter is built on the builder's context.
            return new PostActivityStarter(context);
        }

        public GoodsManageAddActivity_ .IntentBuilder_ shopId(String shopId) {
            // Each setter stores its value under the key that injectExtras_ reads and returns this
            // builder so calls can be chained.
            return super.extra(SHOP_ID_EXTRA, shopId);
        }

        public GoodsManageAddActivity_ .IntentBuilder_ shopName(String shopName) {
            return super.extra(SHOP_NAME_EXTRA, shopName);
        }

        public GoodsManageAddActivity_ .IntentBuilder_ oType(int oType) {
            // Stored as an int extra, which matches the getInt read in injectExtras_.
            return super.extra(O_TYPE_EXTRA, oType);
        }

    }

}
