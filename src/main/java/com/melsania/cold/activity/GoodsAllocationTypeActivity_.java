/*
 * Sets up the goods allocation type screen on top of its AndroidAnnotations base class. During
 * onCreate it copies eight launch extras into inherited fields before the base class's onCreate
 * runs. It then inflates the layout and binds about thirty inherited view fields in the
 * view-changed callback. That callback also sends nine clickable views to one click(view) handler
 * and ends by calling init(). The nested IntentBuilder_ writes the same eight keys and picks the
 * result receiver from the object it was created with.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsAllocationTypeActivity_
    extends GoodsAllocationTypeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registration made in init_ and fires onViewChanged whenever any
     * setContentView variant runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's one, so that init_'s
        // registration binds this activity to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so id, the dimensions, the type codes and mApplication are
        // already set when the base class's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier static notifier back once the base class's onCreate has returned,
        // leaving other objects unaffected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Nothing is bound until this call: the overridden setContentView notifies, which runs
        // onViewChanged and then init().
        setContentView(R.layout.activity_goods_allocation_type);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; a type mismatch surfaces as a ClassCastException where the
        // result is cast in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        // Extras are read during creation here, and again only via setIntent.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any later setContentView call rebinds fields, attaches fresh click handlers and runs
        // init() again.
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
     * Static launchers; callers chain the extra setters and then start the screen.
     */
    public static GoodsAllocationTypeActivity_.IntentBuilder_ intent(Context context) {
        return new GoodsAllocationTypeActivity_.IntentBuilder_(context);
    }

    public static GoodsAllocationTypeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodsAllocationTypeActivity_.IntentBuilder_(fragment);
    }

    public static GoodsAllocationTypeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GoodsAllocationTypeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_rent_time = ((TextView) hasViews.internalFindViewById(R.id.tv_rent_time));
        tv_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_volume));
        tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        // Both images are bound as SimpleDraweeView; they are also among the views that get click
        // handlers below.
        iv_flat_view = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_flat_view));
        iv_plan_view = ((SimpleDraweeView) hasViews.internalFindViewById(R.id.iv_plan_view));
        tv_flat_view = ((TextView) hasViews.internalFindViewById(R.id.tv_flat_view));
        tv_plan_view = ((TextView) hasViews.internalFindViewById(R.id.tv_plan_view));
        tv_goods_show = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_show));
        tv_goods_method = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_method));
        // These two are kept as plain View with no cast, so any view type under those ids is
        // accepted.
        view_goods_show = hasViews.internalFindViewById(R.id.view_goods_show);
        view_goods_method = hasViews.internalFindViewById(R.id.view_goods_method);
        tv_check_method = ((TextView) hasViews.internalFindViewById(R.id.tv_check_method));
        // The et_ fields are cast to TextView, which also accepts an EditText because EditText
        // extends TextView.
        et_length = ((TextView) hasViews.internalFindViewById(R.id.et_length));
        et_width = ((TextView) hasViews.internalFindViewById(R.id.et_width));
        et_height = ((TextView) hasViews.internalFindViewById(R.id.et_height));
        tv_goods_name = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tv_combination = ((TextView) hasViews.internalFindViewById(R.id.tv_combination));
        ll_base_count = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_base_count));
        tv_base_count = ((TextView) hasViews.internalFindViewById(R.id.tv_base_count));
        tv_volume_text = ((TextView) hasViews.internalFindViewById(R.id.tv_volume_text));
        tv_fare_text = ((TextView) hasViews.internalFindViewById(R.id.tv_fare_text));
        tv_base_money = ((TextView) hasViews.internalFindViewById(R.id.tv_base_money));
        ll_goods_allocation = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_allocation));
        ll_goods_showpic = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_showpic));
        tv_num_info = ((TextView) hasViews.internalFindViewById(R.id.tv_num_info));
        tv_size_info = ((TextView) hasViews.internalFindViewById(R.id.tv_size_info));
        // The three ImageView fields are bound here and also made clickable below.
        iv_put_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_put_pic));
        iv_odd_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_odd_pic));
        iv_even_pic = ((ImageView) hasViews.internalFindViewById(R.id.iv_even_pic));
        // Only these three clickable views are held in locals; the other six clickable views are
        // the fields bound above.
        View view_iv_question_mark = hasViews.internalFindViewById(R.id.iv_question_mark);
        View view_ll_goods_method = hasViews.internalFindViewById(R.id.ll_goods_method);
        View view_ll_goods_show = hasViews.internalFindViewById(R.id.ll_goods_show);
        // A view missing from the layout is skipped, so a layout variant without the question mark
        // icon simply has no handler for it.
        if (view_iv_question_mark!= null) {
            view_iv_question_mark.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // All nine handlers call the same click(view) with the clicked view, which has
                    // to tell them apart from it.
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        if (view_ll_goods_method!= null) {
            view_ll_goods_method.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        if (view_ll_goods_show!= null) {
            view_ll_goods_show.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        // The remaining checks use the just-bound fields, so a null field both stays null and has
        // no handler.
        if (tv_check_method!= null) {
            tv_check_method.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        if (iv_put_pic!= null) {
            iv_put_pic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        if (iv_odd_pic!= null) {
            iv_odd_pic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        if (iv_even_pic!= null) {
            iv_even_pic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        if (iv_plan_view!= null) {
            iv_plan_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        if (iv_flat_view!= null) {
            iv_flat_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsAllocationTypeActivity_.this.click(view);
                }

            }
            );
        }
        // Runs after every field is bound and every handler attached, so init() can use all of
        // them.
        init();
    }

    private void injectExtras_() {
        // A launch without extras leaves every field below at its declared default.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each key overwrites its field only when present, so for example omitting
            // "commodityId" keeps the previous commodityId.
            if (extras_.containsKey("id")) {
                id = extras_.getString("id");
            }
            if (extras_.containsKey("length")) {
                // "length", "width" and "height" are read as floats; a value stored under another
                // type gives 0.0.
                length = extras_.getFloat("length");
            }
            if (extras_.containsKey("width")) {
                width = extras_.getFloat("width");
            }
            if (extras_.containsKey("height")) {
                height = extras_.getFloat("height");
            }
            if (extras_.containsKey("oType")) {
                // oType and cType come from int extras; a missing key keeps the field's current
                // value, a key of another type gives 0.
                oType = extras_.getInt("oType");
            }
            if (extras_.containsKey("cType")) {
                cType = extras_.getInt("cType");
            }
            if (extras_.containsKey("goodsName")) {
                goodsName = extras_.getString("goodsName");
            }
            if (extras_.containsKey("commodityId")) {
                commodityId = extras_.getString("commodityId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new Intent without re-binding views or calling init(), so
        // on-screen text is not refreshed here.
        injectExtras_();
    }

    /**
     * Public key names for code that fills the Intent by hand; each matches the key injectExtras_
     * checks.
     */
    public final static String ID_EXTRA = "id";
    public final static String LENGTH_EXTRA = "length";
    public final static String WIDTH_EXTRA = "width";
    public final static String HEIGHT_EXTRA = "height";
    public final static String O_TYPE_EXTRA = "oType";
    public final static String C_TYPE_EXTRA = "cType";
    public final static String GOODS_NAME_EXTRA = "goodsName";
    public final static String COMMODITY_ID_EXTRA = "commodityId";

    /**
     * Fluent Intent builder targeting this activity; its extra setters use the same keys that
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsAllocationTypeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodsAllocationTypeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity of the Fragment becomes the Context used to build the Intent.
            super(fragment.getActivity(), GoodsAllocationTypeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsAllocationTypeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses who receives the result: a support Fragment first, then a platform Fragment,
            // then an Activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat starts the screen for a result from the Activity and
                        // passes lastOptions along.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity Context no result can come back, so requestCode is
                        // dropped and the screen starts normally.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for further calls after the start, tied to the same Context.
            return new PostActivityStarter(context);
        }

        public GoodsAllocationTypeActivity_.IntentBuilder_ id(String id) {
            // extra() returns this builder, so calls chain; a null id is still stored under "id"
            // as a present key.
            return super.extra("id", id);
        }

        public GoodsAllocationTypeActivity_.IntentBuilder_ length(float length) {
            // Stored as a float under "length", matching the getFloat read in injectExtras_.
            return super.extra("length", length);
        }

        public GoodsAllocationTypeActivity_.IntentBuilder_ width(float width) {
            return super.extra("width", width);
        }

        public GoodsAllocationTypeActivity_.IntentBuilder_ height(float height) {
            return super.extra("height", height);
        }

        public GoodsAllocationTypeActivity_.IntentBuilder_ oType(int oType) {
            // Stored as an int under "oType", matching the getInt read in injectExtras_.
            return super.extra("oType", oType);
        }

        public GoodsAllocationTypeActivity_.IntentBuilder_ cType(int cType) {
            return super.extra("cType", cType);
        }

        public GoodsAllocationTypeActivity_.IntentBuilder_ goodsName(String goodsName) {
            return super.extra("goodsName", goodsName);
        }

        public GoodsAllocationTypeActivity_.IntentBuilder_ commodityId(String commodityId) {
            // Stored under "commodityId", which injectExtras_ reads back into commodityId.
            return super.extra("commodityId", commodityId);
        }

    }

}
