/*
 * Provides a goods search screen where the user searches a shop's goods by keyword, ticks results,
 * and hands the picked goods back through EventBus. A search posts a JSON request through
 * OkHttpUtils, and BaseCallback replaces the shared storeBeen list, which the adapter displays.
 * Item clicks update each bean's isSelect flag, and for some modes they check the item's storage
 * type against tType. The confirm button turns the selected beans into CommodityBean objects and
 * posts them in an Intent whose action depends on wType. It then finishes the screen.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.RentSearchGoodsAdapter;
import com.melsania.cold.bean.jsonbean.SearchStoreBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

@EActivity(R.layout.activity_rent_search_goods)
public class RentSearchGoodsActivity extends BaseActivity {

    /**
     * The application object is injected and used to build request JSON and to report network
     * errors.
     */
    @App
    AppContext mApplication;

    @ViewById(R.id.re_list)
    YRecyclerView re_list;
    @ViewById(R.id.et_search_content)
    EditText et_search_content;
    @ViewById
    TextView toolbar_right_text;
    @ViewById(R.id.btn_sure)
    Button btn_sure;
    @ViewById
    TextView tv_check_money;
    @Extra("oType")
    int oType;
    @Extra
    String mShopId;
    @Extra("userId")
    String userId;
    /**
     * wType chooses how the result is delivered and whether the storage-type check applies. tType
     * is the storage type that picked goods must match when wType is 1, 2 or 4.
     */
    @Extra("wType")
    int wType;
    @Extra("tType")
    int tType;
    private RentSearchGoodsAdapter warehouseStoreAdapter;
    /**
     * The adapter is given this same list instance. Search results are therefore copied into it in
     * place, and the list is never reassigned.
     */
    private List<SearchStoreBean.StoreBean> storeBeen = new ArrayList<>();
    /**
     * prePos is the last clicked position. Only the wType 4 single-choice logic reads it, and it
     * starts at 0.
     */
    private int prePos;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("搜索");
    }

    @Click({R.id.btn_sure, R.id.toolbar_right_text})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_text:
                // The text is trimmed first, so input made only of spaces counts as empty and
                // shows the prompt instead of searching.
                String content = et_search_content.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.getInstance().showToast("请输入关键字");
                } else {
                    searchShopCommodity(content);
                }
                break;
            case R.id.btn_sure:
                // The picked list is rebuilt from the isSelect flags on every press, so it always
                // reflects the current results.
                List<StoreDetailBeanList.CommodityBean> commodityBeanList = new ArrayList<>();
                for (SearchStoreBean.StoreBean storeBean : storeBeen) {
                    if (storeBean.getIsSelect() == 1) {
                        // The size, weight, target-custom and storage-type strings of each
                        // selected bean are parsed here. They must hold valid numbers, or parsing
                        // throws NumberFormatException.
                        commodityBeanList.add(new StoreDetailBeanList.CommodityBean(storeBean.getCommodityId(), storeBean.getInventory(),
                                storeBean.getOriginalPrice(), storeBean.getName(), storeBean.getPic(), storeBean.getUnit(), Float.parseFloat(storeBean.getLength()),
                                Float.parseFloat(storeBean.getWidth()), Float.parseFloat(storeBean.getHeigh()), Float.parseFloat(storeBean.getWeight()), Integer.parseInt(storeBean.getTargetCustom()), storeBean.getTargetPrice(),
                                storeBean.getStorage(), Integer.parseInt(storeBean.getStorageType()),storeBean.getUnits()));
                    }
                }

                // If nothing is selected, the user sees a prompt and nothing is posted.
                if (commodityBeanList.isEmpty()) {
                    ToastUtil.getInstance().showToast("您还没有选择商品");
                } else {
                    // The list is sent as a Serializable extra. wType 1 uses an Intent with no
                    // action, while 2, 3 and 4 use different action strings so receivers can tell
                    // the modes apart.
                    if(wType==1){
                        Intent intent = new Intent();
                        intent.putExtra("goodsList", (Serializable) commodityBeanList);
                        EventBus.getDefault().post(intent);
                    }else if(wType==2){
                        Intent intent = new Intent("BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION");
                        intent.putExtra("goodsList", (Serializable) commodityBeanList);
                        EventBus.getDefault().post(intent);
                        // Only modes 2 and 3 also post the ChooseShopActivity class as an event.
                        EventBus.getDefault().post(ChooseShopActivity.class);
                    }else  if(wType==3) {
                        Intent intent = new Intent("BROADCAST_RECEIVER_WAREHOUSE_INTELLIGENCE_ACTION");
                        intent.putExtra("goodsList", (Serializable) commodityBeanList);
                        EventBus.getDefault().post(intent);
                        EventBus.getDefault().post(ChooseShopActivity.class);
                    }else if (wType == 4) {
                        Intent intent = new Intent("BROADCAST_RECEIVER_WAREHOUSE_GOOGSALLOCATIONFILTER_ACTION");
                        intent.putExtra("goodsList", (Serializable) commodityBeanList);
                        EventBus.getDefault().post(intent);
                    }

                    // This class event is posted for every non-empty confirmation, including a
                    // wType that matches none of the branches above.
                    EventBus.getDefault().post(WarehouseStoreActivity.class);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @AfterViews
    void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        re_list.setLayoutManager(layoutManager);
        warehouseStoreAdapter = new RentSearchGoodsAdapter(this, storeBeen);
        re_list.setAdapter(warehouseStoreAdapter);
        // The adapter reports the clicked position and the new selection flag. This listener keeps
        // storeBeen in step and refreshes the count label.
        warehouseStoreAdapter.setOnItemClickListener(new RentSearchGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, int isSelect, int type) {

                if(wType==1||wType==2||wType== 4){
                    // If the storage types differ, the flag is left unchanged and the list is
                    // redrawn from storeBeen before returning. This means a mismatched item cannot
                    // become selected.
                    if(tType!=Integer.parseInt(storeBeen.get(position).getStorageType())){
                        ToastUtil.getInstance().showToast("所选商品存储温度与当前温区不符");
                        warehouseStoreAdapter.notifyDataSetChanged();
                        return;
                    }
                }

                // the previous position may be stale after a new search shrank the list
                if(wType == 4 && prePos < storeBeen.size()) {
                    // In wType 4 the previously clicked item is unselected first, which makes the
                    // choice single-select. For example, clicking item 2 and then item 5 leaves
                    // only item 5 flagged.
                    storeBeen.get(prePos).setIsSelect(0);
                    warehouseStoreAdapter.notifyDataSetChanged();
                }

                storeBeen.get(position).setIsSelect(isSelect);
                prePos = position;
                // The label counts selected items, not money. For example, three flagged beans
                // give "3个".
                int moneyCount=0;
                for (int i = 0; i < storeBeen.size(); i++) {
                    if (storeBeen.get(i).getIsSelect() == 1) {
                        moneyCount = moneyCount + 1;
                    }
                }
                tv_check_money.setText(moneyCount + "个");
            }
        });
    }


    /**
     * 搜索
     */
    void searchShopCommodity(String content) {
        // A JSONException while building the request is only printed, and no request is sent.
        try {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("ownShop", "0");
            // The userId sent here comes from the logged-in user in AppContext, not from the
            // userId extra.
            objectMap.put("userId", AppContext.getUser_2().getUserId());
            objectMap.put("keyword", content);
            objectMap.put("shopId", mShopId);
            // The JSON envelope is built with the method name "searchShopCommodity" and the
            // parameters map.
            String jsonParams = JsonUtil.JsonPost(mApplication, "searchShopCommodity", objectMap);
            // Request id 4 is passed in, and onResponse handles only responses carrying that id.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonParams).build().execute(new BaseCallback(), 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void onError(Request request, Exception e) {
            // Errors are handed to AppException with the application context. The list and
            // selections stay as they were.
            AppException.AppError(mApplication, e);
        }

        @Override
        public void onResponse(int ID, String s) {
            if (ID == 4) {
                SearchStoreBean searchStoreBean = JsonUtil.getBean(s, SearchStoreBean.class);
                // A response that fails to parse or has no head is ignored.
                if (searchStoreBean != null && searchStoreBean.getHead() != null) {
                    if (searchStoreBean.getHead().getResult() == 1) {
                        if (searchStoreBean.getBody() != null) {
                            // The list is replaced in place, so earlier selections are dropped
                            // together with the old beans.
                            storeBeen.clear();
                            storeBeen.addAll(searchStoreBean.getBody());
                            re_list.getAdapter().notifyDataSetChanged();
                        }
                    } else if (searchStoreBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(searchStoreBean.getHead().getRepMsg());
                    }
                }
            }
        }

        @Override
        public void inProgress(float progress) {
        }
    }


}
