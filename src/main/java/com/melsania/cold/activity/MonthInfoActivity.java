/*
 * Shows the detail of one account entry, found by order number, with the fee type chosen by the
 * caller's mType. initView first sets the fee label from mType, then asks the server for the order
 * detail. BaseCallback sends each reply by its request code: the detail reply fills mBean and
 * drives SetOrderInfo, which sets contacts, the fee rows shown for that type, both parties'
 * warehouse names and addresses, and an image row. Tapping the goods row asks for commodity
 * standard data and opens a dialog with it. Tapping the hint icon opens a barcode screen for type
 * 11 and a calculation screen for every other type.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.CommodityStandardDialog;
import com.melsania.cold.adapter.MonthInfoImageAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityStandardInfoBean;
import com.melsania.cold.bean.jsonbean.GetOrderDetailByBillFlowBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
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
import org.json.JSONException;

@SuppressLint("Registered")
@EActivity(R.layout.activity_month_info)
public class MonthInfoActivity extends BaseActivity {
    @ViewById
    TextView order_store;
    @ViewById
    ImageView img_hint;
    @ViewById
    TextView order_details_num, order_time;
    @ViewById
    TextView order_send_name, order_send_phone, order_send_address;
    @ViewById
    TextView order_details_name, order_details_phone, order_details_address;
    @ViewById
    TextView tv_zhesuan, tv_volume, tv_weight, tv_total;//商品信息
    @ViewById
    LinearLayout ll_goods_info, ll_type_name;
    @ViewById
    RecyclerView rv_img;
    @ViewById
    TextView tv_fare_name, tv_fare_money, tv_fare_1_name, tv_fare_1_money;//费用信息

    @ViewById
    TextView tv_fare_2_name, tv_fare_2_money;

    @App
    AppContext appContext;
    /**
     * OrderId is sent as "orderNumber" for the detail and fare screens, and as "orderId" for the
     * commodity query.
     */
    @Extra
    String OrderId, rentMethod;
    @Extra
    String id;
    /**
     * Fee type code: 1 to 14 have labels, 7 to 11 and 13 to 16 also change which rows are visible,
     * and 11 picks the barcode screen on the hint icon.
     */
    @Extra
    int mType;
    /**
     * Starts empty and is replaced by each detail reply; it becomes null if that reply cannot be
     * parsed.
     */
    private GetOrderDetailByBillFlowBean mBean = new GetOrderDetailByBillFlowBean();
    private int character;

    /**
     * Two decimals for weight and standard tons, three for volume; for example 12.5 becomes
     * "12.50" and 0.1234 becomes "0.123".
     */
    private DecimalFormat format2 = new DecimalFormat("0.00");

    private DecimalFormat format3 = new DecimalFormat("0.000");

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        TextView tv_title = toolBarHelper.getToolBarTitleText();
        tv_title.setText("详情");
    }

    @AfterViews
    void initView() {
        // The label is set before the request so it shows at once; SetOrderInfo writes it again
        // when the reply arrives.
        GetTypeName(mType);
        getOrderDetailByBillFlow();
    }

    //查询进出账详情
    void getOrderDetailByBillFlow() {
        try {
            Map<String, Object> map1 = new HashMap<>();
            map1.put("orderNumber", OrderId);//订单编号
            String json = JsonUtil.JsonPost(appContext, "getOrderDetailByBillFlow", map1);
            // The ONE_KEY request code makes the shared callback treat this reply as the order
            // detail.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new BaseCallback(MonthInfoActivity.this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            // If the body cannot be built, no request is sent and the screen keeps only the label
            // from GetTypeName.
            e.printStackTrace();
        }
    }

    void GetTypeName(int mType) {
        // Any code outside 1 to 14 falls through the switch and leaves the label empty.
        String type = "";
        switch (mType) {
            case 1:
                type = "配送费用";
                break;
            case 2:
                type = "租赁费用";
                break;
            case 3:
                type = "开发票税点";
                break;
            case 4:
                type = "提现";
                break;
            case 5:
                type = "充值";
                break;
            case 6:
                type = "管理员调节";
                break;
            case 7:
                type = "装车费用";
                break;
            case 8:
                type = "卸车费用";
                break;
            case 9:
                type = "上架费用";
                break;
            case 10:
                type = "下架费用";
                break;
            case 11:
                type = "条码费";
                break;
            case 12:
                type = "管理费";
                break;
            case 13:
                type = "入库单单据费";
                break;
            case 14:
                type = "出库单单据费";
                break;
        }
        tv_fare_name.setText(type);
    }

    @Click({R.id.img_hint, R.id.ll_hint})
    void onClick(View v) {
        // ll_hint starts the commodity query; img_hint opens another screen, choosing it by mType.
        switch (v.getId()) {
            case R.id.ll_hint://商品
                getOrderCommodityStandardWInfo();
                break;
            case R.id.img_hint://详细信息
                // Type 11 is the barcode fee, so its detail goes to the barcode screen; every
                // other type opens the calculation screen with the same order number and type.
                if (mType == 11) {
                    Intent intent = new Intent(appContext, BarCodeActivity_.class);
                    intent.putExtra("orderNumber", OrderId);
                    intent.putExtra("type", mType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(appContext, CalculateDetailActivity_.class);
                    intent.putExtra("orderNumber", OrderId);
                    intent.putExtra("type", mType);
                    startActivity(intent);
                }
                break;
        }
    }

    //查询商品标准分析接口
    private void getOrderCommodityStandardWInfo() {
        try {
            Map<String, Object> map3 = new HashMap<>();
            map3.put("orderId", OrderId);//订单
            // The single orderId map is wrapped in a list, so this call sends a list of maps
            // rather than a plain map.
            ArrayList<Map<String, Object>> lists1 = new ArrayList<>();
            lists1.add(map3);
            String json = JsonUtil.JsonPost(appContext, "getOrderCommodityStandardWInfo", lists1);
            // Same endpoint as the detail query; TWO_KEY is what routes the reply to the dialog
            // branch.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new BaseCallback(MonthInfoActivity.this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    void SetOrderInfo(int character) {
        // Role code from the reply: 1 shows the shop's contact, 2 the customer's, and any other
        // value leaves order_store unchanged.
        switch (character) {
            case 1:
                order_store.setText(mBean.getBody().getShop().getContact());
                break;
            case 2:
                order_store.setText(mBean.getBody().getCustomer().getContact());
                break;
            default:
                break;
        }
        String type = "";
        switch (mType) {
            case 1:
                type = "配送费用";
                break;
            case 2:
                type = "租赁费用";
                break;
            case 3:
                type = "开发票税点";
                break;
            case 4:
                type = "提现";
                break;
            case 5:
                type = "充值";
                break;
            case 6:
                type = "管理员调节";
                break;
            case 7:
                type = "装车费用";
                // Types 7 to 10 fill the same goods summary and differ only in which fare and
                // price getters are read; each also hides the hint icon.
                ll_goods_info.setVisibility(View.VISIBLE);
                tv_total.setText("商品合计: " + mBean.getBody().getcCount() + "件");
                tv_weight.setText(format2.format(mBean.getBody().getCtWeight()) + "kg");
                tv_volume.setText(format3.format(mBean.getBody().getCtVolume()) + "m³");
                tv_zhesuan.setText(format2.format(mBean.getBody().getCtW_V()) + "标准吨");
                tv_fare_money.setText(mBean.getBody().getEntruckingFare() + "元");
                tv_fare_1_name.setText("装车费用标准");
                img_hint.setVisibility(View.GONE);
                // Only the loading price carries the per-standard-ton unit; the unloading and
                // shelving prices end in a bare currency unit.
                tv_fare_1_money.setText(mBean.getBody().getEntruckingPrice() + "元/标准吨");
                break;
            case 8:
                type = "卸车费用";
                ll_goods_info.setVisibility(View.VISIBLE);
                tv_fare_money.setText(mBean.getBody().getDetrainingFare() + "元");
                tv_total.setText("商品合计: " + mBean.getBody().getcCount() + "件");
                tv_weight.setText(format2.format(mBean.getBody().getCtWeight()) + "kg");
                tv_volume.setText(format3.format(mBean.getBody().getCtVolume()) + "m³");
                tv_zhesuan.setText(format2.format(mBean.getBody().getCtW_V()) + "标准吨");
                tv_fare_1_name.setText("卸车费用标准");
                img_hint.setVisibility(View.GONE);
                tv_fare_1_money.setText(mBean.getBody().getDetrainingPrice() + "元");
                break;
            case 9:
                type = "上架费用";
                ll_goods_info.setVisibility(View.VISIBLE);
                tv_fare_money.setText(mBean.getBody().getUpShelfFare() + "元");
                tv_total.setText("商品合计: " + mBean.getBody().getcCount() + "件");
                tv_weight.setText(format2.format(mBean.getBody().getCtWeight()) + "kg");
                tv_volume.setText(format3.format(mBean.getBody().getCtVolume()) + "m³");
                tv_zhesuan.setText(format2.format(mBean.getBody().getCtW_V()) + "标准吨");
                tv_fare_1_name.setText("上架费用标准");
                img_hint.setVisibility(View.GONE);
                tv_fare_1_money.setText(mBean.getBody().getUpShelfPrice() + "元");
                break;
            case 10:
                type = "下架费用";
                ll_goods_info.setVisibility(View.VISIBLE);
                tv_fare_money.setText(mBean.getBody().getLowShelfFare() + "元");
                tv_total.setText("商品合计: " + mBean.getBody().getcCount() + "件");
                tv_weight.setText(format2.format(mBean.getBody().getCtWeight()) + "kg");
                tv_volume.setText(format3.format(mBean.getBody().getCtVolume()) + "m³");
                tv_zhesuan.setText(format2.format(mBean.getBody().getCtW_V()) + "标准吨");
                tv_fare_1_name.setText("下架费用标准");
                img_hint.setVisibility(View.GONE);
                tv_fare_1_money.setText(mBean.getBody().getLowShelfPrice() + "元");
                break;
            case 11:
                type = "条码费";
                // The barcode fee hides the goods summary and uses the second fare row for the
                // unit price; the hint icon stays visible, leading to the barcode screen.
                ll_goods_info.setVisibility(View.GONE);
                tv_fare_money.setText(mBean.getBody().getBarcodeFare() + "元");
                tv_fare_1_name.setText("条码数量");
                tv_fare_1_money.setText(mBean.getBody().getBarCode() + "");
                tv_fare_2_name.setText("条码费用标准");
                tv_fare_2_money.setText(mBean.getBody().getBarcodePrice() + "元");
                break;
            case 12:
                type = "管理费";
                break;
            case 13:
                type = "入库单单据费";
                // Document fees show only the fare amount; the hint icon and both extra fare rows
                // are hidden.
                ll_goods_info.setVisibility(View.GONE);
                tv_fare_money.setText(mBean.getBody().getBillFare() + "元");
                tv_fare_1_name.setVisibility(View.GONE);
                img_hint.setVisibility(View.GONE);
                tv_fare_1_money.setVisibility(View.GONE);
                tv_fare_2_name.setVisibility(View.GONE);
                tv_fare_2_money.setVisibility(View.GONE);
                break;
            case 14:
                type = "出库单单据费";
                ll_goods_info.setVisibility(View.GONE);
                tv_fare_money.setText(mBean.getBody().getBillFare() + "元");
                img_hint.setVisibility(View.GONE);
                tv_fare_1_name.setVisibility(View.GONE);
                tv_fare_1_money.setVisibility(View.GONE);
                tv_fare_2_name.setVisibility(View.GONE);
                tv_fare_2_money.setVisibility(View.GONE);
                break;
            case 15:
            case 16:
                // Types 15 and 16 hide the type row and show only the goods summary; type stays
                // empty, so the label below is cleared.
                ll_type_name.setVisibility(View.GONE);
                ll_goods_info.setVisibility(View.VISIBLE);
                tv_total.setText("商品合计: " + mBean.getBody().getcCount() + "件");
                tv_weight.setText(format2.format(mBean.getBody().getCtWeight()) + "kg");
                tv_volume.setText(format3.format(mBean.getBody().getCtVolume()) + "m³");
                tv_zhesuan.setText(format2.format(mBean.getBody().getCtW_V()) + "标准吨");
                break;
        }
        // Writes over the label from GetTypeName with the same mapping; for codes 1 to 14 the text
        // does not change.
        tv_fare_name.setText(type);
        String warehouseName = "";
        // The shop's id is matched against the app's warehouse list and shown as the outbound
        // warehouse.
        String wareHouseId = mBean.getBody().getShop().getId();
        List<WarehouseInfoBean> warehouseList = AppContext.getWarehouseList();
        // The loop scans the whole list, so if ids repeat the last match wins; with no match, only
        // the phone number is shown.
        for (WarehouseInfoBean warehouseInfoBean : warehouseList) {
            if (TextUtils.equals(warehouseInfoBean.getId(), wareHouseId)) {
                warehouseName = "出库仓：" + warehouseInfoBean.getName();
            }
        }
        order_details_name.setText(mBean.getBody().getShop().getName());
        order_details_phone.setText(mBean.getBody().getShop().getPhone() + "    " + warehouseName);
        // Province, city and street are joined with no separator between them.
        order_details_address.setText(mBean.getBody().getShop().getAddress().getProvince() + mBean.getBody().getShop().getAddress().getCity() + mBean.getBody().getShop().getAddress().getAddress());
        order_send_name.setText(mBean.getBody().getCustomer().getName());
        // The customer's id is looked up the same way and shown as the inbound warehouse.
        String wareHouseId2 = mBean.getBody().getCustomer().getId();
        String warehouseName2 = "";
        for (WarehouseInfoBean warehouseInfoBean : warehouseList) {
            if (TextUtils.equals(warehouseInfoBean.getId(), wareHouseId2)) {
                warehouseName2 = "入库仓：" + warehouseInfoBean.getName();
            }
        }
        order_send_phone.setText(mBean.getBody().getCustomer().getPhone() + "    " + warehouseName2);
        order_send_address.setText(mBean.getBody().getCustomer().getAddress().getProvince() + mBean.getBody().getCustomer().getAddress().getCity() + mBean.getBody().getCustomer().getAddress().getAddress());

        rv_img.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false));
        // Lists the body's commodities in a horizontal row through MonthInfoImageAdapter.
        rv_img.setAdapter(new MonthInfoImageAdapter(appContext, mBean.getBody().getCommoditys()));
    }

    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int requestCode, String response) {
            // requestCode tells the two requests apart, since both use this one callback class.
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    mBean = JsonUtil.getBean(response, GetOrderDetailByBillFlowBean.class);
                    if (mBean != null && mBean.getHead() != null) {
                        // Only result 1 fills the screen; character is saved before SetOrderInfo
                        // uses it.
                        if (mBean.getHead().getResult() == 1) {
                            character = mBean.getBody().getCharacter();
                            SetOrderInfo(character);
                            order_details_num.setText(mBean.getBody().getOrderNumber());
                            order_time.setText(mBean.getBody().getTime());
                        } else {
                            // Result 0 shows the server's message; any other result, or a reply
                            // with no head, changes nothing on screen.
                            if (mBean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(mBean.getHead().getRepMsg());
                            }
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    List<CommodityStandardInfoBean> bean = getBean(response, new TypeReference<BaseBean<List<CommodityStandardInfoBean>>>() {
                    });
                    // A null list from getBean ends handling here, so no dialog is created.
                    if (bean == null) return;
                    // The dialog is built with the parsed rows and this activity.
                    CommodityStandardDialog commodityStandardDialog = new CommodityStandardDialog(MonthInfoActivity.this, bean);
                    break;
            }
        }
    }
}
