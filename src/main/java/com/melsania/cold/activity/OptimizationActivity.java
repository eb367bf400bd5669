/*
 * Shows a paged, pull-to-refresh list of commodity optimization suggestions, split into three tabs
 * by status, with a right-side drawer that filters by a date range. Every server call goes through
 * request(), which posts a JSON body built from a method name and a parameter map and tags the
 * call with a request id. BaseCallback switches on that id to decide how to parse the reply. Tab
 * switches, filter confirmation and several dialog outcomes all lead to onRefresh(), which resets
 * paging and reloads both the list and the per-tab badge counts. Item buttons store the chosen
 * item's id in itemId before opening dialog chains that later send that id to the server.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.CircleTextView;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.OptimizationAdapter;
import com.melsania.cold.bean.IsSuccessBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.CommodityOptimizationBean;
import com.melsania.cold.bean.jsonbean.OptimizationBadgeBean;
import com.melsania.cold.bean.jsonbean.OptimizationStopBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_optimization)
public class OptimizationActivity extends BaseActivity implements OptimizationAdapter.OnItemClickListener, YRecyclerView.LoadingListener {
    /**
     * Rows requested per page. loadData sends it as pageSize, and onResponse compares it with the
     * list size to decide whether another page may exist.
     */
    private static final int PAGE_SIZE = 10;

    @ViewById(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @ViewById(R.id.rv)
    YRecyclerView mRecyclerView;
    @ViewById(R.id.ctv_un_optimization)
    CircleTextView ctv_un_optimization;
    @ViewById(R.id.un_optimization_line)
    View un_optimization_line;
    @ViewById(R.id.ctv_optimization)
    CircleTextView ctv_optimization;
    @ViewById(R.id.optimization_line)
    View optimization_line;
    @ViewById(R.id.ctv_optimized)
    CircleTextView ctv_optimized;
    @ViewById(R.id.optimized_line)
    View optimized_line;
    @ViewById(R.id.tv_start_time)
    TextView tvStartTime;
    @ViewById(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * 1-based index of the last requested list page. onRefresh resets it to 1, and onLoadMore
     * increments it before requesting.
     */
    private int pageNo = 1;
    private OptimizationAdapter mAdapter;
    /**
     * Backing list shared with the adapter by reference. It is changed in place (cleared or
     * appended to) and then followed by notifyDataSetChanged, never replaced.
     */
    private List<CommodityOptimizationBean> mList = new ArrayList<>();
    /**
     * Starts at 0, so the first changePage(1) from initView is not skipped by its equality check.
     */
    private int status; //1-待优化建议，2-优化中建议，3-优化结果，整型
    /**
     * Id of the item whose left or right button was pressed last. Dialog listeners read it when
     * they fire, so it must be set before any dialog is shown.
     */
    private String itemId;
    /**
     * Committed filter range sent with every list request. The defaults run from the given start
     * to today, and only non-empty drawer values replace them on confirm.
     */
    private String startDate = "2016-01-01";
    private String endDate = DateUtils.getCurrDateStr("yyyy-MM-dd");

    @Override
    public void onCreateCustomToolBar(ToolBarHelper helper) {
        super.onCreateCustomToolBar(helper);
        helper.getToolBarTitleText().setText("优化建议");
        helper.getToolbarRightImage().setImageResource(R.mipmap.ico_select);
        // Toggles the filter drawer. On opening, the text fields are reset to the committed range,
        // so dates picked but not confirmed before the drawer closed are discarded.
        helper.getToolbarRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawer(Gravity.END);
                } else {
                    mDrawerLayout.openDrawer(Gravity.END);
                    tvStartTime.setText(startDate);
                    tvEndTime.setText(endDate);
                }
            }
        });
    }

    @Click({R.id.btn_confirm, R.id.rl_un_optimization, R.id.rl_optimization, R.id.rl_optimized, R.id.tv_start_time, R.id.tv_end_time})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Confirm commits the drawer's dates; an empty field keeps the previous value. For
                // example, clearing only the end field keeps the old endDate, and then the list
                // reloads from page 1.
                mDrawerLayout.closeDrawer(Gravity.END);
                String startTime = tvStartTime.getText().toString().trim();
                String endTime = tvEndTime.getText().toString().trim();
                if (!TextUtils.isEmpty(startTime)) {
                    startDate = startTime;
                }
                if (!TextUtils.isEmpty(endTime)) {
                    endDate = endTime;
                }
                onRefresh();
                break;
            case R.id.rl_un_optimization:
                changePage(1);
                break;
            case R.id.rl_optimization:
                changePage(2);
                break;
            case R.id.rl_optimized:
                changePage(3);
                break;
            case R.id.tv_start_time: {
                // The picker works in year-month-day mode without wrap-around and opens at the
                // current date. It only writes the chosen day into the text field as yyyy-MM-dd;
                // startDate and endDate change only when confirm is pressed.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        tvStartTime.setText(DateUtils.format(time, "yyyy-MM-dd"));
                    }
                }, "2019-01-01 00:00:00", "2033-12-31 00:00");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setIsLoop(false);
                timeSelector.setDefaultTime(new Date());
                timeSelector.show();
                break;
            }
            case R.id.tv_end_time: {
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(Date time) {
                        tvEndTime.setText(DateUtils.format(time, "yyyy-MM-dd"));
                    }
                }, "2019-01-01 00:00:00", "2033-12-31 00:00");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setIsLoop(false);
                timeSelector.setDefaultTime(new Date());
                timeSelector.show();
                break;
            }
        }
    }

    @AfterViews
    void initView() {
        // Locked closed so a swipe cannot open the drawer. The listener unlocks it while it is
        // open so it can be swiped shut, and locks it again once closed, so opening is only
        // possible through the toolbar icon.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        // Pull-to-refresh and load-more both report back through this activity's onRefresh and
        // onLoadMore.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getInstance()));
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mAdapter = new OptimizationAdapter(AppContext.getInstance(), mList);
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Selects the first tab, which also performs the initial load.
        changePage(1);
    }

    /**
     * Requests the counts shown on the three tab badges; getBadgeResponse handles the reply.
     */
    public void getBadgeData() {
        request(null, "getCommodityWOptimizationBadgeInfo", Constants.ACTIVITY_POSTTYPE_SIX_KEY);
    }

    /**
     * Switches tab only when it differs from the current one, so tapping the active tab does not
     * reload.
     */
    private void changePage(int page) {
        if (status == page) {
            return;
        }
        status = page;
        showBottomLine(page);
        onRefresh();
    }

    /**
     * Shows the underline under the selected tab and hides the other two. Values outside 1 to 3
     * leave all three unchanged.
     */
    private void showBottomLine(int page) {
        switch (page) {
            case 1:
                un_optimization_line.setVisibility(View.VISIBLE);
                optimization_line.setVisibility(View.INVISIBLE);
                optimized_line.setVisibility(View.INVISIBLE);
                break;
            case 2:
                un_optimization_line.setVisibility(View.INVISIBLE);
                optimization_line.setVisibility(View.VISIBLE);
                optimized_line.setVisibility(View.INVISIBLE);
                break;
            case 3:
                un_optimization_line.setVisibility(View.INVISIBLE);
                optimization_line.setVisibility(View.INVISIBLE);
                optimized_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void clickItem(int position) {
        // Opens the detail screen, passing the item's id and the item's own status, not the tab
        // status.
        CommodityOptimizationBean item = mList.get(position);
        Intent intent = new Intent(AppContext.getInstance(), OptimizationDetailActivity_.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("status", item.getStatus());
        startActivity(intent);
    }

    @Override
    public void clickLeftButton(int position) {
        // For items with status 1 the left button cancels the suggestion. For any other status it
        // stops the optimization, first showing the warning unless the user has opted out of it.
        CommodityOptimizationBean item = mList.get(position);
        itemId = item.getId();
        if (item.getStatus() == 1) { //仅待优化建议有取消按钮
            showCancelDialog();
        } else {
            if (SharePreferenceUtils.isShowStopOptimizationDialog()) {
                showStopTipsDialog();
            } else {
                showStopDialog();
            }
        }
    }

    //优化建议中,显示中止警告,勾选后不再显示
    private void showStopTipsDialog() {
        // The positive button records the opt-out only if the box is ticked, then continues to the
        // stop confirmation. The negative button just closes.
        View view = getView(R.layout.alert_optimization_stop_tips);
        CheckBox cb = view.findViewById(R.id.cb);
        AlertDialog dialog = getDialog(view);

        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()) {
                    SharePreferenceUtils.setShowStopOptimizationDialog(false);
                }
                dialog.dismiss();
                showStopDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //优化建议中,显示中止建议提示
    private void showStopDialog() {
        View view = getView(R.layout.alert_optimization_stop);
        AlertDialog dialog = getDialog(view);

        // Confirming sends the stop request for itemId. Its reply, handled under the FOUR key,
        // chooses between the success and failed dialogs.
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //请求中止接口,中止接口返回提示
                HashMap<String, String> map = new HashMap<>();
                map.put("Id", itemId);
                request(map, "setCommodityWOptingCancel", Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //优化建议中,中止接口成功提示,返回商品信息
    private void showStopSuccessDialog(List<OptimizationStopBean.GL> list) {
        View view = getView(R.layout.alert_optimization_stop_callback);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);

        tvTitle.setText("中止优化成功！");
        // With no locations in the reply, the message only says the suggestion is removed.
        // Otherwise each location name is listed, each followed by a separator, before the closing
        // notice; entries A and B give "A、B、" and then the text.
        if (list == null || list.isEmpty()) {
            tvMessage.setText("当前建议将会被删除，该商品30内不再为您优化推荐，30天以后自动恢复优化计算");
        } else {
            StringBuilder sb = new StringBuilder("新租货位或货架已经成功退租！\n\n");
            sb.append("货位类型：");
            for (OptimizationStopBean.GL gl : list) {
                sb.append(gl.getGlName());
                sb.append("、");
            }
            sb.append("已经退租，无法自动恢复，如有必要可以手动再次租赁\n\n当前建议会被删除，该商品30天内不再为您优化推荐，30天以后自动恢复优化计算");
            tvMessage.setText(sb.toString());
        }

        AlertDialog dialog = getDialog(view);
        // Only the positive button is wired (negative is null), and acknowledging reloads the list
        // and badges so they reflect the stop.
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onRefresh();
            }
        }, null);
        dialog.show();
    }

    //优化建议中,中止接口失败提示
    private void showStopFailedDialog() {
        View view = getView(R.layout.alert_optimization_stop_callback);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        tvTitle.setText("中止优化失败！");
        tvMessage.setText("原因：移货已经开始，无法中止当前优化");

        AlertDialog dialog = getDialog(view);
        // Acknowledge-only: no reload happens after a failed stop.
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, null);
        dialog.show();
    }

    @Override
    public void clickRightButton(int position) {
        // The right button accepts the suggestion, going through the warning dialog while the
        // stored preference still asks for it.
        itemId = mList.get(position).getId();
        if (SharePreferenceUtils.isShowOptimizationDialog()) {
            showConfirmDialog();
        } else {
            acceptOptimization();
        }
    }

    //优化建议中,显示确认警告,勾选后不再显示
    private void showConfirmDialog() {
        View view = getView(R.layout.alert_optimization_warning);
        CheckBox cb = view.findViewById(R.id.cb);
        AlertDialog dialog = getDialog(view);

        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opt-out is saved before accepting, so it holds even if the accept request
                // later fails.
                if (cb.isChecked()) {
                    SharePreferenceUtils.setShowOptimizationDialog(false);
                }
                dialog.dismiss();
                //调用确认接口
                acceptOptimization();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //调用确认接口
    private void acceptOptimization() {
        // Posts acceptance for itemId under the THREE key. onResponse then shows the success or
        // failed dialog according to the body's succeed flag.
        Map<String, String> map = new HashMap<>();
        map.put("Id", itemId);
        request(map, "acceptCommodityWOptimization", Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    //优化建议中,显示确认接口成功提示
    private void showCheckSuccessDialog() {
        View view = getView(R.layout.alert_optimization_check_success);
        AlertDialog dialog = getDialog(view);

        // Both buttons only close the dialog; the list is not reloaded after a successful accept.
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //优化建议中,确认接口失败提示
    private void showCheckFailedDialog() {
        View view = getView(R.layout.alert_optimization_check_failed);
        AlertDialog dialog = getDialog(view);

        // The positive button asks the server to recalculate the suggestion for itemId (FIVE key).
        // That outcome opens one of the two recalculation dialogs.
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //请求手动优化计算接口
                Map<String, String> map = new HashMap<>();
                map.put("Id", itemId);
                request(map, "recalculateCommodityWOptimization", Constants.ACTIVITY_POSTTYPE_FIVE_KEY);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //优化建议中,手动优化计算成功提示
    private void showReCalcSuccessDialog() {
        View view = getView(R.layout.alert_optimization_re_calc_success);
        AlertDialog dialog = getDialog(view);

        // On acknowledgement this dialog, like the recalculation-failed dialog, reloads the list
        // and badges.
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onRefresh();
            }
        }, null);
        dialog.show();
    }

    //优化建议中,手动优化计算失败提示
    private void showReCalcFailedDialog() {
        View view = getView(R.layout.alert_optimization_re_calc_failed);
        AlertDialog dialog = getDialog(view);

        setDialogListener(view, new View.OnClickListener() {
            // A failed recalculation also reloads on acknowledgement, the same as success.
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onRefresh();
            }
        }, null);
        dialog.show();
    }

    //待优化建议取消显示警告
    private void showCancelDialog() {
        View view = getView(R.layout.alert_cancel_warning);
        AlertDialog dialog = getDialog(view);

        // The positive button sends the cancel request. Its reply under the TWO key is not parsed
        // and only triggers a reload.
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //调用取消接口
                Map<String, String> map = new HashMap<>();
                map.put("Id", itemId);
                request(map, "setCommodityWOptimizationCancel", Constants.ACTIVITY_POSTTYPE_TWO_KEY);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Inflates without a parent, so the root layout params of the dialog layout are not applied;
     * the dialog supplies the container.
     */
    private View getView(@LayoutRes int layoutResID) {
        return getLayoutInflater().inflate(layoutResID, null);
    }

    private AlertDialog getDialog(View view) {
        // Cancelable, so the back key or an outside tap can dismiss any of these dialogs without
        // either listener running.
        return new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
    }

    /**
     * Each dialog layout must contain tv_positive, and also tv_negative wherever a negative
     * listener is passed. A null listener leaves that view without a click handler.
     */
    private void setDialogListener(View view, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        if (view == null) {
            return;
        }
        if (positiveListener != null) {
            view.findViewById(R.id.tv_positive).setOnClickListener(positiveListener);
        }
        if (negativeListener != null) {
            view.findViewById(R.id.tv_negative).setOnClickListener(negativeListener);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setLoadingMoreEnabled(true);

        loadData();
        getBadgeData();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting. onError rolls it back for list requests, so a
        // failed page is asked for again.
        pageNo++;
        loadData();
    }

    private void loadData() {
        // Every page request carries all filter state: the current tab status, page, page size and
        // the committed date range.
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("pageNo", pageNo);
        map.put("pageSize", PAGE_SIZE);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        request(map, "getCommodityWOptimizationList", Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * 基础HTTP请求
     *
     * @param pMap       请求参数
     * @param pMethod    请求接口名字
     * @param requestId  请求标识
     */
    private void request(Map<String, ?> pMap, String pMethod, int requestId) {
        // The body is built from the method name and parameters. requestId travels with the call
        // and comes back to BaseCallback to select the parser. If building the JSON fails, the
        // exception is only printed and no call is made, so neither callback runs.
        try {
            String json = JsonUtil.JsonPost(AppContext.getInstance(), pMethod, pMap);
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .execute(new BaseCallback(), requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives replies for every request this activity sends and dispatches them by the id given
     * in request().
     */
    private class BaseCallback extends StringCallback {

        @Override
        public void onError(int id, Request request, Exception e) {
            // The error is reported, then the spinner that matches the current paging state is
            // stopped. Only a failed list request rolls pageNo back: a failed page 3 leaves pageNo
            // at 2, so the next load-more asks for 3 again. Any failure while pageNo is above 1
            // ends the load-more state.
            AppException.AppError(AppContext.getInstance(), e);
            if (pageNo == 1) {
                mRecyclerView.refreshComplete();
            } else {
                if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                    pageNo--;
                }
                mRecyclerView.loadMoreComplete(true);
            }
        }

        /**
         * Accepts a reply only when head.result is 1 and a body exists. A missing bean or head
         * shows the not-connected message; otherwise the server's message, or a generic retry
         * text, is shown.
         */
        private boolean checkResponse(BaseBean baseBean) {
            if (baseBean == null || baseBean.getHead() == null) {
                ToastUtil.getInstance().showToast(R.string.network_not_connected);
                return false;
            }
            if (baseBean.getHead().getResult() == 1 && baseBean.getBody() != null) {
                return true;
            }
            ToastUtil.getInstance().showToast(baseBean.getHead().getRepMsg() == null ? "网络请求失败，请稍后重试！" : baseBean.getHead().getRepMsg());
            return false;
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY: {
                    BaseBean<List<CommodityOptimizationBean>> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<List<CommodityOptimizationBean>>>() {
                    });
                    // Rows are appended, so later pages extend earlier ones. A rejected reply adds
                    // nothing but still stops the spinner.
                    if (checkResponse(baseBean)) {
                        mList.addAll(baseBean.getBody());
                    }
                    if (pageNo == 1) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete(true);
                    }
                    // Load-more stays on only while every requested page came back full. With
                    // PAGE_SIZE 10 and pageNo 2, 20 rows keep it on and 17 rows turn it off.
                    mRecyclerView.setLoadingMoreEnabled(pageNo * PAGE_SIZE == mList.size());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: {
                    // The cancel reply is not inspected; the list and badges are simply reloaded.
                    onRefresh();
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY: {
                    BaseBean<IsSuccessBean> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<IsSuccessBean>>() {
                    });
                    if (checkResponse(baseBean)) {
                        // A succeed value of 1 means accepted. Any other value leads to the failed
                        // dialog, which offers recalculation.
                        if (baseBean.getBody().getSucceed() == 1) {
                            showCheckSuccessDialog();
                        } else {
                            showCheckFailedDialog();
                        }
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY: {
                    BaseBean<OptimizationStopBean> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<OptimizationStopBean>>() {
                    });
                    if (checkResponse(baseBean)) {
                        OptimizationStopBean body = baseBean.getBody();
                        // The stop reply uses a different flag, success, and carries the list of
                        // released locations shown in the success dialog.
                        if (body.getSuccess() == 1) {
                            showStopSuccessDialog(body.getGl());
                        } else {
                            showStopFailedDialog();
                        }
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_FIVE_KEY: {
                    BaseBean<IsSuccessBean> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<IsSuccessBean>>() {
                    });
                    if (checkResponse(baseBean)) {
                        if (baseBean.getBody().getSucceed() == 1) {
                            showReCalcSuccessDialog();
                        } else {
                            showReCalcFailedDialog();
                        }
                    }
                    break;
                }
                case Constants.ACTIVITY_POSTTYPE_SIX_KEY:
                    getBadgeResponse(response);
                    break;
            }
        }

        private void getBadgeResponse(String response) {
            // Each badge shows its count. A count of 0 hides the badge while keeping its space in
            // the layout.
            BaseBean<OptimizationBadgeBean> baseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<OptimizationBadgeBean>>() {});
            if (checkResponse(baseBean)) {
                OptimizationBadgeBean body = baseBean.getBody();
                ctv_un_optimization.setText(body.getWaitOpti() + "");
                ctv_un_optimization.setVisibility(body.getWaitOpti() == 0 ? View.INVISIBLE : View.VISIBLE);
                ctv_optimization.setText(body.getOptiing() + "");
                ctv_optimization.setVisibility(body.getOptiing() == 0 ? View.INVISIBLE : View.VISIBLE);
                ctv_optimized.setText(body.getOptied() + "");
                ctv_optimized.setVisibility(body.getOptied() == 0 ? View.INVISIBLE : View.VISIBLE);
            }

        }
    }
}
