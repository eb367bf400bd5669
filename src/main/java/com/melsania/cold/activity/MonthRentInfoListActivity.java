/*
 * Shows the per-ton rental lines of one rent order. init writes the time extra into the header,
 * sets up a vertical list without pull-to-refresh and sends one request keyed by the OrderID
 * extra. The callback appends the returned lines to adapterList, which the adapter was built
 * around, sums their tons and daily fares into the two summary views, and only then attaches the
 * adapter. Tapping a row opens MonthRentInfoListInfoActivity_ with that row's order id, start and
 * end time and record id as extras.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.MonthRentInfoListAdapter;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByTonCharacterBean;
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

@EActivity(R.layout.activity_month_rent_info_list)
public class MonthRentInfoListActivity extends BaseActivity {
    @App
    AppContext appContext;
    /**
     * Extras from the launching screen: OrderID keys the request and time fills the header text.
     */
    @Extra
    String OrderID,id,rentMethod,time;
    /**
     * Handed unchanged to the adapter's constructor.
     */
    @Extra
    int mType;
    MonthRentInfoListAdapter adapter;
    @ViewById
    TextView tv_time,tv_num,tv_money;
    @ViewById
    YRecyclerView rc_list;
    /**
     * Backing list shared by reference with the adapter; the callback fills it before the adapter
     * is attached, so no change notification is needed.
     */
    List<GetRentbillDetailByTonCharacterBean.RentbillDetailByTonCharacterBean> adapterList = new ArrayList<>();
    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("租赁详情");
    }
    @AfterViews
    void init(){
        tv_time.setText(time);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // With pull-to-refresh off, the list is loaded once, from init.
        rc_list.setPullRefreshEnabled(false);
        rc_list.setLayoutManager(manager);
        // The adapter is built over the still-empty list and is not attached until data arrives.
        adapter = new MonthRentInfoListAdapter(appContext,mType,adapterList);
        // The adapter reports the tapped row's own fields, which are forwarded as extras under the
        // names the detail screen reads.
        adapter.OnItemClickListener(new MonthRentInfoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View view, String rentOrderId, String time, String endTime, String detailRecordId) {
                Intent iit = new Intent(appContext,MonthRentInfoListInfoActivity_.class);
                iit.putExtra("rentOrderId",rentOrderId);
                iit.putExtra("time",time);
                iit.putExtra("endTime",endTime);
                iit.putExtra("detailRecordId",detailRecordId);
                startActivity(iit);
            }
        });
        // Starts the single load of this order's lines.
        getRentbillDetailByTonCharacter(OrderID,true);
    }
    /**
     * 获取租赁按吨租赁明细
     */
    void getRentbillDetailByTonCharacter(String rentOrderId, boolean isRefresh){
        try {
            Map<String, String> params = new HashMap<>(); //入参的map
            params.put("rentOrderId",rentOrderId);

            // JsonPost builds the JSON body from the context, the method name and params; if that
            // throws, the error is only printed and no request goes out, so the list stays empty.
            String jsonStr = JsonUtil.JsonPost(appContext,"getRentbillDetailByTonCharacter",params);
            // The request id passed to execute comes back in onResponse, which ignores any other
            // id.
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

        }

        @Override
        public void onResponse(int requestId, String response) {
            if(requestId == Constants.ACTIVITY_POSTTYPE_ONE_KEY){
                GetRentbillDetailByTonCharacterBean bean = JsonUtil.getBean(response, GetRentbillDetailByTonCharacterBean.class);
                if(bean!=null&&bean.getHead()!=null){
                    // A result of 1 is success and 0 shows the server's message; any other result,
                    // or a null bean or head, is dropped without feedback.
                    if(bean.getHead().getResult() == 1){
                        adapterList.addAll(bean.getBody());
                        // Totals accumulate as floats over every row, e.g. rows of 1.5 and 2 tons
                        // give 3.5, shown as "3.5标吨"; fares sum the same way into the money view.
                        float ton = 0,price = 0;
                        for(int i = 0 ; i < adapterList.size() ; i++){
                            ton += adapterList.get(i).getTons();
                            price += adapterList.get(i).getFareDay();
                        }
                        tv_num.setText(ton+"标吨");
                        tv_money.setText(price+"元");

                        // Attaching the adapter after the rows are in place makes the list render
                        // them on first layout.
                        rc_list.setAdapter(adapter);
                    }else if(bean.getHead().getResult() == 0){
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                }
            }
        }
    }
}
