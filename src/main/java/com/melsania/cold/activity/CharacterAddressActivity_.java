/*
 * Subclass of CharacterAddressActivity that fills the parent's fields in two stages. In onCreate,
 * init_ sets mApplication and copies the launch Intent's extras into fields. Then setContentView
 * fires this instance's notifier, whose onViewChanged binds the views, attaches one shared click
 * handler and finally calls afterViews. The static intent methods return an IntentBuilder_ whose
 * setters write the same extra keys that injectExtras_ reads, so the key strings tie launchers and
 * this activity together. A later setIntent re-reads those extras into the same fields.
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

public final class CharacterAddressActivity_ extends com.melsania.cold.activity.CharacterAddressActivity implements HasViews, OnViewChangedListener {
   /**
    * Extra key names. Each one equals the literal used both in injectExtras_ and in the
    * IntentBuilder_ setter of the same name.
    */
   public static final String COMPANY_EXTRA = "company";
    public static final String CUSTOMER_ID_EXTRA = "customerId";
    public static final String M_FLAG_EXTRA = "mFlag";
    public static final String NAME_EXTRA = "name";
    public static final String O_TYPE_EXTRA = "oType";
    public static final String PHONE_EXTRA = "phone";
    public static final String POSITION_ZICAI_EXTRA = "position_zicai";
    public static final String STATE_EXTRA = "state";
    public static final String TYPE_EXTRA = "type";
   /**
    * Per-instance notifier. This activity registers with it while it is the current notifier, and
    * each setContentView override tells it the views changed.
    */
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   public void onCreate(Bundle savedInstanceState) {
      // Make this instance's notifier current so that the registration inside init_ attaches this
      // activity to it. The previous notifier is put back right after super.onCreate, so the swap
      // lasts only for those two calls.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      // init_ runs before super.onCreate, so mApplication and the extras are already in place when
      // the parent's onCreate runs.
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // This still reaches this activity after the notifier was restored, because the override
      // below calls this instance's own notifier. That call leads to onViewChanged and then
      // afterViews.
      this.setContentView(R.layout.activity_character_address);
   }

   /**
    * Used by onViewChanged through HasViews. findViewById returns null for an id that is not in
    * the current layout, which is what the null checks before each listener guard against.
    */
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // The application object comes from the AppContext_ singleton instance.
      this.mApplication = AppContext_.getInstance();
      this.injectExtras_();
   }

   /**
    * Each setContentView overload notifies after the base call, so any layout change, not only the
    * one in onCreate, rebinds every view and runs afterViews again.
    */
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public void setContentView(View view) {
      super.setContentView(view);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static CharacterAddressActivity_.IntentBuilder_ intent(Context context) {
      return new CharacterAddressActivity_.IntentBuilder_(context);
   }

   public static CharacterAddressActivity_.IntentBuilder_ intent(Fragment fragment) {
      return new CharacterAddressActivity_.IntentBuilder_(fragment);
   }

   public static CharacterAddressActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
      return new CharacterAddressActivity_.IntentBuilder_(fragment);
   }

   public void onViewChanged(HasViews hasViews) {
      // Fields are assigned without null checks, so an id missing from the layout leaves that
      // field null. Only the views that receive listeners are checked below.
      this.rlv_listView = (RecyclerView)hasViews.internalFindViewById(R.id.rlv_listView);
      this.tv_num = (TextView)hasViews.internalFindViewById(R.id.tv_num);
      this.tv_money = (TextView)hasViews.internalFindViewById(R.id.tv_money);
      this.tv_name = (TextView)hasViews.internalFindViewById(R.id.tv_name);
      this.tv_user_name = (TextView)hasViews.internalFindViewById(R.id.tv_user_name);
      this.tv_user_phone = (TextView)hasViews.internalFindViewById(R.id.tv_user_phone);
      this.tv_btn = (TextView)hasViews.internalFindViewById(R.id.tv_btn);
      this.tv_btn_add = (TextView)hasViews.internalFindViewById(R.id.tv_btn_add);
      this.tv_layout_name = (TextView)hasViews.internalFindViewById(R.id.tv_layout_name);
      this.img_back = (ImageView)hasViews.internalFindViewById(R.id.img_back);
      this.layout_order = (LinearLayout)hasViews.internalFindViewById(R.id.layout_order);
      // These three views are held only in locals and are used just to attach the click listener.
      View view_iv_fanhui = hasViews.internalFindViewById(R.id.iv_fanhui);
      View view_rl_shop_name = hasViews.internalFindViewById(R.id.rl_shop_name);
      View view_rl_user_name = hasViews.internalFindViewById(R.id.rl_user_name);
      // Every listener forwards to the same onClick(View) of the parent, which has to tell the
      // seven views apart by their ids.
      if(view_iv_fanhui != null) {
         view_iv_fanhui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterAddressActivity_.this.onClick(view);
            }
         });
      }

      if(this.tv_btn != null) {
         this.tv_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterAddressActivity_.this.onClick(view);
            }
         });
      }

      if(this.img_back != null) {
         this.img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterAddressActivity_.this.onClick(view);
            }
         });
      }

      if(this.tv_btn_add != null) {
         this.tv_btn_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterAddressActivity_.this.onClick(view);
            }
         });
      }

      if(this.layout_order != null) {
         this.layout_order.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterAddressActivity_.this.onClick(view);
            }
         });
      }

      if(view_rl_shop_name != null) {
         view_rl_shop_name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterAddressActivity_.this.onClick(view);
            }
         });
      }

      if(view_rl_user_name != null) {
         view_rl_user_name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterAddressActivity_.this.onClick(view);
            }
         });
      }

      // afterViews runs last, after all fields are bound and all listeners are set.
      this.afterViews();
   }

   private void injectExtras_() {
      // getExtras returns null when the Intent carries no extras, and then every field keeps its
      // current value.
      Bundle extras_ = this.getIntent().getExtras();
      if(extras_ != null) {
         // A field is written only when its key is present. If setIntent brings only customerId,
         // for example, type keeps the value the first Intent gave it.
         if(extras_.containsKey("customerId")) {
            this.customerId = extras_.getString("customerId");
         }

         if(extras_.containsKey("company")) {
            this.company = extras_.getString("company");
         }

         if(extras_.containsKey("name")) {
            this.name = extras_.getString("name");
         }

         if(extras_.containsKey("phone")) {
            this.phone = extras_.getString("phone");
         }

         if(extras_.containsKey("type")) {
            // Bundle.getInt returns 0 when the key exists but holds a non-int value.
            this.type = extras_.getInt("type");
         }

         if(extras_.containsKey("mFlag")) {
            this.mFlag = extras_.getInt("mFlag");
         }

         if(extras_.containsKey("oType")) {
            this.oType = extras_.getInt("oType");
         }

         if(extras_.containsKey("position_zicai")) {
            this.position_zicai = extras_.getInt("position_zicai");
         }

         if(extras_.containsKey("state")) {
            this.state = extras_.getInt("state");
         }
      }

   }

   /**
    * Swaps the stored Intent and re-reads its extras. Views are not rebound and afterViews is not
    * called here.
    */
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      this.injectExtras_();
   }

   /**
    * Builds the launch Intent for this activity. The Fragment constructors also keep the fragment
    * so that startForResult can start from it and the result goes back to that fragment.
    */
   public static class IntentBuilder_ extends ActivityIntentBuilder<CharacterAddressActivity_.IntentBuilder_> {
      private Fragment fragment_;
      private android.support.v4.app.Fragment fragmentSupport_;

      public IntentBuilder_(Context context) {
         super(context, CharacterAddressActivity_.class);
      }

      public IntentBuilder_(Fragment fragment) {
         // The fragment's host activity becomes the context used to build the Intent.
         super(fragment.getActivity(), CharacterAddressActivity_.class);
         this.fragment_ = fragment;
      }

      public IntentBuilder_(android.support.v4.app.Fragment fragment) {
         super(fragment.getActivity(), CharacterAddressActivity_.class);
         this.fragmentSupport_ = fragment;
      }

      /**
       * Picks the starter in this order: support fragment, platform fragment, Activity context,
       * then any other Context. The last branch uses plain startActivity, so no result comes back.
       * The support-fragment branch does not pass lastOptions.
       */
      public PostActivityStarter startForResult(int requestCode) {
         if(this.fragmentSupport_ != null) {
            this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
         } else if(this.fragment_ != null) {
            this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
         } else if(this.context instanceof Activity) {
            Activity activity = (Activity)this.context;
            ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
         } else {
            this.context.startActivity(this.intent, this.lastOptions);
         }

         return new PostActivityStarter(this.context);
      }

      /**
       * Each setter stores its value under the key that injectExtras_ reads and returns the
       * builder, so calls chain, e.g. intent(ctx).customerId(id).type(2).startForResult(1).
       */
      public CharacterAddressActivity_.IntentBuilder_ customerId(String customerId) {
         return super.extra("customerId", customerId);
      }

      public CharacterAddressActivity_.IntentBuilder_ company(String company) {
         return super.extra("company", company);
      }

      public CharacterAddressActivity_.IntentBuilder_ name(String name) {
         return super.extra("name", name);
      }

      public CharacterAddressActivity_.IntentBuilder_ phone(String phone) {
         return super.extra("phone", phone);
      }

      public CharacterAddressActivity_.IntentBuilder_ type(int type) {
         return super.extra("type", type);
      }

      public CharacterAddressActivity_.IntentBuilder_ mFlag(int mFlag) {
         return super.extra("mFlag", mFlag);
      }

      public CharacterAddressActivity_.IntentBuilder_ oType(int oType) {
         return super.extra("oType", oType);
      }

      public CharacterAddressActivity_.IntentBuilder_ position_zicai(int position_zicai) {
         return super.extra("position_zicai", position_zicai);
      }

      public CharacterAddressActivity_.IntentBuilder_ state(int state) {
         return super.extra("state", state);
      }
   }
}
