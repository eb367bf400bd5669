/*
 * Shows a shop's commodities in a paged pull-to-refresh list, lets the user tick commodities, and
 * gathers the ticked ones with their chosen quantity, price and storage into a selection that is
 * passed on to SelectGoodsListActivity_. Ticking an unselected row sends an inventory request;
 * BaseCallback routes the response to checkInventoryOfCommodity, which either shows a hint popup
 * or opens SelectGoodsInfoActivity_. That screen's answer comes back through onActivityResult, and
 * a similar payload can arrive as an EventBus Intent in onMoonEvent; both merge it into
 * mSelectGoodsBeanList and recompute the total. mShoplist is shared with the adapter, and
 * mSelectGoodsBeanList is shared by the tick callback, both merge paths, getTotalPrice and the
 * confirm path. initViews must set ownShop, character, ShopStatus and mTargetId before the first
 * page request, and it relies on img_search having been assigned by onCreateCustomToolBar.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.popwindow.HintTextPopupWindow;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.ShopDetailsAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean;
import com.melsania.cold.bean.jsonbean.OccupingStatusBean;
import com.melsania.cold.bean.jsonbean.OrderWMSpaceOccupingCancel;
import com.melsania.cold.bean.jsonbean.PostCreateWMSSpacePreoccupyBean;
import com.melsania.cold.bean.jsonbean.SearchStoreBean;
import com.melsania.cold.bean.jsonbean.SelectGoodsBean;
import com.melsania.cold.bean.jsonbean.SetSerialNumberBean;
import com.melsania.cold.bean.jsonbean.StoreDetailBeanList;
import com.melsania.cold.bean.jsonbean.WMSSpacePreoccupyBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

@EActivity(R.layout.activity_own_shop)
public class OwnShopActivity extends BaseActivity {

    /**
     * The injected application object serves as the Context for every Intent built here and for
     * JsonUtil.JsonPost when request bodies are built.
     */
    @App
    AppContext mApplication;

    /**
     * telephone is never read here; it is only forwarded to SelectGoodsListActivity_ on confirm.
     */
    @Extra
    String telephone;

    /**
     * tv_check_money shows the sum computed by getTotalPrice; tv_add_goods is made visible only
     * when oType is 0 and opens GoodsManageAddActivity_.
     */
    @ViewById
    TextView tv_check_money, tv_add_goods;

    /**
     * Only the oType 3 branch relabels this view, and btn_sure along with it.
     */
    @ViewById
    TextView textView17;

    /**
     * btn_sure starts the confirm path, but only when at least one group is selected.
     */
    @ViewById(R.id.btn_sure)
    Button btn_sure;

    /**
     * The edit icon is made visible only when oType is 0 and opens ShopCertificationActivity_ with
     * shopInfoBean.
     */
    @ViewById(R.id.img_bianji)
    ImageView img_bianji;

    /**
     * Hidden when oType is 0 or 4 and shown for 1, 2, 3, 5 and 6; it holds the total text and
     * btn_sure.
     */
    @ViewById(R.id.relativeLayout)
    RelativeLayout relativeLayout;

    /**
     * mTargetId is sent as the "userId" request parameter of the shop query and used as serverId
     * or customerId in forwarded intents. For oType 4 it is replaced by userId after mFriendsUid
     * has copied its incoming value.
     */
    @Extra
    String mTargetId;
    /**
     * ownShopType is dereferenced at once in initViews and onCreateCustomToolBar, so the extra
     * must be present. Its oType, orderType and source fields select nearly every branch in this
     * class.
     */
    @Extra
    OwnShopType ownShopType;
    /**
     * mFlag 1 or 2 forces the toolbar title after the per-oType switch, and the value is forwarded
     * to SelectGoodsInfoActivity_.
     */
    @Extra
    int mFlag = 0;

    /**
     * serchType is used only as an extra for SearchStoreGoodsActivity_.
     */
    @Extra
    int serchType;

    /**
     * When oFlag is 1, initViews restores an earlier selection from the "mCommoditysBeanList"
     * extra, and confirming returns result code 3 to the caller and finishes instead of opening a
     * new screen.
     */
    @Extra
    int oFlag;

    /**
     * oTherId is only forwarded to SelectGoodsListActivity_.
     */
    @Extra
    String oTherId;

    /**
     * For oType 4, userId becomes the queried mTargetId. For oTypes 1, 2, 5 and 6 it is
     * overwritten with mTargetId.
     */
    @Extra
    String userId;

    /**
     * shopName is set from each successful shop response and passed to GoodsManageAddActivity_.
     */
    private String shopName;
    /**
     * mShopId comes from the shop response and is stamped on every new selection group and
     * forwarded on confirm; it stays null until the first successful page arrives.
     */
    private String mShopId;
    /**
     * mFriendsUid keeps mTargetId as it was when the activity started, before the oType 4 branch
     * can replace mTargetId. getInventoryOfCommodity uses it as customerId when orderType is 2.
     */
    private String mFriendsUid;
    @ViewById(R.id.sdv_head_img)
    ImageView sdv_head_img;
    @ViewById(R.id.iv_head_head)
    SimpleDraweeView iv_head_head;
    @ViewById(R.id.tv_head_name)
    TextView tv_head_name;
    @ViewById(R.id.tv_head_sum)
    TextView tv_head_sum;
    @ViewById(R.id.recyclerView)
    YRecyclerView own_recycle;

    /**
     * mPageNo is the next page to request. Refresh resets it to 1, and every commodity response
     * increments it, whether or not the page succeeded.
     */
    private int mPageNo = 1;
    /**
     * shopInfoBean is null until the first successful shop response. The search icon becomes
     * visible only in that same branch, so its click handler can read shopInfoBean.
     */
    private StoreDetailBeanList.ShopInfoBean shopInfoBean;
    /**
     * The adapter holds this same list instance, so in-place changes followed by
     * notifyDataSetChanged show up on screen. Each row's isSelect flag (1 when selected) mirrors
     * membership in mSelectGoodsBeanList.
     */
    private List<StoreDetailBeanList.CommodityBean> mShoplist = new ArrayList<>();
    private ShopDetailsAdapter shopDetailsAdapter;

    /**
     * img_search is assigned to the toolbar's right image in onCreateCustomToolBar; initViews
     * hides it until shop data arrives.
     */
    private ImageView img_search;

    /**
     * pic, goodsName and targetPrice, together with targetCustom and the g_ dimensions below,
     * cache the most recently confirmed commodity's details so the merge steps can copy them into
     * selection entries.
     */
    private String pic, goodsName, targetPrice;
    private int targetCustom;
    private float g_Heigh, g_Length, g_Width;
    private String g_Weigh;

    /**
     * mSelectGoodsBeanList groups selected commodities by the pair of inStorage and outStorage.
     * Each merge removes the commodity from groups whose pair differs from the latest result and
     * drops groups that become empty.
     */
    private List<SelectGoodsBean> mSelectGoodsBeanList = new ArrayList();
    /**
     * storeBeenList is replaced by the "storeBeenList" extra of each EventBus event in
     * onMoonEvent.
     */
    private List<SearchStoreBean.StoreBean> storeBeenList = new ArrayList();
    /**
     * One entry is appended for each returned selection; unticking a commodity removes the first
     * entry whose id matches.
     */
    private List<SetSerialNumberBean> mSetSerialNumberBean = new ArrayList<>();

    /**
     * character and ownShop are request parameters of getShopInformation and are set per oType in
     * initViews; ownShop defaults to "1".
     */
    private String character = "";
    private String ownShop = "1";

    /**
     * totalPrice caches the last sum from getTotalPrice so the confirm path can forward it without
     * recomputing.
     */
    private float totalPrice = 0;
    /**
     * zicaiType is never reassigned in this class, so every new group gets type "0".
     */
    private int zicaiType = 0;
    /**
     * ShopStatus is sent as "status": 1 for oTypes 1 and 2, otherwise 0.
     */
    private int ShopStatus = 0;

    /**
     * commodityId and selectPosition are saved when a row is ticked and read later, when the
     * asynchronous inventory response reaches checkInventoryOfCommodity.
     */
    private String commodityId;
    private int selectPosition;

    /**
     * Space serials from ACTIVITY_POSTTYPE_TEN_KEY responses collect here and are forwarded on
     * confirm.
     */
    private List<OrderWMSpaceOccupingCancel> OrderWMSpaceOccupingCancelLsit = new ArrayList<>();
    /**
     * popName is the name of the last ticked commodity; hintPopWindow shows it.
     */
    private String popName;

    /**
     * Runs once the views are injected. It picks the request parameters and visibility for the
     * oType, builds the list with its refresh and load-more listener, sends page 1, and wires the
     * search icon and the adapter's tick and image callbacks.
     */
    @AfterViews
    void initViews() {
        // Copied before the branches below, because oType 4 overwrites mTargetId with userId.
        mFriendsUid = mTargetId;

        // The unchecked cast expects the caller to put a List of SelectGoodsBean under this key.
        // If the extra is missing, addAll receives null and throws.
        if (oFlag == 1) {
            mSelectGoodsBeanList.addAll((List<SelectGoodsBean>) getIntent().getSerializableExtra("mCommoditysBeanList"));
        }
        // This registers onMoonEvent; onDestroy unregisters it, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        if (ownShopType.oType == 0) {
            ShopStatus = 0;
            relativeLayout.setVisibility(View.GONE);
            tv_add_goods.setVisibility(View.VISIBLE);
            img_bianji.setVisibility(View.VISIBLE);
        } else if (ownShopType.oType == 3) {
            relativeLayout.setVisibility(View.VISIBLE);
            btn_sure.setText("确认提交");
            textView17.setText("已选商品：");
        } else if (ownShopType.oType == 4) {
            ownShop = "0";
            mTargetId = userId;
            character = getIntent().getIntExtra("status", 1) + "";
            relativeLayout.setVisibility(View.GONE);
        } else if (ownShopType.oType == 2 || ownShopType.oType == 5 || ownShopType.oType == 6) {

            if (ownShopType.oType == 2) {
                ShopStatus = 1;
            }

            ownShop = "0";//对方店铺都是传0
            character = "1";//对方都是传1即可
            userId = mTargetId;//userId改为对方的id
            relativeLayout.setVisibility(View.VISIBLE);
        } else if (ownShopType.oType == 1) {
            if (ownShopType.orderType == 2) {
                ownShop = "1";
            } else {
                ownShop = "0";
            }

            ShopStatus = 1;
            character = "1";//对方就传1即可
            userId = mTargetId;//userId改为对方的id
            relativeLayout.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        own_recycle.setLayoutManager(manager);
        own_recycle.setPullRefreshEnabled(true);
        own_recycle.setLoadingMoreEnabled(true);
        // The adapter receives mShoplist itself rather than a copy, plus oType, which the adapter
        // uses for its own row handling.
        shopDetailsAdapter = new ShopDetailsAdapter(this, mShoplist, ownShopType.oType);
        own_recycle.setAdapter(shopDetailsAdapter);

        // Refresh resets to page 1. Load more reuses mPageNo, which the previous response already
        // advanced, so after page 1 loads the next request asks for page 2.
        own_recycle.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                mPageNo = 1;
                getOwnShopCommodities(mPageNo, true);
            }

            @Override
            public void onLoadMore() {//上拉加载更多
                getOwnShopCommodities(mPageNo, false);
            }
        });

        // The page size of 10 matches the "pageSize" parameter and the size check in BaseCallback
        // that stops further loading.
        own_recycle.setRequestPageSize(10);
        getOwnShopCommodities(mPageNo, true);
        // Hidden until a successful shop response makes it visible, because its click handler
        // needs shopInfoBean.
        img_search.setVisibility(View.GONE);

        // The search screen is opened with request code 2; onActivityResult switches on the result
        // code, not the request code.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mApplication, SearchStoreGoodsActivity_.class);
                intent.putExtra("id", shopInfoBean.getShopId());
                intent.putExtra("mTargetId", mTargetId);
                intent.putExtra("serchType", serchType);
                intent.putExtra("ownShopType", ownShopType);
                startActivityForResult(intent, 2);
            }
        });
        // Ticking an unselected row starts the inventory check. Ticking a selected row removes the
        // commodity from the selection and the serial list.
        shopDetailsAdapter.setOnCheckLogisticsClickListener(new ShopDetailsAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void clickCheckBox(int position, String gid, String name) {
                popName = name;
                selectPosition = position;
                StoreDetailBeanList.CommodityBean commodityBean = mShoplist.get(position);
                // The inventory response arrives later in BaseCallback, which is why commodityId,
                // selectPosition and popName are stored in fields rather than passed along.
                if (commodityBean.getIsSelect() != 1) {
                    commodityId = gid;
                    getInventoryOfCommodity(gid);
                } else {
                    // Scans every group for the commodity, removes the first match in each group,
                    // removes the first serial bean with the same id, and drops the group if it is
                    // now empty.
                    for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                        SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
                        for (int j = 0; j < selectGoodsBean.getCommoditys().size(); j++) {
                            SelectGoodsBean.CommoditysBean commoditysBean = selectGoodsBean.getCommoditys().get(j);
                            if (commoditysBean.getCommodityId().equals(commodityBean.getCommodityId())) {
                                selectGoodsBean.getCommoditys().remove(j);
                                String id = commoditysBean.getCommodityId();
                                for (int k = 0; k < mSetSerialNumberBean.size(); k++) {
                                    SetSerialNumberBean setSerialNumberBean = mSetSerialNumberBean.get(k);
                                    if (setSerialNumberBean != null) {
                                        if (setSerialNumberBean.getId().equals(id)) {
                                            mSetSerialNumberBean.remove(k);
                                            break;
                                        }
                                    }
                                }

                                // When the group empties, the group itself is removed from the
                                // outer list.
                                if (selectGoodsBean.getCommoditys().size() == 0) {
                                    mSelectGoodsBeanList.remove(i);
                                }
                                break;
                            }
                        }
                    }
                    // The row is marked unselected and the total recomputed, so the price display
                    // matches the reduced selection.
                    commodityBean.setIsSelect(0);
                    getTotalPrice();
                }
            }

            // Tapping a row image opens PhotoZoomActivity_ with the image URL.
            @Override
            public void clickImage(String url) {
                Intent intence = new Intent(mApplication, PhotoZoomActivity_.class);
                intence.putExtra("baseImg", url);
                startActivity(intence);
            }
        });
    }

    /**
     * Sets the toolbar title for oType and, for oTypes 1 and 2, builds it around the "mTargetname"
     * extra. Every branch, including default, which covers 0, 3, 4 and 6, points img_search at the
     * right-hand image, which initViews later relies on.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        String targetName = getIntent().getStringExtra("mTargetname");
        // When the extra is absent, a fixed fallback name is used so the string concatenations
        // below never include "null".
        if (targetName == null) {
            targetName = "对方";
        }

        switch (ownShopType.oType) {
            case 0:
            default:
                toolbarHelper.getToolBarTitleText().setText("店铺");
                toolbarHelper.getToolbarRightImage().setImageResource(R.mipmap.haoyou_sousuo);
                img_search = toolbarHelper.getToolbarRightImage();
                break;
            case 1:
                // For oType 1, any orderType other than 1 leaves the title empty.
                if (ownShopType.orderType == 1) {
                    toolbarHelper.getToolBarTitleText().setText("从" + targetName + "采购");
                } else {
                    toolbarHelper.getToolBarTitleText().setText("");
                }
                toolbarHelper.getToolbarRightImage().setImageResource(R.mipmap.haoyou_sousuo);
                img_search = toolbarHelper.getToolbarRightImage();
                break;
            case 2:
                if (ownShopType.orderType == 2) {
                    toolbarHelper.getToolBarTitleText().setText("销售给" + targetName);
                } else {
                    toolbarHelper.getToolBarTitleText().setText("从" + targetName + "采购");
                }
                toolbarHelper.getToolbarRightImage().setImageResource(R.mipmap.haoyou_sousuo);
                img_search = toolbarHelper.getToolbarRightImage();
                break;
            case 5:
                toolbarHelper.getToolBarTitleText().setText("我的店铺");
                toolbarHelper.getToolbarRightImage().setImageResource(R.mipmap.haoyou_sousuo);
                img_search = toolbarHelper.getToolbarRightImage();
                break;
        }


        // This runs after the switch, so mFlag 1 or 2 overrides whatever title the oType branch
        // set.
        if (mFlag == 1 || mFlag == 2) {
            toolbarHelper.getToolBarTitleText().setText("我的店铺");
        }
    }

    /**
     * Requests one page of the shop's commodities through the "getShopInformation" action. The
     * request id OWN_SHOP_COMMODITIES routes the response to the first branch of BaseCallback, and
     * isRefresh decides there whether the list is cleared or appended to. keyword, classifiId and
     * branchId go out empty, and upShelfStatus is always "-1".
     */
    void getOwnShopCommodities(int pageNo, boolean isRefresh) {
        try {
            Map<String, String> params = new HashMap<>();

            params.put("pageSize", "10");
            params.put("pageNum", pageNo + "");
            params.put("ownShop", ownShop);
            params.put("userId", mTargetId);
            params.put("character", character);
            params.put("status", ShopStatus + "");
            params.put("keyword", "");
            params.put("classifiId", "");
            params.put("branchId", "");
            params.put("upShelfStatus", "-1");

            String jsonParams = JsonUtil.JsonPost(mApplication, "getShopInformation", params);

            // If JSON building throws, only the stack trace is printed and no request is sent, so
            // the list's refresh or load-more state is never completed.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonParams).build().execute(new BaseCallback(this, isRefresh), Constants.OWN_SHOP_COMMODITIES);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests stock for one commodity. serverId is always the logged-in user; customerId is
     * mFriendsUid when orderType is 2, otherwise the logged-in user too. The 30-second connection
     * timeout applies only to this request, and its response goes to the ACTIVITY_POSTTYPE_TWO_KEY
     * branch.
     */
    void getInventoryOfCommodity(String commodityId) {
        String customerId = ownShopType.orderType == 2 ? mFriendsUid : AppContext.getUser_2().getUserId();

        try {
            Map<String, String> params = new HashMap<>();
            params.put("serverId", AppContext.getUser_2().getUserId());
            params.put("customerId", customerId);
            params.put("commodityId", commodityId);

            String jsonParams = JsonUtil.JsonPost(mApplication, "getInventoryOfCommodity", params);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(jsonParams).build().connTimeOut(30000L).execute(new BaseCallback(this, false), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the "ziyou" entries from both the customer and server lists, then applies emptiness
     * rules by orderType and source. The first rule that fails shows the hint popup and returns.
     * If every rule passes, SelectGoodsInfoActivity_ opens for the ticked row.
     */
    private void checkInventoryOfCommodity(GetInventoryOfCommodityBean.InventoryOfCommodityBean bean) {
        // The i-- after each removal rechecks the same index, which now holds the next element;
        // for example, with [ziyou, ziyou, A] both "ziyou" entries are removed and A is kept.
        for (int i = 0; i < bean.getCustomer().size(); i++) {
            if ("ziyou".equals(bean.getCustomer().get(i).getWId())) {
                bean.getCustomer().remove(i);
                i--;
            }
        }
        for (int i = 0; i < bean.getServer().size(); i++) {
            if ("ziyou".equals(bean.getServer().get(i).getWId())) {
                bean.getServer().remove(i);
                i--;
            }
        }
        //检查是否存在库位
        if (ownShopType.orderType == 4 || ownShopType.orderType == 6 || ownShopType.orderType == 7) {
            if (bean.getCustomer().isEmpty()) {
                hintPopWindow();
                return;
            }
        }
        if (ownShopType.orderType == 3) {
            if (bean.getServer().isEmpty()) {
                hintPopWindow();
                return;
            }
        }

        // This rule applies to every orderType: an empty server list always stops here. orderType
        // 5 also requires a non-empty customer list.
        if ((ownShopType.orderType == 5 && bean.getCustomer().isEmpty()) || bean.getServer().isEmpty()) {
            hintPopWindow();
            return;
        }

        // A worked case: orderType 1, source 4, server [X], customer [] passes the check above and
        // then stops here on the empty customer list.
        if (ownShopType.orderType == 1) {
            if (ownShopType.source == 4 || ownShopType.source == 6) {
                if (bean.getCustomer().isEmpty()) {
                    hintPopWindow();
                    return;
                }
            }
            if (ownShopType.source == 2) {
                if (bean.getCustomer().isEmpty() || bean.getServer().isEmpty()) {
                    hintPopWindow();
                    return;
                }
            }
        } else if (ownShopType.orderType == 2) {
            if (ownShopType.source == 3 || ownShopType.source == 5) {
                if (bean.getCustomer().isEmpty()) {
                    hintPopWindow();
                    return;
                }
            }
            if (ownShopType.source == 2) {
                if (bean.getCustomer().isEmpty() || bean.getServer().isEmpty()) {
                    hintPopWindow();
                    return;
                }
            }
        }

        // serverId and customerId swap between oType 1 and 2. oType 6 uses the logged-in user for
        // both, and other oTypes send neither. The row data comes from mShoplist at
        // selectPosition, so the list must not have been reordered since the tick.
        Intent intent = new Intent(mApplication, SelectGoodsInfoActivity_.class);
        if (ownShopType.oType == 2) {
            intent.putExtra("serverId", mTargetId);
            intent.putExtra("commodityId", commodityId);
            intent.putExtra("customerId", AppContext.getUser_2().getUserId());
        } else if (ownShopType.oType == 1) {
            intent.putExtra("serverId", AppContext.getUser_2().getUserId());
            intent.putExtra("commodityId", commodityId);
            intent.putExtra("customerId", mTargetId);
        } else if (ownShopType.oType == 6) {
            intent.putExtra("serverId", AppContext.getUser_2().getUserId());
            intent.putExtra("commodityId", commodityId);
            intent.putExtra("customerId", AppContext.getUser_2().getUserId());
        }
        intent.putExtra("money", mShoplist.get(selectPosition).getOriginalPrice());
        intent.putExtra("productCode", mShoplist.get(selectPosition).getProductCode());//编号
        intent.putExtra("goods_Name", mShoplist.get(selectPosition).getName());//name
        intent.putExtra("commodityBean", mShoplist.get(selectPosition));
        intent.putExtra("ownShopType", ownShopType);
        intent.putExtra("mFlag", mFlag);


        // Request code 1; SelectGoodsInfoActivity_ is expected to answer with result code 1, which
        // onActivityResult merges.
        startActivityForResult(intent, 1);
    }


    /**
     * tv_check_money, sdv_head_img and iv_head_head are bound to this handler too, but the switch
     * has no case for them, so their clicks do nothing.
     */
    @Click({R.id.btn_sure, R.id.tv_add_goods, R.id.tv_check_money, R.id.sdv_head_img, R.id.img_bianji, R.id.iv_head_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_bianji:
                Intent intent = new Intent(mApplication, ShopCertificationActivity_.class);
                intent.putExtra("lists", shopInfoBean);
                startActivity(intent);
                break;
            case R.id.tv_add_goods:
                //添加新商品
                Intent intents = new Intent(OwnShopActivity.this, GoodsManageAddActivity_.class);
                intents.putExtra("shopId", mShopId);
                intents.putExtra("shopName", shopName);
                startActivity(intents);
                break;
            case R.id.btn_sure:
                // An empty selection only shows a toast; the confirm path requires at least one
                // group.
                if (mSelectGoodsBeanList.size() == 0) {
                    ToastUtil.getInstance().showToast("请选择商品");
                } else {
                    PostCreateWMSSpacePreoccupy();
                }
                break;
        }
    }


    /**
     * Switches on resultCode, not requestCode. Result code 1 carries one commodity's chosen
     * storage, count, unit, price and serial data in its extras and is merged into the selection
     * in five steps. Result code 3 only redraws the list. For result code 1, data must be
     * non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                Bundle b = data.getExtras();
                if (b == null) {
                    return;
                }
                String id = b.getString("commodityId");
                if (id != null) {
                    // Step 1 marks the matching row as selected and caches its picture, name,
                    // target price and dimensions for the entries built below.
                    for (int i = 0; i < mShoplist.size(); i++) {
                        if (mShoplist.get(i).getCommodityId().equals(id)) {//选中商品的id 加入全局集合
                            mShoplist.get(i).setIsSelect(1);
                            pic = mShoplist.get(i).getPic();
                            goodsName = mShoplist.get(i).getName();
                            targetPrice = mShoplist.get(i).getTargetPrice();
                            targetCustom = mShoplist.get(i).getTargetCustom();
                            g_Width = mShoplist.get(i).getWidth();
                            g_Length = mShoplist.get(i).getLength();
                            g_Heigh = mShoplist.get(i).getHeigh();
                            g_Weigh = String.valueOf(mShoplist.get(i).getWeight());
                            break;
                        }
                    }

                    // Step 2: in each group with the same inStorage and outStorage as the result,
                    // the commodity is added if that group does not already hold it.
                    for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                        SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
                        if (selectGoodsBean.getInStorage().equals(b.getString("inStorage")) && selectGoodsBean.getOutStorage().equals(b.getString("outStorage"))) {
                            boolean isAdd = false;
                            for (int j = 0; j < selectGoodsBean.getCommoditys().size(); j++) {
                                SelectGoodsBean.CommoditysBean commoditysBean = selectGoodsBean.getCommoditys().get(j);
                                String id2 = commoditysBean.getCommodityId();
                                if (id2.equals(id)) {
                                    isAdd = true;
                                }
                            }
                            if (!isAdd) {
                                SelectGoodsBean.CommoditysBean commoditysBean = new SelectGoodsBean.CommoditysBean();
                                SelectGoodsBean.CommoditysBean.TIdsBean tIdsBean = new SelectGoodsBean.CommoditysBean.TIdsBean();
                                List<SelectGoodsBean.CommoditysBean.TIdsBean> tIdsBeans = new ArrayList<>();
                                commoditysBean.setCommodityId(id);
                                commoditysBean.setCount(b.getString("count"));
                                commoditysBean.setUnitId(b.getString("unitId"));
                                commoditysBean.setUnit(b.getString("unit"));
                                commoditysBean.setSerialNum(b.getString("serialNum"));
                                commoditysBean.setPrice(b.getString("price"));
                                commoditysBean.setExceed(b.getInt("exceed"));
                                commoditysBean.setProductCode(b.getString("ProductCode"));
                                commoditysBean.setOriginalPrice(b.getString("originalPrice"));
                                tIdsBean.setTId(b.getString("inStorage"));
                                tIdsBeans.add(tIdsBean);
                                commoditysBean.setTIds(tIdsBeans);

                                selectGoodsBean.getCommoditys().add(commoditysBean);
                            }
                        }
                    }

                    // Step 3 removes the commodity from groups whose storage pair differs, so a
                    // changed storage choice moves it. The i-- after removing an emptied group
                    // rechecks the index that now holds the next group.
                    for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                        SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
                        for (int j = 0; j < selectGoodsBean.getCommoditys().size(); j++) {
                            SelectGoodsBean.CommoditysBean commoditysBean = selectGoodsBean.getCommoditys().get(j);
                            String id2 = commoditysBean.getCommodityId();
                            if (id2.equals(id)) {
                                if (!selectGoodsBean.getInStorage().equals(b.getString("inStorage")) || !selectGoodsBean.getOutStorage().equals(b.getString("outStorage"))) {
                                    selectGoodsBean.getCommoditys().remove(j);
                                    if (selectGoodsBean.getCommoditys().size() == 0) {
                                        mSelectGoodsBeanList.remove(i);
                                        i--;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Step 4 refreshes the commodity's fields from the result in each group that
                    // still holds it; finding one sets isAdd, and step 5 is skipped.
                    boolean isAdd = false;//为真时不push
                    for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
                        SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
                        for (int j = 0; j < selectGoodsBean.getCommoditys().size(); j++) {
                            SelectGoodsBean.CommoditysBean commoditysBean = selectGoodsBean.getCommoditys().get(j);
                            String id2 = commoditysBean.getCommodityId();
                            if (id2.equals(id)) {
                                isAdd = true;
                                commoditysBean.setCount(b.getString("count"));
                                commoditysBean.setUnitId(b.getString("unitId"));
                                commoditysBean.setUnit(b.getString("unit"));
                                commoditysBean.setSerialNum(b.getString("serialNum"));
                                commoditysBean.setPrice(b.getString("price"));
                                commoditysBean.setExceed(b.getInt("exceed"));
                                commoditysBean.setProductCode(b.getString("ProductCode"));
                                commoditysBean.setOriginalPrice(b.getString("originalPrice"));
                                commoditysBean.setPic(pic);
                                commoditysBean.setG_Heigh(g_Heigh);
                                commoditysBean.setG_Length(g_Length);
                                commoditysBean.setG_Weigh(g_Weigh);
                                commoditysBean.setG_Width(g_Width);
                                commoditysBean.setName(goodsName);
                                commoditysBean.setTargetPrice(targetPrice);
                                commoditysBean.setTargetCustom(targetCustom);
                                break;
                            }
                        }
                    }

                    // Step 5 runs only when no group holds the commodity: a new group is created
                    // for this storage pair, holding one entry.
                    if (!isAdd) {
                        SelectGoodsBean.CommoditysBean commoditysBean = new SelectGoodsBean.CommoditysBean();
                        List<SelectGoodsBean.CommoditysBean> commoditysBeanList = new ArrayList<>();
                        List<SelectGoodsBean.CommoditysBean.TIdsBean> tIdsBeans = new ArrayList<>();
                        SelectGoodsBean.CommoditysBean.TIdsBean tIdsBean = new SelectGoodsBean.CommoditysBean.TIdsBean();
                        commoditysBean.setCommodityId(id);
                        commoditysBean.setCount(b.getString("count"));
                        commoditysBean.setUnitId(b.getString("unitId"));
                        commoditysBean.setUnit(b.getString("unit"));
                        commoditysBean.setExceed(b.getInt("exceed"));
                        commoditysBean.setProductCode(b.getString("ProductCode"));
                        commoditysBean.setOriginalPrice(b.getString("originalPrice"));
                        commoditysBean.setPic(pic);
                        commoditysBean.setG_Heigh(g_Heigh);
                        commoditysBean.setG_Length(g_Length);
                        commoditysBean.setG_Weigh(g_Weigh);
                        commoditysBean.setG_Width(g_Width);
                        commoditysBean.setRentType(b.getInt("RentMode_server"));
                        commoditysBean.setName(goodsName);

                        commoditysBean.setSerialNum(b.getString("serialNum"));
                        commoditysBean.setPrice(b.getString("price"));
                        tIdsBean.setTId(b.getString("inStorage"));
                        tIdsBeans.add(tIdsBean);
                        commoditysBean.setTIds(tIdsBeans);


                        commoditysBeanList.add(commoditysBean);


                        SelectGoodsBean selectGoodsBean = new SelectGoodsBean();

                        // A missing server_wId becomes "", so the equals calls on getwId_Server
                        // below cannot fail on null.
                        String server_wId = b.getString("server_wId");
                        if(server_wId == null){
                            server_wId = "";
                        }
                        // The chosen server stock entry, if present, provides the group's
                        // warehouse and storage display names.
                        GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean checkedServerBan = (GetInventoryOfCommodityBean.InventoryOfCommodityBean.ServerBean) b.getSerializable("checkedServerBan");
                        if(checkedServerBan != null){
                            selectGoodsBean.setwName(checkedServerBan.getWName());
                            selectGoodsBean.settName(checkedServerBan.getTName());
                        }
                        selectGoodsBean.setOutStorage(b.getString("outStorage"));
                        selectGoodsBean.setInStorage(b.getString("inStorage"));
                        selectGoodsBean.setwId_Server(server_wId);
                        selectGoodsBean.setwId_Customer(b.getString("customer_wId"));


                        // outWId and inWId take the raw extras, so outWId can be null even though
                        // wId_Server was defaulted to "".
                        selectGoodsBean.setOutWId(b.getString("server_wId"));
                        selectGoodsBean.setInWId(b.getString("customer_wId"));

                        selectGoodsBean.setExceed(b.getInt("exceed"));
                        selectGoodsBean.setShopId(mShopId);
                        selectGoodsBean.setOrderType(ownShopType.orderType);
                        selectGoodsBean.setSource(ownShopType.source);
                        selectGoodsBean.setType(zicaiType + "");


                        // At most one addressType rule matches. Customer and server both "ziyou"
                        // gives 1; only the customer gives 3; only the server gives 2; two
                        // different non-"ziyou" ids give 4; the same id gives 6 when inStorage
                        // equals outStorage and 5 otherwise. For example, W1/W1 with storages T1
                        // and T2 gives 5.
                        if (selectGoodsBean.getwId_Customer().equals("ziyou") && selectGoodsBean.getwId_Server().equals("ziyou")) {
                            selectGoodsBean.setAddressType("1");
                        }
                        if (selectGoodsBean.getwId_Customer().equals("ziyou") && !selectGoodsBean.getwId_Server().equals("ziyou")) {
                            selectGoodsBean.setAddressType("3");
                        }

                        if (!selectGoodsBean.getwId_Customer().equals("ziyou") && selectGoodsBean.getwId_Server().equals("ziyou")) {
                            selectGoodsBean.setAddressType("2");
                        }

                        if (!selectGoodsBean.getwId_Customer().equals("ziyou") && !selectGoodsBean.getwId_Server().equals("ziyou") && !selectGoodsBean.getwId_Customer().equals(selectGoodsBean.getwId_Server())) {
                            selectGoodsBean.setAddressType("4");
                        }
                        if (!selectGoodsBean.getwId_Customer().equals("ziyou") && !selectGoodsBean.getwId_Server().equals("ziyou") && selectGoodsBean.getwId_Customer().equals(selectGoodsBean.getwId_Server())) {
                            if (selectGoodsBean.getInStorage().equals(selectGoodsBean.getOutStorage())) {
                                selectGoodsBean.setAddressType("6");
                            } else {
                                selectGoodsBean.setAddressType("5");
                            }
                        }

                        // customerId is the logged-in user for oType 2 and mTargetId for oType 1;
                        // other oTypes leave it unset.
                        if (ownShopType.oType == 2) {
                            selectGoodsBean.setCustomerId(AppContext.getUser_2().getUserId());
                        } else if (ownShopType.oType == 1) {
                            selectGoodsBean.setCustomerId(mTargetId);
                        }

                        selectGoodsBean.setCommoditys(commoditysBeanList);


                        mSelectGoodsBeanList.add(selectGoodsBean);
                    }
                    // Recomputed after every merge, because counts and prices may have changed
                    // even when no group was added.
                    getTotalPrice();
                }
                // This runs whenever the bundle exists, even without a commodityId, so one serial
                // bean is appended for each result-code-1 return.
                mSetSerialNumberBean.add((SetSerialNumberBean) b.getSerializable("setSetialNumberBean"));
                own_recycle.getAdapter().notifyDataSetChanged();
                break;
            // Result code 3 only redraws the list.
            case 3:
                own_recycle.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    /**
     * If any group has customer wId "ziyou", the whole selection is forwarded at once and the
     * method returns. Otherwise createWMSSpacePreoccupyDate forwards it after the loop. Either way
     * the intent carries the same extras, except that oType 6 sends an empty serverId.
     */
    void PostCreateWMSSpacePreoccupy() {


        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            if (mSelectGoodsBeanList.get(i).getwId_Customer().equals("ziyou")) {
                Intent intent1 = new Intent(this, SelectGoodsListActivity_.class);
                intent1.putExtra("totalPrice", totalPrice);
                intent1.putExtra("rentOrderId", "");
                intent1.putExtra("mShopId", mShopId);
                intent1.putExtra("mFriendsUid", mFriendsUid);
                intent1.putExtra("telephone", telephone);
                intent1.putExtra("oTherId", oTherId);
                intent1.putExtra("ownShopType", ownShopType);
                intent1.putExtra("mTargetId", mTargetId);

                if (ownShopType.oType == 2) {
                    intent1.putExtra("serverId", mTargetId);
                    intent1.putExtra("commodityId", commodityId);
                    intent1.putExtra("customerId", AppContext.getUser_2().getUserId());
                } else if (ownShopType.oType == 1) {
                    intent1.putExtra("serverId", AppContext.getUser_2().getUserId());
                    intent1.putExtra("commodityId", commodityId);
                    intent1.putExtra("customerId", mTargetId);
                } else if (ownShopType.oType == 6) {
                    intent1.putExtra("serverId", "");
                    intent1.putExtra("commodityId", commodityId);
                    intent1.putExtra("customerId", AppContext.getUser_2().getUserId());
                }
                intent1.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
                intent1.putExtra("shoplists", (Serializable) mShoplist);
                intent1.putExtra("mSetSerialNumberBean", (Serializable) mSetSerialNumberBean);
                intent1.putExtra("OrderWMSpaceOccupingCancelLsit", (Serializable) OrderWMSpaceOccupingCancelLsit);


                // With oFlag 1 the selection goes back to the caller as result code 3, and the
                // caller reads it from the same "mCommoditysBeanList" key that initViews reads.
                if (oFlag == 1) {
                    setResult(3, intent1);
                    finish();
                } else {
                    startActivityForResult(intent1, 3);
                }
                return;
            }
            PostCreateWMSSpacePreoccupyBean bean = new PostCreateWMSSpacePreoccupyBean();
            if (mSelectGoodsBeanList.get(i).getwId_Server().equals("ziyou")) {
                bean.setOutTId("ziyou");
            } else {
                bean.setOutTId(mSelectGoodsBeanList.get(i).getOutStorage());
            }
            bean.setInWId(mSelectGoodsBeanList.get(i).getwId_Customer());
            bean.setInTId(mSelectGoodsBeanList.get(i).getInStorage());
            bean.setOutWId(mSelectGoodsBeanList.get(i).getwId_Server());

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
                    break;
            }

            bean.setRentType(6);
            if (ownShopType.oType == 1) {
                bean.setRentUserId(mTargetId);
            } else if (ownShopType.oType == 2) {
                bean.setRentUserId(AppContext.getUser_2().getUserId());
            } else if (ownShopType.oType == 6) {
                bean.setRentUserId(AppContext.getUser_2().getUserId());
            }


            List<PostCreateWMSSpacePreoccupyBean.CommodityBean> commodityBeens = new ArrayList<>();
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                PostCreateWMSSpacePreoccupyBean.CommodityBean commodityBean = new PostCreateWMSSpacePreoccupyBean.CommodityBean();
                commodityBean.setCommodityId(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCommodityId());
                commodityBean.setCName(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getName());
                commodityBean.setCPrice(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getPrice());
                commodityBean.setUnit(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getUnit());
                commodityBean.setUnitId(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getUnitId());
                commodityBean.setCount(mSelectGoodsBeanList.get(i).getCommoditys().get(j).getCount());
                commodityBeens.add(commodityBean);
            }
            bean.setCommodity(commodityBeens);

        }

        createWMSSpacePreoccupyDate();

    }


    /**
     * Sends the selection, total, shop id, serial beans and cancel list to
     * SelectGoodsListActivity_. The lists are ArrayList instances, so the Serializable casts hold.
     */
    void createWMSSpacePreoccupyDate() {
        Intent intent1 = new Intent(this, SelectGoodsListActivity_.class);
        intent1.putExtra("totalPrice", totalPrice);
        intent1.putExtra("rentOrderId", "");
        intent1.putExtra("mShopId", mShopId);
        intent1.putExtra("mFriendsUid", mFriendsUid);
        intent1.putExtra("telephone", telephone);
        intent1.putExtra("oTherId", oTherId);
        intent1.putExtra("ownShopType", ownShopType);
        intent1.putExtra("mTargetId", mTargetId);

        // serverId and customerId follow the same oType rule as checkInventoryOfCommodity, except
        // that oType 6 sends an empty serverId.
        if (ownShopType.oType == 2) {
            intent1.putExtra("serverId", mTargetId);
            intent1.putExtra("commodityId", commodityId);
            intent1.putExtra("customerId", AppContext.getUser_2().getUserId());
        } else if (ownShopType.oType == 1) {
            intent1.putExtra("serverId", AppContext.getUser_2().getUserId());
            intent1.putExtra("commodityId", commodityId);
            intent1.putExtra("customerId", mTargetId);
        } else if (ownShopType.oType == 6) {
            intent1.putExtra("serverId", "");
            intent1.putExtra("commodityId", commodityId);
            intent1.putExtra("customerId", AppContext.getUser_2().getUserId());
        }

        intent1.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
        intent1.putExtra("mSetSerialNumberBean", (Serializable) mSetSerialNumberBean);
        intent1.putExtra("shoplists", (Serializable) mShoplist);
        intent1.putExtra("OrderWMSpaceOccupingCancelLsit", (Serializable) OrderWMSpaceOccupingCancelLsit);

        // With oFlag 1 the activity returns result code 3 and closes. Otherwise it opens the list
        // screen with request code 3, whose result code 3 onActivityResult answers with a redraw.
        if (oFlag == 1) {
            setResult(3, intent1);
            finish();
        } else {
            startActivityForResult(intent1, 3);
        }
    }


    /**
     * Sums count times price over every commodity in every group. For example, counts "3" and "1"
     * with prices "2.5" and "4" give 11.5, stored in totalPrice and shown after the currency sign.
     * A count that is not an integer, or a price that is not a number, throws
     * NumberFormatException.
     */
    void getTotalPrice() {
        float price = 0;
        float count1 = 0;
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            for (int j = 0; j < mSelectGoodsBeanList.get(i).getCommoditys().size(); j++) {
                SelectGoodsBean.CommoditysBean commoditysBean = mSelectGoodsBeanList.get(i).getCommoditys().get(j);
                int count = Integer.parseInt(commoditysBean.getCount());
                price = Float.parseFloat(commoditysBean.getPrice());
                count1 += (count * price);
            }
        }
        totalPrice = count1;
        tv_check_money.setText("￥" + StringUtils.formatNumber(count1));
    }

    /**
     * Uses orderType and the name of the last ticked commodity; it is anchored at the bottom of
     * the window's decor view.
     */
    void hintPopWindow() {
        HintTextPopupWindow hintTextPopupWindow = new HintTextPopupWindow(this, ownShopType.orderType, popName);
        hintTextPopupWindow.showAtBottom(getWindow().getDecorView());
    }


    /**
     * Called on the main thread for Intents posted to EventBus. It merges the "storeBeenList"
     * search results into mShoplist: matching ids are updated, and new ones are inserted at the
     * top. It then merges the chosen commodity into the selection in the same steps as
     * onActivityResult, reading Intent extras instead of a Bundle. The "storeBeenList" extra must
     * be present, because it is iterated straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Intent data) {
        String id = data.getStringExtra("commodityId");

        storeBeenList.clear();
        // Clearing first empties the previous list object before the field points to the new one.
        storeBeenList = (List<SearchStoreBean.StoreBean>) data.getSerializableExtra("storeBeenList");
        for (SearchStoreBean.StoreBean storeBean : storeBeenList) {
            boolean isContains = false;
            for (StoreDetailBeanList.CommodityBean commodityBean : mShoplist) {
                if (storeBean.getCommodityId().equals(commodityBean.getCommodityId())) {
                    isContains = true;
                    commodityBean.setCommodityId(storeBean.getCommodityId());
                    // The search results carry dimensions, storage type and target customer as
                    // strings, so each is parsed; a non-numeric value throws.
                    commodityBean.setHeigh(Float.parseFloat(storeBean.getHeigh()));
                    commodityBean.setInventory(storeBean.getInventory());
                    commodityBean.setLength(Float.parseFloat(storeBean.getLength()));
                    commodityBean.setName(storeBean.getName());
                    commodityBean.setOriginalPrice(storeBean.getOriginalPrice());
                    commodityBean.setPic(storeBean.getPic());
                    commodityBean.setStorage(storeBean.getStorage());
                    commodityBean.setStorageType(Integer.parseInt(storeBean.getStorageType()));
                    commodityBean.setTargetCustom(Integer.parseInt(storeBean.getTargetCustom()));
                    commodityBean.setTargetPrice(storeBean.getTargetPrice());
                    commodityBean.setUnit(storeBean.getUnit());
                    commodityBean.setPrice(storeBean.getTargetPrice());
                    commodityBean.setWeight(Float.parseFloat(storeBean.getWeight()));
                    commodityBean.setWidth(Float.parseFloat(storeBean.getWidth()));
                    commodityBean.setProductCode(storeBean.getProductCode());
                    commodityBean.setUnits(storeBean.getUnits());
                    break;
                }
            }
            if (!isContains) {
                StoreDetailBeanList.CommodityBean commodityBean = new StoreDetailBeanList.CommodityBean();
                commodityBean.setCommodityId(storeBean.getCommodityId());
                commodityBean.setHeigh(Float.parseFloat(storeBean.getHeigh()));
                commodityBean.setInventory(storeBean.getInventory());
                commodityBean.setLength(Float.parseFloat(storeBean.getLength()));
                commodityBean.setName(storeBean.getName());
                commodityBean.setOriginalPrice(storeBean.getOriginalPrice());
                commodityBean.setPic(storeBean.getPic());
                commodityBean.setStorage(storeBean.getStorage());
                commodityBean.setStorageType(Integer.parseInt(storeBean.getStorageType()));
                commodityBean.setTargetCustom(Integer.parseInt(storeBean.getTargetCustom()));
                commodityBean.setTargetPrice(storeBean.getTargetPrice());
                commodityBean.setUnit(storeBean.getUnit());
                commodityBean.setPrice(storeBean.getTargetPrice());
                commodityBean.setWeight(Float.parseFloat(storeBean.getWeight()));
                commodityBean.setWidth(Float.parseFloat(storeBean.getWidth()));
                commodityBean.setProductCode(storeBean.getProductCode());
                commodityBean.setUnits(storeBean.getUnits());
                // New results go in at index 0, so they appear above the rows already loaded.
                mShoplist.add(0, commodityBean);
            }
        }

        // With a commodity id, the matching row is marked selected and its details cached. Without
        // one, the first search result supplies the cached details.
        if (id != null) {
            for (int i = 0; i < mShoplist.size(); i++) {
                if (mShoplist.get(i).getCommodityId().equals(id)) {//选中商品的id 加入全局集合
                    mShoplist.get(i).setIsSelect(1);
                    pic = mShoplist.get(i).getPic();
                    goodsName = mShoplist.get(i).getName();
                    targetPrice = mShoplist.get(i).getTargetPrice();
                    targetCustom = mShoplist.get(i).getTargetCustom();
                    break;
                }
            }
        } else {
            if (!storeBeenList.isEmpty()) {
                pic = storeBeenList.get(0).getPic();
                goodsName = storeBeenList.get(0).getName();
                targetPrice = storeBeenList.get(0).getTargetPrice();
                targetCustom = Integer.parseInt(storeBeenList.get(0).getTargetCustom());
            }
        }

        // TextUtils.equals compares the storage pair with null tolerated, so groups or extras
        // without storage values still compare.
        for (SelectGoodsBean selectGoodsBean : mSelectGoodsBeanList) {
            if (TextUtils.equals(selectGoodsBean.getInStorage(), data.getStringExtra("inStorage"))
                    && TextUtils.equals(selectGoodsBean.getOutStorage(), data.getStringExtra("outStorage"))) {
                boolean isAdd = false;
                for (SelectGoodsBean.CommoditysBean commoditysBean1 : selectGoodsBean.getCommoditys()) {
                    String id2 = commoditysBean1.getCommodityId();
                    if (id2.equals(id)) {
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    SelectGoodsBean.CommoditysBean commoditysBean = new SelectGoodsBean.CommoditysBean();
                    SelectGoodsBean.CommoditysBean.TIdsBean tIdsBean = new SelectGoodsBean.CommoditysBean.TIdsBean();
                    List<SelectGoodsBean.CommoditysBean.TIdsBean> tIdsBeans = new ArrayList<>();
                    commoditysBean.setCommodityId(id);
                    commoditysBean.setCount(data.getStringExtra("count"));
                    commoditysBean.setUnitId(data.getStringExtra("unitId"));
                    commoditysBean.setUnit(data.getStringExtra("unit"));
                    commoditysBean.setSerialNum(data.getStringExtra("serialNum"));
                    commoditysBean.setPrice(data.getStringExtra("price"));
                    commoditysBean.setProductCode(data.getStringExtra("ProductCode"));
                    tIdsBean.setTId(data.getStringExtra("inStorage"));
                    tIdsBeans.add(tIdsBean);
                    commoditysBean.setTIds(tIdsBeans);
                    selectGoodsBean.getCommoditys().add(commoditysBean);
                }
            }
        }

        // As in onActivityResult, the commodity is removed from groups whose storage pair differs
        // from the event's pair.
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
            for (int j = 0; j < selectGoodsBean.getCommoditys().size(); j++) {
                SelectGoodsBean.CommoditysBean commoditysBean = selectGoodsBean.getCommoditys().get(j);
                String id2 = commoditysBean.getCommodityId();
                if (id2.equals(id)) {

                    if (!selectGoodsBean.getInStorage().equals(data.getStringExtra("inStorage")) || !selectGoodsBean.getOutStorage().equals(data.getStringExtra("outStorage"))) {
                        selectGoodsBean.getCommoditys().remove(j);

                        if (selectGoodsBean.getCommoditys().isEmpty()) {
                            mSelectGoodsBeanList.remove(i);
                        }
                        break;
                    }
                }
            }
        }
        // Each group still holding the commodity is updated from the event. The first TIds entry
        // is rewritten, and entries built in this class always carry one.
        boolean isAdd = false;//为真时不push
        for (int i = 0; i < mSelectGoodsBeanList.size(); i++) {
            SelectGoodsBean selectGoodsBean = mSelectGoodsBeanList.get(i);
            for (int j = 0; j < selectGoodsBean.getCommoditys().size(); j++) {
                SelectGoodsBean.CommoditysBean commoditysBean = selectGoodsBean.getCommoditys().get(j);
                String id2 = commoditysBean.getCommodityId();
                if (id2.equals(id)) {
                    isAdd = true;
                    commoditysBean.setCount(data.getStringExtra("count"));
                    commoditysBean.setUnitId(data.getStringExtra("unitId"));
                    commoditysBean.setUnit(data.getStringExtra("unit"));
                    commoditysBean.setSerialNum(data.getStringExtra("serialNum"));
                    commoditysBean.setPrice(data.getStringExtra("price"));
                    commoditysBean.setExceed(data.getIntExtra("exceed", 0));
                    commoditysBean.setProductCode(data.getStringExtra("ProductCode"));
                    commoditysBean.setPic(pic);
                    commoditysBean.setName(goodsName);
                    commoditysBean.setTargetPrice(targetPrice);
                    commoditysBean.setTargetCustom(targetCustom);
                    commoditysBean.getTIds().get(0).setTId(data.getStringExtra("inStorage"));
                    break;
                }
            }
        }

        // If no group holds the commodity, a new group is built. Unlike the onActivityResult path,
        // it carries no original price, no dimensions and no warehouse names.
        if (!isAdd) {
            SelectGoodsBean.CommoditysBean commoditysBean = new SelectGoodsBean.CommoditysBean();
            List<SelectGoodsBean.CommoditysBean> commoditysBeanList = new ArrayList<>();
            List<SelectGoodsBean.CommoditysBean.TIdsBean> tIdsBeans = new ArrayList<>();
            SelectGoodsBean.CommoditysBean.TIdsBean tIdsBean = new SelectGoodsBean.CommoditysBean.TIdsBean();
            commoditysBean.setCommodityId(id);
            commoditysBean.setCount(data.getStringExtra("count"));
            commoditysBean.setUnitId(data.getStringExtra("unitId"));
            commoditysBean.setUnit(data.getStringExtra("unit"));
            commoditysBean.setExceed(data.getIntExtra("exceed", 0));
            commoditysBean.setPic(pic);
            commoditysBean.setName(goodsName);

            commoditysBean.setSerialNum(data.getStringExtra("serialNum"));
            commoditysBean.setPrice(data.getStringExtra("price"));
            commoditysBean.setProductCode(data.getStringExtra("ProductCode"));
            tIdsBean.setTId(data.getStringExtra("inStorage"));
            tIdsBeans.add(tIdsBean);
            commoditysBean.setTargetPrice(targetPrice);
            commoditysBean.setTargetCustom(targetCustom);
            commoditysBean.setTIds(tIdsBeans);


            commoditysBeanList.add(commoditysBean);


            SelectGoodsBean selectGoodsBean = new SelectGoodsBean();
            String server_wId = data.getStringExtra("server_wId");
            if(server_wId == null){
                server_wId = "";
            }

            selectGoodsBean.setOutStorage(data.getStringExtra("outStorage"));
            selectGoodsBean.setInStorage(data.getStringExtra("inStorage"));
            selectGoodsBean.setwId_Server(server_wId);
            selectGoodsBean.setwId_Customer(data.getStringExtra("customer_wId"));
            selectGoodsBean.setOutWId(data.getStringExtra("server_wId"));
            selectGoodsBean.setInWId(data.getStringExtra("customer_wId"));

            selectGoodsBean.setShopId(mShopId);
            selectGoodsBean.setOrderType(ownShopType.orderType);
            selectGoodsBean.setSource(ownShopType.source);
            selectGoodsBean.setType(zicaiType + "");


            // These addressType rules are the same as in onActivityResult: 1, 3, 2, 4, then 6 or 5
            // depending on the wIds and storages.
            if (selectGoodsBean.getwId_Customer().equals("ziyou") && selectGoodsBean.getwId_Server().equals("ziyou")) {
                selectGoodsBean.setAddressType("1");
            }
            if (selectGoodsBean.getwId_Customer().equals("ziyou") && !selectGoodsBean.getwId_Server().equals("ziyou")) {
                selectGoodsBean.setAddressType("3");
            }

            if (!selectGoodsBean.getwId_Customer().equals("ziyou") && selectGoodsBean.getwId_Server().equals("ziyou")) {
                selectGoodsBean.setAddressType("2");
            }

            if (!selectGoodsBean.getwId_Customer().equals("ziyou") && !selectGoodsBean.getwId_Server().equals("ziyou") && !selectGoodsBean.getwId_Customer().equals(selectGoodsBean.getwId_Server())) {
                selectGoodsBean.setAddressType("4");
            }
            if (!selectGoodsBean.getwId_Customer().equals("ziyou") && !selectGoodsBean.getwId_Server().equals("ziyou") && selectGoodsBean.getwId_Customer().equals(selectGoodsBean.getwId_Server())) {
                if (selectGoodsBean.getInStorage().equals(selectGoodsBean.getOutStorage())) {
                    selectGoodsBean.setAddressType("6");
                } else {
                    selectGoodsBean.setAddressType("5");
                }
            }


            // For oType 6 the derived value is replaced: 1 when the customer wId is "ziyou", 2
            // otherwise.
            if (ownShopType.oType == 6) {
                if (selectGoodsBean.getwId_Customer().equals("ziyou")) {
                    selectGoodsBean.setAddressType("1");
                } else {
                    selectGoodsBean.setAddressType("2");
                }
            }

            if (ownShopType.oType == 2) {
                selectGoodsBean.setCustomerId(AppContext.getUser_2().getUserId());
            } else if (ownShopType.oType == 1) {
                selectGoodsBean.setCustomerId(mTargetId);
            }


            selectGoodsBean.setCommoditys(commoditysBeanList);


            mSelectGoodsBeanList.add(selectGoodsBean);
        }
        getTotalPrice();
        // As in onActivityResult, one serial bean is appended for each event.
        mSetSerialNumberBean.add((SetSerialNumberBean) data.getSerializableExtra("setSetialNumberBean"));
        own_recycle.getAdapter().notifyDataSetChanged();
    }

    /**
     * Unregistering here balances the register call in initViews, so the destroyed activity no
     * longer receives events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles every response posted from this activity and dispatches on the request id.
     * mIsRefresh is fixed per request, so a refresh and a load-more in flight at once each finish
     * their own list state.
     */
    public class BaseCallback extends BaseActivityStringCallback {
        private boolean mIsRefresh;

        public BaseCallback(BaseActivity baseActivity, boolean isRefresh) {
            super(baseActivity);
            mIsRefresh = isRefresh;
        }

        @Override
        public void onResponse(int id, String response) {
            // Shop page response: on success it fills the header, caches the shop info and id, and
            // makes search available; result 0 shows a toast. On any outcome the list state is
            // completed and the page counter advances.
            if (id == Constants.OWN_SHOP_COMMODITIES) {
                StoreDetailBeanList storeDetailBeanList = JsonUtil.getBean(response, StoreDetailBeanList.class);
                List<StoreDetailBeanList.CommodityBean> infolist = new ArrayList<>();

                if (storeDetailBeanList != null && storeDetailBeanList.getHead() != null) {
                    if (storeDetailBeanList.getHead().getResult() == 1) {
                        if (storeDetailBeanList.getBody() != null) {
                            tv_head_name.setText(storeDetailBeanList.getBody().getShopInfo().getShopName());
                            shopName = storeDetailBeanList.getBody().getShopInfo().getShopName();
                            tv_head_sum.setText("共" + storeDetailBeanList.getBody().getShopInfo().getPieces() + "件商品");


                            if (!StringUtils.isEmpty(storeDetailBeanList.getBody().getShopInfo().getLogo())) {
                                iv_head_head.setImageURI(Uri.parse(storeDetailBeanList.getBody().getShopInfo().getLogo()));
                            }
                            if (!StringUtils.isEmpty(storeDetailBeanList.getBody().getShopInfo().getBgPicture())) {
                                sdv_head_img.setImageURI(Uri.parse(storeDetailBeanList.getBody().getShopInfo().getBgPicture()));
                            }
                            infolist = storeDetailBeanList.getBody().getCommodity();
                            shopInfoBean = storeDetailBeanList.getBody().getShopInfo();
                            mShopId = storeDetailBeanList.getBody().getShopInfo().getShopId();

                            img_search.setVisibility(View.VISIBLE);
                        }
                    } else if (storeDetailBeanList.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast("店铺信息返回失败");
                    }
                }

                // A refresh clears the rows only now that the response has arrived, so the old
                // rows stay visible while the request is in flight.
                if (mIsRefresh) {
                    mShoplist.clear();
                    own_recycle.refreshComplete();
                } else {
                    own_recycle.loadMoreComplete(true);
                }
                // A short page ends loading. A failed response leaves infolist empty, so 0 < 10
                // also disables further loading; for example, a page of 7 items stops it as well.
                if (infolist.size() < 10) {
                    own_recycle.noMoreLoading();
                }
                mPageNo++;
                mShoplist.addAll(infolist);
                shopDetailsAdapter.notifyDataSetChanged();
            }

            else if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {

                // Inventory response: on result 1 with a body the check continues, otherwise the
                // head, or null when parsing failed, goes to showErrorMessage.
                GetInventoryOfCommodityBean inventoryOfCommodityBean = JsonUtil.getBean(response, GetInventoryOfCommodityBean.class);
                if (inventoryOfCommodityBean != null && inventoryOfCommodityBean.getHead() != null) {
                    if (inventoryOfCommodityBean.getBody() != null && inventoryOfCommodityBean.getHead().getResult() == 1) {
                        checkInventoryOfCommodity(inventoryOfCommodityBean.getBody());
                    } else {
                        showErrorMessage(inventoryOfCommodityBean.getHead());
                    }
                } else {
                    showErrorMessage(null);
                }
            } else if (id == Constants.ACTIVITY_POSTTYPE_TEN_KEY) {
                // The body is unwrapped from BaseBean through a TypeReference; a null result ends
                // handling silently.
                WMSSpacePreoccupyBean bean = getBean(response, new TypeReference<BaseBean<WMSSpacePreoccupyBean>>() {
                });
                if (bean == null) return;

                // A success value of 1 opens OneKeyRentActivity_ with the bean and the current
                // selection. Any other value records each returned space serial in the cancel list
                // forwarded on confirm.
                if (bean.getSuccess() == 1) {
                    Intent intent = new Intent(OwnShopActivity.this, OneKeyRentActivity_.class);
                    intent.putExtra("GetCreateWMSSpacePreoccupyBean", bean);
                    intent.putExtra("mCommoditysBeanList", (Serializable) mSelectGoodsBeanList);
                    startActivity(intent);
                    ToastUtil.getInstance().showToast("预占用失败,请一键续租");
                } else {
                    for (int i = 0; i < bean.getSerial().size(); i++) {
                        OrderWMSpaceOccupingCancel orderWMSpaceOccupingCancel = new OrderWMSpaceOccupingCancel();
                        orderWMSpaceOccupingCancel.setSapceSerial(bean.getSerial().get(i).getSpaceSerial());
                        OrderWMSpaceOccupingCancelLsit.add(orderWMSpaceOccupingCancel);
                    }
                }
            } else if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                // Only logs when the body's success is "1"; a result other than 1 goes to
                // showErrorMessage.
                OccupingStatusBean occupingStatusBean = JsonUtil.getBean(response, OccupingStatusBean.class);
                if (occupingStatusBean != null && occupingStatusBean.getHead() != null) {
                    if (occupingStatusBean.getHead().getResult() == 1) {
                        if (occupingStatusBean.getBody().getSuccess().equals("1")) {

                            Log.e("yjzLog-", "取消预占用成功");
                        }
                    } else {
                        showErrorMessage(occupingStatusBean.getHead());
                    }
                } else {
                    showErrorMessage(null);
                }
            }


        }
    }

}
