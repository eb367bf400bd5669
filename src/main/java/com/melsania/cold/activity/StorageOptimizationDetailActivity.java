/*
 * Shows one storage optimization scheme and lets the user view its progress and suggestions,
 * cancel it or confirm it. Once the views are bound, the detail is requested by schemeId and
 * optiType. A shared BaseCallBack routes each response by its request id: ONE loads the detail,
 * TWO handles the cancel, THREE handles the confirm. The detail response is kept in mDetailBean,
 * and initDetailData then fills the layout from it. The click handler reads mDetailBean for
 * progress, suggestion and cancel. When a confirm reports an updated scheme, schemeId is replaced
 * and the detail is reloaded, so the same screen shows the new scheme.
 */
package com.melsania.cold.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.AtorageOptimizationDialog;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.ConfirmOptimizationAdviseBean;
import com.melsania.cold.bean.jsonbean.GLOptimizationDetailBean;
import com.melsania.cold.bean.jsonbean.InventoryBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.SharePreferenceUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 存储优化方案详情页
 */
@EActivity(R.layout.activity_storage_optimization_detail)
public class StorageOptimizationDetailActivity extends BaseActivity {

    /**
     * Application context used to inflate the new-lease rows, to build intents and to build the
     * confirm request body.
     */
    @App
    AppContext mAppContext;
    /**
     * Sent with every request made here; it is replaced by the new scheme id when a confirm
     * returns an updated scheme.
     */
    @Extra
    String schemeId;
    /**
     * Used only as a parameter of the detail request; the layout actually shown is chosen from the
     * type in the response.
     */
    @Extra
    int optiType;

    @ViewById
    LinearLayout ll_hint; //优化建议提示信息
    /**
     * Made visible only for status 1 and never hidden in this class, so its starting visibility
     * comes from the layout.
     */
    @ViewById
    LinearLayout ll_buttons1; //待优化时显示的按钮容器
    @ViewById
    LinearLayout ll_buttons2; //优化中时显示的按钮容器
    /**
     * Shown and hidden only by callbacks created with showLoading true, which here means only the
     * confirm request.
     */
    @ViewById
    LinearLayout ll_loading;  //加载进度

    @ViewById
    TextView tv_status; //优化状态
    @ViewById
    TextView tv_date;   //优化时间
    @ViewById
    TextView tv_name;   //商品名字
    @ViewById
    TextView tv_warehouse; //所属仓库
    @ViewById
    TextView tv_detail_1; //详情项的左标题
    @ViewById
    TextView tv_detail_2; //详情项的中标题
    @ViewById
    TextView tv_detail_3; //详情项的右标题
    @ViewById
    TextView tv_current_count;  //详情左项数量
    @ViewById
    TextView tv_total_count;    //详情中项数量
    @ViewById
    TextView tv_price;  //详情右项数值
    @ViewById
    TextView tv_hint;   //优化提示
    /**
     * Hidden for types 2 and 3; type 1 relies on the visibility the layout gives it.
     */
    @ViewById
    LinearLayout ll_type_1; //零散仓退租部分货位的父容器
    @ViewById
    TextView tv_tuizu_1;    //零散仓退租货位数
    @ViewById
    TextView tv_save_cost_1; //零散仓节省费用
    @ViewById
    TextView tv_cost_1; //零散仓移货费用
    @ViewById
    LinearLayout ll_type_2; //大宗仓移至零散仓的父容器
    @ViewById
    TextView tv_tuizu_2;    //退租仓库
    @ViewById
    TextView tv_tuizu_cost; //退租费用
    @ViewById
    TextView tv_new_lease;  //新租仓库
    @ViewById
    TextView tv_new_lease_cost; //新租费用
    @ViewById
    TextView tv_save_cost_2;    //节省费用
    @ViewById
    TextView tv_expect_cost;    //移货费用
    @ViewById
    LinearLayout ll_type_3; //更换货位的父容器
    @ViewById
    TextView tv_tuizu_3;    //退租货位
    @ViewById
    TextView tv_tuizu_cost_3;   //退租费用
    /**
     * Filled for type 3 with one inflated item_new_lease row per new slot.
     */
    @ViewById
    LinearLayout ll_new_lease_list; //新租货位列表
    @ViewById
    TextView tv_save_cost_3;    //节省费用
    @ViewById
    TextView tv_cost_3; //移货费用

