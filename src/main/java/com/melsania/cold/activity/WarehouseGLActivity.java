/*
 * Shows one commodity's stock on a goods-location type in two modes, which the toolbar's right
 * icon toggles: current occupancy, loaded once, and a paged history for a chosen day. Serializable
 * intent extras supply the commodity and location beans. afterViews fills the header labels, wires
 * one adapter over both lists and starts the request for the active mode. Every request answers
 * into BaseCallback, which switches on the request id to fill a list and recompute the pallet
 * count, fee and stock totals. Quitting a rental passes through a confirmation screen, and the
 * posted request's success closes this screen.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.calendarview.DatePickerDialog;
import com.melsania.cold.Views.recyclerview.SpaceItemDecoration;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.WarehouseGLAdapter;
import com.melsania.cold.bean.InventoryInterface;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityOccupyGLInfoBean;
import com.melsania.cold.bean.jsonbean.GLTypeInfoCommodityBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.bean.jsonbean.OccupiedGoodLocationHistoryBean;
import com.melsania.cold.bean.jsonbean.QuitRentedWarehouseByGLBean;
import com.melsania.cold.bean.jsonbean.WarehouseBean;
import com.melsania.cold.bean.jsonbean.WarehouseGLBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.LogUitl;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterExtras;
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
 * 某个货位上的商品库存界面
 */
