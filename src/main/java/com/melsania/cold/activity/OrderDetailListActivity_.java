/*
 * Subclass that is started in place of OrderDetailListActivity and wires its annotated members.
 * onCreate installs this instance's view-change notifier, injects the application and extras,
 * calls afterInject, runs super.onCreate, restores the previous notifier, and only then sets the
 * layout. Each setContentView overload triggers onViewChanged, which looks up the views, attaches
 * the tv_ok click, and calls initView. IntentBuilder_ stores extras under the same keys that
 * injectExtras_ reads, and starts the activity from a Context, a platform fragment or a support
 * fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderDetailListActivity_
  extends OrderDetailListActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * These keys must match the strings used in IntentBuilder_ and by callers that put extras
   * directly, such as "oFlag" or "pOrderNumber".
   */
  public final static String STATUS_EXTRA = "status";
  public final static String TYPE_EXTRA = "type";
  public final static String O_TYPE_EXTRA = "oType";
  public final static String P_ORDER_NUMBER_EXTRA = "pOrderNumber";
  public final static String O_FLAG_EXTRA = "oFlag";
  public final static String ORDER_CONFIRMED_EXTRA = "orderConfirmed";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier makes the listener registration inside init_ attach
    // here; restoring the previous one afterwards leaves other components' notifiers as they were.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so view binding and initView run only after the base
    // activity has created its own state.
    setContentView(R.layout.activity_order_detail_list);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * The order matters: extras are injected before afterInject, and the application field is set
   * before any view code runs.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mApplication = AppContext_.getInstance();
    injectExtras_();
    afterInject();
  }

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

  public static OrderDetailListActivity_.IntentBuilder_ intent(Context context) {
    return new OrderDetailListActivity_.IntentBuilder_(context);
  }

  public static OrderDetailListActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new OrderDetailListActivity_.IntentBuilder_(fragment);
  }

  public static OrderDetailListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new OrderDetailListActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup is cast to the declared type; an id that is missing from the layout leaves its
    // field null.
    rv_my_order = ((YRecyclerView) hasViews.internalFindViewById(R.id.rv_my_order));
    layout_check = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_check));
    tv_ok = ((TextView) hasViews.internalFindViewById(R.id.tv_ok));
    {
      View view = hasViews.internalFindViewById(R.id.tv_ok);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            OrderDetailListActivity_.this.onClick(view);
          }
        }
        );
      }
    }
    // initView is called last, so every field and the tv_ok listener are already bound when it
    // builds the list.
    initView();
  }

  /**
   * A key that is absent keeps the field's initializer value, for example oType stays 1; a null
   * bundle leaves every field at its default.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(STATUS_EXTRA)) {
        status = extras_.getInt(STATUS_EXTRA);
      }
      if (extras_.containsKey(TYPE_EXTRA)) {
        type = extras_.getInt(TYPE_EXTRA);
      }
      if (extras_.containsKey(O_TYPE_EXTRA)) {
        oType = extras_.getInt(O_TYPE_EXTRA);
      }
      if (extras_.containsKey(P_ORDER_NUMBER_EXTRA)) {
        pOrderNumber = extras_.getString(P_ORDER_NUMBER_EXTRA);
      }
      if (extras_.containsKey(O_FLAG_EXTRA)) {
        oFlag = extras_.getInt(O_FLAG_EXTRA);
      }
      if (extras_.containsKey(ORDER_CONFIRMED_EXTRA)) {
        orderConfirmed = extras_.getInt(ORDER_CONFIRMED_EXTRA);
      }
    }
  }

  /**
   * New extras replace the field values, but initView does not run again, so views already built
   * from the old values stay unchanged.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<OrderDetailListActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, OrderDetailListActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), OrderDetailListActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), OrderDetailListActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * The launch source is chosen in this order: support fragment, then platform fragment, then an
     * Activity context. Any other Context falls back to startActivity, which delivers no result.
     */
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
     * Each setter returns the builder, so extras can be chained before the activity is started.
     */
    public OrderDetailListActivity_.IntentBuilder_ status(int status) {
      return super.extra("status", status);
    }

    public OrderDetailListActivity_.IntentBuilder_ type(int type) {
      return super.extra("type", type);
    }

    public OrderDetailListActivity_.IntentBuilder_ oType(int oType) {
      return super.extra("oType", oType);
    }

    public OrderDetailListActivity_.IntentBuilder_ pOrderNumber(String pOrderNumber) {
      return super.extra("pOrderNumber", pOrderNumber);
    }

    public OrderDetailListActivity_.IntentBuilder_ oFlag(int oFlag) {
      return super.extra("oFlag", oFlag);
    }

    public OrderDetailListActivity_.IntentBuilder_ orderConfirmed(int orderConfirmed) {
      return super.extra("orderConfirmed", orderConfirmed);
    }

  }

}
