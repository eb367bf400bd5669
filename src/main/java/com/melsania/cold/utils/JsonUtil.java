package com.melsania.cold.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.melsania.cold.AppContext;
import com.melsania.cold.bean.UserBean;

import org.json.JSONException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the request JSON {"head":{"method","token","sysTime"},"body":{params}} and reads replies.
 */
public class JsonUtil {

    /**
     * @param context the application (unused beyond the signature the callers pass)
     * @param method  the backend method name
     * @param params  a Map or a bean; null sends an empty body
     */
    public static String JsonPost(Context context, String method, Object params) throws JSONException {
        JSONObject head = new JSONObject(true);
        head.put("method", method);
        UserBean user = AppContext.getUser_2();
        head.put("token", user == null || user.getUserId() == null ? "" : user.getUserId());
        head.put("sysTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        Object body;
        try {
            body = params == null ? new JSONObject() : JSON.toJSON(params);
        } catch (RuntimeException e) {
            throw new JSONException(e.getMessage());
        }
        JSONObject json = new JSONObject(true);
        json.put("head", head);
        json.put("body", body);
        return JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** Parses a reply into the bean class; null when the text is not that JSON. */
    public static <T> T getBean(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            Logger.e("JsonUtil", "getBean: " + e.getMessage());
            return null;
        }
    }

    /** Parses a reply into a generic type; null when the text is not that JSON. */
    public static <T> T getBean(String json, TypeReference<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            Logger.e("JsonUtil", "getBean: " + e.getMessage());
            return null;
        }
    }
}
