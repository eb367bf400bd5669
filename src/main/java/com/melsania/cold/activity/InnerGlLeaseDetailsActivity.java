/*
 * Shows the storage-location lease details for an internal transfer and submits the order.
 * initViews lists the occupation bean's rows against the commodity list passed in, and totals
 * count and daily price over every new-rent and exceed-rent location. Tapping a row finds its
 * commodity by id and opens a read-only dialog of its mixed batches. The confirm button may first
 * show a cost notice that the user can switch off. checkMoney then sends one of two requests,
 * chosen by whether the out and in warehouse ids match, and BaseCallback opens the order-end
 * screen on success.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.adapter.InnerGlLeaseDetailAdapter;
import com.melsania.cold.adapter.ItemInnerBatchCountAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CreateOrderV2RequestBean;
import com.melsania.cold.bean.jsonbean.GetCreateOrderBean;
import com.melsania.cold.bean.jsonbean.GoodLocationBean;
import com.melsania.cold.bean.jsonbean.InnerTransferOccupationBean;
import com.melsania.cold.bean.jsonbean.OrderProcessBean;
import com.melsania.cold.bean.jsonbean.OwnAddressInRegionBean;
import com.melsania.cold.bean.jsonbean.PurchaseOrderCreateOrderBean;
import com.melsania.cold.bean.jsonbean.SubOrderCommodityBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.interfaces.OwnShopType;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;

import java.text.DecimalFormat;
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
import org.json.JSONException;

@EActivity(R.layout.activity_gl_lease_details)
public class InnerGlLeaseDetailsActivity extends BaseActivity {
    @ViewById
    RecyclerView rv;
    @Extra
    String shopUserId;
    @Extra
    String customerUserId;
    @Extra
    InnerTransferOccupationBean mInnerOccupation;
    @Extra
    OwnAddressInRegionBean mRegionBean;
    @Extra
    OwnShopType mShopType;
    @ViewById
    TextView tv_count;
    @ViewById
    TextView tv_money;
    @Extra
    WarehouseInfoBean outWarehouse;
    @Extra
    WarehouseInfoBean.TempZoneBean outTempZone;
    @Extra
    WarehouseInfoBean inWarehouse;
    @Extra
    WarehouseInfoBean.TempZoneBean inTempZone;
    @Extra
    ArrayList<OrderProcessBean> mList;
    @Extra
    String remark;
    @Extra
    String date;
    @Extra
    ThirdPartyLogisticsBean mCheckedLogisticsBean;
    /**
     * Total daily price worked out in initViews; it is written there only.
     */
    private float mMoney;
    @App
    AppContext mAppContext;

    /**
     * Gives the toolbar a blue background, a white back arrow and a white title, and sets the
     * title text.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolBarHelper.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolBarHelper.getViewbar(true);
        toolBarHelper.getToolBarTitleText().setText("货位租赁详情");
    }

    /**
     * Runs after the layout is bound. mInnerOccupation must be non-null here because its lists are
     * read without a check, and mList must be set for the row lookups.
     */
    @AfterViews
    void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        InnerGlLeaseDetailAdapter adapter = new InnerGlLeaseDetailAdapter(mAppContext, mInnerOccupation, mList);
        adapter.setListener(new InnerGlLeaseDetailAdapter.OnItemClickListener() {
            @Override
            public void clickChaoZu(InnerTransferOccupationBean.ExceedRent item) {
                // A row whose commodity id is not found in mList opens no dialog.
                OrderProcessBean orderProcessBean = getOrderProcessBean(item.getCommodityId());
                if (orderProcessBean == null)
                    return;
                List<InnerTransferOccupationBean.Batch> batchList = item.getBatchList();
                showMixDialog(orderProcessBean, batchList);
            }

            @Override
            public void clickXinZu(InnerTransferOccupationBean.NewRent item) {
                OrderProcessBean orderProcessBean = getOrderProcessBean(item.getCommodityId());
                if (orderProcessBean == null)
                    return;
                List<InnerTransferOccupationBean.Batch> batchList = item.getBatchList();
                showMixDialog(orderProcessBean, batchList);
            }
        });
        rv.setAdapter(adapter);
        rv.addItemDecoration(new SpaceItemDecoration(mAppContext, 5));

        //--统计数量与价格
        int count = 0;
        float money = 0F;
        List<InnerTransferOccupationBean.NewRent> newRent = mInnerOccupation.getNewRent();
        // A null new-rent list, or a row with null locations, adds nothing, so an empty occupation
        // shows 0 and 0.00.
        if (newRent != null) {
            for (InnerTransferOccupationBean.NewRent bean : mInnerOccupation.getNewRent()) {
                if (bean.getGoodLocation() != null) {
                    for (GoodLocationBean bean1 : bean.getGoodLocation()) {
                        count = count + bean1.getCount();
                        money = money + bean1.getCount() * bean1.getPrice();
                    }
                }
            }
        }
        // Exceed-rent locations go into the same two totals as new-rent ones.
        if (mInnerOccupation.getExceedRent() != null) {
            for (InnerTransferOccupationBean.ExceedRent bean : mInnerOccupation.getExceedRent()) {
                if (bean.getGoodLocation() != null) {
                    for (GoodLocationBean bean1 : bean.getGoodLocation()) {
                        count = count + bean1.getCount();
                        money = money + bean1.getCount() * bean1.getPrice();
                    }
                }
            }
        }
        mMoney = money;
        tv_count.setText(count + "个");
        // The "0.00" pattern always prints two decimals, so 12.5 shows as 12.50 per day.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tv_money.setText(decimalFormat.format(money) + "元/天");
    }

    /**
     * 显示混放批次
     */
    private void showMixDialog(OrderProcessBean orderProcessBean, List<InnerTransferOccupationBean.Batch> batchList) {
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_mix_goods_count, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        final View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setVisibility(View.GONE);
        final View space = view.findViewById(R.id.space);
        space.setVisibility(View.GONE);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_title.setText("混放批次信息");
        tv_name.setText("商品名称: " + orderProcessBean.getName());
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        // The commodity's unit name is passed to the adapter alongside the batches.
        ItemInnerBatchCountAdapter adapter = new ItemInnerBatchCountAdapter(mAppContext, batchList, orderProcessBean.unitName);
        // Editing is off, so the batch counts here are display only.
        adapter.setEditable(false);
        rv.setAdapter(adapter);
        tv_confirm.setVisibility(View.VISIBLE);
        tv_confirm.setText("知道了");

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Linear search that returns the first entry whose commodity id matches. TextUtils.equals
     * treats two nulls as equal. It returns null when nothing matches or mList is empty.
     */
    @Nullable
    private OrderProcessBean getOrderProcessBean(String commodityId) {
        OrderProcessBean orderProcessBean = null;
        for (OrderProcessBean bean : mList) {
            if (TextUtils.equals(bean.getCommodityId(), commodityId)) {
                orderProcessBean = bean;
                break;
            }
        }
        return orderProcessBean;
    }

    /**
     * The saved preference decides whether the cost notice appears. Either way, checkMoney runs
     * only once the user has got past it.
     */
    @Click(R.id.tv_confirm)
    void onClick() {
        if (SharePreferenceUtils.isHideGlLeaseDialog()) {
            checkMoney();
        } else {
            View view = LayoutInflater.from(mAppContext).inflate(R.layout.dialog_lease_cost, null);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb);
            final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            final AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(true).setView(view).create();
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A ticked box is saved, so later taps go straight to checkMoney without the
                    // notice.
                    if (checkBox.isChecked()) {
                        SharePreferenceUtils.setHideGlLeaseDialog(true);
                    }
                    // The notice is dismissed before the order request starts.
                    dialog.dismiss();
                    checkMoney();
                }
            });
            dialog.show();
        }
    }

    /**
     * 下单
     */
    private void checkMoney() {
        if (TextUtils.equals(outWarehouse.getId(), inWarehouse.getId())) {//同仓
            innertransferOrderCreateOrder();
        } else {
            CreateOrderV2RequestBean bean = CreateOrderV2RequestBean.create(mInnerOccupation, mList, shopUserId, mShopType, remark, outWarehouse, inWarehouse, outTempZone, inTempZone, AppContext.getUser_2().getUserId(), mCheckedLogisticsBean, date);
            createOrder_v2(bean);
        }
    }

    /**
     * 同仓互换
     */
    private void innertransferOrderCreateOrder() {

        try {
            Map<String, Object> map = new HashMap<>();
            // The shop id is taken from the first commodity, so mList must not be empty.
            map.put("shopId", mList.get(0).getShopId());
            map.put("customerId", customerUserId);
            int num = 4;
            map.put("orderType", 8);
            map.put("source", mShopType.source);
            if (TextUtils.equals(inWarehouse.getId(), outWarehouse.getId())) {
                if (TextUtils.equals(inTempZone.getId(), outTempZone.getId())) {
                    map.put("addressType", 6);
                    num = 3;
                } else {
                    map.put("addressType", 5);
                }
            } else {
                map.put("addressType", 4);
                num = 2;
            }
            map.put("serialNum", mInnerOccupation.getSerialNum());
            map.put("inWareOccupationCode", mInnerOccupation.getInWareOccupationCode());
            map.put("inWareOccupationState", mInnerOccupation.getInWareOccupationState());
            map.put("inTId", inTempZone.getId());
            map.put("outTId", outTempZone.getId());
            map.put("inWId", inWarehouse.getId());
            map.put("outWId", outWarehouse.getId());
            //调入（入仓）
            PurchaseOrderCreateOrderBean.Receive receive = new PurchaseOrderCreateOrderBean.Receive();
            receive.setUserId(AppContext.getUser_2().getUserId());
            receive.setReceiveId(inWarehouse.getId());
            receive.setMxDelivery(num);
            receive.setDate(DateUtils.getCurrDateStr());
            map.put("receive", receive);
            //--调出
            PurchaseOrderCreateOrderBean.Send send = new PurchaseOrderCreateOrderBean.Send();
            send.setUserId(AppContext.getUser_2().getUserId());
            send.setSendId(outWarehouse.getId());
            send.setMxDelivery(num);
            send.setDate(DateUtils.getCurrDateStr());
            map.put("send", send);
            map.put("newRent", mInnerOccupation.getNewRent());
            map.put("exceedRent", mInnerOccupation.getExceedRent());
            // Each commodity's quantity is set to its count as text, e.g. count 7 becomes "7".
            // This changes the beans inside mInnerOccupation itself, so a repeated submit writes
            // the same value again.
            for (SubOrderCommodityBean subOrderCommodityBean : mInnerOccupation.getSubOrderCommodity()) {
                subOrderCommodityBean.setQuantity(subOrderCommodityBean.getCount() + "");//特殊改出quantity
            }
            map.put("subOrderCommodity", mInnerOccupation.getSubOrderCommodity());


            // JsonPost builds the request body for the named method. A JSONException is only
            // printed, and no request is sent because execute is never reached.
            String requestInfoString = JsonUtil.JsonPost(mAppContext, "innertransferOrderCreateOrder", map);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(requestInfoString).build().execute(new BaseCallback(InnerGlLeaseDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the v2 bean under the createOrder_v2 method, using the same endpoint and callback as
     * the same-warehouse path.
     */
    private void createOrder_v2(CreateOrderV2RequestBean bean) {
        try {
            String requestInfoString = JsonUtil.JsonPost(mAppContext, "createOrder_v2", bean);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(requestInfoString).build().execute(new BaseCallback(InnerGlLeaseDetailsActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A result of 1 for request code 1 opens the account screen; any other pair is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            startActivity(new Intent(mAppContext, AccountActivity_.class));
        }
    }

    /**
     * Shared by both order paths. It only reacts to a response that parses into an order.
     */
    private class BaseCallback extends BaseActivityStringCallback {

        BaseCallback(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override
        public void onResponse(int id, String response) {
            // getBean unwraps the BaseBean envelope. A null result ends handling, so the user
            // stays on this screen.
            GetCreateOrderBean.GetCreateOrder data = getBean(response, new TypeReference<BaseBean<GetCreateOrderBean.GetCreateOrder>>() {
            });
            if (data == null) {
                return;
            }
            ToastUtil.getInstance().showToast("下单成功");
            // Hands the order number, time and shop type, with oFlag 0, to the order-end screen.
            Intent intent = new Intent(InnerGlLeaseDetailsActivity.this.mAppContext, OrderEndActivity_.class);
            intent.putExtra("orderNumber", data.getOrderNumber());
            intent.putExtra("time", data.getTime());
            intent.putExtra("ownShopType", InnerGlLeaseDetailsActivity.this.mShopType);
            intent.putExtra("oFlag", 0);
            // Posts each earlier screen's class object on the default EventBus, so subscribers
            // that match on these classes can react before this screen closes.
            EventBus.getDefault().post(SelectLocationActivity.class);
            EventBus.getDefault().post(SelectCommodityActivity.class);
            EventBus.getDefault().post(OrderConfirmActivity.class);
            EventBus.getDefault().post(StorageRentActivity.class);
            EventBus.getDefault().post(InnerStorageRentActivity.class);
            InnerGlLeaseDetailsActivity.this.startActivity(intent);
            // Finishing removes this screen, so Back from the order-end screen does not return to
            // a confirmed order.
            InnerGlLeaseDetailsActivity.this.finish();
        }
    }
}
