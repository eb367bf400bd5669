/*
 * Lists the goods of one order in one of two modes, chosen by the oType extra. With oType 1 it
 * pages goods from the getOrderDetailCommodity API ten at a time into clist, supports
 * pull-to-refresh and load-more, and hides the amount panel. Otherwise it reads the order already
 * held in the static OrderDetailsActivity.oredrDetailBean and sums a total locally. In that mode,
 * when priceModify is 1, it shows a panel for sending a new order amount through editeOrderAmount.
 * Both requests go through OkHttpUtils with a request key that BaseCallBack switches on to handle
 * the reply.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.EidtOrderMoneyDialog;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.OrderGoodsListAdapter;
import com.melsania.cold.bean.jsonbean.CommoditysListBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.OredrDetailBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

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
import org.json.JSONException;

@EActivity(R.layout.activity_order_goods_list)
public class OrderGoodsListActivity extends BaseActivity {
    @ViewById(R.id.rv_my_goods)
    YRecyclerView rv_my_goods;
    @ViewById(R.id.order_goods_tv_money)
    TextView order_goods_tv_money;
    @ViewById(R.id.order_goods_tv_set)
    ImageView order_goods_tv_set;
    @ViewById(R.id.order_goods_tv_sure)
    TextView order_goods_tv_sure;
    @ViewById(R.id.order_goods_rlayout)
    RelativeLayout order_goods_rlayout;
    /**
     * Goods of the stored order in the non-paged mode; afterViews replaces this list with the one
     * from oredrDetailBean.
     */
    List<OredrDetailBean.orderDetails.CommoditysBean> mlist = new ArrayList<>();
    OredrDetailBean oredrDetailBean;
    /**
     * Amount sent by GetEditeOrderAmount; it starts from the Amount extra and is overwritten by
     * the edit dialog.
     */
    String amount;
    String priceModify;
    String orderNumber;
    @Extra
    int character;
    @Extra
    int oType;
    @App
    AppContext mApplication;
    /**
     * Backing list of the paged adapter; BaseCallBack clears it on refresh and appends each page.
     */
    List<CommoditysListBean.ListBean> clist = new ArrayList<>();
    OrderGoodsListAdapter adapter;
    CommoditysListBean listBean;
    /**
     * Next page to request, counted from 1; refresh resets it to 1 and load-more increments it
     * before the call.
     */
    int pageNum = 1;
    @Extra
    int billNumber;
    @Extra
    int orderType;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("商品详情");
    }

    @AfterViews
    void afterViews() {
        rv_my_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_my_goods.setPullRefreshEnabled(true);
        rv_my_goods.setLoadingMoreEnabled(true);
        // The page size of 10 matches the pageSize sent in getOrderDetailCommodity and the
        // under-10 check in BaseCallBack.
        rv_my_goods.setRequestPageSize(10);
        // Read from the Intent directly, not as an annotated extra, and used by both requests.
        orderNumber = getIntent().getStringExtra("orderNumber");
        if (oType == 1) {
            rv_my_goods.setLoadingListener(new YRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    pageNum = 1;
                    getOrderDetailCommodity(pageNum, true);
                }

                @Override
                public void onLoadMore() {
                    pageNum++;
                    getOrderDetailCommodity(pageNum, false);
                }
            });
            order_goods_rlayout.setVisibility(View.GONE);
            // adapter is assigned only in this mode, and only this mode sends the request whose
            // reply notifies it in BaseCallBack.
            adapter = new OrderGoodsListAdapter(this, 1, clist, orderType);
            rv_my_goods.setAdapter(adapter);
            getOrderDetailCommodity(1, true);
        } else {
            // Relies on OrderDetailsActivity having stored the order in its static field before
            // this screen opens.
            oredrDetailBean = OrderDetailsActivity.oredrDetailBean;
            mlist = oredrDetailBean.getBody().getCommoditys();
            amount = getIntent().getStringExtra("Amount");
            priceModify = getIntent().getStringExtra("priceModify");
            // Any priceModify other than 0 or 1, including a missing extra, leaves the panel with
            // the visibility the layout gives it.
            if ("0".equals(priceModify)) {
                order_goods_rlayout.setVisibility(View.GONE);
            } else if ("1".equals(priceModify)) {
                order_goods_rlayout.setVisibility(View.VISIBLE);
            }
            rv_my_goods.setAdapter(new OrderGoodsListAdapter(this, mlist, character, orderType));
            // Sums price times count per item: targetCustom 1 uses targetPrice, 0 uses
            // originalPrice, and any other value adds nothing. Example: targetPrice 2.5 and count
            // 4 with targetCustom 1 add 10.0. Both strings are parsed as float, so a non-numeric
            // value throws NumberFormatException.
            float totalMoney = 0;
            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).getTargetCustom().equals(1)) {
                    totalMoney += Float.parseFloat(mlist.get(i).getTargetPrice()) * Float.parseFloat(mlist.get(i).getCount());
                } else if (mlist.get(i).getTargetCustom().equals(0)) {
                    totalMoney += Float.parseFloat(mlist.get(i).getOriginalPrice()) * Float.parseFloat(mlist.get(i).getCount());
                }
            }
            // Shown as plain float text, e.g. 10.0.
            order_goods_tv_money.setText(totalMoney + "");
        }

    }

    @Click({R.id.order_goods_tv_set, R.id.order_goods_tv_sure})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.order_goods_tv_set:
                // The dialog callback rejects an empty amount with a toast; otherwise it shows the
                // new amount, stores it and sends it at once.
                final EidtOrderMoneyDialog eidtOrderMoneyDialog = new EidtOrderMoneyDialog(OrderGoodsListActivity.this, new EidtOrderMoneyDialog.OnConfirmListener() {
                    @Override
                    public void onClick(String mmoney) {
                        if (StringUtils.isEmpty(mmoney)) {
                            ToastUtil.getInstance().showToast("抱歉,金额不能为空");
                        } else {
                            order_goods_tv_money.setText(mmoney);
                            amount = mmoney;
                            GetEditeOrderAmount(true);
                        }
                    }
                });
                eidtOrderMoneyDialog.setDialogTitle("修改金额");
                eidtOrderMoneyDialog.setPositiveText("确定");
                eidtOrderMoneyDialog.setDividerLineVisable(false);
                eidtOrderMoneyDialog.show();
                break;
            case R.id.order_goods_tv_sure:
                // Sends the current amount again without opening the dialog.
                GetEditeOrderAmount(true);
                break;
        }
    }

    /**
     * Posts orderNumber and amount as an editeOrderAmount request, and the reply arrives in
     * BaseCallBack under EDITE_ORDER_AMOUNT_KEY. If building the body throws JSONException, only a
     * stack trace is printed and nothing is sent.
     */
    void GetEditeOrderAmount(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("amount", amount);
        try {
            String ss = JsonUtil.JsonPost(mApplication, "editeOrderAmount", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(ss)
                    .build()
                    .execute(new OrderGoodsListActivity.BaseCallBack(isRefresh), Constants.EDITE_ORDER_AMOUNT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page number and page size are sent as strings, and the reply is routed by
     * ACTIVITY_POSTTYPE_ONE_KEY.
     */
    void getOrderDetailCommodity(int pageNum, boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        try {
            String ss = JsonUtil.JsonPost(mApplication, "getOrderDetailCommodity", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(ss)
                    .build()
                    .execute(new OrderGoodsListActivity.BaseCallBack(isRefresh), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies to both requests; mIsRefresh tells the page handler whether to replace the
     * rows or append to them.
     */
    public class BaseCallBack extends StringCallback {
        private boolean mIsRefresh;

        public BaseCallBack(boolean isrefresh) {
            mIsRefresh = isrefresh;
        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // A failed parse or a result of 0 leaves list empty, so the page still
                    // completes and, being under 10 rows, stops further loading.
                    listBean = JsonUtil.getBean(response, CommoditysListBean.class);
                    List<CommoditysListBean.ListBean> list = new ArrayList<>();
                    if (listBean != null && listBean.getHead() != null) {
                        if (listBean.getHead().getResult() == 1) {
                            list = listBean.getBody();
                        } else if (listBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(listBean.getHead().getRepMsg());
                        }
                    }
                    // On refresh the old rows are dropped before this page is added; on load-more
                    // they are kept.
                    if (mIsRefresh) {
                        clist.clear();
                        rv_my_goods.refreshComplete();
                    } else {
                        rv_my_goods.loadMoreComplete(true);
                    }
                    // A short page ends loading; for example, 7 rows on page 3 turns load-more
                    // off.
                    if (list.size() < 10) {
                        rv_my_goods.noMoreLoading();
                    }
                    clist.addAll(list);
                    adapter.notifyDataSetChanged();
                    break;
                case Constants.EDITE_ORDER_AMOUNT_KEY:
                    // Result 1 and result 0 both only show the server message; the on-screen
                    // amount was already changed before the request was sent.
                    HeadBean s = JsonUtil.getBean(response, HeadBean.class);
                    if (s != null && s.getHead() != null) {
                        if (s.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(s.getHead().getRepMsg());
                        } else if (s.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(s.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
