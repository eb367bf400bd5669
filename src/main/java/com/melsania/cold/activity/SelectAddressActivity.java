/*
 * Lets the user pick a delivery address by searching points of interest inside one chosen city on
 * a map, then returns that city, the address text and its coordinates to the caller. The map is
 * set up after views are bound and acts as its own location source, so a single high-accuracy fix
 * records the current city for the city picker. A search click starts an asynchronous query, and
 * onPoiSearched shows the hits in a bottom popup. Confirming a hit stores it in mPoiItem, draws it
 * alone on the map and reveals the confirm button, and btn_sure only finishes once mPoiItem is
 * set.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.PioResultPopuWindow;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.City;
import com.melsania.cold.utils.InputHelper;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.PoiOverlay;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 选择地址
 */
@EActivity(R.layout.activity_select_address)
public class SelectAddressActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener {

    private static final int SELECT_CITY = 101;
    @Extra("consignor_request_code")
    protected int requestCode;
    @Extra("ReceiverCityId")
    int receiverCityId;
    @Extra("ReceiverCityName")
    protected String receiverCityName;
    /**
     * City sent back as the "City" extra; initViews builds it from intent extras and
     * onActivityResult replaces it with the city picked from the list.
     */
    private City mCity;
    private ProgressDialog progDialog = null;
    @ViewById(R.id.mapView)
    MapView mapView;
    @ViewById(R.id.btn_sure)
    TextView tvSure;
    @ViewById(R.id.tv_city)
    TextView tvCity;
    @ViewById(R.id.et_search_content)
    EditText etSearchContent;