@EActivity(R.layout.activity_warehouse_gl)
public class WarehouseGLActivity extends BaseActivity {
    @ViewById
    YRecyclerView rv;
    @ViewById
    TextView tv_huowei;
    @ViewById
    TextView tv_gl_count;
    @ViewById
    TextView tv_money;
    @ViewById
    TextView tv_count;
    @Extra
    String wId;
    @Extra
    String tId;
    @App
    AppContext mAppContext;
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_date;
    /**
     * Rows of current occupancy; only the toolbar toggle clears it, since each occupancy response
     * appends to it.
     */
    private List<CommodityOccupyGLInfoBean> mList = new ArrayList<>();
    /**
     * Position in mList of the row whose quit-rental was tapped, kept across the confirmation
     * screen; -1 means none chosen.
     */
    private int tuiZuIndex = -1;
    /**
     * Commodity from the "bean" extra; afterViews and both request builders dereference it, so it
     * must be present.
     */
    private WarehouseBean bean;
    private WarehouseGLBean warehouseGLBean;
    private GLTypeInfoCommodityBean mGlBean;
    /**
     * Rows of history mode; page 1 replaces its content and later pages append.
     */
    private List<OccupiedGoodLocationHistoryBean> mHistoryList = new ArrayList<>();
    /**
     * Day sent with history requests as yyyy-MM-dd; empty until history mode sets it to yesterday
     * or the picker replaces it.
     */
    private String date = "";
    /**
     * Location id taken from whichever location bean was passed, with mGlBean winning when both
     * exist.
     */
    private String glId = "";
    /**
     * One-based page of the history request; loadMore raises it before sending and a failed
     * history request lowers it back.
     */
    private int pageNum = 1;
    private static final int pageSize = 20;
    /**
     * Added only in history mode and removed again when switching back, so toggling does not stack
     * spacing.
     */
    private SpaceItemDecoration mItemDecoration = new SpaceItemDecoration(3);
    private SimpleDateFormat textFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Handler mHandler;
    private HighLight mHighLight;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        helper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView title = helper.getToolBarTitleText();
        title.setTextColor(getResources().getColor(R.color.white));
        title.setText("商品货位库存");
        ImageView over = helper.getToolbarRightImage();
        over.setImageResource(R.mipmap.time);
        // Toggling clears both lists and re-runs afterViews, which rebuilds labels, switches
        // adapter mode and reloads from scratch; history mode restarts on yesterday each time.
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHistory = !showHistory;
                mList.clear();
                mHistoryList.clear();
                mAdapter.notifyDataSetChanged();
                afterViews();
            }
        });
    }

    /**
     * Reads the serializable extras before views exist so afterViews can use them; either location
     * bean may be absent.
     */
    @AfterExtras
    void afterExtras() {
        bean = (WarehouseBean) getIntent().getSerializableExtra("bean");
        mGlBean = (GLTypeInfoCommodityBean) getIntent().getSerializableExtra("glBean");
        warehouseGLBean = (WarehouseGLBean) getIntent().getSerializableExtra("warehouseGLBean");
    }

    private boolean showHistory;

    @AfterViews
    void afterViews() {
        // afterViews runs again on every toggle, so the handler and layout manager are recreated
        // each pass.
        mHandler = new Handler(Looper.getMainLooper());
        if (showHistory) {
            // Yesterday is the default history day, e.g. one day before today, sent as yyyy-MM-dd
            // and shown as year, month and day text.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -1);
            date = format.format(calendar.getTime());
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText("日期：" + textFormat.format(calendar.getTime()));
        } else {
            tv_date.setVisibility(View.GONE);
        }
        tv_name.setText("商品名称：" + bean.getCommodityName());
        // Header values come from mGlBean when present; otherwise the pallet count and stock come
        // from the commodity bean and only name, fee and id from warehouseGLBean.
        if (mGlBean != null) {
            tv_huowei.setText("货租用位：" + mGlBean.getGlName());
            tv_gl_count.setText(mGlBean.getGlCount() + "托");
            tv_money.setText(mGlBean.getGlFare() + "元");
            tv_count.setText(InventoryBean.getInventoryAndUnit(mGlBean.getInventory()));
            glId = mGlBean.getGlId();
        } else if (warehouseGLBean != null) {
            tv_huowei.setText("货租用位：" + warehouseGLBean.getGlName());
            tv_gl_count.setText(bean.getCount() + "托");
            tv_money.setText(warehouseGLBean.getGlFare() + "元");
            tv_count.setText(bean.getInventoryAndUnit());
            glId = warehouseGLBean.getGlId();
        }

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        // The adapter is built once and kept across toggles; it holds both lists and
        // setShowHistory picks which one it shows.
        if (mAdapter == null) {
            mAdapter = new WarehouseGLAdapter(this, mList, mHistoryList);
            mAdapter.setListener(new WarehouseGLAdapter.OnItemClickListener() {
                @Override
                public void clickCode(CommodityOccupyGLInfoBean bean) {
                    Intent intent = new Intent(mAppContext, StorageImageActivity_.class);
                    intent.putExtra("name", bean.getGlName());
                    intent.putExtra("current", InventoryBean.getInventoryAndUnit(bean.getInventory()));
                    intent.putExtra("max", bean.getCapacity() + bean.getInventoryUnit());
                    intent.putExtra("id",bean.getGoodLocationId());
                    startActivity(intent);
                }

                @Override
                public void clickTuiZu(CommodityOccupyGLInfoBean bean) {
                    // indexOf relies on the row still being in mList when the confirmation
                    // returns; onActivityResult checks the index range.
                    tuiZuIndex = mList.indexOf(bean);
                    Intent intent = new Intent(mAppContext, HintActivity_.class);
                    intent.putExtra("state", 23);
                    // Request code 1 is what onActivityResult matches to send the quit-rental
                    // request.
                    startActivityForResult(intent, 1);
                }
            });
            rv.setAdapter(mAdapter);
        }

        // History mode enables pull-to-refresh and load-more, both routed to the paged request;
        // occupancy mode disables them and loads once.
        if (showHistory) {
            rv.setPullRefreshEnabled(true);
            rv.setLoadingMoreEnabled(true);
            mAdapter.setShowHistory(true);
            rv.addItemDecoration(mItemDecoration);
            rv.setLoadingListener(new YRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    getOccupiedGoodLocationHistoryDetail(true);
                }

                @Override
                public void onLoadMore() {
                    getOccupiedGoodLocationHistoryDetail(false);
                }
            });
            getOccupiedGoodLocationHistoryDetail(true);
        } else {
            rv.setPullRefreshEnabled(false);
            rv.setLoadingMoreEnabled(false);
            rv.setLoadingListener(null);
            mAdapter.setShowHistory(false);
            rv.removeItemDecoration(mItemDecoration);
            getCommodityOccupyGlInfo();
        }
    }

    /**
     * Picking a day stores it and restarts history from page 1; the label code expects the picked
     * string to split on "-" into at least three parts.
     */
    @Click
    void tv_date(View view) {
        DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setListener(new DatePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelect(String date) {
                WarehouseGLActivity.this.date = date;
                String[] split = date.split("-");
                tv_date.setText("日期：" + split[0] + "年" + split[1] + "月" + split[2] + "日");
                getOccupiedGoodLocationHistoryDetail(true);
            }
        });
        dialog.show();
    }

    private WarehouseGLAdapter mAdapter;

    /**
     * Handles every request of this screen; the request id passed with each call selects the
     * branch in onResponse and onError.
     */
    private class BaseCallback extends BaseActivityStringCallback {

        BaseCallback() {
            super(WarehouseGLActivity.this);
        }

        @Override
        public void onError(int id, Request request, Exception e) {
            // Only history requests get local handling: rolling pageNum back makes the next
            // load-more ask for the same page again, e.g. a failed page 3 leaves pageNum 2 and the
            // retry sends 3. All other failures go to the base handling.
            if (showHistory && id == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {
                if (pageNum > 1) pageNum--;
                rv.loadMoreComplete(false);
                rv.refreshComplete();
                AppException.AppError(AppContext.getInstance(), e);
                CrashReport.postCatchedException(e);
            } else {
                super.onError(id, request, e);
            }
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // Occupancy rows are appended, so the totals below cover everything in mList.
                    List<CommodityOccupyGLInfoBean> bean1 = getBean(response, new TypeReference<BaseBean<List<CommodityOccupyGLInfoBean>>>() {
                    });
                    if (bean1 == null) {
                        // A null parse result shows the error and zeroes all three labels.
                        showErrorMessage(defaultErrorHead);
                        tv_gl_count.setText("0托");
                        tv_money.setText("0元");
                        tv_count.setText("0箱");
                    } else {
                        mList.addAll(bean1);
                        mAdapter.notifyDataSetChanged();
                        tv_gl_count.setText(mList.size() + "托");
                        if (mList.size() == 0) {
                            tv_money.setText("0元");
                            tv_count.setText("0箱");

                        } else {
                            // The fee is the first row's price times the row count, e.g. price
                            // 150.0 with 4 rows shows "600.0元"; every row is treated as priced
                            // like the first.
                            tv_money.setText(mList.get(0).getPrice() * mList.size() + "元");
                            List<List<InventoryBean>> inventoryList = new ArrayList<>();
                            for (CommodityOccupyGLInfoBean bean : mList) {
                                inventoryList.add(bean.getInventory());
                            }
                            String inventory = getInventory(inventoryList);
                            tv_count.setText(inventory);
                        }
                        // Once the list has rows and the preference still asks for the tip tour,
                        // the tour waits one second, presumably so the first row's holder is bound
                        // before showTips reads it.
                        if (!mList.isEmpty() && SharePreferenceUtils.isShowTipsGoodsGl()) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showTips(mAdapter.getFirstHolder());
                                }
                            }, 1000);
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // Reached only by the quit-rental post, so a successful quit closes the
                    // screen.
                    finish();
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    List<OccupiedGoodLocationHistoryBean> bean = getBean(response, new TypeReference<BaseBean<List<OccupiedGoodLocationHistoryBean>>>() {
                    });
                    // A null page ends paging; on page 1 it also empties the history so stale rows
                    // from an earlier day disappear.
                    if (bean == null) {
                        if (pageNum == 1) {
                            mHistoryList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        rv.noMoreLoading();
                        rv.loadMoreComplete(true);
                        rv.refreshComplete();
                        tv_gl_count.setText(mHistoryList.size() + "托");
                        if (mHistoryList.size() == 0) {
                            tv_money.setText("0元");
                            tv_count.setText("0箱");
                        } else {
                            // The history price arrives as text and is parsed as a float, e.g.
                            // "12.5" with 2 rows shows "25.0元"; a non-numeric price would throw
                            // here.
                            tv_money.setText(Float.parseFloat(mHistoryList.get(0).getGlPrice()) * mHistoryList.size() + "元");
                            List<List<InventoryBean>> inventoryList = new ArrayList<>();
                            for (OccupiedGoodLocationHistoryBean bean2 : mHistoryList) {
                                inventoryList.add(bean2.getInventory());
                            }
                            String inventory = getInventory(inventoryList);
                            tv_count.setText(inventory);
                        }
                    } else {
                        // Page 1 replaces the list and ends the refresh spinner; later pages
                        // append and end the load-more spinner.
                        if (pageNum == 1) {
                            mHistoryList.clear();
                            mHistoryList.addAll(bean);
                            mAdapter.notifyDataSetChanged();
                            rv.refreshComplete();
                        } else {
                            mHistoryList.addAll(bean);
                            mAdapter.notifyDataSetChanged();
                            rv.loadMoreComplete(true);
                        }
                        tv_gl_count.setText(mHistoryList.size() + "托");
                        if (mHistoryList.size() == 0) {
                            tv_money.setText("0元");
                            tv_count.setText("0箱");
                        } else {
                            tv_money.setText(Float.parseFloat(mHistoryList.get(0).getGlPrice()) * mHistoryList.size() + "元");
                            List<List<InventoryBean>> inventoryList = new ArrayList<>();
                            for (OccupiedGoodLocationHistoryBean bean2 : mHistoryList) {
                                inventoryList.add(bean2.getInventory());
                            }
                            String inventory = getInventory(inventoryList);
                            tv_count.setText(inventory);
                        }
                        // A page shorter than pageSize marks the end, e.g. 15 rows on page 1 stop
                        // further load-more; a full page of 20 leaves it on.
                        if (bean.size() < pageSize) {
                            rv.noMoreLoading();
                        }
                    }
                    break;
            }
        }

        /**
         * Sums stock and customer quantities separately over all rows, keeping the unit of the
         * last entry seen of each kind. Matching units merge, e.g. stock 3 and customer 2 both "箱"
         * give "5箱"; different units with both nonzero join, e.g. "4箱10袋". With no entries both
         * units are empty and match, so the result is "0".
         */
        private String getInventory(List<List<InventoryBean>> inventoryList) {
            if (inventoryList == null || inventoryList.isEmpty()) {
                return "";
            }
            int stockCount = 0;
            int customerCount = 0;
            String stockUnit = "";
            String customerUnit = "";
            for (List<InventoryBean> invenList : inventoryList) {
                // Rows without an inventory list add nothing.
                if (invenList == null) {
                    continue;
                }
                for (InventoryInterface inven : invenList) {
                    if (inven.isStock()) {
                        stockCount += inven.getInventory();
                        stockUnit = inven.getUnit();
                    } else {
                        customerCount += inven.getInventory();
                        customerUnit = inven.getUnit();
                    }
                }
            }
            if (TextUtils.equals(stockUnit, customerUnit)) {
                return (stockCount + customerCount) + stockUnit;
            } else if (stockCount == 0 && customerCount == 0) {
                return stockCount + stockUnit;
            } else if (stockCount == 0) {
                return customerCount + customerUnit;
            } else if (customerCount == 0) {
                return stockCount + stockUnit;
            } else {
                return stockCount + stockUnit + customerCount + customerUnit;
            }
        }
    }


    /**
     * Loads current occupancy for the commodity's product code on this location; the answer comes
     * back under the first request id.
     */
    private void getCommodityOccupyGlInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("wId", wId);
        params.put("tId", tId);
        params.put("productCode", bean.getProductCode());
        params.put("glId", glId);
        request(mAppContext, params, "getCommodityOccupyGlInfo", new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Refresh resets to page 1 and calls rv.hasMore to re-enable load-more after an earlier end;
     * load-more moves to the next page.
     */
    private void getOccupiedGoodLocationHistoryDetail(boolean isRefresh) {
        if (isRefresh) {
            rv.hasMore();
            pageNum = 1;
        } else {
            pageNum++;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("wId", wId);
        params.put("tId", tId);
        params.put("date", date);
        params.put("glId", glId);
        params.put("productCode", bean.getProductCode());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        request(mAppContext, params, "getOccupiedGoodLocationHistoryDetail", new BaseCallback(), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the confirmation screen started by clickTuiZu sends the
        // request; other results do nothing.
        if (requestCode == 1 && resultCode == 1) {
            // The saved index is checked against the current list, since the list may have changed
            // while the confirmation was open.
            if (tuiZuIndex < 0 || tuiZuIndex >= mList.size()) {
                ToastUtil.getInstance().showToast("退租失败");
                return;
            }
            try {
                // This read uses the field, since the local list of the same name is declared only
                // on the next line.
                CommodityOccupyGLInfoBean bean = mList.get(tuiZuIndex);
                List<QuitRentedWarehouseByGLBean> mList = new ArrayList<>();
                // Builds a one-element quit request for the chosen row's location with an empty
                // rent order id and the screen's commodity id.
                QuitRentedWarehouseByGLBean bean1 = new QuitRentedWarehouseByGLBean();
                bean1.setGlId(bean.getGlId());
                bean1.setGoodLocationId(bean.getGoodLocationId());
                bean1.setRentOrderId("");
                bean1.setCommodityId(WarehouseGLActivity.this.bean.getCommodityId());
                mList.add(bean1);
                // The serialized body is posted directly, and its answer is routed to the branch
                // that closes the screen.
                String string = JsonUtil.JsonPost(mAppContext, "quitRentedWarehouseByGL", mList);
                OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(string).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);

            } catch (JSONException e) {
                // A serialization failure is only printed; the screen stays open and no request is
                // sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs a four-step highlighted tour over the pallet count, fee, stock total and the first
     * row's first view, each with its tip text.
     */
    private void showTips(WarehouseGLAdapter.Holder firstHolder) {
        // The holder can be null when no row has been bound yet; the tour is then skipped and the
        // preference stays set.
        if (firstHolder == null) {
            LogUitl.e("holder为空");
            return;
        }
        List<View> views = firstHolder.getViews();
        // The tips match the highlight order; each onNext removes the head, so the next step shows
        // the next tip.
        final List<String> tips = new ArrayList<>();
        tips.add("租用该类型货位的数量");
        tips.add("该类型货位的消费金额");
        tips.add("货位合计库存");
        tips.add("该货位上的货位库存");
        // Steps do not remove themselves and touches are intercepted, so the user moves through
        // the tour with each tip's next button.
        mHighLight = new HighLight(this).autoRemove(false).intercept(true)
                .enableNext().addHighLight(tv_gl_count, R.layout.layout_high_light_tip, new OnRightPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(tv_money, R.layout.layout_high_light_tip, new OnBottomPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(tv_count, R.layout.layout_high_light_tip, new OnLeftPosCallback(), new OvalLightShape(0, 0, 20))
                .addHighLight(views.remove(0), R.layout.layout_high_light_tip, new OnLeftPosCallback(), new OvalLightShape(0, 0, 20))
                .setOnNextCallback(new HighLightInterface.OnNextCallback() {
                    @Override
                    public void onNext(HightLightView view, View targetView, View tipView) {
                        ((TextView) tipView.findViewById(R.id.tv_tip)).setText(tips.remove(0));
                        ((TextView) tipView.findViewById(R.id.tv_next)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The next button advances while steps remain and removes the
                                // overlay after the last one.
                                if (mHighLight.isShowing() && mHighLight.isNext()) {
                                    mHighLight.next();
                                } else {
                                    mHighLight.remove();
                                }
                            }
                        });
                    }
                }).show();
        // Clears the preference the occupancy response checks, so later loads no longer schedule
        // the tour.
        SharePreferenceUtils.setShowTipsGoodsGl(false);
    }
}
