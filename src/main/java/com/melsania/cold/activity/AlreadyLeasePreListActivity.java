/*
 * Shows the details of one pre-rent bill and lets the user cancel it. init uses the oType and
 * mType extras to choose between two lists: a per-ton list fed by one request, or a goods-shelf
 * list fed by another. Each request is sent only after its adapter is attached, so the shared
 * BaseCallback can refresh it. BaseCallback routes each response by the id given to execute. The
 * ton and shelf ids fill the list and the summary text views, and the quit id closes the screen on
 * success. The bottom button sends the quit request.
 */
package com.melsania.cold.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.AlreadyLeasePreListAdapter;
import com.melsania.cold.adapter.AlreadyLeasePreListShelfAdapter;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByGoodShelfPreRentBean;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByTonPreRentBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;

@EActivity(R.layout.activity_already_lease_pre_list_adatpter)
public class AlreadyLeasePreListActivity extends BaseActivity {

    /**
     * Bill id shown in the header. It is sent as rentOrderId in both detail requests and as
     * rentbillId in the quit request.
     */
    @Extra
    String rentOrderId;
    /**
     * Selects the list kind and endpoints: 1 is per ton, and 2 and 4 are goods shelves, with 4
     * also hiding the button. Any other value falls through to the mType check in init.
     */
    @Extra
    int oType;
    @Extra
    String time;
    @Extra
    int rentType;
    /**
     * Read only when oType is not 1, 2 or 4. A value of 2 or 3 then shows the shelf list with the
     * button hidden.
     */
    @Extra
    int mType;
    /**
     * Used only in the quit request.
     */
    @Extra
    String detailRecordId;
    @App
    AppContext appContext;
    /**
     * Only one of the two adapters is created per screen, matching the request that init sends.
     * That request's callback is the only place that refreshes it.
     */
    AlreadyLeasePreListAdapter adapter;
    AlreadyLeasePreListShelfAdapter Shelfadapter;
    @ViewById
    TextView tv_time;
    @ViewById
    TextView tv_rentOrderId;
    @ViewById
    TextView tv_status;
    @ViewById
    TextView tv_tons;
    @ViewById
    TextView tv_ton_price;
    @ViewById
    TextView tv_fare_day;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_title2;
    @ViewById
    TextView tv_title3;
    @ViewById
    YRecyclerView rc_list;
    @ViewById
    TextView tv_btn;


