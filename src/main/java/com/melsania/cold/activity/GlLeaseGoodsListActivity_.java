/*
 * Subclass that the screen actually runs as: it reads wId, tId and glBean from the intent extras,
 * binds the header views and RecyclerView by id, and then calls initViews. onCreate installs its
 * own view-change notifier, registers itself and injects extras before the parent's onCreate, then
 * restores the previous notifier and sets the layout. That setContentView fires onViewChanged, so
 * every field is filled before initViews reads it. The static intent methods return a builder that
 * writes the same extra keys and starts the screen from a context or either fragment type.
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
import android.widget.TextView;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;
import com.melsania.cold.bean.jsonbean.WarehouseGLBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GlLeaseGoodsListActivity_
	extends GlLeaseGoodsListActivity
	implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the global notifier makes the registration in init_ attach to this activity's
		// notifier; the swap is undone after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Each setContentView override notifies listeners, which lands in onViewChanged below;
		// extras are already injected by this point.
		setContentView(R.layout.activity_gl_lease_goods_list);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return ((T) findViewById(id));
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		mAppContext = AppContext_.getInstance();
		injectExtras_();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static GlLeaseGoodsListActivity_.IntentBuilder_ intent(Context context) {
		return new GlLeaseGoodsListActivity_.IntentBuilder_(context);
	}

	public static GlLeaseGoodsListActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
		return new GlLeaseGoodsListActivity_.IntentBuilder_(fragment);
	}

	public static GlLeaseGoodsListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new GlLeaseGoodsListActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Lookups by id; a view absent from the layout leaves its field null, and initViews would
		// then fail on it.
		tv_name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
		tv_size = ((TextView) hasViews.internalFindViewById(R.id.tv_size));
		tv_tiji = ((TextView) hasViews.internalFindViewById(R.id.tv_tiji));
		iv_cangku = ((ImageView) hasViews.internalFindViewById(R.id.iv_cangku));
		tv_cangku = ((TextView) hasViews.internalFindViewById(R.id.tv_cangku));
		tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
		rv = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
		initViews();
	}

	/**
	 * Absent keys leave their fields unchanged, and a missing bundle leaves all three as they
	 * were.
	 */
	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey(W_ID_EXTRA)) {
				wId = extras_.getString(W_ID_EXTRA);
			}
			if (extras_.containsKey(T_ID_EXTRA)) {
				tId = extras_.getString(T_ID_EXTRA);
			}
			if (extras_.containsKey(GL_BEAN_EXTRA)) {
				glBean = ((WarehouseGLBean) extras_.getSerializable(GL_BEAN_EXTRA));
			}
		}
	}

	/**
	 * A replacement intent re-reads the extras, but nothing here calls initViews again, so the
	 * header keeps the earlier values.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

	/**
	 * These key strings equal the parent's field names; senders must use them for injection to
	 * find the values.
	 */
	public final static String W_ID_EXTRA = "wId";

	public final static String T_ID_EXTRA = "tId";

	public final static String GL_BEAN_EXTRA = "glBean";

	public static class IntentBuilder_
		extends ActivityIntentBuilder<GlLeaseGoodsListActivity_.IntentBuilder_>
	{

		private Fragment fragment_;
		private android.support.v4.app.Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, GlLeaseGoodsListActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), GlLeaseGoodsListActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), GlLeaseGoodsListActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Tries the support fragment first, then the platform fragment, then an Activity
			// context; any other context starts the screen as a plain start, with no result
			// delivered.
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
		 * Each setter stores its value under the matching key and returns the builder for
		 * chaining.
		 */
		public GlLeaseGoodsListActivity_.IntentBuilder_ wId(String wId) {
			return super.extra(W_ID_EXTRA, wId);
		}

		public GlLeaseGoodsListActivity_.IntentBuilder_ tId(String tId) {
			return super.extra(T_ID_EXTRA, tId);
		}

		public GlLeaseGoodsListActivity_.IntentBuilder_ glBean(WarehouseGLBean glBean) {
			return super.extra(GL_BEAN_EXTRA, glBean);
		}

	}

}
