/*
 * Shows one good-shelf rental record and lets the user change its count, extend it or quit it.
 * init() sets the period label and which action row is visible from dateType and rentType,
 * prepares the list and asks the server for the detail. Clicks open a count dialog, a date picker
 * or send a quit request. Every request goes through one BaseCallback, which routes the reply by
 * the key given to execute. oldCount comes from the count extra, newCount from the dialog result
 * and endDate from the picker, and each is read by the request that follows it.
 */
package com.melsania.cold.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsania.cold.AppContext;
import com.melsania.cold.BaseActivity;
import com.melsania.cold.R;
import com.melsania.cold.Views.TimeSelector;
import com.melsania.cold.Views.ToolBarHelper;
import com.melsania.cold.Views.recyclerview.YRecyclerView;
import com.melsania.cold.adapter.RentInfoListInfoGoodSheifAdapter;
import com.melsania.cold.bean.jsonbean.BodyBean;
import com.melsania.cold.bean.jsonbean.GetSubRentbillDetailByGoodShelfCharacterBean;
import com.melsania.cold.bean.jsonbean.HeadBean;
import com.melsania.cold.callback.StringCallback;
import com.melsania.cold.common.Constants;
import com.melsania.cold.utils.DateUtils;
import com.melsania.cold.utils.JsonUtil;
import com.melsania.cold.utils.OkHttpUtils;
import com.melsania.cold.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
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
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

@EActivity(R.layout.activity_rent_info_list_info_good_sheif)
public class RentInfoListInfoGoodSheifActivity extends BaseActivity {
    /**
     * Set only in the picker callback, right before the extend request sends it.
     */
    String endDate;
    @ViewById
    TextView tv_count, tv_time, tv_xiugai, tv_xuzu, tv_tuizu, tv_xiugai2, tv_tuizu2, tv_money;
    @ViewById
    LinearLayout layout_1, layout_2;

    @Extra
    String time;
    @Extra
    String endTime;
    @Extra
    int dateType;
    @Extra
    String subRentOrderId, rentOrderId, detailRecordId;
    /**
     * Shown in tv_count and copied into oldCount by init.
     */
    @Extra
    float count;
    /**
     * oldCount is the baseline passed to the count dialog; newCount is set from the dialog result
     * just before the modify request, which truncates both to int, so 3.7 is sent as "3".
     */
    float oldCount, newCount;
    @ViewById
    YRecyclerView rc_list;
    @App
    AppContext appContext;
    RentInfoListInfoGoodSheifAdapter adapter;
    /**
     * The adapter is built on this same list, so rows appended from the detail reply appear once
     * the adapter is attached.
     */
    List<GetSubRentbillDetailByGoodShelfCharacterBean.SubRentbillDetailByGoodShelfCharacterBean.DetailBean> mList = new ArrayList<>();
    @Extra
    int rentType;

    @Override
    public void onCreateCustomToolBar(ToolBarHelper toolBarHelper) {
        super.onCreateCustomToolBar(toolBarHelper);
        toolBarHelper.getToolBarTitleText().setText("详情信息");
    }

    @AfterViews
    void init() {
        // dateType 2 shows layout_2, 3 shows layout_1 and leaves layout_2 as the layout defines
        // it, and any other value shows layout_2 with time and endTime joined; missing extras
        // print as "null".
        if (dateType == 2) {//表示改为到年底
            tv_time.setText("租至年底");
            layout_1.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
        } else if (dateType == 3) {//表示改为长期租用
            tv_time.setText("长期租用");
            layout_1.setVisibility(View.VISIBLE);
        } else {
            layout_1.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
            tv_time.setText(time + "至" + endTime);
        }
        // Runs after the dateType branch, so rentType 2 or 6 hides both action rows whatever
        // dateType chose.
        if (rentType == 2 || rentType == 6) {
            layout_2.setVisibility(View.GONE);
            layout_1.setVisibility(View.GONE);
        }
        tv_count.setText(count + "架");
        oldCount = count;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_list.setPullRefreshEnabled(false);
        rc_list.setLayoutManager(linearLayoutManager);
        // The adapter is attached to rc_list only when the detail request succeeds, so the list
        // stays empty on failure.
        adapter = new RentInfoListInfoGoodSheifAdapter(appContext, mList);
        //获取详情信息
        getSubRentbillDetailByGoodShelfCharacter();
    }

