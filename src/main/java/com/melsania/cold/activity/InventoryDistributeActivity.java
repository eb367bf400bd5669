/*
 * Loads and lists the storage locations holding one commodity in a given warehouse and temperature
 * zone. The three ids are read from the intent once views are ready and sent in one JSON request.
 * The callback either appends the returned locations to the adapter's list or shows the server
 * message when the result code is 0.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.InventoryDistributeAdapter;
import com.melsania.cold.bean.jsonbean.InventoryDistributeBean;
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

@EActivity(R.layout.activity_inventory_distribute)
public class InventoryDistributeActivity extends BaseActivity {
    @App
    AppContext appContext;
    @ViewById(R.id.rv_inventory)
    YRecyclerView rv_inventory;
    /**
     * Read by hand from intent extras in initView rather than injected, so they stay null until
     * then.
     */
    String wId,tId,commodityId;
    /**
     * Backing list shared with the adapter; it is only appended to, never cleared.
     */
    List<InventoryDistributeBean.InventoryDistribute.GoodLocationBean> mlist = new ArrayList<>();
    InventoryDistributeAdapter mAdapter;
    InventoryDistributeBean mBean;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        TextView tvTitle = toolBarHelper.getToolBarTitleText();
        tvTitle.setText("库存分布");
    }

    @AfterViews
    void initView(){
        // Extras must be read before the request is built, since the query sends these values.
        commodityId = getIntent().getStringExtra("commodityId");
        wId = getIntent().getStringExtra("wId");
        tId = getIntent().getStringExtra("tId");
        rv_inventory.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InventoryDistributeAdapter(this, mlist);
        rv_inventory.setAdapter(mAdapter);

        getCommodityInventoryDistribution();
    }

     /**
      * A JSONException while building the body is only logged and no request is sent.
      */
     void getCommodityInventoryDistribution() {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("wId", wId);
                map.put("tId", tId);
                map.put("commodityId", commodityId);
                String jsonContent = JsonUtil.JsonPost(appContext, "getCommodityInventoryDistribution", map);
                // The request key is passed as the id so onResponse can ignore responses tagged
                // with any other key.
                OkHttpUtils.postString()
                        .url("http://203.0.113.10:9080/cold/api/V3.6")
                        .content(jsonContent)
                        .build()
                        .execute(new InventoryDistributeActivity.BaseCallback(),Constants.GET_COMMODITY_INVENTORY_DISTRIBUTION_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    /**
     * onError is empty, so a failed request changes nothing on screen.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(int ids, String response) {
            if(ids == Constants.GET_COMMODITY_INVENTORY_DISTRIBUTION_KEY){
                InventoryDistributeBean first = JsonUtil.getBean(response, InventoryDistributeBean.class);
                // Result 1 with a body appends the locations, and result 0 shows the server's
                // message; any other result, a missing head or a null body does nothing.
                if(first != null && first.getHead() != null){
                    if(first.getHead().getResult() == 1){
                        if(first.getBody() != null){
                            mlist.addAll(first.getBody().getGoodLocation());
                            mAdapter.notifyDataSetChanged();

                        }
                    }else if(first.getHead().getResult() == 0){
                        ToastUtil.getInstance().showToast(first.getHead().getRepMsg());
                    }
                }

            }

        }
    }

}
