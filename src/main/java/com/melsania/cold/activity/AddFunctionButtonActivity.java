/*
 * Shows a list of main-screen function buttons that the user can switch on or off, saving each
 * switch to a server. When the views are ready it posts a getMainFunction request, and the
 * response fills a list adapter whose item clicks post setMainFunction for that item. One callback
 * class handles both requests and tells them apart by the key passed to execute. After the server
 * confirms a switch, the clicked item's flag is flipped locally and the set of ids switched on
 * here is placed in the activity result.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.LvFunctionButtonAdapter;
import com.melsania.cold.bean.jsonbean.GetMainFunctionBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_add_function_button)
public class AddFunctionButtonActivity extends BaseActivity {

    @ViewById(R.id.lv_funnction_button)
    ListView lv_funnction_button;
    @App
    AppContext mApplication;

    /**
     * Ids switched on during this screen's life, kept in click order and returned to the caller
     * under "picId".
     */
    private List<Integer> addList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        toolBarHelper.getToolBarTitleText().setText("添加功能");
        toolBarHelper.getToolbarRightText().setText("完成");
        toolBarHelper.getToolbarRightImage().setVisibility(View.GONE);
        // Finishing needs no extra work, because the result is already set after every confirmed
        // switch.
        toolBarHelper.getToolbarRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddFunctionButtonActivity.this.finish();
            }
        });
    }

    @AfterInject
    void afterInject() {

    }

    @AfterViews
    void initView() {
        // The request is sent only after views are bound, since its response sets the adapter on
        // the list view.
        GetMainFunction();
    }

    List<GetMainFunctionBean.getMainFunction> mlist = new ArrayList<>();
    LvFunctionButtonAdapter lvFunctionButtonAdapter;

    void GetMainFunction() {
        Map<String, String> map = null;
        try {
            // No parameter map is passed for this request; the key given to execute routes the
            // reply to the GET_MAIN_FUNCTION_KEY branch.
            String params = JsonUtil.JsonPost(mApplication, "getMainFunction", map);
            String getUrl = "http://203.0.113.6:9080/cold/api/V3.6";
            OkHttpUtils.postString().url(getUrl).content(params).build().execute(new BaseCallback(), Constants.GET_MAIN_FUNCTION_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one switch for one item; the reply is handled in the ACTIVITY_POSTTYPE_TWO_KEY branch.
     */
    void SetMainFunction(String id, String type) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("type", type);
            String params = JsonUtil.JsonPost(mApplication, "setMainFunction", map);
            String getUrl = "http://203.0.113.6:9080/cold/api/V3.6";
            OkHttpUtils.postString().url(getUrl).content(params).build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The item whose switch is awaiting a reply; a second click before the reply arrives replaces
     * it, so the reply is applied to the later item.
     */
    private GetMainFunctionBean.getMainFunction clickBean;

    /**
     * Each request shows the loading view in onBefore and hides it in onAfter.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onError(Request request, Exception e) {
            // An error only shows a toast, so clickBean keeps its value until the next click.
            e.printStackTrace();
            ToastUtil.getInstance().showToast(getResources().getString(R.string.network_not_connected));
        }

        @Override
        public void onResponse(int i, String s) {
            switch (i) {
                case Constants.GET_MAIN_FUNCTION_KEY:
                    GetMainFunctionBean getMainFunctionBean = JsonUtil.getBean(s, GetMainFunctionBean.class);
                    // A reply counts as valid only when head.result is exactly 1 and the body is
                    // present.
                    if (null == getMainFunctionBean || null == getMainFunctionBean.getHead() || getMainFunctionBean.getHead().getResult() != 1 || null == getMainFunctionBean.getBody()) {
                        ToastUtil.getInstance().showToast(getResources().getString(R.string.network_not_connected));
                        return;
                    }
                    // The adapter is built only here, so items can be clicked only after a
                    // successful load.
                    mlist.addAll(getMainFunctionBean.getBody());
                    lvFunctionButtonAdapter = new LvFunctionButtonAdapter(AddFunctionButtonActivity.this, mlist);
                    lvFunctionButtonAdapter.setListener(new LvFunctionButtonAdapter.FunctionAddListener() {
                        @Override
                        public void clickItem(GetMainFunctionBean.getMainFunction data) {
                            clickBean = data;
                            // toggle: a selected item is sent as "0", an unselected one as "1"
                            SetMainFunction("" + data.getId(), (data.getIsSelected() == 1 ? "0" : "1"));
                        }
                    });
                    lv_funnction_button.setAdapter(lvFunctionButtonAdapter);

                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    HeadBean headBean = JsonUtil.getBean(s, HeadBean.class);
                    if (headBean != null) {
                        if (headBean.getHead().getResult() == 1) {
                            // The local flag changes only after the server confirms, which keeps
                            // the list in step with the server.
                            if (clickBean != null){
                                if (clickBean.getIsSelected() == 1) {
                                    clickBean.setIsSelected(0);
                                    // Integer.valueOf makes this remove(Object), so the id is
                                    // removed by value rather than used as an index.
                                    addList.remove(Integer.valueOf(clickBean.getId()));
                                } else {
                                    clickBean.setIsSelected(1);
                                    addList.add(Integer.valueOf(clickBean.getId()));
                                }
                                // The whole current list is sent every time, so the caller
                                // receives the latest set of ids, with result code 2001.
                                Intent intent = getIntent().putExtra("picId", (Serializable) addList);
                                setResult(2001, intent);
                                clickBean = null;
                                lvFunctionButtonAdapter.notifyDataSetChanged();

                            }
                        } else {
                            // A refused switch is only logged, and the item keeps its old state.
                            Log.e("func_debug_ ", headBean.getHead().getRepMsg());
                        }
                    }

                    break;
            }
        }
    }
}
