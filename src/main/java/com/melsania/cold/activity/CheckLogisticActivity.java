/*
 * Shows a waybill's status list and, for waybill types 3, 4 and 5, a map of the truck's track and
 * remaining route. afterViews sends the logistics request and, for those types, the coordinate
 * history request; BaseCallback tells the replies apart by request id. The status reply is
 * appended to mList, which the adapter displays. The history reply is stored in mHistory and, when
 * both its track and waypoint lists are non-empty, initMapView draws the track, cuts the remaining
 * points into segments and asks for a truck route per segment. onTruckRouteSearched collects the
 * segment routes, and once all have arrived it draws them as one route and shows distance and
 * time.
 */
package com.melsania.cold.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.map.MyRouteSearch;
import com.melsania.cold.Views.map.RouteSearchListener;
import com.melsania.cold.Views.map.TruckRouteColorfulOverLay;
import com.melsania.cold.adapter.RvCheckLogisticAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.LogisticsBean;
import com.melsania.cold.bean.jsonbean.UserWaybillCoordinateHistory;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.TimeUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_check_logistic)
public class CheckLogisticActivity extends BaseActivity implements RouteSearchListener {
    @App
    AppContext mApplication;
    @Extra
    String waybillNumber;
    @Extra
    int waybillType;
    @ViewById
    TextView tv_time;
    @ViewById
    RecyclerView rv;
    @ViewById
    LinearLayout ll_map;
    @ViewById
    MapView map;
    /**
     * Obtained from the MapView only on the first initMapView call.
     */
    private AMap aMap;
    private RvCheckLogisticAdapter mAdapter;
    /**
     * The adapter is built on this same list, so appending to it and notifying refreshes the
     * display.
     */
    private List<LogisticsBean.StatusBean> mList = new ArrayList<>();
    private Bundle mBundle;
    private UserWaybillCoordinateHistory mHistory;//历史数据
    private LatLonPoint startPos;//开始位置
    private LatLonPoint currentPos;//当前位置
    private LatLonPoint lastPos;//目的地位置
    private int wayCount = -1;//途经点分成多少段规划，每段最多六个点
    private HashMap<Integer, TruckPath> mWayPathMap = new HashMap<>();//key 分段数 value TruckPath

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        onCreateBlueToolBar(toolbarHelper, "查看物流");
    }

    @AfterViews
    void afterViews() {
        getLogistics();
        // Only these waybill types fetch the coordinate history, so only they can reach
        // initMapView.
        if (waybillType == 3 || waybillType == 4 || waybillType == 5) {
            getUserWaybillCoordinateHistory();
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RvCheckLogisticAdapter(this, mList);
        rv.setAdapter(mAdapter);
    }

    /**
     * Runs only after a usable history arrives, which is why the map container is made visible
     * here rather than in afterViews.
     */
    private void initMapView() {
        ll_map.setVisibility(View.VISIBLE);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)
        map.onCreate(mBundle);
        if (aMap == null) {
            aMap = map.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyRouteSearch myRouteSearch = new MyRouteSearch(this);
        myRouteSearch.setSearchListener(this);
        List<UserWaybillCoordinateHistory.Point> historyList = mHistory.getHistory();
        if(historyList!=null &&!historyList.isEmpty())
        {
            List<LatLng> latLngLists = new ArrayList<>();
            for (UserWaybillCoordinateHistory.Point point:historyList) {
                LatLng latLng = new LatLng(point.getLatitude(),point.getLongitude());
                latLngLists.add(latLng);
            }
            // Travelled track as a gray line, 17 wide, through every history point in order.
            PolylineOptions options = new PolylineOptions().addAll(latLngLists).width(17).color(getResources().getColor(R.color.gray_e2));
            aMap.addPolyline(options);
            // Car marker placed at the newest history point.
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.car_blue))).setPosition(latLngLists.get(latLngLists.size()-1));
            // startPos, the first history point, is used later for the zoom span; currentPos, the
            // last, is where the drawn route starts.
            startPos = new LatLonPoint(historyList.get(0).getLatitude(), historyList.get(0).getLongitude());
            currentPos = new LatLonPoint(historyList.get(historyList.size()-1).getLatitude(), historyList.get(historyList.size()-1).getLongitude());
        }

        List<UserWaybillCoordinateHistory.Point> pointList = mHistory.getWayPoint();
        int everyCount = 0;
        int count = 0;
        List<LatLonPoint> latLonPointList = new ArrayList<>();
        if (pointList == null) {
            pointList = new ArrayList<>();
        }
        if(historyList!=null&&!historyList.isEmpty())
        {
            // The route to plan begins at the vehicle's latest position, ahead of the waypoints.
            pointList.add(0, historyList.get(historyList.size()-1));
        }
        // Destination from the history becomes the final point.
        UserWaybillCoordinateHistory.Point lastPoint = new UserWaybillCoordinateHistory.Point();
        lastPoint.setLatitude(mHistory.getDestinationLati());
        lastPoint.setLongitude(mHistory.getDestinationLongi());
        pointList.add(lastPoint);
        // Points are cut into segments of at most six, and each new segment starts with the
        // previous segment's last point. Example with ten points p0..p9: at i=5 everyCount hits 6,
        // segment 1 is p0..p5 and the list restarts as [p5]; at i=9, the last index, segment 2 is
        // p5..p9, so wayCount ends as 2.
        for (int i = 0; i < pointList.size(); i++) {
            UserWaybillCoordinateHistory.Point point = pointList.get(i);
            latLonPointList.add(new LatLonPoint(point.getLatitude(), point.getLongitude()));
            everyCount++;
            if (everyCount == 6 || i == pointList.size() - 1) {
                count++;
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(latLonPointList.get(0), latLonPointList.get(latLonPointList.size() - 1));
                // The query takes the segment's first and last points as origin and goal and
                // passes the whole segment list, ends included, as waypoints.
                RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, 1, latLonPointList, 2);
                // The segment number travels with the request and returns in onTruckRouteSearched
                // as number, which keys mWayPathMap.
                myRouteSearch.calculateTruckRouteAsyn(query, count);
                latLonPointList = new ArrayList<>();
                latLonPointList.add(new LatLonPoint(point.getLatitude(), point.getLongitude()));
                everyCount = 1;
            }
        }
        wayCount = count;
    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult result, int errorCode, int number) {
        // A failing segment is toasted and not stored, so the map never reaches wayCount entries
        // and no combined route or time is shown.
        if (errorCode != 1000) {
            ToastUtil.getInstance().showToast("路径显示失败, 错误码: " + errorCode);
            return;
        }
        if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            TruckPath truckPath = result.getPaths().get(0);
            if (truckPath == null) return;
            // Replies may come in any order; storing by segment number lets them be joined in
            // order later, and a repeated number overwrites.
            mWayPathMap.put(number, truckPath);
            // Only the last segment's target is the real destination.
            if (number == wayCount) {
                lastPos = result.getTargetPos();
            }
            // All segments have arrived only when the map holds wayCount entries.
            if (wayCount == mWayPathMap.size()) {
                float distance = 0f;
                long duration=0;
                TruckPath truckPathTemp = null;
                // Walking keys 1..wayCount appends steps in route order, adding later steps onto
                // the first path's own step list and summing distance and duration.
                for (int i = 1; i <= wayCount; i++) {
                    TruckPath truckPath1 = mWayPathMap.get(i);
                    if (truckPath1 != null) {
                        distance += truckPath1.getDistance();
                        duration += truckPath1.getDuration();
                        if (truckPathTemp == null) {
                            truckPathTemp = truckPath1;
                        } else {
                            truckPathTemp.getSteps().addAll(truckPath1.getSteps());
                        }
                    }
                }
                // Drawing needs the track's start and current points and the destination; it
                // starts at currentPos so only the remaining route is drawn.
                if (startPos != null && currentPos != null && lastPos != null) {
                    TruckRouteColorfulOverLay routeOverlay = new TruckRouteColorfulOverLay(
                            aMap, truckPathTemp, currentPos,
                            lastPos, getResources().getColor(R.color.color_blue));
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan(startPos, lastPos);
                }
                StringBuilder sb = new StringBuilder();
                // Example: 2350 gives "2Km350m", 800 gives "800m".
                if (distance >= 1000) {
                    sb.append((int) (distance / 1000));
                    sb.append("Km");
                }
                sb.append((int) (distance % 1000));
                sb.append("m");
                // Zero remaining duration is shown as delivered, and any other value is turned
                // into time text from seconds.
                if (duration == 0) {
                    tv_time.setText("还剩" + sb.toString() + "  已送达");
                } else
                    tv_time.setText("还剩" + sb.toString() + "  预计" + TimeUtils.seconds2Time(duration) + "后送达");
            }
        }
    }

    private void getUserWaybillCoordinateHistory() {
        Map<String, Object> map = new HashMap<>();
        map.put("waybillNumber", waybillNumber);
        // Both requests post the same waybillNumber; the id constant is what BaseCallback switches
        // on.
        request(mApplication, map, "getUserWaybillCoordinateHistory", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    private void getLogistics() {
        Map<String, Object> map = new HashMap<>();
        map.put("waybillNumber", waybillNumber);
        request(mApplication, map, "getLogistics", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    @Override
    protected void onCreate(Bundle Bundle) {
        super.onCreate(Bundle);
        // Kept because the MapView is created later, in initMapView, once the history reply
        // arrives.
        this.mBundle = Bundle;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity's lifecycle through these overrides.
        map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        map.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        map.onSaveInstanceState(outState);
    }

    /**
     * Handles both network replies for this activity, dispatched by the request id given in
     * request().
     */
    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // getBean unwraps the BaseBean envelope; a null result leaves the list
                    // unchanged, and statuses are appended rather than replacing earlier ones.
                    LogisticsBean logistics = getBean(response, new TypeReference<BaseBean<LogisticsBean>>() {
                    });
                    if (logistics != null) {
                        mList.addAll(logistics.getStatus());
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // mHistory is assigned before the checks, but the map is set up only when both
                    // the track and the waypoint lists are non-empty.
                    mHistory = getBean(response, new TypeReference<BaseBean<UserWaybillCoordinateHistory>>() {
                    });
                    if (mHistory == null)
                        return;
                    if (mHistory.getHistory() == null || mHistory.getWayPoint() == null)
                        return;
                    if (mHistory.getHistory().isEmpty() || mHistory.getWayPoint().isEmpty())
                        return;
                    initMapView();
                    break;
            }
        }
    }
}
