/*
 * Shows the waybills related to one invoice, whose code arrives as the "InvoiceCode" intent extra.
 * initViews starts the request and then attaches an adapter built over reaktedBeanList. The
 * response callback appends the returned rows to that same list and tells the adapter to redraw.
 * The request id passed to execute is checked again in onResponse, so only the waybill response is
 * handled.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.melsania.cold.AppContext;
import com.melsania.cold.AppException;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.ChooseWaybillAdapter;
import com.melsania.cold.bean.jsonbean.GetInvoiceRelatedWayBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.StringUtils;
import com.melsania.cold.utils.ToastUtil;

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

@EActivity(R.layout.activity_related_waybill)
public class RelatedWaybillActivity extends BaseActivity {
    @App
    AppContext mApplication;
    @ViewById(R.id.recycle_related)
    YRecyclerView recycle_related; //运单列表
    /**
     * The same list instance is given to the adapter in initViews and appended to by the response
     * callback, which then calls notifyDataSetChanged on the adapter.
     */
    private List<GetInvoiceRelatedWayBean.reaktedBean> reaktedBeanList = new ArrayList<>();  //运单列表数据

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("相关运单");
    }

    @AfterViews
    void initViews() {
        // The request is sent only when the extra is non-empty; otherwise the list stays empty and
        // the screen shows no rows.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("InvoiceCode"))) {
            getInvoiceRelatedWaybill(getIntent().getStringExtra("InvoiceCode"));   //获取相关运单
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mApplication);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_related.setLayoutManager(layoutManager);
        ChooseWaybillAdapter chooseWaybillAdapter = new ChooseWaybillAdapter(mApplication, 3, null, reaktedBeanList);
        recycle_related.setAdapter(chooseWaybillAdapter);
        // Paging and pull-to-refresh are both off, so the list is loaded once and never reloaded
        // from this screen.
        recycle_related.setLoadingMoreEnabled(false);
        recycle_related.setPullRefreshEnabled(false);
    }

    /*
        获取相关运单
     */
    void getInvoiceRelatedWaybill(String invoiceCode) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("invoiceCode", invoiceCode);
            // The method name and the map are built into the JSON request body. A JSONException is
            // only printed, so no request is sent and the user sees nothing.
            String s = JsonUtil.JsonPost(mApplication, "getInvoiceRelatedWaybill", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new RelatedWaybillActivity.BaseCallback(), Constants.GET_INVOICE_RELATED_WAYBILL_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @AfterInject
    void afterInject() {
    }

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
            // All request failures are passed to AppException.AppError with the application
            // context.
            AppException.AppError(mApplication, e);
        }

        @Override
        public void inProgress(float progress) {

        }


        @Override
        public void onResponse(int id, String o) {
            if (id == Constants.GET_INVOICE_RELATED_WAYBILL_KEY) {
                GetInvoiceRelatedWayBean bean = JsonUtil.<GetInvoiceRelatedWayBean>getBean(o, GetInvoiceRelatedWayBean.class);
                // The list starts empty, so the failure paths append nothing but still notify the
                // adapter.
                List<GetInvoiceRelatedWayBean.reaktedBean> reaktedBeans = new ArrayList<>();
                if (bean != null && bean.getHead() != null) {
                    // A result of 1 means success and 0 shows the server message. Any other value,
                    // or a missing bean or head, leaves the list unchanged.
                    if (bean.getHead().getResult() == 1) {
                        if (bean.getBody() != null) {
                            reaktedBeans = bean.getBody();
                        }
                    } else if (bean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                }
                // Rows are appended, not replaced, so a second response would show each waybill
                // twice.
                reaktedBeanList.addAll(reaktedBeans);
                recycle_related.getAdapter().notifyDataSetChanged();

            }


        }
    }

}
