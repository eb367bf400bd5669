/*
 * Shows either a warehouse inventory screen or a shipping-and-receiving panel, chosen by the oType
 * extra: 1 gives inventory and 2 gives the shipping panel with the base toolbar. In inventory mode
 * it loads the warehouse list and selects the first warehouse. It then fetches a paged goods list
 * and a summary of type count, inventory and volume for that warehouse or one of its temperature
 * zones. The single request body mRequestBody holds the selected warehouse id, zone id, page
 * number, keyword and filter, and every request reads it, so handlers update it before sending.
 * BaseCallback handles every server reply and picks its branch by the request id constant.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.SelectBatchDialog;
import com.melsania.cold.Views.dialog.StorageFilterDialog;
import com.melsania.cold.Views.popwindow.BottomSelectPopupWindow;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.StringKeyValueAdapter;
import com.melsania.cold.adapter.WarehouseSelectGoodsAdapter;
import com.melsania.cold.adapter.WarehouseTempZoneAdapter;
import com.melsania.cold.bean.InventoryRequestBody;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.AllStorageInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityInAllWarehouseBean;
import com.melsania.cold.bean.jsonbean.WarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.LogUitl;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.OvalLightShape;
import zhy.com.highlight.view.HightLightView;

/**
 * AndroidAnnotations generates WarehouseSelectActivity_ from this class; that generated subclass
 * is what gets launched, and it injects the extras, views, application and click handlers declared
 * here.
 */