    @Click({R.id.tv_xiugai, R.id.tv_xuzu, R.id.tv_tuizu, R.id.tv_xiugai2, R.id.tv_tuizu2, R.id.layout_1, R.id.layout_2})
    void onClick(View view) {
        // Edit buttons open the count dialog with request code 1, the extend button opens the
        // picker and both quit buttons send the quit request; ids with no case here do nothing.
        switch (view.getId()) {
            case R.id.tv_xiugai://修改
            case R.id.tv_xiugai2://修改
                Intent mIntent = new Intent(appContext, CharacterRentBillNumDialog_.class);
                // The dialog receives the current count; its answer comes back as "newTons" in
                // onActivityResult.
                mIntent.putExtra("oldTons", oldCount);//旧值
                mIntent.putExtra("oType", 1);
                startActivityForResult(mIntent, 1);
                break;
            case R.id.tv_xuzu:
                SelectTime();
                break;
            case R.id.tv_tuizu:
            case R.id.tv_tuizu2:
                quitRentedWarehouseByRentbill();
                break;
        }
    }

    /**
     * 继续租用(时间)
     */
    void SelectTime() {
        // The picker starts at tomorrow; choosing a date formats it as yyyy-MM-dd and sends the
        // extend request at once.
        TimeSelector timeSelector = new TimeSelector(RentInfoListInfoGoodSheifActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(Date time) {
                endDate = DateUtils.format(time, "yyyy-MM-dd");
                rerentTonInRentbillByAddDate();
            }
        }, DateUtils.format(DateUtils.getTommorowDate(), "yyyy-MM-dd HH:mm:ss"), "2033-12-31 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);//只显示 年月日
        timeSelector.setIsLoop(false);//不循环滚动
        timeSelector.setDefaultTime(new Date());
        timeSelector.show();
    }

