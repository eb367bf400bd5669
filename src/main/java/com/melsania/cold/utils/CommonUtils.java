/*
 * Static helpers for screens: a double-click guard, placing a phone call under the CALL_PHONE
 * permission, opening WebViewShowActivity with a URL and title, parsing a city list from XML into
 * CityModelBean objects, and a lowercase MD5 hex digest. The click guard keeps its last accepted
 * time in a static field shared by every caller.
 */
package com.melsania.cold.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Xml;

import com.melsania.cold.activity.WebViewShowActivity;
import com.melsania.cold.bean.CityModelBean;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 项目中通用配置工具类
 */

public class CommonUtils {

    /**
     * Time of the last click that was not treated as fast; only isFastDoubleClick updates it.
     */
    private static long lastClickTime;

    /**
     * 是否快速的点击事件
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted clicks restart the window: after a click at 1000 ms, one at 1500 returns
        // true and keeps 1000, one at 1900 returns false and stores 1900. A zero or negative gap
        // counts as not fast.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 启动电话拨打界面
     *
     * @param : tel        电话号码
     * @param : mContext   上下文对象
     */
    public static void goToCallPhone(final Activity mContext, final String tel) {

        // From Android M the permission is requested at runtime and the call placed in onGranted;
        // below that it is only checked.
        if (DeviceUtils.isAndroidM()) {
            //用户动态分配权限
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mContext, new String[]{Manifest.permission.CALL_PHONE},
                    new PermissionsResultListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                            // Checked again before starting ACTION_CALL, which throws
                            // SecurityException when CALL_PHONE is not granted.
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtil.getInstance().showToast("没有拨打电话的权限");
                                return;
                            } else {
                                mContext.startActivity(intent);
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtil.getInstance().showToast("抱歉，当前应用没有拨打电话的权限");
                        }
                    }, "拨打电话权限");
        } else {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.getInstance().showToast("抱歉，当前应用没有拨打电话的权限");
                return;
            } else {
                //拨打电话
                Intent intentserverphone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                mContext.startActivity(intentserverphone);
            }
        }

    }


    private static Map<Integer, String> cityMap = new HashMap<>();


    public static String[] getCargoesUnits() {
        // A new array is built on each call, so callers can change their copy without affecting
        // others.
        return new String[]{"单盒", "单袋", "单瓶", "单盘", "整箱", "单块",
                "单桶", "单个", "单捆", "单把", "单罐", "单打", "单斤"};
    }

    /**
     * @param : requestCode 请求码
     * @param : context  上下文对象
     */
    public static void goToWebView(Context context, int requestCode, String showUrl, String showTitle) {
        Intent intent = new Intent(context, WebViewShowActivity.class);
        // WebViewShowActivity must read these same key strings; the request code travels only as
        // an extra, since the activity is started with startActivity.
        intent.putExtra("page_jumps_request_code", requestCode);
        intent.putExtra("web_view_show_url", showUrl);
        intent.putExtra("web_view_show_title", showTitle);
        context.startActivity(intent);
    }

    /**
     * 解析城市XML
     *
     * @param inStream : inStream InputStream对象
     * @return List<CityModelBean> 返回的是市区对象集合
     */
    @Nullable
    public static List<CityModelBean> readXML(InputStream inStream) {
        XmlPullParser parser = Xml.newPullParser();
        List<CityModelBean> citys = null;
        CityModelBean cityModel = null;
        try {
            parser.setInput(inStream, "UTF-8");
            int eventType = parser.getEventType();
            // A RECORD start tag, matched in any case, begins a new bean; the child tags
            // region_id, parent_id, region_name and region_type, matched exactly, fill its fields,
            // other tags are ignored, and the bean joins the list at the closing RECORD tag.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The list exists only after START_DOCUMENT, which is why the END_TAG
                        // branch checks it for null.
                        citys = new ArrayList<CityModelBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("RECORD".equalsIgnoreCase(name)) {
                            cityModel = new CityModelBean();
                        } else if (cityModel != null) {
                            if ("region_id".equals(name)) {
                                // A non-numeric value makes parseInt throw; the catch then returns
                                // null for the whole document, not just this record.
                                cityModel.setRegionId(Integer.parseInt(parser.nextText()));
                            } else if ("parent_id".equals(name)) {
                                cityModel.setParentId(Integer.parseInt(parser.nextText()));
                            } else if ("region_name".equals(name)) {
                                cityModel.setRegionName(parser.nextText());
                            } else if ("region_type".equals(name)) {
                                cityModel.setRegionType(Integer.parseInt(parser.nextText()));
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equalsIgnoreCase("RECORD") && cityModel != null) {
                            if (citys != null)
                                citys.add(cityModel);
                            cityModel = null;
                        }
                        break;

                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Runs on every path, including parse failures, so the caller's stream is always
                // closed afterwards.
                inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return citys;
    }


    public static int getParentCityId(int cityId) {
        return 0;
    }


    /**
     * MD5加密字符串
     *
     * @param : src 需要加密的字符串
     * @return: string 返回加密后的字符串
     */
    public static String md5Hex(String src) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md5 = MessageDigest.getInstance("md5");
        byte[] bt = md5.digest(src.getBytes("utf-8"));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bt.length; i++) {
            // Masking with 0xff maps a signed byte to 0 to 255, so byte -1 becomes "ff"; single
            // digits get a leading zero, 10 becoming "0a", so the result is always 32 lowercase
            // hex characters.
            String hexstr = Integer.toHexString(bt[i] & 0xff);
            if (hexstr.length() == 1) {
                hexstr = "0" + hexstr;
            }
            sb.append(hexstr);
        }
        return sb.toString();
    }


}