    /**
     * Latest search query, kept so onPoiSearched can drop results that belong to an earlier
     * search.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private Context mContext;
    String cityName;
    int parentId;
    /**
     * Saved state from onCreate, kept so setUpMap can hand it to mapView.onCreate once the views
     * are bound.
     */
    Bundle mBundle;
    int city_code;
    int oType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the views exist because setUpMap runs later from afterViews and needs the
        // same bundle.
        mBundle = savedInstanceState;
        mContext = this;
    }

    @AfterViews
    void afterViews() {
        // setUpMap runs first so the map exists before initViews fills the city label and mCity.
        setUpMap();
        initViews();
    }

    private void initViews() {
        mCity = new City();
        // Absent int extras default to 0, so a caller that sends no "oType" gets neither of the
        // two toolbar titles.
        cityName = getIntent().getStringExtra("cityName");
        parentId = getIntent().getIntExtra("parentId", 0);
        city_code = getIntent().getIntExtra("regionId", 0);
        oType = getIntent().getIntExtra("oType", 0);
        tvCity.setText(cityName);
        mCity.setCityName(cityName);
        mCity.setParentId(parentId);
        mCity.setId(city_code);
    }


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Reads oType, which only initViews sets from the intent; while it is still 0 the toolbar
        // keeps its default title.
        if (oType == 1) {
            toolbar.getToolBarTitleText().setText("确认发货点");
        } else if (oType == 2) {
            toolbar.getToolBarTitleText().setText("确认收货点");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs every lifecycle call forwarded by hand; without onResume, onPause,
        // onSaveInstanceState and onDestroy the map does not render or release its resources
        // properly.
        mapView.onResume();
    }

    private AMap aMap;

    private void setUpMap() {
        mapView.onCreate(mBundle);// 此方法必须调用
        // Only fetches the map once, so calling setUpMap again reuses the same AMap instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Registering this activity as location source, together with setMyLocationEnabled(true),
        // makes the map call activate, which starts the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放按钮
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

            }
        });// 监听信息窗点击事件
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and destroys the location client before the map, then nulls it so a later
        // deactivate call does nothing.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        mapView.onDestroy();
    }

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private String locationCity;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Results are ignored when the map has not activated location (mListener null); on success
        // the fix goes to the map's location layer and the city is kept for the city picker.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                // locationCity stays null until one fix succeeds, and it is passed as
                // "LocationCity" when the city list opens.
                locationCity = aMapLocation.getCity();
                Logger.e("Location", "定位信息:" + aMapLocation);
            } else {
                Logger.e("Location", "定位失败," + aMapLocation.getErrorCode() + ": "
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    private void initLocation() {

        // Creates the client only once; because it is set to a single fix, it reports one location
        // and then stops.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this with its own listener; it is kept so onLocationChanged can forward
        // fixes to the map.
        mListener = listener;
        initLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clears the listener first so any late callback is dropped, then releases the client so
        // the next activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Click({R.id.btn_sure, R.id.tv_city, R.id.tv_search})
    public void onClick(View view) {
        // Hides the soft keyboard for all three clickable views before handling the click.
        InputHelper.hideInput(view);
        switch (view.getId()) {
            case R.id.btn_sure:
                // Confirm is refused until a search result has been chosen through the popup,
                // which is the only place mPoiItem is set.
                if (mPoiItem == null) {
                    ToastUtil.getInstance().showToast("请搜索地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("City", mCity);
                // The address handed back is the result title and snippet joined with no
                // separator.
                intent.putExtra("PoiItem", mPoiItem.getTitle() + mPoiItem.getSnippet());
                // Splits the point's string form on its comma, taking the text before it as
                // latitude and the text after it as longitude; a string such as "30.5,114.3" gives
                // "30.5" and "114.3", both returned as strings.
                String[] latitude = mPoiItem.getLatLonPoint().toString().split("\\,");
                String lat = latitude[0];
                String lon = latitude[1];
                intent.putExtra("latitude", lat);
                intent.putExtra("longitude", lon);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_city:
                // Any RESULT_OK reply carrying "SelectedCity" is handled in onActivityResult,
                // which does not check the request code.
                startActivityForResult(new Intent(this, CityListSelectActivity_.class).putExtra("LocationCity", locationCity), 1);
                break;
            case R.id.tv_search:
                String searchCity = tvCity.getText().toString().trim();
                // The label text is the search city, so an empty label or the placeholder prompt
                // blocks the search until a city is chosen.
                if (StringUtils.isEmpty(searchCity) || searchCity.equals("请选择城市")) {
                    ToastUtil.getInstance().showToast("请选择搜索城市");
                    return;
                }
                String searchContent = etSearchContent.getText().toString().trim();
                // The keyword is trimmed first, so input made only of spaces counts as empty.
                if ("".equals(searchContent)) {
                    ToastUtil.getInstance().showToast("请输入搜索关键字");
                } else {
                    doSearchQuery(searchContent, searchCity);
                }
                break;
        }
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(String searchContent, String searchCity) {
        Logger.e("搜索关键字：" + searchContent + "；搜索城市：" + searchCity);
        showProgressDialog(searchContent);// 显示进度框
        // The empty type string means no category filter is applied, and the city text limits the
        // area.
        query = new PoiSearch.Query(searchContent, "", searchCity);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // With city limit on, results outside the named city are dropped instead of widening to
        // the whole country.
        query.setCityLimit(true);// 设置只在指定城市内搜索
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        // Only the first page of up to 20 items is requested; no later pages are fetched.
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Runs off the main thread and reports back through onPoiSearched on the listener set just
        // above.
        poiSearch.searchPOIAsyn();
    }


    /**
     * 显示进度对话框
     */
    private void showProgressDialog(String searchContent) {
        // The dialog is created once and reused; each search only updates its message before
        // showing it again.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // Not cancelable, so the user waits until onPoiSearched dismisses it, whether the search
        // succeeds or fails.
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索:\n" + searchContent);
        progDialog.show();
    }

    /**
     * 隐藏进度对话框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * Result the user confirmed in the popup; btn_sure reads it and it stays null until the first
     * confirmation.
     */
    private PoiItem mPoiItem;

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Dismissed first so the spinner closes on every path, success or error.
        dissmissProgressDialog();// 隐藏对话框
        // Only rCode 1000 is treated as success; any other value goes to showerror to build a
        // message.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result whose query is not the current one is dropped without any message, so
                // only the newest search opens a popup.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems == null || poiItems.size() == 0) {
                        ToastUtil.getInstance().showToast("对不起，没有搜索到相关数据！");
                        return;
                    }
                    // A new popup is built for each result set; its confirm listener is the only
                    // way a result reaches mPoiItem.
                    PioResultPopuWindow mPioResultPopuWindow = new PioResultPopuWindow((Activity) mContext);
                    mPioResultPopuWindow.setDatas(poiItems);
                    mPioResultPopuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    mPioResultPopuWindow.setOnConfirmListener(new PioResultPopuWindow.OnConfirmLintener() {
                        @Override
                        public void onConfirm(PoiItem poiItem) {
                            mPoiItem = poiItem;
                            ArrayList<PoiItem> poiItems1 = new ArrayList<>();
                            poiItems1.add(poiItem);
                            // Clears every earlier marker so the map shows only the chosen result.
                            aMap.clear();
                            PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems1);
                            poiOverlay.removeFromMap();
                            poiOverlay.addToMap();
                            // Moves the camera so the single chosen point is in view.
                            poiOverlay.zoomToSpan();
                            // The confirm button is revealed only after the first result has been
                            // chosen.
                            if (tvSure.getVisibility() != View.VISIBLE)
                                tvSure.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                ToastUtil.getInstance().showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            showerror(this, rCode);
        }
    }


    /**
     * Each listed code throws an AMapException carrying its message, which the catch turns into a
     * long toast; a code not listed falls out of the switch to a generic toast. For example, rCode
     * 1002 shows the message for that case, while rCode 9999 shows "查询失败：9999".
     */
    public static void showerror(Context context, int rCode) {
        try {
            switch (rCode) {
                case 1001:
                    throw new AMapException("用户签名未通过");
                case 1002:
                    throw new AMapException("用户key不正确或过期");

                case 1003:
                    throw new AMapException("请求服务不存在");

                case 1004:
                    throw new AMapException("访问已超出日访问量");

                case 1005:
                    throw new AMapException("用户访问过于频繁");

                case 1006:
                    throw new AMapException("用户IP无效");

                case 1007:
                    throw new AMapException("用户域名无效");

                case 1008:
                    throw new AMapException("用户MD5安全码未通过");

                case 1009:
                    throw new AMapException("请求key与绑定平台不符");

                case 1010:
                    throw new AMapException("IP访问超限");

                case 1011:
                    throw new AMapException("服务不支持https请求");

                case 1012:
                    throw new AMapException("权限不足，服务请求被拒绝");

                case 1013:
                    throw new AMapException("开发者删除了key，key被删除后无法正常使用");

                case 1100:
                    throw new AMapException("请求服务响应错误");

                case 1101:
                    throw new AMapException("引擎返回数据异常");

                case 1102:
                    throw new AMapException("服务端请求链接超时");

                case 1103:
                    throw new AMapException("读取服务结果超时");

                case 1200:
                    throw new AMapException("请求参数非法");

                case 1201:
                    throw new AMapException("缺少必填参数");

                case 1202:
                    throw new AMapException("请求协议非法");

                case 1203:
                    throw new AMapException("其他未知错误");

                case 1800:
                    throw new AMapException("没有对应的错误");

                case 1801:
                    throw new AMapException("协议解析错误 - ProtocolException");

                case 1802:
                    throw new AMapException("socket 连接超时 - SocketTimeoutException");

                case 1803:
                    throw new AMapException("url异常 - MalformedURLException");

                case 1804:
                    throw new AMapException("未知主机 - UnKnowHostException");

                case 1806:
                    throw new AMapException("http或socket连接失败 - ConnectionException");

                case 1900:
                    throw new AMapException("未知错误");

                case 1901:
                    throw new AMapException("无效的参数 - IllegalArgumentException");

                case 1902:
                    throw new AMapException("IO 操作异常 - IOException");

                case 1903:
                    throw new AMapException("空指针异常 - NullPointException");

                case 2000:
                    throw new AMapException("tableID格式不正确不存在");

                case 2001:
                    throw new AMapException("ID不存在");

                case 2002:
                    throw new AMapException("服务器维护中");

                case 2003:
                    throw new AMapException("key对应的tableID不存在");

                case 2100:
                    throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");

                case 2101:
                    throw new AMapException("App key未开通“附近”功能,请注册附近KEY");

                case 2200:
                    throw new AMapException("已开启自动上传");

                case 2201:
                    throw new AMapException("USERID非法");

                case 2202:
                    throw new AMapException("NearbyInfo对象为空");

                case 2203:
                    throw new AMapException("两次单次上传的间隔低于7秒");

                case 2204:
                    throw new AMapException("Point为空，或与前次上传的相同");

                case 3000:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");

                case 3001:
                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");

                case 3002:
                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致");

                case 3003:
                    throw new AMapException("起点终点距离过长");

                case 4000:
                    throw new AMapException("短串分享认证失败");

                case 4001:
                    throw new AMapException("短串请求失败");

            }
            // Reached only for codes with no case above, since every case throws before it.
            Toast.makeText(context, "查询失败：" + rCode, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Catches the exception thrown by the matching case and shows its message.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful reply that carries a city replaces mCity and the label; a cancelled or
        // empty reply leaves both unchanged.
        if (resultCode == RESULT_OK && data != null) {
            City city = data.getParcelableExtra("SelectedCity");
            if (city == null) {
                return;
            }
            mCity = city;
            tvCity.setText(mCity.getCityName());
        } else if (resultCode != RESULT_OK) {
            return; // 操作取消
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
