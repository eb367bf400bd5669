/*
 * Shows a paged, searchable list of storage-slot optimization suggestions, filtered by a status
 * tab, a warehouse and a temperature zone, and lets the user dismiss, stop, confirm or open each
 * one. Every network call goes through the inherited request method with a BaseCallBack, tagged
 * with a request-type key, and onResponse switches on that key to update the list or open the next
 * dialog. The fields status, wId and tId, plus the search text, make up the query that
 * getGLOptimizationList sends. Calling it with refresh true restarts paging at page 1 after any of
 * them changes. The toolbar menu starts the filter and optimization-method flows, each of which
 * sends a request first and shows its dialog from the response.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.AtorageOptimizationDialog;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.FilterWarehouseBottomDialog;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.StorageOptimizationAdapter;
import com.melsania.cold.bean.WarehouseInfoBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.ConfirmOptimizationAdviseBean;
import com.melsania.cold.bean.jsonbean.GLOptimizationBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_storage_optimization)
public class StorageOptimizationActivity extends BaseActivity {

    /**
     * Pull-to-refresh list whose refresh and load-more callbacks both drive getGLOptimizationList.
     */
    @ViewById
    YRecyclerView rv;
    /**
     * Made visible only by callbacks built with showLoading true, which here means only the
     * confirm request.
     */
    @ViewById
    LinearLayout ll_loading;
    /**
     * Its trimmed text is sent as the keyword on every list request, not just when the search key
     * is pressed.
     */
    @ViewById
    EditText et_name;
    /**
     * Injected application context used for the adapter, the layout manager, intents and every
     * request.
     */
    @App
    AppContext mAppContext;
    private StorageOptimizationAdapter mAdapter;
    /**
     * The adapter holds this same instance, so changes show up only after notifyDataSetChanged.
     */
    private ArrayList<GLOptimizationBean> mList = new ArrayList<>(); //数据列表集合
    /**
     * Also pushed into the adapter, and it decides which dialog clickPause opens; status 3 opens
     * none.
     */
    private int status = 1;//状态:1待确定，2优化中，3已优化完成
    /**
     * Set to an empty string when the filter dialog returns no warehouse or zone; it persists
     * across tab switches and searches.
     */
    private String wId = "";
    private String tId = "";
    /**
     * Non-null only while the popup is showing, because the dismiss listener resets it, so the
     * toolbar icon toggles the menu.
     */
    private PopupWindow mPopMenu;
    /**
     * Page number of the most recent list request: reset to 1 on refresh, raised before load-more,
     * lowered again if load-more fails.
     */
    private int pageNum = 1;
    /**
     * Saved before the confirm request because the response handler only receives the server
     * result, not the tapped row.
     */
    private int tempOptiType;// 暂存的优化类型，用于跳转优化详情


    /**
     * Wires keyboard search, the adapter and its row actions, and paging, then loads the first
     * page of the default tab.
     */
    @AfterViews
    void initViews() {
        //EditText 键盘搜索 回掉
        et_name.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed; returning false leaves every other IME action to
            // its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getGLOptimizationList(true);
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // If nothing holds focus there is no window token, so the keyboard is left as it
                // is.
                View view = getCurrentFocus();
                if (imm != null && view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
            return false;
        });

        rv.setLayoutManager(new LinearLayoutManager(mAppContext));
        rv.setPullRefreshEnabled(true);
        rv.setLoadingMoreEnabled(true);
        mAdapter = new StorageOptimizationAdapter(mAppContext, mList);
        // Initial status 1 matches the default pending tab, so first rows render with that tab's
        // buttons.
        mAdapter.setStatus(status);
        mAdapter.setListener(new StorageOptimizationAdapter.OnItemClickListener() {
            @Override
            public void clickPause(GLOptimizationBean bean) {
                // Both pending and in-progress rows end in the same cancel request; the dialog
                // only changes the wording (delete the advice versus stop optimizing).
                if (status == 1) {
                    new AtorageOptimizationDialog.Builder(StorageOptimizationActivity.this)
                            .setTitle("重要提示").setMessage("如果您确认无需优化，" +
                            "那么此优化建议会被删除，" +
                            "并且30天内不再进行优化推荐")
                            .setHint("注：30天后，系统会重新进行优化计算，" +
                                    "并为你继续推送优化建议")
                            .setCancelListener("取消", Dialog::dismiss)
                            .setConfirmListener("确定", new AtorageOptimizationDialog.OnClickListener() {
                                @Override
                                public void onClick(AtorageOptimizationDialog dialog) {
                                    dialog.dismiss();
                                    setOptimizationAdviseCancel(bean);
                                }
                            }).show();
                } else if (status == 2) {
                    new ConfirmDialog.Builder(StorageOptimizationActivity.this)
                            .setTitle("确认要终止优化吗").setCancelable(true)
                            .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    dialog.dismiss();
                                    setOptimizationAdviseCancel(bean);
                                }
                            })
                            .setCancelListener("取消", Dialog::dismiss)
                            .show();

                }
            }

            @Override
            public void clickConfirm(GLOptimizationBean bean) {
                // The explanation dialog appears until the user ticks its checkbox, which turns
                // the preference off; either path saves the type and confirms.
                if (SharePreferenceUtils.isShowOptimizationDialog()) {
                    new AtorageOptimizationDialog.Builder(StorageOptimizationActivity.this)
                            .setIconRes(R.mipmap.tis)
                            .setMessage("由于货位租赁状况随时变化，" +
                                    "系统会首先确认当前优化的结果是否有效")
                            .setHint("注：如果已失效，系统将会重新会为您计算优化建议")
                            .setShowCheckBox(true, false).setCheckBoxText("以后不再显示")
                            .setConfirmListener("确定", new AtorageOptimizationDialog.OnClickListener() {
                                @Override
                                public void onClick(AtorageOptimizationDialog dialog) {
                                    dialog.dismiss();
                                    boolean checkFlag = dialog.getCheckBox().isChecked();
                                    if (checkFlag) {
                                        SharePreferenceUtils.setShowOptimizationDialog(false);
                                    }
                                    tempOptiType = bean.getOptiType();
                                    confirmGLOptimizationAdvise(bean.getSchemeId());
                                }
                            })
                            .setCancelListener("取消", Dialog::dismiss)
                            .show();
                } else {
                    tempOptiType = bean.getOptiType();
                    confirmGLOptimizationAdvise(bean.getSchemeId());
                }

            }

            @Override
            public void clickItem(GLOptimizationBean bean) {
                // Opens the detail screen for the tapped row, passing its scheme id and
                // optimization type.
                Intent intent = new Intent(mAppContext, StorageOptimizationDetailActivity_.class);
                intent.putExtra("schemeId", bean.getSchemeId());
                intent.putExtra("optiType", bean.getOptiType());
                startActivity(intent);
            }
        });

        rv.setAdapter(mAdapter);
        rv.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getGLOptimizationList(true);
            }

            @Override
            public void onLoadMore() {
                getGLOptimizationList(false);
            }
        });

        // Must equal the pageSize sent in getGLOptimizationList and the short-page check in
        // onResponse.
        rv.setRequestPageSize(Constants.DEFAULT_PAGE_SIZE);
        getGLOptimizationList(true);
    }

    /**
     * Bottom sheet for choosing between automatic (1) and manual optimization, with the server's
     * current method marked. Picking the current option only closes it. Switching to automatic
     * first asks the user to accept moving fees, while switching to manual is sent at once.
     */
    private void showSelectTypeDialog(int optiMethod) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_optimization_type, null);
        @SuppressLint("RestrictedApi")
        ImageView iv_auto = view.findViewById(R.id.iv_auto);
        @SuppressLint("RestrictedApi")
        ImageView iv_shoudong = view.findViewById(R.id.iv_shoudong);
        // Any value other than 1 is shown as manual.
        if (optiMethod == 1) {
            iv_auto.setVisibility(View.VISIBLE);
            iv_shoudong.setVisibility(View.GONE);
        } else {
            iv_auto.setVisibility(View.GONE);
            iv_shoudong.setVisibility(View.VISIBLE);
        }

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.ll_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Already automatic, so nothing is sent.
                if (optiMethod == 1) {
                    return;
                }
                new ConfirmDialog.Builder(StorageOptimizationActivity.this)
                        .setCancelable(false).setTitle("确定切换为自动优化吗？")
                        .setMessage("货位优化计算, 多数情况下会产生商品的移货费用, 您选择自动优化时, 将视为您自动同意由此产生的费用。")
                        .setCancelListener("取消", Dialog::dismiss)
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                setUserGLOptimizationMethod(1);
                            }
                        })
                        .show();

            }
        });
        view.findViewById(R.id.ll_shoudong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Already manual, so nothing is sent.
                if (optiMethod == 2) {
                    return;
                }
                setUserGLOptimizationMethod(2);
            }
        });

        // Layout params are read only after setContentView, because a view inflated with a null
        // parent has none until it is attached.
        dialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Stretches the sheet to the full screen width before it is pinned to the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /**
     * Lets the user pick a warehouse and zone from the server's list, which is passed on even if
     * parsing gave null. Choosing nothing clears the matching id to an empty string, and each pick
     * reloads from page 1.
     */
    private void showSelectWarehouseDialog(List<WarehouseInfoBean> list) {
        new FilterWarehouseBottomDialog(StorageOptimizationActivity.this, list, new FilterWarehouseBottomDialog.CallBack() {
            @Override
            public void onCallBack(WarehouseInfoBean warehouse, WarehouseInfoBean.TempZoneBean tempZone) {
                if (warehouse == null) {
                    wId = "";
                } else {
                    wId = warehouse.getId();
                }
                if (tempZone == null) {
                    tId = "";
                } else {
                    tId = tempZone.getId();
                }
                getGLOptimizationList(true);
            }

        });
    }

    /**
     * Called for both the unchecked and the newly checked button; only the checked one is handled,
     * so one tab switch gives one reload.
     */
    @SuppressWarnings("unused")
    @CheckedChange({R.id.rb_un_optimization, R.id.rb_optimizing, R.id.rb_optimized})
    void onCheckedChange(CompoundButton button, boolean isChecked) {
        if (!isChecked) return;
        switch (button.getId()) {
            case R.id.rb_un_optimization:
                status = 1;
                break;
            case R.id.rb_optimizing:
                status = 2;
                break;
            case R.id.rb_optimized:
                status = 3;
                break;
        }
        // Old rows are cleared and the adapter gets the new status before the request, so rows of
        // the previous tab are not shown while loading.
        mList.clear();
        mAdapter.setStatus(status);
        mAdapter.notifyDataSetChanged();
        rv.hasMore();
        getGLOptimizationList(true);
    }

    /**
     * 获取优化列表
     *
     * @param refresh true 下拉刷新 false上拉加载更多
     */
    private void getGLOptimizationList(boolean refresh) {
        // Example: refresh asks for page 1, two load-mores ask for 2 and 3; if page 3 fails,
        // onError lowers pageNum to 2 so the next load-more asks for 3 again.
        if (refresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // The key tells the callback whether the result replaces the list (refresh) or is appended
        // (load-more), and which paging state to close on error.
        int RT = refresh ? Constants.ACTIVITY_POSTTYPE_ONE_KEY : Constants.ACTIVITY_POSTTYPE_TWO_KEY;
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("keyword", et_name.getText().toString().trim());
        params.put("wId", wId);
        params.put("tId", tId);
        params.put("pageNum", pageNum);
        // This must match the page size given to the list at setRequestPageSize and the short-page
        // check in the response handler.
        params.put("pageSize", Constants.DEFAULT_PAGE_SIZE);
        request(mAppContext, params, "getGLOptimizationList", new BaseCallBack(StorageOptimizationActivity.this), RT);
    }

    /**
     * 获取 系统优化方法
     */
    private void getUserGLOptimizationMethod() {
        // Sends no parameters; the response opens showSelectTypeDialog with the server's current
        // method.
        request(mAppContext, null, "getUserGLOptimizationMethod", new BaseCallBack(StorageOptimizationActivity.this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * 设置 系统优化方法
     *
     * @param optiMethod 1-自动优化 2-手动优化
     */
    private void setUserGLOptimizationMethod(int optiMethod) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("optiMethod", optiMethod);
        // The response only shows the server's message; the list is not reloaded.
        request(mAppContext, params, "setUserGLOptimizationMethod", new BaseCallBack(StorageOptimizationActivity.this), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
    }

    /**
     * 获得仓库信息
     */
    private void getWarehouseInfo() {
        // The response opens the warehouse and zone filter dialog.
        request(mAppContext, null, "getMeiXianEnableWarehouse", new BaseCallBack(StorageOptimizationActivity.this), Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
    }

    /**
     * 设置 优化取消
     */
    private void setOptimizationAdviseCancel(GLOptimizationBean bean) {
        // Sends the fields that identify the row; the response reloads the list and shows whether
        // stopping succeeded.
        HashMap<String, Object> params = new HashMap<>();
        params.put("schemeId", bean.getSchemeId());
        params.put("date", bean.getDate());
        params.put("commodityId", bean.getCommodityId());
        params.put("productCode", bean.getProductCode());
        params.put("tId", bean.gettId());
        request(mAppContext, params, "setOptimizationAdviseCancel", new BaseCallBack(StorageOptimizationActivity.this), Constants.ACTIVITY_POSTTYPE_SIX_KEY);
    }

    /**
     * 确认 优化
     */
    private void confirmGLOptimizationAdvise(String schemeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("schemeId", schemeId);
        // The only request built with showLoading true, so the loading overlay covers the screen
        // while the confirm is pending.
        request(mAppContext, params, "confirmGLOptimizationAdvise", new BaseCallBack(StorageOptimizationActivity.this, true), Constants.ACTIVITY_POSTTYPE_SEVEN_KEY);
    }

    /**
     * Blue toolbar with the screen title plus a right icon that opens a menu with filter and
     * method-setting entries.
     */
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "货位优化");

        ImageView iv = toolBarHelper.getToolbarRightImage();
        iv.setImageResource(R.mipmap.dianpu_shengluehao);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while the menu is open only closes it; the dismiss listener then clears
                // the field so the next tap builds a fresh menu.
                if (mPopMenu != null) {
                    mPopMenu.dismiss();
                    return;
                }
                mPopMenu = new PopupWindow(StorageOptimizationActivity.this);
                @SuppressLint("InflateParams")
                View contentView = LayoutInflater.from(mAppContext).inflate(R.layout.pop_menu_storage_optimization, null);
                LinearLayout ll_shaixuan = contentView.findViewById(R.id.ll_shaixuan);
                LinearLayout ll_setting = contentView.findViewById(R.id.ll_setting);
                ll_shaixuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both entries send a request first; the dialog they lead to opens from
                        // the response.
                        getWarehouseInfo();
                        mPopMenu.dismiss();
                    }
                });

                ll_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUserGLOptimizationMethod();
                        mPopMenu.dismiss();
                    }
                });
                mPopMenu.setContentView(contentView);
                mPopMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set so that touches outside can close the popup.
                mPopMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mPopMenu.setOutsideTouchable(true);
                mPopMenu.showAsDropDown(iv);
                mPopMenu.setOnDismissListener(() -> mPopMenu = null);

            }
        });
    }

    /**
     * One callback class for all seven requests; onResponse and onError tell them apart by the
     * request-type key.
     */
    private class BaseCallBack extends BaseActivityStringCallback {

        /**
         * False unless the two-argument constructor is used.
         */
        private boolean showLoading;

        BaseCallBack(BaseActivity baseActivity) {
            super(baseActivity);
        }

        BaseCallBack(BaseActivity baseActivity, boolean showLoading) {
            super(baseActivity);
            this.showLoading = showLoading;
        }

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            if (showLoading) {
                ll_loading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAfter() {
            super.onAfter();
            if (showLoading) {
                ll_loading.setVisibility(View.GONE);
            }
        }

        /**
         * Errors are reported to the app handler and to Bugly. For list requests the refresh or
         * load-more spinner is then stopped, and a failed load-more gives its page number back.
         * Other request types are only reported.
         */
        @Override
        public void onError(int RT, Request request, Exception e) {
            super.onError(RT, request, e);
            AppException.AppError(AppContext.getInstance(), e);
            CrashReport.postCatchedException(e);
            if (RT == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                rv.refreshComplete();
            } else if (RT == Constants.ACTIVITY_POSTTYPE_TWO_KEY) {
                pageNum--;
                rv.loadMoreComplete(false);
            }
        }

        @Override
        public void onResponse(int RT, String jsonString) {
            switch (RT) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // The page's rows are parsed from the response, and the result can be null.
                    List<GLOptimizationBean> bean = getBean(jsonString, new TypeReference<BaseBean<List<GLOptimizationBean>>>() {
                    });
                    // A refresh clears the list before adding, so page 1 replaces what was shown;
                    // a load-more appends.
                    if (RT == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                        mList.clear();
                        rv.refreshComplete();
                    } else {
                        rv.loadMoreComplete(true);
                    }

                    // With no rows parsed, load-more is turned off, and after a refresh the list
                    // stays empty.
                    if (bean == null) {
                        rv.noMoreLoading();
                        return;
                    }
                    // A page shorter than the page size is taken as the last one, including an
                    // empty page; a full page leaves load-more on for the next request.
                    if (bean.size() < Constants.DEFAULT_PAGE_SIZE) {
                        rv.noMoreLoading();
                    }

                    mList.addAll(bean);
                    mAdapter.notifyDataSetChanged();
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    // The server's current method value is handed straight to the selection
                    // dialog.
                    HashMap<String, Integer> map = getBean(jsonString, new TypeReference<BaseBean<HashMap<String, Integer>>>() {
                    });
                    if (map == null) return;
                    int optiMethod = map.get("optiMethod");
                    showSelectTypeDialog(optiMethod);
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY:
                    // The server's head is shown whether the change succeeded or not;
                    // defaultErrorHead is used when there is none.
                    BaseBean baseBean = JsonUtil.getBean(jsonString, new TypeReference<BaseBean<Object>>() {
                    });
                    if (baseBean != null && baseBean.getHead() != null) {
                        showErrorMessage(baseBean.getHead());
                    } else {
                        showErrorMessage(defaultErrorHead);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY:
                    List<WarehouseInfoBean> list = getBean(jsonString, new TypeReference<BaseBean<List<WarehouseInfoBean>>>() {
                    });
                    showSelectWarehouseDialog(list);
                    break;
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    BaseBean baseBean1 = JsonUtil.getBean(jsonString, new TypeReference<BaseBean<Object>>() {
                    });
                    // Without a head there is no result to report, so an error is shown and the
                    // list is not reloaded.
                    if (baseBean1 == null || baseBean1.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    // The list reloads whatever the result; the success dialog's button reloads it
                    // once more when pressed.
                    getGLOptimizationList(true);
                    // Result 1 means the stop succeeded; any other value shows the server's
                    // message as the failure reason.
                    if (baseBean1.getHead().getResult() == 1) {
                        new ConfirmDialog.Builder(StorageOptimizationActivity.this).setTitle("中止优化成功! ")
                                .setCancelable(false)
                                .setConfirmListener("知道了", new ConfirmDialog.OnClickListener() {
                                    @Override
                                    public void onClick(ConfirmDialog dialog) {
                                        dialog.dismiss();
                                        getGLOptimizationList(true);
                                    }
                                })
                                .show();
                    } else {
                        new ConfirmDialog.Builder(StorageOptimizationActivity.this).setTitle("中止优化失败! ")
                                .setMessage(baseBean1.getHead().getRepMsg())
                                .setCancelable(false)
                                .setConfirmListener("知道了", Dialog::dismiss)
                                .show();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_SEVEN_KEY:
                    ConfirmOptimizationAdviseBean adviseBean = getBean(jsonString, new TypeReference<BaseBean<ConfirmOptimizationAdviseBean>>() {
                    });
                    // Reloaded before the null check, so the list refreshes even when the result
                    // cannot be parsed.
                    getGLOptimizationList(true);
                    if (adviseBean == null) return;
                    // 1 means the advice was carried out and 3 means no suitable scheme was found.
                    // Any other value means a new scheme was locked for the user, and the dialog
                    // offers to open it.
                    if (adviseBean.getSuccess() == 1) { // 优化成功
                        new ConfirmDialog.Builder(StorageOptimizationActivity.this).setTitle("优化建议已执行！")
                                .setConfirmListener("知道了", Dialog::dismiss)
                                .show();
                    } else if (adviseBean.getSuccess() == 3) { //未找到合适的优化方案
                        new AtorageOptimizationDialog.Builder(StorageOptimizationActivity.this)
                                .setIconRes(R.mipmap.face_red)
                                .setTitle("未找到合适的优化方案！")
                                .setMessage("系统会在每天凌晨时段再次为您匹配最佳的优化方案，直到匹配成功为止。")
                                .setConfirmListener("知道了", Dialog::dismiss)
                                .show();
                    } else {
                        new AtorageOptimizationDialog.Builder(StorageOptimizationActivity.this)
                                .setIconRes(R.mipmap.confirm_green)
                                .setTitle("优化建议更新成功！")
                                .setMessage("系本次优化结果将为您锁定十分钟时间，请及时确认优化结果并完成优化流程")
                                .setHint("注：如果超过十分钟未租赁成功，需要重新确认优化结果")
                                .setConfirmListener("去查看", new AtorageOptimizationDialog.OnClickListener() {
                                    @Override
                                    public void onClick(AtorageOptimizationDialog dialog) {
                                        dialog.dismiss();
                                        // Opens the new scheme's details, using the type saved
                                        // from the row the user confirmed.
                                        Intent intent = new Intent(mAppContext, StorageOptimizationDetailActivity_.class);
                                        intent.putExtra("schemeId", adviseBean.getNewSchemeId());
                                        intent.putExtra("optiType", tempOptiType);
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
