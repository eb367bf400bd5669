/*
 * Shows the goods picked for an order, grouped by storage pair, lets the user delete or edit them,
 * and runs the server checks that lead to the order-placing screen. mSelectGoodsBeanList holds the
 * groups. addCommodityList flattens them into commodityBeansList, which the adapter shows, and
 * recomputes the volume and weight labels. verifyInventoryAddData appends one inventory-check
 * entry per commodity to setSerialList. The confirm button picks a path by orderType: a whitelist
 * check, an inventory check or a space preoccupation. Each path is a request whose reply comes
 * back in BaseCallback.onResponse, keyed by a request constant. Child screens report back through
 * onActivityResult result codes, and most of those handlers clear the derived lists before
 * rebuilding them from the groups.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.SelectGoodsListAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.InventoryOfServerWarehouseBean;
import com.melsania.cold.bean.jsonbean.OrderWMSpaceOccupingCancel;
import com.melsania.cold.bean.jsonbean.PostCreateWMSSpacePreoccupyBean;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.melsania.cold.bean.jsonbean.SetSerialNumberBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.SubOrderDetailsOfPOrderBean;
import com.melsania.cold.bean.jsonbean.WMSSpacePreoccupyBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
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

@EActivity(R.layout.activity_select_goods_list)
public class SelectGoodsListActivity extends BaseActivity {

    /**
     * Not injected; it is assigned in onCreateCustomToolBar from the toolbar helper and used as
     * the "more goods" button.
     */
    TextView ToolbarRightText;
    @ViewById
    TextView tv_ok;
    @ViewById
    TextView tv_volume;
    @ViewById
    TextView tv_weight;
    @ViewById
    YRecyclerView re_list;
    /**
     * Injected application context, used as the Context for some intents and for every request
     * call.
     */
    @App
    AppContext appContext;


    private SelectGoodsListAdapter adapter;
    /**
     * oType chooses which party is the server and which the customer in outgoing extras. orderType
     * chooses the confirm path, and the sub-order reply overwrites it. source chooses the
     * preoccupation type.
     */
    @Extra
    OwnShopType ownShopType;
    @Extra
    String telephone;
    @Extra
    String mTargetId;
    @Extra
    String oTherId;
    @Extra
    String mFriendsUid;
    @Extra
    String customerId;
    @Extra
    String serverId;
    @Extra
    String pOrderId;
    @Extra
    String mShopId;
    @Extra
    String rentOrderId;
    /**
     * When this is 1, the goods are loaded from the parent order pOrderId over the network.
     * Otherwise they come from intent extras. It also changes what the "more goods" button does
     * and where commodity dimensions are looked up.
     */
    @Extra
    int oFlag;
    /**
     * Only the sub-order reply sets this; otherwise it stays null when passed on to the order
     * screen.
     */
    private String oppoSitePone;
    private float totalPrice = 0;
    /**
     * Result code 4 from a child sets this. When it is 1, the back arrow runs the whitelist check
     * instead of leaving the screen.
     */
    private int tooBatType = 0;
    /**
     * Catalog entries from the "shoplists" extra. When oFlag is not 1, they supply the picture,
     * name, dimensions and weight for a commodity returned by the edit screen.
     */
    private List<StoreDetailBeanList.CommodityBean> mShoplist = new ArrayList<>();
    /**
     * PostCreateWMSSpacePreoccupy rebuilds this on each call, and createWMSSpacePreoccupy sends
     * it.
     */
    private List<PostCreateWMSSpacePreoccupyBean> spacePreoccupyList = new ArrayList<>();
    /**
     * The groups that every other list is derived from. Each group has one in/out storage pair and
     * a list of commodities, and a group is removed once its commodity list is empty.
     */
    private List<SelectGoodsBean> mSelectGoodsBeanList = new ArrayList<>();
    /**
     * The adapter holds this same instance, so it is always cleared and refilled in place and
     * never reassigned. Adapter positions index into this list.
     */
    private List<SelectGoodsBean.CommoditysBean> commodityBeansList = new ArrayList<>();
    /**
     * Collects the space serials from each successful preoccupation. The list is only ever
     * appended to here and is passed to the order screen.
     */
    private List<OrderWMSpaceOccupingCancel> cancelList = new ArrayList<>();
    /**
     * Request body for verifyInventoryOfServerWarehouse, with one entry per commodity built by
     * verifyInventoryAddData.
     */
    private List<SetSerialNumberBean> setSerialList = new ArrayList<>();
    /**
     * Commodities the inventory check could not occupy, with their available inventory.
     * ChangeGoddsCount reads them when the hint screen returns result code 1.
     */
    private List<InventoryOfServerWarehouseBean.UnOccupiedBean> unOccupiedList = new ArrayList<>();
    /**
     * Raw sub-orders of the parent order. When oFlag is 1 they are kept so the edit result can
     * look up names and dimensions.
     */
    private List<SubOrderDetailsOfPOrderBean> pOrderBeanList = new ArrayList<>();
    /**
     * Ids of commodities deleted on this screen. They go back in the result intents for codes 2
     * and 3 and are passed to the more-goods screen.
     */
    private List<String> delList = new ArrayList<>();

    /**
     * Sets the title, turns the right toolbar text into a "more goods" button and replaces the
     * back arrow's behaviour.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("商品列表");
        ToolbarRightText = toolbar.getToolbarRightText();
        ToolbarRightText.setText("更多商品");
        ToolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With oFlag 1 this screen owns the list, so it opens the shop screen with the
                // current groups and delList. Otherwise it finishes with result code 2 and hands
                // delList to the caller.
                if (oFlag == 1) {
                    Intent intent_more = new Intent(SelectGoodsListActivity.this, OwnShopActivity_.class);
                    intent_more.putExtra("ownShopType", ownShopType);
                    intent_more.putExtra("mTargetId", mTargetId);
                    intent_more.putExtra("telephone", telephone);
                    intent_more.putExtra("orderType", 1);
                    intent_more.putExtra("oFlag", 1);
                    intent_more.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
                    intent_more.putExtra("delList", (Serializable) delList);
                    // Request code 3 only marks the launch; onActivityResult switches on the
                    // result code the shop screen sets, not on this value.
                    startActivityForResult(intent_more, 3);
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("delList", (Serializable) delList);
                    intent.putExtras(bundle);
                    setResult(2, intent);
                    finish();
                }
            }
        });
        toolbar.setNavigationClickListener(new ToolBarHelper.OnNaviClickListener() {
            @Override
            public void click() {
                // In state 0 the back arrow finishes with result code 3 and delList. In state 1 it
                // needs at least one group, starts the whitelist check and resets the state to 0
                // as soon as the request is sent, so the next back press leaves the screen.
                if (tooBatType == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("delList", (Serializable) delList);
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                } else if (tooBatType == 1) {
                    if (mSelectGoodsBeanList.size() == 0) {
                        ToastUtil.getInstance().showToast("请选择商品");
                        return;
                    }
                    getCustomerStatusInServerShop();
                    tooBatType = 0;
                }
            }
        });
    }

    /**
     * Runs once the views are bound, so tv_volume and tv_weight exist before addCommodityList
     * writes to them.
     */
    @AfterViews
    void init() {
        // The sub-order request is only sent here. The adapter below is created before the reply
        // arrives, and the reply fills the shared lists in place and then notifies the adapter.
        if (oFlag == 1) {
            getSubOrderDetailsOfPOrder();
        } else {
            // All three extras must be present: ArrayList.addAll throws NullPointerException for a
            // null collection. The raw casts trust the caller to send lists of the right element
            // types.
            mSelectGoodsBeanList.addAll((List) getIntent().getSerializableExtra("mCommoditysBeanList"));
            setSerialList.addAll((List) getIntent().getSerializableExtra("mSetSerialNumberBean"));
            mShoplist.addAll((List) getIntent().getSerializableExtra("shoplists"));
            addCommodityList();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        re_list.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are off because the whole list is held locally.
        re_list.setPullRefreshEnabled(false);
        re_list.setLoadingMoreEnabled(false);
        // The adapter gets the commodityBeansList instance itself, which is why later rebuilds
        // change that list in place.
        adapter = new SelectGoodsListAdapter(this, commodityBeansList);
        re_list.setAdapter(adapter);
        adapter.setOnCheckLogisticsClickListener(new SelectGoodsListAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int isCheck, int position, String CommodityId, String popName, String popMoney, String url_pic) {
                // position is an index into the flattened commodityBeansList, not into the groups.
                SelectGoodsBean.CommoditysBean commoditysBean = commodityBeansList.get(position);
                switch (isCheck) {
                    case 1:
                        Intent intent = new Intent(appContext, SelectGoodsInfoActivity_.class);
                        // oType 2 sends mTargetId as server and the current user as customer,
                        // oType 1 does the reverse, and oType 6 sends the current user as both.
                        // Any other oType leaves out both ids and commodityId.
                        if (ownShopType.oType == 2) {
                            intent.putExtra("serverId", mTargetId);
                            intent.putExtra("commodityId", CommodityId);
                            intent.putExtra("customerId", AppContext.getUser_2().getUserId());
                        } else if (ownShopType.oType == 1) {
                            intent.putExtra("serverId", AppContext.getUser_2().getUserId());
                            intent.putExtra("commodityId", CommodityId);
                            intent.putExtra("customerId", mTargetId);
                        } else if (ownShopType.oType == 6) {
                            intent.putExtra("serverId", AppContext.getUser_2().getUserId());
                            intent.putExtra("commodityId", CommodityId);
                            intent.putExtra("customerId", AppContext.getUser_2().getUserId());
                        }
                        intent.putExtra("money", commoditysBean.getOriginalPrice());
                        intent.putExtra("productCode", commoditysBean.getProductCode());
                        intent.putExtra("goods_Name", commoditysBean.getName());
                        intent.putExtra("ownShopType", ownShopType);
                        intent.putExtra("oFlag", 1);
                        intent.putExtra("alterType", 1);
                        // The edit screen answers with result code 2 and a bundle that the case 2
                        // branch of onActivityResult merges back into the groups.
                        startActivityForResult(intent, 3);
                        break;
                    case 2:
                        // Deletion goes by commodity id, not by row. The id is recorded in delList
                        // first so callers learn of it even though the row is gone.
                        String del_Id = commoditysBean.getCommodityId();
                        delList.add(del_Id);
                        // In each group only the first commodity with the id is removed. If that
                        // empties the group, the group is dropped and i steps back so the next
                        // group is not skipped. Example: with groups A[x,y] and B[x], deleting x
                        // leaves only A[y].
                        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                                if (mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCommodityId().equals(del_Id)) {
                                    mSelectGoodsBeanList.get(i).getCommoditys().remove(j);
                                    j--;
                                    if (mSelectGoodsBeanList.get(i).getCommoditys().size() == 0) {
                                        mSelectGoodsBeanList.remove(i);
                                        i--;
                                    }
                                    break;
                                }
                            }
                        }
                        // Only the first inventory-check entry with this id is removed.
                        for (int i = 0; i < setSerialList.size(); i++) {
                            if (setSerialList.get(i).getId().equals(del_Id)) {
                                setSerialList.remove(i);
                                break;
                            }
                        }
                        // addCommodityList clears and refills the flattened list from the groups
                        // anyway, so this removal matters only until that rebuild. The rebuild
                        // also recomputes the volume and weight labels.
                        commodityBeansList.remove(position);
                        addCommodityList();
                        adapter.notifyDataSetChanged();
                        break;
                }

            }
        });
    }

    /**
     * Needs at least one group. orderType 4 or 6 goes straight to space preoccupation, 1 runs the
     * whitelist check, and 2, 3 or 5 run the inventory check. Any other value sends nothing.
     */
    @Click(R.id.tv_ok)
    void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            if (mSelectGoodsBeanList.size() == 0) {
                ToastUtil.getInstance().showToast("请选择商品");
                return;
            }
            if (ownShopType.orderType == 4 || ownShopType.orderType == 6) {
                PostCreateWMSSpacePreoccupy();
                return;
            } else if (ownShopType.orderType == 1) {
                getCustomerStatusInServerShop();
            } else if (ownShopType.orderType == 2 || ownShopType.orderType == 3
                    || ownShopType.orderType == 5) {
                verifyInventoryOfServerWarehouse();
            }
        }
    }

    /**
     * Null entries are removed in place, with i stepping back so two nulls side by side are both
     * removed. The reply arrives under ACTIVITY_POSTTYPE_ONE_KEY.
     */
    private void verifyInventoryOfServerWarehouse() {
        ToastUtil.getInstance().showToast("正在预占用商品,请稍后");
        for (int i = 0; i < setSerialList.size(); i++) {
            if (setSerialList.get(i) == null) {
                setSerialList.remove(i);
                i--;
            }
        }
        request(appContext, setSerialList, "verifyInventoryOfServerWarehouse", new BaseCallback(SelectGoodsListActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * spacePreoccupyList must already be filled by PostCreateWMSSpacePreoccupy. The reply arrives
     * under ACTIVITY_POSTTYPE_TEN_KEY.
     */
    private void createWMSSpacePreoccupy() {
        request(appContext, spacePreoccupyList, "createWMSSpacePreoccupy", new BaseCallback(SelectGoodsListActivity.this), Constants.ACTIVITY_POSTTYPE_TEN_KEY);
    }

    /**
     * The reply arrives under ACTIVITY_POSTTYPE_TWO_KEY and rebuilds the groups from the
     * sub-orders.
     */
    private void getSubOrderDetailsOfPOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("pOrderId", pOrderId);
        request(appContext, map, "getSubOrderDetailsOfPOrder", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    /**
     * Uses the serverId and customerId extras, or the values the sub-order reply wrote over them.
     * The reply arrives under ACTIVITY_POSTTYPE_FOUR_KEY.
     */
    private void getCustomerStatusInServerShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("serverId", serverId);
        map.put("customerId", customerId);
        request(appContext, map, "getCustomerStatusInServerShop", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    /**
     * Shared by every request here. It shows the loading indicator in onBefore, hides it in
     * onAfter, and in onResponse switches on the key passed to request.
     */
    public class BaseCallback extends BaseActivityStringCallback {
        public BaseCallback(BaseActivity context) {
            super(context);
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            SelectGoodsListActivity.this.showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            SelectGoodsListActivity.this.dismissLoading();
        }

        @Override
        public void onResponse(int what, String result) {
            switch (what) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {//验证库存
                    // getBean unwraps the BaseBean envelope. A null result ends handling with no
                    // further action.
                    InventoryOfServerWarehouseBean mServerWarehouse = getBean(result, new TypeReference<BaseBean<InventoryOfServerWarehouseBean>>() {
                    });
                    if (mServerWarehouse == null) {
                        return;
                    }
                    int isEnable = mServerWarehouse.getIsEnable();
                    String serialNum = mServerWarehouse.getSerialNum();
                    // isEnable 1 stamps the returned serial number on every commodity in every
                    // group and moves on to preoccupation. Any other value opens the hint screen
                    // with the unoccupied items. If that screen returns result code 1,
                    // ChangeGoddsCount lowers the counts.
                    if (isEnable == 1) {
                        for (SelectGoodsBean selectGoodsBean : mSelectGoodsBeanList) {
                            for (SelectGoodsBean.CommoditysBean commoditysBean : selectGoodsBean.getCommoditys()) {
                                commoditysBean.setSerialNum(serialNum);
                            }
                        }
                        PostCreateWMSSpacePreoccupy();
                    } else {
                        // unOccupiedList is cleared first so it holds only this check's entries.
                        unOccupiedList.clear();
                        unOccupiedList.addAll(mServerWarehouse.getUnOccupied());
                        Intent intent_sche = new Intent(appContext, OccupyHintActivity_.class);
                        intent_sche.putExtra("state", 0);
                        intent_sche.putExtra("commoditysBeansList", (Serializable) commodityBeansList);
                        intent_sche.putExtra("UnOccupiedList", (Serializable) unOccupiedList);
                        startActivityForResult(intent_sche, 1);
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: {//通过总单获取子单
                    // Each sub-order becomes one new group, appended to mSelectGoodsBeanList.
                    List<SubOrderDetailsOfPOrderBean> mSubOrderList = getBean(result, new TypeReference<BaseBean<List<SubOrderDetailsOfPOrderBean>>>() {
                    });
                    if (mSubOrderList == null) {
                        return;
                    }
                    pOrderBeanList = mSubOrderList;
                    for (int i = 0; i < pOrderBeanList.size(); i++) {
                        SelectGoodsBean selectGoodsBean = new SelectGoodsBean();
                        List<SelectGoodsBean.CommoditysBean> mCommodity = new ArrayList<>();
                        // Integer.parseInt throws NumberFormatException if a sub-order's source is
                        // not a whole number.
                        selectGoodsBean.setSource(Integer.parseInt(pOrderBeanList.get(i).getSource()));
                        selectGoodsBean.setShopId(pOrderBeanList.get(i).getShopId());
                        selectGoodsBean.setOrderType(pOrderBeanList.get(i).getOrderType());
                        selectGoodsBean.setInStorage(pOrderBeanList.get(i).getInStorage());
                        selectGoodsBean.setOutStorage(pOrderBeanList.get(i).getOutStorage());
                        selectGoodsBean.setAddressType(String.valueOf(pOrderBeanList.get(i).getAddressType()));
                        selectGoodsBean.setOutWId(pOrderBeanList.get(i).getOutWId());
                        selectGoodsBean.setInWId(pOrderBeanList.get(i).getInWId());
                        // PostCreateWMSSpacePreoccupy reads the server and customer warehouse ids
                        // from wId_Server and wId_Customer, so they are filled from outWId and
                        // inWId here.
                        selectGoodsBean.setwId_Customer(pOrderBeanList.get(i).getInWId());
                        selectGoodsBean.setwId_Server(pOrderBeanList.get(i).getOutWId());
                        selectGoodsBean.setType(String.valueOf(pOrderBeanList.get(i).getType()));
                        // These fields are overwritten on every pass, so the last sub-order's
                        // target, shop, ids and phones win. orderType, however, is always taken
                        // from the first sub-order.
                        mTargetId = pOrderBeanList.get(i).getTargetId();
                        mShopId = pOrderBeanList.get(i).getShopId();
                        ownShopType.orderType = mSubOrderList.get(0).getOrderType();
                        // orderType 1, 4 and 5 read the sub-order's customer as customerId and its
                        // target as serverId; orderType 2 and 3 read them the other way round.
                        // Other values leave both ids as they were.
                        if (ownShopType.orderType == 1 || ownShopType.orderType == 4) {
                            customerId = mSubOrderList.get(i).getCustomerId();
                            serverId = mSubOrderList.get(i).getTargetId();
                        } else if (ownShopType.orderType == 2 || ownShopType.orderType == 3) {
                            customerId = mSubOrderList.get(i).getTargetId();
                            serverId = mSubOrderList.get(i).getCustomerId();
                        } else if (ownShopType.orderType == 5) {
                            serverId = mSubOrderList.get(i).getTargetId();
                            customerId = mSubOrderList.get(i).getCustomerId();
                        }
                        mFriendsUid = mTargetId;
                        oTherId = mSubOrderList.get(i).getCustomer().getId();
                        oppoSitePone = mSubOrderList.get(i).getCustomer().getPhone();
                        telephone = mSubOrderList.get(i).getShop().getPhone();
                        // Each commodity carries one tIds entry holding the group's inStorage.
                        for (int j = 0; j < pOrderBeanList.get(i).getCommoditys().size(); j++) {
                            SelectGoodsBean.CommoditysBean commoditysBean = new SelectGoodsBean.CommoditysBean();
                            List<SelectGoodsBean.CommoditysBean.TIdsBean> mTIdsBeanList = new ArrayList<>();
                            SelectGoodsBean.CommoditysBean.TIdsBean mTIDs = new SelectGoodsBean.CommoditysBean.TIdsBean();
                            mTIDs.setTId(pOrderBeanList.get(i).getInStorage());
                            mTIdsBeanList.add(mTIDs);
                            String unitId = pOrderBeanList.get(i).getCommoditys().get(j).getUnitId();
                            commoditysBean.setCommodityId(pOrderBeanList.get(i).getCommoditys().get(j).getCommodityId());
                            commoditysBean.setExceed(pOrderBeanList.get(i).getCommoditys().get(j).getExceed());
                            commoditysBean.setCount(pOrderBeanList.get(i).getCommoditys().get(j).getCount());
                            commoditysBean.setUnitId(pOrderBeanList.get(i).getCommoditys().get(j).getUnitId());
                            commoditysBean.setUnit(pOrderBeanList.get(i).getCommoditys().get(j).getUnit());
                            commoditysBean.setName(pOrderBeanList.get(i).getCommoditys().get(j).getName());
                            commoditysBean.setProductCode(pOrderBeanList.get(i).getCommoditys().get(j).getProductCode());
                            commoditysBean.setPic(pOrderBeanList.get(i).getCommoditys().get(j).getPic());
                            commoditysBean.setTargetCustom(pOrderBeanList.get(i).getCommoditys().get(j).getTargetCustom());
                            commoditysBean.setTargetPrice(pOrderBeanList.get(i).getCommoditys().get(j).getTargetPrice());
                            commoditysBean.setPrice(pOrderBeanList.get(i).getCommoditys().get(j).getOriginalPrice());
                            // Dimensions, weight, tIds and isSelect are set only when a unit's id
                            // equals the commodity's unitId. With no match they stay at the bean's
                            // defaults.
                            for (int k = 0; k < pOrderBeanList.get(i).getCommoditys().get(j).getUnits().size(); k++) {
                                if (pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getId().equals(unitId)) {
                                    commoditysBean.setG_Length(pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getLength());
                                    commoditysBean.setG_Heigh(pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getHeight());
                                    commoditysBean.setG_Width(pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getWidth());
                                    commoditysBean.setG_Weigh(pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getWeight());
                                    commoditysBean.setTIds(mTIdsBeanList);
                                    commoditysBean.setIsSelect(1);
                                }
                            }
                            mCommodity.add(commoditysBean);
                            // The same list is set again on every pass, so the group ends up
                            // holding all of the sub-order's commodities.
                            selectGoodsBean.setCommoditys(mCommodity);
                        }
                        mSelectGoodsBeanList.add(selectGoodsBean);
                    }
                    // The flattened list and totals are built first, then the inventory-check
                    // entries from the new groups, then the adapter is notified.
                    addCommodityList();
                    verifyInventoryAddData();
                    adapter.notifyDataSetChanged();
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY: {//判断是否是白名单用户
                    // Parsed as a plain BodyBean, not through getBean, because this reply needs
                    // the head result code and the raw body string. A missing body or head shows a
                    // generic error.
                    BodyBean mBindShopBean = JsonUtil.getBean(result, BodyBean.class);
                    if (mBindShopBean == null || mBindShopBean.getHead() == null) {
                        showErrorMessage(null);
                        return;
                    }
                    if (mBindShopBean.getHead().getResult() == 1) {
                        Map<String, Object> ajson = JSON.parseObject(mBindShopBean.getBody(), Map.class);

                        // fastjson puts the integer into the map as an Integer, so this cast
                        // unboxes it; a missing key would throw. Value 0 opens the order screen
                        // without preoccupying any space. Any other value runs the preoccupation
                        // first.
                        if ((int) ajson.get("isWhiteUser") == 0) {
                            Intent intent_placeorder = new Intent(SelectGoodsListActivity.this, PlaceOrderActivity_.class);
                            intent_placeorder.putExtra("totalPrice", totalPrice);
                            intent_placeorder.putExtra("rentOrderId", "");
                            intent_placeorder.putExtra("mShopId", mShopId);
                            intent_placeorder.putExtra("oFlag", oFlag);
                            intent_placeorder.putExtra("mFriendsUid", mFriendsUid);
                            intent_placeorder.putExtra("telephone", telephone);
                            intent_placeorder.putExtra("oTherId", oTherId);
                            intent_placeorder.putExtra("ownShopType", ownShopType);
                            intent_placeorder.putExtra("mTargetId", mTargetId);
                            // Same oType mapping as the edit screen, except that oType 6 sends an
                            // empty serverId.
                            if (ownShopType.oType == 2) {
                                intent_placeorder.putExtra("serverId", mTargetId);
                                intent_placeorder.putExtra("customerId", AppContext.getUser_2().getUserId());
                            } else if (ownShopType.oType == 1) {
                                intent_placeorder.putExtra("serverId", AppContext.getUser_2().getUserId());
                                intent_placeorder.putExtra("customerId", mTargetId);
                            } else if (ownShopType.oType == 6) {
                                intent_placeorder.putExtra("serverId", "");
                                intent_placeorder.putExtra("customerId", AppContext.getUser_2().getUserId());
                            }
                            intent_placeorder.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
                            intent_placeorder.putExtra("OrderWMSpaceOccupingCancelLsit", (Serializable) cancelList);
                            startActivityForResult(intent_placeorder, 3);
                        } else {
                            PostCreateWMSSpacePreoccupy();
                        }
                    } else {
                        showErrorMessage(mBindShopBean.getHead());
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_TEN_KEY: {//预占库存
                    WMSSpacePreoccupyBean mWMSSpace = getBean(result, new TypeReference<BaseBean<WMSSpacePreoccupyBean>>() {
                    });
                    if (mWMSSpace == null) {
                        return;
                    }
                    // Success 2 adds every returned space serial to cancelList and opens the order
                    // screen with it. Any other value opens the hint screen in state 1 without
                    // waiting for a result.
                    if (mWMSSpace.getSuccess() == 2) {
                        for (int j = 0; j < mWMSSpace.getSerial().size(); j++) {
                            OrderWMSpaceOccupingCancel bean = new OrderWMSpaceOccupingCancel();
                            bean.setSapceSerial(mWMSSpace.getSerial().get(j).getSpaceSerial());
                            cancelList.add(bean);
                        }
                        Intent intent_placeorder = new Intent(SelectGoodsListActivity.this, PlaceOrderActivity_.class);
                        intent_placeorder.putExtra("totalPrice", totalPrice);
                        intent_placeorder.putExtra("rentOrderId", "");
                        intent_placeorder.putExtra("mShopId", mShopId);
                        intent_placeorder.putExtra("oFlag", oFlag);
                        intent_placeorder.putExtra("mFriendsUid", mFriendsUid);
                        intent_placeorder.putExtra("telephone", telephone);
                        intent_placeorder.putExtra("oTherId", oTherId);
                        intent_placeorder.putExtra("ownShopType", ownShopType);
                        intent_placeorder.putExtra("oppoSitePone", oppoSitePone);
                        intent_placeorder.putExtra("mTargetId", mTargetId);
                        if (ownShopType.oType == 2) {
                            intent_placeorder.putExtra("serverId", mTargetId);
                            intent_placeorder.putExtra("customerId", AppContext.getUser_2().getUserId());
                        } else if (ownShopType.oType == 1) {
                            intent_placeorder.putExtra("serverId", AppContext.getUser_2().getUserId());
                            intent_placeorder.putExtra("customerId", mTargetId);
                        } else if (ownShopType.oType == 6) {
                            intent_placeorder.putExtra("serverId", "");
                            intent_placeorder.putExtra("customerId", AppContext.getUser_2().getUserId());
                        }
                        intent_placeorder.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
                        intent_placeorder.putExtra("OrderWMSpaceOccupingCancelLsit", (Serializable) cancelList);
                        startActivityForResult(intent_placeorder, 3);

                    } else {
                        Intent intent_occ = new Intent(appContext, OccupyHintActivity_.class);
                        intent_occ.putExtra("state", 1);
                        startActivity(intent_occ);
                    }
                    break;
                }
                default:
            }
        }
    }

    /**
     * Builds one preoccupation entry per group and then sends them all. If any group has an empty
     * inStorage, the order screen opens at once and the method returns. The entries built so far
     * are not sent. getInStorage must not be null, or equals throws.
     */
    private void PostCreateWMSSpacePreoccupy() {
        // Cleared first so a repeated confirm does not send the previous round's entries again.
        spacePreoccupyList.clear();
        for (int k = 0; k < mSelectGoodsBeanList.size(); k++) {
            if (mSelectGoodsBeanList.get(k).getInStorage().equals("")) {
                Intent intent2daiqinshi = new Intent(this, PlaceOrderActivity_.class);
                intent2daiqinshi.putExtra("rentOrderId", "");
                intent2daiqinshi.putExtra("mShopId", mShopId);
                intent2daiqinshi.putExtra("mFriendsUid", mFriendsUid);
                intent2daiqinshi.putExtra("telephone", telephone);
                intent2daiqinshi.putExtra("oFlag", oFlag);
                intent2daiqinshi.putExtra("oTherId", oTherId);
                intent2daiqinshi.putExtra("ownShopType", ownShopType);
                intent2daiqinshi.putExtra("oppoSitePone", oppoSitePone);
                intent2daiqinshi.putExtra("mTargetId", mTargetId);
                if (ownShopType.oType == 2) {
                    intent2daiqinshi.putExtra("serverId", mTargetId);
                    intent2daiqinshi.putExtra("customerId", AppContext.getUser_2().getUserId());
                } else if (ownShopType.oType == 1) {
                    intent2daiqinshi.putExtra("serverId", AppContext.getUser_2().getUserId());
                    intent2daiqinshi.putExtra("customerId", mTargetId);
                } else if (ownShopType.oType == 6) {
                    intent2daiqinshi.putExtra("serverId", "");
                    intent2daiqinshi.putExtra("customerId", AppContext.getUser_2().getUserId());
                }
                intent2daiqinshi.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
                intent2daiqinshi.putExtra("OrderWMSpaceOccupingCancelLsit", (Serializable) cancelList);
                startActivity(intent2daiqinshi);
                return;
            }
            PostCreateWMSSpacePreoccupyBean bean = new PostCreateWMSSpacePreoccupyBean();
            // When the server warehouse id is the "ziyou" marker, that marker is sent as the out
            // storage id instead of the group's outStorage.
            if (mSelectGoodsBeanList.get(k).getwId_Server().equals("ziyou")) {
                bean.setOutTId("ziyou");
            } else {
                bean.setOutTId(mSelectGoodsBeanList.get(k).getOutStorage());
            }
            bean.setInWId(mSelectGoodsBeanList.get(k).getwId_Customer());
            bean.setInTId(mSelectGoodsBeanList.get(k).getInStorage());
            bean.setOutWId(mSelectGoodsBeanList.get(k).getwId_Server());
            // Source 1 or 2 gives type 0 and sources 3 to 10 give type 1. Any other source leaves
            // the type unset.
            switch (ownShopType.source) {
                case 1:
                case 2:
                    bean.setType(0);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    bean.setType(1);
                case 10:
                    bean.setType(1);
                    break;
            }
            bean.setRentType(6);
            // oType 1 makes the target the rent user. oType 2 and 6 make the current user the rent
            // user. Other values leave it unset.
            if (ownShopType.oType == 1) {
                bean.setRentUserId(mTargetId);
            } else if (ownShopType.oType == 2) {
                bean.setRentUserId(AppContext.getUser_2().getUserId());
            } else if (ownShopType.oType == 6) {
                bean.setRentUserId(AppContext.getUser_2().getUserId());
            }
            List<PostCreateWMSSpacePreoccupyBean.CommodityBean> mCommodityBeanList = new ArrayList<>();
            // Copies id, name, price, unit, unit id and count of each commodity in the group.
            for (int j = 0; j < mSelectGoodsBeanList.get(k).getCommoditys().size(); j++) {
                PostCreateWMSSpacePreoccupyBean.CommodityBean mCommodityBean = new PostCreateWMSSpacePreoccupyBean.CommodityBean();
                mCommodityBean.setCommodityId(mSelectGoodsBeanList.get(k).getCommoditys().get(j).getCommodityId());
                mCommodityBean.setCName(mSelectGoodsBeanList.get(k).getCommoditys().get(j).getName());
                mCommodityBean.setCPrice(mSelectGoodsBeanList.get(k).getCommoditys().get(j).getPrice());
                mCommodityBean.setUnit(mSelectGoodsBeanList.get(k).getCommoditys().get(j).getUnit());
                mCommodityBean.setUnitId(mSelectGoodsBeanList.get(k).getCommoditys().get(j).getUnitId());
                mCommodityBean.setCount(mSelectGoodsBeanList.get(k).getCommoditys().get(j).getCount());
                mCommodityBeanList.add(mCommodityBean);
            }
            bean.setCommodity(mCommodityBeanList);
            spacePreoccupyList.add(bean);
        }
        // Reached only when every group had a non-empty inStorage. The reply is handled under
        // ACTIVITY_POSTTYPE_TEN_KEY.
        createWMSSpacePreoccupy();
    }

    /**
     * Flattens the groups into commodityBeansList in group order and writes the total volume and
     * weight to the labels. With no groups, both totals are 0.
     */
    private void addCommodityList() {
        commodityBeansList.clear();
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            commodityBeansList.addAll(mSelectGoodsBeanList.get(i).getCommoditys());
        }
        float getV = 0f;
        float getW = 0f;
        for (int i = 0; i < commodityBeansList.size(); i++) {
            // Every count must parse as an integer; Integer.parseInt throws on null or non-numeric
            // text.
            int getC = Integer.parseInt(commodityBeansList.get(i).getCount());
            getV += commodityBeansList.get(i).getG_Heigh() * commodityBeansList.get(i).getG_Length() * commodityBeansList.get(i).getG_Width() * getC;
            // Weight is stored as text and converted by StringUtils.toFloat with 0 as the fallback
            // argument. Example: weight "1.5" with count 2 adds 3.0.
            getW += StringUtils.toFloat(commodityBeansList.get(i).getG_Weigh(), 0) * getC;
        }
        // Volume is height × length × width × count summed, then divided by 1000000. For example,
        // 10 × 20 × 50 × 2 = 20000 shows as 0.02m³.
        tv_volume.setText(getV / 1000000 + "m³");
        // Float concatenation shows the total as written by Java, e.g. "3.0Kg".
        tv_weight.setText(getW + "Kg");
    }

    /**
     * Appends one inventory-check entry per commodity without clearing the list first, so callers
     * clear setSerialList before calling when it is already filled. In either orderType branch,
     * the tId and wId copied from the commodity are replaced by the group's outStorage and outWId.
     */
    private void verifyInventoryAddData() {
        for (SelectGoodsBean selectGoodsBean : mSelectGoodsBeanList) {
            for (SelectGoodsBean.CommoditysBean commoditysBean : selectGoodsBean.getCommoditys()) {
                SetSerialNumberBean setSerialBean = new SetSerialNumberBean();
                setSerialBean.setId(commoditysBean.getCommodityId());
                setSerialBean.setWId(commoditysBean.getWid());
                setSerialBean.setTId(commoditysBean.getTid());
                setSerialBean.setUnit(commoditysBean.getUnit());
                setSerialBean.setPrice(commoditysBean.getPrice());
                setSerialBean.setCount(commoditysBean.getCount());
                if (ownShopType.orderType == 1 || ownShopType.orderType == 4) {
                    setSerialBean.setTId(selectGoodsBean.getOutStorage());
                    setSerialBean.setWId(selectGoodsBean.getOutWId());
                } else {
                    setSerialBean.setTId(selectGoodsBean.getOutStorage());
                    setSerialBean.setWId(selectGoodsBean.getOutWId());
                }
                setSerialList.add(setSerialBean);
            }
        }
    }

    /**
     * Called when the occupy-hint screen returns result code 1. Every commodity in every group
     * whose id matches an unoccupied item gets its count set to that item's available inventory.
     * Example: a request for 10 with inventory 4 becomes count "4". The derived lists are then
     * cleared and rebuilt.
     */
    void ChangeGoddsCount() {
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                for (int k = 0; k < unOccupiedList.size(); k++) {
                    if (mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCommodityId().equals(unOccupiedList.get(k).getCId())) {
                        mSelectGoodsBeanList.get(i).getCommoditys().get(j).setCount(String.valueOf(unOccupiedList.get(k).getInventory()));
                    }
                }
            }
        }
        commodityBeansList.clear();
        setSerialList.clear();
        addCommodityList();
        verifyInventoryAddData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on the result code only, whatever request code was used. For codes 2, 3 and 4 the
     * child must return a non-null data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                ChangeGoddsCount();
                break;
            case 3:
                // Result code 3 replaces the groups with the list the child sent back and rebuilds
                // everything derived from them.
                mSelectGoodsBeanList.clear();
                setSerialList.clear();
                commodityBeansList.clear();
                mSelectGoodsBeanList.addAll((List) data.getSerializableExtra("mCommoditysBeanList"));
                addCommodityList();
                verifyInventoryAddData();
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // Result code 2 carries one edited commodity. It looks up the commodity's display
                // data, puts the commodity into the group whose in/out storage matches the bundle,
                // removes it from every other group, refreshes its fields, and creates a new group
                // if none held it.
                setSerialList.clear();
                commodityBeansList.clear();
                String iconUrl = null;
                String commodityId = null;
                String name = null;
                float getH = 0;
                float getL = 0;
                float getW = 0;
                String getG = null;
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                commodityId = bundle.getString("commodityId");
                // A null commodityId skips the merge and goes straight to the rebuild.
                if (commodityId != null) {
                    if (oFlag != 1) {
                        // The first catalog entry with the id supplies the picture, name,
                        // dimensions and weight.
                        for (int i = 0; i < mShoplist.size(); i++) {
                            if (mShoplist.get(i).getCommodityId().equals(commodityId)) {
                                iconUrl = mShoplist.get(i).getPic();
                                name = mShoplist.get(i).getName();
                                getW = mShoplist.get(i).getWidth();
                                getL = mShoplist.get(i).getLength();
                                getH = mShoplist.get(i).getHeigh();
                                getG = String.valueOf(mShoplist.get(i).getWeight());
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < pOrderBeanList.size(); i++) {
                            for (int j = 0; j < pOrderBeanList.get(i).getCommoditys().size(); j++) {
                                if (pOrderBeanList.get(i).getCommoditys().get(j).getCommodityId().equals(commodityId)) {
                                    iconUrl = pOrderBeanList.get(i).getCommoditys().get(j).getPic();
                                    name = pOrderBeanList.get(i).getCommoditys().get(j).getName();
                                    // Every unit is visited, so the dimensions and weight left in
                                    // place are those of the commodity's last unit. The break
                                    // below leaves only the commodity loop, so the outer loop goes
                                    // on through later sub-orders.
                                    for (int k = 0; k < pOrderBeanList.get(i).getCommoditys().get(j).getUnits().size(); k++) {
                                        getW = pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getWidth();
                                        getL = pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getLength();
                                        getH = pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getHeight();
                                        getG = String.valueOf(pOrderBeanList.get(i).getCommoditys().get(j).getUnits().get(k).getWeight());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // A group whose in and out storage both match the bundle gets the returned
                    // warehouse ids. If it lacks the commodity, the commodity is added with basic
                    // fields only; picture and dimensions are filled by the update pass below.
                    for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                        SelectGoodsBean bean = mSelectGoodsBeanList.get(i);
                        if (bean.getInStorage().equals(bundle.getString("inStorage")) && bean.getOutStorage().equals(bundle.getString("outStorage"))) {
                            mSelectGoodsBeanList.get(i).setOutWId(bundle.getString("server_wId"));
                            mSelectGoodsBeanList.get(i).setInWId(bundle.getString("customer_wId"));
                            boolean isSaveCommondity = false;
                            for (int j = 0; j < bean.getCommoditys().size(); j++) {
                                if (bean.getCommoditys().get(j).getCommodityId().equals(commodityId)) {
                                    isSaveCommondity = true;
                                }
                            }
                            if (!isSaveCommondity) {
                                SelectGoodsBean.CommoditysBean commoditysBean = new SelectGoodsBean.CommoditysBean();
                                SelectGoodsBean.CommoditysBean.TIdsBean mTIDs = new SelectGoodsBean.CommoditysBean.TIdsBean();

                                List<SelectGoodsBean.CommoditysBean.TIdsBean> mTIDsList = new ArrayList<>();
                                commoditysBean.setCommodityId(commodityId);
                                commoditysBean.setCount(bundle.getString("count"));
                                commoditysBean.setUnitId(bundle.getString("unitId"));
                                commoditysBean.setUnit(bundle.getString("unit"));
                                commoditysBean.setSerialNum(bundle.getString("serialNum"));
                                commoditysBean.setPrice(bundle.getString("price"));
                                commoditysBean.setExceed(bundle.getInt("exceed"));
                                commoditysBean.setProductCode(bundle.getString("ProductCode"));
                                commoditysBean.setOriginalPrice(bundle.getString("originalPrice"));
                                mTIDs.setTId(bundle.getString("inStorage"));
                                commoditysBean.setName(name);
                                mTIDsList.add(mTIDs);
                                commoditysBean.setTIds(mTIDsList);
                                mSelectGoodsBeanList.get(i).getCommoditys().add(commoditysBean);
                            }
                        }
                    }
                    // Drops the commodity from groups with a different storage pair, removing at
                    // most one occurrence per group. A group left empty is removed, and j steps
                    // back so the next group is still checked. Example: moving an item from pair
                    // (A,B) to (C,D) removes it from (A,B).
                    for (int j = 0; j < mSelectGoodsBeanList.size(); j++) {
                        SelectGoodsBean bean = mSelectGoodsBeanList.get(j);
                        for (int i = 0; i < mSelectGoodsBeanList.get(j).getCommoditys().size(); i++) {
                            if (mSelectGoodsBeanList.get(j).getCommoditys().get(i).getCommodityId().equals(commodityId)
                                    && !(bean.getInStorage().equals(bundle.getString("inStorage")) && bean.getOutStorage().equals(bundle.getString("outStorage")))) {
                                mSelectGoodsBeanList.get(j).getCommoditys().remove(i);
                                if (mSelectGoodsBeanList.get(j).getCommoditys().size() == 0) {
                                    mSelectGoodsBeanList.remove(j);
                                    j--;
                                }
                                break;
                            }
                        }
                    }
                    // The first occurrence found in each group is overwritten with the bundle
                    // values and the looked-up data. After the removal pass, only groups matching
                    // the storage pair can still hold the commodity. getTIds must hold at least
                    // one entry, since index 0 is written.
                    boolean isAddNewCommodity = true;
                    for (int j = 0; j < mSelectGoodsBeanList.size(); j++) {
                        for (int i = 0; i < mSelectGoodsBeanList.get(j).getCommoditys().size(); i++) {
                            SelectGoodsBean.CommoditysBean commoditysBean = mSelectGoodsBeanList.get(j).getCommoditys().get(i);
                            if (commoditysBean.getCommodityId().equals(commodityId)) {
                                commoditysBean.setCount(bundle.getString("count"));
                                commoditysBean.setUnitId(bundle.getString("unitId"));
                                commoditysBean.setUnit(bundle.getString("unit"));
                                commoditysBean.setSerialNum(bundle.getString("serialNum"));
                                commoditysBean.setPrice(bundle.getString("price"));
                                commoditysBean.setExceed(bundle.getInt("exceed"));
                                commoditysBean.setProductCode(bundle.getString("ProductCode"));
                                commoditysBean.setOriginalPrice(bundle.getString("originalPrice"));
                                commoditysBean.setPic(iconUrl);
                                commoditysBean.setG_Heigh(getH);
                                commoditysBean.setG_Length(getL);
                                commoditysBean.setG_Weigh(getG);
                                commoditysBean.setG_Width(getW);
                                commoditysBean.setName(name);
                                commoditysBean.getTIds().get(0).setTId(bundle.getString("inStorage"));
                                isAddNewCommodity = false;
                                break;
                            }
                        }
                    }
                    // No group held the commodity, which happens when no group matched the storage
                    // pair. A new group is built for it.
                    if (isAddNewCommodity) {
                        SelectGoodsBean.CommoditysBean commoditysBean = new SelectGoodsBean.CommoditysBean();
                        List<SelectGoodsBean.CommoditysBean> mCommoditysBean_1 = new ArrayList<>();
                        List<SelectGoodsBean.CommoditysBean.TIdsBean> mTIdsBeanList_1 = new ArrayList<>();
                        SelectGoodsBean.CommoditysBean.TIdsBean mTIdsBean_1 = new SelectGoodsBean.CommoditysBean.TIdsBean();
                        commoditysBean.setCommodityId(commodityId);
                        commoditysBean.setCount(bundle.getString("count"));
                        commoditysBean.setUnitId(bundle.getString("unitId"));
                        commoditysBean.setUnit(bundle.getString("unit"));
                        commoditysBean.setExceed(bundle.getInt("exceed"));
                        commoditysBean.setProductCode(bundle.getString("ProductCode"));
                        commoditysBean.setOriginalPrice(bundle.getString("originalPrice"));
                        commoditysBean.setPic(iconUrl);
                        commoditysBean.setG_Heigh(getH);
                        commoditysBean.setG_Length(getL);
                        commoditysBean.setG_Weigh(getG);
                        commoditysBean.setG_Width(getW);
                        commoditysBean.setRentType(bundle.getInt("RentMode_server"));
                        commoditysBean.setName(name);
                        commoditysBean.setSerialNum(bundle.getString("serialNum"));
                        commoditysBean.setPrice(bundle.getString("price"));
                        mTIdsBean_1.setTId(bundle.getString("inStorage"));
                        mTIdsBeanList_1.add(mTIdsBean_1);
                        commoditysBean.setTIds(mTIdsBeanList_1);
                        mCommoditysBean_1.add(commoditysBean);
                        SelectGoodsBean bean = new SelectGoodsBean();
                        String server_wId = bundle.getString("server_wId");
                        // A missing server warehouse id becomes "" so the equals checks below do
                        // not hit null. customer_wId gets no such default and must be present in
                        // the bundle.
                        if (server_wId == null) {
                            server_wId = "";
                        }
                        bean.setOutStorage(bundle.getString("outStorage"));
                        bean.setInStorage(bundle.getString("inStorage"));
                        bean.setwId_Server(server_wId);
                        bean.setwId_Customer(bundle.getString("customer_wId"));
                        bean.setInWId(bundle.getString("customer_wId"));
                        bean.setOutWId(server_wId);
                        bean.setShopId(mShopId);
                        bean.setOrderType(ownShopType.orderType);
                        bean.setSource(ownShopType.source);
                        bean.setType("0");
                        // The addressType follows the "ziyou" markers. Both markers give "1",
                        // customer only gives "3" and server only gives "2". Neither marker with
                        // different warehouses gives "4". Neither marker with the same warehouse
                        // gives "6" when in and out storage match, else "5". Example: both
                        // warehouses "W1" with storages "T1" and "T2" give "5".
                        if (bean.getwId_Customer().equals("ziyou") && bean.getwId_Server().equals("ziyou")) {
                            bean.setAddressType("1");
                        } else if (bean.getwId_Customer().equals("ziyou") && !bean.getwId_Server().equals("ziyou")) {
                            bean.setAddressType("3");
                        } else if (!bean.getwId_Customer().equals("ziyou") && bean.getwId_Server().equals("ziyou")) {
                            bean.setAddressType("2");
                        } else if (!bean.getwId_Customer().equals("ziyou") && !bean.getwId_Server().equals("ziyou") && !bean.getwId_Customer().equals(bean.getwId_Server())) {
                            bean.setAddressType("4");
                        } else if (!bean.getwId_Customer().equals("ziyou") && !bean.getwId_Server().equals("ziyou") && bean.getwId_Customer().equals(bean.getwId_Server())) {
                            if (bean.getInStorage().equals(bean.getOutStorage()))
                                bean.setAddressType("6");
                            else
                                bean.setAddressType("5");
                        }
                        // customerId is set only for oType 2 (current user) and oType 1 (target);
                        // for other values it is not set.
                        if (ownShopType.oType == 2) {
                            bean.setCustomerId(AppContext.getUser_2().getUserId());
                        } else if (ownShopType.oType == 1) {
                            bean.setCustomerId(mTargetId);
                        }
                        bean.setCommoditys(mCommoditysBean_1);
                        mSelectGoodsBeanList.add(bean);
                    }
                }
                // Rebuilds the flattened list, totals and inventory-check entries after the merge.
                // Both lists were cleared at the start of this branch.
                addCommodityList();
                verifyInventoryAddData();
                adapter.notifyDataSetChanged();
                break;
            case 4:
                // Stores the child's toolbar state, which the back-arrow handler reads. A missing
                // extra gives 0.
                tooBatType = data.getIntExtra("tooBatType", 0);
                break;

        }
    }
}
