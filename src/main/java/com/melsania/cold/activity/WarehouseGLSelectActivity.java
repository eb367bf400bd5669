/*
 * Shows the storage locations rented in a warehouse: a warehouse picker, a horizontal strip of
 * temperature zones, summary figures and a paged list of location entries. On start it loads the
 * warehouse list, selects the first warehouse with no zone, and then fetches both the summary
 * figures and page one of the list. Picking a warehouse, tapping a zone, searching, pulling to
 * refresh or scrolling for more all write into one shared request body and re-issue the list
 * request; selection changes also re-fetch the summary. Every request reports to an inner callback
 * that tells responses apart by request code and updates views and paging state. A guided
 * highlight of the first list row runs after a non-empty refresh while a preference flag allows
 * it.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.WarehouseSelectGLAdapter;
import com.melsania.cold.adapter.WarehouseTempZoneAdapter;
import com.melsania.cold.bean.InventoryRequestBody;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GLInfoInventoryBean;
import com.melsania.cold.bean.jsonbean.WarehouseGLBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.utils.LogUitl;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.OvalLightShape;
import zhy.com.highlight.view.HightLightView;

@EActivity(R.layout.activity_warehouse_gl_select)
public class WarehouseGLSelectActivity extends BaseActivity {

    @ViewById
    TextView tv_select;

    @ViewById
    TextView tv_price;

    @ViewById
    TextView tv_type_count;

    @ViewById
    TextView tv_gl_count;

    /**
     * Visible while the whole warehouse is selected (empty tId) and invisible once a zone is
     * tapped; it also anchors the warehouse popup, which still works while invisible because an
     * invisible view keeps its layout position.
     */
    @ViewById
    View tv_select_line;

    /**
     * Shown only when the server returns more than one warehouse.
     */
    @ViewById
    ImageView iv_select;

    @ViewById
    RecyclerView rv_warehouse;

    /**
     * Starts with null data and receives the zone list of whichever warehouse is selected.
     */
    private WarehouseTempZoneAdapter mTempZoneAdapter;

    private WarehouseSelectGLAdapter mAdapter;

    @ViewById
    YRecyclerView rl_list;

    @ViewById
    EditText search_edt;

    @App
    AppContext mAppContext;

    /**
     * Warehouse list from the server, with each zone tagged with its warehouse id; the popup and
     * cleanSelect both read it.
     */
    private List<WarehouseInfoBean> mdatas = new ArrayList<>();

    /**
     * The same list instance is handed to mAdapter, so the callback mutates it in place and then
     * calls notifyDataSetChanged.
     */
    private List<WarehouseGLBean> mList = new ArrayList<>();

    /**
     * Single mutable query state shared by every request: wId, tId (empty string means the whole
     * warehouse), keyword, pageNum and pageSize.
     */
    private final InventoryRequestBody mRequestBody = new InventoryRequestBody();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "租用货位详情");
    }

    @AfterViews
    void initView() {
        // Used only to delay the guide; onDestroy clears its pending messages.
        mHandler = new Handler(Looper.getMainLooper());
        // The list and summary requests are chained from this response, since both need a
        // warehouse id.
        getWarehouseInfo();

        mTempZoneAdapter = new WarehouseTempZoneAdapter(mAppContext, null);
        rv_warehouse.setLayoutManager(new LinearLayoutManager(mAppContext, LinearLayoutManager.HORIZONTAL, false));
        rv_warehouse.setAdapter(mTempZoneAdapter);

        mTempZoneAdapter.setListener(new WarehouseTempZoneAdapter.OnItemClickListener() {
            @Override
            public void onClick(WarehouseInfoBean.TempZoneBean tempZoneBean) {
                // Clears the flag on zones of every warehouse, not just the shown one, so at most
                // one zone stays selected.
                cleanSelect();
                tempZoneBean.setSelect(true);

                // Hiding the underline shows that a zone, not the whole warehouse, is now the
                // filter.
                tv_select_line.setVisibility(View.INVISIBLE);
                mTempZoneAdapter.notifyDataSetChanged();
                // The zone's wid was set from its warehouse when the warehouse response arrived.
                mRequestBody.wId = tempZoneBean.getWid();
                mRequestBody.tId = tempZoneBean.getId();

                getInventoryInfo(true);
                getGLInfoOfGLCheckInventory();
            }
        });

        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getInventoryInfo(true);
                    return true;
                }
                return false;
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        rl_list.setLayoutManager(new LinearLayoutManager(mAppContext));
        rl_list.setPullRefreshEnabled(true);
        rl_list.setLoadingMoreEnabled(true);
        rl_list.addItemDecoration(new SpaceItemDecoration(mAppContext, 5));

        // Refresh restarts at page one; load-more advances one page.
        rl_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getInventoryInfo(true);
            }

            @Override
            public void onLoadMore() {
                getInventoryInfo(false);
            }
        });

        mAdapter = new WarehouseSelectGLAdapter(this, mList);
        mAdapter.setListener(new WarehouseSelectGLAdapter.ItemClickListener() {
            @Override
            public void clickItem(WarehouseGLBean glBean) {
                // Passes the current warehouse and zone ids along with the tapped entry, so the
                // next screen queries the same scope.
                Intent intent = new Intent(mAppContext, GlLeaseGoodsListActivity_.class);
                intent.putExtra("tId", mRequestBody.tId);
                intent.putExtra("wId", mRequestBody.wId);
                intent.putExtra("glBean", glBean);

                startActivity(intent);
            }
        });
        rl_list.setAdapter(mAdapter);
    }

    @Click(R.id.ll_select)
    void onClick(View view) {
        showSelectWareHousePop();
    }

    private void cleanSelect() {
        for (WarehouseInfoBean warehouseInfo : mdatas) {
            if (warehouseInfo.getTempZone() == null) continue;
            for (WarehouseInfoBean.TempZoneBean tempZoneBean : warehouseInfo.getTempZone()) {
                tempZoneBean.setSelect(false);
            }
        }
    }

    private void showSelectWareHousePop() {
        // Three cases: tId exactly "" with fewer than two warehouses does nothing; tId "" with two
        // or more opens the popup; any other tId clears the zone filter and reloads without a
        // popup. With a zone chosen, the first tap returns to the whole warehouse and a second tap
        // opens the picker.
        if ("".equals(mRequestBody.tId)) {
            if (mdatas.size() < 2) {
                return;
            }
        } else {
            mRequestBody.tId = "";
            tv_select_line.setVisibility(View.VISIBLE);
            cleanSelect();

            mTempZoneAdapter.notifyDataSetChanged();

            getInventoryInfo(true);
            getGLInfoOfGLCheckInventory();
            return;
        }

        ListView listView = new ListView(mAppContext);
        listView.setPadding(1, 1, 1, 1);
        // ArrayAdapter shows each bean's toString() in R.id.tv and reads mdatas directly, so a row
        // position maps straight to mdatas.get(position).
        ArrayAdapter<WarehouseInfoBean> arrayAdapter = new ArrayAdapter<>(mAppContext, R.layout.item_textview, R.id.tv, mdatas);
        listView.setAdapter(arrayAdapter);
        listView.setDividerHeight(1);

        // Focusable popup; with a background drawable set, a touch outside dismisses it.
        final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_9b)));
        popupWindow.setIgnoreCheekPress();
        // Drops down 10 pixels below the underline.
        popupWindow.showAsDropDown(tv_select_line, 0, 10);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WarehouseInfoBean warehouseInfoBean = mdatas.get(position);
                tv_select.setText(warehouseInfoBean.getName());

                // Switching warehouse replaces the zone strip, and tId is reset to "" so the whole
                // new warehouse is queried.
                mTempZoneAdapter.setData(warehouseInfoBean.getTempZone());
                mTempZoneAdapter.notifyDataSetChanged();

                mRequestBody.wId = warehouseInfoBean.getId();
                mRequestBody.tId = "";

                getInventoryInfo(true);
                getGLInfoOfGLCheckInventory();
                popupWindow.dismiss();
            }
        });
    }

    private Handler mHandler;

    /**
     * Request codes route responses inside BaseCallback; the two list codes separate refresh from
     * load-more for error and paging handling.
     */
    private static final int GET_WAREHOUSE_INFO = 80001;
    private static final int GET_GL_INFO = 80002;
    private static final int GET_GL_WM_INFO_REFRESH = 80003;
    private static final int GET_GL_WM_INFO_LOADING_MORE = 80004;

    private void getInventoryInfo(boolean reset) {
        InventoryRequestBody.Filter filter = mRequestBody.filter;
        // 0 only when all seven filter switches are 0; any nonzero switch gives 1, e.g. only
        // periodEnable = 1 yields filterEnable = 1.
        mRequestBody.filterEnable = (filter.zeroInvEnable == 0 && filter.invSectionEnable == 0
                && filter.periodEnable == 0 && filter.storageTypeEnable == 0
                && filter.emptyGLEnable == 0 && filter.glSectionEnable == 0
                && filter.statusEnable == 0) ? 0 : 1;
        getWarehouseInventoryByGL(reset);
    }

    // 租用面板统计信息
    private void getGLInfoOfGLCheckInventory() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("wId", mRequestBody.wId);
        params.put("tId", mRequestBody.tId);

        request(mAppContext, params, "getGLInfoOfGLCheckInventory", new BaseCallback(this, false), GET_GL_INFO);
    }

    // 获取仓库信息
    private void getWarehouseInfo() {
        request(mAppContext, null, "getMeiXianEnableWarehouse", new BaseCallback(this, false), GET_WAREHOUSE_INFO);
    }

    // 按货位获取库存列表（分页）
    private void getWarehouseInventoryByGL(boolean reset) {
        // pageNum is set before sending; a failed load-more decrements it again in onError.
        if (reset) {
            mRequestBody.pageNum = 1;
        } else {
            mRequestBody.pageNum++;
        }
        rl_list.hasMore();

        // The keyword is read at request time, so refresh and load-more also use whatever is in
        // the search box, even if it was never submitted.
        mRequestBody.keyword = search_edt.getText().toString().trim();

        HashMap<String, Object> params = new HashMap<>();
        params.put("wId", mRequestBody.wId);
        params.put("tId", mRequestBody.tId);
        params.put("keyword", mRequestBody.keyword);
        params.put("pageNum", mRequestBody.pageNum);
        params.put("pageSize", mRequestBody.pageSize);

        // The one-argument callback keeps the loading dialog on for list requests.
        request(mAppContext, params, "getWarehouseInventoryByGL", new BaseCallback(this), reset ? GET_GL_WM_INFO_REFRESH : GET_GL_WM_INFO_LOADING_MORE);
    }

    private HighLight mHighLight;

    /**
     * Needs a holder whose getViews() returns at least four views; each is removed in order and
     * paired with a tip position, and each onNext call consumes the next tip in the same order:
     * rental price, number rented, amount spent, kinds of goods stored.
     */
    private void showTips(final WarehouseSelectGLAdapter.Holder holder) {
        if (holder == null) {
            LogUitl.e("holder为空");
            return;
        }

        final List<View> views = holder.getViews();
        final List<String> tips = new ArrayList<>();
        tips.add("该类型货位的租赁价格");
        tips.add("租用该类型货位的数量");
        tips.add("该类型货位的消费金额");
        tips.add("该类型货位存放了几种商品");

        mHighLight = new HighLight(WarehouseGLSelectActivity.this)
                .autoRemove(false)
                .intercept(true)
                .enableNext()
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnLeftPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnRightPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnBottomPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnLeftPosCallback(), new OvalLightShape(0, 0, 20))
                .setOnNextCallback(new HighLightInterface.OnNextCallback() {
                    @Override
                    public void onNext(HightLightView hightLightView, View targetView, View tipView) {
                        TextView textView = (TextView) tipView.findViewById(R.id.tv_tip);
                        textView.setText(tips.remove(0));

                        TextView tvNext = (TextView) tipView.findViewById(R.id.tv_next);
                        tvNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Advances while more steps remain; on the last step it removes
                                // the overlay, which autoRemove(false) otherwise leaves in place.
                                if (mHighLight.isShowing() && mHighLight.isNext()) {
                                    mHighLight.next();
                                } else {
                                    mHighLight.remove();
                                }
                            }
                        });
                    }
                })
                .show();

        // Cleared right after the guide is shown, so it does not repeat even if the user leaves
        // partway through.
        SharePreferenceUtils.setShowTipsGlList(false);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending delayed showTips so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class BaseCallback extends BaseActivityStringCallback {
        /**
         * Warehouse and summary requests pass false; list requests keep the loading dialog.
         */
        private boolean showLoading = true;

        public BaseCallback(BaseActivity activity) {
            super(activity);
        }

        public BaseCallback(BaseActivity activity, boolean showLoading) {
            super(activity);
            this.showLoading = showLoading;
        }

        @Override
        public void onBefore(Request request) {
            if (showLoading) {
                WarehouseGLSelectActivity.this.showLoading();
            }
        }

        @Override
        public void onAfter() {
            if (showLoading) {
                WarehouseGLSelectActivity.this.dismissLoading();
            }
        }

        @Override
        public void onError(int requestCode, Request request, Exception e) {
            // The error is shown through AppException and also sent to the Bugly crash report.
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);

            // A failed refresh only ends the refresh animation; the list keeps its old rows.
            if (requestCode == GET_GL_WM_INFO_REFRESH) {
                rl_list.refreshComplete();
            } else if (requestCode == GET_GL_WM_INFO_LOADING_MORE) {
                // Rolls back the page advance, e.g. a failed request for page 3 leaves pageNum at
                // 2, so the next load-more asks for page 3 again.
                mRequestBody.pageNum--;
                rl_list.loadMoreComplete(false);
            }
        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case GET_WAREHOUSE_INFO:
                    List<WarehouseInfoBean> warehouseInfoBeanList = getBean(response, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });

                    // A failed parse leaves mdatas and the views unchanged; an empty list clears
                    // mdatas, shows a toast and stops before index 0 is read.
                    if (warehouseInfoBeanList == null) {
                        return;
                    }

                    mdatas.clear();
                    if (warehouseInfoBeanList.isEmpty()) {
                        ToastUtil.getInstance().showToast("对不起, 暂无仓库信息");
                        return;
                    }

                    // 给每个温区记录所属仓库id
                    for (WarehouseInfoBean warehouseInfoBean : warehouseInfoBeanList) {
                        // Warehouses without zones are skipped here, as in cleanSelect.
                        if (warehouseInfoBean.getTempZone() == null) continue;
                        for (WarehouseInfoBean.TempZoneBean tempZoneBean : warehouseInfoBean.getTempZone()) {
                            tempZoneBean.setWid(warehouseInfoBean.getId());
                        }
                    }

                    // Both branches add every warehouse; only the arrow differs, matching the
                    // popup's two-warehouse minimum.
                    if (warehouseInfoBeanList.size() > 1) {
                        iv_select.setVisibility(View.VISIBLE);
                        mdatas.addAll(warehouseInfoBeanList);
                    } else {
                        iv_select.setVisibility(View.INVISIBLE);
                        mdatas.addAll(warehouseInfoBeanList);
                    }

                    // Defaults to the first warehouse with an empty tId, i.e. the whole warehouse.
                    tv_select.setText(mdatas.get(0).getName());
                    mTempZoneAdapter.setData(mdatas.get(0).getTempZone());

                    tv_select_line.setVisibility(View.VISIBLE);
                    mRequestBody.wId = mdatas.get(0).getId();
                    mRequestBody.tId = "";

                    // Calls the pager directly, so filterEnable is not recomputed on this path.
                    getWarehouseInventoryByGL(true);
                    getGLInfoOfGLCheckInventory();
                    break;
                case GET_GL_INFO:
                    GLInfoInventoryBean glInfoInventoryBean = getBean(response, new TypeReference<BaseBean<GLInfoInventoryBean>>() {
                    });
                    if (glInfoInventoryBean == null) {
                        return;
                    }

                    // Summary labels: rented location count, location types and fare.
                    tv_gl_count.setText(glInfoInventoryBean.getGlCount());
                    tv_type_count.setText(glInfoInventoryBean.getGlTypes());
                    tv_price.setText(glInfoInventoryBean.getFare());
                    break;
                case GET_GL_WM_INFO_REFRESH:
                case GET_GL_WM_INFO_LOADING_MORE:
                    List<WarehouseGLBean> glBeanList = getBean(response, new TypeReference<BaseBean<List<WarehouseGLBean>>>() {
                    });

                    if (requestCode == GET_GL_WM_INFO_REFRESH) {
                        // Refresh always clears first; a null response leaves the list empty.
                        mList.clear();
                        rl_list.refreshComplete();
                        if (glBeanList != null) {
                            mList.addAll(glBeanList);

                            // A short page ends paging, e.g. with pageSize 20, a page of 7 calls
                            // noMoreLoading; a full page of 20 leaves load-more on, and an empty
                            // next page then stops it.
                            if (glBeanList.size() < mRequestBody.pageSize) {
                                rl_list.noMoreLoading();
                            }
                        }

                        if (!mList.isEmpty() && SharePreferenceUtils.isShowTipsGlList()) {
                            // The runnable is posted before notifyDataSetChanged runs at the end
                            // of this method, so the one-second delay lets the list bind its rows
                            // before getFirstHolder; a null holder just logs and returns.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showTips(mAdapter.getFirstHolder());
                                }
                            }, 1000);
                        }
                    } else {
                        // On load-more, a null response also stops further loading.
                        rl_list.loadMoreComplete(true);
                        if (glBeanList != null) {
                            mList.addAll(glBeanList);

                            if (glBeanList.size() < mRequestBody.pageSize) {
                                rl_list.noMoreLoading();
                            }
                        } else {
                            rl_list.noMoreLoading();
                        }
                    }

                    // One notify covers both refresh and load-more after mList has been changed.
                    mAdapter.notifyDataSetChanged();
            }
        }
    }
}
