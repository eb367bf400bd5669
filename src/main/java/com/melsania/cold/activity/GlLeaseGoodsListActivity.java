/*
 * Shows one storage-location type (name, size, volume, storage kind, daily price) passed in as
 * glBean, then fetches and lists the goods the owner tId keeps in that location type. initViews
 * fills the header, wires the adapter's two click paths to other screens and fires the request.
 * BaseCallBack appends the response to mList and refreshes the adapter. When the list is non-empty
 * and the tips flag is set, it schedules the highlight guide through mHandler one second later.
 * onDestroy clears that handler, so a pending guide is dropped once the screen is destroyed.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.CommodityInfoGLAdapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.WarehouseBean;
import com.melsania.cold.bean.jsonbean.WarehouseGLBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.LogUitl;
import com.melsania.cold.utils.SharePreferenceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.OvalLightShape;
import zhy.com.highlight.view.HightLightView;

/**
 * 描述：租用该类型货位的商品列表
 */
@EActivity(R.layout.activity_gl_lease_goods_list)
public class GlLeaseGoodsListActivity extends BaseActivity {
	
	/**
	 * Source of the whole header; initViews reads it without a null check, so the launching intent
	 * must carry it.
	 */
	@Extra
	WarehouseGLBean glBean;
	@Extra
	String wId;
	/**
	 * Owner id, sent with the request and forwarded to the detail screen on item taps.
	 */
	@Extra
	String tId;
	@ViewById
	TextView tv_name, tv_size, tv_tiji, tv_cangku, tv_price;
	@ViewById
	ImageView iv_cangku;
	@ViewById
	RecyclerView rv;
	@App
	AppContext mAppContext;
	
	private CommodityInfoGLAdapter mAdapter;
	/**
	 * The list handed to the adapter; responses are appended here and the adapter is then
	 * notified, so entries accumulate if more than one response arrives.
	 */
	private List<WarehouseBean> mList = new ArrayList<>();
	private HighLight mHighLight;
	/**
	 * Main-thread handler that holds the delayed guide runnable; created in initViews and cleared
	 * in onDestroy.
	 */
	private Handler mHandler;
	
