/*
 * Drives the home screen: a map showing the stores, the courier of the newest waybill and the
 * user's position, plus a pop-up grid of shortcut buttons opened from a draggable floating button.
 * onCreateView wires the views and fires several JSON POST requests. Each reply comes back through
 * one BaseCallback, whose request id picks the handler, and the handlers update markers, the
 * camera, the banner text and the grid. The shortcut ids live in listPic, which always ends with
 * the add-button id 1111; the grid, its long-press edit mode and the popup closing methods all
 * work on that list. Position comes both from the map SDK's location client and from the platform
 * LocationManager, and the fragment passes its lifecycle calls on to the MapView.
 */
package com.melsania.cold.activity.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.R;
import com.melsania.cold.activity.AccountActivity_;
import com.melsania.cold.activity.AddFunctionButtonActivity_;
import com.melsania.cold.activity.CheckWaybillActivity_;
import com.melsania.cold.activity.CreditLimitActivity_;
import com.melsania.cold.activity.InvitationsActivity;
import com.melsania.cold.activity.InvoiceActivity_;
import com.melsania.cold.activity.LoginActivity_;
import com.melsania.cold.activity.MainAdvertDialog_;
import com.melsania.cold.activity.MyAdressOrOtherActivity_;
import com.melsania.cold.activity.MyCouponACtivity_;
import com.melsania.cold.activity.MyOrderActivity_;
import com.melsania.cold.activity.NewsCenterActivity_;
import com.melsania.cold.activity.OrderGpsActivity_;
import com.melsania.cold.activity.ScanQrCodeActivity_;
import com.melsania.cold.adapter.HomeMenuAdapter;
import com.melsania.cold.bean.jsonbean.GetAllMessageBean;
import com.melsania.cold.bean.jsonbean.GetMainAdBean;
import com.melsania.cold.bean.jsonbean.GetMainFunctionBean;
import com.melsania.cold.bean.jsonbean.GetNewestWaybillBean;
import com.melsania.cold.bean.jsonbean.GetStoreAddressBean;
import com.melsania.cold.bean.jsonbean.GetWaybillDeliveryInfoBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.customViews.FloatDragView;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.utils.DeviceUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;

/**
 * 首页
 */
public class HomeFragment extends Fragment implements android.view.View.OnClickListener, SynthesizerListener, AMapLocationListener, LocationSource {

    private ImageView iv_voice;
    private TextView tv_table_name;
    private MapView mapView;
    private RelativeLayout ll_home_menu;
    private PopupWindow popupWindow;
    private ImageView iv_home_action;
    private boolean isTakeOn;//从设置里获取的语音开关状态
    private IsTakeOnVoiceReceiver isTakeOnVoiceReceiver;
    private RelativeLayout rl_message;
    private RelativeLayout rl_home_fragment;
    private AMap aMap;
    private AMapLocationClient aMapLocationClient;
    /**
     * Text of the first home message, filled by the message reply and read aloud by the voice
     * button; it stays empty until that reply arrives.
     */
    private String message = "";
    private GridView gv_menu;
    /**
     * Shortcut ids shown in the grid, in display order. Index size()-1 always holds 1111, the add
     * button, because every insert goes at size()-1 and deleting the last index is refused. For
     * example, [1111] with selected ids 1002 and 1005 becomes [1002, 1111] and then [1002, 1005,
     * 1111].
     */
    private List<Integer> listPic;
    private ImageView imageView;
    /**
     * Screen position of the floating button, set on each tap and used as the pivot of both the
     * opening and the closing scale animation, so the menu grows out of the button and shrinks
     * back into it.
     */
    private float x;
    private float y;
    private HomeMenuAdapter homeMenuAdapter;
    private AppContext mApplication;
    /**
     * The grid as passed to the long-press listener. It stays null until the first long press, and
     * closeWindowNoAnimation uses that null to tell that edit mode was never entered.
     */
    private ViewGroup viewGroup;
    /**
     * Function list from the server; entries with isSelected == 1 are copied into listPic.
     */
    private List<GetMainFunctionBean.getMainFunction> mMainFunctionBean = new ArrayList<>();
    /**
     * Ads from the server, passed as a Serializable extra when the ad button is tapped. Each ad
     * reply appends to this list.
     */
    private List<GetMainAdBean.AdsBean> ads = new ArrayList<>();
    private SpeechSynthesizer speechSynthesizer;
    /**
     * The user's last known coordinates from LocationManager. They are boxed so null can mean no
     * fix yet, and getDistance falls back to the courier fields while either one is null.
     */
    private Double user_latitude;
    private Double user_longitude;
    /**
     * Courier coordinates from the latest delivery-info reply; they are also getDistance's
     * fallback origin.
     */
    double latitude;
    double longitude;
    /**
     * Scratch coordinates reused by getDistance while it walks the stores.
     */
    double sLatitude;
    double sLongitude;
    /**
     * Last value passed to onHiddenChanged; onResume refreshes the position only while this is
     * false.
     */
    private boolean mHidden;
    /**
     * Network-provider listener created once in getLngAndLat and removed on pause or hide. It only
     * logs the positions it receives.
     */
    private LocationListener locationListener;
    /**
     * Markers placed by shouwAllStore, kept so the next call can remove them before adding fresh
     * ones and avoid duplicates.
     */
    private List<Marker> storeMarkers = new ArrayList<>();
    /**
     * The single courier marker, replaced on each delivery-info reply.
     */
    private Marker carMarker;

