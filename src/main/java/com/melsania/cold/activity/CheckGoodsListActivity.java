/*
 * Drives a review screen for the sub-orders of one parent order: it loads their goods, lets the
 * user edit or delete items, then reserves warehouse space and submits the review. Shown requests
 * go through request() with a key, and BaseCallback.onResponse picks a branch by that key. On
 * load, the order-details response fills mSelectGoodsBeanList, builds the stock-check and
 * inventory bodies, and asks for current inventory. On confirm, a stock check runs, then space
 * preoccupation for orders that have an in-storage, then the final review call.
 * mSelectGoodsBeanList is the source of truth, and every other list is rebuilt from it after each
 * change.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.CheckGoodsListAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CustomerPurchaseOrderReviewedBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.InventoryOfCommodityListBean;
import com.melsania.cold.bean.jsonbean.InventoryOfServerWarehouseBean;
import com.melsania.cold.bean.jsonbean.PostCreateWMSSpacePreoccupyBean;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.melsania.cold.bean.jsonbean.SetSerialNumberBean;
import com.melsania.cold.bean.jsonbean.SubOrderDetailsOfPOrderBean;
import com.melsania.cold.bean.jsonbean.WMSSpacePreoccupyBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_check_goods_list)
public class CheckGoodsListActivity extends BaseActivity {
    @App
    AppContext appContext;
    @ViewById
    YRecyclerView re_list;
    @ViewById
    TextView tv_ok;
    @ViewById
    EditText search_edt;
    /**
     * These extras come from the launching Intent, but the order-details response overwrites
     * mTargetId, mShopId and source with values from each sub-order, so the last sub-order's
     * values win.
     */
    @Extra
    String mTargetId;
    @Extra
    String mShopId;
    @Extra
    String pOrderId;
    @Extra
    int oType;
    @Extra
    int source;
    @Extra
    String telephone;
    @Extra
    String subOrderId;
    /**
     * Set from the stock-check response and copied into every commodity of the review request, so
     * it stays empty until a stock check has come back.
     */
    private String serialNum = "";//完成交易流水号
    private CheckGoodsListAdapter adapter;
    /**
     * Holds one SelectGoodsBean per sub-order with its own commodity list; deletions, count edits
     * and the OwnShopActivity_ result all change this list first.
     */
    private List<SelectGoodsBean> mSelectGoodsBeanList = new ArrayList<>();
    /**
     * Items are appended once per stocked order in PostCreateWMSSpacePreoccupy and sent as the
     * body of the preoccupation request.
     */
    private List<PostCreateWMSSpacePreoccupyBean> PostCreateWMSSpacePreoccupyList = new ArrayList();
    /**
     * This same list instance is handed to the adapter, which is why it is cleared and refilled in
     * place rather than replaced.
     */
    private List<SelectGoodsBean.CommoditysBean> commoditysBeansList = new ArrayList<>();
    /**
     * One entry per commodity across all orders, built by verifyInventoryAddData; it is the body
     * of the stock-check request and the source for addGoodsInfo.
     */
    private List<SetSerialNumberBean> SetSeriallist = new ArrayList<>();//库存查询数据
    /**
     * Filled with addAll from each failed stock check and sent to OccupyHintActivity_;
     * ChangeGoddsCount reads counts from it.
     */
    private List<InventoryOfServerWarehouseBean.UnOccupiedBean> UnOccupiedList = new ArrayList();//未能预占的商品库存
    /**
     * Result of the last preoccupation request; its serial entries give each order's WMS serial in
     * addCustomerPurchaseOrderReviewed.
     */
    private WMSSpacePreoccupyBean WMSSpacePreoccupyBean;
    /**
     * IDs of commodities deleted on this screen, passed to OwnShopActivity_ with the current
     * orders.
     */
    private List<String> delList = new ArrayList<>();
    /**
     * Request body for the inventory query, one map per SetSeriallist entry; addGoodsInfo only
     * appends, so callers clear it first when rebuilding.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Built by checkTid with each order's in and out storage and passed to OwnShopActivity_.
     */
    private List<Map<String, Object>> checkTidList = new ArrayList<>();
    /**
     * Replaced wholesale by the inventory response; addCommodityList copies its inventory values
     * onto matching displayed commodities.
     */
    private List<InventoryOfCommodityListBean> InventoryOfCommodityListList = new ArrayList<>();

    /**
     * Starts the order-details request first; the list stays empty until that response arrives and
     * refreshes the adapter.
     */
    @AfterViews
        //初始化数据
    void init() {
        getSubOrderDetailsOfPOrder(pOrderId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        re_list.setLayoutManager(linearLayoutManager);
        re_list.setPullRefreshEnabled(false);
        re_list.setLoadingMoreEnabled(false);
        // The adapter keeps a reference to commoditysBeansList, so later in-place edits plus
        // notifyDataSetChanged are enough to redraw.
        adapter = new CheckGoodsListAdapter(appContext, commoditysBeansList);
        re_list.setAdapter(adapter);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        adapter.setOnCheckLogisticsClickListener(new CheckGoodsListAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int day, int i, String CommodityId, String name, String unitId, String unitName, String ProductCode, int maxCount, String count) {
                // The adapter passes an action code: 1 opens the quantity screen for viewing only,
                // 2 opens it for editing with a result, 3 deletes the commodity at position i.
                switch (day) {
                    case 1:
                        Intent intent1 = new Intent(CheckGoodsListActivity.this, AlterGoodsNumActivity_.class);
                        intent1.putExtra("name", name);
                        intent1.putExtra("unitName", unitName);
                        // oType 2 and no commodity or customer IDs, and startActivity gets no
                        // result, so nothing on this screen changes afterwards.
                        intent1.putExtra("oType", 2);
                        intent1.putExtra("ProductCode", ProductCode);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent = new Intent(CheckGoodsListActivity.this, AlterGoodsNumActivity_.class);
                        intent.putExtra("serverId", AppContext.getUser_2().getUserId());
                        intent.putExtra("customerId", mTargetId);
                        intent.putExtra("commodityId", CommodityId);
                        intent.putExtra("name", name);
                        intent.putExtra("unitId", unitId);
                        intent.putExtra("unitName", unitName);
                        intent.putExtra("oType", 1);
                        intent.putExtra("ProductCode", ProductCode);
                        intent.putExtra("maxCount", maxCount);
                        // count must be a plain integer string, since Integer.parseInt throws on
                        // anything else.
                        intent.putExtra("count", Integer.parseInt(count));
                        // onActivityResult switches on the result code, not on this request code,
                        // so the edit screen's returned result code decides which branch runs.
                        startActivityForResult(intent, 1);
                        break;
                    case 3:
                        //商品删除
                        String del_Id = commoditysBeansList.get(i).getCommodityId();
                        // In each order only the first commodity with this ID is removed, and an
                        // order left with no commodities is dropped entirely.
                        for (int j = 0; j < mSelectGoodsBeanList.size(); j++) {
                            for (int k = 0; k < mSelectGoodsBeanList.get(j).getCommoditys().size(); k++) {
                                if (mSelectGoodsBeanList.get(j).getCommoditys().get(k).getCommodityId().equals(del_Id)) {
                                    //删除商品
                                    mSelectGoodsBeanList.get(j).getCommoditys().remove(k);
                                    //判断订单下商品数是否为0
                                    if (mSelectGoodsBeanList.get(j).getCommoditys().size() == 0) {
                                        //删除订单
                                        mSelectGoodsBeanList.remove(j);
                                        // Steps back after removing an order so the next order,
                                        // now shifted into index j, is not skipped.
                                        j--;
                                    }
                                    // Leaves only the inner loop, so the outer loop still checks
                                    // the remaining orders for the same ID.
                                    break;
                                }
                            }
                        }
                        // Removes only the first stock-check entry with this ID, keeping
                        // SetSeriallist in step without a full rebuild.
                        for (int k = 0; k < SetSeriallist.size(); k++) {
                            if (SetSeriallist.get(k).getId().equals(del_Id)) {
                                SetSeriallist.remove(k);
                                break;
                            }
                        }
                        for (int k = 0; k < InventoryOfCommodityListList.size(); k++) {
                            if (InventoryOfCommodityListList.get(k).getCId().equals(del_Id)) {
                                InventoryOfCommodityListList.remove(k);
                                break;
                            }
                        }
                        // Recorded so that OwnShopActivity_ receives the deleted IDs when more
                        // goods are picked.
                        delList.add(commoditysBeansList.get(i).getCommodityId());
                        commoditysBeansList.remove(i);
                        // Rebuilds the flat list from the pruned orders, so the remove above
                        // mainly keeps the position logic consistent until the rebuild clears it.
                        addCommodityList();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String key = search_edt.getText().toString().trim();
                // Filtering happens in the adapter by key; the data lists are not changed by a
                // search.
                adapter.setSeachKey(key);
                re_list.getAdapter().notifyDataSetChanged();
                // Returning true consumes the editor action for every action ID, not just search.
                return true;
            }
        });
    }

    @Click
    void tv_ok() {
        // Confirming is blocked only when no order remains, for example after every commodity has
        // been deleted.
        if (mSelectGoodsBeanList.size() == 0) {//未选中
            ToastUtil.getInstance().showToast("请选择商品");
        } else {
            //调用库存查询接口
            verifyInventoryOfServerWarehouse();
        }
    }

    //获取订单详情
    private void getSubOrderDetailsOfPOrder(String pOrderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pOrderId", pOrderId);
        request(appContext, map, "getSubOrderDetailsOfPOrder", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    //获取新订单商品数量
    private void getInventoryOfCommodityList(List<Map<String, Object>> mList) {
        request(appContext, mList, "getInventoryOfCommodityList", new BaseCallback(CheckGoodsListActivity.this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    //完结商品审核
    private void setCustomerPurchaseOrderReviewed() {
        ArrayList<CustomerPurchaseOrderReviewedBean> mList = new ArrayList<>();
        addCustomerPurchaseOrderReviewed(mList);
        request(appContext, mList, "setCustomerPurchaseOrderReviewed", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    private void verifyInventoryOfServerWarehouse() {
        ToastUtil.getInstance().showToast("正在预占用商品,请稍后");
        // Drops null entries before sending; the i-- keeps two adjacent nulls from being skipped
        // after the list shifts left.
        for (int i = 0; i < SetSeriallist.size(); i++) {
            if (SetSeriallist.get(i) == null) {
                SetSeriallist.remove(i);
                i--;
            }
        }
        // The response is handled in the ONE_KEY branch, which either goes on to space
        // preoccupation or shows the shortage screen.
        request(appContext, SetSeriallist, "verifyInventoryOfServerWarehouse", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private void createWMSSpacePreoccupy() {
        // Sends the whole list accumulated so far, and PostCreateWMSSpacePreoccupy calls this once
        // per stocked order.
        request(appContext, PostCreateWMSSpacePreoccupyList, "createWMSSpacePreoccupy", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TEN_KEY);
    }

    //商品数据加载
    private void addCommodityList() {
        // Flattens every order's commodities in order, so with orders holding 2 and 3 items the
        // adapter shows 5 rows.
        commoditysBeansList.clear();
        for (SelectGoodsBean selectGoodsBean : mSelectGoodsBeanList) {
            commoditysBeansList.addAll(selectGoodsBean.getCommoditys());
        }
        //替换商品数据
        for (SelectGoodsBean.CommoditysBean commoditysBean : commoditysBeansList) {
            // Matches on commodity ID; if several inventory entries share an ID, the last one's
            // inventory is kept.
            for (InventoryOfCommodityListBean inventoryOfCommodityListBean : InventoryOfCommodityListList) {
                if (TextUtils.equals(commoditysBean.getCommodityId(), inventoryOfCommodityListBean.getCId())) {
                    commoditysBean.setInventory(inventoryOfCommodityListBean.getInventory());
                }
            }
        }
    }

    /**
     * Builds one review entry per order, each with its sub-order number, its commodities and a WMS
     * serial.
     */
    private void addCustomerPurchaseOrderReviewed(List<CustomerPurchaseOrderReviewedBean> mList) {
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            CustomerPurchaseOrderReviewedBean customerPurchaseOrderReviewedBean = new CustomerPurchaseOrderReviewedBean();
            if (WMSSpacePreoccupyBean != null) {
                for (int j = 0; j < WMSSpacePreoccupyBean.getSerial().size(); j++) {
                    // The serial comes from the preoccupation entry whose inWId equals this
                    // order's in-storage, and a later match overwrites an earlier one.
                    if (WMSSpacePreoccupyBean.getSerial().get(j).getInWId().equals(mSelectGoodsBeanList.get(i).getInStorage())) {
                        customerPurchaseOrderReviewedBean.setWmsSerial(WMSSpacePreoccupyBean.getSerial().get(j).getSpaceSerial());
                    }
                }
            } else {
                // An empty serial is set only when no preoccupation has been returned; with a
                // result but no matching entry, the serial stays unset.
                customerPurchaseOrderReviewedBean.setWmsSerial("");
            }
            List<CustomerPurchaseOrderReviewedBean.CommoditysBean> CommoditysBeanList = new ArrayList<>();
            customerPurchaseOrderReviewedBean.setSubOrderId(mSelectGoodsBeanList.get(i).getOrderNumber());
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                CustomerPurchaseOrderReviewedBean.CommoditysBean commoditysBean = new CustomerPurchaseOrderReviewedBean.CommoditysBean();
                commoditysBean.setCommodityId(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCommodityId());
                commoditysBean.setCount(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCount());
                commoditysBean.setUnitId(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getUnitId());
                commoditysBean.setUnit(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getUnit());
                // Every commodity gets the single serialNum from the last stock check.
                commoditysBean.setSerialNum(serialNum);
                CommoditysBeanList.add(commoditysBean);
            }
            customerPurchaseOrderReviewedBean.setCommoditys(CommoditysBeanList);
            mList.add(customerPurchaseOrderReviewedBean);
        }
    }

    //生成库存查询数据
    void verifyInventoryAddData() {
        // Appends one stock-check entry per commodity, so callers clear SetSeriallist first to
        // avoid duplicates.
        for (SelectGoodsBean selectGoodsBean : mSelectGoodsBeanList) {
            for (SelectGoodsBean.CommoditysBean commoditysBean : selectGoodsBean.getCommoditys()) {
                SetSerialNumberBean setSerialNumberBean = new SetSerialNumberBean();
                int orderType = selectGoodsBean.getOrderType();
                setSerialNumberBean.setId(commoditysBean.getCommodityId());
                // The commodity's own wid and tid are set first, but both are always overwritten
                // below from the order.
                setSerialNumberBean.setWId(commoditysBean.getWid());
                setSerialNumberBean.setTId(commoditysBean.getTid());
                setSerialNumberBean.setUnit(commoditysBean.getUnit());
                setSerialNumberBean.setPrice(commoditysBean.getPrice());
                setSerialNumberBean.setCount(commoditysBean.getCount());
                // For orderType 1 or 4 the warehouse is the order's inWId; for any other type it
                // is outWId, and tId is outStorage either way.
                if (orderType == 1 || orderType == 4) {
                    setSerialNumberBean.setTId(selectGoodsBean.getOutStorage());
                    setSerialNumberBean.setWId(selectGoodsBean.getInWId());
                } else {
                    setSerialNumberBean.setTId(selectGoodsBean.getOutStorage());
                    setSerialNumberBean.setWId(selectGoodsBean.getOutWId());
                }
                SetSeriallist.add(setSerialNumberBean);
            }
        }
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
            }
        }
    }

    /**
     * Orders with an empty in-storage skip preoccupation and trigger the review call directly; the
     * others each add a request and post it.
     */
    void PostCreateWMSSpacePreoccupy() {
        //创建占仓请求
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            // getInStorage must not be null here, since equals is called on it; the review request
            // built on this path covers every order, not only this one.
            if (mSelectGoodsBeanList.get(i).getInStorage().equals("")) {
                setCustomerPurchaseOrderReviewed();
                continue;
            }
            PostCreateWMSSpacePreoccupyBean postCreateWMSSpacePreoccupyBean = new PostCreateWMSSpacePreoccupyBean();
            // The literal "ziyou" in outWId is passed through as the out-storage ID instead of the
            // order's outStorage.
            if (mSelectGoodsBeanList.get(i).getOutWId().equals("ziyou")) {//自由转账
                postCreateWMSSpacePreoccupyBean.setOutTId("ziyou");
            } else {
                postCreateWMSSpacePreoccupyBean.setOutTId(mSelectGoodsBeanList.get(i).getOutStorage());
            }
            postCreateWMSSpacePreoccupyBean.setInWId(mSelectGoodsBeanList.get(i).getInWId());
            postCreateWMSSpacePreoccupyBean.setInTId(mSelectGoodsBeanList.get(i).getInStorage());
            postCreateWMSSpacePreoccupyBean.setOutWId(mSelectGoodsBeanList.get(i).getOutWId());
            // Sources 3 to 9 map to type 1 and sources 1 and 2 to type 0; any other source leaves
            // the type unset.
            switch (source) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    postCreateWMSSpacePreoccupyBean.setType(1);
                    break;
                case 1:
                case 2:
                    postCreateWMSSpacePreoccupyBean.setType(0);
                    break;
            }
            postCreateWMSSpacePreoccupyBean.setRentType(6);
            // oType 1 rents on behalf of the target customer, while 2 and 6 use the logged-in
            // user; other values leave the renter unset.
            if (oType == 1) {
                postCreateWMSSpacePreoccupyBean.setRentUserId(mTargetId);
            } else if (oType == 2) {
                postCreateWMSSpacePreoccupyBean.setRentUserId(AppContext.getUser_2().getUserId());
            } else if (oType == 6) {
                postCreateWMSSpacePreoccupyBean.setRentUserId(AppContext.getUser_2().getUserId());
            }
            List<PostCreateWMSSpacePreoccupyBean.CommodityBean> list = new ArrayList<>();
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                PostCreateWMSSpacePreoccupyBean.CommodityBean commodity = new PostCreateWMSSpacePreoccupyBean.CommodityBean();
                commodity.setCommodityId(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCommodityId());
                commodity.setCName(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getName());
                commodity.setCPrice(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getPrice());
                commodity.setUnit(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getUnit());
                commodity.setUnitId(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getUnitId());
                commodity.setCount(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCount());
                list.add(commodity);
            }
            postCreateWMSSpacePreoccupyBean.setCommodity(list);
            PostCreateWMSSpacePreoccupyList.add(postCreateWMSSpacePreoccupyBean);
            // Posting inside the loop means, for example, two stocked orders produce two requests,
            // the second carrying both entries.
            createWMSSpacePreoccupy();
        }
    }

    //添加新订单商品信息
    void addGoodsInfo() {
        // Maps each stock-check entry to the cId, wId, tId and unit keys the inventory query
        // expects.
        for (int i = 0; i < SetSeriallist.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("cId", SetSeriallist.get(i).getId());
            map.put("wId", SetSeriallist.get(i).getWId());
            map.put("tId", SetSeriallist.get(i).getTId());
            map.put("unit", SetSeriallist.get(i).getUnit());
            list.add(map);
        }
    }

    //获取所有新订单关联仓库id
    void checkTid() {
        // Cleared first, so repeated calls hold exactly one in/out storage pair per current order.
        checkTidList.clear();
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("inStorage", mSelectGoodsBeanList.get(i).getInStorage());
            mMap.put("outStorage", mSelectGoodsBeanList.get(i).getOutStorage());
            checkTidList.add(mMap);
        }
    }

    /**
     * Applies the quantities returned by a failed stock check, then rebuilds the display and
     * stock-check lists.
     */
    void ChangeGoddsCount() {
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                for (int k = 0; k < UnOccupiedList.size(); k++) {
                    // Every unoccupied entry is written to every commodity in turn, so each count
                    // ends as the last entry's inventory; with inventories 5 then 3, every count
                    // becomes "3".
                    mSelectGoodsBeanList.get(i).getCommoditys().get(j).setCount(String.valueOf(UnOccupiedList.get(k).getInventory()));
                }
            }
        }
        // Both lists are cleared because addCommodityList and verifyInventoryAddData rebuild them
        // from mSelectGoodsBeanList.
        commoditysBeansList.clear();
        SetSeriallist.clear();
        addCommodityList();
        verifyInventoryAddData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Routes each response by the key its request was sent with; getBean returns null when the
     * body cannot be read, and the null checks stop that branch.
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int requestCode, String json) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    //查询商品库存
                    InventoryOfServerWarehouseBean bean1 = getBean(json, new TypeReference<BaseBean<InventoryOfServerWarehouseBean>>() {
                    });
                    if (bean1 == null) return;
                    int isEnable = bean1.getIsEnable();
                    // serialNum is stored before the isEnable test, so it is updated even when the
                    // stock check fails.
                    serialNum = bean1.getSerialNum();
                    // isEnable 1 means all stock is available: the serial is stamped on each
                    // commodity before preoccupation starts.
                    if (isEnable == 1) {
                        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                                mSelectGoodsBeanList.get(i).getCommoditys().get(j).setSerialNum(serialNum);
                            }
                        }
                        PostCreateWMSSpacePreoccupy();
                    } else {
                        // On a shortage the unoccupied goods are shown for a decision; the hint
                        // screen's result code 1 leads to ChangeGoddsCount.
                        UnOccupiedList.addAll(bean1.getUnOccupied());
                        Intent intent = new Intent(appContext, OccupyHintActivity_.class);
                        intent.putExtra("state", 0);
                        // The lists are cast to Serializable for the Intent, so their elements
                        // must be serializable too.
                        intent.putExtra("commoditysBeansList", (Serializable) commoditysBeansList);
                        intent.putExtra("UnOccupiedList", (Serializable) UnOccupiedList);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    //获取订单详情
                    List<SubOrderDetailsOfPOrderBean> subOrderDetailsOfPOrderBeanList = getBean(json, new TypeReference<BaseBean<List<SubOrderDetailsOfPOrderBean>>>() {
                    });
                    // Each sub-order becomes a SelectGoodsBean; getSource must be an integer
                    // string, because it is parsed twice below.
                    if (subOrderDetailsOfPOrderBeanList == null) return;
                    for (SubOrderDetailsOfPOrderBean subOrderDetailsOfPOrderBean : subOrderDetailsOfPOrderBeanList) {
                        SelectGoodsBean selectGoodsBean = new SelectGoodsBean();
                        List<SelectGoodsBean.CommoditysBean> commoditysBeanList = new ArrayList<>();
                        selectGoodsBean.setSource(Integer.parseInt(subOrderDetailsOfPOrderBean.getSource()));
                        selectGoodsBean.setShopId(subOrderDetailsOfPOrderBean.getShopId());
                        //订单类型
                        selectGoodsBean.setOrderType(subOrderDetailsOfPOrderBean.getOrderType());
                        //订单仓库
                        selectGoodsBean.setInStorage(subOrderDetailsOfPOrderBean.getInStorage());
                        selectGoodsBean.setOutStorage(subOrderDetailsOfPOrderBean.getOutStorage());
                        //收货地址
                        selectGoodsBean.setAddressType(String.valueOf(subOrderDetailsOfPOrderBean.getAddressType()));
                        selectGoodsBean.setInWId(subOrderDetailsOfPOrderBean.getInWId());
                        selectGoodsBean.setOutWId(subOrderDetailsOfPOrderBean.getOutWId());
                        //订单号
                        selectGoodsBean.setOrderNumber(subOrderDetailsOfPOrderBean.getOrderNumber());
                        //关联仓库
                        selectGoodsBean.setwId_Customer(subOrderDetailsOfPOrderBean.getInWId());
                        selectGoodsBean.setwId_Server(subOrderDetailsOfPOrderBean.getOutWId());
                        // Overwritten on each pass, so after the loop these hold the last
                        // sub-order's target, shop and source.
                        mTargetId = subOrderDetailsOfPOrderBean.getTargetId();
                        mShopId = subOrderDetailsOfPOrderBean.getShopId();
                        source = Integer.parseInt(subOrderDetailsOfPOrderBean.getSource());
                        for (SubOrderDetailsOfPOrderBean.CommoditysBean commoditysBean : subOrderDetailsOfPOrderBean.getCommoditys()) {
                            SelectGoodsBean.CommoditysBean commodity = new SelectGoodsBean.CommoditysBean();
                            String unitId = commoditysBean.getUnitId();
                            commodity.setCommodityId(commoditysBean.getCommodityId());
                            commodity.setExceed(commoditysBean.getExceed());
                            commodity.setCount(commoditysBean.getCount());
                            commodity.setUnitId(commoditysBean.getUnitId());
                            commodity.setUnit(commoditysBean.getUnit());
                            commodity.setName(commoditysBean.getName());
                            commodity.setProductCode(commoditysBean.getProductCode());
                            commodity.setPic(commoditysBean.getPic());
                            commodity.setTargetCustom(commoditysBean.getTargetCustom());
                            commodity.setTargetPrice(commoditysBean.getTargetPrice());
                            // The displayed price is the original price, not the target price
                            // stored just above.
                            commodity.setPrice(commoditysBean.getOriginalPrice());
                            // Size, weight and isSelect 1 are set only when a unit's ID equals the
                            // commodity's unitId; with no match they stay unset.
                            for (SubOrderDetailsOfPOrderBean.CommoditysBean.UnitsBean unitsBean : commoditysBean.getUnits()) {
                                if (unitsBean.getId().equals(unitId)) {
                                    commodity.setG_Length(unitsBean.getLength());
                                    commodity.setG_Heigh(unitsBean.getHeight());
                                    commodity.setG_Width(unitsBean.getWidth());
                                    commodity.setG_Weigh(unitsBean.getWeight());
                                    commodity.setIsSelect(1);
                                }
                            }
                            commoditysBeanList.add(commodity);
                            // Setting the same list on every pass is harmless, since it is the one
                            // list being filled.
                            selectGoodsBean.setCommoditys(commoditysBeanList);
                        }
                        mSelectGoodsBeanList.add(selectGoodsBean);
                    }
                    // The order matters: stock-check entries must exist before addGoodsInfo turns
                    // them into the inventory-query body.
                    verifyInventoryAddData();
                    addGoodsInfo();
                    checkTid();
                    getInventoryOfCommodityList(list);
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    //商品库存
                    List<InventoryOfCommodityListBean> bean3 = getBean(json, new TypeReference<BaseBean<List<InventoryOfCommodityListBean>>>() {
                    });
                    // A null result keeps the previous inventory, but the list is rebuilt and
                    // redrawn either way.
                    if (bean3 != null) {
                        InventoryOfCommodityListList = bean3;
                    }
                    //添加数量
                    addCommodityList();
                    adapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    //完结订单
                    HeadBean headBean = JsonUtil.getBean(json, HeadBean.class);

                    // Result 1 ends the flow on CheckEndActivity_ and closes this screen; any
                    // other result shows the server message and keeps the edits.
                    if (headBean.getHead().getResult() == 1) {
                        Intent intent = new Intent(CheckGoodsListActivity.this, CheckEndActivity_.class);
                        intent.putExtra("pOrderNumber", pOrderId);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                    }
                    break;
                // Preoccupation succeeded only when success is 2; then the review call is sent.
                case Constants.ACTIVITY_POSTTYPE_TEN_KEY:
                    //判断是否预占成功
                    WMSSpacePreoccupyBean = getBean(json, new TypeReference<BaseBean<WMSSpacePreoccupyBean>>() {
                    });
                    if (WMSSpacePreoccupyBean == null) {
                        return;
                    }
                    if (WMSSpacePreoccupyBean.getSuccess() == 2) {
                        setCustomerPurchaseOrderReviewed();
                    } else {
                        // Opened without a result, so a failed preoccupation changes nothing on
                        // this screen.
                        Intent intent1 = new Intent(appContext, OccupyHintActivity_.class);
                        intent1.putExtra("state", 1);
                        startActivity(intent1);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("订单商品审核");
        TextView toolbarRightText = toolBarHelper.getToolbarRightText();
        // The right-hand toolbar action opens the shop screen to add more goods.
        toolbarRightText.setText("更多商品");
        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckGoodsListActivity.this, OwnShopActivity_.class);
                intent.putExtra("oType", oType);
                intent.putExtra("mTargetId", mTargetId);
                intent.putExtra("telephone", telephone);
                intent.putExtra("orderType", 2);
                intent.putExtra("source", source);
                intent.putExtra("oFlag", 1);
                intent.putExtra("checkState", true);
                // The current orders, deleted IDs and storage pairs are sent so the shop screen
                // starts from this screen's state; it answers through result code 3.
                intent.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
                intent.putExtra("delList", (Serializable) delList);
                intent.putExtra("checkTidList", (Serializable) checkTidList);
                startActivityForResult(intent, 3);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, so each child screen's returned code picks the action whatever
        // request code started it.
        switch (resultCode) {
            case 1:
                ChangeGoddsCount();
                break;
            case 2:
                //修改商品数量
                int count = data.getIntExtra("count", 0);
                String commodityId = data.getStringExtra("commodityId");
                for (int j = 0; j < mSelectGoodsBeanList.size(); j++) {
                    for (int k = 0; k < mSelectGoodsBeanList.get(j).getCommoditys().size(); k++) {
                        if (mSelectGoodsBeanList.get(j).getCommoditys().get(k).getCommodityId().equals(commodityId)) {
                            mSelectGoodsBeanList.get(j).getCommoditys().get(k).setCount(String.valueOf(count));
                        }
                    }
                }
                // Rebuilt rather than patched, so the display and stock-check lists reflect the
                // new count.
                commoditysBeansList.clear();
                SetSeriallist.clear();
                addCommodityList();
                verifyInventoryAddData();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                // All derived lists are cleared because the shop screen returns a full replacement
                // order list.
                mSelectGoodsBeanList.clear();
                SetSeriallist.clear();
                list.clear();
                InventoryOfCommodityListList.clear();
                commoditysBeansList.clear();
                mSelectGoodsBeanList.addAll((Collection<? extends SelectGoodsBean>) data.getSerializableExtra("mCommoditysBeanList"));
                verifyInventoryAddData();
                addGoodsInfo();
                // The inventory request is asynchronous, so addCommodityList runs next with no
                // inventory data, and the THREE_KEY response fills it in and redraws later.
                getInventoryOfCommodityList(list);
                addCommodityList();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
