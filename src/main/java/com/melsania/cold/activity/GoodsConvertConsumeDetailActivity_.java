/*
 * Extends GoodsConvertConsumeDetailActivity with the AndroidAnnotations wiring for injected
 * fields, launch extras and view binding. On creation it registers itself for view-change
 * callbacks, sets the shared AppContext_ instance and copies string extras from the launching
 * Intent into inherited fields, all before the parent's onCreate runs. Once setContentView
 * inflates the layout, the notifier calls onViewChanged, which binds five views and then calls
 * initViews, so initViews can rely on both the extras and the views. The nested IntentBuilder_
 * writes the same extra keys and starts this screen from a Context, a platform Fragment or a
 * support Fragment.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsConvertConsumeDetailActivity_
  extends GoodsConvertConsumeDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Belongs to this instance; the listener registered in init_ is held here and called each time a
   * setContentView overload runs.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so that the extras and mAppContext are already set when the
    // parent's onCreate code reads them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout fires notifyViewChanged, which leads to onViewChanged and initViews.
    setContentView(R.layout.activity_goods_convert_consume_detail);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a view of the wrong type only fails with ClassCastException where
    // the caller assigns it.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mAppContext = AppContext_.getInstance();
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notification comes after super so that the new layout exists when the lookups run; each
    // later setContentView call rebinds the views and runs initViews again.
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
   * Each intent overload returns a builder tied to its caller; the extra setters chain on it
   * before the screen is started.
   */
  public static GoodsConvertConsumeDetailActivity_.IntentBuilder_ intent(Context context) {
    return new GoodsConvertConsumeDetailActivity_.IntentBuilder_(context);
  }

  public static GoodsConvertConsumeDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new GoodsConvertConsumeDetailActivity_.IntentBuilder_(fragment);
  }

  public static GoodsConvertConsumeDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new GoodsConvertConsumeDetailActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup yields null if the current layout has no view with that id.
    tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    tv_money = ((TextView) hasViews.internalFindViewById(R.id.tv_money));
    rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    tv_biaozhun = ((TextView) hasViews.internalFindViewById(R.id.tv_biaozhun));
    tv_jiage = ((TextView) hasViews.internalFindViewById(R.id.tv_jiage));
    initViews();
  }

  /**
   * A key that is absent leaves its field unchanged, and a missing extras Bundle leaves every
   * field as it was.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("name")) {
        name = extras_.getString("name");
      }
      if (extras_.containsKey("productCode")) {
        productCode = extras_.getString("productCode");
      }
      if (extras_.containsKey("wId")) {
        wId = extras_.getString("wId");
      }
      if (extras_.containsKey("tId")) {
        tId = extras_.getString("tId");
      }
      if (extras_.containsKey("date")) {
        date = extras_.getString("date");
      }
      if (extras_.containsKey("commodityId")) {
        commodityId = extras_.getString("commodityId");
      }
      if (extras_.containsKey("length")) {
        length = extras_.getString("length");
      }
      if (extras_.containsKey("width")) {
        width = extras_.getString("width");
      }
      if (extras_.containsKey("height")) {
        height = extras_.getString("height");
      }
      if (extras_.containsKey("rentStd")) {
        rentStd = extras_.getString("rentStd");
      }
      if (extras_.containsKey("rentPrice")) {
        rentPrice = extras_.getString("rentPrice");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * These constants hold the same literals used by injectExtras_ and the builder setters, so a
   * caller can build the Intent by hand with them.
   */
  public static final String NAME_EXTRA = "name";
  public static final String PRODUCT_CODE_EXTRA = "productCode";
  public static final String W_ID_EXTRA = "wId";
  public static final String T_ID_EXTRA = "tId";
  public static final String DATE_EXTRA = "date";
  public static final String COMMODITY_ID_EXTRA = "commodityId";
  public static final String LENGTH_EXTRA = "length";
  public static final String WIDTH_EXTRA = "width";
  public static final String HEIGHT_EXTRA = "height";
  public static final String RENT_STD_EXTRA = "rentStd";
  public static final String RENT_PRICE_EXTRA = "rentPrice";

  public static class IntentBuilder_
      extends ActivityIntentBuilder<GoodsConvertConsumeDetailActivity_.IntentBuilder_> {

    /**
     * Each constructor sets at most one of these two fields, and startForResult checks them to
     * pick how to launch.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, GoodsConvertConsumeDetailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), GoodsConvertConsumeDetailActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), GoodsConvertConsumeDetailActivity_.class);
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
      return new PostActivityStarter(context);
    }

    /**
     * Each setter stores one string extra under its key and returns this builder for chaining.
     */
    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ name(String name) {
      return super.extra("name", name);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ productCode(String productCode) {
      return super.extra("productCode", productCode);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ wId(String wId) {
      return super.extra("wId", wId);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ tId(String tId) {
      return super.extra("tId", tId);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ date(String date) {
      return super.extra("date", date);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ commodityId(String commodityId) {
      return super.extra("commodityId", commodityId);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ length(String length) {
      return super.extra("length", length);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ width(String width) {
      return super.extra("width", width);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ height(String height) {
      return super.extra("height", height);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ rentStd(String rentStd) {
      return super.extra("rentStd", rentStd);
    }

    public GoodsConvertConsumeDetailActivity_.IntentBuilder_ rentPrice(String rentPrice) {
      // The key matches the one injectExtras_ reads into rentPrice.
      return super.extra("rentPrice", rentPrice);
    }

  }

}
