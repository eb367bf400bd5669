/*
 * Searches one shop's goods by keyword and, when a result is picked, checks that commodity's
 * warehouse inventory before opening SelectGoodsInfoActivity_. A search posts searchShopCommodity,
 * and reply id 4 replaces storeBeen. An item click stores its position, product code, id and name,
 * then posts getInventoryOfCommodity. That reply goes to checkInventoryOfCommodity, which either
 * shows a hint popup or starts the next screen. Because the click fields are overwritten on each
 * selection, the inventory reply is always applied to the most recent click. EventBus stays
 * registered from afterInject to onDestroy, so other screens can close this one by posting a
 * Class.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.popwindow.HintTextPopupWindow;
import com.melsania.cold.adapter.SearchStoreGoodsAdapter;
import com.melsania.cold.bean.jsonbean.GetInventoryOfCommodityBean;
import com.melsania.cold.bean.jsonbean.SearchStoreBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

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

/**
 * 搜索店铺商品
 */

@EActivity(R.layout.activity_search_store_goods)
public class SearchStoreGoodsActivity extends BaseActivity {
    @ViewById(R.id.et_search_content)
    EditText et_search_content;
    @App
    AppContext mApplication;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    String shopId, popName;
    private int serchType;
    private SearchStoreGoodsAdapter adapter;

    @AfterInject
    void afterInject() {
        // The check keeps the subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // shopId comes from the "id" extra and is sent with every search; serchType only selects
        // the adapter's display mode.
        shopId = getIntent().getStringExtra("id");
        serchType = getIntent().getIntExtra("serchType", 0);
        // center 1 turns the ownShop flag sent by searchShopCommodity from 0 to 1.
        if (ownShopType.center == 1) {
            ownShop = 1;
        }
    }

