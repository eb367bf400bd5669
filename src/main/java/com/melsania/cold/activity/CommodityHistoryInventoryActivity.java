/*
 * Shows a product's inventory history per warehouse row. It first fetches the warehouses that use
 * the product, puts a chart row with empty ids in front of them, then requests snapshot data for
 * every row. Each snapshot request uses its row index as the request ID, so the response lands on
 * that row. Through the adapter listener, the user can load earlier or later days, tap a point to
 * see a popup with the inventory split for that date, or return a date to the caller. One inner
 * callback class handles every request and dispatches on the request ID.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dropup.DropPopMenu;
import com.melsania.cold.Views.dropup.MenuItem;
import com.melsania.cold.adapter.CommodityHistoryAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityInventory2SnapInfoBean;
import com.melsania.cold.bean.jsonbean.CommodityUsedWarehouseBean;
import com.melsania.cold.bean.jsonbean.GLInventorySnapOfDateBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 商品历史库存
 */
@EActivity(R.layout.activity_commodity_history_inventory)
public class CommodityHistoryInventoryActivity extends BaseActivity {

    @App
    AppContext mAppContext;

    @Extra
    String productCode;
    @Extra
    String name;
    @Extra
    String title;
    @Extra
    String date;
    @Extra
    boolean showOpenDetail;

    @ViewById
    LinearLayout content_view;
    @ViewById
    TextView tv_commodity_name;
    @ViewById
    TextView tv_commodity_time;
    @ViewById
    RecyclerView rv;

