/*
 * Shows the details of one invoice, identified by the invoiceCode extra, plus a paged list of the
 * waybills linked to it. Setup fires two POST requests to the same endpoint: one for the invoice
 * header and receiver, one for page 1 of the waybills. Both use a shared BaseCallback, which tells
 * the replies apart by the id given to execute. The waybill branch works on state shared with the
 * list's pull-to-refresh and load-more listener: adapterList, which the adapter displays, and
 * pageNo, the next page to ask for.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.InfoInvoicelAdapter;
import com.melsania.cold.bean.jsonbean.GetHisInvoiceDetailsBean;
import com.melsania.cold.bean.jsonbean.GetInvoiceRelatedWaybillBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_info_invoicel)
public class InfoInvoicelActivity extends BaseActivity {
    @App
    AppContext appContext;
    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_taxpayerid)
    TextView tv_taxpayerid;
    @ViewById(R.id.tv_address)
    TextView tv_address;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.tv_taxbank)
    TextView tv_taxbank;
    @ViewById(R.id.tv_bank_account)
    TextView tv_bank_account;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_receiver_phone)
    TextView tv_receiver_phone;
    @ViewById(R.id.tv_district)
    TextView tv_district;
    @ViewById(R.id.tv_receiver_address)
    TextView tv_receiver_address;
    @ViewById(R.id.rc_list)
    YRecyclerView rc_list;
    /**
     * Built in init over adapterList, so its rows are whatever the callback last put in that list.
     */
    InfoInvoicelAdapter adapter;
    /**
     * The one list the adapter reads; the callback clears it on refresh and appends each page to
     * it.
     */
    List<GetInvoiceRelatedWaybillBean.GetInvoiceRelatedWaybill> adapterList = new ArrayList<>();
    /**
     * Next page number to request; the callback advances it after every waybill reply, so
     * load-more fetches the page after the last one received.
     */
    int pageNo = 1;
    /**
     * Filled from the launching Intent before init runs; if the extra is absent it stays null and
     * is sent as such in both requests.
     */
    @Extra
    String invoiceCode;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("发票信息");
    }

    /**
     * Runs once the views are bound; sends both requests first, then sets up the list, adapter and
     * listener that the waybill reply relies on.
     */
    @AfterViews
    void init() {
        getHistoryInvoiceDetails(invoiceCode, true);
        getInvoiceRelatedWaybill(invoiceCode, pageNo, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rc_list.setLayoutManager(layoutManager);
        rc_list.setPullRefreshEnabled(true);
        rc_list.setLoadingMoreEnabled(true);
        adapter = new InfoInvoicelAdapter(this, adapterList);
        rc_list.setAdapter(adapter);
        rc_list.setLoadingListener(new YRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over from page 1; the reply then clears adapterList
                // because isRefresh is true.
                pageNo = 1;
                getInvoiceRelatedWaybill(invoiceCode, pageNo, true);
            }

            @Override
            public void onLoadMore() {
                // Uses pageNo as the last reply left it: after page 1 arrives pageNo is 2, so this
                // asks for page 2 and the reply is appended.
                getInvoiceRelatedWaybill(invoiceCode, pageNo, false);
            }
        });
    }

    /**
     * isRefresh is passed to the callback but only the waybill branch reads it, so its value has
     * no effect here.
     */
    void getHistoryInvoiceDetails(String invoiceCode, boolean isRefresh) {
        try {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("invoiceCode", invoiceCode);
            // The method name and parameters are combined into one JSON body; if that throws
            // JSONException the stack trace is printed and no request goes out.
            String data = JsonUtil.JsonPost(appContext, "getHistoryInvoiceDetails", dataMap);

            // The key given to execute comes back as the id in onResponse and selects the
            // invoice-details branch.
            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").
                    content(data)
                    .build()
                    .execute(new BaseCallback(isRefresh), Constants.GET_HISTORY_INVOICE_DETAILS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The pageNo parameter shadows the field, so the page sent is whatever the caller passes, not
     * necessarily the field's current value.
     */
    void getInvoiceRelatedWaybill(String invoiceCode, int pageNo, boolean isRefresh) {
        try {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("invoiceCode", invoiceCode);
            // Both page values are sent as strings because the body map holds only strings.
            dataMap.put("pageNum", "" + pageNo);
            dataMap.put("pageSize", "" + Constants.DEFAULT_PAGE_SIZE);
            String data = JsonUtil.JsonPost(appContext, "getInvoiceRelatedWaybill", dataMap);

            OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6").
                    content(data)
                    .build()
                    .execute(new BaseCallback(isRefresh), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One instance per request; mIsRefresh records whether that reply should replace the list or
     * add to it.
     */
    public class BaseCallback extends StringCallback {
        private boolean mIsRefresh;

        public BaseCallback(boolean isRefresh) {
            mIsRefresh = isRefresh;
        }

        @Override
        public void onResponse(int id, String data) {
            switch (id) {
                // invoice details request
                case Constants.GET_HISTORY_INVOICE_DETAILS_KEY:
                    if (true) {
                        GetHisInvoiceDetailsBean getHisInvoiceDetails = JsonUtil.getBean(data, GetHisInvoiceDetailsBean.class);
                        if (getHisInvoiceDetails != null && getHisInvoiceDetails.getHead() != null) {
                            // A head result of 1 counts as success; any other value shows the
                            // server's repMsg instead, and a null bean or head leaves the views
                            // unchanged.
                            if (getHisInvoiceDetails.getHead().getResult() == 1) {
                                // Body type "0" selects the first label; any other value,
                                // including null, selects the second.
                                if("0".equals(getHisInvoiceDetails.getBody().getType())){
                                    tv_type.setText("增值税普通");
                                }else {
                                    tv_type.setText("增值税专用");
                                }
                                tv_title.setText(getHisInvoiceDetails.getBody().getInvoice().getTitle());
                                tv_taxpayerid.setText(getHisInvoiceDetails.getBody().getInvoice().getTaxpayerId());
                                tv_address.setText(getHisInvoiceDetails.getBody().getInvoice().getTaxAddress());
                                tv_phone.setText(getHisInvoiceDetails.getBody().getInvoice().getTaxPhone());
                                tv_taxbank.setText(getHisInvoiceDetails.getBody().getInvoice().getTaxBank());
                                tv_bank_account.setText(getHisInvoiceDetails.getBody().getInvoice().getBankAccount());
                                tv_name.setText(getHisInvoiceDetails.getBody().getReceiver().getName());
                                tv_receiver_phone.setText(getHisInvoiceDetails.getBody().getReceiver().getPhone());
                                tv_district.setText(getHisInvoiceDetails.getBody().getReceiver().getDistrict());
                                tv_receiver_address.setText(getHisInvoiceDetails.getBody().getReceiver().getAddress());

                            } else {
                                ToastUtil.getInstance().showToast(getHisInvoiceDetails.getHead().getRepMsg());
                            }
                        }

                    }
                    break;
                // related waybill list request
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    if (true) {
                        GetInvoiceRelatedWaybillBean getInvoiceRelatedWaybillBean = JsonUtil.getBean(data, GetInvoiceRelatedWaybillBean.class);
                        // Starts empty so that a failed or empty reply still runs the indicator
                        // updates below and adds nothing.
                        List<GetInvoiceRelatedWaybillBean.GetInvoiceRelatedWaybill> list = new ArrayList<>();
                        if (getInvoiceRelatedWaybillBean != null) {
                            if (getInvoiceRelatedWaybillBean.getHead().getResult() == 1) {
                                if (getInvoiceRelatedWaybillBean.getBody() != null) {
                                    list = getInvoiceRelatedWaybillBean.getBody();
                                }
                            } else {
                                ToastUtil.getInstance().showToast(getInvoiceRelatedWaybillBean.getHead().getRepMsg());
                            }
                        }


                        // On refresh the old rows are dropped before the new page is added, so a
                        // refresh shows only page 1.
                        if (mIsRefresh) {
                            adapterList.clear();
                            rc_list.refreshComplete();
                            // A page shorter than 10 rows is taken as the last one, e.g. 7 rows
                            // stops further load-more, while exactly 10 leaves it enabled.
                            if (list.size() < 10) {
                                rc_list.noMoreLoading();
                            }
                        } else {
                            rc_list.loadMoreComplete(true);
                            if (list.size() < 10) {
                                rc_list.noMoreLoading();
                            }
                        }

                        // Runs after every waybill reply, including failed ones, so the next
                        // load-more asks for the following page number.
                        pageNo++;
                        adapterList.addAll(list);
                        // Tells the adapter that adapterList changed so the appended or replaced
                        // rows are redrawn.
                        rc_list.getAdapter().notifyDataSetChanged();
                    }
                    break;


            }


        }

    }

}
