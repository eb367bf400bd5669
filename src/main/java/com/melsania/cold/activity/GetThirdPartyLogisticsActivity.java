/*
 * Lets the user pick a third-party logistics provider and returns the choice to the calling
 * screen. init sets up the list, registers the item click handler and sends
 * "getThirdPartyLogistics" with type 1. BaseCallback fills the shared list and attaches the
 * adapter. A tap sets a result whose form depends on orderConfirm, then finishes.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.ThirdPartyLogisticsAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.ThirdPartyLogisticsBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_get_third_party_logistics)
public class GetThirdPartyLogisticsActivity extends BaseActivity {

    @App
    AppContext appContext;
    @ViewById
    YRecyclerView rv_list;
    ThirdPartyLogisticsAdapter adapter;
    List<ThirdPartyLogisticsBean> adapterList = new ArrayList<>();
    /**
     * Not used here except to be echoed back in the result, so the caller can tell which of its
     * entries the choice belongs to.
     */
    @Extra
    int item_num;
    /**
     * True returns the whole selected bean with RESULT_OK. False returns the name, numeric id and
     * item_num under result code 5.
     */
    @Extra
    boolean orderConfirm;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("三方物流");
    }

    @AfterViews
    void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setPullRefreshEnabled(false);
        rv_list.setLayoutManager(linearLayoutManager);
        adapter = new ThirdPartyLogisticsAdapter(this, adapterList);

        adapter.OnItemClickListener(new ThirdPartyLogisticsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, String id, String name) {
                Intent intent = new Intent();
                if (orderConfirm) {
                    intent.putExtra("logistics", adapterList.get(position));
                    GetThirdPartyLogisticsActivity.this.setResult(RESULT_OK, intent);
                } else {
                    intent.putExtra("name", name);
                    // The id string is parsed as an int. A non-numeric id throws
                    // NumberFormatException before any result is set.
                    intent.putExtra("id", Integer.parseInt(id));
                    intent.putExtra("item_num", item_num);
                    // Callers on this path must check for result code 5, not RESULT_OK.
                    GetThirdPartyLogisticsActivity.this.setResult(5, intent);
                }
                finish();
            }
        });

        getThirdPartyLogistics();
    }

    /**
     * 获得三方物流
     */
    void getThirdPartyLogistics() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", 1);
        // Uses the shared request helper with ACTIVITY_POSTTYPE_ONE_KEY as the request id.
        request(appContext, param, "getThirdPartyLogistics", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity context) {
            super(context);
        }

        @Override
        public void onResponse(int requestId, String response) {
            // The TypeReference lets getBean unwrap the list from the generic BaseBean body. A
            // null result means nothing usable arrived, and the list stays empty.
            List<ThirdPartyLogisticsBean> mBean = getBean(response, new TypeReference<BaseBean<List<ThirdPartyLogisticsBean>>>() {
            });
            if (mBean != null) {
                adapterList.addAll(mBean);
                // The adapter is created in init but attached only here, so the list shows no
                // adapter until the first reply with data.
                rv_list.setAdapter(adapter);
            }
        }
    }
}
