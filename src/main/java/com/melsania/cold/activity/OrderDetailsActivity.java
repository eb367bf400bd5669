/*
 * Shows one order's details and lets the user act on it. After the views are bound, the screen may
 * hide the button bar based on the page source and the status extra, then posts a getOrderDetails
 * request. BaseCallback fills in the sender, receiver, amounts, times and up to three product
 * images from the reply, and picks which action button to show and which chickType code it will
 * send. The fields delivery, character, priceModify, isPOrder, orderType, the amounts and
 * chickType are only set once that reply arrives, so taps before then forward their defaults. The
 * action button either posts operateOrderWithoutDelivery, whose success closes the screen, or
 * opens the transport screen.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.bean.jsonbean.OredrDetailBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * AndroidAnnotations generates the OrderDetailsActivity_ subclass that inflates this layout and
 * does the injection, so that subclass is the one to start, as this class does for the screens it
 * opens.
 */
@EActivity(R.layout.activity_order_details)
public class OrderDetailsActivity extends BaseActivity {
    @ViewById
    TextView order_details_cancel;
    @ViewById
    TextView order_details_go;
    @ViewById
    TextView order_details_name;
    @ViewById
    TextView order_details_phone;
    @ViewById
    TextView order_details_address;
    @ViewById
    TextView order_details_num;
    @ViewById
    TextView order_details_quantity;
    @ViewById
    TextView order_details_originAmount;
    @ViewById
    TextView order_details_modifiedAmount;
    @ViewById
    TextView order_details_time;
    @ViewById
    RelativeLayout order_details_goods_list;
    @ViewById
    SimpleDraweeView item_img_one;
    @ViewById
    SimpleDraweeView item_img_two;
    @ViewById
    SimpleDraweeView item_img_three;
    @ViewById
    ImageView order_details_jiantou;
    @ViewById
    TextView order_time;
    @ViewById
    TextView order_store;
    @ViewById
    TextView order_peisong;
    @ViewById
    TextView order_fahuo_time;
    @ViewById
    TextView order_send_address;
    @ViewById
    TextView order_send_phone;
    @ViewById
    TextView order_send_name;
    @ViewById
    TextView tv_quxiaoyuanyin;
    @ViewById
    LinearLayout layout_quxiao;
    @ViewById
    RelativeLayout rlayout_btn;
    @ViewById
    RelativeLayout rl_send_layout;
    @ViewById
    RelativeLayout rl_consignee_fill_layout;
    @ViewById
    TextView order_details_modifiedTime;
    @ViewById
    LinearLayout layout_modifiedTime;

    /**
     * Injected from the launching intent. type picks what the action button does (1 posts the
     * operation, 2 opens the transport screen). status values 1 to 3 hide the button bar, and
     * status 1 also drives the toolbar waybill link.
     */
    @Extra
    String orderNumber;
    @Extra
    int type;
    @Extra
    int status;

    /**
     * Copied from the details reply and forwarded by onClick to the goods-list and cancel-reason
     * screens. Until the reply arrives they hold null or 0.
     */
    private String delivery;
    private int character;
    private String priceModify;
    private String isPOrder;
    private int orderType;
    private String originAmount;
    private String modifiedAmount;
    /**
     * Read in afterInject, defaulting to 1 when the intent lacks it. Only the value 4 changes
     * anything here: it hides the button bar.
     */
    private int oType;//页面来源类型  1:待出库   2:待确认   3:待配送  4:已完成

    /**
     * Replaced by every details reply. Because it is static, all instances of this activity share
     * it and the last reply parsed wins. MyAdapter reads the cancel reasons from it.
     */
    public static OredrDetailBean oredrDetailBean = new OredrDetailBean();
    /**
     * Captured in onCreateCustomToolBar and later written by the reply handler, so the toolbar
     * must have been created before a reply is handled.
     */
    private TextView ToolbarRightText;
    private TextView toolbarRightText2;

    @App
    AppContext mApplication;


    @AfterInject
    void afterInject() {
        // Read straight from the intent rather than through @Extra so that a missing value falls
        // back to 1.
        oType = getIntent().getIntExtra("oType", 1);
    }

