/*
 * Shows an AMap turn-by-turn driving screen to a destination read from the launching intent's
 * latitude and longitude extras. The screen subscribes to sticky AMapLocation events on EventBus.
 * Each location that arrives after the navigator is obtained becomes the new start point, and
 * AMapNavi is asked for a drive route from there to the fixed destination. A successful
 * calculation starts navigation, and cancelling in the navigation view closes the screen. The view
 * is passed the activity's create, save and destroy calls, and the navigator is stopped and
 * destroyed with the activity.
 */
package com.melsania.cold.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.melsania.cold.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NaviActivity extends Activity implements AMapNaviViewListener, AMapNaviListener {
    private AMapNaviView mAMapNaviView;
   protected AMapNavi mAMapNavi;

    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    /**
     * Destination is set once in onCreate. If the extras are missing they default to 0, so the
     * point is (0, 0).
     */
    protected NaviLatLng mEndLatlng;
    protected NaviLatLng mStartLatlng;
    /**
     * Both lists are reused for every route request. Each is cleared and refilled with one point,
     * so a calculation never carries points from an earlier one.
     */
    protected List<NaviLatLng> mStartList = new ArrayList<NaviLatLng>();
    protected List<NaviLatLng> mEndList = new ArrayList<NaviLatLng>();
    protected List<NaviLatLng> mWayPointList;
    private int strategy=0;
    private AMapLocation mAmapLocation;
    double latitude;
    double longitude;
    String mStart;
    String mEnd;
    /**
     * Set in onCreate once the navigator has been fetched. Until then, incoming locations are only
     * stored. It also guards stopNavi and destroy in onDestroy.
     */
    private boolean isNaviInitSuss=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view1);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        // The destination must be known before any location event can trigger routing, so it is
        // read ahead of the EventBus registration.
        longitude = getIntent().getDoubleExtra(LONGITUDE, 0);
        latitude = getIntent().getDoubleExtra(LATITUDE, 0);
        mEndLatlng = new NaviLatLng(latitude, longitude);
        AMapNaviViewOptions viewOptions = mAMapNaviView.getViewOptions();
        viewOptions.setSettingMenuEnabled(false);
        viewOptions.setTrafficBarEnabled(false);
        viewOptions.setTilt(0);
        mAMapNaviView.setViewOptions(viewOptions);
        // At this point mAmapLocation is still null and isNaviInitSuss is still false, so this
        // call only stores null and starts no route.
        onLocationChanged(mAmapLocation);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        isNaviInitSuss = mAMapNavi != null;
        mAMapNavi.addAMapNaviListener(this);
        // Registration comes last, when the navigator and destination are ready. Because the
        // subscription is sticky, EventBus at once delivers the latest posted AMapLocation, which
        // starts the first route calculation.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }


    /**
     * Runs on the main thread for every AMapLocation posted to EventBus, including the sticky one
     * delivered at registration. Every call after setup asks for a new route, so each position
     * update recomputes the route from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLocationChanged(AMapLocation aMapLocation) {
        mAmapLocation=aMapLocation;
        if (isNaviInitSuss){
            startCalculateRoute(aMapLocation);
        }
    }

    private void startCalculateRoute(){
        mEndList.add(mEndLatlng);
        if (!mAMapNavi.isGpsReady()){
            return;
        }
        mAMapNavi.calculateDriveRoute(mEndList, mWayPointList,
                strategy);
    }

    /**
     * Builds a one-point start list from the location, a one-point end list from mEndLatlng, and
     * an empty waypoint list. The result arrives later through onCalculateRouteSuccess or
     * onCalculateRouteFailure. The location must not be null, because its getters are called
     * directly.
     */
    private void startCalculateRoute(@NonNull AMapLocation location){
        mStartLatlng = new NaviLatLng(location.getLatitude(),location.getLongitude());
        mStartList.clear();
        mEndList.clear();
        mStartList.add(mStartLatlng);
        mEndList.add(mEndLatlng);
        mWayPointList=new ArrayList<>();
        mAMapNavi.calculateDriveRoute(mStartList, mEndList, mWayPointList,
                strategy);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unregistering first stops further location events from calling into the navigator while
        // it is being torn down. Navigation is stopped before the instance is destroyed.
        EventBus.getDefault().unregister(this);
        mAMapNaviView.onDestroy();
        if (isNaviInitSuss) {
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        }
    }


    /**
     * Each successful calculation starts guidance on the new route, so a later location event that
     * recalculates also restarts it.
     */
    public void onCalculateRouteSuccess(int[] ints) {
        // 1: real GPS navigation
        mAMapNavi.startNavi(1);
    }


    /**
     * Leaving navigation from the view closes the activity, which then runs onDestroy and releases
     * the navigator.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public void onNaviSetting() {

    }


    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }


    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int arg0) {

    }

    @Override
    public void onNaviViewShowMode(int arg0) {

    }


    @Override
    public void onNaviMapMode(int arg0) {

    }


    public void onPlayRing(int i) {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    /**
     * These navigator callbacks are empty, so arrival, reroutes, route failure and progress
     * updates change nothing in this activity.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onStartNavi(int naviMode) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfos, byte[] laneRecommendedInfos) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }
}
