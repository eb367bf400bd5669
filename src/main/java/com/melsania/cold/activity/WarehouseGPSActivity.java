/*
 * Shows one warehouse's name, address, phone, photos and position on an AMap map, and lets the
 * user toggle the map panel, open navigation or dial the phone. initView reads every value from
 * the launching Intent, parses the coordinate strings, places a marker there and fills the views.
 * setUpMap makes this activity the map's location source and turns on the my-location layer, so
 * the map calls activate, which starts a single high-accuracy fix. onLocationChanged then hands
 * the fix to the map, posts it as a sticky EventBus event and rewrites the distance label. The
 * overridden lifecycle methods pass each activity lifecycle step on to the MapView.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.ImageAdapter;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_warehouse_gps)
public class WarehouseGPSActivity extends BaseActivity implements AMapLocationListener,
        LocationSource {

    /**
     * Not injected by id: taken from the toolbar in onCreateCustomToolBar and later overwritten in
     * initView with the "title" extra, so initView relies on the toolbar callback having run
     * first.
     */
    private TextView tv_title;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_site)
    TextView tv_site;

    @ViewById(R.id.tv_map_car)
    TextView tv_map_car;

    @ViewById(R.id.tv_map_tel)
    TextView tv_map_tel;

    @ViewById(R.id.img_btn)
    ImageView img_btn;

    @ViewById(R.id.layout_take)
    RelativeLayout layout_take;

    @ViewById(R.id.layout_map)
    LinearLayout layout_map;

    @ViewById(R.id.mapView)
    MapView mapView;

    @ViewById
    RecyclerView rv_pic;

    /**
     * Saved state kept for setUpMap, which can only call mapView.onCreate once the views have been
     * bound, after onCreate has returned.
     */
    Bundle mBundle;

    private AMap aMap;
    private AMapLocationClient mlocationClient;

    /**
     * Coordinates arrive as strings in the Intent extras and are parsed in initView.
     */
    String title, slongitude, slatitude;

    /**
     * Parsed warehouse position, used for the marker, the navigation extras and the distance
     * measured from each location fix.
     */
    double latitude, longitude;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;

    /**
     * 1 means the map panel is hidden and 2 means it is shown; starting at 1, the first
     * layout_take click shows the panel.
     */
    int state = 1;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        tv_title = toolBarHelper.getToolBarTitleText();
        tv_title.setText("示例仓库");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBundle = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initView() {
        // Must come first because it assigns aMap, which addMarker below dereferences.
        setUpMap();

        //获取数据
        title = getIntent().getStringExtra("title");
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");
        slongitude = getIntent().getStringExtra("longitude");
        slatitude = getIntent().getStringExtra("latitude");
        // Unchecked cast of the extra; it may be null and is guarded where the picture list is
        // built.
        List<String> picList = (ArrayList<String>) getIntent().getSerializableExtra("picList");

        //赋值
        tv_title.setText(title);
        tv_name.setText(name);
        tv_site.setText(address);
        tv_map_tel.setText(phone);
        // Precondition: the "longitude" and "latitude" extras must hold decimal strings, otherwise
        // parseDouble throws and initView stops here.
        longitude = Double.parseDouble(slongitude);
        latitude = Double.parseDouble(slatitude);

        LatLng latLng = new LatLng(latitude, longitude);
        LatLng me = new LatLng(latitude, longitude);

        // An anchor of (0.5, 0.5) centres the icon on the warehouse point rather than hanging it
        // above it.
        Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ware_house_icon)));
        marker.setPosition(latLng);
        marker.setTitle("示例仓库");

        float a = AMapUtils.calculateLineDistance(latLng, me);

        // onLocationChanged overwrites this label once a successful fix arrives.
        tv_map_car.setText(((int) a * 1000) + "公里");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_pic.setLayoutManager(linearLayoutManager);

        // A fresh list so the adapter always gets a non-null list, empty when no "picList" extra
        // was passed.
        List<String> pictures = new ArrayList<>();
        if (picList != null) {
            pictures.addAll(picList);
        }

        ImageAdapter adapter = new ImageAdapter(this, pictures);
        rv_pic.setAdapter(adapter);

    }

    /**
     * One handler serves three views and branches on the clicked view's id.
     */
    @Click({R.id.layout_take, R.id.img_btn, R.id.tv_map_tel})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //导航
            case R.id.img_btn:
                intent = new Intent(this, NaviActivity.class);
                // Sent as double extras, so the receiving activity has to read them as doubles.
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                startActivity(intent);
                break;

            //显示或隐藏地图
            case R.id.layout_take:
                if (state == 1) {
                    layout_map.setVisibility(View.VISIBLE);
                    state = 2;
                } else {
                    layout_map.setVisibility(View.GONE);
                    state = 1;
                }
                break;

            //电话联系
            case R.id.tv_map_tel:
                // Dials whatever the phone label shows, which is the "phone" extra; ACTION_DIAL
                // opens the dialer with the number filled in and places no call itself.
                String num = tv_map_tel.getText().toString();
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    private void initLocation() {

        // Guard so repeated activate calls reuse one client; deactivate nulls it, so the next
        // activate builds and starts a fresh one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置只定位一次
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }


    private void setUpMap() {

        // Forwards the saved state to the MapView before getMap so the map restores its own state.
        mapView.onCreate(mBundle);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // 设置定位监听
        aMap.setLocationSource(this);

        // 设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式：定位（AMap.LOCATION_TYPE_LOCATE）、
        // 跟随（AMap.LOCATION_TYPE_MAP_FOLLOW）
        // 地图根据面向方向旋转（AMap.LOCATION_TYPE_MAP_ROTATE）三种模式
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is stored before the client starts so the first fix has somewhere to go.
        mListener = listener;
        initLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        // Stops and destroys the client, then drops the reference so initLocation will create a
        // new one on the next activate.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (mListener != null && amapLocation != null) {

            // Posted before the error check, so sticky subscribers also receive failed fixes and
            // have to check the error code themselves.
            EventBus.getDefault().postSticky(amapLocation);

            // Error code 0 marks a successful fix; any other code is only logged and the label
            // keeps its old text.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // calculateLineDistance returns metres, which are divided by 1000 and truncated,
                // e.g. 2500 m shows as "2公里" and anything under 1000 m as "0公里".
                tv_map_car.setText((int) (AMapUtils.calculateLineDistance(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), new LatLng(latitude, longitude)) / 1000) + "公里");
                Logger.e("Location", "定位信息:" + amapLocation);
            } else {
                Logger.e("Location", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

}
