/*
 * Shows an AMap MapView under a toolbar titled for getting an address. It forwards each activity
 * lifecycle step to that view, whose own onCreate is deferred until the views are bound.
 */
package com.melsania.cold.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_location_info)
public class LocationInfoActivity extends BaseActivity implements AMapLocationListener, LocationSource {

    private TextView tv_title;
    private AMap aMap;
    @ViewById(R.id.info_mapview)
    MapView info_mapview;
    private Bundle savedState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept because the map view is bound only after onCreate returns; afterViews later hands
        // this bundle to MapView.onCreate.
        savedState = savedInstanceState;
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        tv_title = toolBarHelper.getToolBarTitleText();
        tv_title.setText("获取地址");
    }

    @AfterViews
    void afterViews(){
        // MapView.onCreate has to run before getMap and before the resume, pause and destroy calls
        // that follow.
        info_mapview.onCreate(savedState);
        initView();
    }

    private void initView() {
        // Fetches the map once; later calls keep the existing instance.
        if (aMap == null) {
            aMap = info_mapview.getMap();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state into the same bundle that onCreate receives when
        // the screen is recreated.
        info_mapview.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        info_mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        info_mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        info_mapview.onDestroy();
    }
}
