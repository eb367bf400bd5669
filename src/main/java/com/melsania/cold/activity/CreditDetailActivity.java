/*
 * Loads the user's credit-limit detail records from the server and shows them in a YRecyclerView.
 * initViews binds CreditDetailAdapter to creditDetailBeanList and then posts one request tagged
 * with GET_CREDIT_DETAIL_KEY. BaseCallback parses the reply, appends the records to that same list
 * and refreshes the adapter. A head result of 0 shows the server's message instead, and any other
 * result code changes nothing.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.CreditDetailAdapter;
import com.melsania.cold.bean.jsonbean.GetCreditDetailHeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_credit_detail)
public class CreditDetailActivity extends BaseActivity {

    @ViewById(R.id.recycle_list)
    YRecyclerView recycle_list;
    @App
    AppContext appContext;


    /**
     * Owned by the activity and read directly by the adapter. Records must be added here and
     * followed by notifyDataSetChanged for the list on screen to update.
     */
    private List<GetCreditDetailHeadBean.creditDetailBean> creditDetailBeanList = new ArrayList<>();
    /**
     * The request asks for page 1 with the default page size; both are sent as strings.
     */
    int pageNum = 1;
    int pageSize = Constants.DEFAULT_PAGE_SIZE;

    @AfterViews
    void initViews(){
     recycle_list.setLayoutManager(new LinearLayoutManager(this));
     recycle_list.setAdapter(new CreditDetailAdapter(this, creditDetailBeanList));
     getCreditDetail();
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("信用额度明细");
    }

    void getCreditDetail() {
        try {
            Map map = new HashMap();
            map.put("pageNum",pageNum+"");
            map.put("pageSize",pageSize+"");
            // Wraps the parameters into the JSON body for the "getCreditDetails" method. A
            // JSONException here is only logged in the catch below, so no request is sent and the
            // list stays empty.
            String str = JsonUtil.JsonPost(appContext, "getCreditDetails", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(str)
                    .build()
                    .execute(new BaseCallback(), Constants.GET_CREDIT_DETAIL_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int id, String response) {
            // The key passed to execute comes back as id, so only replies to the credit-detail
            // request are handled.
            if (id == Constants.GET_CREDIT_DETAIL_KEY) {
                GetCreditDetailHeadBean getCreditDetailHeadBean = JsonUtil.getBean(response, GetCreditDetailHeadBean.class);
                List<GetCreditDetailHeadBean.creditDetailBean> creditDetailList = new ArrayList<>();
                if(getCreditDetailHeadBean!=null){
                    if (getCreditDetailHeadBean.getHead() != null) {
                        if (getCreditDetailHeadBean.getHead().getResult() == 1) {
                            if (getCreditDetailHeadBean.getBody() != null) {
                                // Appends without clearing, so each successful reply adds to what
                                // is already shown.
                                creditDetailBeanList.addAll(getCreditDetailHeadBean.getBody());
                                recycle_list.getAdapter().notifyDataSetChanged();
                            }
                        } else if (getCreditDetailHeadBean.getHead().getResult() == 0) {
                                ToastUtil.getInstance().showToast(getCreditDetailHeadBean.getHead().getRepMsg());
                        }
                    }
                }
            }
        }
    }
}
