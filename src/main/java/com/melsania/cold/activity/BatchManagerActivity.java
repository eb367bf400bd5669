/*
 * Lets the user choose a batch control rule and a batch method with five toggle switches, keeping
 * the current choice in the fields rule and method. A status for the rent-free inbound application
 * is fetched on start and again whenever another activity returns. The confirm button uses this
 * status to decide whether the pairing of the system rule with the location method may go ahead.
 * Saving goes through SelectBatchDialog, whose callback posts rule and method; a successful reply
 * copies them into the cached user and closes the screen. All three requests share one callback
 * class and are told apart by their request codes.
 */
package com.melsania.cold.activity;

import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.BatchManagerSwitch;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.dialog.ConfirmDialog;
import com.melsania.cold.Views.dialog.SelectBatchDialog;
import com.melsania.cold.bean.UserBean;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_batch_manager)
public class BatchManagerActivity extends BaseActivity implements BatchManagerSwitch.OnViewClickListener {

    @ViewById
    BatchManagerSwitch switch_default,switch_manager,switch_code,switch_warehouse,switch_none;

    @App
    AppContext mAppContext;

    private int rule = 1; // 批次管控规则：1系统管控，2指定批次
    private int method = 3; // 批次管控方式：1唯一码，2货位，3不控管

    /**
     * Filled only by the status reply. It stays 0 until that reply arrives, which the confirm
     * logic treats like any status other than 1 or 2.
     */
    private int status;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        onCreateBlueToolBar(toolBarHelper, "批次管理");
    }

    @AfterViews
    void initView() {
        switch_default.setListener(this);
        switch_manager.setListener(this);
        switch_code.setListener(this);
        switch_warehouse.setListener(this);
        switch_none.setListener(this);

        // The first status fetch takes no parameters. Its reply sets status before the user is
        // likely to confirm.
        request(mAppContext, null, "getUserInFirstRentLastApplyStatus", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
    }

    @Click(R.id.tv_yes)
    void onClick() {
        // Only the system rule paired with the location method depends on the application status.
        // Every other pairing goes straight to the save dialog.
        if( method == 2 && rule == 1 ) {
            // Status 1 blocks saving, and status is fetched again so the next tap sees a fresh
            // value.
            if (status == 1) {
                ToastUtil.getInstance().showToast("免租赁入库审核中, 不可设置控管规则, 请联系客服");
                request(mAppContext, null, "getUserInFirstRentLastApplyStatus", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
                return;
            } else if (status == 2) {
                // The dialog's callback ignores its own arguments and saves the fields rule and
                // method as they stand.
                new SelectBatchDialog(this, rule, method, true, (_rule, _method) -> setUserBatchManageRuleAndMethod());
            } else {
                // For any other status, the dialog points the user to SettingActivity_. Status is
                // refreshed now and again through onActivityResult on return.
                new ConfirmDialog.Builder(this)
                        .setMessage("您当前选择的是系统管控规则，并且选择的货位管控方式。如要使用这种管控，您必须把租赁方式设置为免租赁入库模式！！！")
                        .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                            @Override
                            public void onClick(ConfirmDialog aDialog) {
                                aDialog.dismiss();
                                startActivity(new Intent(mAppContext,SettingActivity_.class));
                            }
                        })
                        .show();
                request(mAppContext, null, "getUserInFirstRentLastApplyStatus", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
            }
        }
        else {
            new SelectBatchDialog(this, rule, method, true, (_rule, _method) -> setUserBatchManageRuleAndMethod());
        }
    }

    /**
     * Posts the chosen rule and method under ONE_KEY. The cached user is changed only after a
     * successful reply.
     */
    private void setUserBatchManageRuleAndMethod() {
        Map<String, Object> map = new HashMap<>();
        map.put("batchRule", rule);
        map.put("batchMethod", method);
        request(mAppContext, map, "setUserBatchManageRuleAndMethod", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
    }

    @Override
    public void clickHintImage(BatchManagerSwitch switchView) {
        // Keeps the part of the service URL before the first "api", so the help pages are
        // addressed beside the API path and not under it.
        String baseUrl = "http://203.0.113.10:9080/cold/api/V3.6".split("api")[0];
        Intent intent = new Intent(mAppContext, WebViewShowActivity.class);
        // Each switch's hint icon opens a web page with its own title and page path.
        switch (switchView.getId()) {
            case R.id.switch_default:
                intent.putExtra("web_view_show_title", "系统规则说明");
                intent.putExtra("url", baseUrl + "/systemRuleDesc");
                break;

            case R.id.switch_manager:
                intent.putExtra("web_view_show_title", "指定批次说明");
                intent.putExtra("url", baseUrl + "/batchRuleDesc");
                break;

            case R.id.switch_code:
                intent.putExtra("web_view_show_title", "唯一码控管批次说明");
                intent.putExtra("url", baseUrl + "/batchMethod");
                break;

            case R.id.switch_warehouse:
                intent.putExtra("web_view_show_title", "货位控管批次说明");
                intent.putExtra("url", baseUrl + "/glMethod");
                break;

            case R.id.switch_none:
                intent.putExtra("web_view_show_title", "不控管批次");
                intent.putExtra("url", baseUrl + "/unuseMethod");
                break;
        }
        startActivity(intent);
    }

    @Override
    public void clickSwitchButton(BatchManagerSwitch switchView, boolean isChecked) {
        // Turning a switch off changes nothing. Each case unchecks the other switches of its
        // group, so one rule and one method stay checked.
        if( !isChecked ) return;

        switch (switchView.getId()) {
            case R.id.switch_default:
                switch_manager.setChecked(false);
                // Re-enables "no control", which the specified-batch rule disables.
                switch_none.setClickable(true);
                rule = 1;
                new SelectBatchDialog(this, rule, method, false, null);
                // rule was just set to 1, so this warns only when the location method is chosen
                // and the cached user's rent type is 0.
                if( method == 2 && rule == 1 && AppContext.getUser_2().getwRentType() == 0 ) {
                    new ConfirmDialog.Builder(this)
                            .setMessage("您当前选择的是系统管控规则，并且选择的货位管控方式。如要使用这种管控，您必须把租赁方式设置为免租赁入库模式！！！")
                            .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog aDialog) {
                                    aDialog.dismiss();
                                    startActivity(new Intent(mAppContext,SettingActivity_.class));
                                }
                            })
                            .show();
                }
                break;

            case R.id.switch_manager:
                switch_default.setChecked(false);
                // A specified batch cannot go uncontrolled. For example, with rule 1 and method 3,
                // choosing this switch leaves rule 2 and method 1, with "no control" unchecked and
                // made unclickable.
                if( switch_none.isChecked() ) {
                    switch_code.setChecked(true);
                    switch_warehouse.setChecked(false);
                    method = 1;
                }
                switch_none.setClickable(false);

                switch_none.setChecked(false);
                rule = 2;
                new SelectBatchDialog(this, rule, method, false, null);
                break;

            case R.id.switch_code:
                switch_warehouse.setChecked(false);
                switch_none.setChecked(false);
                method = 1;
                break;

            case R.id.switch_warehouse:
                switch_code.setChecked(false);
                switch_none.setChecked(false);
                method = 2;
                // Gives the same warning as when the system rule is chosen, this time under the
                // location method.
                if( rule == 1 && AppContext.getUser_2().getwRentType() == 0 ) {
                    new ConfirmDialog.Builder(this)
                            .setMessage("您当前选择的是系统管控规则，并且选择的货位管控方式。如要使用这种管控，您必须把租赁方式设置为免租赁入库模式！！！")
                            .setConfirmListener("确定", new ConfirmDialog.OnClickListener() {
                                @Override
                                public void onClick(ConfirmDialog aDialog) {
                                    aDialog.dismiss();
                                    startActivity(new Intent(mAppContext,SettingActivity_.class));
                                }
                            })
                            .show();
                }
                break;

            case R.id.switch_none:
                switch_code.setChecked(false);
                switch_warehouse.setChecked(false);
                method = 3;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from another screen, such as the settings screen, refreshes both the
        // application status and the user, so later rent-type checks see current values.
        request(mAppContext, null, "getUserInFirstRentLastApplyStatus", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        request(mAppContext, null, "getUserInfo", new BaseCallBack(this), Constants.ACTIVITY_POSTTYPE_THREE_KEY);
    }

    /**
     * Each request code selects how that reply is parsed and which state it updates.
     */
    private class BaseCallBack extends BaseActivityStringCallback {
        BaseCallBack(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onResponse(int id, String data) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    BaseBean<Object> modifyBaseBean = JsonUtil.getBean(data, new TypeReference<BaseBean<Object>>() {});
                    // A reply that cannot be parsed, or has no head, shows the default error and
                    // leaves all state unchanged.
                    if( modifyBaseBean == null || modifyBaseBean.getHead() == null ) {
                        showErrorMessage(defaultErrorHead);
                        return;
                    }
                    if (modifyBaseBean.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast("保存成功");
                        // Writes the saved rule and method back into the cached user and stores
                        // it, so other screens read the new values before this one closes.
                        AppContext.getUser_2().setBatchRule(rule);
                        AppContext.getUser_2().setBatchMethod(method);
                        AppContext.setUser(AppContext.getUser_2());
                        finish();
                    } else {
                        showErrorMessage(modifyBaseBean.getHead());
                    }
                    break;

                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    // A null result leaves status at its previous value.
                    Map<String, Integer> nextMap = getBean(data, new TypeReference<BaseBean<Map<String, Integer>>>() {});
                    if( nextMap == null ) return;
                    status = nextMap.get("status");
                    break;

                case Constants.ACTIVITY_POSTTYPE_THREE_KEY:
                    // A fresh user record replaces the cached one, while a null result keeps the
                    // old record.
                    UserBean data2 = getBean(data, new TypeReference<BaseBean<UserBean>>() {});
                    if( data2 != null )
                        AppContext.setUser(data2);
                    break;
            }
        }
    }
}
