/*
 * Shows the fare details of one pre-rent bill, identified by the rentOrderId intent extra. After
 * the views are bound, init prepares the commodity list and sends a single POST for the bill.
 * BaseCallback parses the reply, appends the commodities to adapterList and fills the status,
 * price, tonnage and time labels. The adapter wraps adapterList and is attached to the
 * RecyclerView only after the data has arrived.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.PreRentListOfFareDetailInFoAdapter;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByTonPreRentBean;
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

@EActivity(R.layout.activity_pre_rent_list_of_fare_detail_in_fo2)
public class PreRentListOfFareDetailInFoActivity extends BaseActivity {

    @App
    AppContext appContext;
    /**
     * The only input. It is shown at once in tv_rentOrderId and sent as the request parameter.
     */
    @Extra
    String rentOrderId;
    @ViewById
    YRecyclerView rc_list;
    @ViewById
    TextView tv_rentOrderId;
    @ViewById
    TextView tv_time;
    @ViewById
    TextView tv_status;
    @ViewById
    TextView tv_fare_day;
    @ViewById
    TextView tv_ton_price;
    @ViewById
    TextView tv_tons;
    PreRentListOfFareDetailInFoAdapter adapter;
    /**
     * Passed by reference to the adapter in init, so rows added here by the callback are the rows
     * the adapter shows.
     */
    List<GetRentbillDetailByTonPreRentBean.RentbillDetailByTonPreRentBean.CommodityBean>
            adapterList = new ArrayList<>();

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("详情");
    }

    @AfterViews
    void init() {
        // The adapter is built over the still-empty list but not attached here. onResponse
        // attaches it after filling the list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rc_list.setLayoutManager(manager);
        rc_list.setLoadingMoreEnabled(false);
        adapter = new PreRentListOfFareDetailInFoAdapter(appContext, adapterList);
        // The order id is displayed before the network call, so it is visible even if the request
        // fails.
        tv_rentOrderId.setText(rentOrderId);
        getRentbillDetailByTonPreRent();
    }

    void getRentbillDetailByTonPreRent() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("rentOrderId", rentOrderId);
            // JsonPost wraps the method name and parameters into the request body. A JSONException
            // is only logged, so no request goes out and the user gets no message.
            String json = JsonUtil.JsonPost(appContext, "getRentbillDetailByTonPreRent", map);
            // The request is tagged with ACTIVITY_POSTTYPE_ONE_KEY, which onResponse checks. The
            // connect timeout is 30000 ms, i.e. 30 s.
            OkHttpUtils.postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new PreRentListOfFareDetailInFoActivity.BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onResponse(int i, String s) {
            // Replies with any other request code are ignored.
            if (i == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                GetRentbillDetailByTonPreRentBean getRentbillDetailByTonPreRentBean = JsonUtil.getBean(s, GetRentbillDetailByTonPreRentBean.class);
                // A null bean or a null head leaves the screen unchanged, with no toast.
                if (getRentbillDetailByTonPreRentBean != null && getRentbillDetailByTonPreRentBean.getHead() != null) {
                    if (getRentbillDetailByTonPreRentBean.getHead().getResult() == 1) {
                        // Appends without clearing. Because this runs before setAdapter below, the
                        // adapter has every row when it is attached.
                        adapterList.addAll(getRentbillDetailByTonPreRentBean.getBody().getCommodity());
                        // Status 1, 0 and 2 each map to a fixed label. Any other value leaves
                        // tv_status with its layout text.
                        if (getRentbillDetailByTonPreRentBean.getBody().getStatus() == 1) {
                            tv_status.setText("正常");
                        } else if (getRentbillDetailByTonPreRentBean.getBody().getStatus() == 0) {
                            tv_status.setText("取消");
                        } else if (getRentbillDetailByTonPreRentBean.getBody().getStatus() == 2) {
                            tv_status.setText("预租单用已完成");
                        }
                        // Each number is shown with its unit appended. For example, a fareDay of
                        // 0.5 is rendered as "0.5" followed by the per-ton-per-day unit.
                        tv_fare_day.setText(getRentbillDetailByTonPreRentBean.getBody().getFareDay() + "元/吨.天");
                        tv_ton_price.setText(getRentbillDetailByTonPreRentBean.getBody().getTonPrice() + "元");
                        tv_tons.setText(getRentbillDetailByTonPreRentBean.getBody().getTons() + "标吨");
                        rc_list.setAdapter(adapter);
                        tv_time.setText("创建时间：" + getRentbillDetailByTonPreRentBean.getBody().getCreateTime());
                    } else if (getRentbillDetailByTonPreRentBean.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(getRentbillDetailByTonPreRentBean.getHead().getRepMsg());
                    }
                }
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            // Any network failure shows a fixed toast, and the list stays empty and unattached.
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");

        }
    }
}
