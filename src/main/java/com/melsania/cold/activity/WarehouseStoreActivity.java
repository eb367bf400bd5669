/*
 * Shows one shop's commodities in a paged list, lets the user pick some, and hands the picks back
 * to the caller in a form chosen by the oType and wType extras. The AndroidAnnotations hooks set
 * up the recycler view and load page 1 through getOwnShopCommodities, and BaseCallback fills the
 * shared lists field. Adapter clicks set each row's isSelect flag and update the selected count,
 * and onMoonEvent adds rows posted as an Intent on EventBus. The button handler in onClick either
 * returns or broadcasts the selected rows right away, or for oType 0 first posts them to
 * WHVerifylCommodity, whose response decides between broadcasting and finishing or opening
 * VerifyGoodsActivity_.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.EidtGoodsNumDialog;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.WarehouseStoreAdapter;
import com.melsania.cold.bean.UnitBean;
import com.melsania.cold.bean.VerifyCommodityBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.WHVerifylCommodity;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@EActivity(R.layout.activity_warehouse_store)
public class WarehouseStoreActivity extends BaseActivity {

    @ViewById
    TextView btn_confirm;
    @ViewById
    TextView textView17;
    @ViewById(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @ViewById
    TextView tv_check_money;
    @ViewById
    TextView tv_add_goods;
    @ViewById(R.id.recyclerView)
    YRecyclerView own_recycle;
    @App
    AppContext mApplication;
    /**
     * Sent as ownShop in every page request; 1 makes btn_sure return the selection directly, 0
     * verifies it with the server first, and 0 also sends character "1".
     */
    @Extra("oType")
    int oType;
    /**
     * Picks the mode: 5 shows the add-goods link, btn_confirm and the quantity dialog; 1, 2 and 4
     * require a matching storage type; 4 is single choice; 1 to 4 also pick the result or
     * broadcast action.
     */
    @Extra("wType")
    int wType;
    /**
     * Compared with each clicked row's getStorageType() when wType is 1, 2 or 4, and passed on to
     * the search screen.
     */
    @Extra("tType")
    int tType;
    @ViewById(R.id.btn_sure)
    Button btn_sure;
    /**
     * One-based page index: onRefresh resets it to 1 and onLoadMore increments it before
     * requesting.
     */
    int mPageNo = 1;
    @Extra("userId")
    String userId;
    @ViewById(R.id.iv_head_head)
    SimpleDraweeView iv_head_head;
    @ViewById(R.id.sdv_head_img)
    ImageView sdv_head_img;
    @ViewById(R.id.tv_head_name)
    TextView tv_head_name;
    @ViewById(R.id.tv_head_sum)
    TextView tv_head_sum;
    private TextView tv_title;
    private ImageView img_search;
    private WarehouseStoreAdapter warehouseStoreAdapter;
    /**
     * The same list is handed to WarehouseStoreAdapter in initViews, so every change here is
     * followed by notifyDataSetChanged; the isSelect flag on each row is the only record of the
     * selection.
     */
    List<StoreDetailBeanList.CommodityBean> lists = new ArrayList<>();
    private static final int SHOP_ALTER_PRICE = 1;
    /**
     * Stays null until a page response succeeds, and until then the toolbar search click does
     * nothing.
     */
    private StoreDetailBeanList.ShopInfoBean shopInfoBean;
    private String mShopId;
    /**
     * Index of the last clicked row, starting at 0; in wType 4 its flag is cleared before the new
     * click is recorded.
     */
    private int prePos;
    /**
     * Empty until a successful page response sets it; passed to AddGoodsActivity_ as-is.
     */
    private String shopId = "";
    private String shopName = "";

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        tv_title = toolBarHelper.getToolBarTitleText();
        tv_title.setText("店铺");
        toolBarHelper.getToolbarRightImage().setImageResource(R.mipmap.haoyou_sousuo);
        img_search = toolBarHelper.getToolbarRightImage();
        // Search opens RentSearchGoodsActivity_ with the loaded shop id, oType under the key
        // "center", and the wType and tType extras.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopInfoBean == null) {
                    return;
                }
                Intent intent = new Intent(mApplication, RentSearchGoodsActivity_.class);
                intent.putExtra("id", shopInfoBean.getShopId());
                intent.putExtra("center", oType);
                intent.putExtra("mShopId", mShopId);
                intent.putExtra("wType", wType);
                intent.putExtra("tType", tType);
                startActivity(intent);
            }
        });
        img_search.setVisibility(View.VISIBLE);
    }

    @AfterInject
    void afterInject() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated inject from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @AfterViews
    void initViews() {
        own_recycle.setPullRefreshEnabled(true);
        own_recycle.setLoadingMoreEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        own_recycle.setLayoutManager(mLayoutManager);
        warehouseStoreAdapter = new WarehouseStoreAdapter(this, lists);
        warehouseStoreAdapter.setWType(wType);
        own_recycle.setAdapter(warehouseStoreAdapter);
        // Only wType 5 offers adding goods; every other mode keeps the link's space but hides it.
        if (wType == 5) {
            tv_add_goods.setVisibility(View.VISIBLE);
        } else {
            tv_add_goods.setVisibility(View.INVISIBLE);
        }
        warehouseStoreAdapter.setOnItemClickListener(new WarehouseStoreAdapter.OnItemClickListener() {
            // is_selected is the state the adapter reports for the row; the checks below may
            // reject it before it is written into lists.
            @Override
            public void onItemClickListener(int position, int is_selected, int storageType) {
                if (wType == 5) {
                    // Opening the dialog does not stop the click: the row is still marked selected
                    // below, and its quantity is filled in later by the dialog.
                    if (is_selected == 1) {
                        showDialog1(position, lists.get(position).getName(), lists.get(position).getUnits(), lists.get(position).getCount());
                    }
                }
                if (wType == 1 || wType == 2 || wType == 4) {
                    // On a storage-type mismatch the flag in lists is left as it was, and
                    // notifyDataSetChanged redraws the row from that flag before returning.
                    if (tType != lists.get(position).getStorageType()) {
                        ToastUtil.getInstance().showToast("所选商品存储温度与当前温区不符");
                        warehouseStoreAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                if (wType == 4) {
                    // The bound check matters because a refresh can shrink lists below an old
                    // prePos; e.g. prePos 12 after a refresh to 10 rows is skipped.
                    if (prePos < lists.size()) {
                        lists.get(prePos).setIsSelect(0);
                    }
                    warehouseStoreAdapter.notifyDataSetChanged();
                }
                lists.get(position).setIsSelect(is_selected);
                prePos = position;
                // Recounts every flagged row rather than tracking a delta; e.g. three rows with
                // isSelect 1 show "3个".
                int all = 0;
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getIsSelect() == 1) {
                        all++;
                    }
                }
                tv_check_money.setText(all + "个");
            }
        });
        // Pull-to-refresh restarts from page 1 and replaces the rows; load-more fetches the next
        // page and appends it.
        own_recycle.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getOwnShopCommodities(mPageNo, userId, true);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                getOwnShopCommodities(mPageNo, userId, false);
            }
        });
        // Ten matches the pageSize sent in getOwnShopCommodities and the short-page test in
        // BaseCallback, so the three must change together.
        own_recycle.setRequestPageSize(10);
        getOwnShopCommodities(mPageNo, userId, true);
        // In wType 5 the relativeLayout bar is hidden and btn_confirm takes its role.
        if (wType == 5) {
            btn_confirm.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
            tv_add_goods.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On confirm, the number and unit index are written into the row at postion, captured when the
     * dialog opened, and the list is redrawn.
     */
    public void showDialog1(final int postion, String up, List<UnitBean> unitList, int count) {
        EidtGoodsNumDialog.Builder builder = new EidtGoodsNumDialog.Builder(this);
        builder.setTitle(up);
        builder.setUnitList(unitList);
        builder.setSureButton(new EidtGoodsNumDialog.OnSureClickListener() {
            @Override
            public void onSure(int number, int unitPos) {
                lists.get(postion).setNum(number);
                lists.get(postion).setUnitPos(unitPos);
                warehouseStoreAdapter.notifyDataSetChanged();
            }
        });
        builder.create().show();
    }

    @Click({R.id.btn_confirm, R.id.btn_sure, R.id.tv_add_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // btn_confirm (wType 5): every selected row needs a nonzero quantity; the first
                // row with 0 aborts the whole confirm, and otherwise the rows go back with result
                // code 200 under "commoditylist".
                List<StoreDetailBeanList.CommodityBean> commodityBeans1 = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getIsSelect() == 1) {
                        if (lists.get(i).getNum() == 0) {
                            ToastUtil.getInstance().showToast("请输入选择商品的数量");
                            return;
                        }
                        commodityBeans1.add(lists.get(i));
                    }
                }
                if (commodityBeans1.size() <= 0) {
                    ToastUtil.getInstance().showToast("您还没有选择商品");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("commoditylist", (Serializable) commodityBeans1);
                setResult(200, intent);
                finish();
                break;
            case R.id.btn_sure:
                // oType 1 delivers without checking with the server: wType 1 as a result, wType 2
                // and 3 by broadcast plus an EventBus post of ChooseShopActivity.class, wType 4 by
                // broadcast only; any other wType just finishes.
                if (oType == 1) {
                    List<StoreDetailBeanList.CommodityBean> commodityBeans = new ArrayList<>();
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIsSelect() == 1) {
                            commodityBeans.add(lists.get(i));
                        }
                    }
                    if (commodityBeans.size() <= 0) {
                        ToastUtil.getInstance().showToast("您还没有选择商品");
                        return;
                    }
                    if (wType == 1) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("goodsList", (Serializable) commodityBeans);
                        setResult(200, intent2);
                    } else if (wType == 2) {
                        Intent intent1 = new Intent("BROADCAST_RECEIVER_WAREHOUSE_TONNAGE_ACTION");
                        intent1.putExtra("goodsList", (Serializable) commodityBeans);
                        sendBroadcast(intent1);
                        EventBus.getDefault().post(ChooseShopActivity.class);
                    } else if (wType == 3) {
                        Intent intent1 = new Intent("BROADCAST_RECEIVER_WAREHOUSE_INTELLIGENCE_ACTION");
                        intent1.putExtra("goodsList", (Serializable) commodityBeans);
                        sendBroadcast(intent1);
                        EventBus.getDefault().post(ChooseShopActivity.class);
                    } else if (wType == 4) {
                        Intent intent1 = new Intent("BROADCAST_RECEIVER_WAREHOUSE_GOOGSALLOCATIONFILTER_ACTION");
                        intent1.putExtra("goodsList", (Serializable) commodityBeans);
                        sendBroadcast(intent1);
                    }
                    finish();
                } else if (oType == 0) {
                    WHVerifylCommodity();
                }
                break;
            // Uses the shopId and shopName fields as they stand, empty strings if no page has
            // loaded.
            case R.id.tv_add_goods://添加商品
                Intent intent1 = new Intent(this, AddGoodsActivity_.class);
                intent1.putExtra("shopId", shopId);
                intent1.putExtra("shopName", shopName);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Receives every Intent posted to EventBus, on the main thread. Incoming rows whose
     * commodityId is already in lists are dropped, and the rest are marked selected and put at the
     * top; e.g. incoming A and B with B already listed adds only A, selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Intent intent) {
        // A missing "goodsList" extra gives null, which becomes an empty list, so the event only
        // recounts the selection.
        List<StoreDetailBeanList.CommodityBean> goodsList = (List<StoreDetailBeanList.CommodityBean>) intent.getSerializableExtra("goodsList");
        List<StoreDetailBeanList.CommodityBean> goodsList1 = new ArrayList<>();
        if (goodsList != null) {
            goodsList1.addAll(goodsList);
        }
        Iterator<StoreDetailBeanList.CommodityBean> iterator = goodsList1.iterator();
        while (iterator.hasNext()) {
            StoreDetailBeanList.CommodityBean commodityBean = iterator.next();
            for (StoreDetailBeanList.CommodityBean commodityBean1 : lists) {
                if (commodityBean.getCommodityId().equals(commodityBean1.getCommodityId())) {
                    // The iterator's own remove is needed, because removing from goodsList1
                    // directly inside this loop would throw ConcurrentModificationException.
                    iterator.remove();
                    break;
                }
            }
            commodityBean.setIsSelect(1);
        }
        // Inserting at index 0 shifts every existing row down, so prePos may then point at a
        // different row.
        lists.addAll(0, goodsList1);
        warehouseStoreAdapter.notifyDataSetChanged();
        int all = 0;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getIsSelect() == 1) {
                all++;
            }
        }
        tv_check_money.setText(all + "个");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in afterInject, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the page query, wraps it with JsonUtil.JsonPost under the method name
     * "getShopInformation", and posts it; the response reaches a BaseCallback carrying isRefresh
     * under the id OWN_SHOP_COMMODITIES. If JSON building throws, only the stack trace is printed
     * and no request is sent.
     */
    private void getOwnShopCommodities(int pageNo, String userId, boolean isRefresh) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("pageSize", "10");
            params.put("pageNum", pageNo + "");
            params.put("ownShop", oType + "");
            params.put("userId", userId);
            params.put("status", "0");
            if (oType == 0) {
                // The character filter is sent as "1" only for oType 0, and empty otherwise.
                params.put("character", "1");
            } else {
                params.put("character", "");
            }
            params.put("keyword", "");
            params.put("classifiId", "");
            params.put("branchId", "");
            params.put("upShelfStatus", "-1");
            String jsonString = JsonUtil.JsonPost(mApplication, "getShopInformation", params);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(jsonString)
                    .build()
                    .execute(new BaseCallback(isRefresh), Constants.OWN_SHOP_COMMODITIES);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Handles both requests, told apart by request id; mIsRefresh matters only for page loads.
     */
    public class BaseCallback extends StringCallback {

        private boolean mIsRefresh;

        public BaseCallback(boolean ismIsRefresh) {
            mIsRefresh = ismIsRefresh;
        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case Constants.OWN_SHOP_COMMODITIES: {
                    StoreDetailBeanList storeDetailBeanList = JsonUtil.getBean(response, StoreDetailBeanList.class);
                    List<StoreDetailBeanList.CommodityBean> commodityBeanList = new ArrayList<>();
                    // Header, shop fields and rows are taken only when result is 1 with a body.
                    // Otherwise commodityBeanList stays empty, and the steps below still run, so a
                    // refresh empties the list and paging stops.
                    if (storeDetailBeanList != null && storeDetailBeanList.getHead() != null && storeDetailBeanList.getHead().getResult() == 1 && storeDetailBeanList.getBody() != null) {
                        tv_head_name.setText(storeDetailBeanList.getBody().getShopInfo().getShopName());
                        tv_title.setText(storeDetailBeanList.getBody().getShopInfo().getShopName());
                        shopId = storeDetailBeanList.getBody().getShopInfo().getShopId();
                        tv_head_sum.setText("共" + storeDetailBeanList.getBody().getShopInfo().getPieces() + "件商品");
                        if (!StringUtils.isEmpty(storeDetailBeanList.getBody().getShopInfo().getLogo())) {
                            iv_head_head.setImageURI(Uri.parse(storeDetailBeanList.getBody().getShopInfo().getLogo()));
                        }
                        if (!StringUtils.isEmpty(storeDetailBeanList.getBody().getShopInfo().getBgPicture())) {
                            sdv_head_img.setImageURI(Uri.parse(storeDetailBeanList.getBody().getShopInfo().getBgPicture()));
                        }
                        commodityBeanList.addAll(storeDetailBeanList.getBody().getCommodity());
                        shopInfoBean = storeDetailBeanList.getBody().getShopInfo();
                        mShopId = storeDetailBeanList.getBody().getShopInfo().getShopId();
                    }
                    // A refresh clears the old rows only once the new page has arrived, so the
                    // list is not blank while loading.
                    if (mIsRefresh) {
                        lists.clear();
                        own_recycle.refreshComplete();
                    } else {
                        own_recycle.loadMoreComplete(true);
                    }

                    // fewer items than a full page means the last page was reached
                    if (commodityBeanList.size() < 10) {
                        // E.g. a page of 7 rows stops further loading; a full last page of 10
                        // leaves load-more on, and the next call returns 0 rows and stops it then.
                        own_recycle.noMoreLoading();
                    }
                    lists.addAll(commodityBeanList);
                    warehouseStoreAdapter.notifyDataSetChanged();

                    break;
                }
                // Response to WHVerifylCommodity, listing the state of each submitted commodity.
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: {
                    WHVerifylCommodity whVerifylCommodity = JsonUtil.getBean(response, WHVerifylCommodity.class);
                    if (whVerifylCommodity != null && whVerifylCommodity.getHead() != null && whVerifylCommodity.getHead().getResult() == 1 && whVerifylCommodity.getBody() != null) {
                        List<VerifyCommodityBean> wHVerifylCommodityList = new ArrayList<>(whVerifylCommodity.getBody());
                        // Drops entries with isExist 1; i-- rechecks the index the next entry
                        // shifted into. What remains are the commodities that failed the check.
                        for (int i = 0; i < wHVerifylCommodityList.size(); i++) {
                            if (wHVerifylCommodityList.get(i).getIsExist() == 1) {
                                wHVerifylCommodityList.remove(i);
                                i--;
                            }
                        }
                        // All passed: the selected rows get the server's current fields by
                        // matching commodityId, are broadcast by wType, and the activity finishes.
                        if (wHVerifylCommodityList.size() <= 0) {
                            List<StoreDetailBeanList.CommodityBean> list = new ArrayList<>();
                            for (int i = 0; i < lists.size(); i++) {
                                if (lists.get(i).getIsSelect() == 1) {
                                    list.add(lists.get(i));
                                }
                            }
                            for (int i = 0; i < list.size(); i++) {
                                StoreDetailBeanList.CommodityBean commodityBean = list.get(i);
                                // Nested scan over the full server body, not the filtered list;
                                // this is fine because here every entry passed.
                                for (int j = 0; j < whVerifylCommodity.getBody().size(); j++) {
                                    VerifyCommodityBean wHVerifylCommodity = whVerifylCommodity.getBody().get(j);
                                    if (commodityBean.getCommodityId().equals(wHVerifylCommodity.getCommodityId())) {
                                        commodityBean.setInventory(wHVerifylCommodity.getInventory());
                                        commodityBean.setOriginalPrice(wHVerifylCommodity.getOriginalPrice());
                                        commodityBean.setName(wHVerifylCommodity.getName());
                                        commodityBean.setPic(wHVerifylCommodity.getPic());
                                        commodityBean.setUnit(wHVerifylCommodity.getUnit());
                                        commodityBean.setUnits(wHVerifylCommodity.getUnits());
                                        commodityBean.setLength(wHVerifylCommodity.getLength());
                                        commodityBean.setWidth(wHVerifylCommodity.getWidth());
                                        commodityBean.setHeigh(wHVerifylCommodity.getHeigh());
                                        commodityBean.setWeight(wHVerifylCommodity.getWeight());
                                        commodityBean.setStorage(wHVerifylCommodity.getStorage());
                                        commodityBean.setStorageType(wHVerifylCommodity.getStorageType());
                                        commodityBean.setTargetCustom(wHVerifylCommodity.getTargetCustom());
                                        commodityBean.setTargetPrice(wHVerifylCommodity.getTargetPrice());
                                    }
                                }
                            }

                            // In this path wType 1 uses a different broadcast action than the
                            // oType 1 path, which uses setResult, and every wType other than 1 or
                            // 2 falls to the last action.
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
                            // Two class objects are posted as plain events, and the receivers'
                            // handling of them is outside this class.
                            EventBus.getDefault().post(Friends_My_ClientActivity.class);
                            EventBus.getDefault().post(ChooseShopActivity.class);
                            finish();
                        } else {
                            // Some failed: the rows in lists whose commodityId matches a failed
                            // entry go to VerifyGoodsActivity_ as "unGoodsList", and this activity
                            // stays open.
                            List<StoreDetailBeanList.CommodityBean> commodityBeanList1 = new ArrayList<>();
                            Intent intent = new Intent(WarehouseStoreActivity.this, VerifyGoodsActivity_.class);
                            for (int i = 0; i < wHVerifylCommodityList.size(); i++) {
                                for (int j = 0; j < lists.size(); j++) {
                                    if (wHVerifylCommodityList.get(i).getCommodityId().equals(lists.get(j).getCommodityId())) {
                                        commodityBeanList1.add(lists.get(j));
                                    }
                                }
                            }
                            intent.putExtra("unGoodsList", (Serializable) commodityBeanList1);
                            startActivity(intent);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Sends one map per selected row, with the commodity id and mShopId, under the method name
     * "WHVerifylCommodity". An empty selection only shows a toast. The true passed to BaseCallback
     * has no effect on this request id.
     */
    private void WHVerifylCommodity() {
        try {
            List<Map<String, Object>> param = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getIsSelect() == 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", lists.get(i).getCommodityId());
                    // mShopId is set only by a successful page response.
                    params.put("shopId", mShopId);
                    param.add(params);
                }
            }
            if (param.size() <= 0) {
                ToastUtil.getInstance().showToast("您还没有选择商品");
                return;
            }
            String jsonString = JsonUtil.JsonPost(mApplication, "WHVerifylCommodity", param);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(jsonString)
                    .build()
                    .execute(new BaseCallback(true), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
