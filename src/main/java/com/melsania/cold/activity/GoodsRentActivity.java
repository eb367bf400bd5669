/*
 * Lets a user pick storage locations in one temperature zone of a warehouse and prepare a rental
 * order for goods placed on them. On injection the screen reads zone and location lists from the
 * launching intent. Once views exist, selectUserType picks the zone and posts a location query,
 * and BaseCallback fills both mGoodsList (the rows shown) and mGoodsList1 (an untouched copy that
 * match filters from). Child screens report back through broadcasts that attach commodities to the
 * row in currentGoodsAdd, add tonnage commodities to mDatas, or prefill the dimension fields.
 * Submitting through lease or onActivityResult validates the selection, then either builds a
 * PostCreateWmsGoodsLocation for LeaseSelectTimeActivity or prices mDatas on the server before
 * opening SubmitTonnageActivity.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.adapter.GoodsTonnageAdapter;
import com.melsania.cold.bean.GoodsAllocationBean;
import com.melsania.cold.bean.GoodsLocationBean;
import com.melsania.cold.bean.PostCreateWmsGoodsLocation;
import com.melsania.cold.bean.PostSubmitTonnageBean;
import com.melsania.cold.bean.SubmitTonnageBean;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.GetAmountByTon;
import com.melsania.cold.bean.jsonbean.GetCreateWMSOccupationByGoodShelfBean;
import com.melsania.cold.bean.jsonbean.JsonHead;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.WHGetGoodsLocation;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * AndroidAnnotations generates the subclass GoodsRentActivity_, which binds the layout, the
 * annotated views and the extras; the other screens opened here are likewise started through their
 * generated underscore classes.
 */
@EActivity(R.layout.activity_goods_rent)
public class GoodsRentActivity extends BaseActivity {

    @ViewById
    TextView btn_sure;
    @ViewById
    EditText et_goods_num;
    @ViewById
    EditText et_length;
    @ViewById
    EditText et_width;
    @ViewById
    EditText et_height;
    @ViewById
    TextView tv_total_volume;


    /**
     * Shows either the number of selected rows with the kinds suffix or, after the tonnage
     * broadcast, the total tonnage.
     */
    @ViewById
    TextView tv_select_goods_num;
    @ViewById
    TextView tv_goods_name;

    /**
     * Bound by explicit id because the field name differs from the layout id rv_goods_tonnage.
     */
    @ViewById(R.id.rv_goods_tonnage)
    RecyclerView rv_goods;

    /**
     * Index into mGoodsList of the row whose add-goods action was tapped. The goods-allocation
     * broadcast writes its commodities back into this row, so the index only stays meaningful
     * while mGoodsList keeps the same rows in the same order.
     */
    private int currentGoodsAdd;

    @App
    AppContext mApplication;

    /**
     * Zone type copied from the tempZone extra and forwarded to the store and goods-choosing
     * screens.
     */
    private int tType;
    /**
     * Item dimensions, parsed in match or taken from the filter broadcast.
     */
    private float length;
    private float width;
    private float height;

    private final int selectType = 2;
    /**
     * Rent type of the zone chosen in selectUserType, copied into the occupation request.
     */
    private int rentType;
    /**
     * Submission mode sent to the server and to the next screen. lease sets it to 1 and result
     * code 102 sets it to 2; when it is 3, createWMSGoodLocationOccupation replaces each end date
     * with a fixed one.
     */
    private int preType = 0;
    /**
     * Commodities chosen for tonnage rent. The tonnage broadcast appends to it without duplicate
     * commodity ids, and both getAmountByTon and the price response update these same objects.
     */
    private List<StoreDetailBeanList.CommodityBean> mDatas = new ArrayList<>();
    /**
     * Rows shown by goodsTonnageAdapter. The adapter is built on this list and every change is
     * made in place followed by notifyDataSetChanged, so the field is never reassigned.
     */
    private List<GoodsLocationBean> mGoodsList = new ArrayList<>();
    private GoodsTonnageAdapter goodsTonnageAdapter;
    /**
     * Chooses the submit path in lease and in onActivityResult for code 101: 1 rents selected
     * goods locations, 2 rents by tonnage from mDatas.
     */
    private int flag = 1;
    private List<WarehouseInfoBean> warehouseList = new ArrayList<>();
    /**
     * Rebuilt from rows whose isSelect is 1 right before each submission, then passed as is to
     * LeaseSelectTimeActivity.
     */
    private List<GoodsLocationBean> mSelectGoodsLocationList = new ArrayList<>();
    /**
     * Tonnage compared with the zone's available tonnage before the tonnage path may submit.
     */
    private float selectTon = 0.0f;

    /**
     * Required extra, because afterInject calls getType on it with no null check.
     */
    private WarehouseInfoBean.TempZoneBean tempZone;

    private List<WarehouseInfoBean.TempZoneBean> typeZoneList = new ArrayList<>();
    /**
     * Full server result kept aside, so that every match starts again from all locations instead
     * of an already filtered list.
     */
    private List<GoodsLocationBean> mGoodsList1 = new ArrayList<>();

