/*
 * Extends LeaseSelectTimeActivity with the AndroidAnnotations wiring that fills its fields. During
 * onCreate it sets the application reference, copies intent extras into the superclass fields and
 * calls afterInject. Once a layout is set, it binds nine views, routes six of them to the
 * superclass onClick and calls init. The nested IntentBuilder_ is the matching way to start the
 * screen: each setter stores an extra under the same key constant that injectExtras_ reads back,
 * so a value passed through the builder lands in the field of the same name.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeaseSelectTimeActivity_
    extends LeaseSelectTimeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * renaming a key on one side only would leave the field unset.
     */
    public final static String TONS_EXTRA = "tons";
    public final static String AUTO_TYPE_EXTRA = "autoType";
    public final static String RENT_TYPE_EXTRA = "rentType";
    public final static String T_ID_EXTRA = "tId";
    public final static String O_TYPE_EXTRA = "oType";
    public final static String SELECT_TYPE_EXTRA = "selectType";
    public final static String PRE_TYPE_EXTRA = "preType";
    public final static String W_ID_EXTRA = "wId";
    public final static String WAREHOUSE_NAME_EXTRA = "warehouse_name";
    /**
     * Notifier owned by this instance; the setContentView overrides fire it, so onViewChanged runs
     * after every layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the registration inside init_ attaches
        // to it; the previous notifier is restored right after super.onCreate, which keeps the
        // swap limited to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras and mApplication are already set when the
        // superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which binds the view fields and then
        // calls init; every view field is null until this line.
        setContentView(R.layout.activity_lease_select_time);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever T the caller expects, so a wrong type surfaces as a
        // ClassCastException where the result is assigned, and an id that is not in the layout
        // yields null.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier installed in onCreate, so it is this instance's
        // onViewChanged that runs when the layout is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApplication = AppContext_.getInstance();
        // Extras are applied before afterInject, so that hook already sees them.
        injectExtras_();
        afterInject();
    }

    /**
     * All three setContentView overloads notify after the superclass call, so any way of setting a
     * layout rebinds the view fields and runs init again.
     */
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
     * Entry points for starting the screen from a Context, a platform Fragment or a support
     * Fragment; the source chosen decides how startForResult launches it.
     */
    public static LeaseSelectTimeActivity_ .IntentBuilder_ intent(Context context) {
        return new LeaseSelectTimeActivity_ .IntentBuilder_(context);
    }

    public static LeaseSelectTimeActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new LeaseSelectTimeActivity_ .IntentBuilder_(fragment);
    }

    public static LeaseSelectTimeActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new LeaseSelectTimeActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the layout lacks that id; the checks below attach
        // listeners only to views that exist.
        btn_ok = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        tv_time_end = ((TextView) hasViews.internalFindViewById(R.id.tv_time_end));
        tv_time_start = ((TextView) hasViews.internalFindViewById(R.id.tv_time_start));
        rlayout_time_end = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlayout_time_end));
        layout_temp = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_temp));
        rbtn_time_end = ((RadioButton) hasViews.internalFindViewById(R.id.rbtn_time_end));
        rbtn_time_long = ((RadioButton) hasViews.internalFindViewById(R.id.rbtn_time_long));
        rbtn_time_below = ((RadioButton) hasViews.internalFindViewById(R.id.rbtn_time_below));
        rbtn_time_temporary = ((RadioButton) hasViews.internalFindViewById(R.id.rbtn_time_temporary));
        if (rlayout_time_end!= null) {
            // All six listeners forward to the same superclass onClick(View), which gets the
            // clicked view and so has to tell the sources apart by that view.
            rlayout_time_end.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeaseSelectTimeActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (btn_ok!= null) {
            btn_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeaseSelectTimeActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (rbtn_time_end!= null) {
            rbtn_time_end.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeaseSelectTimeActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (rbtn_time_below!= null) {
            rbtn_time_below.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeaseSelectTimeActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (rbtn_time_long!= null) {
            rbtn_time_long.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeaseSelectTimeActivity_ .this.onClick(view);
                }

            }
            );
        }
        if (rbtn_time_temporary!= null) {
            rbtn_time_temporary.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LeaseSelectTimeActivity_ .this.onClick(view);
                }

            }
            );
        }
        // Called last, after every view field is bound and every listener is attached.
        init();
    }

    private void injectExtras_() {
        // With no extras bundle, every field keeps its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // A key is read only when present, so a missing extra leaves its field untouched
            // rather than resetting it; an intent carrying only tId changes tId alone.
            if (extras_.containsKey(T_ID_EXTRA)) {
                tId = extras_.getString(T_ID_EXTRA);
            }
            if (extras_.containsKey(W_ID_EXTRA)) {
                wId = extras_.getString(W_ID_EXTRA);
            }
            if (extras_.containsKey(PRE_TYPE_EXTRA)) {
                preType = extras_.getInt(PRE_TYPE_EXTRA);
            }
            if (extras_.containsKey(AUTO_TYPE_EXTRA)) {
                autoType = extras_.getInt(AUTO_TYPE_EXTRA);
            }
            if (extras_.containsKey(SELECT_TYPE_EXTRA)) {
                selectType = extras_.getInt(SELECT_TYPE_EXTRA);
            }
            if (extras_.containsKey(TONS_EXTRA)) {
                // tons is read with getFloat, so it has to be stored as a float, which the
                // builder's tons(float) does.
                tons = extras_.getFloat(TONS_EXTRA);
            }
            if (extras_.containsKey(RENT_TYPE_EXTRA)) {
                rentType = extras_.getInt(RENT_TYPE_EXTRA);
            }
            if (extras_.containsKey(O_TYPE_EXTRA)) {
                oType = extras_.getInt(O_TYPE_EXTRA);
            }
            if (extras_.containsKey(WAREHOUSE_NAME_EXTRA)) {
                warehouse_name = extras_.getString(WAREHOUSE_NAME_EXTRA);
            }
        }
    }

    /**
     * Re-applies extras whenever the intent is replaced, so fields follow the newest intent for
     * the keys it carries, while keys it lacks keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Collects extras into an intent and launches LeaseSelectTimeActivity_; the intent, context
     * and lastOptions used below come from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LeaseSelectTimeActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LeaseSelectTimeActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, and keeps the fragment so the
            // launch can go through it.
            super(fragment.getActivity(), LeaseSelectTimeActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LeaseSelectTimeActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch source order is support fragment, then platform fragment, then an Activity
         * context, so the result returns to the fragment when one was given. A context that is not
         * an Activity falls back to startActivity with no request code, so no result comes back.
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
         * Each setter returns the builder from extra(), which allows chains such as
         * intent(ctx).tId(id).tons(1.5f).startForResult(code).
         */
        public LeaseSelectTimeActivity_ .IntentBuilder_ tId(String tId) {
            return super.extra(T_ID_EXTRA, tId);
        }

        public LeaseSelectTimeActivity_ .IntentBuilder_ wId(String wId) {
            return super.extra(W_ID_EXTRA, wId);
        }

        public LeaseSelectTimeActivity_ .IntentBuilder_ preType(int preType) {
            return super.extra(PRE_TYPE_EXTRA, preType);
        }

        public LeaseSelectTimeActivity_ .IntentBuilder_ autoType(int autoType) {
            return super.extra(AUTO_TYPE_EXTRA, autoType);
        }

        public LeaseSelectTimeActivity_ .IntentBuilder_ selectType(int selectType) {
            return super.extra(SELECT_TYPE_EXTRA, selectType);
        }

        public LeaseSelectTimeActivity_ .IntentBuilder_ tons(float tons) {
            return super.extra(TONS_EXTRA, tons);
        }

        public LeaseSelectTimeActivity_ .IntentBuilder_ rentType(int rentType) {
            return super.extra(RENT_TYPE_EXTRA, rentType);
        }

        public LeaseSelectTimeActivity_ .IntentBuilder_ oType(int oType) {
            return super.extra(O_TYPE_EXTRA, oType);
        }

        public LeaseSelectTimeActivity_ .IntentBuilder_ warehouse_name(String warehouseName) {
            return super.extra(WAREHOUSE_NAME_EXTRA, warehouseName);
        }

    }

}
