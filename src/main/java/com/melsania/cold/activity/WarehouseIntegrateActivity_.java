/*
 * Subclass of WarehouseIntegrateActivity that binds the views and wires the clicks its annotations
 * ask for, and offers an IntentBuilder_ to start it. onCreate makes its own OnViewChangedNotifier
 * current, registers itself on it, runs the parent onCreate, restores the previous notifier and
 * then sets the layout. Each setContentView overload then notifies, which calls onViewChanged to
 * bind content_view and attach one listener per tile id. Every one of those listeners calls the
 * parent's single onClick(View), which dispatches on the id.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsania.cold.AppContext_;
import com.melsania.cold.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarehouseIntegrateActivity_
		extends WarehouseIntegrateActivity
		implements HasViews, OnViewChangedListener
{

	/**
	 * Per-instance notifier; only listeners registered while it is current, here this activity
	 * itself, are told when the content view changes.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters here. init_ registers with whichever notifier is current, so the swap must
		// happen before it. The restore comes after super.onCreate, leaving any outer notifier as
		// it was.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout last triggers onViewChanged through the override below, so
		// content_view and the click listeners exist only from here on.
		setContentView(R.layout.activity_warehouse_integrate);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Lets onViewChanged look views up through the HasViews interface; findViewById returns
		// null for ids not in the current layout.
		return findViewById(id);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Done before super.onCreate, so mApplication is already set for anything the parent's
		// onCreate calls.
		mApplication = AppContext_.getInstance();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each overload notifies after the content is replaced, so views and listeners are rebound
		// every time the layout changes.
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
	 * The three factories build the same intent for this class; the Fragment forms also keep the
	 * fragment so that startForResult can start from it.
	 */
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
		// Each lookup may return null. content_view is assigned as found, while a tile gets a
		// listener only when its view exists, so a layout missing an id skips that tile silently.
		content_view = ((LinearLayout) hasViews.internalFindViewById(R.id.content_view));
		View view_fahuo = hasViews.internalFindViewById(R.id.tv_fahuo);
		View view_jinhuo = hasViews.internalFindViewById(R.id.tv_jinhuo);
		View view_goods = hasViews.internalFindViewById(R.id.tv_goods);
		View view_huowei = hasViews.internalFindViewById(R.id.tv_huowei);
		View view_dingdan = hasViews.internalFindViewById(R.id.tv_dingdan);
		View view_yundan = hasViews.internalFindViewById(R.id.tv_yundan);
		View view_zaixianzucang = hasViews.internalFindViewById(R.id.ll_zaixianzucang);
		View view_xiaoqi = hasViews.internalFindViewById(R.id.tv_xiaoqi);
		View view_order = hasViews.internalFindViewById(R.id.tv_order);
		View view_zhangdan = hasViews.internalFindViewById(R.id.tv_zhangdan);
		View view_cunchuyouhua = hasViews.internalFindViewById(R.id.tv_cunchuyouhua);
		View view_goonyinglianyouhua = hasViews.internalFindViewById(R.id.tv_gongyinglianyouhua);
		if (view_fahuo!= null) {
			view_fahuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Forwards the clicked view itself, so the parent's switch on getId() decides
					// the action; the listeners below forward the same way.
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_jinhuo!= null) {
			view_jinhuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_goods!= null) {
			view_goods.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_huowei!= null) {
			view_huowei.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_dingdan!= null) {
			view_dingdan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_yundan!= null) {
			view_yundan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_zaixianzucang!= null) {
			view_zaixianzucang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_xiaoqi!= null) {
			view_xiaoqi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_order!= null) {
			view_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_zhangdan!= null) {
			view_zhangdan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_cunchuyouhua!= null) {
			view_cunchuyouhua.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
		if (view_goonyinglianyouhua!= null) {
			view_goonyinglianyouhua.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WarehouseIntegrateActivity_.this.onClick(view);
				}
			});
		}
	}

	public static class IntentBuilder_
			extends ActivityIntentBuilder<IntentBuilder_>
	{

		private android.support.v4.app.Fragment fragmentSupport_;
		private Fragment fragment_;

		public IntentBuilder_(Context context) {
			super(context, WarehouseIntegrateActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The context comes from fragment.getActivity(), which is null for a fragment not
			// attached to an activity.
			super(fragment.getActivity(), WarehouseIntegrateActivity_.class);
			fragment_ = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), WarehouseIntegrateActivity_.class);
			fragmentSupport_ = fragment;
		}

		/**
		 * Picks the starter in a fixed order: support fragment, then platform fragment, then an
		 * Activity context. Any other context gets a plain startActivity, where requestCode is not
		 * used and no result comes back. The support fragment path passes no lastOptions.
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
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			// The returned object is built from the builder's context only.
			return new PostActivityStarter(context);
		}
	}

}
