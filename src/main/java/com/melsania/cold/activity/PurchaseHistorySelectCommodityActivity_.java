/*
 * Binds this screen's views and click and text-change handlers, reads the `mCommodity` and
 * `contact` extras, and builds intents that start it. In `onCreate`, the extras and the
 * application context are injected before `super.onCreate`. The layout is set afterwards, and that
 * fires the view-changed notifier: `onViewChanged` looks up every view, attaches the listeners and
 * finally calls `initView`. `IntentBuilder_` writes the same two extra keys that `injectExtras_`
 * reads back and picks how to launch the screen.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.bean.jsonbean.UserPurchaseServerOrderDetailBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PurchaseHistorySelectCommodityActivity_
  extends PurchaseHistorySelectCommodityActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Each key matches the literal string used in `injectExtras_` and in the builder setters, so
   * renaming one side alone loses that extra.
   */
  public static final String CONTACT_EXTRA = "contact";
  public static final String M_COMMODITY_EXTRA = "mCommodity";
  /**
   * Holds the listener registered in `init_`; each `setContentView` overload fires it so view
   * lookups run against the newly set content.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // While this notifier is the current one, `registerOnViewChangedListener` in `init_` attaches
    // this activity to it; the previous notifier is restored right after `super.onCreate`.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after `super.onCreate`, so views, listeners and `initView` are not
    // ready during the base class `onCreate`.
    setContentView(R.layout.activiy_purchase_history_select_commodity);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }

  /**
   * Runs before `super.onCreate`, so `mAppContext`, `mCommodity` and `contact` are already set
   * when the base class starts.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.mAppContext = AppContext_.getInstance();
    injectExtras_();
  }

  /**
   * Every overload calls `notifyViewChanged`, so setting content again reruns `onViewChanged`,
   * rebinding all fields to the new views and calling `initView` once more.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }

  /**
   * Looks up each field by id, wires the click and text handlers, and calls `initView` last so it
   * sees every field and listener in place.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.content_view = ((DrawerLayout) hasViews.internalFindViewById(R.id.content_view));
    this.et_name = ((EditText) hasViews.internalFindViewById(R.id.et_name));
    this.rv = ((YRecyclerView) hasViews.internalFindViewById(R.id.rv));
    this.ll_drawer_right = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_drawer_right));
    this.et_fenlei = ((EditText) hasViews.internalFindViewById(R.id.et_fenlei));
    this.rv_fenlei = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_fenlei));
    this.et_pinpai = ((EditText) hasViews.internalFindViewById(R.id.et_pinpai));
    this.rv_pinpai = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_pinpai));
    this.tv_reset = ((TextView) hasViews.internalFindViewById(R.id.tv_reset));
    this.iv_fenlei = ((ImageView) hasViews.internalFindViewById(R.id.iv_fenlei));
    this.iv_pinpai = ((ImageView) hasViews.internalFindViewById(R.id.iv_pinpai));
    this.tv_commodity = ((TextView) hasViews.internalFindViewById(R.id.tv_commodity));
    this.tv_contact = ((TextView) hasViews.internalFindViewById(R.id.tv_contact));
    // A layout without this id leaves the field null and simply skips the listener instead of
    // failing.
    if(this.tv_reset != null)
    {
      this.tv_reset.setOnClickListener(new View.OnClickListener()
      {

        public void onClick(View view)
        {
          PurchaseHistorySelectCommodityActivity_.this.onClick(view);
        }
      });
    }
    if(this.iv_fenlei != null)
    {
      this.iv_fenlei.setOnClickListener(new View.OnClickListener()
      {

        public void onClick(View view)
        {
          PurchaseHistorySelectCommodityActivity_.this.onClick(view);
        }
      });
    }
    if(this.iv_pinpai != null)
    {
      this.iv_pinpai.setOnClickListener(new View.OnClickListener()
      {

        public void onClick(View view)
        {
          PurchaseHistorySelectCommodityActivity_.this.onClick(view);
        }
      });
    }
    if(this.ll_drawer_right != null)
    {
      this.ll_drawer_right.setOnClickListener(new View.OnClickListener()
      {

        public void onClick(View view)
        {
          PurchaseHistorySelectCommodityActivity_.this.onClick(view);
        }
      });
    }
    {
      // Both watchers pass their own EditText to the same `afterTextChange`, so that handler must
      // tell the category field from the brand field by the view it receives.
      TextView view = (TextView) hasViews.internalFindViewById(R.id.et_fenlei);
      {
        if(view != null)
        {
          view.addTextChangedListener(new TextWatcher()
          {

            public void afterTextChanged(Editable editable)
            {
              PurchaseHistorySelectCommodityActivity_.this.afterTextChange(view);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
            }
          });
        }
      }
    }
    {
      TextView view = (TextView) hasViews.internalFindViewById(R.id.et_pinpai);
      {
        if(view != null)
        {
          view.addTextChangedListener(new TextWatcher()
          {

            public void afterTextChanged(Editable editable)
            {
              PurchaseHistorySelectCommodityActivity_.this.afterTextChange(view);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
            }
          });
        }
      }
    }
    initView();
  }

  /**
   * Only keys that are present overwrite fields; a missing key keeps the current value, and an
   * intent with no extras changes nothing.
   */
  private void injectExtras_()
  {
    Bundle extras_ = this.getIntent().getExtras();
    if(extras_ != null)
    {
      if(extras_.containsKey("mCommodity"))
      {
        // A value stored under this key with another type fails this cast with a
        // ClassCastException.
        this.mCommodity = ((UserPurchaseServerOrderDetailBean.Commodity) extras_.getSerializable("mCommodity"));
      }
      if(extras_.containsKey("contact"))
      {
        this.contact = extras_.getString("contact");
      }
    }
  }

  /**
   * Re-reads extras when the intent is replaced, updating `mCommodity` and `contact`; views
   * already shown are not refreshed by this call.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * Fluent builder that collects extras into `intent` and starts this activity from a Context, a
   * framework Fragment or a support Fragment.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, PurchaseHistorySelectCommodityActivity_.class);
    }

    /**
     * The host activity becomes the builder's context, so the fragment must already be attached
     * when the builder is created.
     */
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), PurchaseHistorySelectCommodityActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), PurchaseHistorySelectCommodityActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Launch order: support fragment first, then framework fragment, then an Activity context; the
     * result then returns to whichever of these started it.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if(fragmentSupport_ != null)
      {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      }
      else
      {
        if(fragment_ != null)
        {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
        else
        {
          if((context instanceof Activity))
          {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          }
          else
          {
            // A plain Context cannot receive a result, so the activity is started normally and
            // `requestCode` has no effect.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Stored under the key `injectExtras_` reads, and must be Serializable there because it is
     * read back with `getSerializable`.
     */
    public IntentBuilder_ mCommodity(UserPurchaseServerOrderDetailBean.Commodity mCommodity)
    {
      return super.extra("mCommodity", mCommodity);
    }

    public IntentBuilder_ contact(String contact)
    {
      return super.extra("contact", contact);
    }
  }

}
