/*
 * Shows the paged stock entries of one goods location and lets the user narrow the list to one
 * product, view a product's spread over all warehouses, or end the rental of an entry. Each
 * request is a JSON body built by JsonUtil.JsonPost and posted through OkHttpUtils with an integer
 * key, and the shared BaseCallback branches on that key: ONE and TWO fill mList for refresh and
 * load-more, THREE opens the distribution dialog, FOUR closes the screen. The fields pageNum,
 * productCode and tuiZuIndex are shared by the loaders, the adapter click handlers and the
 * callback. Ending a rental takes two steps: clickTuiZu records the row and opens a confirmation
 * screen, and onActivityResult sends the request only when that screen reports result code 1.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.StringKeyValueAdapter;
import com.melsania.cold.adapter.WarehouseGLDetailAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityInAllWarehouseBean;
import com.melsania.cold.bean.jsonbean.QuitRentedWarehouseByGLBean;
import com.melsania.cold.bean.jsonbean.WarehouseGLDetailBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 货位库存明细
 */
@EActivity(R.layout.activity_warehouse_gl_detail)
public class WarehouseGLDetailActivity extends BaseActivity implements WarehouseGLDetailAdapter.OnItemClickListener {
    @App
    AppContext mApplication;
    /**
     * Product count passed in by the caller, shown only in the header text.
     */
    @Extra
    int cCount;
    /**
     * Count passed in by the caller, shown only in tv_count.
     */
    @Extra
    int glCount;
    @ViewById
    YRecyclerView rv;
    @ViewById
    TextView tv_goods_count;
    @Extra
    String glId;
    @ViewById
    TextView tv_count;
    private WarehouseGLDetailAdapter mAdapter;
    private List<WarehouseGLDetailBean> mList = new ArrayList<>();
    @Extra
    String tId;
    /**
     * Position in mList of the row whose rental end was requested; -1 means none, and
     * onActivityResult refuses any value outside the list.
     */
    private int tuiZuIndex = -1;
    /**
     * One-based page requested by the next call; load-more raises it before sending and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    /**
     * Product filter sent with every page request; the empty string means no filter.
     */
    private String productCode = "";


    @AfterViews
    void afterViews() {
        loadData(true);
        tv_goods_count.setText("(共" + cCount + "个商品)");
        tv_count.setText(glCount + "个");
        rv.setLayoutManager(new LinearLayoutManager(mApplication));
        // The same tId comparison also picks the API method in loadData, so adapter mode and data
        // source always match.
        mAdapter = new WarehouseGLDetailAdapter(mApplication, mList, "0001300004".equals(tId));
        rv.setAdapter(mAdapter);
        // productCode is still empty at this point, so the adapter starts with the filter toggle
        // off.
        mAdapter.setQieHuan(!"".equals(productCode));
        mAdapter.setListener(this);
        rv.addItemDecoration(new SpaceItemDecoration(1));
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
    }

