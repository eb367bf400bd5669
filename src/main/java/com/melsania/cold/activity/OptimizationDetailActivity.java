/*
 * Shows one optimization suggestion, identified by the id extra, and lets the user accept it,
 * cancel it or open its detail sections. Once the views are bound, the detail is requested from
 * the server and drawn on screen. Every server call goes through request, which posts a JSON body
 * and tags the call with a request code. BaseCallback uses that code to choose the next step: fill
 * the screen, close it, or show a result dialog. isLoadData blocks clicks until the detail has
 * been drawn, and a failed accept check can lead into a recalculation request.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.IsSuccessBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.OptimizationDetailBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_optimization_detail)
public class OptimizationDetailActivity extends BaseActivity {

    /**
     * Record key sent as "Id" in every request from this screen, and passed on to the progress
     * screen.
     */
    @Extra
    String id;
    /**
     * Caller-supplied status, used only to set the bottom bars and stock row before the detail
     * arrives; initData then sets them again from the status in the server data.
     */
    @Extra
    int status;
    @ViewById(R.id.tv_time)
    TextView tvTime;
    @ViewById(R.id.tv_name)
    TextView tvName;
    @ViewById(R.id.tv_status)
    TextView tvStatus;
    @ViewById(R.id.tv_store_type)
    TextView tvStoreType;
    @ViewById(R.id.tv_save)
    TextView tvSave;
    @ViewById(R.id.tv_tip_save)
    TextView tvTipSave;
    @ViewById(R.id.tv_tip_detail)
    TextView tvTipDetail;
    @ViewById(R.id.tv_optimization_type)
    TextView tvOptimizationType;
    @ViewById(R.id.ll_bottom1)
    LinearLayout llBottom1;
    @ViewById(R.id.ll_bottom2)
    LinearLayout llBottom2;
    LinearLayout llNameItem;
    @ViewById(R.id.fl_bottom)
    FrameLayout flBottom;
    @ViewById(R.id.ll_kucun_item)
    LinearLayout llKuCunItem;
    @ViewById(R.id.tv_kucun)
    TextView tvKuCun;
    @ViewById(R.id.tv_total_max_chucun)
    TextView tvTotalMaxChuCun;
    @ViewById(R.id.tv_rongyu)
    TextView tvRongYu;
    @ViewById(R.id.ll_zulin_item)
    LinearLayout llZuLinItem;
    @ViewById(R.id.ll_current_item)
    LinearLayout llCurrentItem;
    @ViewById(R.id.tv_detail_before)
    TextView tvDetailBefore;
    @ViewById(R.id.tv_zulin_count_text)
    TextView tvZuLinCountText;
    @ViewById(R.id.tv_zulin_price_text)
    TextView tvZuLinPriceText;
    @ViewById(R.id.tv_zulin_count)
    TextView tvZuLinCount;
    @ViewById(R.id.tv_zulin_chucun)
    TextView tvZuLinChuCun;
    @ViewById(R.id.tv_zulin_price)
    TextView tvZuLinPrice;
    @ViewById(R.id.ll_jianyi_item)
    LinearLayout llJianYiItem;
    @ViewById(R.id.tv_detail_after)
    TextView tvDetailAfter;
    @ViewById(R.id.tv_jianyi_count)
    TextView tvJianYiCount;
    @ViewById(R.id.tv_jianyi_chucun)
    TextView tvJianYiChuCun;
    @ViewById(R.id.tv_jianyi_price)
    TextView tvJianYiPrice;
    @ViewById(R.id.tv_jianyi_save)
    TextView tvJianYiSave;
    @ViewById(R.id.ll_fangan_item)
    LinearLayout llFangAnItem;
    @ViewById(R.id.tv_fangan_price_text)
    TextView tvFangAnPriceText;
    @ViewById(R.id.tv_fangan_count)
    TextView tvFangAnCount;
    @ViewById(R.id.tv_fangan_reserved)
    TextView tvFangAnReserved;
    @ViewById(R.id.tv_fangan_price)
    TextView tvFangAnPrice;

    /**
     * Server detail body, null until the first detail response passes checkResponse; the item
     * screen reads its status and id from here, not from the extras.
     */
    OptimizationDetailBean mBean;
    /**
     * Set true only at the end of initData, so onClick ignores every tap while the screen is still
     * empty.
     */
    private boolean isLoadData;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("优化建议详情");
    }

    /**
     * Status 1 shows the first bottom bar, status 2 the second, and any other value hides both
     * bars and the stock row. The detail is then requested with request code ONE, and that reply
     * is what calls initData.
     */
    @AfterViews
    void initView() {
        if (status == 1) {
            llBottom1.setVisibility(View.VISIBLE);
            llBottom2.setVisibility(View.GONE);
            llKuCunItem.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            llBottom1.setVisibility(View.GONE);
            llBottom2.setVisibility(View.VISIBLE);
            llKuCunItem.setVisibility(View.VISIBLE);
        } else {
            llBottom1.setVisibility(View.GONE);
            llBottom2.setVisibility(View.GONE);
            llKuCunItem.setVisibility(View.GONE);
        }
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        request(map, "getCommodityWOptimizationDetail", Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    /**
     * Called only after checkResponse has passed, so mBean is non-null here, but each nested
     * section may still be null and is checked on its own before use.
     */
    @UiThread
    void initData() {
        OptimizationDetailBean.CurrentStorage currentStorage = mBean.getCurrentStorage();
        OptimizationDetailBean.CurrentGL currentGL = mBean.getCurrentGL();
        OptimizationDetailBean.OptiAdvice optiAdvice = mBean.getOptiAdvice();
        OptimizationDetailBean.OptiPlan optiPlan = mBean.getOptiPlan();
        tvTime.setText(mBean.getDate());
        tvName.setText(mBean.getcName());
        // Statuses 1 and 2 share the stock row and tip logic and differ only in the bottom bar,
        // colour and labels. Status 3 hides the stock row and both bars and relabels the sections
        // as before and after. Any other value leaves these views as initView set them.
        switch (mBean.getStatus()) {
            case 1:
                llBottom1.setVisibility(View.VISIBLE);
                llBottom2.setVisibility(View.GONE);
                tvStatus.setText("待优化");
                tvStatus.setTextColor(getResources().getColor(R.color.color_fc));
                tvTipSave.setText("预计本次优化节省");
                llKuCunItem.setVisibility(View.VISIBLE);
                if (currentStorage != null) {
                    tvKuCun.setText(currentStorage.getMonthPeak() + "箱");
                    tvTotalMaxChuCun.setText(currentStorage.getMaxStorage() + "箱");
                    // Redundancy is a fraction shown as a percentage with two decimals; for
                    // example, 0.1234 becomes "12.34%". The doubled %% prints a literal percent
                    // sign.
                    tvRongYu.setText(String.format("%.2f%%", currentStorage.getRedundancy() * 100.0F));
                    if (currentGL != null) {
                        String tips;
                        // optSituation 1 fills the first template with month peak, max storage and
                        // location count; any other value fills the second template with only the
                        // count. The tip is set only when both currentStorage and currentGL are
                        // present.
                        if (mBean.getOptSituation() == 1) {
                            tips = getResources().getString(R.string.optimization_tips1, currentStorage.getMonthPeak(), currentStorage.getMaxStorage(), currentGL.getGlCount());
                        } else {
                            tips = getResources().getString(R.string.optimization_tips2, currentGL.getGlCount());
                        }
                        tvTipDetail.setText(tips);
                    }
                }
                tvDetailBefore.setText("当前租赁详情");
                tvZuLinCountText.setText("当前租赁货位数");
                tvZuLinPriceText.setText("货位租赁费用合计");
                tvDetailAfter.setText("储存优化建议");
                tvFangAnPriceText.setText("预估移货费用");
                break;
            case 2:
                llBottom1.setVisibility(View.GONE);
                llBottom2.setVisibility(View.VISIBLE);
                tvStatus.setText("优化中");
                tvStatus.setTextColor(getResources().getColor(R.color.color_blue));
                tvTipSave.setText("本次优化节省");
                llKuCunItem.setVisibility(View.VISIBLE);
                if (currentStorage != null) {
                    tvKuCun.setText(currentStorage.getMonthPeak() + "箱");
                    tvTotalMaxChuCun.setText(currentStorage.getMaxStorage() + "箱");
                    // Same percentage formatting as in the status 1 branch.
                    tvRongYu.setText(String.format("%.2f%%", currentStorage.getRedundancy() * 100.0F));
                    if (currentGL != null) {
                        String tips;
                        if (mBean.getOptSituation() == 1) {
                            tips = getResources().getString(R.string.optimization_tips1, currentStorage.getMonthPeak(), currentStorage.getMaxStorage(), currentGL.getGlCount());
                        } else {
                            tips = getResources().getString(R.string.optimization_tips2, currentGL.getGlCount());
                        }
                        tvTipDetail.setText(tips);
                    }
                }
                tvDetailBefore.setText("当前货位详情");
                tvZuLinCountText.setText("当前租赁货位数");
                tvZuLinPriceText.setText("货位租赁费用合计");
                tvDetailAfter.setText("储存优化建议");
                tvFangAnPriceText.setText("预估移货费用");
                break;
            case 3:
                llBottom1.setVisibility(View.GONE);
                llBottom2.setVisibility(View.GONE);
                tvStatus.setText("已优化");
                tvStatus.setTextColor(getResources().getColor(R.color.color_9b));
                tvTipSave.setText("本次已为您节省");
                llKuCunItem.setVisibility(View.GONE);

                // These header texts are read again by onClick and become the titles of the
                // section detail screens, so each status shows its own wording there.
                tvDetailBefore.setText("优化前货位详情");
                tvZuLinCountText.setText("优化前货位数");
                tvZuLinPriceText.setText("货位费用");
                tvDetailAfter.setText("优化后货位详情");
                tvFangAnPriceText.setText("移货费用");
                break;
        }
        // A store type outside 1 to 3 leaves the text view unchanged.
        switch (mBean.getStoreType()) {
            case 1:
                tvStoreType.setText("只货位储存");
                break;
            case 2:
                tvStoreType.setText("只货架储存");
                break;
            case 3:
                tvStoreType.setText("货位+货架");
                break;
        }
        // The saving value is shown exactly as the server sent it, with no unit added.
        tvSave.setText(mBean.getCostSave());
        // optType 1 gets the location label, and any other value, including 0, gets the
        // combination label.
        tvOptimizationType.setText(mBean.getOptType() == 1 ? "货位优化" : "储存组合优化");
        // Each section below is filled only when the server sent it; otherwise its views keep
        // their layout defaults.
        if (currentGL != null) {
            tvZuLinCount.setText(currentGL.getGlCount() + "个");
            tvZuLinChuCun.setText(currentGL.getMaxStorage() + "箱");
            tvZuLinPrice.setText(currentGL.getGlCost() + "元/天");
        }
        if (optiAdvice != null) {
            tvJianYiCount.setText(optiAdvice.getOptiGLCount() + "个");
            tvJianYiChuCun.setText(optiAdvice.getMaxStorage() + "箱");
            tvJianYiPrice.setText(optiAdvice.getGlCost() + "元/天");
            tvJianYiSave.setText(optiAdvice.getCostSave() + "元/天");
        }
        if (optiPlan != null) {
            tvFangAnCount.setText(optiPlan.getQuitCount() + "个");
            tvFangAnReserved.setText(optiPlan.getRentCount() + "个");
            tvFangAnPrice.setText(optiPlan.getTransfer() + "元");
        }
        // Set last, so clicks only work once every view above has been filled.
        isLoadData = true;
    }

    /**
     * The click ids are given as raw resource values. Only ids that match a case in the switch
     * below lead to an action; any other bound id does nothing.
     */
    @Click({2131296985, 2131299145, 2131296986, 2131299146, 2131297306, 2131297221, 2131297193, 2131298459, 2131298531,
            2131299061})
    void onClick(View v) {
        if (!isLoadData) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_zulin:
                // The title comes from the section header text set in initData, not from a fixed
                // string, so it follows the current status.
                startOptimizationItemActivity(tvDetailBefore.getText().toString().trim(), 0);
                break;
            case R.id.ll_jianyi:
                startOptimizationItemActivity(tvDetailAfter.getText().toString().trim(), 1);
                break;
            case R.id.ll_fangan:
                startOptimizationItemActivity("详细优化方案", 2);
                break;
            // Uses the id extra rather than mBean's id.
            case R.id.tv_show_progress:
                Intent intent = new Intent(this, OptimizationProgressActivity_.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                showCancelDialog();
                break;
            case R.id.tv_confirm:
                // When the preference allows it, a warning dialog comes before the accept request;
                // otherwise the request is sent at once.
                if (SharePreferenceUtils.isShowOptimizationDialog()){
                    showConfirmDialog();
                }else {
                    acceptOptimization();
                }
                break;
        }
    }

    /**
     * type 0, 1 or 2 selects which section the item screen shows. Status and id come from the
     * server data, and a null mBean shows a toast and opens nothing.
     */
    private void startOptimizationItemActivity(String title, int type) {
        if (mBean == null) {
            ToastUtil.getInstance().showToast("未获取到货位优化信息ID");
            return;
        }
        Intent intent = new Intent(this, OptimizationItemActivity_.class);
        intent.putExtra("type", type);
        intent.putExtra("status", mBean.getStatus());
        intent.putExtra("id", mBean.getId());
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * The positive button dismisses the dialog and sends the cancel request with code TWO, and a
     * successful reply closes this screen. The negative button only dismisses.
     */
    private void showCancelDialog() {
        final View view = getView(R.layout.alert_cancel_warning);
        final AlertDialog dialog = getDialog(view);
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("Id", id);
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
     * Confirming with the box ticked stores false, so later taps on confirm skip this dialog and
     * go straight to acceptOptimization. Cancelling never changes the stored setting.
     */
    private void showConfirmDialog() {
        final View view = getView(R.layout.alert_optimization_warning);
        final CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
        final AlertDialog dialog = getDialog(view);
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb.isChecked()){
                    SharePreferenceUtils.setShowOptimizationDialog(false);
                }
                dialog.dismiss();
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

    /**
     * Request code THREE. A reply with succeed equal to 1 shows the success dialog; any other
     * value shows the failed dialog, which offers a recalculation.
     */
    private void acceptOptimization() {
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        request(map, "acceptCommodityWOptimization", Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * Both buttons only dismiss the dialog, and the screen stays open.
     */
    private void showCheckSuccessDialog() {
        final View view = getView(R.layout.alert_optimization_check_success);
        final AlertDialog dialog = getDialog(view);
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

    /**
     * The positive button sends the recalculation request with code FOUR; the negative button
     * dismisses and takes no further action.
     */
    private void showCheckFailedDialog() {
        final View view = getView(R.layout.alert_optimization_check_failed);
        final AlertDialog dialog = getDialog(view);
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重算
                dialog.dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("Id", id);
                request(map, "recalculateCommodityWOptimization", Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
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
     * A null right listener leaves tv_negative unwired, so only the positive button responds.
     */
    private void showReCalcSuccessDialog() {
        final View view = getView(R.layout.alert_optimization_re_calc_success);
        final AlertDialog dialog = getDialog(view);
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, null);
        dialog.show();
    }

    /**
     * Dismisses and closes the screen, since after a failed recalculation there is nothing more to
     * act on here.
     */
    private void showReCalcFailedDialog() {
        final View view = getView(R.layout.alert_optimization_re_calc_failed);
        final AlertDialog dialog = getDialog(view);
        setDialogListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        }, null);
        dialog.show();
    }


    /**
     * Inflated with no parent because the view only becomes the dialog's content later, in
     * getDialog.
     */
    private View getView(@LayoutRes int layoutId) {
        return getLayoutInflater().inflate(layoutId, null);
    }

    /**
     * Cancelable, so back or a tap outside closes the dialog without calling either listener.
     */
    private AlertDialog getDialog(View view) {
        return new AlertDialog.Builder(this).setView(view).setCancelable(true).create();
    }

    /**
     * The left listener goes on tv_positive and the right on tv_negative, and a null listener
     * leaves that button unwired. Any layout passed here must contain each id whose listener is
     * non-null. A null view returns without doing anything.
     */
    private void setDialogListener(View view, View.OnClickListener leftListener, View.OnClickListener rightListener) {
        if (view == null) return;
        if (leftListener != null) {
            view.findViewById(R.id.tv_positive).setOnClickListener(leftListener);
        }
        if (rightListener != null) {
            view.findViewById(R.id.tv_negative).setOnClickListener(rightListener);
        }
    }


    /**
     * The url argument is only passed to JsonUtil.JsonPost to build the body, while the HTTP
     * target is fixed. The requestCode given to execute is what BaseCallback.onResponse switches
     * on. If building the JSON throws, the stack trace is printed and nothing is sent, so no
     * loading indicator appears.
     */
    private void request(Map<String, ? extends Object> params, String url, int requestCode) {
        try {
            String content = JsonUtil.JsonPost(AppContext.getInstance(), url, params);
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(content).build().execute(new BaseCallback(), requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One instance per request. The loading indicator is shown before the call and hidden after
     * it, and errors are passed to AppException, so onResponse only handles parsed replies.
     */
    private class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            dismissLoading();
        }

        @Override
        public void onError(Request request, Exception e) {
            AppException.AppError(AppContext.getInstance(), e);
        }

        /**
         * Returns true only when the head is present, the result is 1 and the body is non-null. A
         * missing bean or head shows the network toast; otherwise the toast shows the server
         * message, or a generic retry text when that message is null.
         */
        private boolean checkResponse(BaseBean bean) {
            if (bean == null || bean.getHead() == null) {
                ToastUtil.getInstance().showToast(R.string.network_not_connected);
                return false;
            } else if (bean.getHead().getResult() != 1 || bean.getBody() == null) {
                ToastUtil.getInstance().showToast(bean.getHead().getRepMsg() == null ? "网络请求失败，请稍后重试！" : bean.getHead().getRepMsg());
                return false;
            }
            return true;
        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // A failed check leaves mBean null and isLoadData false, so the screen stays
                    // empty and clicks stay blocked.
                    BaseBean<OptimizationDetailBean> detailBean = JsonUtil.getBean(response, new TypeReference<BaseBean<OptimizationDetailBean>>() {
                    });
                    if (checkResponse(detailBean)) {
                        mBean = detailBean.getBody();
                        initData();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY: //取消优化
                    BaseBean<Object> cancelBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
                    });
                    // A cancel counts as successful with result 1 even without a body. On failure,
                    // checkResponse is called only for its toast, and its return value is ignored.
                    if (cancelBean != null && cancelBean.getHead() != null && cancelBean.getHead().getResult() == 1) {
                        finish();
                    } else {
                        checkResponse(cancelBean);
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY://接受优化
                    BaseBean<IsSuccessBean> successBeanBaseBean = JsonUtil.getBean(response, new TypeReference<BaseBean<IsSuccessBean>>() {
                    });
                    if (checkResponse(successBeanBaseBean)) {
                        // checkResponse has already confirmed the body is non-null, so getSucceed
                        // can be read directly.
                        int isSuccess = successBeanBaseBean.getBody().getSucceed();
                        if (isSuccess == 1) {
                            showCheckSuccessDialog();
                        } else {
                            showCheckFailedDialog();
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY: //检验失败之后重算
                    BaseBean<IsSuccessBean> reCalcBean = JsonUtil.getBean(response, new TypeReference<BaseBean<IsSuccessBean>>() {
                    });
                    if (checkResponse(reCalcBean)) {
                        // Same check as for accept: 1 shows the success dialog, and any other
                        // value shows the failed dialog, which closes the screen.
                        int isSuccess = reCalcBean.getBody().getSucceed();
                        if (isSuccess == 1) {
                            showReCalcSuccessDialog();
                        } else {
                            showReCalcFailedDialog();
                        }
                    }
                    break;
            }
        }
    }
}
