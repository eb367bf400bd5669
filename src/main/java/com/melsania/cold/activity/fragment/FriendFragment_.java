/*
 * Gives FriendFragment its content view, fills its view fields, routes clicks and runs its
 * injection hooks. onCreate registers this instance on its own notifier and sets the application
 * object before calling afterInject. onViewCreated fires the notifier, whose onViewChanged finds
 * each view by id, attaches click listeners and calls initViews. onDestroyView nulls the view
 * fields, which FriendFragment's reply callback checks before touching the screen. builder()
 * returns instances of this subclass with the builder's arguments set.
 */
package com.melsania.cold.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendFragment_
        extends FriendFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier sets a static current notifier and returns the old one, so init_
        // registers on this fragment's own notifier, and the outer one is restored afterwards.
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
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // FriendFragment does not override onCreateView, so the inherited version yields no view
        // and friend_fragment is inflated here, unattached since the fragment manager adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.friend_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recycle = null;
        search_friends_edt = null;
        y_rv_my_refresh = null;
        rlayout_null = null;
    }


    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApplication is set before afterInject runs, so that hook can already use it.
        mApplication = AppContext_.getInstance();
        afterInject();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recycle = ((RecyclerView) hasViews.internalFindViewById(R.id.recycle));
        search_friends_edt = ((TextView) hasViews.internalFindViewById(R.id.search_friends_edt));
        y_rv_my_refresh = ((YRecyclerView) hasViews.internalFindViewById(R.id.y_rv_my_refresh));
        rlayout_null = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlayout_null));
        // tv_add has no field in FriendFragment, so it is looked up only to attach the click
        // listener; each null check skips a view the layout lacks.
        View view_tmp1 = hasViews.internalFindViewById(R.id.tv_add);
        if (view_tmp1 != null) {
            view_tmp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FriendFragment_.this.onClick(view);
                }
            });
        }
        if (search_friends_edt != null) {
            search_friends_edt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FriendFragment_.this.onClick(view);
                }
            });
        }
        // initViews runs last, after the fields and listeners are in place, and runs again each
        // time the view is recreated.
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FriendFragment> {


        @Override
        public FriendFragment build() {
            FriendFragment_ fragment_ = new FriendFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
