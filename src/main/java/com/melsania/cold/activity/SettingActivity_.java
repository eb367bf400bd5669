/*
 * Extends the settings screen so that creating it sets the layout, looks up each view by id into
 * the parent's fields, wires the five clickable views to the parent's onClick and then calls init.
 * The lookup is driven by a change notifier: every setContentView overload fires it, and
 * onViewChanged does the binding. A nested builder makes intents for this screen from a context or
 * from either kind of fragment.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
  extends SettingActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The private notifier is made current only while init_ and super.onCreate run, so the
    // registration in init_ lands on it. The previous notifier is put back before the layout is
    // set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which binds the views and ends with init, so init
    // runs only after the fields are filled.
    setContentView(R.layout.activity_setting);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // appContext is taken from the application instance here, before super.onCreate, so it is set
    // before any view code uses it.
    appContext = AppContext_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each overload notifies only after the content is in place, so the lookups by id can find the
    // views.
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

  public static SettingActivity_ .IntentBuilder_ intent(Context context) {
    return new SettingActivity_ .IntentBuilder_(context);
  }

  public static SettingActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new SettingActivity_ .IntentBuilder_(fragment);
  }

  public static SettingActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new SettingActivity_ .IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves its field null, and each click listener below is attached only when its
    // view was found.
    layout_setting = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_setting));
    layout_client = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_client));
    layout_goods = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_goods));
    tv_hint = ((TextView) hasViews.internalFindViewById(R.id.tv_hint));
    sw_lease = ((Switch) hasViews.internalFindViewById(R.id.sw_lease));
    layout_warehous = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_warehous));
    tv_lease = ((TextView) hasViews.internalFindViewById(R.id.tv_lease));
    tv_status = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
    img_wait = ((ImageView) hasViews.internalFindViewById(R.id.img_wait));
    // tv_pinpai has no field in the parent, so it is looked up only to attach its click listener.
    View view_tv_pinpai = hasViews.internalFindViewById(R.id.tv_pinpai);
    if (layout_setting != null) {
      layout_setting.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (layout_client != null) {
      layout_client.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (layout_goods != null) {
      layout_goods.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (tv_lease != null) {
      tv_lease.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    if (view_tv_pinpai!= null) {
      view_tv_pinpai.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onClick(view);
        }

      }
      );
    }
    // Runs last, so init sees every bound field and listener.
    init();
  }

  /**
   * Holds the fragment that started the screen, if any, and takes the context from that fragment's
   * activity.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<SettingActivity_ .IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SettingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SettingActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), SettingActivity_.class);
      fragmentSupport_ = fragment;
    }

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

  }

}
