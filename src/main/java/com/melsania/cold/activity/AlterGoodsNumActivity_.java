/*
 * Subclass of AlterGoodsNumActivity that fills its fields before the parent code uses them.
 * onCreate installs this instance's notifier, and init_ registers the activity as a view listener,
 * sets appContext and copies intent extras into fields. Only then does it run super.onCreate.
 * setContentView then fires onViewChanged, which looks up the views, attaches click listeners and
 * finally calls the parent's init(). The nested IntentBuilder_ writes extras under the same key
 * constants that injectExtras_ reads, and starts the screen from an activity, a context or either
 * fragment type.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlterGoodsNumActivity_
    extends AlterGoodsNumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * Bundle keys are case-sensitive, so PRODUCT_CODE_EXTRA must stay exactly "ProductCode" on
     * both sides.
     */
    public final static String COUNT_EXTRA = "count";
    public final static String NAME_EXTRA = "name";
    public final static String O_TYPE_EXTRA = "oType";
    public final static String SERVER_ID_EXTRA = "serverId";
    public final static String CUSTOMER_ID_EXTRA = "customerId";
    public final static String UNIT_ID_EXTRA = "unitId";
    public final static String COMMODITY_ID_EXTRA = "commodityId";
    public final static String PRODUCT_CODE_EXTRA = "ProductCode";
    public final static String MAX_COUNT_EXTRA = "maxCount";
    public final static String UNIT_NAME_EXTRA = "unitName";
    /**
     * Per-instance notifier; it is the current global notifier only while init_ runs, so
     * registerOnViewChangedListener attaches this activity to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so appContext and every extra are already set when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the setContentView override below triggers
        // onViewChanged, which binds views and calls init().
        setContentView(R.layout.activity_alter_goods_num);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; asking for the wrong view type fails with ClassCastException at the
        // caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // At this point the current notifier is onViewChangedNotifier_, so later notifyViewChanged
        // calls reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.appContext = AppContext_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify after the content is set, so views are rebound and init()
        // runs again whenever the content view is replaced.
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
     * Static entry points that return a builder for the launch intent; the fragment variants let
     * the result go back to that fragment.
     */
    public static AlterGoodsNumActivity_.IntentBuilder_ intent(Context context) {
        return new AlterGoodsNumActivity_.IntentBuilder_(context);
    }

    public static AlterGoodsNumActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new AlterGoodsNumActivity_.IntentBuilder_(supportFragment);
    }

    public static AlterGoodsNumActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new AlterGoodsNumActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current content; an id missing from the layout
        // leaves the field null.
        ib_reduce = ((ImageView) hasViews.internalFindViewById(R.id.ib_reduce));
        ib_add = ((ImageView) hasViews.internalFindViewById(R.id.ib_add));
        edt_num = ((EditText) hasViews.internalFindViewById(R.id.edt_num));
        tv_goods_name = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        tv_goods_unit = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_unit));
        btn_ok = ((TextView) hasViews.internalFindViewById(R.id.btn_ok));
        rc_list = ((RecyclerView) hasViews.internalFindViewById(R.id.rc_list));
        layout_info = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_info));
        layout_alter = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_alter));
        tv_ok = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_productCode = ((TextView) hasViews.internalFindViewById(R.id.tv_productCode));
        // The null checks skip listeners for absent views; the four clickable views all forward to
        // the single onClick(View), which has to tell them apart by the view it receives.
        if (ib_reduce!= null) {
            ib_reduce.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlterGoodsNumActivity_.this.onClick(view);
                }

            }
            );
        }
        if (ib_add!= null) {
            ib_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlterGoodsNumActivity_.this.onClick(view);
                }

            }
            );
        }
        if (btn_ok!= null) {
            btn_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlterGoodsNumActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_ok!= null) {
            tv_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AlterGoodsNumActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, so init() sees the injected extras and all bound views and listeners.
        init();
    }

    private void injectExtras_() {
        // getExtras() is null when the intent carries no extras, and then every field keeps its
        // current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked on its own; a missing key leaves its field unchanged, e.g. a
            // value from an earlier intent survives setIntent.
            if (extras_.containsKey(SERVER_ID_EXTRA)) {
                serverId = extras_.getString(SERVER_ID_EXTRA);
            }
            if (extras_.containsKey(CUSTOMER_ID_EXTRA)) {
                customerId = extras_.getString(CUSTOMER_ID_EXTRA);
            }
            if (extras_.containsKey(COMMODITY_ID_EXTRA)) {
                commodityId = extras_.getString(COMMODITY_ID_EXTRA);
            }
            if (extras_.containsKey(UNIT_ID_EXTRA)) {
                unitId = extras_.getString(UNIT_ID_EXTRA);
            }
            if (extras_.containsKey(PRODUCT_CODE_EXTRA)) {
                ProductCode = extras_.getString(PRODUCT_CODE_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(UNIT_NAME_EXTRA)) {
                unitName = extras_.getString(UNIT_NAME_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                // The three int extras use getInt, which yields 0 when the key holds a value of
                // another type.
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(COUNT_EXTRA)) {
                count = extras_.getInt(COUNT_EXTRA);
            }
            if (extras_.containsKey(MAX_COUNT_EXTRA)) {
                maxCount = extras_.getInt(MAX_COUNT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new intent; it does not rebind views or
        // call init().
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AlterGoodsNumActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, chosen by the constructor used; it decides which component
         * receives the result.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AlterGoodsNumActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), AlterGoodsNumActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AlterGoodsNumActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result routing order: support fragment, then platform fragment, then Activity; a
            // plain Context cannot receive results, so it falls back to startActivity and
            // requestCode is dropped.
            if (fragmentSupport_!= null) {
                // lastOptions is not passed on the support-fragment path, unlike the other
                // branches.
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
         * Each setter stores one extra under its key constant and returns the builder, so calls
         * chain, e.g. intent(ctx).name(n).count(3).startForResult(code).
         */
        public AlterGoodsNumActivity_ .IntentBuilder_ serverId(String serverId) {
            return super.extra(SERVER_ID_EXTRA, serverId);
        }

        public AlterGoodsNumActivity_ .IntentBuilder_ customerId(String customerId) {
            return super.extra(CUSTOMER_ID_EXTRA, customerId);
        }

        public AlterGoodsNumActivity_ .IntentBuilder_ commodityId(String commodityId) {
            return super.extra(COMMODITY_ID_EXTRA, commodityId);
        }

        public AlterGoodsNumActivity_ .IntentBuilder_ unitId(String unitId) {
            return super.extra(UNIT_ID_EXTRA, unitId);
        }

        public AlterGoodsNumActivity_ .IntentBuilder_ ProductCode(String ProductCode) {
            return super.extra(PRODUCT_CODE_EXTRA, ProductCode);
        }

        public AlterGoodsNumActivity_ .IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        public AlterGoodsNumActivity_ .IntentBuilder_ unitName(String unitName) {
            return super.extra(UNIT_NAME_EXTRA, unitName);
        }

        /**
         * Int setters, matched by the getInt reads in injectExtras_.
         */
        public AlterGoodsNumActivity_ .IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

        public AlterGoodsNumActivity_ .IntentBuilder_ count(int count) {
            return super.extra(COUNT_EXTRA, count);
        }

        public AlterGoodsNumActivity_ .IntentBuilder_ maxCount(int maxCount) {
            return super.extra(MAX_COUNT_EXTRA, maxCount);
        }

    }

}