	@Override
	public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
		super.onCreateCustomToolBar(toolBarHelper);
		onCreateBlueToolBar(toolBarHelper,"租用该类型货位的商品列表");
	}
	
	@AfterViews
	void initViews() {
		mHandler = new Handler(Looper.getMainLooper());
		tv_name.setText(glBean.getGlName());
		// Each raw dimension is cast to int and then integer-divided by 10, so 1205 shows as
		// "120cm"; the volume below uses the untruncated values.
		String size = "货位尺寸: " + ((int) glBean.getLength()) / 10 + "cm*" + ((int) glBean.getWidth()) / 10 +
				"cm*" + ((int) glBean.getHeight()) / 10 + "cm";
		tv_size.setText(size);
		//计算体积：长*宽*高/1X10 9次方
		String tiji = new DecimalFormat("0.000").format(new BigDecimal(glBean.getLength()).multiply(new
				BigDecimal(glBean
				.getWidth())).multiply(new BigDecimal(glBean.getHeight())).divide(new BigDecimal
				("1000000000")));
		tv_tiji.setText(tiji + "m³");
		// 0：冷冻 1：冷藏 2：常温
		switch (glBean.getStorageType()) {
			case 0:
				iv_cangku.setImageResource(R.mipmap.lengdong_lan_small);
				tv_cangku.setText("冷冻");
				break;
			case 1:
				iv_cangku.setImageResource(R.mipmap.lengcang_small);
				tv_cangku.setText("冷藏");
				break;
			case 2:
				iv_cangku.setImageResource(R.mipmap.changwen_small);
				tv_cangku.setText("常温");
				break;
		}
		tv_price.setText(glBean.getGlPrice() + "元/天");
		
		rv.setLayoutManager(new LinearLayoutManager(mAppContext));
		rv.addItemDecoration(new SpaceItemDecoration(DeviceUtils.dp2px(5)));
		mAdapter = new CommodityInfoGLAdapter(mAppContext, mList);
		rv.setAdapter(mAdapter);
		// Name taps open the allocation-adjustment screen for this location type with the goods'
		// dimensions; other item taps open the detail screen with the goods, this location type
		// and both ids.
		mAdapter.setListener(new CommodityInfoGLAdapter.OnItemClickListener() {
			@Override
			public void onClickName(WarehouseBean bean) {
				//去调整货位界面
				Intent intent = new Intent(mAppContext, GoodsAllocationTypeActivity_.class);
				ArrayList<GoodsAllocationBean> list = new ArrayList<>();
				GoodsAllocationBean allocationBean = new GoodsAllocationBean();
				allocationBean.setGoodLocationId(glBean.getGlId());
				allocationBean.setGlName(glBean.getGlName());
				list.add(allocationBean);
				intent.putExtra("goodsLocationList", list);
				intent.putExtra("oType", 1);
				// Float.parseFloat throws on a null or non-numeric dimension string, so a tap on
				// such an entry ends with an exception.
				intent.putExtra("length", Float.parseFloat(bean.getLength()));
				intent.putExtra("width", Float.parseFloat(bean.getWidth()));
				intent.putExtra("height", Float.parseFloat(bean.getHeight()));
				intent.putExtra("commodityId", bean.getCommodityId());
				startActivity(intent);
			}
			
			@Override
			public void onClickItem(WarehouseBean bean) {
				//去详情界面
				Intent intent = new Intent(mAppContext, WarehouseGLActivity_.class);
				intent.putExtra("bean", bean);
				intent.putExtra("warehouseGLBean", glBean);
				intent.putExtra("wId", wId);
				intent.putExtra("tId", tId);
				startActivity(intent);
			}
		});
		
		getOccupiedGoodLocationInventoryDetail();
	}
	
	/**
	 * 获取该业主租用了该类型货位的商品列表
	 */
	private void getOccupiedGoodLocationInventoryDetail() {
		// The response returns to BaseCallBack with ACTIVITY_POSTTYPE_ONE_KEY as its what code,
		// which is the only case onResponse handles.
		HashMap map = new HashMap<>();
		map.put("wId", "");//	仓库Id
		map.put("tId", tId);//	业主Id
		map.put("glId", glBean.getGlId());//	货位Id
		
		request(mAppContext, map, "getOccupiedGoodLocationInventoryDetail", new
				BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
	}
	
	/**
	 * 显示提示
	 */
	private void showTips(CommodityInfoGLAdapter.Holder holder) {
		if (holder == null) {
			LogUitl.e("holder为空");
			return;
		}
		// Four views are taken from the front of this list, so the holder must supply at least
		// four or remove(0) throws IndexOutOfBoundsException.
		List<View> views = holder.getViews();
		// Five texts in the same order as the five highlights (price first, then the four holder
		// views); each onNext call pops the next one, so both counts must stay equal.
		final ArrayList<String> tips = new ArrayList<>();
		tips.add("该类型货位的租赁价格");
		tips.add("当前商品租用的货位数（当前货位类型的数量）");
		tips.add("每个货位可以存放该商品的数量");
		tips.add("租用该货位合计可存放该商品的数量");
		tips.add("在该类型货位上的货位今日库存");
		mHighLight = new HighLight(this).autoRemove(false).intercept(true).enableNext()
				.addHighLight(tv_price, R.layout.layout_high_light_tip, new OnLeftPosCallback(), new OvalLightShape(0, 0, 20))
				.addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnRightPosCallback(), new OvalLightShape(0, 0, 20))
				.addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnBottomPosCallback(), new OvalLightShape(0, 0, 20))
				.addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnBottomPosCallback(), new OvalLightShape(0, 0, 20))
				.addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnLeftPosCallback(), new OvalLightShape(0, 0, 20))
				.setOnNextCallback(new HighLightInterface.OnNextCallback() {
					@Override
					public void onNext(HightLightView view, View tipView1, View tipView2) {
						((TextView) tipView2.findViewById(R.id.tv_tip)).setText(tips.remove(0));
						((TextView) tipView2.findViewById(R.id.tv_next)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Advances while steps remain; on the last step the overlay is
								// removed by hand, since autoRemove(false) would otherwise keep
								// it.
								if (mHighLight.isShowing() && mHighLight.isNext()) {
									mHighLight.next();
								} else {
									mHighLight.remove();
								}
							}
						});
					}
				}).show();
		// The flag is cleared right after show, so the guide appears once whether or not the user
		// steps through it.
		SharePreferenceUtils.setShowTipsGlDetail(false);
	}
	
	@Override
	protected void onDestroy() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private class BaseCallBack extends BaseActivityStringCallback {
		
		public BaseCallBack(BaseActivity mActivity) {
			super(mActivity);
		}
		
		@Override
		public void onResponse(int what, String response) {
			if (what == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
				List<WarehouseBean> bean = getBean(response, new TypeReference<BaseBean<List<WarehouseBean>>>() {
				});
				// A null result from getBean adds nothing and schedules no guide.
				if (bean == null) {
					return;
				}
				mList.addAll(bean);
				mAdapter.notifyDataSetChanged();
				
				//是否显示新手引导
				if (!mList.isEmpty() && SharePreferenceUtils.isShowTipsGlDetail()) {
					// The one-second delay lets the first row be laid out before its holder is
					// read; if getFirstHolder still returns null, showTips logs and skips.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showTips(mAdapter.getFirstHolder());
						}
					}, 1000);
				}
			}
		}
	}
}