    /**
     * Reused for every submission; createWMSGoodLocationOccupation overwrites its ids, types and
     * location list each time.
     */
    private PostCreateWmsGoodsLocation postCreateWmsGoodsLocation = new PostCreateWmsGoodsLocation();

    //    每个货位的占用信息
    private GetCreateWMSOccupationByGoodShelfBean getCreateWMSOccupationByGoodShelfBean = new GetCreateWMSOccupationByGoodShelfBean();

    /**
     * Runs before the views are bound, so it only reads intent data. The isRegistered guard
     * matters because EventBus throws when the same subscriber registers twice.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Optional list extras are appended only when present; a missing one leaves its list
        // empty.
        if (getIntent().getSerializableExtra("typeZoneList") != null) {
            typeZoneList.addAll((ArrayList<WarehouseInfoBean.TempZoneBean>) getIntent().getSerializableExtra("typeZoneList"));
        }

        if (getIntent().getSerializableExtra("dataList") != null) {
            mGoodsList1.addAll((ArrayList<GoodsLocationBean>) getIntent().getSerializableExtra("dataList"));
        }

        tempZone = (WarehouseInfoBean.TempZoneBean) getIntent().getSerializableExtra("tempZone");
        tType = tempZone.getType();
        if (getIntent().getSerializableExtra("warehouseList") != null) {
            warehouseList.addAll((ArrayList<WarehouseInfoBean>) getIntent().getSerializableExtra("warehouseList"));
        }
    }

    /**
     * Receives Class objects posted on EventBus and finishes when the class is
     * GoodsTonnageActivity or a subclass of it. Posting GoodsTonnageActivity_.class therefore also
     * closes this screen, because the generated class extends GoodsTonnageActivity.
     */
    @Subscribe
    public void closeActivity(Class<?> clz) {
        if (GoodsTonnageActivity.class.isAssignableFrom(clz)) {
            finish();
        }
    }

    @Extra("wId")
    String wId;

    /**
     * Only a default value, because selectUserType replaces it when a zone with tType 2 exists.
     */
    @Extra("tId")
    String tId;

    @Extra("rentOrderId")
    String rentOrderId;

    @Extra("oType")
    int oType;

    @Extra("rentTime")
    String rentTime;
    @Extra("mType")
    int mType;

    /**
     * Order matters. selectUserType needs typeZoneList from afterInject, and the response to its
     * request uses goodsTonnageAdapter, which initRecyclerView creates right after the request is
     * sent. The receiver must also be registered before child screens broadcast back.
     */
    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    void initViews() {
        selectUserType();
        initRecyclerView();
        registerReceiver();
    }

