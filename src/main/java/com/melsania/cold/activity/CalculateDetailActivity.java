/*
 * Shows the fee breakdown for one order using two chained server calls. init first requests the
 * warehouse category; only a successful reply stores the standard-ton volume and then requests the
 * order's item detail. Both requests post a JSON string built by JsonUtil.JsonPost through
 * OkHttpUtils, and one BaseCallBack tells the replies apart by the request code passed to execute.
 * The detail reply fills adapterList, which the adapter holds by reference, sums the standard-ton
 * total for tv_tunnage, and only then attaches the adapter to the list.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.CalculateDetailAdapter;
import com.melsania.cold.bean.jsonbean.GetBillFlowOrderItemDetailBean;
import com.melsania.cold.bean.jsonbean.GetWarehouseCategoryBean;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

/**
 * 费用明细
 */
@EActivity(R.layout.activity_calculate_detail)
public class CalculateDetailActivity extends BaseActivity {

    @App
    AppContext appContext;
    @ViewById
    YRecyclerView rv_my_list;
    @ViewById
    TextView tv_fare;
    @ViewById
    TextView tv_tunnage;
    @ViewById
    TextView tv_price;
    @ViewById
    TextView tv_type_name;
    @ViewById
    TextView tv_standard_vw;
    @Extra
    String orderNumber;

    /**
     * Backing list handed to CalculateDetailAdapter in init; rows appear when the detail reply
     * adds to this list and calls notifyDataSetChanged.
     */
    List<GetBillFlowOrderItemDetailBean.BillFlowOrderItemDetailBean.CommodityBean> adapterList = new ArrayList<>();

    CalculateDetailAdapter adapter;
    /**
     * Standard-ton volume taken from the category reply; it is always set before the detail
     * request is sent, so the detail handler can pass it to the adapter.
     */
    float standardVW;

    @Extra
    int type;
    /**
     * Not read or written anywhere in this class.
     */
    int uniqueCode;
    int standardWeight;
    String typeName = "";
    String aggrementTime;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("费用明细");
    }

    @AfterViews
    void init() {
        // Starts the request chain; the detail request is only sent from the category reply, so
        // the volume label and standardVW are known before rows are shown.
        getWarehouseCategory();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_my_list.setLayoutManager(llm);
        // The adapter is built here but attached to rv_my_list only after a successful detail
        // reply.
        adapter = new CalculateDetailAdapter(appContext, adapterList);
    }

    /**
     * 获取运费明细
     */
    void getBillFlowOrderItemDetail() {
        try {
            Map map = new HashMap();
            map.put("orderNumber", orderNumber);
            // The int extra is sent as its decimal string, for example 2 becomes "2".
            map.put("type", type + "");
            // The action name and the parameter map are handed to JsonUtil.JsonPost, whose string
            // becomes the POST body.
            String s = JsonUtil.JsonPost(appContext, "getBillFlowOrderItemDetail", map);
            // The request code given to execute comes back in onResponse, which is how
            // BaseCallBack tells this reply is the order detail.
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallBack(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取标准吨体积
     */
    void getWarehouseCategory() {
        try {
            // No parameters are passed for this action, only its name.
            String s = JsonUtil.JsonPost(appContext, "getWarehouseCategory", null);
            OkHttpUtils.postString().url("http://203.0.113.1:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallBack(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes both replies by request code: ONE_KEY is the order detail and TWO_KEY the warehouse
     * category; any network error shows one generic toast.
     */
    public class BaseCallBack extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetBillFlowOrderItemDetailBean getBillFlowOrderItemDetailBean = JsonUtil.getBean(response, GetBillFlowOrderItemDetailBean.class);
                    if (getBillFlowOrderItemDetailBean != null) {
                        if (getBillFlowOrderItemDetailBean.getHead() != null) {
                            // Result 1 means success; any other result shows the server's message
                            // and leaves the views unchanged.
                            if (getBillFlowOrderItemDetailBean.getHead().getResult() == 1) {
                                adapterList.addAll(getBillFlowOrderItemDetailBean.getBody().getCommodity());
                                tv_fare.setText(getBillFlowOrderItemDetailBean.getBody().getFare() + "元");
                                // Each commodity adds ratio × weight × count / 1000 standard tons,
                                // with ratio and weight parsed from strings. For example, ratio
                                // "1.5", weight "20" and count 100 give 1.5 × 20 × 100 / 1000 = 3,
                                // and the products are summed over all commodities.
                                float tunnageTotal = 0;
                                for (int i = 0; i < getBillFlowOrderItemDetailBean.getBody().getCommodity().size(); i++) {
                                    float weight = Float.parseFloat(getBillFlowOrderItemDetailBean.getBody().getCommodity().get(i).getWeight());
                                    tunnageTotal = tunnageTotal + Float.parseFloat(getBillFlowOrderItemDetailBean.getBody().getCommodity().get(i).getRatio()) * weight * getBillFlowOrderItemDetailBean.getBody().getCommodity().get(i).getCount() / 1000;
                                }
                                tv_tunnage.setText(StringUtils.formatNumber(tunnageTotal) + "标吨");
                                tv_price.setText(getBillFlowOrderItemDetailBean.getBody().getPrice() + "元");
                                // The adapter is attached, then given the stored volume, before
                                // the refresh draws the rows.
                                rv_my_list.setAdapter(adapter);
                                adapter.getStandardVw(standardVW);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance().showToast(getBillFlowOrderItemDetailBean.getHead().getRepMsg());
                                if (getBillFlowOrderItemDetailBean.getHead().getResult() == 0) {

                                }

                            }
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetWarehouseCategoryBean getWarehouseCategoryBean = JsonUtil.getBean(response, GetWarehouseCategoryBean.class);
                    if (getWarehouseCategoryBean != null) {
                        if (getWarehouseCategoryBean.getHead() != null) {
                            if (getWarehouseCategoryBean.getHead().getResult() == 1) {
                                // The volume is stored before getBillFlowOrderItemDetail is
                                // called, so the detail handler reads the value from this reply; a
                                // failed result stops the chain after showing the message.
                                standardVW = getWarehouseCategoryBean.getBody().getStandardVW();
                                tv_standard_vw.setText("标准吨体积 = " + standardVW + "/立方米");
                                getBillFlowOrderItemDetail();
                            } else {
                                ToastUtil.getInstance().showToast(getWarehouseCategoryBean.getHead().getRepMsg());
                            }
                        }
                    }
                    break;
            }
        }
    }

}
