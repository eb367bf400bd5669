/*
 * Shows the shipping-time choices for one route. afterView reads the origin city id, destination
 * city id and business type from the launching Intent and copies them into setReserveTimeBean. It
 * then posts that bean as a getReserveTime request. BaseCallback parses the reply into a
 * GetReserveTimeBean. When the head result is 1 and a body is present, it fills the RecyclerView
 * with a vertical list through CarReservationTimeAdapter; a result of 0 shows the server's message
 * instead, and a network failure shows a retry toast.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.adapter.CarReservationTimeAdapter;
import com.melsania.cold.bean.jsonbean.GetReserveTimeBean;
import com.melsania.cold.bean.jsonbean.GetSubmitOrderBean;
import com.melsania.cold.bean.jsonbean.SetReserveTimeBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_car_reservation_time)
public class CarReservationTimeActivity extends BaseActivity {
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Route parameters read from the Intent extras in afterView; each is null if the starting
     * Intent lacks that extra, and is passed into the request unchanged.
     */
    String sCityId;
    String eCityId;
    String businessType;
    private CarReservationTimeAdapter sarReservationTimeAdapter;
    GetSubmitOrderBean getSubmitOrderBean = new GetSubmitOrderBean();
    GetSubmitOrderBean.CommoditysBean CargoInfoBean = new GetSubmitOrderBean.CommoditysBean();
    GetSubmitOrderBean.SenderBean mSenderBean = new GetSubmitOrderBean.SenderBean();
    GetSubmitOrderBean.ReceiverBean mReceiveBean = new GetSubmitOrderBean.ReceiverBean();
    SetReserveTimeBean setReserveTimeBean = new SetReserveTimeBean();
    /**
     * Reserve-time rows shown in the list; a successful response replaces the whole list instead
     * of appending to it.
     */
    List<GetReserveTimeBean.getReserveTimes> mlist = new ArrayList<>();
    @App
    AppContext mApplication;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("发货时间");
    }

    @AfterViews
    void afterView() {
        sCityId = getIntent().getStringExtra("sCityId");
        eCityId = getIntent().getStringExtra("eCityId");
        businessType = getIntent().getStringExtra("businessType");
        setReserveTimeBean.setSCity(sCityId);//始发地城市id
        setReserveTimeBean.setECity(eCityId );//目的地城市id
        setReserveTimeBean.setBusinessType(businessType);//运营范围id
        // The three setters must run before this call, because the request body is serialized from
        // setReserveTimeBean at the moment getReserveTime runs.
        getReserveTime(setReserveTimeBean);
    }

    void getReserveTime(SetReserveTimeBean mSetReserveTimeBean){
            try {
                // JsonUtil.JsonPost builds the request text from the action name and the bean; if
                // it throws JSONException no request is sent and no toast appears, so the list
                // simply stays empty.
                String mString = JsonUtil.JsonPost(mApplication, "getReserveTime", mSetReserveTimeBean);
                OkHttpUtils.postString().url("http://203.0.113.6:9080/cold/api/V3.6")
                        .content(mString)
                        .build()
                        .connTimeOut(40 * 1000L)
                        .execute(new BaseCallback(), Constants.GET_RESEVE_TIME_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    public class BaseCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int requestId, String response) {

            GetReserveTimeBean getReserveTimeBean = JsonUtil.getBean(response, GetReserveTimeBean.class);
            // Both the bean and its head are checked, so an unparseable reply is ignored with no
            // message; head results other than 1 or 0 also end with no feedback.
            if (getReserveTimeBean != null && getReserveTimeBean.getHead() != null) {
                if (getReserveTimeBean.getHead().getResult() == 1) {
                    if (getReserveTimeBean.getBody() != null){
                        mlist = getReserveTimeBean.getBody();
                        // A new layout manager and a new adapter are installed on every successful
                        // reply, so a repeated request replaces what is shown instead of merging
                        // with it.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(CarReservationTimeActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(new CarReservationTimeAdapter(CarReservationTimeActivity.this, mlist, CarReservationTimeActivity.this));
                    }
                } else if (getReserveTimeBean.getHead().getResult() == 0) {
                    ToastUtil.getInstance().showToast(getReserveTimeBean.getHead().getRepMsg());
                }

            }
        }
    }
}
