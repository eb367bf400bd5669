/*
 * Stands between the launcher and WarehouseSelectActivity. onCreate installs its own
 * OnViewChangedNotifier, registers this activity and fills oType and mApplication before the
 * parent onCreate, then sets the layout, whose notification drives onViewChanged. oType is
 * injected before super.onCreate and initView runs only at the end of onViewChanged, so initView
 * sees both the launch value of oType and every bound view. WarehouseIntegrateActivity starts this
 * class with oType 1 under the same key.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to launch. It reads the oType extra, binds the views, forwards clicks to their handlers and
 * calls initView.
 */
public final class WarehouseSelectActivity_
		extends WarehouseSelectActivity
		implements HasViews, OnViewChangedListener
{

	/**
	 * Must match the key that callers put, as WarehouseIntegrateActivity does with the literal
	 * "oType"; IntentBuilder_.oType writes it too.
	 */
	public final static String O_TYPE_EXTRA = "oType";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		// init_ registers with the notifier made current on the line above and fills oType, so
		// both happen before the parent onCreate runs.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout last fires onViewChanged, which binds the fields and then calls
		// initView.
		setContentView(R.layout.activity_warehouse_select);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		mApplication = AppContext_.getInstance();
		// Reading extras here, before super.onCreate, means oType already holds the launch value
		// while the parent's onCreate runs.
		injectExtras_();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Any content replacement rebinds all fields, attaches the listeners again and calls
		// initView again.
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

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Lookups may return null and fields are assigned as found, so a layout without one of
		// these ids leaves that field null.
		toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
		layout_kucun = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_kucun));
		layout_shoufa = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_shoufa));
		tv_select = ((TextView) hasViews.internalFindViewById(R.id.tv_select));
		iv_select = ((ImageView) hasViews.internalFindViewById(R.id.iv_select));
		tv_select_line = hasViews.internalFindViewById(R.id.tv_select_line);
		rv_warehouse = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_warehouse));
		search_edt = ((EditText) hasViews.internalFindViewById(R.id.search_edt));
		rl_list = ((YRecyclerView) hasViews.internalFindViewById(R.id.rl_list));
		tv_type_count = ((TextView) hasViews.internalFindViewById(R.id.tv_type_count));
		tv_type_warehouse = ((TextView) hasViews.internalFindViewById(R.id.tv_type_warehouse));
		tv_volume = ((TextView) hasViews.internalFindViewById(R.id.tv_volume));
		// These three views are kept only as locals, used just to attach click listeners.
		View view_fahuo = hasViews.internalFindViewById(R.id.tv_fahuo);
		View view_jinhuo = hasViews.internalFindViewById(R.id.tv_jinhuo);
		View view_ll_bottom = hasViews.internalFindViewById(R.id.ll_bottom);
		if (view_fahuo!= null) {
			view_fahuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseSelectActivity_.this.tv_fahuo();
				}
			});
		}
		if (view_jinhuo!= null) {
			view_jinhuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseSelectActivity_.this.tv_jinhuo();
				}
			});
		}
		// tv_select is both a bound field and a click target routed to tv_select().
		if (tv_select!= null) {
			tv_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseSelectActivity_.this.tv_select();
				}
			});
		}
		if (view_ll_bottom!= null) {
			view_ll_bottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseSelectActivity_.this.ll_bottom();
				}
			});
		}
		// Runs after every field is bound and every listener attached, so initView can use any of
		// them; it runs again on each later setContentView.
		initView();
	}

	private void injectExtras_() {
		// With no extras, or no oType key, oType keeps the value it already had; a key that is
		// present but not an int reads as 0, as Bundle.getInt does for a mismatched type.
		Bundle extras_ = this.getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey(O_TYPE_EXTRA)) {
				oType = extras_.getInt(O_TYPE_EXTRA);
			}
		}
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_>
	{

		private android.support.v4.app.Fragment fragmentSupport_;
		private Fragment fragment_;

		public IntentBuilder_(Context context) {
			super(context, WarehouseSelectActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), WarehouseSelectActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), WarehouseSelectActivity_.class);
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
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}

		/**
		 * Stores the value under O_TYPE_EXTRA, the key that injectExtras_ reads back when the
		 * activity starts.
		 */
		public IntentBuilder_ oType(int oType) {
			return super.extra(O_TYPE_EXTRA, oType);
		}
	}

}