    /**
     * The adapter and the callbacks share mList; a row's index is also the request ID of that
     * row's snapshot requests.
     */
    private CommodityHistoryAdapter mAdapter;
    private List<CommodityUsedWarehouseBean> mList = new ArrayList<>();
    /**
     * The touch point and its date are saved before the request is sent, so the popup appears
     * where the user touched once the response arrives.
     */
    private float tempX, tempY;
    private String touchDate;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper mToolbarHelper) {
        super.onCreateCustomToolBar(mToolbarHelper);
        mToolbarHelper.getToolBar().setBackgroundColor(getResources().getColor(R.color.color_blue));
        mToolbarHelper.getToolBar().setNavigationIcon(R.mipmap.arrows_left_white);
        TextView title = mToolbarHelper.getToolBarTitleText();
        title.setTextColor(getResources().getColor(R.color.white));
        // The toolbar title falls back to "库存管理" when no title extra was passed.
        title.setText(this.title == null ? "库存管理" : this.title);
        mToolbarHelper.getViewbar(true);
        TextView toolbarRightText = mToolbarHelper.getToolbarRightText();
        toolbarRightText.setText("说明");
        toolbarRightText.setTextColor(-1);
        // The "说明" text opens a dialog explaining the three inventory figures, including that
        // total equals operating plus location inventory.
        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog.Builder(CommodityHistoryInventoryActivity.this)
                        .setTitle("库存重要说明")
                        .setMessage("示例仓库管理系统依据商品的存储状态区分：总库存、操作库存、货位库存。" +
                                "\n\n总库存：商品的在库合计库存。" +
                                "\n操作库存：是指已入库待上架或已下架待出库的商品库存。" +
                                "\n货位库存：是指存放在货架上的库存。" +
                                "\n\n总库存=操作库存+货位库存" +
                                "\n\n货位库存直接决定着您占用了多少货架，计费多少。\n\n一定注意两者的区别！")
                        .setConfirmListener("知道了", Dialog::dismiss)
                        .show();
            }
        });
    }

    @AfterViews
    void afterViews() {
        tv_commodity_name.setText(name);
        // When date is null, the time label stays unset until the warehouse response supplies a
        // date.
        if (date != null) {
            tv_commodity_time.setText(date);
        }

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        mAdapter = new CommodityHistoryAdapter(mAppContext, mList, showOpenDetail);
        rv.setAdapter(mAdapter);

        mAdapter.setListener(new CommodityHistoryAdapter.RefreshListener() {
            @Override
            public void onRefresh(int position, boolean isLeft) {
                CommodityUsedWarehouseBean bean = mList.get(position);

                List<CommodityInventory2SnapInfoBean> mDataList = bean.getData().getList();
                String date;
                if (mDataList.isEmpty()) {
                    date = CommodityHistoryInventoryActivity.this.date;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    if (isLeft) {
                        calendar.setTime(mDataList.get(0).getDate());
                        calendar.add(Calendar.DATE, -1);
                    } else {
                        calendar.setTime(mDataList.get(mDataList.size() - 1).getDate());
                        calendar.add(Calendar.DATE, 1);
                    }
                    date = DateUtils.converToString(calendar.getTime());
                }
                // Left maps to orient 1 and right to orient 2. The row position becomes the
                // request ID so the response updates this row.
                getSnapInfo(bean.getwId(), bean.gettId(), date, bean.getDays(), isLeft ? 1 : 2, position);
            }

            @Override
            public void onTouchPoint(CommodityInventory2SnapInfoBean infoBean, float mX, float mY) {
                tempX = mX;
                tempY = mY;
                // Here date is the activity field. A point with no date uses it; otherwise the
                // point's own date is formatted.
                touchDate = infoBean.getDate() == null ? date : DateUtils.converToString(infoBean.getDate());
                getGLInventorySnapOfDate();
            }

            @Override
            public void openDetail(CommodityInventory2SnapInfoBean item) {
                Intent resultIntent = new Intent();
                String d = DateUtils.converToString(item.getDate());
                resultIntent.putExtra("date", d);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        getUsedWarehouse();
    }

    /**
     * Sends only the product code and touchDate, with empty wId and tId. The response is routed to
     * the popup branch by ACTIVITY_POSTTYPE_TWO_KEY.
     */
    private void getGLInventorySnapOfDate() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("wId", "");
        params.put("tId", "");
        params.put("date", touchDate);
        params.put("productCode", productCode);

        // request comes from BaseActivity and uses the same BaseCallback, so the loading indicator
        // and error handling match the other calls.
        request(mAppContext, params, "getGLInventorySnapOfDate", new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    private void getUsedWarehouse() {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("productCode", productCode);
            // Builds the JSON body from the method name and parameters. A JSONException is only
            // printed, and no request is sent.
            String json = JsonUtil.JsonPost(mAppContext, "getCommodityUsedWarehouse", params);
            // Uses a 30-second connect timeout. The request ID ACTIVITY_POSTTYPE_ONE_KEY sends the
            // response to getUsedWarehouseCallBack.
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30 * 1000)
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * orient 1 asks for history before date and 2 for history after it. The callback's isLeft flag
     * is true only for orient 1. position is used as the request ID so the reply updates that row.
     */
    private void getSnapInfo(String wId, String tId, String date, int days, final int orient, final int position) {    //1前历史  2后历史
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("productCode", productCode);
            params.put("wId", wId);
            params.put("tId", tId);
            params.put("date", date);
            params.put("days", days);
            params.put("orient", orient);
            String json = JsonUtil.JsonPost(mAppContext, "getCommodityInventorySnapInfo", params);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30 * 1000)
                    .execute(new BaseCallback(this, orient == 1), position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single callback type handles every request. It shows loading before each call and
     * dismisses it afterwards. isLeft is set only by the two-argument constructor and is false
     * otherwise.
     */
    private class BaseCallback extends BaseActivityStringCallback {
        private boolean isLeft;

        BaseCallback(BaseActivity context) {
            super(context);
        }

        BaseCallback(BaseActivity context, boolean isLeft) {
            super(context);
            this.isLeft = isLeft;
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            CommodityHistoryInventoryActivity.this.showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            CommodityHistoryInventoryActivity.this.dismissLoading();
        }

        @Override
        public void onError(int requestID, Request request, Exception e) {
            // Any request other than the warehouse list belongs to a row or the popup, and that
            // index is redrawn. The warehouse list has no row to redraw.
            if (requestID != Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                mAdapter.notifyItemChanged(requestID);
            }
            // The error is passed to the app's error handler and also reported to the Bugly crash
            // service.
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
        }

        @Override
        public void onResponse(int requestID, String json) {
            // The two constant keys pick their own branches; every other ID is treated as a row
            // index for snapshot data.
            if (requestID == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                getUsedWarehouseCallBack(json);
            } else if (requestID == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                GLInventorySnapOfDateBean bean;
                // getBean returns the parsed body or null; on null the popup is simply not shown.
                bean = getBean(json, new TypeReference<BaseBean<GLInventorySnapOfDateBean>>() {
                });
                if (bean == null) {
                    return;
                }

                DropPopMenu dropPopMenu = new DropPopMenu(CommodityHistoryInventoryActivity.this);
                dropPopMenu.setIsShowIcon(false);
                List<MenuItem> menuItems = new ArrayList<>();
                // Each line is the figure followed by the stock unit, with item ids 1 to 3 in the
                // order total, location, operating.
                menuItems.add(new MenuItem(1, "总库存: " + bean.getAllInv() + bean.getStockUnit()));
                menuItems.add(new MenuItem(2, "货位库存: " + bean.getGlInv() + bean.getStockUnit()));
                menuItems.add(new MenuItem(3, "操作库存: " + bean.getOperateInv() + bean.getStockUnit()));
                dropPopMenu.setMenuList(menuItems);
                dropPopMenu.setItemTextSize((int) mAppContext.getResources().getDimension(R.dimen.sp_14));
                dropPopMenu.setItemTextColor(-1);
                // Shows the popup over the list at the touch point saved in onTouchPoint.
                dropPopMenu.showAtLocation(rv, tempX, tempY, true);
            } else {
                List<CommodityInventory2SnapInfoBean> commodityInventory2SnapInfo;
                commodityInventory2SnapInfo = getBean(json, new TypeReference<BaseBean<List<CommodityInventory2SnapInfoBean>>>() {
                });
                if (commodityInventory2SnapInfo == null) {
                    showErrorMessage(null);
                    return;
                }

                List<CommodityInventory2SnapInfoBean> body = commodityInventory2SnapInfo;
                // Marks a point as today when its yyyy-MM-dd form equals the device's current date
                // in that format. Points without a date are never marked.
                for (CommodityInventory2SnapInfoBean bean : body) {
                    if (bean.getDate() == null) {
                        bean.setToday(false);
                    } else {
                        if (TextUtils.equals(DateUtils.format(bean.getDate(), "yyyy-MM-dd"), DateUtils.getCurrDateStr("yyyy-MM-dd"))) {
                            bean.setToday(true);
                        } else {
                            bean.setToday(false);
                        }
                    }
                }
                // Appends the new points to the row whose index is the request ID, on the side
                // given by isLeft, then redraws only that row.
                mList.get(requestID).getData().addData(body, isLeft);
                mAdapter.notifyItemChanged(requestID);
            }
        }

        private void getUsedWarehouseCallBack(String json) {
            BaseBean<List<CommodityUsedWarehouseBean>> bean;
            bean = JsonUtil.getBean(json, new TypeReference<BaseBean<List<CommodityUsedWarehouseBean>>>() {
            });
            // When the response has no head, an error is shown and, if no date was passed in, the
            // label falls back to the device's current date.
            if (bean == null || bean.getHead() == null) {
                showErrorMessage(defaultErrorHead);
                if (date == null) {
                    tv_commodity_time.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                }
                return;
            }
            // A result of 1 counts as success; any other value shows the head's message and uses
            // the same date fallback.
            if (bean.getHead().getResult() == 1) {

                try {
                    if (date == null) {
                        // Parses the server time as "yyyy-MM-dd HH:mm:ss". A ParseException skips
                        // everything after it in this block, so no rows are added.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Date newDate = simpleDateFormat.parse(bean.getHead().getSysTime());
                        date = DateUtils.converToString(newDate);
                        tv_commodity_time.setText(date);
                    }
                    // The chart row always sits at index 0, with empty wId and tId, ahead of the
                    // warehouses from the body.
                    CommodityUsedWarehouseBean usedWarehouseBean = new CommodityUsedWarehouseBean();
                    usedWarehouseBean.setwId("");
                    usedWarehouseBean.settId("");
                    usedWarehouseBean.setShowLineChart(true);
                    mList.add(usedWarehouseBean);

                    List<CommodityUsedWarehouseBean> data = bean.getBody();
                    if (data != null) {
                        mList.addAll(data);
                    }
                    mAdapter.notifyDataSetChanged();

                    //加載好數據之後在系統再加載一次快照數據
                    for (int i = 0; i < mList.size(); i += 1) {
                        getSnapInfo(mList.get(i).getwId(), mList.get(i).gettId(), date, mList.get(i).getDays(), 1, i);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                showErrorMessage(bean.getHead());
                if (date == null) {
                    tv_commodity_time.setText(DateUtils.getCurrDateStr("yyyy-MM-dd"));
                }
            }
        }
    }
}
