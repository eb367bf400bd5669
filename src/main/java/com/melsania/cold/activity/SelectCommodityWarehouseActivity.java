/*
 * Lists the warehouses that hold inventory of one commodity and returns the user's pick to the
 * calling screen. initViews shows the passed warehouse name, attaches the adapter over mList and
 * posts a query built from the wId, commodityId and productCode extras. BaseCallback appends the
 * parsed rows to mList and refreshes the adapter. A tap finishes the screen with RESULT_OK,
 * carrying either the chosen bean or null under RESULT_DATA.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.SelectCommodityWarehouseAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.WarehouseHavaInventoryOfCommodityBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.lister.ItemPositionClickListener;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_select_commodity_warehouse)
public class SelectCommodityWarehouseActivity extends BaseActivity {

    /**
     * Key under which the caller reads the chosen warehouse bean from the result Intent.
     */
    public static final String RESULT_DATA = "data";

    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_location;

    @App
    AppContext mAppContext;

    @Extra
    String warehouseName;
    @Extra
    String wId;
    @Extra
    String commodityId;
    @Extra
    String productCode;

    private SelectCommodityWarehouseAdapter mAdapter;
    /**
     * Filled only by BaseCallback. clickItem indexes into it, so tap positions refer to the rows
     * loaded so far.
     */
    private List<WarehouseHavaInventoryOfCommodityBean> mList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolbar.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        toolbar.getToolBarTitleText().setTextColor(getResources().getColor(R.color.white));
        toolbar.getViewbar(true);
        toolbar.getToolBarTitleText().setText("指定出库仓库");
    }

    @AfterViews
    void initViews() {
        tv_location.setText(warehouseName);
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new SelectCommodityWarehouseAdapter(mAppContext, mList);
        rv.setAdapter(mAdapter);
        mAdapter.setListener(new ItemPositionClickListener() {
            @Override
            public void clickItem(int position) {
                // With three loaded rows, positions 0 to 2 return that row's bean and position 3
                // returns null.
                Intent intent = new Intent();
                // the extra row after the list means no specific warehouse
                if (position == mList.size()) {
                    intent.putExtra(RESULT_DATA, (WarehouseHavaInventoryOfCommodityBean) null);
                } else {
                    WarehouseHavaInventoryOfCommodityBean wb = mList.get(position);
                    intent.putExtra(RESULT_DATA, wb);
                }
                // RESULT_OK is sent in both cases, so the caller must check RESULT_DATA for null
                // to tell the no-warehouse choice from a real pick.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("wId", wId);
            map.put("tId", "");
            map.put("commodityId", commodityId);
            map.put("productCode", productCode);
            // JsonUtil builds the request body for the named method from the map. If it throws
            // JSONException, no request is sent and the list stays empty.
            String json = JsonUtil.JsonPost(mAppContext, "getWarehouseHavaInventoryOfCommodity", map);
            // Uses a 30-second connect timeout, and the response is delivered to BaseCallback
            // bound to this activity.
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class BaseCallback extends BaseActivityStringCallback {

        BaseCallback(BaseActivity mBase) {
            super(mBase);
        }

        @Override
        public void onResponse(int id, String response) {
            // getBean parses the BaseBean wrapper and yields its list. A null or empty result
            // returns early and leaves the screen unchanged.
            List<WarehouseHavaInventoryOfCommodityBean> list = getBean(response, new TypeReference<BaseBean<List<WarehouseHavaInventoryOfCommodityBean>>>() {
            });
            if (list == null || list.isEmpty()) {
                return;
            }
            // Appends rather than replaces, so rows accumulate if more than one response arrives.
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

}
