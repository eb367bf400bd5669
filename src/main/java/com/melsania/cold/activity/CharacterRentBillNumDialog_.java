/*
 * Subclass of CharacterRentBillNumDialog that first copies the oldTons and oType extras into the
 * parent's fields. Setting the layout then triggers onViewChanged, which binds the six views,
 * routes four of them to the parent's onClick and calls init. The static intent methods return an
 * IntentBuilder_ whose setters use the same keys that injectExtras_ reads. setIntent re-reads the
 * extras but does not call init again.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CharacterRentBillNumDialog_ extends com.melsania.cold.activity.CharacterRentBillNumDialog implements HasViews, OnViewChangedListener {
   /**
    * Extra keys. They must match both the literals in injectExtras_ and the builder setters, or
    * the parent fields keep their defaults.
    */
   public static final String OLD_TONS_EXTRA = "oldTons";
   public static final String O_TYPE_EXTRA = "oType";
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   public void onCreate(Bundle savedInstanceState) {
      // This notifier is current only during init_ and super.onCreate, which is long enough for
      // init_ to register this activity as its listener.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      // Extras are injected before super.onCreate, so oldTons and oType are set before anything in
      // the base onCreate runs.
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Goes through the override below, whose notify call ends in onViewChanged and init. init
      // therefore sees the injected extras.
      this.setContentView(R.layout.activity_character_rent_bill_num_dialog);
   }

   /**
    * Returns null for ids that are not in the current layout.
    */
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.injectExtras_();
   }

   /**
    * Every overload notifies after the base call, so a second setContentView rebinds the views and
    * runs init again. That resets edt_num to the current oldTons.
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

   public static CharacterRentBillNumDialog_.IntentBuilder_ intent(Context context) {
      return new CharacterRentBillNumDialog_.IntentBuilder_(context);
   }

   public static CharacterRentBillNumDialog_.IntentBuilder_ intent(Fragment fragment) {
      return new CharacterRentBillNumDialog_.IntentBuilder_(fragment);
   }

   public static CharacterRentBillNumDialog_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
      return new CharacterRentBillNumDialog_.IntentBuilder_(fragment);
   }

   public void onViewChanged(HasViews hasViews) {
      // Assigned without checks. init later calls methods on edt_num and tv_num directly, so both
      // ids must exist in the layout.
      this.edt_num = (EditText)hasViews.internalFindViewById(R.id.edt_num);
      this.img_close = (ImageView)hasViews.internalFindViewById(R.id.img_close);
      this.btn_ok = (Button)hasViews.internalFindViewById(R.id.btn_ok);
      this.img_minus = (ImageView)hasViews.internalFindViewById(R.id.img_minus);
      this.img_add = (ImageView)hasViews.internalFindViewById(R.id.img_add);
      this.tv_num = (TextView)hasViews.internalFindViewById(R.id.tv_num);
      // Only btn_ok, img_close, img_add and img_minus get listeners, and each one forwards to the
      // single onClick, which switches on the view id.
      if(this.btn_ok != null) {
         this.btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterRentBillNumDialog_.this.onClick(view);
            }
         });
      }

      if(this.img_close != null) {
         this.img_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterRentBillNumDialog_.this.onClick(view);
            }
         });
      }

      if(this.img_add != null) {
         this.img_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterRentBillNumDialog_.this.onClick(view);
            }
         });
      }

      if(this.img_minus != null) {
         this.img_minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               CharacterRentBillNumDialog_.this.onClick(view);
            }
         });
      }

      // init runs last, after all views are bound and the listeners are set.
      this.init();
   }

   private void injectExtras_() {
      Bundle extras_ = this.getIntent().getExtras();
      if(extras_ != null) {
         // Bundle.getFloat gives 0 if the key holds another type, such as a double. The builder's
         // oldTons(float) setter stores a float, so the two match.
         if(extras_.containsKey("oldTons")) {
            this.oldTons = extras_.getFloat("oldTons");
         }

         if(extras_.containsKey("oType")) {
            // Without this key, oType stays at the parent's initializer value 0.
            this.oType = extras_.getInt("oType");
         }
      }

   }

   /**
    * Replaces the Intent and re-reads both extras. The labels set in init are not refreshed.
    */
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      this.injectExtras_();
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<CharacterRentBillNumDialog_.IntentBuilder_> {
      private Fragment fragment_;
      private android.support.v4.app.Fragment fragmentSupport_;

      public IntentBuilder_(Context context) {
         super(context, CharacterRentBillNumDialog_.class);
      }

      public IntentBuilder_(Fragment fragment) {
         super(fragment.getActivity(), CharacterRentBillNumDialog_.class);
         this.fragment_ = fragment;
      }

      public IntentBuilder_(android.support.v4.app.Fragment fragment) {
         super(fragment.getActivity(), CharacterRentBillNumDialog_.class);
         this.fragmentSupport_ = fragment;
      }

      /**
       * Starts through the support fragment, then the platform fragment, then an Activity context.
       * Any other Context uses startActivity, which delivers no result. Only the support-fragment
       * branch leaves out lastOptions.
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
       * Stores a float under the oldTons key; the receiver reads it back with getFloat and returns
       * the edited value as newTons.
       */
      public CharacterRentBillNumDialog_.IntentBuilder_ oldTons(float oldTons) {
         return super.extra("oldTons", oldTons);
      }

      public CharacterRentBillNumDialog_.IntentBuilder_ oType(int oType) {
         return super.extra("oType", oType);
      }
   }
}