    /**
     * Backing lists handed to the adapters. Responses append to them, so a second successful
     * response would add its rows after the first.
     */
    List<GetRentbillDetailByTonPreRentBean.RentbillDetailByTonPreRentBean.CommodityBean> adapterList = new ArrayList<>();
    List<GetRentbillDetailByGoodShelfPreRentBean.RentbillDetailByGoodShelfPreRentBean.CommodityBean> GoodShelfList = new ArrayList<>();


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("租赁详情");

    }

    @AfterViews
    void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Pull-to-refresh is off, so the list is loaded once, from init.
        rc_list.setPullRefreshEnabled(false);
        rc_list.setLayoutManager(layoutManager);
        tv_rentOrderId.setText(rentOrderId);
        tv_time.setText("创建时间:" + time);
        tv_status.setVisibility(View.GONE);
        // Example: oType 3 with mType 2 reaches the last branch and shows shelves without the
        // button. oType 3 with mType 1 matches no branch, so no request is sent and the list stays
        // empty.
        if (oType == 1) {
            adapter = new AlreadyLeasePreListAdapter(appContext, adapterList);
            rc_list.setAdapter(adapter);
            getRentbillDetailByTonPreRent();
        } else if (oType == 2) {
            Shelfadapter = new AlreadyLeasePreListShelfAdapter(appContext, GoodShelfList);
            rc_list.setAdapter(Shelfadapter);
            getRentbillDetailByGoodShelfPreRent();
        } else if (oType == 4) {
            Shelfadapter = new AlreadyLeasePreListShelfAdapter(appContext, GoodShelfList);
            rc_list.setAdapter(Shelfadapter);
            getRentbillDetailByGoodShelfPreRent();
            tv_btn.setVisibility(View.GONE);
        } else if (mType == 2 || mType == 3) {
            tv_btn.setVisibility(View.GONE);
            Shelfadapter = new AlreadyLeasePreListShelfAdapter(appContext, GoodShelfList);
            rc_list.setAdapter(Shelfadapter);
            getRentbillDetailByGoodShelfPreRent();
        }

    }

    /**
     * Only tv_btn is bound to this handler, so the switch has one case.
     */
    @Click(R.id.tv_btn)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                quitRentBill();
                break;
        }
    }

    /**
     * Posts a quit request for this bill. The endpoint name follows oType (1 per ton, 2 shelf),
     * and the type field is always the fixed value 3. The reply comes back under
     * ACTIVITY_POSTTYPE_TEN_KEY.
     */
    void quitRentBill() {
        String json = "";
        try {
            Map<String, String> map = new HashMap<>();
            map.put("rentbillId", rentOrderId);
            map.put("detailRecordId", detailRecordId);
            map.put("type", "3");
            if (oType == 1) {
                json = JsonUtil.JsonPost(appContext, "quitTonByRentBill", map);
            } else if (oType == 2) {
                json = JsonUtil.JsonPost(appContext, "quitGoodShelfByRentBill", map);
            }
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TEN_KEY);
        } catch (JSONException e) {
            // A JSONException while building the body is only printed. Nothing is sent and the
            // user sees no message.
            e.printStackTrace();
        }
    }


    /**
     * Requests the shelf detail for rentOrderId. The id ACTIVITY_POSTTYPE_TWO_KEY makes
     * BaseCallback fill GoodShelfList and the summary views.
     */
    void getRentbillDetailByGoodShelfPreRent() {
        String json = null;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("rentOrderId", rentOrderId);
            json = JsonUtil.JsonPost(appContext, "getRentbillDetailByGoodShelfPreRent", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the per-ton detail for rentOrderId. The id ACTIVITY_POSTTYPE_ONE_KEY makes
     * BaseCallback fill adapterList and the summary views.
     */
    void getRentbillDetailByTonPreRent() {
        String json = null;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("rentOrderId", rentOrderId);
            json = JsonUtil.JsonPost(appContext, "getRentbillDetailByTonPreRent", map);
            OkHttpUtils
                    .postString()
                    .url("http://203.0.113.6:9080/cold/api/V3.6")
                    .content(json)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by all three requests. The int passed to execute returns as id in onResponse and
     * selects which bean the body is parsed into.
     */
    public class BaseCallback extends StringCallback {

        @Override
        public void onResponse(int id, String response) {
            switch (id) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY:
                    GetRentbillDetailByTonPreRentBean getRentbillDetailByTonPreRentBean = JsonUtil.getBean(response, GetRentbillDetailByTonPreRentBean.class);
                    // A null bean or head is ignored silently. Result 1 fills the screen, result 0
                    // shows the server message, and any other result does nothing.
                    if (getRentbillDetailByTonPreRentBean != null && getRentbillDetailByTonPreRentBean.getHead() != null) {
                        if (getRentbillDetailByTonPreRentBean.getHead().getResult() == 1) {
                            // Rows are appended before notifyDataSetChanged, so the adapter sees
                            // the full list when it redraws.
                            adapterList.addAll(getRentbillDetailByTonPreRentBean.getBody().getCommodity());
                            adapter.notifyDataSetChanged();
                            // The three summary views take the daily fare, the price per standard
                            // ton and the ton count, each with a unit suffix appended.
                            tv_fare_day.setText(getRentbillDetailByTonPreRentBean.getBody().getFareDay() + "元");
                            tv_ton_price.setText(getRentbillDetailByTonPreRentBean.getBody().getTonPrice() + "元/标吨");
                            tv_tons.setText(getRentbillDetailByTonPreRentBean.getBody().getTons() + "标吨");

                        } else if (getRentbillDetailByTonPreRentBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getRentbillDetailByTonPreRentBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY:
                    GetRentbillDetailByGoodShelfPreRentBean getRentbillDetailByGoodShelfPreRentBean = JsonUtil.getBean(response, GetRentbillDetailByGoodShelfPreRentBean.class);
                    if (getRentbillDetailByGoodShelfPreRentBean != null && getRentbillDetailByGoodShelfPreRentBean.getHead() != null) {
                        if (getRentbillDetailByGoodShelfPreRentBean.getHead().getResult() == 1) {
                            GoodShelfList.addAll(getRentbillDetailByGoodShelfPreRentBean.getBody().getCommodity());
                            Shelfadapter.notifyDataSetChanged();

                            // Status 1, 0 and 2 each map to a fixed label. Any other value leaves
                            // tv_status unchanged.
                            if (getRentbillDetailByGoodShelfPreRentBean.getBody().getStatus() == 1) {
                                tv_status.setText("正常");
                            } else if (getRentbillDetailByGoodShelfPreRentBean.getBody().getStatus() == 0) {
                                tv_status.setText("取消");
                            } else if (getRentbillDetailByGoodShelfPreRentBean.getBody().getStatus() == 2) {
                                tv_status.setText("预租单用已完成");
                            }
                            // The shelf case reuses the ton views: tv_tons shows the shelf count
                            // and tv_ton_price the shelf price.
                            tv_title.setText("租赁货架数量");
                            tv_fare_day.setText(getRentbillDetailByGoodShelfPreRentBean.getBody().getFareDay() + "元");
                            tv_ton_price.setText(getRentbillDetailByGoodShelfPreRentBean.getBody().getGsPrice() + "元");
                            tv_tons.setText(getRentbillDetailByGoodShelfPreRentBean.getBody().getRentNum() + "架");

                        } else if (getRentbillDetailByGoodShelfPreRentBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(getRentbillDetailByGoodShelfPreRentBean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TEN_KEY:
                    HeadBean headBean = JsonUtil.getBean(response, HeadBean.class);
                    if (headBean != null && headBean.getHead() != null) {
                        // On success the server message is shown and the screen closes. On result
                        // 0 the screen stays open and only the message appears.
                        if (headBean.getHead().getResult() == 1) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                            finish();
                        } else if (headBean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(headBean.getHead().getRepMsg());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            // Every transport failure, for any of the three requests, shows the same toast. The
            // list and views are left as they were.
            ToastUtil.getInstance().showToast("网络异常，请稍后重试");
        }
    }
}
