/*
 * Shows inventory summary snapshots for a date range and can export them to a spreadsheet. The
 * range defaults to the last 30 days. initViews sets that range, binds the adapter to mList and
 * sends the first request. The filter button chains two date pickers, replaces the range and
 * reloads. getInventoryManagementInvSnapSummary empties mList before each request, and
 * BaseCallBack appends the parsed rows for the adapter to show. The export button asks for storage
 * permission, then createExcel writes mList to an .xls file under external storage, records it in
 * the file database and offers to open it.
 */
package com.melsania.cold.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.adapter.HistorySummaryAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.InvSnapSummaryBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.database.DBHelper;
import com.melsania.cold.database.bean.FileModel;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.ExcelUtils;
import com.melsania.cold.utils.FileUtils;
import com.melsania.cold.utils.ToastUtil;
import com.melsania.cold.utils.permissions.PermissionsManager;
import com.melsania.cold.utils.permissions.PermissionsResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 历史库存汇总记录查看
 */
@EActivity(R.layout.activity_history_summary)
public class HistorySummaryActivity extends BaseActivity {

    @ViewById
    RecyclerView rv;
    @ViewById
    TextView tv_date;
    @ViewById
    LinearLayout ll_loading;
    @App
    AppContext mAppContext;
    /**
     * Comes from the launching intent and is sent unchanged as the wId request parameter.
     */
    @Extra
    String wId;
    /**
     * Comes from the launching intent and is sent unchanged as the tId request parameter.
     */
    @Extra
    String tId;