    /**
     * Null until the first detail response parses successfully; it is set only in the ONE_KEY
     * branch and replaced on each reload.
     */
    private GLOptimizationDetailBean mDetailBean;   //优化详情数据bean

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Called after the base toolbar setup so the blue style and title are applied last.
        onCreateBlueToolBar(toolbar, "优化详情");
    }

    /**
     * AndroidAnnotations runs this after the view fields are injected, so the response callback
     * can write to them.
     */
    @AfterViews
    void initViews() {
        //请求详情数据
        getGLOptimizationDetail();
    }

    /**
     * 初始化详情数据
     */
    private void initDetailData() {
        // Status chooses which button row appears: 1 shows ll_buttons1 and 2 shows ll_buttons2.
        // Any value other than 1 to 3 only sets the cancelled text and leaves every visibility as
        // it was.
        switch (mDetailBean.getStatus()) {  //优化状态：1待优化，2优化中，3已完成，其他取消
            case 1:
                tv_status.setText("待优化");
                ll_hint.setVisibility(View.VISIBLE);
                ll_buttons1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_status.setText("优化中");
                ll_hint.setVisibility(View.VISIBLE);
                ll_buttons2.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_status.setText("已完成");
                ll_hint.setVisibility(View.GONE);
                break;
            default:
                tv_status.setText("已取消");
                break;
        }

        String date = "";
        // A date that fails to parse or format is caught, so the date field shows an empty string
        // and the rest of the fill still runs.
        try {
            date = DateUtils.format(DateUtils.converToDate(mDetailBean.getDate()), "yyyy年MM月dd日");
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_date.setText(date);
        tv_name.setText(mDetailBean.getCommodityName());
        tv_warehouse.setText(mDetailBean.gettName());

        // The type from the response picks the three column titles, the hint sentence and which of
        // ll_type_1/2/3 is shown; an unknown type only clears the hint.
        switch (mDetailBean.getOptiType()) {    //优化类型：1零散仓退租部分货位，2大宗仓移至零散仓，3更换货位
            case 1:
                //详情项标题
                tv_detail_1.setText("货位库存");
                tv_detail_2.setText("货位可储存");
                tv_detail_3.setText("租赁费用");
                //详情项数值
                tv_current_count.setText(InventoryBean.getInventoryAndUnit(mDetailBean.getGlInventory()));
                // The count and unit are joined as strings, so a count of 120 with unit 箱 shows as
                // 120箱.
                tv_total_count.setText(mDetailBean.getAvaliableCount() + mDetailBean.getUnit());
                tv_price.setText(mDetailBean.getBeforeCost() + "元/天");
                //优化提示信息
                GLOptimizationDetailBean.OptiTypeFirst optiTypeFirst = mDetailBean.getOptiTypeFirst();
                // The hint uses the same saveMoney and extraCost values that fill the type-1 rows
                // below, so the sentence and the rows agree.
                tv_hint.setText("零散仓中，共租用货位" + mDetailBean.getOccupiedGLCount() + "个，" +
                        "货位库存" + InventoryBean.getInventoryAndUnit(mDetailBean.getGlInventory()) +
                        "，而租用货位可存放" + mDetailBean.getAvaliableCount() + mDetailBean.getUnit() +
                        "，建议退租部分货位。" +
                        "预计节省租赁费" + optiTypeFirst.getSaveMoney() + "元/天，" +
                        "移货费用预计" + optiTypeFirst.getExtraCost() + "元！");
                //零散仓退租部分货位的子项数值
                tv_tuizu_1.setText(optiTypeFirst.getQuiteGlCount() + "个");
                tv_save_cost_1.setText(optiTypeFirst.getSaveMoney() + "元/天");
                tv_cost_1.setText(optiTypeFirst.getExtraCost() + "元");
                break;
            case 2:
                //详情项标题
                tv_detail_1.setText("货位库存");
                tv_detail_2.setText("占用货架");
                tv_detail_3.setText("起租计费");
                //详情项数值
                tv_current_count.setText(InventoryBean.getInventoryAndUnit(mDetailBean.getGlInventory()));
                // Type 2 counts racks, so the occupied count gets the 架 suffix instead of the
                // detail unit.
                tv_total_count.setText(mDetailBean.getOccupiedGLCount() + "架");
                tv_price.setText(mDetailBean.getBeforeCost() + "元/天");
                //优化提示信息
                GLOptimizationDetailBean.OptiTypeSecond optiTypeSecond = mDetailBean.getOptiTypeSecond();
                tv_hint.setText("当前大宗仓单个商品起租数量为" + optiTypeSecond.getLimitGSCount() + "架，" +
                        "当前商品实际占用" + optiTypeSecond.getNowRentGlCount() + "架，" +
                        "建议将该商品移至零散仓存储，预计节省租赁费" + optiTypeSecond.getSaveMoney() + "元/天，" +
                        "预计移货费用" + optiTypeSecond.getOperateCost() + "元，" +
                        "条码费用预计" + optiTypeSecond.getBarCost() + "元！");
                // Types 2 and 3 hide the type-1 block before showing their own block.
                ll_type_1.setVisibility(View.GONE);
                ll_type_2.setVisibility(View.VISIBLE);
                //大宗仓移至零散仓的子项数值
                tv_tuizu_2.setText(optiTypeSecond.getOptiTName());
                tv_tuizu_cost.setText(optiTypeSecond.getQuiteCost() + "元/天");
                tv_new_lease.setText(optiTypeSecond.getArriveTName());
                tv_new_lease_cost.setText(optiTypeSecond.getNewRentCost() + "元/天");
                tv_save_cost_2.setText(optiTypeSecond.getSaveMoney() + "元/天");
                tv_expect_cost.setText(optiTypeSecond.getExtraCost() + "元");
                break;
            case 3:
                //详情项标题
                tv_detail_1.setText("租用货位");
                tv_detail_2.setText("可存储");
                tv_detail_3.setText("近30天最高库存");
                //详情项数值
                tv_current_count.setText(mDetailBean.getOptiTypeThird().getOptiGL());
                tv_total_count.setText(mDetailBean.getAvaliableCount() + mDetailBean.getUnit());
                tv_price.setText(mDetailBean.getMonthMaxInv() + mDetailBean.getUnit());
                //优化提示信息
                GLOptimizationDetailBean.OptiTypeThird optiTypeThird = mDetailBean.getOptiTypeThird();
                // Unlike types 1 and 2, the saving here comes from the top-level saveMoney of the
                // detail bean, not from the type's sub-object.
                tv_hint.setText("当前商品租用货位：" + optiTypeThird.getOptiGL() + "，" + optiTypeThird.getQuiteCost() + "元/天，" +
                        "最高可存储" + mDetailBean.getAvaliableCount() + "箱，近30天商品最高库存" + mDetailBean.getMonthMaxInv() + "箱，" +
                        "建议退租当前货位，租用更适合的货位，预计节省租赁费" + mDetailBean.getSaveMoney() + "元/天。" +
                        "预计移货费用" + optiTypeThird.getExtraCost() + "元。");
                ll_type_1.setVisibility(View.GONE);
                ll_type_3.setVisibility(View.VISIBLE);
                //更换货位的子项数值
                tv_tuizu_3.setText(optiTypeThird.getOptiGL());
                tv_tuizu_cost_3.setText(optiTypeThird.getQuiteCost() + "元/天");
                List<GLOptimizationDetailBean.NewRentGl> newRentGlList = optiTypeThird.getNewRentGl();
                // Clearing first keeps a reload, such as after a scheme update, from adding a
                // second set of rows.
                ll_new_lease_list.removeAllViews();
                // A null list leaves the container empty, while the rest of the type-3 fields are
                // still filled.
                if (newRentGlList != null) {
                    for (GLOptimizationDetailBean.NewRentGl bean : newRentGlList) {
                        // The row is inflated against the parent so the parent's layout params
                        // apply, with attachToRoot false because addView attaches it below.
                        View view = LayoutInflater.from(mAppContext).inflate(R.layout.item_new_lease, ll_new_lease_list, false);
                        TextView tv_new_lease = view.findViewById(R.id.tv_new_lease);
                        TextView tv_new_lease_cost = view.findViewById(R.id.tv_new_lease_cost);
                        tv_new_lease.setText(bean.getNewRentGL());
                        tv_new_lease_cost.setText(bean.getNewRentCost() + "元/天");
                        ll_new_lease_list.addView(view);
                    }
                }
                tv_save_cost_3.setText(mDetailBean.getSaveMoney() + "元/天");
                tv_cost_3.setText(optiTypeThird.getExtraCost() + "元");
                break;
            default:
                tv_hint.setText("");
                break;
        }
    }

    @Click({R.id.tv_show_progress, R.id.tv_suggest, R.id.tv_cancel, R.id.tv_confirm})
    void onClick(View view) {
        // All four clickable ids share this handler, which switches on the view id.
        switch (view.getId()) {
            case R.id.tv_show_progress: //查看进度点击事件
                if (mDetailBean == null) {  //如果详情数据为空，就重新请求一下
                    getGLOptimizationDetail();
                    return;
                }
                Intent intent = new Intent(mAppContext, StorageOptimizationProgressActivity_.class);
                intent.putExtra("schemeId", schemeId);  //方案id
                // The progress screen gets isHuoJia true only for type 2, the rack-based type;
                // every other type counts slots.
                intent.putExtra("isHuoJia", mDetailBean.getOptiType() == 2); //是否是优化类型为按货架，也就是返回类型2，其他类型都为按货位
                startActivity(intent);
                break;
            case R.id.tv_suggest:   //商品优化建议
                // Reuses the intent variable declared in the previous case, since all cases share
                // one switch scope. Type and status come from the loaded detail.
                intent = new Intent(mAppContext, StorageOptimizationSchemeActivity_.class);
                intent.putExtra("schemeId", schemeId);
                intent.putExtra("optiType", mDetailBean.getOptiType()); //优化类型
                intent.putExtra("status", mDetailBean.getStatus());
                startActivity(intent);
                break;
            case R.id.tv_cancel: //取消优化
                // The cancel request is sent only after the user presses confirm in this dialog;
                // the dialog is dismissed before the request goes out.
                new AtorageOptimizationDialog.Builder(this)
                        .setTitle("重要提示")
                        .setMessage("如果您确认无需优化，那么此优化建议会被删除，并且30天内不再进行优化推荐")
                        .setHint("注：30天后，系统会重新进行优化计算，并为你继续推送优化建议")
                        .setCancelListener("取消", Dialog::dismiss)
                        .setConfirmListener("确定", dialog -> {
                            dialog.dismiss();
                            setOptimizationAdviseCancel();
                        })
                        .show();
                break;
            case R.id.tv_confirm: //确认优化
                // A stored preference decides whether the explanatory dialog comes first. Once it
                // has been turned off, confirm goes straight to the request.
                if (SharePreferenceUtils.isShowOptimizationDialog()) {  //是否显示提示框
                    new AtorageOptimizationDialog.Builder(this)
                            .setIconRes(R.mipmap.tis)
                            .setMessage("由于货位租赁状况随时变化，系统会首先确认当前优化的结果是否有效")
                            .setHint("注：如果已失效，系统将会重新会为您计算优化建议")
                            .setShowCheckBox(true, false)
                            .setCheckBoxText("以后不再显示")
                            .setConfirmListener("确定", dialog -> {
                                dialog.dismiss();
                                CheckBox checkBox = dialog.getCheckBox();
                                // The local name showDialog holds the "don't show again" box; when
                                // it is ticked the preference is set to false.
                                boolean showDialog = checkBox.isChecked();   //以后不再显示
                                if (showDialog) {
                                    SharePreferenceUtils.setShowOptimizationDialog(false);
                                }
                                // The confirm request runs whether or not the box was ticked.
                                confirmGLOptimizationAdvise();
                            })
                            .setCancelListener("取消", Dialog::dismiss)
                            .show();
                } else {
                    confirmGLOptimizationAdvise();
                }
                break;
        }
    }

    //获取存储优化方案详情
    private void getGLOptimizationDetail() {
        // The response comes back with ONE_KEY, which parses the detail and refills the screen.
        HashMap<String, Object> params = new HashMap<>();
        params.put("schemeId", schemeId);
        params.put("optiType", optiType);
        request(mAppContext, params, "getGLOptimizationDetail", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    //关闭商品优化方案
    private void setOptimizationAdviseCancel() {
        // Cancelling needs the date, commodity, product code and warehouse id from the detail.
        // Without the detail, the detail is requested instead, and the user has to tap again.
        if (mDetailBean == null) {  //如果详情数据为空，就重新请求一下
            getGLOptimizationDetail();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("schemeId", schemeId);
        params.put("date", mDetailBean.getDate());
        params.put("commodityId", mDetailBean.getCommodityId());
        params.put("productCode", mDetailBean.getProductCode());
        params.put("tId", mDetailBean.gettId());
        // TWO_KEY routes the reply to the cancel branch, which checks the response head itself.
        request(mAppContext, params, "setOptimizationAdviseCancel", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    //确认优化，显示加载进度
    private void confirmGLOptimizationAdvise() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("schemeId", schemeId);
        String s;
        try {
            // JsonUtil.JsonPost builds the request body for the named method. A JSONException is
            // only printed, so no request is sent and the loading view never appears.
            s = JsonUtil.JsonPost(mAppContext, "confirmGLOptimizationAdvise", params);
            // Posts through OkHttpUtils directly instead of request(), so it can set a 180_000 ms
            // (180 s) read timeout and use a callback that shows ll_loading. The reply is routed
            // by THREE_KEY.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(s).build()
                    //读取超时时间为180秒
                    .readTimeOut(180_000L)
                    .execute(new BaseCallBack(this, true), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One callback class serves all three requests; onResponse picks the parsing by the id passed
     * to request or execute.
     */
    private class BaseCallBack extends BaseActivityStringCallback {
        /**
         * False by default, so callbacks built with the one-argument constructor never touch
         * ll_loading.
         */
        private boolean showLoading;    //可选的加载进度

        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        BaseCallBack(BaseActivity activity, boolean showLoading) {
            super(activity);
            this.showLoading = showLoading;
        }

        @Override
        public void onBefore(Request request) {
            // The base class handling runs first; the loading view is then shown only when this
            // callback asked for it.
            super.onBefore(request);
            if (showLoading)
                ll_loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAfter() {
            super.onAfter();
            // Hides the loading view after the base class finishes, matching onBefore.
            if (showLoading)
                ll_loading.setVisibility(View.GONE);
        }

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    // getBean from the base class unwraps the BaseBean; a null result returns
                    // early, so mDetailBean and the screen stay unchanged.
                    GLOptimizationDetailBean glOptimizationDetailBean = getBean(response,
                            new TypeReference<BaseBean<GLOptimizationDetailBean>>() {
                            });
                    if (glOptimizationDetailBean == null) return;
                    mDetailBean = glOptimizationDetailBean;
                    initDetailData();
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // Parsed with JsonUtil.getBean and checked by hand, because the body is
                    // untyped and only the head's result and message matter. A missing head shows
                    // defaultErrorHead.
                    BaseBean<Object> closeBean = JsonUtil.getBean(response, new TypeReference<BaseBean<Object>>() {
                    });
                    if (closeBean == null || closeBean.getHead() == null) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }

                    // A result of 1 shows a non-cancelable dialog whose button closes this
                    // activity, since the scheme no longer applies.
                    if (closeBean.getHead().getResult() == 1) { //关闭优化方案执行成功
                        new ConfirmDialog.Builder(StorageOptimizationDetailActivity.this)
                                .setTitle("中止优化成功! ")
                                .setCancelable(false)
                                .setConfirmListener("知道了", dialog -> {
                                    dialog.dismiss();
                                    finish();
                                })
                                .show();
                    } else {    //关闭优化方案执行失败，失败原因可提示看接口的返回信息
                        // Any other result shows the server's repMsg and keeps this screen open.
                        new ConfirmDialog.Builder(StorageOptimizationDetailActivity.this)
                                .setTitle("中止优化失败! ")
                                .setMessage(closeBean.getHead().getRepMsg())
                                .setCancelable(false)
                                .setConfirmListener("知道了", Dialog::dismiss)
                                .show();
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    ConfirmOptimizationAdviseBean adviseBean = getBean(response,
                            new TypeReference<BaseBean<ConfirmOptimizationAdviseBean>>() {
                            });
                    if (adviseBean == null) return;
                    // A success value of 1 means the advice was carried out and 3 means no scheme
                    // was found. Every other value is treated as an updated scheme waiting to be
                    // viewed.
                    if (adviseBean.getSuccess() == 1) {     //优化建议已执行
                        new ConfirmDialog.Builder(StorageOptimizationDetailActivity.this)
                                .setTitle("优化建议已执行！")
                                .setConfirmListener("知道了", Dialog::dismiss)
                                .show();
                    } else if (adviseBean.getSuccess() == 3) {  //未找到合适的优化方案
                        new AtorageOptimizationDialog.Builder(StorageOptimizationDetailActivity.this)
                                .setIconRes(R.mipmap.face_red)
                                .setTitle("未找到合适的优化方案！")
                                .setMessage("系统会在每天凌晨时段再次为您匹配最佳的优化方案，直到匹配成功为止。")
                                .setConfirmListener("知道了", Dialog::dismiss)
                                .show();
                    } else {    //优化建议已更新，查看新方案
                        new AtorageOptimizationDialog.Builder(StorageOptimizationDetailActivity.this)
                                .setIconRes(R.mipmap.confirm_green)
                                .setTitle("优化建议更新成功！")
                                .setMessage("系本次优化结果将为您锁定十分钟时间，请及时确认优化结果并完成优化流程")
                                .setHint("注：如果超过十分钟未租赁成功，需要重新确认优化结果")
                                .setConfirmListener("去查看", dialog -> {
                                    dialog.dismiss();
                                    // Replacing schemeId makes later progress, cancel and confirm
                                    // calls use the new scheme. The optiType extra sent with the
                                    // reload stays the same.
                                    schemeId = adviseBean.getNewSchemeId();
                                    getGLOptimizationDetail();
                                })
                                .show();
                    }
                    break;
            }
        }
    }
}