    /**
     * Recomputes the total volume on every edit of the four fields as length × width × height ×
     * count, using BigDecimal so decimal input multiplies exactly: 1.2, 0.5, 2 and 10 give 12.00.
     * Any empty field, or text BigDecimal cannot parse such as a lone ".", blanks the total
     * instead of leaving a stale value.
     */
    @AfterTextChange({R.id.et_goods_num, R.id.et_height, R.id.et_length, R.id.et_width})
    void afterTextChange() {
        String lengthStr = et_length.getText().toString().trim();
        String widthStr = et_width.getText().toString().trim();
        String heightStr = et_height.getText().toString().trim();
        String goodsNum = et_goods_num.getText().toString().trim();

        if (!TextUtils.isEmpty(lengthStr) && !TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr) && !TextUtils.isEmpty(goodsNum)) {
           try {
               BigDecimal bigDecimal = new BigDecimal(lengthStr).multiply(new BigDecimal(widthStr)).multiply(new BigDecimal(heightStr)).multiply(new BigDecimal(goodsNum));
               tv_total_volume.setText(bigDecimal.toPlainString());
           }catch (Exception ex){
               tv_total_volume.setText("");
           }
        } else {
            tv_total_volume.setText("");
        }
    }

    /**
     * Inside the listener, the flag parameter shadows the field flag and means something different
     * for each action type.
     */
    private void initRecyclerView() {
        goodsTonnageAdapter = new GoodsTonnageAdapter(this, mGoodsList);
        goodsTonnageAdapter.setSelectType(2);
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_goods.setAdapter(goodsTonnageAdapter);

        goodsTonnageAdapter.setOnItemClickListener(new GoodsTonnageAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, int flag, int type) {
                // Action types from the adapter: 1 and 5 open the allocation type screen, 2 opens
                // goods selection for a row, 3 sets a row's selection, 4 removes one commodity,
                // and 6 and 7 open a hint screen.
                switch (type) {
                    case 1:
                        // Opens the type screen for this single location, including its
                        // combinations.
                        ArrayList<GoodsAllocationBean> goodsLocationList = new ArrayList<>();
                        GoodsAllocationBean goodsLocationBean = new GoodsAllocationBean();
                        goodsLocationBean.setGoodLocationId(mGoodsList.get(position).getId());
                        goodsLocationBean.setGlName(mGoodsList.get(position).getName());
                        goodsLocationBean.setCombinations(mGoodsList.get(position).getCombinations());
                        goodsLocationList.add(goodsLocationBean);
                        Intent intent = new Intent(GoodsRentActivity.this, GoodsAllocationTypeActivity_.class);
                        intent.putExtra("goodsLocationList", goodsLocationList);
                        startActivity(intent);
                        break;
                    case 2:
                        // Remembered so the goods-allocation broadcast can put the chosen
                        // commodities on this row.
                        currentGoodsAdd = position;
                        Intent intent2 = new Intent(GoodsRentActivity.this, GoodsAllocationChooseGoodsActivity_.class);
                        intent2.putExtra("wType", 1);
                        intent2.putExtra("tType", tType);
                        intent2.putExtra("selectType", 2);
                        intent2.putExtra("goodsAllocationId", mGoodsList.get(position).getId());
                        intent2.putExtra("goodsAllocationName", mGoodsList.get(position).getName());
                        intent2.putExtra("goodsAllocationNum", mGoodsList.get(position).getCount());

                        intent2.putExtra("goodslocationMoney", mGoodsList.get(position).getPrice());
                        intent2.putExtra("width", mGoodsList.get(position).getWidth());
                        intent2.putExtra("length", mGoodsList.get(position).getLength());
                        intent2.putExtra("height", mGoodsList.get(position).getHeight());
                        // The row's current commodities go along so the chooser can start from
                        // them; the cast assumes the list is Serializable.
                        intent2.putExtra("goodsList", (Serializable) mGoodsList.get(position).getCommodityBeanList());
                        intent2.putExtra("uniqueCode", mGoodsList.get(position).getUniqueCode());
                        intent2.putExtra("wDelivery", mGoodsList.get(position).getwDelivery());
                        intent2.putExtra("Combinations", mGoodsList.get(position).getCombinations());
                        startActivity(intent2);
                        break;
                    case 3:
                        // Here flag is the new selection state, with 1 meaning selected; the count
                        // below is the same one setBottomText computes.
                        mGoodsList.get(position).setIsSelect(flag);
                        goodsTonnageAdapter.setSelectType(2);
                        goodsTonnageAdapter.notifyDataSetChanged();

                        int goodsNum = 0;
                        for (int i = 0; i < mGoodsList.size(); i++) {
                            if (mGoodsList.get(i).getIsSelect() == 1) {
                                goodsNum++;
                            }
                        }
                        tv_select_goods_num.setText(goodsNum + "种");
                        break;
                    case 4:
                        // Here flag is the index of the commodity to drop. The row is also
                        // deselected, so it is left out of the next submission until it is
                        // selected again.
                        mGoodsList.get(position).setIsSelect(0);
                        mGoodsList.get(position).getCommodityBeanList().remove(flag);
                        goodsTonnageAdapter.notifyDataSetChanged();
                        setBottomText();
                        break;
                    case 5:
                        ArrayList<GoodsAllocationBean> goodsLocationList1 = new ArrayList<>();
                        GoodsAllocationBean goodsLocationBean1 = new GoodsAllocationBean();
                        goodsLocationBean1.setGoodLocationId(mGoodsList.get(position).getId());
                        goodsLocationBean1.setGlName(mGoodsList.get(position).getName());
                        goodsLocationList1.add(goodsLocationBean1);
                        Intent intent1 = new Intent(GoodsRentActivity.this, GoodsAllocationTypeActivity_.class);
                        intent1.putExtra("goodsLocationList", goodsLocationList1);
                        intent1.putExtra("oType",1);
                        // Here flag is the index of the commodity whose dimensions, name and id
                        // are sent.
                        StoreDetailBeanList.CommodityBean commodityBean =mGoodsList.get(position).getCommodityBeanList().get(flag);
                        intent1.putExtra("length",commodityBean.getLength());
                        intent1.putExtra("width",commodityBean.getWidth());
                        intent1.putExtra("height",commodityBean.getHeigh());
                        intent1.putExtra("goodsName",commodityBean.getName());
                        intent1.putExtra("commodityId",commodityBean.getCommodityId());
                        startActivity(intent1);
                        break;
                    case 6:
                        Intent intent5 = new Intent(GoodsRentActivity.this, HintActivity_.class);
                        // Here flag is passed through as the hint screen's state.
                        intent5.putExtra("state", flag);
                        startActivity(intent5);
                        break;
                    case 7:
                        Intent intent6 = new Intent(GoodsRentActivity.this, HintActivity_.class);
                        intent6.putExtra("state", 24);
                        startActivity(intent6);
                        break;
                }

            }
        });
    }

    @Click({R.id.img_back, R.id.ll_goods, R.id.btn_sure, R.id.iv_intelligence,R.id.tv_match_ton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_goods:
                // Opens the store screen for a result, with request code 1.
                Intent intent3 = new Intent(GoodsRentActivity.this, WarehouseStoreActivity_.class);
                intent3.putExtra("oType", 1);
                intent3.putExtra("userId", AppContext.getUser_2().getUserId());
                intent3.putExtra("wType", 4);
                intent3.putExtra("tType", tType);
                startActivityForResult(intent3, 1);
                break;
            case R.id.btn_sure:
                lease();
                break;
            case R.id.iv_intelligence:
                Intent intent4 = new Intent(GoodsRentActivity.this, IntelligenceRentActivity_.class);
                intent4.putExtra("warehouseList", (Serializable) warehouseList);
                startActivity(intent4);
                break;
            case R.id.tv_match_ton:
                match();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds mGoodsList from mGoodsList1 and keeps only the locations that can hold the entered
     * goods. Each location side is divided by 10 before its volume is computed, while item sides
     * are used as entered.
     */
    private void match() {
        // Must reset first, so each tap filters the full server result rather than the previous
        // match.
        mGoodsList.clear();
        mGoodsList.addAll(mGoodsList1);
        Log.e("--","-----mGoodsList size1:"+mGoodsList.size());
        String goodsNum = et_goods_num.getText().toString().trim();
        if (StringUtils.isEmpty(goodsNum)) {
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

        // parseInt accepts only a whole number; text such as "2.5" throws NumberFormatException.
        int num = Integer.parseInt(goodsNum);

        length = Float.parseFloat(et_length.getText().toString());
        width = Float.parseFloat(et_width.getText().toString());
        height = Float.parseFloat(et_height.getText().toString());
        // Volume of one item, compared below with each location's scaled volume.
        float goodsSKU = length * width * height;
        for (int i = 0; i < mGoodsList.size(); i++) {
            //商品的长和宽都超出货位的长和宽
            if(length>mGoodsList.get(i).getLength() && length>mGoodsList.get(i).getWidth()
                    && width>mGoodsList.get(i).getLength() && width>mGoodsList.get(i).getWidth()){
                // Stepping i back after a removal means the row that shifts into index i is
                // checked next.
                mGoodsList.remove(i);
                i--;
                continue;
            }
            // Example: a 100 × 100 × 100 location gives 10 × 10 × 10 = 1000, and a 2 × 2 × 2 item
            // gives 8, which is under 70% of 1000 (700), so the location passes this check.
            float volume = mGoodsList.get(i).getLength() / 10 * (mGoodsList.get(i).getWidth() / 10) * (mGoodsList.get(i).getHeight() / 10);
            //商品体积超过货位体积的70%
            if (goodsSKU > volume*0.7) {
                mGoodsList.remove(i);
                i--;
            } else {
                //租货的商品总体积小于货位体积的50%
                if(num*goodsSKU<volume*0.5){
                    // With 100 items of volume 8 the goods fill 800, which is at least half of
                    // 1000, so the location is kept; 50 items (400) would drop it.
                    mGoodsList.remove(i);
                    i--;
                }else{
                    //货位需要的数量
                    double neededGoodsLocationNum = Math.ceil(num/(volume*0.7/goodsSKU));
                    //货位库存小于需要的货位
                    if(mGoodsList.get(i).getCount()<neededGoodsLocationNum){
                        // The needed count assumes a 70% fill. With volume 1000, an item of 8 and
                        // 100 items, one location takes 700 / 8 = 87.5 items and ceil(100 / 87.5)
                        // = 2, so a location with a count below 2 is dropped.
                        mGoodsList.remove(i);
                        i--;
                    }else{
                        //货位体积小于单个商品体积
                        if(goodsSKU>volume){
                            mGoodsList.remove(i);
                        }
                    }
                }
            }
        }

        // The second pass picks the result. It first tries the first remaining location whose
        // count alone covers all items; otherwise it takes locations in order until their combined
        // capacity reaches the count.
        List<GoodsLocationBean> list = new ArrayList<>();

        for (int i = 0; i < mGoodsList.size(); i++) {
            float volume = mGoodsList.get(i).getLength() / 10 * (mGoodsList.get(i).getWidth() / 10) * (mGoodsList.get(i).getHeight() / 10);
            // Uses the full volume, not 70%. With volume 1000 and an item of 8, one location holds
            // 125, so 100 items need a count of at least 0.8 and any count of 1 or more qualifies.
            if (mGoodsList.get(i).getCount() >= (double) num / (volume / goodsSKU)) {
                list.add(mGoodsList.get(i));
                break;
            }
        }
        if (list.size() == 0) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                float volume = mGoodsList.get(i).getLength() / 10 * (mGoodsList.get(i).getWidth() / 10) * (mGoodsList.get(i).getHeight() / 10);
                // Subtracts what this location can take in total, floor(volume / item × count).
                // For example, 125 per location with a count of 2 removes 250 items, and the loop
                // stops once num reaches zero or below.
                num -= (int) Math.floor((double) (volume / goodsSKU) * (double) mGoodsList.get(i).getCount());
                list.add(mGoodsList.get(i));

                if (num <= 0) {
                    break;
                }
            }
        }

        // An empty result shows the failure toast and returns before the adapter refresh below.
        if(list.size()==0){
            ToastUtil.getInstance().showToast("货位匹配失败");
            return;
        }
        mGoodsList.clear();
        mGoodsList.addAll(list);
        goodsTonnageAdapter.setSelectType(2);
        goodsTonnageAdapter.notifyDataSetChanged();
    }


    /**
     * Entry point from the confirm button; the same checks run again in onActivityResult for
     * request 101.
     */
    private void lease() {
        // Set before any check, so later submissions through result code 101 also carry 1 unless
        // code 102 has changed it to 2.
        preType = 1;
        // Users whose rent type is 1 are shown hint state 28 and go no further down this path.
        if (AppContext.getUser_2().getwRentType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("state", 28);
            openActivity(HintActivity_.class, bundle);
            return;
        }

        if (flag == 1) {
            mSelectGoodsLocationList.clear();
            for (int i = 0; i < mGoodsList.size(); i++) {
                if (mGoodsList.get(i).getIsSelect() == 1) {
                    mSelectGoodsLocationList.add(mGoodsList.get(i));
                }
            }
            // At least one selected row is required.
            if (mSelectGoodsLocationList.size() == 0) {
                ToastUtil.getInstance().showToast("您还没有选择货位");
                return;
            }

            for (int i = 0; i < mSelectGoodsLocationList.size(); i++) {
                if (mSelectGoodsLocationList.get(i).getCommodityBeanList() == null
                        || mSelectGoodsLocationList.get(i).getCommodityBeanList().size() == 0) {
                    ToastUtil.getInstance().showToast(mSelectGoodsLocationList.get(i).getName() + "还没有添加商品");
                    return;
                }

                // A location may not list more commodity entries than its available count.
                if(mSelectGoodsLocationList.get(i).getCommodityBeanList().size()>mSelectGoodsLocationList.get(i).getCount()){
                    ToastUtil.getInstance().showToast(mSelectGoodsLocationList.get(i).getName() + "货位下选择的商品数量超出了可使用货位数量");
                    return;
                }
            }

            Log.e("--d","----mSelectGoodsLocationList size0:"+mSelectGoodsLocationList.size());
            createWMSGoodLocationOccupation();
        } else if (flag == 2) {
            if (mDatas.size() == 0) {
                ToastUtil.getInstance().showToast("您还没有添加商品");
                return;
            }

            // Tonnage path: the selected tonnage must fit in the zone, and every commodity needs
            // start and end dates and a non-zero count before pricing is requested.
            if (selectTon > tempZone.getAvailabeTon()) {
                ToastUtil.getInstance().showToast("您选择的商品超出了可租用吨位");
                return;
            }
            for (int i = 0; i < mDatas.size(); i++) {
                StoreDetailBeanList.CommodityBean commodityBean = mDatas.get(i);
                if (StringUtils.isEmpty(commodityBean.getStartDate())) {
                    ToastUtil.getInstance().showToast(commodityBean.getName() + "还没有选择开始租赁的时间");
                    return;
                }

                if (StringUtils.isEmpty(commodityBean.getEndDate())) {
                    ToastUtil.getInstance().showToast(commodityBean.getName() + "还没有选择结束租赁的时间");
                    return;
                }

                if (commodityBean.getCount() == 0) {
                    ToastUtil.getInstance().showToast(commodityBean.getName() + "还没有输入存储数量");
                    return;
                }
            }
            getAmountByTon(wId, tId);
        }
    }


    /**
     * Called from initViews and undone in onDestroy; the three actions are handled by receiver.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_RECEIVER_WAREHOUSE_GOODSALLOCATION_ACTION");
        filter.addAction("BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION");
        filter.addAction("BROADCAST_RECEIVER_WAREHOUSE_GOOGSALLOCATIONFILTER_ACTION");
        registerReceiver(receiver, filter);
    }

    /**
     * Applies results posted by child screens; an intent without an action is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "BROADCAST_RECEIVER_WAREHOUSE_GOODSALLOCATION_ACTION":
                    ArrayList<StoreDetailBeanList.CommodityBean> goodsLeaseList = (ArrayList<StoreDetailBeanList.CommodityBean>) intent.getSerializableExtra("goodsList");
                    // The row tapped most recently through action type 2 receives the whole new
                    // commodity list and becomes selected.
                    GoodsLocationBean goodsAllocationBean = mGoodsList.get(currentGoodsAdd);
                    goodsAllocationBean.setCommodityBeanList(goodsLeaseList);
                    goodsAllocationBean.setIsSelect(1);
                    setBottomText();
                    goodsTonnageAdapter.setSelectType(2);
                    goodsTonnageAdapter.notifyDataSetChanged();

                    // Missing extras default to 1.
                    int wDelivery = intent.getIntExtra("wDelivery", 1);
                    int uniqueCode = intent.getIntExtra("uniqueCode", 1);

                    goodsAllocationBean.setUniqueCode(uniqueCode);
                    goodsAllocationBean.setwDelivery(wDelivery);

                    break;
                case "BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION":
                    List<StoreDetailBeanList.CommodityBean> tonnageLeaseList = (List<StoreDetailBeanList.CommodityBean>) intent.getSerializableExtra("goodsList");

                    // Drops incoming commodities whose id is already in mDatas. A removal steps i
                    // back and breaks, so the next incoming item is compared from the start of
                    // mDatas.
                    for (int i = 0; i < tonnageLeaseList.size(); i++) {
                        for (int j = 0; j < mDatas.size(); j++) {
                            if (tonnageLeaseList.get(i).getCommodityId().equals(mDatas.get(j).getCommodityId())) {
                                tonnageLeaseList.remove(i);
                                i--;
                                break;
                            }
                        }
                    }

                    mDatas.addAll(tonnageLeaseList);

                    // Total tonnage is the sum of count × weight over all of mDatas, shown with
                    // four decimals: counts 3 and 2 with weights 0.25 and 0.1 give 0.9500.
                    float totalTon = 0.0f;
                    for (int i = 0; i < mDatas.size(); i++) {
                        totalTon += mDatas.get(i).getCount() * mDatas.get(i).getWeight();
                    }
                    DecimalFormat decimalFormat = new DecimalFormat("##0.0000");
                    tv_select_goods_num.setText(decimalFormat.format(totalTon) + "吨");
                    break;
                case "BROADCAST_RECEIVER_WAREHOUSE_GOOGSALLOCATIONFILTER_ACTION":
                    ArrayList<StoreDetailBeanList.CommodityBean> goodsList = (ArrayList<StoreDetailBeanList.CommodityBean>) intent.getSerializableExtra("goodsList");
                    // Only the first commodity is used to prefill the name and dimensions.
                    StoreDetailBeanList.CommodityBean commodityBean = goodsList.get(0);
                    tv_goods_name.setText(commodityBean.getName());
                    length = commodityBean.getLength();
                    width = commodityBean.getWidth();
                    height = commodityBean.getHeigh();
                    // Setting these fields fires afterTextChange, which recomputes the total
                    // volume.
                    et_length.setText(commodityBean.getLength() + "");
                    et_width.setText(commodityBean.getWidth() + "");
                    et_height.setText(commodityBean.getHeigh() + "");
                    break;
            }
        }
    };

    /**
     * Asks the server for this zone's goods locations. JsonUtil wraps the method name and
     * parameters into the request body, the response is routed to BaseCallback by ONE_KEY, and the
     * timeout is 1 × 60 × 1000 = 60000 ms.
     */
    private void WHGetGoodsLocation(String wId, String tId) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("wId", wId);
            map.put("tId", tId);
            String json = JsonUtil.JsonPost(mApplication, "WHGetGoodsLocation", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().connTimeOut(1 * 60 * 1000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares mDatas for pricing. Each id is set to its commodity id, which is what the response
     * is matched on, and each volume to the product of the three sides divided by 100 each: 50, 40
     * and 30 give 0.5 × 0.4 × 0.3 = 0.06. These changes are made on the mDatas objects themselves,
     * which later go to SubmitTonnageActivity.
     */
    private void getAmountByTon(String wId, String tId) {
        try {
            PostSubmitTonnageBean bean = new PostSubmitTonnageBean();
            bean.setwId(wId);
            bean.settId(tId);
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setId(mDatas.get(i).getCommodityId());
                float volume = mDatas.get(i).getLength() / 100 * (mDatas.get(i).getWidth() / 100) * (mDatas.get(i).getHeigh() / 100);
                mDatas.get(i).setVolume(volume);
            }
            bean.setCommodity(mDatas);
            String json = JsonUtil.JsonPost(mApplication, "getAmountByTon", bean);
            // 30 second timeout; the reply is routed by TWO_KEY.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().connTimeOut(30 * 1000).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each selected location and its commodities into PostCreateWmsGoodsLocation, then
     * hands it to LeaseSelectTimeActivity together with the selected rows, the ids and preType. It
     * expects every selected row to have a commodity list.
     */
    private void createWMSGoodLocationOccupation() {

        postCreateWmsGoodsLocation.setTId(tId);
        postCreateWmsGoodsLocation.setWId(wId);
        postCreateWmsGoodsLocation.setRentType(rentType);
        postCreateWmsGoodsLocation.setPreType(preType);
        postCreateWmsGoodsLocation.setAutoType(1);

        getCreateWMSOccupationByGoodShelfBean.setTId(tId);
        getCreateWMSOccupationByGoodShelfBean.setWId(wId);
        getCreateWMSOccupationByGoodShelfBean.setRentType("4");
        getCreateWMSOccupationByGoodShelfBean.setPreType(String.valueOf(preType));
        getCreateWMSOccupationByGoodShelfBean.setAutoType("1");
        getCreateWMSOccupationByGoodShelfBean.setStartDate("");
        getCreateWMSOccupationByGoodShelfBean.setEndDate("");


        List<PostCreateWmsGoodsLocation.GoodLocationsBean> postGoodLocations = new ArrayList<>();
        GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean getGoodLocation = new GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean();
        List<GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean> getGoodLocations = new ArrayList<>();

        for (int i = 0; i < mSelectGoodsLocationList.size(); i++) {
            GoodsLocationBean goodsLocationBean = mSelectGoodsLocationList.get(i);

            PostCreateWmsGoodsLocation.GoodLocationsBean postGoodLocation = new PostCreateWmsGoodsLocation.GoodLocationsBean();
            // Batch is always 0; uniqueCode and wDelivery are the values the goods-allocation
            // broadcast stored on the row.
            postGoodLocation.setBatch(0);
            postGoodLocation.setUniqueCode(goodsLocationBean.getUniqueCode());
            postGoodLocation.setwDelivery(goodsLocationBean.getwDelivery());
            postGoodLocation.setId(goodsLocationBean.getId());
            getGoodLocation = new GetCreateWMSOccupationByGoodShelfBean.GoodLocationsBean();
            getGoodLocation.setId(goodsLocationBean.getId());

            List<PostCreateWmsGoodsLocation.GoodLocationsBean.CommodityBean> commodity = new ArrayList<>();
            for (int j = 0; j < goodsLocationBean.getCommodityBeanList().size(); j++) {
                StoreDetailBeanList.CommodityBean commodityBean = goodsLocationBean.getCommodityBeanList().get(j);
                PostCreateWmsGoodsLocation.GoodLocationsBean.CommodityBean postCommodityBean = new PostCreateWmsGoodsLocation.GoodLocationsBean.CommodityBean();
                postCommodityBean.setId(commodityBean.getCommodityId());
                postCommodityBean.setEndDate(commodityBean.getEndDate());
                // preType 3 replaces the end date with a fixed far-future value; otherwise the
                // commodity's own end date is kept.
                if (preType == 3) {
                    postCommodityBean.setEndDate("2099-01-01");
                } else {
                    postCommodityBean.setEndDate(commodityBean.getEndDate());
                }
                postCommodityBean.setStartDate(commodityBean.getStartDate());
                postCommodityBean.setUnit(commodityBean.getUnit());
                List<UnitBean> unites = new ArrayList<>();
                if (commodityBean.getUnits() != null) {
                    unites.addAll(commodityBean.getUnits());
                }
                // Unit choice: with several units, the last one whose type is 1 is used, since the
                // loop does not stop at a match. With exactly one unit, that unit is used; with
                // none, the commodity's own unit stays and no unit id is set.
                if (unites.size() > 1) {
                    for (int k = 0; k < unites.size(); k++) {
                        if (unites.get(k).getType() == 1) {
                            postCommodityBean.setUniteId(unites.get(k).getId());
                            postCommodityBean.setUnit(unites.get(k).getName());
                        }
                    }
                } else if (unites.size() == 1) {
                    postCommodityBean.setUniteId(unites.get(0).getId());
                    postCommodityBean.setUnit(unites.get(0).getName());
                }
                // Count is the amount to store; commodityCount carries the commodity's maximum
                // count.
                postCommodityBean.setCount(commodityBean.getCount());
                postCommodityBean.setCommodityCount(commodityBean.getMaxCount());

                getGoodLocation.setCount(String.valueOf(commodityBean.getCount()));

                commodity.add(postCommodityBean);
            }
            postGoodLocation.setCommodity(commodity);
            postGoodLocations.add(postGoodLocation);

            getGoodLocations.add(getGoodLocation);
        }

        postCreateWmsGoodsLocation.setGoodLocations(postGoodLocations);
        getCreateWMSOccupationByGoodShelfBean.setGoodLocations(getGoodLocations);

        Intent intent = new Intent(this, LeaseSelectTimeActivity_.class);
        intent.putExtra("mGoodsLocationList", (Serializable) mSelectGoodsLocationList);
        intent.putExtra("postCreateWmsGoodsLocation", postCreateWmsGoodsLocation);
        intent.putExtra("wId", wId);
        intent.putExtra("tId", tId);
        intent.putExtra("selectType", 2);
        intent.putExtra("preType", preType);
        intent.putExtra("selectType", 2);
        startActivity(intent);
    }

    /**
     * Shows how many rows are selected, where isSelect 1 is the only state counted.
     */
    private void setBottomText() {
        int goodsNum = 0;
        for (GoodsLocationBean goodsLocationBean : mGoodsList) {
            if (goodsLocationBean.getIsSelect() == 1) {
                goodsNum++;
            }
        }
        tv_select_goods_num.setText(goodsNum + "种");
    }


    /**
     * Request callback shared by both server calls. It shows the loading indicator before a
     * request and dismisses it afterwards, and onResponse dispatches on the id passed to execute.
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
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // Both lists receive the same body so match can restart from mGoodsList1; a
                    // missing or bodiless reply shows a generic error instead.
                    WHGetGoodsLocation wmsWHGetGoodsLocation = JsonUtil.getBean(response, WHGetGoodsLocation.class);
                    if (wmsWHGetGoodsLocation != null && wmsWHGetGoodsLocation.getBody() != null) {
                        mGoodsList.clear();
                        mGoodsList.addAll(wmsWHGetGoodsLocation.getBody());
                        Log.e("--","-----mGoodsList size2:"+mGoodsList.size());
                        mGoodsList1.clear();
                        mGoodsList1.addAll(wmsWHGetGoodsLocation.getBody());
                        rv_goods.setVisibility(View.VISIBLE);
                        goodsTonnageAdapter.setSelectType(2);
                    } else {
                        showErrorMessage(new JsonHead());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetAmountByTon getAmountByTon = JsonUtil.getBean(response, GetAmountByTon.class);
                    if (getAmountByTon != null && getAmountByTon.getBody() != null) {
                        // Copies amount and price from each reply row onto the mDatas commodity
                        // with the same id, then opens the submit screen with the priced list.
                        for (int i = 0; i < getAmountByTon.getBody().size(); i++) {
                            for (int j = 0; j < mDatas.size(); j++) {
                                SubmitTonnageBean submitTonnageBean = getAmountByTon.getBody().get(i);
                                StoreDetailBeanList.CommodityBean commodityBean = mDatas.get(j);
                                if (submitTonnageBean.getId().equals(commodityBean.getCommodityId())) {
                                    commodityBean.setAmount(submitTonnageBean.getAmount());
                                    commodityBean.setPrice(submitTonnageBean.getPrice());
                                    break;
                                }

                            }
                        }
                        Intent intent = new Intent(GoodsRentActivity.this, SubmitTonnageActivity_.class);
                        intent.putExtra("mGoodsTonnageList", (Serializable) mDatas);
                        intent.putExtra("tId", tId);
                        intent.putExtra("wId", wId);
                        startActivity(intent);
                    } else {
                        showErrorMessage(new JsonHead());
                    }
                    break;
            }
        }
    }

    /**
     * Takes tId and rentType from the last zone whose tType is 2, since the loop keeps going after
     * a match; with no such zone the tId extra stays. It then clears the rows and requests
     * locations for that zone.
     */
    void selectUserType() {
        for (int i = 0; i < typeZoneList.size(); i++) {
            if (typeZoneList.get(i).gettType() == 2) {
                tId = typeZoneList.get(i).getId();
                rentType = typeZoneList.get(i).getRentType();
            }
        }
        mGoodsList.clear();
        WHGetGoodsLocation(wId, tId);
    }

    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    /**
     * Request 101 with result 1 repeats the lease checks for the current flag and submits. Request
     * 102 with result 1 needs only one selected row, sets preType to 2 and submits.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == 1) {
                    if (flag == 1) {
                        mSelectGoodsLocationList.clear();
                        for (int i = 0; i < mGoodsList.size(); i++) {
                            if (mGoodsList.get(i).getIsSelect() == 1) {
                                mSelectGoodsLocationList.add(mGoodsList.get(i));
                            }
                        }
                        if (mSelectGoodsLocationList.size() == 0) {
                            ToastUtil.getInstance().showToast("您还没有选择货位");
                            return;
                        }

                        for (int i = 0; i < mSelectGoodsLocationList.size(); i++) {
                            if (mSelectGoodsLocationList.get(i).getCommodityBeanList() == null
                                    || mSelectGoodsLocationList.get(i).getCommodityBeanList().size() == 0) {
                                ToastUtil.getInstance().showToast(mSelectGoodsLocationList.get(i).getName() + "还没有添加商品");
                                return;
                            }

                            if(mSelectGoodsLocationList.get(i).getCommodityBeanList().size()>mSelectGoodsLocationList.get(i).getCount()){
                                ToastUtil.getInstance().showToast(mSelectGoodsLocationList.get(i).getName() + "货位下选择的商品数量超出了可使用货位数量");
                                return;
                            }
                        }

                        Log.e("--d","----mSelectGoodsLocationList size0:"+mSelectGoodsLocationList.size());
                        createWMSGoodLocationOccupation();
                    } else if (flag == 2) {
                        if (mDatas.size() == 0) {
                            ToastUtil.getInstance().showToast("您还没有添加商品");
                            return;
                        }

                        if (selectTon > tempZone.getAvailabeTon()) {
                            ToastUtil.getInstance().showToast("您选择的商品超出了可租用吨位");
                            return;
                        }
                        for (int i = 0; i < mDatas.size(); i++) {
                            StoreDetailBeanList.CommodityBean commodityBean = mDatas.get(i);
                            if (StringUtils.isEmpty(commodityBean.getStartDate())) {
                                ToastUtil.getInstance().showToast(commodityBean.getName() + "还没有选择开始租赁的时间");
                                return;
                            }

                            if (StringUtils.isEmpty(commodityBean.getEndDate())) {
                                ToastUtil.getInstance().showToast(commodityBean.getName() + "还没有选择结束租赁的时间");
                                return;
                            }

                            if (commodityBean.getCount() == 0) {
                                ToastUtil.getInstance().showToast(commodityBean.getName() + "还没有输入存储数量");
                                return;
                            }
                        }
                        getAmountByTon(wId, tId);
                    }
                }
                break;
            case 102:
                if (resultCode == 1) {
                    mSelectGoodsLocationList.clear();
                    for (int i = 0; i < mGoodsList.size(); i++) {
                        if (mGoodsList.get(i).getIsSelect() == 1) {
                            mSelectGoodsLocationList.add(mGoodsList.get(i));
                        }
                    }
                    if (mSelectGoodsLocationList.size() == 0) {
                        ToastUtil.getInstance().showToast("您还没有选择货位");
                        return;
                    }

                    // Set right before submitting, so both the request and the next screen carry
                    // mode 2.
                    preType = 2;
                    createWMSGoodLocationOccupation();
                }
                break;
        }
    }


    /**
     * Undoes the receiver registration from initViews and the EventBus registration from
     * afterInject.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