    /**
     * Runs once the views are bound. Both checks can only hide the button bar, never show it. For
     * example, oType 4 or status 2 hides it, while status 0 with oType 1 leaves it visible. The
     * reply handler may hide it again when the server status is "2".
     */
    @AfterViews
    public void initView() {
        if (oType == 4) {
            rlayout_btn.setVisibility(View.GONE);
        }

        if (status == 1 || status == 2 || status == 3) {
            rlayout_btn.setVisibility(View.GONE);

        }
        // The request is asynchronous, so the screen stays mostly empty until BaseCallback handles
        // GET_ORDER_DETAILS_KEY.
        GetOrderDetails(orderNumber);


    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        // The superclass sets the toolbar up first. Then the title is set and the two right-hand
        // text views are kept for the reply handler to label and wire up.
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("订单详情");
        ToolbarRightText = toolBarHelper.getToolbarRightText();
        toolbarRightText2 = toolBarHelper.getToolbarRightText2();
    }

    /**
     * A single handler serves the three clickable views, dispatching on the view id.
     */
    @Click({R.id.order_details_go, R.id.order_details_cancel, R.id.order_details_jiantou})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_details_jiantou:
                // Opens the goods list with oType fixed at 1. The amount passed prefers the
                // modified one: with originAmount "100" and modifiedAmount "90" it sends "90". If
                // modifiedAmount is null, for example before the reply has loaded, it falls back
                // to originAmount.
                Intent intent1 = new Intent(this, OrderGoodsListActivity_.class);
                intent1.putExtra("orderNumber", orderNumber);
                intent1.putExtra("priceModify", priceModify);
                intent1.putExtra("orderType", orderType);
                intent1.putExtra("character", character);
                intent1.putExtra("oType", 1);
                if (modifiedAmount != null) {
                    intent1.putExtra("Amount", modifiedAmount);

                } else {
                    intent1.putExtra("Amount", originAmount);

                }
                startActivity(intent1);
                break;
            case R.id.order_details_cancel:
                // character is sent here as a String, whereas the goods-list intent sends it as an
                // int.
                Intent intent = new Intent(this, CancelReasonActivity_.class);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("isPOrder", isPOrder);
                intent.putExtra("delivery", delivery);
                intent.putExtra("character", String.valueOf(character));

