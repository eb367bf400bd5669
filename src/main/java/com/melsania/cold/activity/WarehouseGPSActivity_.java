/*
 * Subclass that does the runtime wiring for WarehouseGPSActivity's annotations and offers a
 * builder for intents that launch it. onCreate installs this instance's notifier, registers this
 * object as its listener, runs the parent onCreate, restores the previous notifier and then sets
 * the layout. Every setContentView overload notifies the listener, and onViewChanged looks up each
 * view by id, attaches the click listeners and finally calls initView. The parent class has none
 * of this wiring, so the screen has to be started as this subclass for its fields and handlers to
 * be set.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarehouseGPSActivity_ extends WarehouseGPSActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; only listeners registered while it was installed receive
     * its view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this instance's notifier in as the static current one so the registration in init_
        // lands on it; the old notifier is put back right after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate has finished, so views are bound and
        // initView runs only then.
        setContentView(R.layout.activity_warehouse_gps);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup that onViewChanged uses to fetch each view through the HasViews interface.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting the content again rebinds all fields and runs
        // initView a second time.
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
     * Three overloads, one per launch origin; the origin decides how startForResult starts the
     * activity.
     */
    public static WarehouseGPSActivity_.IntentBuilder_ intent(Context context) {
        return new WarehouseGPSActivity_.IntentBuilder_(context);
    }

    public static WarehouseGPSActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WarehouseGPSActivity_.IntentBuilder_(fragment);
    }

    public static WarehouseGPSActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new WarehouseGPSActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field ends up null if the layout lacks that id, and a cast throws if the view's type
        // differs.
        tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tv_site = ((TextView) hasViews.internalFindViewById(R.id.tv_site));
        tv_map_car = ((TextView) hasViews.internalFindViewById(R.id.tv_map_car));
        tv_map_tel = ((TextView) hasViews.internalFindViewById(R.id.tv_map_tel));
        img_btn = ((ImageView) hasViews.internalFindViewById(R.id.img_btn));
        layout_take = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_take));
        layout_map = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_map));
        mapView = ((MapView)(hasViews.internalFindViewById(R.id.mapView)));
        rv_pic = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_pic));
        // Null checks let a layout without one of these views skip its click listener instead of
        // failing.
        if (img_btn!= null) {
            img_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WarehouseGPSActivity_.this.onClick(view);
                }

            }
            );
        }
        if (layout_take!= null) {
            layout_take.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WarehouseGPSActivity_.this.onClick(view);
                }

            }
            );
        }
        if (tv_map_tel!= null) {
            tv_map_tel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WarehouseGPSActivity_.this.onClick(view);
                }

            }
            );
        }
        // Called last, after every field and click listener has been set, because initView uses
        // them.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<com.melsania.cold.activity.WarehouseGPSActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the constructor that was used; both are null for the
         * Context overload.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WarehouseGPSActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must already be
            // attached when the builder is created.
            super(fragment.getActivity(), WarehouseGPSActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WarehouseGPSActivity_.class);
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

    }

}
