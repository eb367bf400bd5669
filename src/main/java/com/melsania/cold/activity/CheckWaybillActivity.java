/*
 * Searches waybills by keyword and lists the matches. An optional "result" extra only pre-fills
 * the search box. A tap on search trims the text, refuses an empty keyword with a toast, and posts
 * a getSearchWaybill request whose BaseCallback clears and refills mList. Buttons in each row
 * report an action code and a waybill number, and afterViews maps each code to a screen that
 * receives that number.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.SearchWaybillAdapter;
import com.melsania.cold.bean.jsonbean.GetSearchWaybillBean;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 查看运单
 */
@EActivity(R.layout.activity_check_waybill)
public class CheckWaybillActivity extends BaseActivity {
    @ViewById(R.id.et_search_waybill)EditText et_search_waybill;
    @ViewById(R.id.tv_search)TextView tv_search;
    @ViewById(R.id.rv_search_waibill_list)YRecyclerView rv_search_waibill_list;
    @App
    AppContext mApplication;
    String keyword;
    /**
     * mList is the adapter's backing list, so it must be changed in place for notifyDataSetChanged
     * to show the results.
     */
    List<GetSearchWaybillBean.getSearchWaybill> mList=new ArrayList<>();
    private List<GetSearchWaybillBean.getSearchWaybill> mlist=new ArrayList<>();
    private String reuslt;
    private SearchWaybillAdapter mSearchWaybillAdapter;

    @AfterViews
    void afterViews(){
        //传入的查询条件
        if (getIntent().getStringExtra("result")!=null) {
            reuslt = getIntent().getStringExtra("result");
            et_search_waybill.setText(reuslt);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search_waibill_list.setLayoutManager(linearLayoutManager);
        mSearchWaybillAdapter=new SearchWaybillAdapter(this,mList);
        rv_search_waibill_list.setAdapter(mSearchWaybillAdapter);
        mSearchWaybillAdapter.setOnCheckLogisticsClickListener(new SearchWaybillAdapter.OnCheckLogisticsClickListener() {
            @Override
            public void onCheckLogisticsClick(int isCheck, int position, String waybillNumber) {
                // isCheck is the action code from the row's button. Codes 1 to 5 each open a
                // different screen with the waybill number as the only extra, and any other code
                // does nothing.
                switch (isCheck){
                    case 1://查看物流
                        Intent intent = new Intent(mApplication,CheckLogisticActivity_.class);
                        intent.putExtra("waybillNumber",waybillNumber);
                        startActivity(intent);
                        break;
                    case 2://评价
                        Intent intent1 = new Intent(mApplication,Evaluate_DriverActivity_.class);
                        intent1.putExtra("waybillNumber",waybillNumber);
                        startActivity(intent1);
                        break;
                    case 3://详情
                        Intent intent2 = new Intent(mApplication,DetailsWaybillsActivity_.class);
                        intent2.putExtra("waybillNumber",waybillNumber);
                        startActivity(intent2);
                        break;
                    case 4://取消订单
                        Intent intent3 = new Intent(mApplication,CancelOrderActivity_.class);
                        intent3.putExtra("waybillNumber",waybillNumber);
                        startActivity(intent3);
                        break;
                    case 5://支付
                        Intent intent4 = new Intent(mApplication,PayWaybillActivtiy_.class);
                        intent4.putExtra("waybillNumber",waybillNumber);
                        startActivity(intent4);
                        break;
                }
            }
        });
    }

    @Click({R.id.iv_back,R.id.tv_search})
    void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The keyword is trimmed first, so input made only of spaces counts as empty and
                // shows the prompt toast instead of sending a request.
                keyword = et_search_waybill.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)){
                    // The search button always passes true, so each search replaces the list
                    // rather than adding to it.
                    GetSearchWaybill(keyword, true);
                } else {
                    ToastUtil.getInstance().showToast("请输入搜索信息");
                }
                break;
        }
    }
    /***
     * 搜索运单
     */
    void GetSearchWaybill(String keyword, boolean refresh){
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("keyword", keyword);
            // JsonUtil.JsonPost wraps the keyword into the getSearchWaybill body. A JSONException
            // is only printed, and then no request is sent and no message is shown.
            String s = JsonUtil.JsonPost(mApplication, "getSearchWaybill", params);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(refresh), Constants.GET_SEARCH_WAYBILL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public class BaseCallback extends StringCallback {
        /**
         * mIsRefresh is fixed when the request is made, so each reply knows whether it should
         * clear the earlier results.
         */
        private boolean mIsRefresh;

        public BaseCallback(boolean refresh) {
            mIsRefresh = refresh;
        }

        @Override
        public void onResponse(int id, String content) {
            GetSearchWaybillBean bean;
            switch (id) {
                case Constants.GET_SEARCH_WAYBILL:
                    bean = JsonUtil.getBean(content, GetSearchWaybillBean.class);
                    // A reply with no parsable bean or head is dropped without any message.
                    if (bean == null || bean.getHead() == null)
                        return;
                    // A head result of 1 means success, and the rows are shown. A result of 0
                    // shows the server's repMsg as a toast. Any other value is ignored.
                    if (bean.getHead().getResult() == 1) {
                        // A successful reply without a body leaves the earlier results on screen,
                        // even for a new search.
                        if (bean.getBody() != null) {
                            // a new search replaces the previous results
                            if (mIsRefresh) {
                                mList.clear();
                            }
                            mList.addAll(bean.getBody());
                            rv_search_waibill_list.getAdapter().notifyDataSetChanged();
                        }
                    } else if (bean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                    break;

            }


        }
        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

    }

}
