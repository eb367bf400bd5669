/*
 * Shows the detail rows of a rental bill (OrderID), charged either by ton (oType 1) or by shelf
 * (oType 2). init fetches the matching detail list, and the shared callback fills adapterList and
 * writes the summed quantity and daily fare into the header. Tapping a row opens a detail screen
 * chosen by oType, and tv_btn sends a quit-rent request that closes the screen on success. The
 * activity registers on the EventBus after injection, unregisters in onDestroy, and closes when a
 * matching class is posted. Both requests use one callback class, dispatched on the request id.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.RentInfoListAdapter;
import com.melsania.cold.bean.jsonbean.BaseBean;
import com.melsania.cold.bean.jsonbean.GetRentbillDetailByTonCharacterBean;
import com.melsania.cold.callback.BaseActivityStringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

@EActivity(R.layout.activity_rent_info_list)
public class RentInfoListActivity extends BaseActivity {

    @ViewById
    YRecyclerView rc_list;

    @ViewById
    TextView tv_money;
    @ViewById
    TextView tv_num;
    @ViewById
    TextView tv_type;

    @ViewById
    TextView tv_btn;


    @Extra
    String OrderID;     //订单ID
    /**
     * oType selects the fetch endpoint, the header label, the quit endpoint and which detail
     * screen a row tap opens.
     */
    @Extra
    int oType;     //订单类型  1-按吨 2-按货架
    /**
     * rentType is passed to the adapter and forwarded to the shelf detail screen. Values 2 and 6
     * hide the quit button.
     */
    @Extra
    int rentType;
    @Extra
    String id;
    @Extra
    String rentMethod;

    @App
    AppContext appContext;
    /**
     * The adapter shares this list; each successful detail response clears and refills it.
     */
    List<GetRentbillDetailByTonCharacterBean.RentbillDetailByTonCharacterBean> adapterList = new ArrayList();

    RentInfoListAdapter adapter;


    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("租赁详情");
    }


    @AfterInject
    void afterInject() {
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void closeActivity(Class<?> activity) {
        // Finishes for this class or any subclass. For example, a posted
        // RentInfoListActivity_.class matches, while the SubmitRentActivity class posted by the
        // renewal screen is ignored.
        if (RentInfoListActivity.class.isAssignableFrom(activity)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_list.setLayoutManager(manager);
        // The adapter is built over the still-empty list; it is attached to the RecyclerView only
        // once a detail response succeeds.
        adapter = new RentInfoListAdapter(appContext, rentType, adapterList);
        adapter.OnItemClickListener(new RentInfoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View view, String id, String startTime, int dateType, String endTime, String detailRecordId) {
                // Ton orders start the detail screen normally. Shelf orders start it for a result
                // with request code 1 and also send detailRecordId, rentType and count.
                if (oType == 1) {
                    Intent intent = new Intent(appContext, RentInfoListInfoActivity_.class);
                    intent.putExtra("rentOrderId", OrderID);
                    intent.putExtra("subRentOrderId", id);
                    intent.putExtra("time", startTime);
                    intent.putExtra("endTime", endTime);
                    intent.putExtra("dateType", dateType);
                    startActivity(intent);
                } else if (oType == 2) {
                    Intent intent = new Intent(appContext, RentInfoListInfoGoodSheifActivity_.class);
                    intent.putExtra("rentOrderId", OrderID);
                    intent.putExtra("subRentOrderId", id);
                    intent.putExtra("time", startTime);
                    intent.putExtra("endTime", endTime);
                    // count holds the shelf total from the last successful shelf response and is 0
                    // until one arrives.
                    intent.putExtra("count", count);
                    intent.putExtra("dateType", dateType);
                    intent.putExtra("detailRecordId", detailRecordId);
                    intent.putExtra("rentType", rentType);
                    startActivityForResult(intent,1);
                }
            }
        });
        // Any oType other than 1 or 2 fetches nothing and leaves the header label unchanged.
        if (oType == 1) {
            tv_type.setText("累计租用标准吨数");
            getRentbillDetailByTonCharacter(OrderID);
        } else if (oType == 2) {
            tv_type.setText("累计租用货架数");
            getRentbillDetailByGoodShelfCharacter(OrderID);
        }
        if (rentType == 2 || rentType == 6) {
            tv_btn.setVisibility(View.GONE);
        }

    }

    float count;

    @Click(R.id.tv_btn)
    void onClick(View v) {
        if (v.getId() == R.id.tv_btn) {
            quitRentedWarehouseByRentbill();
        }
    }


    /*
        退租（按吨或按货架）
     */
    void quitRentedWarehouseByRentbill() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("rentbillId", OrderID);
            // The type parameter is always sent as "1".
            map.put("type", "1");
            String s;
            // Only oType 1 uses the ton endpoint; every other value, not just 2, uses the shelf
            // endpoint.
            if (oType == 1) {
                s = JsonUtil.JsonPost(appContext, "quitRentedWarehouseByRentbill", map);
            } else {
                s = JsonUtil.JsonPost(appContext, "quitGoodShelfByRentBill", map);
            }

            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_TEN_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
        按吨获取租用单明细
     */
    void getRentbillDetailByTonCharacter(String rentbillId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("rentOrderId", rentbillId);
            String s = JsonUtil.JsonPost(appContext, "getRentbillDetailByTonCharacter", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
        按货架获取租用单明细
     */
    void getRentbillDetailByGoodShelfCharacter(String rentbillId) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("rentOrderId", rentbillId);
            String s = JsonUtil.JsonPost(appContext, "getRentbillDetailByGoodShelfCharacter", map);
            OkHttpUtils.postString()
                    .url("http://203.0.113.10:9080/cold/api/V3.6")
                    .content(s)
                    .build()
                    .connTimeOut(30000)
                    .execute(new BaseCallback(this), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class BaseCallback extends BaseActivityStringCallback {

        public BaseCallback(BaseActivity mBaseActivity) {
            super(mBaseActivity);
        }

        @Override
        public void onResponse(int id, String o) {
            if (id == Constants.ACTIVITY_POSTTYPE_ONE_KEY) {
                GetRentbillDetailByTonCharacterBean body = JsonUtil.getBean(o, GetRentbillDetailByTonCharacterBean.class);
                if (body == null || body.getHead() == null) {
                } else {
                    if (body.getHead().getResult() == 1) {

                        // Clearing first makes each response replace the rows instead of adding to
                        // them.
                        adapterList.clear();
                        adapterList.addAll(body.getBody());
                        if (oType == 1) {
                            // Totals are summed as floats and printed directly. For example, rows
                            // with 1.5 and 2.0 tons and daily fares of 10 and 12 show "3.5标吨" and
                            // "22.0元".
                            float weight = 0;
                            float money = 0;
                            for (int i = 0; i < adapterList.size(); i++) {
                                weight += adapterList.get(i).getTons();
                                money += adapterList.get(i).getFareDay();
                            }
                            tv_num.setText(weight + "标吨");
                            tv_money.setText(money + "元");
                            // Attaching the adapter here means rows appear only after a successful
                            // response.
                            rc_list.setAdapter(adapter);
                        } else if (oType == 2) {
                            float shelfCount = 0;
                            float money = 0;
                            for (int i = 0; i < adapterList.size(); i++) {
                                shelfCount += adapterList.get(i).getShelfCount();
                                money += adapterList.get(i).getFareDay();
                            }
                            tv_num.setText(shelfCount + "架");
                            tv_money.setText(money + "元");
                            rc_list.setAdapter(adapter);
                            // count is stored only for shelf orders, for use in the row-tap
                            // intent.
                            count = shelfCount;
                        }

                    } else if (body.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(body.getHead().getRepMsg());
                    }
                }
            } else if (id == Constants.ACTIVITY_POSTTYPE_TEN_KEY) {
                BaseBean<Object> body = JsonUtil.getBean(o, new TypeReference<BaseBean<Object>>() {
                });
                // Only a failed parse is caught here; a parsed body is assumed to have a head.
                if (body == null) {
                    ToastUtil.getInstance().showToast("解析数据异常");
                } else {
                    // A result of 1 shows a success toast and closes the screen. Any other result
                    // shows the server message, or a generic network error when there is none.
                    if (body.getHead().getResult() == 1) {
                        ToastUtil.getInstance().showToast("退租成功");
                        finish();
                    } else {
                        if (body.getHead().getRepMsg() != null) {
                            ToastUtil.getInstance().showToast(body.getHead().getRepMsg());
                        } else {
                            ToastUtil.getInstance().showToast("网络异常");
                        }
                    }
                }
            }
        }
    }
}