    @Subscribe
    public void closeActivity(Class<?> object) {
        // Finishes when the posted class is this activity or a subclass of it, so posting either
        // this class or its generated subclass closes the screen.
        if (SearchStoreGoodsActivity.class.isAssignableFrom(object)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Extra
    String mTargetId;
    @Extra
    OwnShopType ownShopType;
    private int ownShop = 0;//  ownShop      判断标识，0为好友（默认）， 1: 自己
    private int selectPosition;
    private String productCode;

    @AfterViews
    void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // storeBeen is a field initialised at construction, so it exists here; the adapter shares
        // it with the search callback.
        adapter = new SearchStoreGoodsAdapter(SearchStoreGoodsActivity.this, storeBeen, serchType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchStoreGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int isSelect, int position, String commodity_id, String commodityName, String originalPrice, String url, String productCode) {
                // Only clicks reported with isSelect 1 start the inventory check; the stored
                // fields are read again when the reply arrives.
                if (isSelect == 1) {
                    selectPosition = position;
                    SearchStoreGoodsActivity.this.productCode = productCode;
                    commodityId = commodity_id;
                    popName = commodityName;

                    getInventoryOfCommodity(commodity_id);
                }
            }
        });

    }

    /**
     * 搜索店铺商品
     *
     * @param searchContent 关键字
     */
    void searchShopCommodity(String searchContent) {
        try {
            Map map = new HashMap<String, String>();
            map.put("ownShop", "" + ownShop);//判断标识，0:好友（默认），1:自己
            map.put("userId", mApplication.getUser_2().getUserId());
            map.put("keyword", searchContent);
            map.put("shopId", shopId);
            String requestBody = JsonUtil.JsonPost(mApplication,
                    "searchShopCommodity", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(requestBody)
                    .build()
                    .execute(new BaseCallback(), 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Click({R.id.iv_class_search_back,
            R.id.toolbar_right_text
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_text: //搜索按钮
                String s = et_search_content.getText().toString().trim();
                // An empty or whitespace-only keyword is rejected before any request is made.
                if (StringUtils.isEmpty(s)) {
                    ToastUtil.getInstance().showToast("请输入关键字");
                    return;
                }
                searchShopCommodity(s);
                break;
            case R.id.iv_class_search_back:  //返回按钮
                finish();
                break;
        }
    }

    /**
     * Returning false skips BaseActivity's toolbar; the back and search views handled in onClick
     * are part of this layout.
     */
    @Override
    protected boolean isLoadToolbar() {
        return false;
    }

    private List<SearchStoreBean.StoreBean> storeBeen = new ArrayList<>();

    public class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onError(Request request, Exception e) {
            // Failures are handed to AppException.AppError, so this callback shows no toast of its
            // own.
            AppException.AppError(mApplication, e);
        }

        @Override
        public void onResponse(int id, String response) {
            if (id == 4) {
                SearchStoreBean bean = JsonUtil.getBean(response, SearchStoreBean.class);
                if (bean != null && bean.getHead() != null) {
                    // Search results are not paged: each successful reply replaces the whole list.
                    if (bean.getHead().getResult() == 1) {
                        if (bean.getBody() != null) {
                            storeBeen.clear();
                            storeBeen.addAll(bean.getBody());
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else if (bean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                }
            } else if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {//查询商品库存情况
                GetInventoryOfCommodityBean getInventoryOfCommodityBean = JsonUtil.getBean(response, GetInventoryOfCommodityBean.class);
                // The inventory check runs only when the bean, its head and its body all exist and
                // the result is 1; otherwise showErrorMessage gets the head, or null when parsing
                // failed.
                if (getInventoryOfCommodityBean != null && getInventoryOfCommodityBean.getHead() != null && getInventoryOfCommodityBean.getBody() != null && getInventoryOfCommodityBean.getHead().getResult() == 1) {
                    checkInventoryOfCommodity(getInventoryOfCommodityBean.getBody());
                } else {
                    showErrorMessage(getInventoryOfCommodityBean == null ? null : getInventoryOfCommodityBean.getHead());
                }
            }
        }
    }

    void getInventoryOfCommodity(String commodityId) {
        try {
            Map<String, String> map = new HashMap<>();
            // The roles depend on oType. With oType 2 the target is the server and the user the
            // customer; with oType 1 the user is the server and the target the customer; any other
            // oType sends the user's id for both.
            map.put("serverId", ownShopType.oType == 2 ? mTargetId : mApplication.getUser_2().getUserId());
            map.put("customerId", ownShopType.oType == 1 ? mTargetId : mApplication.getUser_2().getUserId());
            map.put("commodityId", commodityId);
            String requestBody = JsonUtil.JsonPost(mApplication, "getInventoryOfCommodity", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(requestBody)
                    .build()
                    .connTimeOut(30 * 1000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void hintPopWindow() {
        // The popup is built from the order type and the name of the last clicked commodity.
        HintTextPopupWindow hintTextPopupWindow = new HintTextPopupWindow(SearchStoreGoodsActivity.this, ownShopType.orderType, popName);
        hintTextPopupWindow.showAtBottom(getWindow().getDecorView());
    }

    String commodityId;

    private void checkInventoryOfCommodity(GetInventoryOfCommodityBean.InventoryOfCommodityBean body) {
        // Matching entries are removed in place, and i is stepped back so the element shifted into
        // slot i is checked too. For example, in [a, x, x, b] with both x matching, removing at
        // i=1 resets i to 0, so the loop checks index 1 again and removes the second x.
        for (int i = 0; i < body.getCustomer().size(); i++) {
            if ("ziyou".equals(body.getCustomer().get(i).getWId())) {
                body.getCustomer().remove(i);
                i--;
            }
        }
        for (int i = 0; i < body.getServer().size(); i++) {
            if ("ziyou".equals(body.getServer().get(i).getWId())) {
                body.getServer().remove(i);
                i--;
            }
        }
        // 缺少所需仓库时停止下订单
        int stopOrder = 0;
        // Order types 4, 6 and 7 need at least one customer warehouse, and type 3 needs one server
        // warehouse.
        if ((ownShopType.orderType == 4 || ownShopType.orderType == 6 || ownShopType.orderType == 7)
                && body.getCustomer().isEmpty()) {
            stopOrder = 1;
        } else if (ownShopType.orderType == 3 && body.getServer().isEmpty()) {
            stopOrder = 1;
        } else if (ownShopType.orderType == 5 && body.getCustomer().isEmpty() || body.getServer().isEmpty()) {
            stopOrder = 1;
        } else if (ownShopType.orderType == 1) {
            // For order type 1, sources 4 and 6 need a customer warehouse, and source 2 needs both
            // sides.
            if ((ownShopType.source == 4 || ownShopType.source == 6) && body.getCustomer().isEmpty()) {
                stopOrder = 1;
            }
            if (ownShopType.source == 2 && (body.getCustomer().isEmpty() || body.getServer().isEmpty())) {
                stopOrder = 1;
            }
        } else if (ownShopType.orderType == 2) {
            // For order type 2, sources 3 and 5 need a customer warehouse, and source 2 needs both
            // sides.
            if ((ownShopType.source == 3 || ownShopType.source == 5) && body.getCustomer().isEmpty()) {
                stopOrder = 1;
            }
            if (ownShopType.source == 2 && (body.getCustomer().isEmpty() || body.getServer().isEmpty())) {
                stopOrder = 1;
            }
        }
        // Any missing warehouse shows the hint popup instead of moving on to order entry.
        if (stopOrder != 0) {
            hintPopWindow();
            return;
        }
        Intent intent = new Intent(mApplication, SelectGoodsInfoActivity_.class);
        // The ids passed on follow the same oType rules as the inventory request; an oType other
        // than 1, 2 or 6 passes no ids.
        if (ownShopType.oType == 2) {//在场频店铺需传入场频id
            intent.putExtra("serverId", mTargetId);
            intent.putExtra("commodityId", commodityId);
            intent.putExtra("customerId", mApplication.getUser_2().getUserId());
        } else if (ownShopType.oType == 1) {//在好友店铺需传入好友id
            intent.putExtra("serverId", mApplication.getUser_2().getUserId());
            intent.putExtra("commodityId", commodityId);
            intent.putExtra("customerId", mTargetId);
        } else if (ownShopType.oType == 6) {//在自己店铺需传入自己id

            intent.putExtra("serverId", mApplication.getUser_2().getUserId());
            intent.putExtra("commodityId", commodityId);
            intent.putExtra("customerId", mApplication.getUser_2().getUserId());
        }
        // Price, name and the whole bean are read from storeBeen at the clicked position recorded
        // by the item listener.
        intent.putExtra("money", storeBeen.get(selectPosition).getOriginalPrice());
        intent.putExtra("goods_Name", storeBeen.get(selectPosition).getName());
        intent.putExtra("commodityBean", storeBeen.get(selectPosition));
        intent.putExtra("ownShopType", ownShopType);
        intent.putExtra("productCode", productCode);
        intent.putExtra("searchType", 1);
        startActivityForResult(intent, 1);
    }

}
