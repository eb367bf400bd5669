/*
 * Shows the rent fee detail for one date in one of two modes chosen by isZhangDan: a monthly bill
 * listing per-commodity monthly costs, or a daily consumption list that has a warehouse picker and
 * a whole-warehouse day total. In daily mode the warehouse list is fetched first, and its response
 * picks the first warehouse and triggers the first page load; monthly mode loads at once using the
 * passed wId. Every request goes through the shared CallBack, which routes each response by
 * request id into mList or mMonthList and ends the list's refresh or load-more state. When
 * rentType is non-zero, a toolbar icon exports the loaded rows to an .xls file, records it in the
 * local file table and offers to open it.
 */
package com.melsania.cold.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.GoodsConsumeDetailAdapter;
import com.melsania.cold.adapter.GoodsMonthCommodityDetailAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.MonthCommodityDetailBean;
import com.melsania.cold.bean.jsonbean.RentbillCommodityInfoBean;
import com.melsania.cold.bean.jsonbean.RentedWarehouseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.database.bean.FileModel;
import com.melsania.cold.utils.ExcelUtils;
import com.melsania.cold.utils.FileUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_goods_consume_item_detail)
public class GoodsConsumeItemDetailActivity extends BaseActivity {
    /**
     * Selects the mode for the whole screen: true means the monthly bill list and month endpoints,
     * false means the daily consumption list with a warehouse picker.
     */
    @Extra
    boolean isZhangDan;
    /**
     * In monthly mode this must contain a '-' with year before it and month after it, because both
     * the header and the export file name split on it; in daily mode it is shown and sent as-is.
     */
    @Extra
    String date;
    /**
     * Only used for the monthly header; in daily mode tv_money is filled from the whole-warehouse
     * day fare response instead.
     */
    @Extra
    String money;
    /**
     * Current warehouse id; loadData does nothing while it is null or empty, and the warehouse
     * list response or a picker selection overwrites it.
     */
    @Extra
    String wId;
    /**
     * Written into the last column of every exported row, so it must match wId when an export
     * runs.
     */
    @Extra
    String wName;
    @ViewById
    TextView tv_date;
    @ViewById
    TextView tv_money;
    /**
     * Non-zero values also enable the Excel export icon and switch the endpoints that loadData
     * calls.
     */
    @Extra
    int rentType;//费用类型（0：普通价，1：转换件价）
    @ViewById
    YRecyclerView rl_list;
    @App
    AppContext mAppContext;
    @ViewById
    LinearLayout ll_loading;
    @ViewById
    TextView tv_station;
    @ViewById
    EditText search_edt; //搜索框

    /**
     * Captured from search_edt only on refresh, so later load-more pages keep using the keyword of
     * the page-1 request.
     */
    private String keyWords = "";
    /**
     * Also the end-of-data test: any page that returns fewer rows than this stops further
     * load-more, e.g. a page of 7 rows.
     */
    private static final int pageSize = 10;
    /**
     * One-based page counter; it is incremented before a load-more request and decremented again
     * if that request fails.
     */
    private int pageNum = 1;

    private GoodsConsumeDetailAdapter mAdapter;
    /**
     * Rows for daily mode, filled by the ONE and TWO responses.
     */
    private List<RentbillCommodityInfoBean> mList = new ArrayList<>();

    private GoodsMonthCommodityDetailAdapter mMonthAdapter;
    /**
     * Rows for monthly mode, filled by the THREE and FOUR responses; the monthly export reads from
     * it.
     */
    private List<MonthCommodityDetailBean> mMonthList = new ArrayList<>();//月账单列表


    /**
     * Filled only by the FIVE response, which is requested only in daily mode.
     */
    private List<RentedWarehouseBean> mWarehoustList = new ArrayList<>(); //仓库列表