                startActivity(intent);
                break;
            case R.id.order_details_go:
                // type 1 posts the operation with whatever chickType the reply handler chose, or 0
                // if none was chosen. type 2 opens the transport screen with oType 2. Any other
                // type does nothing.
                if (type == 1) {
                    operateOrderWithoutDelivery(chickType, orderNumber);
                } else if (type == 2) {
                    Intent intent2 = new Intent(this, TransportSmallPiecesActivity_.class);
                    intent2.putExtra("oType", 2);// oType  1:调拨  2:发货
                    intent2.putExtra("orderId", orderNumber);
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts at 0 and is reassigned only in the status "0" branch of the reply handler, which sets
     * 0, 1, 2, 3 or 4 depending on addresType and mxDelivery.
     */
    int chickType = 0;//0：发货  3：配送
    /**
     * 获取订单详情
     *
     * @param orderNumber 订单编号
     */
    void GetOrderDetails(String orderNumber) {
        // The method name and parameter map go to JsonUtil.JsonPost to build the body. The reply
        // is routed back to BaseCallback under GET_ORDER_DETAILS_KEY. If building the JSON fails,
        // the exception is only printed, no request is sent and the screen stays unfilled.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        try {
            String json = JsonUtil.JsonPost(mApplication, "getOrderDetails", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.GET_ORDER_DETAILS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    void operateOrderWithoutDelivery(int type, String orderNumber) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The type is sent as a string, so for example 3 becomes "3". The reply comes back
            // under ACTIVITY_POSTTYPE_ONE_KEY.
            map.put("type", type + "");
            map.put("orderNumber", orderNumber);
            String json = JsonUtil.JsonPost(mApplication, "operateOrderWithoutDelivery", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the replies of both requests, telling them apart by the request code given to
     * execute.
     */
    public class BaseCallback extends StringCallback {
        @SuppressLint("SetTextI18n")
        @Override
        public void onResponse(int requestCode, String response) {
            HeadBean headBean;

            switch (requestCode) {
                case Constants.GET_ORDER_DETAILS_KEY: // 获取订单详情
                    // A reply with a missing head or body is ignored. A head result of 0 only
                    // shows the server's message. Any other result fills the screen.
                    oredrDetailBean = JsonUtil.getBean(response, OredrDetailBean.class);
                    if (oredrDetailBean != null && oredrDetailBean.getHead() != null && oredrDetailBean.getBody() != null) {

                        if (oredrDetailBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(oredrDetailBean.getHead().getRepMsg());
                        } else {
                            // Declared final because the rent-bill click listener below captures
                            // it.
                            final OredrDetailBean.orderDetails bean = oredrDetailBean.getBody();
                            delivery = bean.getDelivery();
                            character = bean.getCharacter();
                            priceModify = bean.getPriceModify();
                            isPOrder = bean.getIsPOrder();
                            int orderConfirmed = bean.getOrderConfirmed();
                            // orderType and, further down, mxDelivery are parsed with
                            // Integer.parseInt, so the server must send numeric strings or a
                            // NumberFormatException is thrown.
                            orderType = Integer.parseInt(bean.getOrderType());
                            // A server status of "2" hides the buttons and shows the cancel
                            // section. Its reason grid is backed by MyAdapter, which reads the
                            // same static bean, and the remarks come from getCancel(), which must
                            // be present in this case.
                            if (bean.getStatus().equals("2")) {
                                rlayout_btn.setVisibility(View.GONE);
                                layout_quxiao.setVisibility(View.VISIBLE);
                                MyAdapter adapter = new MyAdapter();
                                gv_text.setAdapter(adapter);
                                tv_quxiaoyuanyin.setText(bean.getCancel().getRemarks());
                            }

                            // Scans the whole warehouse list, so if ids repeat the last match
                            // wins. With no customer, or no matching id, the label stays empty and
                            // the phone line shows only the phone and the spaces after it.
                            String customerWarehouseId = bean.getCustomer() != null ? bean.getCustomer().getId() : null;
                            String warehouseName = "";
                            for (WarehouseInfoBean waehouseBean : AppContext.getWarehouseList()) {
                                if (TextUtils.equals(waehouseBean.getId(),customerWarehouseId)){
                                    warehouseName = "入库仓：" + waehouseBean.getName();
                                }
                            }
                            order_details_num.setText(bean.getOrderNumber());// 订单号
                            // The sender block is shown only for a customer with a non-empty id.
                            // Its address must also be present, because its four parts are joined
                            // with no separator.
                            if (bean.getCustomer() != null && !TextUtils.isEmpty(bean.getCustomer().getId())) {
                                rl_send_layout.setVisibility(View.VISIBLE);
                                order_send_name.setText(bean.getCustomer().getName());// 发货方信息
                                order_send_phone.setText(bean.getCustomer().getPhone() + "   " + warehouseName);// 发货方信息
                                order_send_address.setText(bean.getCustomer().getAddress().getProvince() + bean.getCustomer().getAddress().getCity() + bean.getCustomer().getAddress().getDistrict() + bean.getCustomer().getAddress().getAddress());
                            } else {
                                rl_send_layout.setVisibility(View.GONE);
                            }
                            // The receiver block mirrors the sender block, but uses the shop and
                            // labels its warehouse match with a different prefix.
                            if (bean.getShop() != null && !TextUtils.isEmpty(bean.getShop().getId())) {
                                rl_consignee_fill_layout.setVisibility(View.VISIBLE);


                                String outShopWarehouseId = bean.getShop().getId();
                                String warehousesName = "";
                                for (WarehouseInfoBean waehouseBean : AppContext.getWarehouseList()) {
                                    if (TextUtils.equals(waehouseBean.getId(),outShopWarehouseId)){
                                        warehousesName = "出库仓：" + waehouseBean.getName();
                                    }
                                }
                                order_details_name.setText(bean.getShop().getName());// 收货方信息
                                order_details_phone.setText(bean.getShop().getPhone() + "   " + warehousesName);// 收货方信息
                                order_details_address.setText(bean.getShop().getAddress().getProvince() + bean.getShop().getAddress().getCity() + bean.getShop().getAddress().getDistrict() + bean.getShop().getAddress().getAddress());
                            } else {
                                rl_consignee_fill_layout.setVisibility(View.GONE);
                            }


                            // The rent-bill link is added only when the reply names a rent bill.
                            // Otherwise the second toolbar text is left as the toolbar set it.
                            if (!TextUtils.isEmpty(bean.getRentbill())) {
                                toolbarRightText2.setText("查看租赁单");
                                toolbarRightText2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mApplication, AllocateLeaseDetailsActivity_.class);
                                        intent.putExtra("rentOrderId", bean.getRentbill());
                                        startActivity(intent);
                                    }
                                });
                            }

                            // Button and toolbar-link setup applies only to type 1 or 2. For other
                            // types, the buttons keep whatever initView and the layout gave them.
                            if (type == 1 || type == 2) {
                                int addresType = bean.getAddressType();
                                int mxDelivery = Integer.parseInt(bean.getMxDelivery());//0：配送  1：穿梭

                                // Uses the status extra, not the server status. When mxDelivery is
                                // 1, the toolbar offers the related waybill, keyed by orderNumber.
                                // Otherwise that toolbar text is hidden.
                                if (status == 1) {//派送中
                                    if (mxDelivery == 1) {//需要穿梭
                                        ToolbarRightText.setText("查看关联运单");
                                        ToolbarRightText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(mApplication, DetailsWaybillsActivity_.class);
                                                intent.putExtra("waybillNumber", orderNumber);
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        ToolbarRightText.setVisibility(View.GONE);
                                    }
                                }

                                // Example: with addresType 5 and mxDelivery 1, the button is shown
                                // with its allocation label and chickType becomes 2. With
                                // addresType 2 or more and mxDelivery 0, chickType is 3. An
                                // addresType of 7 or more with mxDelivery 1 hits the default case
                                // and leaves the button untouched.
                                if (bean.getStatus().equals("0")) {//待确认
                                    if (addresType >= 2) {//储冷客户订单

                                        if (mxDelivery == 0) {//不需要穿梭
                                            order_details_go.setVisibility(View.VISIBLE);
                                            order_details_go.setText("配送");
                                            chickType = 3; //配送
                                        } else if (mxDelivery == 1) {//需要穿梭
                                            switch (addresType) {
                                                case 2:
                                                case 3:
                                                case 4:
                                                    order_details_go.setVisibility(View.VISIBLE);
                                                    order_details_go.setText("发货");
                                                    chickType = 4; //发货
                                                    break;
                                                case 5:
                                                    order_details_go.setVisibility(View.VISIBLE);
                                                    order_details_go.setText("调拨");
                                                    chickType = 2; //调拨
                                                    break;
                                                case 6:
                                                    order_details_go.setVisibility(View.VISIBLE);
                                                    order_details_go.setText("移货");
                                                    chickType = 1; //移货
                                                    break;
                                                default:
                                                    break;

                                            }
                                        }

                                    } else {//普通客户订单
                                        // With addresType below 2, mxDelivery 1 gives chickType 0
                                        // and 0 gives chickType 1. Any other mxDelivery hides the
                                        // button.
                                        if (mxDelivery == 1) {//需要穿梭
                                            order_details_go.setVisibility(View.VISIBLE);
                                            order_details_go.setText("发货");
                                            chickType = 0; //发货
                                        } else if (mxDelivery == 0) {//不需要穿梭
                                            order_details_go.setVisibility(View.VISIBLE);
                                            order_details_go.setText("配送");
                                            chickType = 1; //配送
                                        } else {
                                            order_details_go.setVisibility(View.GONE);
                                        }
                                    }
                                } else if ("3".equals(bean.getStatus())) {//已取消
                                    // INVISIBLE rather than GONE keeps the buttons' space in the
                                    // layout. The last two branches hide the same pair of buttons.
                                    order_details_cancel.setVisibility(View.INVISIBLE);
                                    order_details_go.setVisibility(View.INVISIBLE);
                                } else {
                                    order_details_go.setVisibility(View.INVISIBLE);
                                    order_details_cancel.setVisibility(View.INVISIBLE);
                                }

                                // A confirmed order never offers cancel, even when the status "0"
                                // branch showed the action button.
                                if (orderConfirmed == 1) {
                                    order_details_cancel.setVisibility(View.INVISIBLE);
                                }
                            }

                            // getCommoditys() must be non-null here and in the image switch below.
                            order_details_quantity.setText("共" + bean.getCommoditys().size() + "种");
                            order_details_originAmount.setText(bean.getOriginAmount() + "元");// 原金额
                            order_details_modifiedAmount.setText(bean.getModifiedAmount() + "元");// 修改金额
                            order_details_time.setText(bean.getTime());// 订单时间
                            order_time.setText(bean.getTime());//装车时间
                            order_peisong.setText(bean.getLogistics());//物流
                            order_fahuo_time.setText(bean.getSendDate());//发货时间
                            // character 1 takes the customer's contact and 2 the shop's, so that
                            // party must exist. Any other value leaves the layout's text, and an
                            // empty result is replaced by a placeholder.
                            if (character == 1) {
                                order_store.setText(bean.getCustomer().getContact());//往来单位
                            } else if (character == 2) {
                                order_store.setText(bean.getShop().getContact());//往来单位
                            }
                            if (order_store.getText().toString().equals("")) {
                                order_store.setText("无往来单位");
                            }
                            // A null modified time hides the whole row. An empty string still
                            // shows the row, just blank.
                            if (bean.getModifiedTime() == null) {
                                layout_modifiedTime.setVisibility(View.GONE);
                            } else {
                                order_details_modifiedTime.setText(bean.getModifiedTime());// 修改时间
                            }
                            // Stored for onClick. orderNumber is overwritten with the server's
                            // value, which the waybill link and later taps then use.
                            orderNumber = bean.getOrderNumber();
                            originAmount = bean.getOriginAmount();
                            modifiedAmount = bean.getModifiedAmount();
                            // Capped at three thumbnails, so with 5 commodities case 3 loads the
                            // first three pictures. With 0 commodities no case matches and the
                            // layout's images stay as they are.
                            switch (Math.min(bean.getCommoditys().size(), 3)) {
                                case 1:
                                    item_img_one.setImageURI(bean.getCommoditys().get(0).getPic());
                                    break;
                                case 2:
                                    item_img_one.setImageURI(bean.getCommoditys().get(0).getPic());
                                    item_img_two.setImageURI(bean.getCommoditys().get(1).getPic());
                                    break;
                                case 3:
                                    item_img_one.setImageURI(bean.getCommoditys().get(0).getPic());
                                    item_img_two.setImageURI(bean.getCommoditys().get(1).getPic());
                                    item_img_three.setImageURI(bean.getCommoditys().get(2).getPic());
                                    break;
                            }
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: // 操作订单（发货、配送、调拨、移货）
                    // A result of 1 shows the message, posts the OrderDetailListActivity class
                    // object on the default EventBus so subscribers to that type can react, then
                    // closes this screen. A result of 0 only shows the message. Any other result,
                    // or a null bean, is ignored.
                    headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null) {
                        switch (headBean.getHead().getResult()) {
                            case 1:
                                ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                                EventBus.getDefault().post(OrderDetailListActivity.class);
                                finish();
                                break;
                            case 0:
                                ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Caches the row's text view in the row's tag, so recycled rows skip the findViewById lookup.
     */
    private static class ViewHolder {

        TextView tv_text;

        ViewHolder(TextView tvText) {
            this.tv_text = tvText;

        }
    }

    /**
     * Reads the cancel reasons from the static bean on every call, so it is only valid after a
     * reply whose body has a cancel section. That is why it is attached only in the status "2"
     * branch.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return oredrDetailBean.getBody().getCancel().getReasons().size();
        }

        @Override
        public Object getItem(int position) {
            return oredrDetailBean.getBody().getCancel().getReasons().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when there is no recycled one to reuse. Otherwise it takes the
            // holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(OrderDetailsActivity.this, R.layout.item_evaluate_details, null);
                TextView tvText = convertView.findViewById(R.id.tv_text);
                viewHolder = new ViewHolder(tvText);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_text.setText(oredrDetailBean.getBody().getCancel().getReasons().get(position).getDesc());

            return convertView;
        }
    }

    @ViewById
    GridView gv_text;
}