    /**
     * Refresh resets to page 1 and re-enables load-more via rv.hasMore(); load-more moves to the
     * next page first, so after pages 1 and 2 the next call asks for page 3. The callback key
     * tells the response handler whether to replace or append the rows.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            rv.hasMore();
        } else {
            pageNum++;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("glId", glId);
            params.put("tId", tId);
            params.put("productCode", productCode);
            params.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
            params.put("pageNum", pageNum);
            // The server method depends on tId; both methods receive the same parameters.
            String json = JsonUtil.JsonPost(mApplication, "0001300004".equals(tId) ? "getCommodityOccupiedGSInfo" : "getOccupiedGoodLocationOfGLType", params);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), isRefresh ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        toolBarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView tvTitle = toolBarHelper.getToolBarTitleText();
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText("货位库存明细");
    }

    @Override
    public void clickQieHuan(boolean isChecked, WarehouseGLDetailBean bean) {
        if (isChecked) {
            productCode = bean.getProductCode();
        } else {
            productCode = "";
        }
        mList.clear();
        mAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Override
    public void clickTuiZu(WarehouseGLDetailBean bean) {
        // indexOf relies on the bean's equals; a bean not found gives -1, which onActivityResult
        // rejects with a failure toast.
        tuiZuIndex = mList.indexOf(bean);
        Intent intent = new Intent(mApplication, HintActivity_.class);
        intent.putExtra("state", 23);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void clickName(WarehouseGLDetailBean bean) {
        getCommodityDistributeInAllWarehouse(bean.getProductCode());
    }

    /**
     * 查询商品在所有仓库的分布
     */
    private void getCommodityDistributeInAllWarehouse(String productCode) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("productCode", productCode);
            String json = JsonUtil.JsonPost(mApplication, "getCommodityDistributeInAllWarehouse", params);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside touch, so the OK button is the only way to
     * close it. The local rv here is the dialog's list, not the activity's field.
     */
    private void showAllWarehouseCommodityDialog(List<CommodityInAllWarehouseBean> list) {
        View view = LayoutInflater.from(mApplication).inflate(R.layout.dialog_valid_manager, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mApplication));
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view)
                .show();
        tv_title.setText("库存分布");
        rv.setAdapter(new StringKeyValueAdapter(this, list, R.layout.item_commodity_in_all_warehouse, R.id.tv_name, R.id.tv_value, R.id.iv));
        btn_ok.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a back press returning RESULT_CANCELED, sends nothing.
        if (requestCode == 1 && resultCode == 1) {
            // mList may have been reloaded or cleared by a refresh or filter change since the
            // click, so the stored index is checked again before use.
            if (tuiZuIndex < 0 || tuiZuIndex >= mList.size()) {
                ToastUtil.getInstance().showToast("退租失败");
                return;
            }
            try {
                WarehouseGLDetailBean bean = mList.get(tuiZuIndex);
                List<QuitRentedWarehouseByGLBean> quitRentedWarehouseByGLBeans = new ArrayList<>();
                // The request always carries a single entry, with an empty rent order id and the
                // location id passed to this screen.
                QuitRentedWarehouseByGLBean temp = new QuitRentedWarehouseByGLBean();
                temp.setGlId(glId);
                temp.setGoodLocationId(bean.getGoodLocationId());
                temp.setRentOrderId("");
                temp.setCommodityId(bean.getCommodityId());
                quitRentedWarehouseByGLBeans.add(temp);
                String json = JsonUtil.JsonPost(mApplication, "quitRentedWarehouseByGL", quitRentedWarehouseByGLBeans);
                OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(json).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every request shows the loading indicator before it starts and dismisses it in onAfter.
     */
    private class BaseCallback extends StringCallback {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);

            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onError(int id, Request request, Exception e) {

            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    rv.refreshComplete();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    pageNum--;
                    rv.loadMoreComplete(false);
                    break;
                default:
                    break;
            }
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    List<WarehouseGLDetailBean> bean1 = getBean(response, new TypeReference<BaseBean<List<WarehouseGLDetailBean>>>() {
                    });
                    if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        // A refresh replaces the whole list, so an empty or null page leaves the
                        // screen empty.
                        mList.clear();
                        if (bean1 != null && !bean1.isEmpty()) {
                            mList.addAll(bean1);
                        }
                        // A null page or one shorter than DEFAULT_PAGE_SIZE marks the end; with a
                        // page size of 10, a page of 7 rows stops further load-more.
                        if (bean1 == null || bean1.size() < Constants.DEFAULT_PAGE_SIZE) {
                            rv.noMoreLoading();
                        }
                        rv.refreshComplete();
                    } else {
                        if (bean1 != null && !bean1.isEmpty()) {
                            mList.addAll(bean1);
                        }
                        if (bean1 == null || bean1.size() < Constants.DEFAULT_PAGE_SIZE) {
                            rv.noMoreLoading();
                        }
                        // Load-more only appends, keeping the rows of earlier pages in order.
                        rv.loadMoreComplete(true);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    // A successful rental end closes the screen instead of reloading the list.
                    finish();
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<CommodityInAllWarehouseBean> bean2 = getBean(response, new TypeReference<BaseBean<List<CommodityInAllWarehouseBean>>>() {
                    });
                    showAllWarehouseCommodityDialog(bean2);
                    break;
                default:
                    break;
            }

        }
    }

}
