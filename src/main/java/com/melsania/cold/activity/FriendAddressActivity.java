/*
 * Shows two pickable address lists, rented-warehouse addresses and contact-party addresses, each
 * filled by its own JSON POST request. initView reads the intent extras first. It then derives the
 * character value and picks which requests to send, and only after that builds the adapters over
 * the two list fields. Both requests report to BaseCallback, which tells them apart by request id.
 * On success it appends the response body to the matching list and refreshes that adapter.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.FriendAddressAdapter;
import com.melsania.cold.adapter.WareHouseAddressAdapter;
import com.melsania.cold.bean.jsonbean.GetFriendAddressBean;
import com.melsania.cold.bean.jsonbean.GetRentedWarehouseAddressBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_friend_address)
public class FriendAddressActivity extends BaseActivity{

    @ViewById(R.id.rlv_my_address)
    YRecyclerView rlv_my_address;
    @ViewById(R.id.rlv_warehous_listView)
    YRecyclerView rlv_warehous_listView;
    @App
    AppContext mApplication;
    private FriendAddressAdapter mAdapter;
    private WareHouseAddressAdapter mWareHouseAddressAdapter;
    /**
     * cType and oType come from the intent, defaulting to 0; oType decides which requests run, and
     * cType together with oType can override character.
     */
    int cType=0;
    int oType = 0;
    String userId;
    /**
     * Sent as the "character" parameter of getFriendAddress; it starts as the intent extra and is
     * replaced only in the two oType 2 cases below.
     */
    int character;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("选择地址");
    }



    @AfterViews
    void initView() {
        oType = getIntent().getIntExtra("oType", 0);//判断仓库
        cType = getIntent().getIntExtra("cType", 0);//判断客户、供应商
        userId = getIntent().getStringExtra("userId");
        character = getIntent().getIntExtra("character", 0);

        // The mapping, as the logs state it, is: cType 0 with oType 2 gives character 1 (supplier
        // shipping address), and cType 1 with oType 2 gives 2 (customer receiving address). Any
        // other pair, e.g. cType 3 with oType 2, keeps the extra's value.
        if (cType==0&&oType==2){
            character = 1;
            Log.e("cType","发货地址，供应商");
        }else if (cType==1&&oType==2){
            character = 2;
            Log.e("cType","收货地址，客户的");
        }

        // With oType 1, userId is replaced by the logged-in user's id and only warehouses load.
        // With oType 2, the passed userId is used for both requests. Any other oType sends
        // nothing, so both lists stay empty.
        if (oType ==1){
            userId =  mApplication.getUser_2().getUserId();
            getWarehouseInfo(userId);
        }else if (oType==2){
            getWarehouseInfo(userId);
            getFriendAddress(userId);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_warehous_listView.setLayoutManager(layoutManager);
        rlv_warehous_listView.setLoadingMoreEnabled(false);
        // The adapter wraps the same list object that BaseCallback appends to, so
        // notifyDataSetChanged there shows the new rows.
        mWareHouseAddressAdapter =new WareHouseAddressAdapter(this,mWarehouseAddressdatas);
        rlv_warehous_listView.setAdapter(mWareHouseAddressAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_my_address.setLayoutManager(layoutManager1);
        rlv_my_address.setLoadingMoreEnabled(false);
        mAdapter = new FriendAddressAdapter(this, mlist,cType,this);
        rlv_my_address.setAdapter(mAdapter);
    }

    /**
     * Posts action "getFriendAddress" with the userId field set in initView and the current
     * character. The reply is routed by GET_FRIEND_ADDRESS_KEY; a JSONException is only printed
     * and no request goes out.
     */
    void getFriendAddress(String userId) {

        try {
            Map<String,String> param = new HashMap<>();
            param.put("userId",this.userId);
            param.put("character",String.valueOf(character));
            String json = JsonUtil.JsonPost(mApplication, "getFriendAddress", param);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_FRIEND_ADDRESS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private List<GetFriendAddressBean.FriendAddressBean> mlist = new ArrayList<>();
    private List<GetRentedWarehouseAddressBean.RentedWarehouseAddressBean> mWarehouseAddressdatas = new ArrayList<>();

    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId){
                case Constants.GET_FRIEND_ADDRESS_KEY://获取往来单位的 地址
                    GetFriendAddressBean bean = JsonUtil.getBean(response, GetFriendAddressBean.class);

                    if (bean != null) {
                        if (bean.getHead() != null) {
                            // Result 1 with a body appends rows and does not replace them, so a
                            // second call would list them twice. Result 0 shows the server's
                            // message, and any other result does nothing.
                            if (bean.getHead().getResult() == 1) {
                                if (bean.getBody() != null) {

                                    mlist.addAll(bean.getBody());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else  if (bean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                            }
                        }
                    }

                    return;
                // 4068 must match the id that getWarehouseInfo passes to execute, or warehouse
                // replies fall to default and are dropped.
                case 4068://获取租用仓库的地址
                    GetRentedWarehouseAddressBean bean1 = JsonUtil.getBean(response, GetRentedWarehouseAddressBean.class);

                    if (bean1 != null) {
                        if (bean1.getHead() != null) {
                            if (bean1.getHead().getResult() == 1) {
                                if (bean1.getBody() != null) {
                                    mWarehouseAddressdatas.addAll(bean1.getBody());
                                    mWareHouseAddressAdapter.notifyDataSetChanged();

                                }
                            }else  if (bean1.getHead().getResult() == 0) {
                                // Result 0 here shows a fixed message saying no warehouse address
                                // is set, rather than the server's text.
                                ToastUtil.getInstance().showToast("未设置仓库地址");
                            }
                        }
                    }
                    return;

                default:
                    break;
            }

        }
    }

    /**
     * Posts action "getRentedWarehouseAddress" for the given userId and tags the reply with id
     * 4068 for BaseCallback.
     */
    void getWarehouseInfo(String userId) {

        try {
            Map<String,String> param = new HashMap<>();
            param.put("userId",userId);
            String json = JsonUtil.JsonPost(mApplication, "getRentedWarehouseAddress", param);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), 4068);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
