/*
 * Lists the current user's saved addresses and lets them pick one. getOwnAddress posts
 * "getOwnAddress", and the reply refills addressList in place, which the adapter displays. Tapping
 * an item posts "setAddressInfo" with that address bean, and on success the list is fetched again.
 * Both requests report to BaseCallback, which tells them apart by the request code passed to
 * execute.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.adapter.PlaceOrderMyAddressAdapter;
import com.melsania.cold.bean.jsonbean.GetMyAdressBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_place_order_my_address)
public class PlaceOrderMyAddressActivity extends BaseActivity {

    @App
    AppContext mApplication;
    @ViewById(R.id.rlv_listView)
    RecyclerView rlv_listView;
    /**
     * Built over the same addressList instance, so updates must change that list in place for the
     * adapter to see them.
     */
    PlaceOrderMyAddressAdapter adapter;
    @Extra
    int position;
    private List<GetMyAdressBean.myAdress> addressList = new ArrayList<>();

    @AfterViews
    void afterViews() {
        // Only starts the request. The list is filled later in BaseCallback.onResponse, after the
        // adapter below has been created over addressList.
        getOwnAddress();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_listView.setLayoutManager(layoutManager);
        // Receives the position extra and the current user's id from AppContext.getUser_2(), along
        // with the shared list.
        adapter = new PlaceOrderMyAddressAdapter(this, addressList, this,position,AppContext.getUser_2().getUserId());
        rlv_listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlaceOrderMyAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View v, GetMyAdressBean.myAdress bean) {
                // The clicked address bean itself becomes the payload of the setAddressInfo
                // request.
                setAddressInfo(bean);
            }
        });
    }


    void getOwnAddress() {
        try {
            // JsonPost builds the request body from the method name and a null payload. A
            // JSONException can only come from building the body; network failures arrive in
            // BaseCallback.onError instead.
            String json = JsonUtil.JsonPost(mApplication, "getOwnAddress", null);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_OWN_ADDRESS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    void setAddressInfo(GetMyAdressBean.myAdress bean) {
        try {
            String mJson = JsonUtil.JsonPost(mApplication, "setAddressInfo", bean);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(mJson).build()
                    .execute(new BaseCallback(), Constants.SET_OWN_ADDRESS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int requestCode, String response) {
            // The constant handed to execute comes back here as requestCode, so each request needs
            // its own key.
            switch (requestCode) {
                case Constants.GET_OWN_ADDRESS_KEY:
                    GetMyAdressBean bean = JsonUtil.getBean(response, GetMyAdressBean.class);
                    if (bean != null) {
                        if (bean.getHead() != null) {
                            // Result 1 means success and 0 means the server sent a message to
                            // show. Any other value, or a missing head, is silently ignored.
                            if (bean.getHead().getResult() == 1) {
                                if (bean.getBody() != null) {
                                    // Clearing first makes a refetch, such as the one after a
                                    // successful set, replace the list rather than append
                                    // duplicates.
                                    addressList.clear();
                                    addressList.addAll(bean.getBody());
                                    rlv_listView.getAdapter().notifyDataSetChanged();
                                }
                            } else if (bean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                            }

                        }
                    }
                    break;
                case Constants.SET_OWN_ADDRESS_KEY:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null && headBean.getHead() != null) {
                        if (headBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                            // Reloads the list so the display reflects the address state after the
                            // server accepted the change.
                            getOwnAddress();
                        } else if (headBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }
}
