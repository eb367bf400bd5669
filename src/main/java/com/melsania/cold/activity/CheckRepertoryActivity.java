/*
 * Lists the user's warehouse stock. When the views are ready it posts one getWarehouseInfo request
 * and sets up a vertical list over mdatas. The callback appends the parsed warehouses to mdatas
 * and notifies mWarehouseAdapter. There is no paging or refresh, so the list is filled once per
 * screen.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.MWarehouseAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_check_repertory)
public class CheckRepertoryActivity extends BaseActivity {

    @ViewById(R.id.rv_warehouse)
    RecyclerView rv_warehouse;
    private MWarehouseAdapter mWarehouseAdapter;

    /**
     * mdatas is the list the adapter was built on, so the callback must change this list in place
     * rather than replace it.
     */
    private List<WarehouseInfoBean> mdatas=new ArrayList<>();
    @App
    AppContext mApplication;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBarTitleText().setText("我的库存");
    }

    @AfterViews
    void initViews(){
        // The request is sent before the adapter is created. Its reply reaches the adapter through
        // the callback, which notifies mWarehouseAdapter.
        getWarehouseInfo();
        mWarehouseAdapter=new MWarehouseAdapter(this,mdatas);
        rv_warehouse.setLayoutManager(new LinearLayoutManager(this));
        rv_warehouse.setAdapter(mWarehouseAdapter);
    }

    /**
     * 获取物品仓库详情
     */
    void getWarehouseInfo(){
        try {
            // JsonUtil.JsonPost builds the request body for getWarehouseInfo with no parameters.
            // If it throws JSONException, the trace is printed, no request is sent and the list
            // stays empty.
            String s = JsonUtil.JsonPost(mApplication, "getWarehouseInfo", null);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String response) {
            List<WarehouseInfoBean> bean = getBean(response, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
            });
            // An unparsable reply leaves the list as it was.
            if (bean == null)
                return;
            // Rows are appended, not replaced, so a second reply would add duplicates.
            mdatas.addAll(bean);
            mWarehouseAdapter.notifyDataSetChanged();
        }
    }

}