    /**
     * Sets up the broadcast receiver, the speech synthesizer and the popup before any view exists.
     * listPic must be created before initPopuwindow, because the grid adapter is built on that
     * list. Everything here uses getActivity(), which the fragment already has once it is
     * attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //注册接收语音开关状态的广播
        registerIsTakeReceiver();
        //语音
        SpeechUtility.createUtility(getActivity(), "appid=YOUR_IFLYTEK_APP_ID");
        // Passing null as the init listener means no callback on engine start-up. The following
        // parameters pick the voice, a speed of 20, a volume of 80 and the cloud engine.
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(getActivity(), null);
        speechSynthesizer.setParameter("voice_name", "xiaoyan");
        speechSynthesizer.setParameter("speed", "20");//设置合成语速
        speechSynthesizer.setParameter("volume", "80");//设置合成音量
        speechSynthesizer.setParameter("engine_type", "cloud");

        listPic = new ArrayList<Integer>();
        // Seeds the list with the add-button id so the grid shows at least that button before the
        // function list loads.
        listPic.add(1111);
        initPopuwindow();
        super.onCreate(savedInstanceState);
    }

    /**
     * 注册接收语音开关状态的广播
     */
    private void registerIsTakeReceiver() {
        // The receiver listens for the "isTakeOnVoice" action. It is unregistered in onDestroy, so
        // registration and removal match once per fragment instance.
        isTakeOnVoiceReceiver = new IsTakeOnVoiceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("isTakeOnVoice");
        getActivity().registerReceiver(isTakeOnVoiceReceiver, intentFilter);
    }

    /**
     * 接收语音开关状态变化的广播
     */
    class IsTakeOnVoiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is ignored, so isTakeOn keeps its previous value instead
            // of resetting to false.
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // A missing key yields false, so the voice button then shows the "switch is off"
            // toast.
            isTakeOn = bundle.getBoolean("isTakeOnVoice", false);
            ToastUtil.getInstance().showToast(bundle.getBoolean("isTakeOnVoice", false) + "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state in the same bundle. mapView exists only after
        // onCreateView, so this relies on the view having been created.
        mapView.onSaveInstanceState(outState);
    }