    /**
     * 获取详情信息
     */
    void getSubRentbillDetailByGoodShelfCharacter() {
        try {
            Map map = new HashMap<>();
            // The server expects subRentOrderId under the key "rentOrderId"; the request keys do
            // not follow the field names.
            map.put("rentOrderId", subRentOrderId);
            map.put("detailRecordId", detailRecordId);
            String post = JsonUtil.JsonPost(appContext, "getSubRentbillDetailByGoodShelfCharacter", map);
            // Only the detail request sets a 30 second connect timeout; the other requests use the
            // client default.
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").
                    content(post).
                    build().connTimeOut(30000L).execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_ONE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改现储
     */
    void modifyGoodShelfCharacterRentbillNum() {
        try {
            Map map = new HashMap<>();
            map.put("subRentOrderId", subRentOrderId);
            map.put("rentOrderId", rentOrderId);
            // The float is cast to int before string concatenation, so 2.5 becomes "2".
            map.put("oldCount", (int) oldCount + "");
            map.put("newCount", (int) newCount + "");
            String post = JsonUtil.JsonPost(appContext, "modifyGoodShelfCharacterRentbillNum", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").
                    content(post).
                    build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_FOUR_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续租用
     */
    void rerentTonInRentbillByAddDate() {
        try {
            Map map = new HashMap<>();
            map.put("rentOrderId", subRentOrderId);
            map.put("endDate", endDate);
            map.put("detailRecordId", detailRecordId);
            String post = JsonUtil.JsonPost(appContext, "rerentGoodShelfInRentbillByAddDate", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").
                    content(post).
                    build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TWO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退租
     */
    void quitRentedWarehouseByRentbill() {
        try {
            Map map = new HashMap<>();
            // The quit request sends subRentOrderId as "rentbillId" together with a fixed type of
            // "2".
            map.put("rentbillId", subRentOrderId);
            map.put("type", "2");
            String post = JsonUtil.JsonPost(appContext, "quitGoodShelfByRentBill", map);
            OkHttpUtils.postString().url("http://203.0.113.10:9080/cold/api/V3.6").
                    content(post).
                    build().execute(new BaseCallback(), Constants.ACTIVITY_POSTTYPE_TEN_KEY);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int passed to execute comes back as what, which is how one callback tells the four
     * requests apart.
     */
    public class BaseCallback extends StringCallback {
        @Override
        public void onError(Request request, Exception e) {
            // Any network failure shows the same toast, whichever request failed.
            ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
        }

        @Override
        public void onResponse(int what, String mResponse) {
            // In every branch, result 1 means success and 0 shows the server's message; other
            // values are ignored.
            switch (what) {
                case Constants.ACTIVITY_POSTTYPE_ONE_KEY://操作详情
                    GetSubRentbillDetailByGoodShelfCharacterBean bean = JsonUtil.getBean(mResponse, GetSubRentbillDetailByGoodShelfCharacterBean.class);
                    if (bean != null && bean.getHead() != null) {
                        if (bean.getHead().getResult() == 1) {
                            // addAll appends, so a repeated detail reply would duplicate rows; the
                            // adapter is attached only after the rows are in place.
                            mList.addAll(bean.getBody().getDetail());
                            tv_money.setText(bean.getBody().getFareDay() + "元");
                            rc_list.setAdapter(adapter);
                        } else if (bean.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TWO_KEY://继续租用
                    HeadBean bean1 = JsonUtil.getBean(mResponse, HeadBean.class);
                    if (bean1 != null) {
                        if (bean1.getHead() != null && bean1.getHead().getResult() == 1) {
                            finish();
                        } else if (bean1.getHead() != null && bean1.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean1.getHead().getRepMsg());
                        }
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_FOUR_KEY://修改现储

                    BodyBean bean2 = JsonUtil.getBean(mResponse, BodyBean.class);
                    if (bean2 == null || bean2.getHead() == null) {
                        break;
                    }
                    if (bean2.getHead().getResult() == 1) {
                        // The body is a JSON string parsed into a Map; if the key is missing,
                        // String.valueOf yields "null".
                        Map body = JSON.parseObject(bean2.getBody(), Map.class);
                        rentOrderId = String.valueOf(body.get("rentOrderId"));
                        Intent mIntent = new Intent();
                        // Result code 1 tells the caller that the count changed, and the posted
                        // Class object lets EventBus subscribers of that type refresh before this
                        // screen closes.
                        setResult(1, mIntent);
                        EventBus.getDefault().post(RentInfoListInfoActivity.class);
                        finish();
                    } else if (bean2.getHead().getResult() == 0) {
                        ToastUtil.getInstance().showToast(bean2.getHead().getRepMsg());
                    }
                    break;
                case Constants.ACTIVITY_POSTTYPE_TEN_KEY://退租
                    HeadBean bean3 = JsonUtil.getBean(mResponse, HeadBean.class);
                    if (bean3 != null) {
                        if (bean3.getHead() != null && bean3.getHead().getResult() == 1) {
                            finish();
                        } else if (bean3.getHead() != null && bean3.getHead().getResult() == 0) {
                            ToastUtil.getInstance().showToast(bean3.getHead().getRepMsg());
                        }
                    }
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode rather than requestCode, so any launched screen that returns
        // 1 triggers the modify request; data must then be non-null, and a missing "newTons" reads
        // as 0.
        switch (resultCode) {
            case 1:
                newCount = data.getFloatExtra("newTons", 0);
                modifyGoodShelfCharacterRentbillNum();
                break;
        }
    }
}
