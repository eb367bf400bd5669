/*
 * Lets the user tick goods handed over by the caller and sends the ticked ones back by broadcast,
 * or opens a store or client screen to pick goods elsewhere. The generated subclass reads the
 * wType, tType and mType extras and binds the views before afterInject and init run. init builds
 * the list only when mType is 1. Each adapter click updates the item's own isSelect flag and the
 * count label, and the confirm button reads those flags. The EventBus subscription lets any
 * component close this screen by posting this class as an event.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.WarehouseStoreAdapter;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_choose_shop)
public class ChooseShopActivity extends BaseActivity {

    @App
    AppContext mApp;

    /**
     * Chooses the broadcast action on confirm and whether the storage temperature check applies: 1
     * and 2 get the check, and any other value, including 0 when the extra is absent, uses the
     * third action.
     */
    @Extra("wType")
    int wType; // 1调拨 2吨控 3智能吨控
    /**
     * Compared with each item's getStorageType() when wType is 1 or 2, and passed on unchanged to
     * both follow-up screens.
     */
    @Extra
    int tType; // 温控类型

    /**
     * Only the value 1 fills and shows the list; any other value leaves lists empty, so confirm
     * always shows the nothing-selected toast.
     */
    @Extra("mType")
    int mType; // 1， 再次租用时选择货架所需分配商品

    @ViewById
    RecyclerView rv_choose_shop;
    @ViewById
    TextView tv_select_goods_num;
    @ViewById
    TextView tv_rerent;
    @ViewById
    RelativeLayout rl_bottom;

    /**
     * Backing list shared with the adapter; selection state lives on the items themselves, so
     * counting and confirming both scan isSelect rather than keeping a separate set.
     */
    List<StoreDetailBeanList.CommodityBean> lists = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("选择店铺");
    }

    /**
     * The isRegistered guard keeps the same instance from being registered on the bus twice.
     */
    @AfterInject
    void afterInject() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Fires for any posted Class value; isAssignableFrom is true when aClass is ChooseShopActivity
     * or a subclass, so posting ChooseShopActivity_.class finishes this screen while other classes
     * are ignored.
     */
    @Subscribe// 订阅事件
    public void closeActivity(Class aClass) {
        if (ChooseShopActivity.class.isAssignableFrom(aClass)) {
            finish();
        }
    }

    /**
     * Unregisters on destroy so the bus keeps no reference to the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    void init() {

        if (mType == 1) {  // 1， 再次租用时选择货架所需分配商品
            tv_rerent.setVisibility(View.VISIBLE);
            rv_choose_shop.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);

            rv_choose_shop.setLayoutManager(new LinearLayoutManager(this));
            // getSerializableExtra returns null when the extra is missing, which leaves the list
            // empty; the cast is unchecked.
            List<StoreDetailBeanList.CommodityBean> goodsList = (List<StoreDetailBeanList.CommodityBean>) getIntent().getSerializableExtra("commodityList");
            if (goodsList != null) {
                lists.addAll(goodsList);
            }

            WarehouseStoreAdapter adapter = new WarehouseStoreAdapter(this, lists);
            rv_choose_shop.setAdapter(adapter);
            adapter.setOnItemClickListener(new WarehouseStoreAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int position, int isSelect, int flag) {// postion代表哪个商品，isSelect代表是或否选中
                    // On a temperature mismatch the item's flag is left untouched and the count is
                    // not recomputed.
                    if (wType == 1 || wType == 2) {
                        if (tType != lists.get(position).getStorageType()) {
                            ToastUtil.getInstance().showToast("所选商品存储温度与当前温区不符");
                            return;
                        }
                    }
                    lists.get(position).setIsSelect(isSelect );
                    // Recounts from scratch on each click, so the label always matches the flags;
                    // for example flags 1, 0, 1 show "2个".
                    int num = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIsSelect() == 1) {
                            num++;
                        }
                    }
                    tv_select_goods_num.setText(num + "个");
                }
            });
        }


    }


    @Click({R.id.btn_sure, R.id.rl_mine, R.id.rl_supplier})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Gathers only items whose flag is exactly 1; if none are ticked the toast shows
                // and the screen stays open.
                List<StoreDetailBeanList.CommodityBean> list = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getIsSelect() == 1) {
                        list.add(lists.get(i));
                    }
                }
                if (list.size() <= 0) {
                    ToastUtil.getInstance().showToast("您还没有选择商品");
                } else {
                    // wType picks the action string; a broadcast receiver registered for that
                    // action gets the selected items under "goodsList".
                    if (wType == 1) {
                        Intent intent = new Intent("BROADCAST_RECEIVER_WAREHOUSE_GOODSALLOCATION_ACTION");
                        intent.putExtra("goodsList", (Serializable) list);
                        sendBroadcast(intent);
                    } else if (wType == 2) {
                        Intent intent = new Intent("BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION");
                        intent.putExtra("goodsList", (Serializable) list);
                        sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("BROADCAST_RECEIVER_WAREHOUSE_INTELLIGENCE_ACTION");
                        intent.putExtra("goodsList", (Serializable) list);
                        sendBroadcast(intent);
                    }
                    // Finishing only after the broadcast, and only when something was selected,
                    // keeps an empty confirm from closing the screen.
                    finish();
                }
                break;
            // Opens the store screen for the current user from AppContext.getUser_2(); this screen
            // is not finished here.
            case R.id.rl_mine:
                Intent intent = new Intent(ChooseShopActivity.this, WarehouseStoreActivity_.class);
                intent.putExtra("oType", 1);
                intent.putExtra("userId", AppContext.getUser_2().getUserId());
                intent.putExtra("wType", wType);
                intent.putExtra("tType", tType);
                startActivity(intent);
                break;
            // Opens the client list with fixed status 2 and type 3 plus the same wType and tType;
            // this screen stays open.
            case R.id.rl_supplier:
                Intent intent2 = new Intent(ChooseShopActivity.this, Friends_My_ClientActivity_.class);
                intent2.putExtra("status", 2);
                intent2.putExtra("type", 3);
                intent2.putExtra("wType", wType);
                intent2.putExtra("tType", tType);
                startActivity(intent2);
                break;
        }
    }

}
