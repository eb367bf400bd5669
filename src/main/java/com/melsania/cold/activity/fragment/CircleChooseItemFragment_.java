/*
 * Gives CircleChooseItemFragment its content view, fills its view fields and wires its callbacks.
 * onCreate registers this instance on its own notifier. onViewCreated fires that notifier, whose
 * onViewChanged looks up each view by id, stores it in the parent's fields and calls initViews.
 * onDestroyView clears those fields, so they are non-null only while a view exists, and initViews
 * runs again whenever the view is recreated. builder() hands out instances of this subclass with
 * the builder's arguments set.
 */
package com.melsania.cold.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.CircleLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleChooseItemFragment_
        extends CircleChooseItemFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier sets a static current notifier and returns the old one; init_ registers
        // on whichever is current, so swapping around it ties the registration to this fragment's
        // own notifier, and restoring keeps outer registrations on theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, and onViewChanged then stores
        // null fields.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent does not override onCreateView, so the inherited version supplies no view and
        // the layout is inflated here, unattached because the fragment manager adds it to the
        // container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_circle_choose_item, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view tree be released while the fragment
        // instance stays alive, for example on the back stack.
        contentView_ = null;
        rlContent = null;
        selectedTextView = null;
        details_title = null;
        details_title2 = null;
        view = null;
        midCir = null;
        circleMenu = null;
        layout_img = null;
        imageView = null;
    }


    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppContext = AppContext_.getInstance();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlContent = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_content));
        selectedTextView = ((TextView) hasViews.internalFindViewById(R.id.details));
        details_title = ((TextView) hasViews.internalFindViewById(R.id.details_title));
        details_title2 = ((TextView) hasViews.internalFindViewById(R.id.details_title2));
        view = ((View) hasViews.internalFindViewById(R.id.layout_view));
        midCir = ((ImageView) hasViews.internalFindViewById(R.id.mid_cir));
        circleMenu = ((CircleLayout) hasViews.internalFindViewById(R.id.main_circle_layout));
        layout_img = ((View) hasViews.internalFindViewById(R.id.layout_img));
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.zhuanpan_img));
        // initViews runs last because it uses rlContent, midCir, view, layout_img, imageView and
        // circleMenu, all assigned above.
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CircleChooseItemFragment> {


        @Override
        public CircleChooseItemFragment build() {
            CircleChooseItemFragment_ fragment_ = new CircleChooseItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