    /**
     * Adds the export icon only when rentType is not 0; with rentType 0 the toolbar has just the
     * title.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "租赁费详情");
        if (rentType != 0) {
            ImageView toolbarRightImage = toolBarHelper.getToolbarRightImage();
            toolbarRightImage.setImageResource(R.mipmap.excel);
            toolbarRightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Export needs external storage read and write access; once granted, the mode
                    // picks which list is written, and a refusal only shows a toast.
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(GoodsConsumeItemDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultListener() {
                        @Override
                        public void onGranted() {
                            if (isZhangDan) {
                                createZhangDanExcel();
                            } else {
                                createXiaoFeiExcel();
                            }
                        }

                        @Override
                        public void onDenied(String permission) {
                            ToastUtil.getInstance().showToast("无读写存储权限");
                        }
                    }, "");
                }
            });
        }
    }

    /**
     * The order at the end matters: daily mode has no wId until the warehouse list arrives, so it
     * fetches stations first and lets that response start loading.
     */
    @AfterViews
    void initViews() {
        if (isZhangDan) {
            // For a date such as "2023-05" this shows "2023年05月份"; a date without '-' throws here.
            tv_date.setText(date.split("-")[0] + "年" + date.split("-")[1] + "月份");
            tv_station.setVisibility(View.GONE);
            tv_money.setText(money + "元");
        } else {
            tv_date.setText(date);
            tv_date.setGravity(Gravity.CENTER_HORIZONTAL);
            tv_station.setVisibility(View.VISIBLE);
            tv_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showWarehousePopupWindow();
                }
            });
        }

        // The IME search key restarts paging from page 1 with the current text; other editor
        // actions are left to the default handling.
        search_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    loadData(true);
                    return true;
                }
                return false;
            }
        });

        rl_list.setLayoutManager(new LinearLayoutManager(mAppContext));
        // Only the adapter for the active mode is created, so mAdapter is null in monthly mode and
        // mMonthAdapter is null in daily mode.
        if (isZhangDan) {
            mMonthAdapter = new GoodsMonthCommodityDetailAdapter(mAppContext, mMonthList);
            mMonthAdapter.setListener(new GoodsMonthCommodityDetailAdapter.ItemClickListener() {
                @Override
                public void clickFare(MonthCommodityDetailBean item) {
                    // Convert-count bills open a separate detail screen that also receives the
                    // rent standard and price.
                    if (rentType == 1) { //转换件账单类型
                        Intent intent = new Intent(mAppContext, GoodsConvertConsumeDetailActivity_.class);
                        intent.putExtra("name", item.getcName());
                        intent.putExtra("date", date);
                        intent.putExtra("productCode", item.getProductCode());
                        intent.putExtra("wId", "");
                        intent.putExtra("tId", "");
                        intent.putExtra("commodityId", item.getCommodityId());
                        intent.putExtra("length", item.getLength());
                        intent.putExtra("width", item.getWidth());
                        intent.putExtra("height", item.getHeight());
                        intent.putExtra("rentStd", item.getRentStd());
                        // Prefixing with an empty string sends the price as a String extra.
                        intent.putExtra("rentPrice", "" + item.getRentPrice());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mAppContext, GoodsConsumeDetailActivity_.class);
                        intent.putExtra("name", item.getcName());
                        intent.putExtra("date", date);
                        intent.putExtra("productCode", item.getProductCode());
                        intent.putExtra("wId", "");
                        intent.putExtra("tId", "");
                        // Only the normal-price path from a monthly bill passes hideTotal; the
                        // daily path does not.
                        intent.putExtra("hideTotal",true);
                        intent.putExtra("commodityId", item.getCommodityId());
                        intent.putExtra("length", item.getLength());
                        intent.putExtra("width", item.getWidth());
                        intent.putExtra("height", item.getHeight());
                        startActivity(intent);
                    }
                }

                @Override
                public void clickCount(MonthCommodityDetailBean item) {
                    Intent intent = new Intent(mAppContext, GoodsConsumeHistoryActivity_.class);
                    intent.putExtra("bean", item);
                    intent.putExtra("yearAndMonth", date);
                    startActivity(intent);
                }

                @Override
                public void clickHint() {
                    Intent intent = new Intent(mAppContext, HintActivity_.class);
                    intent.putExtra("state", 33);
                    startActivity(intent);
                }
            });

            rl_list.setAdapter(mMonthAdapter);
        } else {
            mAdapter = new GoodsConsumeDetailAdapter(mAppContext, mList);
            mAdapter.setListener(new GoodsConsumeDetailAdapter.ItemClickListener() {
                @Override
                public void clickItem(RentbillCommodityInfoBean item) {
                    Intent intent = new Intent(mAppContext, CommodityHistoryInventoryActivity_.class);
                    intent.putExtra("productCode", item.getProductCode());
                    intent.putExtra("name", item.getcName());
                    intent.putExtra("title", "商品历史库存");
                    intent.putExtra("date", date);
                    startActivity(intent);
                }

                @Override
                public void clickItemConsume(RentbillCommodityInfoBean item) {
                    Intent intent = new Intent(mAppContext, GoodsConsumeDetailActivity_.class);
                    intent.putExtra("name", item.getcName());
                    intent.putExtra("date", date);
                    intent.putExtra("productCode", item.getProductCode());
                    // Turns a missing warehouse id into an empty string before passing it on.
                    intent.putExtra("wId", wId == null ? "" : wId);
                    intent.putExtra("tId", "");
                    intent.putExtra("commodityId", item.getCommodityId());
                    intent.putExtra("length", item.getLength());
                    intent.putExtra("width", item.getWidth());
                    intent.putExtra("height", item.getHeight());
                    startActivity(intent);
                }

                @Override
                public void clickItemWarehouse(RentbillCommodityInfoBean item) {
                    Intent intent = new Intent(mAppContext, StorageCountDetailActivity_.class);
                    intent.putExtra("wId", wId);
                    intent.putExtra("date", date);
                    intent.putExtra("commodityId", item.getCommodityId());
                    intent.putExtra("name", item.getcName());
                    startActivity(intent);
                }

            });
            rl_list.setAdapter(mAdapter);
        }
        // Pull-to-refresh restarts from page 1 and load-more asks for the next page; both go
        // through loadData.
        rl_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        if (!isZhangDan) {
            getStationList();
        } else {
            loadData(true);
        }
    }

    /**
     * Opens a drop-down list of rented warehouses under tv_station; picking one switches wId and
     * wName and reloads page 1.
     */
    private void showWarehousePopupWindow() {
        // With zero or one warehouse there is nothing to switch to, so no popup is shown.
        if (mWarehoustList.size() < 2) return;
        tv_station.setCompoundDrawablesWithIntrinsicBounds(mAppContext.getResources().getDrawable(R.mipmap.arrow_down), null, null, null);
        ListView listView = new ListView(mAppContext);
        listView.setPadding(1, 1, 1, 1);
        // Each row text comes from RentedWarehouseBean's toString, bound into R.id.tv.
        ArrayAdapter mArrayAdapter = new ArrayAdapter(mAppContext, R.layout.item_textview, R.id.tv, mWarehoustList);
        listView.setAdapter(mArrayAdapter);
        listView.setDividerHeight(1);
        final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Taken together with the background drawable set next, a touch outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true); // 设置可允许在外点击消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_9b)));
        popupWindow.setIgnoreCheekPress();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow points down while the list is open and is reset to up on any dismiss.
                tv_station.setCompoundDrawablesWithIntrinsicBounds(mAppContext.getResources().getDrawable(R.mipmap.arrow_up), null, null, null);
            }
        });
        popupWindow.showAsDropDown(tv_station, 0, 10);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RentedWarehouseBean bean = mWarehoustList.get(position);
                tv_station.setText(bean.getwName());
                wId = bean.getwId();
                wName = bean.getwName();
                // The list is cleared here before the reload so old rows disappear at once;
                // loadData(true) clears it too.
                if (isZhangDan) {
                    mMonthList.clear();
                    mMonthAdapter.notifyDataSetChanged();
                } else {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                loadData(true);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Builds "<year>年<month>月账单.xls" in a "data" folder on external storage from the monthly rows
     * already loaded.
     */
    private void createZhangDanExcel() {
        // Only loaded pages are exported, so an empty list ends here without touching storage.
        if (mMonthList == null || mMonthList.isEmpty()) {
            ToastUtil.getInstance().showToast("无账单数据");
            return;
        }
        // The indicator is hidden again at the end after success, failure or missing storage.
        ll_loading.setVisibility(View.VISIBLE);
        //创建excel
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = Environment.getExternalStorageDirectory();
                File file = new File(dir, "data");
                file.mkdirs();
                // Same split as the header, so arr[0] is the year part and arr[1] the month part.
                String[] arr = date.split("-");
                String s = arr[0] + "年";
                String s1 = arr[1] + "月";
                String name = s + s1 + "账单";
                File file1 = new File(file, name + ".xls");
                String fileName = file1.getAbsolutePath();

                String[] title = {"月份", "商品名称", "货号", "本月消费", "存储计费商品数量", "商品本月存储成本", "商品周转率", "存储站点"};
                ExcelUtils.initExcel(fileName, title, name);
                ArrayList<ArrayList<String>> arrayList = new ArrayList<>();
                for (MonthCommodityDetailBean item : mMonthList) {
                    ArrayList<String> beanList = new ArrayList<String>();
                    beanList.add(s1);
                    beanList.add(item.getcName());
                    beanList.add(item.getProductCode());
                    beanList.add(item.getFare() + "元");
                    // The two counts are summed as numbers before the unit is appended, e.g.
                    // balance 3 and incoming 5 give "8" followed by the unit.
                    beanList.add((item.getBalanceCount() + item.getInCount() + item.getInventoryUnit()));
                    // A zero count would make the cost per unit divide by zero, so that row shows
                    // "0元/<unit>.月" instead.
                    if (item.getBalanceCount() + item.getInCount() == 0) {
                        beanList.add("0元/" + item.getInventoryUnit() + ".月");
                    } else {
                        // Monthly fare divided by the billed count, two decimals, e.g. fare 12
                        // over a count of 4 gives "3.00元/<unit>.月".
                        beanList.add(new DecimalFormat("0.00").format(item.getFare() / (item.getBalanceCount() + item.getInCount())) + "元/" + item.getInventoryUnit() + ".月");
                    }
                    // Turnover ratio printed with three decimals.
                    beanList.add(new DecimalFormat("0.000").format(item.getInvRatio()));
                    beanList.add(wName);
                    arrayList.add(beanList);
                }
                ExcelUtils.writeObjListToExcel(arrayList, fileName);
                FileModel mFileModel = new FileModel();
                mFileModel.setFileName(name + ".xls");
                mFileModel.setPath(fileName);
                mFileModel.setTime(new Date());
                // Size stored in whole kilobytes, rounded down by the integer division.
                mFileModel.setSize(file1.length() / 1024);
                // Records the export in the local database table of file models, so it can be
                // listed later.
                DBHelper.getInstance(mAppContext).getDaoSession().getFileModelDao().insertOrReplace(mFileModel);
                // The dialog cannot be cancelled by back or outside touch; the user must pick
                // cancel or confirm.
                new ConfirmDialog.Builder(this)
                        .setTitle("表格下载成功")
                        .setMessage("保存路径: 文件管理→data。是否打开该文件? ")
                        .setCancelable(false)
                        .setCancelListener("取消", dialog -> dialog.dismiss())
                        .setConfirmListener("确认", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The path is turned into a Uri by FileUtils and read access
                                    // is granted to whichever viewer handles the Excel MIME type.
                                    Uri uri_pdf = FileUtils.getUriFromFile(mAppContext, fileName);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(uri_pdf, "application/vnd.ms-excel");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.getInstance().showToast("没有找到打开该文件的应用程序");
                                }
                            }
                        }).show();

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast("导出文件失败");
            }
        } else {
            ToastUtil.getInstance().showToast("未找到外部存储目录");
        }
        ll_loading.setVisibility(View.GONE);
    }

    /**
     * Builds "<date>消费信息.xls" in the same "data" folder from the daily rows already loaded, using
     * the same steps as the monthly export.
     */
    private void createXiaoFeiExcel() {
        if (mList == null || mList.isEmpty()) {
            ToastUtil.getInstance().showToast("无消费数据");
            return;
        }
        ll_loading.setVisibility(View.VISIBLE);
        //创建excel
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = Environment.getExternalStorageDirectory();
                File file = new File(dir, "data");
                file.mkdirs();
                // The date text goes straight into the file name, so a date such as "2023-05-12"
                // gives "2023-05-12消费信息.xls".
                File file1 = new File(file, date + "消费信息.xls");
                String fileName = file1.getAbsolutePath();

                String[] title = {"计费日期", "商品名称", "货号", "租赁货位数量", "当日消费", "本月累计消费", "平均成本", "存储站点"};
                ExcelUtils.initExcel(fileName, title, date + "消费");
                ArrayList<ArrayList<String>> arrayList = new ArrayList<>();
                for (RentbillCommodityInfoBean item : mList) {
                    ArrayList<String> beanList = new ArrayList<String>();
                    beanList.add(date);
                    beanList.add(item.getcName());
                    beanList.add(item.getProductCode());
                    beanList.add(item.getGlCount() + "个");
                    beanList.add(item.getDayFare() + "元");
                    beanList.add(item.getMonthFare() + "元");
                    // Without any monthly count the average is shown as "0元/<unit>" rather than
                    // dividing by zero.
                    if (item.getMonthCount() == 0) {
                        beanList.add("0元/" + item.getInventoryUnit());
                    } else {
                        // Monthly fare over monthly count, e.g. 30 over 3 gives 10.
                        float average = item.getMonthFare() / item.getMonthCount();
                        // The ".0" pattern keeps one decimal and omits a leading zero, so 10
                        // prints as "10.0" and 0.5 as ".5".
                        beanList.add(new DecimalFormat(".0").format(average) + "元/" + item.getInventoryUnit());
                    }
                    beanList.add(wName);
                    arrayList.add(beanList);
                }
                ExcelUtils.writeObjListToExcel(arrayList, fileName);
                FileModel mFileModel = new FileModel();
                mFileModel.setFileName(date + "消费信息.xls");
                mFileModel.setPath(fileName);
                mFileModel.setTime(new Date());
                mFileModel.setSize(file1.length() / 1024);
                DBHelper.getInstance(mAppContext).getDaoSession().getFileModelDao().insertOrReplace(mFileModel);
                new ConfirmDialog.Builder(this)
                        .setTitle("表格下载成功")
                        .setMessage("保存路径: 文件管理→data。是否打开该文件? ")
                        .setCancelable(false)
                        .setCancelListener("取消", dialog -> dialog.dismiss())
                        .setConfirmListener("确认", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    Uri uri_pdf = FileUtils.getUriFromFile(mAppContext, fileName);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(uri_pdf, "application/vnd.ms-excel");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.getInstance().showToast("没有找到打开该文件的应用程序");
                                }
                            }
                        }).show();

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast("导出文件失败");
            }
        } else {
            ToastUtil.getInstance().showToast("未找到外部存储目录");
        }
        ll_loading.setVisibility(View.GONE);
    }

    /**
     * 加载消费信息
     */
    private void loadData(boolean isRefresh) {
        // Without a warehouse id nothing is requested, and the list keeps whatever it already
        // shows.
        if (TextUtils.isEmpty(wId)) return;
        if (isRefresh) {
            // The keyword is re-read only on refresh, so typing without searching does not change
            // the filter of further pages.
            keyWords = search_edt.getText().toString().trim();
            pageNum = 1;
            // Resets the list's end-of-data state so load-more works again after an earlier
            // noMoreLoading.
            rl_list.hasMore();
        } else {
            // The page number is incremented before the request is sent; onError decrements it if
            // that request fails.
            pageNum++;
        }
        if (isZhangDan) { //月账单信息
            // On refresh the old rows are cleared before the request, so the first response fills
            // an empty list.
            if (isRefresh) {
                mMonthList.clear();
                mMonthAdapter.notifyDataSetChanged();
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("month", date);
            params.put("keyword", keyWords);
            // The monthly endpoint takes the page number under "pageNo", while the daily one uses
            // "pageNum".
            params.put("pageNo", pageNum);
            params.put("wId", wId);
            params.put("pageSize", pageSize);

            //商品月消费
            String url = rentType == 0 ? "getMonthAccountCommodityDetail" : "getMonthAccountWareFareByConvertGLCount";
            // Refresh and load-more use different request ids so CallBack knows whether to end a
            // refresh or a load-more.
            request(mAppContext, params, url, new CallBack(this), isRefresh ? Constants.ACTIVITY_POSTTYPE_THREE_KEY : Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } else {    //消费明细
            if (isRefresh) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("date", date);
            params.put("keyword", keyWords);
            params.put("wId", wId);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);

            //商品当日消费
            String url = rentType == 1 ? "getRentbillFareByConvertGLCount" : "getRentbillFareGoodLocationCommodityInfo";
            // Daily rows use ONE for refresh and TWO for load-more.
            request(mAppContext, params, url, new CallBack(this), isRefresh ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY);

            //全仓日消费
            if (isRefresh) {
                // Only a refresh asks for the whole-warehouse day fare (SIX), which fills
                // tv_money; load-more leaves it as it is.
                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("date", date);
                params2.put("wId", wId);

                request(mAppContext, params2, "getRentbillFareDayFareByConvertGLCount", new CallBack(this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
            }
        }
    }

    /**
     * No parameters are sent; the FIVE response chooses the first warehouse and starts the first
     * load.
     */
    private void getStationList() {
        request(mAppContext, null, "getRentedWarehouseLocation", new CallBack(this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }

    /**
     * Inner class, so it writes straight into this activity's lists, page counter and views.
     */
    private class CallBack extends BaseActivityStringCallback {
        CallBack(BaseActivity activity) {
            super(activity);
        }

        /**
         * Every failure is reported to AppException and Bugly; only list requests also end the
         * spinner, while station and day-fare failures leave the screen as it was.
         */
        @Override
        public void onError(int requestId, Request request, Exception e) {
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
            switch (requestId) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    rl_list.refreshComplete();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    // Undoing the increment from loadData makes the next load-more ask for the
                    // same page again.
                    pageNum--;
                    rl_list.loadMoreComplete(false);
                    break;
            }
        }

        /**
         * Responses are told apart only by request id: ONE/TWO daily rows, THREE/FOUR monthly
         * rows, SIX day total, FIVE warehouse list.
         */
        @Override
        public void onResponse(int requestId, String response) {
            switch (requestId) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // A null result here, whatever the cause, is treated as an empty page.
                    List<RentbillCommodityInfoBean> bean = getBean(response, new TypeReference<BaseBean<List<RentbillCommodityInfoBean>>>() {
                    });

                    // A refresh response ends the pull-to-refresh, while a load-more response ends
                    // loading with success; both then append the rows.
                    if (requestId == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        rl_list.refreshComplete();
                        if (bean != null)
                            mList.addAll(bean);
                        // Rows are appended, not replaced; loadData already cleared the list on
                        // refresh. Fewer than pageSize rows, e.g. 7, or none at all, marks the end
                        // of data.
                        if (bean == null || bean.size() < pageSize)
                            rl_list.noMoreLoading();
                    } else {
                        rl_list.loadMoreComplete(true);
                        if (bean != null)
                            mList.addAll(bean);
                        if (bean == null || bean.size() < pageSize)
                            rl_list.noMoreLoading();
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    List<MonthCommodityDetailBean> bean2 = getBean(response, new TypeReference<BaseBean<List<MonthCommodityDetailBean>>>() {
                    });
                    // Same refresh or load-more handling as the daily rows, applied to mMonthList.
                    if (requestId == Constants.ACTIVITY_POSTTYPE_THREE_KEY) {
                        rl_list.refreshComplete();
                        if (bean2 != null)
                            mMonthList.addAll(bean2);
                        if (bean2 == null || bean2.size() < pageSize)
                            rl_list.noMoreLoading();
                    } else {
                        rl_list.loadMoreComplete(true);
                        if (bean2 != null)
                            mMonthList.addAll(bean2);
                        if (bean2 == null || bean2.size() < pageSize)
                            rl_list.noMoreLoading();
                    }
                    mMonthAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    // The day total arrives as a map; a null result clears the text, and a map
                    // without "dayFare" shows "0元".
                    HashMap<String, Float> bean3 = getBean(response, new TypeReference<BaseBean<HashMap<String, Float>>>() {
                    });
                    if (bean3 == null) {
                        tv_money.setText("");
                    } else {
                        if (bean3.get("dayFare") == null) {
                            tv_money.setText("0元");
                        } else {
                            tv_money.setText(bean3.get("dayFare") + "元");
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    // A null list keeps the old warehouse list; an empty one clears it and stops
                    // without selecting or loading anything.
                    List<RentedWarehouseBean> bean1 = getBean(response, new TypeReference<BaseBean<List<RentedWarehouseBean>>>() {
                    });
                    if (bean1 == null) return;
                    mWarehoustList.clear();
                    mWarehoustList.addAll(bean1);
                    if (bean1.isEmpty()) return;
                    // The first warehouse in the response becomes the current one and page 1 is
                    // loaded for it.
                    RentedWarehouseBean bean2_ = bean1.get(0);
                    wId = bean2_.getwId();
                    wName = bean2_.getwName();
                    tv_station.setText(bean2_.getwName());
                    loadData(true);
                    break;
            }
        }
    }
}
