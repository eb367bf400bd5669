/*
 * Tracks the newest waybill on an AMap map. The caller's coordinates come in as serializable
 * extras and are marked. Then two requests run in a chain, both answered by the same BaseCallback
 * and told apart by request id. getNewestWaybill returns the waybill number, and
 * getWaybillDeliveryInfo is sent with that number. The delivery reply adds a car marker, shows the
 * driver and the distance, and moves the camera. The MapView needs every lifecycle call forwarded
 * to it, starting with onCreate in initViews.
 */
package com.melsania.cold.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetNewestWaybillBean;
import com.melsania.cold.bean.jsonbean.GetWaybillDeliveryInfoBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 订单追踪：地图上显示我的位置（首页传入user_latitude、user_longitude）和最新一单的配送车辆位置
 */
@EActivity(R.layout.activity_order_gps)
public class OrderGpsActivity extends BaseActivity {
    /**
     * Request ids echoed back to onResponse; they are the only way the shared callback tells the
     * two replies apart.
     */
    private static final int GET_NEWEST_WAYBILL = 80001;
    private static final int GET_DELIVERY_INFO = 80005;

    @ViewById
    MapView mapview;
    @ViewById
    TextView tv_waybill_number;
    @ViewById
    TextView tv_driver;
    @ViewById
    TextView tv_distance;
    @App
    AppContext mApplication;

    private AMap aMap;
    private LatLng userLatLng;
    private Bundle savedState;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("订单追踪");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initViews() {
        // MapView.onCreate must run before getMap and before the onResume, onPause,
        // onSaveInstanceState and onDestroy calls forwarded below.
        mapview.onCreate(savedState);
        aMap = mapview.getMap();
        // Both extras are read as Serializable Doubles. If either is missing, no user marker is
        // added, userLatLng stays null, and showDelivery falls back to centring on the car.
        Double latitude = (Double) getIntent().getSerializableExtra("user_latitude");
        Double longitude = (Double) getIntent().getSerializableExtra("user_longitude");
        if (latitude != null && longitude != null) {
            userLatLng = new LatLng(latitude, longitude);
            aMap.addMarker(new MarkerOptions().position(userLatLng).title("我的位置"));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 14));
        }
        // Starts the chain with no parameters; the rest continues in BaseCallback.
        request(mApplication, null, "getNewestWaybill", new BaseCallback(), GET_NEWEST_WAYBILL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
    }

    private void showDelivery(GetWaybillDeliveryInfoBean.InfoBean info) {
        // Both coordinates arrive as strings and must parse as numbers, because Double.parseDouble
        // throws for a null or non-numeric value.
        LatLng carLatLng = new LatLng(Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()));
        // Anchor (0.5, 0.5) puts the centre of the car icon on the position, instead of the
        // default bottom-centre.
        aMap.addMarker(new MarkerOptions().position(carLatLng).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.car)));
        tv_driver.setText("司机：" + info.getDriver() + "  " + info.getDriverPhone());
        if (userLatLng != null) {
            // calculateLineDistance returns metres, which are divided by 1000 and shown with one
            // decimal. For example, 12345.6 m shows "距您约12.3公里".
            float distance = AMapUtils.calculateLineDistance(userLatLng, carLatLng);
            tv_distance.setText(String.format(Locale.getDefault(), "距您约%.1f公里", distance / 1000));
            // Frames both markers with 100 px padding, so the user and the car are both on screen.
            LatLngBounds bounds = new LatLngBounds.Builder().include(userLatLng).include(carLatLng).build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(carLatLng, 15));
        }
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case GET_NEWEST_WAYBILL:
                    GetNewestWaybillBean newest = JsonUtil.getBean(response, GetNewestWaybillBean.class);
                    // A reply that can't be parsed, or has no head, is dropped without a message.
                    if (newest == null || newest.getHead() == null) {
                        return;
                    }
                    // A result of 1 means success; any other value shows the server's message and
                    // stops the chain.
                    if (newest.getHead().getResult() != 1) {
                        ToastUtil.getInstance().showToast(newest.getHead().getRepMsg());
                        return;
                    }
                    // With no waybill number the page shows "暂无运单", and no delivery request is
                    // sent.
                    if (newest.getBody() == null || newest.getBody().getWaybillNumber() == null) {
                        tv_waybill_number.setText("暂无运单");
                        return;
                    }
                    String waybillNumber = newest.getBody().getWaybillNumber();
                    tv_waybill_number.setText("运单号：" + waybillNumber);
                    Map<String, String> params = new HashMap<>();
                    params.put("waybillNumber", waybillNumber);
                    // Passing this same callback brings the reply back into this switch under
                    // GET_DELIVERY_INFO.
                    request(mApplication, params, "getWaybillDeliveryInfo", this, GET_DELIVERY_INFO);
                    break;
                case GET_DELIVERY_INFO:
                    GetWaybillDeliveryInfoBean delivery = JsonUtil.getBean(response, GetWaybillDeliveryInfoBean.class);
                    if (delivery == null || delivery.getHead() == null) {
                        return;
                    }
                    // A failure, or a success with no body, puts the server's message in the
                    // driver line instead of drawing the car.
                    if (delivery.getHead().getResult() == 1 && delivery.getBody() != null) {
                        showDelivery(delivery.getBody());
                    } else {
                        tv_driver.setText(delivery.getHead().getRepMsg());
                    }
                    break;
            }
        }
    }
}
