/*
 * Binds the address-form screen's layout, click handlers and Intent extras into fields inherited
 * from AdressUserActivity, using the AndroidAnnotations view-change notifier. onCreate registers
 * this activity as a listener, fills mApplication and the extra fields, runs the parent's
 * onCreate, then sets the layout. The setContentView overrides fire the notifier, which calls
 * onViewChanged to look up widgets, attach listeners and finally call afterViews. The static
 * intent methods return an IntentBuilder_ whose setters write extras under the same keys
 * injectExtras_ reads back.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdressUserActivity_ extends AdressUserActivity implements HasViews, OnViewChangedListener {

  /**
   * Extra keys shared by the IntentBuilder_ setters and injectExtras_, so a value written by the
   * builder is read back into the field of the same name.
   */
  public static final String IS_DEFAULT_EXTRA = "isDefault";
  public static final String ADDRESS_ID_EXTRA = "addressID";
  public static final String O_TYPE_EXTRA = "oType";
  public static final String TYPE_EXTRA = "type";
  public static final String OPRATION_EXTRA = "opration";
  public static final String ID_EXTRA = "id";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this instance's notifier current means the registration in init_ attaches to it; the
    // previous notifier is restored after super.onCreate, so later registrations go to whatever
    // was current before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so mApplication and the extra fields already hold their
    // values when the parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the swap is undone; the setContentView override then notifies,
    // which runs onViewChanged and afterViews.
    setContentView(R.layout.activity_adress_user);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: T comes from the caller, so a view of the wrong type fails with
    // ClassCastException at the caller's cast, and an id missing from the layout yields null.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mApplication = AppContext_.getInstance();
    injectExtras_();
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

  /**
   * Starting point for opening this screen: chain extra setters on the returned builder, then call
   * start() or startForResult(code), e.g. intent(ctx).opration(1).addressID(id).start().
   */
  public static AdressUserActivity_.IntentBuilder_ intent(Context context) {
    return new AdressUserActivity_.IntentBuilder_(context);
  }

  public static AdressUserActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new AdressUserActivity_.IntentBuilder_(fragment);
  }

  public static AdressUserActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new AdressUserActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    et_name = ((EditText) hasViews.internalFindViewById(R.id.et_name));
    et_tel = ((EditText) hasViews.internalFindViewById(R.id.et_tel));
    et_details_address = ((EditText) hasViews.internalFindViewById(R.id.et_details_address));
    tv_provinces = ((TextView) hasViews.internalFindViewById(R.id.tv_provinces));
    tv_city = ((TextView) hasViews.internalFindViewById(R.id.tv_city));
    tv_area = ((TextView) hasViews.internalFindViewById(R.id.tv_area));
    btn_contacts = ((TextView) hasViews.internalFindViewById(R.id.btn_contacts));
    ib_dingwei = ((ImageButton) hasViews.internalFindViewById(R.id.ib_dingwei));
    View view_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
    if (view_btn_sure!= null) {
      view_btn_sure.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AdressUserActivity_.this.onClick(view);
        }

      }
      );
    }
    if (tv_area!= null) {
      tv_area.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AdressUserActivity_.this.onClick(view);
        }

      }
      );
    }
    if (btn_contacts!= null) {
      btn_contacts.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AdressUserActivity_.this.onClick(view);
        }

      }
      );
    }
    if (ib_dingwei!= null) {
      ib_dingwei.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AdressUserActivity_.this.onClick(view);
        }

      }
      );
    }
    if (et_details_address!= null) {
      et_details_address.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AdressUserActivity_.this.onClick(view);
        }

      }
      );
    }
    afterViews();
  }

  /**
   * Copies only keys present in the Intent; an absent key, or no extras bundle at all, leaves that
   * field's current value unchanged. getInt and getString return 0 or null when a key holds
   * another type.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(OPRATION_EXTRA)) {
        opration = ((int) extras_.getInt(OPRATION_EXTRA));
      }
      if (extras_.containsKey(ADDRESS_ID_EXTRA)) {
        addressID = ((String) extras_.getString(ADDRESS_ID_EXTRA));
      }
      if (extras_.containsKey(IS_DEFAULT_EXTRA)) {
        isDefault = ((String) extras_.getString(IS_DEFAULT_EXTRA));
      }
      if (extras_.containsKey(ID_EXTRA)) {
        id = ((String) extras_.getString(ID_EXTRA));
      }
      if (extras_.containsKey(O_TYPE_EXTRA)) {
        oType = ((int) extras_.getInt(O_TYPE_EXTRA));
      }
      if (extras_.containsKey(TYPE_EXTRA)) {
        type = ((int) extras_.getInt(TYPE_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<AdressUserActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AdressUserActivity_.class);
    }

    /**
     * The context comes from fragment.getActivity(), so the fragment needs to be attached to an
     * activity when the builder is made.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), AdressUserActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), AdressUserActivity_.class);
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
     * Each setter stores one extra under its key and returns the builder for chaining.
     */
    public AdressUserActivity_.IntentBuilder_ opration(int opration) {
      return super.extra(OPRATION_EXTRA, opration);
    }

    public AdressUserActivity_.IntentBuilder_ addressID(String addressID) {
      return super.extra(ADDRESS_ID_EXTRA, addressID);
    }

    public AdressUserActivity_.IntentBuilder_ isDefault(String isDefault) {
      return super.extra(IS_DEFAULT_EXTRA, isDefault);
    }

    public AdressUserActivity_.IntentBuilder_ id(String id) {
      return super.extra(ID_EXTRA, id);
    }

    public AdressUserActivity_.IntentBuilder_ oType(int oType) {
      return super.extra(O_TYPE_EXTRA, oType);
    }

    public AdressUserActivity_.IntentBuilder_ type(int type) {
      return super.extra(TYPE_EXTRA, type);
    }

  }

}
