/*
 * Base for navigation screens built on the AMap navigation SDK. onCreate hides the title bar,
 * takes the shared speech controller and the shared AMapNavi instance, and registers this activity
 * as its listener. onResume, onPause and onDestroy forward lifecycle events to mAMapNaviView and
 * call it unchecked, so subclasses must assign it before onResume runs. Arrival, route failure,
 * yaw, jam and guidance-text callbacks become spoken prompts through playText, and most other
 * listener callbacks are left empty for subclasses to override.
 */
package com.melsania.cold.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.utils.TTSController;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Never assigned here. A subclass must set it, or the lifecycle methods fail.
     */
    protected AMapNaviView mAMapNaviView;
    protected AMapNavi mAMapNavi;
    /**
     * Route holders for subclasses. The start and end lists begin empty, and the way-point list
     * starts null.
     */
    protected List<NaviLatLng> mWayPointList;
    protected List<NaviLatLng> mStartList = new ArrayList<NaviLatLng>();
    protected List<NaviLatLng> mEndList = new ArrayList<NaviLatLng>();
    protected NaviLatLng mEndLatlng;
    protected NaviLatLng mStartLatlng;
    protected TTSController mTtsManager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires the feature request before any content is added. A subclass that calls
        // setContentView after super.onCreate therefore still gets a screen without a title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        initTTS();
        initAMapNavi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming only resumes the view. Navigation stopped in onPause is not restarted here.
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();

        // Pausing cuts current speech and stops navigation, so guidance does not continue while
        // the screen is hidden.
        mTtsManager.stopSpeaking();
        mAMapNavi.stopNavi();

    }

    @Override
    protected void onDestroy() {
        // The view is released first, then navigation is stopped and the SDK instance destroyed,
        // then the speech engine, and the activity itself last.
        mAMapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        mTtsManager.destroy();
        super.onDestroy();
    }

    
    private void initTTS() {
        // 初始化语音引擎
        mTtsManager = TTSController.getInstance(getApplicationContext());
    }
    /**
     * 初始化AMapNavi
     */
    private void initAMapNavi() {
        // getInstance hands back one shared navigator. Registering this activity routes every SDK
        // callback below to it. Simulated drives default to speed 120 until setEmulatorNaviSpeed
        // changes it.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        // 设置模拟导航的行车速度
        mAMapNavi.setEmulatorNaviSpeed(120);
    
    }
    
    /**
     * 修改导航速度
     */
    void	setEmulatorNaviSpeed(int speed){
        // 设置模拟导航的行车速度
        mAMapNavi.setEmulatorNaviSpeed(speed);
    }
    /**
     * 播放语音
     */
    void playText(String playText) {
        // Every spoken prompt in this class passes through here to the shared speech controller.
        mTtsManager.playText(playText);
    }
    /**
     * 导航视图加载完成回调
     */
    @Override
    public void onNaviViewLoaded() {
        Log.e("Navi:", "导航页面加载成功");
        Log.e("Navi:", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }
    /**
     * 启动导航后的回调函数
     *
     * @param naviMode Gps导航：AMapNavi#GPSNaviMode 模拟导航：AMapNavi#EmulatorNaviMode
     */
    @Override
    public void onStartNavi(int naviMode) {
    
    }

    /**
     * 锁地图状态发生变化时的回调函数
     */
    @Override
    public void onLockMap(boolean isLock) {
    
    }

    @Override
    public void onInitNaviFailure() {
        // Shown when the SDK cannot start navigation. No retry is made.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onNaviSetting() {
    }
    
    @Override
    public void onNaviMapMode(int NaviMode) {
    }

    @Override
    public void onNaviCancel() {
    }
    
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
    }
    
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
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
    public void onNaviInfoUpdate(NaviInfo arg0) {

    }
    /**
     * 结束模拟导航时回调
     */
    @Override
    public void onEndEmulatorNavi() {
        // Announces that the simulated drive has ended.
        playText("导航结束");
    }
    /**
     * 到达目的地后回调函数
     */
    @Override
    public void onArriveDestination() {
        // Arrival gives three signals: speech, a short toast and a log line.
        playText("到达目的地");
        Toast.makeText(this,"成功",Toast.LENGTH_SHORT).show();
        Log.e("Navi:", "导航成功");
    }
    @Override
    public void onArrivedWayPoint(int index) {
    	
    }
    
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // The SDK's error code is only logged. The user hears a generic failure prompt.
        playText("路径规划失败，请检查网络或输入参数");
        Log.e("Navi:", "路径规划失败：" + errorInfo);
    }
    /**
     * 返回按钮点击
     */
    @Override
    public boolean onNaviBackClick() {
        // Returns false and does nothing else on back presses.
        return false;
    }
    
    @Override
    public void onGpsOpenStatus(boolean paramBoolean) {
    
    }
    
    
    @Override
    public void onReCalculateRouteForYaw() {
        // Fires when the driver leaves the route and the SDK re-plans.
        playText("您已偏航");
    }
    /**
     * 导航过程中，路线重新规划成功
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        playText("前方路线拥堵，路线重新规划");
    }
    @Override
    public void onGetNavigationText(int type, String text) {
        // Guidance text from the SDK is logged with its type and then spoken unchanged, whatever
        // its type.
        Log.e("YCTest", "type:" + type + ";" + text);
        playText(text);
    }
    
    @Override
    public void onLocationChange(AMapNaviLocation location) {
    
    }
    
    @Override
    public void onTrafficStatusUpdate() {
    
    }
    
    /**
     * 更新巡航模式统计信息
     */
    
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    
    }
    
    /**
     * 更新巡航模式拥堵信息
     */
    
    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) {
    
    }
    
    
    /**
     * 路口放大图回调
     */
    
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    
    }
    
    /**
     * 路口放大图消失回调
     */
    
    @Override
    public void hideCross() {
    
    }

    /**
     * 路名转弯处车道行驶信息
     */
    
    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfos, byte[] laneRecommendedInfos) {
    
    }
    
    @Override
    public void hideLaneInfo() {
    
    }
    
    @Override
    public void notifyParallelRoad(int i) {
    
    }
}
