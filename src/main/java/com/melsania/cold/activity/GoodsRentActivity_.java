/*
 * Extends GoodsRentActivity with AndroidAnnotations wiring. Launch extras are copied into six
 * parent fields, views from activity_goods_rent are bound into parent fields, clicks on five views
 * go to the parent's click(View), and edits to the length, width, height and goods-count fields
 * each call afterTextChange(). onCreate installs this instance's notifier so that init_ can
 * register the activity; init_ then copies the extras and calls afterInject() before
 * super.onCreate. The setContentView call that follows fires onViewChanged, which binds views,
 * attaches listeners and ends with initViews(). IntentBuilder_ writes extras under the same keys
 * that injectExtras_ reads.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsRentActivity_
    extends GoodsRentActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_. tId, wId, rentOrderId
     * and rentTime travel as strings; mType and oType travel as ints.
     */
    public final static String T_ID_EXTRA = "tId";
    public final static String W_ID_EXTRA = "wId";
    public final static String RENT_ORDER_ID_EXTRA = "rentOrderId";
    public final static String RENT_TIME_EXTRA = "rentTime";
    public final static String M_TYPE_EXTRA = "mType";
    public final static String O_TYPE_EXTRA = "oType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onViewChangedNotifier_ is the current notifier while init_ registers the activity, and
        // the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout through the override below is what binds the views and leads to
        // initViews().
        setContentView(R.layout.activity_goods_rent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a widget whose class differs from the expected type fails where the
        // result is cast.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        injectExtras_();
        // afterInject() runs once the extras are in their fields but before any layout is set. It
        // can read tId, wId and the other extras, but the view fields are not bound yet.
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload fires onViewChanged after installing content, so calling setContentView
        // again rebinds the fields, adds new listeners and runs initViews() again.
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
     * Starts a launch of this screen; chain the extra setters, then start or startForResult.
     */
    public static GoodsRentActivity_ .IntentBuilder_ intent(Context context) {
        return new GoodsRentActivity_ .IntentBuilder_(context);
    }

    /**
     * Despite the name supportFragment, this overload takes the platform android.app.Fragment.
     */
    public static GoodsRentActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new GoodsRentActivity_ .IntentBuilder_(supportFragment);
    }

    public static GoodsRentActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new GoodsRentActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null for an id missing from the layout. btn_sure is bound as a TextView,
        // and rv_goods comes from the id rv_goods_tonnage rather than from an id matching its
        // field name.
        tv_goods_name = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_name));
        et_length = ((EditText) hasViews.internalFindViewById(R.id.et_length));
        et_width = ((EditText) hasViews.internalFindViewById(R.id.et_width));
        et_height = ((EditText) hasViews.internalFindViewById(R.id.et_height));
        et_goods_num = ((EditText) hasViews.internalFindViewById(R.id.et_goods_num));
        tv_total_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_total_volume));
        tv_select_goods_num = ((TextView) hasViews.internalFindViewById(R.id.tv_select_goods_num));
        btn_sure = ((TextView) hasViews.internalFindViewById(R.id.btn_sure));
        rv_goods = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_goods_tonnage));
        // Looked up only for click handling; none of these four is kept in a field.
        View view = hasViews.internalFindViewById(R.id.img_back);
        View view2 = hasViews.internalFindViewById(R.id.iv_intelligence);
        View view3 = hasViews.internalFindViewById(R.id.ll_goods);
        View view4 = hasViews.internalFindViewById(R.id.tv_match_ton);
        // Listeners are skipped for views missing from the layout. Each one passes the clicked
        // view (the inner parameter, not the outer local) to the parent's click(View).
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsRentActivity_.this.click(view);
                }

            }
            );
        }
        if (view2 != null) {
            view2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsRentActivity_.this.click(view);
                }

            }
            );
        }
        if (view3 != null) {
            view3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsRentActivity_.this.click(view);
                }

            }
            );
        }
        if (view4 != null) {
            view4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsRentActivity_.this.click(view);
                }

            }
            );
        }
        if (btn_sure!= null) {
            btn_sure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GoodsRentActivity_.this.click(view);
                }

            }
            );
        }
        {
            // The four input fields are looked up again as TextView so watchers can be added.
            // afterTextChange() runs after every edit of length, width, height or goods count,
            // including text set in code, and it receives no argument, so which field changed is
            // not passed on.
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.et_length));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        GoodsRentActivity_.this.afterTextChange();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        {
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.et_width));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        GoodsRentActivity_.this.afterTextChange();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        {
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.et_height));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        GoodsRentActivity_.this.afterTextChange();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        {
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.et_goods_num));
            if (textView!= null) {
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void afterTextChanged(Editable s) {
                        GoodsRentActivity_.this.afterTextChange();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                }
                );
            }
        }
        // initViews() runs after the watchers are attached, so any text it puts into those four
        // fields also triggers afterTextChange().
        initViews();
    }

    private void injectExtras_() {
        // In onCreate this is the launch intent; after setIntent it is the new intent.
        Bundle extras_ = this.getIntent().getExtras();
        // Only keys that are present overwrite fields. With a null bundle or a missing key, tId,
        // wId, rentOrderId, rentTime, mType and oType keep their current values.
        if (extras_!= null) {
            if (extras_.containsKey(T_ID_EXTRA)) {
                tId = ((String) extras_.getString(T_ID_EXTRA));
            }
            if (extras_.containsKey(W_ID_EXTRA)) {
                wId = ((String) extras_.getString(W_ID_EXTRA));
            }
            if (extras_.containsKey(RENT_ORDER_ID_EXTRA)) {
                rentOrderId = ((String) extras_.getString(RENT_ORDER_ID_EXTRA));
            }
            if (extras_.containsKey(RENT_TIME_EXTRA)) {
                rentTime = ((String) extras_.getString(RENT_TIME_EXTRA));
            }
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                // Bundle.getInt gives 0 when the stored value under this key is not an int.
                mType = extras_.getInt(M_TYPE_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects the extras after storing the new intent. Keys absent from the new intent
        // leave their fields unchanged, and afterInject() is not called again here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodsRentActivity_ .IntentBuilder_>
    {

        /**
         * Set by the matching constructor; startForResult checks them to decide who receives the
         * result.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, GoodsRentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the builder's context.
            super(fragment.getActivity(), GoodsRentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsRentActivity_.class);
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
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes its key for injectExtras_ to read and returns the builder for
         * chaining.
         */
        public GoodsRentActivity_ .IntentBuilder_ tId(String tId) {
            return super.extra(T_ID_EXTRA, tId);
        }

        public GoodsRentActivity_ .IntentBuilder_ wId(String wId) {
            return super.extra(W_ID_EXTRA, wId);
        }

        public GoodsRentActivity_ .IntentBuilder_ rentOrderId(String rentOrderId) {
            return super.extra(RENT_ORDER_ID_EXTRA, rentOrderId);
        }

        public GoodsRentActivity_ .IntentBuilder_ rentTime(String rentTime) {
            return super.extra(RENT_TIME_EXTRA, rentTime);
        }

        /**
         * mType and oType are separate int extras, and each setter writes only its own key.
         */
        public GoodsRentActivity_ .IntentBuilder_ mType(int mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }

        public GoodsRentActivity_ .IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

    }

}
