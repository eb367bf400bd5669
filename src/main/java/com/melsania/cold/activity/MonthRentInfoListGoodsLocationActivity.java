/*
 * Shows a paged bill of amounts allocated to storage locations for one record. init writes the
 * date and total from extras, enables pull-to-refresh and load-more, and requests page 1. Refresh
 * resets pageNo to 1 and load-more advances it; both go through getGLRentTypeAmountFlow, whose
 * callback remembers which mode started it. On a response the callback clears mList for a refresh
 * or appends for load-more, then redraws the adapter that shares mList, and a failed load-more
 * rolls pageNo back. Tapping a row opens GLRentAmountDetailActivity_ with the row's location,
 * record, amount and price.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.MonthRentInfoListGoodsLocationAdapter;
import com.melsania.cold.bean.jsonbean.GetGLRentTypeAmountFlowBean;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_month_rent_info_list_goods_location)
public class MonthRentInfoListGoodsLocationActivity extends BaseActivity {
    @App
    AppContext appContext;
    Bundle bundle;
    String id,OrderID,rentMethod;
    int mType;
    /**
     * Page last requested, starting at 1; shared by the loading listener and the callback, while
     * the request method takes the page as a parameter of the same name.
     */
    int pageNo = 1;
    @ViewById
    TextView tv_time,tv_money;
    @ViewById
    YRecyclerView rc_list;
    MonthRentInfoListGoodsLocationAdapter adapter;
    /**
     * recordId keys every page request; time and money only fill the header.
     */
    @Extra
    String time,recordId,money;
    /**
     * Backing list shared with the adapter; onResponse is the only place that changes it.
     */
    List<GetGLRentTypeAmountFlowBean.GLRentTypeAmountFlowBean> mList = new ArrayList<>();
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("账单");
    }
    @AfterViews
    void init(){
        tv_time.setText("消费日期："+time);
        tv_money.setText("消费金额："+money+"元");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rc_list.setLayoutManager(manager);
        rc_list.setPullRefreshEnabled(true);
        rc_list.setLoadingMoreEnabled(true);
        adapter = new MonthRentInfoListGoodsLocationAdapter(appContext,mList);
        // Attached while still empty; later pages arrive through notifyDataSetChanged.
        rc_list.setAdapter(adapter);
        adapter.OnItemClickListener(new MonthRentInfoListGoodsLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, String goodLocationId, String recordId, String amunt, String price) {
                Intent iit = new Intent(appContext,GLRentAmountDetailActivity_.class);
                iit.putExtra("goodLocationId",goodLocationId);
                iit.putExtra("recordId",recordId);
                iit.putExtra("amunt",amunt);
                iit.putExtra("price",price);
                startActivity(iit);
            }
        });
        rc_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                pageNo = 1;
                getGLRentTypeAmountFlow(pageNo,true);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so the next page is asked for; onError undoes this
                // if that load fails.
                pageNo++;
                getGLRentTypeAmountFlow(pageNo,false);
            }
        });

        getGLRentTypeAmountFlow(pageNo,true);
    }
    /**
     * 获取分配到库位的明细
     */
    void getGLRentTypeAmountFlow( int pageNo,boolean isRefresh){
        try {
            Map<String, String> params = new HashMap<>(); //入参的map
            params.put("pageNo", "" + pageNo);
            params.put("pageSize", "" + Constants.DEFAULT_PAGE_SIZE);
            params.put("recordId", recordId);
            String jsonStr = JsonUtil.JsonPost(appContext,"getGLRentTypeAmountFlow",params);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonStr)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(isRefresh),Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public class BaseCallback extends StringCallback {
        private boolean mIsRefresh;

        public BaseCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        @Override
        public void onError(Request request, Exception e) {
            // A failed refresh only ends the spinner; a failed load-more also steps pageNo back,
            // e.g. failing on page 3 leaves it at 2, so the retry asks for page 3 again.
            if(mIsRefresh){
                rc_list.refreshComplete();
            }else{
                pageNo--;
                rc_list.loadMoreComplete(true);
            }
        }

        @Override
        public void onResponse(int requestId, String response) {
            if(requestId == Constants.ACTIVITY_POSTTYPE_ONE_KEY){
                GetGLRentTypeAmountFlowBean bean = JsonUtil.getBean(response, GetGLRentTypeAmountFlowBean.class);
                // Starts empty so that a failed or unparsable response still ends the loading
                // state below and, on refresh, still clears the old rows.
                List<GetGLRentTypeAmountFlowBean.GLRentTypeAmountFlowBean> list = new ArrayList<>();
                if(bean!=null&&bean.getHead()!=null){
                    if(bean.getHead().getResult() == 1){
                        list.addAll(bean.getBody());
                    }else if(bean.getHead().getResult() == 0){
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                }
                // A refresh replaces the rows; load-more keeps them and appends.
                if(mIsRefresh){
                    mList.clear();
                    rc_list.refreshComplete();
                }else{
                    rc_list.loadMoreComplete(true);
                }
                // Fewer rows than a full page, including zero from a non-success response, means
                // no further page exists, so load-more stops.
                if(list.size()<Constants.DEFAULT_PAGE_SIZE){
                    rc_list.noMoreLoading();
                }
                mList.addAll(list);
                // Redraws from mList after it has been cleared or extended.
                rc_list.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
