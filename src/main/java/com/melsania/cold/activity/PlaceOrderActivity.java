/*
 * Collects the send address, receive address, delivery date and logistics choice for each selected
 * goods group, then posts a createOrder request and opens the order-end screen on success. On
 * start it totals the price and fires up to four address requests (friend default, own default,
 * and rented-warehouse addresses for both parties). All replies pass through the shared
 * BaseCallback, which fills in each group's SendBean or ReceiveBean. Once every startup reply has
 * arrived, or after the user picks an address, it asks the server whether the addresses are in the
 * same region. Leaving the screen posts two release requests for the commodities and warehouse
 * space reserved before this screen opened.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.CreateOrderAdapter;
import com.melsania.cold.adapter.FriendListInfoAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetCreateOrderBean;
import com.melsania.cold.bean.jsonbean.GetFriendAddressBean;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean;
import com.melsania.cold.bean.jsonbean.GetRentedWarehouseAddressBean;
import com.melsania.cold.bean.jsonbean.GetVerifyAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.OrderCommodityOccupingStatusRequest;
import com.melsania.cold.bean.jsonbean.OrderWMSpaceOccupingCancel;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.melsania.cold.bean.jsonbean.SetVerifyAddressInRegion;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

@EActivity(R.layout.activity_order_site)
public class PlaceOrderActivity extends BaseActivity {
    /**
     * Goods groups passed in by the caller; each group carries its commodities plus the
     * send/receive beans, date and logistics that this screen fills in, and the list itself is the
     * createOrder payload.
     */
    private List<SelectGoodsBean> mSelectGoodsBeanList = new ArrayList<>();
    @App
    AppContext appContext;
    private CreateOrderAdapter adapter;
    @ViewById(R.id.rc_list_view)//商品列表
    RecyclerView rc_list_view;
    @ViewById(R.id.tv_check_money)//总价
    TextView tv_check_money;
    /**
     * Sum of unit price times count over every commodity of every group, computed once in initView
     * and never recalculated after goods are edited.
     */
    private float totalPrice;
    String mFriendsUid;
    /**
     * Delivery mode shared by the adapter callbacks and the region-check reply; onClick runs its
     * extra logistics and date checks only when it equals 3.
     */
    int mOrderType;
    @Extra("oTherId")
    String oTherId;
    @Extra
    int oFlag;
    @Extra
    String oppoSitePone;
    private String telephone;
    @Extra
    OwnShopType ownShopType;
    String orderNumber;
    String time;
    /**
     * Counts replies received by BaseCallback. verifyAddressInRegion runs only when this reaches 3
     * (oType 6) or 4 (other oType), which matches the number of startup address requests for each
     * case.
     */
    private int postInt = 0;
    String serverId;
    String customerId;
    String mShopId;
    /**
     * 0 means requests show the loading dialog; cancelWMSpaceOccuping sets it to 1 so the release
     * requests sent while the screen closes show no dialog.
     */
    private int dialog_type = 0;
    String rentOrderId;
    /**
     * Reservation records passed in by the caller; they are posted unchanged as the
     * setOrderWMSpaceOccupingCancel body when the user leaves.
     */
    private List<OrderWMSpaceOccupingCancel> OrderWMSpaceOccupingCancelLsit = new ArrayList<>();
    TextView ToolbarRightText;

    /**
     * Runs once the views are bound: reads the extras, totals the price, starts the address
     * requests, wires the adapter callbacks and registers for EventBus. The list must be filled
     * before the requests start, because every reply writes into its groups.
     */
    @AfterViews
    void initView() {
        rentOrderId = getIntent().getStringExtra("rentOrderId");
        mShopId = getIntent().getStringExtra("mShopId");
        customerId = getIntent().getStringExtra("customerId");
        serverId = getIntent().getStringExtra("serverId");
        mFriendsUid = getIntent().getStringExtra("mFriendsUid");
        telephone = getIntent().getStringExtra("telephone");
        // For source 3 the customer id is blanked, so a receive address built in the oType 2
        // own-address reply gets an empty user id.
        if (ownShopType.source == 3) {
            customerId = "";
        }
        // When oFlag is 0, the counterpart phone comes from a static field on
        // FriendListInfoAdapter, and the telephone extra is used only if that field is null.
        if (oFlag == 0) {
            oppoSitePone = FriendListInfoAdapter.oppoSitePone;
            if (oppoSitePone == null) {
                oppoSitePone = telephone;
            }
        }
        // Both lists must be present in the intent; addAll on a missing extra would throw before
        // the screen is usable.
        mSelectGoodsBeanList.addAll((List<SelectGoodsBean>) getIntent().getSerializableExtra("mCommoditysBeanList"));
        OrderWMSpaceOccupingCancelLsit.addAll((List<OrderWMSpaceOccupingCancel>) getIntent().getSerializableExtra("OrderWMSpaceOccupingCancelLsit"));
        // Prices and counts are strings and are parsed per commodity, e.g. price "2.5" and count
        // "4" add 10.0; a non-numeric value throws NumberFormatException here.
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                float price = Float.parseFloat(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getPrice());//单价
                int count = Integer.parseInt(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCount());
                totalPrice += price * count;
            }
        }
        // Shown as the float's string form, so a total of 10 displays as "10.0".
        tv_check_money.setText(totalPrice + "");
        // The four lookups run in parallel. Their replies fill different groups: warehouse replies
        // fill groups whose warehouse id is in AppContext's warehouse list, and personal-address
        // replies fill the rest, so arrival order does not matter.
        getFriendAddress(mFriendsUid);
        getOwnAddress();
        // First call is for the current user and second for the friend; getRentedWarehouseAddress
        // maps each to the SENDER or RECEIVE reply key from oType and the id.
        getRentedWarehouseAddress(AppContext.getUser_2().getUserId(), true);
        getRentedWarehouseAddress(mFriendsUid, false);
        // The adapter is created here but attached to the RecyclerView only later, in
        // verifyAddressInRegion or the region-check reply, so the list stays empty until then.
        adapter = new CreateOrderAdapter(this, mSelectGoodsBeanList);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        rc_list_view.setLayoutManager(linearManager);
        rc_list_view.addItemDecoration(new SpaceItemDecoration(25));
        // The adapter reports what was touched through tag; position is the group index, text a
        // date or logistics name, and MxDelivery the delivery flag chosen in the row.
        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, String text, int tag, String MxDelivery,String phone) {
                switch (tag) {
                    // Tag 1 (date picked) copies the date to both addresses when present and
                    // always stores it on the group, so a date can be kept even when an address is
                    // still missing.
                    case 1:
                        if (mSelectGoodsBeanList.get(position).getSend() != null) {
                            mSelectGoodsBeanList.get(position).getSend().setDate(text);
                        } else {
                            ToastUtil.getInstance().showToast("请选择发货地址");
                        }
                        if (mSelectGoodsBeanList.get(position).getReceive() != null) {
                            mSelectGoodsBeanList.get(position).getReceive().setDate(text);
                        } else {
                            ToastUtil.getInstance().showToast("请选择收货地址");
                        }
                        mSelectGoodsBeanList.get(position).setTimeDate(text);
                        break;
                    case 2://物流
                        mSelectGoodsBeanList.get(position).setLogistics(text);
                        break;
                    // Tag 3 opens a receive-address picker. The target screen depends on oType and
                    // source, and every branch except source 4 uses request code 1, which
                    // onActivityResult treats as a receive address.
                    case 3:
                        if (ownShopType.oType == 6) {
                            Intent intent = new Intent(appContext, PlaceOrderMyAddressActivity_.class);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 1);
                            break;
                        } else if (ownShopType.oType == 2) {
                            Intent intent = new Intent(appContext, PlaceOrderMyAddressActivity_.class);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 1);
                            break;
                        } else if (ownShopType.source == 3) {
                            Intent intent = new Intent(appContext, MyAdressOrOtherActivity_.class);
                            intent.putExtra("position", position);
                            intent.putExtra("oType", 6);
                            intent.putExtra("layoutType", 1);
                            startActivityForResult(intent, 1);
                            break;
                        } else if (ownShopType.source == 4) {
                            Intent intent = new Intent(appContext, MyAdressOrOtherActivity_.class);
                            intent.putExtra("position", position);
                            intent.putExtra("oType", 6);
                            intent.putExtra("layoutType", 2);
                            startActivityForResult(intent, 2);
                            break;
                        } else {
                            Intent intent = new Intent(appContext, CreateOrderAddressActivity_.class);
                            intent.putExtra("position", position);
                            intent.putExtra("oType", ownShopType.oType);
                            intent.putExtra("mFriendsUid", mFriendsUid);
                            intent.putExtra("oTherId", oTherId);
                            intent.putExtra("oFlag", oFlag);
                            intent.putExtra("mSeletType", 1);
                            intent.putExtra("telephone", telephone);
                            intent.putExtra("customerTel", oppoSitePone);
                            startActivityForResult(intent, 1);
                            break;
                        }
                    // Tag 4 opens a send-address picker; every branch uses request code 2.
                    case 4:
                        if (ownShopType.oType == 6) {
                            Intent intent = new Intent(appContext, PlaceOrderMyAddressActivity_.class);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 2);
                            break;
                        } else if (ownShopType.oType == 1) {
                            Intent intent = new Intent(appContext, PlaceOrderMyAddressActivity_.class);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 2);
                            break;
                        } else if (ownShopType.oType == 2 && ownShopType.source == 4) {
                            Intent intent = new Intent(appContext, PlaceOrderMyAddressActivity_.class);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 2);
                            break;
                        } else {
                            Intent intent = new Intent(appContext, CreateOrderAddressActivity_.class);
                            intent.putExtra("position", position);
                            intent.putExtra("oType", ownShopType.oType);
                            intent.putExtra("mFriendsUid", mFriendsUid);
                            intent.putExtra("mSeletType", 2);
                            intent.putExtra("oFlag", oFlag);
                            intent.putExtra("oTherId", oTherId);
                            intent.putExtra("telephone", telephone);
                            intent.putExtra("customerTel", oppoSitePone);
                            startActivityForResult(intent, 2);
                            break;
                        }
                    // Tag 5 requires both addresses. It clears any earlier logistics choice,
                    // copies MxDelivery to both, and maps "0" to mOrderType 1 and anything else to
                    // 0. The return only leaves the listener.
                    case 5:
                        if (mSelectGoodsBeanList.get(position).getSend() != null && mSelectGoodsBeanList.get(position).getReceive() != null) {
                            mSelectGoodsBeanList.get(position).setLogisticId("");
                            mSelectGoodsBeanList.get(position).setLogistics("");
                            mSelectGoodsBeanList.get(position).getSend().setMxDelivery(MxDelivery);
                            mSelectGoodsBeanList.get(position).getReceive().setMxDelivery(MxDelivery);
                            if (MxDelivery.equals("0")) {
                                mOrderType = 1;
                            } else {
                                mOrderType = 0;
                            }
                        } else {
                            ToastUtil.getInstance().showToast("请选择地址");
                            return;
                        }
                        break;
                    // Tag 6 hands the whole list to the goods editor without a result code, so
                    // edits made there do not come back through onActivityResult.
                    case 6:
                        Intent intent = new Intent(appContext, CreateOrderGoodsActivity_.class);
                        intent.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                        break;
                    // Request code 5 brings back the logistics company id and name, handled in
                    // onActivityResult.
                    case 7: //第三方物流
                        Intent intent4 = new Intent(appContext, GetThirdPartyLogisticsActivity_.class);
                        intent4.putExtra("item_num", position);
                        startActivityForResult(intent4, 5);
                        break;
                    // Tag 8 needs both addresses, stores logistic id "1" with its fixed name, and
                    // sets mOrderType the same way as tag 5.
                    case 8://商家自配
                        if (mSelectGoodsBeanList.get(position).getSend() == null || mSelectGoodsBeanList.get(position).getReceive() == null) {
                            ToastUtil.getInstance().showToast("请选择地址");
                            return;
                        }
                        mSelectGoodsBeanList.get(position).setLogisticId("1");//商家自配
                        mSelectGoodsBeanList.get(position).setLogistics("商家自配");
                        mSelectGoodsBeanList.get(position).getSend().setMxDelivery(MxDelivery);
                        mSelectGoodsBeanList.get(position).getReceive().setMxDelivery(MxDelivery);
                        if ("0".equals(MxDelivery)) {
                            mOrderType = 1;
                        } else {
                            mOrderType = 0;
                        }
                        break;
                    // Tag 9 changes only the mode: MxDelivery "0" gives 3, which turns on the
                    // extra checks in onClick.
                    case 9:
                        if ("0".equals(MxDelivery)) {
                            mOrderType = 3;
                        } else {
                            mOrderType = 0;
                        }
                        break;
                }
            }
        });

        // Registered last so that a sticky event delivered at registration finds the goods list
        // and adapter already set up.
        EventBus.getDefault().register(this);
    }

    /**
     * Title text depends on oType: 1 gets one title, every other value gets the other.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBar) {
        super.onCreateCustomToolBar(toolBar);
        if (ownShopType.oType == 1) {
            toolBar.getToolBarTitleText().setText("开单");
        } else {
            toolBar.getToolBarTitleText().setText("下单");
        }

        ToolbarRightText = toolBar.getToolbarRightText();
        ToolbarRightText.setText("编辑商品");
        // "Edit goods" returns result code 4 with tooBatType 1 to the caller, releases the
        // reservations, then closes; setResult must come before finish for the caller to receive
        // it.
        ToolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("tooBatType", 1);
                setResult(4, intent);
                cancelWMSpaceOccuping();
                finish();
            }
        });

        // Back arrow releases the reservations without setting a result.
        toolBar.setNavigationClickListener(new ToolBarHelper.OnNaviClickListener() {
            @Override
            public void click() {
                cancelWMSpaceOccuping();
                finish();
            }
        });
    }

    /**
     * dialog_type is set first so neither release request shows a loading dialog on a closing
     * screen. The two posts are independent and their replies go to BaseCallback like any other.
     */
    private void cancelWMSpaceOccuping() {
        dialog_type = 1;
        addCommodityOccupingStatus();
        setOrderWMSpaceOccupingCancel();
    }

    /**
     * Submit button. It validates the groups and calls createOrder only if every group has both
     * addresses.
     */
    @Click(R.id.tv_btn)
    void onClick(View v) {
        // For oType 6, every group's type is forced to "1" before validation and sending.
        if (ownShopType.oType == 6) {
            for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                mSelectGoodsBeanList.get(i).setType("1");
            }
        }
        // Only in mode 3 must every group have a logistics name and at least one of the two dates;
        // the first failing group stops the submit with a toast.
        if (mOrderType == 3) {
            for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                if (mSelectGoodsBeanList.get(i).getLogistics().equals("")) {
                    ToastUtil.getInstance().showToast("请输入物流信息");
                    return;
                }
                if (mSelectGoodsBeanList.get(i).getSend().getDate().equals("") && mSelectGoodsBeanList.get(i).getReceive().getDate().equals("")) {
                    ToastUtil.getInstance().showToast("请选择发货时间");
                    return;
                }
            }
        }

        // Unlike the mode-3 checks, this loop does not stop early; it toasts once per missing
        // address and blocks the submit through isPass.
        boolean isPass = true;

        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            if (mSelectGoodsBeanList.get(i).getReceive() == null) {
                ToastUtil.getInstance().showToast("请填写完整收货地址");
                isPass = false;
            }
            if (mSelectGoodsBeanList.get(i).getSend() == null) {
                ToastUtil.getInstance().showToast("请填写完整发货地址");
                isPass = false;
            }
        }
        if (isPass) {
            createOrder();
        }
    }


    /**
     * Posts the whole goods list as createOrder; the reply is handled under CREATE_ORDER_KEY in
     * BaseCallback.
     */
    void createOrder() {
        try {
            // JsonUtil.JsonPost wraps the body under the given method name; a JSONException is
            // only printed, so the user gets no feedback and no request is sent.
            String jsonPost = JsonUtil.JsonPost(appContext, "createOrder", mSelectGoodsBeanList);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.CREATE_ORDER_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the reserved warehouse space using the list received in the intent; its reply key
     * is matched but does nothing.
     */
    void setOrderWMSpaceOccupingCancel() {
        try {
            String jsonPost = JsonUtil.JsonPost(appContext, "setOrderWMSpaceOccupingCancel", OrderWMSpaceOccupingCancelLsit);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the commodity-reservation status built by addCommodityOccupingStatus; the reply key
     * has no handling case beyond the shared counter and region check.
     */
    void setOrderCommodityOccupingStatus(OrderCommodityOccupingStatusRequest body) {
        try {
            String jsonPost = JsonUtil.JsonPost(appContext, "setOrderCommodityOccupingStatus", body);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up rented-warehouse addresses for one user. The reply key decides whether they fill
     * send or receive addresses, so it must be chosen before the request goes out.
     */
    void getRentedWarehouseAddress(String id, boolean isMy) {
        try {
            Map<String, String> map = new HashMap();
            int key = 0;
            map.put("userId", id);
            String jsonPost = JsonUtil.JsonPost(appContext, "getRentedWarehouseAddress", map);
            // oType 2: the current user's warehouses become receive addresses and other users'
            // become send addresses. oType 1 reverses this. oType 6 decides by isMy rather than by
            // comparing ids. For any other oType the key stays 0.
            if (ownShopType.oType == 2) {
                if (AppContext.getUser_2().getUserId().equals(id)) {
                    key = Constants.GET_WAREHOUSE_RECEIVE;
                } else {
                    key = Constants.GET_WAREHOUSE_SENDER;
                }
            } else if (ownShopType.oType == 1) {
                if (AppContext.getUser_2().getUserId().equals(id)) {
                    key = Constants.GET_WAREHOUSE_SENDER;

                } else {
                    key = Constants.GET_WAREHOUSE_RECEIVE;
                }
            } else if (ownShopType.oType == 6) {
                if (isMy) {
                    key = Constants.GET_WAREHOUSE_RECEIVE;
                } else {
                    key = Constants.GET_WAREHOUSE_SENDER;
                }
            }


            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the friend's addresses, whose default fills one side of each non-warehouse group in
     * BaseCallback.
     */
    void getFriendAddress(String id) {
        try {
            Map<String, String> map = new HashMap();
            map.put("userId", id);

            // The character value sent is "2" for oType 1 and "1" for others; oType 6 sends
            // nothing, which is why it needs only three startup replies.
            if (ownShopType.oType == 1) {//开单
                map.put("character", "2");
            } else if (ownShopType.oType == 6) {
                return;
            } else {
                map.put("character", "1");
            }
            String jsonPost = JsonUtil.JsonPost(appContext, "getFriendAddress", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_FRIEND_ADDRESS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the current user's addresses with no body; the default fills the side of each
     * non-warehouse group set by oType.
     */
    void getOwnAddress() {
        try {
            String jsonPost = JsonUtil.JsonPost(appContext, "getOwnAddress", null);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_OWN_ADDRESS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*
        判断发货方和收货方是否在同一城市范围
     */
    void verifyAddressInRegion() {
        // Gate on postInt. For oType 6 the three startup replies bring it to 3. For other oTypes
        // the four replies bring it to 4. onActivityResult sets these values directly to force a
        // check. Any other count returns here, so the region reply (which increments postInt
        // again) does not start a new check.
        if (ownShopType.oType == 6 && postInt != 3) {
            return;
        }
        if (ownShopType.oType != 6 && postInt != 4) {
            return;
        }
        // Attaching the adapter here is what first shows the list, and it happens even if no
        // address needs checking.
        rc_list_view.setAdapter(adapter);
        // Nothing is sent when every chosen address is a warehouse address or none is chosen yet.
        if (SelectAddressIdList() == null || SelectAddressIdList().size() == 0) {
            return;
        }
        try {
            // The address-id list is rebuilt on each call, so it reflects the groups at the moment
            // of sending.
            String jsonPost = JsonUtil.JsonPost(appContext, "verifyAddressInRegion", SelectAddressIdList());
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonPost)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_VERIFY_ADDRESS_IN_REGION_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the address ids to check for region: every send and receive id from every group, with
     * duplicates and any id in AppContext's warehouse list removed. Example: groups (A→B) and
     * (A→C) give [A, B, C].
     */
    List<SetVerifyAddressInRegion> SelectAddressIdList() {
        List<SetVerifyAddressInRegion> mList = new ArrayList<>();

        List<SetVerifyAddressInRegion> mLister = new ArrayList<>();
        // Gathers ids first, send before receive per group, so the result keeps first-seen order.
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            if (mSelectGoodsBeanList.get(i).getSend() != null) {
                SetVerifyAddressInRegion setVerifyAddress = new SetVerifyAddressInRegion();
                setVerifyAddress.setAddressId(mSelectGoodsBeanList.get(i).getSend().getSendId());
                mList.add(setVerifyAddress);
            }
            if (mSelectGoodsBeanList.get(i).getReceive() != null) {
                SetVerifyAddressInRegion setVerifyAddress = new SetVerifyAddressInRegion();
                setVerifyAddress.setAddressId(mSelectGoodsBeanList.get(i).getReceive().getReceiveId());
                mList.add(setVerifyAddress);
            }
        }
        // For each candidate, an id is skipped if it already appears in mLister. The first
        // candidate meets an empty mLister, so only the warehouse test after the loop decides it.
        for (int i = 0; i < mList.size(); i++) {
            boolean isExist = false;
            for (int j = 0; j < mLister.size(); j++) {
                // A warehouse id marks the candidate as existing and stops the scan early.
                if (AppContext.isInWarehouseList(mList.get(i).getAddressId())) {
                    isExist = true;
                    break;
                }
                if (mList.get(i).getAddressId().equals(mLister.get(j).getAddressId())) {
                    isExist = true;
                }
            }
            if (!isExist && !AppContext.isInWarehouseList(mList.get(i).getAddressId())) {
                mLister.add(mList.get(i));
            }
        }
        return mLister;
    }


    /**
     * Request code 1 is a receive address, 2 a send address, 5 a logistics company. The group
     * index is taken from the item_num extra and defaults to 0. A null data intent (for example a
     * cancelled picker) changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // A missing ReceiveBean is created. An existing one is updated field by field,
                    // so fields not in the result, such as its date and delivery flag, are kept.
                    if (mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getReceive() == null) {
                        SelectGoodsBean.ReceiveBean receiveBean = new SelectGoodsBean.ReceiveBean();

                        receiveBean.setUserId(data.getStringExtra("uid"));
                        receiveBean.setReceive_address(data.getStringExtra("address"));
                        receiveBean.setReceive_phone(data.getStringExtra("phone"));
                        receiveBean.setReceive_name(data.getStringExtra("name"));
                        receiveBean.setReceiveId(data.getStringExtra("addressId"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setReceive(receiveBean);
                        // The group's customer is the picked user for oType 1 with source 3, the
                        // friend for other oType 1 sources, and the current user for oType 2;
                        // other oTypes leave it unchanged.
                        if (ownShopType.oType == 1) {
                            if (ownShopType.source == 3) {
                                mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(data.getStringExtra("uid"));
                            } else {
                                mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(mFriendsUid);
                            }
                        } else if (ownShopType.oType == 2) {
                            mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(AppContext.getUser_2().getUserId());
                        }

                    } else {
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getReceive().setReceive_name(data.getStringExtra("name"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getReceive().setReceive_phone(data.getStringExtra("phone"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getReceive().setReceive_address(data.getStringExtra("address"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getReceive().setUserId(data.getStringExtra("uid"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getReceive().setReceiveId(data.getStringExtra("addressId"));
                        if (ownShopType.oType == 1) {
                            if (ownShopType.source == 3) {
                                mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(data.getStringExtra("uid"));
                            } else {
                                mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(mFriendsUid);
                            }
                        } else if (ownShopType.oType == 2) {
                            mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(AppContext.getUser_2().getUserId());
                        }
                    }
                    // Forces the postInt gate open, so the region check and setAdapter run now.
                    // That in turn makes rc_list_view.getAdapter() non-null in the calls below.
                    if (ownShopType.oType == 6) {
                        postInt = 3;
                    } else {
                        postInt = 4;
                    }
                    // A new receive address clears the group's logistics name, so a company chosen
                    // for the old route must be picked again.
                    mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setLogistics("");
                    verifyAddressInRegion();
                    adapter.notifyDataSetChanged();
                    rc_list_view.getAdapter().notifyDataSetChanged();
                    break;
                // Same build-or-update pattern for the send address. The customer is the friend
                // for oType 1 and the current user for oType 2, and the logistics name is kept.
                case 2:
                    if (mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getSend() == null) {
                        SelectGoodsBean.SendBean send = new SelectGoodsBean.SendBean();
                        send.setSender_name(data.getStringExtra("name"));
                        send.setSender_phone(data.getStringExtra("phone"));
                        send.setSender_address(data.getStringExtra("address"));
                        send.setSendId(data.getStringExtra("addressId"));
                        send.setUserId(data.getStringExtra("uid"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setSend(send);
                        if (ownShopType.oType == 1) {
                            mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(mFriendsUid);
                        } else if (ownShopType.oType == 2) {
                            mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(AppContext.getUser_2().getUserId());
                        }
                    } else {
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getSend().setSender_name(data.getStringExtra("name"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getSend().setSender_phone(data.getStringExtra("phone"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getSend().setSender_address(data.getStringExtra("address"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getSend().setSendId(data.getStringExtra("addressId"));
                        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).getSend().setUserId(data.getStringExtra("uid"));
                        if (ownShopType.oType == 1) {
                            mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(mFriendsUid);
                        } else if (ownShopType.oType == 2) {
                            mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(AppContext.getUser_2().getUserId());
                        }

                    }
                    if (ownShopType.oType == 6) {
                        postInt = 3;
                    } else {
                        postInt = 4;
                    }
                    verifyAddressInRegion();
                    rc_list_view.getAdapter().notifyDataSetChanged();
                    break;
                // The id comes back as an int extra and is stored as a string. 0 is used when it
                // is missing.
                case 5: //第三方物流
                    String id = String.valueOf(data.getIntExtra("id", 0));
                    mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setLogisticId(id);
                    mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setLogistics(data.getStringExtra("name"));
                    // The adapter is told the logistics type is 1 and given the company name, on
                    // top of the group fields set above.
                    adapter.getLogisticsType(1);
                    adapter.getLogisticsName(data.getStringExtra("name"));
                    adapter.notifyDataSetChanged();
                    break;

            }
        }

    }

    /**
     * Sticky main-thread subscriber. An Intent posted on the bus, including one posted before
     * registration, sets a group's send address with delivery flag "1" and an empty date.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Intent data) {
        SelectGoodsBean.SendBean send = new SelectGoodsBean.SendBean();
        send.setUserId(data.getStringExtra("uid"));
        send.setSendId(data.getStringExtra("addressId"));
        send.setSender_address(data.getStringExtra("address"));
        send.setSender_name(data.getStringExtra("name"));
        send.setSender_phone(data.getStringExtra("phone"));
        send.setMxDelivery("1");
        send.setDate("");
        mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setSend(send);
        // The region check runs before the customer id is set; it reads only addresses, and the
        // postInt gate may skip it.
        verifyAddressInRegion();
        // oType 1 sets the customer to the current user and oType 2 to the friend here, the
        // reverse of the assignments in onActivityResult.
        if (ownShopType.oType == 1) {
            mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(AppContext.getUser_2().getUserId());
        } else if (ownShopType.oType == 2) {
            mSelectGoodsBeanList.get(data.getIntExtra("item_num", 0)).setCustomerId(mFriendsUid);
        }
        adapter.notifyDataSetChanged();
        // The RecyclerView has no adapter until verifyAddressInRegion or the region reply attaches
        // one, so the null check avoids a crash on early events.
        if (rc_list_view.getAdapter() != null) {
            rc_list_view.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds one serial entry per commodity across all groups, carrying count, unit, serial
     * number, the first TId of the commodity and the group's server warehouse id. It then posts
     * them with operate 0.
     */
    void addCommodityOccupingStatus() {
        OrderCommodityOccupingStatusRequest orderCommodityOccupingStatus = new OrderCommodityOccupingStatusRequest();
        List<OrderCommodityOccupingStatusRequest.SerialBean> serialBeanList = new ArrayList<>();
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                OrderCommodityOccupingStatusRequest.SerialBean serialBean = new OrderCommodityOccupingStatusRequest.SerialBean();
                SelectGoodsBean.CommoditysBean commodity = mSelectGoodsBeanList.get(i).getCommoditys().get(j);
                serialBean.setCount(commodity.getCount());
                // Only the first TId is sent; an empty TIds list would throw here.
                serialBean.setTId(commodity.getTIds().get(0).getTId());
                serialBean.setId(commodity.getCommodityId());
                serialBean.setSerialNum(commodity.getSerialNum());
                serialBean.setUnit(commodity.getUnit());
                serialBean.setUnitId(commodity.getUnitId());
                serialBean.setWId(selectGoodsBean.getwId_Server());
                serialBeanList.add(serialBean);
            }

        }
        orderCommodityOccupingStatus.setSerial(serialBeanList);
        orderCommodityOccupingStatus.setOperate(0);
        setOrderCommodityOccupingStatus(orderCommodityOccupingStatus);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus holds no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the release requests are still posted afterwards,
        // without a loading dialog because cancelWMSpaceOccuping sets dialog_type.
        super.onBackPressed();
        cancelWMSpaceOccuping();
    }

    /**
     * One callback serves every request. The key passed to execute is the id switched on in
     * onResponse, and every reply bumps postInt and then tries verifyAddressInRegion.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            // The loading dialog is tied to dialog_type as read when each request starts and ends.
            if (dialog_type == 0) {
                showLoading();
            }

        }

        @Override
        public void onAfter() {
            super.onAfter();
            if (dialog_type == 0) {
                dismissLoading();
            }
        }

        @Override
        public void onResponse(int id, String response) {
            // Incremented before any parsing, so failed or unhandled replies still count toward
            // the 3 or 4 that opens the region gate.
            postInt++;
            List<GetVerifyAddressInRegionBean.VerifyAddressInRegionBean> verifyAddressInRegionBeanList = null;
            List<GetMyAdressBean.myAdress> myAdressBeans = null;
            GetFriendAddressBean.FriendAddressBean friendsAdressBeans = null;

            switch (id) {
                case Constants.GET_VERIFY_ADDRESS_IN_REGION_KEY://是否在同一个范围
                    // Region reply. Each returned address id sets mxType on every matching send or
                    // receive bean across all groups.
                    verifyAddressInRegionBeanList = getBean(response, new TypeReference<BaseBean<List<GetVerifyAddressInRegionBean.VerifyAddressInRegionBean>>>() {
                    });
                    if (verifyAddressInRegionBeanList != null) {
                        for (GetVerifyAddressInRegionBean.VerifyAddressInRegionBean regionBean : verifyAddressInRegionBeanList) {
                            for (SelectGoodsBean selectGoodsBean : mSelectGoodsBeanList) {
                                if (selectGoodsBean.getSend() != null) {
                                    if (selectGoodsBean.getSend().getSendId().equals(regionBean.getAddressId())) {
                                        selectGoodsBean.getSend().setMxType(regionBean.getInRegion());
                                    }
                                }
                                if (selectGoodsBean.getReceive() != null) {
                                    if (selectGoodsBean.getReceive().getReceiveId().equals(regionBean.getAddressId())) {
                                        selectGoodsBean.getReceive().setMxType(regionBean.getInRegion());
                                    }
                                }
                                if (selectGoodsBean.getSend() != null && selectGoodsBean.getReceive() != null) {
                                    // Both ends in region (mxType 1) give delivery flag "1" and
                                    // mOrderType 0. Anything else gives "0", mOrderType 1 and
                                    // logistics type 0 in the adapter. mOrderType ends up
                                    // reflecting the last group checked.
                                    if (selectGoodsBean.getSend().getMxType() == 1 && selectGoodsBean.getReceive().getMxType() == 1) {//同一个地市
                                        mOrderType = 0;
                                        selectGoodsBean.getSend().setMxDelivery(String.valueOf(1));
                                        selectGoodsBean.getReceive().setMxDelivery(String.valueOf(1));
                                    } else {
                                        mOrderType = 1;
                                        adapter.getLogisticsType(0);
                                        selectGoodsBean.getSend().setMxDelivery(String.valueOf(0));
                                        selectGoodsBean.getReceive().setMxDelivery(String.valueOf(0));
                                    }
                                }

                            }

                        }
                    }
                    // The adapter is attached here as well, so the list shows even if the region
                    // request was the first to attach it.
                    rc_list_view.setAdapter(adapter);
                    rc_list_view.getAdapter().notifyDataSetChanged();
                    break;
                case Constants.GET_FRIEND_ADDRESS_KEY://好友地址
                    // A friend-address reply with a result other than 1, a null body, or a missing
                    // head shows an error; only result 1 with a body fills addresses.
                    GetFriendAddressBean friendAddressBean = JsonUtil.getBean(response, GetFriendAddressBean.class);
                    if (friendAddressBean != null && friendAddressBean.getHead() != null) {
                        if (friendAddressBean.getHead().getResult() != 1) {
                            showErrorMessage(friendAddressBean.getHead());
                        } else {
                            if (friendAddressBean.getBody() == null) {
                                showErrorMessage(null);
                            }
                            if (friendAddressBean.getBody() != null) {

                                // When several addresses are flagged default, the last one in the
                                // body wins.
                                for (int i = 0; i < friendAddressBean.getBody().size(); i++) {
                                    if (friendAddressBean.getBody().get(i).getIsDefault() == 1) {
                                        friendsAdressBeans = friendAddressBean.getBody().get(i);
                                    }
                                }
                                if (friendsAdressBeans != null) {
                                    for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                                        SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
                                        // oType 2 fills the send side and oType 1 the receive
                                        // side, only for groups whose warehouse id is not in the
                                        // warehouse list, which the warehouse replies fill
                                        // instead.
                                        if (ownShopType.oType == 2) {
                                            if (!AppContext.isInWarehouseList(selectGoodsBean.getwId_Server())) {
                                                SelectGoodsBean.SendBean send = new SelectGoodsBean.SendBean();
                                                send.setUserId(mFriendsUid);
                                                send.setSendId(friendsAdressBeans.getId());
                                                send.setSender_address(friendsAdressBeans.getAddress().getAddress());
                                                send.setSender_name(friendsAdressBeans.getName());
                                                send.setSender_phone(friendsAdressBeans.getPhone());
                                                send.setMxDelivery("1");
                                                send.setDate("");
                                                mSelectGoodsBeanList.get(i).setSend(send);
                                                mSelectGoodsBeanList.get(i).setCustomerId(AppContext.getUser_2().getUserId());
                                            }
                                        } else if (ownShopType.oType == 1) {
                                            if (!AppContext.isInWarehouseList(selectGoodsBean.getwId_Customer())) {
                                                SelectGoodsBean.ReceiveBean receive = new SelectGoodsBean.ReceiveBean();
                                                receive.setUserId(mFriendsUid);
                                                receive.setReceiveId(friendsAdressBeans.getId());
                                                receive.setReceive_address(friendsAdressBeans.getAddress().getAddress());
                                                receive.setReceive_name(friendsAdressBeans.getName());
                                                receive.setReceive_phone(friendsAdressBeans.getPhone());
                                                receive.setMxDelivery("1");
                                                receive.setDate("");
                                                mSelectGoodsBeanList.get(i).setCustomerId(mFriendsUid);
                                                mSelectGoodsBeanList.get(i).setReceive(receive);
                                            }
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        showErrorMessage(null);
                    }
                    break;
                case Constants.GET_OWN_ADDRESS_KEY://我的地址
                    // The own-address reply also takes the last default address; a null parse
                    // result leaves every group unchanged.
                    myAdressBeans = getBean(response, new TypeReference<BaseBean<List<GetMyAdressBean.myAdress>>>() {

                    });
                    GetMyAdressBean.myAdress adressBeans = null;
                    if (myAdressBeans != null) {
                        for (GetMyAdressBean.myAdress myAdress : myAdressBeans) {
                            if (myAdress.getIsDefault() == 1) {
                                adressBeans = myAdress;
                            }
                        }
                    }
                    if (adressBeans != null) {
                        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                            SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
                            // oType 1 fills the send side with the current user and sets the
                            // customer to the friend. oType 2 fills the receive side, setting user
                            // id customerId, which source 3 blanks.
                            if (ownShopType.oType == 1) {
                                if (!AppContext.isInWarehouseList(selectGoodsBean.getwId_Server())) {
                                    SelectGoodsBean.SendBean send = new SelectGoodsBean.SendBean();
                                    send.setUserId(AppContext.getUser_2().getUserId());
                                    send.setSendId(adressBeans.getId());
                                    selectGoodsBean.setCustomerId(mFriendsUid);
                                    send.setSender_address(adressBeans.getAddress().getAddress());
                                    send.setSender_name(adressBeans.getName());
                                    send.setSender_phone(adressBeans.getPhone());
                                    send.setMxDelivery("1");
                                    send.setDate("");
                                    selectGoodsBean.setSend(send);
                                }
                            } else if (ownShopType.oType == 2) {
                                if (!AppContext.isInWarehouseList(selectGoodsBean.getwId_Customer())) {
                                    SelectGoodsBean.ReceiveBean receive = new SelectGoodsBean.ReceiveBean();
                                    receive.setUserId(customerId);
                                    receive.setReceiveId(adressBeans.getId());
                                    receive.setReceive_address(adressBeans.getAddress().getAddress());
                                    receive.setReceive_name(adressBeans.getName());
                                    receive.setReceive_phone(adressBeans.getPhone());
                                    selectGoodsBean.setCustomerId(AppContext.getUser_2().getUserId());
                                    receive.setMxDelivery("1");
                                    receive.setDate("");
                                    selectGoodsBean.setReceive(receive);
                                }

                            } else if (ownShopType.oType == 6) {
                                if (!AppContext.isInWarehouseList(selectGoodsBean.getwId_Customer())) {
                                    SelectGoodsBean.ReceiveBean receive = new SelectGoodsBean.ReceiveBean();
                                    receive.setUserId(AppContext.getUser_2().getUserId());
                                    receive.setReceiveId(adressBeans.getId());
                                    receive.setReceive_address(adressBeans.getAddress().getAddress());
                                    receive.setReceive_name(adressBeans.getName());
                                    receive.setReceive_phone(adressBeans.getPhone());
                                    receive.setMxDelivery("1");
                                    selectGoodsBean.setCustomerId(AppContext.getUser_2().getUserId());
                                    receive.setDate("");
                                    selectGoodsBean.setReceive(receive);
                                }
                                if (!AppContext.isInWarehouseList(selectGoodsBean.getwId_Server())) {
                                    SelectGoodsBean.SendBean send = new SelectGoodsBean.SendBean();
                                    send.setUserId(AppContext.getUser_2().getUserId());
                                    send.setSendId(adressBeans.getId());
                                    selectGoodsBean.setCustomerId(mFriendsUid);
                                    send.setSender_address(adressBeans.getAddress().getAddress());
                                    send.setSender_name(adressBeans.getName());
                                    send.setSender_phone(adressBeans.getPhone());
                                    send.setMxDelivery("1");
                                    send.setDate("");
                                    selectGoodsBean.setSend(send);
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    break;

                case Constants.CREATE_ORDER_KEY:
                    // Order created. Result 1 with a body passes the order number and time to the
                    // end screen and closes this one. Result 0 shows the server message, and other
                    // results show nothing.
                    GetCreateOrderBean getCreateOrderBean = JsonUtil.getBean(response, GetCreateOrderBean.class);
                    if (getCreateOrderBean != null && getCreateOrderBean.getHead() != null) {
                        if (getCreateOrderBean.getHead().getResult() == 1) {
                            if (getCreateOrderBean.getBody() != null) {
                                orderNumber = getCreateOrderBean.getBody().getOrderNumber();
                                time = getCreateOrderBean.getBody().getTime();
                                ToastUtil.getInstance().showToast("下单成功");
                                Intent intent = new Intent(PlaceOrderActivity.this, OrderEndActivity_.class);
                                intent.putExtra("orderNumber", orderNumber);
                                intent.putExtra("time", time);
                                intent.putExtra("ownShopType", ownShopType);
                                intent.putExtra("oFlag", oFlag);
                                startActivity(intent);
                                finish();
                            }
                        } else if (getCreateOrderBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getCreateOrderBean.getHead().getRepMsg());
                        }
                    }


                    break;
                // The warehouse-space release reply needs no handling.
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    break;
                // Warehouse send addresses fill only groups whose server warehouse id is in the
                // warehouse list and matches a returned warehouse id. The owner name and phone
                // become the sender, and the user and customer ids are set by oType.
                case Constants.GET_WAREHOUSE_SENDER: //发货
                    GetRentedWarehouseAddressBean warehouseAddressBean_send = JsonUtil.getBean(response, GetRentedWarehouseAddressBean.class);
                    if (warehouseAddressBean_send != null && warehouseAddressBean_send.getHead() != null && warehouseAddressBean_send.getBody() != null) {
                        if (warehouseAddressBean_send.getHead().getResult() == 1) {
                            for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                                SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);

                                // Groups not held in a listed warehouse are left to the
                                // personal-address replies.
                                if (AppContext.isInWarehouseList(selectGoodsBean.getwId_Server())) {
                                    for (int j = 0; j < warehouseAddressBean_send.getBody().size(); j++) {
                                        GetRentedWarehouseAddressBean.RentedWarehouseAddressBean warehouseAddressBean = warehouseAddressBean_send.getBody().get(j);
                                        String warehouseId = warehouseAddressBean.getId();
                                        if (selectGoodsBean.getwId_Server().equals(warehouseId)) {
                                            SelectGoodsBean.SendBean sendBean = new SelectGoodsBean.SendBean();
                                            if (ownShopType.oType == 2) {
                                                sendBean.setUserId(mFriendsUid);
                                                selectGoodsBean.setCustomerId(AppContext.getUser_2().getUserId());
                                            } else if (ownShopType.oType == 1) {
                                                sendBean.setUserId(AppContext.getUser_2().getUserId());
                                                selectGoodsBean.setCustomerId(mFriendsUid);
                                            } else if (ownShopType.oType == 6) {
                                                sendBean.setUserId(AppContext.getUser_2().getUserId());
                                            }
                                            sendBean.setSendId(warehouseAddressBean.getId());
                                            sendBean.setSender_address(warehouseAddressBean.getAddress());
                                            sendBean.setSender_name(warehouseAddressBean.getOwnerName());
                                            sendBean.setSender_phone(warehouseAddressBean.getOwnerPhone());
                                            sendBean.setMxDelivery("1");
                                            sendBean.setDate("");
                                            selectGoodsBean.setSend(sendBean);
                                        }
                                    }


                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.getInstance().showToast("未设置仓库地址");
                        }
                    } else {
                        showErrorMessage(null);
                    }
                    break;
                // Receive-side twin of the sender case, keyed on the customer warehouse id. Here a
                // result other than 1 and a null body both show the missing-warehouse toast.
                case Constants.GET_WAREHOUSE_RECEIVE://收货
                    GetRentedWarehouseAddressBean warehouseAddressBean_receive = JsonUtil.getBean(response, GetRentedWarehouseAddressBean.class);
                    if (warehouseAddressBean_receive != null && warehouseAddressBean_receive.getHead() != null) {
                        if (warehouseAddressBean_receive.getHead().getResult() == 1 && warehouseAddressBean_receive.getBody() != null) {
                            for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                                SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);


                                if (AppContext.isInWarehouseList(selectGoodsBean.getwId_Customer())) {
                                    for (int j = 0; j < warehouseAddressBean_receive.getBody().size(); j++) {
                                        GetRentedWarehouseAddressBean.RentedWarehouseAddressBean warehouseAddressBean = warehouseAddressBean_receive.getBody().get(j);
                                        String warehouseId = warehouseAddressBean.getId();
                                        if (selectGoodsBean.getwId_Customer().equals(warehouseId)) {
                                            SelectGoodsBean.ReceiveBean receiveBean = new SelectGoodsBean.ReceiveBean();

                                            // oType 1 sets both receiver and customer to the
                                            // friend; oType 2 and 6 set both to the current user.
                                            if (ownShopType.oType == 1) {
                                                receiveBean.setUserId(mFriendsUid);
                                                selectGoodsBean.setCustomerId(mFriendsUid);
                                            } else if (ownShopType.oType == 2 || ownShopType.oType == 6) {
                                                receiveBean.setUserId(AppContext.getUser_2().getUserId());
                                                selectGoodsBean.setCustomerId(AppContext.getUser_2().getUserId());
                                            }
                                            receiveBean.setReceiveId(warehouseAddressBean.getId());
                                            receiveBean.setReceive_address(warehouseAddressBean.getAddress());
                                            receiveBean.setReceive_name(warehouseAddressBean.getOwnerName());
                                            receiveBean.setReceive_phone(warehouseAddressBean.getOwnerPhone());
                                            receiveBean.setMxDelivery("1");
                                            receiveBean.setDate("");
                                            selectGoodsBean.setReceive(receiveBean);
                                        }
                                    }
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.getInstance().showToast("未设置仓库地址");
                        }
                    } else {
                        showErrorMessage(null);
                    }
                    break;
            }
            // Runs after every reply. The postInt gate means it only sends a region request at the
            // startup count or after an address was just picked.
            verifyAddressInRegion();
        }
    }

}