    /**
     * Both dates are kept as yyyy-MM-dd strings, are sent as request parameters and also name the
     * exported file.
     */
    String startDate;
    String endDate;
    private HistorySummaryAdapter mAdapter;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<InvSnapSummaryBean> mList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "历史汇总库存");
        ImageView ivRight1 = toolBarHelper.getToolbarRightImage();
        ImageView ivRight2 = toolBarHelper.getToolbarRightImage2();
        ivRight1.setImageResource(R.mipmap.excel);
        ivRight2.setImageResource(R.mipmap.filter);
        ivRight1.setOnClickListener(v -> checkWriteFilePermission());
        // The start picker's handler opens the end picker, so the range and label change only once
        // an end date has been picked as well.
        ivRight2.setOnClickListener(v -> showTimeSelector(startTime -> {
            showTimeSelector(endTime -> {
                startDate = DateUtils.format(startTime, "yyyy-MM-dd");
                endDate = DateUtils.format(endTime, "yyyy-MM-dd");
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText("起止时间：" + DateUtils.format(startTime, "yyyy年MM月dd日") + "——" + DateUtils.format(endTime, "yyyy年MM月dd日"));
                getInventoryManagementInvSnapSummary();
            }, TimeSelector.MODE.YMD, "请选择结束时间");
        }, TimeSelector.MODE.YMD, "请选择开始时间"));
    }

    @AfterViews
    void initViews() {
        // Default range: the end is today, and the start is today minus 30 days through
        // Calendar.add, which rolls across month and year boundaries.
        endDate = DateUtils.getCurrDateStr("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_MONTH, -30);
        startDate = DateUtils.format(instance.getTime(), "yyyy-MM-dd");
        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        // The adapter must exist before the first request, because
        // getInventoryManagementInvSnapSummary calls mAdapter.notifyDataSetChanged.
        mAdapter = new HistorySummaryAdapter(mAppContext, mList);
        rv.setAdapter(mAdapter);
        getInventoryManagementInvSnapSummary();
    }

    /**
     * 检查权限
     */
    private void checkWriteFilePermission() {
        // Both read and write storage permissions are requested, and createExcel runs only from
        // onGranted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultListener() {
            @Override
            public void onGranted() {
                createExcel();
            }

            @Override
            public void onDenied(String permission) {
                ToastUtil.getInstance().showToast("无读写存储权限");
            }
        }, "");
    }

    private void createExcel() {
        // With no rows, only a toast is shown and no file or database record is created.
        if (mList == null || mList.isEmpty()) {
            ToastUtil.getInstance().showToast("无历史汇总数据");
            return;
        }
        // The loading view covers the whole export and is hidden at the end in every branch, since
        // exceptions are caught inside.
        ll_loading.setVisibility(View.VISIBLE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File sdCardDir = Environment.getExternalStorageDirectory();
                File fileDirectory = new File(sdCardDir, "data");
                fileDirectory.mkdirs();
                // Dashes become dots in the file name, so yyyy-MM-dd appears as yyyy.MM.dd.
                String start = startDate.replace("-", ".");
                String end = endDate.replace("-", ".");
                File file = new File(fileDirectory, start + "——" + end + "历史库存汇总.xls");

                String fileName = file.getAbsolutePath();
                //创建Excel工作表
                String[] title = {"日期", "总种类数",
                        "总吨位", "总体积", "总数量"};
                // The sheet is initialised with the column titles and a sheet label of the full
                // range, then one row is written per bean from getExcelData.
                ExcelUtils.initExcel(fileName, title, startDate + "--" + endDate);
                ExcelUtils.writeObjListToExcel(getExcelData(), fileName);
                //将信息存到文件数据库当中
                FileModel fileModel = new FileModel();
                fileModel.setFileName(start + "——" + end + "历史库存汇总.xls");
                fileModel.setPath(fileName);
                fileModel.setTime(new Date());
                // Size is stored in whole kilobytes by integer division, so a file of 900 bytes
                // records 0 and one of 2500 bytes records 2.
                fileModel.setSize(file.length() / 1024);
                DBHelper.getInstance(mAppContext).getDaoSession().getFileModelDao().insertOrReplace(fileModel);
                new ConfirmDialog.Builder(HistorySummaryActivity.this)
                        .setTitle("表格下载成功")
                        .setMessage("保存路径: " + "文件管理→data。是否打开该文件? ")
                        .setCancelable(false)
                        .setCancelListener("取消", Dialog::dismiss)
                        .setConfirmListener("确认", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();

                                try {
                                    // A view intent with read-URI permission lets another app open
                                    // the file through the Uri from FileUtils, typed as an Excel
                                    // sheet.
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    Uri outp = FileUtils.getUriFromFile(mAppContext, fileName);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(outp, "application/vnd.ms-excel");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtil.getInstance().showToast("没有找到打开该文件的应用程序");
                                }
                            }
                        })
                        .show();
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
     * Builds one row per bean in mList order, matching the five title columns. Units are appended
     * as text, for example weight 12.5 gives "12.5Kg", and stock count 3 with base count 4 gives
     * "3件4袋".
     */
    private List<ArrayList<String>> getExcelData() {
        List<ArrayList<String>> excelData = new ArrayList<>();
        for (InvSnapSummaryBean bean : mList) {
            ArrayList<String> data = new ArrayList<>();
            data.add(bean.getDate());
            data.add(bean.getVariety() + "种");
            data.add(bean.getWeight() + "Kg");
            data.add(bean.getVolume() + "m³");
            data.add(bean.getStockCount() + "件" + bean.getBaseCount() + "袋");
            excelData.add(data);
        }
        return excelData;
    }
    /**
     * 时间选择器
     */
    final void showTimeSelector(TimeSelector.ResultHandler resultHandler, TimeSelector.MODE mode, String title) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so this is the first moment of 1 January 2019. The
        // picker then spans from that moment to tomorrow, with the current time preselected.
        calendar.set(2019, 0, 1, 0, 0, 0);
        TimeSelector timeSelector = new TimeSelector(this, resultHandler,
                DateUtils.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"), DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"));
        timeSelector.setMode(mode);
        timeSelector.setIsLoop(false);
        timeSelector.setDefaultTime(new Date());
        timeSelector.setTitle(title);
        timeSelector.show();
    }

    /**
     * 获取历史汇总
     */
    final void getInventoryManagementInvSnapSummary() {
        // Clearing first removes old rows from view while loading, and the callback appends to the
        // now-empty list.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        Map<String, String> params = new HashMap<>();
        params.put("wId", wId);
        params.put("tId", tId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // The response is delivered to BaseCallBack below, which has the activity passed in.
        request(mAppContext, params, "getInventoryManagementInvSnapSummary", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    private class BaseCallBack extends BaseActivityStringCallback {
        public BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int reqId, String response) {
            // getBean yields null when parsing or the server result fails, and then the list stays
            // empty.
            List<InvSnapSummaryBean> list = getBean(response, new TypeReference<BaseBean<List<InvSnapSummaryBean>>>() {
            });
            if (list == null) return;
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }
}
