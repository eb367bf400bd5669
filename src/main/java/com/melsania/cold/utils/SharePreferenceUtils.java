/*
 * Keeps the app's flags and small values in the private "cold_config" preferences file. Every
 * access goes through getSp, which resolves to the application context, so activities, adapters
 * and the context-free accessors all read the same file; the context-free ones reach it through
 * sp() and AppContext. Each flag has its own key, and every setter writes with apply(), which
 * updates the in-memory values at once and saves to disk in the background.
 */
package com.melsania.cold.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.AppContext;

import java.util.List;

/**
 * The app's small settings, kept in one SharedPreferences file.
 */
public class SharePreferenceUtils {
    /**
     * Public so other code can open the same file; a new name would start from an empty file with
     * every flag back at its default.
     */
    public static final String SP_NAME = "cold_config";
    private static final String KEY_SHOW_AGREEMENT = "show_agreement";
    private static final String KEY_BAN_USER_LIST = "ban_user_list";
    private static final String KEY_HIDE_GL_LEASE_DIALOG = "hide_gl_lease_dialog";
    private static final String KEY_SHOW_JIEDAN_DIALOG = "show_jiedan_dialog";
    private static final String KEY_SHOW_OPTIMIZATION_DIALOG = "show_optimization_dialog";
    private static final String KEY_SHOW_STOP_OPTIMIZATION_DIALOG = "show_stop_optimization_dialog";
    private static final String KEY_SHOW_TIPS_GL_DETAIL = "show_tips_gl_detail";
    private static final String KEY_SHOW_TIPS_GL_LIST = "show_tips_gl_list";
    private static final String KEY_SHOW_TIPS_GOODS_GL = "show_tips_goods_gl";
    private static final String KEY_SHOW_TIPS_WAREHOUSE = "show_tips_warehouse";

    /** A null context (an adapter built without its activity) reads the application's file. */
    public static SharedPreferences getSp(Context context) {
        // Taking getApplicationContext makes the file the same whichever activity or service
        // passes the context.
        return (context == null ? AppContext.getInstance() : context).getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return getSp(AppContext.getInstance());
    }

    /**
     * Free keys share the file with the flag keys below, so a caller's key equal to one of them
     * would overwrite that flag.
     */
    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static boolean isShowAgreement(Context context) {
        // Defaults to true, so a fresh install shows the agreement until false has been stored.
        return getSp(context).getBoolean(KEY_SHOW_AGREEMENT, true);
    }

    public static void setShowAgreement(Context context, boolean show) {
        getSp(context).edit().putBoolean(KEY_SHOW_AGREEMENT, show).apply();
    }

    /**
     * Null, not an empty list, when nothing was ever saved; otherwise the JSON array written by
     * saveBanUserList is parsed back with fastjson.
     */
    public static List<String> getBanUserList(Context context) {
        String json = getSp(context).getString(KEY_BAN_USER_LIST, null);
        if (json == null) {
            return null;
        }
        return JSON.parseArray(json, String.class);
    }

    /**
     * The whole list is replaced on each save, serialised as one JSON string.
     */
    public static void saveBanUserList(Context context, List<String> list) {
        getSp(context).edit().putString(KEY_BAN_USER_LIST, JSON.toJSONString(list)).apply();
    }

    public static boolean isHideGlLeaseDialog() {
        // Unlike the show flags, which default to true, this hide flag defaults to false, so the
        // dialog shows until it is set.
        return sp().getBoolean(KEY_HIDE_GL_LEASE_DIALOG, false);
    }

    public static void setHideGlLeaseDialog(boolean hide) {
        sp().edit().putBoolean(KEY_HIDE_GL_LEASE_DIALOG, hide).apply();
    }

    public static boolean isShowJieDanDialog() {
        return sp().getBoolean(KEY_SHOW_JIEDAN_DIALOG, true);
    }

    public static void setShowJieDanDialog(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_JIEDAN_DIALOG, show).apply();
    }

    public static boolean isShowOptimizationDialog() {
        return sp().getBoolean(KEY_SHOW_OPTIMIZATION_DIALOG, true);
    }

    public static void setShowOptimizationDialog(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_OPTIMIZATION_DIALOG, show).apply();
    }

    public static boolean isShowStopOptimizationDialog() {
        return sp().getBoolean(KEY_SHOW_STOP_OPTIMIZATION_DIALOG, true);
    }

    public static void setShowStopOptimizationDialog(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_STOP_OPTIMIZATION_DIALOG, show).apply();
    }

    public static boolean isShowTipsGlDetail() {
        return sp().getBoolean(KEY_SHOW_TIPS_GL_DETAIL, true);
    }

    public static void setShowTipsGlDetail(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_TIPS_GL_DETAIL, show).apply();
    }

    public static boolean isShowTipsGlList() {
        return sp().getBoolean(KEY_SHOW_TIPS_GL_LIST, true);
    }

    public static void setShowTipsGlList(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_TIPS_GL_LIST, show).apply();
    }

    public static boolean isShowTipsGoodsGl() {
        return sp().getBoolean(KEY_SHOW_TIPS_GOODS_GL, true);
    }

    public static void setShowTipsGoodsGl(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_TIPS_GOODS_GL, show).apply();
    }

    public static boolean isShowTipsWarehouse() {
        return sp().getBoolean(KEY_SHOW_TIPS_WAREHOUSE, true);
    }

    public static void setShowTipsWarehouse(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_TIPS_WAREHOUSE, show).apply();
    }
}