@EActivity(R.layout.activity_warehouse_select)
public class WarehouseSelectActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult; a result with this code that carries refresh=true
     * reloads the goods list from page one.
     */
    public static final int REQ_GL_DETAIL = 1000;

    @Override
    protected boolean isLoadToolbar() {
        // Only the shipping-and-receiving mode uses the base toolbar; inventory mode installs the
        // toolbar view from its own layout in initView.
        return this.oType == 2;
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        // Same mode test as isLoadToolbar, so the title is only set on a toolbar that was actually
        // loaded.
        if (this.oType == 2)
            toolbarHelper.getToolBarTitleText().setText("收发货管理");
    }

    /**
     * Runs after view injection, when oType has already been read from the intent; any oType other
     * than 1 or 2 leaves both panels at their layout visibility.
     */
    @AfterViews
    void initView() {
        if (this.oType == 1) {
            // Created only in inventory mode, where it posts the delayed guided tour; onDestroy
            // null-checks it because mode 2 never creates it.
            mHandler = new Handler(Looper.getMainLooper());
            setSupportActionBar(toolbar);
            layout_kucun.setVisibility(View.VISIBLE);
            layout_shoufa.setVisibility(View.GONE);
            initWareHouseManager();
        } else if (this.oType == 2) {
            layout_kucun.setVisibility(View.GONE);
            layout_shoufa.setVisibility(View.VISIBLE);
        }
    }

    @App
    AppContext mApplication;

    /**
     * Screen mode from the launching intent; 1 means inventory, 2 means shipping and receiving.
     */
    @Extra()
    int oType = 0;
    @ViewById()
    Toolbar toolbar;
    @ViewById()
    LinearLayout layout_kucun;
    @ViewById()
    LinearLayout layout_shoufa;
    @ViewById()
    TextView tv_select;
    @ViewById()
    ImageView iv_select;
    @ViewById()
    View tv_select_line;
    @ViewById()
    TextView tv_type_count;
    @ViewById()
    TextView tv_type_warehouse;
    @ViewById()
    TextView tv_volume;
    @ViewById()
    RecyclerView rv_warehouse;
    @ViewById()
    YRecyclerView rl_list;
    @ViewById()
    EditText search_edt;
    /**
     * Goods list adapter; it backs onto mBeanList, so list changes only show after
     * notifyDataSetChanged.
     */
    private WarehouseSelectGoodsAdapter mGoodsAdapter;
    private WarehouseTempZoneAdapter mTempZoneAdapter;
    /**
     * Warehouses from the server, each owning its temperature zones; mBeanList is the goods list,
     * replaced on refresh and appended on load-more.
     */
    private List<WarehouseInfoBean> mdatas = new ArrayList<>();
    private List<WarehouseBean> mBeanList = new ArrayList<>();

    /**
     * Shared query state for every goods, summary and detail request; an empty tId means the whole
     * warehouse rather than one zone.
     */
    private final InventoryRequestBody mRequestBody = new InventoryRequestBody();

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_warehouse_select, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.huowei:
                // Opens WarehouseGLSelectActivity_ with no extras, independent of the current
                // selection.
                startActivity(new Intent(mApplication, WarehouseGLSelectActivity_.class));
                break;
            case R.id.shaixuan:
                showFilterDialog();
                break;
            case R.id.yujing:
                Intent intent = new Intent(this, WarningGoodsActivity_.class);
                // The warning goods screen is opened with oType 2.
                intent.putExtra("oType", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is seeded with the shared filter; on search the callback derives the enable flags
     * and copies the result back before reloading.
     */
    private void showFilterDialog() {
        StorageFilterDialog dialog = new StorageFilterDialog(this, mRequestBody.filter);
        dialog.show();
        dialog.setListener(new StorageFilterDialog.DialogDismissListener() {
            @Override
            public void requestSearch(InventoryRequestBody.Filter filter) {
                // Each enable flag is 1 when its value field is nonzero or non-empty; for example
                // GLCountL=0 and GLCountH=5 give glSectionEnable 1, while both zero give 0.
                filter.zeroInvEnable = filter.zeroInventory == 0 ? 0 : 1;
                filter.invSectionEnable = filter.unitType == 0 ? 0 : 1;
                filter.emptyGLEnable = filter.emptyGL == 0 ? 0 : 1;
                filter.glSectionEnable = filter.GLCountL == 0 && filter.GLCountH == 0 ? 0 : 1;
                filter.statusEnable = filter.status == 0 ? 0 : 1;
                // storageType and period must be non-null here, since isEmpty is called on them
                // directly.
                filter.storageTypeEnable = !filter.storageType.isEmpty() ? 1 : 0;
                filter.periodEnable = !filter.period.isEmpty() ? 1 : 0;
                // filterEnable is 1 as soon as any single flag is 1; getInventoryInfo recomputes
                // it anyway and forces 1 while a zone is selected.
                mRequestBody.filterEnable = (filter.zeroInvEnable != 0
                        || filter.invSectionEnable != 0
                        || filter.periodEnable != 0
                        || filter.storageTypeEnable != 0
                        || filter.emptyGLEnable != 0
                        || filter.glSectionEnable != 0
                        || filter.statusEnable != 0) ? 1 : 0;
                // Copies the edited filter into the shared one, then reloads from page one.
                mRequestBody.filter.setData(filter);
                getInventoryInfo(true);
            }
        });
    }

    /**
     * Wires the temperature-zone strip, the search action and the goods list; the warehouse
     * request is sent first and fills the zone adapter when it replies.
     */
    private void initWareHouseManager() {
        getWarehouseInfo();
        // Starts with no zones; the warehouse reply fills it with the first warehouse's zones.
        mTempZoneAdapter = new WarehouseTempZoneAdapter(mApplication, null);
        rv_warehouse.setLayoutManager(new LinearLayoutManager(mApplication, LinearLayoutManager.HORIZONTAL, false));
        rv_warehouse.setAdapter(mTempZoneAdapter);
        mTempZoneAdapter.setListener(new WarehouseTempZoneAdapter.OnItemClickListener() {
            @Override
            public void onClick(WarehouseInfoBean.TempZoneBean bean) {
                // Single selection: every zone in every warehouse is cleared before this one is
                // marked, and hiding the underline shows the whole-warehouse choice is off.
                cleanSelect();
                bean.setSelect(true);
                tv_select_line.setVisibility(View.INVISIBLE);
                mTempZoneAdapter.notifyDataSetChanged();
                // wId comes from the wid stamped on each zone in the warehouse reply, so a zone
                // always queries within its own warehouse.
                mRequestBody.wId = bean.getWid();
                mRequestBody.tId = bean.getId();
                // Both the goods list and the summary are reloaded for the new zone.
                getInventoryInfo(true);
                getWarehouseManageAllStorageInfo();
            }
        });
        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; the keyword itself is read from the field in
                // getWarehouseInventoryByCommodity.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getInventoryInfo(true);
                    return true;
                }
                return false;
            }
        });

        initAdapter();

    }

    /**
     * Sets up the paged goods list and routes each clickable cell of a row to its detail screen or
     * request.
     */
    private void initAdapter() {
        rl_list.setLayoutManager(new LinearLayoutManager(this));
        mGoodsAdapter = new WarehouseSelectGoodsAdapter(this, mBeanList);
        rl_list.setAdapter(mGoodsAdapter);
        rl_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page one; load-more asks for the next page.
                getInventoryInfo(true);
            }

            @Override
            public void onLoadMore() {
                getInventoryInfo(false);
            }
        });
        mGoodsAdapter.setListener(new WarehouseSelectGoodsAdapter.ItemListener() {
            @Override
            public void clickCountNum(WarehouseBean bean) {
                Intent intent = new Intent(mApplication, InventoryDetailsActivity_.class);
                intent.putExtra("productCode", bean.getProductCode());
                // Passes the current scope; tId is empty when the whole warehouse is selected.
                intent.putExtra("wId", mRequestBody.wId);
                intent.putExtra("tId", mRequestBody.tId);
                startActivity(intent);
            }

            @Override
            public void clickMaxNum(WarehouseBean bean) {
                Intent intent = new Intent(mApplication, CommodityHistoryInventoryActivity_.class);
                intent.putExtra("productCode", bean.getProductCode());
                intent.putExtra("name", bean.getCommodityName());
                startActivity(intent);
            }

            @Override
            public void clickWarehouseNum(WarehouseBean bean) {
                Intent intent = new Intent(mApplication, GoodsWarehouseActivity_.class);
                intent.putExtra("bean", bean);
                intent.putExtra("wId", mRequestBody.wId);
                intent.putExtra("tId", mRequestBody.tId);
                startActivity(intent);
            }

            @Override
            public void clickName(WarehouseBean bean) {
                // Asks the server for this product across all warehouses; the reply, under the
                // FOUR id, opens the distribution dialog.
                getCommodityDistributeInAllWarehouse(bean.getProductCode());
            }

            @Override
            public void clickBatch(WarehouseBean bean) {
                Intent intent = new Intent(mApplication, EffectiveActivity_.class);
                // Unlike the other detail screens, this one gets empty warehouse and zone ids and
                // a period of 100, so it is not limited to the current selection.
                intent.putExtra("wid", "");
                intent.putExtra("tid", "");
                intent.putExtra("commodityId", bean.getCommodityId());
                intent.putExtra("period",100);
                startActivity(intent);
            }

            @Override
            public void clickAvailable(WarehouseBean bean) {
                Intent intent = new Intent(mApplication, WarehouseAvailableInventoryActivity_.class);
                intent.putExtra("wId", mRequestBody.wId);
                intent.putExtra("tId", mRequestBody.tId);
                intent.putExtra("productCode", bean.getProductCode());
                startActivity(intent);
            }

        });
    }

    /**
     * Kept in a field so the tour's Next button can step through it or remove it.
     */
    private HighLight mHighLight;
    private Handler mHandler;

    /**
     * Guided tour over the first goods row; holder.getViews must yield at least seven views,
     * removed front-first so the n-th highlight pairs with the n-th tip text.
     */
    private void showTips(WarehouseSelectGoodsAdapter.Holder holder) {
        if (holder == null) {
            LogUitl.e("holder为空");
            return;
        }
        List<View> views = holder.getViews();
        ArrayList<String> tips = new ArrayList<>();
        tips.add("库存分布按键");
        tips.add("近30天历史最高库存");
        tips.add("租用货位数量");
        tips.add("可订货库存");
        tips.add("实际库存");
        tips.add("产品期段信息及对应库存");
        tips.add("产品保质期");
        // autoRemove false and intercept true keep the overlay up until the Next button removes
        // it; enableNext shows one highlight at a time and calls onNext for each.
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .intercept(true)
                .enableNext()
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnBottomPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnRightPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnBottomPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnBottomPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnLeftPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnRightPosCallback(), new OvalLightShape(5, 5, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnLeftPosCallback(), new OvalLightShape(5, 5, 20))
                .setOnNextCallback(new HighLightInterface.OnNextCallback() {
                    @Override
                    public void onNext(HightLightView hightLightView, View targetView, View tipView) {
                        TextView tip = tipView.findViewById(R.id.tv_tip);
                        // Tip texts are consumed in the same order as the highlights, so the
                        // seventh step takes the last text.
                        tip.setText(tips.remove(0));

                        TextView nextBtn = tipView.findViewById(R.id.tv_next);
                        nextBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Advances while steps remain; after the last step the overlay is
                                // removed.
                                if (mHighLight.isShowing() && mHighLight.isNext()) {
                                    mHighLight.next();
                                } else mHighLight.remove();
                            }
                        });

                    }
                })
                .show();
        // Clears the preference as soon as the tour is shown, so later refreshes no longer
        // schedule it.
        SharePreferenceUtils.setShowTipsWarehouse(false);
    }

    /**
     * Clears the selected mark on every zone of every warehouse, not only those of the displayed
     * warehouse.
     */
    private void cleanSelect() {
        for (WarehouseInfoBean infoBean : mdatas) {
            // warehouses without temperature zones are skipped
            if (infoBean.getTempZone() == null) continue;
            for (WarehouseInfoBean.TempZoneBean tempZoneBean : infoBean.getTempZone()) {
                tempZoneBean.setSelect(false);
            }
        }
    }

    @Click()
    void tv_select() {
        showSelectWareHousePop();
    }

    /**
     * Acts as a toggle: with the whole warehouse selected (tId empty) it opens a warehouse
     * dropdown, and with a zone selected it returns to the whole-warehouse view of the same wId.
     */
    private void showSelectWareHousePop() {
        if ("".equals(mRequestBody.tId)) {
            // With fewer than two warehouses there is nothing to switch to, so no dropdown opens.
            if (mdatas.size() < 2) return;

            ListView listView = new ListView(mApplication);
            listView.setPadding(1, 1, 1, 1);
            // Each row shows the string form of a WarehouseInfoBean.
            listView.setAdapter(new ArrayAdapter<WarehouseInfoBean>(mApplication, R.layout.item_textview, R.id.tv, mdatas));
            listView.setDividerHeight(1);
            final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            // The background drawable together with setOutsideTouchable lets a tap outside close
            // the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_9b)));
            popupWindow.setIgnoreCheekPress();
            popupWindow.showAsDropDown(tv_select_line, 0, 10);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position indexes mdatas directly because the adapter was built over that
                    // same list.
                    WarehouseInfoBean infoBean = mdatas.get(i);//得到当前点击条目
                    tv_select.setText(infoBean.getName());
                    mTempZoneAdapter.setData(infoBean.getTempZone());
                    mTempZoneAdapter.notifyDataSetChanged();
                    // Switching warehouse always starts at whole-warehouse scope before the list
                    // and summary reload.
                    mRequestBody.wId = infoBean.getId();
                    mRequestBody.tId = "";
                    getInventoryInfo(true);
                    getWarehouseManageAllStorageInfo();
                    popupWindow.dismiss();
                }
            });
        } else {
            // Going back to the whole warehouse empties tId, shows the underline again, clears
            // zone marks and reloads the list and summary.
            mRequestBody.tId = "";
            tv_select_line.setVisibility(View.VISIBLE);
            cleanSelect();
            mTempZoneAdapter.notifyDataSetChanged();
            getInventoryInfo(true);
            getWarehouseManageAllStorageInfo();
        }
    }

    @Click()
    void tv_fahuo() {
        // The batch dialog's type and date are ignored; confirm only opens the bottom popup, with
        // 1 here and 2 from tv_jinhuo.
        SelectBatchDialog.haveSelectBatchManager(WarehouseSelectActivity.this, new SelectBatchDialog.BatchSelectCallback() {
            @Override
            public void confirm(int type, int date) {
                popWindows(1);
            }
        });
    }

    @Click()
    void tv_jinhuo() {
        SelectBatchDialog.haveSelectBatchManager(WarehouseSelectActivity.this, new SelectBatchDialog.BatchSelectCallback() {
            @Override
            public void confirm(int type, int date) {
                popWindows(2);
            }
        });
    }

    @Click()
    void ll_bottom() {
        // History summary follows the current warehouse and zone scope.
        Intent intent = new Intent(mApplication, HistorySummaryActivity_.class);
        intent.putExtra("wId", mRequestBody.wId);
        intent.putExtra("tId", mRequestBody.tId);
        startActivity(intent);
    }


    /**
     * selectType 1 maps to popup type 1 and anything else to 6; the type configures the popup and
     * picks the location screen's type: top gives 1 or 3, bottom 2 or 4. For example selectType 2
     * gives 6, so top opens type 3.
     */
    private void popWindows(int selectType) {
        int type = selectType == 1 ? 1 : 6;
        BottomSelectPopupWindow popupWindow = new BottomSelectPopupWindow(mApplication, type, new BottomSelectPopupWindow.OnSelectListener() {
            // Read once when the listener is created; any value other than 2 sends both buttons to
            // HintActivity_ with state 11 instead of the location screen.
            int shopsetted = AppContext.getUser_2().getShopSetted();

            @Override
            public void clickTop() {
                if (shopsetted != 2) {
                    Intent intent = new Intent(mApplication, HintActivity_.class);
                    intent.putExtra("state", 11);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mApplication, SelectLocationActivity_.class);
                    if (type == 6) {
                        intent.putExtra("type", 3);
                    } else {
                        intent.putExtra("type", 1);
                    }
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
                }
            }

            @Override
            public void clickCenter() {
            }

            @Override
            public void clickBottom() {
                if (shopsetted != 2) {
                    Intent intent = new Intent(mApplication, HintActivity_.class);
                    intent.putExtra("state", 11);
                    startActivity(intent);
                } else {
                    Intent intent;
                    if (type == 6) {
                        intent = new Intent(mApplication, SelectLocationActivity_.class);
                        intent.putExtra("type", 4);
                        intent.putExtra("pageType", 1);
                    } else {
                        intent = new Intent(mApplication, SelectLocationActivity_.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("pageType", 1);
                    }
                    startActivity(intent);
                }
            }
        });
        // Shown at the bottom centre of the shipping panel.
        popupWindow.showAtLocation(layout_shoufa, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * One callback class serves every request; the id passed when sending selects the branch in
     * onResponse and onError.
     */
    public class BaseCallback extends BaseActivityStringCallback {
        /**
         * Only the goods paging and distribution requests pass true; the warehouse list and
         * summary load without the loading indicator.
         */
        private boolean showLoading;

        public BaseCallback(BaseActivity activity, boolean showLoading) {
            super(activity);
            this.showLoading = showLoading;
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            if (showLoading) WarehouseSelectActivity.this.showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            if (showLoading) WarehouseSelectActivity.this.dismissLoading();
        }

        /**
         * Every failure is reported to the app error handler and the crash reporter; only the two
         * paging ids also need list state repaired.
         */
        @Override
        public void onError(int id, Request request, Exception e) {
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
            if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {//刷新
                rl_list.refreshComplete();
            } else if (id == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {//加载更多
                // Undoes the page increment made before sending, so the next load-more asks for
                // the same page again; for example a failed page 3 puts pageNum back to 2.
                mRequestBody.pageNum -= 1;
                rl_list.loadMoreComplete(false);
            }
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://仓库
                    // A null result leaves the current warehouse list and selection unchanged.
                    List<WarehouseInfoBean> warehouseInfoBeans = getBean(response, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });
                    if (warehouseInfoBeans == null) {
                        return;
                    }
                    mdatas.clear();
                    // An empty list clears mdatas and stops, so no goods or summary request is
                    // sent.
                    if (warehouseInfoBeans.isEmpty()) {
                        ToastUtil.getInstance().showToast("对不起, 暂无仓库信息");
                        return;
                    }
                    // Stamps each zone with its owning warehouse id, which the zone click handler
                    // copies into mRequestBody.wId.
                    for (WarehouseInfoBean warehouseInfoBean : warehouseInfoBeans) {
                        if (warehouseInfoBean.getTempZone() == null) continue;
                        for (WarehouseInfoBean.TempZoneBean tempZoneBean : warehouseInfoBean.getTempZone()) {
                            tempZoneBean.setWid(warehouseInfoBean.getId());
                        }
                    }
                    // The dropdown arrow shows only with more than one warehouse, matching the
                    // two-warehouse minimum in showSelectWareHousePop; both branches keep the full
                    // list.
                    if (warehouseInfoBeans.size() > 1) {
                        iv_select.setVisibility(View.VISIBLE);
                        mdatas.addAll(warehouseInfoBeans);
                    } else {
                        iv_select.setVisibility(View.INVISIBLE);
                        mdatas.addAll(warehouseInfoBeans);
                    }

                    // The first warehouse becomes the default, at whole-warehouse scope.
                    tv_select.setText(mdatas.get(0).getName());
                    mTempZoneAdapter.setData(mdatas.get(0).getTempZone());
                    tv_select_line.setVisibility(View.VISIBLE);

                    mRequestBody.wId = mdatas.get(0).getId();
                    mRequestBody.tId = "";
                    // Calls the paging request directly, skipping getInventoryInfo, so
                    // filterEnable keeps whatever value it already holds.
                    getWarehouseInventoryByCommodity(true);
                    getWarehouseManageAllStorageInfo();

                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY://刷新
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY://加载更多
                    List<WarehouseBean> warehouseBeen = getBean(response, new TypeReference<BaseBean<List<WarehouseBean>>>() {
                    });
                    // Refresh replaces the list; load-more appends to it.
                    if (id == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                        mBeanList.clear();
                        rl_list.refreshComplete();
                        if (warehouseBeen != null) {
                            mBeanList.addAll(warehouseBeen);
                            // A page shorter than DEFAULT_PAGE_SIZE is the last one; for example 7
                            // rows against a page size of 20 turns off load-more.
                            if (warehouseBeen.size() < Constants.DEFAULT_PAGE_SIZE) {
                                rl_list.noMoreLoading();
                            }

                            // The one-second delay lets notifyDataSetChanged below bind the first
                            // row before its holder is fetched; getFirstHolder can still return
                            // null, which showTips checks.
                            if (!mBeanList.isEmpty() && SharePreferenceUtils.isShowTipsWarehouse()) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showTips(mGoodsAdapter.getFirstHolder());
                                    }
                                }, 1000);
                            }
                        }
                    } else {
                        // On load-more a null page also ends paging.
                        rl_list.loadMoreComplete(true);
                        if (warehouseBeen != null) {
                            mBeanList.addAll(warehouseBeen);
                            if (warehouseBeen.size() < Constants.DEFAULT_PAGE_SIZE) {
                                rl_list.noMoreLoading();
                            }
                        } else rl_list.noMoreLoading();
                    }
                    mGoodsAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY://所有库房该商品分布
                    List<CommodityInAllWarehouseBean> data = getBean(response, new TypeReference<BaseBean<List<CommodityInAllWarehouseBean>>>() {
                    });
                    // Null or empty data is handled inside the dialog method with a toast.
                    showAllWarehouseCommodityDialog(data);
                    break;
                case Constants.ACTIVITY_POSTTYPE_SEVEN_KEY://总览
                    AllStorageInfoBean summary = getBean(response, new TypeReference<BaseBean<AllStorageInfoBean>>() {
                    });
                    // A null summary shows zero in all three fields.
                    if (summary == null) {
                        tv_type_count.setText("0");
                        tv_type_warehouse.setText("0");
                        tv_volume.setText("0");
                    } else {
                        tv_type_count.setText("" + summary.getcCount());
                        tv_type_warehouse.setText("" + summary.getInventory());
                        // Whole volumes print without decimals when within 0.001 of their
                        // truncated int, others with three decimals: 12.0004 shows as 12, 12.3456
                        // as 12.346.
                        double volume = summary.getVolume();
                        int volume_int = (int) volume;
                        if (Math.abs((volume_int - volume)) < 0.001) {
                            tv_volume.setText("" + volume_int);
                        } else
                            tv_volume.setText(String.format(Locale.getDefault(), "%.3f", volume));//保留小数点后三位
                    }
                    break;
            }
        }
    }

    //所有库房该商品分布弹框
    private void showAllWarehouseCommodityDialog(final List<CommodityInAllWarehouseBean> data) {
        // Nothing to show, so a toast is shown instead of an empty dialog.
        if (data == null || data.isEmpty()) {
            ToastUtil.getInstance().showToast("对不起, 暂无展示数据");
            return;
        }

        View view = LayoutInflater.from(mApplication).inflate(R.layout.dialog_valid_manager, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mApplication));
        ViewGroup.LayoutParams params = rv.getLayoutParams();
        // List height is fixed by row count; three or more rows share the tallest height and
        // scroll inside it.
        if (data.size() == 1) {
            params.height = (int) getResources().getDimension(R.dimen.dp_30);
        } else if (data.size() == 2) {
            params.height = (int) getResources().getDimension(R.dimen.dp_60);
        } else params.height = (int) getResources().getDimension(R.dimen.dp_90);
        rv.setLayoutParams(params);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        // Not cancelable, so only the OK button closes it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setView(view).show();

        tv_title.setText("库存分布");
        rv.setAdapter(new StringKeyValueAdapter(this, data,
                R.layout.item_commodity_in_all_warehouse, R.id.tv_name, R.id.tv_value, R.id.iv));
        btn_ok.setOnClickListener(view1 -> alertDialog.dismiss());
    }

    //1.仓库
    private void getWarehouseInfo() {
        // Warehouse list request with no parameters; its reply starts the first goods and summary
        // loads.
        request(mApplication, null, "getMeiXianEnableWarehouse", new BaseCallback(this, false), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    //2.总览
    private void getWarehouseManageAllStorageInfo() {
        // Summary for the current scope; an empty tId covers the whole warehouse.
        HashMap<String, String> map = new HashMap<>();
        map.put("wId", mRequestBody.wId);
        map.put("tId", mRequestBody.tId);
        request(mApplication, map, "getWarehouseManageAllStorageInfo", new BaseCallback(this, false), Constants.ACTIVITY_POSTTYPE_SEVEN_KEY);
    }

    //3.商品分页查询
    private void getInventoryInfo(boolean isRefresh) {
        // At whole-warehouse scope filterEnable follows the filter flags; with a zone selected it
        // is always 1.
        if ("".equals(mRequestBody.tId)) {
            InventoryRequestBody.Filter filter = mRequestBody.filter;
            mRequestBody.filterEnable = (filter.zeroInvEnable == 0
                    && filter.invSectionEnable == 0
                    && filter.periodEnable == 0
                    && filter.storageTypeEnable == 0
                    && filter.emptyGLEnable == 0
                    && filter.glSectionEnable == 0
                    && filter.statusEnable == 0) ? 0 : 1;
        } else mRequestBody.filterEnable = 1;
        getWarehouseInventoryByCommodity(isRefresh);
    }

    //4.所有库房该商品分布
    private void getCommodityDistributeInAllWarehouse(String productCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productCode", productCode);
        // Shows the loading indicator because the reply opens a dialog.
        request(mApplication, map, "getCommodityDistributeInAllWarehouse", new BaseCallback(this, true), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }


    private void getWarehouseInventoryByCommodity(boolean isRefresh) {
        // Refresh resets to page 1 and load-more adds one, so three calls (true, false, false) ask
        // for pages 1, 2 and 3.
        if (isRefresh) mRequestBody.pageNum = 1;
        else mRequestBody.pageNum += 1;
        // Re-enables load-more, which a short page may have switched off with noMoreLoading.
        rl_list.hasMore();
        // The keyword is read fresh on every call, so refresh and load-more also use the field's
        // current text.
        mRequestBody.keyword = search_edt.getText().toString().trim();
        try {
            // The whole request body is serialized, so scope, page, keyword and filter all travel
            // with each page request.
            String json = JsonUtil.JsonPost(mApplication, "getWarehouseInventoryByCommodity", mRequestBody);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(60 * 1000)
                    .readTimeOut(60 * 1000)
                    .writeTimeOut(60 * 1000)
                    .execute(new BaseCallback(this, true), isRefresh ? Constants.ACTIVITY_POSTTYPE_TWO_KEY : Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            // On a JSON failure nothing is sent, but pageNum keeps its change.
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Drops any pending tour runnable so it cannot run after the activity is destroyed.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the REQ_GL_DETAIL request code with RESULT_OK is acted on; the refresh extra
        // defaults to false.
        if (requestCode == REQ_GL_DETAIL && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("refresh", false)) {
                getInventoryInfo(true);
            }
        }
    }
}
