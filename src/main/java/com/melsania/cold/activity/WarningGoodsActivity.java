/*
 * Lists stock-alert goods from a paged server query and opens related screens from each row. Every
 * request goes through getInventoryOfAlertCommodity with a refresh or load id. BaseCallback parses
 * the reply into two parallel lists: mBeanList, which the adapter shows, and inventoryList, which
 * is used when a row is opened. The two lists must stay the same length. The tv_max and tv_mini
 * tabs switch limitType and refetch from page 1, and returning from the limit dialog refetches
 * too.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.WarningGoodsAdapter;
import com.melsania.cold.bean.InventoryInfoOfCommodity;
import com.melsania.cold.bean.jsonbean.GetInventoryInfoByCommodity;
import com.melsania.cold.bean.jsonbean.GetInventoryOfAlertCommodityBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_warning_goods)
public class WarningGoodsActivity extends BaseActivity {

    /**
     * Holds the same mBeanList instance as the activity, so the list is always changed in place
     * and then notifyDataSetChanged is called, never reassigned.
     */
    WarningGoodsAdapter adapter;

    List<GetInventoryOfAlertCommodityBean.InventoryOfAlertCommodityBean> mBeanList = new ArrayList<>();
    @App
    AppContext mApplication;
    @ViewById
    YRecyclerView rv_list;
    @ViewById
    TextView tv_max;
    @ViewById
    TextView tv_mini;
    /**
     * Parallel to mBeanList: position n in both lists describes the same row, filled from a second
     * parse of the same response.
     */
    private List<InventoryInfoOfCommodity> inventoryList = new ArrayList<>();

    /**
     * Set to 1 when tv_mini is selected and to 2 when tv_max is; the starting value matches
     * tv_mini.
     */
    int limitType = 1;
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Request ids passed to execute and handed back to onResponse to choose how the reply is
     * merged.
     */
    private final int refresh = 1001;
    private final int load = 1002;
    /**
     * Set when a page comes back short and cleared by the next refresh; while set, onLoadMore
     * returns early.
     */
    private boolean isLoading = false;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("商品库存预警信息");
    }

    @AfterViews
    void init() {
        // The first page is fetched as a refresh, so pageNum starts at 1.
        getInventoryOfAlertCommodity(refresh);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarningGoodsAdapter(WarningGoodsActivity.this, mBeanList);
        rv_list.setAdapter(adapter);
        rv_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getInventoryOfAlertCommodity(refresh);
            }

            @Override
            public void onLoadMore() {
                if (isLoading) return;
                // Incremented before the request; onError steps it back, e.g. a failed load of
                // page 3 returns pageNum to 2, so the next attempt asks for page 3 again.
                pageNum++;
                getInventoryOfAlertCommodity(load);
            }
        });

        adapter.setOnItemClickListener(new WarningGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View v, int flag) {
                // flag comes from the adapter: 3 opens the limit dialog for a result, 4 opens
                // EffectiveActivity_ with empty wid and tid and period 100, and 1 opens the detail
                // screen with the matching inventoryList entry.
                switch (flag) {
                    case 3:
                        Intent intent = new Intent(WarningGoodsActivity.this, SettingLimitDialog_.class);
                        intent.putExtra("commodityId", mBeanList.get(position).getCommodityId());
                        // Request code 101 is the only one onActivityResult reacts to, and it does
                        // a full refresh whatever the resultCode.
                        startActivityForResult(intent, 101);
                        break;
                    case 4:
                        Intent intent2 = new Intent(WarningGoodsActivity.this, EffectiveActivity_.class);
                        intent2.putExtra("wid", "");
                        intent2.putExtra("tid", "");
                        intent2.putExtra("commodityId", mBeanList.get(position).getCommodityId());
                        intent2.putExtra("period", 100);
                        startActivity(intent2);
                        break;
                    case 1:
                        Intent i = new Intent(WarningGoodsActivity.this, InventoryGoodsDetailActivity_.class);
                        // The Serializable cast selects that putExtra overload; it throws at
                        // runtime unless InventoryInfoOfCommodity implements Serializable.
                        i.putExtra("inventoryLocation", (Serializable) inventoryList.get(position));
                        i.putExtra("commodityId", inventoryList.get(position).getCommodityId());
                        startActivity(i);
                        break;
                }
            }
        });
    }

    @Click({R.id.tv_max, R.id.tv_mini})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_max:
                tv_max.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_mini.setTextColor(getResources().getColor(R.color.font_color_black));
                // Switching tabs recolours both labels and refetches from page 1 with the new
                // limitType.
                limitType = 2;
                getInventoryOfAlertCommodity(refresh);
                break;
            case R.id.tv_mini:
                tv_mini.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_max.setTextColor(getResources().getColor(R.color.font_color_black));
                limitType = 1;
                getInventoryOfAlertCommodity(refresh);
                break;
        }
    }

    /**
     * id selects the handling in BaseCallback, and a refresh starts again from page 1. If building
     * the JSON body throws, the trace is printed and no request is sent.
     */
    void getInventoryOfAlertCommodity(int id) {
        if (id == refresh) pageNum = 1;
        try {
            // Body fields limitType, pageNum and pageSize; e.g. the first load after a refresh on
            // the tv_mini tab sends 1, 2 and 10.
            Map<String, Object> map = new HashMap<>();
            map.put("limitType", limitType);
            map.put("pageNum", pageNum);
            map.put("pageSize", pageSize);
            String json = JsonUtil.JsonPost(mApplication, "getInventoryOfAlertCommodity", map);
            // Uses a 30 second connect timeout, and id comes back in onResponse to tell a refresh
            // from a load.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().connTimeOut(30 * 1000L).execute(new BaseCallback(), id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 101) return;
        getInventoryOfAlertCommodity(refresh);
    }

    public class BaseCallback extends StringCallback {

        /**
         * Failures end both indicators, undo a load's page increment and show the error.
         */
        @Override
        public void onError(Request request, Exception e) {
            if (pageNum > 1) pageNum--;
            rv_list.refreshComplete();
            rv_list.loadMoreComplete(false);
            super.onError(request, e);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case refresh:
                    GetInventoryOfAlertCommodityBean bean = JsonUtil.getBean(response, GetInventoryOfAlertCommodityBean.class);
                    // The same JSON is parsed twice, once per bean type, to fill the two parallel
                    // lists.
                    GetInventoryInfoByCommodity inventoryBean = JsonUtil.getBean(response, GetInventoryInfoByCommodity.class);
                    // On a null parse, both lists and the refresh indicator are left unchanged.
                    if (bean == null) {
                        break;
                    }
                    if (bean.getHead().getResult() == 1) {
                        if (bean.getBody() != null) {
                            // Both lists are cleared together before refilling, which keeps
                            // positions matched, and isLoading is cleared so paging can resume.
                            mBeanList.clear();
                            inventoryList.clear();
                            mBeanList.addAll(bean.getBody());
                            inventoryList.addAll(inventoryBean.getBody());
                            adapter.notifyDataSetChanged();
                            isLoading = false;
                            rv_list.refreshComplete();
                        }
                    } else if (bean.getHead().getResult() == 0) {
                        // Result 0 shows a toast; any result other than 0 or 1 changes nothing.
                        ToastUtil.getInstance().showToast("");
                    }
                    break;
                case load:
                    GetInventoryOfAlertCommodityBean loadBean = JsonUtil.getBean(response, GetInventoryOfAlertCommodityBean.class);
                    GetInventoryInfoByCommodity loadInventoryBean = JsonUtil.getBean(response, GetInventoryInfoByCommodity.class);
                    // Appends to both lists so their positions stay matched.
                    if (loadBean != null && loadBean.getBody() != null) {
                        mBeanList.addAll(loadBean.getBody());
                        inventoryList.addAll(loadInventoryBean.getBody());
                        adapter.notifyDataSetChanged();
                        rv_list.loadMoreComplete(true);
                        // A short page marks the end: with pageSize 10, a page of 7 items calls
                        // noMoreLoading and sets isLoading, so onLoadMore stops asking.
                        if (loadBean.getBody().size() < pageSize) {
                            rv_list.noMoreLoading();
                            isLoading = true;
                        }
                    }
                    break;
            }
        }
    }
}
