/*
 * Loads waybills that can be invoiced from the server, lets the user pick some and returns the
 * pick to the calling screen. initViews sets up the list with paging and refresh off, creates the
 * adapter over reaktedBeanList, records the adapter's selection reports, then sends the request.
 * BaseCallback.onResponse fills reaktedBeanList on success and only then attaches the adapter. The
 * confirm button returns the selected ids, the matching record objects and the total amount as
 * RESULT_OK extras.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.ChooseWaybillAdapter;
import com.melsania.cold.bean.jsonbean.CreatInvoiceBean;
import com.melsania.cold.bean.jsonbean.GetInvoiceRelatedWayBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.Logger;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

//选择运单
@EActivity(R.layout.activity_choose__waybill)
public class Choose_WaybillActivity extends BaseActivity implements View.OnClickListener {

    @App
    AppContext mApplication;
    @ViewById(R.id.recycle_y)
    YRecyclerView recycle_y;
    @ViewById(R.id.btn_sure)
    Button btn_sure;
    /**
     * Built over reaktedBeanList, which is filled in place later; it is attached to the view only
     * after a successful response.
     */
    ChooseWaybillAdapter chooseWaybillAdapter;//选择运单adapter

    private List<GetInvoiceRelatedWayBean.reaktedBean> reaktedBeanList = new ArrayList<>();
    /**
     * Stays null until the adapter first reports; the confirm check treats null and empty the same
     * way.
     */
    List<String> mLists_put; //传递选中的运单号
    List<CreatInvoiceBean.PayRecordBean> mPayRecordBeanList_put = new ArrayList<>();//传递选中的运单对象
    /**
     * String.valueOf of the adapter's float total, for example 12.5f becomes "12.5".
     */
    String money; //传递选中运单总金额

    @AfterInject
    void afterInject() {

    }

    @AfterViews
    void initViews() {
        // Built from the application context, as is the adapter below.
        LinearLayoutManager manager = new LinearLayoutManager(mApplication);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_y.setLayoutManager(manager);
        // Paging and pull-to-refresh are off, so the list is loaded once and never reloaded from
        // this screen.
        recycle_y.setLoadingMoreEnabled(false);
        recycle_y.setPullRefreshEnabled(false);
        chooseWaybillAdapter = new ChooseWaybillAdapter(mApplication,1,null,reaktedBeanList);//适配器初始化
        btn_sure.setOnClickListener(this);
        // Each report replaces the stored ids, records and total, so the last report wins; this
        // screen does no counting of its own.
        chooseWaybillAdapter.setOnItemClickLitener(new ChooseWaybillAdapter.OnItemClickLitener() {//监听adapter传来的值
            @Override
            public void onItemClick(List<String> mLists,float moneys,List<CreatInvoiceBean.PayRecordBean> mPayRecordBeanList) {//mPayRecordBeanList，传递运单对象
                Logger.e("TAG","TAG+++:"+mLists);
                mLists_put = mLists;
                money = String.valueOf(moneys);
                mPayRecordBeanList_put = mPayRecordBeanList;
            }

        });
        // Sent after the listener is set, so any selection made after the list appears is
        // captured.
        getInvoiceRelatedWaybill();
    }

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbarHelper) {
        super.onCreateCustomToolBar(toolbarHelper);
        toolbarHelper.getToolBarTitleText().setText("选择运单");
    }

    @Override
    @Click(R.id.btn_sure)
    public void onClick(View v) {//发生点击事件Id
        switch (v.getId()) {
            case R.id.btn_sure:
                // Refuses to return until at least one waybill id has been reported.
                if(mLists_put == null || mLists_put.size() == 0){
                    ToastUtil.getInstance().showToast("请选择运单");
                    return;
                }
                // The caller reads "mlist", "mPayRecordBeanList" and "money" from the result
                // intent under RESULT_OK.
                Intent consignorIntent = new Intent();//传递list和money给上一界面
                consignorIntent.putStringArrayListExtra("mlist", (ArrayList<String>) mLists_put);
                consignorIntent.putExtra("mPayRecordBeanList",(Serializable)mPayRecordBeanList_put);
                consignorIntent.putExtra("money",money);
                setResult(RESULT_OK, consignorIntent);
                finish();
                break;
        }
    }

    /**
     * JsonPost builds the body from the action name with no parameters; a JSONException is only
     * printed, so the list stays empty with no message.
     */
    void getInvoiceRelatedWaybill(){//获取可提取发票的运单列表
        try {
            String request = JsonUtil.JsonPost(mApplication, "getWaybillsForInvoice", null);//body
            // The flag argument comes back in onResponse, which uses it to tell replies apart.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(request).build().execute(new BaseCallback(), Constants.GET_WAYBILLS_FOR_INVOICE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Its replies carry GET_OWN_INVOICE__KEY, which matches no branch in onResponse, so they
     * change nothing on screen.
     */
    void getOwnInvoice(){//获取可提取的未开票物流费
        try {
            String request = JsonUtil.JsonPost(mApplication, "getOwnInvoice", null);//body
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").content(request).build().execute(new BaseCallback(), Constants.GET_OWN_INVOICE__KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, not static, so it can reach the activity's list, adapter and application fields.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }

        @Override
        public void onError(Request request, Exception e) {
            // Failures are handed to AppException.AppError with the application context; the list
            // stays as it was.
            AppException.AppError(mApplication, e);
        }

        @Override
        public void onResponse(int flag, String response) {
            // Only the waybill reply is handled; any other flag is ignored.
            if (flag == Constants.GET_WAYBILLS_FOR_INVOICE_KEY) {
                GetInvoiceRelatedWayBean getInvoiceRelatedWayBean = JsonUtil.getBean(response, GetInvoiceRelatedWayBean.class);
                List<GetInvoiceRelatedWayBean.reaktedBean> reaktedBeanList_put=new ArrayList<>();//传递选中的提取列表
                // Result 1 adds the body to the list, result 0 shows the server's message, and any
                // other result or a missing head or body does nothing.
                if (null!=getInvoiceRelatedWayBean&&null!=getInvoiceRelatedWayBean.getHead()){
                    if (getInvoiceRelatedWayBean.getHead().getResult()==1) {
                        if (null!=getInvoiceRelatedWayBean.getBody()) {
                            reaktedBeanList_put = getInvoiceRelatedWayBean.getBody();
                            // addAll appends, so a second successful reply would add its entries
                            // after the first ones.
                            reaktedBeanList.addAll(reaktedBeanList_put);
                            // Attached after the data is in place, so the first layout pass
                            // already shows the loaded rows.
                            recycle_y.setAdapter(chooseWaybillAdapter);
                        }
                    } else if (getInvoiceRelatedWayBean.getHead().getResult()==0){
                        ToastUtil.getInstance().showToast(getInvoiceRelatedWayBean.getHead().getRepMsg());
                    }

                }
            }
        }

        @Override
        public void inProgress(float progress) {

        }
    }
}
