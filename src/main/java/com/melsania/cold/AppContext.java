package com.melsania.cold;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.melsania.cold.bean.UserBean;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.utils.ActivityManager;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.androidannotations.annotations.EApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the logged-in user (kept across restarts in SharedPreferences as fastjson
 * text), the user's warehouse list and the IM connection state.
 */
@EApplication
public class AppContext extends Application {
    /** WeChat open platform app id (the app's own id is not in the sources; set it for release). */
    public static final String WeiXin_App_ID = "wx0000000000000000";
    /** Bugly app id (set it for release). */
    private static final String BUGLY_APP_ID = "0000000000";
    private static final String KEY_USER = "user_bean";

    private static AppContext instance;
    private static UserBean user;
    private static List<WarehouseInfoBean> warehouseList = new ArrayList<>();

    /** IMRongHelper's connection status (its CONNECTED is 0); -1 until the first status arrives. */
    private int imStats = -1;
    private boolean sdkInited;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.getInstance().init(this);
        try {
            Fresco.initialize(this);
        } catch (Throwable t) {
            // No native libraries here (Robolectric): the image pipeline and SimpleDraweeView are
            // set up as Fresco.initialize does, without SoLoader.
            Logger.e("AppContext", "Fresco: " + t);
            ImagePipelineFactory.initialize(this);
            SimpleDraweeView.initialize(new PipelineDraweeControllerBuilderSupplier(this));
        }
        user = loadUser();
        warehouseList = new ArrayList<>();
        if (!SharePreferenceUtils.isShowAgreement(this)) {
            initSDK();
        }
    }

    public static AppContext getInstance() {
        return instance;
    }

    /** Starts the outside SDKs once the user has agreed to the privacy terms. */
    public void initSDK() {
        if (sdkInited) {
            return;
        }
        sdkInited = true;
        IWXAPI api = WXAPIFactory.createWXAPI(this, WeiXin_App_ID, true);
        api.registerApp(WeiXin_App_ID);
        // Bugly uploads crash data over the network: not under Robolectric (tests, the start command).
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);
        }
    }

    private UserBean loadUser() {
        String json = getSharedPreferences(SharePreferenceUtils.SP_NAME, MODE_PRIVATE).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, UserBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The logged-in user, or null. */
    public static UserBean getUser_2() {
        if (user == null && instance != null) {
            user = instance.loadUser();
        }
        return user;
    }

    /** Stores the user (null logs out); it lasts across restarts. */
    public static void setUser(UserBean userBean) {
        user = userBean;
        if (instance == null) {
            return;
        }
        SharedPreferences.Editor editor = instance.getSharedPreferences(SharePreferenceUtils.SP_NAME, MODE_PRIVATE).edit();
        if (userBean == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, JSON.toJSONString(userBean));
        }
        editor.apply();
    }

    /** The user's batch rule (1 system controlled, 2 given batch); 0 when no user. */
    public static int getBatchRule() {
        UserBean u = getUser_2();
        return u == null ? 0 : u.getBatchRule();
    }

    public static List<WarehouseInfoBean> getWarehouseList() {
        return warehouseList;
    }

    public static void setWarehouseList(List<WarehouseInfoBean> list) {
        warehouseList = list == null ? new ArrayList<WarehouseInfoBean>() : list;
    }

    /** Whether the id names one of the user's own warehouses. */
    public static boolean isInWarehouseList(String id) {
        if (id == null) {
            return false;
        }
        for (WarehouseInfoBean bean : warehouseList) {
            if (id.equals(bean.getId())) {
                return true;
            }
        }
        return false;
    }

    public int getImStats() {
        return imStats;
    }

    public void setImStats(int imStats) {
        this.imStats = imStats;
    }

    /** Closes every screen. */
    public void exit() {
        ActivityManager.finishAll();
    }
}
