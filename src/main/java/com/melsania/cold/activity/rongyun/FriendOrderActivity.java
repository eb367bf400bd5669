/*
 * AndroidAnnotations activity that asks the server for a page of orders tied to a conversation
 * partner. getFriendOrder packs the query into a parameter map, turns it into a JSON body and
 * posts it through OkHttpUtils, with a BaseCallBack receiving the reply.
 */
package com.melsania.cold.activity.rongyun;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.json.JSONException;

@EActivity(R.layout.activity_friend_order)
public class FriendOrderActivity extends BaseActivity {
    String targetId;
    int pageSize = 1;
    int status = 0;
    int pageNum = 1;
    int state = 0;

    @App
    AppContext mApplication;


    /**
     * The status and state arguments shadow the fields of the same name, and page fills pageNum;
     * pageSize stays the field value 1, so each request asks for one item per page. If building
     * the JSON body throws, the exception is printed and no request is sent.
     */
    void getFriendOrder(int status, int state, int page, boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        params.put("status", String.valueOf(status));
        params.put("state", String.valueOf(state));
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));


        try {
            String jsonString = JsonUtil.JsonPost(mApplication, "getFriendOrder", params);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(jsonString).build().execute(new BaseCallBack(isRefresh), 4023);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public class BaseCallBack extends StringCallback {
        private boolean mIsRefresh;
        public BaseCallBack(boolean isRefresh){
            mIsRefresh=isRefresh;
        }
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(int resultStatu,String result) {

        }
    }
}