    private void initView(View view) {
        mapView = view.findViewById(R.id.mapview);
        // The map is taken from the view only when none is held yet, so a recreated view keeps the
        // earlier AMap reference.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //消息
        ImageView iv_home_news = view.findViewById(R.id.iv_home_news);
        iv_home_news.setOnClickListener(this);
        //扫描
        ImageView imageView = view.findViewById(R.id.imageView3);
        imageView.setOnClickListener(this);
        //跳到运单页面
        RelativeLayout rl_first = view.findViewById(R.id.rl_first);
        rl_first.setOnClickListener(this);
        iv_voice = view.findViewById(R.id.iv_voice);
        iv_voice.setOnClickListener(this);
        rl_home_fragment = view.findViewById(R.id.home_fragment);
        tv_table_name = view.findViewById(R.id.tv_table_name);
        iv_home_action = view.findViewById(R.id.iv_home_action);
        iv_home_action.setOnClickListener(this);
        rl_message = view.findViewById(R.id.rl_message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Network calls start right after the views are bound, because every handler in
        // BaseCallback writes to these views or to aMap.
        View view = inflater.inflate(R.layout.home_fragment, null);
        initView(view);
        getMainAd();


        // Reads the platform's last known position first, so getDistance may already have user
        // coordinates when the waybill reply arrives.
        getLngAndLat();
        getAllMessage();
        //显示所有门店在地图Marker上
        shouwAllStore();
        //获取功能列表
        GetMainFunction();
        //获取最新一单的号码，以获取送货员位置，并在地图中加Marker
        if (AppContext.getUser_2() != null) {
            // Only a logged-in user has a newest waybill. Its reply either draws the courier or
            // falls back to centring on the nearest store.
            GetNewstWaybill();
        }
        mApplication = AppContext.getInstance();
        // If both location permissions are granted, initLocation runs; a refusal only shows a
        // toast, and the map then stays on the store view.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsResultListener() {
            @Override
            public void onGranted() {
                initLocation();
            }

            @Override
            public void onDenied(String permission) {
                ToastUtil.getInstance().showToast("定位权限确实");
            }
        }, "通过网络或卫星对您的手机定位");
        // Passes the saved state to the MapView, as the map SDK expects from the hosting
        // component.
        mapView.onCreate(savedInstanceState);
        // The floating button is added on top of the root layout. Its click opens the full-screen
        // popup and plays a 300 ms scale from 0 to 1 around the button's current x and y.
        imageView = FloatDragView.addFloatDragView(getActivity(), rl_home_fragment,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupWindow.showAtLocation(rl_home_fragment, Gravity.TOP, 0, 0);
                        //获取悬浮按钮的座标位置，以设置动画中心点位置
                        x = imageView.getX();
                        y = imageView.getY();
                        // With absolute pivot values, the menu grows out of the point where the
                        // button sits. A button at (900, 1500) makes the menu expand from that
                        // pixel.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, x, y);
                        scaleAnimation.setDuration(300);
                        ll_home_menu.clearAnimation();
                        ll_home_menu.setAnimation(scaleAnimation);
                        scaleAnimation.start();
                    }
                });
        return view;
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Creates the client only once; deactivate sets it back to null so a later call builds a
        // new one.
        if (aMapLocationClient == null) {
            aMapLocationClient = new AMapLocationClient(getActivity());
        }
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // Routes fixes to onLocationChanged in this class, which centres the camera at zoom 16.
        aMapLocationClient.setLocationListener(this);//设置定位监听
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置为高精度定位模式
        aMapLocationClient.setLocationOption(aMapLocationClientOption);//设置定位参数
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示默认的定位按钮
        // Starts at zoom 10 so the whole area fits until a fix or a waybill moves the camera.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10));//初始化缩放大小
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 202 is handled here; other codes fall through untouched.
        if (requestCode == 202) {
            // Only the first result is checked, so the outcome follows the first permission in the
            // request.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
                ToastUtil.getInstance().showToast("开始定位");
            } else {
                ToastUtil.getInstance().showToast("未获取定位权限");
            }
        }
    }

    /**
     * 显示所有门店地址
     */
    private void shouwAllStore() {
        // Stores come from the local database, so the markers match whatever was saved last, with
        // no network call.
        List<GetStoreAddressBean> getStoreAddressBeanList = DBHelper.getInstance(getActivity()).loadAllStoreFront();
        // Clears the markers of the previous call, since this method runs on create, resume and
        // pause.
        for (Marker storeMarker : storeMarkers) {
            storeMarker.remove();
        }
        storeMarkers.clear();
        // Collects every store position so the camera can frame all of them.
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (GetStoreAddressBean getStoreAddressBean : getStoreAddressBeanList) {
            int isStore = getStoreAddressBean.getIsStore();
            Marker marker;
            // isStore == 1 gets the large warehouse icon and any other value the small one.
            if (isStore == 1) {
                marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ware_house_icon)));
            } else {
                marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ware_house_small_icon)));
            }
            double latitude = Double.parseDouble(getStoreAddressBean.getLatitude());
            double longitude = Double.parseDouble(getStoreAddressBean.getLongitude());
            marker.setPosition(new LatLng(latitude, longitude));
            // The snippet joins name and address with the "`#" separator, so whatever reads it can
            // split them again.
            marker.setSnippet(getStoreAddressBean.getName() + "`#" + getStoreAddressBean.getAddress());
            // Attaches the whole bean to the marker so a marker tap can get back to the store
            // record.
            marker.setObject(getStoreAddressBean);
            storeMarkers.add(marker);
            b.include(new LatLng(latitude, longitude));
            // The camera is refitted after each store, so it ends up framing all of them. The
            // padding is 20% of the screen width: on a 1080 px screen that is 216 px on each side.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), (int) (DeviceUtils.getDeviceScreenWidthPx() * .20)));
        }
    }

    /**
     * 关闭窗口
     */
    public void closeWindow() {
        // Safe before the popup exists or while it is hidden; dismiss has no effect then.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 初始化弹出功能按钮对话框
     */
    private void initPopuwindow() {
        // Builds the popup once, in onCreate; its grid and listeners stay in place for the life of
        // the fragment.
        View rootview = View.inflate(getActivity(), R.layout.home_menu_popuwindow_, null);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.animated);
        rootview.startAnimation(animation);
        gv_menu = rootview.findViewById(R.id.gv_menu);
        // The adapter holds listPic itself, so changes to the list appear after
        // notifyDataSetChanged.
        homeMenuAdapter = new HomeMenuAdapter(listPic, getActivity());
        gv_menu.setAdapter(homeMenuAdapter);
        gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.e("menu=", "悬浮");
                // A user who is not logged in is sent to login whatever cell was tapped.
                if (AppContext.getUser_2() != null) {
                    // A cell still wobbling in edit mode has an animation attached, so taps are
                    // ignored until closeWindowNoAnimation clears it.
                    if (view.getAnimation() == null) {
                        Intent intent = new Intent();
                        // Dispatches on the function id stored at the tapped index, not on the
                        // index, so cells keep their action after a reorder or delete.
                        switch (listPic.get(position)) {
                            //跳到添加功能按钮页
                            case 1111:
                                Intent intent1 = new Intent(getActivity(), AddFunctionButtonActivity_.class);
                                // Request code 1001 is matched in onActivityResult, which adds the
                                // returned ids to the grid.
                                HomeFragment.this.startActivityForResult(intent1, 1001);
                                break;
                            //跳到订单定位
                            case 1001:
                                intent.setClass(getActivity(), OrderGpsActivity_.class);
                                // Passes the boxed coordinates, which may be null when no fix has
                                // been read yet.
                                intent.putExtra("user_latitude", user_latitude);
                                intent.putExtra("user_longitude", user_longitude);
                                startActivity(intent);
                                break;
                            //跳到我的订单
                            case 1002:
                                intent.setClass(getActivity(), MyOrderActivity_.class);
                                startActivity(intent);
                                break;
                            //跳到账户
                            case 1003:
                                Intent intent2 = new Intent(getActivity(), AccountActivity_.class);
                                startActivity(intent2);
                                break;
                            //跳到仓库
                            case 1004:
                                intent.setClass(getActivity(), MyAdressOrOtherActivity_.class);
                                startActivity(intent);
                                break;
                            //跳到信用额度
                            case 1005:
                                intent.setClass(getActivity(), CreditLimitActivity_.class);
                                startActivity(intent);
                                break;
                            //跳到发票
                            case 1006:
                                intent.setClass(getActivity(), InvoiceActivity_.class);
                                startActivity(intent);
                                break;
                            //跳到优惠券
                            case 1007:
                                intent.setClass(getActivity(), MyCouponACtivity_.class);
                                startActivity(intent);
                                break;
                            //跳到邀请码页
                            case 1008:
                                intent.setClass(getActivity(), InvitationsActivity.class);
                                startActivity(intent);
                                break;
                        }
                    }
                } else {
                    // Starts the login screen from the application context.
                    Intent intent = new Intent(mApplication, LoginActivity_.class);
                    startActivity(intent);
                }
            }
        });
        gv_menu.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the grid so the delete handler and closeWindowNoAnimation can reach its
                // children later.
                viewGroup = adapterView;
                for (int j = 0; j < adapterView.getChildCount(); j++) {
                    RelativeLayout relativeLayout = (RelativeLayout) adapterView.getChildAt(j);
                    // The last child is the add button, so it never shows a delete badge; every
                    // other child shows child 1, the badge.
                    if (j == adapterView.getChildCount() - 1) {
                        relativeLayout.getChildAt(1).setVisibility(View.GONE);
                    } else {
                        relativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    relativeLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.doudong));
                    // Disabling child 0 stops the icon itself from reacting while the grid is in
                    // edit mode.
                    relativeLayout.getChildAt(0).setEnabled(false);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        homeMenuAdapter.setOnIvDeleteClickListener(new HomeMenuAdapter.OnIvDeleteClickListener() {

            @Override
            public void onIvDeleteClick(final int position, View view, ViewGroup viewGroup) {
                // Shrinks the cell from full size to 10% around its own centre over 300 ms before
                // the list changes.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.1f, 1f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(300);
                view.clearAnimation();
                view.setAnimation(scaleAnimation);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        int functionId = 0;
                        // The add button cannot be removed, which keeps 1111 at the end of
                        // listPic.
                        if (position == listPic.size() - 1) {
                            ToastUtil.getInstance().showToast("该按钮不能删除");
                        } else {
                            // remove(int) takes the index overload and returns the removed id.
                            // With [1002, 1005, 1111] and position 0, functionId becomes 1002 and
                            // the list becomes [1005, 1111].
                            functionId = listPic.remove(position);
                        }
                        // Restarts the wobble on the remaining cells so edit mode continues after
                        // the redraw. This reads the saved field through HomeFragment.this,
                        // because the listener's parameter hides it.
                        for (int j = 0; j < listPic.size(); j++) {
                            RelativeLayout relativeLayout = (RelativeLayout) HomeFragment.this.viewGroup.getChildAt(j);
                            relativeLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.doudong));
                        }
                        homeMenuAdapter.notifyDataSetChanged();
                        // Tells the server about the removal so the saved selection matches the
                        // grid.
                        removeFunction("" + functionId);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        // The popup root layout closes the menu when tapped, through onClick.
        ll_home_menu = rootview.findViewById(R.id.ll_home_menu);
        ll_home_menu.setOnClickListener(this);
        popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Loads the drawable from the application context, which the popup then shows behind its
        // content.
        Drawable drawable = ContextCompat.getDrawable(AppContext.getInstance(), R.mipmap.gaosi_);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setContentView(rootview);
    }

    /**
     * Posts the function id with type "0" to setMainFunction.
     */
    void removeFunction(String functionId) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("id", functionId);
            map.put("type", "0");
            String json = JsonUtil.JsonPost(mApplication, "setMainFunction", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The position is read only while the fragment is shown; a hidden fragment gets a refresh
        // from onHiddenChanged instead.
        if (!mHidden) {
            getLngAndLat();
        }
        // Redraws the store markers so changes in the local store table show up after returning to
        // this screen.
        shouwAllStore();
        // Asking again for the newest waybill moves the courier marker and re-centres the camera
        // on each resume.
        if (AppContext.getUser_2() != null) {
            GetNewstWaybill();
        }
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the network updates that getLngAndLat may have started.
        removeLocationListener();
        shouwAllStore();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        // Matches the registration in onCreate; after this the fragment gets no more voice-switch
        // broadcasts.
        getActivity().unregisterReceiver(isTakeOnVoiceReceiver);
        // Stops and frees the map SDK's location client.
        deactivate();
        speechSynthesizer.destroy();
        super.onDestroy();
    }

    /**
     * 判断popuwindow是否处于打开状态，如果是要先关闭popuwindow，不关闭主窗口
     */
    public boolean getIsCanBack() {
        // Returns false while the popup is showing, so the caller can close the popup instead of
        // leaving the screen.
        return !popupWindow.isShowing();
    }

    /**
     * 无动画效果收缩弹出菜单中的图标还原点和图标删除图标
     */
    public void closeWindowNoAnimation() {
        // If edit mode was never entered, the popup closes at once with the shrink animation.
        if (viewGroup == null) {
            closeWindowHaveAnimation();
        } else {
            /**
             * 判断删除和还原的点有没有在执行动画，如果在执行动画，按返回键或空白区域要让图标先还原，然后再关弹出框
             */
            Animation animation = viewGroup.getChildAt(0).getAnimation();
            // An animation on the first cell means the grid is still in edit mode. In that case
            // this call only ends edit mode, and a second back press or tap closes the popup.
            if (animation == null) {
                closeWindowHaveAnimation();
            } else {
                // Resets every cell: it stops the wobble, enables the icon again and hides the
                // delete badge.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup != null) {

                        final RelativeLayout relativeLayout = (RelativeLayout) viewGroup.getChildAt(i);
                        relativeLayout.clearAnimation();
                        relativeLayout.getChildAt(0).setEnabled(true);
                        relativeLayout.getChildAt(1).setVisibility(View.GONE);
                        homeMenuAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.getInstance().showToast("null");
                    }
                }
            }
        }
    }

    /**
     * 有动画效果收缩弹出框和还原界面
     */
    public void closeWindowHaveAnimation() {
        // Mirrors the opening animation: it scales from 1 to 0 toward the floating button's last x
        // and y over 300 ms.
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, x, y);
        animation.setDuration(300);
        ll_home_menu.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Disables the menu layout while it shrinks, so a second tap cannot start another
                // close during those 300 ms.
                ll_home_menu.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_home_menu.setEnabled(true);
                // The popup is dismissed only after the animation ends, so the shrink stays
                // visible.
                closeWindow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2001 from the add-function screen carries the chosen ids in the "picId"
        // extra.
        if (requestCode == 1001 && resultCode == 2001) {
            List<Integer> picId = (List<Integer>) data.getSerializableExtra("picId");
            if (picId != null) {
                // Refuses the add when listPic is empty or the total would exceed 10. With 3
                // items, 7 new ids give 10 and are added, while 8 give 11 and are refused.
                if (!(listPic.size() == 0 || listPic.size() + picId.size() > 10)) {
                    // Inserting before the last index keeps the add button at the end.
                    listPic.addAll(listPic.size() - 1, picId);
                } else {
                    ToastUtil.getInstance().showToast("添加失败");
                }
                homeMenuAdapter.notifyDataSetChanged();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The voice button is disabled while speech plays and enabled again in onCompleted, so one
     * message cannot be started twice at once.
     */
    @Override
    public void onSpeakBegin() {
        //播放开始
        iv_voice.setEnabled(false);
    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    /**
     * This runs on both success and failure, so the button is always enabled again once playback
     * stops.
     */
    @Override
    public void onCompleted(SpeechError speechError) {
        //播放完毕
        iv_voice.setEnabled(true);
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //定位回调
        if (aMapLocation != null) {
            // Error code 0 means a valid fix; anything else is only logged, and the camera stays
            // where it is.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                aMapLocation.getLatitude();
                aMapLocation.getLongitude();
                aMapLocation.getAccuracy();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Centres on the fix first and then zooms to 16, as two camera moves.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            } else {
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Called by the map when it asks for location as a LocationSource. The change listener it
     * passes is not kept, because this class moves the camera itself.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        initLocation();
    }

    @Override
    public void deactivate() {
        // Stops the client before destroying it; the field is then set to null so initLocation
        // starts over.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        aMapLocationClient = null;
    }

    @Override
    public void onClick(View view) {
        // Every button here requires a logged-in user; otherwise any tap opens the login screen.
        if (AppContext.getUser_2() != null) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.iv_home_news:
                    intent = new Intent(getActivity(), NewsCenterActivity_.class);
                    startActivity(intent);
                    break;
                case R.id.iv_home_action:
                    intent = new Intent(getActivity(), MainAdvertDialog_.class);
                    // The list is cast to Serializable to fit the Intent extra; the ad screen gets
                    // whatever ads have been loaded so far.
                    intent.putExtra("ads", (Serializable) ads);
                    startActivity(intent);
                    break;
                case R.id.imageView3:
                    // The scanner opens only after the camera permission is granted.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionsResultListener() {
                        @Override
                        public void onGranted() {
                            startActivity(new Intent(getActivity(), ScanQrCodeActivity_.class));
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtil.getInstance().showToast("扫描二维码需要使用相机权限");
                        }
                    }, "");

                    break;
                case R.id.iv_voice:
                    //播放
                    if (isTakeOn) {
                        // Reads out the first home message. This class also listens to the
                        // synthesis events, which toggle the voice button.
                        speechSynthesizer.startSpeaking(message, this);
                    } else {
                        ToastUtil.getInstance().showToast("尚未打开语音开关");
                    }
                    break;
                case R.id.ll_home_menu:
                    // A tap on the popup background first ends edit mode and closes the popup on a
                    // later tap.
                    closeWindowNoAnimation();
                    break;
                case R.id.rl_first:
                    startActivity(new Intent(getActivity(), CheckWaybillActivity_.class));
                    break;
                default:
                    break;
            }
        } else {
            startActivity(new Intent(mApplication, LoginActivity_.class));
        }
    }

    /**
     * 获取广告列表
     */
    void getMainAd() {
        try {
            String json = JsonUtil.JsonPost(mApplication, "getMainAd", null);
            // The request id 1001 passed to execute selects the ad branch of
            // BaseCallback.onResponse.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), 1001);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息列表
     */
    void getAllMessage() {
        try {
            String json = JsonUtil.JsonPost(mApplication, "getAllMessage", null);
            // The reply is handled under Constants.MESSAGES_DISPLAYED_HOMEPAGE and fills the
            // message banner.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.MESSAGES_DISPLAYED_HOMEPAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取主页功能列表
     */
    void GetMainFunction() {
        try {
            String json = JsonUtil.JsonPost(mApplication, "getMainFunction", null);
            // The reply is handled under Constants.GET_MAIN_FUNCTION_KEY and fills listPic.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_MAIN_FUNCTION_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新的一单的号码，目的是取到送货员坐标
     */
    void GetNewstWaybill() {
        try {
            String json = JsonUtil.JsonPost(mApplication, "getNewestWaybill", null);
            // The reply chooses between courier tracking and the nearest store under
            // Constants.ACTIVITY_POSTTYPE_ONE_KEY.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取运输信息，绘制配送员位置
     *
     * @param waybillNumber 运单号
     */
    public void getWaybillDeliveryInfo(String waybillNumber) {
        try {
            Map<String, String> map = new HashMap<>();
            // Sends the waybill number as a string; its reply is handled under
            // Constants.ACTIVITY_POSTTYPE_FIVE_KEY.
            map.put("waybillNumber", waybillNumber + "");
            String json = JsonUtil.JsonPost(mApplication, "getWaybillDeliveryInfo", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当没有运输单时默认定位到最近的门店
     */
    void getDistance() {
        // Measures from the user's position when both coordinates are known and from the courier
        // fields otherwise.
        LatLng latLng = user_latitude != null && user_longitude != null ? new LatLng(user_latitude, user_longitude) : new LatLng(latitude, longitude);
        List<Float> floatList = new ArrayList<>();
        List<GetStoreAddressBean> getStoreAddressBeanList = DBHelper.getInstance(getActivity()).loadAllStoreFront();
        // Builds a list of straight-line distances in metres, one per store, in the same order as
        // the store list.
        for (int i = 0; i < getStoreAddressBeanList.size(); i++) {
            sLatitude = Double.parseDouble(getStoreAddressBeanList.get(i).getLatitude());
            sLongitude = Double.parseDouble(getStoreAddressBeanList.get(i).getLongitude());
            LatLng latLng1 = new LatLng(sLatitude, sLongitude);
            float distance = AMapUtils.calculateLineDistance(latLng1, latLng);
            floatList.add(distance);
        }
        LatLng latLng2 = null;
        // When several stores share the smallest distance, the last one wins because later matches
        // overwrite latLng2. With distances [320, 150, 150], the store at index 2 is chosen.
        for (int j = 0; j < floatList.size(); j++) {
            if (Collections.min(floatList).equals(floatList.get(j))) {
                sLatitude = Double.parseDouble(getStoreAddressBeanList.get(j).getLatitude());
                sLongitude = Double.parseDouble(getStoreAddressBeanList.get(j).getLongitude());
                latLng2 = new LatLng(sLatitude, sLongitude);
            }
        }
        // With no stores the distance list stays empty, latLng2 stays null and the camera does not
        // move.
        if (latLng2 != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng2));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored so onResume can skip the position refresh while hidden.
        mHidden = hidden;
        if (mHidden) {
            // While hidden the network listener is removed; it is registered again on show through
            // getLngAndLat.
            removeLocationListener();
        } else {
            getLngAndLat();
        }
    }

    /**
     * 取消位置监听
     */
    private void removeLocationListener() {
        // Without either location permission there can be no registered listener, so nothing is
        // removed.
        if (ActivityCompat.checkSelfPermission(AppContext.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AppContext.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 定位信息处理
     */
    private void getLngAndLat() {
        // Returns without changing the coordinates when neither location permission is granted, so
        // earlier values stay.
        if (ActivityCompat.checkSelfPermission(AppContext.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(AppContext.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // With GPS on, the position is the most accurate last known fix from any enabled provider,
        // and no updates are requested.
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            //gps定位
            Location location = getLastKnownLocation();
            if (location != null) {
                user_latitude = location.getLatitude(); //纬度
                user_longitude = location.getLongitude(); //经度
            }
        } else {
            //network定位
            if (locationListener == null) {
                // The listener is created once and reused, so repeated calls register the same
                // object.
                locationListener = new LocationListener() {
                    @Override
                    public void onStatusChanged(String s, int i, Bundle bundle) {
                    }

                    @Override
                    public void onProviderEnabled(String s) {
                    }

                    @Override
                    public void onProviderDisabled(String s) {

                    }

                    @Override
                    public void onLocationChanged(Location location) {
                        if (location != null) {
                            Log.e("Map", "Location changed : Lat: "
                                    + location.getLatitude() + " Lng: "
                                    + location.getLongitude());
                        }

                    }
                };
            }
            // Asks for network updates every 1000 ms with no minimum distance. These updates only
            // feed the log, while the coordinates below come from the last known network fix.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            // This may be null on a fresh device, in which case user_latitude and user_longitude
            // keep their previous values.
            Location location = locationManager.getLastKnownLocation(
                    LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                user_latitude = location.getLatitude(); //纬度
                user_longitude = location.getLongitude(); //经度
            }
        }
    }

    /**
     * Returns the best last known position among enabled providers, or null without permission,
     * without a manager or when no provider has a fix.
     */
    private Location getLastKnownLocation() {
        if (ActivityCompat.checkSelfPermission(AppContext.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(AppContext.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager == null) {
            return null;
        }
        // Passing true lists only the providers that are currently enabled.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            //取精度最高的位置
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                // Accuracy is a radius in metres, so a smaller value wins: a 20 m fix replaces a
                // 50 m fix.
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * 接口回调类
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void inProgress(float progress) {

        }

        @Override
        public void onError(Request request, Exception e) {
            // All requests share this callback; network and parse errors go to the app's common
            // error handler.
            AppException.AppError(mApplication, e);
        }

        @Override
        public void onResponse(int requestId, String object) {
            // Dispatches on the id given to execute. On each reply, head result 1 means success
            // and 0 shows the server's message; other values are ignored.
            switch (requestId) {
                case 1001:
                    //处理广告列表
                    GetMainAdBean getAdBean = JsonUtil.getBean(object, GetMainAdBean.class);
                    Logger.e("tag", "-----------------------JSON:" + JSON.toJSONString(getAdBean));
                    // A reply that cannot be parsed, or has no head, is skipped with no message.
                    if (getAdBean != null && getAdBean.getHead() != null) {
                        if (getAdBean.getHead().getResult() == 1) {
                            if (getAdBean.getBody() != null) {
                                // showAd 0 makes the ad button invisible while keeping its space
                                // in the layout; 1 shows it.
                                if (getAdBean.getBody().getShowAd() == 0) {
                                    iv_home_action.setVisibility(View.INVISIBLE);
                                } else if (getAdBean.getBody().getShowAd() == 1) {
                                    iv_home_action.setVisibility(View.VISIBLE);
                                }
                                // New ads are appended to the list, so each ad reply adds to what
                                // is already held.
                                if (getAdBean.getBody().getAds().size() != 0) {
                                    ads.addAll(getAdBean.getBody().getAds());
                                }
                            }
                        } else if (getAdBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getAdBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.MESSAGES_DISPLAYED_HOMEPAGE:
                    GetAllMessageBean getAllMessageBean = JsonUtil.getBean(object, GetAllMessageBean.class);
                    if (getAllMessageBean != null && getAllMessageBean.getHead() != null) {
                        if (getAllMessageBean.getHead().getResult() == 1) {
                            if (getAllMessageBean.getBody() != null) {
                                // Only the first message is shown and kept for speech; an empty or
                                // missing body hides the whole banner.
                                if (getAllMessageBean.getBody().size() > 0) {
                                    tv_table_name.setText(getAllMessageBean.getBody().get(0).getText());
                                    message = getAllMessageBean.getBody().get(0).getText();
                                } else {
                                    rl_message.setVisibility(View.GONE);
                                }
                            } else {
                                rl_message.setVisibility(View.GONE);
                            }
                        } else if (getAllMessageBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getAllMessageBean.getHead().getRepMsg());
                        }
                    }

                    break;
                case Constants.GET_MAIN_FUNCTION_KEY:
                    //主页功能按钮
                    GetMainFunctionBean getMainFunctionBean = JsonUtil.getBean(object, GetMainFunctionBean.class);
                    if (getMainFunctionBean != null && getMainFunctionBean.getHead() != null) {
                        if (getMainFunctionBean.getHead().getResult() == 1) {
                            if (getMainFunctionBean.getBody() != null) {
                                // Appends the server list and then walks all of it, copying each
                                // selected id into the grid.
                                mMainFunctionBean.addAll(getMainFunctionBean.getBody());
                                for (int i = 0; i < mMainFunctionBean.size(); i++) {
                                    if (mMainFunctionBean.get(i).getIsSelected() == 1) {
                                        // Each selected id goes in just before the add button, so
                                        // the server's order is kept.
                                        listPic.add(listPic.size() - 1, mMainFunctionBean.get(i).getId());
                                    }
                                }
                                homeMenuAdapter.notifyDataSetChanged();
                            }
                        } else if (getMainFunctionBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getMainFunctionBean.getHead().getRepMsg());
                        }
                    }

                    break;
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    //获取一个最新的一单的单号
                    GetNewestWaybillBean getNewestWaybillBean = JsonUtil.getBean(object, GetNewestWaybillBean.class);
                    if (getNewestWaybillBean != null) {
                        // Success with a waybill number tracks the courier. Any other head,
                        // including a missing one, falls back to the nearest store.
                        if (getNewestWaybillBean.getHead() != null && getNewestWaybillBean.getHead().getResult() == 1) {
                            if (getNewestWaybillBean.getBody() != null) {
                                //取到一单后，根据这一单的单号请求送货员位置
                                String waybillNumber = getNewestWaybillBean.getBody().getWaybillNumber();
                                // A success reply whose waybill number is null means there is
                                // nothing to track, so the camera goes to the nearest store.
                                if (waybillNumber == null) {
                                    getDistance();
                                } else {
                                    getWaybillDeliveryInfo(waybillNumber);
                                }
                            }
                        } else {
                            getDistance();
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    GetWaybillDeliveryInfoBean getWaybillDeliveryInfoBean = JsonUtil.getBean(object, GetWaybillDeliveryInfoBean.class);
                    if (getWaybillDeliveryInfoBean != null && getWaybillDeliveryInfoBean.getHead() != null) {
                        if (getWaybillDeliveryInfoBean.getHead().getResult() == 1) {
                            // Stores the courier position in the fields that getDistance also uses
                            // as its fallback origin.
                            latitude = Double.parseDouble(getWaybillDeliveryInfoBean.getBody().getLatitude());
                            longitude = Double.parseDouble(getWaybillDeliveryInfoBean.getBody().getLongitude());
                            // Removes the old car marker so only one courier marker is on the map.
                            if (carMarker != null) {
                                carMarker.remove();
                            }
                            Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.car)));
                            carMarker = marker;
                            marker.setPosition(new LatLng(latitude, longitude));
                            LatLng latLng = new LatLng(latitude, longitude);
                            // Centres on the courier and zooms to 17, the same zoom getDistance
                            // uses for a store.
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                        } else if (getWaybillDeliveryInfoBean.getHead().getResult() == 0) {
                            // When the delivery info fails, the camera falls back to the nearest
                            // store.
                            getDistance();
                        }
                    }
                    break;
            }
        }
    }
}
