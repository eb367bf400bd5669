/*
 * Extends GoodsAddDialog so that its views, click listeners and intent extras are filled through
 * the AndroidAnnotations notifier API, and offers an intent builder for starting it. onCreate
 * registers this activity as a view-changed listener, reads the selectType and oType extras and
 * gets the application instance before the parent onCreate runs. Only after that is the layout
 * set, and each setContentView overload fires the notifier so that onViewChanged binds the fields
 * and calls init(). Views are therefore null until setContentView has run, and extras are read
 * again whenever setIntent replaces the intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsAddDialog_
  extends GoodsAddDialog
  implements HasViews, OnViewChangedListener
{
  /**
   * Keys used by the builder methods and by injectExtras_; the string literals in those methods
   * must stay equal to these values.
   */
  public static final String O_TYPE_EXTRA = "oType";
  public static final String SELECT_TYPE_EXTRA = "selectType";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // This activity's notifier is made current only while init_ registers the listener and the
    // parent onCreate runs, and the previous notifier is then restored. setContentView afterwards
    // calls onViewChangedNotifier_ directly, so view binding happens after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_goods_add_dialog);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.mApplication = AppContext_.getInstance();
    injectExtras_();
  }
  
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
  
  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  /**
   * Runs from every setContentView overload. A lookup leaves its field null when the layout has no
   * such id, and the null checks then skip that listener. Five views forward clicks to the parent
   * onClick, while layout_name, layout_pic, tv_content, tv_name and tv_hint are only bound. init()
   * comes last so that it sees every field already set.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.tv_name_cancel = ((TextView)hasViews.internalFindViewById(R.id.tv_name_cancel));
    this.tv_name_ok = ((TextView)hasViews.internalFindViewById(R.id.tv_name_ok));
    this.edt_name = ((EditText)hasViews.internalFindViewById(R.id.edt_name));
    this.layout_name = ((LinearLayout)hasViews.internalFindViewById(R.id.layout_name));
    this.layout_pic = ((LinearLayout)hasViews.internalFindViewById(R.id.layout_pic));
    this.tv_ok = ((TextView)hasViews.internalFindViewById(R.id.tv_ok));
    this.tv_cancel = ((TextView)hasViews.internalFindViewById(R.id.tv_cancel));
    this.tv_content = ((TextView)hasViews.internalFindViewById(R.id.tv_content));
    this.tv_name = ((TextView)hasViews.internalFindViewById(R.id.tv_name));
    this.tv_hint = ((TextView)hasViews.internalFindViewById(R.id.tv_hint));
    if (this.tv_name_ok != null) {
      this.tv_name_ok.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          GoodsAddDialog_.this.onClick(view);
        }
      });
    }
    if (this.edt_name != null) {
      this.edt_name.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          GoodsAddDialog_.this.onClick(view);
        }
      });
    }
    if (this.tv_ok != null) {
      this.tv_ok.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          GoodsAddDialog_.this.onClick(view);
        }
      });
    }
    if (this.tv_cancel != null) {
      this.tv_cancel.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          GoodsAddDialog_.this.onClick(view);
        }
      });
    }
    if (this.tv_name_cancel != null) {
      this.tv_name_cancel.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          GoodsAddDialog_.this.onClick(view);
        }
      });
    }
    init();
  }
  
  /**
   * A missing bundle or a missing key leaves the field at whatever value it already holds.
   */
  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("selectType")) {
        this.selectType = extras.getInt("selectType");
      }
      if (extras.containsKey("oType")) {
        this.oType = extras.getInt("oType");
      }
    }
  }
  
  /**
   * Reading extras again here lets a replacement intent overwrite selectType and oType; keys
   * absent from the new intent keep their old values.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    injectExtras_();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, GoodsAddDialog_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), GoodsAddDialog_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), GoodsAddDialog_.class);
      this.fragmentSupport_ = fragment;
    }
    
    /**
     * Picks the starter in a fixed order: support fragment (without the options bundle), then
     * platform fragment, then an Activity context. Any other context gets a plain startActivity,
     * so requestCode is dropped and no result comes back.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder_ selectType(int selectType)
    {
      return super.extra("selectType", selectType);
    }
    
    public IntentBuilder_ oType(int oType)
    {
      return super.extra("oType", oType);
    }
  }
}
