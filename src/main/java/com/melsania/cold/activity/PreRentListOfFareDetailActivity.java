/*
 * Shows one day's fare details for a pre-rent record. The header is built from the time and money
 * extras. A single "getPreRentListOfFareDetail" request, sent with recordId and the date, fills
 * the list and also produces the summary line. mType decides two things: the summary wording (rack
 * count for 3 or 7, tonnage otherwise) and which detail screen an item tap opens.
 */
package com.melsania.cold.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.PreRentListOfFareDetailAdapter;
import com.melsania.cold.bean.jsonbean.GetPreRentListOfFareDetailBean;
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

@EActivity(R.layout.activity_pre_rent_list_of_fare_detail)
public class PreRentListOfFareDetailActivity extends BaseActivity {

    PreRentListOfFareDetailAdapter adapter;
    @App
    AppContext appContext;
    @ViewById
    RecyclerView rc_list;
    @ViewById
    TextView tv_time;
    @ViewById
    TextView tv_ton_num;
    @ViewById
    TextView tv_money;
    @Extra
    String time;
    @Extra
    String recordId;
    @Extra
    int whRentType;
    @Extra
    int mType;
    @Extra
    String money;
    @Extra
    String preRecordId;
    @Extra
    int shelves;
    /**
     * The list the adapter shows. It is only appended to, in onResponse.
     */
    List<GetPreRentListOfFareDetailBean.PreRentListOfFareDetailBean> adapterList = new ArrayList<>();
    /**
     * A running total of rentTon added up in onResponse. Being a field, it keeps whatever it held
     * before each new sum.
     */
    float tons;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("详情");
    }

    @SuppressLint("SetTextI18n")
    @AfterViews
    void init() {
        tv_time.setText("消费日期：" + time);
        tv_money.setText("当日消费金额：" + money + "元");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_list.setLayoutManager(layoutManager);
        // The adapter is created here but attached to rc_list only when a successful response
        // arrives. Until then the list shows nothing.
        adapter = new PreRentListOfFareDetailAdapter(appContext, adapterList);

        adapter.OnItemClickListener(new PreRentListOfFareDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, View v, String rentOrderId, String time, String orderId) {
                // Types 3 and 7 open AlreadyLeasePreListActivity_, passing mType and the item's
                // orderId as detailRecordId. Every other type opens the info screen with just
                // rentOrderId and time.
                if (mType == 3 || mType == 7) {
                    Intent intent = new Intent(appContext, AlreadyLeasePreListActivity_.class);
                    intent.putExtra("rentOrderId", rentOrderId);
                    intent.putExtra("mType", mType);
                    intent.putExtra("time", time);
                    intent.putExtra("detailRecordId", orderId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(appContext, PreRentListOfFareDetailInFoActivity_.class);
                    intent.putExtra("rentOrderId", rentOrderId);
                    intent.putExtra("time", time);
                    startActivity(intent);
                }
            }
        });
        // Sent last, after the click listener is in place on the adapter.
        getPreRentListOfFareDetail();
    }

    void getPreRentListOfFareDetail() {

        try {
            Map<String, Object> map = new HashMap<>();
            map.put("recordId", recordId);
            map.put("date", time);
            // The payload map holds the record id plus the time extra under "date", so the server
            // returns that one day's entries.
            String json = JsonUtil.JsonPost(appContext, "getPreRentListOfFareDetail", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").content(json)
                    .build()
                    .connTimeOut(30000L)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络连接失败，请稍后重试");
        }

        @Override
        public void onResponse(int requestCode, String response) {
            switch (requestCode) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetPreRentListOfFareDetailBean bean = JsonUtil.getBean(response, GetPreRentListOfFareDetailBean.class);
                    if (bean != null && bean.getHead() != null) {
                        if (bean.getHead().getResult() == 1) {
                            // Appends without clearing, so each successful response adds its rows
                            // to those already shown.
                            adapterList.addAll(bean.getBody());
                            rc_list.setAdapter(adapter);
                            int num = 0;
                            // Adds rentTon into tons and rentCount into num. For example, rows
                            // with 1.5 t and 3 racks and 2.0 t and 4 racks give tons 3.5 and num
                            // 7. Type 3 or 7 then shows "累计租用货架：7架", and other types show
                            // "累计租用吨位：3.5标吨".
                            for (int i = 0; i < bean.getBody().size(); i++) {
                                tons += bean.getBody().get(i).getRentTon();
                                num += bean.getBody().get(i).getRentCount();
                            }
                            if (mType == 3 || mType == 7) {
                                tv_ton_num.setText("累计租用货架：" + num + "架");
                            } else {
                                tv_ton_num.setText("累计租用吨位：" + tons + "标吨");
                            }
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }
    }

}
