/*
 * Subclass of ChangePasswordActivity that binds its views and launches it. onCreate installs its
 * own OnViewChangedNotifier while init_ registers this activity and fills mApplication, then
 * restores the previous notifier. Each setContentView override then notifies that notifier, which
 * calls onViewChanged. onViewChanged looks up the four views, routes their clicks to onClick and
 * finally runs initView. IntentBuilder_ builds an Intent for this class and starts it from a
 * Context, a framework fragment or a support fragment.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordActivity_
  extends ChangePasswordActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping notifiers around init_ and super.onCreate makes registerOnViewChangedListener
    // attach this activity to onViewChangedNotifier_; restoring the old one afterwards leaves the
    // shared notifier as it was for other objects.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate returns, and this overridden setContentView is
    // what triggers onViewChanged and so binds the views.
    setContentView(R.layout.activity_change_password);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: T is chosen by the caller, so a view of the wrong type throws
    // ClassCastException where the result is cast or assigned.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The application field is filled here, before super.onCreate, so it is already set when any
    // click or response callback uses it.
    mApplication = AppContext_.getInstance();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // All three overloads notify after the content is set, so the views are bound whichever way
    // the layout is supplied.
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

  public static ChangePasswordActivity_.IntentBuilder_ intent(Context context) {
    return new ChangePasswordActivity_.IntentBuilder_(context);
  }

  public static ChangePasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ChangePasswordActivity_.IntentBuilder_(fragment);
  }

  public static ChangePasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new ChangePasswordActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    et_pswd_old = ((EditText) hasViews.internalFindViewById(R.id.et_pswd_old));
    et_pswd_new = ((EditText) hasViews.internalFindViewById(R.id.et_pswd_new));
    et_pswd_new2 = ((EditText) hasViews.internalFindViewById(R.id.et_pswd_new2));
    btn_ok = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
    {
      // Each click target is looked up again and null-checked, so a layout without that id just
      // gets no listener.
      View view = hasViews.internalFindViewById(R.id.et_pswd_old);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ChangePasswordActivity_.this.onClick(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.et_pswd_new);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ChangePasswordActivity_.this.onClick(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.et_pswd_new2);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ChangePasswordActivity_.this.onClick(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.internalFindViewById(R.id.btn_ok);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            ChangePasswordActivity_.this.onClick(view);
          }

        }
        );
      }
    }
    // initView runs only after every field and listener above has been set.
    initView();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<ChangePasswordActivity_.IntentBuilder_>
  {

    /**
     * At most one of these is set, depending on which constructor ran; startForResult uses it so
     * the result is delivered to that fragment.
     */
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ChangePasswordActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ChangePasswordActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), ChangePasswordActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Tries the support fragment first, then the framework fragment, then an Activity context; any
     * other Context falls back to startActivity, where requestCode is unused and no result comes
     * back, and the support-fragment path does not pass lastOptions.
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

  }

}
