/*
 * Shows the price per ton-day and the tonnage of one sub-record of a per-ton rent order. init
 * writes the start-to-end period from extras and sends one request keyed by rentOrderId. On a
 * result of 1 the callback writes the body's price and tons into their views; a result of 0 shows
 * the server's message, and a failed request changes nothing.
 */
package com.melsania.cold.activity;

import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.bean.jsonbean.GetSubRentbillDetailByTonCharacterBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_month_rent_info_list_info)
public class MonthRentInfoListInfoActivity extends BaseActivity {
    @App
    AppContext appContext;
    /**
     * Filled from the extras MonthRentInfoListActivity puts on its row-click intent; rentOrderId
     * keys the request and the two times form the header.
     */
    @Extra
    String time,endTime,rentOrderId;
    @ViewById
    TextView tv_time,tv_ton,tv_money;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.getToolBarTitleText().setText("详情信息");
    }
    @AfterViews
    void init(){
        // The two times are joined with "至", so start A and end B read "A至B".
        tv_time.setText(time+"至"+endTime);
        getSubRentbillDetailByTonCharacter();
    }
    /**
     * 获取租赁按照吨计费分单记录详情
     */
    void getSubRentbillDetailByTonCharacter(){
        try {
            Map<String, String> params = new HashMap<>(); //入参的map
            params.put("rentOrderId",rentOrderId);

            // If building the body throws, the error is only printed and no request is sent,
            // leaving the price and ton views unset.
            String jsonStr = JsonUtil.JsonPost(appContext,"getSubRentbillDetailByTonCharacter",params);
            // The request id passed to execute comes back in onResponse, which ignores any other
            // id.
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(jsonStr)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(),Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(int requestId, String response) {
            if(requestId == Constants.ACTIVITY_POSTTYPE_ONE_KEY){
                GetSubRentbillDetailByTonCharacterBean bean = JsonUtil.getBean(response, GetSubRentbillDetailByTonCharacterBean.class);
                if(bean!=null&&bean.getHead()!=null){
                    // A result of 1 is success; the body's price is shown per ton per day and its
                    // tons as standard tons.
                    if(bean.getHead().getResult() == 1){
                        tv_money.setText(bean.getBody().getPrice()+"元/吨.天");
                        tv_ton.setText(bean.getBody().getTons()+"标吨");
                    }else if(bean.getHead().getResult() == 0){
                        ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                    }
                }
            }
        }
    }
}
