/*
 * Shows batch-management prompts built on AlertDialog.Builder, and each constructor inflates the
 * shared layout, creates the dialog and shows it at once. One constructor asks the user to open
 * batch settings. The other either asks to re-confirm a rule and method, forwarding them to a
 * callback, or shows the current choice as text. haveSelectBatchManager asks the server for the
 * user's batch settings and then either passes them to the callback or falls back to the settings
 * prompt. checkBatchManagerState answers a similar question from the cached user.
 */
package com.melsania.cold.Views.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.activity.BatchManagerActivity_;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.UserBatchManageRuleAndMethodBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SelectBatchDialog extends AlertDialog.Builder {

    public SelectBatchDialog(Context context) {

        super(context);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_batch, null);

        setView(contentView);

        setCancelable(true);

        // The view is set before create() so the created dialog includes it, and the click
        // handlers below close over this dialog.
        AlertDialog dialog = create();

        // This prompt hides the re-check text and the current-choice hint, shows only the check
        // section and relabels confirm to lead to settings.
        contentView.findViewById(R.id.tv_re_check).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_hint).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_check).setVisibility(View.VISIBLE);

        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        tv_confirm.setText("去设置");
        tv_confirm.setOnClickListener(v -> {
            // Opens the batch settings screen, then closes the prompt; cancel below only closes.
            context.startActivity(new Intent(context, BatchManagerActivity_.class));
            dialog.dismiss();
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    public interface BatchSelectCallback {

        /**
         * @param rule   批次规则 ： 0 未选择 1 按系统规则管理  其他 指定批次出入库
         * @param method 批次管控方式 ： 0 未选择  1 启用唯一码控管  2 启用货位控管  其他 不控管批次
         */
        void confirm(int rule, int method);
    }

    /**
     * True only when both the cached batch method and rule are non-zero, i.e. both chosen; method
     * 2 with rule 0 gives false, and no request is made.
     */
    public static boolean checkBatchManagerState() {
        //1.有选择批次规则
        //2.有选择批次方式
        return AppContext.getUser_2().getBatchMethod() != 0 && AppContext.getUser_2().getBatchRule() != 0;
    }

    /**
     * 查询批次管理设置，已设置则回调，否则弹框提示去设置
     */
    public static void haveSelectBatchManager(BaseActivity activity, BatchSelectCallback callback) {

        try {

            Map map = new HashMap<>();
            map.put("userId", AppContext.getUser_2().getUserId());
            String params = JsonUtil.JsonPost(AppContext.getInstance(), "getUserBatchManageRuleAndMethod", map);

            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(params)
                    .build()
                    .execute(new BaseActivityStringCallback(activity) {
                        @Override
                        public void onResponse(int code, String response) {
                            // A null bean from getBean ends handling quietly, so neither the
                            // callback nor the prompt runs.
                            UserBatchManageRuleAndMethodBean manageRuleAndMethodBean = getBean(response, new TypeReference<BaseBean<UserBatchManageRuleAndMethodBean>>() {
                            });
                            if (manageRuleAndMethodBean == null) return;
                            // Only a batchSetted of exactly 1 together with a non-null callback
                            // forwards the settings; any other value, or a null callback, shows
                            // the settings prompt instead.
                            if (manageRuleAndMethodBean.getBatchSetted() == 1 && callback != null) {
                                //回调
                                callback.confirm(manageRuleAndMethodBean.getBatchRule(),
                                        manageRuleAndMethodBean.getBatchMethod());
                            } else {
                                //弹框
                                new SelectBatchDialog(activity);
                            }
                        }

                    }, Constants.ACTIVITY_POSTTYPE_ONE_KEY);

        } catch (JSONException e) {
            // A JSONException while building the request body means no request is sent; the trace
            // is printed and neither callback nor prompt runs.
            e.printStackTrace();
        }

    }

    /**
     * neetCheck true shows the re-check text and makes confirm forward batchRule and batchMethod
     * to the callback; false shows the current choice as text and confirm only dismisses.
     */
    public SelectBatchDialog(Context context, int batchRule, int batchMethod, boolean neetCheck, BatchSelectCallback callback) {

        super(context);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_batch, null);

        setView(contentView);

        setCancelable(true);

        AlertDialog dialog = create();

        TextView tv_re_check = contentView.findViewById(R.id.tv_re_check);
        LinearLayout ll_hint = contentView.findViewById(R.id.ll_hint);
        if (neetCheck) {
            tv_re_check.setVisibility(View.VISIBLE);
            ll_hint.setVisibility(View.GONE);
        } else {
            tv_re_check.setVisibility(View.GONE);
            ll_hint.setVisibility(View.VISIBLE);

            TextView tv_type = contentView.findViewById(R.id.tv_type);

            String rule = "";
            // Any rule other than 1, including 0, gets the specified-batch label.
            if (batchRule == 1) {
                rule = "按系统规则管理";
            } else {
                rule = "指定批次出入库";
            }

            String method = "";
            // The method label is appended to the rule label, so rule 1 with method 2 reads as the
            // system-rule label followed by the location-control label; methods other than 1 and 2
            // get the no-control label.
            if (batchMethod == 1) {
                method = rule + "启用唯一码控管";
            } else if (batchMethod == 2) {
                method = rule + "启用货位控管";
            } else {
                method = rule + "不控管批次";
            }

            tv_type.setText("您当前选择的是：" + method + "。");
        }

        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {

            // Dismisses first in both modes; the callback runs only in re-check mode and only when
            // one was given.
            dialog.dismiss();

            if (neetCheck && callback != null) {
                callback.confirm(batchRule, batchMethod);
            }

        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }

}
