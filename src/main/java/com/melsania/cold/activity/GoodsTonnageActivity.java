/*
 * Drives a screen for renting storage in one temperature zone of a warehouse, either by choosing
 * goods locations and their commodities or by listing commodities to rent by tonnage, with a
 * separate bulk tonnage mode when the zone's rent type is 5. Intent extras and serialized lists
 * seed the state in afterInject, and initViews builds two pager pages and applies the current
 * zone; selectUserType then either queries rented-ton info or fetches the zone's goods locations.
 * Every server reply goes to BaseCallback.onResponse, keyed by a request-type constant, which
 * refills the shared lists mGoodsList, mDatas and mSelectGoodsLocationList or opens the next
 * screen. Commodity picks made on other screens come back through a registered BroadcastReceiver,
 * and an EventBus subscription lets other screens close this one.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.NoScrollViewPager;
import com.melsania.cold.adapter.GoodsTonnageAdapter;
import com.melsania.cold.adapter.GoodsTonnageVpAdapter;
import com.melsania.cold.adapter.IntelligenceRentAdapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.bean.PostCreateWmsGoodsLocation;
import com.melsania.cold.bean.PostMaxInvetoryBean;
import com.melsania.cold.bean.PostSubmitTonnageBean;
import com.melsania.cold.bean.ResponseCreateWmsGoodsLocation;
import com.melsania.cold.bean.SubmitTonnageBean;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.GetAmountByTon;
import com.melsania.cold.bean.jsonbean.GetCreateWMSOccupationByGoodShelfBean;
import com.melsania.cold.bean.jsonbean.GetMaxInventoryOfGoodLocation;
import com.melsania.cold.bean.jsonbean.GetRentedTonInfoBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.WHGetGoodsLocation;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_goods_tonnage)
public class GoodsTonnageActivity extends BaseActivity {
    /**
     * Injected application object, used as the Context for every JsonUtil.JsonPost payload and for
     * several HintActivity_ intents.
     */
    @App
    AppContext mApplication;
    //fType=1 复租
    @Extra("fType")
    int fType;
    /**
     * Read only on the rerent path: when fType is 1 and mType is 1, initViews switches to the
     * tonnage tab and copies the rerent commodities into mDatas.
     */
    @Extra("mType")
    int mType;
    /**
     * Starts as the extra's value, but selectUserType overwrites it with the selected zone's id,
     * and the iv_switch click overwrites it while cycling zones. Every request and forwarded
     * intent reads the current value.
     */
    @Extra("tId")
    String tId;
    @Extra
    String tempZoneID; //温区id
    @Extra("warehouseType")
    int warehouseType; //仓库类型
    @Extra("wId")
    String wId;
    /**
     * On the rerent path, 0 makes the tonnage adapter use MType 1 and adds mType and rentOrderId
     * to the SubmitTonnageActivity_ intent; 1 passes the rerent commodity list to
     * ChooseShopActivity_.
     */
    @Extra("oType")
    int oType;
    @Extra
    String warehouseName;
    /**
     * Shown in the rerent header and forwarded to SubmitTonnageActivity_ when oType is 0; it is
     * not sent in any request here.
     */
    @Extra("rentOrderId")
    String rentOrderId;
    @Extra("rentTime")
    String rentTime;
    @ViewById
    TextView tv_yuzuyong; //右下角租用按钮
    @ViewById
    NoScrollViewPager vp_goods_tonnage;
    @ViewById
    TextView btn_sure; //已选租赁
    @ViewById
    ImageView img_back;
    @ViewById
    TextView tv_select_goods_num; //已选货物
    @ViewById
    TextView tv_all_select; //已选货物
    /**
     * Looked up from the first pager page in initData rather than injected, so it stays null until
     * initData runs; selectDaZong and selectLingSan hide it, which is why initViews calls initData
     * before selecting a zone.
     */
    private LinearLayout ll_tonnage_filter;
    /**
     * Taken from the tempZone extra's type only when fType is not 1, and left at 0 otherwise; it
     * is forwarded unchanged to the commodity-choosing screens and to GoodsRentActivity_.
     */
    private int tType;
    //智能租货 左侧 右侧 大宗租
    @ViewById
    RelativeLayout rl_rent_num;
    @ViewById
    TextView tv_hint_left;
    @ViewById
    TextView tv_hint_right;
    @ViewById
    TextView tv_rent_num;
    @ViewById
    TextView tv_rent_time;
    @ViewById
    LinearLayout layout_select_num;
    @ViewById
    LinearLayout layout_dazong;
    @ViewById
    LinearLayout rl_bottom;
    //笔数 总额
    @ViewById
    LinearLayout layout_select_all_info;
    @ViewById
    TextView tv_all_num;
    @ViewById
    TextView tv_all_count;
    @ViewById
    TextView tv_all_money;
    @ViewById
    LinearLayout layout_ton;
    //大宗货物
    @ViewById
    TextView tv_chartered; //包租
    @ViewById
    TextView tv_storeNum; //租用存放
    @ViewById
    TextView tv_temp; //存货温度
    @ViewById
    EditText edt_ton_num; //大宗商品租用多少吨
    @ViewById
    Button btn_ton_ok;
    @ViewById
    TextView iv_intelligence;
    @ViewById
    TextView tv_select_warehouse;
    /**
     * Filled from the rented-ton reply (FIVE_KEY). btn_ton_ok rejects any entry above it, so
     * before that reply arrives it is 0 and any positive tonnage is refused.
     */
    float storeNum; //可以存放的吨数
    private GoodsTonnageAdapter goodsTonnageAdapter;
    private IntelligenceRentAdapter intelligenceRentAdapter;
    /**
     * Backing list of intelligenceRentAdapter, changed in place so the adapter keeps showing it.
     * The ton total is the sum of count × weight over this list and is recomputed into selectTon
     * after each change.
     */
    private List<StoreDetailBeanList.CommodityBean> mDatas = new ArrayList<>(); //按吨位租的商品数据
    private RecyclerView rv_goods;
    /**
     * Backing list of goodsTonnageAdapter, refilled with clear and addAll, never replaced, so the
     * adapter's reference stays valid. The match filter narrows it, and mGoodsList1 keeps the
     * unfiltered server copy.
     */
    private List<GoodsLocationBean> mGoodsList = new ArrayList<>(); //商品货位
    /**
     * 1 while the by-location tab is active and 2 on the tonnage tab; clickBaoZuCallback branches
     * on it. The item-click listener in initData has a parameter of the same name that hides this
     * field inside it.
     */
    private int flag = 1;   //tab的标识符
    /**
     * Set by selectDaZong and selectLingSan and pushed into goodsTonnageAdapter before each
     * refresh. It also decides whether createWMSGoodLocationOccupation posts directly or hands off
     * to LeaseSelectTimeActivity_.
     */
    private int selectType = 1;  //type =1 大宗商品 type = 2 零散商品
    private List<String> list_title = new ArrayList<>();
    private List<View> list_vp = new ArrayList<>();
    private TextView tv_goods_name;
    private List<WarehouseInfoBean> warehouseList = new ArrayList<>();
    @ViewById
    TabLayout tableLayout;
    private EditText et_length;
    private EditText et_width;
    private EditText et_height;
    private float length;
    private float width;
    private float height;
    /**
     * Delete-mode toggle for the tonnage list; iv_delete flips it and marks every item in mDatas
     * to match.
     */
    private boolean isDelete = false;
    /**
     * btn_sure sets 1 and clickYuZuCallback sets 2 before building the occupation request. The
     * FOUR_KEY reply handler and the end-date rule in createWMSGoodLocationOccupation also check
     * for 3.
     */
    private int preType = 0; //1 保租 2 预租
    private List<GoodsLocationBean> mSelectGoodsLocationList = new ArrayList<>(); //选中的商品货位
    /**
     * Last computed tonnage total. clickBaoZuCallback compares it with the zone's available tons
     * before requesting prices.
     */
    private float selectTon = 0; //已选吨位
    /**
     * Commodities of the order being rented again, copied from the mrerentCommodityList extra when
     * fType is 1. They are added to mDatas when mType is 1 and passed to ChooseShopActivity_ when
     * oType is 1.
     */
    private List<StoreDetailBeanList.CommodityBean> mrerentCommodityList = new ArrayList<>();
    /**
     * Copied from the selected zone in selectUserType. The value 5 switches the screen to the bulk
     * tonnage layout and stops selectDaZong from showing the summary row.
     */
    private int rentType; //5 大宗租
    private List<WarehouseInfoBean.TempZoneBean> typeZoneList = new ArrayList<>(); //该仓库所有的温区
    /**
     * Stays null on the rerent path (fType 1), so the available-ton check in clickBaoZuCallback is
     * guarded by a null test.
     */
    private WarehouseInfoBean.TempZoneBean tempZone; //温区
    /**
     * Index into typeZoneList for the zone shown in tv_select_warehouse. It starts at 0 and
     * changes only through the zone popup; selectWarehouse and selectUserType read the zone at
     * this index.
     */
    private int currentWarehouseIndex;
    /**
     * Separate cursor used only by the iv_switch click. It starts at 1 and is not kept in step
     * with currentWarehouseIndex.
     */
    private int currentPos = 1;
    /**
     * Unfiltered locations from the last WHGetGoodsLocation reply. The match filter restarts from
     * this copy on each click, so earlier filtering does not accumulate, and it is passed whole to
     * GoodsRentActivity_.
     */
    private List<GoodsLocationBean> mGoodsList1 = new ArrayList<>(); //商品货位
    /**
     * Set when an item's choose-goods action (listener case 2) opens the chooser; the
     * GOODSALLOCATION broadcast later writes the chosen commodities into mGoodsList at this index.
     */
    private int currentGoodsAdd; //当前选择的货位索引
    //保租
    private PostCreateWmsGoodsLocation postCreateWmsGoodsLocation = new PostCreateWmsGoodsLocation();
    /**
     * Both request beans are long-lived fields that createWMSGoodLocationOccupation refills on
     * each call and hands to the next screen. Values from an earlier call stay unless overwritten.
     */
    private GetCreateWMSOccupationByGoodShelfBean getCreateWMSOccupationByGoodShelfBean = new GetCreateWMSOccupationByGoodShelfBean();
    /**
     * Runs after the extras are injected and before the views exist. The tempZone extra must be
     * present when fType is not 1, because its type is read at once, and the warehouseList extra
     * must be present, because it is added without a null check.
     */
    @AfterInject
    void afterInject() {
        // The check keeps a second call from registering the same subscriber twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册EventBus
        }
        // The zone list is optional; without it typeZoneList stays empty, and initViews then shows
        // the online-rent label and never selects a zone.
        if(getIntent().getSerializableExtra("typeZoneList") != null) {
            typeZoneList.addAll((ArrayList<WarehouseInfoBean.TempZoneBean>) getIntent().getSerializableExtra("typeZoneList"));
        }
        if (fType != 1) {
            tempZone = (WarehouseInfoBean.TempZoneBean) getIntent().getSerializableExtra("tempZone");
            tType = tempZone.getType();
        }
        warehouseList.addAll((ArrayList<WarehouseInfoBean>) getIntent().getSerializableExtra("warehouseList"));
    }

    /**
     * EventBus delivers a posted Class object here. isAssignableFrom also matches subclasses, so
     * posting either this class or the generated GoodsTonnageActivity_ closes the screen.
     */
    @Subscribe
    public void closeActivity(Class<?> sign){
        if(GoodsTonnageActivity.class.isAssignableFrom(sign)){
            finish();
        }
    }

    /**
     * Chooses the bulk layout when the zone at currentWarehouseIndex has tType 1 and the scattered
     * layout otherwise; both branches go on to reload data for that zone.
     */
    private void selectWarehouse(){
        Integer type = typeZoneList.get(currentWarehouseIndex).gettType();
        if (type == 1){
            selectDaZong();
        } else {
            selectLingSan();
        }
    }

    /**
     * selectType is set before selectUserType so that the reply to the locations request it starts
     * pushes the bulk type into the adapter. The rentType check at the end reads the value
     * selectUserType has just copied from the new zone, so a rent-type-5 zone keeps the summary
     * row hidden.
     */
    private void selectDaZong(){
        tv_hint_left.setText("租用货架（专为大宗存储而设计）");
        iv_intelligence.setVisibility(View.GONE);
        selectType = 1;
        selectUserType();
        ll_tonnage_filter.setVisibility(View.GONE);
        btn_sure.setText("包租");
        btn_sure.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        tv_yuzuyong.setVisibility(View.VISIBLE);
        tv_yuzuyong.setText("租用");
        layout_select_num.setVisibility(View.GONE);
        if (rentType!=5) {
            layout_select_all_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scattered layout: the smart-rent shortcut and the per-type counter are shown, the separate
     * rent button and the bulk summary row are hidden, and btn_sure becomes a plain rent action.
     */
    private void selectLingSan(){
        tv_hint_left.setText("租用货位（专为零散存储而设计）");
        iv_intelligence.setVisibility(View.VISIBLE);
        selectType = 2;
        selectUserType();
        ll_tonnage_filter.setVisibility(View.GONE);
        btn_sure.setText("租用");
        btn_sure.setBackgroundColor(ContextCompat.getColor(this,R.color.btn_blue));
        tv_yuzuyong.setVisibility(View.GONE);
        layout_select_num.setVisibility(View.VISIBLE);
        layout_select_all_info.setVisibility(View.GONE);
    }

    /**
     * Order matters here: the tabs and pager are set up first, initData builds the pages and
     * adapters, the warehouse-type label is set, the current zone is applied (which needs the
     * views from initData), the receiver is registered, and finally the rerent state is applied to
     * the tonnage tab.
     */
    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    void initViews() {
        // The tab bar is hidden, but its tabs stay linked to the pager, so the rerent path below
        // can still switch to the tonnage page by selecting tab 1 in code.
        tableLayout.setVisibility(View.GONE);
        list_title.add("按货位租");
        list_title.add("按吨位租");
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        tableLayout.addTab(tableLayout.newTab().setText(list_title.get(0)));
        tableLayout.addTab(tableLayout.newTab().setText(list_title.get(1)));
        GoodsTonnageVpAdapter goodsTonnageVpAdapter = new GoodsTonnageVpAdapter(list_vp, list_title);
        vp_goods_tonnage.setAdapter(goodsTonnageVpAdapter);
        tableLayout.setupWithViewPager(vp_goods_tonnage);

        // On each tab change the bottom summary is recomputed for that tab. Position 0 counts
        // locations with isSelect 1; for example, two selected locations give "2种". Position 1
        // sums count × weight: counts 10 and 4 with weights 0.025 and 0.5 give 0.25 + 2.0 = 2.25,
        // shown as "2.2500吨".
        tableLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override //未选中变成选中
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    flag = 1; //tab标识
                    tv_all_select.setText("已选货位类型：");
                    btn_sure.setText("已选租赁");
                    int goodsNum = 0;
                    for (int i = 0; i < mGoodsList.size(); i++) {
                        if (mGoodsList.get(i).getIsSelect() == 1) {
                            goodsNum = goodsNum + 1;
                        }
                    }
                    tv_select_goods_num.setText(goodsNum + "种");
                } else if (1 == position) {
                    flag = 2; //tab标识
                    tv_all_select.setText("已租吨位：");
                    btn_sure.setText("确认租赁");
                    float select_all_ton = 0;
                    for (int i = 0; i < mDatas.size(); i++) {
                        select_all_ton = select_all_ton + mDatas.get(i).getCount() * mDatas.get(i).getWeight();
                    }
                    selectTon = select_all_ton;
                    // The pattern always prints four decimals and at least one integer digit, so
                    // 0.5 is shown as "0.5000".
                    DecimalFormat df_ton = new DecimalFormat("##0.0000");
                    tv_select_goods_num.setText(df_ton.format(select_all_ton) + "吨");
                }
            }

            @Override //选中变成未选中
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override //已经选中，再次被点击
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //布局完成后再设置指示器宽度
        tableLayout.post(() -> setIndicator(tableLayout, 35, 35));
        // Builds the two pages and both adapters. It has to run before the zone is applied below,
        // because selectDaZong, selectLingSan and selectUserType use ll_tonnage_filter and
        // rv_goods, which are created there.
        initData();
        // Types 0, 1 and 2 choose the frozen, chilled and ambient label and icon; any other value
        // leaves tv_hint_right as defined in the layout.
        switch (warehouseType) {
            case 0:
                tv_hint_right.setText("冷冻仓");
                Drawable nav_up0=getResources().getDrawable(R.mipmap.lengdong_lan);
                if (nav_up0 != null) {
                    // setCompoundDrawables draws the drawable at its current bounds, so the bounds
                    // are set to its minimum size first; without them the icon would have empty
                    // bounds and not show.
                    nav_up0.setBounds(0, 0, nav_up0.getMinimumWidth(), nav_up0.getMinimumHeight());
                    tv_hint_right.setCompoundDrawables(nav_up0, null, null, null);
                }
                break;
            case 1:
                tv_hint_right.setText("冷藏仓");
                Drawable nav_up1=getResources().getDrawable(R.mipmap.lengcang_baidishi);
                if (nav_up1 != null) {
                    nav_up1.setBounds(0, 0, nav_up1.getMinimumWidth(), nav_up1.getMinimumHeight());
                    tv_hint_right.setCompoundDrawables(nav_up1, null, null, null);
                }
                break;
            case 2:
                tv_hint_right.setText("常温仓");
                Drawable nav_up2=getResources().getDrawable(R.mipmap.changwen_baidishi);
                if (nav_up2 != null) {
                    nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
                    tv_hint_right.setCompoundDrawables(nav_up2, null, null, null);
                }
                break;
        }
        // With no zones the selector turns into a plain label. Because no zone is selected,
        // selectUserType never runs, and neither list is loaded on this path.
        if (typeZoneList == null || typeZoneList.isEmpty()){
            tv_select_warehouse.setText("在线租仓");
            tv_select_warehouse.setCompoundDrawables(null,null,null,null);
            tv_select_warehouse.setBackground(null);
        }
        // With exactly one zone the dropdown arrow is removed, matching the click handler, which
        // ignores the selector when there are fewer than two zones.
        if (typeZoneList.size() == 1){
            WarehouseInfoBean.TempZoneBean tempZone = typeZoneList.get(currentWarehouseIndex);
            tv_select_warehouse.setText(tempZone.getName()+"("+tempZone.gettTypeString()+")");
            tv_select_warehouse.setCompoundDrawables(null,null,null,null);
            selectWarehouse();
        } else if (!typeZoneList.isEmpty()) {
            WarehouseInfoBean.TempZoneBean bean = typeZoneList.get(currentWarehouseIndex);
            tv_select_warehouse.setText(bean.getName()+"("+bean.gettTypeString()+")");
            selectWarehouse();
        }
        //广播
        IntentFilter intentFilter = new IntentFilter();
        // One action fills a location with chosen commodities, one appends commodities to the
        // tonnage list, and one fills the match-filter fields; onReceive handles each.
        intentFilter.addAction("BROADCAST_RECEIVER_WAREHOUSE_GOODSALLOCATION_ACTION");
        intentFilter.addAction("BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION"); //按吨位租一对一租金
        intentFilter.addAction("BROADCAST_RECEIVER_WAREHOUSE_GOOGSALLOCATIONFILTER_ACTION"); //货位筛选商品
        // Registered for the whole life of the screen and unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);
        if (fType == 1) {
            rl_rent_num.setVisibility(View.VISIBLE); //复租显示租赁单号
            tv_rent_num.setText("租赁单号：" + rentOrderId);
            tv_rent_time.setText("租赁时间：" + rentTime);
            List<StoreDetailBeanList.CommodityBean> commodityList = (List<StoreDetailBeanList.CommodityBean>) getIntent().getSerializableExtra("mrerentCommodityList");
            if (commodityList != null && !commodityList.isEmpty()) {
                mrerentCommodityList.addAll(commodityList);
            }
            // Selecting tab 1 switches the pager to the tonnage page. The rerent commodities are
            // then appended to mDatas, and the adapter is refreshed to show them.
            if (mType == 1) {
                TabLayout.Tab tabAt = tableLayout.getTabAt(1);
                if (tabAt != null) {
                    tabAt.select();
                }
                flag = 2; //复租切换到按吨位租
                if (oType == 0) {
                    // intelligenceRentAdapter was created in initData earlier in this method, so
                    // it is non-null here.
                    intelligenceRentAdapter.setMType(1);
                }
                mDatas.addAll(mrerentCommodityList);
                intelligenceRentAdapter.notifyDataSetChanged();
            }
        }
    }

    //初始化数据
    private void initData() {
        // Both pages come from the same layout: the first is the by-location list, the second the
        // tonnage list. The pieces of the layout a page does not use are hidden on it.
        View tonnage = LayoutInflater.from(this).inflate(R.layout.recycler_item, null);
        View tonnage1 = LayoutInflater.from(this).inflate(R.layout.recycler_item, null);
        list_vp.add(tonnage);
        list_vp.add(tonnage1);
        RelativeLayout rl_tonnage = tonnage.findViewById(R.id.rl_tonnage);
        rl_tonnage.setVisibility(View.GONE);
        View ll_goodsTonnage = tonnage1.findViewById(R.id.rl_tonnage);
        ll_goodsTonnage.setVisibility(View.GONE);
        //按货位租赁
        rv_goods = tonnage.findViewById(R.id.rv_goods_tonnage);
        goodsTonnageAdapter = new GoodsTonnageAdapter(this, mGoodsList);
        goodsTonnageAdapter.setSelectType(selectType);
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_goods.setAdapter(goodsTonnageAdapter);
        ll_tonnage_filter = tonnage.findViewById(R.id.ll_tonnage_filter);
        // The filter strip is hidden on both pages, while the match-filter content on the first
        // page is made visible just below.
        ll_tonnage_filter.setVisibility(View.GONE);
        LinearLayout ll_tonnage_filter1 = tonnage1.findViewById(R.id.ll_tonnage_filter);
        ll_tonnage_filter1.setVisibility(View.GONE);
        LinearLayout ll_filter_content = tonnage.findViewById(R.id.ll_filter_content);
        ll_filter_content.setVisibility(View.VISIBLE);
        RelativeLayout rl_goods = tonnage.findViewById(R.id.rl_goods);
        // Opens WarehouseStoreActivity_ with request code 1. onActivityResult has no branch for
        // that code, so any result returned is ignored there.
        rl_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(GoodsTonnageActivity.this, WarehouseStoreActivity_.class);
                intent1.putExtra("oType", 1);
                intent1.putExtra("userId", AppContext.getUser_2().getUserId());
                intent1.putExtra("wType", 4);
                intent1.putExtra("tType", tType);
                startActivityForResult(intent1, 1);
            }
        });

        //筛选条件
        EditText et_goods_num = tonnage.findViewById(R.id.et_goods_num);
        tv_goods_name = tonnage.findViewById(R.id.tv_goods_name);
        // Moves the cursor to the end of any preset text in the quantity field.
        et_goods_num.setSelection(et_goods_num.getText().length());
        et_length = tonnage.findViewById(R.id.et_length);
        et_width = tonnage.findViewById(R.id.et_width);
        et_height = tonnage.findViewById(R.id.et_height);
        TextView tv_match = tonnage.findViewById(R.id.tv_match_ton);
        // Matches locations to a commodity quantity and size. It restarts from the full server
        // copy, checks that all four fields are filled, and drops locations that cannot hold the
        // goods. It then keeps either the first location that alone fits everything or a greedy
        // run of locations, and shows that result.
        tv_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGoodsList.clear();
                mGoodsList.addAll(mGoodsList1);
                Log.e("--", "-----mGoodsList size1:" + mGoodsList.size());
                String st_num = et_goods_num.getText().toString().trim();
                if (StringUtils.isEmpty(st_num)) {
                    ToastUtil.getInstance().showToast("请输入商品数量");
                    return;
                }
                if (StringUtils.isEmpty(et_length.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入商品长");
                    return;
                }
                if (StringUtils.isEmpty(et_width.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入商品宽");
                    return;
                }
                if (StringUtils.isEmpty(et_height.getText().toString().trim())) {
                    ToastUtil.getInstance().showToast("请输入商品高");
                    return;
                }
                int goods_num = Integer.parseInt(st_num);
                length = Float.parseFloat(et_length.getText().toString());
                width = Float.parseFloat(et_width.getText().toString());
                height = Float.parseFloat(et_height.getText().toString());
                //商品体积
                float goods_v = length * width * height;
                // Goods volume uses the entered sizes as they are, while each location's sides are
                // divided by 10. Example: goods 20×10×10 give 2000, and a 300×200×100 location
                // gives 30×20×10 = 6000. The location survives if 2000 ≤ 0.7×6000 = 4200, if 5
                // goods × 2000 = 10000 is at least 0.5×6000 = 3000, and if its count is at least
                // ceil(5 / (4200/2000)) = ceil(2.38) = 3.
                for (int i = 0; i < mGoodsList.size(); i++) {
                    //商品各边长度大于货位各边长度
                    if (length > mGoodsList.get(i).getLength() &&
                            length > mGoodsList.get(i).getWidth() &&
                            width > mGoodsList.get(i).getLength() &&
                            width > mGoodsList.get(i).getWidth()) {
                        // Stepping i back after a removal makes the loop look at the element that
                        // shifted into index i; without it, that element would be skipped.
                        mGoodsList.remove(i);
                        i--;
                    } else {
                        float area_v = mGoodsList.get(i).getLength() / 10f
                                * (mGoodsList.get(i).getWidth() / 10f)
                                * (mGoodsList.get(i).getHeight() / 10f);
                        if (goods_v > area_v * 0.7) {
                            mGoodsList.remove(i); //删除货位
                            i--;
                            //商品总体积小于货位体积的百分之50不拿
                        } else if (goods_num * goods_v < area_v * 0.5) {
                            mGoodsList.remove(i); //删除货位
                            i--;
                            //货位数量不够
                        } else if (mGoodsList.get(i).getCount() < Math.ceil(goods_num / (area_v * 0.7 / goods_v))) {
                            mGoodsList.remove(i); //删除货位
                            i--;
                        } else {
                            if (goods_v > area_v) {
                                mGoodsList.remove(i); //删除货位
                            }
                        }
                    }
                }
                // First pass: take the first location whose count of slots can hold all goods by
                // itself. With 6000 / 2000 = 3 goods per slot and 5 goods, 5 / 3 ≈ 1.67, so a
                // location with count 2 qualifies and the search stops there.
                List<GoodsLocationBean> tempGoodsList = new ArrayList<>(); //货位
                //剩余数量
                for (int p = 0; p < mGoodsList.size(); p++) {
                    float area_v = mGoodsList.get(p).getLength() / 10f
                            * (mGoodsList.get(p).getWidth() / 10f)
                            * (mGoodsList.get(p).getHeight() / 10f);
                    //货位存放数
                    double num = area_v / goods_v;
                    if (mGoodsList.get(p).getCount() >= goods_num / num) {
                        tempGoodsList.add(mGoodsList.get(p));
                        break;
                    }
                }
                // Second pass, used only when no single location is enough: walk the locations in
                // order, subtracting floor(count × goods per slot) from the remaining quantity.
                // With 3 per slot and two locations of count 1, 5 − 3 = 2 and then 2 − 3 = −1, so
                // both are kept. Each visited location is added before the check, so if capacity
                // runs out, all of them are kept.
                if (tempGoodsList.size() == 0) {
                    for (int q = 0; q < mGoodsList.size(); q++) {
                        float area_v = mGoodsList.get(q).getLength() / 10f
                                * (mGoodsList.get(q).getWidth() / 10f)
                                * (mGoodsList.get(q).getHeight() / 10f);
                        //货位存放数
                        double num = area_v / goods_v;
                        //货位能存的总数量
                        int temp = (int) Math.floor(mGoodsList.get(q).getCount() * num);
                        goods_num = goods_num - temp;
                        tempGoodsList.add(mGoodsList.get(q)); //剩余数量放入货位
                        if (goods_num <= 0) {
                            break;
                        }
                    }
                }
                // The result can be empty only when the size filter above left no location at all.
                if (tempGoodsList.size() == 0) {
                    ToastUtil.getInstance().showToast("货位匹配失败");
                    return;
                }
                // Replaces the contents in place so that goodsTonnageAdapter, which holds this
                // list, shows only the matched locations.
                mGoodsList.clear();
                mGoodsList.addAll(tempGoodsList);
                goodsTonnageAdapter.setSelectType(selectType);
                goodsTonnageAdapter.notifyDataSetChanged();
            }
        });
        // One callback serves every action on a location row. The meaning of isSelect depends on
        // the action: the new check state for action 3, a commodity index within the location for
        // actions 4 and 5, and a hint state code for action 6.
        goodsTonnageAdapter.setOnItemClickListener(new GoodsTonnageAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position_, View view, int isSelect, int flag) {
                //flag 1 货位属性 2选择商品 3货位选择 4商品点击删除 5编辑规格 6按吨位租赁 7请输入新计量单位
                switch (flag) {
                    case 1:
                        //点击货位属性
                        ArrayList<GoodsAllocationBean> goodsList = new ArrayList<>();
                        GoodsAllocationBean goodsAllocationBean = new GoodsAllocationBean();
                        // Builds a one-element list describing only the tapped location, including
                        // its combinations, for the allocation-type screen.
                        goodsAllocationBean.setGoodLocationId(mGoodsList.get(position_).getId());
                        goodsAllocationBean.setGlName(mGoodsList.get(position_).getName());
                        goodsAllocationBean.setCombinations(mGoodsList.get(position_).getCombinations());
                        goodsList.add(goodsAllocationBean);
                        Intent intent = new Intent(GoodsTonnageActivity.this, GoodsAllocationTypeActivity_.class);
                        intent.putExtra("goodsLocationList", goodsList);
                        startActivity(intent);
                        break;
                    case 2:
                        //选择商品
                        currentGoodsAdd = position_;
                        Intent intent_1 = new Intent(GoodsTonnageActivity.this, GoodsAllocationChooseGoodsActivity_.class);
                        intent_1.putExtra("wType", 1);
                        intent_1.putExtra("tType", tType);
                        intent_1.putExtra("selectType", selectType);
                        intent_1.putExtra("goodsAllocationId", mGoodsList.get(position_).getId());
                        intent_1.putExtra("goodsAllocationName", mGoodsList.get(position_).getName());
                        intent_1.putExtra("goodsAllocationNum", mGoodsList.get(position_).getCount());
                        intent_1.putExtra("goodslocationMoney", mGoodsList.get(position_).getPrice());
                        intent_1.putExtra("width", mGoodsList.get(position_).getWidth());
                        intent_1.putExtra("length", mGoodsList.get(position_).getLength());
                        intent_1.putExtra("height", mGoodsList.get(position_).getHeight());
                        intent_1.putExtra("goodsList", mGoodsList.get(position_).getCommodityBeanList());
                        intent_1.putExtra("uniqueCode", mGoodsList.get(position_).getUniqueCode());
                        intent_1.putExtra("wDelivery", mGoodsList.get(position_).getwDelivery());
                        intent_1.putExtra("Combinations", mGoodsList.get(position_).getCombinations());
                        startActivity(intent_1);
                        break;
                    case 3:
                        //点击货位选择框
                        mGoodsList.get(position_).setIsSelect(isSelect);
                        goodsTonnageAdapter.setSelectType(selectType);
                        goodsTonnageAdapter.notifyDataSetChanged();
                        int goodsNum = 0;
                        for (int i = 0; i < mGoodsList.size(); i++) {
                            if (mGoodsList.get(i).getIsSelect() == 1) {
                                goodsNum = goodsNum + 1;
                            }
                        }
                        tv_select_goods_num.setText( goodsNum + "种");
                        break;
                    case 4:
                        //删除商品
                        mGoodsList.get(position_).setIsSelect(0);
                        mGoodsList.get(position_).getCommodityBeanList().remove(isSelect);
                        goodsTonnageAdapter.notifyDataSetChanged();
                        // Recomputes the bottom summary from all locations after the removal.
                        setBottomText();
                        break;
                    case 5:
                        ArrayList<GoodsAllocationBean> goodsList1 = new ArrayList<>();
                        GoodsAllocationBean goodsAllocationBean1 = new GoodsAllocationBean();
                        goodsAllocationBean1.setGoodLocationId(mGoodsList.get(position_).getId());
                        goodsAllocationBean1.setGlName(mGoodsList.get(position_).getName());
                        goodsList1.add(goodsAllocationBean1);
                        Intent intent2 = new Intent(GoodsTonnageActivity.this, GoodsAllocationTypeActivity_.class);
                        intent2.putExtra("goodsLocationList", goodsList1);
                        intent2.putExtra("oType", 1); //规格编辑
                        // Takes the commodity at index isSelect in the tapped location and passes
                        // its sizes, name and id for editing; oType 1 puts the allocation-type
                        // screen into spec-edit mode.
                        StoreDetailBeanList.CommodityBean bean = mGoodsList.get(position_).getCommodityBeanList().get(isSelect);
                        intent2.putExtra("length", bean.getLength());
                        intent2.putExtra("width", bean.getWidth());
                        intent2.putExtra("height", bean.getHeigh());
                        intent2.putExtra("goodsName", bean.getName());
                        intent2.putExtra("commodityId", bean.getCommodityId());
                        startActivity(intent2);
                        break;
                    case 6:
                        //点击吨位
                        Intent intent3 = new Intent(GoodsTonnageActivity.this, HintActivity_.class);
                        // Passes the caller's state code through to the hint screen unchanged.
                        intent3.putExtra("state", isSelect);
                        startActivity(intent3);
                        break;
                    case 7:
                        Intent intent4 = new Intent(GoodsTonnageActivity.this, HintActivity_.class);
                        intent4.putExtra("state", 24);
                        startActivity(intent4);
                        break;
                    default:
                        break;
                }
            }
        });

        //按吨位租赁
        RecyclerView rv_goods1 = tonnage1.findViewById(R.id.rv_goods_tonnage);
        // Second page: the tonnage list, backed by mDatas.
        intelligenceRentAdapter = new IntelligenceRentAdapter(GoodsTonnageActivity.this, mDatas);
        rv_goods1.setLayoutManager(new LinearLayoutManager(this));
        rv_goods1.setAdapter(intelligenceRentAdapter);

        //按吨位租赁 增加商品按钮
        ImageView iv_add = tonnage1.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_1 = new Intent(GoodsTonnageActivity.this, ChooseShopActivity_.class);
                intent_1.putExtra("wType", 2);
                intent_1.putExtra("tType", tType);
                // Only when renting again with oType 1 does the chooser get mType 1 and the
                // current rerent list; the cast picks the Serializable overload of putExtra.
                if (fType == 1 && oType == 1) {
                    intent_1.putExtra("mType", 1);
                    intent_1.putExtra("commodityList", (Serializable) mrerentCommodityList);
                }
                startActivity(intent_1);
            }
        });
        //按吨位租赁 选中商品 删除
        ImageView iv_delete = tonnage1.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips every row in mDatas into or out of delete mode together and swaps the
                // icon, so the row state and the icon always match isDelete.
                if (!isDelete) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setIsDelete(1);
                    }
                    iv_delete.setImageResource(R.mipmap.ic_finish_delete);
                } else {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setIsDelete(0);
                    }
                    iv_delete.setImageResource(R.mipmap.ic_delete_blue);
                }
                isDelete = !isDelete;
                intelligenceRentAdapter.notifyDataSetChanged();
            }
        });
        // Writes edits from a tonnage row back into mDatas. isSelect carries the int value for the
        // uniqueCode and wDelivery actions, and date carries the text for the start date, end date
        // and count actions.
        intelligenceRentAdapter.setOnItemClickListener(new IntelligenceRentAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, int isSelect, String date, int flag) {
                // flag 1 uniqueCode 2 wDelivery 3 startDate 4 endDate 5 count 6 删除
                switch (flag) {
                    case 1:
                        mDatas.get(position).setUniqueCode(isSelect);
                        break;
                    case 2:
                        mDatas.get(position).setwDelivery(isSelect);
                        break;
                    case 3:
                        mDatas.get(position).setStartDate(date);
                        break;
                    case 4:
                        mDatas.get(position).setEndDate(date);
                        break;
                    case 5:
                        // The count is parsed from the row's text, with 1 passed as the fallback
                        // argument to StringUtils.toInt. The ton total is then recomputed from all
                        // rows, since any row's count changes the sum.
                        mDatas.get(position).setCount(StringUtils.toInt(date, 1));
                        //计算吨位
                        float select_all_ton = 0;
                        for (int i = 0; i < mDatas.size(); i++) {
                            select_all_ton = select_all_ton + mDatas.get(i).getCount() * mDatas.get(i).getWeight();
                        }
                        selectTon = select_all_ton;
                        DecimalFormat df_ton = new DecimalFormat("##0.0000");
                        tv_select_goods_num.setText(df_ton.format(select_all_ton) + "吨");
                        break;
                    case 6:
                        // Removes the row by position, refreshes the list, and recomputes the ton
                        // total without the removed row.
                        mDatas.remove(position);
                        intelligenceRentAdapter.notifyDataSetChanged();
                        //计算吨位
                        float select_all_ton1 = 0;
                        for (int i = 0; i < mDatas.size(); i++) {
                            select_all_ton1 = select_all_ton1 + mDatas.get(i).getCount() * mDatas.get(i).getWeight();
                        }
                        selectTon = select_all_ton1;
                        DecimalFormat df_ton1 = new DecimalFormat("##0.0000");
                        tv_select_goods_num.setText(df_ton1.format(select_all_ton1) + "吨");
                        ToastUtil.getInstance().showToast("删除成功");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Handles the fixed buttons. The three rent buttons first check the user's wRentType and
     * divert to a notice screen when it is 1; the remaining cases switch zone, open smart rent,
     * open the zone popup or show a zone hint.
     */
    @Click({R.id.btn_sure, R.id.img_back, R.id.iv_intelligence,R.id.tv_yuzuyong,R.id.btn_ton_ok,R.id.ll_hint,R.id.tv_select_warehouse,R.id.iv_switch})
    void click(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_switch:
                // Cycles through the zones by index. With three zones, currentPos goes 1 → 2 → 0 →
                // 1. Only tId changes and the locations are refetched; currentWarehouseIndex,
                // rentType and the selector label are left as they are.
                currentPos = (currentPos + 1) % typeZoneList.size();
                tId = typeZoneList.get(currentPos).getId();
                WHGetGoodsLocation(wId, tId);
                break;
            case R.id.iv_intelligence:
                // Smart rent receives the full, unfiltered location list and all zone context, so
                // it does not depend on the current match filter.
                Intent intent = new Intent(this, GoodsRentActivity_.class);
                intent.putExtra("tId", tId);
                intent.putExtra("tType", tType);
                intent.putExtra("warehouseType", warehouseType);
                intent.putExtra("rentType", rentType);
                intent.putExtra("wId", wId);
                intent.putExtra("warehouseList", (Serializable) warehouseList);
                intent.putExtra("tempZone", tempZone);
                intent.putExtra("tempZoneID", tempZoneID);
                intent.putExtra("warehouseName", warehouseName);
                intent.putExtra("typeZoneList", (Serializable) typeZoneList);
                intent.putExtra("dataList", (Serializable) mGoodsList1);
                startActivity(intent);
                break;
            case R.id.btn_sure:
                // preType is set to 1 before the user-type check, so it stays 1 even when the
                // notice screen is shown instead.
                preType = 1;

                if (AppContext.getUser_2().getwRentType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state",28);
                    openActivity(HintActivity_.class,bundle);
                    return;
                }
                // In bulk mode with Constants.HINTDIALOG set, a confirmation opens with request
                // code 101, and onActivityResult continues with clickBaoZuCallback on result code
                // 1; otherwise the rent starts at once.
                if (selectType == 1 && Constants.HINTDIALOG) {
                    Intent intent1 = new Intent(mApplication, HintActivity_.class);
                    intent1.putExtra("state", 18);
                    intent1.putExtra("cb_State", 1);
                    startActivityForResult(intent1, 101);
                } else {
                    clickBaoZuCallback(); //包租
                }
                break;
            case R.id.tv_yuzuyong:
                if (AppContext.getUser_2().getwRentType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 28);
                    openActivity(HintActivity_.class,bundle);
                    return;
                }
                // This button acts only in bulk mode; in scattered mode selectLingSan hides it.
                if (selectType == 1){
                    if (Constants.HINTDIALOG){ //读临时变量
                        Intent intent1 = new Intent(mApplication, HintActivity_.class);
                        intent1.putExtra("state", 19);
                        intent1.putExtra("cb_State", 1);
                        startActivityForResult(intent1, 102);
                    } else {
                        clickYuZuCallback(); //预租
                    }
                }
                break;
            case R.id.tv_select_warehouse:
                // The popup is only offered when there are at least two zones to choose from.
                if (typeZoneList == null || typeZoneList.size() < 2){
                    return;
                }
                showSelectWarehouseWindow();
                break;
            case R.id.btn_ton_ok:
                if (AppContext.getUser_2().getwRentType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 28);
                    openActivity(MonthInfoActivity_.class, bundle);
                    return;
                }
                float tons = 0;
                // An empty field counts as 0 tons. Example: with storeNum 12.5, entering 15 is
                // refused, while 10 opens LeaseSelectTimeActivity_ with rentType 5, selectType 3
                // and 10.0 tons.
                if (edt_ton_num.getText() != null && !StringUtils.isEmpty(edt_ton_num.getText().toString().trim())) {
                    tons = Float.parseFloat(edt_ton_num.getText().toString());
                }
                if (tons > storeNum) {
                    ToastUtil.getInstance().showToast("输入租用吨数大于当前可存放");
                } else {
                    Intent intent1 = new Intent(this, LeaseSelectTimeActivity_.class);
                    intent1.putExtra("wId", wId);
                    intent1.putExtra("tId", tId);
                    intent1.putExtra("preType", 1);
                    intent1.putExtra("selectType", 3);
                    intent1.putExtra("rentType", 5);
                    intent1.putExtra("autoType", 1);//自动
                    intent1.putExtra("tons", tons);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_hint:
                if (typeZoneList == null || typeZoneList.isEmpty()){
                    return;
                }
                Intent intent2 = new Intent(mApplication,HintActivity_.class);
                // The hint screen shows state 16 for a zone with tType 1 and state 17 for any
                // other zone.
                int state = typeZoneList.get(currentWarehouseIndex).gettType() == 1 ? 16:17;
                intent2.putExtra("state",state);
                startActivity(intent2);
                break;
        }
    }

    //选择温区
    private void showSelectWarehouseWindow(){
        // Lists every zone as "name(type)" in a dropdown as wide as the selector. Picking one
        // updates currentWarehouseIndex and applies that zone through selectWarehouse before
        // closing; the arrow icon shows the closed state while open and goes back to the open
        // state on dismissal.
        ArrayList<String> zoneNames = new ArrayList<>();
        for (WarehouseInfoBean.TempZoneBean tempZone:typeZoneList){
            zoneNames.add(tempZone.getName()+"("+tempZone.gettTypeString()+")");
        }
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.pop_text_item, zoneNames);
        listView.setAdapter(arrayAdapter);
        // The last argument makes the window focusable, so a tap outside or the back key dismisses
        // it.
        final PopupWindow hintPopWd = new PopupWindow(listView,tv_select_warehouse.getWidth(),WindowManager.LayoutParams.WRAP_CONTENT ,true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentWarehouseIndex = position;
                WarehouseInfoBean.TempZoneBean tempZone = typeZoneList.get(position);
                tv_select_warehouse.setText(tempZone.getName()+"("+tempZone.gettTypeString()+")");
                selectWarehouse();
                hintPopWd.dismiss();
            }
        });
        hintPopWd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hintPopWd.dismiss();
                Drawable drawable = getResources().getDrawable(R.drawable.baijiantou_open_rotate);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_select_warehouse.setCompoundDrawables(null,null,drawable,null);
            }
        });
        hintPopWd.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.shape_round_button_white_gray_background));
        hintPopWd.setAnimationStyle(R.style.popmenu_animation);
        hintPopWd.setFocusable(true);
        hintPopWd.setOutsideTouchable(true);
        hintPopWd.showAsDropDown(tv_select_warehouse,0,0);
        // Switches the arrow to its closed form while the list is open; the dismiss listener above
        // restores the open form.
        Drawable drawable = getResources().getDrawable(R.drawable.baijiantou_close_rotate);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv_select_warehouse.setCompoundDrawables(null,null,drawable,null);
    }
    
    /**
     * Posts the WHGetGoodsLocation request for a warehouse and zone with a 60-second connect
     * timeout; the reply comes back to BaseCallback under ACTIVITY_POSTTYPE_ONE_KEY. If building
     * the payload throws JSONException, the error is only printed and no request is sent.
     */
    private void WHGetGoodsLocation(String wId, String tId) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("wId", wId);
            params.put("tId", tId);
            String jsonStr = JsonUtil.JsonPost(mApplication, "WHGetGoodsLocation", params);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonStr).build()
                    .connTimeOut(60000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //吨位租赁
    void getAmountByTon(String wId, String tId) {
        // Before posting, each commodity's id is set to its commodityId and its volume is computed
        // with each side divided by 100; for example, 50×40×30 gives 0.5×0.4×0.3 = 0.06. mDatas is
        // changed in place and sent as the payload, and the reply, under TWO_KEY, fills in prices
        // and opens the summary screen.
        try {
            PostSubmitTonnageBean goodsTonnage = new PostSubmitTonnageBean();
            goodsTonnage.setwId(wId);
            goodsTonnage.settId(tId);
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setId(mDatas.get(i).getCommodityId());
                float p_v = mDatas.get(i).getLength() / 100f * (mDatas.get(i).getWidth() / 100f) * (mDatas.get(i).getHeigh() / 100f);
                mDatas.get(i).setVolume(p_v);
            }
            goodsTonnage.setCommodity(mDatas);
            String jsonStr = JsonUtil.JsonPost(mApplication, "getAmountByTon", goodsTonnage);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonStr).build()
                    .connTimeOut(30000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //大宗仓库
    void getRentedTonInfo() {
        // Requests rented-ton info for the current warehouse and zone; the reply under FIVE_KEY
        // fills the bulk panel and storeNum. No connect timeout is set, so the HTTP utility's
        // default applies.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("wId", wId);
            params.put("tId", tId);
            String jsonStr = JsonUtil.JsonPost(mApplication, "getRentedTonInfo", params);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonStr).build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //保租、预租
    void createWMSGoodLocationOccupation() {

        //模拟占据货位
        postCreateWmsGoodsLocation.setTId(tId);
        // Requires mSelectGoodsLocationList and preType to be set first, which clickBaoZuCallback
        // and clickYuZuCallback both do. Both beans are refilled from the selected locations: the
        // shelf bean for a direct occupation post, and the location bean for the time-selection
        // screen.
        postCreateWmsGoodsLocation.setWId(wId);
        postCreateWmsGoodsLocation.setRentType(rentType);
        postCreateWmsGoodsLocation.setPreType(preType);
        postCreateWmsGoodsLocation.setAutoType(1);

        getCreateWMSOccupationByGoodShelfBean.setTId(tId);
        getCreateWMSOccupationByGoodShelfBean.setWId(wId);
        // The shelf-occupation bean always sends rent type "4" as text, while the other bean sends
        // the zone's rentType field.
        getCreateWMSOccupationByGoodShelfBean.setRentType(String.valueOf(4)); //按货位租
        getCreateWMSOccupationByGoodShelfBean.setPreType(String.valueOf(preType)); //1 保租 2预租
        getCreateWMSOccupationByGoodShelfBean.setAutoType(String.valueOf(1)); //1自动 2手动
        getCreateWMSOccupationByGoodShelfBean.setStartDate("");
        getCreateWMSOccupationByGoodShelfBean.setEndDate("");
        /**模拟占用货架*/
        List<GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean> getCreateWMSOccupationByGoodShelfGoodLocations = new ArrayList<>();

        // Each location's count is the sum of its commodity counts, sent as text; for example,
        // counts 3 and 2 give "5". Each selected location must have a non-null commodity list,
        // because it is iterated here.
        for (GoodsLocationBean bean : mSelectGoodsLocationList) {
            int total = 0;
            GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean goodLocationsBean = new GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean();
            ArrayList<GetCreateWMSOccupationByGoodShelfBean.Commodity> commodity = new ArrayList<>();
            goodLocationsBean.setId(bean.getId());
            for (StoreDetailBeanList.CommodityBean commodityBean : bean.getCommodityBeanList()) {
                total = total + commodityBean.getCount();
                GetCreateWMSOccupationByGoodShelfBean.Commodity commodity1 = new GetCreateWMSOccupationByGoodShelfBean.Commodity();
                commodity1.setCommodityId(commodityBean.getCommodityId());
                commodity1.setCount(commodityBean.getCount());
                commodity1.setcCount(commodityBean.getCount()); //计算数量
                commodity.add(commodity1);
            }
            goodLocationsBean.setCount(String.valueOf(total));
            goodLocationsBean.setCommodity(commodity);
            getCreateWMSOccupationByGoodShelfGoodLocations.add(goodLocationsBean);
        }
        getCreateWMSOccupationByGoodShelfBean.setGoodLocations(getCreateWMSOccupationByGoodShelfGoodLocations);

        /**创建货位占用*/
        List<PostCreateWmsGoodsLocation.GoodLocationsBean> goodLocationsBeanList = new ArrayList<>();

        for (GoodsLocationBean bean : mSelectGoodsLocationList) {
            PostCreateWmsGoodsLocation.GoodLocationsBean goodLocationsBean = new PostCreateWmsGoodsLocation.GoodLocationsBean();
            goodLocationsBean.setBatch(0);
            goodLocationsBean.setUniqueCode(bean.getUniqueCode());
            goodLocationsBean.setwDelivery(bean.getwDelivery());
            goodLocationsBean.setId(bean.getId());
            List<PostCreateWmsGoodsLocation.GoodLocationsBean.CommodityBean> beanList = new ArrayList<>();
            for (StoreDetailBeanList.CommodityBean commodityBean : bean.getCommodityBeanList()) {
                PostCreateWmsGoodsLocation.GoodLocationsBean.CommodityBean bean1 = new PostCreateWmsGoodsLocation.GoodLocationsBean.CommodityBean();
                bean1.setId(commodityBean.getCommodityId());
                bean1.setEndDate(commodityBean.getEndDate());
                //预租给一个指定的时间
                if (preType == 3) {
                    bean1.setEndDate("2099-01-01");
                } else {
                    bean1.setEndDate(commodityBean.getEndDate());
                }
                bean1.setStartDate(commodityBean.getStartDate());
                bean1.setUnit(commodityBean.getUnit());
                List<UnitBean> unitBeanList = new ArrayList<>();
                if (commodityBean.getUnits() != null) {
                    unitBeanList.addAll(commodityBean.getUnits());
                }
                //设置单位id和单位名称
                if (unitBeanList.size() > 1) {
                    for (UnitBean unitBean1 : unitBeanList) {
                        if (unitBean1.getType() == 1) { //最小单位
                            bean1.setUniteId(unitBean1.getId());
                            bean1.setUnit(unitBean1.getName());
                        }
                    }
                } else if (unitBeanList.size() == 1) {
                    bean1.setUniteId(unitBeanList.get(0).getId());
                    bean1.setUnit(unitBeanList.get(0).getName());
                }
                bean1.setCount(commodityBean.getCount());
                // maxCount comes from the THREE_KEY reply handler, which stores each commodity's
                // maximum count by matching commodityId.
                bean1.setCommodityCount(commodityBean.getMaxCount());
                beanList.add(bean1);
            }
            goodLocationsBean.setCommodity(beanList);
            goodLocationsBeanList.add(goodLocationsBean);
        }
        postCreateWmsGoodsLocation.setGoodLocations(goodLocationsBeanList);

        // Scattered rentals and any btn_sure rental (preType 1) go straight to time selection with
        // the location payload. Only a bulk rental with preType 2, from the separate rent button,
        // posts the shelf occupation and waits for the FOUR_KEY reply.
        if (selectType == 2 || preType == 1) { //零散或保租
            Intent intent = new Intent(this, LeaseSelectTimeActivity_.class);
            intent.putExtra("mGoodsLocationList", (Serializable) mSelectGoodsLocationList);
            intent.putExtra("postCreateWmsGoodsLocation", postCreateWmsGoodsLocation);
            intent.putExtra("wId", wId);
            intent.putExtra("tId", tId);
            intent.putExtra("selectType", selectType);
            intent.putExtra("preType", preType); //1 保租 2 预租
            intent.putExtra("selectType", selectType); //1 大宗 2 零散
            startActivity(intent);
        } else if (selectType == 1) { //大宗包租
            try {
                String jsonStr = JsonUtil.JsonPost(mApplication, "createWMSOccupationByGoodShelf", getCreateWMSOccupationByGoodShelfBean);
                OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonStr).build()
                        .connTimeOut(60000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new instance is created for each request. onBefore shows the loading indicator and onAfter
     * hides it, and onResponse routes on the type key given to execute, so each request constant
     * must have a case below to take effect.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            showLoading();
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            dismissLoading();
            super.onAfter();
        }

        @Override
        public void onError(Request call, Exception e) {
            // A failed request only shows a toast; no list or field is changed.
            ToastUtil.getInstance().showToast("网络状态不佳，请稍后重试");
        }

        /**
         * Routes each reply by the key passed to execute: ONE locations, TWO tonnage prices, THREE
         * maximum counts, FOUR occupation result, FIVE rented-ton info. A key not listed here is
         * ignored.
         */
        @Override
        public void onResponse(int type, String response) {
            switch (type) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: //  租用需求-按货位租用
                    // A reply that cannot be parsed shows a toast, while a parsed reply with no
                    // body is ignored and leaves the current list unchanged.
                    WHGetGoodsLocation whGetGoodsLocation = JsonUtil.getBean(response, WHGetGoodsLocation.class);
                    if (whGetGoodsLocation != null) {
                        if (whGetGoodsLocation.getBody() != null) {
                            // Both the shown list and the unfiltered copy are replaced, so the
                            // match filter restarts from the new data.
                            mGoodsList.clear();
                            mGoodsList.addAll(whGetGoodsLocation.getBody());
                            Log.e("--", "-----mGoodsList size2:" + mGoodsList.size());
                            //筛选
                            mGoodsList1.clear();
                            mGoodsList1.addAll(whGetGoodsLocation.getBody()); //返回货位数据
                            // Makes the list visible again, since selectUserType hides it for
                            // rent-type-5 zones.
                            rv_goods.setVisibility(View.VISIBLE);
                            goodsTonnageAdapter.setSelectType(selectType);
                            goodsTonnageAdapter.notifyDataSetChanged();
                        }

                    } else {
                        ToastUtil.getInstance().showToast("网络状态不佳，请稍后重试");
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:  //按吨位租赁
                    GetAmountByTon getAmountByTon = JsonUtil.getBean(response, GetAmountByTon.class);
                    if (getAmountByTon != null) {
                        if (getAmountByTon.getBody() != null) {
                            // For each priced item, the first row in mDatas with the same
                            // commodityId takes its amount and price; rows with no match keep
                            // their old values. The filled list is then passed to
                            // SubmitTonnageActivity_.
                            for (int i = 0; i < getAmountByTon.getBody().size(); i++) {
                                for (int j = 0; j < mDatas.size(); j++) {
                                    SubmitTonnageBean bean = getAmountByTon.getBody().get(i);
                                    StoreDetailBeanList.CommodityBean bean1 = mDatas.get(j);
                                    if (bean.getId().equals(bean1.getCommodityId())) {
                                        bean1.setAmount(bean.getAmount());
                                        bean1.setPrice(bean.getPrice()); //商品存放价格
                                        break;
                                    }
                                }
                            }
                            Intent intent = new Intent(GoodsTonnageActivity.this, SubmitTonnageActivity_.class);
                            intent.putExtra("mGoodsTonnageList", (Serializable) mDatas);
                            intent.putExtra("tId", tId);
                            intent.putExtra("wId", wId);
                            //复租
                            if (fType == 1) {
                                if (oType == 0) {
                                    intent.putExtra("mType", 1);
                                    intent.putExtra("rentOrderId", rentOrderId);
                                }
                            }
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.getInstance().showToast("网络状态不佳，请稍后重试");
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY: //获取对应货位，所能存放的最大数量
                    GetMaxInventoryOfGoodLocation maxInventoryOfGoodLocation = JsonUtil.getBean(response, GetMaxInventoryOfGoodLocation.class);
                    if (maxInventoryOfGoodLocation != null && maxInventoryOfGoodLocation.getBody() != null) {
                        List<PostMaxInvetoryBean> beanList = maxInventoryOfGoodLocation.getBody();
                        // Copies each maximum count onto every selected commodity with the same
                        // commodityId, taking the first match, then opens the selected-cargo
                        // screen with the updated list.
                        for (int i = 0; i < mSelectGoodsLocationList.size(); i++) {
                            for (int j = 0; j < mSelectGoodsLocationList.get(i).getCommodityBeanList().size(); j++) {
                                StoreDetailBeanList.CommodityBean bean = mSelectGoodsLocationList.get(i).getCommodityBeanList().get(j);
                                for (int k = 0; k < beanList.size(); k++) {
                                    PostMaxInvetoryBean beanMax = beanList.get(k);
                                    if (bean.getCommodityId().equals(beanMax.getCommodityId())) {
                                        bean.setMaxCount(beanMax.getCount());
                                        break;
                                    }
                                }
                            }
                        }
                        Intent intent = new Intent(GoodsTonnageActivity.this, SelectedCargoSpaceActivity_.class);
                        intent.putExtra("wId", wId);
                        intent.putExtra("tId", tId);
                        intent.putExtra("mGoodsLocationList", (Serializable) mSelectGoodsLocationList);
                        startActivity(intent);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY: //模拟占据 获取创建后的数据
                    ResponseCreateWmsGoodsLocation responseCreateWmsGoodsLocation = JsonUtil.getBean(response, ResponseCreateWmsGoodsLocation.class);
                    // Only a result of 1 with a body moves on, routed by preType; a result of 0
                    // shows the server message, and any other result or a missing head does
                    // nothing.
                    if (responseCreateWmsGoodsLocation != null && responseCreateWmsGoodsLocation.getHead() != null) {
                        if (responseCreateWmsGoodsLocation.getHead().getResult() == 1) {
                            if (responseCreateWmsGoodsLocation.getBody() != null) {
                                if (preType == 1) {
                                    //保租
                                    Intent intent = new Intent(GoodsTonnageActivity.this, LeaseSelectTimeActivity_.class);
                                    intent.putExtra("mGoodsLocationList", (Serializable) mSelectGoodsLocationList);
                                    intent.putExtra("getCreateWMSOccupationByGoodShelfBean", getCreateWMSOccupationByGoodShelfBean);
                                    intent.putExtra("postCreateWmsGoodsLocation", postCreateWmsGoodsLocation);
                                    intent.putExtra("createBody", responseCreateWmsGoodsLocation.getBody());
                                    intent.putExtra("wId", wId);
                                    intent.putExtra("tId", tId);
                                    intent.putExtra("preType", preType);
                                    intent.putExtra("selectType", selectType);
                                    intent.putExtra("autoType", 1);
                                    startActivity(intent);
                                } else if (preType == 2) {
                                    //预租 不创建 呈递单
                                    Intent intent = new Intent(GoodsTonnageActivity.this, SubmitRentActivity_.class);
                                    intent.putExtra("mGoodsLocationList", (Serializable) mSelectGoodsLocationList);
                                    intent.putExtra("postCreateWmsGoodsLocation", postCreateWmsGoodsLocation);
                                    intent.putExtra("createBody", responseCreateWmsGoodsLocation.getBody());
                                    intent.putExtra("wId", wId);
                                    intent.putExtra("tId", tId);
                                    intent.putExtra("preType", preType);
                                    intent.putExtra("selectType", selectType);
                                    intent.putExtra("autoType", 1);
                                    startActivity(intent);
                                } else if (preType == 3) {  //零散预租
                                    Intent intent = new Intent(GoodsTonnageActivity.this, LeaseSelectTimeActivity_.class);
                                    intent.putExtra("mGoodsLocationList", (Serializable) mSelectGoodsLocationList);
                                    intent.putExtra("createBody", responseCreateWmsGoodsLocation.getBody());
                                    intent.putExtra("wId", wId);
                                    intent.putExtra("tId", tId);
                                    intent.putExtra("preType", preType);
                                    intent.putExtra("rentType", rentType);
                                    intent.putExtra("selectType", selectType);
                                    intent.putExtra("autoType", 1);
                                    // Prices are parsed from each location's price text. total is
                                    // not reset between locations, so each location's price is
                                    // multiplied by the running count: counts 3 then 2 at prices
                                    // 2.0 and 1.5 give 3×2.0 + 5×1.5 = 13.5.
                                    double advancePrice = 0;
                                    int total = 0;
                                    for (int j = 0; j < mSelectGoodsLocationList.size(); j++) {
                                        for (int k = 0; k < mSelectGoodsLocationList.get(j).getCommodityBeanList().size(); k++) {
                                            total = total + mSelectGoodsLocationList.get(j).getCommodityBeanList().get(k).getCount();
                                        }
                                        double money = Double.parseDouble(mSelectGoodsLocationList.get(j).getPrice());
                                        advancePrice = advancePrice + (total * money);
                                    }
                                    intent.putExtra("advancePrice", advancePrice);
                                    startActivity(intent);
                                }
                            }
                        } else if (responseCreateWmsGoodsLocation.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(responseCreateWmsGoodsLocation.getHead().getRepMsg());
                        }
                    }
                    break;

                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY: //包租查询
                    GetRentedTonInfoBean getRentedTonInfoBean = JsonUtil.getBean(response, GetRentedTonInfoBean.class);
                    if (getRentedTonInfoBean != null && getRentedTonInfoBean.getHead() != null) {
                        // On success the bulk panel shows the chartered text, store amount and
                        // temperature, and storeNum is stored for the btn_ton_ok limit check.
                        if (getRentedTonInfoBean.getHead().getResult() == 1) {
                            tv_chartered.setText(getRentedTonInfoBean.getBody().getChartered());
                            tv_storeNum.setText(getRentedTonInfoBean.getBody().getStoreNum() + "");
                            storeNum = getRentedTonInfoBean.getBody().getStoreNum();
                            tv_temp.setText(getRentedTonInfoBean.getBody().getTemp());
                        } else if (getRentedTonInfoBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getRentedTonInfoBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }

        @Override
        public void inProgress(float progress) {
        }
    }

    /**
     * Receives results from the chooser screens. All three cases assume the expected goodsList
     * extra is present and, for the location and filter cases, that it points at valid data.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "BROADCAST_RECEIVER_WAREHOUSE_GOODSALLOCATION_ACTION": //按货位租赁
                    ArrayList<StoreDetailBeanList.CommodityBean> goodsList1 = (ArrayList<StoreDetailBeanList.CommodityBean>) intent.getSerializableExtra("goodsList");
                    // Fills the location whose choose-goods action was tapped last and checks it,
                    // so it counts as selected. uniqueCode and wDelivery default to 1 when the
                    // sender omits them.
                    GoodsLocationBean bean = mGoodsList.get(currentGoodsAdd);
                    bean.setCommodityBeanList(goodsList1);
                    bean.setIsSelect(1);
                    setBottomText();
                    goodsTonnageAdapter.setSelectType(selectType);
                    goodsTonnageAdapter.notifyDataSetChanged();
                    int uniqueCode = intent.getIntExtra("uniqueCode", 1);
                    int wDelivery = intent.getIntExtra("wDelivery", 1);
                    bean.setUniqueCode(uniqueCode);
                    bean.setwDelivery(wDelivery);
                    break;
                case "BROADCAST_RECEIVER_WAREHOUSE_GOOGSALLOCATIONFILTER_ACTION":
                    List<StoreDetailBeanList.CommodityBean> goodsList = (ArrayList<StoreDetailBeanList.CommodityBean>) intent.getSerializableExtra("goodsList");
                    // Only the first commodity is used: its name and sizes fill the match-filter
                    // fields and the stored length, width and height.
                    StoreDetailBeanList.CommodityBean commodityBean = goodsList.get(0);
                    tv_goods_name.setText(commodityBean.getName());
                    length = commodityBean.getLength();
                    width = commodityBean.getWidth();
                    height = commodityBean.getHeigh();
                    et_length.setText(commodityBean.getLength() + "");
                    et_width.setText(commodityBean.getWidth() + "");
                    et_height.setText(commodityBean.getHeigh() + "");
                    break;
                case "BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION":
                    List<StoreDetailBeanList.CommodityBean> goodsList2 = (List<StoreDetailBeanList.CommodityBean>) intent.getSerializableExtra("goodsList");
                    // Drops incoming commodities already in mDatas by commodityId before
                    // appending, stepping j back after each removal. Example: incoming [A, B] with
                    // B already listed adds only A.
                    for (int j = 0; j < goodsList2.size(); j++) {
                        for (int k = 0; k < mDatas.size(); k++) {
                            if (goodsList2.get(j).getCommodityId().equals(mDatas.get(k).getCommodityId())) {
                                goodsList2.remove(j);
                                j--;
                                break;
                            }
                        }
                    }
                    mDatas.addAll(goodsList2);
                    intelligenceRentAdapter.notifyDataSetChanged();
                    // The total is recomputed over the merged list, so existing rows count too.
                    float select_all_ton = 0;
                    for (int i = 0; i < mDatas.size(); i++) {
                        select_all_ton = select_all_ton + mDatas.get(i).getCount() * mDatas.get(i).getWeight();
                    }
                    DecimalFormat df_ton = new DecimalFormat("##0.0000");
                    selectTon = select_all_ton;
                    tv_select_goods_num.setText(df_ton.format(select_all_ton) + "吨");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 反射设置下划线长度
     */
    public void setIndicator(final TabLayout tabLayout, int leftDip, int rightDip) {
        // Uses reflection to reach the TabLayout's private mTabStrip and give each tab zero width,
        // weight 1 and dip margins, which shortens the indicator. With 35 dp at density 2.0, each
        // side gets 70 px. getDeclaredField looks only at the runtime class itself, so if that
        // class does not declare the field, the method returns quietly and nothing changes.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip == null) return;
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (llTab == null) return;
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        //循环tabLayout子tab
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clearing the tab's own padding first means only the new margins decide how wide the
            // tab and its indicator end up.
            child.setPadding(0, 0, 0, 0); //先把tab的padding归0
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            //重新设置我们需要的左右padding，使Indicator的长度变短
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from the hint screen confirms the action: request 101 goes on with the
        // btn_sure rental and request 102 with the separate rent button's rental. Any other code
        // leaves things as they are.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 101:
                if (resultCode == 1) { //是 录入数据 之后 执行此代码
                    clickBaoZuCallback();
                }
                break;
            case 102:
                if (resultCode == 1){
                    clickYuZuCallback();
                }
                break;
            default:
                break;
        }
    }

    //按钮 预租调用逻辑
    private void clickYuZuCallback(){
        // Rebuilds the selection from locations marked 1 and stops with a toast if none are
        // checked. It then sets preType 2 before building the occupation request, overriding
        // whatever value it had.
        mSelectGoodsLocationList.clear();
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).getIsSelect() == 1) {
                mSelectGoodsLocationList.add(mGoodsList.get(i)); //选择货位
            }
        }
        if (mSelectGoodsLocationList.size() == 0) {
            ToastUtil.getInstance().showToast("您还没有选择货位");
            return;
        }
        preType = 2; //预租
        createWMSGoodLocationOccupation();
    }

    //按钮 包租 调用逻辑
    private void clickBaoZuCallback(){
        // On the location tab, every checked location must have commodities, and the number of
        // commodity entries must not exceed the location's count; for example, count 2 with three
        // entries is refused. On the tonnage tab, the list must be non-empty and within the zone's
        // available tons, and every row needs both dates and a non-zero count.
        if (flag == 1) { //按货位租赁
            mSelectGoodsLocationList.clear();
            for (int i = 0; i < mGoodsList.size(); i++) {
                if (mGoodsList.get(i).getIsSelect() == 1) {
                    mSelectGoodsLocationList.add(mGoodsList.get(i)); //选择货位
                }
            }
            if (mSelectGoodsLocationList.size() == 0) {
                ToastUtil.getInstance().showToast("您还没有选择货位");
                return;
            }
            for (int i = 0; i < mSelectGoodsLocationList.size(); i++) {
                if (mSelectGoodsLocationList.get(i).getCommodityBeanList() == null || mSelectGoodsLocationList.get(i).getCommodityBeanList().size() == 0) {
                    ToastUtil.getInstance().showToast(mSelectGoodsLocationList.get(i).getName() + "还没有添加商品");
                    return;
                } else if (mSelectGoodsLocationList.get(i).getCommodityBeanList().size() > mSelectGoodsLocationList.get(i).getCount()) {
                    ToastUtil.getInstance().showToast(mSelectGoodsLocationList.get(i).getName() + "货位下选择的商品数量超出了可使用货位数量");
                    return;
                }
            }
            Log.e("--d", "----mSelectGoodsLocationList size0:" + mSelectGoodsLocationList.size());
            //保租
            createWMSGoodLocationOccupation();
        } else if (flag == 2) { //flag = 2 按吨位租赁
            if (mDatas.size() == 0) {
                ToastUtil.getInstance().showToast("您还没有添加商品");
                return;
            }
            // Skipped on the rerent path, where tempZone is null. Example: 2.25 selected against
            // 2.0 available is refused.
            if (tempZone != null && selectTon > tempZone.getAvailabeTon()) {
                ToastUtil.getInstance().showToast("您选择的商品超出了可租用吨位");
                return;
            }
            for (int i = 0; i < mDatas.size(); i++) {
                StoreDetailBeanList.CommodityBean bean = mDatas.get(i);
                if (StringUtils.isEmpty(bean.getStartDate())) {
                    ToastUtil.getInstance().showToast(bean.getName() + "还没有选择开始租赁的时间");
                    return;
                }
                if (StringUtils.isEmpty(bean.getEndDate())) {
                    ToastUtil.getInstance().showToast(bean.getName() + "还没有选择结束租赁的时间");
                    return;
                }
                if (bean.getCount() == 0) {
                    ToastUtil.getInstance().showToast(bean.getName() + "还没有输入存储数量");
                    return;
                }
            }
            getAmountByTon(wId, tId);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Releases the receiver registered in initViews and the EventBus registration made in
        // afterInject.
        super.onDestroy();
        unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//取消EventBus注册
        }
    }

    //更新底部已选信息
    private void setBottomText(){
        // Counts the checked locations for the "种" label. In bulk mode it also totals count and
        // count × location money over the commodities of every location in mGoodsList, checked or
        // not. Example: counts 3 and 2 at 10.0 and 5.0 give 5 items and "￥40.0元". Each location's
        // commodity list must be non-null in bulk mode.
        int select_num = 0;
        int select_count = 0;
        float select_money = 0;
        for (GoodsLocationBean gl:mGoodsList){
            if (gl.getIsSelect() == 1){
                select_num = select_num + 1;
            }
            if (selectType != 1){
                continue;
            }
            //商品
            for (StoreDetailBeanList.CommodityBean bean:gl.getCommodityBeanList()){
                if (bean == null){
                    continue;
                }
                select_count += bean.getCount();
                select_money = select_money+ bean.getGoodslocationMoney()*bean.getCount();
            }
        }
        tv_select_goods_num.setText( select_num + "种");
        if (selectType == 1){
            tv_all_num.setText("已选" + select_num + "种");
            tv_all_count.setText("租赁货架" +select_count);
            tv_all_money.setText("￥"+select_money+"元");
        }
    }
    //选择用户类型调用
    private void selectUserType() {
        // Takes tId and rentType from the zone at currentWarehouseIndex. Rent type 5 switches to
        // the bulk tonnage panel and fetches rented-ton info. Any other type restores the pager
        // and bottom bar, empties mGoodsList, and fetches the zone's locations; the list on screen
        // is refreshed only when the reply arrives.
        WarehouseInfoBean.TempZoneBean tempZoneBean = typeZoneList.get(currentWarehouseIndex);
        tId = tempZoneBean.getId();
        rentType = tempZoneBean.getRentType();
        if (rentType == 5) { //大宗租
            layout_dazong.setVisibility(View.VISIBLE);
            layout_ton.setVisibility(View.VISIBLE);
            rv_goods.setVisibility(View.GONE);
            vp_goods_tonnage.setVisibility(View.GONE);
            layout_select_all_info.setVisibility(View.INVISIBLE);
            tv_yuzuyong.setText("临租货位");
            rl_bottom.setVisibility(View.GONE);

            getRentedTonInfo();
        } else {
            vp_goods_tonnage.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);
            layout_dazong.setVisibility(View.GONE);
            layout_ton.setVisibility(View.GONE);
            mGoodsList.clear();
            WHGetGoodsLocation(wId, tId);
        }
    }

    @Override
    protected boolean isLoadToolbar() {
        // Returns false to BaseActivity; this layout has its own back button, img_back.
        return false;
    }
}
